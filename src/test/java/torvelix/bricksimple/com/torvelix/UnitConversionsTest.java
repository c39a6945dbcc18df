/*
 * Robolectric tests that drive MainActivity through the unit-conversion screens and check the
 * converted numbers. Each test opens the category list from the menu, clicks a category, types
 * into the first row and presses done, then reads unit names and values from the rows below it.
 * The shared helpers open, current, idle, recreate and text come from MainActivityTest. The list
 * is always fetched again from the current fragment after each navigation, because the views
 * change.
 */
package torvelix.bricksimple.com.torvelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static torvelix.bricksimple.com.torvelix.MainActivityTest.current;
import static torvelix.bricksimple.com.torvelix.MainActivityTest.idle;
import static torvelix.bricksimple.com.torvelix.MainActivityTest.open;
import static torvelix.bricksimple.com.torvelix.MainActivityTest.recreate;
import static torvelix.bricksimple.com.torvelix.MainActivityTest.text;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import torvelix.bricksimple.com.torvelix.Activities.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class UnitConversionsTest {

    @Test
    public void convertsIntoEveryUnitOfACategory() {
        // The controller is kept so that recreate can rebuild the activity after the category is
        // open.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        openCategory(controller.get(), "Volume");
        // The list is fetched from the rebuilt activity, since the old views belonged to the
        // destroyed one; the title check shows that Volume survived recreation.
        MainActivity activity = recreate(controller);
        ListView rows = (ListView) current(activity).getView().findViewById(android.R.id.list);
        assertEquals("Volume", activity.getTitle().toString());
        // Before any entry, every result row shows "0".
        assertEquals(Arrays.asList("0", "0", "0"), values(rows));

        enter(rows, "2");
        assertEquals(Arrays.asList("Liters", "Milliliters", "Gallons"), units(rows));
        // With Liters as the input unit, 2 L gives 2000 mL and 0.5283 gal, which is 0.52834 cut to
        // four decimals.
        assertEquals(Arrays.asList("2.0", "2000.0", "0.5283"), values(rows));

        ((Spinner) rows.getChildAt(0).findViewById(R.id.units_spinner)).setSelection(2);
        // Choosing index 2 (Gallons) makes the same input 2 count as gallons: 7.5708 L, 7570.8236
        // mL, 2.0 gal.
        idle(100);
        assertEquals(Arrays.asList("7.5708", "7570.8236", "2.0"), values(rows));

        enter(rows, "abc");
        // The message is searched in the whole decor view. The next assertion shows that bad input
        // keeps the previous results.
        assertNotNull(find(activity.getWindow().getDecorView(), "Invalid Entry"));
        assertEquals(Arrays.asList("7.5708", "7570.8236", "2.0"), values(rows));
    }

    @Test
    public void convertsTemperaturesByFormulaBothWays() {
        // No controller is needed here, because this test never recreates the activity.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ListView rows = openCategory(activity, "Temperature");

        enter(rows, "100");
        assertEquals(Arrays.asList("Celsius", "Fahrenheit"), units(rows));
        // 100 °C gives 100 × 9/5 + 32 = 212 °F.
        assertEquals(Arrays.asList("100.0", "212.0"), values(rows));

        ((Spinner) rows.getChildAt(0).findViewById(R.id.units_spinner)).setSelection(1);
        idle(100);
        // With Fahrenheit as input, 100 °F gives (100 − 32) × 5/9 = 37.7778 °C.
        assertEquals(Arrays.asList("37.7778", "100.0"), values(rows));
    }

    private static ListView openCategory(MainActivity activity, String category) {
        open(activity, R.id.menu_unit_conversions);
        ListView categories = (ListView) current(activity).getView().findViewById(android.R.id.list);
        // The exact order is asserted so that the index from indexOf below points at the intended
        // child.
        assertEquals(Arrays.asList("Flow", "Volume", "Pressure", "Mass", "Temperature"),
                Arrays.asList(categories.getItemAtPosition(0), categories.getItemAtPosition(1), categories.getItemAtPosition(2),
                        categories.getItemAtPosition(3), categories.getItemAtPosition(4)));
        int position = Arrays.asList("Flow", "Volume", "Pressure", "Mass", "Temperature").indexOf(category);
        // The position is passed as both position and row id.
        categories.performItemClick(categories.getChildAt(position), position, position);
        idle(100);
        // The click replaces the fragment, so the list is looked up again.
        return (ListView) current(activity).getView().findViewById(android.R.id.list);
    }

    /** Types the number and presses the keyboard's action. */
    private static void enter(ListView rows, String number) {
        // Row 0 holds the input field and the unit spinner; results start at row 1.
        EditText input = (EditText) rows.getChildAt(0).findViewById(R.id.units_to_convert_et);
        input.setText(number);
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Lets posted work run before the caller reads the rows.
        idle(100);
    }

    private static List<String> units(ListView rows) {
        return texts(rows, R.id.unit_conversion_detail_unit);
    }

    private static List<String> values(ListView rows) {
        return texts(rows, R.id.unit_conversion_detail_value);
    }

    private static List<String> texts(ListView rows, int id) {
        List<String> texts = new ArrayList<>();
        // Starts at 1 to skip the input row, and counts only the children that are laid out.
        for (int i = 1; i < rows.getChildCount(); i++) {
            texts.add(text(rows.getChildAt(i), id));
        }
        return texts;
    }

    /**
     * Depth-first search that returns the first TextView whose text matches exactly, or null if
     * there is none.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
