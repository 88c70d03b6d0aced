/*
 * Forwards a result callback to the breach-topics auto-follow handler for selector 0, or to the
 * monitoring-status handler for selector 1. Which public constructor is used decides the selector.
 * The fields owner, episodeObj and context change type with the selector, and invoke casts them
 * accordingly.
 */
package com.pelvatix.neon.commands.clientparams.neon

import android.content.Context
import java.util.HashMap
import kotlin.jvm.internal.Ref

class SecurityNewsAutoFollowHandler private constructor(
    val selector: Int,
    val owner: Any,
    val start: Long,
    val topResultObj: Ref.ObjectRef<*>,
    val episodeObj: Any,
    val context: Any,
) : Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? =
        when (this.selector) {
            0 ->
                SecurityNewsAutoFollowTopicsHandler.onGetAllBreachTopicsResult(
                    this.owner as SecurityNewsFunctions,
                    this.start,
                    this.topResultObj,
                    this.context as Context,
                    this.episodeObj as Ref.ObjectRef<*>,
                    it as com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult<*, *>,
                )
            else ->
                DocumentFunctions.onMonitoringStatusResult(
                    this.owner as NeonClientParameterModel,
                    this.start,
                    this.episodeObj as DocumentFunctions,
                    this.topResultObj,
                    this.context as HashMap<*, *>,
                    it as com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult<*, *>,
                )
        }

    /**
     * Selector 1: the model is the owner, functions sits in episodeObj, and the result map sits in
     * context.
     */
    constructor(
        model: NeonClientParameterModel,
        start: Long,
        functions: DocumentFunctions,
        topResultObj: Ref.ObjectRef<*>,
        result: HashMap<*, *>,
    ) : this(1, model, start, topResultObj, functions, result)

    /**
     * Selector 0: context is a real Context and episodeObj is an ObjectRef, and they are passed to
     * the handler in context-then-episode order.
     */
    constructor(
        functions: SecurityNewsFunctions,
        start: Long,
        topResultObj: Ref.ObjectRef<*>,
        context: Context,
        episodeObj: Ref.ObjectRef<*>,
    ) : this(0, functions, start, topResultObj, episodeObj, context)
}
