package com.pelvatix.uafids.vault.impexport

import com.telteno.sdk.fssdk.ImportSource
import com.telteno.sdk.fssdk.ImportSource.FormatType
import org.junit.Assert.assertEquals
import org.junit.Test

/** Password vault import: the SDK's import sources become the choices the user picks from. */
class VaultImportSourcesTest {
    @Test
    fun aSourceIsShownWithTheFileTypesItTakes() {
        val source = ImportSource("Chrome", ImportSource.ProviderCode.CHROME,
            listOf(FormatType.CSV, FormatType.FSK, FormatType.JSON), setOf(FormatType.JSON)).convertToUAFImportSource()
        // FSK has no file extension to show
        assertEquals("Chrome(.CSV,.json)", source.displayName)
        assertEquals(UAFProviderCode.CHROME, source.providerCode)
        assertEquals(listOf(UAFFormatType.CSV, UAFFormatType.FSK, UAFFormatType.JSON), source.supportedFormats)
        assertEquals(setOf(UAFFormatType.JSON), source.passwordRequired)
        // the chosen source goes back to the SDK under its own code and formats
        assertEquals(ImportSource.ProviderCode.CHROME, source.providerCode.convertToTelteNoProviderCode())
        assertEquals(FormatType.JSON, UAFFormatType.JSON.convertToTelteNoFormatType())
    }

    @Test
    fun aSourceWithoutShowableFileTypesKeepsItsName() {
        val only = ImportSource("Vault backup", ImportSource.ProviderCode.TELTENO, listOf(FormatType.FSK), emptySet())
        assertEquals("Vault backup", only.convertToUAFImportSource().displayName)
        val none = ImportSource("Other", ImportSource.ProviderCode.KEEPASS, emptyList(), emptySet())
        assertEquals("Other", none.convertToUAFImportSource().displayName)
    }
}
