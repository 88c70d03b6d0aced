/*
 * Builds MessageManagerImpl for Dagger from eighteen providers. The constructor and create only
 * store them. get() resolves sixteen of them on each call and passes them, together with the
 * MessageMinderApi and OsgApi providers themselves, to the static newInstance. newInstance calls
 * the MessageManagerImpl constructor with the same arguments in the same order. get() keeps no
 * instance, so each call builds a new manager with freshly resolved dependencies.
 */
package com.minonia.mobilecomponents.android.messageminder;

import android.content.Context;

import com.minonia.android.networkmanager.reachability.Reachability;
import com.minonia.android.networkmanager.transport.listeners.BatteryState;
import com.minonia.android.networkmanager.transport.listeners.TelephonyState;
import com.minonia.android.util.Log;
import com.minonia.android.util.StringToDateConverter;
import com.minonia.mobilecomponents.android.messageminder.mmapi.MmConfigurable;
import com.minonia.mobilecomponents.android.messageminder.model.network.RequestHeaderBuilder;
import com.minonia.mobilecomponents.android.messageminder.observerstore.MmBackUpObserverStore;
import com.minonia.mobilecomponents.android.messageminder.observerstore.MmRestoreObserverStore;
import com.minonia.mobilecomponents.android.messageminder.osgapi.OsgApi;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsFeatureVerifier;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsMessageHelper;
import com.minonia.mockable.android.support.v4.content.LocalBroadcastManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Map;

import javax.inject.Provider;

