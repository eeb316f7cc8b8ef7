// Stand-in for Google's Mobile Ads SDK: it serves no ad and talks to no server. It loads a blank
// ad, as AdView does, and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private final AdView blankAd;

    public InterstitialAd(Context context) {
        blankAd = new AdView(context, null);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        blankAd.setAdListener(adListener);
    }

    public void loadAd(AdRequest adRequest) {
        blankAd.loadAd(adRequest);
    }

    public void show() {
    }
}
