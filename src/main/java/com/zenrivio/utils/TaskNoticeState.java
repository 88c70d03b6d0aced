package com.zenrivio.utils;

/**
 * State of the notice about finished tasks (the task summary): 0 while tasks or their issues
 * wait to be seen, 1 once the user has gone through them.
 */
public final class TaskNoticeState {

    public static volatile int status = 0;

    private TaskNoticeState() {
    }
}
