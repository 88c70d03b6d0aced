/*
 * Checks that Gson turns a server payload into TemplateEntity records, filling defaults for
 * missing fields, and that TemplateVersion compares versions field by field. parse wraps the given
 * raw objects in one templates array, so entries come back in the order they were passed. The
 * tests share no state and can run in any order.
 */
package com.pelvatix.fintech.atomic.utils

import com.google.gson.Gson
import com.pelvatix.fintech.atomic.data.room.SduiJsonResponse
import com.pelvatix.fintech.atomic.data.room.TemplateEntity
import com.pelvatix.fintech.atomic.data.room.TemplateVersion
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.Instant

/**
 * Server-driven pages: the page templates the server sends are parsed into template entries, and a
 * stored template is replaced only by a later file or a greater version.
 */
class TemplateParsingTest {
    /**
     * Joins the raw objects with commas into {"templates":[...]}, so parse(a, b) reads
     * {"templates":[a,b]}; the !! fails the test if the templates list comes back null.
     */
    private fun parse(vararg templates: String): List<TemplateEntity> =
        Gson().fromJson("""{"templates":[${templates.joinToString(",")}]}""", SduiJsonResponse::class.java).templates!!

    @Test
    fun aTemplateIsReadWithItsVersionDatesAndKey() {
        // content is JSON nested inside a JSON string, so its quotes are escaped; the entity keeps
        // it as the raw text {"page":1}, not as an object.
        val home = parse("""{"templateName":"home","content":"{\"page\":1}","templateKey":"home-k",
            "templateVersion":{"major":2,"minor":1,"patch":3,"semVerInt":20103},"templateType":"page",
            "commitDate":"2024-03-01T10:00:00Z","fileUpdatedAt":"2024-03-02T10:00:00Z","tag":"beta"}""").single()
        assertEquals("{\"page\":1}", home.content)
        assertEquals(TemplateVersion(2, 1, 3, 20103), home.templateVersion)
        assertEquals("home-k", home.templateKey)
        assertEquals(Instant.parse("2024-03-01T10:00:00Z"), home.commitDate)
        assertEquals(Instant.parse("2024-03-02T10:00:00Z"), home.fileUpdatedAt)
        assertEquals("page", home.templateType)
        assertEquals("beta", home.tag)
    }

    @Test
    fun aTemplateWithoutVersionKeyOrTagGetsTheDefaults() {
        // Taken before parsing so the fallback commit date can be checked against it.
        val before = Instant.now()
        // "not a date" cannot be parsed as an instant; the check below shows the entity falls back
        // to a time no earlier than the start of the test instead of failing.
        val wifi = parse("""{"templateName":"wifi","content":"{}","commitDate":"not a date"}""").single()
        assertEquals(TemplateVersion(1, 0, 0, null), wifi.templateVersion)
        // With no key given, the key is the name joined to the default version: "wifi" and "1.0.0"
        // give "wifi-1.0.0".
        assertEquals("wifi-1.0.0", wifi.templateKey)
        assertFalse(wifi.commitDate.isBefore(before))
        assertEquals(null, wifi.tag)
        assertEquals(null, wifi.templateType)
    }

    @Test
    fun onlyAGreaterVersionReplacesAStoredTemplate() {
        val stored = TemplateVersion(1, 9, 9, null)
        assertTrue(TemplateVersion(1, 10, 0, null).isGreaterThan(stored))
        assertTrue(TemplateVersion(2, 0, 0, null).isGreaterThan(stored))
        assertTrue(TemplateVersion(1, 9, 10, null).isGreaterThan(stored))
        // A semVerInt of 7 does not lift 1.9.9 over the stored 1.9.9: equal major, minor and patch
        // never count as greater.
        assertFalse(TemplateVersion(1, 9, 9, 7).isGreaterThan(stored))
        // 1.8.99 loses on minor before patch is looked at, so a large patch cannot outweigh a
        // smaller minor.
        assertFalse(TemplateVersion(1, 8, 99, null).isGreaterThan(stored))
        assertFalse(TemplateVersion(0, 99, 99, null).isGreaterThan(stored))
        // Equal versions pass the or-equal check, while a lower one still fails it.
        assertTrue(TemplateVersion(1, 9, 9, null).isGreaterThanOrEqual(stored))
        assertFalse(TemplateVersion(1, 8, 99, null).isGreaterThanOrEqual(stored))
    }
}
