/*
 * Filesystem failure carried as an AsfException, adding an errno (0 when none), a path, and a
 * marker that the errno text is already in the message. These travel after the base fields, and
 * reading merges the errno text into the message once. rethrowFromHolder unpacks an
 * ExceptionHolder and throws, narrowing through specialize.
 */
package com.intel.asf;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import libcore.io.Libcore;
import android.system.OsConstants;

// Filesystem error carrying an optional errno and path; specialize() maps known errno values
// to more specific subclasses.
public class FilesystemException extends AsfException {
  /**
   * Maps ENAMETOOLONG, EACCES and ENOENT to dedicated subclasses, carrying over message, errno and
   * path; any other errno, including 0, returns the same object.
   */
  public static FilesystemException specialize(FilesystemException fse) {
    int errno = fse.mErrno;
    FilesystemException replacementFse = null;
    if (errno == OsConstants.ENAMETOOLONG)
      replacementFse = new FilesystemNameTooLongException(fse.getMessage());
    else if (errno == OsConstants.EACCES)
      replacementFse = new FilesystemAccessException(fse.getMessage());
    else if (errno == OsConstants.ENOENT)
      replacementFse = new FilesystemFileNotFoundException(fse.getMessage());
    else
      return fse; // Just return the original otherwise
    replacementFse.mErrno = errno;
    replacementFse.mPath = fse.mPath;
    return replacementFse;
  }

  public FilesystemException(String msg) {
    super(msg);
  }

  public FilesystemException(Exception e) {
    // With a null source the message becomes "null exception"; otherwise it is the source's simple
    // class name, followed by ": " and its message when it has one.
    String msg = "";
    if (e != null) {
      if (e.getMessage() == null) {
        msg = e.getClass().getSimpleName();
      } else {
        msg = e.getClass().getSimpleName() + ": " + e.getMessage();
      }
    } else {
      Log.e(TAG, "null exception used to construct FilesystemException");
      msg = "null exception";
    }
    setMessage(msg);
  }

  @Override
  public final void readFromParcel(Parcel source) {
    mErrno = source.readInt();
    mErrnoExpanded = source.readInt() != 0;
    mPath = source.readString();
    // Appends the strerror text once: message "open failed" with ENOENT becomes "open failed: No
    // such file or directory", and an empty message is replaced by the text. The flag is then set,
    // so it is written as 1 and a later read skips the append.
    if (mErrno != 0 && !mErrnoExpanded) {
      String accessMessage = Libcore.os.strerror(mErrno);
      if (accessMessage != null && !accessMessage.isEmpty()) {
        String message = getMessage();
        if (message != null && !message.isEmpty()) {
          message += ": " + accessMessage;
        }
        else {
          message = accessMessage;
        }
        setMessage(message);
      }
      mErrnoExpanded = true;
    }
  }

  @Override
  public final void writeExtraToParcel(Parcel dest) {
    dest.writeInt(mErrno);
    dest.writeInt(mErrnoExpanded ? 1 : 0);
    dest.writeString(mPath);
  }

  public static void rethrowFromHolder(ExceptionHolder holder) throws FilesystemException {
    AsfException rawException = holder.getException();
    // A holder without an exception returns normally; otherwise this always throws, repacking
    // non-filesystem exceptions so they fit the declared type.
    if (rawException != null) {
      Log.e(TAG, rawException.getMessage() != null ? rawException.getMessage() : rawException.getClass().getSimpleName());
      if (rawException instanceof FilesystemException) {
        throw specialize((FilesystemException) rawException);
      } else {
        Log.e(TAG, "Non-filesystem exception encountered: " + rawException.getClass().getName());
        // Repack so we may throw
        throw new FilesystemException(rawException);
      }
    }
  }

  private int mErrno = 0;  // Errno value; 0 if none.
  private boolean mErrnoExpanded = false;
  private String mPath;

  private static final String TAG = "FilesystemException";

  public static final Parcelable.Creator<FilesystemException> CREATOR
          = new Parcelable.Creator<FilesystemException>() {
    @Override
    public final FilesystemException createFromParcel(Parcel source) {
      // AsfException.CREATOR rebuilds by class name and returns null on failure; a null result
      // becomes a FilesystemException with message "null exception".
      AsfException rawException = AsfException.CREATOR.createFromParcel(source);
      // Wrap other exceptions as necessary
      if (rawException instanceof FilesystemException) {
        return (FilesystemException)rawException;
      } else {
        return new FilesystemException(rawException);
      }
    }

    @Override
    public final FilesystemException[] newArray(int size) {
      return new FilesystemException[size];
    }
  };
}
