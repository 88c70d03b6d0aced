/*
 * Names two data formats, each carrying its lowercase text value.
 */
package com.b.b.e.a

enum class DataFormat(val value: String) {
    JSON("json"),
    CSV("csv")
}
