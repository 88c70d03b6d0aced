/*
 * Declares submitting a file operation for a Future result, plus a Defaults helper whose
 * registerDefaults forwards the provider to DefaultsRegistrant's default implementation.
 */
package com.instabug.library.sessionreplay;

import com.instabug.library.DefaultsRegistrant;
import com.instabug.library.internal.filestore.FileOperation;

import java.util.concurrent.Future;

public interface FileOperationFutureProvider extends DefaultsRegistrant {

    Future submitFileOperation(FileOperation fileOperation);

    abstract class Defaults {

        public static void registerDefaults(FileOperationFutureProvider provider) {
            DefaultsRegistrant.DefaultImpls.registerDefaults(provider);
        }

    }
}
