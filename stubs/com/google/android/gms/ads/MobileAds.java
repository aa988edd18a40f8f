// Stand-in for the ad SDK's MobileAds (com.google.android.gms.ads): the ad service is not
// rebuilt here. It starts nothing and loads no ads; it only lets Solution run.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

	/**
	 * Ignores both arguments, whereas the real initialize(Context, String) starts the SDK for that
	 * app id.
	 */
	public static void initialize(Context context, String applicationId) {
	}
}
