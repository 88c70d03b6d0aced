/*
 * Declares one read-only email string that implementing classes must supply.
 */
package com.minonia.verizon.lockedfolder.snc

interface LockedFolderConfig {
    val email: String
}
