package alrelio.android.consumer.addDevice.selectModel;

import android.content.Context;

import d.c.b_2;
import d.c.c_2;

import g.a.a_2;

import app.session.presenter.SessionCallback;
import app.sdk.core.mvp.support.DocsBasePresenter;

import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;

/**
 * Builds a new SelectModelPresenter2 on every get() from the providers held here, then runs member
 * injection on it.
 */
public final class SelectModelPresenter_Factory implements b_2<SelectModelPresenter2> {
    private final d.b_2<SelectModelPresenter2> membersInjector2;
    private final a_2<ConsumerDataSource> dataSourceProvider;
    private final a_2<DocsBasePresenter> interactorProvider;
    private final a_2<SessionCallback> viewProvider;
    private final a_2<Context> contextProvider;
    private final a_2<CleverTapTracker> commonProvider;

    public SelectModelPresenter_Factory(d.b_2<SelectModelPresenter2> membersInjector, a_2<ConsumerDataSource> dataSourceProvider, a_2<DocsBasePresenter> interactorProvider, a_2<SessionCallback> viewProvider, a_2<Context> contextProvider, a_2<CleverTapTracker> commonProvider) {
        // These checks run only when assertions are enabled. Otherwise a null provider is stored
        // and only fails once get() uses it.
        assert membersInjector != null;
        this.membersInjector2 = membersInjector;
        assert dataSourceProvider != null;
        this.dataSourceProvider = dataSourceProvider;
        assert interactorProvider != null;
        this.interactorProvider = interactorProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert commonProvider != null;
        this.commonProvider = commonProvider;
    }

    @Override
    public SelectModelPresenter2 get() {
        // Constructor arguments come first and member injection second, so injected fields are not
        // yet set while the constructor runs.
        SelectModelPresenter2 presenter = new SelectModelPresenter2(dataSourceProvider.get(), interactorProvider.get(), viewProvider.get(), contextProvider.get(), commonProvider.get());
        c_2.a(membersInjector2, presenter);
        return presenter;
    }

    public static b_2<SelectModelPresenter2> create(d.b_2<SelectModelPresenter2> membersInjector, a_2<ConsumerDataSource> dataSourceProvider, a_2<DocsBasePresenter> interactorProvider, a_2<SessionCallback> viewProvider, a_2<Context> contextProvider, a_2<CleverTapTracker> commonProvider) {
        return new SelectModelPresenter_Factory(membersInjector, dataSourceProvider, interactorProvider, viewProvider, contextProvider, commonProvider);
    }
}
