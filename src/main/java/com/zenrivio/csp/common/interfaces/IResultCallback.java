/*
 * Generic single-method listener that receives a result of type E.
 */
package com.zenrivio.csp.common.interfaces;

public interface IResultCallback<E> {

    public void onResult(E result);
}
