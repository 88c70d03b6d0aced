/*
 * Lists string comparison operators, each giving its SQL-style operator text and its opposite
 * operator.
 */
package com.minonia.mobilecomponents.android.clientsync.matcher

public enum class StringComparator {
  /**
   * STARTS_WITH, ENDS_WITH and CONTAINS all emit LIKE and invert to NOT_LIKE; StringMatcher adds
   * the % wildcards that tell them apart to the value.
   */
  STARTS_WITH {
    override fun invert() = NOT_LIKE
    override fun comparatorName() = LIKE.comparatorName()
  },
  ENDS_WITH {
    override fun invert() = NOT_LIKE
    override fun comparatorName() = LIKE.comparatorName()
  },
  CONTAINS {
    override fun invert() = NOT_LIKE
    override fun comparatorName() = LIKE.comparatorName()
  },
  LIKE {
    override fun invert() = NOT_LIKE
  },
  NOT_LIKE {
    override fun invert() = LIKE
  },
  EQUALS {
    override fun invert() = NOT_EQUALS
    override fun comparatorName() = "="
  },
  NOT_EQUALS {
    override fun invert() = EQUALS
    override fun comparatorName() = "!="
  },
  IN {
    override fun invert() = NOT_IN
  },
  NOT_IN {
    override fun invert() = IN
  },
  IS_NULL {
    override fun invert() = IS_NOT_NULL
  },
  IS_NOT_NULL {
    override fun invert() = IS_NULL
  };

  /**
   * The default text swaps underscores for spaces, so IS_NOT_NULL gives "IS NOT NULL" and NOT_IN
   * gives "NOT IN".
   */
  internal open fun comparatorName(): String = name.replace("_", " ")
  internal abstract fun invert(): StringComparator
}
