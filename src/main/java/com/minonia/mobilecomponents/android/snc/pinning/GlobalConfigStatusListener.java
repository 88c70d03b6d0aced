/*
 * Callback pair that reports either success or an SncException.
 */
package com.minonia.mobilecomponents.android.snc.pinning;

import com.minonia.mobilecomponents.android.snc.exception.SncException;

public interface GlobalConfigStatusListener {

  void onSucess();
  void onError(SncException sncException);

}
