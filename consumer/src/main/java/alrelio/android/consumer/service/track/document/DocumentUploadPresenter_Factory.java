/*
 * Builds a DocumentUploadPresenter on request. It pulls one value from each of seven providers,
 * passes them to the presenter constructor, then runs the members injector on the new object
 * before returning it. get and newInstance do the same work, and the factory keeps only its
 * providers and the injector.
 */
package alrelio.android.consumer.service.track.document;

import android.content.Context;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import app.session.presenter.SessionCallback;
import app.base.presenter.DocsBasePresenter;
import app.preferences.AppPreferences;

import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;

/**
 * Builds a new presenter on every get(), with no caching. The viewProvider must supply a
 * DocumentUploadView, because the presenter constructor casts to it.
 */
public final class DocumentUploadPresenter_Factory implements Factory<DocumentUploadPresenter> {
    private final Provider<Context> contextProvider;
    private final Provider<AppPreferences> preferencesProvider;
    private final Provider<Picasso> picassoProvider;
    /**
     * Despite the name, this supplies the DocsBasePresenter, which goes in as the second
     * constructor argument.
     */
    private final Provider<DocsBasePresenter> schedulerProvider;
    private final Provider<ConsumerDataSource> repositoryProvider;
    private final Provider<CleverTapTracker> trackerProvider;
    /**
     * One SessionCallback serves as both the callback and, through the presenter's cast, its view.
     */
    private final Provider<SessionCallback> viewProvider;
    /**
     * Runs on every presenter this factory builds, after the constructor has finished.
     */
    private final MembersInjector<DocumentUploadPresenter> membersInjector;

    /**
     * The provider order matches the presenter constructor: data source, DocsBasePresenter,
     * callback, Context, tracker, AppPreferences, Picasso. The asserts run only with Java
     * assertions enabled.
     */
    public DocumentUploadPresenter_Factory(MembersInjector<DocumentUploadPresenter> paramMembersInjector, Provider<ConsumerDataSource> paramProvider,
                                           Provider<DocsBasePresenter> paramProvider2, Provider<SessionCallback> paramProvider3,
                                           Provider<Context> paramProvider4, Provider<CleverTapTracker> paramProvider5, Provider<AppPreferences> paramProvider6, Provider<Picasso> paramProvider7)
    {
        // The injector is the first argument in both this constructor and create, ahead of the
        // seven providers.
        assert (paramMembersInjector != null);
        this.membersInjector = paramMembersInjector;
        assert (paramProvider != null);
        this.repositoryProvider = paramProvider;
        assert (paramProvider2 != null);
        this.schedulerProvider = paramProvider2;
        assert (paramProvider3 != null);
        // Third position, matching the presenter constructor's SessionCallback parameter.
        this.viewProvider = paramProvider3;
        assert (paramProvider4 != null);
        this.contextProvider = paramProvider4;
        assert (paramProvider5 != null);
        this.trackerProvider = paramProvider5;
        assert (paramProvider6 != null);
        this.preferencesProvider = paramProvider6;
        assert (paramProvider7 != null);
        this.picassoProvider = paramProvider7;
    }

    public static Factory<DocumentUploadPresenter> create(MembersInjector<DocumentUploadPresenter> paramMembersInjector,
                                                          Provider<ConsumerDataSource> paramProvider,
                                                          Provider<DocsBasePresenter> paramProvider2,
                                                          Provider<SessionCallback> paramProvider3,
                                                          Provider<Context> paramProvider4,
                                                          Provider<CleverTapTracker> paramProvider5, Provider<AppPreferences> paramProvider6, Provider<Picasso> paramProvider7)
    {
        return new DocumentUploadPresenter_Factory(paramMembersInjector, paramProvider, paramProvider2, paramProvider3, paramProvider4, paramProvider5, paramProvider6, paramProvider7);
    }

    /**
     * Member injection runs after construction, so injected fields are not yet set while the
     * presenter constructor runs.
     */
    public DocumentUploadPresenter newInstance() {
        MembersInjector<DocumentUploadPresenter> injector = this.membersInjector;
        // Each provider is read once per call in the constructor's parameter order. The presenter
        // gets whatever the providers return at that moment.
        DocumentUploadPresenter presenter = new DocumentUploadPresenter(this.repositoryProvider.get(), this.schedulerProvider.get(), this.viewProvider.get(), this.contextProvider.get(), this.trackerProvider.get(), this.preferencesProvider.get(), this.picassoProvider.get());

        // The new presenter is handed to the injector here. The returned reference is the same
        // local presenter.
        MembersInjectors.injectMembers(injector, presenter);
        return presenter;

    }

    @Override
    public DocumentUploadPresenter get() {
        // Callers that need one shared presenter have to keep the result themselves.
        return newInstance();
    }
}
