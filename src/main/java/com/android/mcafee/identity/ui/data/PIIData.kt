package com.android.mcafee.identity.ui.data

/**
 * One row of exposed personal data on the breach detail screen: the text shown, an optional hint,
 * its icon, and for a password its format ("plainText" or "hashed") and type. When [site] is set,
 * the row's icon is the site's icon instead of [resId].
 */
class PIIData(
    text: String,
    val hint: String = "",
    iconResourceId: Int,
    val format: String = "",
    val type: String = "",
    val site: String = ""
) {
    val data: String = text
    val resId: Int = iconResourceId
}
