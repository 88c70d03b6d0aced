/*
 * Dagger members injector that fills a StreamFetcherUtil's log and imageRetrieverFactory fields
 * from two providers. injectMembers sets log first, then the factory. The static inject methods
 * assign the fields directly, so those fields must stay non-private and visible from this package.
 */
package com.minonia.syncdrive.android.image.network;

import com.minonia.android.util.Log;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class StreamFetcherUtil_MembersInjector implements MembersInjector<StreamFetcherUtil> {
  private final Provider<Log> logProvider;

  private final Provider<ImageRetrieverFactory> imageRetrieverFactoryProvider;

  public StreamFetcherUtil_MembersInjector(Provider<Log> logProvider,
      Provider<ImageRetrieverFactory> imageRetrieverFactoryProvider) {
    this.logProvider = logProvider;
    this.imageRetrieverFactoryProvider = imageRetrieverFactoryProvider;
  }

  public static MembersInjector<StreamFetcherUtil> create(Provider<Log> logProvider,
      Provider<ImageRetrieverFactory> imageRetrieverFactoryProvider) {
    return new StreamFetcherUtil_MembersInjector(logProvider, imageRetrieverFactoryProvider);
  }

  @Override
  public void injectMembers(StreamFetcherUtil instance) {
    // get() is called on each injection, so whether instances are shared depends on each
    // provider's scope.
    injectLog(instance, logProvider.get());
    injectImageRetrieverFactory(instance, imageRetrieverFactoryProvider.get());
  }

  @InjectedFieldSignature("com.minonia.syncdrive.android.image.network.StreamFetcherUtil.imageRetrieverFactory")
  public static void injectImageRetrieverFactory(StreamFetcherUtil instance,
      ImageRetrieverFactory imageRetrieverFactory) {
    instance.imageRetrieverFactory = imageRetrieverFactory;
  }

  @InjectedFieldSignature("com.minonia.syncdrive.android.image.network.StreamFetcherUtil.log")
  public static void injectLog(StreamFetcherUtil instance, Log log) {
    instance.log = log;
  }
}
