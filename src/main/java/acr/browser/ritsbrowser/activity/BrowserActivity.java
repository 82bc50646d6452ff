/*
 * Hosts the main web view and links it to the other screens. Each finished page load is written to
 * the history database on the disk executor. OpenUrlEvent posts on the injected bus, such as the
 * one a history row sends, load their URL into the same view. The options menu builds its items
 * from two parallel arrays, and the item id picks the screen to start. Injection must run before
 * the bus registration in onCreate, and onDestroy unregisters.
 */
package acr.browser.ritsbrowser.activity;

import acr.browser.raisebrowserfull.R;
import acr.browser.ritsbrowser.activity.history.HistoryActivity;
import acr.browser.ritsbrowser.activity.traffic.TrafficMapsActivity;
import acr.browser.ritsbrowser.adblock.WhitelistActivity;
import acr.browser.ritsbrowser.app.BrowserApp;
import acr.browser.ritsbrowser.category.CategoryViewActivity;
import acr.browser.ritsbrowser.database.history.HistoryDatabase;
import acr.browser.ritsbrowser.event.OpenUrlEvent;
import acr.browser.ritsbrowser.games.GamesActivity;
import acr.browser.ritsbrowser.profile.LoginActivity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class BrowserActivity extends ThemableBrowserActivity {
   /**
    * Titles and screens are matched by index, so both arrays must keep the same length and order.
    * For example, item 2 is titled Whitelist and opens WhitelistActivity.
    */
   private static final String[] MENU_TITLES = {"History", "Settings", "Whitelist", "Games",
         "Notification categories", "Profile", "Traffic", "Reading"};
   private static final Class<?>[] MENU_SCREENS = {HistoryActivity.class, SettingsActivity.class,
         WhitelistActivity.class, GamesActivity.class, CategoryViewActivity.class, LoginActivity.class,
         TrafficMapsActivity.class, ReadingActivity.class};
   /**
    * The bus is the app-wide singleton from AppModule, so events posted by other activities reach
    * this one.
    */
   @Inject Bus eventBus;
   @Inject HistoryDatabase historyDatabase;
   WebView webView;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The injected fields are null until this call, so it has to come before the WebViewClient
      // and the bus registration use them.
      BrowserApp.getAppComponent().inject(this);
      this.setContentView(R.layout.activity_browser);
      this.setSupportActionBar((Toolbar)this.findViewById(R.id.browser_toolbar));
      this.webView = (WebView)this.findViewById(R.id.web_view);
      this.webView.setWebViewClient(new WebViewClient() {
         @Override
         public void onPageFinished(WebView view, final String url) {
            final String title = view.getTitle();
            // The title is read here on the UI thread, and only the database write moves to the
            // disk executor so the page callback is never blocked.
            BrowserApp.getDiskExecutor().execute(() -> historyDatabase.visitHistoryItem(url, title));
         }
      });
      // After registration the bus can call onOpenUrl at any time, which needs webView to be
      // assigned already.
      this.eventBus.register(this);
   }

   @Subscribe
   public void onOpenUrl(OpenUrlEvent event) {
      this.webView.loadUrl(event.url);
   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      for(int i = 0; i < MENU_TITLES.length; ++i) {
         // The item id and the ordering key both equal the array index, so onOptionsItemSelected
         // can turn the id straight back into a screen.
         menu.add(Menu.NONE, i, i, MENU_TITLES[i]);
      }
      return true;
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      // Works only because every item added in onCreateOptionsMenu uses its array index as its id.
      Class<?> screen = MENU_SCREENS[item.getItemId()];
      Intent intent = new Intent(this, screen);
      if(screen == HistoryActivity.class) {
         // Always opens history in normal mode, not incognito.
         intent.putExtra(HistoryActivity.INCOGNITO_MODE_KEY, false);
      } else if(screen == ReadingActivity.class) {
         // String.valueOf keeps a null URL from throwing before any page has loaded.
         intent.setData(Uri.parse(String.valueOf(this.webView.getUrl())));
      }
      this.startActivity(intent);
      return true;
   }

   @Override
   protected void onDestroy() {
      // Balances the register call in onCreate so the bus keeps no reference to a destroyed
      // activity.
      this.eventBus.unregister(this);
      super.onDestroy();
   }
}
