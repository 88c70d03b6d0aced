package com.zenrivio.csf.frame;

import android.content.Context;

/**
 * Whether a number or message is blocked: never for a number on the white list (or a contact,
 * when the white list includes the contacts); else for a number
 * on the black list, or a message holding one of the keywords.
 */
final class FilterRules {

    private FilterRules() {
    }

    static boolean isBlocked(FirewallFrame frame, String number, String text) {
        Object white = frame.getService2(FirewallFrame.Service.WhiteList);
        if (white instanceof FirewallList && ((FirewallList) white).contains(number)) {
            return false;
        }
        // "Allow all contacts" on the white list screen
        if (frame.getContext().getSharedPreferences("csf.settings", Context.MODE_PRIVATE)
                .getBoolean("CSF_WHITELIST_INCLUDE_CONTACTS", false)) {
            Object contacts = frame.getService2(FirewallFrame.Service.ContactsList);
            if (contacts instanceof ContactsListService && ((ContactsListService) contacts).contains(number)) {
                return false;
            }
        }
        Object black = frame.getService2(FirewallFrame.Service.BlackList);
        if (black instanceof FirewallList && ((FirewallList) black).contains(number)) {
            return true;
        }
        if (text != null) {
            Object keywords = frame.getService2(FirewallFrame.Service.KeywordList);
            return keywords instanceof KeywordFilterList && ((KeywordFilterList) keywords).matches(text);
        }
        return false;
    }

    static void log(FirewallFrame frame, String number, int type) {
        log(frame, number, type, null);
    }

    static void log(FirewallFrame frame, String number, int type, String text) {
        Object log = frame.getService2(FirewallFrame.Service.CallLog);
        if (log instanceof CallLogList) {
            ((CallLogList) log).add(number, type, System.currentTimeMillis(), text);
        }
    }
}
