/*
 * Checks that the manifest's launcher activity is MainMenu and that its two buttons start
 * CreateStatus and StatusCollection. The launcher is found from the package manager's launch
 * intent rather than by naming MainMenu, so the test fails if the launcher entry points anywhere
 * else.
 */
package devs.codify.whatsappstatusmaker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    @Test
    public void launcherOpensEachScreenItNames() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if the launch component is not an Activity, failing
        // the test before the activity is built.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity menu = Robolectric.buildActivity(launcher, launch).setup().get();
        assertEquals(MainMenu.class, menu.getClass());

        menu.findViewById(R.id.btnCreate).performClick();
        // getNextStartedActivity takes the intent off the queue it returns from, so the next check
        // sees only the intent from btnCollection.
        assertEquals(CreateStatus.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        menu.findViewById(R.id.btnCollection).performClick();
        assertEquals(StatusCollection.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }
}
