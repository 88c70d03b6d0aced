package com.telteno.ucf.action.core

/**
 * Resources that an action handler holds while it handles one verdict; [release] frees them and
 * may be called more than once.
 */
interface ActionContext {
    fun release()
}
