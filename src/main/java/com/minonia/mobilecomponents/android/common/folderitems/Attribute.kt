/*
 * A serializable name and value pair; both fields start null.
 */
package com.minonia.mobilecomponents.android.common.folderitems

import java.io.Serializable

class Attribute : Serializable {
    var name: String? = null
    var value: Any? = null
}
