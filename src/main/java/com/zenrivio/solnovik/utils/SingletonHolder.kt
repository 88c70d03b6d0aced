/*
 * Holds one lazily created T, built under double-checked locking from the argument of the first
 * getInstance call; arguments in later calls are ignored.
 */
package com.zenrivio.solnovik.utils

open class SingletonHolder<T, A>(creator: (A) -> T) {
    @Volatile private var instance: T? = null
    private var creator: ((A) -> T)? = creator
    private val lock = Any()
    fun getInstance(arg: A): T {
        val i = instance
        if (i != null) {
            return i
        } else {
            synchronized(lock) {
                val i2 = instance
                return if (i2 != null) {
                    i2
                } else {
                    val created = creator!!.invoke(arg)
                    instance = created
                    // Clearing creator lets whatever it captured be released once the instance
                    // exists.
                    creator = null
                    created
                }
            }
        }
    }
}
