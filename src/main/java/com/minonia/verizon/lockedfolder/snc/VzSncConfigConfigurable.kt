/*
 * Exposes the Verizon configuration section, which implementers may return as null.
 */
package com.minonia.verizon.lockedfolder.snc

import com.minonia.verizon.lockedfolder.snc.verizon.Verizon

interface VzSncConfigConfigurable {
    val verizon: Verizon?
}
