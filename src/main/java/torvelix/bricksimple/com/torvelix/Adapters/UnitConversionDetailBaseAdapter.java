/*
 * Drives a unit-conversion screen. Row 0 is a header with a unit spinner and an input field, and
 * each later row shows one unit from conversions with the entered amount converted into it. The
 * adapter is also the spinner's selection listener and the field's editor-action listener. Each
 * listener updates selectedUnit or unitToConvert and calls notifyDataSetChanged, so getView
 * recomputes every row. Units are normally converted through factors read from each Conversion's
 * JSON, but the "Temperature" base key switches to a Celsius/Fahrenheit path.
 */
package torvelix.bricksimple.com.torvelix.Adapters;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONException;

import torvelix.bricksimple.com.torvelix.Math.Conversions;
import torvelix.bricksimple.com.torvelix.Model.Conversion;
import torvelix.bricksimple.com.torvelix.R;

public class UnitConversionDetailBaseAdapter extends BaseAdapter implements AdapterView.OnItemSelectedListener, TextView.OnEditorActionListener {
	private ArrayList<Conversion> conversions;
	private Context mContext;
	private String baseKey;
	private ArrayAdapter<String> spinnerAdapter;
	private String selectedUnit;
	/**
	 * This stays null until a valid number is entered. While it is null, every row shows the
	 * default base-value string.
	 */
	private Double unitToConvert;
	private final String temperatureKey = "Temperature";
	private final String celsiusKey = "Celsius";
	private final String fahrenheitKey = "Fahrenheit";

	public UnitConversionDetailBaseAdapter(ArrayList<Conversion> conversions, Context mContext, String baseKey) {
		this.conversions = conversions;
		this.mContext = mContext;
		this.baseKey = baseKey;

		setSpinnerData();
	}

	private void setSpinnerData() {
		ArrayList<String> spinnerData = new ArrayList<>();
		for(Conversion c: conversions) {
			spinnerData.add(c.getUnit());
		}

		// The first unit is preselected to match the spinner's default. An empty conversions list
		// throws here, so the constructor needs at least one entry.
		selectedUnit = spinnerData.get(0);
		spinnerAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, spinnerData);
		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	}

	@Override
	public int getCount() {
		// The count has one extra row for the header at position 0.
		return conversions.size() + 1;
	}

	@Override
	public Object getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		// The header is only inflated when position 0 arrives with no view. A recycled view at
		// position 0 goes to the else branch instead.
		if(i == 0 && view == null) {
			//inflate header view and set spinner adapter
			view = LayoutInflater.from(mContext).inflate(R.layout.unit_conversion_detail_list_item_header,viewGroup,false);
			((Spinner)view.findViewById(R.id.units_spinner)).setAdapter(spinnerAdapter);
			((Spinner)view.findViewById(R.id.units_spinner)).setOnItemSelectedListener(this);
			((EditText)view.findViewById(R.id.units_to_convert_et)).setOnEditorActionListener(this);
		} else {
			if(view == null) {
				view = LayoutInflater.from(mContext).inflate(R.layout.unit_conversion_detail_list_item,viewGroup,false);
			}

			// A recycled header lacks these ids, so it skips the fill and is returned unchanged.
			if(view.findViewById(R.id.unit_conversion_detail_unit) != null &&
					view.findViewById(R.id.unit_conversion_detail_value) != null) {
				// Position 0 never gets a value. A row at i reads conversions.get(i - 1), so
				// position 1 shows the first unit.
				if(i > 0) {
					String unitKey = conversions.get(i - 1).getUnit();
					TextView unitTV = (TextView) view.findViewById(R.id.unit_conversion_detail_unit);
					unitTV.setText(unitKey);
					//calculate value of our unit conversion
					TextView valueTV = (TextView) view.findViewById(R.id.unit_conversion_detail_value);
					String formattedTotal = mContext.getString(R.string.unit_conversion_detail_base_value);

					// Both factors come from the row's own Conversion JSON: one keyed by the row's
					// unit, the other by selectedUnit. If either key is missing, the JSONException
					// is printed and the row keeps the default text.
					if (unitToConvert != null && !baseKey.equals(temperatureKey)) {
						//convert the selectedUnit to base units, then base units to the comparison unit
						try {
							//comparison unit conversion value
							double conversionConstant = conversions.get(i - 1).getConversion().getDouble(unitKey);
							//selected unit conversionValue to base
							double selectedUnitConversionConstant = conversions.get(i - 1).getConversion().getDouble(selectedUnit);
							//calculate source conversion
							double total = Conversions.baseUnitConversion(conversionConstant, unitToConvert, selectedUnitConversionConstant);
							//make total display with 4 decimals
							formattedTotal = formatResult(total);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else if(unitToConvert != null && baseKey.equals(temperatureKey)) {
						//convert the comparison value
						if(unitKey.equals(celsiusKey)) {
							// A same-scale row shows the raw input through Double.toString without
							// formatResult's rounding, so an input of 25 shows as "25.0". Any
							// selected unit other than Celsius is converted as Fahrenheit.
							if(selectedUnit.equals(celsiusKey)) {
								//conversion is celsius to celsius
								formattedTotal = unitToConvert.toString();
							} else {
								//convert from fahrenheit to celsius
								double total = Conversions.fahrenheitToCelsius(unitToConvert);
								//make total display with 4 decimals
								formattedTotal = formatResult(total);
							}
						} else { //convert to fahrenheit
							// Any row unit other than Celsius lands in this branch, and any
							// selection other than Fahrenheit is treated as Celsius.
							if(selectedUnit.equals(fahrenheitKey)) {
								//conversion is fahrenheit to fahrenheit
								formattedTotal = unitToConvert.toString();
							} else { //convert celsius to fahrenheit
								double total = Conversions.celsiusToFahrenheit(unitToConvert);
								//make total display with 4 decimals
								formattedTotal = formatResult(total);
							}
						}
					}
					// When unitToConvert is still null, this sets the default string from
					// resources.
					valueTV.setText(formattedTotal);
				}
			}
		}
		return view;
	}

	private String formatResult(double total) {
		// The result is rounded to four decimals. For example, 1.234567 scales to 12345.67, rounds
		// to 12346 and divides back to 1.2346. Trailing zeros are not padded, so 2 shows as "2.0".
		double roundedTotal = Math.round(total*10000d)/10000d;
		return roundedTotal+"";
	}

	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
		// The unit string is read back from the spinner's own adapter, which is the spinnerAdapter
		// attached in getView.
		selectedUnit = (String)adapterView.getAdapter().getItem(i);
		notifyDataSetChanged();
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {

	}

	@Override
	public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
		//set double from edittext
		Double enteredValue;
		try {
			// Double.valueOf trims surrounding whitespace and accepts forms such as "1e3" and
			// "NaN". Empty or other unparsable text becomes null.
			enteredValue = Double.valueOf(textView.getText().toString());
		} catch (NumberFormatException e) {
			enteredValue = null;
		}
		// An invalid entry leaves the previous unitToConvert in place, so the rows keep showing
		// the last valid result.
		if(enteredValue != null) {
			unitToConvert = enteredValue;
			notifyDataSetChanged();
		} else {
			Snackbar.make(textView.getRootView(),"Invalid Entry",Snackbar.LENGTH_SHORT).show();
		}
		//hide soft keyboard and take away cursor focus on action
		InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden and focus is cleared whether or not the entry parsed.
		imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
		textView.clearFocus();

		// Returning true marks the action as consumed, so the editor's default handling for it is
		// skipped.
		return true;
	}
}
