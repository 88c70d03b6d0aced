/*
 * Implements FailableBiConsumer with an accept that passes both arguments unchanged to the
 * interface's static a method.
 */
package app.consumers;

import com.github.jknack.handlebars.internal.lang3.function.FailableBiConsumer;

public final class BiConsumerAdapter implements FailableBiConsumer {
    @Override // com.github.jknack.handlebars.internal.lang3.function.FailableBiConsumer
    public final void accept(Object obj, Object obj2) {
        FailableBiConsumer.a(obj, obj2);
    }
}
