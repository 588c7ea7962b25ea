/*
 * Supplies a NetworkInfoCollector by handing the current Context to
 * DiagnosisModule.provideNetworkInfoCollector. Nothing is cached, so each get() repeats both the
 * Context lookup and the module call.
 */
package app.di.providers;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

import alrelio.android.consumer.diagnosis.hardware.NetworkInfoCollector;

public final class NetworkInfoCollectorFactory implements Factory<NetworkInfoCollector> {
  private final DiagnosisModule module;

  private final Provider<Context> contextProvider;

  public NetworkInfoCollectorFactory(DiagnosisModule module, Provider<Context> contextProvider) {
    // These checks run only with assertions enabled. Otherwise a null module or provider is stored
    // and throws a NullPointerException at the first get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkInfoCollector get() {
    return provide();
  }

  public NetworkInfoCollector provide() {
    NetworkInfoCollector result = module.provideNetworkInfoCollector(contextProvider.get());
    // A null from the module is rejected here instead of being passed to the caller.
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<NetworkInfoCollector> create(DiagnosisModule module,
      Provider<Context> contextProvider) {
    return new NetworkInfoCollectorFactory(module, contextProvider);
  }
}
