// Stand-in for the Google Mobile Ads SDK, which is not served here: no network, no ads.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

	/** Calls the listener back once, as initialization has nothing to do here. */
	public static void initialize(Context context, OnInitializationCompleteListener listener){
		listener.onInitializationComplete(new InitializationStatus());
	}
}
