/*
 * Tests the material compatibility tool against the app's chemical database. It covers the
 * searchable list of chemicals grouped under headers and the detail screen reached by tapping a
 * chemical. It also covers the order and filtering of DatabaseAccess.getChemicalDetails and how
 * MaterialCompatibilityDetailAdapter turns each rating into a row. The screen tests recreate the
 * activity after opening a screen, so they check the state the fragments rebuild from saved state.
 */
package torvelix.bricksimple.com.torvelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static torvelix.bricksimple.com.torvelix.MainActivityTest.current;
import static torvelix.bricksimple.com.torvelix.MainActivityTest.open;
import static torvelix.bricksimple.com.torvelix.MainActivityTest.recreate;
import static torvelix.bricksimple.com.torvelix.MainActivityTest.text;

import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import torvelix.bricksimple.com.torvelix.Activities.MainActivity;
import torvelix.bricksimple.com.torvelix.Adapters.MaterialCompatibilityDetailAdapter;
import torvelix.bricksimple.com.torvelix.Utilities.DatabaseAccess;

@RunWith(RobolectricTestRunner.class)
public class MaterialCompatibilityTest {

    @Test
    public void searchesTheChemicalsAndOpensOne() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        open(controller.get(), R.id.menu_material_compatibility);
        // Recreating right after opening shows that the list fragment rebuilds with its listener
        // and data.
        MainActivity activity = recreate(controller);
        View view = current(activity).getView();
        StickyListHeadersListView list = (StickyListHeadersListView) view.findViewById(R.id.fragment_material_compatibility_list);
        SearchView search = (SearchView) view.findViewById(R.id.fragment_material_compatibility_searchView);
        // There are nine chemicals in all. header(position) reads the group header for a row, and
        // rows 3 and 4 fall under the same header id.
        assertEquals(9, list.getCount());
        assertEquals("A", header(list, 2));
        assertEquals("H", header(list, 3));
        assertEquals(list.getAdapter().getHeaderId(3), list.getAdapter().getHeaderId(4));

        // Matching ignores case, as the mixed-case and upper-case queries show. An empty query
        // restores all nine, and one matching nothing empties the list.
        search(search, list, "aC", 2);
        assertEquals(Arrays.asList("Acetic Acid", "Acetone"), Arrays.asList(list.getItemAtPosition(0), list.getItemAtPosition(1)));
        search(search, list, "", 9);
        search(search, list, "zz", 0);
        search(search, list, "HYDROCH", 1);

