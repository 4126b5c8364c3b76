/*
 * Checks the volume screen's 16 knobs: a drag turns a knob, stores vol_n in PDManager, sends it to
 * Pd and shows it in the knob's field, and other knobs keep their values.
 */
package ixdenix.gameSoundFXPad.android;

import static org.junit.Assert.*;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class VolTest extends AppTest {
	@Test
	public void knobsTurnAndSendOnRelease() {
		VolScreen vol = go("vol", Director.VOL);
		Image[] knobs = ReflectionHelpers.getField(vol, "_knobs");
		TextField[] fields = ReflectionHelpers.getField(vol, "_volFields");

		// 6.4 px of drag turn a knob by a degree at 1280 px: 320 px down is 50 of 290 degrees
		drag(knobs[0], .5f, .5f, 0, 320);
		float v1 = PDManager.getInstance().getData("vol_1");
		// Worked: 290 degrees span the range, so 50 degrees down leaves 240 / 290, about 0.83, and
		// the field shows the first four characters.
		assertEquals(240f / 290f, v1, 0.02f);
		waitForPd("vol_1 " + v1);
		assertEquals(String.valueOf(v1).substring(0, 4), fields[0].getText());

		// 3000 px to the left takes knob 16 to its end: value 0 and rotation 290, while vol_2
		// stays at 1.
		drag(knobs[15], .5f, .5f, -3000, 0);
		assertEquals(0f, PDManager.getInstance().getData("vol_16"), 0f);
		waitForPd("vol_16 0.0");
		assertEquals(290f, knobs[15].getRotation(), 0f);
		assertEquals(1f, PDManager.getInstance().getData("vol_2"), 0f);
	}
}
