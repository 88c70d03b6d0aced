/*
 * One holder of two Object fields and an int type that implements many unrelated callback
 * interfaces: a reactive source, runnables, a bottom-navigation listener, a sync-command callback
 * and several commons-io functional interfaces. Each interface method casts first and second to
 * the types it needs and forwards them, with its own arguments, to a static method elsewhere. Only
 * a, get, runForResult and processCommands choose their target by type; the others ignore it. A
 * caller must match type and field types to the interface it will invoke, since a mismatch shows
 * up only as a ClassCastException when the method runs.
 */
package com.instabug.library.instacapture.screenshot.pixelcopy;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.util.Pair;
import android.view.MenuItem;
import android.view.SurfaceView;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.instabug.apm.handler.experiment.ExperimentHandlerImpl;
import com.instabug.library.OnSessionReplayLinkReady;
import com.instabug.library.apichecker.ReturnableRunnable;
import com.instabug.library.apichecker.VoidRunnable;
import com.instabug.library.internal.servicelocator.CoreServiceLocator;
import com.instabug.library.sessionreplay.SessionReplay;
import com.minonia.mobilecomponents.android.clientsync.migration.NodeIdMigrator;
import com.minonia.mobilecomponents.android.clientsync.models.LocalRepository;
import com.minonia.mobilecomponents.android.clientsync.sync.resumable.ResumableClientSyncService;
import com.minonia.mobilecomponents.android.clientsync.transport.xml.XmlFullSyncParser;
import com.minonia.mobilecomponents.android.dvapi.model.dv.sync.Commands;
import com.cybemex.hss.myverizon.atomic.models.atoms.TabBarAtomModel;
import com.cybemex.hss.myverizon.atomic.views.atoms.TabBarAtomView;

import io.reactivexport.s;
import io.reactivexport.u;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.time.chrono.ChronoZonedDateTime;
import java.util.HashMap;
import java.util.function.Supplier;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.AgeFileFilter;
import org.apache.commons.io.filefilter.EmptyFileFilter;
import org.apache.commons.io.filefilter.HiddenFileFilter;
import org.apache.commons.io.filefilter.SizeFileFilter;
import org.apache.commons.io.function.IOBiConsumer;
import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOQuadFunction;
import org.apache.commons.io.function.IOSupplier;
import org.apache.commons.io.function.IOTriConsumer;
import org.apache.commons.io.function.IOTriFunction;

public final class TaskAdapter implements u, ReturnableRunnable, VoidRunnable,
        BottomNavigationView.OnNavigationItemSelectedListener, XmlFullSyncParser.ProcessCommandsCallback, IOSupplier, IOBiConsumer, IOQuadFunction,IOTriConsumer,IOTriFunction {
    /**
     * What first and second hold depends on the interface method that will be called; each
     * method's casts define it.
     */
    public final Object first;
    public final Object second;
    public final int type;

    public TaskAdapter(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    /**
     * Type 0 copies window pixels for a (bitmap, hidden views) pair and activity, as built by
     * PixelCopyCapture.createSource; type 1 passes a SurfaceView and Bitmap to
     * emitSurfaceBitmapPublic; any other type treats first as a kotlin.Pair and second as the
     * SurfaceView.
     */
    @Override
    public void a(s observer) {
        switch (type) {
            case 0:
                PixelCopyCapture.copyPixels(
                        (Pair<Bitmap, HashMap<View, Integer>>) first, (Activity) second, observer);
                return;
            case 1:
                SurfaceViewCapture.emitSurfaceBitmapPublic(
                        (SurfaceView) first, (Bitmap) second, observer);
                return;
            default:
                SurfaceViewCapture.copySurfaceToPairPublic(
                        (kotlin.Pair) first, (SurfaceView) second, observer);

        }
    }

    /**
     * Ignores type; both fields must be IOBiConsumer instances, handed with the two arguments to
     * IOBiConsumer.d.
     */
    @Override
    public void accept(Object t, Object u) {
        IOBiConsumer.d((IOBiConsumer) first, (IOBiConsumer) second ,t,u);
    }

    /**
     * The four- and three-argument apply overloads also ignore type: first is the quad or tri
     * function, second an IOFunction, all forwarded with the arguments.
     */
    @Override
    public Object apply(Object t,Object u,Object v,Object w) throws IOException {
        return IOQuadFunction.g((IOQuadFunction) first, (IOFunction) second ,t,u,v,w);
    }
    @Override
    public Object apply(Object t,Object u,Object v) throws IOException {
        return IOTriFunction.f((IOTriFunction) first, (IOFunction) second ,t,u,v);
    }
    @Override
    public void accept(Object t,Object u,Object v) throws IOException {
         IOTriConsumer.q((IOTriConsumer) first, (IOTriConsumer) second ,t,u,v);
    }
    /**
     * Types 10 to 14 and 16 pick the listed targets; every other value, including 15 and those
     * used by other methods, falls to IOFunction.o with second as a java.util.function.Supplier.
     * For example, type 12 calls EmptyFileFilter.a with second cast to Path.
     */
    @Override
    public Object get() throws IOException {
        switch (type) {
            case 16:
                return IOFunction.e((IOFunction) first, (IOSupplier) second);
            case 10:
                return FileUtils.j((File) first, (ChronoZonedDateTime) second);
            case 11:
                return AgeFileFilter.a((AgeFileFilter) first, (Path) second);
            case 12:
                return EmptyFileFilter.a((EmptyFileFilter) first, (Path) second);
            case 13:
                return HiddenFileFilter.a((HiddenFileFilter) first, (Path) second);
            case 14:
                return SizeFileFilter.a((SizeFileFilter) first, (Path) second);
            default:
                return IOFunction.o((IOFunction) first, (Supplier) second);
        }
    }

    /**
     * Ignores type; hands the String in second to the listener in first via
     * SessionReplay.deliverLink.
     */
    @Override
    public void run() {
        SessionReplay.deliverLink((OnSessionReplayLinkReady) first, (String) second);
    }


    /**
     * second is always cast to a String key; types 3, 4 and 5 pick the locator, reader and
     * accessor, and any other value goes to ExperimentHandlerImpl.
     */
    @Override
    public Object runForResult() {
        switch (type) {
            case 3:
                return CoreServiceLocator.locateForContext((Context) first, (String) second);
            case 4:
                return com.instabug.library.internal.sharedpreferences.PreferencesReader.readForKey(
                        (com.instabug.library.internal.sharedpreferences.PreferencesReader) first, (String) second);
            case 5:
                return com.instabug.library.internal.sharedpreferences.PreferencesAccessor.accessForKey(
                        (com.instabug.library.internal.sharedpreferences.PreferencesAccessor) first, (String) second);
            default:
                return ExperimentHandlerImpl.executeForKey((ExperimentHandlerImpl) first,(String) second );
        }

    }

    /**
     * Ignores type; first must be the tab bar model and second its view.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        return TabBarAtomView.handleItemSelected((TabBarAtomModel) first, (TabBarAtomView) second, item);
    }

    /**
     * Type 8 forwards to NodeIdMigrator with a SQLiteDatabase in second; any other type expects a
     * ResumableClientSyncService and a LocalRepository.
     */
    @Override
    public XmlFullSyncParser.ProcessCommandsCallback.Result processCommands(Commands commands, String s) {
        switch (type) {
            case 8:
                return NodeIdMigrator.processCommands2((NodeIdMigrator) first, (SQLiteDatabase) second, commands, s);
            default:
                return ResumableClientSyncService.processFullSyncCommandsCallback(
                        (ResumableClientSyncService) first, (LocalRepository) second, commands, s);
        }
    }



}
