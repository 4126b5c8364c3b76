/*
 * Shows the license texts of libGDX, libpd and the Unity Ads SDK, read from files under notImage
 * in local storage, as one vertically scrolling column with a Back button below it. getScreen
 * builds the instance and calls init, which creates the Stage and fills it; show then makes that
 * Stage the input processor. The Back button and the device back key both ask Director to switch
 * to the "Save" screen, and hide disposes the Stage.
 */
package ixdenix.gameSoundFXPad.android;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import java.io.File;

public class LicenseScreen implements Screen{

	private Stage _stage;
	private BitmapFont _bitmapFont;
	private float _width;
	private float _height;
	public static String id = "S59t2iwSZPelg8-";

	/**
	 * Returns an instance ready to show; an instance built any other way needs an explicit init
	 * call, because _stage is created there.
	 */
	public static LicenseScreen getScreen(){
		LicenseScreen screen = new LicenseScreen();
		screen.init();
		
		return screen;
	}
	
	public void init(){
		_bitmapFont = PadScreen.getBitmapFont();
		_stage = new Stage(){
			@Override
			public boolean keyDown(int keycode){
				if(keycode == Keys.BACK){
					Director.getInstance().changeScreen("Save");
				}
				
				// Returning false reports the key as not handled.
				return false;
			}
		};
		
		initMain();
	}
	
	@Override
	public void show(){
		// Sets the light clear colour that render keeps reusing when it clears each frame.
		Gdx.gl.glClearColor(0.960f,  0.960f,  0.941f, 1.0f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        
		Gdx.input.setInputProcessor(_stage);
		// Catching the back key makes Android deliver it to the stage rather than leaving the app.
		Gdx.input.setCatchBackKey(true);
	}
	
	@Override
	public void dispose(){
		_stage.dispose();
	}
	
	@Override
	public void render(float delta){
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		_stage.act(delta);
		_stage.draw();
	}
	
	@Override
	public void resize(int width, int height){
		_width = width;
		_height = height;
		
		Gdx.gl.glViewport(0, 0, width, height);
	}
	
	@Override
	public void pause(){
		
	}
	
	@Override
	public void resume(){
		
	}
	
	@Override
	public void hide(){
		// Leaving the screen disposes its Stage.
		dispose();
	}

	private void initMain(){
		// Gdx.files.local resolves these paths in the app's local storage; readString throws if a
		// file is absent, so all three files must exist before the screen is built.
		final FileHandle LIBPD = Gdx.files.local("notImage" + File.separator + "LICENSE.libpd");
		final FileHandle LIBGDX = Gdx.files.local("notImage" + File.separator + "LICENSE.libgdx");
		final FileHandle UNITY = Gdx.files.local("notImage" + File.separator + "LICENSE.unityAdsSDK");
		final String LIBPD_STRING = LIBPD.readString();
		final String LIBGDX_STRING = LIBGDX.readString();
		final String UNITY_STRING = UNITY.readString();
		Table container = new Table();
		Table table = new Table();
		Label.LabelStyle labelStyle = new Label.LabelStyle();
		
		labelStyle.font = _bitmapFont;
		
		Label textLabel = new Label("Game Sound FX Pad Lite is built using third-party open source software:", labelStyle);
		Label borderTop = new Label("------------------------------------------------------------", labelStyle);
		Label headerGDX = new Label("libGDX:", labelStyle);
		Label labelGDX = new Label(LIBGDX_STRING, labelStyle);
		Label borderBottom = new Label("------------------------------------------------------------", labelStyle);
		Label headerPD = new Label("libpd:", labelStyle);
		Label labelPD = new Label(LIBPD_STRING, labelStyle);
		Label borderUnity = new Label("------------------------------------------------------------", labelStyle);
		Label headerUnity = new Label("Unity Ads SDK:", labelStyle);
		Label labelUnity = new Label(UNITY_STRING, labelStyle);
		TextButton.TextButtonStyle buttonStyle = new TextButton.TextButtonStyle();
		buttonStyle.font = _bitmapFont;
		TextButton backButton = new TextButton("Back", buttonStyle);
		ScrollPane scroll = new ScrollPane(table);
		// One padding value from SoundScreen spaces every row and the Back button.
		final float PAD = SoundScreen.getPadding();
		
		backButton.addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button){
				Director.getInstance().changeScreen("Save");
				
				// The screen switch happens on press; returning false means this listener gets no
				// touchUp for that touch.
				return false;
			}
		});
		
		//textLabel
		textLabel.setAlignment(Align.left);
		table.add(textLabel).fillX().padBottom(PAD);
		table.row();
		
		//border
		borderTop.setAlignment(Align.left);
		table.add(borderTop).fillX().padBottom(PAD);
		table.row();
		
		//libgdx label
		headerGDX.setAlignment(Align.left);
		table.add(headerGDX).fillX().padBottom(PAD);
		table.row();
		// License bodies are centred while headers and borders sit at the left.
		labelGDX.setAlignment(Align.center);
		table.add(labelGDX).fillX().padBottom(PAD);
		table.row();
		
		//border
		borderBottom.setAlignment(Align.left);
		table.add(borderBottom).fillX().padBottom(PAD);
		table.row();
		
		//libpd label
		headerPD.setAlignment(Align.left);
		table.add(headerPD).fillX().padBottom(PAD);
		table.row();
		labelPD.setAlignment(Align.center);
		table.add(labelPD).fillX().padBottom(PAD);
		table.row();
		
		//border
		borderUnity.setAlignment(Align.left);
		table.add(borderUnity).fillX().padBottom(PAD);
		table.row();
		
		//unity label
		headerUnity.setAlignment(Align.left);
		table.add(headerUnity).fillX().padBottom(PAD);
		table.row();
		labelUnity.setAlignment(Align.center);
		// The last cell gets no row() call because nothing follows it.
		table.add(labelUnity).fillX().padBottom(PAD);
		
		// Only vertical scrolling and vertical overscroll are allowed, so long license text moves
		// up and down only.
		scroll.setScrollingDisabled(true, false);
		scroll.setOverscroll(false, true);
		
		//Add actors
		container.setFillParent(true);
		// container fills the stage and stacks the scroll pane above the Back button; the spacing
		// and bottom padding apply to the button's row.
		container.add(scroll);
		container.row().space(PAD).padBottom(PAD);
		container.add(backButton).fillX();
		
		_stage.addActor(container);
	}
}
