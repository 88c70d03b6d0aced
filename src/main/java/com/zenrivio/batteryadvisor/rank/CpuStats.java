package com.zenrivio.batteryadvisor.rank;

import android.util.SparseArray;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * CPU time of processes (user + system clock ticks from /proc/&lt;pid&gt;/stat), counted from the
 * sample taken at the last {@link #refresh()}.
 */
public final class CpuStats {

    /** Times read since the last refresh. */
    private static final SparseArray<Long> current = new SparseArray<>();
    /** Times as of the last refresh: the base the next readings are measured from. */
    private static final SparseArray<Long> base = new SparseArray<>();

    private CpuStats() {
    }

    /**
     * Starts a new sample: the readings taken since the previous refresh become the base.
     */
    public static synchronized void refresh() {
        for (int i = 0; i < current.size(); i++) {
            base.put(current.keyAt(i), current.valueAt(i));
        }
        current.clear();
    }

    /**
     * @return the CPU time (clock ticks) the process used since the base sample, or all its CPU
     *         time when it has no base yet; 0 when it can't be read.
     */
    public static synchronized long getProcessCpuTime(int pid) {
        long now = readCpuTime(pid);
        if (now < 0) {
            base.remove(pid);
            return 0;
        }
        current.put(pid, now);
        Long before = base.get(pid);
        if (before == null || before > now) {
            return now;
        }
        return now - before;
    }

    private static long readCpuTime(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/stat"));
            String line = reader.readLine();
            if (line == null) {
                return -1;
            }
            // The command name is in parentheses and may hold spaces, so fields are counted after it.
            int end = line.lastIndexOf(')');
            String[] fields = line.substring(end + 2).split(" ");
            // utime and stime are fields 14 and 15 of the line, 12 and 13 after the name.
            return Long.parseLong(fields[11]) + Long.parseLong(fields[12]);
        } catch (IOException | RuntimeException e) {
            return -1;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
