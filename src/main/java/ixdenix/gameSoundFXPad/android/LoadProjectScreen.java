/*
 * Builds the screen for picking and opening a saved project: a name field, a paged scroll list and
 * a LOAD button under the header from SoundScreen.initUI, with the filter, effect and eq tabs
 * replaced by blank tabs. init builds the two message dialogs, then the layout, then the LOAD
 * listener, which needs the "load" button that the layout step registers. SystemManager holds the
 * text field and scroll pane handed to it here, and each show rebuilds the project pages through
 * it.
 */
package ixdenix.gameSoundFXPad.android;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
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

public class LoadProjectScreen extends SoundScreen {
	// ui
	private Table _container;
	private TextField _textField;
	private PagedScrollPane _scroll;
	protected Dialog _notGSFileDialog;
	protected Dialog _loadedDialog;

	// ---------------------------------------------------------------------//
	public static LoadProjectScreen getScreen() {
		LoadProjectScreen screen = new LoadProjectScreen();
		screen.init();
		return screen;
	}

	public void init() {
		_container = new Table();
		_scroll = new PagedScrollPane();
		// FileManager gets this screen's stage and font before any dialog or layout is built.
		FileManager.getInstance().init(_stage, _bitmapFont);
		
		initDialog();
		initMain();
		initListener();
	}

	// ---------------------------------------------------------------------//
	// ---------------------------------------------------------------------//
	// override

