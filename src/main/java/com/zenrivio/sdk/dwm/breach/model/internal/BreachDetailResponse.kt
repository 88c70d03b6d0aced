/*
 * Wraps one BreachDetail; unlike other response fields, data carries no @Expose.
 */
package com.zenrivio.sdk.dwm.breach.model.internal

import com.zenrivio.sdk.dwm.model.Response

class BreachDetailResponse : Response() {
    var data: BreachDetail? = null
}
