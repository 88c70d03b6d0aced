/*
 * Maps broadcast action strings to enum constants. Each constant holds its action string and
 * toString returns it, while a static table filled from values() lets fromString turn a received
 * action back into a constant.
 */
package com.zenrivio.verizon.vpn.receiver;

import java.util.Hashtable;

public enum VerizonVPNIntents {

    CONNECTIVITY_CHANGE("android.net.conn.CONNECTIVITY_CHANGE"),
    ACTION_SIM_STATE_CHANGED("android.intent.action.SIM_STATE_CHANGED"),
    BOOT_COMPLETED("android.intent.action.BOOT_COMPLETED"),
    SYS_QUICK_BOOT_COMPLETE("android.intent.action.QUICKBOOT_POWERON"),
    HTC_QUICK_BOOT_COMPLETE("com.htc.intent.action.QUICKBOOT_POWERON"),
    PACKAGE_ADDED("android.intent.action.PACKAGE_ADDED");

    private final String intentString;
    private static Hashtable<String, VerizonVPNIntents> intentsByString = new Hashtable<>(20);

    static {
        VerizonVPNIntents intents[] = values();
        for (VerizonVPNIntents i : intents) {
            // The key is toString(), meaning the action string rather than the constant name.
            // fromString therefore returns null for any unlisted action and throws on a null
            // argument, as Hashtable does.
            intentsByString.put(i.toString(), i);
        }
    }

    private VerizonVPNIntents(String value) {
        this.intentString = value;
    }

    public static VerizonVPNIntents fromString(String str) {
        return intentsByString.get(str);
    }

    @Override
    public String toString() {
        return intentString;
    }
}
