/*
 * Launcher screen whose two buttons each start another activity, CreateStatus or StatusCollection,
 * with an explicit intent and no extras. A static helper builds an interstitial ad and registers
 * its listener before requesting the ad. The ad is shown only from that listener's loaded
 * callback, never directly after the request.
 */
package devs.codify.whatsappstatusmaker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The launcher: opens CreateStatus to make a new status, or StatusCollection to browse the saved
 * ones.
 */
public class MainMenu extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they return null and
        // setting a listener throws.
        setContentView(R.layout.activity_main_menu);

        findViewById(R.id.btnCreate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainMenu.this, CreateStatus.class));
            }
        });
        findViewById(R.id.btnCollection).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainMenu.this, StatusCollection.class));
            }
        });
    }

    /**
     * Loads an interstitial ad and shows it once it has loaded.
     */
    public static void showInterstitial(Context context) {
        final InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.interstitial_ad_unit_id));
        // The listener is set before loadAd so it is in place when the load completes, and show
        // runs only from it because an interstitial that has not loaded has nothing to display.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
