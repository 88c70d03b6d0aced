/*
 * Badge color variants; badgeStyle maps each one to a VDSBadgeStyleSet.
 */
package com.evsarix.android.components

enum class VDSBadgeVariant {
  Default,
  Orange,
  Red,
  Green,
  Blue,
  Warning
}
