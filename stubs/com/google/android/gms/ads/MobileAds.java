// Stand-in for Google's Mobile Ads SDK: it serves no ad and talks to no server.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /** The real SDK starts its ad service here; the stand-in has none to start. */
    public static void initialize(Context context, String applicationCode) {
    }
}
