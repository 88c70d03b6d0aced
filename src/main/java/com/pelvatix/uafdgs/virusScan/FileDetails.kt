/*
 * Describes a flagged file: its source label, path, date and threat.
 */
package com.pelvatix.uafdgs.virusScan

import com.zenrivio.security.vsm.Threat

data class FileDetails(
    var source: String,
    var fileName: String,
    var fileDownloadedDate: String,
    var threat: Threat?
)
