/*
 * Builds a banner AdView for the fixed ad unit, registers the emulator and one named device as
 * test devices, starts loading the ad and returns the view for the caller to place in a layout.
 */
package com.dortarix.schnopsnzettl.logic;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdMobTool {

	public static final String	myAdMobID	= "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	public static final String	testidnexus	= "TEST_DEVICE_ID";

	public static AdView createNewAdMob(Context cnt) {

		AdView adView = new AdView(cnt);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(myAdMobID);

		AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice(testidnexus).build();

		// Start loading the ad in the background.
		adView.loadAd(adRequest);

		return adView;

	}

}
