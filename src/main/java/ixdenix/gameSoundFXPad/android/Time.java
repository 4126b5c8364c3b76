/*
 * Times an interval in wall-clock milliseconds: start stores the current time, stop replaces it
 * with the elapsed time, and getTime or str report it in seconds.
 */
package ixdenix.gameSoundFXPad.android;

import java.util.Calendar;

/**
 * 時間を計測するクラスです
 */
public class Time {
	private static long _time;
	
	public static void start() {
		_time = Calendar.getInstance().getTime().getTime();
	}
	
	public static void stop() {
		_time = Calendar.getInstance().getTime().getTime() - _time;
	}
	
	public static double getTime() {
		return (double)_time/1000;
	}
	
	public static String str() {
		return String.valueOf((double)_time/1000);
	}
}
