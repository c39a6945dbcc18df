/*
 * Wires the detail fragment's eight TextView fields to views looked up by id in the inflated
 * layout, and clears them again on unbind. The constructor fails if any id is missing or if a view
 * is not a TextView. unbind may be called once, after which the binding drops its reference to the
 * fragment.
 */
package torvelix.bricksimple.com.torvelix.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import torvelix.bricksimple.com.torvelix.R;

public class CalibrationHistoryDetail_ViewBinding<T extends CalibrationHistoryDetail> implements Unbinder {
  /**
   * Null after unbind; that null is how a second unbind call is detected.
   */
  protected T target;

  @UiThread
  public CalibrationHistoryDetail_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted description is used only in the error message when the view cannot be found or
    // has the wrong type.
    target.totalTime = Utils.findRequiredViewAsType(source, R.id.fragment_calibration_history_detail_total_time, "field 'totalTime'", TextView.class);
    target.liquidDrawn = Utils.findRequiredViewAsType(source, R.id.fragment_calibration_history_detail_liquid_drawn, "field 'liquidDrawn'", TextView.class);
    target.timeOfCalibration = Utils.findRequiredViewAsType(source, R.id.fragment_calibration_history_detail_time_of_calibration, "field 'timeOfCalibration'", TextView.class);
    target.gallonsDayTV = Utils.findRequiredViewAsType(source, R.id.fragment_calibration_gallons_day_tv, "field 'gallonsDayTV'", TextView.class);
    target.gallonsMinTV = Utils.findRequiredViewAsType(source, R.id.fragment_calibration_gallons_minute_tv, "field 'gallonsMinTV'", TextView.class);
    target.gallonsHourTV = Utils.findRequiredViewAsType(source, R.id.fragment_calibration_gallons_hour_tv, "field 'gallonsHourTV'", TextView.class);
    target.litersHourTV = Utils.findRequiredViewAsType(source, R.id.fragment_calibration_liters_hour_tv, "field 'litersHourTV'", TextView.class);
    target.millilitersHourTV = Utils.findRequiredViewAsType(source, R.id.fragment_calibration_milliliters_hour_tv, "field 'millilitersHourTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the binding itself no longer keeps the fragment reachable.
    this.target = null;

    target.totalTime = null;
    target.liquidDrawn = null;
    target.timeOfCalibration = null;
    target.gallonsDayTV = null;
    target.gallonsMinTV = null;
    target.gallonsHourTV = null;
    target.litersHourTV = null;
    target.millilitersHourTV = null;
  }
}
