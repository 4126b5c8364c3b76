/*
 * An equalizer screen with a row of 16 vertical sliders, each taking a band value from 0 to 2.
 * Moving a slider fills that band's block of EQ_MAX_NUM entries in PDManager's EQ array, stores
 * the value under the key "eqN" and writes the array with writeArrayEQ. set applies all 16 bands
 * at once and writes the array only once at the end. getScreen builds and initialises the screen.
 * show points input at the inherited stage, catches the back key and asks the activity to show the
 * banner ad.
 */
package ixdenix.gameSoundFXPad.android;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Array;

/**
 * EQ画面クラス
 */
public class EQScreen extends SoundScreen {
/*** 定数 ***/
	public static String id = "402CVKWGrxpsW1-";
	/** スライダー数 */
	private static final int NUM = 16;
	/** スライダーの最大値 */
	public static final float EQ_MAX = 2.0f;
	/** スライダーの最小値 */
	public static final float EQ_MIN = 0.0f;
	
/*** 変数 ***/
	/** スライダーリスト */
	private Array<Slider> _sliders;

/*** 関数 ***/
	/**
	 * シーンのインスタンスを生成する
	 * 
	 * @return スクリーン
	 */
	public static EQScreen getScreen(){
		// Each call builds a new screen with its own sliders and listeners, added to the stage it
		// inherits.
		EQScreen screen = new EQScreen();
		screen.init();

		return screen;
	}
	
	/**
	 * 初期化処理
	 */
	public void init() {
		// The inherited UI must exist first, because the "eq" button and _stage used below come
		// from it; checking that button marks this screen as the active tab.
		super.initUI();
		_buttons.get("eq").setChecked(true);

		// The array is sized for exactly NUM sliders, and initListener reaches them by index 0 to
		// 15.
		_sliders = new Array<Slider>(NUM);
		initMain();
		
		// The listeners are added after initMain, because they fetch sliders from _sliders by
		// index and would fail on an empty list.
		initListener();
	}
	
	/*
	 * @see ixdenix.gameSoundFXPad.android.SoundScreen#show()
	 */
	@Override
	public void show() {
    	// The clear colour is a near-white with full alpha.
    	Gdx.gl.glClearColor(0.96f, 0.96f, 0.941f, 1);
    	Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    	// UIステージをInputProcessorとして指定する
		Gdx.input.setInputProcessor(_stage);
		// Catching the back key keeps Android from handling it directly, so the screen's stage can
		// respond to it.
		Gdx.input.setCatchBackKey(true);
		
		// The banner is requested only when the flag says it is hidden, and runOnUiThread is
		// needed because Android views may only be changed on the UI thread.
		if(!AndroidLauncher.isBannerVisible) {
	    	Runnable adRun = new Runnable(){
	    		public void run() {
	    			AndroidLauncher.showBanner();
	    		}
	    	};
	    	Director.getActivity().runOnUiThread(adRun);
		}	
		
	}
	
	/**
	 * 各スライダーをセットする
	 * 
	 * @param eq0 EQ値
	 * @param eq1 EQ値
	 * @param eq2 EQ値
	 * @param eq3 EQ値
	 * @param eq4 EQ値
	 * @param eq5 EQ値
	 * @param eq6 EQ値
	 * @param eq7 EQ値
	 * @param eq8 EQ値
	 * @param eq9 EQ値
	 * @param eq10 EQ値
	 * @param eq11 EQ値
	 * @param eq12 EQ値
	 * @param eq13 EQ値
	 * @param eq14 EQ値
	 * @param eq15 EQ値
	 */
	public void set(float eq0, float eq1, float eq2, float eq3, float eq4, float eq5, float eq6,
			float eq7, float eq8, float eq9, float eq10, float eq11, float eq12, 
			float eq13, float eq14, float eq15) {
		// Each call pairs slider index, PDManager offset and key for one band; these three must
		// stay in step, or a slider would drive the wrong band or key.
		setEQ(0, PDManager.EQ0, "eq0", eq0);
		setEQ(1, PDManager.EQ1, "eq1", eq1);
		setEQ(2, PDManager.EQ2, "eq2", eq2);
		setEQ(3, PDManager.EQ3, "eq3", eq3);
		setEQ(4, PDManager.EQ4, "eq4", eq4);
		setEQ(5, PDManager.EQ5, "eq5", eq5);
		setEQ(6, PDManager.EQ6, "eq6", eq6);
		setEQ(7, PDManager.EQ7, "eq7", eq7);
		setEQ(8, PDManager.EQ8, "eq8", eq8);
		setEQ(9, PDManager.EQ9, "eq9", eq9);
		setEQ(10, PDManager.EQ10, "eq10", eq10);
		setEQ(11, PDManager.EQ11, "eq11", eq11);
		setEQ(12, PDManager.EQ12, "eq12", eq12);
		setEQ(13, PDManager.EQ13, "eq13", eq13);
		setEQ(14, PDManager.EQ14, "eq14", eq14);
		setEQ(15, PDManager.EQ15, "eq15", eq15);
		// The array is written once after all 16 bands are filled, instead of once per band as the
		// slider listeners do.
		PDManager.getInstance().writeArrayEQ();
	}
	
