// Stand-in for the ad service's class RewardedVideoAd.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import app.ads.RewardItem;
import app.ads.RewardedAd;
import app.ads.RewardedVideoAdListener;

/**
 * A rewarded ad that contacts nothing: loading always succeeds and showing plays through to the
 * reward at once.
 */
class RewardedVideoAd implements RewardedAd {
    private RewardedVideoAdListener listener;
    private boolean loaded;

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public void loadAd(String adUnitId, AdRequest adRequest) {
        loaded = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onRewardedVideoAdLoaded();
            }
        });
    }

    @Override
    public void setListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /**
     * Runs every callback synchronously and in order, unlike the real rewarded ad, whose callbacks
     * come as the user watches the video.
     */
    @Override
    public void show() {
        if (!loaded)
            return;
        loaded = false;
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoStarted();
        listener.onRewardedVideoCompleted();
        listener.onRewarded(new RewardItem() {
            @Override
            public int getAmount() {
                return 1;
            }

            @Override
            public String getType() {
                return "reward";
            }
        });
        listener.onRewardedVideoAdClosed();
    }
}
