/*
 * Implements HostnameVerifier by handing the hostname and the SSL session to one of two
 * DarwinTilesInfoFunctions checks, chosen by kind.
 */
package com.pelvatix.neon.commands.clientparams.neon;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

/** Delegates hostname verification to the check selected by kind. */
public final class HostnameVerifierDispatcher implements HostnameVerifier {
  public final int kind;

  public HostnameVerifierDispatcher(int kind) {
    this.kind = kind;
  }

  @Override
  public final boolean verify(String p1, SSLSession p2) {
    // Kind 0 uses c and any other kind uses b. The boolean it returns is the verification result.
    switch(this.kind) {
      case 0: return DarwinTilesInfoFunctions.c(p1, p2);
      default: return DarwinTilesInfoFunctions.b(p1, p2);
    }
  }
}
