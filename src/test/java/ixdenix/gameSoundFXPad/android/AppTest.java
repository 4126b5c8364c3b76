package ixdenix.gameSoundFXPad.android;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Host;

/**
 * Starts the app as a phone would (AndroidLauncher, 1280x720) and waits for the Pad screen; the
 * tests then use it by touch and keys and read what the Pd stand-in was sent.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected static final List<String> pd = new CopyOnWriteArrayList<>();
	protected Host host;

	@Before
	public void startApp() {
		if (!(System.out instanceof PdLines)) System.setOut(new PdLines(System.out));
		host = Host.launch(1280, 720);
		host.waitForPadScreen();
		pd.clear();
	}

	@After
	public void closeApp() {
		host.finish();
	}

	/** Keeps every line the Pd stand-in prints, without its "pd: " prefix. */
	static class PdLines extends PrintStream {
		private final StringBuilder line = new StringBuilder();

		PdLines(OutputStream out) {
			super(out, true);
		}

		@Override
		public synchronized void write(byte[] b, int off, int len) {
			super.write(b, off, len);
			for (int i = off; i < off + len; i++) {
				if (b[i] != '\n') line.append((char) b[i]);
				else {
					if (line.indexOf("pd: ") == 0) pd.add(line.substring(4));
					line.setLength(0);
				}
			}
		}
	}

	static <T> T gl(Callable<T> c) {
		CompletableFuture<T> f = new CompletableFuture<>();
		Gdx.app.postRunnable(() -> {
			try {
				f.complete(c.call());
			} catch (Throwable t) {
				f.completeExceptionally(t);
			}
		});
		try {
			return f.get(10, TimeUnit.SECONDS);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Lets the app run a few frames, so what the touches set off has happened. */
	static void frames() {
		for (int i = 0; i < 3; i++) gl(() -> null);
		Host.waitUntil("the UI thread", 1000, () -> true);
	}

	@SuppressWarnings("unchecked")
	static <T> T screen(String name) {
		return (T) gl(() -> Director.getInstance().getScreens().get(name));
	}

	/** Touches a button of the screen shown and gives the screen it leads to. */
	<T> T go(String button, String next) {
		Object shown = screen(Director.CURRENT);
		touch((shown instanceof PadScreen ? ((PadScreen) shown)._buttons : ((SoundScreen) shown)._buttons).get(button));
		assertEquals(next, current());
		return screen(next);
	}

	static String current() {
		frames();
		return Director.CURRENT;
	}

	void waitForPd(String message) {
		Host.waitUntil("Pd to get " + message, 5000, () -> pd.contains(message));
	}

	private Vector2 onScreen(Actor a, float fx, float fy) {
		return gl(() -> a.getStage().stageToScreenCoordinates(
				a.localToStageCoordinates(new Vector2(a.getWidth() * fx, a.getHeight() * fy))));
	}

	private void motion(int action, Vector2 p, long downTime) {
		MotionEvent e = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, p.x, p.y, 0);
		host.view.dispatchTouchEvent(e);
		e.recycle();
	}

	/** A finger goes down on the middle of the actor and up again. */
	void touch(Actor a) {
		Vector2 p = onScreen(a, .5f, .5f);
		long t = SystemClock.uptimeMillis();
		motion(MotionEvent.ACTION_DOWN, p, t);
		frames();
		motion(MotionEvent.ACTION_UP, p, t);
		frames();
	}

	/** A finger goes down at (fx, fy) of the actor's size, moves by (dx, dy) pixels, goes up. */
	void drag(Actor a, float fx, float fy, float dx, float dy) {
		Vector2 p = onScreen(a, fx, fy);
		long t = SystemClock.uptimeMillis();
		motion(MotionEvent.ACTION_DOWN, p, t);
		frames();
		for (int i = 1; i <= 4; i++) {
			motion(MotionEvent.ACTION_MOVE, new Vector2(p.x + dx * i / 4, p.y + dy * i / 4), t);
			frames();
		}
		motion(MotionEvent.ACTION_UP, new Vector2(p.x + dx, p.y + dy), t);
		frames();
	}

	/** The file browser's entry, paged into view with a swipe where it is on a later page. */
	Actor entry(Stage stage, PagedScrollPane scroll, String name) {
		return onPage(scroll, find(stage, name));
	}

	/** Swipes the pages one page on (and holds before letting go) until the actor shows. */
	<T extends Actor> T onPage(PagedScrollPane scroll, T a) {
		for (int i = 0; i < 5 && onScreen(a, 0, 0).x > scroll.getWidth(); i++) {
			Vector2 p = onScreen(scroll, .99f, .1f);
			long t = SystemClock.uptimeMillis();
			motion(MotionEvent.ACTION_DOWN, p, t);
			for (int step = 1; step <= 14; step++) {
				motion(MotionEvent.ACTION_MOVE, new Vector2(p.x - 200 * Math.min(step, 4), p.y), t);
				frames();
			}
			motion(MotionEvent.ACTION_UP, new Vector2(p.x - 800, p.y), t);
			Host.waitUntil("the page to settle", 3000, () -> gl(() -> scroll.getScrollX() % scroll.getWidth() == 0
					&& scroll.getVisualScrollX() == scroll.getScrollX()));
		}
		return a;
	}

	void key(KeyEvent e) {
		host.view.dispatchKeyEvent(e);
		frames();
	}

	void back() {
		key(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		key(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	/** Types text into the focused field, as a soft keyboard does. */
	void type(String text) {
		key(new KeyEvent(SystemClock.uptimeMillis(), text, 0, 0));
	}

	/** Touches the dialog's button and waits until the dialog has gone. */
	void answer(Stage stage, String button) {
		Actor pressed = find(stage, button);
		Actor dialog = gl(() -> pressed.getParent().getParent());
		touch(pressed);
		Host.waitUntil("the dialog to close", 3000, () -> gl(() -> dialog.getStage() == null));
	}

	/** The first label or text button on the stage whose text holds text, or null. */
	static Actor find(Stage stage, String text) {
		return gl(() -> find(stage.getRoot(), text));
	}

	private static Actor find(Group group, String text) {
		for (Actor a : group.getChildren()) {
			if (a instanceof Label && ((Label) a).getText().toString().contains(text)) return a;
			if (a instanceof TextButton && ((TextButton) a).getText().toString().equals(text)) return a;
			if (a instanceof Group) {
				Actor found = find((Group) a, text);
				if (found != null) return found;
			}
		}
		return null;
	}
}
