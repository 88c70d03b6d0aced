package com.pelvatix.uafids.vault.impexport

import com.telteno.sdk.fssdk.ImportSource

/**
 * ImportSource Extension function convert the FSDK ImportSource instance to [UAFImportSource]
 * @return instance of [UAFImportSource]
 */
fun ImportSource.convertToUAFImportSource(): UAFImportSource{
    // Order and duplicates are kept because this list also builds the display name, so formats
    // appear in the order the SDK reports them.
    val supportedFormats = supportedFormats.map { it.convertToUAFFormatType() }
    // Collected into a HashSet, so duplicates collapse and order is lost. Callers can only ask
    // whether a format needs a password.
    val passwordRequired = passwordRequired.mapTo(HashSet()) { it.convertToUAFFormatType() }
    return UAFImportSource(
        displayName = getDisplayName(displayName, supportedFormats),
        providerCode = providerCode.convertTOUAFProvidercode(),
        supportedFormats = supportedFormats,
        passwordRequired = passwordRequired
    )
}


/**
 * ProviderCode Extension function convert the FSDK ImportSource.ProviderCode instance to [UAFProviderCode]
 * @return instance of [UAFProviderCode]
 */
fun ImportSource.ProviderCode.convertTOUAFProvidercode(): UAFProviderCode{
    // Exhaustive one-to-one mapping with no else branch. Keep it in step with
    // convertToTelteNoProviderCode so a round trip returns the same code.
    return when(this){
        ImportSource.ProviderCode.APPLEKEYCHAIN -> UAFProviderCode.APPLEKEYCHAIN
        ImportSource.ProviderCode.BITWARDEN -> UAFProviderCode.BITWARDEN
        ImportSource.ProviderCode.CHROME -> UAFProviderCode.CHROME
        ImportSource.ProviderCode.DASHLANE -> UAFProviderCode.DASHLANE
        ImportSource.ProviderCode.EDGE -> UAFProviderCode.EDGE
        ImportSource.ProviderCode.ENPASS -> UAFProviderCode.ENPASS
        ImportSource.ProviderCode.FIREFOX -> UAFProviderCode.FIREFOX
        ImportSource.ProviderCode.TELTENO -> UAFProviderCode.TELTENO
        ImportSource.ProviderCode.KASPERSKY -> UAFProviderCode.KASPERSKY
        ImportSource.ProviderCode.KEEPASS -> UAFProviderCode.KEEPASS
        ImportSource.ProviderCode.LASTPASS -> UAFProviderCode.LASTPASS
        ImportSource.ProviderCode.ONEPASSWORD -> UAFProviderCode.ONEPASSWORD
        ImportSource.ProviderCode.ROBOFORM -> UAFProviderCode.ROBOFORM
        ImportSource.ProviderCode.SAFEINCLOUD -> UAFProviderCode.SAFEINCLOUD
        ImportSource.ProviderCode.SAFERPASS -> UAFProviderCode.SAFERPASS
        ImportSource.ProviderCode.STICKYPASSWORD -> UAFProviderCode.STICKYPASSWORD
    }
}

/**
 * FormatType Extension function convert the FSDK ImportSource.FormatType instance to [UAFFormatType]
 * @return instance of [UAFFormatType]
 */
fun ImportSource.FormatType.convertToUAFFormatType(): UAFFormatType{
    // Must stay the exact inverse of convertToTelteNoFormatType; both sides list the same five
    // formats.
    return when(this){
        ImportSource.FormatType.CSV -> UAFFormatType.CSV
        ImportSource.FormatType.FSK -> UAFFormatType.FSK
        ImportSource.FormatType.JSON -> UAFFormatType.JSON
        ImportSource.FormatType.TXT -> UAFFormatType.TXT
        ImportSource.FormatType.XML -> UAFFormatType.XML
    }
}

