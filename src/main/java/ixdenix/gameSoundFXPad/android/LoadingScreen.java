/*
 * Shows a logo and progress bar while encrypted assets are decrypted and loaded, then prepares
 * local files and moves on to the pad screen. init loads only the three splash images at once,
 * using a password built from screen ids; show then replaces the password with one read from
 * synth.pd and starts the full load. render drives the bar first from decryption progress, then
 * from loading progress, and calls gotoTopMenu when loading reports done.
 */
package ixdenix.gameSoundFXPad.android;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.io.File;

public class LoadingScreen implements Screen {
	// data
	private float _barWidth = 0;
	private float _barHeight = 0;
	// ui
	private SpriteBatch _batch;
	private OrthographicCamera _camera;
	private Sprite _frame;
	private Sprite _bar;
	private Sprite _logo;

	// --------------------------------------------------------------------//
	public static LoadingScreen getScreen() {
		LoadingScreen screen = new LoadingScreen();
		screen.init();
		return screen;
	}

	public void init() {
		// asset decryption password is built from the screen classes' ids
		Encrypt.getInstance().setPass(AssignScreen.id + EffectScreen.id
				+ EQScreen.id + FilterScreen.id + LicenseScreen.id + LoadScreen.id);
		// local fileHandle
		FileHandle temp = Gdx.files.local("temp");
		// The local temp directory is created before any decryption call.
		if (temp.exists() == false) {
			temp.mkdirs();
		}
		// add encrypted files.
		AssetHelper.getInstance().decryptAndQueueFile("logo.png");
		AssetHelper.getInstance().decryptAndQueueFile("loadingBar.bar.png");
		AssetHelper.getInstance().decryptAndQueueFile("loadingBar.frame.png");
		// load assets
		AssetHelper.getInstance().finishLoading();
		// get assets and arrange positions
		_logo = AssetHelper.getInstance().getSprite("logo.png");
		_frame = AssetHelper.getInstance().getSprite("loadingBar.frame.png");
		_bar = AssetHelper.getInstance().getSprite("loadingBar.bar.png");

		float logoW = _logo.getWidth();
		float logoH = _logo.getHeight();
		// The camera is centred on the origin, so this centres the logo on screen.
		_logo.setPosition(-logoW * 0.5f, -logoH * 0.5f);

		_barWidth = _bar.getWidth();
		_barHeight = _bar.getHeight();
		float frameW = _frame.getWidth();
		float frameH = _frame.getHeight();
		// The frame's top sits one frame height below the logo's bottom, and the bar is centred on
		// the frame's middle: logo 200 tall and frame 20 tall give y 100 and h 40, so the frame
		// spans -140 to -120 under the logo's bottom at -100, with its middle at -130.
		float y = logoH * 0.5f;
		float w = frameW * 0.5f;
		float h = frameH * 2;
		_frame.setPosition(-w, -(h + y));
		_bar.setPosition(-_barWidth * 0.5f, -(h + y) + (frameH * 0.5f)
				- (_barHeight * 0.5f));

		_batch = new SpriteBatch();
		_camera = new OrthographicCamera(Gdx.graphics.getWidth(),
				Gdx.graphics.getHeight());
	}

	// --------------------------------------------------------------------//
	// --------------------------------------------------------------------//
	// override
	@Override
	public void dispose() {
		// Only the batch is released, and hide calls this.
		_batch.dispose();
	}

	@Override
	public void show() {
		Gdx.gl.glClearColor(0.87f, 0.8235f, 0.80784f, 1.0f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		_batch.setProjectionMatrix(_camera.combined);
		_batch.begin();
		_logo.draw(_batch);
		_frame.draw(_batch);
		_batch.end();
		// The bar starts at zero width before any loading runs.
		_bar.setSize(0, _barHeight);
		// The password is replaced before loadAll; PDManager's decrypt and init run after loadAll.
		prepareLoading();
		AssetHelper.getInstance().loadAll();
		PDManager.getInstance().decrypt();
		PDManager.getInstance().init();
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		_batch.setProjectionMatrix(_camera.combined);
		_batch.begin();
		_logo.draw(_batch);
		_frame.draw(_batch);
		_bar.draw(_batch);
		_batch.end();

		float percent;
		// Until updateDecryption returns true, the bar shows decryption progress; after that it
		// shows loading progress, and update returning true triggers gotoTopMenu.
		if (AssetHelper.getInstance().updateDecryption() == true) {
			percent = AssetHelper.getInstance().progress();
			if (AssetHelper.getInstance().update() == true) {
				gotoTopMenu();
			}
		} else {
			percent = AssetHelper.getInstance().progressDecryption();
		}

		// The bar's left edge stays fixed, so it grows rightward: a percent of 0.25 on a bar 400
		// wide gives a width of 100.
		_bar.setSize(_barWidth * percent, _barHeight);
	}

	@Override
	public void resize(int width, int height) {
		// Only the GL viewport changes; the camera keeps its first size.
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
		dispose();
	}

	// --------------------------------------------------------------------//
	// --------------------------------------------------------------------//
	// private
	
	//gets pass for pd encryption
	private void prepareLoading() {
		// Decrypts the bundled pd/synth.pd and reads back local temp/synth.pd, whose text becomes
		// the new password; readString throws if decryptAndMove did not write that file.
		FileHandle file = Gdx.files.internal("pd" + File.separator + "synth.pd");
		AssetHelper.getInstance().decryptAndMove(file);
		FileHandle pdHandle = Gdx.files.local("temp" + File.separator + "synth.pd");
		String synth = pdHandle.readString();
		Encrypt.getInstance().setPass(synth);
	}

	private void gotoTopMenu() {		
		// local dir
		FileHandle temp = Gdx.files.local("temp");
		// notImage 
		FileHandle notImage = Gdx.files.local("notImage");		
		FileHandle[] rootList = Gdx.files.internal("notImage").list();
		
		// Bundled notImage files are copied only when the local notImage directory is missing, so
		// an existing directory is never refreshed.
		if(notImage.exists() == false)
		{
			notImage.mkdirs();
			int len = rootList.length ;
			for ( int i = 0 ; i < len ; i++ )
		    {
				rootList[i].copyTo(notImage);
		    }	
		}
		
		FileHandle[] sampleFiles = Gdx.files.internal("samples").list();
		FileHandle dir = Gdx.files.external("GameSoundFX" + File.separator + "samples");
		if(dir.exists() == false){
			dir.mkdirs();		
		}	
		// Samples are copied to external storage on every call, overwriting files with the same
		// name.
		int len = sampleFiles.length ;
		for ( int i = 0 ; i < len ; i++ )
	    {
			sampleFiles[i].copyTo(dir);
	    }		
		AssetHelper.getInstance().decryptFonts();
		Director.getInstance().loadScreens();
		Director.getInstance().changeScreen("Pad");
		// The temp directory is deleted only after fonts, screens and the screen change have run.
		AssetHelper.getInstance().deleteTempDir();
	}
}
