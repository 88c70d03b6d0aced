package com.zenrivio.csp.internal.constants;

/**
 * A method's outcome as a success flag together with the value it produced.
 *
 * @param <T> the type of the produced value
 */
public class BooleanMethodReturnType<T> {
    private boolean result;
    private T value;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
