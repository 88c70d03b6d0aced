/*
 * Creates an Action instance from a class name by reflection and passes the triggering Command to
 * its constructor. If an AndroidContext is given, it first looks for a two-parameter constructor
 * whose first parameter is Application. If there is no context, or no such constructor, it falls
 * back to the primary constructor with the Command as its only argument. It returns null when the
 * class name does not resolve.
 */
package com.android.mcafee.fw.eventbus.reflection

import android.app.Application

import com.android.mcafee.eventsbus.AndroidContext
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.fw.eventbus.Action

import kotlin.reflect.KClass
import kotlin.reflect.KFunction
import kotlin.reflect.full.primaryConstructor

/**
 *  The class provides the wrapper methods to search and load the actions.
 */
object ActionReflectionService {
    private fun createWithPrimaryConstructor(kc: KClass<*>, command: Command): Action? {
        return try {
            // An IllegalArgumentException from call, such as a primary constructor that does not
            // take exactly one Command, becomes null.
            kc.primaryConstructor?.call(command) as Action
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    private fun createWithApplicationConstructor(
        kc: KClass<*>,
        command: Command,
        context: AndroidContext
    ): Action? {
        // The arguments go in constructor order: the application first, then the command.
        return findConstructorByFirstParam(kc.constructors, Application::class)
            ?.call(context.application, command) as Action?
    }

    private fun findConstructorByFirstParam(
        collection: Collection<KFunction<*>>,
        kc: KClass<*>
    ): KFunction<*>? {
        // The match compares the first parameter's type text with the class's qualified name, for
        // example "android.app.Application". If several constructors match, findLast picks the
        // last one in the collection.
        return collection.findLast {
            it.parameters.size == 2 && it.parameters.any {
                    it.index == 0 && kc.qualifiedName.equals(it.type.toString())
            }
        }
    }

    fun actionFromString(
        actionClassName: String,
        basedOnEvent: Command,
        androidContext: AndroidContext? = null
    ): Action? {
        // The elvis branch also runs when a context is present but no Application constructor was
        // found.
        return (ReflectionService.getClassFromString(actionClassName)?.let { kClass ->
            androidContext?.let { createWithApplicationConstructor(kClass, basedOnEvent, it) }
                ?: kClass.let {
                    createWithPrimaryConstructor(kClass, basedOnEvent)
                }
        })
    }
}
