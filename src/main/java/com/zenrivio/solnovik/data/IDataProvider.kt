/*
 * A typed data source that validates text or a reader and exposes its file name and data.
 */
package com.zenrivio.solnovik.data

import java.io.InputStreamReader

/**
 * @hide
 */
interface IDataProvider<T> {
    fun isValid(dataSource: String): Boolean
    fun isValid(dataSource: InputStreamReader): Boolean
    val fileName: String
    val data: T
}
