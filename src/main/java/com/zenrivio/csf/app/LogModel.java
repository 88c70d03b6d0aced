package com.zenrivio.csf.app;

import android.content.Context;

import com.zenrivio.csf.frame.CallLogList;
import com.zenrivio.csf.frame.FirewallFrame;

import java.util.ArrayList;
import java.util.List;

/** The entries of the filter log (blocked calls and messages), newest first. */
public class LogModel extends DataModel<CallLogEntry> {

    public LogModel(Context context, FirewallFrame.Service service, int key) {
        super(context, service, key);
    }

    protected CallLogList getLog() {
        Object log = getService();
        return (log instanceof CallLogList) ? (CallLogList) log : null;
    }

    @Override
    public boolean isReadOnly() {
        return getLog() == null;
    }

    @Override
    public boolean canClear() {
        return true;
    }

    @Override
    protected List<CallLogEntry> loadItems() {
        List<CallLogEntry> entries = new ArrayList<CallLogEntry>();
        CallLogList log = getLog();
        if (log != null) {
            for (CallLogList.Record record : log.getRecords()) {
                entries.add(new CallLogItem(record));
            }
        }
        return entries;
    }

    @Override
    protected void onRemoveItem(CallLogEntry item) {
        CallLogList log = getLog();
        if (log != null) {
            log.remove(item.getRecord().id);
        }
    }

    @Override
    protected void onClearItems() {
        CallLogList log = getLog();
        if (log != null) {
            log.clear();
        }
    }
}
