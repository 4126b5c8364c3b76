// Stand-in for the phone that hosts the app (see README): under Robolectric it launches
// AndroidLauncher and plays the window system, which makes, changes and destroys the GL surface.
// Run as the app's start: mvn -q test -Dtest=Host [-Dsize=1920x1080]
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import ixdenix.gameSoundFXPad.android.AndroidLauncher;
import ixdenix.gameSoundFXPad.android.Director;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class Host {
	/** What the GL thread threw: it catches nothing, so a crash there would look like a hang. */
	public static final List<Throwable> errors = new CopyOnWriteArrayList<>();

	public ActivityController<AndroidLauncher> controller;
	public AndroidLauncher activity;
	public GLSurfaceView view;

	/** Starts the app with a surface of width x height, as the window system would. */
	public static Host launch(int width, int height) {
		Host host = new Host();
		host.open(width, height);
		return host;
	}

	private void open(int width, int height) {
		errors.clear();
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
			errors.add(e);
			e.printStackTrace();
		});
		// a new process starts on the loading screen; tests share one, so say it again
		Director.CURRENT = Director.LOADING;
		RuntimeEnvironment.setQualifiers("w" + width + "dp-h" + height + "dp-land-mdpi");
		controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
		activity = controller.get();
		view = (GLSurfaceView) ((AndroidGraphics) activity.getGraphics()).getView();
		ShadowSurfaceView.FakeSurfaceHolder holder = holder();
		for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
			callback.surfaceCreated(holder);
		}
		holder.emitSurfaceChanged(PixelFormat.RGBA_8888, width, height);
	}

	private ShadowSurfaceView.FakeSurfaceHolder holder() {
		return ((ShadowSurfaceView) Shadow.extract(view)).getFakeSurfaceHolder();
	}

	/** Waits for cond, running on the way what the app posts to the UI thread. */
	public static void waitUntil(String what, long timeoutMillis, BooleanSupplier cond) {
		long deadline = System.currentTimeMillis() + timeoutMillis;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (!errors.isEmpty()) throw new AssertionError("the app crashed", errors.get(0));
			if (cond.getAsBoolean()) return;
			if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out waiting for " + what);
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	public void waitForPadScreen() {
		waitUntil("the Pad screen", 60_000, () -> Director.CURRENT.equals(Director.PAD));
	}

	/** The user leaves the app: it pauses and disposes, the surface goes, the activity ends. */
	public void finish() {
		if (!errors.isEmpty()) return; // the GL thread is gone: nothing would answer the pause
		if (!activity.isFinishing()) activity.finish();
		controller.pause();
		waitUntil("dispose", 10_000, () -> ReflectionHelpers.getStaticField(Director.class, "_instance") == null);
		ShadowSurfaceView.FakeSurfaceHolder holder = holder();
		for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
			callback.surfaceDestroyed(holder);
		}
		controller.stop();
		controller.destroy();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void start() {
		String[] size = System.getProperty("size", "1280x720").split("x");
		Host host = launch(Integer.parseInt(size[0]), Integer.parseInt(size[1]));
		host.waitForPadScreen();
		System.out.println("reached screen: " + Director.CURRENT + " (" + Director.SIZE + " images)");
		host.finish();
	}
}
