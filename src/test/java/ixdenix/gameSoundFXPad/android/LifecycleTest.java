/*
 * Checks the app against Android's lifecycle and its debug helpers: the back key's quit dialog on
 * two screens, audio stopping and starting as the activity pauses and resumes, and the Log, Time
 * and Director debug calls.
 */
package ixdenix.gameSoundFXPad.android;

import static org.junit.Assert.*;

import android.os.Environment;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import standin.Host;

public class LifecycleTest extends AppTest {
	@Test
	public void backKeyAsksBeforeQuitting() {
		PadPlayScreen pad = screen(Director.PAD);
		// On the Pad screen the back key only asks; No keeps the activity running, while on the
		// Seq screen Yes ends it.
		back();
		assertNotNull(find(pad._stage, "Quit app?"));
		answer(pad._stage, "No");
		assertFalse(host.activity.isFinishing());
		touch(pad._buttons.get("seq"));
		SeqScreen seq = screen(Director.SEQ);
		back();
		answer(seq._stage, "Yes");
		Host.waitUntil("the app to end", 3000, () -> host.activity.isFinishing());
	}

	@Test
	public void audioStopsAndStartsWithTheActivity() {
		// Pausing the activity turns Pd's audio off and resuming turns it on, and the Pad screen
		// is still shown afterwards.
		host.controller.pause();
		waitForPd("audio off");
		assertFalse(PDManager.getInstance().isRunning());
		host.controller.resume();
		waitForPd("audio on");
		assertTrue(PDManager.getInstance().isRunning());
		assertEquals(Director.PAD, current());
	}

	@Test
	public void debugHelpers() throws Exception {
		Log.debugInit();
		Log.write("level ");
		Log.writeLine("1");
		Log.close();
		File dir = new File(Environment.getExternalStorageDirectory(), "GameSoundFX");
		// write and writeLine append to debug.log in GameSoundFX, and only writeLine ends the
		// line.
		assertEquals("level 1\n", new String(Files.readAllBytes(new File(dir, "debug.log").toPath())));
		Log.createFile("pad one");
		// createFile turns the space in the name into an underscore and leaves an empty file.
		assertEquals(0, new File(dir, "pad_one.log").length());
		assertTrue(new File(dir, "pad_one.log").exists());

		Time.start();
		Thread.sleep(50);
		Time.stop();
		// Time is in seconds, so a 50 ms sleep reads at least 0.05; str gives the same number as
		// text.
		assertTrue(Time.getTime() >= 0.05 && Time.getTime() < 5);
		assertEquals(String.valueOf(Time.getTime()), Time.str());

		PadPlayScreen pad = screen(Director.PAD);
		// The debug drawing runs on the render thread through gl; the test only checks that these
		// calls throw nothing.
		gl(() -> {
			Director.getInstance().setStage(pad._stage);
			Director.getInstance().drawDebugInfo();
			Director.getInstance().drawDebugString("debug");
			return null;
		});
	}
}
