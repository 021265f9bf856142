// Stand-in for the AppLovin SDK's interstitial: no ad service is reachable here, so no ad is shown.
package com.applovin.adview;

import android.content.Context;

public class AppLovinInterstitialAd {
    public static void show(Context context) {
    }
}
