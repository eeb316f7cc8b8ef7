/*
 * Lets the user compose a text status on a colored full-screen layout and turns it into a JPEG.
 * onCreate loads the banner ad and preloads the typefaces. It gives the layout a random background
 * and attaches click handlers that each change one property: a random font, text size one pixel
 * down or up, a random text color, or a random background. The next button requires non-empty
 * text, then Save_and_Share snapshots the layout, writes it to external storage and opens
 * ShareStatus with the file's URI. Back asks for confirmation before finishing.
 */
package devs.codify.whatsappstatusmaker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

public class CreateStatus extends Activity {
    /**
     * Toolbar buttons; each gets exactly one click handler in onCreate.
     */
    ImageView txtFont, changeTextColor, fontSmall, fontBig, imgColor, goNext;
    private EditText editText;
    private FrameLayout mainLayout;
    private Random rnd;
    private Typeface[] fonts;
    /**
     * Current text size in pixels, seeded from the EditText and stepped by the size buttons; this
     * field is the only record of the size between clicks.
     */
    float txtSize;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_status);

        MobileAds.initialize(this, getString(R.string.app_id));
        MainMenu.showInterstitial(this);
        mAdView = findViewById(R.id.adViewTop);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // The listener only makes the banner visible after a successful load, so a layout that
        // starts with it GONE shows nothing until an ad arrives.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (mAdView.getVisibility() == View.GONE)
                    mAdView.setVisibility(View.VISIBLE);
            }
        });
        // Thirty typefaces are loaded once here; the font button picks one of them at random.
        fonts = new Typeface[]{Typeface.createFromAsset(getAssets(), "font/font1.ttf"),
                Typeface.createFromAsset(getAssets(), "font/font2.ttf"),
                Typeface.createFromAsset(getAssets(), "font/font3.TTF"),
                Typeface.createFromAsset(getAssets(), "font/font4.ttf"),
                Typeface.createFromAsset(getAssets(), "font/font5.otf"),
                Typeface.createFromAsset(getAssets(), "font/font6.ttf"),
                Typeface.createFromAsset(getAssets(), "font/font7.ttf"),
                Typeface.createFromAsset(getAssets(), "font/font8.ttf"),
                Typeface.createFromAsset(getAssets(), "font/font9.ttf"),
                Typeface.createFromAsset(getAssets(), "font/font10.ttf"),
                Typeface.createFromAsset(getAssets(), "font/font11.ttf"),
                Typeface.createFromAsset(getAssets(), "font/font12.TTF"),
                Typeface.createFromAsset(getAssets(), "font/font13.ttf"),
                Typeface.createFromAsset(getAssets(), "font/font14.ttf"),
                Typeface.createFromAsset(getAssets(), "font/font15.otf"),
                Typeface.createFromAsset(getAssets(), "font/font16.ttf"),
                Typeface.createFromAsset(getAssets(), "font/font17.ttf"),
                Typeface.createFromAsset(getAssets(), "font/font18.otf"),
                Typeface.createFromAsset(getAssets(), "font/font19.ttf"),
                Typeface.createFromAsset(getAssets(), "font/font20.otf"),
                Typeface.createFromAsset(getAssets(), "font/font21.ttf"),
                Typeface.createFromAsset(getAssets(), "font/font22.ttf"),
                Typeface.createFromAsset(getAssets(), "font/font23.ttf"),
                Typeface.createFromAsset(getAssets(), "font/font24.ttf"),
                Typeface.createFromAsset(getAssets(), "font/font25.ttf"),
                Typeface.createFromAsset(getAssets(), "font/font26.ttf"),
                Typeface.createFromAsset(getAssets(), "font/font27.ttf"),
                Typeface.createFromAsset(getAssets(), "font/font28.ttf"),
                Typeface.createFromAsset(getAssets(), "font/font29.otf"),
                Typeface.createFromAsset(getAssets(), "font/font30.otf")
        };

        mainLayout = findViewById(R.id.mainLayout);
        editText = findViewById(R.id.statusText);
        goNext = findViewById(R.id.goNext);
        imgColor = findViewById(R.id.background);
        txtFont = findViewById(R.id.font);
        changeTextColor = findViewById(R.id.changeColorText);
        fontSmall = findViewById(R.id.fontSmall);
        fontBig = findViewById(R.id.fontBig);

        // getTextSize returns pixels, which is why the size handlers pass COMPLEX_UNIT_PX; the
        // default sp unit would rescale the value on each click.
        txtSize = editText.getTextSize();
        rnd = new Random();

        // Alpha 255 keeps the color opaque, and nextInt(256) yields 0 to 255 per channel; the text
        // color and background buttons repeat the same formula.
        int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
        mainLayout.setBackgroundColor(color);

        txtFont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // nextInt(fonts.length) gives an index from 0 to 29, so the same font can come up
                // twice in a row and the click then looks like it did nothing.
                editText.setTypeface(fonts[rnd.nextInt(fonts.length)]);
            }
        });

        fontSmall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pre-decrement updates the field before it is applied: at 42px one click sets
                // 41px and the next sets 40px.
                editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, --txtSize);
            }
        });
        fontBig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirrors the small button, so 42px becomes 43px.
                editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ++txtSize);
            }
        });

        changeTextColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
                editText.setTextColor(color);
            }
        });

        imgColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
                mainLayout.setBackgroundColor(color);
            }
        });
        goNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty text stops here with a toast, so no blank image is saved or shared.
                if (editText.getText().length() == 0) {
                    Toast.makeText(CreateStatus.this, "Please Enter Text", Toast.LENGTH_SHORT).show();
                } else {
                    // The cursor is hidden while the layout is captured so it is not drawn into
                    // the image, then shown again for further editing.
                    editText.setCursorVisible(false);
                    Save_and_Share();
                    editText.setCursorVisible(true);
                }
            }
        });

    }

    /**
     * Snapshots mainLayout into a bitmap and writes it as a JPEG at quality 100 into the album
     * folder on external storage. On success it starts ShareStatus with the file's URI string
     * under the "path" extra, the key ShareStatus reads. An IOException shows a failure toast,
     * while a failed compress only logs.
     */
    public void Save_and_Share() {
        File Dir = null;
        View view = findViewById(R.id.mainLayout);
        Bitmap bitmap;
        // Enabling and building the drawing cache makes getDrawingCache return a bitmap of the
        // view as currently drawn, including the EditText with its cursor already hidden by the
        // caller.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);
        view.invalidate();
        bitmap = Bitmap.createBitmap(view.getDrawingCache());
        String state = Environment.getExternalStorageState();
        // The folder is only created when external storage is mounted; mkdir makes a single level
        // under the storage root.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            Dir = new File(Environment.getExternalStorageDirectory() + "/" +
                    StatusCollection.PHOTO_ALBUM);
            if (!Dir.exists()) {
                Dir.mkdir();
            }
        }
        Random n = new Random();
        // nextInt can be negative: 12345 gives the album name followed by 12345.jpg, while -12345
        // gives the album name followed by -12345.jpg.
        int num = n.nextInt();
        String name = StatusCollection.PHOTO_ALBUM + num + ".jpg";
        File pic = new File(Dir + "/" + name);
        try {
            pic.createNewFile();
            FileOutputStream picout = new FileOutputStream(pic);
            // compress reports encoding failure by returning false rather than throwing, so
            // success is checked before the toast and the navigation.
            boolean saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, picout);
            if (saved) {
                Toast.makeText(getApplicationContext(), "Your Photo is Saved in " + StatusCollection
                        .PHOTO_ALBUM, Toast.LENGTH_SHORT).show();
                String path = Uri.fromFile(pic).toString();
                Intent share = new Intent(this, ShareStatus.class);
                share.putExtra("path", path);
                startActivity(share);
            } else {
                Log.e("Error", "Path" + pic.getAbsolutePath());
            }
            picout.close();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Your Photo could not be Saved", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("Close App!");
        alert.setMessage("Are you want to exit from Here ?");
        alert.setCancelable(false);
        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Yes ends this screen.
                CreateStatus.this.finish();
                dialog.dismiss();
            }
        });
        alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                // No keeps the user on this screen and calls MainMenu.showInterstitial after
                // closing the dialog.
                MainMenu.showInterstitial(CreateStatus.this);
            }
        });
        alert.show();
    }
}
