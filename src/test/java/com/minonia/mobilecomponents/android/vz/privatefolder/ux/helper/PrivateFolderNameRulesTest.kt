/*
 * Checks FileNameHelper's name check and how it handles file extensions on renaming.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.helper

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Locked folder: the rules for naming a new folder or renaming a private file (which keeps its extension). */
class PrivateFolderNameRulesTest {
    @Test
    fun namesMayHoldLettersDigitsSpacesAndSomeMarksButNoOuterSpaces() {
        assertTrue(FileNameHelper.isValidName("Tax papers 2024"))
        assertTrue(FileNameHelper.isValidName("Kid's_photos-old"))
        assertFalse(FileNameHelper.isValidName(" leading"))
        assertFalse(FileNameHelper.isValidName("trailing "))
        // A dot is refused, as is the slash below.
        assertFalse(FileNameHelper.isValidName("photo.jpg"))
        assertFalse(FileNameHelper.isValidName("a/b"))
    }

    @Test
    fun aRenamedFileKeepsItsLastExtension() {
        // Only the part after the last dot is removed; a name without a dot is returned unchanged.
        assertEquals("archive.tar", FileNameHelper.removeExtension("archive.tar.gz"))
        assertEquals("README", FileNameHelper.removeExtension("README"))
        // The first argument's extension is appended to the new name; if it has none, the name
        // stays as typed.
        assertEquals("holiday.png", FileNameHelper.addExtension("img.png", "holiday"))
        assertEquals("receipt", FileNameHelper.addExtension("scan", "receipt"))
    }
}
