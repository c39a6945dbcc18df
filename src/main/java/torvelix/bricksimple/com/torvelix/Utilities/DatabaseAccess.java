/*
 * Gives one shared access point to the bundled SQLite table of chemicals and their per-material
 * values. getInstance builds the object once around DatabaseOpenHelper. open must be called before
 * any query, because database stays null until then, and close releases it. getChemicals lists
 * every chemical name, and getChemicalDetails turns one chemical's row into display labels mapped
 * to its non-empty cell values.
 */
package torvelix.bricksimple.com.torvelix.Utilities;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Singleton database access class - Handles everything related to the SQL db.
 */

public class DatabaseAccess {
    /**
     * Built once in the constructor, it opens the asset-backed database on demand.
     */
    private SQLiteOpenHelper openHelper;
    /**
     * Null until open() runs; every query method reads it directly.
     */
    private SQLiteDatabase database;
    /**
     * Created on the first getInstance call. The context passed then is the one kept, and later
     * calls ignore their argument.
     */
    private static DatabaseAccess instance;

    // Singleton Pattern
    private DatabaseAccess(Context context) {
        openHelper = new DatabaseOpenHelper(context);
    }

    public static DatabaseAccess getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseAccess(context);
        }
        return instance;
    }

    /**
     * getWritableDatabase opens the file, copying it from assets on first use, and can be called
     * again after close to reopen it.
     */
    public void open() {
        database = openHelper.getWritableDatabase();
    }

    /**
     * Before open, database is null and nothing happens.
     */
    public void close() {
        if (database != null) {
            database.close();
        }
    }

    public ArrayList<String> getChemicals() {
        ArrayList<String> list = new ArrayList<>();
        Cursor cursor = database.rawQuery("SELECT chemical FROM chemicals",  null);
        // On an empty result, moveToFirst leaves the cursor after the last row, so the loop does
        // not run and an empty list comes back.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            list.add(cursor.getString(0));
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }

    /**
     * Returns an insertion-ordered map from display label to cell value for the chemical whose
     * name matches exactly.
     */
    public LinkedHashMap<String, String> getChemicalDetails(String chemical) {
        LinkedHashMap<String, String> details = new LinkedHashMap<>();

        String query = "SELECT _id, chemical, castIron, threeOhFourStainless, threeSixteenStainless, seventeenFourStainless, alloyTwenty, alloyB, alloyC, alloyD," +
                "fourFortyFM, ceramic, pvc, pvdf, polyethylene, polypropylene, acrylic, vitron, epdm, peek, ptfe, bunaN, kalrez, aflas, notes FROM chemicals WHERE chemical = ?;";

        // The name is bound as a parameter, so quotes or other SQL characters in it are matched
        // literally and not parsed.
        Cursor cursor = database.rawQuery(query, new String[]{chemical});
        cursor.moveToFirst();

        // No matching row leaves the map empty. If several rows match, their values go under the
        // same fixed labels, so for each label the last row's value wins.
        while (!cursor.isAfterLast()) {
            // Each column is put only when its text is non-empty, and the puts follow column
            // order, so the LinkedHashMap lists materials in this fixed order. Example: castIron
            // "A" and pvc "" give a "Cast Iron" entry with value "A" and no PVC entry.
            if (!cursor.getString(cursor.getColumnIndex("castIron")).isEmpty()) {
                details.put("Cast Iron", cursor.getString(cursor.getColumnIndex("castIron")));
            }
            if (!cursor.getString(cursor.getColumnIndex("threeOhFourStainless")).isEmpty()) {
                details.put("304 Stainless", cursor.getString(cursor.getColumnIndex("threeOhFourStainless")));
            }
            if (!cursor.getString(cursor.getColumnIndex("threeSixteenStainless")).isEmpty()) {
                details.put("316 Stainless", cursor.getString(cursor.getColumnIndex("threeSixteenStainless")));
            }
            if (!cursor.getString(cursor.getColumnIndex("seventeenFourStainless")).isEmpty()) {
                details.put("17-4 Stainless", cursor.getString(cursor.getColumnIndex("seventeenFourStainless")));
            }
            if (!cursor.getString(cursor.getColumnIndex("alloyTwenty")).isEmpty()) {
                details.put("Alloy 20", cursor.getString(cursor.getColumnIndex("alloyTwenty")));
            }
            if (!cursor.getString(cursor.getColumnIndex("alloyB")).isEmpty()) {
                details.put("Hastelloy B", cursor.getString(cursor.getColumnIndex("alloyB")));
            }
            if (!cursor.getString(cursor.getColumnIndex("alloyC")).isEmpty()) {
                details.put("Hastelloy C", cursor.getString(cursor.getColumnIndex("alloyC")));
            }
            if (!cursor.getString(cursor.getColumnIndex("alloyD")).isEmpty()) {
                details.put("Alloy D", cursor.getString(cursor.getColumnIndex("alloyD")));
            }
            if (!cursor.getString(cursor.getColumnIndex("fourFortyFM")).isEmpty()) {
                details.put("440 FM", cursor.getString(cursor.getColumnIndex("fourFortyFM")));
            }
            if (!cursor.getString(cursor.getColumnIndex("ceramic")).isEmpty()) {
                details.put("Ceramic", cursor.getString(cursor.getColumnIndex("ceramic")));
            }
            if (!cursor.getString(cursor.getColumnIndex("pvc")).isEmpty()) {
                details.put("PVC", cursor.getString(cursor.getColumnIndex("pvc")));
            }
            if (!cursor.getString(cursor.getColumnIndex("pvdf")).isEmpty()) {
                details.put("PVDF", cursor.getString(cursor.getColumnIndex("pvdf")));
            }
            if (!cursor.getString(cursor.getColumnIndex("polyethylene")).isEmpty()) {
                details.put("Polyethylene", cursor.getString(cursor.getColumnIndex("polyethylene")));
            }
            if (!cursor.getString(cursor.getColumnIndex("polypropylene")).isEmpty()) {
                details.put("Polypropylene", cursor.getString(cursor.getColumnIndex("polypropylene")));
            }
            if (!cursor.getString(cursor.getColumnIndex("acrylic")).isEmpty()) {
                details.put("Acrylic", cursor.getString(cursor.getColumnIndex("acrylic")));
            }
            if (!cursor.getString(cursor.getColumnIndex("vitron")).isEmpty()) {
                // The table column is named vitron, and the label shown differs from that name.
                details.put("Viton (FKM)", cursor.getString(cursor.getColumnIndex("vitron")));
            }
            if (!cursor.getString(cursor.getColumnIndex("epdm")).isEmpty()) {
                details.put("EPDM", cursor.getString(cursor.getColumnIndex("epdm")));
            }
            if (!cursor.getString(cursor.getColumnIndex("peek")).isEmpty()) {
                details.put("PEEK", cursor.getString(cursor.getColumnIndex("peek")));
            }
            if (!cursor.getString(cursor.getColumnIndex("ptfe")).isEmpty()) {
                details.put("PTFE", cursor.getString(cursor.getColumnIndex("ptfe")));
            }
            if (!cursor.getString(cursor.getColumnIndex("bunaN")).isEmpty()) {
                details.put("Buna N", cursor.getString(cursor.getColumnIndex("bunaN")));
            }
            if (!cursor.getString(cursor.getColumnIndex("kalrez")).isEmpty()) {
                details.put("Kalrez", cursor.getString(cursor.getColumnIndex("kalrez")));
            }
            if (!cursor.getString(cursor.getColumnIndex("aflas")).isEmpty()) {
                details.put("Aflas", cursor.getString(cursor.getColumnIndex("aflas")));
            }
            // Notes is added last, after every material, so it comes at the end of the map's
            // iteration order.
            if (!cursor.getString(cursor.getColumnIndex("notes")).isEmpty()) {
                details.put("Notes", cursor.getString(cursor.getColumnIndex("notes")));
            }
            cursor.moveToNext();
        }
        cursor.close();

        return details;
    }
}
