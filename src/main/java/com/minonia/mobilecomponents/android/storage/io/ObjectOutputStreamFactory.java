/*
 * Abstraction for creating registered ObjectOutputStream instances; construction failures
 * propagate as IOException.
 */
package com.minonia.mobilecomponents.android.storage.io;

import java.io.IOException;
import java.io.OutputStream;

public interface ObjectOutputStreamFactory {
	ObjectOutputStream create(OutputStream out) throws IOException;
}
