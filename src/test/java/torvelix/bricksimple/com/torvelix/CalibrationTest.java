/*
 * Drives the calibration tool, the calibration history and the rate formulas under Robolectric.
 * MainActivityTest's helpers find the current fragment, read text, pick menu items, recreate the
 * activity and advance the main looper. The timer tests press the real start and stop buttons and
 * answer the liquid dialog that stop opens. The history test writes calibrations through FileIO
 * before the activity starts, then checks that taps, swipes and rotations show and change the
 * stored list.
 */
package torvelix.bricksimple.com.torvelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static torvelix.bricksimple.com.torvelix.MainActivityTest.current;
import static torvelix.bricksimple.com.torvelix.MainActivityTest.idle;
import static torvelix.bricksimple.com.torvelix.MainActivityTest.open;
import static torvelix.bricksimple.com.torvelix.MainActivityTest.recreate;
import static torvelix.bricksimple.com.torvelix.MainActivityTest.text;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import torvelix.bricksimple.com.torvelix.Activities.MainActivity;
import torvelix.bricksimple.com.torvelix.Fragments.CalibrationHistoryDetail;
import torvelix.bricksimple.com.torvelix.Math.Conversions;
import torvelix.bricksimple.com.torvelix.Model.Calibration;
import torvelix.bricksimple.com.torvelix.Utilities.FileIO;

@RunWith(RobolectricTestRunner.class)
public class CalibrationTest {

    @Test
    public void timesADrawDownAndSavesTheCalibration() throws Exception {
        // setupActivity takes the activity to resumed, so the calibration tool shown at first
        // start is already in the container.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        View view = current(activity).getView();
        View start = view.findViewById(R.id.fragment_calibration_tool_start_timer);
        View stop = view.findViewById(R.id.fragment_calibration_tool_stop_timer);
        TextView timer = (TextView) view.findViewById(R.id.fragment_calibration_tool_timer_tv);
        assertTrue(start.isEnabled());
        assertFalse(stop.isEnabled());

        // Starting disables start, enables stop and dims start to half opacity.
        start.performClick();
        assertFalse(start.isEnabled());
        assertTrue(stop.isEnabled());
        assertEquals(0.5f, start.getAlpha(), 0);
        // Real time must pass for a non-zero reading, because idling the looper only runs the
        // scheduled display updates.
        Thread.sleep(300);
        idle(500);
        // The display is two-digit minutes and seconds followed by a fraction.
        assertTrue(timer.getText().toString(), timer.getText().toString().matches("\\d\\d:\\d\\d\\.\\d+"));
        assertNotEquals("00:00.00", timer.getText().toString());

        // A positive answer with 250 stops the timer and saves one calibration with that volume
        // and the displayed time.
        enterLiquid(stop, "250").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);

