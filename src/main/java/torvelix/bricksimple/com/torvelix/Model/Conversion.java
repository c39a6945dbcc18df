/*
 * Pairs a unit name with the JSON object of its conversions, taken from one category-array entry
 * and kept unparsed.
 */
package torvelix.bricksimple.com.torvelix.Model;

import org.json.JSONObject;

public class Conversion {

    private String unit;
    private JSONObject conversion;

    public Conversion(String unit, JSONObject conversion) {
        this.unit = unit;
        this.conversion = conversion;
    }

    public String getUnit() {
        return unit;

    }

    public JSONObject getConversion() {
        return conversion;
    }

}
