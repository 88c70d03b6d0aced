/*
 * Assembles a Named-qualified Map from MessageType to MessageTypeParameters. Four
 * MessageTypeParameters values (call, sms, mms and rcs) are resolved from separate providers and
 * passed to ModelLibraryModule.provideMessageTypeParametersMap, which builds and returns the map.
 * All four inputs share one type, so their identity rests purely on argument position. The same
 * order is kept through the constructor, create, get and the static provide method.
 */
package com.minonia.android.di;

import com.minonia.mobilecomponents.android.messageminder.MessageType;
import com.minonia.mobilecomponents.android.messageminder.MessageTypeParameters;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Map;

import javax.inject.Provider;

/**
 * Singleton scope and a Named qualifier are recorded. The qualifier matters because the map type
 * is generic enough to clash with other Map bindings.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ModelLibraryModule_ProvideMessageTypeParametersMapFactory implements Factory<Map<MessageType, MessageTypeParameters>> {
  private final ModelLibraryModule module;

  // The four providers below are told apart only by position. Passing them in a different order
  // still compiles, but feeds the wrong parameters to the wrong message type.
  private final Provider<MessageTypeParameters> callMessageTypeParametersProvider;

  private final Provider<MessageTypeParameters> smsMessageTypeParametersProvider;

  private final Provider<MessageTypeParameters> mmsMessageTypeParametersProvider;

  private final Provider<MessageTypeParameters> rcsMessageTypeParametersProvider;

  // Arguments must arrive in call, sms, mms, rcs order to match the fields they are stored in.
  public ModelLibraryModule_ProvideMessageTypeParametersMapFactory(ModelLibraryModule module,
      Provider<MessageTypeParameters> callMessageTypeParametersProvider,
      Provider<MessageTypeParameters> smsMessageTypeParametersProvider,
      Provider<MessageTypeParameters> mmsMessageTypeParametersProvider,
      Provider<MessageTypeParameters> rcsMessageTypeParametersProvider) {
    this.module = module;
    this.callMessageTypeParametersProvider = callMessageTypeParametersProvider;
    this.smsMessageTypeParametersProvider = smsMessageTypeParametersProvider;
    this.mmsMessageTypeParametersProvider = mmsMessageTypeParametersProvider;
    this.rcsMessageTypeParametersProvider = rcsMessageTypeParametersProvider;
  }

  @Override
  public Map<MessageType, MessageTypeParameters> get() {
    // Java evaluates arguments left to right, so the providers are queried in call, sms, mms, rcs
    // order. If one throws, the later ones are not reached.
    return provideMessageTypeParametersMap(module, callMessageTypeParametersProvider.get(), smsMessageTypeParametersProvider.get(), mmsMessageTypeParametersProvider.get(), rcsMessageTypeParametersProvider.get());
  }

  public static ModelLibraryModule_ProvideMessageTypeParametersMapFactory create(
      ModelLibraryModule module,
      Provider<MessageTypeParameters> callMessageTypeParametersProvider,
      Provider<MessageTypeParameters> smsMessageTypeParametersProvider,
      Provider<MessageTypeParameters> mmsMessageTypeParametersProvider,
      Provider<MessageTypeParameters> rcsMessageTypeParametersProvider) {
    // Forwards the providers in the same positional order the constructor expects.
    return new ModelLibraryModule_ProvideMessageTypeParametersMapFactory(module, callMessageTypeParametersProvider, smsMessageTypeParametersProvider, mmsMessageTypeParametersProvider, rcsMessageTypeParametersProvider);
  }

  public static Map<MessageType, MessageTypeParameters> provideMessageTypeParametersMap(
      ModelLibraryModule module, MessageTypeParameters callMessageTypeParameters,
      MessageTypeParameters smsMessageTypeParameters,
      MessageTypeParameters mmsMessageTypeParameters,
      MessageTypeParameters rcsMessageTypeParameters) {
    // The four parameter objects go to the module in call, sms, mms, rcs order. A null map from
    // the module causes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideMessageTypeParametersMap(callMessageTypeParameters, smsMessageTypeParameters, mmsMessageTypeParameters, rcsMessageTypeParameters));
  }
}
