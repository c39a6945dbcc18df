/*
 * Reads the bundled raw resource conversions as one JSON object whose keys are categories and
 * whose values are arrays of entries. Every public call reads and parses the whole resource again,
 * and nothing is cached between calls. Both public methods return null when reading or parsing
 * fails, so callers get null rather than an exception.
 */
package torvelix.bricksimple.com.torvelix.Utilities;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import torvelix.bricksimple.com.torvelix.R;

public class ConversionsJSONHelper {
    private Context mContext;

    public ConversionsJSONHelper(Context context) {
        this.mContext = context;
    }

    private JSONObject getConversionsJSONObject() {
        JSONObject object = null;
        InputStream is = mContext.getResources().openRawResource(R.raw.conversions);
        try {
            byte[] buffer = new byte[is.available()];
            while (is.read(buffer) != -1);
            // The bytes are decoded with the platform default charset. A parse error leaves object
            // null, and the finally block does not change that.
            object = new JSONObject(new String(buffer));
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return object;
    }

    public ArrayList<String> getAllKeys() {
        ArrayList<String> keys = new ArrayList<>();
        JSONObject jsonObject = getConversionsJSONObject();
        if (jsonObject == null) {
            keys = null;
        } else {
            Iterator<String> keyIterator = jsonObject.keys();
            while (keyIterator.hasNext()) {
                keys.add(keyIterator.next());
            }
        }
        return keys;
    }

    public JSONArray getObjectsForKey(String key) {
        JSONArray array = null;
        JSONObject jsonObject = getConversionsJSONObject();
        if (jsonObject != null) {
            try {
                // This call throws, and so leaves array null, when the key is absent or its value
                // is not an array.
                array = jsonObject.getJSONArray(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return array;
    }

}
