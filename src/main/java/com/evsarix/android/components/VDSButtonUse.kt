/*
 * Names the two button uses a caller can choose: Primary or Secondary.
 */
package com.evsarix.android.components

enum class VDSButtonUse {
    Primary,
    Secondary
}
