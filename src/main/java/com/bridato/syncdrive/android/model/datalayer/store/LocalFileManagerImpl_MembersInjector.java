/*
 * Dagger MembersInjector that fills the typeRecognized field of a LocalFileManagerImpl.
 * injectMembers pulls one TypeRecognized from the provider per call and overwrites any earlier
 * value. The static injectTypeRecognized lets the factory set the field without creating an
 * injector.
 */
package com.bridato.syncdrive.android.model.datalayer.store;

import com.bridato.syncdrive.android.model.gui.description.TypeRecognized;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({"unchecked", "rawtypes"})
public final class LocalFileManagerImpl_MembersInjector implements MembersInjector<LocalFileManagerImpl> {
  private final Provider<TypeRecognized> typeRecognizedProvider;

  public LocalFileManagerImpl_MembersInjector(
      Provider<TypeRecognized> typeRecognizedProvider) {
    this.typeRecognizedProvider = typeRecognizedProvider;
  }

  public static MembersInjector<LocalFileManagerImpl> create(
      Provider<TypeRecognized> typeRecognizedProvider) {
    return new LocalFileManagerImpl_MembersInjector(typeRecognizedProvider);
  }

  @Override
  public void injectMembers(LocalFileManagerImpl instance) {
    injectTypeRecognized(instance, typeRecognizedProvider.get());
  }

  @InjectedFieldSignature("com.bridato.syncdrive.android.model.datalayer.store.LocalFileManagerImpl.typeRecognized")
  public static void injectTypeRecognized(LocalFileManagerImpl instance,
      TypeRecognized typeRecognized) {
    // Assigns the field directly, which works because the field is package-visible and this class
    // is in the same package.
    instance.typeRecognized = typeRecognized;
  }
}
