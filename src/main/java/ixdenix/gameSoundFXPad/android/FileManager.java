/*
 * Saves and restores a project as plain text and reports problems in dialogs. save writes 16 pad
 * lines (sound path, looping flag, 16 step values), a "Master" line and one comma-separated line
 * of master values, all taken from PDManager. open checks that layout with verifyFile, parses it
 * back and pushes the values into the screens held by Director. The class is a lazily created
 * singleton, and init must supply a Stage and font before any dialog can appear, because
 * showDialog reads both fields. createTempFile separately makes a uniquely named .wav file in a
 * GameSoundFX folder on external storage.
 */
package ixdenix.gameSoundFXPad.android;

import android.os.Environment;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class FileManager implements Disposable{
	
	public static final String FILE_EXTENSION = "gsproj";
	/**
	 * Number of comma-separated values on the master data line; verifyFile and open both require
	 * exactly this count.
	 */
	private static final int MASTER_DATA_LENGTH = 65;
	private static FileManager _instance = null;
	private Stage _stage = null;
	private BitmapFont _bitmapFont = null;

	private FileManager(){}
	
	public static FileManager getInstance(){
		if(_instance == null){
			_instance = new FileManager();
		}
		return _instance;
	}
	
	@Override
	public void dispose(){
		// Only the static reference is dropped, so the next getInstance builds a new instance that
		// needs init again.
		_instance = null;
	}
	
	/**
	 * Must run before open can show a dialog: showDialog attaches to _stage and uses _bitmapFont
	 * for the title and button.
	 */
	public void init(Stage stage, BitmapFont bitmapFont){
		_stage = stage;
		_bitmapFont = bitmapFont;
	}
	
	/**
	 * Returns true only if the format checks pass, every sound file exists and the master line has
	 * 65 values. A pad saved empty ("None") is left unassigned. A missing sound is reported and
	 * replaced by "None", but loading goes on and the project is still applied.
	 */
	public boolean open(FileHandle file){
		boolean result = false;
		String allText = file.readString();
		String[] lines = allText.split("\n");
		
		if(verifyFile(lines)){
			String[] soundFiles = new String[16];
			boolean[] loopingData = new boolean[16];
			float[][] padData = new float[16][16];
			result = true;
			
			for(int i = 0; i < 16; i++){
				String line = lines[i];
				// verifyFile has checked that each pad line splits into 18 fields: sound path,
				// looping flag, then 16 step values.
				String[] data = line.split(",");
				soundFiles[i] = data[0];
				
				if(!data[0].equals("None") && new File(data[0]).exists() == false){
					String errorMsg = data[0] + "\n" + "not found!";
					showDialog(errorMsg);
					result = false;
					data[0] = "None";
					soundFiles[i] = data[0];
				}
				
				// Only the exact text "1" means looping; any other value gives false.
				loopingData[i] = (data[1].equals("1"));
				
				for(int j = 2; j < 18; j++){
					// Fields 2..17 map to steps 0..15, so data[17] lands in padData[i][15]; a
					// non-numeric field makes parseFloat throw NumberFormatException out of open,
					// since verifyFile only counts fields.
					padData[i][j - 2] = Float.parseFloat(data[j]);
				}
			}
			
			// lines[16] is the "Master" header, so the values start at lines[17].
			String line = lines[17];
			String[] data = line.split(",");
			final int LEN = data.length;
			float[] master = new float[LEN];
			
			for(int i = 0; i < LEN; i++){
				master[i] = Float.parseFloat(data[i]);
			}
			
			if(master.length != MASTER_DATA_LENGTH){
				result = false;
			}
			else{
				// Master values are read by position: 0-15 go to Vol, 16-22 to Filter, 23-46 to
				// Effect, 47 to Assign, Pad and Sequencer, 48-63 to EQ, and 64 is the Sequencer's
				// second value, so save must emit them in this order.
				HashMap<String, Screen> screens = Director.getInstance().getScreens();
				
				((VolScreen)screens.get("Vol")).set(
					master[0],
					master[1],
					master[2],
					master[3],
					master[4],
					master[5],
					master[6],
					master[7],
					master[8],
					master[9],
					master[10],
					master[11],
					master[12],
					master[13],
					master[14],
					master[15]
				);
				
				((FilterScreen)screens.get("Filter")).set(
					master[16],
					master[17],
					master[18],
					master[19],
					master[20],
					master[21],
					master[22]
				);
				
				((EffectScreen)screens.get("Effect")).set(
					master[23],
					master[24],
					master[25],
					master[26],
					master[27],
					master[28],
					master[29],
					master[30],
					master[31],
					master[32],
					master[33],
					master[34],
					master[35],
					master[36],
					master[37],
					master[38],
					master[39],
					master[40],
					master[41],
					master[42],
					master[43],
					master[44],
					master[45],
					master[46]
				);
				
				((AssignScreen)screens.get("Assign")).set(
					master[47],
					0
				);
				((AssignScreen)screens.get("Assign")).setSoundFile(
					soundFiles[0],
					soundFiles[1],
					soundFiles[2],
					soundFiles[3],
					soundFiles[4],
					soundFiles[5],
					soundFiles[6],
					soundFiles[7],
					soundFiles[8],
					soundFiles[9],
					soundFiles[10],
					soundFiles[11],
					soundFiles[12],
					soundFiles[13],
					soundFiles[14],
					soundFiles[15]
				);
	
				((PadPlayScreen)screens.get("Pad")).set(
					master[47], 
					0
				);
				((PadPlayScreen)screens.get("Pad")).setLooping(
					loopingData[0],
					loopingData[1],
					loopingData[2],
					loopingData[3],
					loopingData[4],
					loopingData[5],
					loopingData[6],
					loopingData[7],
					loopingData[8],
					loopingData[9],
					loopingData[10],
					loopingData[11],
					loopingData[12],
					loopingData[13],
					loopingData[14],
					loopingData[15]
				);
				
				((SeqScreen)screens.get("Sequencer")).set(
					master[47],
					master[64]
				);
				((SeqScreen)screens.get("Sequencer")).setSeq(
					padData[0],
					padData[1],
					padData[2],
					padData[3],
					padData[4],
					padData[5],
					padData[6],
					padData[7],
					padData[8],
					padData[9],
					padData[10],
					padData[11],
					padData[12],
					padData[13],
					padData[14],
					padData[15]
				);
				
				((EQScreen)screens.get("EQ")).set(
					master[48],
					master[49],
					master[50],
					master[51],

					master[52],
					master[53],
					master[54],
					master[55],
					
					master[56],
					master[57],
					master[58],
					master[59],
					
					master[60],
					master[61],
					master[62],
					master[63]
				);
			}
		}
		else{
			// Reached when verifyFile rejects the line count, a field count or the header.
			String errorMsg = "This is not a gsproj file\nor\nit is corrupted.";
			showDialog(errorMsg);
			result = false;
		}
		
		return result;
	}
	
	public boolean save(FileHandle file){
		// The text is assembled in memory and written in one call at the end.
		String fData = "";
		
		for(int i = 0; i < 16; i++){
			// Sound files are looked up by the one-based keys "file_1" to "file_16", while looping
			// and step data use the zero-based index.
			String soundFile = PDManager.getInstance().getSoundFile("file_" + String.valueOf(i + 1));
			boolean looping = PDManager.getInstance().getLoopingData(i);
			
			// An empty path is stored as "None", which open treats as an unassigned pad.
			fData += (soundFile.equals("")? "None" :soundFile);
			fData += ",";
			fData += (looping? "1" : "0");
			
			for(int j = 0; j < 16; j++){
				float padData = PDManager.getInstance().getPadData(i, j);
				
				fData += ("," + String.valueOf(padData));
			}
			
			fData += "\n";
		}

		// Header line that verifyFile expects at index 16.
		fData += "Master";
		fData += "\n";

		// LinkedHashMap iterates in insertion order, so this map's order becomes the master line;
		// it needs exactly 65 entries to pass verifyFile, in the index order open reads them.
		LinkedHashMap<String, Float> data = PDManager.getInstance().getRawData();
		
		Iterator<Map.Entry<String, Float>> it = data.entrySet().iterator();
		
		while(it.hasNext()){
			Map.Entry<String, Float> d = it.next();
			
			// Commas go only between values, so the line has no trailing comma and the file ends
			// without a newline.
			fData += (String.valueOf(d.getValue()) + (it.hasNext()? "," : ""));
		}
		
		boolean result = true;
		
		//create the file and write
		try{
			file.file().createNewFile();
			// The true flag appends after any existing content; overwrite deletes the file first
			// so that the result holds only the new text.
			file.writeString(fData, true);
		}
		catch(Exception e){
			// Any failure while creating or writing the file is printed and reported as false.
			e.printStackTrace();
			result = false;
		}
		
		return result;
	}
	
	public boolean overwrite(FileHandle file){
		if(file.exists()){
			file.delete();
		}
		
		return save(file);
	}
	
	public File createTempFile(){
		//create the temp filename
		Calendar calendar = Calendar.getInstance();
		// Calendar.MONTH is zero-based and no part is zero-padded, so the stamp reads
		// year-day-month-hour-minute-second with variable-width parts.
		String dayTime = calendar.get(Calendar.YEAR) + "-" + calendar.get(Calendar.DATE) + "-" + calendar.get(Calendar.MONTH) + "-" + calendar.get(Calendar.HOUR_OF_DAY) + "-" + calendar.get(Calendar.MINUTE) + "-" + calendar.get(Calendar.SECOND);
		String tempFileName = "GameSoundFXPad" + "-" + dayTime;
		String type = ".wav";
		File path = Environment.getExternalStorageDirectory();
		File appPath = new File(path, "GameSoundFX");
		
		//if the folder GameSoundFX not exist
		if(appPath.exists() == false){
			appPath.mkdirs();
		}
		
		File tempPath = null;
		
		try{
			// File.createTempFile inserts a generated part between prefix and suffix, so two calls
			// within the same second still get different names; on IOException the method returns
			// null.
			tempPath = File.createTempFile(tempFileName, type, appPath);
		}
		catch(IOException e){
			e.printStackTrace();
		}
		
		return tempPath;
	}

	private boolean verifyFile(String[] lines){
		//if the data format goes wrong return false
		boolean result = false;
		final int LEN = lines.length;
		
		//16 pad lines, the "Master" line and the master data line
		if(LEN < 18){
			return result;
		}
		
		for(int i = 0; i < 16; i++){
			String line = lines[i];
			String[] data = line.split(",");

			// String.split drops trailing empty strings, so a line such as "a,1,,," yields fewer
			// than 18 fields and is rejected.
			if(data.length != 18){
				return result;
			}
		}
		
		String line = lines[16];
		
		if(line.equals("Master") == false){
			return result;
		}
		
		line = lines[17];
		String[] data = line.split(",");
		
		if(data.length != MASTER_DATA_LENGTH){
			return result;
		}
		
		result = true;

		return result;
	}
	
	/**
	 * Builds a one-button message dialog on the stage given to init; a new Skin and new styles are
	 * created on every call.
	 */
	private void showDialog(final String msg){
		//create the skin
		Skin skin = new Skin();
		final float PAD = PadScreen.getDialogPadding();
		
		//create the styles
		Label.LabelStyle labelStyle = new Label.LabelStyle();

		labelStyle.font = PadScreen.getBitmapFont();
		
		skin.add("window", AssetHelper.getInstance().getTexture("window.png"));
		skin.add("button", AssetHelper.getInstance().getTexture("button.png"));
		
		Window.WindowStyle wStyle = new Window.WindowStyle();
		Drawable btn = skin.getDrawable("button");
		// One drawable serves as the button's up, down and checked look.
		TextButton.TextButtonStyle bStyle = new TextButton.TextButtonStyle(btn, btn, btn, _bitmapFont);
		
		//create label
		Label confirmLabel = new Label(msg, labelStyle);
		
		String title = "";
		
		//just init the style
		wStyle.titleFont = _bitmapFont;
		wStyle.background = skin.getDrawable("window");
		
		Dialog dialog = new Dialog(title, wStyle){
			@Override
			protected void result(Object o){
				// The OK button passes the object "y" here; Dialog hides itself after result
				// returns.
				if(o.toString().equals("y")){
				}
			}
		};
		
		dialog.text(confirmLabel);
		dialog.button("OK", "y", bStyle);
		// The text is padded on both sides, and the button from below, by three times PadScreen's
		// dialog padding.
		dialog.getContentTable().padLeft(PAD * 3);
		dialog.getContentTable().padRight(PAD * 3);
		dialog.getButtonTable().padBottom(PAD * 3);
		
		dialog.show(_stage);
	}
}
