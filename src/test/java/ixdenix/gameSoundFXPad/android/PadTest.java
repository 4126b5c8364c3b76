/*
 * Checks the Pad screen: a touch on a pad sends keydown and keyup, loop mode turns a touch into a
 * loop toggle shown by an overlay on the pad, and the master volume slider both stores and sends
 * amplifier.
 */
package ixdenix.gameSoundFXPad.android;

import static org.junit.Assert.*;

import com.badlogic.gdx.scenes.scene2d.ui.Slider;

import org.junit.Test;

public class PadTest extends AppTest {
	@Test
	public void padsPlayAndLoop() {
		PadPlayScreen pad = screen(Director.PAD);
		touch(pad._pads[0]);
		touch(pad._pads[15]);
		// Message names are one-based: pad index 0 is _1 and index 15 is _16.
		assertEquals(java.util.Arrays.asList("keydown_1 bang", "keyup_1 bang", "keydown_16 bang", "keyup_16 bang"), pd);

		touch(pad._buttons.get("loop"));
		assertTrue(pad._buttons.get("loop").isChecked());
		pd.clear();
		touch(pad._pads[2]);
		// In loop mode the touch down sends loop_3 1.0 instead of keydown, the release still sends
		// keyup, and the loop overlay joins the stage until the pad is touched again.
		assertEquals(java.util.Arrays.asList("loop_3 1.0", "keyup_3 bang"), pd);
		assertTrue(PDManager.getInstance().getLoopingData(2));
		assertSame(pad._stage, pad._padLoops[2].getStage());
		touch(pad._pads[2]);
		waitForPd("loop_3 0.0");
		assertFalse(PDManager.getInstance().getLoopingData(2));
		assertNull(pad._padLoops[2].getStage());

		// back in play mode, a looping pad plays and its loop state flips
		touch(pad._pads[2]);
		touch(pad._buttons.get("loop"));
		pd.clear();
		touch(pad._pads[2]);
		assertEquals(java.util.Arrays.asList("keydown_3 bang", "keyup_3 bang"), pd);
		assertTrue(pad._isLooping[2]);
	}

	@Test
	public void masterVolumeSliderStoresAndSends() {
		PadPlayScreen pad = screen(Director.PAD);
		Slider slider = pad._slider;
		touch(slider);
		float half = PDManager.getInstance().getData("amplifier");
		// A touch at the slider's middle sets about half; a long drag to the left then clamps the
		// value to 0.
		assertEquals(0.5f, half, 0.05f);
		waitForPd("amplifier " + half);

		drag(slider, .5f, .5f, -1000, 0);
		assertEquals(0f, PDManager.getInstance().getData("amplifier"), 0f);
		waitForPd("amplifier 0.0");
	}
}
