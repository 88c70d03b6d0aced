/*
 * Builds the `RemoteViews` rows shown as autofill suggestions, all from one layout. The private
 * builder sets the texts, an optional icon and description, and the colors. The two public
 * functions pick texts and styling, one for a vault document and one for a "see more" entry.
 */
package com.pelvatix.neon.autofill

import android.widget.RemoteViews
import androidx.annotation.DrawableRes
import com.telteno.sdk.fssdk.VaultDocument
import com.pelvatix.neon.R
import com.pelvatix.neon.autofill.model.AutofillAppInfo

/**
 * Colors are resolved from the context on every call. `setInt` calls the named method on the
 * target view, so the container, title, subtitle and icon views must have `setBackgroundColor`,
 * `setTextColor` and `setColorFilter`.
 */
private fun buildAutofillRemoteViews(
    autofillAppInfo: AutofillAppInfo,
    autofillContentDescription: String?,
    name: String?,
    subtitle: String,
    @DrawableRes
    iconRes: Int? = null,
    shouldTintIcon: Boolean = false,
): RemoteViews =
    RemoteViews(
        autofillAppInfo.packageName,
        R.layout.autofill_remote_view,
    ).apply {
        // A null description is skipped, while the empty string passed by the document builder
        // sets an empty description.
        autofillContentDescription?.let { setContentDescription(R.id.container, it) }
        setTextViewText(R.id.title, name)
        setTextViewText(R.id.subtitle, subtitle)

        // Without `iconRes` the icon view keeps whatever the layout defines.
        iconRes?.let { setImageViewResource(R.id.icon, iconRes) }
        setInt(
            R.id.container,
            "setBackgroundColor",
            autofillAppInfo.context.getColor(R.color.inlineSuggestionBackground),
        )
        setInt(
            R.id.title,
            "setTextColor",
            autofillAppInfo.context.getColor(R.color.black),
        )
        setInt(
            R.id.subtitle,
            "setTextColor",
            autofillAppInfo.context.getColor(R.color.inlineSuggestionSubtitle),
        )
        // Only vault-document rows request the tint; the intent row keeps its drawable's own
        // colors.
        if (shouldTintIcon) {
            setInt(
                R.id.icon,
                "setColorFilter",
                autofillAppInfo.context.getColor(R.color.black),
            )
        }
    }

fun buildVaultDocumentAutofillRemoteViews(
    autofillAppInfo: AutofillAppInfo,
    vaultDocument: VaultDocument,
): RemoteViews =
    if (vaultDocument is VaultDocument.WebAccount) {
        // Falls back to the username when there is no title, and both null gives a null title
        // text.
        val title = vaultDocument.title ?: vaultDocument.username
        // Masks every character of the password, showing at most 8 bullets
        val password =
            vaultDocument.password
                ?.replace(Regex("."), "•")
                ?.take(8)
                ?: ""
        // For a 7-character password the subtitle is 7 bullets; for a 12-character one it is cut
        // to 8, so the length shows only up to 8.
        buildAutofillRemoteViews(
            autofillAppInfo = autofillAppInfo,
            autofillContentDescription = "",
            shouldTintIcon = true,
            name = title,
            subtitle = password,
        )
    } else {
        // Other document types show their title, or an empty string, with a blank subtitle.
        buildAutofillRemoteViews(
            autofillAppInfo = autofillAppInfo,
            autofillContentDescription = "",
            shouldTintIcon = true,
            name = vaultDocument.title ?: "",
            subtitle = "",
        )
    }

/**
 * Leaves the description unset and the icon untinted, and shows a fixed string resource as the
 * title together with a drawable icon.
 */
fun buildVaultIntentAutofillRemoteViews(autofillAppInfo: AutofillAppInfo): RemoteViews =
    buildAutofillRemoteViews(
        autofillAppInfo = autofillAppInfo,
        autofillContentDescription = null,
        name = autofillAppInfo.context.getString(R.string.see_more_passwords),
        iconRes = R.drawable.verizon_favicon,
        subtitle = "",
    )
