/*
 * Opens the prepackaged database file named below through SQLiteAssetHelper, which copies it from
 * the app's assets the first time it is opened.
 */
package torvelix.bricksimple.com.torvelix.Utilities;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

class DatabaseOpenHelper extends SQLiteAssetHelper{
    private static final String DATABASE_NAME = "miltonroy.rdb";
    private static final int DATABASE_VERSION = 1;

    DatabaseOpenHelper(Context context){
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
}
