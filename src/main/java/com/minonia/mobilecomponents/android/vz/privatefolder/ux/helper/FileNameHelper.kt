package com.minonia.mobilecomponents.android.vz.privatefolder.ux.helper

import com.bridato.syncdrive.android.model.util.FilenameUtils

internal object FileNameHelper {
    private const val EXTENSION_SEPARATOR: Char = '.'
    private const val NOT_FOUND: Int = -1
    /**
     * Lookaheads reject a leading or trailing whitespace character; an empty string matches, so ""
     * counts as valid. Dots are not allowed, so a name with an extension fails.
     */
    private val NAME_REGEX: Regex = Regex("^(?!\\s)(?![\\s\\S]*\\s$)[0-9A-Za-z_'\\-\\s]*$")

    /**
     * Checks if a given file name is valid according to a predefined naming rule.
     *
     * The naming rule allows alphanumeric characters, underscores, apostrophes, hyphens,
     * and whitespace, but disallows leading and trailing whitespace.
     *
     * @param itemName The file name to check for validity.
     * @return `true` if the file name is valid, `false` otherwise.
     */
    internal fun isValidName(itemName: String): Boolean = NAME_REGEX.matches(itemName)

    /**
     * Removes the file extension (if present) from the given file path or name.
     *
     * If the provided path does not contain an extension, the original string is returned unchanged.
     *
     * @param originalName The file path or name potentially including an extension.
     * @return The file name without its extension.
     */
    internal fun removeExtension(originalName: String): String {
        val extensionIndex = FilenameUtils.indexOfExtension(originalName)
        // Returns "photo" for "photo.jpg" and "archive.tar" for "archive.tar.gz", since only the
        // last extension is cut.
        return if (originalName.isNotEmpty() && extensionIndex != NOT_FOUND) {
            originalName.substring(0, extensionIndex)
        } else originalName
    }

    /**
     * Adds the extension of the original name to a new file name.
     *
     * @param originalName The file path or name potentially including an extension.
     * @param updatedName The new name to which the extension will be added.
     * @return The new name with the extension added, or the new name unchanged if no extension is found.
     */
    internal fun addExtension(originalName: String, updatedName: String): String {
        // Assumes getExtension never returns null for a non-null name; a null would throw here.
        val extension = FilenameUtils.getExtension(originalName)!!
        return if (extension.isNotEmpty()) {
            // Example: originalName "img.png" and updatedName "holiday" give "holiday.png".
            updatedName + EXTENSION_SEPARATOR + extension
        } else {
            // Also taken when the original ends in a dot, since the extension is then empty.
            updatedName
        }
    }
}
