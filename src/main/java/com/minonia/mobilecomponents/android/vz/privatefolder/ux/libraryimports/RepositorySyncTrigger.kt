/*
 * Declares a sync action and the home view model it acts on, so homeViewModel must be assigned
 * before execute is called.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.libraryimports

import com.minonia.mobilecomponents.android.vz.privatefolder.ux.home.viewmodel.VzPrivateFolderViewModel

public interface RepositorySyncTrigger {

    public var homeViewModel: VzPrivateFolderViewModel

    public fun execute()
}
