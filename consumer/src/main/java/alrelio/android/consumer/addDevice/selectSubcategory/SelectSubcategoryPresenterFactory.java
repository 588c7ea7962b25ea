/*
 * Builds subcategory presenters for a Dagger graph. It holds one provider for each constructor
 * argument plus a members injector. Each request pulls a fresh value from every provider,
 * constructs the presenter with those values, then runs member injection on the new object. The
 * static create method wraps the six dependencies in a new factory.
 */
package alrelio.android.consumer.addDevice.selectSubcategory;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;
import app.session.presenter.SessionCallback;
import app.base.presenter.DocsBasePresenter;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public final class SelectSubcategoryPresenterFactory implements Factory {
    private final MembersInjector<SelectSubcategoryPresenter> membersInjector;
    private final Provider<ConsumerDataSource> dataSourceProvider;
    private final Provider<DocsBasePresenter> navigatorProvider;
    private final Provider<SessionCallback> viewProvider;
    private final Provider<Context> contextProvider;
    private final Provider<CleverTapTracker> commonProvider;


    public SelectSubcategoryPresenterFactory(MembersInjector<SelectSubcategoryPresenter> membersInjector,
                                       Provider<ConsumerDataSource> dataSourceProvider,
                                       Provider<DocsBasePresenter> navigatorProvider,
                                             Provider<SessionCallback> viewProvider,
                                             Provider<Context> contextProvider,
                                             Provider<CleverTapTracker> commonProvider){
        // These checks run only when JVM assertions are enabled. Otherwise a null argument is
        // stored, and the failure surfaces later as a NullPointerException when a presenter is
        // built.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert dataSourceProvider != null;
        this.dataSourceProvider = dataSourceProvider;
        assert navigatorProvider != null;
        this.navigatorProvider = navigatorProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert commonProvider != null;
        this.commonProvider = commonProvider;
    }

    @Override
    public Object get() {
        return createPresenter();
    }

    public SelectSubcategoryPresenter createPresenter(){
        MembersInjector<SelectSubcategoryPresenter> injector = this.membersInjector;
        // Each provider is queried once per call, in the order of the constructor's parameters, so
        // every presenter receives whatever those providers hand out at that moment.
        alrelio.android.consumer.addDevice.selectSubcategory.SelectSubcategoryPresenter SelectSubcategoryPresenter =
                new alrelio.android.consumer.addDevice.selectSubcategory.SelectSubcategoryPresenter(dataSourceProvider.get(), navigatorProvider.get(),viewProvider.get(),contextProvider.get(), commonProvider.get());
        // Member injection runs only after construction, so any injected fields are still unset
        // while the constructor body executes.
        MembersInjectors.injectMembers(injector,SelectSubcategoryPresenter);
        return SelectSubcategoryPresenter;
    }
    /**
     * Exposes the same implementation through the typed Factory interface so graph code can
     * request presenters without casting.
     */
    public static Factory<SelectSubcategoryPresenter> create(MembersInjector<SelectSubcategoryPresenter> membersInjector,
                                                   Provider<ConsumerDataSource> dataSourceProvider,
                                                   Provider<DocsBasePresenter> navigatorProvider,
                                                         Provider<SessionCallback> viewProvider,Provider<Context> contextProvider, Provider<CleverTapTracker> commonProvider){
        return new SelectSubcategoryPresenterFactory(membersInjector,dataSourceProvider,navigatorProvider,viewProvider,contextProvider, commonProvider);
    }
}
