/*
 * Builds the save screen on top of SoundScreen. It swaps three tab buttons for blank ones and lays
 * out a file-name row, a save/policy row and a support/license row, each centred on the screen. A
 * save tap writes the project as the field text plus ".gsproj" into GameSoundFX under external
 * storage. An empty name shows a prebuilt dialog, a new name saves through FileManager, and an
 * existing name asks before overwriting. init must run initDialog and initMain before
 * initListener, because the listeners use the dialogs and buttons those two create.
 */
package ixdenix.gameSoundFXPad.android;

import android.os.Environment;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.Window.WindowStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.unity3d.ads.UnityAds;

import java.io.File;

public class SaveScreen extends SoundScreen {
	/**
	 * The five buttons and the text field below are created in initMain and get their handlers in
	 * initListener.
	 */
	protected Button _policyButton;
	protected Button _licenseButton;
	protected Button _licensesButton;
	protected Button _supportButton;
    
	protected Group _saveAndPolicyGroup;
    protected Button _saveButton;
    
    /**
     * Built once in initDialog and shown again on each use, unlike the result dialogs, which
     * showDialog builds fresh every time.
     */
    protected Dialog _emptyDialog;
    protected Dialog _errorDialog;
    protected Dialog _noAdDialog;
    
    protected TextField _textField;
	
	/**
	 * Factory that returns a screen already passed through init, so callers never get one whose
	 * buttons are still null.
	 */
	public static SaveScreen getScreen() {
		SaveScreen screen = new SaveScreen();
		screen.init();
		return screen;
	}
	
	public void init(){
		initDialog();
		initMain();
		initListener();
	}
	
