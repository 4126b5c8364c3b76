/*
 * Lays out ten ClickProjectButton instances from UI.ButtonFactory, all sharing one TextField, in a
 * screen-wide group of two five-row columns. The buttons are generated and added as children
 * before setButtons positions them by index. addNext and addPrev add right or left arrow images
 * that signal neighbouring pages. dispose clears the list, drops the TextField and resets both
 * page flags.
 */
package ixdenix.gameSoundFXPad.android;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;

public class LoadProjectPage extends Group implements Disposable{

	public static final int BUTTON_NUM = 10;
	private boolean _hasNext = false;
	private boolean _hasPrev = false;
	/**
	 * Filled in the constructor before generateButtons runs, since that method appends to it;
	 * setButtons expects exactly ten entries.
	 */
	private Array<ClickProjectButton> _buttons;
	private TextField _textField;

	public LoadProjectPage(TextField textField){
		_buttons = new Array<ClickProjectButton>(BUTTON_NUM);
		_textField = textField;
		generateButtons();
		setButtons();
	}
	
	@Override
	public void dispose(){
		_buttons.clear();
		_textField = null;
		_hasNext = false;
		_hasPrev = false;
	}
	
	public Array<ClickProjectButton> getButtons(){
		return _buttons;
	}
	
	public void addNext(){
		_hasNext = true;
		addRightArrow();
	}

	public void addPrev(){
		_hasPrev = true;
		addLeftArrow();
	}

	private void generateButtons(){
		final Vector2 CENTER = Director.getInstance().getCenter();
		final Texture BG = AssetHelper.getInstance().getTexture("textFieldLoad.png");
		
		// The group spans the whole screen width and five scaled textFieldLoad.png heights,
		// matching the five rows.
		setSize(CENTER.x * 2.f, M.getScaled(BG.getHeight() * 5.f));
		
		for(int i = 0; i < BUTTON_NUM; i++){
			ClickProjectButton button = UI.ButtonFactory.getClickProjectButton(
				PadScreen.getBitmapFont(),
				"textFieldLoad.png",
				"",
				_textField
			);

			_buttons.add(button);
			addActor(button);
		}
	}
	
	private void setButtons(){
		final Vector2 CENTER = Director.getInstance().getCenter();
		final Texture BG = AssetHelper.getInstance().getTexture("textFieldLoad.png");
		final float W = M.getScaled(BG.getWidth());
		final float H = M.getScaled(BG.getHeight());
		// X1 puts the left column's right edge on the centre line, and X2 starts the right column
		// there.
		final float X1 = CENTER.x - W;
		final float X2 = CENTER.x;
		
		// Indices run down the left column first and then down the right: with H = 50, buttons 0
		// and 5 sit at y 200 and buttons 4 and 9 at y 0.
		_buttons.get(0).setPosition(X1, H * 4);
		_buttons.get(1).setPosition(X1, H * 3);
		_buttons.get(2).setPosition(X1, H * 2);
		_buttons.get(3).setPosition(X1, H * 1);
		_buttons.get(4).setPosition(X1, H * 0);
		_buttons.get(5).setPosition(X2, H * 4);
		_buttons.get(6).setPosition(X2, H * 3);
		_buttons.get(7).setPosition(X2, H * 2);
		_buttons.get(8).setPosition(X2, H * 1);
		_buttons.get(9).setPosition(X2, H * 0);
	}
	
	private void addRightArrow(){
		final Vector2 CENTER = Director.getInstance().getCenter();
		final float AW = M.getScaled(AssetHelper.getInstance().getImage("rightArrowEffect.png").getWidth());
		final float AH = M.getScaled(AssetHelper.getInstance().getImage("rightArrowEffect.png").getHeight());
		// The arrow x combines the centre, the scaled button width and half of X1, then subtracts
		// half the arrow width; centre 360, scaled width 260, X1 100 and arrow width 30 give 360 +
		// 260 + 50 - 15 = 655.
		final float XCENTER = CENTER.x + M.getScaled(_buttons.get(0).getWidth());
		final float XPOS = XCENTER + _buttons.get(0).getX() * 0.5f - AW * 0.5f;
		// The arrow is centred on the page's height.
		final float YPOS = getHeight() * 0.5f - AH * 0.5f;
		
		Image rightArrow = AssetHelper.getInstance().getImage("rightArrowEffect.png");
		rightArrow.setPosition(XPOS, YPOS);
		
		addActor(rightArrow);
	}

	private void addLeftArrow(){
		final float AW = M.getScaled(AssetHelper.getInstance().getImage("leftArrowEffect.png").getWidth());
		final float AH = M.getScaled(AssetHelper.getInstance().getImage("leftArrowEffect.png").getHeight());
		// Half of X1 is the middle of the left margin; X1 = 100 with a 30-wide arrow gives x = 50
		// - 15 = 35.
		final float XPOS = _buttons.get(0).getX() * 0.5f - AW * 0.5f;
		final float YPOS = getHeight() * 0.5f - AH * 0.5f;
		
		Image leftArrow = AssetHelper.getInstance().getImage("leftArrowEffect.png");
		leftArrow.setPosition(XPOS, YPOS);
		
		addActor(leftArrow);
	}
	
}
