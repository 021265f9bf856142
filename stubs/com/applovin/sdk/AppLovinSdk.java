// Stand-in for the AppLovin SDK's entry point: no ad service is reachable here, so there is nothing
// to start.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    public static void initializeSdk(Context context) {
    }
}