	/**
	 * スライダーの値と対応するEQ値をセットする
	 * 
	 * @param num スライダーの位置
	 * @param offset スライダーが紐づくEQ配列の位置
	 * @param id 対応するキー値
	 * @param score スライダーの値
	 */
	protected void setEQ(int num, int offset, String id, float score) {
		// The slider clamps its own value to 0 to 2 and snaps it to the step; data and setData
		// receive score as passed, without that clamping.
		_sliders.get(num).setValue(score);
		float[] data = PDManager.getInstance().getEQ();
		// The end index is fixed once from the offset: with offset o and EQ_MAX_NUM n, indices o
		// to o+n-1 get the score, so each band fills its own block.
		for (int i=offset, len=i+PDManager.EQ_MAX_NUM; i<len; ++i){
			data[i] = score;
		}
		// Saving the value under the band's key is separate from the array write, and nothing is
		// written to the array here; set does that after the last band.
		PDManager.getInstance().setData(id, score);
	}

	/**
	 * スライダーを生成して配置する
	 */
	protected void initMain() {
		// Both values come from Director's stored size, so setWinSize must have been called first,
		// or the sliders are placed from zero.
		Vector2 center = Director.getInstance().getCenter();
		Vector2 winSize = Director.getInstance().getWinSize();
		AssetHelper ah = AssetHelper.getInstance();
		
		// The menu texture is used only for its height, which sets how far below the top the
		// sliders begin.
		Texture menu = ah.getTexture("waveMenu.png");
		
		Skin skin = new Skin();
		Texture sliderBar = ah.getTexture("eqSlider.bar.png");
		skin.add("sliderBar", sliderBar);
		skin.add("sliderKnob", ah.getTexture("eqSlider.knob.png"));
		
		Slider.SliderStyle ss = new Slider.SliderStyle();
		ss.background = skin.getDrawable("sliderBar");
		// The background's minimum width is set to the bar texture width so the slider is not
		// narrower than its bar image.
		ss.background.setMinWidth(sliderBar.getWidth());
		ss.knob = skin.getDrawable("sliderKnob");
		
		// The row starts eight bar widths left of centre, so the 16 sliders are centred: with
		// centre 640 and a 40-pixel bar, x starts at 320 and the last slider ends at 960.
		float x = center.x - (sliderBar.getWidth() * (NUM/2));
		// The sliders sit 1.5 menu heights plus one bar height below the top: with height 720,
		// menu 80 and bar 400, y is 200.
		float y = winSize.y - (menu.getHeight() * 1.5f) - sliderBar.getHeight();
		
		float addX = sliderBar.getWidth();
		for (int i=0; i<NUM; ++i) {
			// Each slider is vertical, runs from 0 to 2 in steps of 0.001 and starts at 1.0, the
			// midpoint.
			Slider slider = new Slider(EQ_MIN, EQ_MAX, 0.001f, true, ss);
			slider.setSize(sliderBar.getWidth(), sliderBar.getHeight());
			slider.setValue(1.0f);
			slider.setPosition(x, y);
			
			// Each step moves one bar width, so adjacent sliders touch with no gap between them.
			x += addX;
			_sliders.add(slider);
			_stage.addActor(slider);
		}
	}
	
