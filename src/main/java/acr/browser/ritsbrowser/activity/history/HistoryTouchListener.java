/*
 * Extends the shared recycler tap detector so that a long press on a history row goes to
 * HistoryClickListener.onItemLongClick, while single taps still reach its onItemClick through the
 * base class.
 */
package acr.browser.ritsbrowser.activity.history;

import acr.browser.ritsbrowser.activity.traffic.listener.RecyclerItemClickListener;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

class HistoryTouchListener extends RecyclerItemClickListener {
   private final HistoryClickListener clickListener;

   HistoryTouchListener(Context context, RecyclerView recyclerView, HistoryClickListener clickListener) {
      super(context, clickListener);
      this.clickListener = clickListener;
   }

   @Override
   public void onLongPress(MotionEvent e) {
      // findChildView uses the RecyclerView the base class stored in onInterceptTouchEvent, which
      // runs before the gesture detector reports the long press.
      View child = this.findChildView(e);
      if(child != null) {
         this.clickListener.onItemLongClick(child, this.getPosition(child));
      }
   }
}
