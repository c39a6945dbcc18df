/*
 * Shows saved calibrations as a list loaded from FileIO each time the view is created, and lets
 * the user open one or swipe it away. A tap hands the chosen Calibration to the listener, which
 * comes from newInstance or, failing that, from the attaching activity. A left swipe removes the
 * entry from the in-memory list, rewrites the stored history from that list and refreshes the
 * adapter.
 */
package torvelix.bricksimple.com.torvelix.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import torvelix.bricksimple.com.torvelix.Adapters.CalibrationHistoryBaseAdapter;
import torvelix.bricksimple.com.torvelix.Interfaces.CalibrationHistoryOnListItemClick;
import torvelix.bricksimple.com.torvelix.Model.Calibration;
import torvelix.bricksimple.com.torvelix.R;
import torvelix.bricksimple.com.torvelix.Utilities.FileIO;
import torvelix.bricksimple.com.torvelix.Utilities.SwipeDismissListViewTouchListener;

/**
 * Fragment that displays the previous calibrations
 */
public class CalibrationHistory extends ListFragment {

    /**
     * Loaded in onViewCreated; list positions index into it, both for clicks and for swipe
     * dismissals.
     */
    ArrayList<Calibration> calibrations;
    /**
     * May stay null when neither newInstance nor the activity supplies one; clicks are then
     * ignored.
     */
    CalibrationHistoryOnListItemClick clickListener;
    /**
     * Kept in a field because the dismiss callbacks must call back into this same listener
     * instance.
     */
    SwipeDismissListViewTouchListener mSwipeDismissListViewTouchListener;

    public CalibrationHistory() {
    }

    /**
     * The listener is kept in a field, not in arguments. A fragment recreated through the empty
     * constructor takes the activity as its listener in onAttach.
     */
    public static CalibrationHistory newInstance(CalibrationHistoryOnListItemClick clickListener) {

        CalibrationHistory calibrationHistory = new CalibrationHistory();

        calibrationHistory.clickListener = clickListener;

        return calibrationHistory;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Only fills the gap, so a listener given to newInstance is never replaced by the
        // activity.
        if (clickListener == null && context instanceof CalibrationHistoryOnListItemClick) clickListener = (CalibrationHistoryOnListItemClick) context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        calibrations = FileIO.getCalibrations(getActivity());

        CalibrationHistoryBaseAdapter adapter = new CalibrationHistoryBaseAdapter(calibrations, getActivity());

        setListAdapter(adapter);

        // create the swipe dismisslistener
        mSwipeDismissListViewTouchListener = new SwipeDismissListViewTouchListener(getListView(),
                new SwipeDismissListViewTouchListener.DismissCallbacks() {
                    @Override
                    public boolean canDismissLeft(View view) {
                        // Together with canDismissRight below, this lets only leftward swipes
                        // dismiss a row.
                        return true;
                    }

                    @Override
                    public boolean canDismissRight(View view) {
                        return false;
                    }

                    @Override
                    public void onRequestDismiss(ListView listView, int[] reverseSortedPositions) {
                        // Confirms the dismissal straight away, with no prompt to the user.
                        mSwipeDismissListViewTouchListener.onDismissSuccessful();
                    }

                    @Override
                    public void onDismiss(ListView listView, int[] reverseSortedPositions) {

                        // find the calibration object that the user swiped and remove it from the array
                        calibrations.remove(calibrations.get(reverseSortedPositions[0]));

                        // overwrite the file with this new calibration history
                        FileIO.overwriteCalibrations(calibrations, getActivity());
                        ((BaseAdapter) getListAdapter()).notifyDataSetChanged(); // notify the data set changed
                    }

                    @Override
                    public void onClick(View view) {
                    }
                });

        // add the swipe to dismiss swiper
        getListView().setOnTouchListener(mSwipeDismissListViewTouchListener);
        getListView().setOnScrollListener(mSwipeDismissListViewTouchListener.makeScrollListener());
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        if (clickListener != null) {

            // The row position is used directly as an index into calibrations.
            clickListener.calibrationHistoryListItemClicked(calibrations.get(position));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // set the title of the activity
        getActivity().setTitle(getString(R.string.calibration_history));
    }
}
