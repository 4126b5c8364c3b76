/*
 * Pad screen in assign mode: it reuses PadScreen's UI with the assign button checked and the play
 * button swapped for the load button. It loads default samples from external storage and makes
 * each pad open the "Load" screen for that pad. getScreen runs init, whose order matters because
 * initListener attaches to the pads built by initUI in initMain.
 */
package ixdenix.gameSoundFXPad.android;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.io.File;

public class AssignScreen extends PadScreen {
	public static String id = "ep5ghmeH1jLFKy-";

	public static AssignScreen getScreen() {
		AssignScreen screen = new AssignScreen();
		screen.init();
		return screen;
	}

	public void init() {
		this.initMain();
		this.initSamples();
		this.initListener();
	}

	@Override
	public void show() {
		super.show();
		Gdx.input.setInputProcessor(_stage); // Setting it to add listeners
		Gdx.input.setCatchBackKey(true);
	}
	
	public void setSoundFile(String file1, String file2, String file3, String file4, String file5, String file6, String file7, String file8,
			String file9, String file10, String file11, String file12, String file13, String file14, String file15, String file16) {
		// Index i maps to the 1-based key "file_" + (i + 1), so file3 goes to "file_3". Entries
		// equal to "None" or naming a missing file leave that pad unchanged, and a null entry
		// throws at equals.
		String[] filenames = new String[]{file1, file2, file3, file4, file5, file6, file7, file8, file9, file10, file11, file12, file13, file14, file15, file16};
		for (int i = 0; i < 16; i ++) {
			if (!filenames[i].equals("None")) {
				File file = new File(filenames[i]);
				String index = String.valueOf(i + 1);
				if (file.exists()) {
					PDManager.getInstance().setSoundFile("file_" + index, filenames[i]);
					PDManager.getInstance().sendSymbol("file_" + index, filenames[i]);
				}
			}
		}
	}

	protected void initMain() {
		super.initUI();
		_buttons.get("assign").setChecked(true);
		_textFields.get("pad").setText("0");
		_textFields.get("bpm").setText("0");
		final Button buttonPlay = _buttons.get("play");
		buttonPlay.remove();
		// Removing it from both the stage and the map keeps later lookups of "play" from returning
		// a detached button.
		_buttons.remove("play");
		_stage.addActor(_buttons.get("load"));
	}
	
	protected void initSamples() {
		// Looks for sample1.wav through sample16.wav under GameSoundFX/samples in the external
		// root; each one found is registered and sent as "file_<n>".
		FileHandle samplesDir = Gdx.files.external("GameSoundFX" + File.separator + "samples");
		int len = 16;
		for (int i = 1; i <= len; i ++) {
			File f = new File(samplesDir.file(), "sample" + String.valueOf(i) + ".wav");
			if (f.exists()) {
				PDManager.getInstance().setSoundFile("file_" + String.valueOf(i), f.getAbsolutePath());
				PDManager.getInstance().sendSymbol("file_" + String.valueOf(i), f.getAbsolutePath());
			}
		}
	}
	
	@Override
	protected void initListener() {
		super.initListener();
		for (int i = 0; i < 16; i ++) {
			final int index = i + 1;
			_pads[i].addListener(new ClickListener() {
				// Records which pad (1 to 16) is being assigned and copies Director.CURRENT to
				// Director.PREV before switching screens. Returning false means this listener does
				// not receive the rest of the touch.
				public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
					SystemManager.getInstance().assignPad(index);
					Director.PREV = Director.CURRENT;
					Director.getInstance().changeScreen("Load");
					return false;
				}
			});
		}
	}
}
