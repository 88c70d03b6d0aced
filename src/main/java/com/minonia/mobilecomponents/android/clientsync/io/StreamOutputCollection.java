/*
 * Keeps weak references to output streams so they can be tracked without being kept alive. add
 * appends a reference, and remove drops the entry for one stream, matched by identity, while
 * pruning entries whose stream was collected.
 */
package com.minonia.mobilecomponents.android.clientsync.io;

import androidx.camera.camera2.internal.a_2;

import java.io.OutputStream;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class StreamOutputCollection {

  final List<WeakReference<OutputStream>> listOutput = a_2.B();

  @Inject
  public StreamOutputCollection() {
  }

  public void add(OutputStream output) {
    listOutput.add(new WeakReference<>(output));
  }

  public void remove(OutputStream outputWeakReference) {
    synchronized (listOutput) {
      // For example, with entries [A, cleared, B] and a call to remove(B), the cleared entry at
      // index 1 is dropped and i steps back. B, now at index 1, is still checked and removed.
      // Pruning covers only the entries before the match.
      for (int i = 0; i < listOutput.size(); i++) {
        Reference<OutputStream> output = listOutput.get(i);
        OutputStream outputStream;
        if (output != null) {
          outputStream = output.get();
        } else {
          continue;
        }
        if (outputStream != null && outputWeakReference != null
            && outputStream == outputWeakReference) {
          listOutput.remove(output);
          break;
        }
        if (outputStream == null) {
          listOutput.remove(output);
          i--;
        }
      }
    }
  }
}
