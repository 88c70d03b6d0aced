/*
 * Bundles an export's name, its options and two lists of file types.
 */
package com.sdk.core.export

class ExportConfig(
    val name: String,
    val options: Options,
    val fileTypes: List<FileType>,
    val additionalFileTypes: List<FileType>,
)
