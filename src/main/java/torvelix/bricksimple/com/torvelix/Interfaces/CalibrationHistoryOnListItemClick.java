/*
 * Callback for a tap on a calibration history row, passing that row's Calibration.
 */
package torvelix.bricksimple.com.torvelix.Interfaces;

import torvelix.bricksimple.com.torvelix.Model.Calibration;

public interface CalibrationHistoryOnListItemClick {
    void calibrationHistoryListItemClicked(Calibration calibration);
}