        ArrayList<Calibration> saved = FileIO.getCalibrations(activity);
        assertEquals(1, saved.size());
        Calibration calibration = saved.get(0);
        assertEquals(250, calibration.getLiquidDrawn(), 0);
        assertEquals(timer.getText().toString(), calibration.getTotalTime());
        // the elapsed time is wall-clock time: take it back from mL/h, then check every rate by it
        double millilitersAHour = number(view, R.id.fragment_calibration_milliliters_hour_tv);
        // 3600 × 250 = 900000 divided by the shown mL/h gives the seconds; for example, 3000000
        // mL/h means 0.3 s. The bounds only check that the time is plausible: at least the 300 ms
        // slept and under a minute.
        double seconds = 3600 * 250 / millilitersAHour;
        assertTrue(seconds > 0.3 && seconds < 60);
        assertEquals(Conversions.gallonsPerMinute(250, seconds), number(view, R.id.fragment_calibration_gallons_minute_tv), 0.01);
        assertEquals(Conversions.gallonsPerHour(250, seconds), number(view, R.id.fragment_calibration_gallons_hour_tv), 0.01);
        // Gallons per day is the largest rate, so the rounding carried in from the displayed mL/h
        // grows with it and needs a wider tolerance.
        assertEquals(Conversions.gallonsPerDay(250, seconds), number(view, R.id.fragment_calibration_gallons_day_tv), 0.3);
        assertEquals(Conversions.litersPerHour(250, seconds), number(view, R.id.fragment_calibration_liters_hour_tv), 0.01);
        // The saved calibration keeps the same mL/h text that the screen shows.
        assertEquals(calibration.getMillilitersAHour(), text(view, R.id.fragment_calibration_milliliters_hour_tv));
    }

    @Test
    public void cancelResetsTheTimerAndABlankEntrySavesNothing() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        View view = current(activity).getView();
        View start = view.findViewById(R.id.fragment_calibration_tool_start_timer);
        View stop = view.findViewById(R.id.fragment_calibration_tool_stop_timer);

        start.performClick();
        idle(500);
        // The neutral button discards the reading and puts the timer back to zero.
        enterLiquid(stop, "250").getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle(0);
        assertEquals("00:00.00", text(view, R.id.fragment_calibration_tool_timer_tv));

        start.performClick();
        idle(500);
        // A blank entry still closes the dialog, but it stores nothing and leaves the rate fields
        // empty.
        AlertDialog dialog = enterLiquid(stop, " ");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertFalse(dialog.isShowing());
        assertTrue(FileIO.getCalibrations(activity).isEmpty());
        assertEquals("", text(view, R.id.fragment_calibration_gallons_minute_tv));
    }

    @Test
    public void historyListsOpensAndSwipesAwayCalibrations() {
        // A fixed timestamp keeps the formatted description below predictable.
        Date date = new Date(1500000000000L);
        // Both are saved before the activity starts, so the history reads them from the file. They
        // are listed in save order, with the 250 ml one second.
        FileIO.saveCalibration(new Calibration("00:30.25", 100, date, 0.05, 3.3, 79.1, 12.4, 12396.7), RuntimeEnvironment.getApplication());
        FileIO.saveCalibration(new Calibration("01:00.00", 250, date, 0.07, 3.9, 95.1, 15, 15000), RuntimeEnvironment.getApplication());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        open(controller.get(), R.id.menu_calibration_history);
        // Recreating right after opening the history checks that the restored fragment still shows
        // the stored list.
        MainActivity activity = recreate(controller);
        ListView list = (ListView) current(activity).getView().findViewById(android.R.id.list);
        assertEquals(2, list.getCount());
        assertEquals("250.0 ml in 01:00.00", text(list.getChildAt(1), R.id.list_item_calibration_history_title));
        assertEquals("07/14/2017 @ 2:40 AM", text(list.getChildAt(1), R.id.list_item_calibration_history_description));

        // Direction 0 is a tap, which the swipe listener passes on as a click, opening the
        // calibration's detail on the back stack. The recreate that follows checks that the detail
        // keeps its calibration.
        swipe(list, 1, 0);
        activity = recreate(controller);
        View detail = current(activity).getView();
        assertTrue(current(activity) instanceof CalibrationHistoryDetail);
        assertEquals("01:00.00", text(detail, R.id.fragment_calibration_history_detail_total_time));
        assertEquals("Total liquid drawn down: 250.0 ml", text(detail, R.id.fragment_calibration_history_detail_liquid_drawn));
        assertEquals("0.07", text(detail, R.id.fragment_calibration_gallons_minute_tv));
        assertEquals("15000.00", text(detail, R.id.fragment_calibration_milliliters_hour_tv));

        // popBackStackImmediate runs the pop at once; idling lets the history list lay out its
        // rows before they are swiped.
        activity.getSupportFragmentManager().popBackStackImmediate();
        idle(0);
        list = (ListView) current(activity).getView().findViewById(android.R.id.list);
        // A right swipe leaves both rows, while the left swipe below removes one.
        swipe(list, 0, 1);
        assertEquals(2, list.getCount());
        swipe(list, 0, -1);
        assertEquals(1, list.getCount());

        // Reopening the history reads the file again. The one remaining row shows that the removal
        // was written and that the first calibration is the one that went.
        open(activity, R.id.menu_calibration_history);
        list = (ListView) current(activity).getView().findViewById(android.R.id.list);
        assertEquals(1, list.getCount());
        assertEquals("250.0 ml in 01:00.00", text(list.getChildAt(0), R.id.list_item_calibration_history_title));
    }

    @Test
    public void ratesFollowTheirFormulas() {
        // 3785.41 ml over 60 s comes out as exactly one gallon a minute, and 60 and 1440 scale
        // that to an hour and a day. 500 ml over 1800 s is 1 l/h and 1000 ml/h.
        assertEquals(1, Conversions.gallonsPerMinute(3785.41, 60), 1e-9);
        assertEquals(60, Conversions.gallonsPerHour(3785.41, 60), 1e-9);
        assertEquals(1440, Conversions.gallonsPerDay(3785.41, 60), 1e-9);
        assertEquals(1, Conversions.litersPerHour(500, 1800), 1e-9);
        assertEquals(1000, Conversions.millilitersPerHour(500, 1800), 1e-9);
    }

    /**
     * Opens the liquid dialog with stop and types into its view, leaving the caller to choose the
     * button.
     */
    private static AlertDialog enterLiquid(View stop, String liquid) {
        stop.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) shadowOf(dialog).getView()).setText(liquid);
        return dialog;
    }

    /** Drags the row across three quarters of the list, to the left (-1) or the right (1), or taps it (0). */
    private static void swipe(ListView list, int position, int direction) {
        View row = list.getChildAt(position);
        // Events sit on the row's vertical centre and start mid-list. y never changes, so
        // horizontal travel always beats vertical.
        float y = row.getTop() + row.getHeight() / 2f;
        float from = list.getWidth() / 2f;
        long time = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int step = 1; step <= 3; step++) {
            // Each move adds a quarter of the width. On a 480-pixel list, a right swipe goes from
            // 240 to 360, 480 and 600, ending 360 pixels away, which is past the listener's third
            // of 160.
            float x = from + direction * step * list.getWidth() / 4f;
            list.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 40, MotionEvent.ACTION_UP, from + direction * 3 * list.getWidth() / 4f, y, 0));
        // Idling lets pending work, such as the fragment transaction from a tap, run before the
        // caller checks.
        idle(500);
    }

    private static double number(View view, int id) {
        return Double.parseDouble(text(view, id));
    }
}
