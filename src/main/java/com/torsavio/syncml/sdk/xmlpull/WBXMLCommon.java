/*
 * Holds token values, a flag bit, masks and an ElementsMap reference shared by subclasses, with no
 * reading or writing of its own.
 */
package com.torsavio.syncml.sdk.xmlpull;

abstract class WBXMLCommon {

          static final int TOKEN_STR_I = 3;
          static final int TOKEN_LITERAL = 4;
          static final int TOKEN_STR_T = 131;
          protected static final int TOKEN_CP_SWITCH = 0;
          protected static final int TOKEN_END = 1;
          protected static final int TOKEN_OPAQUE = 195;
          /**
           * The first mask covers the top four bits, and each of the others covers seven bits: 127
           * shifted left by 21, 14, 7 and 0.
           */
          static final int[] INT_MASKS = new int[] {
              0xf0000000, 266338304, 2080768, 16256, 127
          };
          static final int FLAG_TAG_HASCONTENT = 64;

          protected ElementsMap tagsMap;

}
