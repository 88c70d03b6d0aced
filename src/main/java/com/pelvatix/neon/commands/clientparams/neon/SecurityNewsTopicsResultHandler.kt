/*
 * Passes a topics result to one of three handlers by selector. Each handler receives the same
 * model, start time, functions and topResultObj, plus the cast result. Selectors 0 and 1 call
 * methods that are both named handleBreachTopicsResult but live on different classes, and any
 * other value goes to onSearchTopicsResult.
 */
package com.pelvatix.neon.commands.clientparams.neon

import com.pelvatix.neon.commands.clientparams.neon.SecurityNewsTopicsByCategoryLoader.SecurityNewsTopicsByCategoryHandler
import kotlin.jvm.internal.Ref

/**
 * The primary constructor lets callers pick any selector, and every value other than 0 and 1 means
 * topic search.
 */
class SecurityNewsTopicsResultHandler(
    val model: NeonClientParameterModel,
    val start: Long,
    val functions: SecurityNewsFunctions,
    val topResultObj: Ref.ObjectRef<*>,
    val selector: Int,
) : Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? =
        when (this.selector) {
            0 ->
                SecurityNewsBreachTopicsHandler.handleBreachTopicsResult(
                    this.model,
                    this.start,
                    this.functions,
                    this.topResultObj,
                    it as com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult<*, *>,
                )
            1 ->
                SecurityNewsTopicsByCategoryHandler.handleBreachTopicsResult(
                    this.model,
                    this.start,
                    this.functions,
                    this.topResultObj,
                    it as com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult<*, *>,
                )
            else ->
                SecurityNewsFunctions.onSearchTopicsResult(
                    this.model,
                    this.start,
                    this.functions,
                    this.topResultObj,
                    it as com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult<*, *>,
                )
        }

    /**
     * Sets selector 0 and takes topResultObj before functions, the reverse of the primary
     * constructor's order.
     */
    constructor(
        model: NeonClientParameterModel,
        start: Long,
        topResultObj: Ref.ObjectRef<*>,
        functions: SecurityNewsFunctions,
    ) : this(model, start, functions, topResultObj, 0)
}
