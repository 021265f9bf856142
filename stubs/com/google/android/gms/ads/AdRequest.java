// Stand-in for the Google Mobile Ads SDK's AdRequest (no ad service is reachable here).
package com.google.android.gms.ads;

public class AdRequest {
    /** The SDK's error code for a request that no ad filled. */
    static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
