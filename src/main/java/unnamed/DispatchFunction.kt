/*
 * A one-argument function object that sends each call to one of three handlers, chosen by the kind
 * fixed at construction. The four-argument constructor always sets kind 2 and stores a Long, a
 * FloatArray, an IntRef and a FloatRef. The five-argument constructor stores an AlertsFunctions
 * owner, client parameters, a Long and a state flow, and takes its kind from the caller. invoke
 * casts the stored fields and its argument back to the types the chosen handler expects.
 */
package unnamed

import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.ParagraphInfo

import com.pelvatix.neon.commands.clientparams.neon.NeonClientParameterModel
import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion

import kotlinx.coroutines.flow.MutableStateFlow

import kotlin.jvm.internal.Ref

/**
 * Function object that dispatches to one of several handlers depending on [kind].
 */
class DispatchFunction : (Any?) -> Any? {

    constructor(
        longValue: Long,
        small: FloatArray,
        spanStyleRange: Ref.IntRef,
        baseline: Ref.FloatRef
    ) {
        this.kind = 2
        this.longValue = longValue
        this.owner = small
        this.params = spanStyleRange
        this.target = baseline
    }

    constructor(
        owner: AlertsFunctions,
        params: NeonClientParameterModel,
        longValue: Long,
        flow: MutableStateFlow<*>,
        kind: Int
    ) {
        this.kind = kind
        this.owner = owner
        this.params = params
        this.longValue = longValue
        this.target = flow
    }

    val kind: Int

    val longValue: Long

    val owner: Any

    val params: Any

    val target: Any

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?): Any? {
        // Kinds 0 and 1 pass the stored flow and the argument, cast as an ApiCompletion, to the
        // alert handlers. Every other kind reaches the MultiParagraph branch, which expects the
        // fields set by the first constructor.
        return when (this.kind) {
            0 -> AlertsFunctions.handleActivitiesResult(
                this.owner as AlertsFunctions,
                this.params as NeonClientParameterModel,
                this.longValue,
                this.target as MutableStateFlow<ResultState<List<Alert>>>,
                p1 as ApiCompletion<neon_alerts_response>
            )
            1 -> AlertsFunctions.handleAlertsResult(
                this.owner as AlertsFunctions,
                this.params as NeonClientParameterModel,
                this.longValue,
                this.target as MutableStateFlow<ResultState<String>>,
                p1 as ApiCompletion<neon_alerts_response>
            )
            else -> MultiParagraph.a(this.longValue, this.owner as FloatArray,
                this.params as Ref.IntRef, this.target as Ref.FloatRef, p1 as ParagraphInfo)
        }
    }

}
