/*
 * Dagger component built from AppModule. Each inject method fills the @Inject fields of one
 * activity type. Because the component is @Singleton, singleton bindings such as the event bus are
 * one object shared by every activity it injects. This lets history post events that
 * BrowserActivity receives.
 */
package acr.browser.ritsbrowser.app;

import acr.browser.ritsbrowser.activity.BrowserActivity;
import acr.browser.ritsbrowser.activity.ThemableBrowserActivity;
import acr.browser.ritsbrowser.activity.ThemableSettingsActivity;
import acr.browser.ritsbrowser.activity.history.HistoryActivity;
import acr.browser.ritsbrowser.activity.traffic.TrafficMapsActivity;
import acr.browser.ritsbrowser.category.CategoryViewActivity;
import acr.browser.ritsbrowser.games.GamesActivity;
import acr.browser.ritsbrowser.profile.CropActivity;
import acr.browser.ritsbrowser.profile.EarnOptions;
import acr.browser.ritsbrowser.profile.ProfileActivity;
import acr.browser.ritsbrowser.profile.RegisterActivity;

import javax.inject.Singleton;

import dagger.Component;

@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {

    void inject(BrowserApp app);

    /**
     * Dagger injects members by the declared parameter type, so a subclass needs its own method.
     * This one would not fill BrowserActivity's own fields, such as its history database.
     */
    void inject(ThemableBrowserActivity activity);

    /**
     * BrowserActivity calls this one in onCreate to get its bus and history database.
     */
    void inject(BrowserActivity activity);

    void inject(ThemableSettingsActivity activity);

    void inject(HistoryActivity activity);

    void inject(GamesActivity activity);

    void inject(CategoryViewActivity activity);

    void inject(ProfileActivity activity);

    void inject(RegisterActivity activity);

    void inject(CropActivity activity);

    void inject(EarnOptions activity);

    void inject(TrafficMapsActivity activity);
}
