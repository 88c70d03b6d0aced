/*
 * Holds a private and a public key, each cloned from the constructor's arrays.
 */
package com.zenrivio.utils;

public class MalKeyPair
{
    public byte[] PrivKey;
    public byte[] PubKey;
    
    public MalKeyPair(byte[] DerPrivKey, byte[] DerPubKey)
    {
        PrivKey = DerPrivKey.clone();
        PubKey = DerPubKey.clone();
    }
}
