/*
 * Adapts many unrelated static functions to Kotlin's Function1, so one class can stand in for many
 * single-argument lambdas. The index given to the constructor fixes which target invoke calls for
 * the instance's whole lifetime. invoke casts its untyped argument to that target's parameter type
 * and returns the target's result unchanged. Indices 21 to 28 and the default case all take a Koin
 * Module.
 */
package com.telteno.ucf.accessibility.disable;

import androidx.compose.ui.unit.IntSize;
import androidx.navigation.NavArgumentBuilder;

import com.telteno.sdk.fssdk.AutofillGetDocumentsError;
import com.telteno.ucf.accessibility.di.AccessibilityModule;
import com.telteno.ucf.accessibility.disable.DisableRequest;
import com.telteno.ucf.accessibility.disable.DisableState;
import com.telteno.ucf.core.di.FsCoreModule;
import com.telteno.ucf.deepfakedetection.di.DeepfakeDetectionModule;
import com.telteno.ucf.identity.user.mapper.UserResponseMapper;
import com.telteno.ucf.identity.user.model.UserProfile;
import com.telteno.ucf.identity.user.model.UserRecords;
import com.telteno.ucf.identity.user.model.UserStatus;
import com.pelvatix.neon.ageverification.data.source.AgeVerificationLocalDataSourceImpl;
import com.pelvatix.neon.autofill.builder.FilledDataBuilderImpl;
import com.pelvatix.neon.debug.logger.LocalyticsDebugLogger;
import com.pelvatix.neon.observer.MalwareScanObserver;
import com.pelvatix.neon.remoteconfig.di.RemoteConfigModuleKt;
import com.pelvatix.neon.ui.quizzes.QuizCollectionNavHostKt;
import com.pelvatix.neon.ui.quizzes.collection.component.CollectionCardPagerKt;
import com.pelvatix.neon.ui.quizzes.collection.component.CollectionMapNodeKt;
import com.pelvatix.uafdgs.completion.ScanCompletion;
import com.pelvatix.uafids.vault.documents.model.DocumentSectionViewModel;
import com.pelvatix.uafids.vault.documents.model.DocumentsViewModelKt;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.serialization.json.JsonBuilder;

import org.koin.core.module.Module;

/** Single-argument function that forwards to one of several static targets, chosen by index. */
public final class ModuleDispatcher implements Function1 {
   /**
    * Selects the target; it is final and public, so it is fixed once the instance is built and
    * readable by anyone holding it.
    */
   public final int $version;

   /**
    * Stores the index without validation; see the default case for values outside 0 to 28.
    */
   public ModuleDispatcher(int version) {
      super();
      this.$version = version;
   }

   @Override
   public final Object invoke(Object argument) {
      // Function1 is used raw, so nothing checks the argument type at compile time, and a wrong
      // type fails at the cast with ClassCastException. For example, new
      // ModuleDispatcher(21).invoke(module) calls FsCoreModule.registerDataModule(module) and
      // returns whatever that returns.
      switch (this.$version) {
         case 0:
            // Indices 0 to 3 forward to FsDeviceAdminService, and 4 to 8 forward to
            // UserResponseMapper.
            return FsDeviceAdminService.readMessage((DisableState)argument);
         case 1:
            return FsDeviceAdminService.invokeMessages((Unit)argument);
         case 2:
            return FsDeviceAdminService.listAlerts((DisableRequest)argument);
         case 3:
            return FsDeviceAdminService.ignoreUnit((Unit)argument);
         case 4:
            return UserResponseMapper.pass((Unit)argument);
         case 5:
            return UserResponseMapper.unwrapHolder((UserStatus)argument);
         case 6:
            return UserResponseMapper.acknowledge((Unit)argument);
         case 7:
            return UserResponseMapper.listFromResult((UserRecords)argument);
         case 8:
            return UserResponseMapper.unwrapProfile((UserProfile)argument);
         case 9:
            return AgeVerificationLocalDataSourceImpl.configureJson((JsonBuilder)argument);
         case 10:
            return FilledDataBuilderImpl.ignoreDocumentsError((AutofillGetDocumentsError)argument);
         case 11:
            return LocalyticsDebugLogger.formatEntry((Map.Entry)argument);
         case 12:
            return MalwareScanObserver.onAppScanCompleted((ScanCompletion)argument);
         case 13:
            return MalwareScanObserver.onFileScanCompleted((ScanCompletion)argument);
         case 14:
            return QuizCollectionNavHostKt.configureUseCacheFlagArgument((NavArgumentBuilder)argument);
         case 15:
            return QuizCollectionNavHostKt.configureUseCacheArgument((NavArgumentBuilder)argument);
         case 16:
            // The cast is to Integer, so the argument must already be a boxed Integer; a Long or
            // Short of the same value throws.
            return CollectionCardPagerKt.pageAnimationMillis((Integer)argument);
         case 17:
            return CollectionMapNodeKt.zeroIntSize((IntSize)argument);
         case 18:
            return DocumentsViewModelKt.isEmptyFavoritesSectionForUpdate((DocumentSectionViewModel)argument);
         case 19:
            return DocumentsViewModelKt.isEmptyFavoritesSection((DocumentSectionViewModel)argument);
         case 20:
            return DocumentsViewModelKt.isSectionEmpty((DocumentSectionViewModel)argument);
         case 21:
            // Indices 21 to 23 forward to FsCoreModule and 24 to 27 to DeepfakeDetectionModule,
            // each with the same Module argument.
            return FsCoreModule.registerDataModule((Module)argument);
         case 22:
            return FsCoreModule.registerSettingsDefinitions((Module)argument);
         case 23:
            return FsCoreModule.registerAccessibilityDefinitions((Module)argument);
         case 24:
            return DeepfakeDetectionModule.defineServices((Module)argument);
         case 25:
            return DeepfakeDetectionModule.defineRepositories((Module)argument);
         case 26:
            return DeepfakeDetectionModule.defineUseCases((Module)argument);
         case 27:
            return DeepfakeDetectionModule.defineViewModels((Module)argument);
         case 28:
            return RemoteConfigModuleKt.configureModule((Module)argument);
         // Any index outside 0 to 28, including negatives and 29 upward, lands here. An
         // out-of-range index therefore never throws for that reason; it silently calls
         // AccessibilityModule.registerFactories and still requires a Module argument.
         default:
            return AccessibilityModule.registerFactories((Module)argument);
      }
   }
}
