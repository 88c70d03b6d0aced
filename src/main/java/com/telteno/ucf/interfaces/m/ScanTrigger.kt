package com.telteno.ucf.interfaces.m

/**
 * Scan options, each with its own enabled flag
 */
enum class ScanTrigger {
    BOOT_SCAN,
    SD_CARD_SCAN,
    ON_INSTALL_SCAN,
    IDLE_SCAN,
    ALLOW_MOBILE_DATA,
    ALLOW_METERED_SCAN,
    ALLOW_USB_STORAGE_SCAN;

    /**
     * This flag lives on the shared enum constant, so one change is seen everywhere in the
     * process.
     */
    var enabled = false
}
