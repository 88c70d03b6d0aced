/*
 * Runs one quick activation step in a task chain. executeThisTask takes an
 * ActivationHandlerContext and either reports already-activated at once or asks the manager to
 * activate it, then stores the status in the context. Completion goes through a
 * CompletionListener, which is either registered with the manager for a pending activation or run
 * on a background worker via CompletionNotifier. That listener records the status, tells the chain
 * the async step finished and unregisters itself. When the chain finishes,
 * onChainableTaskCompleted passes the stored status to the caller's listener.
 */
package com.zenrivio.usract.ctask;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.sdk.enablers.STATUS;
import com.zenrivio.sdk.enablers.activation.SdkActivation;
import com.zenrivio.sdk.enablers.activation.SdkActivationManager;
import com.zenrivio.stp.concurrent.BackgroundWorker;
import com.zenrivio.stp.ctask.ChainableTask;
import com.zenrivio.stp.enabler.Enabler;

/**
 * Chainable task that runs a quick activation through the given activation manager and
 * reports the resulting status to the listener held by the {@link ActivationHandlerContext}.
 * The task is asynchronous whenever a manager is present.
 */
public class ActivationHandlerTask extends ChainableTask {
	private static final String TAG = "BQAMCT";
	private final SdkActivationManager mManager;
	private final boolean mIsASync;
	
	public ActivationHandlerTask(SdkActivationManager m) {
		mManager = m;
		// A null manager makes the task synchronous, and executeThisTask then returns false at
		// once.
		mIsASync = m != null;
	}
	
	private void notifyQuickActivationCompleted(ActivationHandlerContext context,
			STATUS status) {
		// A fresh listener sends the notice down the same path as a manager callback. It is
		// submitted to a background worker instead of being called on the current thread.
		CompletionListener listener = new CompletionListener(mManager, this, context);
		BackgroundWorker.submit(new CompletionNotifier(context, status, listener));
	}
	
    /**
     * Starts the activation unless the manager is already activated.
     * 
     * @param object ActivationHandlerContext
     * @return true if the manager is already activated, or the activation succeeded or is in progress;
     *         false if there is no manager or context, or the activation failed.
     */
	@Override
	public boolean executeThisTask(Object object) {
		if (mManager == null || !(object instanceof ActivationHandlerContext)) {
			McLog.INSTANCE.d(TAG, "executeThisTask mgr is empty");
			return false;
		}
		
		ActivationHandlerContext context = (ActivationHandlerContext)object;
		if (mManager.isActivated()) {
			// Update the context with the activated status.
			STATUS status = STATUS.ALREADY_ACTIVATED;
			context.setStatus(status);
			notifyQuickActivationCompleted(context, status);
			return true;
		}
		
		STATUS status = STATUS.FAILED;
		// Activation is attempted only when the manager is also an available Enabler; otherwise
		// the status stays FAILED.
		if (mManager instanceof Enabler && ((Enabler)mManager).isAvailable()) {
			// The listener is registered before activate so that a callback arriving during the
			// call is not missed.
			mManager.addListener(new CompletionListener(mManager, this, context));
			status = mManager.activate(context);
		}
		
		context.setStatus(status);
		// Success or IN_PROGRESS counts as working, and a later manager callback then completes
		// the step. So only already-activated or failing results are notified here.
		boolean working = status.isSuccess() || status == STATUS.IN_PROGRESS;
        if (status.isAlreadyActivated() || !working)
			notifyQuickActivationCompleted(context, status);
		return working;
	}

	public SdkActivationManager getManager() {
		return mManager;
	}
	
	@Override
	public boolean isASync() {
		return mIsASync;
	}
	
	@Override
	public void onChainableTaskCompleted(Object object,
			boolean success) {
		if (object instanceof ActivationHandlerContext) {
			ActivationHandlerContext context = (ActivationHandlerContext) object;
			SdkActivation.QuickActivationListener listener = context.getListener();
            STATUS status = context.getStatus();
			if (listener != null)
				listener.onQuickActivationCompleted(context, status);
        }
	}
	
    public static final class CompletionListener implements SdkActivation.QuickActivationListener {
    	private final ActivationHandlerContext context;
    	private final ActivationHandlerTask task;
		private final SdkActivationManager manager;

        public CompletionListener(SdkActivationManager mgr, ActivationHandlerTask task,
                                  ActivationHandlerContext context) {
            this.manager = mgr;
            this.task = task;
            this.context = context;
        }

        @Override
        public final void onQuickActivationCompleted(SdkActivation.QuickActivationRequest request,
                                                     STATUS status) {
            // The manager may report other requests, so only the report for this listener's own
            // context is handled.
            if (request instanceof ActivationHandlerContext && context.equals(request)) {
                ((ActivationHandlerContext) request).setStatus(status);
                task.onCTaskASyncCompleted(request, status.isSuccess());
				// Unregisters after the first matching report, so this listener completes the step
				// only once.
				manager.removeListener(this);
            }
        }
    }

    public static final class CompletionNotifier implements Runnable {
        private final ActivationHandlerContext context;
        private final STATUS status;
        private final CompletionListener listener;

        public CompletionNotifier(ActivationHandlerContext context, 
				STATUS status, CompletionListener listener) {
            this.context = context;
            this.status = status;
            this.listener = listener;
        }

        @Override
        public final void run() {
            listener.onQuickActivationCompleted(context, status);
        }
    }
}
