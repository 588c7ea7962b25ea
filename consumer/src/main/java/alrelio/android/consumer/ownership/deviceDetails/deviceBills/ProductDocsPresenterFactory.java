/*
 * Supplies ProductDocsPresenter instances for dependency injection. Six providers feed the
 * presenter's constructor arguments in the order they are declared, and a members injector then
 * finishes each object. The providers are only stored here and are asked for values inside get(),
 * so creating the factory resolves nothing. The SessionCallback provider must yield an object that
 * also implements BillsView, because the presenter's constructor casts to it and get() would throw
 * otherwise.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceBills;

import android.content.Context;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import app.base.presenter.DocsBasePresenter;
import app.session.presenter.SessionCallback;
import app.preferences.AppPreferences;

import alrelio.android.consumer.data.source.ConsumerDataSource;

/**
 * Builds a new ProductDocsPresenter from its providers, then runs member injection on it.
 */
public final class ProductDocsPresenterFactory implements Factory {
    /**
     * Runs only after the constructor returns, so anything it sets is not yet there while the
     * presenter's constructor runs.
     */
    private final MembersInjector<ProductDocsPresenter> membersInjector;
    private final Provider<ConsumerDataSource> repositoryProvider;
    private final Provider<DocsBasePresenter> basePresenterProvider;
    /**
     * The one object from this provider becomes the presenter's SessionCallback and, through a
     * cast, its BillsView.
     */
    private final Provider<SessionCallback> viewProvider;
    private final Provider<Context> contextProvider;
    /**
     * This provider and the next one serve the presenter's image save and upload path, as its last
     * two constructor arguments.
     */
    private final Provider<AppPreferences> fileStoreProvider;
    private final Provider<Picasso> uploaderProvider;

    public ProductDocsPresenterFactory(MembersInjector<ProductDocsPresenter> membersInjector, Provider<ConsumerDataSource> repositoryProvider, Provider<DocsBasePresenter> basePresenterProvider, Provider<SessionCallback> viewProvider, Provider<Context> contextProvider, Provider<AppPreferences> fileStoreProvider, Provider<Picasso> uploaderProvider) {
        // These checks run only with assertions enabled; otherwise a null provider fails later in
        // get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
        assert basePresenterProvider != null;
        this.basePresenterProvider = basePresenterProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert fileStoreProvider != null;
        this.fileStoreProvider = fileStoreProvider;
        assert uploaderProvider != null;
        this.uploaderProvider = uploaderProvider;
    }

    @Override
    public ProductDocsPresenter get() {
        // Every call asks each provider again and returns a new presenter; member injection
        // happens after the constructor.
        return MembersInjectors.injectMembers(membersInjector, new ProductDocsPresenter(repositoryProvider.get(), basePresenterProvider.get(), viewProvider.get(), contextProvider.get(), fileStoreProvider.get(), uploaderProvider.get()));
    }

    /**
     * Same as the constructor, typed as a Factory.
     */
    public static Factory<ProductDocsPresenter> create(MembersInjector<ProductDocsPresenter> membersInjector, Provider<ConsumerDataSource> repositoryProvider, Provider<DocsBasePresenter> basePresenterProvider, Provider<SessionCallback> viewProvider, Provider<Context> contextProvider, Provider<AppPreferences> fileStoreProvider, Provider<Picasso> uploaderProvider) {
        // Every provider here has a distinct type, so passing two of them in the wrong order does
        // not compile.
        return new ProductDocsPresenterFactory(membersInjector, repositoryProvider, basePresenterProvider, viewProvider, contextProvider, fileStoreProvider, uploaderProvider);
    }
}
