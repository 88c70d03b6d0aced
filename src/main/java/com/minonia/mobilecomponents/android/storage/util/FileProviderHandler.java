/*
 * Turns files and path strings into content URIs and read-granting intents, using FileProvider
 * with an authority built from the package name plus a string resource. Each getContentResult
 * overload ends in the Uri version, which wraps the Uri in an intent from the factory. The path
 * version falls back to the given download Uri when storage is scoped and the file is missing. The
 * string helpers either parse a string as a Uri or pass it through FileProvider, depending on
 * whether it starts with the file prefix.
 */
package com.minonia.mobilecomponents.android.storage.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.storage.R;
import com.minonia.mockable.android.content.IntentFactory;
import com.minonia.mockable.android.net.UriUtils;
import com.minonia.mockable.android.os.Build;
import com.minonia.mockable.java.io.FileFactory;

import java.io.File;

import javax.inject.Inject;

public class FileProviderHandler {

  private static final String LOG_TAG = FileProviderHandler.class.getSimpleName();

  public static String URI_FILE_PREFIX = "file://";

  protected UriUtils uriUtils;
  private final Context context;
  protected Build build;
  private final IntentFactory intentFactory;
  private final FileFactory fileFactory;
  private final Log log;

  @Inject
  public FileProviderHandler(
      Build build,
      UriUtils uriUtils,
      Context context,
      IntentFactory intentFactory,
      FileFactory fileFactory,
      Log log) {
    this.uriUtils = uriUtils;
    this.context = context;
    this.build = build;
    this.intentFactory = intentFactory;
    this.fileFactory = fileFactory;
    this.log = log;
  }

  public Intent getContentResult(String downloadPath, Uri downloadUri) {
    File file = fileFactory.create(downloadPath);
    // Only when storage is scoped and the path is missing is the download Uri used as is. In every
    // other case, including a missing file on unscoped storage, the path goes through
    // FileProvider.
    if (MediaStoreHelper.Companion.isExternalStorageScoped() && !file.exists()) {
      return getContentResult(downloadUri);
    } else {
      return getContentResult(file);
    }
  }

  public Uri getUriFromBuildVersion(String str) {
    return getUriFromBuildVersion(new File(str));
  }

  @Nullable
  public Uri getUriFromBuildVersion(File file) {
    Uri uri = null;
    try {
      // FileProvider throws when the path is outside its configured roots. That is logged here and
      // yields null, which callers such as getContentResult(File) then put into the intent data.
      uri = getFileProviderUri(file);
    } catch (Exception ex) {
      log.e(LOG_TAG, "getUriFromBuildVersion", ex);
    }
    return uri;
  }

  public Intent getContentResult(File file) {
    return getContentResult(getUriFromBuildVersion(file));
  }

  public Intent getContentResult(Uri uri) {
    Intent intent = intentFactory.create();
    intent.setData(uri);
    // setFlags replaces any flags already on the intent, leaving only the read grant for the
    // receiving app.
    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    return intent;
  }

  public Uri convertUriFileScheme(String localPath) {
    // A string with the file prefix is parsed unchanged, and any other string is treated as a
    // filesystem path and converted to a content Uri.
    return StringExtKt.isStartsWithFilePrefix(localPath)
        ? Uri.parse(localPath)
        : getUriFromBuildVersion(localPath);
  }

  @Nullable
  public String getFilePathIfExistsInExternalStorage(String fileName, File parentDir) {
    File file = fileFactory.create(parentDir, fileName);
    // Returns the path only when the file exists under parentDir, and null otherwise.
    return file.exists() ? file.getPath() : null;
  }

  public Uri getFileProviderUri(File file) {
    return FileProvider.getUriForFile(
        context,
        context.getPackageName() + context.getString(R.string.provider_prefix),
        file);
  }

  public Uri getUriBasedOnFileUriStarts(String uriStr) {
    // This is the opposite choice from convertUriFileScheme: prefixed strings go through
    // FileProvider, and all others are parsed directly.
    return StringExtKt.isStartsWithFilePrefix(uriStr)
        ? getUriFromBuildVersion(uriStr)
        : Uri.parse(uriStr);
  }
}
