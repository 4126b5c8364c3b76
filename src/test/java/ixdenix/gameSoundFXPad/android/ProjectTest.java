/*
 * Checks saving and loading .gsproj projects in GameSoundFX on external storage. saveAs and loader
 * walk to the Save and Load Project screens as a user would; the tests then read the written file
 * line by line, or write their own files and load them, and compare what PDManager, Pd and each
 * screen's widgets hold afterwards. The saved layout the tests rely on is 18 lines: 16 pad lines,
 * then "Master", then one line of 65 comma-separated values whose last is the bpm.
 */
package ixdenix.gameSoundFXPad.android;

import static org.junit.Assert.*;

import android.os.Environment;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.puredata.core.PdBase;

public class ProjectTest extends AppTest {
	final File dir = new File(Environment.getExternalStorageDirectory(), "GameSoundFX");

	/**
	 * The save button is touched after typing, so a dialog is left open and callers must answer
	 * it.
	 */
	SaveScreen saveAs(String name) {
		SaveScreen save = go("save", Director.SAVE);
		touch(save._textField);
		type(name);
		touch(save._saveButton);
		return save;
	}

	/**
	 * Opens the Load Project screen and enters the GameSoundFX folder, where the tests' project
	 * files are.
	 */
	LoadProjectScreen loader() {
		LoadProjectScreen load = go("load", Director.LOADPROJECT);
		touch(find(load._stage, "GameSoundFX"));
		return load;
	}

	@Test
	public void savesAndAsksBeforeOverwriting() throws Exception {
		SaveScreen save = go("save", Director.SAVE);
		touch(save._saveButton);
		// An empty name only shows a dialog; no file made of the bare extension is written.
		assertNotNull(find(save._stage, "File name is empty!"));
		assertFalse(new File(dir, ".gsproj").exists());
		answer(save._stage, "OK");

		touch(save._textField);
		type("demo");
		touch(save._saveButton);
		assertNotNull(find(save._stage, "Saved at\nGameSoundFX/"));
		List<String> lines = Files.readAllLines(new File(dir, "demo.gsproj").toPath());
		assertEquals(18, lines.size());
		assertEquals(new File(dir, "samples/sample1.wav") + ",0" + String.join("", Collections.nCopies(16, ",0.0")), lines.get(0));
		assertEquals("Master", lines.get(16));
		// The limit of -1 keeps trailing empty fields, so 65 counts every value; the last is the
		// bpm, as the edit to 99 below shows.
		assertEquals(65, lines.get(17).split(",", -1).length);
		assertTrue(lines.get(17).endsWith(",1.0,120.0"));
		answer(save._stage, "OK");

		gl(() -> {
			// bpm is changed straight in PDManager on the render thread, so the next save has
			// something new to write.
			PDManager.getInstance().setData("bpm", 99f);
			return null;
		});
		touch(save._saveButton);
		assertNotNull(find(save._stage, "A file\ndemo.gsproj\nalready exists,\noverwrite?"));
		answer(save._stage, "No");
		// No leaves the file as it was, with 120.0; Yes rewrites it whole, still 18 lines, now
		// ending in 99.0.
		assertTrue(Files.readAllLines(new File(dir, "demo.gsproj").toPath()).get(17).endsWith(",120.0"));
		touch(save._saveButton);
		answer(save._stage, "Yes");
		lines = Files.readAllLines(new File(dir, "demo.gsproj").toPath());
		assertEquals(18, lines.size());
		assertTrue(lines.get(17).endsWith(",99.0"));
	}

