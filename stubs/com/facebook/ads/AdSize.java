// Stand-in for the Facebook Audience Network SDK's AdSize (no ad service is reachable here).
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
