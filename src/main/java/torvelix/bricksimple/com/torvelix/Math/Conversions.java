/*
 * Stateless arithmetic helpers: flow rates from a volume in millilitres measured over a time in
 * seconds, a ratio-based unit conversion, temperature scale changes and a milliseconds-to-seconds
 * step.
 */
package torvelix.bricksimple.com.torvelix.Math;

public class Conversions {
    /**
     * Example: 100 mL over 60 s gives (60/60)*(100/3785.41), about 0.0264 gal/min. Because these
     * are doubles, a zero time gives Infinity instead of throwing.
     */
    public static double gallonsPerMinute(double liquid, double timeElapsed) {
        return (60.0 / timeElapsed) * (liquid / 3785.41);
    }
    public static double gallonsPerHour(double liquid, double timeElapsed) {
        return (3600.0 / timeElapsed) * (liquid / 3785.41);
    }
    public static double gallonsPerDay(double liquid, double timeElapsed) {
        return (86400.0 / timeElapsed) * (liquid / 3785.41);
    }
    public static double litersPerHour(double liquid, double timeElapsed) {
        return (3600.0 / timeElapsed) * (liquid / 1000);
    }

    public static double millilitersPerHour(double liquid, double timeElapsed) {
        return (3600.0 / timeElapsed) * liquid;
    }

    /**
     * Example: conversionValue 2, amount 5 and selected value 10 give 2*5/10 = 1.
     */
    public static double baseUnitConversion(double conversionValue, double unitToConvert, double selectedUnitConversionValue) {
        return (conversionValue * unitToConvert) / selectedUnitConversionValue;
    }

    public static double celsiusToFahrenheit(double unit) {
            return 1.8 * unit + 32;
        }

     public static double fahrenheitToCelsius(double unit) {
            return (unit - 32) * 5 / 9;
        }


    public static double msToSeconds(double ms) {
        return ms / 1000;
    }


}
