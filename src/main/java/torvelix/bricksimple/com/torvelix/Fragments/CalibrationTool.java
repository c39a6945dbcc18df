package torvelix.bricksimple.com.torvelix.Fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Date;
import java.util.Locale;

import torvelix.bricksimple.com.torvelix.Interfaces.TimerInterface;
import torvelix.bricksimple.com.torvelix.Math.Conversions;
import torvelix.bricksimple.com.torvelix.Model.Calibration;
import torvelix.bricksimple.com.torvelix.R;
import torvelix.bricksimple.com.torvelix.Utilities.FileIO;
import torvelix.bricksimple.com.torvelix.Utilities.Timer;

/**
 * Times a draw-down with start and stop buttons, then asks how many ml were drawn. It works out
 * the flow rates, shows them and saves a Calibration.
 */
public class CalibrationTool extends Fragment implements TimerInterface, DialogInterface.OnClickListener {

    // Outlets
    @BindView(R.id.fragment_calibration_tool_timer_tv) TextView timerTV;

    // TextViews
    @BindView(R.id.fragment_calibration_gallons_day_tv) TextView gallonsDayTV;
    @BindView(R.id.fragment_calibration_gallons_minute_tv) TextView gallonsMinTV;
    @BindView(R.id.fragment_calibration_gallons_hour_tv) TextView gallonsHourTV;
    @BindView(R.id.fragment_calibration_liters_hour_tv) TextView litersHourTV;
    @BindView(R.id.fragment_calibration_milliliters_hour_tv) TextView millilitersHourTV;

    // EditText for the alert view
    EditText liquidAlertET;

    // Timer object
    Timer timer;

    /**
     * Set by timerDidStop and read by handleCalibration. It stays 0 until the timer has stopped
     * once.
     */
    private double totalElapsedTime;

    public CalibrationTool() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_calibration_tool, container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);

        // initialize the timer
        timer = new Timer(this, null);

        // update the button state
        updateButtonState(false);
    }

    /* The two timer buttons */

    @OnClick(R.id.fragment_calibration_tool_start_timer)
    public void startTimerButtonClick() {

        timer.startTimer();

        updateButtonState(true);
    }

    @OnClick(R.id.fragment_calibration_tool_stop_timer)
    public void stopTimer() {

        timer.stopTimer();

        updateButtonState(false);
    }


    @Override
    public void onClick(DialogInterface dialogInterface, int which) {

        switch (which) {

            // the Cancel button
            case DialogInterface.BUTTON_NEUTRAL:
                // reset the timer

                timerTV.setText(R.string.timer_start_time);

                dialogInterface.dismiss();

                break;

            // the Calibrate button
            case DialogInterface.BUTTON_POSITIVE:
                // we should check the quantity and perform calculations

                try {
                    // Blank or non-numeric text throws NumberFormatException, and the dialog just
                    // closes with nothing saved.
                    double liquid = Double.valueOf(liquidAlertET.getText().toString().trim());

                    handleCalibration(liquid);

                } catch (NumberFormatException numberFormatException) {

                    dialogInterface.dismiss();

                }

                break;

            default:
                break;
        }
    }

    /**
     * When the user has enterered the liquid amount value, we will enter this method, which will calculate
     * all the values using various helper classes, then store the calibration object in a file.
     * @param liquid value of liquid in ml that was drawn down during the calibration
     */
    private void handleCalibration(double liquid) {

        // instatiate the calcuations and store in local variables

        // Get the gallons per hour, minute and day
        double gallonsADay = Conversions.gallonsPerDay(liquid, totalElapsedTime);
        double gallonsAMinute = Conversions.gallonsPerMinute(liquid, totalElapsedTime);
        double gallonsAHour = Conversions.gallonsPerHour(liquid, totalElapsedTime);

        // Get the liters per hour and milliliters per hour
        double litersAHour = Conversions.litersPerHour(liquid, totalElapsedTime);
        double millilitersAHour = Conversions.millilitersPerHour(liquid, totalElapsedTime);

        // populate the textfields
        gallonsDayTV.setText(String.format(Locale.US, "%.2f", gallonsADay));
        gallonsMinTV.setText(String.format(Locale.US, "%.2f", gallonsAMinute));
        gallonsHourTV.setText(String.format(Locale.US, "%.2f", gallonsAHour));
        litersHourTV.setText(String.format(Locale.US, "%.2f", litersAHour));
        millilitersHourTV.setText(String.format(Locale.US, "%.2f", millilitersAHour));

        // store the calibration object in the file
        Calibration calibration = new Calibration(timerTV.getText().toString(), liquid, new Date(), gallonsAMinute, gallonsAHour, gallonsADay, litersAHour, millilitersAHour);

        FileIO.saveCalibration(calibration, getActivity());
    }

    /**
     *This is the delegate method called to populate the timertextview
     * @param time String representing the current Time
     */
    @Override
    public void timeDidUpdate(String time) {
        timerTV.setText(time);
    }

    /**
     * delegate method for when the timer stops, used to do something with the time
     * @param time the total time the calibration took
     */
    @Override
    public void timerDidStop(double time) {

        // Stored before the dialog opens, because the Calibrate button reads it later.
        totalElapsedTime = time;

        AlertDialog liquidDialog = liquidAmountDialog();

        // getButton returns null until the dialog has been shown, so the coloring has to come
        // after show().
        liquidDialog.show();

        // color the buttons black
        liquidDialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(Color.BLACK);
        liquidDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
    }

    /**
     * Alert dialog that will ask the user how much liquid was drawn down during the calibration period
     * @return AlertDialog to be displayed for the user to enter in an amount.
     */
    private AlertDialog liquidAmountDialog() {

        // A new EditText is made for each dialog. The field points at the latest one, which is the
        // one onClick reads.
        liquidAlertET = new EditText(getActivity());
        // No signed flag: a drawn-down amount is never negative.
        liquidAlertET.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setView(liquidAlertET);
        builder.setTitle("Enter the total amount of liquid drawn down in ML:");
        // Both buttons go to this fragment's onClick, which tells them apart by the which code.
        builder.setNeutralButton("Cancel", this);
        builder.setPositiveButton("Calibrate", this);

        return builder.create();
    }

    /**
     * Updates the buttons based on a boolean value
     * @param active if the timer is active or not
     */
    private void updateButtonState(boolean active) {

        // If the view is gone, nothing is done.
        if (getView() != null) {

            View view = getView();

            Button btStart = (Button) view.findViewById(R.id.fragment_calibration_tool_start_timer);
            Button btStop = (Button) view.findViewById(R.id.fragment_calibration_tool_stop_timer);

            // always inverse, button can't start and stop at the same time

            btStart.setEnabled(!active);
            btStop.setEnabled(active);

            // The disabled button is dimmed to half alpha.
            if (active) {

                btStop.setAlpha(1.0f);
                btStart.setAlpha(0.5f);

            } else {

                btStop.setAlpha(0.5f);
                btStart.setAlpha(1.0f);
            }
        }
    }
}
