/*
 * Drives the place suggestions of TrafficMapsActivity from the text the user types. Only
 * afterTextChanged does any work.
 */
package acr.browser.ritsbrowser.activity.traffic;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class AddressTextWatcher implements TextWatcher {

    private final TrafficMapsActivity activity;

    AddressTextWatcher(TrafficMapsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Non-empty text starts an asynchronous filter pass and shows the suggestion list.
        // Clearing the field hides the list.
        if (s.length() > 0) {
            activity.autoCompleteAdapter.getFilter().filter(s.toString());
            activity.autoCompleteLayout.setVisibility(View.VISIBLE);
        } else {
            activity.autoCompleteLayout.setVisibility(View.GONE);
        }
    }
}
