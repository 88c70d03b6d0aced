package com.intel.asf;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

// An ASF-defined exception that extends Exception and implements Parcelable.
//
// Only the exception message is serialized.  AsfException children should
// provide additional constructors to be able to instantiate similar
// AsfException children (see FilesystemException, for example).

public class AsfException extends Exception implements Parcelable {
  /**
   * Only field serialized by the base class; subclasses add their own through writeExtraToParcel.
   */
  private String mMessage;

  public AsfException() {}

  public AsfException(String message) {
    mMessage = message;
  }

  // Children should override this to specialize Parcelable reconstruction (i.e. read additional members).
  public void readFromParcel(Parcel source) {
    // Do nothing
  }

  // Children should override this to specialize Parcelable serialization (i.e. write additional members).
  public void writeExtraToParcel(Parcel dest) {
    // Do nothing
  }

  public final void setMessage(String message) {
    mMessage = message;
  }

  @Override
  public String getMessage() {
    return mMessage;
  }

  @Override
  public String toString() {
    // Null message prints just the simple class name, otherwise "Name: message".
    return (mMessage == null) ?
      getClass().getSimpleName() :
      (getClass().getSimpleName() + ": " + mMessage);
  }

  // Parcelable methods

  @Override
  public int describeContents() {
    return 0;
  }


  /**
   * Final so the layout stays class name, message, then extras; readException reads in that same
   * order.
   */
  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    // Note that, unlike constructing, the class of the object being parceled is
    // serialized first, followed by any members inherited from base classes,
    // and finally the object itself, in that order.
    dest.writeString(getClass().getName());
    // Uses getMessage(), so a subclass override of it decides what is written.
    dest.writeString(getMessage());
    writeExtraToParcel(dest);
  }

  public static final Parcelable.Creator<AsfException> CREATOR = new Parcelable.Creator<AsfException>() {
    private AsfException readException(Parcel source) {
      // First string is the concrete class name used to rebuild the right subclass.
      String exCls = source.readString();
      if (exCls == null) {
        Log.e(TAG, "null className in exception parcel");
        return null;
      }

      // Message is read before the class is resolved so the parcel position stays aligned.
      String exMsg = source.readString();

      Class cls = null;
      try {
        cls = Class.forName(exCls);
      } catch (ClassNotFoundException e) {
        Log.e(TAG, "AsfException subclass \"" + exCls + "\" does not exist");
        return null;
      }
      // Rejects any named class that is not an AsfException, so arbitrary types are never
      // instantiated.
      if (!AsfException.class.isAssignableFrom(cls)) {
        Log.e(TAG, "Class \"" + exCls + "\" is not an AsfException subclass.");
        return null;
      }

      Constructor cons = null;
      try {
        // Every subclass must have a public String constructor, or reconstruction returns null.
        cons = cls.getConstructor(new Class[] { String.class });
      } catch (NoSuchMethodException e) {
        Log.e(TAG, "AsfException subclass \"" + exCls + "\" does not provide a String constructor.");
        return null;
      }

      AsfException ex = null;
      try {
        // Cast keeps a null message passed as one argument instead of an empty varargs array.
        ex = (AsfException)cons.newInstance((Object)exMsg);
      } catch (InstantiationException e) {
        Log.e(TAG, "AsfException subclass \"" + exCls + "\" cannot be instantiated.", e);
        return null;
      } catch (IllegalAccessException e) {
        Log.e(TAG, "AsfException subclass \"" + exCls + "\" instantiation is disallowed.", e);
        return null;
      } catch (InvocationTargetException e) {
        Log.e(TAG, "AsfException subclass \"" + exCls + "\" constructor failed with exception.", e);
        return null;
      }

      // Now we may specialize the instance.
      ex.readFromParcel(source);
      // Reached only after readFromParcel consumed the subclass extras.
      return ex;
    }

    @Override
    public final AsfException createFromParcel(Parcel source) {
      // Returns null on any reconstruction error, after logging it.
      return readException(source);
    }

    @Override
    public final AsfException[] newArray(int size) {
      return new AsfException[size];
    }
  };

  private static final String TAG = "AsfException";
}
