/*
 * Assembles an Android FillResponse from FilledData. It adds one dataset for each partition that
 * has filled items, then a dataset that opens the vault. When there are no fillable autofill ids,
 * it returns null and builds no datasets.
 */
package com.pelvatix.neon.autofill.builder

import android.service.autofill.FillResponse
import com.pelvatix.neon.autofill.extensions.buildVaultDocumentDataset
import com.pelvatix.neon.autofill.extensions.buildVaultIntentDataset
import com.pelvatix.neon.autofill.extensions.fillableAutofillIds
import com.pelvatix.neon.autofill.model.AutofillAppInfo
import com.pelvatix.neon.autofill.model.FilledData

class FillResponseBuilderImpl() : FillResponseBuilder {

    override fun build(
        autofillAppInfo: AutofillAppInfo,
        filledData: FilledData
    ): FillResponse? {

        if (filledData.fillableAutofillIds.isEmpty()) {
            return null
        }

        // Build response
        val builder = FillResponse.Builder()

        // Build one dataset for each partition
        filledData.filledPartitions.forEach { partition ->
            if (partition.filledItems.isNotEmpty()) {
                val dataset = partition.buildVaultDocumentDataset(
                    autofillAppInfo = autofillAppInfo
                )
                builder.addDataset(dataset)
            }
        }

        // Dataset with an intent to the vault
        val vaultDataset = buildVaultIntentDataset(
            filledData = filledData,
            autofillAppInfo = autofillAppInfo
        )
        // The vault dataset is added on every path that reaches here, so build() always runs with
        // at least one dataset, even when every partition was skipped.
        builder.addDataset(vaultDataset)
        return builder.build()

    }
}
