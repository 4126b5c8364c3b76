/*
 * Shows sixteen rotary volume knobs, one centred on each pad position, each with a read-only text
 * field showing its level. Knob rotation maps linearly to volume: 290 degrees is volume 0 and 0
 * degrees is volume 1. set() pushes levels into knobs and fields and forwards each to PDManager as
 * "vol_1" to "vol_16". A drag updates only the display; the value is stored and sent on touch-up.
 * init() must run first, because it creates the arrays that initMain fills and initListener reads.
 */
package ixdenix.gameSoundFXPad.android;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

public class VolScreen extends PadScreen {

	/**
	 * KNOB_MAX and KNOB_MIN name volume ends, not rotation size: 0 degrees is full volume and 290
	 * degrees is silence.
	 */
	private static final float KNOB_MAX=0;
	private static final float KNOB_MIN=290;
	private static final float VOL_MAX=1;
	private static final float VOL_MIN=0;
	private Vector2 _touchPos;
	/**
	 * Pixels of drag per degree of turn; with _width 1000 it is 5, so a 50-pixel drag turns the
	 * knob 10 degrees.
	 */
	private float _denominator;

	private Image[] _knobs;

	protected TextField[] _volFields;

	/**
	 * Caps displayed text, so 0.3333 shows as "0.33".
	 */
	protected static int TEXT_LENGTH=4;

	public static VolScreen getScreen() {
		VolScreen screen=new VolScreen();
		screen.init();
		return screen;
	}

	public void init()
	{
		_touchPos=new Vector2();
		_denominator = _width * 0.005f;
		_knobs=new Image[16];
		_volFields = new TextField[16];
		// initMain must run before initListener, which attaches listeners to the knobs initMain
		// stores.
		initMain();
		initListener();
	}

	@Override
	public void show() {
		Gdx.gl.glClearColor(0.96f, 0.96f, 0.941f, 1); // bg color
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		Gdx.input.setInputProcessor(_stage);
		Gdx.input.setCatchBackKey(true);
	}

	public void set(float vol1,float vol2,float vol3,float vol4,
					 float vol5,float vol6,float vol7,float vol8,
					 float vol9,float vol10,float vol11,float vol12,
					 float vol13,float vol14,float vol15,float vol16) {
		setVol(0,vol1);
		setVol(1,vol2);
		setVol(2,vol3);
		setVol(3,vol4);
		setVol(4,vol5);
		setVol(5,vol6);
		setVol(6,vol7);
		setVol(7,vol8);
		setVol(8,vol9);
		setVol(9,vol10);
		setVol(10,vol11);
		setVol(11,vol12);
		setVol(12,vol13);
		setVol(13,vol14);
		setVol(14,vol15);
		setVol(15,vol16);
	}

	/**
	 * For vol 0.5, rotate is 290 - 0.5*290 = 145; the input is not clamped here, unlike touchUp.
	 */
	private void setVol(int index,float vol) {
		String str=String.valueOf(vol);
		String vol_num=String.valueOf(index+1);
		float value=vol/VOL_MAX;
		float rotate=KNOB_MIN-value*KNOB_MIN;
		_volFields[index].setText(str.substring(0, Math.min(str.length(), TEXT_LENGTH)));
		_knobs[index].setRotation(rotate);
		PDManager.getInstance().setData("vol_"+vol_num, vol);
		PDManager.getInstance().sendFloat("vol_"+vol_num, vol);
	}

