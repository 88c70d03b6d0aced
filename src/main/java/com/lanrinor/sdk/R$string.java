/*
 * Holds integer identifiers for four string resources as static fields, and its private
 * constructor blocks instances.
 */
package com.lanrinor.sdk;

public final class R$string {
    public static int app_name = 2131623968;

    public static int notification_text = 2131623988;

    public static int ssocks_notif = 2131623993;

    public static int ssocks_notif_desc = 2131623994;

    private R$string() {
    }
}
