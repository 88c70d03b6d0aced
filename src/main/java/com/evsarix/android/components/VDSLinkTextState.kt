/*
 * Five link states, Default through Visited, declared as plain constants with no attached data.
 */
package com.evsarix.android.components

enum class VDSLinkTextState {
    Default, Hover, Active, Disabled, Visited
}
