/*
 * Base screen that owns a scene2d Stage, draws it every frame and builds a shared row of tab
 * buttons across the top of the window. The constructor picks a padding from Director.SIZE, reads
 * the window size, loads the text field font from a local file and creates the stage, whose
 * back-key handler shows a quit confirmation dialog. initUI uses the _stage and _buttons made by
 * the constructor, so it can only run after construction. The padding and fonts are static, so
 * every screen sees the values set by the most recently constructed one, and hide disposes the
 * stage, which ends this instance's use.
 */
package ixdenix.gameSoundFXPad.android;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * ウィンドウのコンテンツを定義するクラス。このクラスを継承し内部にUI等を構築
 */
public class SoundScreen implements Screen {

	//==============================================================================
	// 定数
	protected static int TEXT_LENGTH = 4;
	
	//==============================================================================
	// 変数
	
	/** Stageを格納します -- タッチイベント等はこのステージによって決定されます */
	protected Stage _stage = null;
	
	/** 画面自体の大きさを格納します */
	protected float _width, _height;
	
	/** タッチした座標を格納します */
	protected Vector2 _touchPos;
	
	/** 分母となる数字を格納します */
	protected float _denominator;
	
	/** 画面のパディングです */
	protected static float _padding;
	
	/** テキストフィールドに格納します */
	protected HashMap<String, TextField> _textFields;
	
	/** タブボタンです */
	protected HashMap<String, Button> _buttons;

	/** BitmapFont（通常使用、ラベル等に使うもの -- フォントです） */
	protected static BitmapFont _bitmapFont;
	
	/** TextField用のフォントです */
	protected static BitmapFont _textFieldFont;
	
	//==============================================================================
	// コンストラクタ
	
	/**
	 * コンストラクタ
	 * <br>パラメータやインスタンス化・UI構築のメソッドを持つ
	 */
	public SoundScreen() {
		// The font is read from local storage under a temp folder, not from internal assets, so
		// the file has to be there before any screen is constructed.
		FileHandle font = Gdx.files.local("temp"+File.separator+"textFieldFont.fnt");
		float padding = 10f;
		
		// Any size other than the three named keeps the default of 10, which is then passed to
		// M.getScaled.
		if (Director.SIZE == "small") {
			padding = 5f;
		} else if (Director.SIZE == "large") {
			padding = 15f;
		} else if (Director.SIZE == "xlarge") {
			padding = 20f;
		}
		
		_width = Gdx.graphics.getWidth();
		_height = Gdx.graphics.getHeight();
		_touchPos = new Vector2();
		// Example: a 1080-pixel-wide window gives 5.4; it is computed once here and resize does
		// not update it.
		_denominator = _width * 0.005f;
		
		_textFields = new HashMap<>();
		// Static, so a later screen's constructor replaces the value getPadding returns to all
		// callers.
		_padding = M.getScaled(padding);
		
		//フォント
		_bitmapFont = PadScreen.getBitmapFont();
		_textFieldFont = new BitmapFont(font);

		_buttons = new HashMap<>();
		// バックキーで終了確認ダイアログを表示します
		_stage = new Stage() {
			// keyDown is overridden without calling the Stage's own keyDown, so key-down events
			// are not passed on to focused actors; keys other than BACK are ignored.
			@Override
			public boolean keyDown(int keycode) {
				if(keycode == Input.Keys.BACK) {
					// A new Skin and styles are built on each back press, with the window and
					// button textures from AssetHelper and the shared label font used throughout.
					Skin dialogSkin = new Skin();
					Label.LabelStyle labelStyle = new Label.LabelStyle();
					labelStyle.font = _bitmapFont;
					dialogSkin.add("window", AssetHelper.getInstance().getTexture("window.png"));
					dialogSkin.add("button", AssetHelper.getInstance().getTexture("button.png"));
					Window.WindowStyle wStyle = new Window.WindowStyle();
					Drawable btn = dialogSkin.getDrawable("button");
					TextButton.TextButtonStyle bStyle = new TextButton.TextButtonStyle(btn, btn, btn, _bitmapFont);
					Label confirmLabel = new Label("Quit app?", labelStyle);
					
					wStyle.titleFont = _bitmapFont;
					wStyle.background = dialogSkin.getDrawable("window");
					
					// result receives the object given with the pressed button; only "y" exits,
					// and Dialog then hides itself by default, so "n" just closes it.
					Dialog dialog = new Dialog("", wStyle) {
						@Override
						protected void result(Object object) {
							if(object.toString() == "y") {
								Gdx.app.exit();
							}
						};
					};
					dialog.text(confirmLabel);
					dialog.button("Yes", "y", bStyle);
					dialog.button("No", "n", bStyle);
					dialog.getButtonTable().padBottom(PadScreen.getDialogPadding()*3f);
					
					dialog.show(_stage);
				}
				// BACK is also reported as unhandled to whatever input processing follows the
				// stage.
				return false;
			}
		};
	}

	//==============================================================================
	// Screen 継承
	
	@Override
	public void show() {
		// Set the clear color
		Gdx.gl.glClearColor(0.96f, 0.96f, 0.941f, 1.0f);
		
		// Clears the screen
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
	}

