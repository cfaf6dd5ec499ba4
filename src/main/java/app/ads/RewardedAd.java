/*
 * Rewarded ad contract: load by unit id, check loaded, attach listener, show.
 */
package app.ads;

public interface RewardedAd {
    boolean isLoaded();

    void loadAd(String adUnitId, com.google.android.gms.ads.AdRequest adRequest);

    void setListener(RewardedVideoAdListener listener);

    void show();
}
