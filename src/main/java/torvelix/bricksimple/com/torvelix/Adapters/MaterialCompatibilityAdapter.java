/*
 * Backs a searchable chemical list with sticky first-letter headers. The full list stays in
 * chemicals, while the row methods and the header methods all read filteredChemicals. The filter
 * replaces filteredChemicals on each query and then calls notifyDataSetChanged so the list
 * redraws. Rows share a header only when consecutive names start with the same character, so the
 * order of the passed list decides the grouping.
 */
package torvelix.bricksimple.com.torvelix.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;

import torvelix.bricksimple.com.torvelix.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class MaterialCompatibilityAdapter extends BaseAdapter implements Filterable, StickyListHeadersAdapter {
	private ArrayList<String> chemicals = new ArrayList<>();
	private ArrayList<String> filteredChemicals = new ArrayList<>();
	private Context mContext;

	/**
	 * Both fields start as the same passed-in list object, so before any filtering every chemical
	 * shows in its given order.
	 */
	public static MaterialCompatibilityAdapter newInstance(ArrayList<String> chemicals, Context mContext) {
		MaterialCompatibilityAdapter adapter = new MaterialCompatibilityAdapter();
		adapter.chemicals = chemicals;
		adapter.filteredChemicals = chemicals;
		adapter.mContext = mContext;
		return adapter;
	}

	@Override
	public int getCount() {
		return filteredChemicals.size();
	}

	@Override
	public String getItem(int i) {
		return filteredChemicals.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		if(convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_compatibility,viewGroup,false);
		}
		TextView chemicalNameTV = (TextView)convertView.findViewById(R.id.material_compatibility_list_item_name);
		chemicalNameTV.setText(getItem(i));

		return convertView;
	}

	@Override
	public Filter getFilter() {
		return new Filter() {
			@Override
			protected FilterResults performFiltering(CharSequence charSequence) {
				FilterResults results = new FilterResults();
				// An empty query returns the full list itself rather than a copy, which restores
				// every chemical.
				if (charSequence.length() == 0) {
					results.count = chemicals.size();
					results.values = chemicals;
				} else {
					ArrayList<String> filteredChemicals = new ArrayList<>();
					for (String chem: chemicals) {
						// Matching is a case-insensitive prefix test. The query "ac" keeps
						// "Acetone" but drops "Glacial acetic acid".
						if (chem.toLowerCase().startsWith(charSequence.toString().toLowerCase())) {
							filteredChemicals.add(chem);
						}
					}
					results.count = filteredChemicals.size();
					results.values = filteredChemicals;
				}
				return results;
			}

			@Override
			protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
				// Android's Filter runs performFiltering on a worker thread and publishResults on
				// the UI thread. Swapping the field here is what changes the rows that getCount,
				// getView and the header methods see.
				filteredChemicals = (ArrayList<String>) filterResults.values;
				notifyDataSetChanged();
			}
		};
	}

	@Override
	public View getHeaderView(int i, View headerView, ViewGroup viewGroup) {
		HeaderViewHolder headerViewHolder;
		// The holder is stored in the header's tag, so a recycled header reuses its cached
		// TextView instead of calling findViewById again.
		if(headerView == null){
			headerViewHolder = new HeaderViewHolder();
			headerView = LayoutInflater.from(mContext).inflate(R.layout.material_compatibility_list_header, viewGroup, false);
			headerViewHolder.text = (TextView) headerView.findViewById(R.id.material_compatibility_list_header_tv);
			headerView.setTag(headerViewHolder);
		}else{
			headerViewHolder = (HeaderViewHolder) headerView.getTag();
		}
		//set header text as first char in name
		String headerText = "" + filteredChemicals.get(i).subSequence(0, 1).charAt(0);
		// The header label is the name's first character unchanged, so "acetone" and "Acetone" get
		// different headers.
		headerViewHolder.text.setText(headerText);
		return headerView;
	}

	@Override
	public long getHeaderId(int i) {
		// The id is the first character's numeric value; for example, 'A' gives 65. All names
		// starting with that exact character therefore share one header. An empty name throws an
		// index exception here.
		return filteredChemicals.get(i).subSequence(0,1).charAt(0);
	}

	private class HeaderViewHolder {
		TextView text;
	}
}
