/*
 * Checks the sequencer screen: choosing the track with the pad arrows, setting steps, stepping the
 * tempo within its bounds, the step highlight driven by Pd's bpm_counter while playing, and
 * recording while playing.
 */
package ixdenix.gameSoundFXPad.android;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;
import org.puredata.core.PdBase;

public class SeqTest extends AppTest {
	@Test
	public void stepsTracksTempoAndPlayback() {
		SeqScreen seq = go("seq", Director.SEQ);
		// At track 1 the left arrow stays at 1; the right arrow then picks track 2.
		touch(seq._buttons.get("leftArrowPad"));
		assertEquals("1", seq._textFields.get("pad").getText());
		touch(seq._buttons.get("rightArrowPad"));
		touch(seq._pads[0]);
		touch(seq._pads[0]);
		touch(seq._pads[5]);
		// Messages are seq<step>_<track> with a one-based track, so step 5 of track 2 is "seq5_2
		// 1.0", while getPadData takes the track zero-based, as 1.
		assertEquals(Arrays.asList("seq0_2 1.0", "seq0_2 0.0", "seq5_2 1.0"), pd);
		assertEquals(1f, PDManager.getInstance().getPadData(1, 5), 0f);
		touch(seq._buttons.get("leftArrowPad"));
		// Changing track redraws each step's check from that track's data.
		assertFalse(seq._pads[5].isChecked());
		touch(seq._buttons.get("rightArrowPad"));
		assertTrue(seq._pads[5].isChecked());

		pd.clear();
		touch(seq._buttons.get("rightArrowBPM"));
		touch(seq._buttons.get("leftArrowBPM"));
		touch(seq._buttons.get("leftArrowBPM"));
		assertEquals(Arrays.asList("bpm 121.0", "bpm 120.0", "bpm 119.0"), pd);
		gl(() -> {
			// With the field set to 9 or 201, beyond the range, the arrows leave the text alone
			// and PDManager keeps 119.
			seq._textFields.get("bpm").setText("9");
			return null;
		});
		touch(seq._buttons.get("leftArrowBPM"));
		assertEquals("9", seq._textFields.get("bpm").getText());
		gl(() -> {
			seq._textFields.get("bpm").setText("201");
			return null;
		});
		touch(seq._buttons.get("rightArrowBPM"));
		assertEquals("201", seq._textFields.get("bpm").getText());
		assertEquals(119f, PDManager.getInstance().getData("bpm"), 0f);

		pd.clear();
		touch(seq._buttons.get("play"));
		assertEquals(Arrays.asList("switch_bpm 1.0"), pd);
		// bpm_counter is sent into Pd from the render thread as the patch's counter would be; the
		// screen lights that step and unlights the one before, while a step set in the track stays
		// lit.
		gl(() -> PdBase.sendFloat("bpm_counter", 3));
		assertTrue(seq._pads[3].isChecked());
		gl(() -> PdBase.sendFloat("bpm_counter", 4));
		assertTrue(seq._pads[4].isChecked());
		assertFalse(seq._pads[3].isChecked());
		gl(() -> PdBase.sendFloat("bpm_counter", 6));
		assertTrue("a set step stays lit", seq._pads[5].isChecked());

		pd.clear();
		touch(seq._buttons.get("stop"));
		assertEquals(Arrays.asList("switch_bpm 0.0", "counter_reset bang"), pd);
		// stop clears the highlight, and counter values are then ignored.
		assertFalse(seq._pads[6].isChecked());
		gl(() -> PdBase.sendFloat("bpm_counter", 8));
		assertFalse("no highlight while stopped", seq._pads[8].isChecked());

		pd.clear();
		touch(seq._buttons.get("recPlay"));
		assertTrue(pd.get(0).startsWith("save_file ") && pd.get(0).endsWith(".wav"));
		assertEquals("play_and_record bang", pd.get(1));
		touch(seq._buttons.get("recStop"));
		// recStop sends record_stop followed by the same two messages as stop.
		assertEquals(Arrays.asList("record_stop bang", "switch_bpm 0.0", "counter_reset bang"), pd.subList(2, 5));
	}
}
