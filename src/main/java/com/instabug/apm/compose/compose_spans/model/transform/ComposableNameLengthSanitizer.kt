/*
 * Turns a raw composable name into one fit for a trace. It trims the name, rejects it with an
 * error log if nothing is left, and cuts it to the maximum length with a warning log.
 */
package com.instabug.apm.compose.compose_spans.model.transform

import com.instabug.apm.logger.internal.Logger
import com.instabug.library.map.Mapper

/**
 * This class is responsible for sanitizing the length of the composable name
 */
internal class ComposableNameLengthSanitizer(
    private val maxAllowedLength: Int,
    private val logger: Logger
) : Mapper<String, String?> {

    override fun map(from: String): String? {
        // Trimming first means a name of only spaces counts as empty, and the length check
        // measures the trimmed text.
        val sanitizedName = from.trim()

        return when {
            sanitizedName.isEmpty() -> {
                logger.logSDKError("Composable screen trace wasn't created. Composable screen trace name can't be empty or null.")
                return null
            }

            sanitizedName.length <= maxAllowedLength -> sanitizedName

            else -> {
                // The warning quotes the original, untrimmed name and fills in the limit through
                // plain text replacement.
                logger.logSDKWarning(
                    ("Composable screen trace name \"\$s\" was truncated as it was too long." +
                            " Please limit composable names to \$L characters.")
                        .replace("\$s", from)
                        .replace("\$L", maxAllowedLength.toString())
                )

                // Example: with a limit of 5, "  ColumnLayout " trims to "ColumnLayout" and
                // becomes "Colum".
                val truncatedComposableName: String = sanitizedName.substring(0, maxAllowedLength)

                return truncatedComposableName
            }
        }
    }
}
