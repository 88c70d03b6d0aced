/*
 * An RxJava Consumer that casts each received item to Throwable and passes it to b_2.c.
 */
package app.errors;

import com.zenrivio.sdk.h.b_2;

import io.reactivex.rxjava3.functions.Consumer;

public final class ErrorConsumer implements Consumer {
    @Override
    public final void accept(Object obj) {
        b_2.c((Throwable) obj);
    }
}