	@Override
	public void show() {
		Gdx.gl.glClearColor(0.96f, 0.96f, 0.941f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		Gdx.input.setInputProcessor(_stage);
		Gdx.input.setCatchBackKey(true);
		// These three SystemManager calls run in this order on every show, so the page list is
		// rebuilt each time the screen appears.
		SystemManager.getInstance().resetProject();
		SystemManager.getInstance().generateProjectPage();
		SystemManager.getInstance().populateProjectPages();
		// The banner is requested only when not already visible, and the call is posted to the
		// Android UI thread because views may only be changed there.
		if (AndroidLauncher.isBannerVisible == false) {
			Runnable adRun = new Runnable() {
				public void run() {
					AndroidLauncher.showBanner();
				}
			};
			Director.getActivity().runOnUiThread(adRun);
		}
	}

	// ---------------------------------------------------------------------//
	// ---------------------------------------------------------------------//
	// protected
	protected void initDialog() {
		// Both dialogs share one window style and one button style built from window.png and
		// button.png; labels use PadScreen's font while buttons use this screen's font.
		Skin dialogSkin = new Skin();
		float dialogPadding = PadScreen.getDialogPadding(); 
		Label.LabelStyle labelStyle = new Label.LabelStyle();
		labelStyle.font = PadScreen.getBitmapFont();

		dialogSkin.add("window", AssetHelper.getInstance().getTexture("window.png"));
		dialogSkin.add("button", AssetHelper.getInstance().getTexture("button.png"));

		Window.WindowStyle wStyle = new Window.WindowStyle();
		Drawable btn = dialogSkin.getDrawable("button");
		TextButton.TextButtonStyle bStyle = new TextButton.TextButtonStyle(btn, btn, btn, _bitmapFont);
		Label confirmLabel = new Label("It is not \na Game Sound FX\nproject file.", labelStyle);
		
		wStyle.titleFont = _bitmapFont;
		wStyle.background = dialogSkin.getDrawable("window");

		// Not GS File
		_notGSFileDialog = new Dialog("", wStyle) {
			// The handler does nothing with the result, so pressing OK only closes the dialog.
			protected void result(Object object) {
				if (object.toString() == "y") {
				}
			}
		};

		_notGSFileDialog.text(confirmLabel);
		_notGSFileDialog.button("OK", "y", bStyle);

		// Text gets dialogPadding on the left and right, and the button row three times that
		// below: padding 10 gives 10, 10 and 30.
		_notGSFileDialog.getContentTable().padLeft(dialogPadding);
		_notGSFileDialog.getContentTable().padRight(dialogPadding);
		_notGSFileDialog.getButtonTable().padBottom(dialogPadding * 3);

		// Loaded
		Label confirmLabel1 = new Label("Project has been \nsuccessfully loaded.", labelStyle);

		_loadedDialog = new Dialog("", wStyle) {
			protected void result(Object object) {
				if (object.toString() == "y") {
				}
			}
		};

		_loadedDialog.text(confirmLabel1);
		_loadedDialog.button("OK", "y", bStyle);

		_loadedDialog.getContentTable().padLeft(dialogPadding);
		_loadedDialog.getContentTable().padRight(dialogPadding);
		_loadedDialog.getButtonTable().padBottom(dialogPadding * 3);
	}
	// ---------------------------------------------------------------------//
	// ---------------------------------------------------------------------//

	protected void initMain() {
		// The filter, effect and eq buttons read below must be in _buttons after initUI; a missing
		// key makes getX throw a NullPointerException.
		super.initUI();
		Vector2 center = Director.getInstance().getCenter();
		Vector2 winSize = Director.getInstance().getWinSize();
		AssetHelper ah = AssetHelper.getInstance();
		
		Skin skin = new Skin();
		
		Texture textField = ah.getTexture("textFieldLoad.png");
		Texture btn = ah.getTexture("buttonLoadAssign.png");
		
		skin.add("textField", textField);
		skin.add("load", ah.getTexture("buttonLoadProject.png"));
		skin.add("tabEmpty", ah.getTexture("tabEmpty.png"));
		// empty tab
		Button filter = _buttons.get("filter");
		Button effect = _buttons.get("effect");
		Button eq = _buttons.get("eq");
		float filterX = filter.getX();
		float filterY = filter.getY();
		float effectX = effect.getX();
		float effectY = effect.getY();
		float eqX = eq.getX();
		float eqY = eq.getY();
		// The old tabs are detached from the stage, and blank tabs take both their positions and
		// their keys, so later lookups under filter, effect or eq return the blank buttons.
		_buttons.get("filter").remove();
		_buttons.get("effect").remove();
		_buttons.get("eq").remove();
		Button empty1 = new Button(skin.getDrawable("tabEmpty"));
		Button empty2 = new Button(skin.getDrawable("tabEmpty"));
		Button empty3 = new Button(skin.getDrawable("tabEmpty"));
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
		Button loadButton = new Button(skin.getDrawable("load"));
		_buttons.put("load", loadButton);
		
		//text menu
		Texture wave = ah.getTexture("waveMenu.png");
		TextField.TextFieldStyle textStyle = new TextField.TextFieldStyle();
		
		skin.add("waveMenu",wave);
		Drawable menu = skin.getDrawable("waveMenu");
		
		textStyle.background = skin.getDrawable("textField");
		textStyle.font = _bitmapFont;
		textStyle.fontColor = _bitmapFont.getColor();
		
		_textField = new TextField("",textStyle);
		_textField.setWidth(textField.getWidth());
		_textField.setAlignment(Align.center);
		
		SystemManager.getInstance().setProjectTextField(_textField);
		
		// The field's right edge sits on the screen centre, LOAD starts half a buttonLoadAssign
		// width to its right, and loadY centres LOAD on the field. Example: centre 640, field 400
		// by 60 at textY 540, button 200 by 50 gives textX 240, loadX 740, loadY 545.
		float textX = center.x - textField.getWidth();
		float textY = winSize.y - (menu.getMinHeight() * 1.5f) - textField.getHeight();
		float loadX = center.x + (btn.getWidth() * 0.5f);
		float loadY = (textField.getHeight() * 0.5f) + textY - (loadButton.getHeight() * 0.5f);
		
		_textField.setPosition(textX, textY);
		loadButton.setPosition(loadX,loadY);
		
		SystemManager.getInstance().setProjectPagedScroll(_scroll);
		_scroll.setSize(winSize.x, textField.getHeight() * 5f);
		
		_container.add(_scroll);
		_container.setSize(winSize.x, textField.getHeight() * 5f);
		// The list sits half a menu height below the field: window height 720, menu 80 and field
		// 60 give textY 540 and a container spanning y 200 to 500, 40 below the field.
		_container.setPosition(0f, textY - (menu.getMinHeight() * 0.5f) - (textField.getHeight() * 5f));
		
		_stage.addActor(_container);
		_stage.addActor(_textField);
		_stage.addActor(loadButton);
	}
	
	protected void initListener(){
		_buttons.get("load").addListener(
				new ClickListener() {
					public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
						final FileHandle file = SystemManager.getInstance().getProjectSelectedFile();
						// Until a file is picked, LOAD does nothing.
						if(file == null) return false;
						// The extension test is exact and case sensitive: song.gsproj goes to
						// FileManager.open, while song.GSPROJ or song.wav shows the not-a-project
						// dialog; if open returns false, no dialog appears.
						if(file.extension().equals("gsproj")){
							boolean result = FileManager.getInstance().open(file);
							if(result){
								_loadedDialog.show(_stage);
							}
						} else {
							_notGSFileDialog.show(_stage);
						}
						// Returning false leaves the touch unclaimed, so this listener gets no
						// touchUp and the action happens on press.
						return false;
					}
				});
	}
}
