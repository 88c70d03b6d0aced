/*
 * Lists the provider codes that an import source can be tagged with.
 */
package com.pelvatix.uafids.vault.impexport

enum class UAFProviderCode {
    SAFERPASS, STICKYPASSWORD, LASTPASS, ONEPASSWORD, DASHLANE, CHROME, FIREFOX, EDGE, BITWARDEN, KEEPASS, TELTENO, KASPERSKY, ROBOFORM, SAFEINCLOUD, ENPASS, APPLEKEYCHAIN
}
