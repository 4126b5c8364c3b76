// Stand-in for libpd's Android audio (see README): no device is opened, it only keeps the state.
package org.puredata.android.io;

import android.content.Context;

import java.io.IOException;

public final class PdAudio {
	private static boolean initialized = false;
	private static boolean running = false;

	private PdAudio() {
	}

	public static synchronized void initAudio(int sampleRate, int inChannels, int outChannels,
			int ticksPerBuffer, boolean restart) throws IOException {
		// This stub ignores ticksPerBuffer and restart and only sets the flag; libpd sizes its
		// audio buffer from ticksPerBuffer.
		initialized = true;
		System.out.println("pd: audio " + sampleRate + " Hz, " + inChannels + " in, " + outChannels + " out");
	}

	public static synchronized void startAudio(Context context) {
		if (!initialized) {
			throw new IllegalStateException("audio not initialized");
		}
		running = true;
		System.out.println("pd: audio on");
	}

	public static synchronized void stopAudio() {
		running = false;
		System.out.println("pd: audio off");
	}

	public static synchronized boolean isRunning() {
		return running;
	}

	public static synchronized void release() {
		stopAudio();
		initialized = false;
	}
}
