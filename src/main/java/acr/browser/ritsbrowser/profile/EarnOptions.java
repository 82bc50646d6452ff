/*
 * Shows earn-point options in a grid and runs a rewarded video ad. The grid is filled from the
 * local category database. Tapping an entry of type 2 shows the ad if one is loaded. The ad
 * instance is created in onCreate and follows the activity's resume, pause and destroy. A new ad
 * is loaded after each close. Storage and location permissions are requested on create. Once all
 * are granted, through request code 400 or through onPostResume when resumeAfterPermission is set,
 * the remote earn options are fetched with Volley, with listeners that receive this activity.
 */
package acr.browser.ritsbrowser.profile;

import acr.browser.raisebrowserfull.R;
import acr.browser.ritsbrowser.app.BrowserApp;
import acr.browser.ritsbrowser.category.Category;
import acr.browser.ritsbrowser.utils.RequestManager;

import android.Manifest.permission;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class EarnOptions extends AppCompatActivity implements AdapterView.OnItemClickListener, RewardedVideoAdListener {

	@BindView(R.id.toolbar) Toolbar toolbar;

	@Inject acr.browser.ritsbrowser.database.category.CategoryDatabase categoryStore;
	@Inject acr.browser.ritsbrowser.preference.PreferenceManager preferences;

	public List<Category> categories;
	public EarnOptionsAdapter adapter;

	/**
	 * The same array is used to request the permissions and to check them in onPostResume.
	 */
	String[] permissions = new String[]{permission.WRITE_EXTERNAL_STORAGE, permission.READ_EXTERNAL_STORAGE,
			permission.ACCESS_COARSE_LOCATION, permission.ACCESS_FINE_LOCATION};
	/**
	 * This class only reads this flag, in onPostResume. It starts false.
	 */
	boolean resumeAfterPermission = false;
	private RewardedVideoAd mRewardedVideoAd;

	private void loadRewardedAd() {
		// Each load builds a fresh AdRequest.
		mRewardedVideoAd.loadAd("",
				     new AdRequest.Builder().build());
	}

	final void loadEarnOptions() {
		com.android.volley.toolbox.JsonArrayRequest earnOptionsRequest = new com.android.volley.toolbox.JsonArrayRequest(
				"https://android.browser.example/api/get_earn_options.php",
				new EarnOptionsListener(this),
				new EarnOptionsErrorListener(this));
		// Each attempt gets a 5000 ms timeout, with Volley's default retry count and backoff
		// multiplier.
		earnOptionsRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		RequestManager.getInstance(this).addToRequestQueue(earnOptionsRequest, "EARN_CATEGORY_TAG");
	}

	@Override
	public final void onRewardedVideoAdLoaded() {
		Toast.makeText(this, "onRewardedVideoAdLoaded", Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onRewardedVideoAdFailedToLoad(int i) {
	}

	@Override
	public final void onRewarded(RewardItem rewardItem) {
		Toast.makeText(this, "onRewarded", Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onRewardedVideoAdOpened() {
		Toast.makeText(this, "onRewardedVideoAdOpened", Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onRewardedVideoStarted() {
		Toast.makeText(this, "onRewardedVideoStarted", Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onRewardedVideoAdClosed() {
		// A shown rewarded ad is used up, so a new one is loaded after closing to be ready for the
		// next tap.
		loadRewardedAd();
	}

	@Override
	public final void onRewardedVideoAdLeftApplication() {
		Toast.makeText(this, "onRewardedVideoAdLeftApplication", Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onRewardedVideoCompleted() {
		Toast.makeText(this, "onRewardedVideoCompleted", Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_earn_options);
		// Binding must come before setSupportActionBar, because it fills the toolbar field.
		ButterKnife.bind(this);
		// Injection fills categoryStore and preferences, which the grid setup below needs.
		BrowserApp.getAppComponent().inject(this);

		MobileAds.initialize(this, "");
		mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
		// The listener is attached before the first loadAd, so every ad callback reaches this
		// activity.
		mRewardedVideoAd.setRewardedVideoAdListener(this);

		// Setup the toolbar
		setSupportActionBar(toolbar);
		ActionBar bar = getSupportActionBar();
		if (bar != null) {
			bar.setDisplayHomeAsUpEnabled(true);
			bar.setTitle("Earn Points");
		}

		GridView gridView = findViewById(R.id.gridView);

		categories = new ArrayList<>();
		// The empty list is replaced at once by the database result. The adapter and onItemClick
		// share this list, so grid positions index it directly.
		categories = categoryStore.getCategories();
		adapter = new EarnOptionsAdapter(this, this, categories);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
		loadRewardedAd();
		// Requested after the grid and ad are set up. EarnOptionsPermissionAction receives this
		// activity.
		com.a.b.PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, permissions, new EarnOptionsPermissionAction(this));
	}

	@Override
	public void onDestroy() {
		// The ad is destroyed before super, just as pause and resume are forwarded before super.
		this.mRewardedVideoAd.destroy(this);
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Only entries of type 2 react. If no ad is loaded yet, the tap does nothing.
		if (categories.get(position).getType() == 2) {
			if (mRewardedVideoAd.isLoaded()) {
				mRewardedVideoAd.show();
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
		this.mRewardedVideoAd.pause(this);
		super.onPause();
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		// Both conditions must hold: the flag is set and every permission in the array is now
		// granted.
		if (resumeAfterPermission && com.a.b.PermissionsManager.getInstance().hasAllPermissions(this, permissions)) {
			loadEarnOptions();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		com.a.b.PermissionsManager.getInstance()
				.notifyPermissionsChange(permissions, grantResults);
		switch (requestCode) {
		case 400: {
			// The flag starts false and becomes true after each granted entry. The first
			// non-granted entry resets it and stops the loop. An empty results array leaves it
			// false. For example, granted then denied gives true and then false, so no load
			// happens.
			boolean allPermissionsGranted = false;
			for (int r : grantResults) {
				if (r != (PackageManager.PERMISSION_GRANTED)) {
					allPermissionsGranted = false;
					break;
				}
				allPermissionsGranted = true;
			}
			if (allPermissionsGranted) {
				loadEarnOptions();
			}
			break;
		}
		}
	}

	@Override
	public void onResume() {
		this.mRewardedVideoAd.resume(this);
		super.onResume();
	}

}
