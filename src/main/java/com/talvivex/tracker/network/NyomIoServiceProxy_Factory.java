/*
 * Builds NyomIoServiceProxy objects for dependency injection. get() resolves only the upload
 * config observer factory. The UploadLogsJob and NyomioServiceClient providers are passed through
 * unresolved, and newInstance() also takes them as providers, so the proxy decides when to obtain
 * each.
 */
package com.talvivex.tracker.network;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies NyomIoServiceProxy. The job and the client are passed as providers, so the proxy can be
 * built before the client exists.
 */
public final class NyomIoServiceProxy_Factory implements Factory<NyomIoServiceProxy> {
  private final Provider<UploadConfigObserver.Factory> uploadConfigObserverFactoryProvider;

  private final Provider<UploadLogsJob> uploadLogsJobProvider;

  private final Provider<NyomioServiceClient> nyomioServiceClientProvider;

  public NyomIoServiceProxy_Factory(
      Provider<UploadConfigObserver.Factory> uploadConfigObserverFactoryProvider,
      Provider<UploadLogsJob> uploadLogsJobProvider,
      Provider<NyomioServiceClient> nyomioServiceClientProvider) {
    this.uploadConfigObserverFactoryProvider = uploadConfigObserverFactoryProvider;
    this.uploadLogsJobProvider = uploadLogsJobProvider;
    this.nyomioServiceClientProvider = nyomioServiceClientProvider;
  }

  @Override
  public NyomIoServiceProxy get() {
    // Only the first argument calls get(), so building a proxy creates no job and no client. Any
    // failure in those two providers appears later, when the proxy asks for them.
    return newInstance(
        uploadConfigObserverFactoryProvider.get(),
        uploadLogsJobProvider,
        nyomioServiceClientProvider);
  }

  public static NyomIoServiceProxy_Factory create(
      Provider<UploadConfigObserver.Factory> uploadConfigObserverFactoryProvider,
      Provider<UploadLogsJob> uploadLogsJobProvider,
      Provider<NyomioServiceClient> nyomioServiceClientProvider) {
    return new NyomIoServiceProxy_Factory(
        uploadConfigObserverFactoryProvider,
        uploadLogsJobProvider,
        nyomioServiceClientProvider);
  }

  /**
   * Direct callers must hand in providers for the job and the client, not ready objects.
   */
  public static NyomIoServiceProxy newInstance(
      UploadConfigObserver.Factory uploadConfigObserverFactory,
      Provider<UploadLogsJob> uploadLogsJobProvider,
      Provider<NyomioServiceClient> nyomioServiceClientProvider) {
    return new NyomIoServiceProxy(
        uploadConfigObserverFactory,
        uploadLogsJobProvider,
        nyomioServiceClientProvider);
  }
}
