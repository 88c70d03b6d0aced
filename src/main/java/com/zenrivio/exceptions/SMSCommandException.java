/*
 * An exception carries an integer exception type and an optional feature code. The one-argument
 * constructor leaves the feature at 0, which no Feature constant uses.
 */
package com.zenrivio.exceptions;

public class SMSCommandException extends Exception {

  private static final long serialVersionUID = -3670791675497835541L;

  private int m_ExceptionType, m_feature;

  public SMSCommandException(int exceptionType) {
    m_ExceptionType = exceptionType;
  }

  public SMSCommandException(int exceptionType, int feature) {
    m_ExceptionType = exceptionType;
    m_feature = feature;
  }

  public int getExceptionType() {
    return m_ExceptionType;
  }

  public int getFeature() {
    return m_feature;
  }

  /**
   * Feature codes run from 1 to 4, and callers compare getFeature's plain int against getFlag.
   */
  public static enum Feature {
    FEATURE_LOCK(0x01),
    FEATURE_WIPE(0x02),
    FEATURE_LOCATE(0x03),
    FEATURE_MUGSHOT(0x04);

    private int   flag;


    Feature(int flag) {
      this.flag = flag;
    }

    /**
     * @return the flag
     */
    public int getFlag() {
      return flag;
    }
  }
}
