/*
 * Abstraction for creating registered ObjectInputStream instances over a source stream.
 */
package com.minonia.mobilecomponents.android.storage.io;

import java.io.InputStream;

public interface ObjectInputStreamFactory {
    ObjectInputStream create(InputStream in);
}
