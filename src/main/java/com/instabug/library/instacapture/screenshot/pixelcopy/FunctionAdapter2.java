/*
 * Wraps a Kotlin Function1 as a reactive mapping function: apply hands the function and its input
 * to SurfaceViewCapture, using invokeSingleMapperPublic when type is 0 and invokeForBitmap for
 * every other type.
 */
package com.instabug.library.instacapture.screenshot.pixelcopy;

import io.reactivexport.functions.n;

import kotlin.jvm.functions.Function1;

public final class FunctionAdapter2 implements n {
    public final int type ;
    public final Function1 function;

    public FunctionAdapter2(Function1 function, int type) {
        this.type = type;
        this.function = function;
    }

    @Override
    public final Object apply(Object p0) {
        switch (type) {
            case 0:
                return SurfaceViewCapture.invokeSingleMapperPublic(function, p0);
            default:
                return SurfaceViewCapture.invokeForBitmap(function, p0);
        }

    }
}
