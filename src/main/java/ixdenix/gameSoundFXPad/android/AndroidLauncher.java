/*
 * Sets up the Android activity that hosts the libGDX game view together with an ad banner and an
 * interstitial ad. Both ads are exposed through static fields and methods, so game code can show
 * or hide them without holding a reference to the activity. onCreate builds a full-screen
 * RelativeLayout, creates and loads the ads, then adds the game view and the banner. The lifecycle
 * callbacks pause, resume and destroy the banner and clear the static references. The static ad
 * methods other than showInterstitial dereference Adview directly, so they may only be called
 * between onCreate and onDestroy.
 */
package ixdenix.gameSoundFXPad.android;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidFiles;
import com.badlogic.gdx.backends.android.DefaultAndroidFiles;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AndroidLauncher extends AndroidApplication implements IUnityAdsListener{
	private static final String ADMOB_ID = "YOUR_ADMOB_BANNER_ID";
	private static final String INTERSTITIAL_ID = "YOUR_ADMOB_INTERSTITIAL_ID";
	private static final String UNITY_ADS_ID = "YOUR_UNITY_GAME_ID";
	
	/**
	 * Static so that showBanner, hideBanner and the request methods work from any class; onDestroy
	 * sets it back to null.
	 */
	public static AdView Adview = null;
	/**
	 * Tracks the banner state as set by requestNewBanner, showBanner and hideBanner; the view
	 * itself never updates it.
	 */
	public static boolean isBannerVisible = false;
	
	public static InterstitialAd Interstitial = null;
	public static boolean InterstitialAvailable = false;

    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The activity is passed as its own ads listener, and onResume registers it again.
        UnityAds.initialize (this, UNITY_ADS_ID, this);
        UnityAds.setListener(this);
        
        RelativeLayout layout = new RelativeLayout(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
        		RelativeLayout.LayoutParams.MATCH_PARENT,
        		RelativeLayout.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(layoutParams);
        
        // The title-bar request must come before setContentView, which is why it runs before the
        // layout is attached at the end of this method.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        		                             WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        
        Adview = new AdView(this);
        Adview.setAdUnitId(ADMOB_ID);
        Adview.setAdSize(AdSize.FULL_BANNER);
        // A fixed view id lets the game view's BELOW rule refer to the banner.
        Adview.setId(12345);
        
        // Loading sets isBannerVisible to true, and hideBanner then sets the view to GONE and the
        // flag to false. So the banner is fetched at start but stays hidden until showBanner is
        // called.
        requestNewBanner();
        hideBanner();
        
        Interstitial = new InterstitialAd(this);
        Interstitial.setAdUnitId(INTERSTITIAL_ID);
        // After each interstitial is closed a new one is loaded, so the next showInterstitial call
        // can succeed again.
        Interstitial.setAdListener(new AdListener() {
        	public void onAdClosed() {
        		requestNewInterstitial();
        	}
        });
        
        requestNewInterstitial();
        
        // AppDelegate receives this activity and a PDAndroid object; it is the libGDX listener
        // whose create and render drive the game.
        View gameView = initializeForView(new AppDelegate(this, new PDAndroid()));
        
        RelativeLayout.LayoutParams gameViewParams = new RelativeLayout.LayoutParams(
        		RelativeLayout.LayoutParams.MATCH_PARENT,
        		RelativeLayout.LayoutParams.WRAP_CONTENT);
        gameViewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        gameViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        // Ties the game view's placement to the banner's id set above, while the banner itself is
        // aligned to the parent's bottom below.
        gameViewParams.addRule(RelativeLayout.BELOW, Adview.getId());
        gameView.setLayoutParams(gameViewParams);
        layout.addView(gameView);
        
        RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
        bannerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        bannerParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        Adview.setLayoutParams(bannerParams);
        // The banner is added after the game view, so it is drawn on top of it wherever they
        // overlap.
        layout.addView(Adview);
        
        setContentView(layout);
    }
    
    /**
     * Gdx.files.external is the root of external storage, where SaveScreen, FileManager and Log
     * write, so the file browsers list what the app saves.
     */
    protected AndroidFiles createFiles() {
    	return new DefaultAndroidFiles(getAssets(), this, true) {
    		protected String initExternalFilesPath(ContextWrapper contextWrapper) {
    			return Environment.getExternalStorageDirectory().getAbsolutePath();
    		}
    	};
    }
    
    protected void onResume() {
    	super.onResume();
    	// The null check covers a resume after onDestroy has cleared Adview.
    	if (Adview != null) { Adview.resume(); }
    	UnityAds.setListener(this);
    }
    
    protected void onPause() {
    	// The banner is paused before the superclass pauses the game.
    	if (Adview != null) { Adview.pause(); }
    	super.onPause();
    }
    
    protected void onDestroy() {
    	if (Adview != null) { Adview.destroy(); }
    	// Once the statics are cleared, showInterstitial returns false instead of using this
    	// activity's ad, while the other static ad methods would throw.
    	Adview = null;
    	Interstitial = null;
    	super.onDestroy();
    }
    
    /**
     * The ad callbacks are empty, so no ad event changes app state.
     */
    public void onUnityAdsStart(String placementId) {}
    
    public void onUnityAdsReady(String placementId) {}
    
    public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {}
    
    public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {}
    
    /**
     * Precondition: Interstitial must be non-null, so call this only after onCreate and before
     * onDestroy.
     */
    public static void requestNewInterstitial() {
    	AdRequest adRequest = new AdRequest.Builder()
    			.build();
    	Interstitial.loadAd(adRequest);
    }
    
    /**
     * Returns true only when an interstitial exists and has finished loading; for example, it
     * returns false right after start while the first request is pending. The reload happens in
     * the close listener, not here.
     */
    public static boolean showInterstitial() {
    	boolean result = false;
    	if (Interstitial != null && Interstitial.isLoaded()) {
    		Interstitial.show();
    		result = true;
    	}
    	return result;
    }
    
    /**
     * Sets isBannerVisible to true without changing the view's visibility, so the flag can
     * disagree with a banner that was hidden earlier.
     */
    public static void requestNewBanner() {
    	AdRequest adRequest = new AdRequest.Builder()
    			.build();
    	Adview.loadAd(adRequest);
    	isBannerVisible = true;
    }
    
    public static void showBanner() {
    	Adview.setVisibility(View.VISIBLE);
    	isBannerVisible = true;
    }
    
    public static void hideBanner() {
    	Adview.setVisibility(View.GONE);
    	isBannerVisible = false;
    }
    
    @SuppressWarnings("unused")
	private String getDeviceID(Context context) {
        String deviceID = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        try {
        	MessageDigest digest = MessageDigest.getInstance("MD5");
        	digest.update(deviceID.getBytes(), 0, deviceID.length());
        	deviceID = String.format("%032X", new BigInteger(1, digest.digest()));
        } catch (NoSuchAlgorithmException e) {
        	deviceID = deviceID.substring(0, 32);
        }
        return deviceID;
    }
}