        // The click is performed on the wrapped ListView at row 0, the only match left, and ends
        // in MainActivity.chemicalItemSelected, which pushes the detail.
        list.getWrappedList().performItemClick(list.getListChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The detail is rebuilt from its arguments, so the title is still the chemical's name.
        activity = recreate(controller);
        assertEquals("Hydrochloric Acid", activity.getTitle().toString());
        ListView details = (ListView) current(activity).getView().findViewById(android.R.id.list);
        // The 23 rows are the chemical-name row at position 0 plus the 22 entries listed in the
        // next test: 21 materials and Notes.
        assertEquals(23, details.getCount());
        assertEquals("Hydrochloric Acid", text(details.getChildAt(0), R.id.material_compatibility_detail_chemical_name));
        assertEquals("Cast Iron", text(details.getChildAt(1), R.id.material_compatibility_detail_list_item_name));
        assertEquals("Do not use", text(details.getChildAt(1), R.id.material_compatibility_detail_list_item_detail));
        // scrolling hands the header row back for reuse further down
        for (int step = 0; step < 12; step++) {
            details.scrollListBy(150);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // After the scrolling, the last child on screen is the notes row, shown with its own
        // layout.
        View last = details.getChildAt(details.getChildCount() - 1);
        assertEquals("Fumes attack most metals; keep them away from the pump head.", text(last, R.id.notes_detail_text));

        activity.getSupportFragmentManager().popBackStackImmediate();
        // Popping the detail brings back the list's title.
        assertEquals("Material Compatibility", activity.getTitle().toString());
    }

    @Test
    public void detailsFollowTheColumnsAndSkipEmptyOnes() {
        DatabaseAccess database = DatabaseAccess.getInstance(RuntimeEnvironment.getApplication());
        database.open();
        ArrayList<String> hydrochloric = new ArrayList<>(database.getChemicalDetails("Hydrochloric Acid").keySet());
        ArrayList<String> water = new ArrayList<>(database.getChemicalDetails("Water").keySet());
        // A chemical that is not in the database yields an empty map rather than null.
        boolean unknown = database.getChemicalDetails("Mercury").isEmpty();
        database.close();

        // Keys follow the table's column order with Notes last. Alloy D is absent here but present
        // for Water, and Water has no Notes, so empty columns are skipped.
        assertEquals(Arrays.asList("Cast Iron", "304 Stainless", "316 Stainless", "17-4 Stainless", "Alloy 20",
                "Hastelloy B", "Hastelloy C", "440 FM", "Ceramic", "PVC", "PVDF", "Polyethylene", "Polypropylene",
                "Acrylic", "Viton (FKM)", "EPDM", "PEEK", "PTFE", "Buna N", "Kalrez", "Aflas", "Notes"), hydrochloric);
        assertTrue(water.contains("Alloy D"));
        assertFalse(water.contains("Notes"));
        assertTrue(unknown);
    }

    @Test
    public void ratingsBecomeWordsColoursOrTemperatures() {
        Context context = RuntimeEnvironment.getApplication();
        LinkedHashMap<String, String> details = new LinkedHashMap<>();
        details.put("PVC", "A");
        details.put("PVDF", "B");
        details.put("Acrylic", "C");
        details.put("Polypropylene", "150°F");
        details.put("Notes", "Keep it cool.");
        // The adapter puts the chemical name at position 0, so map entry n is shown at position n
        // + 1.
        MaterialCompatibilityDetailAdapter adapter = new MaterialCompatibilityDetailAdapter(context, details, "Water");
        ListView parent = new ListView(context);

        assertEquals("Water", text(adapter.getView(0, null, parent), R.id.material_compatibility_detail_chemical_name));
        // Each letter maps to a word and a colour: A is Excellent in green, B is Use with caution
        // in orange, and C is Do not use in red.
        assertRating(adapter.getView(1, null, parent), "PVC", "Excellent", context.getResources().getColor(android.R.color.holo_green_dark));
        assertRating(adapter.getView(2, null, parent), "PVDF", "Use with caution", context.getResources().getColor(android.R.color.holo_orange_dark));
        assertRating(adapter.getView(3, null, parent), "Acrylic", "Do not use", context.getResources().getColor(android.R.color.holo_red_dark));
        // A temperature value is shown after the words Up to.
        assertEquals("Up to 150°F", text(adapter.getView(4, null, parent), R.id.material_compatibility_detail_list_item_detail));
        // Notes use the separate notes layout, read through notes_detail_text.
        assertEquals("Keep it cool.", text(adapter.getView(5, null, parent), R.id.notes_detail_text));
    }

    private static void assertRating(View row, String material, String rating, int colour) {
        assertEquals(material, text(row, R.id.material_compatibility_detail_list_item_name));
        TextView detail = (TextView) row.findViewById(R.id.material_compatibility_detail_list_item_detail);
        assertEquals(rating, detail.getText().toString());
        assertEquals(colour, detail.getCurrentTextColor());
    }

    /** Types the query; the list filters on a worker thread, so wait for its results. */
    private static void search(SearchView search, StickyListHeadersListView list, String query, int expected) throws InterruptedException {
        search.setQuery(query, false);
        // There are at most 100 tries of 20 ms, about two seconds. Sleeping lets the worker
        // finish, and idling delivers its results to the list on the main thread.
        for (int tries = 0; tries < 100 && list.getCount() != expected; tries++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(expected, list.getCount());
    }

    private static String header(StickyListHeadersListView list, int position) {
        // Builds the header view for a row the way the list would, then reads its text.
        return text(list.getAdapter().getHeaderView(position, null, list), R.id.material_compatibility_list_header_tv);
    }
}
