/*
 * Lists browsing history in a RecyclerView and lets the user select entries and delete them.
 * onCreate injects its dependencies, picks the theme and dark styling, and loads every history
 * item from the database into the adapter. Touches are routed through HistoryTouchListener and
 * HistoryClickListener, which share this activity's selection fields with the menu and back
 * handling. Two subscribers are kept on the event bus: the observer while the activity is resumed,
 * and the activity itself while it is started.
 */
package acr.browser.ritsbrowser.activity.history;

import acr.browser.raisebrowserfull.R;
import acr.browser.ritsbrowser.app.BrowserApp;
import acr.browser.ritsbrowser.database.history.HistoryDatabase;
import acr.browser.ritsbrowser.database.history.HistoryItem;
import acr.browser.ritsbrowser.filter.HistoryFilter;
import acr.browser.ritsbrowser.preference.PreferenceManager;
import acr.browser.ritsbrowser.utils.ThemeUtils;
import acr.browser.ritsbrowser.utils.ToastUtils;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import com.squareup.otto.Bus;

public class HistoryActivity extends AppCompatActivity {
   private static final String TAG;
   public static final String INCOGNITO_MODE_KEY;
   @Inject HistoryDatabase historyDatabase;
   @Inject HistoryFilter historyFilter;
   @Inject PreferenceManager themePrefs;
   @Inject Bus eventBus;
   LinearLayoutManager layoutManager;
   HistoryAdapter adapter;
   Toolbar toolbar;
   /**
    * Selection mode changes how back and the toolbar behave; selectedItems holds the rows chosen
    * while it is on.
    */
   boolean inSelectionMode = false;
   boolean hasPendingSync = false;
   boolean isDarkMode = false;
   /**
    * Replaced in onCreate by the database list, which is the same list object handed to the
    * adapter.
    */
   List<HistoryItem> historyItems = new ArrayList<>();
   List<HistoryItem> selectedItems = new ArrayList<>();
   private final Object observer = new HistoryObserver(this);

   static {
      TAG = "HistoryActivity";
      // The intent extra key is the tag plus a suffix, giving "HistoryActivity.INCOGNITO_MODE".
      INCOGNITO_MODE_KEY = TAG + ".INCOGNITO_MODE";
   }

   /**
    * Leaves selection mode by emptying the toolbar menu, restoring the up arrow and forgetting the
    * selected rows; callers refresh the adapter or remove rows themselves.
    */
   private void clearSelection() {
      this.inSelectionMode = false;
      this.toolbar.getMenu().clear();
      this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      this.selectedItems.clear();
   }

   @Override
   public void onBackPressed() {
      // While items are selected, back cancels the selection and redraws the rows instead of
      // closing the screen.
      if(this.inSelectionMode) {
         this.clearSelection();
         this.adapter.notifyDataSetChanged();
      } else {
         super.onBackPressed();
      }
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      BrowserApp.getAppComponent().inject(this);
      int theme = this.themePrefs.getThemeMode();
      if(theme == 0) {
         this.setTheme(R.style.Theme_SettingsTheme);
         this.getWindow().setBackgroundDrawable(new ColorDrawable(ThemeUtils.getLightBackgroundColor(this)));
      } else if(theme == 1) {
         this.setTheme(R.style.Theme_SettingsTheme_Dark);
         this.getWindow().setBackgroundDrawable(new ColorDrawable(ThemeUtils.getDarkBackgroundColor(this)));
      } else if(theme == 2) {
         this.setTheme(R.style.Theme_SettingsTheme_Red);
         this.getWindow().setBackgroundDrawable(new ColorDrawable(ThemeUtils.getDarkBackgroundColor(this)));
      }

      boolean incognito = this.getIntent().getExtras().getBoolean(INCOGNITO_MODE_KEY, false);
      // Dark styling is used for theme mode 1 or for an incognito caller, even if the saved theme
      // is light.
      this.isDarkMode = this.themePrefs.getThemeMode() == 1 || incognito;
      if(this.isDarkMode) {
         ThemeUtils.applyDarkTheme(this);
      } else {
         ThemeUtils.applyLightTheme(this);
      }

      // The entry animation here pairs with the reversed animation set in onPause when the
      // activity finishes.
      this.overridePendingTransition(R.anim.slide_in_from_right, R.anim.fade_out_scale);
      this.setContentView(R.layout.activity_history);
      this.toolbar = (Toolbar)this.findViewById(R.id.history_toolbar);
      if(this.isDarkMode) {
         this.toolbar.setBackgroundColor(this.getResources().getColor(R.color.primary_color_dark));
      }

      this.setSupportActionBar(this.toolbar);
      ActionBar actionBar = this.getSupportActionBar();
      actionBar.setTitle("History");
      actionBar.setDisplayHomeAsUpEnabled(true);
      RecyclerView recyclerView = (RecyclerView)this.findViewById(R.id.history_recycler_view);
      this.layoutManager = new LinearLayoutManager(this);
      recyclerView.setLayoutManager(this.layoutManager);
      recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), this.layoutManager.getOrientation()));
      recyclerView.setHasFixedSize(true);
      this.historyItems = this.historyDatabase.getAllHistoryItems();
      this.adapter = new HistoryAdapter(this.historyItems, this);
      recyclerView.setAdapter(this.adapter);
      recyclerView.addOnItemTouchListener(new HistoryTouchListener(this, recyclerView, new HistoryClickListener(this)));
   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      return super.onCreateOptionsMenu(menu);
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      int itemId = item.getItemId();
      switch(itemId) {
      // The up arrow follows the back path, so it also cancels a selection first.
      case android.R.id.home:
         this.onBackPressed();
         break;
      case R.id.menu_delete:
         int totalCount = this.historyItems.size();
         int selectedCount = this.selectedItems.size();
         // If every row is selected, the whole history is wiped in one call; for example, 5 of 5
         // selected wipes it all, while 2 of 5 deletes two entries by URL.
         if(totalCount == selectedCount) {
            if(!this.historyDatabase.deleteHistory()) {
               ToastUtils.showToast(this, "Error. Try again");
               // On failure the selection and the rows stay as they are, so the user can retry.
               return true;
            }
         } else {
            for(int i = 0; i < selectedCount; ++i) {
               this.historyDatabase.deleteHistoryItem(this.selectedItems.get(i).getUrl());
            }
         }

         // The rows are removed from the list only after the database deletes, then the selection
         // is cleared.
         this.adapter.removeItems(this.selectedItems);
         this.clearSelection();
      }

      // Every item id is reported as handled, including ids not matched above.
      return true;
   }

   @Override
   protected void onPause() {
      super.onPause();
      if(this.isFinishing()) {
         this.overridePendingTransition(R.anim.fade_in_scale, R.anim.slide_out_to_right);
      }
      // This unregister matches the register in onResume, so the observer is subscribed only while
      // the activity is in the foreground.
      this.eventBus.unregister(this.observer);
   }

   @Override
   public void onResume() {
      super.onResume();
      this.eventBus.register(this.observer);
   }

   @Override
   public void onStart() {
      super.onStart();
      // The activity itself subscribes from onStart to onStop, a longer window than the observer
      // has.
      this.eventBus.register(this);
   }

   @Override
   public void onStop() {
      super.onStop();
      this.eventBus.unregister(this);
   }
}
