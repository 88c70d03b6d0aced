package com.telteno.ucf.interfaces.verdicts

/** The reputation the scan cloud gives a URL. */
enum class ScanVerdict {
    UNKNOWN,
    KNOWN_CLEAN,
    MALICIOUS,
    PU,
    UNDETECTED
}
