package com.bea.xml.stream

import android.database.sqlite.SQLiteDatabase
import android.util.Log
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module

/**
 * Small shared helpers: a warning log for unexpected values, Koin single registration, running
 * several SQL statements and building a string map from pairs.
 */
object AppKeyTypes {

    /** Logs a warning that names the unexpected [value]. */
    @JvmStatic
    fun w(value: Any?, message: String, tag: String) {
        Log.w(tag, message + value)
    }

    /** Builds the single-instance factory for [definition] and indexes it in [module]. */
    @JvmStatic
    @OptIn(KoinInternalApi::class)
    fun <T> createSingleFactory(definition: BeanDefinition<T>, module: Module): SingleInstanceFactory<T> {
        val factory = SingleInstanceFactory(definition)
        module.indexPrimaryType(factory)
        return factory
    }

    /** Runs each statement on [db], in order. */
    @JvmStatic
    fun executeSql(db: SQLiteDatabase, vararg statements: String) {
        for (statement in statements) db.execSQL(statement)
    }

    /** A mutable map of the given key, value pairs: k1, v1, k2, v2 ... */
    @JvmStatic
    fun hashMapOf(vararg keysAndValues: String): HashMap<String, String> {
        require(keysAndValues.size % 2 == 0) { "keys and values must come in pairs" }
        val map = HashMap<String, String>()
        var i = 0
        while (i < keysAndValues.size) {
            map[keysAndValues[i]] = keysAndValues[i + 1]
            i += 2
        }
        return map
    }
}
