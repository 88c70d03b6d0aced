/*
 * Declares a Dagger module with no bindings of its own that only includes
 * PrivateFolderHeadlessCommonModule.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux.di

import com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessCommonModule
import dagger.Module

@Module(
    includes = [
        PrivateFolderHeadlessCommonModule::class
    ],
)
public class PrivateFolderUxProviderCommonModule