	/**
	 * 各スライダーで動作するリスナーをセットする
	 */
	protected void initListener() {
		// Each listener reads its own slider's value, fills that band's block, stores the value
		// under the band's key and then writes the whole array, so every change event causes one
		// write.
		_sliders.get(0).addListener(new ChangeListener() {
			@Override
			public void changed(ChangeListener.ChangeEvent event, Actor a) {
				float score = _sliders.get(0).getValue();
				float[] data = PDManager.getInstance().getEQ();
				for (int i=PDManager.EQ0, len=i+PDManager.EQ_MAX_NUM; i<len; ++i){
					data[i] = score;
					}
				PDManager.getInstance().setData("eq0", score);
				PDManager.getInstance().writeArrayEQ();
			} 
		});
		// The second band follows the same pattern with index 1, offset EQ1 and key "eq1"; each
		// later listener just raises all three by one.
		_sliders.get(1).addListener(new ChangeListener() {
			@Override
			public void changed(ChangeListener.ChangeEvent event, Actor a) {
				float score = _sliders.get(1).getValue();
				float[] data = PDManager.getInstance().getEQ();
				for (int i=PDManager.EQ1, len=i+PDManager.EQ_MAX_NUM; i<len; ++i){
					data[i] = score;
					}
				PDManager.getInstance().setData("eq1", score);
				PDManager.getInstance().writeArrayEQ();
			} 
		});
		_sliders.get(2).addListener(new ChangeListener() {
			@Override
			public void changed(ChangeListener.ChangeEvent event, Actor a) {
				float score = _sliders.get(2).getValue();
				float[] data = PDManager.getInstance().getEQ();
				for (int i=PDManager.EQ2, len=i+PDManager.EQ_MAX_NUM; i<len; ++i){
					data[i] = score;
					}
				PDManager.getInstance().setData("eq2", score);
				PDManager.getInstance().writeArrayEQ();
			} 
		});
		_sliders.get(3).addListener(new ChangeListener() {
			@Override
			public void changed(ChangeListener.ChangeEvent event, Actor a) {
				float score = _sliders.get(3).getValue();
				float[] data = PDManager.getInstance().getEQ();
				for (int i=PDManager.EQ3, len=i+PDManager.EQ_MAX_NUM; i<len; ++i){
					data[i] = score;
					}
				PDManager.getInstance().setData("eq3", score);
				PDManager.getInstance().writeArrayEQ();
			} 
		});
		_sliders.get(4).addListener(new ChangeListener() {
			@Override
			public void changed(ChangeListener.ChangeEvent event, Actor a) {
				float score = _sliders.get(4).getValue();
				float[] data = PDManager.getInstance().getEQ();
				for (int i=PDManager.EQ4, len=i+PDManager.EQ_MAX_NUM; i<len; ++i){
					data[i] = score;
					}
				PDManager.getInstance().setData("eq4", score);
				PDManager.getInstance().writeArrayEQ();
			} 
		});
		_sliders.get(5).addListener(new ChangeListener() {
			@Override
			public void changed(ChangeListener.ChangeEvent event, Actor a) {
				float score = _sliders.get(5).getValue();
				float[] data = PDManager.getInstance().getEQ();
				for (int i=PDManager.EQ5, len=i+PDManager.EQ_MAX_NUM; i<len; ++i){
					data[i] = score;
					}
				PDManager.getInstance().setData("eq5", score);
				PDManager.getInstance().writeArrayEQ();
			} 
		});
		_sliders.get(6).addListener(new ChangeListener() {
			@Override
			public void changed(ChangeListener.ChangeEvent event, Actor a) {
				float score = _sliders.get(6).getValue();
				float[] data = PDManager.getInstance().getEQ();
				for (int i=PDManager.EQ6, len=i+PDManager.EQ_MAX_NUM; i<len; ++i){
					data[i] = score;
					}
				PDManager.getInstance().setData("eq6", score);
				PDManager.getInstance().writeArrayEQ();
			} 
		});
		_sliders.get(7).addListener(new ChangeListener() {
			@Override
			public void changed(ChangeListener.ChangeEvent event, Actor a) {
				float score = _sliders.get(7).getValue();
				float[] data = PDManager.getInstance().getEQ();
				for (int i=PDManager.EQ7, len=i+PDManager.EQ_MAX_NUM; i<len; ++i){
					data[i] = score;
					}
				PDManager.getInstance().setData("eq7", score);
				PDManager.getInstance().writeArrayEQ();
			} 
		});
		_sliders.get(8).addListener(new ChangeListener() {
			@Override
			public void changed(ChangeListener.ChangeEvent event, Actor a) {
				float score = _sliders.get(8).getValue();
				float[] data = PDManager.getInstance().getEQ();
				for (int i=PDManager.EQ8, len=i+PDManager.EQ_MAX_NUM; i<len; ++i){
					data[i] = score;
					}
				PDManager.getInstance().setData("eq8", score);
				PDManager.getInstance().writeArrayEQ();
			} 
		});
		_sliders.get(9).addListener(new ChangeListener() {
			@Override
			public void changed(ChangeListener.ChangeEvent event, Actor a) {
				float score = _sliders.get(9).getValue();
				float[] data = PDManager.getInstance().getEQ();
				for (int i=PDManager.EQ9, len=i+PDManager.EQ_MAX_NUM; i<len; ++i){
					data[i] = score;
					}
				PDManager.getInstance().setData("eq9", score);
				PDManager.getInstance().writeArrayEQ();
			} 
		});
		_sliders.get(10).addListener(new ChangeListener() {
			@Override
			public void changed(ChangeListener.ChangeEvent event, Actor a) {
				float score = _sliders.get(10).getValue();
				float[] data = PDManager.getInstance().getEQ();
				for (int i=PDManager.EQ10, len=i+PDManager.EQ_MAX_NUM; i<len; ++i){
					data[i] = score;
					}
				PDManager.getInstance().setData("eq10", score);
				PDManager.getInstance().writeArrayEQ();
			} 
		});
		_sliders.get(11).addListener(new ChangeListener() {
			@Override
			public void changed(ChangeListener.ChangeEvent event, Actor a) {
				float score = _sliders.get(11).getValue();
				float[] data = PDManager.getInstance().getEQ();
				for (int i=PDManager.EQ11, len=i+PDManager.EQ_MAX_NUM; i<len; ++i){
					data[i] = score;
					}
				PDManager.getInstance().setData("eq11", score);
				PDManager.getInstance().writeArrayEQ();
			} 
		});
		_sliders.get(12).addListener(new ChangeListener() {
			@Override
			public void changed(ChangeListener.ChangeEvent event, Actor a) {
				float score = _sliders.get(12).getValue();
				float[] data = PDManager.getInstance().getEQ();
				for (int i=PDManager.EQ12, len=i+PDManager.EQ_MAX_NUM; i<len; ++i){
					data[i] = score;
					}
				PDManager.getInstance().setData("eq12", score);
				PDManager.getInstance().writeArrayEQ();
			} 
		});
		_sliders.get(13).addListener(new ChangeListener() {
			@Override
			public void changed(ChangeListener.ChangeEvent event, Actor a) {
				float score = _sliders.get(13).getValue();
				float[] data = PDManager.getInstance().getEQ();
				for (int i=PDManager.EQ13, len=i+PDManager.EQ_MAX_NUM; i<len; ++i){
					data[i] = score;
					}
				PDManager.getInstance().setData("eq13", score);
				PDManager.getInstance().writeArrayEQ();
			} 
		});
		_sliders.get(14).addListener(new ChangeListener() {
			@Override
			public void changed(ChangeListener.ChangeEvent event, Actor a) {
				float score = _sliders.get(14).getValue();
				float[] data = PDManager.getInstance().getEQ();
				for (int i=PDManager.EQ14, len=i+PDManager.EQ_MAX_NUM; i<len; ++i){
					data[i] = score;
					}
				PDManager.getInstance().setData("eq14", score);
				PDManager.getInstance().writeArrayEQ();
			} 
		});
		// The last listener covers index 15, offset EQ15 and key "eq15", which completes the 16
		// bands that set also fills.
		_sliders.get(15).addListener(new ChangeListener() {
			@Override
			public void changed(ChangeListener.ChangeEvent event, Actor a) {
				float score = _sliders.get(15).getValue();
				float[] data = PDManager.getInstance().getEQ();
				for (int i=PDManager.EQ15, len=i+PDManager.EQ_MAX_NUM; i<len; ++i){
					data[i] = score;
					}
				PDManager.getInstance().setData("eq15", score);
				PDManager.getInstance().writeArrayEQ();
			} 
		});
	}
}
