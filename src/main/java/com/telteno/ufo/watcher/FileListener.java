/*
 * Receives the directory and file name of each accepted file.
 */
package com.telteno.ufo.watcher;

public interface FileListener
{
  void onFileCreated(String directory, String name);
}
