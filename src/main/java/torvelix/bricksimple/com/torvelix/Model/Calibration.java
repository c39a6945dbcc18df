/*
 * Holds one calibration run: the display time string, the volume drawn, when the run happened and
 * five flow rates that were already computed. Being Serializable, an instance can be put into a
 * Bundle or Intent extra. The rate getters return display text rather than numbers, and the
 * timestamp getter formats the stored Date on each call.
 */
package torvelix.bricksimple.com.torvelix.Model;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Calibration implements Serializable{

    private String totalTime;
    private double liquidDrawn;
    private Date timeOfCalibration;
    private double gallonsAMinute;
    private double gallonsAHour;
    private double gallonsADay;
    private double litersAHour;
    private double millilitersAHour;

    /**
     * Rates are stored as given and nothing is recomputed from liquidDrawn or totalTime, so
     * callers must pass values that agree with each other.
     */
    public Calibration(String totalTime, double liquidDrawn, Date timeOfCalibration, double gallonsAMinute, double gallonsAHour, double gallonsADay, double litersAHour, double millilitersAHour) {
        this.totalTime = totalTime;
        this.liquidDrawn = liquidDrawn;
        this.timeOfCalibration = timeOfCalibration;
        this.gallonsAMinute = gallonsAMinute;
        this.gallonsAHour = gallonsAHour;
        this.gallonsADay = gallonsADay;
        this.litersAHour = litersAHour;
        this.millilitersAHour = millilitersAHour;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public double getLiquidDrawn() {
        return liquidDrawn;
    }

    public String getTimeOfCalibration() {
        // Month and minute are padded to two digits, but day and hour are not, so 3:05 PM on the
        // 7th shows as "07/7/... @ 3:05 PM".
        SimpleDateFormat sdf = new SimpleDateFormat("MM/d/y @ h:mm a", Locale.US);
        return sdf.format(timeOfCalibration);
    }

    /**
     * Two decimals with Locale.US, so the separator is always a period: 0.02642 becomes "0.03",
     * and a value under 0.005 shows as "0.00".
     */
    public String getGallonsAMinute() {
        return String.format(Locale.US,"%.2f", gallonsAMinute);
    }

    public String getGallonsAHour() {
        return String.format(Locale.US,"%.2f", gallonsAHour);
    }

    public String getGallonsADay() {
        return String.format(Locale.US,"%.2f", gallonsADay);
    }

    public String getLitersAHour() {
        return String.format(Locale.US,"%.2f", litersAHour);
    }

    public String getMillilitersAHour() {
        return String.format(Locale.US,"%.2f", millilitersAHour);
    }

}
