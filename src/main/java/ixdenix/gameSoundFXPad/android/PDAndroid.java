/*
 * Thin wrapper over PdAudio: init configures audio and only prints an IOException, start runs
 * audio with this activity as its context, stop and isRunning pass straight through, and dispose
 * releases PdAudio.
 */
package ixdenix.gameSoundFXPad.android;

import android.app.Activity;

import com.badlogic.gdx.utils.Disposable;

import java.io.IOException;

import org.puredata.android.io.PdAudio;

public class PDAndroid extends Activity implements Disposable
{
	public PDAndroid()
	{
	}
	
	@Override
	public void dispose()
	{
		PdAudio.release();
	}

	public void init(int sampleRate, int inChannels, int outChannels, int ticksPerBuffer, boolean restart)
	{
		try
		{
			PdAudio.initAudio(sampleRate, inChannels, outChannels, ticksPerBuffer, restart);
		} 
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
	
	public void start()
	{
		PdAudio.startAudio(this);
	}
	
	public void stop()
	{
		PdAudio.stopAudio();
	}
	
	public boolean isRunning()
	{
		return PdAudio.isRunning();
	}
}
