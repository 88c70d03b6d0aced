/*
 * Carries a breach count that outside code can read but not assign.
 */
package com.zenrivio.sdk.dwm.breach.model.internal

import com.google.gson.annotations.Expose

class BreachCountData {

    @Expose
    var count: Int? = null
        private set

}
