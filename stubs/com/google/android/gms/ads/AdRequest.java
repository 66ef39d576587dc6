// Stand-in for the ad service (Google Mobile Ads), which cannot be had here: called members only.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
