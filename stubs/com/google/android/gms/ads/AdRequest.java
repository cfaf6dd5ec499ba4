// Stand-in for the ad service's class AdRequest.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        /** Builds the request. */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
