/*
 * Wraps NetworkModule so that each get() fetches a Context and a DocsBasePresenter from their
 * providers and passes both to provideLocalDataSource, which constructs a new
 * AlrelioLocalDataSource. get() only delegates to provide(), and create() is a static shortcut to
 * the constructor.
 */
package app.di.providers;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.base.presenter.DocsBasePresenter;
import alrelio.android.consumer.data.source.local.AlrelioLocalDataSource;

/**
 * Supplies AlrelioLocalDataSource through NetworkModule.provideLocalDataSource.
 */
public final class LocalDataSourceFactory implements Factory<AlrelioLocalDataSource> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<DocsBasePresenter> schedulersProvider;

  public LocalDataSourceFactory(
      NetworkModule module,
      Provider<Context> contextProvider,
      Provider<DocsBasePresenter> schedulersProvider) {
    // These asserts run only when assertions are enabled; otherwise a null argument is stored and
    // surfaces as a NullPointerException on the first provide().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public AlrelioLocalDataSource get() {
    return provide();
  }

  public AlrelioLocalDataSource provide() {
    // Context is fetched before the DocsBasePresenter, matching the module's parameter order. Each
    // get() builds anew.
    AlrelioLocalDataSource result = module.provideLocalDataSource(contextProvider.get(), schedulersProvider.get());
    // A null data source is rejected here.
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    // Reached only with a non-null result, so get() never hands out null.
    return result;
  }

  /**
   * Same as calling the constructor, so the same asserts apply.
   */
  public static Factory<AlrelioLocalDataSource> create(NetworkModule module,
      Provider<Context> contextProvider, Provider<DocsBasePresenter> schedulersProvider) {
    return new LocalDataSourceFactory(module, contextProvider, schedulersProvider);
  }
}
