/*
 * Dagger factory for ActionsAdapter. Each get() takes a Picasso from the provider, constructs a
 * new adapter with it, and runs the members injector on the result, so callers of this factory
 * never share an instance. create() is the static entry point that wraps both dependencies.
 */
package alrelio.android.consumer.home;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ActionsAdapterFactory implements Factory<ActionsAdapter> {
  private final MembersInjector<ActionsAdapter> membersInjector;

  private final Provider<Picasso> dependencyProvider;

  public ActionsAdapterFactory(MembersInjector<ActionsAdapter> membersInjector, Provider<Picasso> dependencyProvider) {
      // These checks run only when Java assertions are enabled; otherwise a null argument is
      // stored and fails later in createAdapter.
      assert membersInjector != null;
      this.membersInjector = membersInjector;
      assert dependencyProvider != null;
      this.dependencyProvider = dependencyProvider;
  }

  @Override
  public ActionsAdapter get() {
    return createAdapter();
  }

  public ActionsAdapter createAdapter() {
    return MembersInjectors.injectMembers(membersInjector, new ActionsAdapter(dependencyProvider.get()));
  }

  public static Factory<ActionsAdapter> create(MembersInjector<ActionsAdapter> membersInjector, Provider<Picasso> dependencyProvider) {
    return new ActionsAdapterFactory(membersInjector, dependencyProvider);
  }
}
