/*
 * Runs one sync-framework operation, named by an event topic, on an ExecutorService queue and
 * records its outcome in an OperationResult. The constructor takes a partial wake lock, fills the
 * event properties and sets the account name from the stored or cloud MDN. start() queues the
 * object as both task and listener, run() sends the event and converts the reply, and
 * taskExecuted()/taskFailed() mark completion, wake join() callers and release the lock.
 * operationState links these steps with cancel(): a cancel before run() skips the event, and a
 * cancel while running sends a separate cancel event. The sync topic and the two WSG topics also
 * update the session and settings flags.
 */
package com.torsavio.android.sync.service.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.PowerManager;

import com.torsavio.android.sync.rpc.IOperation;
import com.torsavio.android.sync.rpc.OperationResult;
import com.torsavio.android.wsg.Params;
import com.torsavio.dsp.framework.BundleContext;
import com.torsavio.dsp.framework.ServiceReference;
import com.torsavio.dsp.service.event.Event;
import com.torsavio.dsp.service.executor.ExecutorListener;
import com.torsavio.dsp.service.executor.ExecutorService;
import com.torsavio.syncml.sdk.configurator.DeviceInformation;
import com.torsavio.syncml.sdk.core.ProgressListener;
import com.minonia.android.nabretrofit.interfaces.NabApi;
import com.minonia.android.preferences.session.SessionManager;
import com.minonia.android.settings.provider.settings.SettingsDatabaseWrapper;
import com.minonia.android.util.Log;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.inject.Provider;

