/*
 * Provider that builds a new DataStore on each get call. It pulls one value from each of its nine
 * injected providers in constructor order. It holds no other state, so every call asks every
 * provider again and may yield a fresh dependency graph.
 */
package app.di;

import android.content.Context;

import java.util.concurrent.Executor;

import config.AppConfig;
import inject.Provider;
import storage.Cache;
import store.NetworkMonitor;
import store.RecordStore;
import sync.SessionGuard;

public final class CoreModuleFactory implements Provider {
  @Override
  public Object get() {
    // Argument order must match DataStore's constructor. cacheProvider and backupCacheProvider
    // share the type Cache, so swapping them would still compile but would pass each cache in the
    // other's place.
    return new DataStore(contextProvider.get(), configProvider.get(), storeProvider.get(),
        clockProvider.get(), executorProvider.get(), sessionProvider.get(), cacheProvider.get(),
        backupCacheProvider.get(), networkProvider.get());
  }

  public final Provider<Context> contextProvider;

  public final Provider<AppConfig> configProvider;

  public final Provider<RecordStore> storeProvider;

  public final Provider<Clock> clockProvider;

  public final Provider<Executor> executorProvider;

  public final Provider<SessionGuard> sessionProvider;

  public final Provider<Cache> cacheProvider;

  /**
   * Second Cache source, passed immediately after cacheProvider.
   */
  public final Provider<Cache> backupCacheProvider;

  public final Provider<NetworkMonitor> networkProvider;

  public CoreModuleFactory(Provider<Context> contextProvider, Provider<AppConfig> configProvider,
      Provider<RecordStore> storeProvider, Provider<Clock> clockProvider,
      Provider<Executor> executorProvider, Provider<SessionGuard> sessionProvider,
      Provider<Cache> cacheProvider, Provider<Cache> backupCacheProvider,
      Provider<NetworkMonitor> networkProvider) {
    // The constructor only stores the providers, and nothing is fetched until get.
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.storeProvider = storeProvider;
    this.clockProvider = clockProvider;
    this.executorProvider = executorProvider;
    this.sessionProvider = sessionProvider;
    this.cacheProvider = cacheProvider;
    this.backupCacheProvider = backupCacheProvider;
    this.networkProvider = networkProvider;
  }
}
