/*
 * Converts one HtiResult into a coarse risk level and an array of numeric category codes, both
 * computed once in the constructor and afterwards only read through the getters. The trust rating
 * goes through two steps: toUrlScore maps it onto a score between -127 and 127, and toUrlRisk
 * sorts that score into one of the four UrlRisk levels. The category strings are translated
 * position by position, so element i of the output always belongs to element i of the input.
 * Because every trust value maps to a fixed score, the net effect is that trust 1–15 gives HIGH,
 * 16–30 gives MEDIUM, 70–100 gives MINIMAL, and everything else, including 0 and out-of-range
 * values, gives UNVERIFIED.
 */
package com.zenrivio.android.heron;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

public class GtiResult {
    /**
     * Levels run from the lowest score band to the highest; toUrlRisk picks one from the score.
     */
    public enum UrlRisk {
        MINIMAL,
        UNVERIFIED,
        MEDIUM,
        HIGH
    }

    /**
     * Never null, since every branch of toUrlRisk returns a constant.
     */
    private final UrlRisk mUrlRisk;
    /**
     * Same length and order as the source result's category array; an empty source yields an empty
     * array.
     */
    private final Integer[] mUrlCategories;

    /**
     * Trust and categories are read once here, so later changes to the source result are not
     * reflected; a null array from getCategories would throw NullPointerException at
     * categories.length.
     */
    public GtiResult(@NonNull HtiResult result) {
        // Example: trust 20 gives score 40, which falls in 30..49 and yields MEDIUM.
        mUrlRisk = toUrlRisk(toUrlScore(result.getTrust()));
        mUrlCategories = toUrlCategories(result.getCategories());
    }

