/*
 * Checks that SingleImage opens its pager at the pos extra with one page per entry of filePaths.
 * The share button must send the page shown at click time, not the one the screen opened at. The
 * paths are file URIs of files that do not exist, so only paging and sharing are tested, not image
 * decoding.
 */
package devs.codify.whatsappstatusmaker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SingleImageTest {

    @Test
    public void opensAtPosAndSharesThePageShown() {
        ArrayList<String> paths = new ArrayList<>(Arrays.asList("file:///a.jpg", "file:///b.jpg", "file:///c.jpg"));
        Intent intent = new Intent().putStringArrayListExtra("filePaths", paths).putExtra("pos", 1);
        SingleImage activity = Robolectric.buildActivity(SingleImage.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.imageSlider);
        // pos 1 selects b.jpg as the first page shown.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(3, pager.getAdapter().getCount());

        activity.findViewById(R.id.shareImg).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.parse("file:///b.jpg"), shared.getParcelableExtra(Intent.EXTRA_STREAM));

        // Moving the pager after creation must change what is shared, so the shared URI has to
        // follow the current item at click time.
        pager.setCurrentItem(2);
        activity.findViewById(R.id.shareImg).performClick();
        chooser = shadowOf(activity).getNextStartedActivity();
        shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.parse("file:///c.jpg"), shared.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