	/**
	 * Clears with the colour set in show each frame before acting and drawing, so nothing from the
	 * previous frame remains.
	 */
	@Override
	public void render(float delta) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		_stage.act(delta);
		_stage.draw();
	}

	/**
	 * Only the stored size and GL viewport change; the stage's viewport, _denominator, padding and
	 * placed buttons keep their constructor-time values.
	 */
	@Override
	public void resize(int width, int height) {
		_width = width;
		_height = height;
		Gdx.gl.glViewport(0, 0, width, height);
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
		// After hide the stage and font are gone, so this instance must not be shown again; a new
		// screen has to be constructed.
		dispose();
	}
	 
	@Override
	public void dispose() {
		if (_textFieldFont != null)
			_textFieldFont.dispose();
		_stage.dispose();
	}
	
	//==============================================================================
	// メソッド
	
	/**
	 * テキストフィールド用のフォントを返します
	 * @return フォント
	 */
	public static BitmapFont getTextFieldFont() {
		return _textFieldFont;
	}
	
	/**
	 * Returns the padding chosen by the latest constructor, not one kept per screen.
	 */
	public static float getPadding() {
		return _padding;
	}
	
	/**
	 * UIを構築します
	 */
	protected void initUI() {
		Vector2 center = Director.getInstance().getCenter();
		Vector2 winSize = Director.getInstance().getWinSize();
		AssetHelper assetHelper = AssetHelper.getInstance();
		// tabEffect.png sets the width and height of every regular tab slot, and tabEmptyBig.png
		// the slot left of osc.
		float tWidth = M.getScaled(assetHelper.getTexture("tabEffect.png").getWidth());
		float tHeight = M.getScaled(assetHelper.getTexture("tabEffect.png").getHeight());
		float bigWidth = M.getScaled(assetHelper.getTexture("tabEmptyBig.png").getWidth());
		
		// The tabEmpty buttons get only an up image, so they show no pressed or checked state.
		Button backButton	= UI.ButtonFactory.getButton("tabBack.png", "tabBack.pressed.png", "tabBack.pressed.png");
		Button oscButton	= UI.ButtonFactory.getButton("tabEmpty.png");
		Button envButton	= UI.ButtonFactory.getButton("tabEmpty.png");
		Button filterButton	= UI.ButtonFactory.getButton("tabFilter.png", "tabFilter.pressed.png", "tabFilter.pressed.png");
		Button effectButton	= UI.ButtonFactory.getButton("tabEffect.png", "tabEffect.pressed.png", "tabEffect.pressed.png");
		Button ampButton	= UI.ButtonFactory.getButton("tabEmpty.png");
		Button eqButton	= UI.ButtonFactory.getButton("tabEq.png", "tabEq.pressed.png", "tabEq.pressed.png");
		Button presetButton	= UI.ButtonFactory.getButton("tabEmptyBig.png");
		
		_buttons.put("back", backButton);
		_buttons.put("osc", oscButton);
		_buttons.put("env", envButton);
		_buttons.put("filter", filterButton);
		_buttons.put("effect", effectButton);
		_buttons.put("amp", ampButton);
		_buttons.put("eq", eqButton);
		_buttons.put("preset", presetButton);
		
		// disable all tab buttons
		for (Map.Entry<String, Button> button : _buttons.entrySet()) {
			button.getValue().setDisabled(true);
		}
		
		// Example: with center.x 480, tWidth 100 and bigWidth 150, back sits at 30, osc 180, env
		// 280, filter 380, effect 480, eq 580, amp 680 and preset 780, so filter and effect meet
		// at the centre, and buttonY puts the tops at the window's top edge.
		float buttonY = winSize.y - tHeight;
		float filterX = center.x - tWidth;
		float effectX = center.x;
		float envX = filterX - tWidth;
		float oscX = envX - tWidth;
		float backX = oscX - bigWidth;
		float eqX = effectX + tWidth;
		float ampX = eqX + tWidth;
		float presetX = ampX + tWidth;
		
		// back button listener
		backButton.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// The banner is hidden through runOnUiThread because Android views may only be
				// changed on the UI thread, not the rendering thread this listener runs on.
				if (AndroidLauncher.isBannerVisible) {
					Runnable adRun = new Runnable() {
						@Override
						public void run() {
							AndroidLauncher.hideBanner();
						}
					};
					Director.getActivity().runOnUiThread(adRun);
				}
				Director.getInstance().changeScreen(Director.PREV);
				// Returning false means this listener gets no touchUp or drag for the press.
				return false;
			}
		});
		
		// filter button listener
		filterButton.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Skips the switch when that screen is already current, so tapping the active tab
				// does not rebuild it; effect and eq use the same guard.
				if (Director.CURRENT != "Filter")
					Director.getInstance().changeScreen("Filter");
				return false;
			}
		});
		
		// effect button listener
		effectButton.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if (Director.CURRENT != "Effect")
					Director.getInstance().changeScreen("Effect");
				return false;
			}
		});
		
		// equalizer button listener
		eqButton.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if (Director.CURRENT != "EQ")
					Director.getInstance().changeScreen("EQ");
				return false;
			}
		});
		
		StageUtils.add(_stage, backButton, backX, buttonY);
		StageUtils.add(_stage, oscButton, oscX, buttonY);
		StageUtils.add(_stage, envButton, envX, buttonY);
		StageUtils.add(_stage, filterButton, filterX, buttonY);
		StageUtils.add(_stage, effectButton, effectX, buttonY);
		StageUtils.add(_stage, ampButton, ampX, buttonY);
		StageUtils.add(_stage, eqButton, eqX, buttonY);
		StageUtils.add(_stage, presetButton, presetX, buttonY);
	}
}
