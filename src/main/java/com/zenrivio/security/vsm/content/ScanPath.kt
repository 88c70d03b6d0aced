package com.zenrivio.security.vsm.content

/**
 * Represent a scan source by path.
 */
public class ScanPath(val path: String) : ScanSource {
    /**
     * @see java.lang.Object.toString
     */
    override fun toString(): String {
        // Returned unchanged, so the text shows the path exactly as it was given, relative or
        // absolute.
        return path
    }
}
