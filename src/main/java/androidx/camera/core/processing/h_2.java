/*
 * Bundles a tag and three captured objects behind thirteen callback interfaces and forwards each
 * callback to a static helper. The objects are cast to the helper's parameter types, followed by
 * the callback's own argument when it has one. Where one method serves several helpers, the tag
 * picks which one runs; callbacks with a single helper never read it. The constructor takes the
 * first object before the tag. Casts happen only when a callback runs, so a mismatch between tag,
 * objects and interface shows up then as a ClassCastException.
 */
package androidx.camera.core.processing;

import android.content.Context;
import android.content.SyncResult;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.camera.core.DynamicRange;
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.media3.common.util.Consumer;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;
import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;
import com.instabug.bug.LiveBugManager;
import com.instabug.bug.model.Bug;
import com.instabug.library.apichecker.APIChecker;
import com.instabug.library.apichecker.ReturnableRunnable;
import com.instabug.library.instacapture.screenshot.RootViewInfo;
import com.instabug.library.instacapture.screenshot.ScreenshotTaker;
import com.instabug.library.internal.storage.ProcessedUri;
import com.minonia.android.features.logout.StorageCleanUpCallback;
import com.minonia.android.features.logout.WipeService;
import com.minonia.mobilecomponents.android.clientsync.SyncAdapterHelper;
import com.minonia.mobilecomponents.android.clientsync.util.sqlite.SqliteTransaction;
import com.pelvatix.neon.remoteconfig.data.repository.FirebaseRemoteConfigRepository$startConfigUpdateListener$2;

import io.reactivexport.ObservableEmitter;
import io.reactivexport.ObservableOnSubscribe;

import java.io.IOException;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;
import java.nio.file.attribute.PosixFileAttributes;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function1;

import org.apache.commons.io.file.DeleteOption;
import org.apache.commons.io.file.PathUtils;
import org.apache.commons.io.filefilter.PathVisitorFileFilter;
import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOSupplier;

/**
 * Forwards each callback to a static helper, passing the three captured arguments;
 * callbacks shared by several helpers pick one by the tag.
 */
