// Stand-in for the ad service's request: the ad service is not rebuilt, no request is sent.
package com.google.android.gms.ads;

public class AdRequest {

	public static final String DEVICE_ID_EMULATOR = "DEVICE_ID_EMULATOR";

	public static class Builder {

		/**
		 * The id is ignored here, while the real builder keeps it for the request.
		 */
		public Builder addTestDevice(String id) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}

	}

}
