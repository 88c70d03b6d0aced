/*
 * Holds one signing block entry: its id and its value bytes, without the id.
 */
package com.zenrivio.mcs.android.gpfrosting;

class SignedBlock {
    final long id; // uint32
    final byte[] block;
    public SignedBlock(long id, byte[] block) {
        this.id = id;
        this.block = block;
    }
}