	protected void initMain() {
		//UIをセットする
		super.initUI();

		_buttons.get("vol").setChecked(true);
		_textFields.get("pad").setText("0");
		_textFields.get("bpm").setText("0");

		final AssetHelper ah=AssetHelper.getInstance();
		final Texture pad=ah.getTexture("pad.png");
		final float tWidth=M.getScaled(ah.getTexture("textField.png").getWidth());
		final float tHeight=M.getScaled(ah.getTexture("textField.png").getHeight());

		for(int i=0;i<16;i++) {
			Image vol=ah.getImage("knobZeroOne.png");
			Image volKnob=ah.getImage("knob.png");
			TextField text=UI.TextFactory.getTextField(SoundScreen.getTextFieldFont(), "textField.png", "1.0");

			_knobs[i]=volKnob;
			_volFields[i]=text;

			text.setDisabled(true);
			text.setWidth(tWidth);
			text.setMaxLength(TEXT_LENGTH);
			text.setAlignment(Align.center);

			// Centres the knob images on the pad: pad centre minus half the knob size, both
			// scaled.
			final float x=_pads[i].getX()+M.getScaledHalf(pad.getWidth())-M.getScaledHalf(vol.getWidth());
			final float y=_pads[i].getY()+M.getScaledHalf(pad.getHeight())-M.getScaledHalf(vol.getHeight());
			// Centres the text field horizontally on the knob and drops it a quarter of its height
			// below the knob's bottom edge.
			final float textX=M.getScaledHalf(vol.getWidth())+x-0.5f*tWidth;
			final float textY=y-0.25f*tHeight;

			vol.setPosition(x, y);
			volKnob.setPosition(x, y);
			text.setPosition(textX,textY);

			// The pad actors leave the stage and their slots become null, so later reads of _pads
			// in this screen see null.
			_pads[i].remove();
			_pads[i]=null;

			// The base image is added before the knob so the rotating knob draws over it.
			_stage.addActor(vol);
			_stage.addActor(volKnob);
			_stage.addActor(text);
		}
	}

	@Override
	protected void initListener() {
		super.initListener();
		for(int i=0;i<16;i++) {
			final int index=i;
			final String vol_num=String.valueOf(i+1);
			_knobs[index].addListener(new ClickListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
										 int pointer, int button) {
					// Uses screen coordinates from Gdx.input rather than the listener's local x
					// and y; returning true keeps drag and up events coming to this listener.
					_touchPos.x=Gdx.input.getX();
					_touchPos.y=Gdx.input.getY();
					return true;
				}

				@Override
				public void touchDragged(InputEvent event, float x, float y,
										 int pointer) {
					final float rotation=_knobs[index].getRotation();
					float _x=Gdx.input.getX();
					float _y=Gdx.input.getY();

					float horizontalDist=_x-_touchPos.x;
					float verticalDist=_y-_touchPos.y;
					// Storing the new position makes each drag event add only the movement since
					// the previous event.
					_touchPos.x=_x;
					_touchPos.y=_y;
					//横方向と縦方向どっちが大きい移動してるか判断
					float rotate;
					// Only the larger axis counts; screen y grows downward, so dragging down or
					// left raises rotation and lowers volume. With _denominator 5, a 20-pixel drag
					// right turns 145 to 141.
					if(Math.abs(verticalDist)>Math.abs(horizontalDist)) {
						//縦方向の移動が大きい
						rotate=rotation+verticalDist/_denominator;
					} else {
						//横方向の移動が大きい
						rotate=rotation-horizontalDist/_denominator;
					}

					if(rotate>KNOB_MIN) {
						//最大値は290
						rotate=KNOB_MIN;
					} else if(KNOB_MAX>rotate){
						rotate=KNOB_MAX;
					}
					_knobs[index].setRotation(rotate);
					// Inverse of setVol's mapping: rotation 145 gives (290-145)/290 = 0.5.
					final float value=((KNOB_MIN-rotate)/KNOB_MIN)*VOL_MAX;
					String str=String.valueOf(value);
					_volFields[index].setText(str.substring(0, Math.min(str.length(), TEXT_LENGTH)));
				}

				@Override
				public void touchUp(InputEvent event, float x, float y,
									int pointer, int button) {
					final float rotation=_knobs[index].getRotation();
					// The level is saved and sent only on release, so a drag sends one value
					// rather than one per event.
					final float value=MathUtils.clamp(((KNOB_MIN-rotation)/KNOB_MIN)*VOL_MAX,VOL_MIN,VOL_MAX);

					String str=String.valueOf(value);
					_volFields[index].setText(str.substring(0, Math.min(str.length(), TEXT_LENGTH)));
					PDManager.getInstance().setData("vol_"+vol_num, value);
					PDManager.getInstance().sendFloat("vol_"+vol_num, value);
				}
			});
		}
	}
}
