/*
 * Holds the pad app's sound settings and passes them to the Pure Data engine through PdBase and a
 * PDAndroid given by setInterface. The single instance from getInstance wraps static state:
 * numeric settings by name, a sound file name per pad, a 16 by 16 grid of pad values, a looping
 * flag per pad and a 128-entry EQ array. reset fills all of these with defaults. Setters change
 * only keys or indexes that already exist, and getters return 0, "", -1 or false for unknown ones.
 * setInterface must come before init, start, stop, isRunning or dispose.
 */
package ixdenix.gameSoundFXPad.android;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedHashMap;

import org.puredata.android.io.AudioParameters;
import org.puredata.android.service.PdPreferences;
import org.puredata.core.PdBase;

public class PDManager implements Disposable
{
	private static PDAndroid _interface = null;
	private static PDManager _instance = null;
	private static LinkedHashMap<String, Float> _data = new LinkedHashMap<String, Float>();
	private static LinkedHashMap<String, String> _soundFiles = new LinkedHashMap<String, String>();
	/**
	 * Pad i+1 uses row i, as reset shows; each row holds 16 values.
	 */
	private static float[][] _pads = new float[16][16]; // 16の16拍
	
	private static boolean[] _loopings = new boolean[16];
	
	public static final int TABLE_NUM = 128;
	public static final int EQ_MAX_NUM = 8;
	public static final int EQ0 = 0;
	/**
	 * Each EQ constant starts an 8-entry block in _eq: EQ0 is 0, EQ1 is 8 and EQ15 is 120, so the
	 * 16 blocks fill all 128 entries.
	 */
	public static final int EQ1 = EQ0 + EQ_MAX_NUM;
	public static final int EQ2 = EQ1 + EQ_MAX_NUM;
	public static final int EQ3 = EQ2 + EQ_MAX_NUM;
	public static final int EQ4 = EQ3 + EQ_MAX_NUM;
	public static final int EQ5 = EQ4 + EQ_MAX_NUM;
	public static final int EQ6 = EQ5 + EQ_MAX_NUM;
	public static final int EQ7 = EQ6 + EQ_MAX_NUM;
	public static final int EQ8 = EQ7 + EQ_MAX_NUM;
	public static final int EQ9 = EQ8 + EQ_MAX_NUM;
	public static final int EQ10 = EQ9 + EQ_MAX_NUM;
	public static final int EQ11 = EQ10 + EQ_MAX_NUM;
	public static final int EQ12 = EQ11 + EQ_MAX_NUM;
	public static final int EQ13 = EQ12 + EQ_MAX_NUM;
	public static final int EQ14 = EQ13 + EQ_MAX_NUM;
	public static final int EQ15 = EQ14 + EQ_MAX_NUM;

	private static float[] _eq = new float[TABLE_NUM];
		
	public boolean isPlaying = false;
	public boolean isRecording = false;
	
	public static PDManager getInstance()
	{
		if (_instance == null)
		{
			_instance = new PDManager();
		}
		
		return _instance;
	}
	
	private PDManager()
	{
		reset();
	}
	
	@Override
	public void dispose()
	{
		isPlaying = isRecording = false;
		_interface.dispose();
		// Clearing _instance lets the next getInstance build a new manager, whose constructor runs
		// reset again on the shared static maps.
		_instance = null;
		PdBase.release();
	}

	public void setInterface(PDAndroid i)
	{
		_interface = i;
	}
	
