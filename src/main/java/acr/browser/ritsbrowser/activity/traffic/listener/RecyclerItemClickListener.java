/*
 * Turns single taps on RecyclerView rows into item-click callbacks by passing every intercepted
 * touch through a GestureDetector. It never consumes touches, so scrolling keeps working.
 * Subclasses can override other gesture callbacks, using findChildView and getPosition to find the
 * row under the touch.
 */
package acr.browser.ritsbrowser.activity.traffic.listener;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerItemClickListener extends GestureDetector.SimpleOnGestureListener
        implements RecyclerView.OnItemTouchListener {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final GestureDetector gestureDetector;
    private final OnItemClickListener listener;
    /**
     * Set on each intercepted touch and null before the first one. findChildView and getPosition
     * both need it.
     */
    private RecyclerView recyclerView;

    public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
        // This object is the gesture listener, so onSingleTapUp and any overridden gesture methods
        // receive the detected gestures.
        this.gestureDetector = new GestureDetector(context, this);
        this.listener = listener;
    }

    protected View findChildView(MotionEvent e) {
        return recyclerView.findChildViewUnder(e.getX(), e.getY());
    }

    protected int getPosition(View child) {
        return recyclerView.getChildAdapterPosition(child);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        View child = findChildView(e);
        if (child != null) {
            // The position comes from the adapter, so it can be RecyclerView.NO_POSITION for a row
            // that is being removed.
            listener.onItemClick(child, getPosition(child));
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        // Stored before the detector runs, because the gesture callbacks it triggers read this
        // field.
        this.recyclerView = recyclerView;
        gestureDetector.onTouchEvent(e);
        // Returning false leaves the touch stream with the RecyclerView, so taps are only observed
        // and scrolling is not blocked.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
