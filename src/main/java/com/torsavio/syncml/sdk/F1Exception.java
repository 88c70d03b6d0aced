/*
 * Base checked exception for the SDK that carries an optional cause and an integer detail code,
 * which is 0 unless the four-argument constructor sets it. Subclasses supply getName, which
 * toString uses as the prefix and also uses for a cause that is itself an F1Exception.
 */
package com.torsavio.syncml.sdk;

public abstract class F1Exception
  extends Exception
{
  public static final int NO_NETWORK_COVERAGE = 1;
  private final Throwable cause;
  private final int exceptionDetail;
  
  public F1Exception()
  {
    this.cause = null;
    this.exceptionDetail = 0;
  }
  
  public F1Exception(String message)
  {
    super(message);
    this.cause = null;
    this.exceptionDetail = 0;
  }
  
  public F1Exception(String message, Throwable paramCause)
  {
    super(message);
    this.cause = paramCause;
    this.exceptionDetail = 0;
  }
  
  public F1Exception(String message, Throwable paramCause, int detail)
  {
    super(message);
    this.cause = paramCause;
    this.exceptionDetail = detail;
  }
  
  public Throwable getCause()
  {
    return this.cause;
  }
  
  public int getExceptionDetail()
  {
    return exceptionDetail;
  }
  
  public abstract String getName();
  
  /**
   * Builds text such as "Name:msg(IOException:broken) ExceptionDetail: 1". With no cause only
   * "Name:msg" is produced, so the detail code appears only when a cause exists.
   */
  public String toString()
  {
    StringBuilder localStringBuilder = new StringBuilder(getName());
    localStringBuilder.append(':').append(getMessage());
    if (this.cause != null)
    {
      localStringBuilder.append('(');
      // Any other cause is shown by its simple class name, the text after the last dot, so
      // java.io.IOException prints as IOException.
      if ((this.cause instanceof F1Exception))
      {
        localStringBuilder.append(((F1Exception)this.cause).getName());
      }
      else
      {
        // simple class name of the cause
        localStringBuilder.append(this.cause.getClass().getName().substring(this.cause.getClass().getName().lastIndexOf('.') + 1));
      }

      localStringBuilder.append(':').append(this.cause.getMessage());
      localStringBuilder.append(')');
      localStringBuilder.append(" ExceptionDetail: ");
      localStringBuilder.append(this.exceptionDetail);
    }
    return localStringBuilder.toString();
  }
}