public class SyncOperation
    implements IOperation, Runnable, ExecutorListener, Params {

  /**
   * Property key under which the account is sent; retriveAndStoreMDN() fills it with the MDN only
   * when the caller did not set it.
   */
  private static final String ACCOUNT_NAME = "accountName";
  private static final String EXTRAS_PREFIX = "failure.";
  private static final String LOG_TAG = SyncOperation.class.getSimpleName();

  /**
   * The lock has no timeout, so it stays held until releaseLock() runs from taskExecuted(),
   * taskFailed() or a cancel() outside the waiting and running states.
   */
  @SuppressLint({"WakelockTimeout", "InvalidWakeLockTag"})
  private void acquireLock() {
    PowerManager pm = (PowerManager) (androidContext.getSystemService(Context.POWER_SERVICE));
    wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "syncOperationLock");
    this.wakeLock.acquire();
  }

  /**
   * Only the sync topic marks a sync as in progress; fireCompleted() and cancel() reset the same
   * key to -1.
   */
  private void fireCommunicating() {
    log.i(LOG_TAG, "firing COMMUNICATING event " + eventTopic);
    if (eventTopic != null && "sp/action/sync".equals(eventTopic)) {
      this.sessionManager.save("syncTypeInProgress", 1);
    }
  }

  /**
   * Each branch stores the entry under its own key with its value unchanged, so the returned
   * HashMap holds every entry of the input. Because the input is a Hashtable, no key or value in
   * the result is null.
   */
  private Map<String, Object> populateExtras(Hashtable<String, Object> receivedEventProperties) {
    Map<String, Object> contactsResultBundleBypass = new HashMap<String, Object>();
    for (Map.Entry<String, Object> entry : receivedEventProperties.entrySet()) {
      if (entry.getKey().equals("results_0")) {
        contactsResultBundleBypass.put("results_0", entry.getValue());
      } else if (entry.getKey().equals("RETRY_AFTER_TIME")) {
        contactsResultBundleBypass.put("RETRY_AFTER_TIME", entry.getValue());
      } else if (entry.getKey().toString().startsWith(EXTRAS_PREFIX)) {
        contactsResultBundleBypass.put(entry.getKey().toString(), entry.getValue());
      } else if (entry.getKey().toString().equals(ACCOUNT_NAME)) {
        contactsResultBundleBypass.put(ACCOUNT_NAME, entry.getValue());
      } else if (entry.getKey().toString().equals("MOBILE_DEVICE_NUMBER")) {
        contactsResultBundleBypass.put("MOBILE_DEVICE_NUMBER", entry.getValue());
      } else if (entry.getKey().toString().equals("NEW_PIN")) {
        contactsResultBundleBypass.put("NEW_PIN", entry.getValue());
      } else if (entry.getKey().toString().equals("dedupeResponse")) {
        contactsResultBundleBypass.put("dedupeResponse", entry.getValue());
      } else if (entry.getKey().toString().equals("prepareRollbackResponse")) {
        contactsResultBundleBypass.put("prepareRollbackResponse", entry.getValue());
      } else if (entry.getKey().toString().equals("applyRollbackResponse")) {
        contactsResultBundleBypass.put("applyRollbackResponse", entry.getValue());
      } else if (entry.getKey().toString().equals("needProvision")) {
        contactsResultBundleBypass.put("needProvision", entry.getValue());
      } else {
        contactsResultBundleBypass.put(entry.getKey().toString(), entry.getValue());
      }
    }
    return contactsResultBundleBypass;
  }

  /**
   * May return null or an empty string; only the log line reacts to either case.
   */
  private String readMdn() {
    String mdn = (String) bundleContext.getProperty("device_mdn");
    if (mdn == null || mdn.isEmpty()) {
      log.i(LOG_TAG, "Cloud MDN is null");
    }
    return mdn;
  }

  /**
   * Setting the field to null after release makes repeated calls, for example from cancel() and
   * then taskExecuted(), do nothing the second time.
   */
  private void releaseLock() {
    if (wakeLock != null) {
      wakeLock.release();
      wakeLock = null;
    }
  }

  /**
   * Reads the MDN from the SessionManager; if it is missing there, reads it from the cloud
   * property and saves it in the SessionManager. Called from the constructor only.
   */
  private void retriveAndStoreMDN() {
    String mdn = sessionManager.getString("phoneNumber", null);
    // A missing or empty stored number counts as new, and only then is the cloud property
    // consulted.
    boolean isNewMDN = (mdn == null || mdn.isEmpty()) ? true : false;

    if (isNewMDN) {
      String cloudMdn = readMdn();
      // Any non-null cloud value, even an empty one, is saved and clears isNewMDN, which allows it
      // to be used as the account name below.
      if (cloudMdn != null) {
        mdn = cloudMdn;
        isNewMDN = false;
        sessionManager.save("phoneNumber", mdn);
      }
    }
    // if accountName is already set then we want to honor it
    if (!properties.containsKey(ACCOUNT_NAME) && !isNewMDN) {
      // mdn is non-null here because isNewMDN is false, which matters because Hashtable.put throws
      // on a null value.
      properties.put(ACCOUNT_NAME, mdn);
    }
  }

  /**
   * The properties table is passed to the event, so the entries set by the constructor, including
   * the account name, travel with it.
   */
  private void runEventTopic() {
    log.i(LOG_TAG, "Starting operation: EventTopic is %s", eventTopic);
    Event event = new Event(eventTopic, null, properties, retryListener, nabApiRetrofitProvider);
    bundleContext.sendEvent(event);
    // The reply event is read back and used first to set the result code and then the data and
    // extras, both written into the OperationResult that run() has just created.
    event = event.getResult();

    setOperationResult(event);
    setOperationData(event);
  }

  private void setOperationData(Event event) {
    Object resultData = event.getData();
    if (resultData == null) {
      // When the reply carries no data, its "resultCode" property is stored instead, so data may
      // still be null if both are absent.
      resultData = event.getPropertyByName("resultCode");
    }
    operationResult.setData(resultData);

    final Hashtable<String, Object> receivedEventProperties = event.getProperties();
    if (null != receivedEventProperties) {
      final Map<String, Object> contactsResultBundleBypass =
          populateExtras(receivedEventProperties);
      operationResult.setExtras(contactsResultBundleBypass);
    }
  }

  /**
   * Maps the event outcome to a result code: 0 stays 0, 3 stays 3 and logs the "exception"
   * property, and any other value is treated as a cancel and recorded as 2.
   */
  private void setOperationResult(Event event) {
    if (event.getOperationResult() == 0) {
      operationResult.setCode(0);

    } else if (3 == event.getOperationResult()) {
      operationResult.setCode(3);
      Exception exception = (Exception) event.getPropertyByName("exception");
      log.e(LOG_TAG, "Exception during SyncOperation: " + eventTopic, exception);
    } else {
      log.i(LOG_TAG, "Operation canceled: " + eventTopic);
      operationResult.setCode(2);
    }
  }

  private void updateSessionManager() {
    this.sessionManager.save("smsEventInProgress", -1);
    this.sessionManager.save("syncTypeInProgress", -1);
  }

  /**
   * Synchronized with start() and the task callbacks, so the state it reads cannot change between
   * the check and the update.
   */
  public synchronized void cancel() {
    if ("sp/action/sync".equals(eventTopic)) {
      updateSessionManager();
    }
    // State 1 means queued but not started: setting 3 lets run() skip the event and record code 2.
    if (1 == this.operationState) {
      log.i(LOG_TAG, "Cancelling operation in waiting state: Event Topic is %s", eventTopic);
      operationState = 3;
    } else if (2 == this.operationState) {
      log.i(LOG_TAG, "Cancelling operation: Event Topic is %s", eventTopic);
      operationState = 3;
      // A running event is stopped by sending a separate cancel event, which carries no properties
      // and no NabApi provider.
      Event event = new Event("sp/action/cancel", null, null, retryListener, null);
      bundleContext.sendEvent(event);
    } else {
      log.i(
          LOG_TAG,
          "Cancel operation ignored. Operation is not in runnable state: Event Topic is %s",
          eventTopic);
      // In the pending or completed state no task callback will release the lock, so it is
      // released here instead; in state 4 it is usually already null.
      releaseLock();
    }
  }

  /**
   * Acquires the wake lock before anything else, so an object that is built but never started or
   * cancelled keeps the device awake.
   */
  public SyncOperation(
      BundleContext bundleContext,
      String eventTopic,
      Map<String, Object> properties,
      String accountQueue,
      Provider<NabApi> nabApiRetrofitProvider,
      SettingsDatabaseWrapper settingsDatabaseWrapper) {
    this.bundleContext = bundleContext;
    androidContext = (Context) bundleContext.getService(Context.class.getName());
    acquireLock();
    log = (Log) this.bundleContext.getService(Log.class.getName());
    sessionManager = (SessionManager) this.bundleContext.getService(SessionManager.class.getName());
    this.eventTopic = eventTopic;
    this.nabApiRetrofitProvider = nabApiRetrofitProvider;
    this.operationState = 0;
    this.operationResult = new OperationResult();
    // Code 1 marks a result not yet produced; run() replaces the whole OperationResult before the
    // event is sent.
    this.operationResult.setCode(1);
    this.settingsDatabaseWrapper = settingsDatabaseWrapper;

    // Any exception in this block is logged and swallowed, which can leave retryListener or
    // accountQueue null while the object is still returned.
    try {
      if (properties != null) {
        this.properties.putAll(properties);
      }
      retriveAndStoreMDN();
      this.accountQueue = accountQueue;
      this.retryListener = new RetryListener();
    } catch (Exception e) {
      log.e(LOG_TAG, "Exception while Constructing SyncOperation ", e);
    }
  }

  public void fireCompleted() {
    log.i(LOG_TAG, "firing COMPLETED event eventTopic %s ", eventTopic);
    if (eventTopic != null && "sp/action/sync".equals(eventTopic)) {
      updateSessionManager();
    }
  }

  /**
   * Not synchronized, so a caller may see a state that is about to change.
   */
  public int getState() {
    return this.operationState;
  }

  /**
   * join() returns at once for a pending or completed operation; otherwise it waits once for the
   * notify() in taskExecuted() or taskFailed(). After an interrupt it returns whatever result is
   * current.
   */
  public synchronized OperationResult join() {
    // Waits only while the operation is neither pending nor completed
    if (4 != operationState && 0 != operationState) {
      try {
        wait();
        log.d(LOG_TAG, "join: after wait ");
      } catch (InterruptedException e) {
        log.e(LOG_TAG, "InterruptedException ", e);
      }
    }
    return this.operationResult;
  }

  /**
   * Runs on the executor thread. The SDK version lookup is only logged and has no effect on the
   * result.
   */
  public void run() {
    final ServiceReference sdkServiceReference =
        bundleContext.getServiceReference(DeviceInformation.class.getName());
    if (sdkServiceReference != null) {
      DeviceInformation sdkService = (DeviceInformation) sdkServiceReference.getService();
      Object[] params = new Object[1];
      final String sdkVersion = sdkService.getSoftwareVersion();
      params[0] = sdkVersion;
      log.i(LOG_TAG, "SyncOperation sdkVersion: sdk version is %s", params);
    }

    // A fresh result replaces the one from the constructor, so its code 1 never reaches callers of
    // join() after the task runs.
    this.operationResult = new OperationResult();

    // Reached when cancel() ran while the task was waiting in the queue, so the event is never
    // sent.
    if (3 == operationState) {
      log.i(LOG_TAG, "Operation canceled without start: EventTopic is %s", eventTopic);
      operationResult.setCode(2);
    } else {
      runEventTopic();
    }
  }

  /**
   * Marks the app state as 2 for the two WSG topics before queuing; taskExecuted() and
   * taskFailed() may later set it to 3.
   */
  public synchronized void start() {
    if ("sp/action/wsg/updateEndpoints".equals(eventTopic)
        || "sp/action/wsgProvision".equals(eventTopic)) {
      settingsDatabaseWrapper.setSettingAsInt("app.state", 2);
    }
    operationState = 1;

    ExecutorService execService =
        (ExecutorService) bundleContext.getService(ExecutorService.class.getName());

    // The same object is passed as the task and as its listener, so the executor calls back
    // taskStarted(), taskExecuted() or taskFailed() on it, using accountQueue as the queue name.
    execService.execute(this, this, this.accountQueue);
  }

  /**
   * For the WSG topics, app.state becomes 3 only when the event ended with code 3; otherwise the
   * value set by start() is left in place.
   */
  public synchronized void taskExecuted() {
    if (("sp/action/wsg/updateEndpoints".equals(eventTopic)
            || "sp/action/wsgProvision".equals(eventTopic))
        && 3 == operationResult.getCode()) {
      settingsDatabaseWrapper.setSettingAsInt("app.state", 3);
    }
    operationState = 4;
    fireCompleted();
    // Wakes one thread blocked in join(); the state is set to 4 first so that later join() calls
    // return at once.
    notify();
    releaseLock();
  }

  /**
   * Unlike taskExecuted(), this always sets app.state to 3 for the WSG topics and replaces the
   * result, so the data written by run() is discarded.
   */
  public synchronized void taskFailed(Exception e) {

    if ("sp/action/wsg/updateEndpoints".equals(eventTopic)
        || "sp/action/wsgProvision".equals(eventTopic)) {
      settingsDatabaseWrapper.setSettingAsInt("app.state", 3);
    }
    operationState = 4;
    operationResult = new OperationResult();
    operationResult.setCode(3);
    // The failure result always carries code 3 with data 11, whatever exception was raised.
    operationResult.setData(11);
    log.e(LOG_TAG, "taskFailed: " + eventTopic, e);
    fireCompleted();
    notify();
    releaseLock();
  }

  public void taskStarted() {
    fireCommunicating();
    // Only a waiting task moves to running; a task already cancelled stays in state 3, so a later
    // cancel() will not send the cancel event.
    if (1 == operationState) {
      operationState = 2;
    }
  }

  /**
   * Passed to every event this class sends; each callback is empty, so progress reports are
   * received and ignored.
   */
  public class RetryListener implements ProgressListener {
    private RetryListener() {}

    public void communicating() {}

    public void sendingItem(String name, String id, int value) {}

    public void receivingItem(String name, String id, int value) {}

    public void receivedChangesEstimation(String name, int first, int second, int third, int fourth, int fifth) {
    }

    public void stateChanged(int state) {}
  }

  /**
   * Supplies the Android context, Log, SessionManager and ExecutorService, and carries the events
   * this class sends.
   */
  private BundleContext bundleContext;
  SessionManager sessionManager;
  protected Log log;
  private String eventTopic;
  private PowerManager.WakeLock wakeLock;
  // 0 pending, 1 waiting, 2 running, 3 cancelled, 4 completed
  private int operationState;
  private Context androidContext;
  private String accountQueue;
  private final Provider<NabApi> nabApiRetrofitProvider;
  private RetryListener retryListener;
  private SettingsDatabaseWrapper settingsDatabaseWrapper;
  /**
   * Initialized here, before the constructor body, so putAll() and retriveAndStoreMDN() can write
   * to it; as a Hashtable it rejects null keys and values.
   */
  private final Hashtable<String, Object> properties = new Hashtable<String, Object>();
  /**
   * Replaced by run() and taskFailed(), so join() returns whichever instance is current when it
   * wakes.
   */
  private OperationResult operationResult;
}
