/*
 * Checks that OttRegistrationResponseParser reads the user id, type, status code and message from
 * the XML answer through a pull parser, regardless of the case of names.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.parser

import androidx.test.core.app.ApplicationProvider
import com.bridato.syncdrive.android.model.util.LogImpl
import com.minonia.mockable.java.lang.ThreadUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.xmlpull.v1.XmlPullParserFactory
import java.io.StringReader

/** The locked folder's sign-up page ends with an XML answer; the parser reads its user id and status. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OttRegistrationResponseParserTest {
    private val log = LogImpl(ThreadUtils(), ApplicationProvider.getApplicationContext(), "test")

    /**
     * Feeds the XML string to a fresh pull parser and returns what getRegistrationResponse reads
     * from it.
     */
    private fun parse(xml: String) = OttRegistrationResponseParser.getRegistrationResponse(
        log, XmlPullParserFactory.newInstance().newPullParser().apply { setInput(StringReader(xml)) })

    @Test
    fun readsAttributesAndTagsWithoutRegardToCase() {
        // Attribute and tag names come in mixed case: UserId, TYPE, Code, MSG.
        val response = parse("<Response UserId=\"u1\" TYPE=\"ott\"><Code>200</Code><MSG>ok</MSG></Response>")
        assertEquals("u1", response.userId)
        assertEquals("ott", response.type)
        assertEquals("200", response.statusCode)
        assertEquals("ok", response.statusMsg)
    }

    @Test
    fun keepsWhatWasReadBeforeABrokenDocument() {
        // Here msg holds an element instead of text, so statusMsg stays null while the user id and
        // code read before it are kept.
        val response = parse("<r userid=\"u2\"><code>409</code><msg><b>x</b></msg></r>")
        assertEquals("u2", response.userId)
        assertEquals("409", response.statusCode)
        assertNull(response.statusMsg)
    }
}
