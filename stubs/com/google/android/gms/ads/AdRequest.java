// Stand-in for the ad SDK's AdRequest (com.google.android.gms.ads): a request with nothing in
// it, since no ads are loaded here.
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {

		/**
		 * The real AdRequest.Builder also has setters such as addKeyword, which this stub lacks.
		 */
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
