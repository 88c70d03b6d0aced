/*
 * Builds CopyFileAction objects from eleven dependencies. Nine are resolved from their providers
 * each time get() runs, while the DvApi and the String token are handed over as Provider objects,
 * so CopyFileAction itself decides when to fetch them and may get a new value on each fetch. The
 * empty scope metadata means get() makes a new action per call, and the Named qualifier metadata
 * marks that at least one dependency is bound under a name.
 */
package com.minonia.android.copy;

import com.bridato.syncdrive.android.model.configuration.CloudAppApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.reqbuilder.CloudAppRemoteFileRequestBuilder;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.util.ResponseConverterUtil;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItemUtils;
import com.bridato.syncdrive.android.model.network.CloudAppRequestHeaderBuilder;
import com.bridato.syncdrive.android.model.transport.xml.XmlDvJobParser;
import com.minonia.android.authentication.atp.AuthenticationManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;
import com.minonia.mockable.java.lang.ThreadUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata(
    value = "javax.inject.Named"
)
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CopyFileAction_Factory implements Factory<CopyFileAction> {
  // Kept as a Provider all the way into CopyFileAction and never resolved by this factory.
  private final Provider<DvApi> dvApiProvider;

  // Also passed through unresolved, so the token value is read only when CopyFileAction calls get
  // on it, not when the action is built.
  private final Provider<String> tokenProvider;

  private final Provider<XmlDvJobParser.Factory> xmlDvJobParserFactoryProvider;

  private final Provider<CloudAppRequestHeaderBuilder> requestHeaderBuilderProvider;

  private final Provider<CloudAppRemoteFileRequestBuilder> remoteFileRequestBuilderProvider;

  private final Provider<ResponseConverterUtil> responseConverterUtilProvider;

  private final Provider<Log> logProvider;

  private final Provider<CloudAppApiConfigManager> apiConfigManagerProvider;

  private final Provider<AuthenticationManager> authenticationManagerProvider;

  private final Provider<ThreadUtils> threadUtilsProvider;

  private final Provider<DescriptionItemUtils> descriptionItemUtilsProvider;

  // Only stores the providers; nothing is resolved until get() is called, so building the factory
  // does not build any dependency.
  public CopyFileAction_Factory(Provider<DvApi> dvApiProvider, Provider<String> tokenProvider,
      Provider<XmlDvJobParser.Factory> xmlDvJobParserFactoryProvider,
      Provider<CloudAppRequestHeaderBuilder> requestHeaderBuilderProvider,
      Provider<CloudAppRemoteFileRequestBuilder> remoteFileRequestBuilderProvider,
      Provider<ResponseConverterUtil> responseConverterUtilProvider, Provider<Log> logProvider,
      Provider<CloudAppApiConfigManager> apiConfigManagerProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<ThreadUtils> threadUtilsProvider,
      Provider<DescriptionItemUtils> descriptionItemUtilsProvider) {
    this.dvApiProvider = dvApiProvider;
    this.tokenProvider = tokenProvider;
    this.xmlDvJobParserFactoryProvider = xmlDvJobParserFactoryProvider;
    this.requestHeaderBuilderProvider = requestHeaderBuilderProvider;
    this.remoteFileRequestBuilderProvider = remoteFileRequestBuilderProvider;
    this.responseConverterUtilProvider = responseConverterUtilProvider;
    this.logProvider = logProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.threadUtilsProvider = threadUtilsProvider;
    this.descriptionItemUtilsProvider = descriptionItemUtilsProvider;
  }

  @Override
  public CopyFileAction get() {
    // Example: two calls to get() each call get on the nine resolved providers once, giving two
    // actions that share only what those providers themselves reuse, while both actions receive
    // the very same dvApiProvider and tokenProvider objects.
    return newInstance(dvApiProvider, tokenProvider, xmlDvJobParserFactoryProvider.get(), requestHeaderBuilderProvider.get(), remoteFileRequestBuilderProvider.get(), responseConverterUtilProvider.get(), logProvider.get(), apiConfigManagerProvider.get(), authenticationManagerProvider.get(), threadUtilsProvider.get(), descriptionItemUtilsProvider.get());
  }

  // Same as the constructor; the static form lets a component create the factory without naming
  // the constructor.
  public static CopyFileAction_Factory create(Provider<DvApi> dvApiProvider,
      Provider<String> tokenProvider,
      Provider<XmlDvJobParser.Factory> xmlDvJobParserFactoryProvider,
      Provider<CloudAppRequestHeaderBuilder> requestHeaderBuilderProvider,
      Provider<CloudAppRemoteFileRequestBuilder> remoteFileRequestBuilderProvider,
      Provider<ResponseConverterUtil> responseConverterUtilProvider, Provider<Log> logProvider,
      Provider<CloudAppApiConfigManager> apiConfigManagerProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<ThreadUtils> threadUtilsProvider,
      Provider<DescriptionItemUtils> descriptionItemUtilsProvider) {
    return new CopyFileAction_Factory(dvApiProvider, tokenProvider, xmlDvJobParserFactoryProvider, requestHeaderBuilderProvider, remoteFileRequestBuilderProvider, responseConverterUtilProvider, logProvider, apiConfigManagerProvider, authenticationManagerProvider, threadUtilsProvider, descriptionItemUtilsProvider);
  }

  // Usable without providers for the nine plain dependencies, for example from tests; the two
  // Provider parameters stay Provider-typed because CopyFileAction takes them that way.
  public static CopyFileAction newInstance(Provider<DvApi> dvApiProvider,
      Provider<String> tokenProvider, XmlDvJobParser.Factory xmlDvJobParserFactory,
      CloudAppRequestHeaderBuilder requestHeaderBuilder,
      CloudAppRemoteFileRequestBuilder remoteFileRequestBuilder,
      ResponseConverterUtil responseConverterUtil, Log log,
      CloudAppApiConfigManager apiConfigManager, AuthenticationManager authenticationManager,
      ThreadUtils threadUtils, DescriptionItemUtils descriptionItemUtils) {
    // Arguments go to the constructor in the same order as the parameters here, so changing the
    // CopyFileAction constructor's parameter list means updating this call, create and this
    // factory's constructor together.
    return new CopyFileAction(dvApiProvider, tokenProvider, xmlDvJobParserFactory, requestHeaderBuilder, remoteFileRequestBuilder, responseConverterUtil, log, apiConfigManager, authenticationManager, threadUtils, descriptionItemUtils);
  }
}
