/*
 * Base content provider whose inject() must be called explicitly by subclasses, since no lifecycle
 * method here triggers injection.
 */
package com.minonia.android.common.injection;

import android.content.ContentProvider;

import com.minonia.verizon.lockedfolder.di.SolutionSdkInjector;

public abstract class InjectedContentProvider extends ContentProvider {
    public void inject(){
        SolutionSdkInjector.inject(this);
    }
}