	@Override
	public void show(){
		// Clears to the screen's light background colour before anything is drawn.
		Gdx.gl.glClearColor(0.960f, 0.960f, 0.941f, 1.0f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		Gdx.input.setInputProcessor(_stage);
		// Catches the back key so it reaches the stage instead of going to the platform's default
		// back handling.
		Gdx.input.setCatchBackKey(true);
		// The banner is requested only when it is not already showing. The request is posted to
		// the Android UI thread, because view changes must run there and not on the render thread.
		if(!AndroidLauncher.isBannerVisible){
			Runnable adRun = new Runnable() {

				@Override
				public void run() {
					AndroidLauncher.showBanner();
					return;
				}
				
			};
			Director.getActivity().runOnUiThread(adRun);
		}
	}
	
	/**
	 * All three dialogs share one window style and one button style, built from the window.png and
	 * button.png textures. Each has a single OK button whose result is "y", and its result handler
	 * takes no further action, so a tap only closes the dialog.
	 */
	protected void initDialog(){
		Skin skinDialog = new Skin();
		float padding = PadScreen.getDialogPadding();
		LabelStyle labelStyle = new LabelStyle();
		labelStyle.font = PadScreen.getBitmapFont();

		skinDialog.add("window", AssetHelper.getInstance().getTexture("window.png"));
		skinDialog.add("button", AssetHelper.getInstance().getTexture("button.png"));

		WindowStyle wStyle = new WindowStyle();
		Drawable buttonDrawable = skinDialog.getDrawable("button");

		TextButtonStyle bStyle = new TextButtonStyle(buttonDrawable,
				buttonDrawable, buttonDrawable, _bitmapFont);

		Label confirmLabel = new Label("File name is empty!", labelStyle);

		wStyle.titleFont = _bitmapFont;
		wStyle.background = skinDialog.getDrawable("window");
		// Shown by the save handler when the field is empty, so no file named just ".gsproj" is
		// written.
		_emptyDialog = new Dialog("", wStyle){
			protected void result(Object object){
				if(object.toString() == "y"){
					return;
				}else{
					return;
				}
			}
		};
		_emptyDialog.text(confirmLabel);
		_emptyDialog.button("OK", "y", bStyle);
		_emptyDialog.getContentTable().padLeft(padding);
		_emptyDialog.getContentTable().padRight(padding);
		_emptyDialog.getButtonTable().padBottom(padding*3);
		
		Label confirmLabel2 = new Label("Could not save file\n"+"Something went wrong.", labelStyle);

		_errorDialog = new Dialog("", wStyle){
			protected void result(Object object){
				if(object.toString() == "y"){
					return;
				}
			}
		};
		_errorDialog.text(confirmLabel2);
		_errorDialog.button("OK", "y", bStyle);
		_errorDialog.getContentTable().padLeft(padding);
		_errorDialog.getContentTable().padRight(padding);
		_errorDialog.getButtonTable().padBottom(padding*3);
		
		Label noAdLabel = new Label("There is no ad to show currently.\nAppreciate for your effort.", labelStyle);
		// Shown by the support handler when no ad can be played.
		_noAdDialog = new Dialog("", wStyle){
			protected void result(Object object){
				if(object.toString() == "y"){
					return;
				}
			}
		};
		_noAdDialog.text(noAdLabel);
		_noAdDialog.button("OK", "y", bStyle);
		// These three paddings come from _padding, while the other two dialogs use the local
		// padding from PadScreen.getDialogPadding.
		_noAdDialog.getContentTable().padLeft(_padding);
		_noAdDialog.getContentTable().padRight(_padding);
		_noAdDialog.getButtonTable().padBottom(_padding*3);
	}

	protected void initMain() {
		// initUI must run first, because it fills _buttons and _stage, which the rest of this
		// method reads and changes.
		super.initUI();

		Vector2 center = Director.getInstance().getCenter();

		AssetHelper ah = AssetHelper.getInstance();
		// Widths and heights of the three field-row textures, passed through M.getScaled, set the
		// positions of the row's parts below.
		float texFldLoadWidth = M.getScaled(ah.getTexture("textFieldLoad.png")
				.getWidth());
		float texFldLoadHeight = M.getScaled(ah.getTexture("textFieldLoad.png")
				.getHeight());
		float labelDirWidth = M.getScaled(ah.getTexture("labelDir.png")
				.getWidth());
		float labelDirHeight = M.getScaled(ah.getTexture("labelDir.png")
				.getHeight());
		float labelDotWidth = M.getScaled(ah.getTexture("labelDotGsproj.png")
				.getWidth());
		float labelDotHeight = M.getScaled(ah.getTexture("labelDotGsproj.png")
				.getHeight());
				
		// Each tab's position is read before it is removed. A blank tab is then put at the same
		// spot and under the same key, so later lookups by "filter", "effect" or "eq" get the new
		// button.
		Button buttonFromFilter = _buttons.get("filter");
		Button buttonFromEffect = _buttons.get("effect");
		Button buttonFromEq = _buttons.get("eq");
		float buttonFilterX = buttonFromFilter.getX();
		float buttonFilterY = buttonFromFilter.getY();
		float buttonEffectX = buttonFromEffect.getX();
		float buttonEffectY = buttonFromEffect.getY();
		float buttonEqX = buttonFromEq.getX();
		float buttonEqY = buttonFromEq.getY();
		_buttons.get("filter").remove();
		_buttons.get("effect").remove();
		_buttons.get("eq").remove();
		Button buttonFilter = UI.ButtonFactory
				.getButton("tabEmpty.png");
		Button buttonEffect = UI.ButtonFactory
				.getButton("tabEmpty.png");
		Button buttonEq = UI.ButtonFactory
				.getButton("tabEmpty.png");
		_buttons.put("filter", buttonFilter);
		_buttons.put("effect", buttonEffect);
		_buttons.put("eq", buttonEq);
		StageUtils.add(_stage, buttonFilter, buttonFilterX, buttonFilterY);
		StageUtils.add(_stage, buttonEffect, buttonEffectX, buttonEffectY);
		StageUtils.add(_stage, buttonEq, buttonEqX, buttonEqY);
		
		Image imageDir = ah.getImage("labelDir.png");
		Image imageDot = ah.getImage("labelDotGsproj.png");

		_saveButton = UI.ButtonFactory.getButton("buttonSaveProject.png");
		_policyButton = UI.ButtonFactory.getButton("policyButton.png");
		_licenseButton = UI.ButtonFactory.getButton("buttonLicense.png");
		_licensesButton = UI.ButtonFactory.getButton("buttonLicenses.png");
		_supportButton = UI.ButtonFactory.getButton("watchAdSupportButton.png");

		Group groupField = new Group();
		Group groupLicense = new Group();		
		_saveAndPolicyGroup = new Group();

		_textField = UI.TextFactory.getTextField(_bitmapFont,
				"textFieldLoad.png", "");		
		_textField.setWidth(texFldLoadWidth);
		_textField.setHeight(texFldLoadHeight);
		_textField.setAlignment(Align.center);

		// Inside groupField the directory label starts at x 0, the field follows it and the
		// extension label follows the field. The labels are centred vertically on the field's
		// height. Example: a directory label 100 wide and a field 400 wide give field x 100 and
		// extension x 500.
		float dirX = 0;
		float dirY = texFldLoadHeight*0.5f - labelDirHeight*0.5f;
		
		float fieldX = dirX + labelDirWidth;
		float fieldY = 0;
		
		float dotX = dirX + labelDirWidth + texFldLoadWidth;
		float dotY = texFldLoadHeight*0.5f - labelDotHeight*0.5f;
		
		// The gap between buttons in a row is M.getScaledHalf of the save button's min height. The
		// support and save buttons keep x 0, and each later button sits one width plus one gap to
		// the right.
		float licenseX = M.getScaled(_supportButton.getMinWidth()) + M.getScaledHalf(_saveButton.getMinHeight());
		float licenseY = 0;
		
		float licensesX = licenseX + M.getScaled(_licenseButton.getMinWidth()) + M.getScaledHalf(_saveButton.getMinHeight());
		float licensesY = 0;
		
		float policyX = M.getScaled(_saveButton.getMinWidth()) + M.getScaledHalf(_saveButton.getMinHeight());
		float policyY = 0;
		
		_licenseButton.setPosition(licenseX, licenseY);
		_licensesButton.setPosition(licensesX, licensesY);
		_policyButton.setPosition(policyX, policyY);

		groupField.addActor(imageDir);
		groupField.addActor(_textField);
		groupField.addActor(imageDot);
		// The group sizes are set by hand from the same parts, because the centring below reads
		// getWidth and a plain Group does not measure its children.
		groupField.setWidth(labelDirWidth + texFldLoadWidth + labelDotWidth);
		groupField.setHeight(texFldLoadHeight);
		
		groupLicense.addActor(_supportButton);
		groupLicense.addActor(_licenseButton);
		groupLicense.addActor(_licensesButton);
		groupLicense.setWidth(M.getScaled(_supportButton.getMinWidth()) + M.getScaled(_licensesButton.getMinWidth()) + M.getScaled(_licenseButton.getMinWidth()) + M.getScaledHalf(_saveButton.getMinHeight()) + M.getScaledHalf(_saveButton.getMinHeight()));
		
		_saveAndPolicyGroup.addActor(_saveButton);
		_saveAndPolicyGroup.addActor(_policyButton);
        _saveAndPolicyGroup.setWidth(M.getScaled(_saveButton.getMinWidth()) + M.getScaled(_policyButton.getMinWidth()) + M.getScaledHalf(_saveButton.getMinHeight()));
		
		_textField.setPosition(fieldX, fieldY);
		imageDir.setPosition(dirX, dirY);
		imageDot.setPosition(dotX, dotY);
				
		// Each row is centred horizontally as center.x minus half its width. The field row sits
		// one button height above centre, the save row half a height below, and the license row
		// lower again by one more height plus half a licenses-button height.
		float groupX = center.x - groupField.getWidth()*0.5f;
		float groupY = center.y + M.getScaled(_saveButton.getMinHeight());
		float policyGroupX = center.x - _saveAndPolicyGroup.getWidth()*0.5f;
		float policyGroupY = center.y - M.getScaledHalf(_saveButton.getMinHeight());
		float licensesGroupX = center.x - groupLicense.getWidth()*0.5f;
		float licensesGroupY = center.y - M.getScaledHalf(_saveButton.getMinHeight()) - M.getScaled(_saveButton.getMinHeight()) - M.getScaledHalf(_licensesButton.getMinHeight());
		StageUtils.add(_stage, groupField, groupX, groupY);
        StageUtils.add(_stage, _saveAndPolicyGroup, policyGroupX, policyGroupY);
        StageUtils.add(_stage, groupLicense, licensesGroupX, licensesGroupY);
	}

	protected void initListener() {
		_saveButton.addListener(new ClickListener(){
			// The save runs on touch-down. Returning false means this listener gets no further
			// events for that touch.
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {		
				// The name is the field text plus ".gsproj"; an empty field shows _emptyDialog.
				String nameFile = _textField.getText()+".gsproj";
				// Example: the text "mix" gives GameSoundFX/mix.gsproj under the external storage
				// directory.
				File root = Environment.getExternalStorageDirectory();
	            File dir = new File(root, "GameSoundFX");
	            final File saveFile = new File(dir, nameFile);
	            
				if(_textField.getText().isEmpty()){
					_emptyDialog.show(_stage);
				}else if(!saveFile.exists()){	
					// FileManager reports failure as false, and each outcome gets its own message
					// in a freshly built dialog.
					if(!FileManager.getInstance().save(new FileHandle(saveFile))){
						showDialog("Couldn't save,\nsomething went wrong!");
					}else{
						showDialog("Saved at\nGameSoundFX"+File.separator);
					}
				}else{
					// The overwrite prompt is built fresh each time, because its label holds the
					// file name that was just typed.
					Skin skinDialog = new Skin();
					float padding = PadScreen.getDialogPadding();
					LabelStyle labelStyle = new LabelStyle();
					labelStyle.font = PadScreen.getBitmapFont();

					skinDialog.add("window", AssetHelper.getInstance().getTexture("window.png"));
					skinDialog.add("button", AssetHelper.getInstance().getTexture("button.png"));

					WindowStyle wStyle = new WindowStyle();
					Drawable buttonDrawable = skinDialog.getDrawable("button");

					TextButtonStyle bStyle = new TextButtonStyle(buttonDrawable,
							buttonDrawable, buttonDrawable, _bitmapFont);

					Label confirmLabel = new Label("A file\n" + nameFile + "\nalready exists,\noverwrite?", labelStyle);

					wStyle.titleFont = _bitmapFont;
					wStyle.background = skinDialog.getDrawable("window");
					// Only "Yes" ("y") overwrites, and the result is again reported through
					// showDialog. "No" ("n") does nothing, so the dialog just closes and the
					// existing file is left as it was.
					Dialog dialog = new Dialog("", wStyle){
						protected void result(Object object){
							if(object.toString() == "y"){
								if(!FileManager.getInstance().overwrite(new FileHandle(saveFile))){
									showDialog("Couldn't save,\nsomething went wrong!");
								}else{
									showDialog("Saved at\nGameSoundFX"+File.separator);
								}
							}
						}
					};
					dialog.text(confirmLabel);
					dialog.button("Yes", "y", bStyle);
					dialog.button("No", "n", bStyle);
					dialog.getContentTable().padLeft(padding);
					dialog.getContentTable().padRight(padding);
					dialog.getButtonTable().padBottom(padding*3);
					
					dialog.show(_stage);
				}
				return false;
			}
		});
		
		_policyButton.addListener(new ClickListener(){
			// Returning true here is what lets touchUp be delivered, so the policy page opens on
			// release, not on press.
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button){
				return true;
			}
			public void touchUp (InputEvent event, float x, float y, int pointer, int button){
				Gdx.net.openURI("http://policy-host.example/gameSoundFXPad/policy.html"); 
			}
		});
		
		// The license buttons change screens by name through Director as soon as they are pressed.
		_licenseButton.addListener(new ClickListener(){
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button){
				Director.getInstance().changeScreen("MyLicense");
				return false;
			}
		});
		
