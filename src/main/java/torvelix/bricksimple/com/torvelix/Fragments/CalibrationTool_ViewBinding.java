/*
 * Connects the calibration tool fragment to its layout. It assigns six TextView fields by id and
 * attaches click listeners to the start and stop buttons, which call startTimerButtonClick and
 * stopTimer. unbind clears the fields and removes both click listeners, and it throws if the
 * binding was already cleared.
 */
package torvelix.bricksimple.com.torvelix.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import torvelix.bricksimple.com.torvelix.R;

public class CalibrationTool_ViewBinding<T extends CalibrationTool> implements Unbinder {
  protected T target;

  /**
   * Keeps the start button so that unbind can remove the listener it was given.
   */
  private View view2131624069;

  /**
   * Same, for the stop button.
   */
  private View view2131624070;

  @UiThread
  public CalibrationTool_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for both button lookups; the two view fields keep each result.
    View view;
    target.timerTV = Utils.findRequiredViewAsType(source, R.id.fragment_calibration_tool_timer_tv, "field 'timerTV'", TextView.class);
    target.gallonsMinTV = Utils.findRequiredViewAsType(source, R.id.fragment_calibration_gallons_minute_tv, "field 'gallonsMinTV'", TextView.class);
    target.gallonsHourTV = Utils.findRequiredViewAsType(source, R.id.fragment_calibration_gallons_hour_tv, "field 'gallonsHourTV'", TextView.class);
    target.gallonsDayTV = Utils.findRequiredViewAsType(source, R.id.fragment_calibration_gallons_day_tv, "field 'gallonsDayTV'", TextView.class);
    target.litersHourTV = Utils.findRequiredViewAsType(source, R.id.fragment_calibration_liters_hour_tv, "field 'litersHourTV'", TextView.class);
    target.millilitersHourTV = Utils.findRequiredViewAsType(source, R.id.fragment_calibration_milliliters_hour_tv, "field 'millilitersHourTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_calibration_tool_start_timer, "method 'startTimerButtonClick'");
    view2131624069 = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a fast double tap calls the fragment
    // method only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startTimerButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_calibration_tool_stop_timer, "method 'stopTimer'");
    view2131624070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stopTimer();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timerTV = null;
    target.gallonsMinTV = null;
    target.gallonsHourTV = null;
    target.gallonsDayTV = null;
    target.litersHourTV = null;
    target.millilitersHourTV = null;

    // Removing the listeners matters because each one holds the final target, so the buttons would
    // otherwise keep the fragment referenced after unbind.
    view2131624069.setOnClickListener(null);
    view2131624069 = null;
    view2131624070.setOnClickListener(null);
    view2131624070 = null;
  }
}
