// Stand-in for the AdMob SDK (see README): an ad service that can't be had here; no ad ever loads.
package com.google.android.gms.ads;

public final class AdRequest {
	private AdRequest() {
	}

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
