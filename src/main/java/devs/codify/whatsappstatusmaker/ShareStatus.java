/*
 * Shows the image saved by CreateStatus and offers ways to send it or set it as wallpaper.
 * onCreate loads the banner ad, reads the "path" extra into the static imageUri and displays it,
 * and registers this activity as the listener for all six action buttons. onClick picks the action
 * by view id. Four cases build an ACTION_SEND intent carrying the image as EXTRA_STREAM, three of
 * them limited to one app package. One builds a mailto ACTION_SENDTO, and one sets the wallpaper.
 */
package devs.codify.whatsappstatusmaker;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.IOException;

public class ShareStatus extends Activity implements View.OnClickListener {
    /**
     * Static, so the URI is shared across all instances of this activity; each onCreate overwrites
     * it with the image it was opened for.
     */
    private static Uri imageUri;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_status);

        MobileAds.initialize(this, getString(R.string.app_id));
        MainMenu.showInterstitial(this);
        mAdView = findViewById(R.id.adViewTop);
        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (mAdView.getVisibility() == View.GONE)
                    mAdView.setVisibility(View.VISIBLE);
            }
        });

        String imagePath = getIntent().getStringExtra("path");
        imageUri = Uri.parse(imagePath);

        ImageView imageView = findViewById(R.id.shareImage);
        imageView.setImageURI(imageUri);

        findViewById(R.id.btnWhatsApp).setOnClickListener(this);
        findViewById(R.id.btnInstagram).setOnClickListener(this);
        findViewById(R.id.btnFacebook).setOnClickListener(this);
        findViewById(R.id.btnMail).setOnClickListener(this);
        findViewById(R.id.btnWallPaper).setOnClickListener(this);
        findViewById(R.id.btnMore).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // All six buttons route here; any other id matches no case and does nothing.
        switch (view.getId()) {
            case R.id.btnWhatsApp: {
                Intent whatsApp = new Intent(Intent.ACTION_SEND);
                // This flag keeps the launched activity out of the recent apps list.
                whatsApp.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                // setPackage limits the intent to one app's package, so the chooser lists only
                // that app's share targets; the caption travels in EXTRA_TEXT.
                whatsApp.setPackage("com.whatsapp");
                whatsApp.setType("image/*");
                whatsApp.putExtra(Intent.EXTRA_STREAM, imageUri);
                whatsApp.putExtra(Intent.EXTRA_TEXT, "Download this App From https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(whatsApp, "Send via WhatsApp"));
                break;
            }
            case R.id.btnInstagram: {
                Intent instagram = new Intent(Intent.ACTION_SEND);
                instagram.setPackage("com.instagram.android");
                instagram.setType("image/*");
                instagram.putExtra(Intent.EXTRA_STREAM, imageUri);
                instagram.putExtra(Intent.EXTRA_TEXT, "Download this App From https://play.google.com/store/apps/details?id=" + getPackageName());
                // This case catches ActivityNotFoundException, so a missing target app produces a
                // toast instead of an exception.
                try {
                    startActivity(Intent.createChooser(instagram, "Share via Instagram"));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(this, "Instagram not Install", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.btnFacebook: {
                Intent facebook = new Intent(Intent.ACTION_SEND);
                facebook.setPackage("com.facebook.katana");
                facebook.setType("image/*");
                facebook.putExtra(Intent.EXTRA_STREAM, imageUri);
                // Here the promo text goes in EXTRA_SUBJECT rather than EXTRA_TEXT.
                facebook.putExtra(Intent.EXTRA_SUBJECT, "Download this App From https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(facebook, "Share via Facebook"));
                break;
            }
            case R.id.btnMail: {
                // ACTION_SENDTO with a mailto URI fixes the recipient; the image and the text go
                // along as extras.
                Intent email = new Intent(Intent.ACTION_SENDTO);
                email.setType("image/*");
                email.setData(Uri.parse("mailto:feedback@mail.example"));
                email.putExtra(Intent.EXTRA_TEXT, "Download this App From https://play.google.com/store/apps/details?id=" + getPackageName());
                email.putExtra(Intent.EXTRA_STREAM, imageUri);
                startActivity(Intent.createChooser(email, "Send Email..."));
                break;
            }
            case R.id.btnWallPaper: {
                MainMenu.showInterstitial(this);
                WallpaperManager myWallpaperManager = WallpaperManager.getInstance(getApplicationContext());
                try {
                    // Decodes the image behind imageUri through the content resolver and hands the
                    // bitmap to the wallpaper manager; an IOException is only printed, so the user
                    // sees no message on failure.
                    myWallpaperManager.setBitmap(MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri));
                    Toast.makeText(getApplicationContext(), "Wallpaper Set", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.btnMore: {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                share.setType("image/*");
                share.putExtra(Intent.EXTRA_STREAM, imageUri);
                share.putExtra(Intent.EXTRA_TEXT, "Download this App From https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(share, "Share image File"));
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ShareStatus.this.finish();
    }
}