	@Test
	public void loadingGivesEveryScreenTheSavedValues() {
		PadPlayScreen pad = screen(Director.PAD);
		// Sets a value on each screen that differs from its default: a loop on pad 2, step 5 of
		// the first track, then each screen's setter on the render thread.
		touch(pad._buttons.get("loop"));
		touch(pad._pads[2]);
		touch(pad._buttons.get("loop"));
		SeqScreen seq = go("seq", Director.SEQ);
		touch(seq._pads[5]);
		VolScreen vol = screen(Director.VOL);
		FilterScreen filter = screen(Director.FILTER);
		EffectScreen effect = screen(Director.EFFECT);
		EQScreen eq = screen(Director.EQ);
		gl(() -> {
			vol.set(.5f, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1);
			filter.set(1, 5000, 0, 20, 0, 20, 50);
			effect.setDistortion(12, 1);
			eq.setEQ(3, 24, "eq3", 1.5f);
			seq.set(.8f, 140);
			return null;
		});
		SaveScreen save = saveAs("proj");
		answer(save._stage, "OK");

		// Everything set above goes back to its default, pad and loop data included, so each value
		// checked after the load can only come from the file.
		gl(() -> {
			vol.set(1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1);
			filter.set(0, 20, 0, 20, 0, 20, 0);
			effect.setDistortion(3, 0);
			eq.setEQ(3, 24, "eq3", 1);
			seq.set(1, 120);
			PDManager.getInstance().setPadData(0, 5, 0);
			PDManager.getInstance().setLoopingData(2, false);
			return null;
		});
		go("back", Director.SEQ);
		go("pad", Director.PAD);
		LoadProjectScreen load = loader();
		assertNotNull(find(load._stage, "samples"));
		touch(find(load._stage, "proj.gsproj"));
		// pd is cleared just before the load, so the contains checks below see only what the load
		// sent.
		pd.clear();
		touch(load._buttons.get("load"));
		assertNotNull(find(load._stage, "Project has been \nsuccessfully loaded."));

		PDManager p = PDManager.getInstance();
		assertEquals(.5f, p.getData("vol_1"), 0);
		assertEquals("0.5", vol._volFields[0].getText());
		assertEquals(5000f, p.getData("high_cutoff"), 0);
		assertTrue(pd.contains("high_cutoff 5000.0"));
		assertTrue(filter._buttons.get("on1").isChecked());
		assertEquals(50f, p.getData("q_filter"), 0);
		assertEquals(12f, p.getData("distortion"), 0);
		assertTrue(effect._buttons.get("distortionOn").isChecked());
		assertEquals(1.5f, p.getData("eq3"), 0);
		float[] table = new float[8];
		// Worked: band 3 covers table entries 24 to 31, so reading 8 values from 24 puts its last
		// entry, 31, at table[7].
		PdBase.readArray(table, 0, "EQ", 24, 8);
		assertEquals(1.5f, table[7], 0);
		assertEquals(.8f, p.getData("amplifier"), 0);
		assertEquals(140f, p.getData("bpm"), 0);
		assertEquals("140", seq._textFields.get("bpm").getText());
		assertEquals(1f, p.getPadData(0, 5), 0);
		assertTrue(seq._pads[5].isChecked());
		assertTrue(p.getLoopingData(2));
		assertSame(pad._stage, pad._padLoops[2].getStage());
	}

	@Test
	public void otherFilesAreRefused() throws Exception {
		// Four files are written: notes.txt is no project, broken.gsproj is too short,
		// missing.gsproj has the full layout with pad 1 pointing nowhere and bpm 130, and
		// empty.gsproj has pad 1 as "None" and bpm 125.
		Files.write(new File(dir, "notes.txt").toPath(), "not a project".getBytes());
		Files.write(new File(dir, "broken.gsproj").toPath(), "a,0\nMaster\n1.0\n".getBytes());
		StringBuilder missing = new StringBuilder();
		for (int i = 1; i <= 16; i++) {
			missing.append(i == 1 ? "/nowhere/gone.wav" : new File(dir, "samples/sample" + i + ".wav").getPath());
			missing.append(",0").append(String.join("", Collections.nCopies(16, ",0.0"))).append('\n');
		}
		// Worked: 16 pad lines of a path, 0 and 16 zeros, then Master, then 64 ones and 130.0,
		// which makes the 65 values of a saved file.
		missing.append("Master\n").append(String.join(",", Collections.nCopies(64, "1.0"))).append(",130.0");
		Files.write(new File(dir, "missing.gsproj").toPath(), missing.toString().getBytes());
		String empty = missing.toString().replace("/nowhere/gone.wav", "None").replace(",130.0", ",125.0");
		Files.write(new File(dir, "empty.gsproj").toPath(), empty.getBytes());

		LoadProjectScreen load = loader();
		touch(load._buttons.get("load"));
		assertEquals("LOAD with no file picked stays", Director.LOADPROJECT, current());
		touch(find(load._stage, "notes.txt"));
		touch(load._buttons.get("load"));
		assertNotNull(find(load._stage, "It is not \na Game Sound FX\nproject file."));
		answer(load._stage, "OK");
		touch(find(load._stage, "broken.gsproj"));
		touch(load._buttons.get("load"));
		assertNotNull(find(load._stage, "This is not a gsproj file\nor\nit is corrupted."));
		answer(load._stage, "OK");
		// The refused file changes nothing, so bpm is still the default 120.
		assertEquals(120f, PDManager.getInstance().getData("bpm"), 0);

		// a missing sound is reported and left out, the rest is loaded
		touch(find(load._stage, "missing.gsproj"));
		touch(load._buttons.get("load"));
		assertNotNull(find(load._stage, "/nowhere/gone.wav\nnot found!"));
		assertNull(find(load._stage, "successfully loaded"));
		assertEquals(130f, PDManager.getInstance().getData("bpm"), 0);
		// Loading goes on past the missing sound: bpm becomes 130, and file_1 keeps the
		// sample1.wav it had before.
		assertEquals(new File(dir, "samples/sample1.wav").getPath(), PDManager.getInstance().getSoundFile("file_1"));
		answer(load._stage, "OK");

		// a pad saved empty ("None") is no missing sound
		touch(find(load._stage, "empty.gsproj"));
		touch(load._buttons.get("load"));
		// "None" counts as an empty pad, so this load ends with the success dialog.
		assertNotNull(find(load._stage, "successfully loaded"));
		assertEquals(125f, PDManager.getInstance().getData("bpm"), 0);
	}
}
