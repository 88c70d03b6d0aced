/*
 * Receives WSG transaction events from the bundle framework and runs the matching task on the
 * calling thread. A request is turned into a task by WsgActions from its service action and
 * properties, and the task's result event is attached to the request with setResult. A cancel
 * event only sets a flag that a running request checks once its task returns. start must have
 * stored the bundle context before a request that needs the log or session.
 */
package com.torsavio.android.wsg;

import com.minonia.android.preferences.session.SessionManager;
import com.minonia.android.util.Log;
import com.torsavio.android.wsgTasks.WsgAbstractTask;
import com.torsavio.dsp.framework.BundleActivator;
import com.torsavio.dsp.framework.BundleContext;
import com.torsavio.dsp.framework.ServiceReference;
import com.torsavio.dsp.service.event.Event;
import com.torsavio.dsp.service.event.EventHandler;
import com.torsavio.syncml.sdk.core.ProgressListener;

import java.util.Hashtable;

/**
 * Runs WSG (NAB account server) tasks. A request event carries the WsgActions id as its service
 * action and the task's input as its properties; the task's result event is set as the request's
 * result before handleEvent returns.
 */
public class WsgService implements BundleActivator, EventHandler {

    public static final String WSG_EVENT_TRANSACTIONS_REQUEST = "sp/wsg/transactions/request";

    public static final String WSG_EVENT_TRANSACTIONS_RESPONSE = "sp/wsg/transactions/response";

    public static final String WSG_EVENT_TRANSACTIONS_CANCEL = "sp/wsg/transactions/cancel";

    private static final String LOG_TAG = "WsgService";

    private BundleContext bundleContext;

    /**
     * Set by a cancel event, possibly from another thread, and cleared when each request starts;
     * volatile so the request thread sees a cancel that arrives while its task runs.
     */
    private volatile boolean cancelled;

    public WsgService() {
    }

    @Override
    public void start(BundleContext context) {
        this.bundleContext = context;
    }

    @Override
    public void stop(BundleContext context) {
        this.bundleContext = null;
    }

    public BundleContext getBundleContext() {
        return bundleContext;
    }

    public SessionManager getSession() {
        return (SessionManager) bundleContext.getService(SessionManager.class.getName());
    }

    @Override
    public void handleEvent(Event event, ServiceReference reference) {
        if (WSG_EVENT_TRANSACTIONS_CANCEL.equals(event.getTopic())) {
            // Does not stop the running task; it only marks that task's result as cancelled once
            // it returns.
            cancelled = true;
            return;
        }
        if (!WSG_EVENT_TRANSACTIONS_REQUEST.equals(event.getTopic())) {
            return;
        }
        // A cancel received before this request starts has no effect on it.
        cancelled = false;
        Event result = runTask(event);
        if (cancelled && result != null) {
            // Overwrites whatever outcome the task reported, success included.
            result.setOperationResult(Event.RESULT_CANCELLED);
        }
        event.setResult(result);
    }

    Event runTask(Event request) {
        int action = request.getServiceAction();
        Hashtable<String, Object> parameters = request.getProperties();
        // An event with no properties still gets a task, with an empty parameter table.
        if (parameters == null) {
            parameters = new Hashtable<>();
        }
        WsgAbstractTask task = WsgActions.provideWsgTask(action, this, parameters);
        Event result;
        // A null task means WsgActions has none for this action id; that case still yields a
        // failed response event rather than no result.
        if (task == null) {
            getLog().w(LOG_TAG, "no WSG task for action %d", action);
            // The failed response keeps the request's progress listener and API handle, with empty
            // properties.
            result = new Event(WSG_EVENT_TRANSACTIONS_RESPONSE, null, new Hashtable<String, Object>(),
                    Event.RESULT_FAILED, request.getProgressListener(), request.getNabRetrofitApi());
        } else if (parameters.containsKey("saml_document")) {
            // A SAML sign-in hands the tokens document itself: it is parsed, with no network call.
            result = task.executeForSAML((ProgressListener) request.getProgressListener(), request.getNabRetrofitApi());
        } else {
            // Any other request goes through execute with the same action id that chose the task.
            result = task.execute((ProgressListener) request.getProgressListener(), action,
                    request.getNabRetrofitApi());
        }
        return result;
    }

    private Log getLog() {
        return (Log) bundleContext.getService(Log.class.getName());
    }
}
