/*
 * Robolectric tests of CreateStatus: an empty Next click, saving a status as a JPEG and opening
 * ShareStatus, the style buttons, and the confirm dialog on Back. setUp marks external storage as
 * mounted and builds a new activity for each test. album points at the folder StatusCollection
 * lists, so the saving test checks the place the grid reads. The first two tests expect that
 * folder to be absent when they start.
 */
package devs.codify.whatsappstatusmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
public class CreateStatusTest {
    private CreateStatus activity;
    private EditText text;
    private final File album = new File(Environment.getExternalStorageDirectory(), StatusCollection.PHOTO_ALBUM);

    @Before
    public void setUp() {
        // Set before setupActivity so the activity sees mounted storage from its first lifecycle
        // call.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        activity = Robolectric.setupActivity(CreateStatus.class);
        text = activity.findViewById(R.id.statusText);
    }

    @Test
    public void nextWithoutTextAsksForTextAndSavesNothing() {
        activity.findViewById(R.id.goNext).performClick();

        assertEquals("Please Enter Text", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Checks that empty text creates not even the folder, not merely no file in it.
        assertFalse(album.exists());
    }

    @Test
    public void nextSavesJpegInAlbumAndOpensShareStatus() throws Exception {
        text.setText("Hello");
        activity.findViewById(R.id.goNext).performClick();

        File[] saved = album.listFiles();
        assertEquals(1, saved.length);
        // The name is the prefix, an optional minus sign, digits, then .jpg, so both
        // StatusMaker-42.jpg and StatusMaker7.jpg match.
        assertTrue(saved[0].getName().matches(StatusCollection.PHOTO_ALBUM + "-?\\d+\\.jpg"));
        try (FileInputStream in = new FileInputStream(saved[0])) {
            // Every JPEG stream starts with the bytes FF D8, so this checks the content is JPEG
            // and not only the extension.
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareStatus.class.getName(), share.getComponent().getClassName());
        // ShareStatus receives the saved file as a file URI string under the path extra.
        assertEquals(Uri.fromFile(saved[0]).toString(), share.getStringExtra("path"));
    }

    @Test
    public void styleButtonsChangeFontColoursAndSize() {
        Typeface typeface = text.getTypeface();
        int textColor = text.getCurrentTextColor();
        // The cast to ColorDrawable means the test needs the layout's background to be a plain
        // colour; any other drawable fails here.
        int background = ((ColorDrawable) activity.findViewById(R.id.mainLayout).getBackground()).getColor();
        float size = text.getTextSize();

        activity.findViewById(R.id.font).performClick();
        activity.findViewById(R.id.changeColorText).performClick();
        activity.findViewById(R.id.background).performClick();
        assertNotEquals(typeface, text.getTypeface());
        assertNotEquals(textColor, text.getCurrentTextColor());
        assertNotEquals(background, ((ColorDrawable) activity.findViewById(R.id.mainLayout).getBackground()).getColor());

        activity.findViewById(R.id.fontBig).performClick();
        // getTextSize reports pixels. One fontBig click gives size + 1, and two fontSmall clicks
        // then bring it to size - 1, so each click moves the size by exactly 1.
        assertEquals(size + 1, text.getTextSize(), 0.001);
        activity.findViewById(R.id.fontSmall).performClick();
        activity.findViewById(R.id.fontSmall).performClick();
        assertEquals(size - 1, text.getTextSize(), 0.001);
    }

    @Test
    public void backAsksBeforeClosing() {
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Close App!", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Dialog button clicks are handled through the main looper, so it is drained before
        // isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The negative button leaves the activity open; the second round checks that the positive
        // button finishes it.
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
