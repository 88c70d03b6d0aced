/*
 * Process-wide list of package broadcast receivers, guarded by its own lock. Adding the same
 * receiver twice (by equals) keeps one entry. getReceivers returns an array copy, so callers can
 * iterate without holding the lock while others add or remove.
 */
package com.zenrivio.sdk.oas;

import com.zenrivio.vsm.sdk.receiver.PackageBroadcastReceiver;

import java.util.LinkedList;

public abstract class PackageReceiverRegistry {
   private static final LinkedList receivers = new LinkedList();

   public static void addReceiver(PackageBroadcastReceiver receiver) {
      synchronized(receivers) {
         if(!receivers.contains(receiver)) {
            receivers.add(receiver);
         }

      }
   }

   public static Object[] getReceivers() {
      synchronized(receivers) {
         return receivers.toArray();
      }
   }

   public static void removeReceiver(PackageBroadcastReceiver receiver) {
      synchronized(receivers) {
         receivers.remove(receiver);
      }
   }
}
