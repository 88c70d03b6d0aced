/*
 * Declares a callback that receives one thread name.
 */
package com.instabug.library.util.threading;

public interface ThreadNameConsumer {

    public void acceptThreadName(String threadName) ;
}
