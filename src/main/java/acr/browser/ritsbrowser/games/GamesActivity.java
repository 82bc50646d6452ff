/*
 * Offers a choice between two games and hands the pick back to the browser. Each button posts an
 * OpenUrlEvent on the Otto bus, either for a bundled asset page or for a web address, and then
 * goes back. The activity itself is registered on the bus from onStart to onStop. A separate
 * subscriber object is registered only from onResume to onPause. Slide and fade animations run on
 * entry and on a finishing exit.
 */
package acr.browser.ritsbrowser.games;

import acr.browser.raisebrowserfull.R;
import acr.browser.ritsbrowser.app.BrowserApp;
import acr.browser.ritsbrowser.event.OpenUrlEvent;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import javax.inject.Inject;

public class GamesActivity extends AppCompatActivity implements View.OnClickListener {

	@Inject com.squareup.otto.Bus eventBus;
	@Inject acr.browser.ritsbrowser.preference.PreferenceManager preferences;

	Toolbar toolbar;

	/**
	 * Built once with this activity and kept for its lifetime. Its registration is paired with
	 * onResume and its removal with onPause, a narrower window than the activity's own
	 * registration.
	 */
	private final Object lifecycleListener = new GamesEventSubscriber(this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.offline_games:
			// The event is posted before going back, so it reaches subscribers that are registered
			// at that moment. onBackPressed then closes this screen.
			eventBus.post(new OpenUrlEvent("file:///android_asset/mission2048/index.html"));
			onBackPressed();
			break;
		case R.id.online_games:
			eventBus.post(new OpenUrlEvent("http://browser.example/game/"));
			onBackPressed();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		BrowserApp.getAppComponent().inject(this);
		setContentView(R.layout.activity_games);
		// Entry animation. onPause plays the mirrored pair, but only when the activity is
		// finishing.
		overridePendingTransition(R.anim.slide_in_from_right, R.anim.fade_out_scale);

		toolbar = findViewById(R.id.games_toolbar);

		// Any non-zero theme mode switches the toolbar to the dark primary color. Zero keeps the
		// color from the layout.
		if (preferences.getThemeMode() != 0)
			toolbar.setBackgroundColor(getResources().getColor(R.color.primary_color_dark));
		setSupportActionBar(toolbar);

		ActionBar bar = getSupportActionBar();
		if (bar != null) {
			bar.setDisplayHomeAsUpEnabled(true);
			bar.setTitle("Nova Games");
		}
		findViewById(R.id.offline_games).setOnClickListener(this);
		findViewById(R.id.online_games).setOnClickListener(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar's up arrow acts as back. The result of super is still returned.
		if (item.getItemId() == android.R.id.home)
			onBackPressed();
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// isFinishing is false when another activity merely covers this one, so the exit animation
		// only plays when this screen is really leaving.
		if (isFinishing())
			overridePendingTransition(R.anim.fade_in_scale, R.anim.slide_out_to_right);
		eventBus.unregister(lifecycleListener);
	}

	@Override
	protected void onResume() {
		super.onResume();
		eventBus.register(lifecycleListener);
	}

	@Override
	protected void onStart() {
		super.onStart();
		eventBus.register(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		eventBus.unregister(this);
	}
}
