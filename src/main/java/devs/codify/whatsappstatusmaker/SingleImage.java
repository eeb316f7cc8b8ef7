/*
 * Displays a list of image files as a swipeable full-screen pager that starts at a given index,
 * with a share button for the page in view. The caller passes the paths in the "filePaths" extra
 * and the start index in "pos". The inner adapter inflates one page per path, and the share
 * handler reads the pager's current item to pick which path to send. Tapping an image calls
 * MainMenu.showInterstitial.
 */
package devs.codify.whatsappstatusmaker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

public class SingleImage extends Activity {
    AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_image);

        MobileAds.initialize(this, getString(R.string.app_id));

        MainMenu.showInterstitial(this);

        final ViewPager viewPager = findViewById(R.id.imageSlider);
        ImageView imgShare = findViewById(R.id.shareImg);

        mAdView = findViewById(R.id.adViewTop);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (mAdView.getVisibility() == View.GONE)
                    mAdView.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });

        // pos defaults to 0 when the extra is absent, which opens the first image.
        final int position = getIntent().getIntExtra("pos", 0);
        final ArrayList<String> filePaths = getIntent().getStringArrayListExtra("filePaths");
        GalleryImageAdapter adapter = new GalleryImageAdapter(this, filePaths);
        viewPager.setAdapter(adapter);

        // With five paths and pos 3, the pager opens on the fourth image.
        viewPager.setCurrentItem(position);

        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                // getCurrentItem follows swipes, so the shared path is the page now in view, not
                // the starting pos; the path string is parsed as a URI as given.
                share.putExtra(Intent.EXTRA_STREAM, Uri.parse(filePaths.get(viewPager.getCurrentItem())));
                share.putExtra(Intent.EXTRA_TEXT, "Download this App From https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(share, "Share image File"));
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        SingleImage.this.finish();
    }

    /**
     * Each page view serves as its own key: instantiateItem returns the inflated view,
     * isViewFromObject compares by identity, and destroyItem removes that same view from the
     * container.
     */
    private class GalleryImageAdapter extends PagerAdapter {

        private Context context;
        private ArrayList<String> imagePaths;

        GalleryImageAdapter(Context cxt, ArrayList<String> imagePaths) {
            this.context = cxt;
            this.imagePaths = imagePaths;
        }

        @Override
        public int getCount() {
            // One page per path, so an empty list shows no pages and gives the share button no
            // current path.
            return this.imagePaths.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The page is inflated with attachToRoot false and then added explicitly, because
            // PagerAdapter expects instantiateItem itself to add the page to the container.
            View viewLayout = layoutInflater.inflate(R.layout.full_image, container, false);
            ImageView imgMain = viewLayout.findViewById(R.id.mainImage);
            // Each page loads its image straight from the path string parsed as a URI, and only
            // when the pager asks for that position.
            imgMain.setImageURI(Uri.parse(imagePaths.get(position)));

            imgMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainMenu.showInterstitial(context);
                }
            });
            container.addView(viewLayout);
            return viewLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