		_licensesButton.addListener(new ClickListener(){
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button){
				Director.getInstance().changeScreen("Licenses");
				return false;
			}
		});
		
		_supportButton.addListener(new ClickListener(){
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button){
				// An ad is shown only when UnityAds reports it both ready and supported. Otherwise
				// the prebuilt no-ad dialog appears.
				if(UnityAds.isReady() && UnityAds.isSupported()){
					UnityAds.show(Director.getActivity());
				}else{
					_noAdDialog.show(_stage);
				}
				return false;
			}		
		});
	}
	
	/**
	 * Builds, styles and shows a one-off OK dialog carrying the given message, with the same look
	 * and padding as the dialogs from initDialog. Tapping OK only closes it.
	 */
	private void showDialog(String message){
		Skin skinDialog = new Skin();
		float padding = PadScreen.getDialogPadding();
		LabelStyle labelStyle = new LabelStyle();
		labelStyle.font = PadScreen.getBitmapFont();

		skinDialog.add("window", AssetHelper.getInstance().getTexture("window.png"));
		skinDialog.add("button", AssetHelper.getInstance().getTexture("button.png"));

		WindowStyle wStyle = new WindowStyle();
		Drawable buttonDrawable = skinDialog.getDrawable("button");

		TextButtonStyle bStyle = new TextButtonStyle(buttonDrawable,
				buttonDrawable, buttonDrawable, _bitmapFont);

		Label confirmLabel = new Label(message, labelStyle);

		wStyle.titleFont = _bitmapFont;
		wStyle.background = skinDialog.getDrawable("window");
		Dialog dialog = new Dialog("", wStyle){
			protected void result(Object object){
				if(object.toString() == "y"){
					return;
				}else{
					return;
				}
			}
		};
		dialog.text(confirmLabel);
		dialog.button("OK", "y", bStyle);
		dialog.getContentTable().padLeft(padding);
		dialog.getContentTable().padRight(padding);
		dialog.getButtonTable().padBottom(padding*3);
		dialog.show(_stage);
	}
}
