package com.zenrivio.solnovik.data

import java.io.InputStreamReader

/**
 * @hide
 */
interface IDataProvider {
    /**
     * Overloads let a source be checked either as text or as an open reader.
     */
    fun isValid(dataSource: String): Boolean
    fun isValid(dataSource: InputStreamReader): Boolean
    fun getFileName(): String
    fun getData(): Any
}
