package com.zenrivio.assistant.share;

import android.content.Context;

import com.zenrivio.assistant.common.AssistantConstants;
import com.zenrivio.assistant.resources.R;

/**
 * The texts of the assistant's share prompt, one set per feature of
 * {@link AssistantConstants#SAFE_URIS} (threat, notable app, memory, battery, check-up).
 * A set is read by position: 0 title, 1 summary, 2 tips, 3 toast, 4 notification text,
 * 5 subject, 6 share text.
 */
public final class ShareMessages {

    /** The set used when the stored URI names no feature: the check-up (manual scan). */
    private static final int DEFAULT_INDEX = 4;

    private static final int[] TITLES = {
            R.string.assistant_share_title_threat, R.string.assistant_share_title_notable_app,
            R.string.assistant_share_title_memory, R.string.assistant_share_title_battery,
            R.string.assistant_share_title_check_up
    };

    private static final int[] SUMMARIES = {
            R.string.assistant_share_summary_threat, R.string.assistant_share_summary_notable_app,
            R.string.assistant_share_summary_memory, R.string.assistant_share_summary_battery,
            R.string.assistant_share_summary_check_up
    };

    private ShareMessages() {
    }

    /** The position of the safe URI in {@link AssistantConstants#SAFE_URIS}, or the check-up's. */
    public static int getShareIndex(Context context, String safeUri) {
        if (safeUri != null) {
            for (int i = 0; i < AssistantConstants.SAFE_URIS.length; i++) {
                if (AssistantConstants.SAFE_URIS[i].equals(safeUri)) {
                    return i;
                }
            }
        }
        return DEFAULT_INDEX;
    }

    /** The string ids of the message set at the index (see the class comment for the order). */
    public static int[] getMessageIds(int index) {
        if (index < 0 || index >= TITLES.length) {
            index = DEFAULT_INDEX;
        }
        return new int[] {
                TITLES[index],
                SUMMARIES[index],
                R.string.assistant_share_tips,
                R.string.assistant_share_toast,
                R.string.assistant_share_notification,
                R.string.assistant_share_subject,
                R.string.assistant_share_text
        };
    }
}
