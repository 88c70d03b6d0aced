/*
 * Routes a search-result callback to one of three handlers, chosen by a selector that only the
 * secondary constructors set. The three Serializable/Any fields are shared slots. For selectors 0
 * and 1 they hold two LongRefs and an IntRef, and for selector 2 they hold a BooleanRef, a list
 * and an ObjectRef; invoke casts them to match.
 */
package com.pelvatix.neon.commands.clientparams.neon

import java.io.Serializable
import kotlin.jvm.internal.Ref

class DocumentSearchResultHandler private constructor(
    val selector: Int,
    val functions: DocumentFunctions,
    val passQuality: Serializable,
    val passReuses: Any,
    val totalWeakPassCount: Serializable,
    val result: HashMap<*, *>,
    val model: NeonClientParameterModel,
) : Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? =
        when (this.selector) {
            0 ->
                DocumentFunctions.onWeakPasswordsResult(
                    this.functions,
                    this.passQuality as Ref.LongRef,
                    this.passReuses as Ref.LongRef,
                    this.totalWeakPassCount as Ref.IntRef,
                    this.result,
                    this.model,
                    it as com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult<*, *>,
                )
            1 ->
                DocumentFunctions.onDuplicateAccountLoginsResult(
                    this.functions,
                    this.passQuality as Ref.LongRef,
                    this.passReuses as Ref.LongRef,
                    this.totalWeakPassCount as Ref.IntRef,
                    this.result,
                    this.model,
                    it as com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult<*, *>,
                )
            else ->
                SearchAccountsLoginsPersonalInfosHandler.handleAccountLoginResult(
                    this.passQuality as Ref.BooleanRef,
                    this.passReuses as List<*>,
                    this.result,
                    this.totalWeakPassCount as Ref.ObjectRef<*>,
                    this.functions,
                    this.model,
                    it as com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult<*, *>,
                )
        }

    /**
     * Selects 1 (duplicate account logins). aboveMaxPassQuality goes to passQuality,
     * totalLingeringPassCount to passReuses, and totalPasswordCount to totalWeakPassCount.
     */
    constructor(
        functions: DocumentFunctions,
        aboveMaxPassQuality: Ref.LongRef,
        totalLingeringPassCount: Ref.LongRef,
        totalPasswordCount: Ref.IntRef,
        result: HashMap<*, *>,
        model: NeonClientParameterModel,
    ) : this(1, functions, aboveMaxPassQuality, totalLingeringPassCount, totalPasswordCount, result, model)

    /**
     * Has the same parameter types as the constructor above and is told apart only by where
     * functions sits: first there, fifth here. This order selects 0 (weak passwords), so moving
     * functions changes which handler runs.
     */
    constructor(
        aboveMaxPassQuality: Ref.LongRef,
        totalLingeringPassCount: Ref.LongRef,
        totalPasswordCount: Ref.IntRef,
        result: HashMap<*, *>,
        functions: DocumentFunctions,
        model: NeonClientParameterModel,
    ) : this(0, functions, aboveMaxPassQuality, totalLingeringPassCount, totalPasswordCount, result, model)

    /**
     * Selects 2. processed, resultList and personalInfo fill passQuality, passReuses and
     * totalWeakPassCount, and the result is handed to SearchAccountsLoginsPersonalInfosHandler.
     */
    constructor(
        processed: Ref.BooleanRef,
        resultList: List<*>,
        result: HashMap<*, *>,
        personalInfo: Ref.ObjectRef<*>,
        functions: DocumentFunctions,
        model: NeonClientParameterModel,
    ) : this(2, functions, processed, resultList, personalInfo, result, model)
}
