package com.minonia.mobilecomponents.android.assetscanner.util;

import android.text.TextUtils;

/**
 * Converts a leading three-letter English month name to its two-digit number.
 */
public final class MediaStoreDateUtil {

  /**
   * This method is for get number of desired month by Name of the month
   *
   * @param month month name
   * @return number of month
   */
  public static String getNumberMonth(String month) {

    if (TextUtils.isEmpty(month)) {
      return "";
    }
    // Input must contain a comma; without one, separated[1] throws ArrayIndexOutOfBoundsException.
    String[] separated = month.split(",");
    String item;
    month = separated[0];
    item = separated[1].trim();

    switch (month) {
      case ("Jan"):
        // For example, "Mar, 2020" becomes "03, 2020".
        return "01, " + item;
      case ("Feb"):
        return "02, " + item;
      case ("Mar"):
        return "03, " + item;
      case ("Apr"):
        return "04, " + item;
      case ("May"):
        return "05, " + item;
      case ("Jun"):
        return "06, " + item;
      case ("Jul"):
        return "07, " + item;
      case ("Aug"):
        return "08, " + item;
      case ("Sep"):
        return "09, " + item;
      case ("Oct"):
        return "10, " + item;
      case ("Nov"):
        return "11, " + item;
      case ("Dec"):
        return "12, " + item;
      // Unknown or differently cased month names yield an empty string.
      default:
        break;
    }
    return "";
  }
}
