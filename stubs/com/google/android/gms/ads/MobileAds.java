// Stand-in for the ad service's class MobileAds.
package com.google.android.gms.ads;

import android.content.Context;

import app.ads.RewardedAd;

public class MobileAds {
    /** Initialises the service; the stand-in has nothing to set up. */
    public static void initialize(Context context, String appId) {
    }

    public static RewardedAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}
