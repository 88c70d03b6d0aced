/*
 * Badge sizes; VDSBadge maps each one to a padding around the text.
 */
package com.evsarix.android.components

enum class VDSBadgeSize {
  Small,
  Medium,
  Large
}
