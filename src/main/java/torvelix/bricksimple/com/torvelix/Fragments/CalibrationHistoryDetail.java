/*
 * Shows one stored Calibration: its total time, the liquid drawn, the time it was taken and the
 * five flow rates in gallons, liters and milliliters. newInstance puts the calibration into the
 * fragment arguments as a Serializable. onViewCreated binds the views with ButterKnife first, then
 * reads the calibration back and fills each TextView.
 */
package torvelix.bricksimple.com.torvelix.Fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import torvelix.bricksimple.com.torvelix.Model.Calibration;
import torvelix.bricksimple.com.torvelix.R;

/**
 * Fragment that displays a previous calibration
 */
public class CalibrationHistoryDetail extends Fragment {
    public static final String TAG = "CalibrationHistoryDetail";
    /**
     * Bundle key under which newInstance stores the calibration and onViewCreated reads it back.
     */
    public static final String CALIBRATIONKEY = "Calibration";
    /**
     * Read in onViewCreated from the arguments that newInstance sets, so that a fragment that the
     * system recreates shows the same calibration.
     */
    Calibration calibration;

    /**
     * These fields are null until ButterKnife.bind runs in onViewCreated.
     */
    @BindView(R.id.fragment_calibration_history_detail_total_time) TextView totalTime;
    @BindView(R.id.fragment_calibration_history_detail_liquid_drawn) TextView liquidDrawn;
    @BindView(R.id.fragment_calibration_history_detail_time_of_calibration) TextView timeOfCalibration;

    // TextViews
    @BindView(R.id.fragment_calibration_gallons_day_tv) TextView gallonsDayTV;
    @BindView(R.id.fragment_calibration_gallons_minute_tv) TextView gallonsMinTV;
    @BindView(R.id.fragment_calibration_gallons_hour_tv) TextView gallonsHourTV;
    @BindView(R.id.fragment_calibration_liters_hour_tv) TextView litersHourTV;
    @BindView(R.id.fragment_calibration_milliliters_hour_tv) TextView millilitersHourTV;

    public CalibrationHistoryDetail() {
    }

    /**
     * Passing the calibration through arguments rather than a field lets the value survive the
     * system recreating the fragment through the empty constructor.
     */
    public static CalibrationHistoryDetail newInstance(Calibration calibration) {

        CalibrationHistoryDetail calibrationHistoryDetail = new CalibrationHistoryDetail();

        Bundle arguments = new Bundle();
        arguments.putSerializable(CALIBRATIONKEY, calibration);
        calibrationHistoryDetail.setArguments(arguments);

        return calibrationHistoryDetail;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_calibration_history_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run before any setText below, since the TextView fields are assigned only by this
        // binding.
        ButterKnife.bind(this, view);
        // Requires the fragment to come from newInstance; with no arguments getArguments() returns
        // null and this line throws.
        calibration = (Calibration) getArguments().getSerializable(CALIBRATIONKEY);

        getActivity().setTitle(getString(R.string.calibration_tool));

        totalTime.setText(calibration.getTotalTime());
        // The amount is shown in millilitres, the unit the calibration dialog asks the user for.
        liquidDrawn.setText("Total liquid drawn down: " + calibration.getLiquidDrawn() + " ml");
        timeOfCalibration.setText(calibration.getTimeOfCalibration());

        gallonsDayTV.setText(calibration.getGallonsADay());
        gallonsMinTV.setText(calibration.getGallonsAMinute());
        gallonsHourTV.setText(calibration.getGallonsAHour());
        litersHourTV.setText(calibration.getLitersAHour());
        millilitersHourTV.setText(calibration.getMillilitersAHour());
    }
}
