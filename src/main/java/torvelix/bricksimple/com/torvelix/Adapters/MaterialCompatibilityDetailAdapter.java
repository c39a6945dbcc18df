/*
 * Lists one chemical's compatibility with each material. Position 0 is a header row showing the
 * chemical name, and position n shows the n-th entry of chemicalDetails. The map's keys are copied
 * in iteration order into keys so that a position can be mapped to a key. The values "A", "B" and
 * "C" become coloured rating text, and any other value is shown as a temperature limit. A "Notes"
 * key is drawn with its own layout.
 */
package torvelix.bricksimple.com.torvelix.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import torvelix.bricksimple.com.torvelix.R;

public class MaterialCompatibilityDetailAdapter extends BaseAdapter {
	private LinkedHashMap<String,String> chemicalDetails = new LinkedHashMap<>();
	private ArrayList<String> keys = new ArrayList<>();
	private Context mContext;
	private String chemicalName;

	public MaterialCompatibilityDetailAdapter(Context mContext, LinkedHashMap<String, String> chemicalDetails, String chemicalName) {
		this.mContext = mContext;
		this.chemicalDetails = chemicalDetails;
		this.chemicalName = chemicalName;

		// A LinkedHashMap iterates in insertion order, so keys.get(n) matches the n-th detail as
		// it was put in.
		for(String key: chemicalDetails.keySet()) {
			this.keys.add(key);
		}
	}

	@Override
	public int getCount() {
		// The count has one extra row for the header, so 3 details give a count of 4.
		return chemicalDetails.size() + 1;
	}

	@Override
	public Object getItem(int i) {
		// No item objects are exposed, because getView builds each row straight from keys and
		// chemicalDetails.
		return null;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	@SuppressLint("SetTextI18n")
	public View getView(int i, View view, ViewGroup viewGroup) {
		// The header is always inflated fresh and ignores any recycled view.
		if(i == 0) {
			view = LayoutInflater.from(mContext).inflate(R.layout.material_compatibility_detail_list_item_header,viewGroup,false);
			TextView headerTV = (TextView)view.findViewById(R.id.material_compatibility_detail_chemical_name);
			headerTV.setText(chemicalName);
		} else {
			if(view == null || view.findViewById(R.id.material_compatibility_detail_chemical_name) != null || view.findViewById(R.id.notes_detail_text) != null) {  //create new view if there is none to recycle or the recycled one is the header or notes view
				view = LayoutInflater.from(mContext).inflate(R.layout.material_compatibility_detail_list_item,viewGroup,false);
			}
			TextView materialNameTV = (TextView)view.findViewById(R.id.material_compatibility_detail_list_item_name);
			// Rows are offset by one for the header, so position 1 shows keys.get(0).
			materialNameTV.setText(keys.get(i-1));
			TextView materialDetailTV = (TextView)view.findViewById(R.id.material_compatibility_detail_list_item_detail);

			//determine compatibility level
			if(chemicalDetails.get(keys.get(i-1)).equals("A")) { //excellent
				materialDetailTV.setText(R.string.excellent);
				materialDetailTV.setTextColor(mContext.getResources().getColor(android.R.color.holo_green_dark));
			} else if(chemicalDetails.get(keys.get(i-1)).equals("B")) { //caution
				materialDetailTV.setText(R.string.use_with_caution);
				materialDetailTV.setTextColor(mContext.getResources().getColor(android.R.color.holo_orange_dark));
			} else if(chemicalDetails.get(keys.get(i-1)).equals("C")) { //don't use
				materialDetailTV.setText(R.string.do_not_use);
				materialDetailTV.setTextColor(mContext.getResources().getColor(android.R.color.holo_red_dark));
			} else { //temperature compatibility
				// Any value that is not a rating is prefixed with "Up to", so a stored value X
				// shows as "Up to X" with no colour change.
				materialDetailTV.setText("Up to "+chemicalDetails.get(keys.get(i-1)));
			}

			if(keys.get(i-1).equals("Notes")) {
				view = LayoutInflater.from(mContext).inflate(R.layout.material_compatibility_detail_list_item_notes,viewGroup,false);
				TextView notesDetailTV = (TextView)view.findViewById(R.id.notes_detail_text);
				notesDetailTV.setText(chemicalDetails.get(keys.get(i-1)));
			}
		}
		return view;
	}
}
