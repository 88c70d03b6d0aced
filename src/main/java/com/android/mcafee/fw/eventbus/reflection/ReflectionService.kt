package com.android.mcafee.fw.eventbus.reflection

import kotlin.reflect.KClass

/**
 * Resolves the event and action classes that the mapping files name.
 */
object ReflectionService {

    /**
     * The class with that fully qualified name, or null when it does not exist.
     */
    fun getClassFromString(className: String): KClass<*>? {
        return try {
            Class.forName(className).kotlin
        } catch (e: ClassNotFoundException) {
            null
        } catch (e: LinkageError) {
            null
        }
    }
}
