/*
 * Routes a result callback to the breach-topic subscription handler for selector 0, and to the
 * social media account-link handler otherwise. The three untyped fields are cast per branch. For
 * 0, owner is SecurityNewsFunctions, topicIds is an ArrayList and command is an ObjectRef.
 * Otherwise, owner is SocialMediaMonitoringFunctions, topicIds is the model and command is a
 * String.
 */
package com.pelvatix.neon.commands.clientparams.neon

import java.io.Serializable
import kotlin.jvm.internal.Ref

class SocialMediaResultHandler(
    val selector: Int,
    val command: Serializable,
    val owner: Any,
    val topicIds: Any,
) : Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? =
        when (this.selector) {
            0 ->
                SecurityNewsSubscribeBreachTopicsHandler.onSubscribeBreachTopicsResult(
                    this.owner as SecurityNewsFunctions,
                    this.topicIds as ArrayList<*>,
                    this.command as Ref.ObjectRef<*>,
                    it as com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult<*, *>,
                )
            else ->
                SocialMediaMonitoringFunctions.handleLinkAccountResult(
                    this.owner as SocialMediaMonitoringFunctions,
                    this.topicIds as NeonClientParameterModel,
                    this.command as String,
                    it as com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult<*, *>,
                )
        }
}
