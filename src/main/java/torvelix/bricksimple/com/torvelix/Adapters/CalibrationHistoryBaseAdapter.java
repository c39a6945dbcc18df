/*
 * Shows a list of past calibrations, one row each, using the calibration history layout. The title
 * is the liquid drawn and the total time, and the description is the calibration time.
 */
package torvelix.bricksimple.com.torvelix.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import torvelix.bricksimple.com.torvelix.Model.Calibration;
import torvelix.bricksimple.com.torvelix.R;

public class CalibrationHistoryBaseAdapter extends BaseAdapter {
	private ArrayList<Calibration> calibrations = new ArrayList<>();
	private Context mContext;

	public CalibrationHistoryBaseAdapter(ArrayList<Calibration> calibrations, Context mContext) {
		this.calibrations = calibrations;
		this.mContext = mContext;
	}

	@Override
	public int getCount() {
		return calibrations.size();
	}

	@Override
	public Calibration getItem(int position) {
		return calibrations.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so an id follows the slot and not the calibration if
		// the list contents change.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when the list passes no recycled view. Otherwise the recycled row
		// is refilled, which works because every row uses the same layout.
		if(convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_calibration_history,parent,false);
		}
		TextView titleTV = (TextView)convertView.findViewById(R.id.list_item_calibration_history_title);
		TextView descriptionTV = (TextView)convertView.findViewById(R.id.list_item_calibration_history_description);
		Calibration c = getItem(position);
		// The total time is appended as returned, with no unit added. For example, 5 ml drawn over
		// a total time of 30 gives the title "5 ml in 30".
		String title = c.getLiquidDrawn()+" ml in "+c.getTotalTime();
		String description = c.getTimeOfCalibration();

		titleTV.setText(title);
		descriptionTV.setText(description);

		return convertView;
	}
}
