package com.intel.asf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Slog;

public class AsfLaunch
{
  /**
   * Permission protecting the security interface.
   *
   * @hide
   */
  public static final String LAUNCH_SECURITY_CLIENT_PERMISSION =
      "com.intel.asf.permission.SECURITY_INTERFACE";

  /**
   * Permission needed to launch security manager.
   *
   * @hide
   */
  public static final String LAUNCH_SECURITY_MANAGER_PERMISSION =
      "com.intel.asf.permission.LAUNCH_SECURITY_MANAGER";

  /**
   * Intent action used to launch a security client.
   *
   * @hide
   */
  public static final String ACTION_LAUNCH_SECURITY_CLIENT =
      "com.intel.asf.intent.action.LAUNCH_SECURITY_CLIENT";

  /**
   * Intent action used to launch the security manager.
   *
   * @hide
   */
  public static final String ACTION_LAUNCH_SECURITY_MANAGER =
      "com.intel.asf.intent.action.LAUNCH_SECURITY_MANAGER";

  /**
   * Extra supplementing ACTION_LAUNCH_SECURITY_MANAGER. Contains an IBinder
   * extra for an ICompletionHandler, which is called once the security
   * manager has finished launching.
   *
   * @hide
   */
  static final String COMPLETION_HANDLER_EXTRA = "completionHandler";

  /**
  * Extra supplementing ACTION_LAUNCH_SECURITY_MANAGER. Contains an int
  * extra that must represent the ID of the container to use when launching
  * the security manager.
  *
  * @hide
  */
 static final String CONTAINER_ID_EXTRA = "containerId";

  private static final String TAG = "AsfLaunch";

  /**
   * ONE_SECOND_MS is not read anywhere in this class.
   */
  private static final long ONE_SECOND_MS = 1000;

  /**
   * Timeout for ASF security manager launch, in milliseconds.
   */
  private static final long ASF_LAUNCH_TIMEOUT = 15000;

  /**
   * Build an intent that may be used to launch the security manager.
   * <p>
   * This method is for internal use only.
   *
   * @param runnable
   *          to be called to handle a successful launch completion
   * @return a new intent to launch the security manager
   */
  public static android.content.Intent getLaunchIntent(final Runnable runnable)
  {
    // FLAG_ACTIVITY_NEW_TASK is set so the intent can be started from a non-activity context.
    final Intent launchIntent = new Intent(ACTION_LAUNCH_SECURITY_MANAGER);
    launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

    /**
     * Handler invoked once the security manager has finished launching.
     */
    final ICompletionHandler completionHandler =
        new ICompletionHandler.Stub()
        {
          @Override
          public void completed() {
            // A null runnable is allowed; completion is then acknowledged without any action.
            if (runnable != null) {
              runnable.run();
            }
          }
        };
    final Bundle bundle = new Bundle();
    bundle.putBinder(COMPLETION_HANDLER_EXTRA,
                     completionHandler.asBinder());
    launchIntent.putExtras(bundle);
    return launchIntent;
  }

  /**
   * Build an intent that may be used to launch the security manager for a specific container.
   * <p>
   * This method is for internal use only.
   *
   * @param runnable
   *          to be called to handle a successful launch completion
   * @param containerId is the ID of the container for which the manager should be
   *        launched, or 0 for the main user.
   * @return a new intent to launch the security manager
   */
  public static android.content.Intent getLaunchIntentForContainer(final Runnable runnable,
      int containerId)
  {
    final Intent launchIntent = new Intent(ACTION_LAUNCH_SECURITY_MANAGER);
    launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

    /**
     * Handler invoked once the security manager has finished launching.
     */
    final ICompletionHandler completionHandler =
        new ICompletionHandler.Stub()
        {
          @Override
          public void completed() {
            if (runnable != null) {
              runnable.run();
            }
          }
        };
    final Bundle bundle = new Bundle();
    bundle.putBinder(COMPLETION_HANDLER_EXTRA,
                     completionHandler.asBinder());
    // Only this builder adds the container ID; the plain builder leaves the extra out.
    bundle.putInt(CONTAINER_ID_EXTRA, containerId);
    launchIntent.putExtras(bundle);
    return launchIntent;
  }

  /**
   * Send an intent to launch the ASF security manager and wait for it to finish
   * launching.
   * @param context
   *          Android {@link android.content.Context} from which to launch the
   *          security manager
   * @param containerId is the ID of the container for which the manager should be launched,
   *        or 0 for the primary container.
   */
  public static void
      launchAsfForContainer(android.content.Context context, int containerId)
  {

    // A null context only logs and returns; nothing is sent and no wait happens.
    if (null == context) {
      Slog.e(TAG, "null context passed to launchAsf()");
      return;
    }

    // A holder object is needed because the anonymous Runnable can only capture final locals, yet
    // must flip the flag.
    class CompletionCondition {
      public boolean finished = false;
    }
    final CompletionCondition completionCondition = new CompletionCondition();

    Slog.i(TAG, "Sending launch intent for container " + containerId + " to the ASF security manager.");

    Intent launchIntent = getLaunchIntentForContainer(
        new Runnable() {
          @Override
          public void run() {
            // Setting the flag and notifying under the monitor pairs with the waiter's locked
            // check, so no notify is lost.
            synchronized(completionCondition) {
              completionCondition.finished = true;
              completionCondition.notify();
            }
          }
        },
        containerId);
    if (launchIntent == null) {
      Slog.e(TAG, "Unable to create the ASF launch intent.");
      return;
    }

    context.sendBroadcast(launchIntent, LAUNCH_SECURITY_MANAGER_PERMISSION);

    // Checking finished under the same lock the callback takes means a completion arriving before
    // the wait cannot be missed.
    synchronized(completionCondition) {
      if (!completionCondition.finished) {
        try {
          // A single timed wait of 15000 ms; a spurious wakeup or interrupt ends it early, and the
          // check below then reports a timeout.
          completionCondition.wait(ASF_LAUNCH_TIMEOUT);
        } catch (InterruptedException e) {
          Slog.e(TAG, "Interruption while waiting for completion of ASF launch.", e);
        }
      }

      if (!completionCondition.finished) {
        Slog.e(TAG, "Timeout while launching ASF security manager.");
      } else {
        Slog.i(TAG, "Finished launching ASF security manager.");
      }
    }
  }

}