	public void reset()
	{
		// Pad n (1-16) gets keys "file_n" and "vol_n" but index n-1 in _pads and _loopings.
		// LinkedHashMap keeps keys in this insertion order for anyone iterating getRawData.
		_soundFiles.put("file_1", "");
		_data.put("vol_1", 1.0f);
		Arrays.fill(_pads[0], 0.0f);
		_loopings[0] = false;
		
		_soundFiles.put("file_2", "");
		_data.put("vol_2", 1.0f);
		Arrays.fill(_pads[1], 0.0f);
		_loopings[1] = false;
		
		_soundFiles.put("file_3", "");
		_data.put("vol_3", 1.0f);
		Arrays.fill(_pads[2], 0.0f);
		_loopings[2] = false;
		
		_soundFiles.put("file_4", "");
		_data.put("vol_4", 1.0f);
		Arrays.fill(_pads[3], 0.0f);
		_loopings[3] = false;
		
		_soundFiles.put("file_5", "");
		_data.put("vol_5", 1.0f);
		Arrays.fill(_pads[4], 0.0f);
		_loopings[4] = false;
		
		_soundFiles.put("file_6", "");
		_data.put("vol_6", 1.0f);
		Arrays.fill(_pads[5], 0.0f);
		_loopings[5] = false;
		
		_soundFiles.put("file_7", "");
		_data.put("vol_7", 1.0f);
		Arrays.fill(_pads[6], 0.0f);
		_loopings[6] = false;
		
		_soundFiles.put("file_8", "");
		_data.put("vol_8", 1.0f);
		Arrays.fill(_pads[7], 0.0f);
		_loopings[7] = false;
		
		_soundFiles.put("file_9", "");
		_data.put("vol_9", 1.0f);
		Arrays.fill(_pads[8], 0.0f);
		_loopings[8] = false;
		
		_soundFiles.put("file_10", "");
		_data.put("vol_10", 1.0f);
		Arrays.fill(_pads[9], 0.0f);
		_loopings[9] = false;
		
		_soundFiles.put("file_11", "");
		_data.put("vol_11", 1.0f);
		Arrays.fill(_pads[10], 0.0f);
		_loopings[10] = false;
		
		_soundFiles.put("file_12", "");
		_data.put("vol_12", 1.0f);
		Arrays.fill(_pads[11], 0.0f);
		_loopings[11] = false;
		
		_soundFiles.put("file_13", "");
		_data.put("vol_13", 1.0f);
		Arrays.fill(_pads[12], 0.0f);
		_loopings[12] = false;
		
		_soundFiles.put("file_14", "");
		_data.put("vol_14", 1.0f);
		Arrays.fill(_pads[13], 0.0f);
		_loopings[13] = false;
		
		_soundFiles.put("file_15", "");
		_data.put("vol_15", 1.0f);
		Arrays.fill(_pads[14], 0.0f);
		_loopings[14] = false;
		
		_soundFiles.put("file_16", "");
		_data.put("vol_16", 1.0f);
		Arrays.fill(_pads[15], 0.0f);
		_loopings[15] = false;
		
		_data.put("switch_high_filter", 0.0f);
		_data.put("high_cutoff", 20.0f);
		
		_data.put("switch_low_filter", 0.0f);
		_data.put("low_cutoff", 20.0f);
		
		_data.put("switch_band_filter", 0.0f);
		_data.put("band_center", 20.0f);
		_data.put("q_filter", 0.0f);
		
		_data.put("distortion", 3.0f);
		_data.put("switch_distortion", 0.0f);
		
		_data.put("freq_chorus", 2.0f);
		_data.put("depth_chorus", 2.0f);
		_data.put("switch_chorus", 0.0f);
		
		_data.put("freq_flanger", 5.0f);
		_data.put("depth_flanger", 2.0f);
		_data.put("feedback_flanger", 0.9f);
		_data.put("switch_flanger", 0.0f);
		
		_data.put("interval_harm", 7.0f);
		_data.put("switch_harm", 0.0f);
		
		_data.put("dry_wet_delay", 0.5f);
		_data.put("time_delay", 1.0f);
		_data.put("feedback_delay", 0.5f);
		_data.put("switch_delay", 0.0f);
		
		_data.put("room_size_reverb", 60.0f);
		_data.put("dry_level_reverb", 1.0f);
		_data.put("wet_level_reverb", 1.0f);
		_data.put("switch_reverb", 0.0f);
		
		_data.put("level_comp", 10.0f);
		_data.put("threshold_comp", 70.0f);
		_data.put("attack_comp", 5.0f);
		_data.put("release_comp", 5.0f);
		_data.put("switch_comp", 0.0f);
		
		_data.put("amplifier", 1.0f);
		
		_data.put("eq0", 1.0f);
		_data.put("eq1", 1.0f);
		_data.put("eq2", 1.0f);
		_data.put("eq3", 1.0f);
		_data.put("eq4", 1.0f);
		_data.put("eq5", 1.0f);
		_data.put("eq6", 1.0f);
		_data.put("eq7", 1.0f);
		_data.put("eq8", 1.0f);
		_data.put("eq9", 1.0f);
		_data.put("eq10", 1.0f);
		_data.put("eq11", 1.0f);
		_data.put("eq12", 1.0f);
		_data.put("eq13", 1.0f);
		_data.put("eq14", 1.0f);
		_data.put("eq15", 1.0f);
		
		_data.put("bpm", 120f);
		
		for (int i = 0; i < TABLE_NUM; i++)
		{
			_eq[i] = 1.0f;
		}
	}
	
