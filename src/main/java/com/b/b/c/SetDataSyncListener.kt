/*
 * Turns a callback's string form into the web SDK's data-sync listener setter call.
 */
package com.b.b.c

internal object SetDataSyncListener : (Any) -> String {
    override fun invoke(callback: Any): String {
        return "window.SPSDK.default.userService.setDataSyncListener($callback)"
    }
}
