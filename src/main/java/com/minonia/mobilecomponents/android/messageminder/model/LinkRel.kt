package com.minonia.mobilecomponents.android.messageminder.model

/**
 * Paging link relations.
 */
enum class LinkRel {
   /**
    * Order of declaration fixes ordinal values: PREV 0, SELF 1, NEXT 2.
    */
   PREV,
   SELF,
   NEXT
}
