/*
 * Builds LikeDislikePresenter instances for dependency injection. The constructor stores one
 * provider per dependency. get() takes one value from each of the four constructor providers,
 * calls the package-private constructor and runs the members injector on the new object before
 * returning it. create is a static shortcut for the constructor.
 */
package alrelio.android.consumer.common.webView;

public final class LikeDislikePresenterFactory implements dagger.internal.Factory<alrelio.android.consumer.common.webView.LikeDislikePresenter> {
  private final dagger.MembersInjector<alrelio.android.consumer.common.webView.LikeDislikePresenter> membersInjector;

  private final javax.inject.Provider<alrelio.android.consumer.data.source.ConsumerDataSource> dataSourceProvider;

  private final javax.inject.Provider<app.base.presenter.DocsBasePresenter> presenterProvider;

  private final javax.inject.Provider<app.session.presenter.SessionCallback> baseProvider;

  private final javax.inject.Provider<android.content.Context> contextProvider;

  public LikeDislikePresenterFactory(
      dagger.MembersInjector<alrelio.android.consumer.common.webView.LikeDislikePresenter> membersInjector, 
      javax.inject.Provider<alrelio.android.consumer.data.source.ConsumerDataSource> dataSourceProvider,
      javax.inject.Provider<app.base.presenter.DocsBasePresenter> presenterProvider,
      javax.inject.Provider<app.session.presenter.SessionCallback> baseProvider,
      javax.inject.Provider<android.content.Context> contextProvider) {  
    // These null checks are Java asserts, so they run only when the JVM has assertions enabled;
    // otherwise a null provider is stored here unchecked.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert baseProvider != null;
    this.baseProvider = baseProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public LikeDislikePresenter get() {  
    // Every call builds a new presenter, so callers never share one instance through this factory.
    // Members injection runs after the constructor returns, so fields it sets are still unset
    // while the constructor body runs.
    return dagger.internal.MembersInjectors.injectMembers(membersInjector, new LikeDislikePresenter(dataSourceProvider.get(), presenterProvider.get(), baseProvider.get(), contextProvider.get()));
  }
  public static dagger.internal.Factory<alrelio.android.consumer.common.webView.LikeDislikePresenter> create(
      dagger.MembersInjector<alrelio.android.consumer.common.webView.LikeDislikePresenter> membersInjector, 
      javax.inject.Provider<alrelio.android.consumer.data.source.ConsumerDataSource> dataSourceProvider,
      javax.inject.Provider<app.base.presenter.DocsBasePresenter> presenterProvider,
      javax.inject.Provider<app.session.presenter.SessionCallback> baseProvider,
      javax.inject.Provider<android.content.Context> contextProvider) {  
      return new LikeDislikePresenterFactory(membersInjector, dataSourceProvider, presenterProvider, baseProvider, contextProvider);
  }
}
