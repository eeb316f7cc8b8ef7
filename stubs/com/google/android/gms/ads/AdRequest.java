// Stand-in for Google's Mobile Ads SDK: it serves no ad and talks to no server.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
