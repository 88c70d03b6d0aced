package com.telteno.ucf.interfaces

import android.content.Context

/** Hands the SDK's components the application context. */
interface ContextProvider {

    fun context(): Context
}
