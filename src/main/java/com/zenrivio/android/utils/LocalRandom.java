package com.zenrivio.android.utils;

import androidx.annotation.VisibleForTesting;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Provide global random number generator for context.
 */
public class LocalRandom extends Random {

    private static final long serialVersionUID = -4146109962051585373L;

    /**
     * One shared instance; with ThreadLocalRandom in use, every value comes from the calling
     * thread's generator, not from this object's own state.
     */
    private static final LocalRandom sRandom = new LocalRandom();

    /**
     * Returns a pseudorandom, uniformly distributed {@code double} value
     * between 0 (inclusive) and the specified value (exclusive).
     *
     * @see java.util.Random#nextDouble()
     */
    public double nextDouble(double bound) {
        if (isThreadLocalRandomAvailable()) {
            return ThreadLocalRandom.current().nextDouble(bound);
        }
        // This fallback is reached only when isThreadLocalRandomAvailable returns false, so its
        // checks mirror the ThreadLocalRandom rules.
        if (bound <= 0) {
            throw new IllegalArgumentException();
        }
        return nextDouble() * bound;
    }

    /**
     * Returns a pseudorandom, uniformly distributed {@code int} value
     * between 0 (inclusive) and the specified value (exclusive).
     *
     * @see java.util.Random#nextInt(int)
     */
    @Override
    public int nextInt(int bound) {
        if (isThreadLocalRandomAvailable()) {
            return ThreadLocalRandom.current().nextInt(bound);
        }
        return super.nextInt(bound);
    }

    /**
     * Returns a pseudorandom, uniformly distributed {@code long} value
     * between 0 (inclusive) and the specified value (exclusive).
     *
     * @see java.util.Random#nextLong()
     */
    public long nextLong(long bound) {
        if (isThreadLocalRandomAvailable()) {
            return ThreadLocalRandom.current().nextLong(bound);
        }
        long offset = 0;
        if (bound <= 0) {
            throw new IllegalArgumentException();
        }
        // Randomly narrow the range by halves until it fits into an int.
        while (bound >= Integer.MAX_VALUE) {
            // Two random bits per round: bit 2 chooses the lower or upper half size for odd
            // ranges, and bit 1 chooses whether the value lies in the upper part.
            int bits = next(2);
            long half = bound >>> 1;
            // For an odd bound, half is bound/2 rounded down; taking bound minus half gives the
            // other, larger half, so both halves together cover the whole range.
            if ((bits & 2) != 0) {
                half = bound - half;
            }
            if ((bits & 1) == 0) {
                // Moving offset past the lower part picks the upper part of size half.
                offset += bound - half;
            }
            bound = half;
        }
        return offset + nextInt((int) bound);
    }

    /**
     * Returns a pseudorandom, uniformly distributed {@code double} value
     * between the specified origin (inclusive) and the specified bound (exclusive).
     *
     * @see java.util.Random#nextInt(int, int)
     */
    public double nextDouble(double origin, double bound) {
        if (isThreadLocalRandomAvailable()) {
            return ThreadLocalRandom.current().nextDouble(origin, bound);
        }
        if (origin >= bound) {
            throw new IllegalArgumentException();
        }
        return origin + ((bound - origin) * nextDouble());
    }

    /**
     * Returns a pseudorandom, uniformly distributed {@code int} value
     * between the specified origin (inclusive) and the specified bound (exclusive).
     *
     * @see java.util.Random#nextInt(int, int)
     */
    public int nextInt(int origin, int bound) {
        if (isThreadLocalRandomAvailable()) {
            return ThreadLocalRandom.current().nextInt(origin, bound);
        }
        if (origin >= bound) {
            throw new IllegalArgumentException();
        }
        // bound minus origin can overflow int for wide ranges, such as origin -2^31 and bound
        // 2^31-1, which turns the argument negative and makes nextInt throw.
        return origin + nextInt(bound - origin);
    }

    /**
     * Returns a pseudorandom, uniformly distributed {@code long} value
     * between the specified origin (inclusive) and the specified bound (exclusive).
     *
     * @see java.util.Random#nextLong()
     */
    public long nextLong(long origin, long bound) {
        if (isThreadLocalRandomAvailable()) {
            return ThreadLocalRandom.current().nextLong(origin, bound);
        }
        if (origin >= bound) {
            throw new IllegalArgumentException();
        }
        // bound minus origin can overflow long in the same way for wide ranges.
        return origin + nextLong(bound - origin);
    }

    /**
     * Returns a global instance of {@code LocalRandom}. The instance can be
     * shared by all threads. So the name is ambiguous.
     *
     * @return the instance of {@code LocalRandom}
     */
    public static LocalRandom current() {
        return sRandom;
    }

    @VisibleForTesting
    public boolean isThreadLocalRandomAvailable() {
        // Always true here; tests may override it to exercise the Random-based fallback paths.
        return true;
    }

    /**
     * Seeding is ignored, so results can never be reproduced through setSeed.
     */
    @Override
    public void setSeed(long seed) {
        // Do nothing.
    }

    @Override
    public boolean nextBoolean() {
        if (isThreadLocalRandomAvailable()) {
            return ThreadLocalRandom.current().nextBoolean();
        }
        return super.nextBoolean();
    }

    @Override
    public void nextBytes(byte[] bytes) {
        if (isThreadLocalRandomAvailable()) {
            ThreadLocalRandom.current().nextBytes(bytes);
        } else {
            super.nextBytes(bytes);
        }
    }

    @Override
    public float nextFloat() {
        if (isThreadLocalRandomAvailable()) {
            return ThreadLocalRandom.current().nextFloat();
        }
        return super.nextFloat();
    }

    @Override
    public double nextGaussian() {
        if (isThreadLocalRandomAvailable()) {
            return ThreadLocalRandom.current().nextGaussian();
        }
        return super.nextGaussian();
    }

    @Override
    public int nextInt() {
        if (isThreadLocalRandomAvailable()) {
            return ThreadLocalRandom.current().nextInt();
        }
        return super.nextInt();
    }

    @Override
    public long nextLong() {
        if (isThreadLocalRandomAvailable()) {
            return ThreadLocalRandom.current().nextLong();
        }
        return super.nextLong();
    }
}
