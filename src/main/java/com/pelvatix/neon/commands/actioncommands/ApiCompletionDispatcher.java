/*
 * Adapts one Kotlin one-argument function type to many completion callbacks of action commands.
 * The int chosen at construction picks a static handler, and invoke casts its single argument to
 * the type that handler takes and returns the handler's result unchanged as an Object. Kinds 0 to
 * 15 expect an ApiCompletion, while 16 and every other value expect a ClientParameterModel, so the
 * caller must pair the kind with the right argument type or the cast throws ClassCastException.
 * The field is final, so one instance always routes to the same handler.
 */
package com.pelvatix.neon.commands.actioncommands;

import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion;
import com.cybemex.hss.myverizon.atomic.models.ClientParameterModel;

import kotlin.jvm.functions.Function1;

public final class ApiCompletionDispatcher implements Function1 {
    // selects which completion handler runs
    public final int kind;

    /**
     * No range check is made here; an out-of-range kind is only noticed at invoke, where it falls
     * through to the default branch.
     */
    public ApiCompletionDispatcher(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.kind) {
            case 0:
                return BatchExportActionCommands$execute$2$1$2.onUpdateComplete((ApiCompletion) p1);
            case 1:
                return BatchExportActionCommands$execute$2$1$3.onUpdateComplete((ApiCompletion) p1);
            case 2:
                return BatchExportActionCommands$execute$3.onUpdateComplete((ApiCompletion) p1);
            case 3:
                return BatchImportActionCommands$execute$1$1$2.onCompletion((ApiCompletion) p1);
            case 4:
                return BatchImportActionCommands$execute$1$1$3.onCompletion((ApiCompletion) p1);
            case 5:
                return BatchImportActionCommands$execute$1$1$4.onCompletion((ApiCompletion) p1);
            case 6:
                return BatchImportActionCommands$execute$1$2.onCompletion((ApiCompletion) p1);
            case 7:
                return CallSpecialistActionCommand$execute$1.onUpdateFeedCompleted((ApiCompletion) p1);
            case 8:
                return CreateVaultActionCommand$execute$1$3$1$1$1$1.onApiCompletion((ApiCompletion) p1);
            case 9:
                return DSUpdateWifiTrustStatusActionCommand$execute$1$1.ignoreCompletion((ApiCompletion) p1);
            case 10:
                return DSWifiAutoScanActionCommand$execute$1$2.ignoreCompletion((ApiCompletion) p1);
            case 11:
                return OpenLockedFolderActionCommand$execute$1$1.refreshInsights((ApiCompletion) p1);
            case 12:
                return PostFeedActionCommand$execute$1.onApiCompletion((ApiCompletion) p1);
            case 13:
                return ProtectMoreDevicesActionCommand$execute$1$2$2.ignoreCompletion((ApiCompletion) p1);
            case 14:
                return SendEventActionCommand$execute$1.handleCompletion((ApiCompletion) p1);
            case 15:
                return UpdateVPNAutoConnectSettingActionCommand$execute$2.ignoreCompletion((ApiCompletion) p1);
            case 16:
                return RegistrationActionCommand.isSecurityNewsParameter((ClientParameterModel) p1);
            // Any kind above 16 or below 0 lands here, so for example kind 42 also runs
            // isTodaysTipParameter and expects a ClientParameterModel.
            default:
                return RegistrationActionCommand.isTodaysTipParameter((ClientParameterModel) p1);
        }
    }
}
