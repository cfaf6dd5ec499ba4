// Stand-in for the ad service's class MobileAds.
package com.google.android.gms.ads;

import android.content.Context;

import app.ads.RewardedAd;

public class MobileAds {
    /** Initialises the service; the stand-in has nothing to set up. */
    public static void b(Context context, String appId) {
    }

    /** The rewarded ad instance. */
    public static RewardedAd a(Context context) {
        return new RewardedVideoAd();
    }
}
