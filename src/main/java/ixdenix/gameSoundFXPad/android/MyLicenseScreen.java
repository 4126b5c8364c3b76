/*
 * Shows the text of a local LICENSE file in a scrollable label above a Back button, on a scene2d
 * stage. getScreen builds the screen and calls init, which takes the shared font and creates the
 * stage before initMain lays out the widgets, so init must run before show or render. Both the
 * Back button and the device back key ask Director for the "Save" screen. hide disposes the stage,
 * so this instance's stage is not usable afterwards.
 */
package ixdenix.gameSoundFXPad.android;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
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
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.io.File;

public class MyLicenseScreen implements Screen
{
	private BitmapFont _bitmapFont;
	private Stage _stage;
	private float _width, _height;

	public static MyLicenseScreen getScreen()
	{
		MyLicenseScreen screen = new MyLicenseScreen();
		screen.init();

		return screen;
	}

	public MyLicenseScreen()
	{
	}

	public void init()
	{
		_bitmapFont = PadScreen.getBitmapFont();
		_stage = new Stage(){
			@Override
			public boolean keyDown(int keyCode)
			{
				if (keyCode == Input.Keys.BACK)
				{
					Director.getInstance().changeScreen("Save");
				}
				
				// Returning false leaves the key event unhandled, even for BACK.
				return false;
			}
		};
		
		initMain();
	}
	
	@Override
	public void show()
	{
		Gdx.gl.glClearColor(0.96f, 0.96f, 0.941f, 1.0f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		Gdx.input.setInputProcessor(_stage);
		// Catching the back key stops Android from acting on it, so keyDown above receives it.
		Gdx.input.setCatchBackKey(true);
	}

	@Override
	public void dispose()
	{
		_stage.dispose();
	}

	@Override
	public void render(float delta)
	{
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		_stage.act(delta);
		_stage.draw();
	}

	@Override
	public void resize(int width, int height)
	{
		_width = width;
		_height = height;
		
		Gdx.gl.glViewport(0, 0, width, height);
	}

	@Override
	public void pause()
	{
	}

	@Override
	public void resume()
	{
	}

	@Override
	public void hide()
	{
		this.dispose();
	}
	
	private void initMain()
	{
		String path = "notImage" + File.separator + "LICENSE";
		FileHandle file = Gdx.files.local(path);
		// FileHandle.readString throws if the file cannot be read from local storage.
		String license = file.readString();
		
		Table container = new Table();
		Table table = new Table();
		Label.LabelStyle labelStyle = new Label.LabelStyle();
		labelStyle.font = _bitmapFont;
		
		Label labelLicense = new Label(license, labelStyle);
		
		TextButtonStyle buttonStyle = new TextButtonStyle();
		buttonStyle.font = _bitmapFont;
		
		TextButton backButton = new TextButton("Back", buttonStyle);
		ScrollPane scroll = new ScrollPane(table);
		float pad = SoundScreen.getPadding();
		
		backButton.addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				Director.getInstance().changeScreen("Save");
				return false;
			}
		});
		
		labelLicense.setAlignment(Align.center);
		
		table.add(labelLicense).fillX().padBottom(pad);
		table.row();

		// Scrolling and overscroll are allowed only vertically, so long lines widen the label
		// instead of scrolling sideways.
		scroll.setScrollingDisabled(true, false);
		scroll.setOverscroll(false, true);
		
		container.setFillParent(true);
		container.add(scroll);
		// The Back button row reuses the padding value that spaces the label.
		container.row().space(pad).padBottom(pad);
		container.add(backButton).fillX();
		
		_stage.addActor(container);
	}
}
