/*
 * Adapts a result callback to one of three DocumentFunctions handlers, chosen by a selector set at
 * construction. The shared payload field carries a different object for each selector. Invoke
 * casts both the payload and the incoming result, then forwards them with the model, start time
 * and functions.
 */
package com.pelvatix.neon.commands.clientparams.neon

import android.content.Context
import java.io.Serializable
import kotlin.jvm.internal.Ref

class DocumentFunctionsResultHandler private constructor(
    val selector: Int,
    val model: NeonClientParameterModel,
    val start: Long,
    val functions: DocumentFunctions,
    val payload: Any,
) : Function1<Any?, Any?> {
    /**
     * This constructor always uses selector 2, so the Context becomes the payload that the else
     * branch reads.
     */
    constructor(
        model: NeonClientParameterModel,
        start: Long,
        functions: DocumentFunctions,
        context: Context,
    ) : this(2, model, start, functions, context)

    /**
     * Callers pass 0 or 1 here. For 0, selectedItems must be an ObjectRef, and for 1 it must be a
     * String, or the cast in invoke throws.
     */
    constructor(
        model: NeonClientParameterModel,
        start: Long,
        selectedItems: Serializable,
        functions: DocumentFunctions,
        selector: Int,
    ) : this(selector, model, start, functions, selectedItems)

    override fun invoke(it: Any?): Any? =
        when (this.selector) {
            0 ->
                DocumentFunctions.onSearchPersonalInfoResult(
                    this.model,
                    this.start,
                    this.payload as Ref.ObjectRef<*>,
                    this.functions,
                    it as com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult<*, *>,
                )
            1 ->
                DocumentFunctions.onSearchAccountLoginResult(
                    this.model,
                    this.start,
                    this.payload as String,
                    this.functions,
                    it as com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult<*, *>,
                )
            else ->
                DocumentFunctions.onPersonalInfoCountsResult(
                    this.model,
                    this.start,
                    this.functions,
                    this.payload as Context,
                    it as com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult<*, *>,
                )
        }
}
