/*
 * Text size choices; VDSBadge always passes Small to VDSBody.
 */
package com.evsarix.android.components

enum class VDSBodySize {
  Small,
  Medium,
  Large
}
