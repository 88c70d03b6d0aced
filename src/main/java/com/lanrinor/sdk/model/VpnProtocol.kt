/*
 * Names the two tunnel protocols and gives each a display label.
 */
package com.lanrinor.sdk.model

import java.util.Locale

enum class VpnProtocol {
  WIREGUARD,
  OPENVPN;

  /**
   * WIREGUARD becomes "Wireguard": the name is lowercased, then only its first letter is
   * titlecased with the default locale.
   */
  fun humanReadable(): String {
    return name.lowercase().replaceFirstChar {
      if (it.isLowerCase()) it.titlecase(
        Locale.getDefault()
      ) else it.toString()
    }
  }
}
