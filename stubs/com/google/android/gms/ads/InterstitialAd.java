// Stand-in for the Google Mobile Ads SDK's InterstitialAd: no ad service is reachable here, so every
// load reports failure to the listener, after the call returns, and nothing is ever loaded to show.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        });
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
