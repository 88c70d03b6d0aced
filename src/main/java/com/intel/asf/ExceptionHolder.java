/*
 * Wraps one AsfException, possibly null, for a Parcel. writeParcelable stores the exception's
 * class name before its data, so readFromParcel rebuilds the concrete subclass through the CREATOR
 * found for that class, and a null exception reads back as null.
 */
package com.intel.asf;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds an {@link AsfException} so that it can be passed through a {@link Parcel}.
 */
public class ExceptionHolder implements Parcelable {

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(this.exception, 0);
  }

  public final void readFromParcel(Parcel in) {
    this.exception = (AsfException) in.readParcelable(null);
  }

  public final AsfException getException() {
    return exception;
  }

  public static final Parcelable.Creator<ExceptionHolder> CREATOR = new Parcelable.Creator<ExceptionHolder>() {
    @Override
    public final ExceptionHolder createFromParcel(Parcel source) {
      // The holder has no exception until readFromParcel fills the field.
      ExceptionHolder holder = new ExceptionHolder();
      holder.readFromParcel(source);
      return holder;
    }

    @Override
    public final ExceptionHolder[] newArray(int size) {
      return new ExceptionHolder[size];
    }
  };

  private AsfException exception;
}