/**
 * UAFProviderCode Extension function convert the [UAFProviderCode] to ImportSource.ProviderCode instance
 * @return instance of [ImportSource.ProviderCode]
 */
fun UAFProviderCode.convertToTelteNoProviderCode(): ImportSource.ProviderCode{
    // Inverse of convertTOUAFProvidercode; a provider added on one side must be added on both.
    return when(this){
        UAFProviderCode.APPLEKEYCHAIN -> ImportSource.ProviderCode.APPLEKEYCHAIN
        UAFProviderCode.BITWARDEN -> ImportSource.ProviderCode.BITWARDEN
        UAFProviderCode.CHROME -> ImportSource.ProviderCode.CHROME
        UAFProviderCode.DASHLANE -> ImportSource.ProviderCode.DASHLANE
        UAFProviderCode.EDGE -> ImportSource.ProviderCode.EDGE
        UAFProviderCode.ENPASS -> ImportSource.ProviderCode.ENPASS
        UAFProviderCode.FIREFOX -> ImportSource.ProviderCode.FIREFOX
        UAFProviderCode.TELTENO -> ImportSource.ProviderCode.TELTENO
        UAFProviderCode.KASPERSKY -> ImportSource.ProviderCode.KASPERSKY
        UAFProviderCode.KEEPASS -> ImportSource.ProviderCode.KEEPASS
        UAFProviderCode.LASTPASS -> ImportSource.ProviderCode.LASTPASS
        UAFProviderCode.ONEPASSWORD -> ImportSource.ProviderCode.ONEPASSWORD
        UAFProviderCode.ROBOFORM -> ImportSource.ProviderCode.ROBOFORM
        UAFProviderCode.SAFEINCLOUD -> ImportSource.ProviderCode.SAFEINCLOUD
        UAFProviderCode.SAFERPASS -> ImportSource.ProviderCode.SAFERPASS
        UAFProviderCode.STICKYPASSWORD -> ImportSource.ProviderCode.STICKYPASSWORD
    }
}
/**
 * UAFFormatType Extension function convert the [UAFFormatType] to ImportSource.FormatType instance
 * @return instance of [ImportSource.FormatType]
 */
fun UAFFormatType.convertToTelteNoFormatType(): ImportSource.FormatType{
    return when(this){
        UAFFormatType.CSV -> ImportSource.FormatType.CSV
        UAFFormatType.FSK -> ImportSource.FormatType.FSK
        UAFFormatType.JSON -> ImportSource.FormatType.JSON
        UAFFormatType.TXT -> ImportSource.FormatType.TXT
        UAFFormatType.XML -> ImportSource.FormatType.XML
    }
}

/**
 * Generate the Display name with supported formats for [UAFImportSource]
 * @param displayName - Display name of the format
 * @param supportedFormats - list of the supported formats
 * @return displayName with supported formats
 */
private fun getDisplayName(displayName: String, supportedFormats: List<UAFFormatType>): String {
    // An empty format list leaves the display name unchanged, with no empty "()" suffix.
    if (supportedFormats.isEmpty()) return displayName
    var formats = "("
    supportedFormats.forEach {
        // Each extension is written with a trailing comma, which is trimmed after the loop. FSK
        // falls to else and adds nothing, and CSV is upper case while the rest are lower case. For
        // example, a display name "Chrome" with formats [CSV, FSK, JSON] gives
        // "Chrome(.CSV,.json)", with no space before the parenthesis.
        formats += when(it){
            UAFFormatType.CSV -> ".CSV,"
            UAFFormatType.JSON -> ".json,"
            UAFFormatType.XML -> ".xml,"
            UAFFormatType.TXT -> ".txt,"
            else -> ""
        }
    }
    // no format with a displayable extension
    if (formats == "(") return displayName
    // Removes the comma left after the last extension. This is only reached when at least one
    // extension was added.
    formats = formats.dropLast(1)
    formats += ")"
    return  "$displayName$formats"
}
