/*
 * Background task that, when executed, has PermissionChecker process its recheck flags, clears the
 * pending-recheck flag, then signals completion.
 */
package com.zenrivio.permission.reminders;

import com.zenrivio.fragment.toolkit.TaskFragment;
import com.zenrivio.utils.PermissionChecker;

/**
 * This task checks permission recheck flags.
 */
public class PermissionReminderTaskFragment extends TaskFragment {
    @Override
    public void execute() {
        PermissionChecker checker = new PermissionChecker(getActivity());
        checker.checkRecheckFlags();
        checker.setRecheckPending(false);
        notifyFinished();
    }
}
