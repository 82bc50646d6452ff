/*
 * Handles taps and long presses on history rows, working directly on the activity's selection
 * state. Outside selection mode, a tap posts an OpenUrlEvent and closes history so the browser
 * loads that page. Inside selection mode, a tap toggles the row. The first long press switches the
 * mode on and then toggles the pressed row.
 */
package acr.browser.ritsbrowser.activity.history;

import acr.browser.raisebrowserfull.R;
import acr.browser.ritsbrowser.activity.traffic.listener.RecyclerItemClickListener;
import acr.browser.ritsbrowser.database.history.HistoryItem;
import acr.browser.ritsbrowser.event.OpenUrlEvent;

import android.view.View;

class HistoryClickListener implements RecyclerItemClickListener.OnItemClickListener {
   private final HistoryActivity activity;

   HistoryClickListener(HistoryActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onItemClick(View view, int position) {
      HistoryItem item = this.activity.historyItems.get(position);
      if(this.activity.inSelectionMode) {
         // Toggles the item: remove returns false when the item was not selected, and only then is
         // it added.
         if(!this.activity.selectedItems.remove(item)) {
            this.activity.selectedItems.add(item);
         }
         // Redraws every row so that onBindViewHolder updates the highlight.
         this.activity.adapter.notifyDataSetChanged();
      } else {
         // The event is posted before finish, so the subscribed BrowserActivity starts loading the
         // URL as history closes.
         this.activity.eventBus.post(new OpenUrlEvent(item.getUrl()));
         this.activity.finish();
      }
   }

   void onItemLongClick(View view, int position) {
      if(!this.activity.inSelectionMode) {
         // The first long press shows the selection menu and hides the up arrow. Later long
         // presses skip this block and only toggle.
         this.activity.inSelectionMode = true;
         this.activity.toolbar.inflateMenu(R.menu.menu_history);
         this.activity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
      }
      // Reuses the tap path, so the row that was long-pressed becomes the first selected item.
      this.onItemClick(view, position);
   }
}
