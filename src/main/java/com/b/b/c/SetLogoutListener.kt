/*
 * Turns a callback's string form into the web SDK's logout listener setter call.
 */
package com.b.b.c

internal object SetLogoutListener : (Any) -> String {
    override fun invoke(callback: Any): String {
        return "window.SPSDK.default.userService.setLogoutListener($callback)"
    }
}
