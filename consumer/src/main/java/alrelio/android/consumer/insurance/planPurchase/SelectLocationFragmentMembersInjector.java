/*
 * Fills the image loader, presenter and preferences fields of a SelectLocationFragment from three
 * providers stored at construction. create wraps the constructor, and injectMembers requires a
 * non-null fragment.
 */
package alrelio.android.consumer.insurance.planPurchase;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.preferences.AppPreferences;
import com.squareup.picasso.Picasso;

public final class SelectLocationFragmentMembersInjector
    implements MembersInjector<SelectLocationFragment> {
  private final Provider<Picasso> imageLoaderProvider;

  private final Provider<SelectLocationPresenter> presenterProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public SelectLocationFragmentMembersInjector(
      Provider<Picasso> imageLoaderProvider,
      Provider<SelectLocationPresenter> presenterProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    // Checked only with assertions enabled; otherwise a null provider fails at injection time.
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert appPreferencesProvider != null;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  public static MembersInjector<SelectLocationFragment> create(
      Provider<Picasso> imageLoaderProvider,
      Provider<SelectLocationPresenter> presenterProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new SelectLocationFragmentMembersInjector(
        imageLoaderProvider, presenterProvider, appPreferencesProvider);
  }

  @Override
  public void injectMembers(SelectLocationFragment instance) {
    // Throws before any provider is queried, so no field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Unlike the activity injector, no base-class injector runs here; all three fields are written
    // directly, one get() each, in this order.
    instance.imageLoader = imageLoaderProvider.get();
    instance.presenter = presenterProvider.get();
    instance.appPreferences = appPreferencesProvider.get();
  }
}
