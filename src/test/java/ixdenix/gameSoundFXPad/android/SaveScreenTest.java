/*
 * Checks the Save screen's other buttons and the ad banner: the app's own licence screen, the
 * third-party licence screen, the policy button that starts a browser, the support button with no
 * ad loaded, and which screens show the banner as the user moves between them.
 */
package ixdenix.gameSoundFXPad.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.badlogic.gdx.scenes.scene2d.Stage;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import standin.Host;

public class SaveScreenTest extends AppTest {
	@Test
	public void licencesAndPolicy() {
		SaveScreen save = go("save", Director.SAVE);
		touch(save._licenseButton);
		assertEquals(Director.MYLICENSE, current());
		Stage mine = ReflectionHelpers.getField(screen(Director.MYLICENSE), "_stage");
		assertNotNull(find(mine, "Copyright (c) ixdenix"));
		// The own licence screen goes back through its Back label, the third-party one through the
		// back key; both return to Save.
		touch(find(mine, "Back"));
		assertEquals(Director.SAVE, current());

		touch(save._licensesButton);
		assertEquals(Director.LICENSE, current());
		Stage theirs = ReflectionHelpers.getField(screen(Director.LICENSE), "_stage");
		assertNotNull(find(theirs, "Apache License, Version 2.0"));
		assertNotNull(find(theirs, "BSD License"));
		assertNotNull(find(theirs, "Unity Ads SDK license"));
		back();
		assertEquals(Director.SAVE, current());

		touch(save._policyButton);
		// Robolectric records a started activity instead of running it, so the test waits for one
		// and checks it is a VIEW intent for the policy page.
		Host.waitUntil("the browser", 3000, () -> shadowOf(host.activity).peekNextStartedActivity() != null);
		Intent browser = shadowOf(host.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://policy-host.example/gameSoundFXPad/policy.html", browser.getDataString());
	}

	/**
	 * Polls until both the launcher's flag and the banner view agree, since the view is changed on
	 * Android's UI thread, apart from the render thread.
	 */
	void bannerShows(boolean shown) {
		Host.waitUntil("the banner", 3000, () -> AndroidLauncher.isBannerVisible == shown
				&& AndroidLauncher.Adview.getVisibility() == (shown ? View.VISIBLE : View.GONE));
	}

	@Test
	public void supportAdAndBanner() {
		// Worked trace: the banner is hidden on Pad and shown on Save, Filter, EQ and the Load
		// screen reached from Assign; it hides again back on Pad and on Assign.
		bannerShows(false);
		SaveScreen save = go("save", Director.SAVE);
		bannerShows(true);
		touch(save._supportButton);
		assertNotNull(find(save._stage, "There is no ad to show currently."));
		answer(save._stage, "OK");
		go("back", Director.PAD);
		bannerShows(false);

		go("fx", Director.FILTER);
		bannerShows(true);
		go("eq", Director.EQ);
		bannerShows(true);
		go("back", Director.PAD);
		bannerShows(false);

		touch(((AssignScreen) go("assign", Director.ASSIGN))._pads[0]);
		bannerShows(true);
		go("back", Director.ASSIGN);
		bannerShows(false);
		assertFalse("no interstitial is ever loaded", AndroidLauncher.showInterstitial());
	}
}
