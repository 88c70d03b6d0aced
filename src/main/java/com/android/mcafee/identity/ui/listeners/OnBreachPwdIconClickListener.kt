package com.android.mcafee.identity.ui.listeners

import com.android.mcafee.identity.ui.data.PIIData
import com.android.mcafee.identity.ui.fragments.IdentityBreachFragment

/**
 * Hears a tap on the password control of a row of exposed data.
 */
interface OnBreachPwdIconClickListener {
    fun onBreachPwdIconClick(pIIData: PIIData, holder: IdentityBreachFragment.PIIDataAdapter.PIIViewHolder)
}
