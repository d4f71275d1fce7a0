/*
 * Provider that builds a new Synchronizer on each get call. It fetches each of its four
 * dependencies from its injected providers per call. The constructor only stores the providers.
 */
package app.di;

import java.util.concurrent.Executor;

import inject.Provider;
import store.RecordStore;
import sync.SessionGuard;

public final class SynchronizerFactory implements Provider {
  @Override
  public Object get() {
    // Argument order follows Synchronizer's constructor: executor, store, clock, then session.
    return new Synchronizer(executorProvider.get(), storeProvider.get(), clockProvider.get(),
        sessionProvider.get());
  }

  public final Provider<Executor> executorProvider;

  public final Provider<RecordStore> storeProvider;

  public final Provider<Clock> clockProvider;

  public final Provider<SessionGuard> sessionProvider;

  public SynchronizerFactory(Provider<Executor> executorProvider,
      Provider<RecordStore> storeProvider, Provider<Clock> clockProvider,
      Provider<SessionGuard> sessionProvider) {
    this.executorProvider = executorProvider;
    this.storeProvider = storeProvider;
    this.clockProvider = clockProvider;
    this.sessionProvider = sessionProvider;
  }
}
