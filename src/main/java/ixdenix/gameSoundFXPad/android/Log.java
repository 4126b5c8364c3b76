/*
 * Writes debug text to a log file in a "GameSoundFX" folder on external storage. debugInit must
 * run first: it creates the folder if absent, deletes any earlier debug.log and opens a buffered
 * writer that write, writeLine and close share through the static _writer. Until that writer
 * exists, each of those calls does nothing. createFile only leaves an empty log file named after
 * its argument and keeps no writer.
 */
package ixdenix.gameSoundFXPad.android;

import android.os.Environment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class Log
{
	/**
	 * Buffered, so text may not reach the file until close flushes it.
	 */
	private static PrintWriter _writer;
	private static File _logFile;
	private static String _path;
	
	public static void debugInit()
	{
		File sd = Environment.getExternalStorageDirectory();
		File gameFX = new File(sd, "GameSoundFX");
		File logFile = new File(gameFX, "debug" + ".log");
		_path = logFile.getPath();
		_logFile = logFile;
		
		if (!gameFX.exists())
		{
			gameFX.mkdir();
		}
		
		if (logFile.exists())
		{			
			logFile.delete();
		}
		
		try
		{
			logFile.createNewFile();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		
		try
		{
			// If this fails, the error is only printed, _writer stays null and nothing is logged.
			_writer = new PrintWriter(new BufferedWriter(new FileWriter(logFile)));
		} 
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
	
	public static void write(String text)
	{
		if (_writer != null) _writer.print(text);
	}
	
	public static void writeLine(String text)
	{
		if (_writer != null) _writer.println(text);
	}
	
	public static void close()
	{
		if (_writer != null) _writer.close();
	}

	public static void createFile(String name)
	{
		File sd = Environment.getExternalStorageDirectory();
		File gameFX = new File(sd, "GameSoundFX");
		// Spaces become underscores, so "Pad One" gives "Pad_One.log".
		File logFile = new File(gameFX, name.replace(" ", "_") + ".log");
		
		if (!gameFX.exists())
		{
			gameFX.mkdir();
		}
		
		if (logFile.exists())
		{			
			logFile.delete();
		}
		
		try
		{
			logFile.createNewFile();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		
		try
		{
			PrintWriter writer = new PrintWriter(new BufferedWriter(new FileWriter(logFile)));
			writer.close();
		} 
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
}
