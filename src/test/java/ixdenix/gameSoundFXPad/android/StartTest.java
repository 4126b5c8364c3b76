/*
 * Checks the start: the loading bar has nearly filled, the Pad screen takes input at the regular
 * size, the Pd patch is open with its EQ table, the decoded temp folder has been removed, and
 * moveAndQueueFile makes a new temp folder.
 */
package ixdenix.gameSoundFXPad.android;

import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;

import org.junit.Test;
import org.puredata.core.PdBase;
import org.robolectric.util.ReflectionHelpers;

public class StartTest extends AppTest {
	@Test
	public void loadsEverythingAndShowsThePadScreen() {
		LoadingScreen loading = screen(Director.LOADING);
		Sprite bar = ReflectionHelpers.getField(loading, "_bar");
		float full = ReflectionHelpers.getField(loading, "_barWidth");
		assertTrue(full > 0);
		// A bar past 90 % of its full width counts as filled.
		assertTrue("the bar filled up", bar.getWidth() > 0.9f * full);

		PadPlayScreen pad = screen(Director.PAD);
		assertSame(pad._stage, gl(() -> Gdx.input.getInputProcessor()));
		assertEquals("regular", Director.SIZE);
		// the patch is open, with its EQ table
		assertEquals(0, PdBase.readArray(new float[128], 0, "EQ", 0, 128));
		assertFalse("the decoded files are gone", gl(() -> Gdx.files.local("temp").exists()));
		gl(() -> {
			AssetHelper.getInstance().moveAndQueueFile("logo.png");
			return null;
		});
		assertTrue("a moved file goes into a new temp folder", gl(() -> Gdx.files.local("temp/logo.png").exists()));
	}
}
