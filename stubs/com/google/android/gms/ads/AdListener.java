// Stand-in for Google's Mobile Ads SDK: it serves no ad and talks to no server.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
