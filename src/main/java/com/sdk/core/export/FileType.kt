package com.sdk.core.export

/**
 * Lists the exportable file formats, each paired with its file extension.
 */
enum class FileType(val extension: String) {
    CSV("csv"),
    JSON("json"),
    XML("xml"),
    TXT("txt"),
    FSK("fsk")
}
