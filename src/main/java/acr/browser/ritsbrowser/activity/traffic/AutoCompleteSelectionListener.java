/*
 * Puts a chosen suggestion into the address field that has focus, hides the suggestion list, and
 * starts a route search when both route ends are filled.
 */
package acr.browser.ritsbrowser.activity.traffic;

import acr.browser.ritsbrowser.activity.traffic.listener.RecyclerItemClickListener;

import android.view.View;
import android.widget.EditText;

class AutoCompleteSelectionListener implements RecyclerItemClickListener.OnItemClickListener {

    private final TrafficMapsActivity activity;

    AutoCompleteSelectionListener(TrafficMapsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The field with focus gets the text. The search field is the fallback when neither route
        // field has focus.
        EditText field = activity.yourPlaceInput.hasFocus() ? activity.yourPlaceInput
                : activity.destinationInput.hasFocus() ? activity.destinationInput : activity.searchInput;
        field.setText(activity.autoCompleteAdapter.getItem(position));
        activity.autoCompleteLayout.setVisibility(View.GONE);
        // A route is only searched after a choice made in a route field. For example, choosing a
        // destination while your place already holds text calls findRoute, but a choice put into
        // the search field never does.
        if (field != activity.searchInput && !activity.yourPlaceInput.getText().toString().isEmpty()
                && !activity.destinationInput.getText().toString().isEmpty()) {
            activity.findRoute();
        }
    }
}
