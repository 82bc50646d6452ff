/*
 * Shows history entries as two-line rows of title and URL, and highlights each entry the activity
 * holds in selectedItems. The click listener reads rows from the activity's historyItems by
 * position, so that list and this adapter's list must stay in the same order. Removing entries or
 * changing the selection means calling notifyDataSetChanged to redraw the rows.
 */
package acr.browser.ritsbrowser.activity.history;

import acr.browser.raisebrowserfull.R;
import acr.browser.ritsbrowser.database.history.HistoryItem;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.RowHolder> {
   /**
    * Row positions index this list directly, and removeItems changes it in place.
    */
   private final List<HistoryItem> items;
   private final HistoryActivity activity;

   HistoryAdapter(List<HistoryItem> items, HistoryActivity activity) {
      this.items = items;
      this.activity = activity;
   }

   void removeItems(List<HistoryItem> removed) {
      // removeAll matches by equals, then the whole list redraws because the positions of the
      // remaining rows shift.
      this.items.removeAll(removed);
      this.notifyDataSetChanged();
   }

   @Override
   public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // The platform's two-line layout provides text1 for the title and text2 for the URL.
      return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false));
   }

   @Override
   public void onBindViewHolder(RowHolder holder, int position) {
      HistoryItem item = this.items.get(position);
      holder.title.setText(item.getTitle());
      holder.url.setText(item.getUrl());
      // A resource of 0 removes the background, so a recycled row that was once selected does not
      // stay highlighted.
      holder.itemView.setBackgroundResource(this.activity.selectedItems.contains(item) ? R.color.selected : 0);
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   static class RowHolder extends RecyclerView.ViewHolder {
      final TextView title;
      final TextView url;

      RowHolder(View view) {
         super(view);
         this.title = (TextView)view.findViewById(android.R.id.text1);
         this.url = (TextView)view.findViewById(android.R.id.text2);
      }
   }
}
