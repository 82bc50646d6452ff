/*
 * Backs the place-suggestion list of the traffic screen. Its Filter fetches autocomplete
 * predictions for the typed text through the API client on the filter's worker thread. It then
 * swaps in the new list and redraws on the UI thread. getItem reads the same list, so a tapped
 * position maps to the text shown in that row.
 */
package acr.browser.ritsbrowser.activity.traffic.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.places.Places;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PlaceAutoCompleteAdapter extends RecyclerView.Adapter<PlaceAutoCompleteAdapter.PlaceHolder>
        implements Filterable {

    private final GoogleApiClient apiClient;
    /**
     * Replaced as a whole on each filter result and never changed in place, so a row's text only
     * changes when publishResults runs.
     */
    private List<String> places = new ArrayList<>();

    private final Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            try {
                // String.valueOf turns a null constraint into text instead of throwing.
                results.values = Places.getAutocompletePredictions(apiClient, String.valueOf(constraint));
            } catch (IOException e) {
                // An I/O failure gives an empty list, so publishResults always receives a list and
                // the suggestions simply clear.
                results.values = new ArrayList<String>();
            }
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread. Swapping the reference and then calling notifyDataSetChanged
            // keeps the row count and contents in step.
            places = (List<String>) results.values;
            notifyDataSetChanged();
        }
    };

    public PlaceAutoCompleteAdapter(Context context, GoogleApiClient apiClient) {
        this.apiClient = apiClient;
    }

    /**
     * The position must be within the list from the latest filter result, since each new result
     * can change its size.
     */
    public String getItem(int position) {
        return places.get(position);
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    @Override
    public PlaceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlaceHolder(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(PlaceHolder holder, int position) {
        holder.name.setText(places.get(position));
    }

    @Override
    public int getItemCount() {
        return places.size();
    }

    static class PlaceHolder extends RecyclerView.ViewHolder {
        final TextView name;

        PlaceHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(android.R.id.text1);
        }
    }
}
