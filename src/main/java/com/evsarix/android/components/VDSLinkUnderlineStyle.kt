/*
 * Two underline choices, Normal and Thick, carrying no widths or other data.
 */
package com.evsarix.android.components

enum class VDSLinkUnderlineStyle {
    Normal, Thick
}
