/*
 * AtpCondition implementation whose method does nothing and throws nothing.
 */
package com.minonia.android.authentication.atp

import javax.inject.Inject

class NopAtpCondition @Inject constructor() : AtpCondition {
    override fun addGlobalSncConditionToAuthenticate() {
        // no operation
    }
}
