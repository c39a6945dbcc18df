/*
 * Measures elapsed time from startTimer and reports it through a TimerInterface. While the timer
 * runs, a Runnable on a Handler fires about every 100 ms, sends the formatted time to
 * timeDidUpdate and posts itself again. stopTimer cancels it and reports the total in seconds.
 * startTimer must come first, because only it sets startDate.
 */
package torvelix.bricksimple.com.torvelix.Utilities;

import android.os.Handler;
import android.support.annotation.Nullable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import torvelix.bricksimple.com.torvelix.Interfaces.TimerInterface;
import torvelix.bricksimple.com.torvelix.Math.Conversions;

public class Timer {
    /**
     * new Handler() binds to the creating thread's Looper, so that thread must have one, and the
     * callbacks run on it.
     */
    private Handler timerHandler = new Handler();
    private int delayTime = 100;
    private Date startDate;
    private TimerInterface timerInterface;
    private String dateFormat = "mm:ss.SS";

    private Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            timerInterface.timeDidUpdate(differenceInTime(startDate, new Date()));
            timerHandler.postDelayed(timerRunnable, delayTime);
        }
    };

    // The user can set the output they want 00:00:00 00:00 00:00:00.000 etc
    public Timer(TimerInterface timerInterface, @Nullable String dateFormat) {
        this.timerInterface = timerInterface;
        if (dateFormat != null) {
            this.dateFormat = dateFormat;
        }
    }

    public void startTimer() {
        startDate = new Date();
        timerHandler.postDelayed(timerRunnable, delayTime);
    }

    public void stopTimer() {
        double diffInMs = new Date().getTime() - startDate.getTime();
        timerHandler.removeCallbacks(timerRunnable);
        timerInterface.timerDidStop(Conversions.msToSeconds(diffInMs));
    }

    private String differenceInTime(Date start, Date end) {
        long diffInMs = end.getTime() - start.getTime();
        // The difference is formatted as a time after the epoch. Example: 75,340 ms in the default
        // mm:ss.SS gives "01:15.340", and the minutes wrap after 59.
        Date differenceDate = new Date(diffInMs);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat, Locale.US);
        // Elapsed time must not be shifted by the device's time zone offset
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return simpleDateFormat.format(differenceDate);
    }
}
