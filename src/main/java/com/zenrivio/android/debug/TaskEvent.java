/*
 * Describes one run of a task with type "Task", its component and name, and an ID numbered from a
 * counter shared by every TaskEvent in the process.
 */
package com.zenrivio.android.debug;

import java.util.concurrent.atomic.AtomicLong;

/**
 * The event of one run of a task, with an ID unique to the run.
 */
public class TaskEvent implements EventTracer.Event {
    public static final String TYPE = "Task";

    /**
     * incrementAndGet gives each construction its own number even across threads, starting at 1,
     * so IDs run "Task-1", "Task-2", and so on.
     */
    private static final AtomicLong sSequence = new AtomicLong();

    private final String mComponent;
    private final String mName;
    private final String mId;

    public TaskEvent(String component, String name) {
        mComponent = component;
        mName = name;
        mId = TYPE + '-' + sSequence.incrementAndGet();
    }

    @Override
    public String getId() {
        return mId;
    }

    @Override
    public String getType() {
        return TYPE;
    }

    @Override
    public String getComponent() {
        return mComponent;
    }

    @Override
    public String getName() {
        return mName;
    }
}
