/*
 * Tracks one gesture at a time in the mDown fields. ACTION_DOWN records the row under the finger.
 * ACTION_MOVE decides once whether the gesture is a horizontal swipe and then drags the row with
 * setTranslationX. ACTION_UP either asks for a dismissal, snaps the row back, or reports a tap
 * through onClick. A requested dismissal is kept in mDismissView and mDismissPosition until
 * onDismissSuccessful. The listener from makeScrollListener sets mPaused, so no gesture starts
 * while the list is being scrolled by touch.
 */
package torvelix.bricksimple.com.torvelix.Utilities;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Lets a row of a ListView be swiped sideways. A swipe past a third of the list's width, in a
 * direction the callbacks allow for that row, asks for the dismissal through onRequestDismiss;
 * onDismissSuccessful then completes it. Taps go on to the list, so item clicks still work.
 */
public class SwipeDismissListViewTouchListener implements View.OnTouchListener {
    private ListView mListView;
    private DismissCallbacks mCallbacks;
    private int mSlop;
    private float mDownX;
    private float mDownY;
    private View mDownView;
    private int mDownPosition;
    private boolean mSwiping;
    private boolean mPaused;
    private View mDismissView;
    private int mDismissPosition;

    public interface DismissCallbacks {
        boolean canDismissLeft(View view);

        boolean canDismissRight(View view);

        void onRequestDismiss(ListView listView, int[] reverseSortedPositions);

        void onDismiss(ListView listView, int[] reverseSortedPositions);

        void onClick(View view);
    }

    public SwipeDismissListViewTouchListener(ListView listView, DismissCallbacks callbacks) {
        mListView = listView;
        mCallbacks = callbacks;
        // The system touch slop, in pixels for this display, is how far a finger may drift before
        // a move counts as a drag.
        mSlop = ViewConfiguration.get(listView.getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownPosition = mListView.pointToPosition((int) event.getX(), (int) event.getY());
                // Returning false from DOWN keeps the list receiving the gesture. A touch on no
                // row, or one made while paused, leaves mDownView unset, so the later events of
                // that gesture are ignored.
                if (mPaused || mDownPosition == ListView.INVALID_POSITION) {
                    return false;
                }
                // Children are only the visible rows, so the adapter position is shifted by the
                // first visible position; for example, position 12 with 10 first visible is child
                // 2.
                mDownView = mListView.getChildAt(mDownPosition - mListView.getFirstVisiblePosition());
                mDownX = event.getX();
                mDownY = event.getY();
                return false;

            case MotionEvent.ACTION_MOVE:
                if (mDownView == null) {
                    return false;
                }
                float deltaX = event.getX() - mDownX;
                // The swipe is decided once per gesture: horizontal travel must pass the slop and
                // beat vertical travel. For example, with a slop of 16, dx 20 and dy 5 start a
                // swipe, while dx 20 and dy 30 leave the gesture to the list's scroll.
                if (!mSwiping && Math.abs(deltaX) > mSlop && Math.abs(deltaX) > Math.abs(event.getY() - mDownY)) {
                    mSwiping = true;
                    // the list must not take this gesture as a press or a scroll
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    mListView.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mSwiping) {
                    // Returning true from here on keeps the moves away from the list while the row
                    // follows the finger.
                    mDownView.setTranslationX(deltaX);
                    return true;
                }
                return false;

            case MotionEvent.ACTION_UP:
                if (mDownView == null) {
                    return false;
                }
                boolean swiped = mSwiping;
                if (swiped) {
                    deltaX = event.getX() - mDownX;
                    // The direction is judged by the net travel at release. A negative deltaX is a
                    // left swipe; zero counts as right.
                    boolean allowed = deltaX < 0 ? mCallbacks.canDismissLeft(mDownView) : mCallbacks.canDismissRight(mDownView);
                    // getWidth() / 3 is integer division, so a 1080-pixel list needs more than 360
                    // pixels of travel. A shorter or disallowed swipe snaps the row back.
                    if (allowed && Math.abs(deltaX) > mListView.getWidth() / 3) {
                        mDismissView = mDownView;
                        mDismissPosition = mDownPosition;
                        // Only the request is made here; the row stays translated until the caller
                        // confirms with onDismissSuccessful.
                        mCallbacks.onRequestDismiss(mListView, new int[]{mDownPosition});
                    } else {
                        mDownView.setTranslationX(0);
                    }
                } else {
                    mCallbacks.onClick(mDownView);
                }
                mDownView = null;
                mSwiping = false;
                // Returning true after a swipe consumes the release, so the list does not also
                // treat it as a click.
                return swiped;

            case MotionEvent.ACTION_CANCEL:
                if (mDownView != null) {
                    // Snaps the row back and clears the tracking state, so the next DOWN starts
                    // fresh.
                    mDownView.setTranslationX(0);
                }
                mDownView = null;
                mSwiping = false;
                return false;

            default:
                return false;
        }
    }

    /**
     * Completes the dismissal asked for by the last onRequestDismiss: the row is put back in
     * place, to be reused, and onDismiss takes its position.
     */
    public void onDismissSuccessful() {
        mDismissView.setTranslationX(0);
        mCallbacks.onDismiss(mListView, new int[]{mDismissPosition});
    }

    /**
     * Swiping pauses while the list scrolls under the finger.
     */
    public AbsListView.OnScrollListener makeScrollListener() {
        return new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Any other scroll state, idle or fling, clears the pause.
                mPaused = scrollState == SCROLL_STATE_TOUCH_SCROLL;
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        };
    }
}
