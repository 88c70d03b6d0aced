/*
 * Holds one learn-more FAQ entry: its title and description as resource ids, an arrow icon, a
 * toggle flag and an optional clickable link.
 */
package com.android.mcafee.activation.subscription

import com.android.mcafee.activation.R

data class SubLearnMoreFAQ(
    var title: Int,
    var description: Int,
    var iconId: Int = R.drawable.ic_arrow_down,
    var state: Boolean = false,
    var isClickableSpan: Boolean = false,
    var clickableURL: String = ""
)
