/*
 * Shows the settings screen: it lays out a container with a toolbar, makes the toolbar the action
 * bar with an up arrow, and puts a SettingsFragment into the container. The theme and window
 * background come from the themed parent's onCreate, which runs before the layout is inflated.
 */
package acr.browser.ritsbrowser.activity;

import acr.browser.raisebrowserfull.R;
import acr.browser.ritsbrowser.fragment.SettingsFragment;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import java.util.ArrayList;
import java.util.List;

public class SettingsActivity extends ThemableSettingsActivity
{
    private static final List<String> itemList;
    Toolbar toolbar;
    
    static {
        itemList = new ArrayList<String>(7);
    }
    
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.settings_container);
        // The toolbar is looked up only after setContentView, because findViewById returns null
        // until the layout is inflated.
        this.toolbar = (Toolbar)this.findViewById(R.id.toolbar_settings);
        this.setSupportActionBar(this.toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setDisplayShowHomeEnabled(true);
        this.toolbar.setTitle("Settings");
        this.toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
        // Using replace rather than add means the container holds one SettingsFragment after the
        // transaction, whatever it held before.
        this.getFragmentManager().beginTransaction().replace(R.id.settings_fragment_container, new SettingsFragment()).commit();
    }
}
