package com.zenrivio.stp.schedule;

import android.os.SystemClock;

import java.util.Random;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Helper class for random time
 */
public final class StrictRandomTime {
    /**
     * The random UUID bits make the seed differ between processes started at the same instant.
     */
    private static final UUID sUuid = UUID.randomUUID();
    private static final Random sRandom = new Random(generateSeed());

    private StrictRandomTime() {
    }

    /**
     * Avoid trigger on just 30 mins
     *
     * @param triggerSecond The trigger time, in seconds
     * @return The 'smart' trigger time
     */
    public static int avoidTriggerOnJust30Minutes(int triggerSecond) {
        // in case timing is on a 5 minute boundary, add some randomness
        if (triggerSecond % (5 * 60) == 0) {
            // Example: 7200 (2:00:00) is a multiple of 300, so it becomes between 7260 and 7440
            // seconds.
            triggerSecond += (60 * (sRandom.nextInt(4) + 1)); // adjust by 1-4 minutes
        }
        return triggerSecond;
    }

    /**
     * Avoid trigger on just 30 mins - mills
     *
     * @param baseHour Base hour
     * @param range Range in hours
     * @return The 'smart' trigger time in mills
     */
    public static int avoidTriggerOnJust30MinutesMills(int baseHour, int range) {
        // Minutes: a random 30-minute slot within the range plus 1..29 minutes, so the result
        // never lands on a :00 or :30 mark. Example baseHour 2, range 4: 120 + 0..7 slots*30 +
        // 1..29.
        int triggerTime =
                baseHour * 60 + sRandom.nextInt(range * 60 / 30) * 30 + sRandom.nextInt(29) + 1;
        // Adds up to 59999 ms; the int cast holds for results below about 24.8 days.
        return (int) (TimeUnit.MINUTES.toMillis(triggerTime) + sRandom.nextInt(
                (int) TimeUnit.MINUTES.toMillis(1)));
    }

    private static long generateSeed() {
        return System.currentTimeMillis()
                ^ (SystemClock.elapsedRealtime() << 1)
                ^ sUuid.getLeastSignificantBits();

    }

    /**
     * Get a random time in day. For example, to schedule the task between midnight and 4a.m.
     *
     * @param baseHour The range base hour.
     * @param range The range in hours.
     * @return A randomly generated trigger time, in seconds
     */
    public static int getRandomTimeInDay(int baseHour, int range) {
        // Range must be at least 1 hour, or nextInt gets a non-positive bound and throws.
        return baseHour * 3600 + sRandom.nextInt(range * 3600 - 1);
    }

    /**
     * Get a random week day
     *
     * @return Random week day
     * @see WeeklyTrigger#MONDAY
     * @see WeeklyTrigger#SUNDAY
     */
    public static int getRandomWeekDay() {
        return sRandom.nextInt(7) + 1;
    }
}
