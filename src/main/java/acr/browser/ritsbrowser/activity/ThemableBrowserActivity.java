/*
 * Base for browser activities that picks a colour theme from the saved theme mode and records the
 * layout setting before the activity is created. On each resume it reads both preferences again
 * and restarts the activity if either has changed. It also tells subclasses, through
 * onFocusRegained, the first time the window gains focus after each resume.
 */
package acr.browser.ritsbrowser.activity;

import acr.browser.raisebrowserfull.R;
import acr.browser.ritsbrowser.app.BrowserApp;
import acr.browser.ritsbrowser.preference.PreferenceManager;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import javax.inject.Inject;

public abstract class ThemableBrowserActivity extends AppCompatActivity {
   private int themeMode;
   private boolean tabletMode;
   @Inject PreferenceManager themePrefs;
   private boolean focusPending = false;

   // screen size class XLARGE
   final boolean isTabletLayout() {
      // Masking keeps only the size bits of screenLayout, so other layout flags do not
      // affect the check.
      return (this.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE;
   }

   /**
    * Finishes this instance and starts a fresh one of the runtime subclass, so onCreate runs again
    * and applies the current preferences.
    */
   final void restartActivity() {
      this.finish();
      Intent intent = new Intent(this, this.getClass());
      this.startActivity(intent);
   }

   /**
    * Empty hook for subclasses; it is called at most once per resume.
    */
   void onFocusRegained() {
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      BrowserApp.getAppComponent().inject(this);
      this.themeMode = this.themePrefs.getThemeMode();
      // Stored so onResume can detect a change in the layout preference and restart.
      this.tabletMode = this.themePrefs.getLayoutSetting(!this.isTabletLayout());
      // Mode 1 is dark, 2 red and 3 blue; any other mode keeps the theme declared for the
      // activity.
      if(this.themeMode == 1) {
         this.setTheme(R.style.Theme_DarkTheme);
      } else if(this.themeMode == 2) {
         this.setTheme(R.style.Theme_RedTheme);
      } else if(this.themeMode == 3) {
         this.setTheme(R.style.Theme_BlueTheme);
      }

      // setTheme must run before super.onCreate so that views inflated later use the chosen style.
      super.onCreate(savedInstanceState);
   }

   @Override
   protected void onResume() {
      super.onResume();
      // Arms the one-shot focus callback; onWindowFocusChanged disarms it when focus is next
      // gained.
      this.focusPending = true;
      int currentTheme = this.themePrefs.getThemeMode();
      boolean currentLayout = this.themePrefs.getLayoutSetting(!this.isTabletLayout());
      if(currentTheme != this.themeMode || this.tabletMode != currentLayout) {
         this.restartActivity();
      }

   }

   @Override
   public void onWindowFocusChanged(boolean hasFocus) {
      super.onWindowFocusChanged(hasFocus);
      if(hasFocus && this.focusPending) {
         this.focusPending = false;
         this.onFocusRegained();
      }

   }
}
