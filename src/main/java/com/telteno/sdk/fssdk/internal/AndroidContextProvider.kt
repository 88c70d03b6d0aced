package com.telteno.sdk.fssdk.internal

import android.content.Context
import com.telteno.ucf.interfaces.ContextProvider

/**
 * Hands the SDK's components the application context (never an activity context, so nothing
 * leaks a screen).
 */
internal class AndroidContextProvider(context: Context) : ContextProvider {
    private val appContext: Context = context.applicationContext

    override fun context(): Context = appContext
}
