// Stand-in for the Facebook Audience Network SDK's banner AdView: no ad service is reachable here,
// so it stays an empty view in the slot; the screens set no listener on it.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }
}
