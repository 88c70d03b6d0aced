/*
 * Constraints for a background task, holding only an optional network type requirement.
 */
package com.minonia.mobilecomponents.android.common.capabilities.background

class BackgroundTaskConstraints(val networkTypeConstraint: NetworkTypeConstraint? = null)
