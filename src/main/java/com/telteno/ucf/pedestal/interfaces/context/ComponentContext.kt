package com.telteno.ucf.pedestal.interfaces.context

import android.content.Context

/** What a component gets when it is initialized: the application context. */
interface ComponentContext {
    val applicationContext: Context
}
