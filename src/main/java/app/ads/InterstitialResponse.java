/*
 * Public-field holder for an interstitial response: a ResponseHeader and a body wrapping one ad's
 * id and URLs.
 */
package app.ads;

import app.model.ResponseHeader;

public class InterstitialResponse {
	public ResponseHeader header;
	public InterstitialBody body;

	public static class InterstitialBody {
		public InterstitialAd interstitial_ad;
	}

	public static class InterstitialAd {
		public String id;
		public String image_url;
		public String url;
	}
}
