package com.zenrivio.mcs;

import java.util.HashMap;

public class McsCalcDexHash {

   /**
    * 
    * @return a map with a DEX name as the key and a byte array with the DEX hash as the value
    */
   public static HashMap<String, byte[]> calc(String apkPath) {
      return calcDexHashes(apkPath);
   }

   private static native HashMap<String, byte[]> calcDexHashes(String apkPath);
}
