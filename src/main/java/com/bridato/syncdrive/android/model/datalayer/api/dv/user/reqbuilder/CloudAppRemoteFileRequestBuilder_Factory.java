/*
 * Supplies CloudAppRemoteFileRequestBuilder instances to Dagger. It holds eight Providers, one for
 * each constructor dependency. Each get() call pulls a value from every Provider and passes them
 * to newInstance, which calls the constructor directly. The static create method is how a
 * component wires the Providers in, while newInstance builds the object from values already in
 * hand without any Provider. Nothing is cached here, so every get() yields a new builder; whether
 * the dependencies are shared depends on how the supplied Providers behave.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.reqbuilder;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UserAccount;
import com.bridato.syncdrive.android.model.gui.description.dto.LinkItemUtils;
import com.minonia.android.network.RequestHeaderBuilder;
import com.minonia.android.util.Converter;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.text.TextUtils;
import com.minonia.mockable.java.lang.StringBuilderFactory;
import com.minonia.salt.LinkBuilder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CloudAppRemoteFileRequestBuilder_Factory implements Factory<CloudAppRemoteFileRequestBuilder> {
  /**
   * The eight Provider fields follow the constructor parameter order of
   * CloudAppRemoteFileRequestBuilder, and get() forwards them in that same order.
   */
  private final Provider<Converter> converterProvider;

  private final Provider<Log> logProvider;

  private final Provider<TextUtils> textUtilsProvider;

  private final Provider<LinkBuilder> linkBuilderProvider;

  private final Provider<RequestHeaderBuilder> requestHeaderBuilderProvider;

  private final Provider<UserAccount> userAccountProvider;

  private final Provider<StringBuilderFactory> stringBuilderFactoryProvider;

  private final Provider<LinkItemUtils> linkItemUtilsProvider;

  public CloudAppRemoteFileRequestBuilder_Factory(Provider<Converter> converterProvider,
      Provider<Log> logProvider, Provider<TextUtils> textUtilsProvider,
      Provider<LinkBuilder> linkBuilderProvider,
      Provider<RequestHeaderBuilder> requestHeaderBuilderProvider,
      Provider<UserAccount> userAccountProvider,
      Provider<StringBuilderFactory> stringBuilderFactoryProvider,
      Provider<LinkItemUtils> linkItemUtilsProvider) {
    this.converterProvider = converterProvider;
    this.logProvider = logProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.linkBuilderProvider = linkBuilderProvider;
    this.requestHeaderBuilderProvider = requestHeaderBuilderProvider;
    this.userAccountProvider = userAccountProvider;
    this.stringBuilderFactoryProvider = stringBuilderFactoryProvider;
    this.linkItemUtilsProvider = linkItemUtilsProvider;
  }

  @Override
  public CloudAppRemoteFileRequestBuilder get() {
    // Each Provider is asked once per call, in the order listed, so a Provider that creates
    // objects on demand gives every new builder its own instance.
    return newInstance(converterProvider.get(), logProvider.get(), textUtilsProvider.get(), linkBuilderProvider.get(), requestHeaderBuilderProvider.get(), userAccountProvider.get(), stringBuilderFactoryProvider.get(), linkItemUtilsProvider.get());
  }

  /**
   * Static entry point used in place of the constructor when wiring; it only forwards the eight
   * Providers and does not call any of them yet.
   */
  public static CloudAppRemoteFileRequestBuilder_Factory create(
      Provider<Converter> converterProvider, Provider<Log> logProvider,
      Provider<TextUtils> textUtilsProvider, Provider<LinkBuilder> linkBuilderProvider,
      Provider<RequestHeaderBuilder> requestHeaderBuilderProvider,
      Provider<UserAccount> userAccountProvider,
      Provider<StringBuilderFactory> stringBuilderFactoryProvider,
      Provider<LinkItemUtils> linkItemUtilsProvider) {
    return new CloudAppRemoteFileRequestBuilder_Factory(converterProvider, logProvider, textUtilsProvider, linkBuilderProvider, requestHeaderBuilderProvider, userAccountProvider, stringBuilderFactoryProvider, linkItemUtilsProvider);
  }

  public static CloudAppRemoteFileRequestBuilder newInstance(Converter converter, Log log,
      TextUtils textUtils, LinkBuilder linkBuilder, RequestHeaderBuilder requestHeaderBuilder,
      UserAccount userAccount, StringBuilderFactory stringBuilderFactory,
      LinkItemUtils linkItemUtils) {
    // Calls the constructor directly with the given values; no null checks are done here, so nulls
    // reach the constructor unchanged.
    return new CloudAppRemoteFileRequestBuilder(converter, log, textUtils, linkBuilder, requestHeaderBuilder, userAccount, stringBuilderFactory, linkItemUtils);
  }
}
