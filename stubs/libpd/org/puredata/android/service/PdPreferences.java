// Stand-in for libpd's Android preferences (see README): the audio settings keep their defaults.
package org.puredata.android.service;

import android.content.Context;

public final class PdPreferences {
	private PdPreferences() {
	}

	public static void initPreferences(Context context) {
	}
}
