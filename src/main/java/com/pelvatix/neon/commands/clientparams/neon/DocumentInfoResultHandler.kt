/*
 * Forwards a result callback to DocumentFunctions.onSearchAccountsLoginsPersonalInfosResult, along
 * with the captured model, start time, processed flag, result list, result ref and Context, after
 * casting the incoming value to UnifiedIdentitySecureResult.
 */
package com.pelvatix.neon.commands.clientparams.neon

import android.content.Context
import kotlin.jvm.internal.Ref

class DocumentInfoResultHandler(
    val model: NeonClientParameterModel,
    val start: Long,
    val processed: Ref.BooleanRef,
    val functions: DocumentFunctions,
    val resultList: ArrayList<*>,
    val result: Ref.ObjectRef<*>,
    val context: Context,
) : Function1<Any?, Any?> {
    /**
     * A null or non-result argument makes the cast throw.
     */
    override fun invoke(it: Any?): Any? =
        DocumentFunctions.onSearchAccountsLoginsPersonalInfosResult(
            this.model,
            this.start,
            this.processed,
            this.functions,
            this.resultList,
            this.result,
            this.context,
            it as com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult<*, *>,
        )
}
