/*
 * Marker type grouping private-folder screens that are navigable capabilities.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux.capability

import com.minonia.mobilecomponents.android.common.ux.capabilities.NavigableCapability

interface PrivateFolderViewCapability : NavigableCapability
