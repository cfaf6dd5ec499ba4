// Stand-in for the ad service's class AdRequest.
package com.google.android.gms.ads;

public class AdRequest extends d_2 {

    public static class Builder {
        /** Builds the request. */
        public AdRequest d() {
            return new AdRequest();
        }
    }
}
