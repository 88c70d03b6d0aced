/*
 * Opens a File as a ParcelFileDescriptor through an injectable instance.
 */
package com.minonia.mockable.android.os;

import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

import javax.inject.Inject;

public class ParcelFileDescriptorFactory {

  @Inject
  public ParcelFileDescriptorFactory() {
  }

  /**
   * mode takes ParcelFileDescriptor MODE_ flags. The caller owns the returned descriptor and must
   * close it.
   */
  public ParcelFileDescriptor open(final File file, final int mode) throws FileNotFoundException {
    return ParcelFileDescriptor.open(file, mode);
  }
}
