/*
 * Resolves an AtomicInjector by requiring the given Context itself to implement
 * AtomicGraphProvider and reading its injector property.
 */
package com.cybemex.hss.myverizon.atomic.di

import android.content.Context

/**
 *  A util class that gets [AtomicInjector]
 *  Check contexts and return Atomic Injector
 */

class AtomicInjectorBuilder{

    companion object {

        private fun getAtomicGraphProvider(context:Context): AtomicGraphProvider{
            // Any other context type throws UnsupportedOperationException, and no
            // applicationContext lookup happens, so callers must pass the implementing object.
            return when(context){
                is AtomicGraphProvider -> context
                else -> throw UnsupportedOperationException()
            }
        }

        private fun getAtomicInjector(context:Context): AtomicInjector{
            return getAtomicGraphProvider(context).atomicGraphProvider
        }

        fun fromAppContext(context: Context): AtomicInjector{
            return getAtomicInjector(context)
        }
    }

}
