/*
 * Supplies UserDocumentPresenter instances for dependency injection. It holds one provider per
 * constructor argument plus a members injector. Each get() draws a value from every provider,
 * constructs the presenter, then passes it to the members injector before returning it. Nothing is
 * cached between calls, so two get() calls give two presenters that share only what the providers
 * themselves share.
 */
package alrelio.android.consumer.user.profile.documents;

import android.content.Context;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import app.session.presenter.SessionCallback;
import app.base.presenter.DocsBasePresenter;
import app.preferences.AppPreferences;

import alrelio.android.consumer.data.source.ConsumerDataSource;

/**
 * Builds a new UserDocumentPresenter on every get(), using one value from each provider.
 */
public final class UserDocumentPresenter_Factory implements Factory<UserDocumentPresenter> {
  private final dagger.MembersInjector<UserDocumentPresenter> membersInjector;

  private final Provider<ConsumerDataSource> dataSourceProvider;

  /**
   * Its value becomes the presenter's view, which the presenter casts to UserDocumentView and
   * later to SessionCallback.ConfigListener, so whatever this provider supplies must implement
   * both.
   */
  private final Provider<SessionCallback> viewProvider;

  private final Provider<DocsBasePresenter> settingsProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AppPreferences> imageStorageProvider;

  private final Provider<Picasso> glideProvider;

  public UserDocumentPresenter_Factory(
      dagger.MembersInjector<UserDocumentPresenter> membersInjector,
      Provider<ConsumerDataSource> dataSourceProvider,
      Provider<SessionCallback> viewProvider,
      Provider<DocsBasePresenter> settingsProvider,
      Provider<Context> contextProvider,
      Provider<AppPreferences> imageStorageProvider,
      Provider<Picasso> glideProvider) {
    // These asserts run only when assertions are enabled. Without that, null providers are
    // accepted here and fail later at get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert imageStorageProvider != null;
    this.imageStorageProvider = imageStorageProvider;
    assert glideProvider != null;
    this.glideProvider = glideProvider;
  }

  @Override
  public UserDocumentPresenter get() {
    dagger.MembersInjector<UserDocumentPresenter> membersInjector = this.membersInjector;
    // The view value is passed before the settings value, matching UserDocumentPresenter's own
    // parameter order rather than the base class's, which takes settings first.
    UserDocumentPresenter instance =
        new UserDocumentPresenter(
            dataSourceProvider.get(),
            viewProvider.get(),
            settingsProvider.get(),
            contextProvider.get(),
            imageStorageProvider.get(),
            glideProvider.get());
    // Field injection runs only after the constructor returns, so the constructor cannot rely on
    // any field this injector fills; until this call the presenter is built but those fields are
    // not yet set.
    MembersInjectors.injectMembers(membersInjector, instance);
    return instance;
  }

  /**
   * A static shortcut with the same effect as calling the constructor with these providers.
   */
  public static Factory<UserDocumentPresenter> create(
      dagger.MembersInjector<UserDocumentPresenter> membersInjector,
      Provider<ConsumerDataSource> dataSourceProvider,
      Provider<SessionCallback> viewProvider,
      Provider<DocsBasePresenter> settingsProvider,
      Provider<Context> contextProvider,
      Provider<AppPreferences> imageStorageProvider,
      Provider<Picasso> glideProvider) {
    return new UserDocumentPresenter_Factory(
        membersInjector,
        dataSourceProvider,
        viewProvider,
        settingsProvider,
        contextProvider,
        imageStorageProvider,
        glideProvider);
  }
}
