/*
 * Supplies one fixed contacts table that maps vCard property names, together with optional
 * parameter strings such as WORK, HOME or VALUE=URL, to integer values. Each row also holds an
 * integer array and a final integer. The array is built once by the static initializer, and
 * buildContactsMap returns that same array on every call, so all callers share one table.
 */
package com.torsavio.syncml.sdk.datacodecs.versit;

/**
 * Final with a private constructor, it keeps no instance state and only carries the static table
 * below.
 */
public final class TagEntryBuilder {

    /**
     * Many names repeat, and their rows differ only in their parameter strings and integers. For
     * example, TEL with FAX and WORK has 26 and a last value of 32, while TEL with FAX, WORK and
     * PREF has 926 and 0. For TEL, URL, EMAIL, ADR and X-F1-CHAT the row without parameters comes
     * first, but PHOTO's parameter-less row comes after its VALUE=URL row. No two rows share a
     * second integer, and 503 from the group codec is not among them. Only N, X-F1-PHONETICNAME,
     * ORG and the three ADR rows with a parameter have a non-empty integer array.
     */
    private static final StaticTagEntry[] CONTACTS_MAP = {
        new StaticTagEntry("N", 1, new int[]{2, 3, 4, 5, 6}, new String[0], 0),
        new StaticTagEntry("X-F1-PHONETICNAME", 1000, new int[]{2, 3, 4}, new String[0], 0),
        new StaticTagEntry("NICKNAME", 11, new int[0], new String[0], 0),
        new StaticTagEntry("ORG", 18, new int[]{19, 20}, new String[0], 0),
        new StaticTagEntry("TITLE", 21, new int[0], new String[0], 0),
        new StaticTagEntry("TEL", 43, new int[0], new String[0], 0),
        new StaticTagEntry("TEL", 26, new int[0], new String[]{"FAX", "WORK"}, 32),
        new StaticTagEntry("TEL", 926, new int[0], new String[]{"FAX", "WORK", "PREF"}, 0),
        new StaticTagEntry("TEL", 28, new int[0], new String[]{"FAX", "HOME"}, 32),
        new StaticTagEntry("TEL", 33, new int[0], new String[]{"FAX"}, 0),
        new StaticTagEntry("TEL", 27, new int[0], new String[]{"WORK"}, 288),
        new StaticTagEntry("TEL", 44, new int[0], new String[]{"WORK", "X-REF2"}, 0),
        new StaticTagEntry("TEL", 927, new int[0], new String[]{"WORK", "PREF"}, 0),
        new StaticTagEntry("TEL", 29, new int[0], new String[]{"HOME"}, 288),
        new StaticTagEntry("TEL", 45, new int[0], new String[]{"HOME", "X-REF2"}, 0),
        new StaticTagEntry("TEL", 929, new int[0], new String[]{"HOME", "PREF"}, 0),
        new StaticTagEntry("TEL", 32, new int[0], new String[]{"VOICE"}, 32),
        new StaticTagEntry("TEL", 932, new int[0], new String[]{"VOICE", "PREF"}, 0),
        new StaticTagEntry("TEL", 30, new int[0], new String[]{"CELL"}, 32),
        new StaticTagEntry("TEL", 34, new int[0], new String[]{"CELL", "HOME"}, 32),
        new StaticTagEntry("TEL", 35, new int[0], new String[]{"CELL", "WORK"}, 32),
        new StaticTagEntry("TEL", 935, new int[0], new String[]{"CELL", "WORK", "PREF"}, 0),
        new StaticTagEntry("TEL", 37, new int[0], new String[]{"CAR"}, 32),
        new StaticTagEntry("TEL", 36, new int[0], new String[]{"X-F1-SIM"}, 32),
        new StaticTagEntry("TEL", 40, new int[0], new String[]{"X-F1-MAIN"}, 32),
        new StaticTagEntry("TEL", 38, new int[0], new String[]{"X-F1-ASSISTANT"}, 32),
        new StaticTagEntry("TEL", 39, new int[0], new String[]{"X-F1-RADIO"}, 32),
        new StaticTagEntry("TEL", 31, new int[0], new String[]{"PAGER"}, 32),
        new StaticTagEntry("TEL", 1100, new int[0], new String[]{"PAGER", "WORK"}, 32),
        new StaticTagEntry("TEL", 41, new int[0], new String[]{"VIDEO"}, 32),
        new StaticTagEntry("TEL", 42, new int[0], new String[]{"X-F1-VOIP"}, 32),
        new StaticTagEntry("TEL", 46, new int[0], new String[]{"X-F1-CALLBACK"}, 32),
        new StaticTagEntry("TEL", 47, new int[0], new String[]{"X-F1-COMPANY-MAIN"}, 32),
        new StaticTagEntry("TEL", 48, new int[0], new String[]{"X-F1-ISDN"}, 32),
        new StaticTagEntry("TEL", 49, new int[0], new String[]{"X-F1-MMS"}, 32),
        new StaticTagEntry("TEL", 490, new int[0], new String[]{"X-F1-TELEX"}, 32),
        new StaticTagEntry("TEL", 491, new int[0], new String[]{"X-F1-TTY-TDD"}, 32),
        new StaticTagEntry("URL", 25, new int[0], new String[0], 0),
        new StaticTagEntry("URL", 22, new int[0], new String[]{"WORK"}, 32),
        new StaticTagEntry("URL", 23, new int[0], new String[]{"HOME"}, 32),
        new StaticTagEntry("URL", 24, new int[0], new String[]{"X-F1-OTHER"}, 32),
        new StaticTagEntry("EMAIL", 54, new int[0], new String[0], 0),
        new StaticTagEntry("EMAIL", 52, new int[0], new String[]{"INTERNET", "WORK"}, 32),
        new StaticTagEntry("EMAIL", 51, new int[0], new String[]{"INTERNET", "HOME"}, 32),
        new StaticTagEntry("EMAIL", 50, new int[0], new String[]{"INTERNET", "X-F1-OTHER"}, 32),
        new StaticTagEntry("EMAIL", 53, new int[0], new String[]{"INTERNET", "X-F1-MOBILE"}, 32),
        new StaticTagEntry("ADR", 63, new int[0], new String[0], 0),
        new StaticTagEntry("ADR", 60, new int[] { 70, 71, 72, 73, 74, 75, 76 }, new String[]{"WORK"}, 0),
        new StaticTagEntry("ADR", 61, new int[] { 70, 71, 72, 73, 74, 75, 76 }, new String[]{"HOME"}, 0),
        new StaticTagEntry("ADR", 62, new int[] { 70, 71, 72, 73, 74, 75, 76 }, new String[]{"X-F1-OTHER"}, 0),
        new StaticTagEntry("NOTE", 8, new int[0], new String[0], 0),
        new StaticTagEntry("BDAY", 7, new int[0], new String[0], 2),
        new StaticTagEntry("X-F1-ANNIVERSARY", 12, new int[0], new String[0], 2),
        new StaticTagEntry("X-CATEGORIES", 9, new int[0], new String[0], 1),
        new StaticTagEntry("X-CLASS", 10, new int[0], new String[0], 0),
        new StaticTagEntry("X-F1-ASSISTANT", 13, new int[0], new String[0], 0),
        new StaticTagEntry("X-F1-DELETEDT", 203, new int[0], new String[0], 4),
        new StaticTagEntry("X-F1-SPOUSE", 14, new int[0], new String[0], 0),
        new StaticTagEntry("X-F1-CHILDREN", 15, new int[0], new String[0], 1),
        new StaticTagEntry("LABEL", 17, new int[0], new String[]{"HOME"}, 0),
        new StaticTagEntry("LABEL", 16, new int[0], new String[]{"WORK"}, 0),
        new StaticTagEntry("LABEL", 917, new int[0], new String[]{"X-F1-OTHER"}, 0),
        new StaticTagEntry("X-EMBARQ-PHONETIC-NAME", 116, new int[0], new String[0], 0),
        new StaticTagEntry("X-EMBARQ-VOICE-ENROLLED-URL", 115, new int[0], new String[0], 0),
        new StaticTagEntry("SOUND", 80, new int[0], new String[]{"VALUE=URL", "X-F1-CALL"}, 0),
        new StaticTagEntry("SOUND", 81, new int[0], new String[]{"VALUE=URL", "X-F1-MESSAGE"}, 0),
        new StaticTagEntry("SOUND", 82, new int[0], new String[]{"VALUE=URL", "X-F1-NOTE"}, 0),
        new StaticTagEntry("PHOTO", 85, new int[0], new String[]{"VALUE=URL"}, 0),
        new StaticTagEntry("X-F1-IDEN-PRIVATEID", 117, new int[0], new String[0], 0),
        new StaticTagEntry("X-F1-IDEN-IPV4", 118, new int[0], new String[0], 0),
        new StaticTagEntry("X-F1-CHAT", 88, new int[0], new String[0], 0),
        new StaticTagEntry("X-F1-CHAT", 89, new int[0], new String[]{"AIM"}, 0),
        new StaticTagEntry("X-F1-CHAT", 93, new int[0], new String[]{"GOOGLE"}, 0),
        new StaticTagEntry("X-F1-CHAT", 90, new int[0], new String[]{"ICQ"}, 0),
        new StaticTagEntry("X-F1-CHAT", 94, new int[0], new String[]{"JABBER"}, 0),
        new StaticTagEntry("X-F1-CHAT", 92, new int[0], new String[]{"MSN"}, 0),
        new StaticTagEntry("X-F1-CHAT", 96, new int[0], new String[]{"QQ"}, 0),
        new StaticTagEntry("X-F1-CHAT", 95, new int[0], new String[]{"SKYPE"}, 0),
        new StaticTagEntry("X-F1-CHAT", 91, new int[0], new String[]{"YAHOO"}, 0),
        new StaticTagEntry("X-F1-CHAT", 97, new int[0], new String[]{"OTHER"}, 0),
        new StaticTagEntry("X-F1-FAVORITE", 86, new int[0], new String[0], 2048),
        new StaticTagEntry("X-F1-VOICEMAIL-REDIRECT", 87, new int[0], new String[0], 2048),
        new StaticTagEntry("X-F1-BB-PIN", 125, new int[0], new String[0], 0),
        new StaticTagEntry("X-F1-BB-USER", 120, new int[0], new String[]{"WORK"}, 0),
        new StaticTagEntry("X-F1-BB-USER", 121, new int[0], new String[]{"WORK", "X-REF2"}, 0),
        new StaticTagEntry("X-F1-BB-USER", 122, new int[0], new String[]{"WORK", "X-REF3"}, 0),
        new StaticTagEntry("X-F1-BB-USER", 123, new int[0], new String[]{"WORK", "X-REF4"}, 0),
        new StaticTagEntry("PHOTO", 500, new int[0], new String[0], 64),
        new StaticTagEntry("PHOTO", 501, new int[0], new String[]{"JPEG"}, 64),
        new StaticTagEntry("X-F1-GROUPS", 502, new int[0], new String[]{"MOBILE"}, 1)
    };

    /**
     * Never called from outside, so the table can only be reached through the static accessor.
     */
    private TagEntryBuilder() {
    }

    /**
     * Returns the array itself, not a copy, so an element that one caller replaces is replaced for
     * every caller in the process. Treat the result as read-only and change rows only in the
     * initializer above. Rows come back in the order they are written.
     */
    public static StaticTagEntry[] buildContactsMap() {
        return CONTACTS_MAP;
    }
}
