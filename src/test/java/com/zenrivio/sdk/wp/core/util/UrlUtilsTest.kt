/*
 * Checks how UrlUtils reads address-bar text. isValidUrl accepts an address with or without a
 * scheme, even with surrounding spaces, and rejects plain words and empty text. extractURL pulls
 * an http address out of a sentence or gives null. getUrlWithoutProtocol strips http or https in
 * any letter case while keeping the case of the rest.
 */
package com.zenrivio.sdk.wp.core.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Web protection: the address read from a browser's address bar, before its reputation is looked up. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UrlUtilsTest {
    @Test
    fun anAddressIsFoundInTheAddressBarText() {
        assertTrue(UrlUtils.isValidUrl(" shop.example.com/cart "))
        assertTrue(UrlUtils.isValidUrl("https://shop.example.com/cart?id=1"))
        assertFalse(UrlUtils.isValidUrl("cheap phones"))
        assertFalse(UrlUtils.isValidUrl(""))
        assertEquals("http://bad.example/login", UrlUtils.extractURL("Visit http://bad.example/login now"))
        assertNull(UrlUtils.extractURL("no address here"))
    }

    @Test
    fun theSchemeIsDroppedWhateverItsCase() {
        assertEquals("Bad.Example/x", UrlUtils.getUrlWithoutProtocol("HTTPS://Bad.Example/x"))
        assertEquals("bad.example", UrlUtils.getUrlWithoutProtocol("http://bad.example"))
        // ftp is not one of the stripped schemes, so the text comes back whole.
        assertEquals("ftp://bad.example", UrlUtils.getUrlWithoutProtocol("ftp://bad.example"))
    }
}
