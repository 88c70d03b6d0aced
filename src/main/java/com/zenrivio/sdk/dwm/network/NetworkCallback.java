package com.zenrivio.sdk.dwm.network;

import com.zenrivio.sdk.dwm.model.Callback;

public interface NetworkCallback extends Callback {

   /**
    * Signals failure without an error object.
    */
   void notifyFailure();

}
