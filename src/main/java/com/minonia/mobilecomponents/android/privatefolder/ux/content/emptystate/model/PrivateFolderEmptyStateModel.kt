/*
 * Declares an open, injectable model class that holds no state and defines no behavior.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux.content.emptystate.model

import javax.inject.Inject

open class PrivateFolderEmptyStateModel @Inject constructor()
