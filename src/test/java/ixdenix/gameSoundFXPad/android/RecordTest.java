/*
 * Checks recording from the Pad screen: rec sends save_file with a new wav path in GameSoundFX and
 * then record_start; either recStop or the timer's limit task sends record_stop, and a dialog
 * tells where the file went.
 */
package ixdenix.gameSoundFXPad.android;

import static org.junit.Assert.*;

import android.os.Environment;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;

import java.io.File;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class RecordTest extends AppTest {
	@Test
	public void recordsToAWavFileUntilStoppedOrTheLimit() {
		PadPlayScreen pad = screen(Director.PAD);
		touch(pad._buttons.get("rec"));
		// The first line Pd gets is "save_file " and the path, which is cut out and opened as a
		// File.
		File file = new File(pd.get(0).substring("save_file ".length()));
		assertEquals(new File(Environment.getExternalStorageDirectory(), "GameSoundFX"), file.getParentFile());
		assertTrue(file.getName().startsWith("GameSoundFXPad-") && file.getName().endsWith(".wav") && file.exists());
		assertEquals("record_start bang", pd.get(1));
		assertTrue(pad._buttons.get("rec").isChecked());

		touch(pad._buttons.get("recStop"));
		waitForPd("record_stop bang");
		assertNotNull(find(pad._stage, "Saved at \nGameSoundFX/"));
		answer(pad._stage, "OK");

		// the time limit: its dialog comes first, its OK shows where the file went
		touch(pad._buttons.get("rec"));
		// Instead of waiting out the limit, the first task scheduled on the screen's timer is
		// taken by reflection and run on the render thread.
		Array<Timer.Task> tasks = ReflectionHelpers.getField(pad._timer, "tasks");
		gl(() -> {
			tasks.first().run();
			return null;
		});
		waitForPd("record_stop bang");
		assertFalse(pad._buttons.get("rec").isChecked());
		assertNotNull(find(pad._stage, "2 minutes of"));
		// At the limit the Saved-at dialog only comes after the limit dialog's OK.
		assertNull(find(pad._stage, "Saved at"));
		answer(pad._stage, "OK");
		assertNotNull(find(pad._stage, "Saved at"));
	}
}
