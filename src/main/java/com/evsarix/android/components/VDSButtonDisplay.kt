/*
 * Lists three display modes a caller can pass to VDSButton.
 */
package com.evsarix.android.components

enum class VDSButtonDisplay {
    Flex,
    InlineBlock,
    Block
}
