package com.telteno.ufo.metrics;

/**
 * Timing statistics of the scanner's telemetry.
 */
public final class TimingStats {
    private TimingStats() {
    }

    /** Sums up timing samples (milliseconds): how many, their total and the longest. */
    public static final class Accumulator {
        private long count;
        private long total;
        private long max;

        public synchronized void add(long millis) {
            count++;
            total += millis;
            if (millis > max) {
                max = millis;
            }
        }

        public synchronized long getCount() {
            return count;
        }

        public synchronized long getTotal() {
            return total;
        }

        public synchronized long getMax() {
            return max;
        }

        /** The mean sample, 0 when there is none. */
        public synchronized long getAverage() {
            return count == 0 ? 0 : total / count;
        }
    }
}
