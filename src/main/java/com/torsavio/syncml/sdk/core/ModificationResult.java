/*
 * Holds one item's status code and local id. isSuccess counts only 200 and 201, so the default
 * code 0 counts as failure.
 */
package com.torsavio.syncml.sdk.core;

public class ModificationResult
{
  private int code;
  private String localId;
  
  public int getCode()
  {
    return this.code;
  }
  
  public String getLocalId()
  {
    return this.localId;
  }
  
  public boolean isSuccess()
  {
    return (200 == this.code) || (201 == this.code);
  }
  
  public void setCode(int paramInt)
  {
    this.code = paramInt;
  }
  
  public void setLocalId(String paramString)
  {
    this.localId = paramString;
  }
}
