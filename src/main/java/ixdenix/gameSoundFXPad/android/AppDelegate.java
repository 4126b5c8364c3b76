/*
 * Bridges libGDX's application lifecycle to the app's singletons. The constructor hands the
 * activity to Director and the PDAndroid object to PDManager, and create picks the asset size
 * class and opens the "Loading" screen. The other callbacks forward to Director, while pause and
 * resume also stop and start PDManager. dispose releases Director, AssetHelper, PDManager and
 * SystemManager in that order.
 */
package ixdenix.gameSoundFXPad.android;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;

public class AppDelegate extends ApplicationAdapter {
    public AppDelegate(AndroidLauncher activity, PDAndroid pureDataInterface) {
    	super();
    	Director.setActivity(activity);
        PDManager.getInstance().setInterface(pureDataInterface);
    }

    @Override
    public void create () {
        // Runs first because the window size, search path and scale factor must be set before the
        // loading screen loads any asset.
        setResourceSearchResolution();
        Director.getInstance().loadLoadingScreen();
        Director.getInstance().changeScreen("Loading");
    }

    @Override
    public void dispose () {
    	Director.getInstance().dispose();
    	AssetHelper.getInstance().dispose();
    	PDManager.getInstance().dispose();
    	SystemManager.getInstance().dispose();
    }

    @Override
    public void pause() {
    	Director.getInstance().pause();
    	PDManager.getInstance().stop();
    }

    @Override
    public void render () {
        Director.getInstance().render();
    }

    @Override
    public void resize (int width, int height) {
    	Director.getInstance().resize(width, height);
    }

    @Override
    public void resume() {
    	Director.getInstance().resume();
    	PDManager.getInstance().start();
    }

    /**
     * Picks the widest asset set the screen width reaches, plus a scale factor that maps that set
     * to the screen. For example, width 2000 gives "large" with 1920/2000 = 0.96, and width 720
     * gives "small" with 640/720 ≈ 0.89. Widths below 640 scale up.
     */
    private void setResourceSearchResolution() {
        int height = Gdx.graphics.getHeight();
        int width = Gdx.graphics.getWidth();
        Director.getInstance().setWinSize(width, height);
        // Textures are looked up under "temp" in local storage, where AssetHelper writes the
        // processed image files.
        AssetHelper.getInstance().setSearchPath("temp");
        if (width >= 2560) {
        	AssetHelper.getInstance().setScaleFactor(2560f / width);
        	Director.SIZE = "xlarge";
        } else if (width >= 1920) {
        	AssetHelper.getInstance().setScaleFactor(1920f / width);
        	Director.SIZE = "large";
        } else if (width >= 1280){
        	AssetHelper.getInstance().setScaleFactor(1280f / width);
        	Director.SIZE = "regular";
        } else {
        	AssetHelper.getInstance().setScaleFactor(640f / width);
        	Director.SIZE = "small";
        }
    }
}
