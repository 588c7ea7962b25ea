package alrelio.android.consumer.user.profile.documents;

import android.content.Context;

import c.g.a.u;

import d.c.b_2;
import d.c.c_2;

import g.a.a_2;

import app.session.presenter.SessionCallback;
import app.shared.core.mvp.config.DocsBasePresenter;
import app.shared.core.storage.AppPreferences;

import alrelio.android.consumer.data.source.ConsumerDataSource;

/**
 * Builds a new UserDocumentPresenter on every get(), using one value from each provider.
 */
public final class UserDocumentPresenter_Factory implements b_2<UserDocumentPresenter> {
  private final d.b_2<UserDocumentPresenter> membersInjector;

  private final a_2<ConsumerDataSource> dataSourceProvider;

  private final a_2<SessionCallback> viewProvider;

  private final a_2<DocsBasePresenter> settingsProvider;

  private final a_2<Context> contextProvider;

  private final a_2<AppPreferences> imageStorageProvider;

  private final a_2<u> glideProvider;

  public UserDocumentPresenter_Factory(
      d.b_2<UserDocumentPresenter> membersInjector,
      a_2<ConsumerDataSource> dataSourceProvider,
      a_2<SessionCallback> viewProvider,
      a_2<DocsBasePresenter> settingsProvider,
      a_2<Context> contextProvider,
      a_2<AppPreferences> imageStorageProvider,
      a_2<u> glideProvider) {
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
    d.b_2<UserDocumentPresenter> membersInjector = this.membersInjector;
    UserDocumentPresenter instance =
        new UserDocumentPresenter(
            dataSourceProvider.get(),
            viewProvider.get(),
            settingsProvider.get(),
            contextProvider.get(),
            imageStorageProvider.get(),
            glideProvider.get());
    c_2.a(membersInjector, instance);
    return instance;
  }

  /**
   * A static shortcut with the same effect as calling the constructor with these providers.
   */
  public static b_2<UserDocumentPresenter> create(
      d.b_2<UserDocumentPresenter> membersInjector,
      a_2<ConsumerDataSource> dataSourceProvider,
      a_2<SessionCallback> viewProvider,
      a_2<DocsBasePresenter> settingsProvider,
      a_2<Context> contextProvider,
      a_2<AppPreferences> imageStorageProvider,
      a_2<u> glideProvider) {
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