/**
 * Records the javax.inject.Singleton scope; this class itself does not cache the object it builds,
 * so any single-instance behavior has to come from whatever holds the factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class MessageManagerImpl_Factory implements Factory<MessageManagerImpl> {
  private final Provider<MmConfigurable> mmConfigurableProvider;

  private final Provider<Log> logProvider;

  /**
   * Kept as a Provider and handed on unresolved, so MessageManagerImpl decides when, and how
   * often, to obtain the API object.
   */
  private final Provider<MessageMinderApi> messageMinderApiProvider;

  /**
   * Supplies the parameter map keyed by MessageType; it is resolved once per get() and passed
   * whole.
   */
  private final Provider<Map<MessageType, MessageTypeParameters>> messageTypeParametersMapProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Reachability> reachabilityProvider;

  private final Provider<TelephonyState> telephonyStateProvider;

  private final Provider<BatteryState> batteryStateProvider;

  /**
   * Like the MessageMinderApi provider, handed on unresolved, so lookup of the OsgApi is left to
   * the manager.
   */
  private final Provider<OsgApi> osgApiProvider;

  private final Provider<Network> networkProvider;

  private final Provider<RcsFeatureVerifier> rcsFeatureVerifierProvider;

  private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

  private final Provider<RequestHeaderBuilder> requestHeaderBuilderProvider;

  private final Provider<MmBackUpObserverStore> mmBackUpObserverStoreProvider;

  private final Provider<MmRestoreObserverStore> mmRestoreObserverStoreProvider;

  private final Provider<RcsMessageHelper> rcsMessageHelperProvider;

  private final Provider<StringToDateConverter> stringToDateConverterProvider;

  private final Provider<MMJSONConvertor> mmjsonConvertorProvider;

  /**
   * Only stores the providers. Nothing is resolved until get(), so building the factory does not
   * touch any dependency.
   */
  public MessageManagerImpl_Factory(Provider<MmConfigurable> mmConfigurableProvider,
      Provider<Log> logProvider, Provider<MessageMinderApi> messageMinderApiProvider,
      Provider<Map<MessageType, MessageTypeParameters>> messageTypeParametersMapProvider,
      Provider<Context> contextProvider, Provider<Reachability> reachabilityProvider,
      Provider<TelephonyState> telephonyStateProvider, Provider<BatteryState> batteryStateProvider,
      Provider<OsgApi> osgApiProvider, Provider<Network> networkProvider,
      Provider<RcsFeatureVerifier> rcsFeatureVerifierProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<RequestHeaderBuilder> requestHeaderBuilderProvider,
      Provider<MmBackUpObserverStore> mmBackUpObserverStoreProvider,
      Provider<MmRestoreObserverStore> mmRestoreObserverStoreProvider,
      Provider<RcsMessageHelper> rcsMessageHelperProvider,
      Provider<StringToDateConverter> stringToDateConverterProvider,
      Provider<MMJSONConvertor> mmjsonConvertorProvider) {
    this.mmConfigurableProvider = mmConfigurableProvider;
    this.logProvider = logProvider;
    this.messageMinderApiProvider = messageMinderApiProvider;
    this.messageTypeParametersMapProvider = messageTypeParametersMapProvider;
    this.contextProvider = contextProvider;
    this.reachabilityProvider = reachabilityProvider;
    this.telephonyStateProvider = telephonyStateProvider;
    this.batteryStateProvider = batteryStateProvider;
    this.osgApiProvider = osgApiProvider;
    this.networkProvider = networkProvider;
    this.rcsFeatureVerifierProvider = rcsFeatureVerifierProvider;
    this.localBroadcastManagerProvider = localBroadcastManagerProvider;
    this.requestHeaderBuilderProvider = requestHeaderBuilderProvider;
    this.mmBackUpObserverStoreProvider = mmBackUpObserverStoreProvider;
    this.mmRestoreObserverStoreProvider = mmRestoreObserverStoreProvider;
    this.rcsMessageHelperProvider = rcsMessageHelperProvider;
    this.stringToDateConverterProvider = stringToDateConverterProvider;
    this.mmjsonConvertorProvider = mmjsonConvertorProvider;
  }

  @Override
  public MessageManagerImpl get() {
    // The argument order must match newInstance's parameter list. The two API providers are passed
    // without get(), and the other sixteen are resolved here, left to right, on every call.
    return newInstance(mmConfigurableProvider.get(), logProvider.get(), messageMinderApiProvider, messageTypeParametersMapProvider.get(), contextProvider.get(), reachabilityProvider.get(), telephonyStateProvider.get(), batteryStateProvider.get(), osgApiProvider, networkProvider.get(), rcsFeatureVerifierProvider.get(), localBroadcastManagerProvider.get(), requestHeaderBuilderProvider.get(), mmBackUpObserverStoreProvider.get(), mmRestoreObserverStoreProvider.get(), rcsMessageHelperProvider.get(), stringToDateConverterProvider.get(), mmjsonConvertorProvider.get());
  }

  /**
   * Static entry point with the same parameters and order as the constructor; it just builds the
   * factory.
   */
  public static MessageManagerImpl_Factory create(Provider<MmConfigurable> mmConfigurableProvider,
      Provider<Log> logProvider, Provider<MessageMinderApi> messageMinderApiProvider,
      Provider<Map<MessageType, MessageTypeParameters>> messageTypeParametersMapProvider,
      Provider<Context> contextProvider, Provider<Reachability> reachabilityProvider,
      Provider<TelephonyState> telephonyStateProvider, Provider<BatteryState> batteryStateProvider,
      Provider<OsgApi> osgApiProvider, Provider<Network> networkProvider,
      Provider<RcsFeatureVerifier> rcsFeatureVerifierProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<RequestHeaderBuilder> requestHeaderBuilderProvider,
      Provider<MmBackUpObserverStore> mmBackUpObserverStoreProvider,
      Provider<MmRestoreObserverStore> mmRestoreObserverStoreProvider,
      Provider<RcsMessageHelper> rcsMessageHelperProvider,
      Provider<StringToDateConverter> stringToDateConverterProvider,
      Provider<MMJSONConvertor> mmjsonConvertorProvider) {
    return new MessageManagerImpl_Factory(mmConfigurableProvider, logProvider, messageMinderApiProvider, messageTypeParametersMapProvider, contextProvider, reachabilityProvider, telephonyStateProvider, batteryStateProvider, osgApiProvider, networkProvider, rcsFeatureVerifierProvider, localBroadcastManagerProvider, requestHeaderBuilderProvider, mmBackUpObserverStoreProvider, mmRestoreObserverStoreProvider, rcsMessageHelperProvider, stringToDateConverterProvider, mmjsonConvertorProvider);
  }

  /**
   * Direct construction path taking resolved values for sixteen dependencies plus the two
   * providers, usable when those values are already at hand without going through get().
   */
  public static MessageManagerImpl newInstance(MmConfigurable mmConfigurable, Log log,
      Provider<MessageMinderApi> messageMinderApiProvider,
      Map<MessageType, MessageTypeParameters> messageTypeParametersMap, Context context,
      Reachability reachability, TelephonyState telephonyState, BatteryState batteryState,
      Provider<OsgApi> osgApiProvider, Network network, RcsFeatureVerifier rcsFeatureVerifier,
      LocalBroadcastManager localBroadcastManager, RequestHeaderBuilder requestHeaderBuilder,
      MmBackUpObserverStore mmBackUpObserverStore,
      MmRestoreObserverStore mmRestoreObserverStore, RcsMessageHelper rcsMessageHelper,
      StringToDateConverter stringToDateConverter, MMJSONConvertor mmjsonConvertor) {
    // Forwards every argument unchanged and in the same position to the MessageManagerImpl
    // constructor.
    return new MessageManagerImpl(mmConfigurable, log, messageMinderApiProvider, messageTypeParametersMap, context, reachability, telephonyState, batteryState, osgApiProvider, network, rcsFeatureVerifier, localBroadcastManager, requestHeaderBuilder, mmBackUpObserverStore, mmRestoreObserverStore, rcsMessageHelper, stringToDateConverter, mmjsonConvertor);
  }
}
