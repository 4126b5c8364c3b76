// Stand-in for the Unity Ads SDK (see README): an ad service that can't be had here; no ad is ever ready.
package com.unity3d.ads;

import android.app.Activity;

public final class UnityAds {
	public enum FinishState {
	}

	public enum UnityAdsError {
	}

	private UnityAds() {
	}

	public static void initialize(Activity activity, String gameId, IUnityAdsListener listener) {
	}

	public static void setListener(IUnityAdsListener listener) {
	}

	public static boolean isReady() {
		return false;
	}

	public static boolean isSupported() {
		return true;
	}

	public static void show(Activity activity) {
	}
}
