/*
 * Defines the attribute key strings, such as "Timeline-Date" or "Geo-Latitude", under which media
 * and file metadata are named during client sync. Code that reads or writes an attribute must use
 * the exact string, since the constants are compared as plain text.
 */
package com.minonia.mobilecomponents.android.clientsync.constants;

public interface SystemAttributeKeys {

  String SYSTEM_ATTRIBUTE_KEY_ARTIST="Artist";
  String SYSTEM_ATTRIBUTE_KEY_ALBUM ="Album";
  String SYSTEM_ATTRIBUTE_KEY_TRACK ="Track";
  String SYSTEM_ATTRIBUTE_KEY_GENRE ="Genre";
  String SYSTEM_ATTRIBUTE_KEY_DURATION ="Duration";

  /**
   * The keys from here on cover timeline, location, dimensions and other image or file attributes,
   * while those above cover audio metadata.
   */
  String SYSTEM_ATTRIBUTE_KEY_TIMELINE_DATE ="Timeline-Date";
  String SYSTEM_ATTRIBUTE_KEY_GEO_LOCATION ="Real-Network-Geo-Location";
  String SYSTEM_ATTRIBUTE_KEY_LOCATION_LOCALITY ="Location-Locality";
  String SYSTEM_ATTRIBUTE_KEY_LOCATION_COUNTRY ="Location-Country";
  String SYSTEM_ATTRIBUTE_KEY_LOCATION_REGION ="Location-Region";
  String SYSTEM_ATTRIBUTE_KEY_WIDTH ="Width";
  String SYSTEM_ATTRIBUTE_KEY_HEIGHT ="Height";
  String SYSTEM_ATTRIBUTE_KEY_TITLE ="Title";
  String SYSTEM_ATTRIBUTE_KEY_CLIENT_GENERATED="Client-Generated";
  String SYSTEM_ATTRIBUTE_KEY_SCAN_PATH_SOURCE="Scan-Path-Source";
  String SYSTEM_ATTRIBUTE_KEY_ORIENTATION = "Orientation";
  String SYSTEM_ATTRIBUTE_KEY_MIME_TYPE = "Mime-Type";
  String SYSTEM_ATTRIBUTE_KEY_LATITUDE = "Geo-Latitude";
  String SYSTEM_ATTRIBUTE_KEY_LONGITUDE = "Geo-Longitude";
  String SYSTEM_ATTRIBUTE_KEY_IMAGE_QUALITY = "Real-Network-Image-Quality";
  String SYSTEM_ATTRIBUTE_KEY_SCREENSHOT = "Screenshot";
  String SYSTEM_ATTRIBUTE_KEY_FAVORITE = "Favorite";
  String SYSTEM_ATTRIBUTE_KEY_META_TYPE = "Meta-Type";
  /**
   * Named as a client attribute rather than a system attribute, though its value follows the same
   * hyphenated style.
   */
  String CLIENT_ATTRIBUTE_KEY_SAID = "Real-Network-SAID";
  String SYSTEM_ATTRIBUTE_PRINT_FOLDER = "Print-Folder-Date";
}
