/*
 * An IOException that carries any Throwable, returned by getCause, with no message of its own.
 */
package com.torsavio.syncml.sdk;

import java.io.IOException;

public class WrapperIOException
  extends IOException
{
  private final Throwable cause;
  
  public WrapperIOException(Throwable paramCause)
  {
    this.cause = paramCause;
  }
  
  public Throwable getCause()
  {
    return this.cause;
  }
}
