/*
 * Base for settings-style screens that sets the theme and window background from the saved theme
 * mode before the activity is created. Modes 1 to 3 share the dark background colour, and mode 0
 * uses the light one. On resume it compares the stored mode with the current preference and
 * recreates the activity when they differ, which reruns this theme selection.
 */
package acr.browser.ritsbrowser.activity;

import acr.browser.raisebrowserfull.R;
import acr.browser.ritsbrowser.app.BrowserApp;
import acr.browser.ritsbrowser.preference.PreferenceManager;
import acr.browser.ritsbrowser.utils.ThemeUtils;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import javax.inject.Inject;

public abstract class ThemableSettingsActivity extends AppCompatActivity {
   private int themeMode;
   @Inject PreferenceManager themePrefs;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      BrowserApp.getAppComponent().inject(this);
      this.themeMode = this.themePrefs.getThemeMode();
      // A mode outside 0 to 3 sets neither a theme nor a background, so the activity's declared
      // theme stays in effect.
      if(this.themeMode == 0) {
         this.setTheme(R.style.Theme_SettingsTheme);
         this.getWindow().setBackgroundDrawable(new ColorDrawable(ThemeUtils.getLightBackgroundColor(this)));
      } else if(this.themeMode == 1) {
         this.setTheme(R.style.Theme_SettingsTheme_Dark);
         this.getWindow().setBackgroundDrawable(new ColorDrawable(ThemeUtils.getDarkBackgroundColor(this)));
      } else if(this.themeMode == 2) {
         this.setTheme(R.style.Theme_SettingsTheme_Red);
         this.getWindow().setBackgroundDrawable(new ColorDrawable(ThemeUtils.getDarkBackgroundColor(this)));
      } else if(this.themeMode == 3) {
         this.setTheme(R.style.Theme_SettingsTheme_Blue);
         this.getWindow().setBackgroundDrawable(new ColorDrawable(ThemeUtils.getDarkBackgroundColor(this)));
      }

      super.onCreate(savedInstanceState);
   }

   @Override
   protected void onResume() {
      super.onResume();
      if(this.themePrefs.getThemeMode() != this.themeMode) {
         // recreate rebuilds the activity so onCreate applies the new mode.
         this.recreate();
      }

   }
}
