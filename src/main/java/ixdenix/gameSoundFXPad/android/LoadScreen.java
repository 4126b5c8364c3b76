/*
 * Builds the screen for assigning a sound file to a pad: a name field, a paged file list, a LOAD
 * button, and left and right arrows around a pad number field. LoadingScreen joins the static id
 * with other screens' ids to form a password, so changing it changes that password. init builds
 * the dialog, then the layout, then the listeners, which find their buttons in _buttons by key.
 * The pad index is held by SystemManager; the arrows change it and mirror it into the pad field,
 * and LOAD sends the selected file's path to PDManager under a key for that pad.
 */
package ixdenix.gameSoundFXPad.android;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;

public class LoadScreen extends SoundScreen {
	//data
	public static String id = "p6OWRaYEoFtdHp";
	//ui
	private Table _container;
	private TextField _textField;
	private TextField _textFieldPad;
	private PagedScrollPane _scroll;
	private Dialog _notSupportedDialog;	
	
	//--------------------------------------------------------------------//	
	public static LoadScreen getScreen(){
		LoadScreen screen = new LoadScreen();
		screen.init();
		return screen;
	}
	
	public void init(){
		_container = new Table();
		_scroll = new PagedScrollPane();
		
		initDialog();
		initMain();
		initListener();
	}
	//--------------------------------------------------------------------//	
	//--------------------------------------------------------------------//	
	@Override
	public void show() {
		Gdx.gl.glClearColor(0.96f, 0.96f, 0.941f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// The stage receives input, and catching the back key keeps Android from handling it
		// directly.
		Gdx.input.setInputProcessor(_stage);	
		Gdx.input.setCatchBackKey(true);	
		// Each show rebuilds the pages and writes SystemManager's current pad index into the pad
		// field, so the field shows the index held at that moment.
		SystemManager.getInstance().reset();
		SystemManager.getInstance().generatePage();
		SystemManager.getInstance().populatePages();
		int index = SystemManager.getInstance().getPadIndex();
		_textFieldPad.setText(String.valueOf(index));
		// The banner is shown only when hidden, and the call runs on the Android UI thread, where
		// view changes must happen.
		if(AndroidLauncher.isBannerVisible == false){
			Runnable adRun = new Runnable() {
				public void run() {
					AndroidLauncher.showBanner();
				}
			};
			Director.getActivity().runOnUiThread(adRun);
		}
	}
	
	//--------------------------------------------------------------------//
	//--------------------------------------------------------------------//
	//protected
	protected void initDialog() {
		Skin dialogSkin = new Skin();
		Label.LabelStyle labelStyle = new Label.LabelStyle();
		labelStyle.font = _bitmapFont;
		
		dialogSkin.add("window", AssetHelper.getInstance().getTexture("window.png"));
		dialogSkin.add("button", AssetHelper.getInstance().getTexture("button.png"));
		
		Window.WindowStyle wStyle = new Window.WindowStyle();
		Drawable btn = dialogSkin.getDrawable("button");
		TextButton.TextButtonStyle bStyle = new TextButton.TextButtonStyle(btn, btn, btn, _bitmapFont);	
		Label confirmLabel = new Label("Supported file types are \n.wav and .aiff", labelStyle);
		
		wStyle.titleFont = _bitmapFont;
		wStyle.background = dialogSkin.getDrawable("window");
		
		// The handler ignores the result, so OK only closes the dialog.
		_notSupportedDialog = new Dialog("", wStyle) {
			protected void result(Object object) {					
				if( object.toString() == "y"){
				} 					
			}
		};
		
		_notSupportedDialog.text(confirmLabel);
		_notSupportedDialog.button("OK", "y", bStyle);
		
		// Padding 10 gives 10 on each side of the text and 30 under the button row.
		_notSupportedDialog.getContentTable().padLeft(PadScreen.getDialogPadding());
		_notSupportedDialog.getContentTable().padRight(PadScreen.getDialogPadding());
		_notSupportedDialog.getButtonTable().padBottom(PadScreen.getDialogPadding() * 3);
	}
	
	protected void initMain(){
		super.initUI();
		Vector2 center = Director.getInstance().getCenter();
		Vector2 winSize = Director.getInstance().getWinSize();
		AssetHelper ah = AssetHelper.getInstance();
		// These sizes, passed through M.getScaled, drive every position below; the actors
		// themselves come from the UI factories.
		float tWidth = M.getScaled(ah.getTexture("textFieldLoad.png").getWidth());
		float tHeight = M.getScaled(ah.getTexture("textFieldLoad.png").getHeight());
		float tmWidth = M.getScaled(ah.getTexture("textFieldMain.png").getWidth());
		float tmHeight = M.getScaled(ah.getTexture("textFieldMain.png").getHeight());
		float aWidth = M.getScaled(ah.getTexture("leftArrow.png").getWidth());
		float aHeight = M.getScaled(ah.getTexture("leftArrow.png").getHeight());
		float menuHeight = M.getScaled(ah.getTexture("waveMenu.png").getHeight());
		float bWidth = M.getScaled(ah.getTexture("buttonLoadAssign.png").getWidth());
		float bHeight = M.getScaled(ah.getTexture("buttonLoadAssign.png").getHeight());

		// empty tab
		Button filter = _buttons.get("filter");
		Button effect = _buttons.get("effect");
		Button eq = _buttons.get("eq");
		float filterX = filter.getX();
		float filterY = filter.getY();
		// Positions are read before the old tabs are removed; the blank tabs replace them on the
		// stage and under the same keys, so later lookups under filter, effect or eq return the
		// blank buttons.
		float effectX = effect.getX();
		float effectY = effect.getY();
		float eqX = eq.getX();
		float eqY = eq.getY();
		_buttons.get("filter").remove();
		_buttons.get("effect").remove();
		_buttons.get("eq").remove();
		Button empty1 = UI.ButtonFactory.getButton("tabEmpty.png");
		Button empty2 = UI.ButtonFactory.getButton("tabEmpty.png");
		Button empty3 = UI.ButtonFactory.getButton("tabEmpty.png");
		empty1.setPosition(filterX, filterY);
		empty2.setPosition(effectX, effectY);
		empty3.setPosition(eqX, eqY);
		_buttons.put("filter", empty1);
		_buttons.put("effect", empty2);
		_buttons.put("eq", empty3);
		_stage.addActor(empty1);
		_stage.addActor(empty2);
		_stage.addActor(empty3);
		
		//button 
		Button loadButton = UI.ButtonFactory.getButton("buttonLoadAssign.png");
		Button leftArrowPad = UI.ButtonFactory.getButton("leftArrow.png", "leftArrow.pressed.png", "leftArrow.pressed.png");
		Button rightArrowPad = UI.ButtonFactory.getButton("rightArrow.png", "rightArrow.pressed.png", "rightArrow.pressed.png");
		// The listeners find these buttons only through these keys.
		_buttons.put("load", loadButton);
		_buttons.put("leftArrowPad", leftArrowPad);
		_buttons.put("rightArrowPad", rightArrowPad);
		
		//text menu
		_textField = UI.TextFactory.getTextField(_bitmapFont, "textFieldLoad.png", "");
		_textFieldPad = UI.TextFactory.getTextField(PadScreen.getTextFieldFontMain(), "textFieldMain.png", "");
		
		_textField.setWidth(tWidth);
		_textField.setAlignment(Align.center);
		_textFieldPad.setWidth(tmWidth);
		_textFieldPad.setAlignment(Align.center);
		
		// Only the name field is handed to SystemManager; the pad field is updated by this screen
		// alone.
		SystemManager.getInstance().setTextField(_textField);
		
		// The name field ends at the screen centre, LOAD starts half a button width to its right,
		// and loadY centres LOAD on the field: centre 640, field 400 by 60 at textY 540, button
		// 200 by 50 gives textX 240, loadX 740, loadY 545.
		float textX = center.x - tWidth;
		float textY = winSize.y - (menuHeight * 1.5f) - tHeight;
		float loadX = center.x + (bWidth * 0.5f);
		float loadY = (tHeight * 0.5f) + textY - (bHeight * 0.5f);
		// The arrow group starts half a button width past the right edge of LOAD, and each piece
		// is vertically centred on the one before it. Example: loadX 740, button 200 wide, arrow
		// 50 wide, padding 10 and pad field 80 give leftArrowX 1040, textPadX 1100, rightArrowX
		// 1190.
		float leftArrowX = loadX + 1.5f * bWidth;
		float leftArrowY = loadY + 0.5f * bHeight - aHeight * 0.5f;
		float textPadX = leftArrowX + aWidth + PadScreen.getPadding();
		float textPadY = leftArrowY + 0.5f * aHeight - 0.5f * tmHeight;
		float rightArrowX = textPadX + tmWidth + PadScreen.getPadding();
		float rightArrowY = leftArrowY;
		
		SystemManager.getInstance().setPagedScroll(_scroll);
		_scroll.setSize(winSize.x, tHeight * 5f);
		
		_container.add(_scroll);
		_container.setSize(winSize.x, tHeight * 5f);
		// The list sits half a menu height below the name field and spans the full width and five
		// field heights.
		StageUtils.add(_stage, _container, 0f, textY - (menuHeight * 0.5f) - (tHeight * 5f));

		StageUtils.add(_stage, _textField, textX, textY);
		StageUtils.add(_stage, loadButton, loadX, loadY);
		StageUtils.add(_stage, leftArrowPad, leftArrowX, leftArrowY);
		StageUtils.add(_stage, _textFieldPad, textPadX, textPadY);
		StageUtils.add(_stage, rightArrowPad, rightArrowX, rightArrowY);		
	}
	
	protected void initListener(){
		_buttons.get("load").addListener(
				new ClickListener() {
					public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
						// The pad index is read at press time, so it follows the latest arrow
						// press.
						int index = SystemManager.getInstance().getPadIndex();
						FileHandle file = SystemManager.getInstance().getSelectedFile();
						// Until a file is picked, LOAD does nothing.
						if(file == null) return false;
						// The check is exact and case sensitive: drum.wav or drum.aiff is
						// accepted, while drum.WAV or drum.aif shows the dialog.
						if(file.extension().equals("wav") || file.extension().equals("aiff")){
							// For pad 3 both calls get the key file_3 and the file's absolute
							// path, with setSoundFile called before sendSymbol.
							PDManager.getInstance().setSoundFile("file_" + String.valueOf(index), file.file().getAbsolutePath());
							PDManager.getInstance().sendSymbol("file_" + String.valueOf(index), file.file().getAbsolutePath());
							// The banner is hidden only if visible, again on the Android UI
							// thread.
							if(AndroidLauncher.isBannerVisible){
								Runnable adRun = new Runnable() {
									public void run() {
										AndroidLauncher.hideBanner();
									}
								};
								Director.getActivity().runOnUiThread(adRun);
							}
							// Director is asked for PREV and then for "Pad", in that order.
							Director.getInstance().changeScreen(Director.PREV);
							Director.getInstance().changeScreen("Pad");
						} else {
							_notSupportedDialog.show(_stage);
						}
						return false;
					}
				});
		
		_buttons.get("leftArrowPad").addListener(
				new ClickListener() {
					public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
						// The index comes from SystemManager, not from the editable field text.
						int index = SystemManager.getInstance().getPadIndex();
						// The left arrow stops at 1: from 2 it goes to 1, and at 1 nothing changes
						// and assignPad is not called.
						if( index > 1 ){
							index--;
							_textFieldPad.setText(String.valueOf(index));
							SystemManager.getInstance().assignPad(index);
						}
						return false;
					}
				});
		
		_buttons.get("rightArrowPad").addListener(
				new ClickListener() {
					public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
						int index = SystemManager.getInstance().getPadIndex();
						// The right arrow stops at 16, so a press at 16 leaves both the index and
						// the field unchanged.
						if( index < 16 ){
							index++;
							_textFieldPad.setText(String.valueOf(index));
							SystemManager.getInstance().assignPad(index);
						}
						// Returning false leaves the touch unclaimed, so the change happens on
						// press.
						return false;
					}
				});
	}
}
