/*
 * Tracks which start IDs of a Service have finished, so that stopSelf is called only when no
 * earlier command is still outstanding. acquireToken is called per start command and returns a
 * token, or null for a redelivered command that already finished. releaseToken is called with that
 * token when the command's work ends. The highest finished ID and the pending IDs are kept in
 * SharedPreferences and reloaded by the constructor, and a generation code stamped on each token
 * lets a fresh start invalidate tokens handed out earlier.
 */
package com.zenrivio.utils;

import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;

import com.zenrivio.android.debug.McLog;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class AsyncServiceControl {
    private static final String TAG = "AsyncServiceControl";
    private static final String PROPERTY_MAX_FINISHED_ID = "max_finished_id";
    private static final String PENDING_MARK = "P.M";
    
    public static final class Token {
        private final long magicCode;
        private final int startId;
        private final WeakReference<Service> owner;
        private Token(Service s, long code, int sid) {
            owner = new WeakReference<Service>(s);
            magicCode = code;
            startId = sid;
        }

        /* package */ static long getMagicCode(Token token) {
            return token.magicCode;
        }
        
        /* package */static WeakReference getOwner(Token token) {
            return token.owner;
        }
        
        /* package */ static int getStartId(Token token) {
            return token.startId;
        }
    }
        
	private final Set<Integer> mPendingCommands = new HashSet<Integer>();
    private int mMaxFinishedCommandId;
    private long mMagicCode;
    private final SharedPreferences mSharedPreferences;

    public AsyncServiceControl(Context context, String sharedPrefName) {
    	mSharedPreferences = context.getSharedPreferences(sharedPrefName, Context.MODE_PRIVATE);
        mMaxFinishedCommandId = mSharedPreferences.getInt(PROPERTY_MAX_FINISHED_ID, 0);
        try {
            Map<String, ?> values = mSharedPreferences.getAll();
            for (Map.Entry<String, ?> each : values.entrySet()) {
                if (PENDING_MARK.equals(each.getValue())) {
                    // Pending IDs are restored from entries whose value is the pending mark. A key
                    // that is not a number throws, and the catch ends the restore at that entry.
                    mPendingCommands.add(Integer.parseInt(each.getKey()));
                }
            }
        } catch (Exception e) {
            McLog.INSTANCE.w(TAG, e, "AsyncServiceControl()");
        }
    }

    public final Token acquireToken(Service s, int flags, int startId) {
        synchronized (this) {
            // Reset the mMagicCode to ignore all the pending commands if it's a new start.
            if (1 == startId && 0 == flags) {
                ++mMagicCode;
                mMaxFinishedCommandId = 0;
                mPendingCommands.clear();
                mSharedPreferences.edit().clear().putInt(PROPERTY_MAX_FINISHED_ID, 0).commit();
            }
            
            // For a redelivery or retry at or below the highest finished ID, only still-pending
            // IDs run again. For example, with max 5 and pending {3}, ID 4 returns null and ID 3
            // gets a token.
            if (startId <= mMaxFinishedCommandId && 0 != flags) {
                if (!mPendingCommands.contains(startId)) {
                    McLog.INSTANCE.d(TAG, "It's not a pending command.");
                	return null;
                } else {
                    McLog.INSTANCE.d(TAG, "It's a pending command.");
                }
            }
            return new Token(s, mMagicCode, startId);
        }
    }

    public final void releaseToken(Token token) {
        synchronized (this) {
            if (Token.getMagicCode(token) == mMagicCode) {
                // Finishing ahead of the recorded maximum marks the skipped IDs as pending. For
                // example, with max 2, releasing 5 adds 3 and 4 and sets max to 5.
                if (Token.getStartId(token) > mMaxFinishedCommandId) {
                    SharedPreferences.Editor editor = mSharedPreferences.edit();
                    for (int iterator = mMaxFinishedCommandId + 1;
                    iterator < Token.getStartId(token); ++iterator) {
                        mPendingCommands.add(iterator);
                        editor.putString(String.valueOf(iterator), "");
                    }
                    mMaxFinishedCommandId = Token.getStartId(token);
                    editor.putInt(PROPERTY_MAX_FINISHED_ID, mMaxFinishedCommandId);
                    editor.commit();
                } else {
                    if (mPendingCommands.remove(Token.getStartId(token))) {
                        SharedPreferences.Editor editor = mSharedPreferences.edit().remove(
                                String.valueOf(Token.getStartId(token)));
                        editor.commit();
                    }
                }
                
                if (mPendingCommands.isEmpty()) {
                    Service s = (Service)Token.getOwner(token).get();
                    // stopSelf with an ID stops the service only if that ID is its most recent
                    // start. If the owner has already been collected, nothing is stopped.
                    if (null != s) s.stopSelf(mMaxFinishedCommandId);
                }
            }
        }
    }
}
