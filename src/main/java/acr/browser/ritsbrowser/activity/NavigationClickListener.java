/*
 * Finishes the SettingsActivity it was built with whenever the view it listens to is clicked.
 */
package acr.browser.ritsbrowser.activity;

import android.view.View;

class NavigationClickListener implements View.OnClickListener {
   private final SettingsActivity activity;

   NavigationClickListener(SettingsActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.finish();
   }
}
