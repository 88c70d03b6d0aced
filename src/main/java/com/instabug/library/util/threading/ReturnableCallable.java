/*
 * A Callable that adapts a ReturnableRunnable so an executor can get its value back, through one
 * of two static helpers chosen by a type code.
 */
package com.instabug.library.util.threading;

import com.instabug.library.apichecker.ReturnableRunnable;

import java.util.concurrent.Callable;

public final class ReturnableCallable implements Callable {
    public final int type;
    public final ReturnableRunnable runnable;

    public ReturnableCallable(ReturnableRunnable runnable, int type) {
        this.type = type;
        this.runnable = runnable;
    }

    @Override
    public final Object call() {
        Object result;
        // Type 0 uses ReturnableSingleThreadExecutor.executeReturnable. Any other value uses
        // ExecutorUtils.runSafely. Either result is returned unchanged.
        switch (this.type) {
            case 0:
                result = ReturnableSingleThreadExecutor.executeReturnable(this.runnable);
                break;
            default:
                result = ExecutorUtils.runSafely(this.runnable);
        }

        return result;
    }

}
