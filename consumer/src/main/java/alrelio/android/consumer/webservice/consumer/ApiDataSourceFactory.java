/*
 * Supplies ApiClientFactory objects for dependency injection. get delegates to newInstance, which
 * reads the context provider and then the preferences provider and passes both to the
 * ApiClientFactory constructor. The two providers are the only state kept between calls.
 */
package alrelio.android.consumer.webservice.consumer;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.preferences.AppPreferences;

/**
 * Produces a new ApiClientFactory on every get(), built from the current context and preferences.
 */
public final class ApiDataSourceFactory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<AppPreferences> preferencesProvider;

    public ApiDataSourceFactory(Provider<Context> contextProvider, Provider<AppPreferences> preferencesProvider) {
        super();
        // Asserts act only when assertions are enabled; otherwise a null provider is stored and
        // throws a NullPointerException at the first newInstance call.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
    }

    @Override public Object get() {
        return this.newInstance();
    }

    /**
     * Typed as Factory<ApiClientFactory>, matching what newInstance builds.
     */
    public static Factory<ApiClientFactory> create(Provider<Context> contextProvider, Provider<AppPreferences> preferencesProvider) {
        return new ApiDataSourceFactory(contextProvider, preferencesProvider);
    }

    public ApiClientFactory newInstance() {
        return new ApiClientFactory(this.contextProvider.get(), this.preferencesProvider.get());
    }
}
