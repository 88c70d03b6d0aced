/*
 * Singleton broadcast receiver that passes media-scanner-finished broadcasts with file-scheme data
 * on to listeners held by AbstractStateReceiver. listen() registers it with the context and
 * forget() unregisters it. onReceive hands the context and intent to callListeners, which reaches
 * each listener through callListener cast to Listener. callNewListenerWithInitialValue does
 * nothing, so no event is replayed to a listener added later.
 */
package com.minonia.mobilecomponents.android.storage.util.listeners;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.minonia.android.util.Log;
import com.minonia.android.util.listeners.AbstractStateReceiver;
import com.minonia.mockable.android.content.IntentFilterFactory;
import com.minonia.mockable.android.os.Build;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public class MediaScannerFinishedReceiver
    extends AbstractStateReceiver {
  private static final String LOG_TAG = "MediaScannerFinishedReceiver";

  private final IntentFilterFactory intentFilterFactory;
  private Context context;
  private Build build;

  @Inject
  public MediaScannerFinishedReceiver(
      Context context,
      Log log,
      @Named("main") Looper looper,
      IntentFilterFactory intentFilterFactory,
      Build build) {
    super(log, looper);
    this.context = context;
    this.intentFilterFactory = intentFilterFactory;
    this.build = build;
  }

  @Override
  public void callListener(
      AbstractStateReceiver.StateListener listener, Object context, Object data) {
    // The casts need every listener to implement Listener, the context to be a Context and the
    // data an Intent; otherwise a ClassCastException is thrown.
    log.d(LOG_TAG, "calling onMediaScannerFinished");
    ((Listener) listener).onMediaScannerFinished((Context) context, (Intent) data);
  }

  @Override
  public void callNewListenerWithInitialValue(StateListener listener) {}

  /**
   * Public so that the same listener dispatch can be triggered without a real broadcast.
   */
  public void doCallListeners(Context context, Intent intent) {
    callListeners(context, intent);
  }

  @Override
  public void forget() {
    // Unregistering a receiver that is not registered throws IllegalArgumentException. Calling
    // forget() before listen(), or twice, therefore only logs an error.
    try {
      context.unregisterReceiver(this);
    } catch (IllegalArgumentException iae) {
      log.e(LOG_TAG, "Exception the  MediaScannerFinishedReceiver: ", iae);
    }
  }

  @SuppressLint({"NewApi", "UnspecifiedRegisterReceiverFlag"})
  @Override
  public void listen() {
    IntentFilter intentFilter = intentFilterFactory.create(Intent.ACTION_MEDIA_SCANNER_FINISHED);
    // Scanner broadcasts carry a data Uri, and an IntentFilter without a scheme matches only
    // intents that have no data. Without the file scheme the filter would never match.
    intentFilter.addDataScheme("file");
    // RECEIVER_EXPORTED exists only from API 33. Older versions use the two-argument overload,
    // which has no export flag.
    if (build.isDeviceCompatibleWithAndroidT()) {
      context.registerReceiver(this, intentFilter, Context.RECEIVER_EXPORTED);
    } else {
      context.registerReceiver(this, intentFilter);
    }
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    log.d(LOG_TAG, "onReceive - calling listeners");
    doCallListeners(context, intent);
  }

  public interface Listener extends AbstractStateReceiver.StateListener {
    void onMediaScannerFinished(Context context, Intent intent);
  }
}
