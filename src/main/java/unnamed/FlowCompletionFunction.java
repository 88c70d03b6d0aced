/*
 * A one-argument Kotlin function that passes a completion result, together with the captured
 * MutableStateFlow, to one of seven static handlers chosen by the kind fixed at construction. The
 * handlers live on three helper classes, and whatever the chosen handler returns is returned
 * unchanged.
 */
package unnamed;

import com.pelvatix.neon.services.BackgroundMcafeeWorker;
import com.pelvatix.neon.utils.NeonSdkHelper;
import com.pelvatix.uafdgs.completion.GenericCompletion;
import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class FlowCompletionFunction implements Function1 {
    public final int kind;
    public final MutableStateFlow flow;

    public FlowCompletionFunction(MutableStateFlow mutableStateFlow, int i) {
        this.kind = i;
        this.flow = mutableStateFlow;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        MutableStateFlow mutableStateFlow = this.flow;
        // Kinds 0 to 5 each have their own case, and any other value falls to storeApiCompletion.
        // Only kind 3 casts to GenericCompletion; the others cast to ApiCompletion, so a
        // mismatched argument throws ClassCastException.
        switch (i) {
            case 0:
                return AlertsFunctions.handleAlertDetailsResult(mutableStateFlow, (ApiCompletion) obj);
            case 1:
                return BackgroundMcafeeWorker.publishApiCompletion(mutableStateFlow, (ApiCompletion) obj);
            case 2:
                return BackgroundMcafeeWorker.forwardApiCompletion(mutableStateFlow, (ApiCompletion) obj);
            case 3:
                return BackgroundMcafeeWorker.publishGenericCompletion(mutableStateFlow, (GenericCompletion) obj);
            case 4:
                return NeonSdkHelper.publishApiCompletion(mutableStateFlow, (ApiCompletion) obj);
            case 5:
                return NeonSdkHelper.forwardApiCompletion(mutableStateFlow, (ApiCompletion) obj);
            default:
                return NeonSdkHelper.storeApiCompletion(mutableStateFlow, (ApiCompletion) obj);
        }
    }
}
