/*
 * Supplies an ApiService by handing the ApiServiceProvider from clientProvider to
 * NetworkModule.provideApiService, which calls createApiService on it. Nothing is cached, so every
 * get() fetches the client again and asks it for a new service.
 */
package app.di.providers;

import dagger.internal.Factory;
import javax.inject.Provider;

import alrelio.android.consumer.webservice.consumer.ApiService;
import alrelio.android.consumer.webservice.consumer.ApiServiceProvider;

public final class ApiServiceFactory implements Factory<ApiService> {
  private final NetworkModule module;

  private final Provider<ApiServiceProvider> clientProvider;

  public ApiServiceFactory(NetworkModule module, Provider<ApiServiceProvider> clientProvider) {
    // Java asserts run only when assertions are enabled. Without them, a null argument is stored
    // here and fails with a NullPointerException at the first get().
    assert module != null;
    this.module = module;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
  }

  @Override
  public ApiService get() {
    return provide();
  }

  public ApiService provide() {
    ApiService result = module.provideApiService(clientProvider.get());
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<ApiService> create(NetworkModule module,
      Provider<ApiServiceProvider> clientProvider) {
    return new ApiServiceFactory(module, clientProvider);
  }
}
