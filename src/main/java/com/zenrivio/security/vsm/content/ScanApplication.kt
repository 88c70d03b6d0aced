package com.zenrivio.security.vsm.content

/**
 * Represent an installed application
 */
public class ScanApplication(val packageName: String) : ScanSource {
    /**
     * Return the package name of the application.
     * 
     * @return The package name
     */
    override fun toString(): String {
        // The package name doubles as the display text, so it must stay exactly what the
        // constructor received.
        return packageName
    }
}
