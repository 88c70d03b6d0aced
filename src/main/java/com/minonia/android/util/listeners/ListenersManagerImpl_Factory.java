/*
 * Dagger-generated factory for ListenersManagerImpl, which takes twelve dependencies. They are a
 * Log, a Context, SimState and SimStateChangeListener, battery and telephony state, a sync
 * configuration preference helper, a media scanner receiver, a micro SD card receiver, an
 * IntentFilterFactory, a Build wrapper and a FeatureManager. The constructor stores one Provider
 * for each. get() resolves all twelve in parameter order and passes them to newInstance, which
 * calls the ListenersManagerImpl constructor directly.
 */
package com.minonia.android.util.listeners;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper;
import com.minonia.android.networkmanager.transport.listeners.BatteryState;
import com.minonia.android.networkmanager.transport.listeners.TelephonyState;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.storage.HandsetStorageOther;
import com.minonia.mobilecomponents.android.storage.util.listeners.MediaScannerFinishedReceiver;
import com.minonia.mockable.android.content.IntentFilterFactory;
import com.minonia.mockable.android.os.Build;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Scope and qualifier data only describe the binding; get() builds a fresh ListenersManagerImpl on
 * every call, so any single-instance behaviour comes from whatever holds this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ListenersManagerImpl_Factory implements Factory<ListenersManagerImpl> {
  private final Provider<Log> logProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SimState> simStateProvider;

  private final Provider<BatteryState> batteryStateProvider;

  private final Provider<TelephonyState> telephonyStateProvider;

  private final Provider<SimStateChangeListener> simStateChangeListenerProvider;

  private final Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider;

  private final Provider<MediaScannerFinishedReceiver> mediaScannerFinishedReceiverProvider;

  /**
   * The nested receiver type of HandsetStorageOther is injected, not HandsetStorageOther itself.
   */
  private final Provider<HandsetStorageOther.MicroSDCardBroadcastReceiver> handsetStorageOtherReceiverProvider;

  private final Provider<IntentFilterFactory> intentFilterFactoryProvider;

  private final Provider<Build> buildProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  /**
   * Providers are kept unresolved; no dependency is built until get() runs, so a failing provider
   * shows up there rather than here.
   */
  public ListenersManagerImpl_Factory(
      Provider<Log> logProvider,
      Provider<Context> contextProvider,
      Provider<SimState> simStateProvider,
      Provider<BatteryState> batteryStateProvider,
      Provider<TelephonyState> telephonyStateProvider,
      Provider<SimStateChangeListener> simStateChangeListenerProvider,
      Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider,
      Provider<MediaScannerFinishedReceiver> mediaScannerFinishedReceiverProvider,
      Provider<HandsetStorageOther.MicroSDCardBroadcastReceiver> handsetStorageOtherReceiverProvider,
      Provider<IntentFilterFactory> intentFilterFactoryProvider,
      Provider<Build> buildProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.logProvider = logProvider;
    this.contextProvider = contextProvider;
    this.simStateProvider = simStateProvider;
    this.batteryStateProvider = batteryStateProvider;
    this.telephonyStateProvider = telephonyStateProvider;
    this.simStateChangeListenerProvider = simStateChangeListenerProvider;
    this.syncConfigurationPrefHelperProvider = syncConfigurationPrefHelperProvider;
    this.mediaScannerFinishedReceiverProvider = mediaScannerFinishedReceiverProvider;
    this.handsetStorageOtherReceiverProvider = handsetStorageOtherReceiverProvider;
    this.intentFilterFactoryProvider = intentFilterFactoryProvider;
    this.buildProvider = buildProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  @Override
  public ListenersManagerImpl get() {
    // Each Provider's get() is called once per invocation, left to right; if one throws, the
    // providers after it are not called and no instance is made.
    return newInstance(logProvider.get(), contextProvider.get(), simStateProvider.get(), batteryStateProvider.get(), telephonyStateProvider.get(), simStateChangeListenerProvider.get(), syncConfigurationPrefHelperProvider.get(), mediaScannerFinishedReceiverProvider.get(), handsetStorageOtherReceiverProvider.get(), intentFilterFactoryProvider.get(), buildProvider.get(), featureManagerProvider.get());
  }

  /**
   * Builds the factory from Providers without resolving any of them, in the same parameter order
   * as the constructor.
   */
  public static ListenersManagerImpl_Factory create(Provider<Log> logProvider,
      Provider<Context> contextProvider, Provider<SimState> simStateProvider,
      Provider<BatteryState> batteryStateProvider, Provider<TelephonyState> telephonyStateProvider,
      Provider<SimStateChangeListener> simStateChangeListenerProvider,
      Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider,
      Provider<MediaScannerFinishedReceiver> mediaScannerFinishedReceiverProvider,
      Provider<HandsetStorageOther.MicroSDCardBroadcastReceiver> handsetStorageOtherReceiverProvider,
      Provider<IntentFilterFactory> intentFilterFactoryProvider, Provider<Build> buildProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new ListenersManagerImpl_Factory(logProvider, contextProvider, simStateProvider, batteryStateProvider, telephonyStateProvider, simStateChangeListenerProvider, syncConfigurationPrefHelperProvider, mediaScannerFinishedReceiverProvider, handsetStorageOtherReceiverProvider, intentFilterFactoryProvider, buildProvider, featureManagerProvider);
  }

  /**
   * Lets a caller build ListenersManagerImpl from values it already holds, bypassing the
   * Providers; the arguments pass straight through in the same order.
   */
  public static ListenersManagerImpl newInstance(Log log, Context context, SimState simState,
      BatteryState batteryState, TelephonyState telephonyState,
      SimStateChangeListener simStateChangeListener,
      SyncConfigurationPrefHelper syncConfigurationPrefHelper,
      MediaScannerFinishedReceiver mediaScannerFinishedReceiver,
      HandsetStorageOther.MicroSDCardBroadcastReceiver handsetStorageOtherReceiver,
      IntentFilterFactory intentFilterFactory, Build build, FeatureManager featureManager) {
    return new ListenersManagerImpl(log, context, simState, batteryState, telephonyState, simStateChangeListener, syncConfigurationPrefHelper, mediaScannerFinishedReceiver, handsetStorageOtherReceiver, intentFilterFactory, build, featureManager);
  }
}
