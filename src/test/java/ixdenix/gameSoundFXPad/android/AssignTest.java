/*
 * Drives assigning a sound to a pad end to end: the Pad screen's assign button, a pad on the
 * Assign screen, then the Load screen's file browser, until the chosen file reaches Pd and
 * PDManager. On the way it checks the Load screen's pad field and arrows, the refusal of a
 * non-sound file, and the browser's paging, in the order a user would meet them.
 */
package ixdenix.gameSoundFXPad.android;

import static org.junit.Assert.*;

import android.os.Environment;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.utils.Array;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class AssignTest extends AppTest {
	@Test
	public void assignsAFileFromTheBrowserToAPad() throws Exception {
		File samples = new File(Environment.getExternalStorageDirectory(), "GameSoundFX/samples");
		// At start, file_7 already maps to sample7.wav in the samples folder; notes.txt is written
		// next to the samples so that the browser lists a file it must refuse.
		assertEquals(new File(samples, "sample7.wav").getAbsolutePath(), PDManager.getInstance().getSoundFile("file_7"));
		Files.write(new File(samples, "notes.txt").toPath(), "not a sound".getBytes());

		PadPlayScreen pad = screen(Director.PAD);
		touch(pad._buttons.get("assign"));
		AssignScreen assign = screen(Director.ASSIGN);
		// The third pad is index 2, and the Load screen's pad field shows it one-based, as "3".
		touch(assign._pads[2]);
		assertEquals(Director.LOAD, current());
		LoadScreen load = screen(Director.LOAD);
		TextField padField = ReflectionHelpers.getField(load, "_textFieldPad");
		assertEquals("3", padField.getText());
		touch(load._buttons.get("load"));
		assertEquals("LOAD with no file picked stays", Director.LOAD, current());

		touch(find(load._stage, "GameSoundFX"));
		assertNotNull(find(load._stage, "../"));
		touch(find(load._stage, "samples"));
		// "..", notes.txt and 16 samples: two pages of 10, with an arrow to the other page on each
		Array<LoadPage> pages = ReflectionHelpers.getField(SystemManager.getInstance(), "_pages");
		assertEquals(2, pages.size);
		assertEquals(11, pages.get(0).getChildren().size);
		assertEquals(11, pages.get(1).getChildren().size);
		PagedScrollPane scroll = ReflectionHelpers.getField(load, "_scroll");
		touch(entry(load._stage, scroll, "notes.txt"));
		touch(load._buttons.get("load"));
		assertNotNull(find(load._stage, "Supported file types are \n.wav and .aiff"));
		// A refused file sends nothing to Pd, so the list is still empty from the clear in
		// startApp.
		assertTrue(pd.isEmpty());
		answer(load._stage, "OK");

		// the arrows step from the pad, whatever was typed into its field
		touch(padField);
		type("x");
		touch(load._buttons.get("leftArrowPad"));
		// Worked trace: the field starts at pad 3, so one left gives 2; three more stop at 1, the
		// lower end; sixteen right stop at 16, the upper end.
		assertEquals("2", padField.getText());
		for (int i = 0; i < 3; i++) touch(load._buttons.get("leftArrowPad"));
		assertEquals("1", padField.getText());
		for (int i = 0; i < 16; i++) touch(load._buttons.get("rightArrowPad"));
		assertEquals("16", padField.getText());

		touch(entry(load._stage, scroll, "sample5.wav"));
		touch(load._buttons.get("load"));
		assertEquals(Director.PAD, current());
		String path = new File(samples, "sample5.wav").getAbsolutePath();
		// Pad 16, reached with the arrows, becomes the file_16 message with the absolute path, and
		// PDManager holds the same path.
		assertTrue(pd.contains("file_16 " + path));
		assertEquals(path, PDManager.getInstance().getSoundFile("file_16"));
	}
}
