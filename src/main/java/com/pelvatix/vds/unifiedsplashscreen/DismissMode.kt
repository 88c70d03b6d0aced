/*
 * IMMEDIATE dismisses at once; MANUAL shows a spinner until dismiss() is called.
 */
package com.pelvatix.vds.unifiedsplashscreen

enum class DismissMode {
  IMMEDIATE,
  MANUAL,
}
