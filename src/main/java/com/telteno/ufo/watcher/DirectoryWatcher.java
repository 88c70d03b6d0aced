/*
 * Watches a configured set of directories and hands each newly written file to the service for a
 * single-file scan. start reads the watch paths from ScanDataStore, creates one FileWatcher per
 * path and registers a ContentObserver on the provider's directory-watch URI. When that data
 * changes, the observer calls refresh, which stops and restarts so that the new path list takes
 * effect. recentFiles lives across restarts, so a path already dispatched is not sent again.
 */
package com.telteno.ufo.watcher;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;

import com.telteno.ufo.FsAccessibilityService;
import com.telteno.ufo.contentprovider.ScanContentProvider;
import com.telteno.ufo.contentprovider.ScanDataStore;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public class DirectoryWatcher
{
  private final FsAccessibilityService service;
  private boolean watching = false;
  /**
   * If the context has been collected, start registers no observer and builds no watchers, yet it
   * still sets watching to true.
   */
  private WeakReference<Context> contextRef;
  /**
   * Maps each absolute path to the time it was first handed to the service. This class only adds
   * entries and never reads the stored time.
   */
  private HashMap<String, Long> recentFiles = new HashMap();
  /**
   * A HashSet relies on FileWatcher's path-based equals and hashCode, so a path listed twice
   * yields one watcher.
   */
  private HashSet<FileWatcher> watchers = new HashSet();
  private final FileListener listener = new FileListener()
  {
    @Override
    public final void onFileCreated(String directory, String name)
    {
      String absolutePath = new File(directory, name).getAbsolutePath();
      // each path is handed to the service only once
      if (DirectoryWatcher.getRecentFiles(DirectoryWatcher.this).containsKey(absolutePath)) {
        return;
      }
      DirectoryWatcher.getRecentFiles(DirectoryWatcher.this).put(absolutePath, Long.valueOf(System.currentTimeMillis()));
      DirectoryWatcher.getService(DirectoryWatcher.this).startSingleFileScan(absolutePath);
    }
  };
  /**
   * The observer is bound to the main looper, so onChange, and through it refresh, runs on the
   * main thread.
   */
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final ContentObserver observer = new ContentObserver(this.handler)
  {
    @Override
    public final void onChange(boolean selfChange)
    {
      super.onChange(selfChange);
      // Change notifications that arrive after stop has cleared the flag are ignored.
      if (DirectoryWatcher.isWatching(DirectoryWatcher.this)) {
        DirectoryWatcher.this.refresh();
      }
    }
  };
  
  public DirectoryWatcher(FsAccessibilityService service, Context context)
  {
    this.service = service;
    this.contextRef = new WeakReference(context.getApplicationContext());
  }
  
  public static FsAccessibilityService getService(DirectoryWatcher watcher)
  {
    return watcher.service;
  }
  
  public static boolean isWatching(DirectoryWatcher watcher)
  {
    return watcher.watching;
  }
  
  public static HashMap getRecentFiles(DirectoryWatcher watcher)
  {
    return watcher.recentFiles;
  }
  
  public final void refresh()
  {
    // stop clears the watcher set and unregisters the observer first, so start neither keeps stale
    // paths nor registers the observer twice.
    stop();
    start();
  }
  
  public final void start()
  {
    Context context = (Context)this.contextRef.get();
    if (context != null)
    {
      for (String directory : ScanDataStore.getInstance(context).getDirectoryWatchPaths()) {
        this.watchers.add(new FileWatcher(directory, this.listener));
      }
      context.getContentResolver().registerContentObserver(ScanContentProvider.getDirectoryWatchUri(context), true, this.observer);
    }
    Iterator<FileWatcher> iterator = this.watchers.iterator();
    while (iterator.hasNext()) {
      iterator.next().startWatching();
    }
    this.watching = true;
  }
  
  public final void stop()
  {
    Iterator<FileWatcher> iterator = this.watchers.iterator();
    while (iterator.hasNext()) {
      iterator.next().stopWatching();
    }
    this.watchers.clear();
    Context context = (Context)this.contextRef.get();
    if (context != null) {
      context.getContentResolver().unregisterContentObserver(this.observer);
    }
    this.watching = false;
  }
}
