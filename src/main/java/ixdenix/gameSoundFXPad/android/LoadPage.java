/*
 * Holds ten buttons built by UI.ButtonFactory from the textFieldLoad.png image, all tied to the
 * same TextField, inside a group as wide as the screen. The constructor creates the buttons first
 * and then positions them, because setButtons reads them back by index. addNext and addPrev place
 * arrow images in the right or left margin to mark further pages. dispose empties the button list
 * and drops the TextField reference.
 */
package ixdenix.gameSoundFXPad.android;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;

/**
 * A page of 10 load buttons laid out in two columns.
 */
public class LoadPage extends Group implements Disposable{
	
	public static final int BUTTON_NUM = 10;
	private boolean _hasNext = false;
	private boolean _hasPrev = false;
	/**
	 * Capacity matches BUTTON_NUM; setButtons indexes 0 to 9 directly, so the count must stay at
	 * ten.
	 */
	private Array<ClickButton> _buttons = new Array<ClickButton>(BUTTON_NUM);
	private TextField _textField;

	public LoadPage(TextField textField){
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
	
	public Array<ClickButton> getButtons(){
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
		
		// Width is twice the centre x, the full screen; height is five scaled background heights,
		// one per row of buttons.
		setSize(CENTER.x * 2.f, M.getScaled(BG.getHeight() * 5.f));
		
		for(int i = 0; i < BUTTON_NUM; i++){
			ClickButton button = UI.ButtonFactory.getClickButton(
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
		// The left column ends at the screen centre and the right column starts there.
		final float X1 = CENTER.x - W;
		final float X2 = CENTER.x;
		
		// Each column fills from top to bottom: with H = 40, buttons 0 to 4 sit at y 160, 120, 80,
		// 40 and 0, and buttons 5 to 9 repeat those heights on the right.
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
		// The arrow x is the centre plus the scaled button width, plus half the left margin X1,
		// minus half the arrow width; centre 400, scaled width 300, X1 100 and arrow width 40 give
		// 400 + 300 + 50 - 20 = 730.
		final float XCENTER = CENTER.x + M.getScaled(_buttons.get(0).getWidth());
		final float XPOS = XCENTER + _buttons.get(0).getX() * 0.5f - AW * 0.5f;
		// The arrow is centred vertically within the page height.
		final float YPOS = getHeight() * 0.5f - AH * 0.5f;
		
		Image rightArrow = AssetHelper.getInstance().getImage("rightArrowEffect.png");
		rightArrow.setPosition(XPOS, YPOS);
		
		addActor(rightArrow);
	}

	private void addLeftArrow(){
		final float AW = M.getScaled(AssetHelper.getInstance().getImage("leftArrowEffect.png").getWidth());
		final float AH = M.getScaled(AssetHelper.getInstance().getImage("leftArrowEffect.png").getHeight());
		// Centres the arrow in the left margin: with X1 = 100 and a 40-wide arrow, x = 50 - 20 =
		// 30.
		final float XPOS = _buttons.get(0).getX() * 0.5f - AW * 0.5f;
		final float YPOS = getHeight() * 0.5f - AH * 0.5f;
		
		Image leftArrow = AssetHelper.getInstance().getImage("leftArrowEffect.png");
		leftArrow.setPosition(XPOS, YPOS);
		
		addActor(leftArrow);
	}
	
}
