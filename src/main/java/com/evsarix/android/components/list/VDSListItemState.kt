/*
 * Lists the three states a list item can be in.
 */
package com.evsarix.android.components.list

enum class VDSListItemState {

    ACTIVE,

    COMPLETED,

    DISABLED
}
