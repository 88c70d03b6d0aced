package com.telteno.ucf.ultralightmanager

import android.content.Context
import android.content.ContextWrapper

/** The application context under which the ultralight overlay shows its toasts. */
class ToastServiceContextWrap(context: Context) : ContextWrapper(context.applicationContext ?: context)