    /**
     * Builds a parallel array by walking the input with its own index ii; codes are compared with
     * equals, so matching is exact and case-sensitive, and a null element fails every comparison
     * and takes the final else.
     */
    private Integer[] toUrlCategories(@NonNull String[] categories) {
        // Sized to the input up front, so each slot is written exactly once and duplicate codes in
        // the input produce duplicate numbers in the output.
        final Integer[] urlCategories = new Integer[categories.length];
        int ii = 0;

        for (String category : categories) {
            // The chain is tested top to bottom and the first match wins.
            if ("ac".equals(categories[ii]))
                urlCategories[ii] = 100;
            else if ("al".equals(categories[ii]))
                urlCategories[ii] = 101;
            else if ("an".equals(categories[ii]))
                urlCategories[ii] = 102;
            else if ("au".equals(categories[ii]))
                urlCategories[ii] = 104;
            else if ("bu".equals(categories[ii]))
                urlCategories[ii] = 105;
            else if ("ch".equals(categories[ii]))
                urlCategories[ii] = 106;
            else if ("ci".equals(categories[ii]))
                urlCategories[ii] = 107;
            else if ("cm".equals(categories[ii]))
                urlCategories[ii] = 108;
            else if ("cs".equals(categories[ii]))
                urlCategories[ii] = 109;
            else if ("dr".equals(categories[ii]))
                urlCategories[ii] = 110;
            else if ("ed".equals(categories[ii]))
                urlCategories[ii] = 111;
            else if ("et".equals(categories[ii]))
                urlCategories[ii] = 112;
            else if ("ex".equals(categories[ii]))
                urlCategories[ii] = 113;
            else if ("fi".equals(categories[ii]))
                urlCategories[ii] = 114;
            else if ("gb".equals(categories[ii]))
                urlCategories[ii] = 115;
            else if ("gm".equals(categories[ii]))
                urlCategories[ii] = 116;
            else if ("gv".equals(categories[ii]))
                urlCategories[ii] = 117;
            else if ("hk".equals(categories[ii]))
                urlCategories[ii] = 118;
            else if ("hl".equals(categories[ii]))
                urlCategories[ii] = 119;
            else if ("hm".equals(categories[ii]))
                urlCategories[ii] = 120;
            else if ("hs".equals(categories[ii]))
                urlCategories[ii] = 121;
            else if ("im".equals(categories[ii]))
                urlCategories[ii] = 122;
            else if ("in".equals(categories[ii]))
                urlCategories[ii] = 123;
            else if ("ir".equals(categories[ii]))
                urlCategories[ii] = 124;
            else if ("js".equals(categories[ii]))
                urlCategories[ii] = 125;
            else if ("io".equals(categories[ii]))
                urlCategories[ii] = 126;
            else if ("mm".equals(categories[ii]))
                urlCategories[ii] = 127;
            else if ("mo".equals(categories[ii]))
                urlCategories[ii] = 128;
            else if ("mp".equals(categories[ii]))
                urlCategories[ii] = 129;
            else if ("ms".equals(categories[ii]))
                urlCategories[ii] = 130;
            else if ("na".equals(categories[ii]))
                urlCategories[ii] = 131;
            else if ("nd".equals(categories[ii]))
                urlCategories[ii] = 132;
            else if ("np".equals(categories[ii]))
                urlCategories[ii] = 133;
            else if ("nw".equals(categories[ii]))
                urlCategories[ii] = 134;
            else if ("os".equals(categories[ii]))
                urlCategories[ii] = 136;
            else if ("pa".equals(categories[ii]))
                urlCategories[ii] = 137;
            else if ("pn".equals(categories[ii]))
                urlCategories[ii] = 138;
            else if ("po".equals(categories[ii]))
                urlCategories[ii] = 139;
            else if ("pp".equals(categories[ii]))
                urlCategories[ii] = 140;
            else if ("ps".equals(categories[ii]))
                urlCategories[ii] = 141;
            else if ("ra".equals(categories[ii]))
                urlCategories[ii] = 142;
            else if ("rl".equals(categories[ii]))
                urlCategories[ii] = 143;
            else if ("rs".equals(categories[ii]))
                urlCategories[ii] = 144;
            else if ("se".equals(categories[ii]))
                urlCategories[ii] = 145;
            else if ("sp".equals(categories[ii]))
                urlCategories[ii] = 146;
            else if ("st".equals(categories[ii]))
                urlCategories[ii] = 147;
            else if ("sw".equals(categories[ii]))
                urlCategories[ii] = 148;
            else if ("sx".equals(categories[ii]))
                urlCategories[ii] = 149;
            else if ("sy".equals(categories[ii]))
                urlCategories[ii] = 150;
            else if ("tb".equals(categories[ii]))
                urlCategories[ii] = 151;
            else if ("tr".equals(categories[ii]))
                urlCategories[ii] = 152;
            else if ("vi".equals(categories[ii]))
                urlCategories[ii] = 153;
            else if ("wa".equals(categories[ii]))
                urlCategories[ii] = 154;
            else if ("we".equals(categories[ii]))
                urlCategories[ii] = 155;
            else if ("wm".equals(categories[ii]))
                urlCategories[ii] = 156;
            else if ("wp".equals(categories[ii]))
                urlCategories[ii] = 157;
            else if ("eb".equals(categories[ii]))
                urlCategories[ii] = 158;
            else if ("mb".equals(categories[ii]))
                urlCategories[ii] = 159;
            else if ("pr".equals(categories[ii]))
                urlCategories[ii] = 160;
            else if ("sc".equals(categories[ii]))
                urlCategories[ii] = 161;
            else if ("sm".equals(categories[ii]))
                urlCategories[ii] = 162;
            else if ("tg".equals(categories[ii]))
                urlCategories[ii] = 163;
            else if ("vs".equals(categories[ii]))
                urlCategories[ii] = 164;
            else if ("tf".equals(categories[ii]))
                urlCategories[ii] = 165;
            else if ("gr".equals(categories[ii]))
                urlCategories[ii] = 166;
            else if ("mg".equals(categories[ii]))
                urlCategories[ii] = 167;
            else if ("cv".equals(categories[ii]))
                urlCategories[ii] = 168;
            else if ("ph".equals(categories[ii]))
                urlCategories[ii] = 169;
            else if ("ns".equals(categories[ii]))
                urlCategories[ii] = 170;
            else if ("su".equals(categories[ii]))
                urlCategories[ii] = 171;
            else if ("ia".equals(categories[ii]))
                urlCategories[ii] = 172;
            else if ("i0".equals(categories[ii]))
                urlCategories[ii] = 173;
            else if ("fb".equals(categories[ii]))
                urlCategories[ii] = 174;
            else if ("hw".equals(categories[ii]))
                urlCategories[ii] = 175;
            else if ("il".equals(categories[ii]))
                urlCategories[ii] = 176;
            else if ("is".equals(categories[ii]))
                urlCategories[ii] = 177;
            else if ("it".equals(categories[ii]))
                urlCategories[ii] = 178;
            else if ("md".equals(categories[ii]))
                urlCategories[ii] = 179;
            else if ("mn".equals(categories[ii]))
                urlCategories[ii] = 180;
            else if ("mk".equals(categories[ii]))
                urlCategories[ii] = 181;
            else if ("pd".equals(categories[ii]))
                urlCategories[ii] = 183;
            else if ("pm".equals(categories[ii]))
                urlCategories[ii] = 184;
            else if ("rb".equals(categories[ii]))
                urlCategories[ii] = 185;
            else if ("re".equals(categories[ii]))
                urlCategories[ii] = 186;
            else if ("rh".equals(categories[ii]))
                urlCategories[ii] = 187;
            else if ("bl".equals(categories[ii]))
                urlCategories[ii] = 188;
            else if ("dc".equals(categories[ii]))
                urlCategories[ii] = 189;
            else if ("hr".equals(categories[ii]))
                urlCategories[ii] = 190;
            else if ("ti".equals(categories[ii]))
                urlCategories[ii] = 191;
            else if ("dp".equals(categories[ii]))
                urlCategories[ii] = 192;
            else if ("mv".equals(categories[ii]))
                urlCategories[ii] = 193;
            else if ("nt".equals(categories[ii]))
                urlCategories[ii] = 194;
            else if ("sn".equals(categories[ii]))
                urlCategories[ii] = 195;
            else if ("tt".equals(categories[ii]))
                urlCategories[ii] = 196;
            else if ("wx".equals(categories[ii]))
                urlCategories[ii] = 197;
            else if ("co".equals(categories[ii]))
                urlCategories[ii] = 198;
            else if ("pc".equals(categories[ii]))
                urlCategories[ii] = 199;
            else if ("be".equals(categories[ii]))
                urlCategories[ii] = 200;
            else if ("cp".equals(categories[ii]))
                urlCategories[ii] = 201;
            else if ("uk".equals(categories[ii]))
                urlCategories[ii] = 202;
            else if ("rm".equals(categories[ii]))
                urlCategories[ii] = 203;
            else if ("dl".equals(categories[ii]))
                urlCategories[ii] = 204;
            else if ("pu".equals(categories[ii]))
                urlCategories[ii] = 205;
            else if ("fk".equals(categories[ii]))
                urlCategories[ii] = 600;
            else if ("hi".equals(categories[ii]))
                urlCategories[ii] = 601;
            else if ("mr".equals(categories[ii]))
                urlCategories[ii] = 602;
            else if ("to".equals(categories[ii]))
                urlCategories[ii] = 603;
            else
                urlCategories[ii] = 140;
            // Advanced once per element after the chain so each write lands at the position of its
            // source code; any code not listed falls to the final else and becomes 140, the same
            // number as "pp", e.g. {"ac", "zz"} becomes {100, 140}.
            ii++;
        }
        // The constructor stores this array as the field that getUrlCategories returns.
        return urlCategories;
    }


