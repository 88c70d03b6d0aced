/*
 * Base receiver that injects its dependencies into itself each time a broadcast arrives, reporting
 * rather than propagating injection failures.
 */
package com.minonia.android.common.injection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.minonia.verizon.lockedfolder.di.SolutionSdkInjector;

public abstract class InjectedBroadcastReceiver extends BroadcastReceiver {

    public boolean injectApp(Context context){
        try{
            SolutionSdkInjector.inject(this, context);
            return true;
        }
        catch (Exception exception){
            return false;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        injectApp(context);
    }
}
