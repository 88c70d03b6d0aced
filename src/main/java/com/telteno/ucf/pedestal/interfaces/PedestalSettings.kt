package com.telteno.ucf.pedestal.interfaces

/**
 * The pedestal's settings for the ultralight overlay.
 */
interface PedestalSettings {
    /** How the ultralight overlay is shown. */
    fun ultralightMode(): Int

    /** When the ultralight overlay may be shown. */
    fun ultralightPolicy(): Int
}
