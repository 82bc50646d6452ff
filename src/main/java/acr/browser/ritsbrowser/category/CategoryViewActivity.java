/*
 * Shows notification categories in a grid, themed from the user's theme setting, and fetches the
 * category list over the network with Volley once storage permissions are granted. onCreate
 * injects dependencies and applies the theme before setContentView. It fills the adapter from
 * CategoryDatabase and asks PermissionsManager for the permissions. A fetch happens from
 * onRequestPermissionsResult when every result is granted, or from onPostResume when loadPending
 * is set and all permissions are held. onDestroy closes the database and logs the ids the adapter
 * has selected.
 */
package acr.browser.ritsbrowser.category;

import acr.browser.raisebrowserfull.R;
import acr.browser.ritsbrowser.app.BrowserApp;
import acr.browser.ritsbrowser.database.category.CategoryDatabase;
import acr.browser.ritsbrowser.firebase.FirebaseLogger;
import acr.browser.ritsbrowser.preference.PreferenceManager;
import acr.browser.ritsbrowser.utils.ThemeUtils;
import acr.browser.ritsbrowser.utils.RequestManager;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.GridView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CategoryViewActivity extends AppCompatActivity implements Handler.Callback {

    public CategoryAdapter adapter;

    /**
     * The same array is used both for the permission request and for the hasAllPermissions check
     * in onPostResume, so both cover the same set.
     */
    @SuppressLint("InlinedApi")
    String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    Toolbar toolbar;

    @Inject PreferenceManager settings;

    public List<CategoryItem> categories;

    /**
     * Read only in onPostResume; when true and permissions are held, each resume triggers
     * loadCategories.
     */
    boolean loadPending = false;

    @Inject CategoryDatabase database;

    /**
     * Queues a GET StringRequest whose success and error listeners both receive this activity. It
     * is tagged "CATEGORY_TAG" in the shared request queue.
     */
    final void loadCategories(){
        String requestUrl = "https://api.example/notification/app/getAllCategory.php";
        StringRequest request = new StringRequest(requestUrl,
            new CategoriesResponseListener(this),
            new CategoriesErrorListener(this));
        // The initial timeout is 5000 ms, with Volley's default retry count and backoff
        // multiplier; each retry grows the timeout by timeout times multiplier, so with a
        // multiplier of 1 it goes from 5000 to 10000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestManager.getInstance(this).addToRequestQueue(request, "CATEGORY_TAG");
    }

    @Override
    public boolean handleMessage(Message msg) {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Injection must come first because settings is read on the next statement.
        BrowserApp.getAppComponent().inject(this);

        int theme = settings.getThemeMode();
        // Theme mode 0, 1 and 2 select light, dark and black themes with a matching window
        // background; any other value keeps the manifest theme. setTheme only takes effect because
        // it runs before setContentView.
        switch (theme) {
            case 0:
                setTheme(R.style.Theme_SettingsTheme);
                int mColor = ThemeUtils.getPrimaryColor(this);
                getWindow().setBackgroundDrawable(new ColorDrawable(mColor));
                break;
            case 1:
                setTheme(R.style.Theme_SettingsTheme_Dark);
                mColor = ThemeUtils.getPrimaryColorDark(this);
                getWindow().setBackgroundDrawable(new ColorDrawable(mColor));
                break;
            case 2:
                setTheme(R.style.Theme_SettingsTheme_Black);
                mColor = ThemeUtils.getPrimaryColorDark(this);
                getWindow().setBackgroundDrawable(new ColorDrawable(mColor));
                break;
        }

        Bundle extras = getIntent().getExtras();
        boolean isIncognito = false;
        if (extras != null) {
            isIncognito = extras.getBoolean("CategoryViewActivity.INCOGNITO_MODE", false);
        }

        // Dark if the theme mode is non-zero or the incognito extra is true; for example, mode 0
        // with incognito set still gets the dark toolbar colour.
        boolean useDarkTheme = settings.getThemeMode() != 0 || isIncognito;

        overridePendingTransition(R.anim.slide_in_from_right, R.anim.fade_out_scale);
        setContentView(R.layout.activity_category_view);

        toolbar = (Toolbar) findViewById(R.id.category_toolbar);

        if (useDarkTheme) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.primary_color_dark));
        }

        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("Notification Category");
        }

        GridView gridView = (GridView) findViewById(R.id.gridView);

        categories = new ArrayList<>();

        // The grid starts with whatever CategoryDatabase currently holds.
        categories = database.getAll();

        // The activity is passed twice, once as the context and once as a second collaborator of
        // the adapter.
        adapter = new CategoryAdapter(this, this, categories);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new OnCategoryClickListener(this));

        // Asks for both storage permissions; PermissionCallback receives this activity to act on
        // the outcome.
        com.a.b.PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, permissions, new PermissionCallback(this));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check plus nulling out means close runs at most once even if onDestroy is
        // reached again.
        if(database!=null){
            database.close();
            database = null;
        }

        // Log user selection categories
        List<Integer> categories = adapter.selectedIds;
        // Each id is followed by a comma, so selected ids 3 and 7 give "3,7,", and an empty
        // selection gives an empty string.
        StringBuilder builder = new StringBuilder();

        for(Integer category : categories){
            builder.append(category);
            builder.append(",");
        }

        // Log the selected states
        FirebaseLogger logger = new FirebaseLogger(this);
        // The user id, as a string, and the joined ids are passed to the logger.
        logger.logEvent(String.valueOf(settings.getUserId()), builder.toString());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves exactly like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The exit animation runs only when the activity is finishing, not when another activity
        // merely covers it.
        if (isFinishing()) {
            overridePendingTransition(R.anim.fade_in_scale, R.anim.slide_out_to_right);
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (loadPending && com.a.b.PermissionsManager.getInstance().hasAllPermissions(this, permissions)) {
            loadCategories();
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions,
                                           @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionsManager is told about the result before the local handling, so its own
        // callback sees the new state.
        com.a.b.PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
        switch (requestCode) {
            // Only request code 400 is handled; results for any other code are ignored here.
            case 400:
                // Granted only when there is at least one result and all of them are granted
                boolean storageGranted = false;
                // An empty result array, as when the request is cancelled, leaves the flag false;
                // e.g. [GRANTED, DENIED] sets it true, then false, and breaks.
                for (int permission : grantResults) {
                    if (permission != PackageManager.PERMISSION_GRANTED) {
                        storageGranted = false;
                        break;
                    }
                    storageGranted = true;
                }
                if (storageGranted) {
                    loadCategories();
                }
                break;
        }
    }

}
