/*
 * Dagger factory that assembles a VzPrivateFolderCapabilityInitializer from fifteen dependencies:
 * an Android Context, a CapabilityManager, eleven capability instances and three Factory objects
 * for the top-bar close, back and contextual-menu actions. The constructor and create() only store
 * Providers, and nothing is resolved until get(). get() pulls one value from every Provider and
 * hands them to newInstance(), which calls the initializer's constructor. The same
 * fifteen-parameter order runs through the constructor, create(), newInstance() and the
 * initializer's constructor, so adding or removing a dependency means editing all four together.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.capability;

import android.content.Context;

import com.minonia.mobilecomponents.android.common.service.CapabilityManager;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.VzPrivateFolderCapability;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.content.VzPrivateFolderAllContentCapability;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.createfolder.CreateFolderCapability;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.DetailViewCapability;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.manualupload.capability.VzManualUploadCapability;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.topbaractions.BackActionCapability;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.topbaractions.CloseActionCapability;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.topbaractions.ContextualMenuCapability;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.rename.VzRenameItemCapability;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.saveasscreen.SaveAsScreenCapability;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.settings.VzPrivateFolderSettingsCapability;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.suggesteduploads.all.SuggestedUploadsAllViewCapability;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.suggesteduploads.card.SuggestedUploadCardCapability;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VzPrivateFolderCapabilityInitializer_Factory implements Factory<VzPrivateFolderCapabilityInitializer> {
  /**
   * The Context is read through a Provider like every other input, so whichever Context the
   * binding supplies is fetched only when get() is called.
   */
  private final Provider<Context> contextProvider;

  /**
   * This factory never calls the CapabilityManager; it only forwards the instance it gets from
   * this Provider to the initializer.
   */
  private final Provider<CapabilityManager> capabilityManagerProvider;

  private final Provider<VzPrivateFolderCapability> vzPrivateFolderCapabilityProvider;

  private final Provider<VzPrivateFolderAllContentCapability> vzPrivateFolderAllContentCapabilityProvider;

  private final Provider<SuggestedUploadCardCapability> suggestedUploadsCardCapabilityProvider;

  private final Provider<SuggestedUploadsAllViewCapability> suggestedUploadsAllViewCapabilityProvider;

  /**
   * This Provider and the two after it yield Factory objects rather than built capabilities. The
   * initializer therefore receives the factories themselves, and when or how often actions are
   * made from them is left to the initializer.
   */
  private final Provider<CloseActionCapability.Factory> closeActionCapabilityFactoryProvider;

  private final Provider<BackActionCapability.Factory> backActionCapabilityFactoryProvider;

  private final Provider<ContextualMenuCapability.Factory> contextualMenuCapabilityFactoryProvider;

  private final Provider<CreateFolderCapability> createFolderCapabilityProvider;

  private final Provider<SaveAsScreenCapability> saveAsScreenCapabilityProvider;

  private final Provider<DetailViewCapability> detailViewCapabilityProvider;

  private final Provider<VzPrivateFolderSettingsCapability> settingsCapabilityProvider;

  private final Provider<VzRenameItemCapability> renameItemCapabilityProvider;

  /**
   * Supplies the VzManualUploadCapability that becomes the fifteenth and last argument to the
   * initializer's constructor.
   */
  private final Provider<VzManualUploadCapability> manualUploadProgressCapabilityProvider;

  /**
   * Stores each Provider without calling it or checking it for null. A null Provider passed here
   * fails only later, with a NullPointerException, when get() dereferences it.
   */
  public VzPrivateFolderCapabilityInitializer_Factory(Provider<Context> contextProvider,
      Provider<CapabilityManager> capabilityManagerProvider,
      Provider<VzPrivateFolderCapability> vzPrivateFolderCapabilityProvider,
      Provider<VzPrivateFolderAllContentCapability> vzPrivateFolderAllContentCapabilityProvider,
      Provider<SuggestedUploadCardCapability> suggestedUploadsCardCapabilityProvider,
      Provider<SuggestedUploadsAllViewCapability> suggestedUploadsAllViewCapabilityProvider,
      Provider<CloseActionCapability.Factory> closeActionCapabilityFactoryProvider,
      Provider<BackActionCapability.Factory> backActionCapabilityFactoryProvider,
      Provider<ContextualMenuCapability.Factory> contextualMenuCapabilityFactoryProvider,
      Provider<CreateFolderCapability> createFolderCapabilityProvider,
      Provider<SaveAsScreenCapability> saveAsScreenCapabilityProvider,
      Provider<DetailViewCapability> detailViewCapabilityProvider,
      Provider<VzPrivateFolderSettingsCapability> settingsCapabilityProvider,
      Provider<VzRenameItemCapability> renameItemCapabilityProvider,
      Provider<VzManualUploadCapability> manualUploadProgressCapabilityProvider) {
    this.contextProvider = contextProvider;
    this.capabilityManagerProvider = capabilityManagerProvider;
    this.vzPrivateFolderCapabilityProvider = vzPrivateFolderCapabilityProvider;
    this.vzPrivateFolderAllContentCapabilityProvider = vzPrivateFolderAllContentCapabilityProvider;
    this.suggestedUploadsCardCapabilityProvider = suggestedUploadsCardCapabilityProvider;
    this.suggestedUploadsAllViewCapabilityProvider = suggestedUploadsAllViewCapabilityProvider;
    this.closeActionCapabilityFactoryProvider = closeActionCapabilityFactoryProvider;
    this.backActionCapabilityFactoryProvider = backActionCapabilityFactoryProvider;
    this.contextualMenuCapabilityFactoryProvider = contextualMenuCapabilityFactoryProvider;
    this.createFolderCapabilityProvider = createFolderCapabilityProvider;
    this.saveAsScreenCapabilityProvider = saveAsScreenCapabilityProvider;
    this.detailViewCapabilityProvider = detailViewCapabilityProvider;
    this.settingsCapabilityProvider = settingsCapabilityProvider;
    this.renameItemCapabilityProvider = renameItemCapabilityProvider;
    this.manualUploadProgressCapabilityProvider = manualUploadProgressCapabilityProvider;
  }

  @Override
  public VzPrivateFolderCapabilityInitializer get() {
    // Calls each Provider exactly once per invocation, in parameter order from context to manual
    // upload, because Java evaluates arguments left to right. Whether two calls return the same
    // object depends on each Provider's binding, not on this method. If any Provider throws, no
    // initializer is built and the exception propagates out of get().
    return newInstance(contextProvider.get(), capabilityManagerProvider.get(), vzPrivateFolderCapabilityProvider.get(), vzPrivateFolderAllContentCapabilityProvider.get(), suggestedUploadsCardCapabilityProvider.get(), suggestedUploadsAllViewCapabilityProvider.get(), closeActionCapabilityFactoryProvider.get(), backActionCapabilityFactoryProvider.get(), contextualMenuCapabilityFactoryProvider.get(), createFolderCapabilityProvider.get(), saveAsScreenCapabilityProvider.get(), detailViewCapabilityProvider.get(), settingsCapabilityProvider.get(), renameItemCapabilityProvider.get(), manualUploadProgressCapabilityProvider.get());
  }

  /**
   * Static entry point equivalent to the public constructor: it wraps the same fifteen Providers
   * in the same order and resolves none of them.
   */
  public static VzPrivateFolderCapabilityInitializer_Factory create(
      Provider<Context> contextProvider, Provider<CapabilityManager> capabilityManagerProvider,
      Provider<VzPrivateFolderCapability> vzPrivateFolderCapabilityProvider,
      Provider<VzPrivateFolderAllContentCapability> vzPrivateFolderAllContentCapabilityProvider,
      Provider<SuggestedUploadCardCapability> suggestedUploadsCardCapabilityProvider,
      Provider<SuggestedUploadsAllViewCapability> suggestedUploadsAllViewCapabilityProvider,
      Provider<CloseActionCapability.Factory> closeActionCapabilityFactoryProvider,
      Provider<BackActionCapability.Factory> backActionCapabilityFactoryProvider,
      Provider<ContextualMenuCapability.Factory> contextualMenuCapabilityFactoryProvider,
      Provider<CreateFolderCapability> createFolderCapabilityProvider,
      Provider<SaveAsScreenCapability> saveAsScreenCapabilityProvider,
      Provider<DetailViewCapability> detailViewCapabilityProvider,
      Provider<VzPrivateFolderSettingsCapability> settingsCapabilityProvider,
      Provider<VzRenameItemCapability> renameItemCapabilityProvider,
      Provider<VzManualUploadCapability> manualUploadProgressCapabilityProvider) {
    // Delegates to the constructor, so the Providers are kept by reference and are shared with any
    // other holder of the same Provider objects.
    return new VzPrivateFolderCapabilityInitializer_Factory(contextProvider, capabilityManagerProvider, vzPrivateFolderCapabilityProvider, vzPrivateFolderAllContentCapabilityProvider, suggestedUploadsCardCapabilityProvider, suggestedUploadsAllViewCapabilityProvider, closeActionCapabilityFactoryProvider, backActionCapabilityFactoryProvider, contextualMenuCapabilityFactoryProvider, createFolderCapabilityProvider, saveAsScreenCapabilityProvider, detailViewCapabilityProvider, settingsCapabilityProvider, renameItemCapabilityProvider, manualUploadProgressCapabilityProvider);
  }

  /**
   * Builds the initializer directly from already-resolved values without touching any Provider, so
   * callers holding concrete instances can skip the factory.
   */
  public static VzPrivateFolderCapabilityInitializer newInstance(Context context,
      CapabilityManager capabilityManager,
      VzPrivateFolderCapability vzPrivateFolderCapability,
      VzPrivateFolderAllContentCapability vzPrivateFolderAllContentCapability,
      SuggestedUploadCardCapability suggestedUploadsCardCapability,
      SuggestedUploadsAllViewCapability suggestedUploadsAllViewCapability,
      CloseActionCapability.Factory closeActionCapabilityFactory,
      BackActionCapability.Factory backActionCapabilityFactory,
      ContextualMenuCapability.Factory contextualMenuCapabilityFactory,
      CreateFolderCapability createFolderCapability, SaveAsScreenCapability saveAsScreenCapability,
      DetailViewCapability detailViewCapability,
      VzPrivateFolderSettingsCapability settingsCapability,
      VzRenameItemCapability renameItemCapability,
      VzManualUploadCapability manualUploadProgressCapability) {
    // Arguments are forwarded by position, so their order must match the initializer's
    // constructor. Every parameter type is distinct, so a reordering fails to compile instead of
    // silently passing a value to the wrong parameter.
    return new VzPrivateFolderCapabilityInitializer(context, capabilityManager, vzPrivateFolderCapability, vzPrivateFolderAllContentCapability, suggestedUploadsCardCapability, suggestedUploadsAllViewCapability, closeActionCapabilityFactory, backActionCapabilityFactory, contextualMenuCapabilityFactory, createFolderCapability, saveAsScreenCapability, detailViewCapability, settingsCapability, renameItemCapability, manualUploadProgressCapability);
  }
}
