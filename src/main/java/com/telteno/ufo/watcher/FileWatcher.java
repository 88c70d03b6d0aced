/*
 * Observes one directory for files closed after writing. It forwards a file to the listener only
 * if the file is non-empty, not hidden, not an unfinished browser download, and recognised by
 * FileChecks by type or by content. Equality depends only on the path, so a set holds at most one
 * watcher per directory.
 */
package com.telteno.ufo.watcher;

import android.os.FileObserver;

import androidx.annotation.Nullable;

import com.telteno.ufo.util.FileChecks;

import java.io.File;
import java.util.Objects;

public final class FileWatcher
  extends FileObserver
{
  private FileListener listener;
  private String path;
  
  public FileWatcher(String path, FileListener listener)
  {
    // 8 is FileObserver.CLOSE_WRITE
    super(path, 8);
    this.path = path;
    this.listener = listener;
  }
  
  @Override
  public final boolean equals(Object other)
  {
    if (this == other) {
      return true;
    }
    if ((other == null) || (getClass() != other.getClass())) {
      return false;
    }
    return this.path.equals(((FileWatcher)other).path);
  }
  
  @Override
  public final int hashCode()
  {
    return Objects.hash(new Object[] { this.path });
  }
  
  @Override
  public final void onEvent(int event, @Nullable String name)
  {
    // name is null for events on the directory itself. File.length returns 0 for a file that no
    // longer exists, so such events are dropped by the check below.
    File file = new File(this.path + "/" + name);
    if ((this.listener != null) && (name != null) && (file.length() > 0L))
    {
      // The content check runs only when the type check fails.
      boolean matches = FileChecks.hasScannableType(file) || FileChecks.hasScannableContent(file);
      // skip hidden files and unfinished browser downloads
      if ((!file.getName().startsWith(".")) && (!file.getName().endsWith("crdownload")) && matches) {
        this.listener.onFileCreated(this.path, name);
      }
    }
  }
  
  @Override
  public final String toString()
  {
    return "FilesObserverImplementation[path='" + this.path + "']";
  }
}
