package alrelio.android.consumer.service.issues.issueImage;

import android.content.Context;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import app.base.presenter.DocsBasePresenter;
import app.preferences.AppPreferences;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.data.source.ConsumerDataSource;

public final class IssueImagesPresenter_Factory implements Factory<IssueImagesPresenter> {
  private final MembersInjector<IssueImagesPresenter> membersInjector;

  private final Provider<ConsumerDataSource> dataSourceProvider;

  private final Provider<DocsBasePresenter> schedulersProvider;

  private final Provider<SessionCallback> callbackProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AppPreferences> preferencesProvider;

  private final Provider<Picasso> picassoProvider;

  public IssueImagesPresenter_Factory(
      MembersInjector<IssueImagesPresenter> membersInjector,
      Provider<ConsumerDataSource> dataSourceProvider,
      Provider<DocsBasePresenter> schedulersProvider,
      Provider<SessionCallback> callbackProvider,
      Provider<Context> contextProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<Picasso> picassoProvider) {
    this.membersInjector = membersInjector;
    this.dataSourceProvider = dataSourceProvider;
    this.schedulersProvider = schedulersProvider;
    this.callbackProvider = callbackProvider;
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.picassoProvider = picassoProvider;
  }

  @Override
  public IssueImagesPresenter get() {
    IssueImagesPresenter instance = new IssueImagesPresenter(dataSourceProvider.get(), schedulersProvider.get(),
        callbackProvider.get(), contextProvider.get(), preferencesProvider.get(), picassoProvider.get());
    MembersInjectors.injectMembers(membersInjector, instance);
    return instance;
  }

  public static Factory<IssueImagesPresenter> create(
      MembersInjector<IssueImagesPresenter> membersInjector,
      Provider<ConsumerDataSource> dataSourceProvider,
      Provider<DocsBasePresenter> schedulersProvider,
      Provider<SessionCallback> callbackProvider,
      Provider<Context> contextProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<Picasso> picassoProvider) {
    return new IssueImagesPresenter_Factory(membersInjector, dataSourceProvider, schedulersProvider, callbackProvider,
        contextProvider, preferencesProvider, picassoProvider);
  }
}
