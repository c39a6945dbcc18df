/*
 * Checks that the activity starts on the calibration tool and that each menu item replaces the
 * container's fragment and sets the title. The class also holds the static helpers that the other
 * test classes import. The helpers drive MainActivity the way the system would: they pick menu
 * items through its own onCreateOptionsMenu and onOptionsItemSelected, then run the main looper so
 * that fragment commits, which are asynchronous, have taken effect before any assertion.
 */
package torvelix.bricksimple.com.torvelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import torvelix.bricksimple.com.torvelix.Activities.MainActivity;
import torvelix.bricksimple.com.torvelix.Fragments.CalibrationHistory;
import torvelix.bricksimple.com.torvelix.Fragments.CalibrationTool;
import torvelix.bricksimple.com.torvelix.Fragments.MaterialCompatibilityFragment;
import torvelix.bricksimple.com.torvelix.Fragments.UnitConversionsFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsOnTheCalibrationToolAndOpensEachTool() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertShows(activity, CalibrationTool.class, "Calibration Tool");

        open(activity, R.id.menu_calibration_history);
        assertShows(activity, CalibrationHistory.class, "Calibration History");
        open(activity, R.id.menu_material_compatibility);
        assertShows(activity, MaterialCompatibilityFragment.class, "Material Compatibility");
        open(activity, R.id.menu_unit_conversions);
        assertShows(activity, UnitConversionsFragment.class, "Unit Conversions");
        open(activity, R.id.menu_calibration_tool);
        assertShows(activity, CalibrationTool.class, "Calibration Tool");
    }

    private static void assertShows(MainActivity activity, Class<? extends Fragment> tool, String title) {
        assertEquals(tool, current(activity).getClass());
        assertEquals(title, activity.getTitle().toString());
    }

    /** Picks the item from the action bar's menu, as the activity inflates it. */
    static void open(MainActivity activity, int menuItem) {
        // The PopupMenu only supplies a real, empty Menu for the activity to inflate into; the
        // popup is never shown.
        Menu menu = new PopupMenu(activity, activity.findViewById(R.id.fragment_container)).getMenu();
        activity.onCreateOptionsMenu(menu);
        // The assertion requires the activity to handle the item itself rather than pass it to
        // super.
        assertTrue(activity.onOptionsItemSelected(menu.findItem(menuItem)));
        // showFragment only commits, so the looper must run before the new fragment is current.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Turns the screen: the system rebuilds the activity and its fragments from the saved state. */
    static MainActivity recreate(ActivityController<MainActivity> controller) {
        // Idling after recreate runs the restored fragment transactions, so current() sees them.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    static void idle(long millis) {
        // Advances the looper's clock by millis, running the delayed messages due in that time; 0
        // runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static Fragment current(MainActivity activity) {
        // Returns whatever fragment currently fills the container, or null if none.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }
}
