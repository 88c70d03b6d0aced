package com.zenrivio.csf.app;

import android.content.Context;
import android.database.Cursor;
import android.provider.CallLog;

import com.zenrivio.csf.frame.FirewallFrame;
import com.zenrivio.utils.phone.calllog.CallLogHelper;

import java.util.ArrayList;
import java.util.List;

/** The calls of the phone's call log, newest first. */
public class CallLogModel extends BWImportModel<CallLogHelper.CallEntry> {

    public CallLogModel(Context context, FirewallFrame.Service service, int key) {
        super(context, service, key);
    }

    @Override
    protected String getNumber(CallLogHelper.CallEntry item) {
        return item.number;
    }

    @Override
    protected List<CallLogHelper.CallEntry> loadItems() {
        List<CallLogHelper.CallEntry> entries = new ArrayList<CallLogHelper.CallEntry>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI,
                    new String[] { CallLog.Calls.NUMBER, CallLog.Calls.CACHED_NAME,
                            CallLog.Calls.CACHED_NUMBER_TYPE, CallLog.Calls.DATE, CallLog.Calls.TYPE },
                    null, null, CallLog.Calls.DEFAULT_SORT_ORDER);
            while (cursor != null && cursor.moveToNext()) {
                CallLogHelper.CallEntry entry = new CallLogHelper.CallEntry();
                entry.number = cursor.getString(0);
                entry.name = cursor.getString(1);
                entry.numberType = cursor.getInt(2);
                entry.date = cursor.getLong(3);
                entry.callType = cursor.getInt(4);
                entries.add(entry);
            }
        } catch (RuntimeException e) {
            // no call log permission: nothing to show
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return entries;
    }
}
