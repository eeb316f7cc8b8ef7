/*
 * Tests ShareStatus against a content URI whose stream Robolectric's content resolver serves from
 * an in-memory 30 × 30 JPEG, so no file is needed. The share helper checks that a button starts a
 * chooser wrapping an intent with that URI as EXTRA_STREAM, and returns the wrapped intent for
 * per-target checks. DeviceWallpaper replaces WallpaperManager.setBitmap and keeps the bitmap in a
 * static field for the wallpaper test to read.
 */
package devs.codify.whatsappstatusmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShareStatusTest.DeviceWallpaper.class)
public class ShareStatusTest {
    private final Uri image = Uri.parse("content://statuses/status.jpg");
    private ShareStatus activity;

    /** Stands in for the device's wallpaper service, which Robolectric cannot load at sdk 35. */
    @Implements(WallpaperManager.class)
    public static class DeviceWallpaper {
        /**
         * Static because Robolectric creates the shadow instance itself; the test reads the bitmap
         * through the class.
         */
        static Bitmap wallpaper;

        @Implementation
        protected int setBitmap(Bitmap bitmap, Rect visibleCrop, boolean allowBackup, int which) {
            wallpaper = bitmap;
            return 1;
        }
    }

    @Before
    public void setUp() {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // The JPEG bytes are made once, and each stream request gets a new ByteArrayInputStream
        // over them, so the image can be opened more than once.
        Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, jpeg);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(image, () -> new ByteArrayInputStream(jpeg.toByteArray()));
        // The URI goes in as a string under the path key, the same form CreateStatus sends.
        Intent intent = new Intent().putExtra("path", image.toString());
        activity = Robolectric.buildActivity(ShareStatus.class, intent).setup().get();
    }

    private Intent share(int button) {
        activity.findViewById(button).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Intent.createChooser puts the wrapped intent under EXTRA_INTENT, so that is where the
        // target is read from.
        Intent target = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(image, target.getParcelableExtra(Intent.EXTRA_STREAM));
        return target;
    }

    @Test
    public void showsTheImageAndSharesItWithEachTarget() {
        assertNotNull(((ImageView) activity.findViewById(R.id.shareImage)).getDrawable());

        assertEquals("com.whatsapp", share(R.id.btnWhatsApp).getPackage());
        assertEquals("com.instagram.android", share(R.id.btnInstagram).getPackage());
        assertEquals("com.facebook.katana", share(R.id.btnFacebook).getPackage());
        Intent mail = share(R.id.btnMail);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        Intent more = share(R.id.btnMore);
        assertEquals(Intent.ACTION_SEND, more.getAction());
        // More sets no package, leaving the choice of app to the chooser.
        assertEquals(null, more.getPackage());
    }

    @Test
    public void instagramMissingIsToldByToast() {
        // With checkActivities on, starting an intent that no installed activity resolves throws
        // ActivityNotFoundException, as on a device without Instagram; the toast shows the
        // activity handles that.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.btnInstagram).performClick();
        assertEquals("Instagram not Install", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wallpaperButtonSetsTheImage() {
        activity.findViewById(R.id.btnWallPaper).performClick();
        assertNotNull(DeviceWallpaper.wallpaper);
        assertEquals("Wallpaper Set", ShadowToast.getTextOfLatestToast());
    }
}
