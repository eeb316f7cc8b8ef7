/*
 * Writes three JPEG statuses into the album folder, opens StatusCollection and taps the middle
 * cell, checking the SingleImage intent; a second test opens the screen with no folder at all. The
 * names sort by name to -7, 12, 5, the same order they are written in. That lets paths be compared
 * directly with the list the activity builds.
 */
package devs.codify.whatsappstatusmaker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StatusCollectionTest {

    @Test
    public void listsSavedStatusesAndOpensTheTappedOne() throws Exception {
        File album = new File(Environment.getExternalStorageDirectory(), StatusCollection.PHOTO_ALBUM);
        album.mkdirs();
        ArrayList<String> paths = new ArrayList<>();
        // After the shared prefix, '-' sorts before '1' and '1' before '5', so the activity's name
        // sort keeps this order.
        for (String number : Arrays.asList("-7", "12", "5")) {
            File status = new File(album, StatusCollection.PHOTO_ALBUM + number + ".jpg");
            try (FileOutputStream out = new FileOutputStream(status)) {
                Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            paths.add(Uri.fromFile(status).toString());
        }

        StatusCollection activity = Robolectric.setupActivity(StatusCollection.class);
        GridView grid = activity.findViewById(R.id.statusGrid);
        ListAdapter cells = grid.getAdapter();
        assertEquals(3, cells.getCount());
        // performItemClick calls the listener with position 1 directly; the view passed is just a
        // fresh cell for that position.
        grid.performItemClick(cells.getView(1, null, grid), 1, 1);

        Intent single = shadowOf(activity).getNextStartedActivity();
        assertEquals(SingleImage.class.getName(), single.getComponent().getClassName());
        assertEquals(1, single.getIntExtra("pos", -1));
        assertEquals(paths, single.getStringArrayListExtra("filePaths"));
    }

    @Test
    public void noAlbumGivesAnEmptyGrid() {
        StatusCollection activity = Robolectric.setupActivity(StatusCollection.class);
        // No folder is made here, so listFiles returns null and the grid must still end up with
        // zero cells.
        assertEquals(0, ((GridView) activity.findViewById(R.id.statusGrid)).getAdapter().getCount());
    }
}
