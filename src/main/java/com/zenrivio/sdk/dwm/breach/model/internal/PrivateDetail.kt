/*
 * Private breach data, holding the exposed password as a string.
 */
package com.zenrivio.sdk.dwm.breach.model.internal

import com.google.gson.annotations.Expose

class PrivateDetail {

    @Expose
    var password : String = ""
}
