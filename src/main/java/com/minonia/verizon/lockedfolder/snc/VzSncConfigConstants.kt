/*
 * Holds the key used to register and fetch the Verizon configuration section.
 */
package com.minonia.verizon.lockedfolder.snc

class VzSncConfigConstants {
  companion object {
    const val VERIZON = "verizon"
  }
}
