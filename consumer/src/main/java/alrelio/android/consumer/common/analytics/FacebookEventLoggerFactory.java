/*
 * Builds a new FacebookEventLogger from the context provider on every get() or createLogger()
 * call, so it never caches or shares loggers.
 */
package alrelio.android.consumer.common.analytics;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FacebookEventLoggerFactory implements Factory<FacebookEventLogger> {
  private final Provider<Context> contextProvider;

  public FacebookEventLoggerFactory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public FacebookEventLogger createLogger() {
    return new FacebookEventLogger(contextProvider.get());
  }

  @Override
  public FacebookEventLogger get() {
    return createLogger();
  }

  /**
   * Gives the same result as calling the public constructor directly.
   */
  public static Factory<FacebookEventLogger> create(Provider<Context> contextProvider) {
    return new FacebookEventLoggerFactory(contextProvider);
  }
}
