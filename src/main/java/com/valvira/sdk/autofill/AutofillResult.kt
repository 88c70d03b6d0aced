/*
 * Holds one autofill outcome: the matched domain, each detected ViewNode paired with a string, and
 * per-node debug records.
 */
package com.valvira.sdk.autofill

import android.app.assist.AssistStructure
import com.valvira.sdk.model.AutofillNodeDebugInfo

data class AutofillResult(
    val domainData: DomainData,
    val detectedFields: List<Pair<String, AssistStructure.ViewNode>>,
    val autofillNodeDebug: List<AutofillNodeDebugInfo>
)
