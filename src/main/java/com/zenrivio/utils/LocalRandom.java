/*
 * A Random subclass whose overridden methods forward to ThreadLocalRandom.current(). The single
 * instance from current() can therefore be shared across threads while each thread draws from its
 * own generator. setSeed does nothing, so results cannot be made reproducible by seeding.
 */
package com.zenrivio.utils;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class LocalRandom extends Random
{
    private static final long serialVersionUID = -4146109962051585373L;

    private static final LocalRandom sRandom = new LocalRandom();

    @Override
    public final boolean nextBoolean()
    {
        return ThreadLocalRandom.current().nextBoolean();
    }

    @Override
    public final void nextBytes(byte[] aBuf)
    {
        ThreadLocalRandom.current().nextBytes(aBuf);
    }

    @Override
    public final double nextDouble()
    {
        return ThreadLocalRandom.current().nextDouble();
    }
    
    @Override
    public final float nextFloat()
    {
        return ThreadLocalRandom.current().nextFloat();
    }

    @Override
    public final synchronized double nextGaussian()
    {
        return ThreadLocalRandom.current().nextGaussian();
    }
    
    @Override
    public final int nextInt()
    {
        return ThreadLocalRandom.current().nextInt();
    }
    
    @Override
    public final long nextLong()
    {
        return ThreadLocalRandom.current().nextLong();
    }

    public final double nextDouble(double aMax)
    {
        return ThreadLocalRandom.current().nextDouble(aMax);
    }
    
    @Override
    public final int nextInt(int aMax)
    {
        // aMax is exclusive and must be positive, otherwise ThreadLocalRandom throws
        // IllegalArgumentException; the two-bound forms likewise need aMin below aMax, with aMax
        // exclusive.
        return ThreadLocalRandom.current().nextInt(aMax);
    }
    
    public final long nextLong(long aMax)
    {
        return ThreadLocalRandom.current().nextLong(aMax);
    }
    
    public final double nextDouble(double aMin, double aMax)
    {
        return ThreadLocalRandom.current().nextDouble(aMin, aMax);
    }
    
    public final int nextInt(int aMin, int aMax)
    {
        return ThreadLocalRandom.current().nextInt(aMin, aMax);
    }
    
    public final long nextLong(long aMin, long aMax)
    {
        return ThreadLocalRandom.current().nextLong(aMin, aMax);
    }
    
    @Override
    public final void setSeed(long seed) {}
    
    /**
     * Private, so current() hands out the only instance.
     */
    private LocalRandom(){}
    
    public static LocalRandom current()
    {
        return sRandom;
    }
}
