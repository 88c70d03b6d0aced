/*
 * Shared constants for account types and names, column positions in a group cursor, and the names
 * of add, delete and replace operations.
 */
package com.torsavio.android.sync.glue.utils;

public interface AccountConstants {

     String ACCOUNT_TYPE_GOOGLE = "com.google";
     String GOOGLE_ACCOUNT_TYPE = "google";
     String CLOUD_ACCOUNT_NAME = "Cloud";
     public static final String CLOUD_ACCOUNT_TYPE = "com.vcast.mediamanager.account";
    public static final String YAHOO_ACCOUNT_TYPE = "yahoo";
     String F1_NAB_FOR_NATIVE = "F1-NAB";
     String GOOGLE_ACCOUNT_NAME_EXTN = "@gmail.com";

     /**
      * These indexes assume a group projection ordered id, version, title, account name;
      * reordering that projection breaks every read through them.
      */
     public static final int GROUP_ACCOUNT_NAME_INDEX_IN_CURSOR = 3;
     public static final int GROUP_TITLE_INDEX_IN_CURSOR = 2;
     public static final int GROUP_VERSION_INDEX_IN_CURSOR = 1;
     public static final int GROUP_ID_INDEX_IN_CURSOR = 0;

     public static final String ADD = "add";
     public static final String DELETE = "delete";
     public static final String REPLACE = "replace";


}