public final class h_2 implements CallbackToFutureAdapter.Resolver, Consumer, Continuation, OnSuccessListener,
        io.reactivexport.functions.Consumer, ObservableOnSubscribe, ReturnableRunnable, StorageCleanUpCallback,
        SqliteTransaction, OnCompleteListener, IOFunction, IOSupplier, SynchronizationGuard.CriticalSection {
    /**
     * Read only by attachCompleter, then, accept and the no-argument run: 0, 3, 2 and 8 to 11
     * select named branches. Every other value falls to that method's default, so the same tag can
     * mean different helpers in different methods.
     */
    public final int switchingTag;
    public final Object unwrappedArg1;
    public final Object unwrappedArg3;
    public final Object unwrappedArg2;

    public h_2(
            Object unwrappedArg1,
            int switchingTag,
            Object unwrappedArg2,
            Object unwrappedArg3
    ) {
        this.switchingTag = switchingTag;
        this.unwrappedArg1 = unwrappedArg1;
        this.unwrappedArg2 = unwrappedArg2;
        this.unwrappedArg3 = unwrappedArg3;
    }


    /**
     * Tag 0 hands the objects to DefaultSurfaceProcessor's helper, and any other tag to
     * DualSurfaceProcessor's. Both receive the same processor, DynamicRange, Map and completer
     * order, and the result serves as the future's tag.
     */
    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        final int switchingTag = this.switchingTag;

        Object result;
        switch(switchingTag) {
            case 0:
                {
                    result = DefaultSurfaceProcessor.i(
                            (DefaultSurfaceProcessor) this.unwrappedArg1,
                            (DynamicRange) this.unwrappedArg2,
                            (Map) this.unwrappedArg3,
                            completer
                    );

                    break;
                }
            default:
                {
                    result = DualSurfaceProcessor.i(
                            (DualSurfaceProcessor) this.unwrappedArg1,
                            (DynamicRange) this.unwrappedArg2,
                            (Map) this.unwrappedArg3,
                            completer
                    );

                    break;
                }
        }

        return result;
    }

    /**
     * Called with no arguments, so all three inputs come from the captured objects: service,
     * receiver and bundle; the tag is not read.
     */
    @Override
    public void onCleanUpCompleted() {
        WipeService.onStorageCleanUpFinished(
                (WipeService) this.unwrappedArg1,
                (ResultReceiver) this.unwrappedArg2,
                (Bundle) this.unwrappedArg3
        );
    }

    /**
     * The task this continuation follows is appended after the two captured tasks. Tag 3 routes to
     * FirebaseRemoteConfig and any other tag to ConfigRealtimeHttpClient; the returned object
     * becomes the continuation's result.
     */
    @Override
    public Object then(Task task) {
        final int switchingTag = this.switchingTag;

        Object result;
        switch(switchingTag) {
            case 3:
                {
                    result = FirebaseRemoteConfig.h(
                            (FirebaseRemoteConfig) this.unwrappedArg1,
                            (Task) this.unwrappedArg2,
                            (Task) this.unwrappedArg3,
                            task
                    );

                    break;
                }
            default:
                {
                    result = ConfigRealtimeHttpClient.b(
                            (ConfigRealtimeHttpClient) this.unwrappedArg1,
                            (Task) this.unwrappedArg2,
                            (Task) this.unwrappedArg3,
                            task
                    );

                    break;
                }
        }

        return result;
    }

    /**
     * The success value arrives as Object and is cast to ConfigContainer, so this listener only
     * works on a task whose result is a ConfigContainer.
     */
    @Override
    public void onSuccess(Object removedAppGroups) {
        RolloutsStateSubscriptionsHandler.a(
                (RolloutsStateSubscriptionsHandler) this.unwrappedArg1,
                (Task) this.unwrappedArg2,
                (RolloutsStateSubscriber) this.unwrappedArg3,
                (ConfigContainer) removedAppGroups
        );
    }

    /**
     * Receives the database from whoever runs the SqliteTransaction and passes it last, after the
     * captured helper, list and sync result.
     */
    @Override
    public void run(SQLiteDatabase db) {
        SyncAdapterHelper.deleteLocalReposInTransaction(
                (SyncAdapterHelper) this.unwrappedArg1,
                (List) this.unwrappedArg2,
                (SyncResult) this.unwrappedArg3,
                db
        );
    }

    /**
     * One method serves both the media3 Consumer and the Rx Consumer, since both declare
     * accept(Object), and only the tag tells them apart. With 2 the item must be a
     * MediaSourceEventListener; with every other value it must be a ProcessedUri.
     */
    @Override
    public void accept(Object item) {
        final Object unwrappedArg1 = this.unwrappedArg1;
        final Object unwrappedArg2 = this.unwrappedArg2;
        final int switchingTag = this.switchingTag;

        switch(switchingTag) {
            case 2:
                {
                    MediaSourceEventListener.EventDispatcher     eventDispatcher     = (MediaSourceEventListener.EventDispatcher) unwrappedArg1;
                    final       MediaSource.MediaPeriodId    mediaPeriodId       = (MediaSource.MediaPeriodId) unwrappedArg2;
                    final       MediaLoadData                mediaLoadData       = (MediaLoadData) this.unwrappedArg3;
                    final       MediaSourceEventListener mediaSourceEventListener = (MediaSourceEventListener) item;

                    MediaSourceEventListener.EventDispatcher.c(
                            eventDispatcher,
                            mediaPeriodId,
                            mediaLoadData,
                            mediaSourceEventListener
                    );

                    break;
                }
            default:
                {
                    // Example: with tag 5, the captured objects must be a LiveBugManager, a Bug
                    // and a Context in that order, and the accepted item a ProcessedUri.
                    final ProcessedUri uri = (ProcessedUri) item;
                    LiveBugManager.a(
                            (LiveBugManager) unwrappedArg1,
                            (Bug) unwrappedArg2,
                            (Context) this.unwrappedArg3,
                            uri
                    );

                    break;
                }
        }
    }

    /**
     * The finished task is passed last, after the two captured functions and the set; as an
     * OnCompleteListener this runs whether the task succeeded or failed.
     */
    @Override
    public void onComplete(Task task) {
        FirebaseRemoteConfigRepository$startConfigUpdateListener$2.activateAfterUpdate(
                (Function1) this.unwrappedArg1,
                (Set) this.unwrappedArg2,
                (Function1) this.unwrappedArg3,
                task
        );
    }

    /**
     * The emitter for this subscriber goes to the screenshot helper with the root view info,
     * bitmap and int array. Anything this subscription emits must therefore come from that helper.
     */
    @Override
    public void subscribe(ObservableEmitter observableEmitter) {
        final Object unwrappedArg1 = this.unwrappedArg1;
        final Object unwrappedArg2 = this.unwrappedArg2;
        final Object unwrappedArg3 = this.unwrappedArg3;

        final RootViewInfo rootViewInfo = (RootViewInfo) unwrappedArg1;
        final Bitmap placeShotAndUpdateSnippets = (Bitmap) unwrappedArg2;

        ScreenshotTaker.b(
                rootViewInfo,
                placeShotAndUpdateSnippets,
                (int[]) unwrappedArg3,
                observableEmitter
        );
    }

    /**
     * Tags 8 and 9 expect a b_2 as the second object, while 10 and 11 expect a c_2 as the first,
     * so object positions depend on the tag. Any other tag passes the objects to APIChecker with
     * the third left uncast.
     */
    @Override
    public Object run() {
        final Object unwrappedArg1 = this.unwrappedArg1;
        final Object unwrappedArg2 = this.unwrappedArg2;
        final Object unwrappedArg3 = this.unwrappedArg3;
        final int switchingTag = this.switchingTag;

        Object result;
        switch(switchingTag) {
            case 8:
                {
                    result = com.instabug.library.internal.sharedpreferences.b_2.f(
                            (String) unwrappedArg1,
                            (com.instabug.library.internal.sharedpreferences.b_2) unwrappedArg2,
                            (String) unwrappedArg3
                    );

                    break;
                }
            case 9:
                {
                    result = com.instabug.library.internal.sharedpreferences.b_2.d(
                            (Set) unwrappedArg1,
                            (com.instabug.library.internal.sharedpreferences.b_2) unwrappedArg2,
                            (String) unwrappedArg3
                    );

                    break;
                }
            case 10:
                {
                    result = com.instabug.library.internal.sharedpreferences.c_2.f(
                            (com.instabug.library.internal.sharedpreferences.c_2) unwrappedArg1,
                            (String) unwrappedArg2,
                            (String) unwrappedArg3
                    );

                    break;
                }
            case 11:
                {
                    result = com.instabug.library.internal.sharedpreferences.c_2.k(
                            (com.instabug.library.internal.sharedpreferences.c_2) unwrappedArg1,
                            (String) unwrappedArg2,
                            (Set) unwrappedArg3
                    );

                    break;
                }
            default:
                {
                    result = APIChecker.d(
                            (ReturnableRunnable) unwrappedArg1,
                            (String) unwrappedArg2,
                            unwrappedArg3
                    );

                    break;
                }
        }

        return result;
    }

    /**
     * Takes no argument, so filter, path and attributes all come from the captured objects; an
     * IOException from the helper propagates to the caller.
     */
    @Override
    public Object get() throws IOException {
        Object result = PathVisitorFileFilter.a(
                (PathVisitorFileFilter) unwrappedArg1,
                (Path) unwrappedArg2,
                (BasicFileAttributes) unwrappedArg3
        );

        return result;
    }

    /**
     * Scheduler, transport context and event are all captured, and the helper's value is returned
     * as the critical section's result.
     */
    @Override
    public Object execute() {
        Object result = DefaultScheduler.a(
                (DefaultScheduler) unwrappedArg1,
                (TransportContext) unwrappedArg2,
                (EventInternal) unwrappedArg3
        );

        return result;
    }

    /**
     * The applied value is cast to PosixFileAttributes and passed last, after the link options,
     * delete options and path.
     */
    @Override
    public Object apply(Object attributes) {
        Object result = PathUtils.c(
                (LinkOption[]) unwrappedArg1,
                (DeleteOption[]) unwrappedArg2,
                (Path) unwrappedArg3,
                (PosixFileAttributes) attributes
        );

        return result;
    }
}
