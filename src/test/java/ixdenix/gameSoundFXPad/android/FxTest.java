/*
 * Checks the three effect screens reached from the Pad screen's fx button (filter, effect and EQ)
 * by touching switches and dragging knobs and sliders. Each check reads the stored value from
 * PDManager and then waits for Pd to get a line with that same value, so the screen's number and
 * the sent message must agree. The effect screen spreads its controls over pages, so onPage swipes
 * to them before they are touched.
 */
package ixdenix.gameSoundFXPad.android;

import static org.junit.Assert.*;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.utils.Array;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.puredata.core.PdBase;
import org.robolectric.util.ReflectionHelpers;

public class FxTest extends AppTest {
	@Test
	public void filterSwitchesAndKnobs() {
		FilterScreen filter = go("fx", Director.FILTER);
		Map<String, Image> knobs = ReflectionHelpers.getField(filter, "_knobs");
		touch(filter._buttons.get("on1"));
		touch(filter._buttons.get("on3"));
		touch(filter._buttons.get("on1"));
		// Each touch flips a switch and sends 1.0 or 0.0; on1 touched twice goes back to 0.0, and
		// on3 drives the band filter.
		assertEquals(Arrays.asList("switch_high_filter 1.0", "switch_band_filter 1.0", "switch_high_filter 0.0"), pd);
		assertEquals(1f, PDManager.getInstance().getData("switch_band_filter"), 0f);

		// 640 px up turns the knob 100 of 290 degrees up from 20 Hz
		drag(knobs.get("cutoff1"), .5f, .5f, 0, -640);
		float cutoff = PDManager.getInstance().getData("high_cutoff");
		// Worked: 20 + 100 / 290 * 19980 is about 6909.7 Hz, checked within 50.
		assertEquals(20 + 100f / 290 * 19980, cutoff, 50);
		waitForPd("high_cutoff " + cutoff);
		// 3000 px to the right takes q past its range, so it stops at 200, both sent and shown in
		// its field.
		drag(knobs.get("q"), .5f, .5f, 3000, 0);
		waitForPd("q_filter 200.0");
		assertEquals("200.0", filter._textFields.get("q").getText());
	}

	@Test
	public void effectPagesSwitchesAndKnobs() {
		go("fx", Director.FILTER);
		EffectScreen effect = go("effect", Director.EFFECT);
		Map<String, Image> knobs = ReflectionHelpers.getField(effect, "_knobs");
		PagedScrollPane scroll = ReflectionHelpers.getField(effect, "_scroll");

		touch(effect._buttons.get("distortionOn"));
		waitForPd("switch_distortion 1.0");
		drag(knobs.get("distortion"), .5f, .5f, 0, -640);
		float gain = PDManager.getInstance().getData("distortion");
		// Worked: 1 + 120 / 290 * 29 is 13, checked within 0.3.
		assertEquals(1 + (290 - 170f) / 290 * 29, gain, 0.3f);
		waitForPd("distortion " + gain);

		// The reverb switch sits on a later page, so it is paged into view before the touch.
		touch(onPage(scroll, effect._buttons.get("reverbOn")));
		waitForPd("switch_reverb 1.0");
		drag(knobs.get("roomSize"), .5f, .5f, 0, -3000);
		waitForPd("room_size_reverb 95.0");
		assertEquals("100.0", effect._textFields.get("roomSize").getText());

		// the compressor's level reads 0 below 1
		drag(onPage(scroll, knobs.get("level")), .5f, .5f, 0, 3000);
		waitForPd("level_comp 0.0");
		touch(effect._buttons.get("compressorOn"));
		waitForPd("switch_comp 1.0");
	}

	@Test
	public void eqSlidersWriteTheTable() {
		go("fx", Director.FILTER);
		EQScreen eq = go("eq", Director.EQ);
		Array<Slider> sliders = ReflectionHelpers.getField(eq, "_sliders");
		drag(sliders.get(0), .5f, .5f, 0, 3000);
		drag(sliders.get(15), .5f, .5f, 0, -3000);
		// The table has 8 entries for each of the 16 sliders: slider 0 pulled down to 0 fills
		// entries 0 to 7, slider 15 pushed up to 2 fills 120 to 127, and the rest stay at 1.
		waitForPd("EQ array 128 values from 0");

		float[] table = new float[128];
		// readArray gives 0 when the EQ array exists and could be read.
		assertEquals(0, PdBase.readArray(table, 0, "EQ", 0, 128));
		for (int i = 0; i < 128; i++) assertEquals("EQ[" + i + "]", i < 8 ? 0f : i < 120 ? 1f : 2f, table[i], 0f);
		assertEquals(0f, PDManager.getInstance().getData("eq0"), 0f);
		assertEquals(2f, PDManager.getInstance().getData("eq15"), 0f);
		assertEquals(1f, PDManager.getInstance().getData("eq7"), 0f);
	}
}
