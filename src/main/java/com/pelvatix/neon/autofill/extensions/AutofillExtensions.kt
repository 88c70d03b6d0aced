package com.pelvatix.neon.autofill.extensions

import android.app.PendingIntent
import android.content.Intent
import android.service.autofill.Dataset
import android.view.autofill.AutofillId
import com.pelvatix.neon.autofill.activity.NeonAutofillActivity
import com.pelvatix.neon.autofill.buildVaultDocumentAutofillRemoteViews
import com.pelvatix.neon.autofill.buildVaultIntentAutofillRemoteViews
import com.pelvatix.neon.autofill.model.AutofillAppInfo
import com.pelvatix.neon.autofill.model.FilledData
import com.pelvatix.neon.autofill.model.FilledPartition
import com.pelvatix.neon.autofill.utils.AutofillUtils
import com.telteno.sdk.fssdk.AutofillParserFillRequestResult

/**
 * The ids of the fields that the parser recognised in this match; fields the form lacks are left
 * out.
 */
fun AutofillParserFillRequestResult.Match.fields(): List<AutofillId> = when (this) {
    is AutofillParserFillRequestResult.Match.UsernameAndPassword -> listOfNotNull(usernameField, passwordField)
    is AutofillParserFillRequestResult.Match.CreditCard -> listOfNotNull(
        name, expirationDate, expirationMonth, expirationYear, numberField, securityCodeField
    )
    is AutofillParserFillRequestResult.Match.Identity -> listOfNotNull(
        firstName, lastName, email, company, phoneNumber, addressLine1, addressLine2,
        postalCode, city, region, country
    )
}

/**
 * The fields of the screen that a dataset can fill.
 */
val FilledData.fillableAutofillIds: List<AutofillId>
    get() = originalPartition.fields()

/**
 * A dataset that fills the items of this partition with the values of its vault document and
 * shows the document in the suggestion list.
 */
@Suppress("DEPRECATION")
fun FilledPartition.buildVaultDocumentDataset(autofillAppInfo: AutofillAppInfo): Dataset {
    val presentation = buildVaultDocumentAutofillRemoteViews(autofillAppInfo, vaultDocument)
    val builder = Dataset.Builder(presentation)
    filledItems.forEach { item ->
        builder.setValue(item.autofillId, item.value)
    }
    return builder.build()
}

/**
 * A dataset that opens the vault picker (NeonAutofillActivity) for the fields of the screen; the
 * activity returns the chosen dataset as the authentication result.
 */
@Suppress("DEPRECATION")
fun buildVaultIntentDataset(
    filledData: FilledData,
    autofillAppInfo: AutofillAppInfo
): Dataset {
    val context = autofillAppInfo.context
    val presentation = buildVaultIntentAutofillRemoteViews(autofillAppInfo)
    val intent = Intent(context, NeonAutofillActivity::class.java).apply {
        putExtra("PARAM_FILL_REQUEST", AutofillUtils.fillRequest)
    }
    // Mutable, because the framework adds the autofill extras to the intent when it starts it.
    val pendingIntent = PendingIntent.getActivity(
        context,
        VAULT_INTENT_REQUEST_CODE,
        intent,
        PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    )
    val builder = Dataset.Builder(presentation)
    filledData.fillableAutofillIds.forEach { id ->
        builder.setValue(id, null)
    }
    builder.setAuthentication(pendingIntent.intentSender)
    return builder.build()
}

private const val VAULT_INTENT_REQUEST_CODE = 1001
