/*
 * Shows a plain-text reading view of the page whose URL arrives as the intent data. The page is
 * downloaded and stripped to text on the network executor. The title and body are then set on the
 * UI thread. Any I/O or runtime failure becomes a toast instead.
 */
package acr.browser.ritsbrowser.activity;

import acr.browser.raisebrowserfull.R;
import acr.browser.ritsbrowser.app.BrowserApp;
import acr.browser.ritsbrowser.utils.ToastUtils;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import butterknife.BindView;
import butterknife.ButterKnife;

public class ReadingActivity extends AppCompatActivity {
   /**
    * The lazy group with DOTALL takes the first title even when it spans several lines.
    */
   private static final Pattern TITLE = Pattern.compile("<title[^>]*>(.*?)</title>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
   /**
    * The \1 backreference makes each block end at its own closing tag, so the contents of head,
    * script and style are dropped rather than shown as text.
    */
   private static final Pattern NO_TEXT = Pattern.compile("<(head|script|style)[^>]*>.*?</\\1>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
   @BindView(R.id.textViewTitle) TextView mTitle;
   @BindView(R.id.textViewBody) TextView mBody;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_reading);
      ButterKnife.bind(this);
      final String url = this.getIntent().getDataString();
      BrowserApp.getNetworkExecutor().execute(() -> {
         try(InputStream in = new URL(url).openStream()) {
            // The \A delimiter makes the whole stream one token. An empty body throws
            // NoSuchElementException, which is caught below as a RuntimeException.
            String page = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            Matcher title = TITLE.matcher(page);
            String text = Html.fromHtml(NO_TEXT.matcher(page).replaceAll("")).toString().trim();
            this.runOnUiThread(() -> {
               // Uses the page title with entities decoded, and falls back to the URL when the
               // page has no title element.
               this.mTitle.setText(title.find() ? Html.fromHtml(title.group(1)).toString().trim() : url);
               this.mBody.setText(text);
            });
         } catch(IOException | RuntimeException e) {
            this.runOnUiThread(() -> ToastUtils.showToast(this, "Could not load the page: " + e.getMessage()));
         }
      });
   }
}
