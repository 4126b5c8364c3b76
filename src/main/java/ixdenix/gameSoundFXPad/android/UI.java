package ixdenix.gameSoundFXPad.android;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class UI {
	/**
	 * These static fields are set when UI first loads, so AssetHelper must be ready by then, and
	 * the scale factor stays fixed afterwards.
	 */
	private static final AssetHelper assetHelper = AssetHelper.getInstance();
	private static final float scaleFactor = assetHelper.getScaleFactor();
	
	public static class SliderFactory {
		/**
		 * <p>getSlider - a method that returns Slider.<p>
		 * 
		 * @param min value float
		 * @param max value float
		 * @param step value float
		 * @param vertical boolean
		 * @param bar value String
		 * @param knob value String
		 * @return Slider.
		 */
		public static Slider getSlider(float min, float max, float step, boolean vertical, String bar, String knob) {
			Slider.SliderStyle style = new Slider.SliderStyle();
			Skin skin = new Skin();
			Texture tex = assetHelper.getTexture(bar);
			
			skin.add("bar", tex);
			skin.add("knob", assetHelper.getTexture(knob));
			
			// set the bar image
			style.background = skin.getDrawable("bar");
			// A minimum width equal to the texture width stops the bar from shrinking below its
			// image.
			style.background.setMinWidth(tex.getWidth());
			// set the knob image
			style.knob = skin.getDrawable("knob");
			
			// creating a new Slider
			Slider slider = new Slider(min, max, step, vertical, style);
			// The slider is sized to the bar texture and, unlike the other factories here, is not
			// scaled.
			slider.setSize(tex.getWidth(), tex.getHeight());
			return slider;
		}
	}
	
	public static class TextFactory {
		public static TextField getTextField(BitmapFont font, String background, String text) {
			Skin skin = new Skin();
			TextField.TextFieldStyle style = new TextField.TextFieldStyle();
			skin.add("bg", assetHelper.getTexture(background));
			style.background = skin.getDrawable("bg");
			style.font = font;
			// The text colour is taken from the font's current colour at creation time.
			style.fontColor = font.getColor();
			
			TextField tf = new TextField(text, style);
			tf.setScale(scaleFactor);
			return tf;
		}
	}
	
	public static class CheckBoxFactory {
		/**
		 * <p>getCheckBox - a method that returns CheckBox.<p>
		 * 
		 * @param font BitmapFont
		 * @param text String
		 * @param onImage String -&gt; the checking texture
		 * @param offImage String -&gt; the background of the checkbox
		 * @return CheckBox
		 */
		public static CheckBox getCheckBox(BitmapFont font, String text, String onImage, String offImage) {
			Skin skin = new Skin();
			CheckBox.CheckBoxStyle style = new CheckBox.CheckBoxStyle();
			
			skin.add("on", assetHelper.getTexture(onImage));
			skin.add("off", assetHelper.getTexture(offImage));
			
			style.font = font;
			style.checkboxOn = skin.getDrawable("on");
			style.checkboxOff = skin.getDrawable("off");
			
			CheckBox cb = new CheckBox(text, style);
			cb.setScale(scaleFactor);
			
			return cb;
		}
	}
	
	public static class ButtonFactory {
		/**
		 * <p>Returns a button.</p>
		 * <p>This method uses 1 to 3 textures (up, pressed, toggle).</p>
		 * @param button String...(String, String, String -&gt; optional)
		 * @return Button
		 */
		public static Button getButton(String... button) {
			// Each call makes its own Skin and uses the keys b0 to b2.
			Skin skin = new Skin();
			Drawable buttonDrawable = null;
			Drawable buttonPressedDrawable = null;
			Drawable buttonToggleDrawable = null;
			
			// One name sets the up image; two add pressed; three add the checked image. Drawables
			// for names not given stay null, so no arguments gives a button with no images.
			if (button.length >= 1) {
				skin.add("b0", assetHelper.getTexture(button[0]));
				buttonDrawable = skin.getDrawable("b0");
			}
			if (button.length > 1) {
				skin.add("b1", assetHelper.getTexture(button[1]));
				buttonPressedDrawable = skin.getDrawable("b1");
			}
			if (button.length > 2) {
				skin.add("b2", assetHelper.getTexture(button[2]));
				buttonToggleDrawable = skin.getDrawable("b2");
			}
			
			Button btn = new Button(
					buttonDrawable,
					buttonPressedDrawable,
					buttonToggleDrawable);
			btn.setScale(scaleFactor);
			return btn;
		}
		
		/**
		 * Only the up drawable is set, so the button has no separate pressed image.
		 */
		public static ClickButton getClickButton(BitmapFont font, String background, String text, TextField field) {
			TextButton.TextButtonStyle style = new  TextButton.TextButtonStyle();
			Skin skin = new Skin();
			skin.add("bg", assetHelper.getTexture(background));
			
			style.font = font;
			style.fontColor = font.getColor();
			style.up = skin.getDrawable("bg");
			
			ClickButton cb = new ClickButton(text, style, field);
			return cb;
		}
		
		public static ClickProjectButton getClickProjectButton(BitmapFont font, String background, String text, TextField field) {
			TextButton.TextButtonStyle style = new TextButton.TextButtonStyle();
			Skin skin = new Skin();
			skin.add("bg", assetHelper.getTexture(background));
			
			style.font = font;
			style.fontColor = font.getColor();
			style.up = skin.getDrawable("bg");
			
			ClickProjectButton cb = new ClickProjectButton(text, style, field);
			return cb;
		}
	}
}