	/**
	 * reset puts 16 volumes, 32 effect keys, 16 "eq" keys and "bpm", and setData never adds keys,
	 * so this returns 65 unless a caller changes the map from getRawData.
	 */
	public int size()
	{
		return _data.size();
	}
	
	public void decrypt()
	{
		FileHandle[] pdList = Gdx.files.internal("pd").list();
		int len = pdList.length;
		
		for (int i = 0; i < len; i++)
		{
			AssetHelper.getInstance().decryptAndMove(pdList[i]);
		}	
	}
	
	public void init()
	{
		String path = "temp" + File.separator + "pad.pd";
	    // substring(1) drops the first character of the absolute path, so "/a/temp/pad.pd" becomes
	    // "a/temp/pad.pd".
	    final String pdPatch = new File(Gdx.files.getLocalStoragePath(), path).getAbsolutePath().substring(1);
	    
		AudioParameters.init(Director.getActivity());
		PdPreferences.initPreferences(Director.getActivity().getApplicationContext());
	    
		PdBase.subscribe("android");

	    try
	    {
	      // A failed open is only printed; audio is still set up and started below.
	      PdBase.openPatch(pdPatch);
	    } 
	    catch (IOException e)
	    {
	      e.printStackTrace();
	    }

	    // 44100 Hz, no input channels, two output channels, one tick per buffer, restart set.
	    _interface.init(44100, 0, 2, 1, true);
	    _interface.start();
	}
	
	public void start()
	{		
		_interface.start();
	}
	
	public void stop()
	{
		_interface.stop();
	}
	
	public boolean isRunning()
	{
		return _interface.isRunning();
	}
	
	public void sendBang(String receiver)
	{
		PdBase.sendBang(receiver);
	}
	
	public void sendFloat(String receiver, float value)
	{	
		PdBase.sendFloat(receiver, value);
	}
	
	public void sendMessage(String receiver, String msg)
	{
		PdBase.sendMessage(receiver, msg);
	}
	
	public void sendSymbol(String receiver, String symbol)
	{
		PdBase.sendSymbol(receiver, symbol);
	}
	
	public void setArrayEQ(int index, float value)
	{
		// Sets the 8 entries starting at index, so pass an EQ constant: setArrayEQ(EQ2, 0.5f) sets
		// _eq[16] through _eq[23]. index must be 0 to 120, or the loop passes the end of the
		// 128-entry array.
		int i, len = index + EQ_MAX_NUM;
		
		for (i = index; i < len; i++)
		{
			_eq[i] = value;
		}
	}
	
	/**
	 * Copies all 128 values of the patch's "EQ" array into _eq. setArrayEQ changes only _eq, so
	 * the patch sees it only after writeArrayEQ.
	 */
	public void readArrayEQ()
	{
		PdBase.readArray(_eq, 0, "EQ", 0, TABLE_NUM);
	}
	
	public void writeArrayEQ()
	{
		PdBase.writeArray("EQ", 0, _eq, 0, TABLE_NUM);
	}
	
	public float[] getEQ()
	{
		// Returns the shared array itself, so changes made by the caller are what writeArrayEQ
		// sends.
		return _eq;
	}
	
	public void setData(String key, float data)
	{
		// Unknown keys are ignored, so a misspelled key changes nothing.
		if (_data.containsKey(key))
		{
			_data.put(key, data);
		}
	}
	
	public float getData(String key)
	{
		return _data.containsKey(key) ? _data.get(key) : 0f;
	}
	
	public void setSoundFile(String key, String file)
	{
		if (_soundFiles.containsKey(key))
		{
			_soundFiles.put(key, file);
		}
	}
	
	public String getSoundFile(String key)
	{
		return _soundFiles.containsKey(key) ? _soundFiles.get(key) : "";
	}
	
	public void setPadData(int x, int y, float n)
	{
		if ((x >= 0 && x < 16) && (y >= 0 && y < 16))
		{
			_pads[x][y] = n;
		}
	}
	
	public float getPadData(int x, int y)
	{
		return ((x >= 0 && x < 16) && (y >= 0 && y < 16)) ? _pads[x][y] : -1;
	}
	
	public void setLoopingData(int i, boolean loop)
	{		
		if (i >= 0 && i < 16)
		{
			_loopings[i] = loop;
		}
	}
	
	public boolean getLoopingData(int i)
	{
		return ((i >= 0 && i < 16)) ? _loopings[i] : false;
	}
	
	public LinkedHashMap<String, Float> getRawData()
	{
		// Returns the live map, so callers can add or change entries without setData's key check.
		return _data;
	}
	
	public int getDataSize()
	{
		return _data.size();
	}
}
