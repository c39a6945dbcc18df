/*
 * Every change rewrites the whole file: saveCalibration reads the list back, appends one
 * calibration and overwrites the file with the result.
 */
package torvelix.bricksimple.com.torvelix.Utilities;

import android.content.Context;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

import torvelix.bricksimple.com.torvelix.Model.Calibration;

/**
 * Keeps the calibration history as one serialized list in the app's private files.
 */
public class FileIO {
    private static final String CALIBRATIONS_FILE = "calibrations";

    /**
     * Returns an empty list when nothing has been saved yet or the file can't be read.
     */
    @SuppressWarnings("unchecked")
    public static ArrayList<Calibration> getCalibrations(Context context) {
        // A missing file raises FileNotFoundException, which is an IOException, so the first read
        // returns an empty list. Try-with-resources closes the stream on both paths.
        try (ObjectInputStream in = new ObjectInputStream(context.openFileInput(CALIBRATIONS_FILE))) {
            return (ArrayList<Calibration>) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return new ArrayList<>();
        }
    }

    public static void saveCalibration(Calibration calibration, Context context) {
        ArrayList<Calibration> calibrations = getCalibrations(context);
        calibrations.add(calibration);
        // An unreadable file reads as empty, so in that case the file written here holds only the
        // new calibration.
        overwriteCalibrations(calibrations, context);
    }

    public static void overwriteCalibrations(ArrayList<Calibration> calibrations, Context context) {
        // MODE_PRIVATE replaces the file's contents. A write error is only printed, so callers
        // can't tell that the list was not stored.
        try (ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(CALIBRATIONS_FILE, Context.MODE_PRIVATE))) {
            out.writeObject(calibrations);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
