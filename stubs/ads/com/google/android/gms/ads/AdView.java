// Stand-in for the AdMob SDK (see README): an ad service that can't be had here; no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * An empty banner view: it takes its place in the layout and shows nothing.
 */
public class AdView extends View {
	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(AdSize adSize) {
	}

	public void loadAd(AdRequest request) {
	}

	public void resume() {
	}

	public void pause() {
	}

	public void destroy() {
	}
}
