/*
 * Counts long samples into fifteen buckets whose lower bounds are 0, then 20, doubling up to
 * 163840, with the last bucket taking everything above. addSamples fills the counts, and merge
 * adds another histogram's counts bucket by bucket. toJson and fromJson move the counts through a
 * JSON object keyed by each bucket's lower bound as a string, so the two key lists must stay
 * identical.
 */
package com.telteno.ufo.telemetry;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class Histogram {
    public JSONObject toJson() throws JSONException {
        final JSONObject s = new JSONObject();
        s.put("0", bucket0);
        s.put("20", bucket20);
        s.put("40", bucket40);
        s.put("80", bucket80);
        s.put("160", bucket160);
        s.put("320", bucket320);
        s.put("640", bucket640);
        s.put("1280", bucket1280);
        s.put("2560", bucket2560);
        s.put("5120", bucket5120);
        s.put("10240", bucket10240);
        s.put("20480", bucket20480);
        s.put("40960", bucket40960);
        s.put("81920", bucket81920);
        s.put("163840", bucket163840);
        return s;
    }

    /**
     * Replaces each count with the stored one. getLong throws JSONException when any of the
     * fifteen keys is missing, and the buckets already assigned keep their new values.
     */
    public void fromJson(final JSONObject o) throws JSONException {
        bucket0 = o.getLong("0");
        bucket20 = o.getLong("20");
        bucket40 = o.getLong("40");
        bucket80 = o.getLong("80");
        bucket160 = o.getLong("160");
        bucket320 = o.getLong("320");
        bucket640 = o.getLong("640");
        bucket1280 = o.getLong("1280");
        bucket2560 = o.getLong("2560");
        bucket5120 = o.getLong("5120");
        bucket10240 = o.getLong("10240");
        bucket20480 = o.getLong("20480");
        bucket40960 = o.getLong("40960");
        bucket81920 = o.getLong("81920");
        bucket163840 = o.getLong("163840");
    }

    public void addSamples(final List<Long> sample) {
        for (final Long v : sample) {
            // Unboxing throws NullPointerException for a null element, which ends the loop with
            // the earlier samples already counted.
            final long d = v;
            // Each value goes to the highest bucket whose lower bound it reaches. For example, 300
            // fails d < 160 but passes d < 320, so bucket160 grows. Negative values land in
            // bucket0, and anything from 163840 up lands in bucket163840.
            if (d < 20) ++bucket0;
            else if (d < 40) ++bucket20;
            else if (d < 80) ++bucket40;
            else if (d < 160) ++bucket80;
            else if (d < 320) ++bucket160;
            else if (d < 640) ++bucket320;
            else if (d < 1280) ++bucket640;
            else if (d < 2560) ++bucket1280;
            else if (d < 5120) ++bucket2560;
            else if (d < 10240) ++bucket5120;
            else if (d < 20480) ++bucket10240;
            else if (d < 40960) ++bucket20480;
            else if (d < 81920) ++bucket40960;
            else if (d < 163840) ++bucket81920;
            else ++bucket163840;
        }
    }

    public Histogram() {

    }

    /**
     * Adds the other histogram's counts into this one and leaves the other histogram unchanged.
     */
    public void merge(final Histogram d) {
        bucket0 += d.bucket0;
        bucket20 += d.bucket20;
        bucket40 += d.bucket40;
        bucket80 += d.bucket80;
        bucket160 += d.bucket160;
        bucket320 += d.bucket320;
        bucket640 += d.bucket640;
        bucket1280 += d.bucket1280;
        bucket2560 += d.bucket2560;
        bucket5120 += d.bucket5120;
        bucket10240 += d.bucket10240;
        bucket20480 += d.bucket20480;
        bucket40960 += d.bucket40960;
        bucket81920 += d.bucket81920;
        bucket163840 += d.bucket163840;
    }

    /**
     * Counts per bucket, named by the bucket's lower bound; each bucket covers values up to just
     * below the next bound.
     */
    private long
            bucket0, bucket20, bucket40, bucket80, bucket160, bucket320, bucket640, bucket1280,
            bucket2560, bucket5120, bucket10240, bucket20480, bucket40960, bucket81920, bucket163840;
}