    /**
     * The four inclusive ranges join without gaps or overlaps across -127..127; for example, 14 is
     * MINIMAL and 15 is UNVERIFIED, 49 is MEDIUM and 50 is HIGH.
     */
    private UrlRisk toUrlRisk(int urlScore) {
        if ((-127 <= urlScore) && (urlScore <= 14)) {
            return UrlRisk.MINIMAL;
        } else if ((15 <= urlScore) && (urlScore <= 29)) {
            return UrlRisk.UNVERIFIED;
        } else if ((30 <= urlScore) && (urlScore <= 49)) {
            return UrlRisk.MEDIUM;
        } else if ((50 <= urlScore) && (urlScore <= 127)) {
            return UrlRisk.HIGH;
        } else {
            // Only scores below -127 or above 127 get here, and toUrlScore returns none, so the
            // constructor never reaches this branch.
            return UrlRisk.UNVERIFIED;
        }
    }

    /**
     * Returns the stored array itself, so a caller that changes its elements changes what every
     * later caller sees.
     */
    public Integer[] getUrlCategories() {
        return mUrlCategories;
    }

    public UrlRisk getUrlRisk() {
        return mUrlRisk;
    }

    /**
     * Public for tests, so the trust-to-score table can be checked without building an HtiResult;
     * it reads no instance state.
     */
    @VisibleForTesting
    public int toUrlScore(int trust) {
        // Trust 1 gets the top score 127 on its own, but like 2–15 (score 90) it still ends up
        // HIGH.
        if (1 == trust) {
            return 127;
        } else if ((2 <= trust) && (trust <= 15)) {
            return 90;
        } else if ((16 <= trust) && (trust <= 30)) {
            // 16–30 is the only trust band whose score, 40, lands in the MEDIUM range.
            return 40;
        } else if ((31 <= trust) && (trust <= 40)) {
            // Trust 31–69 maps to 26, 20 or 15, all inside 15..29, so the whole span ends up
            // UNVERIFIED even though the scores differ.
            return 26;
        } else if ((41 <= trust) && (trust <= 44)) {
            return 20;
        } else if ((45 <= trust) && (trust <= 69)) {
            return 15;
        } else if ((70 <= trust) && (trust <= 84)) {
            // From 70 upward the scores drop to 0, -70, -126 and -127, all MINIMAL; trust 100
            // gives -127, the bottom of the range.
            return 0;
        } else if ((85 <= trust) && (trust <= 98)) {
            return -70;
        } else if (99 == trust) {
            return -126;
        } else if (100 == trust) {
            return -127;
        } else {
            // Covers 0, negative values and anything above 100, which includes the default
            // getTrust value of 0; 15 is the lowest UNVERIFIED score.
            return 15;
        }
    }
}
