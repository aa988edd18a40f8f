// Stand-in for the ad SDK's AdView (com.google.android.gms.ads): an empty View that a layout can
// inflate. It loads and shows no ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	/**
	 * Only the inflation constructor exists. The real AdView also has an AdView(Context)
	 * constructor and needs an ad size and unit id set.
	 */
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
	}
}
