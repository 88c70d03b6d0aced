/*
 * Callback that exposes a file and is notified when finished.
 */
package com.telteno.ufo.scanner;

import java.io.File;

public interface FileScanListener {

  void onFinished();

  /**
   * Supplies the file this listener belongs to.
   */
  File getFile();

}
