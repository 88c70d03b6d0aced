package com.telteno.sdk.fssdk.internal.autofill

import com.telteno.sdk.fssdk.AutofillRequestParser
import com.telteno.sdk.fssdk.ExclusionRules
import com.telteno.sdk.fssdk.InclusionRules
import com.telteno.ucf.vault.usecase.AutofillParsingUseCase

/** The request parser of [AutofillSdkImpl.createRequestParser]: an [AutofillParser] over the shared parsing use case. */
internal class AutofillRequestParserImpl(
    inclusionRules: InclusionRules,
    exclusionRules: ExclusionRules,
    parsingUseCase: AutofillParsingUseCase,
) : AutofillRequestParser by AutofillParser(inclusionRules, exclusionRules, parsingUseCase)
