// Stand-in for libpd's Android audio (see README): there is no audio hardware to ask.
package org.puredata.android.io;

import android.content.Context;

public final class AudioParameters {
	private AudioParameters() {
	}

	public static void init(Context context) {
	}
}
