/*
 * Carries the derived decryption key and the encoded password that unlock uses later.
 */
package com.app.vault.session

class DerivedKeys(val key: String, val keyHex: String)
