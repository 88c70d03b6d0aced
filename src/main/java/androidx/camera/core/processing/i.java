/*
 * Runs one of twenty-five no-argument static calls, chosen by a tag fixed at construction, so a
 * single Runnable type can be posted for any of them. Tags 0 to 23 each map to their own case. Any
 * other value, including a negative one, runs the default call in the experiments package.
 */
package androidx.camera.core.processing;

import androidx.camera.core.processing.concurrent.DualSurfaceProcessor;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.instabug.anr.network.InstabugAnrUploaderJob;
import com.instabug.apm.APMPlugin;
import com.instabug.chat.ChatCoreEventHandler;
import com.instabug.crash.CrashPluginDelegate;
import com.instabug.crash.network.InstabugCrashesUploaderJob;
import com.instabug.crash.utils.CrashCleanupUtils;
import com.instabug.early_crash.network.SynchronousSingleEarlyCrashUploader;
import com.instabug.fatalhangs.FatalHangsPluginDelegate;
import com.instabug.featuresrequest.FeaturesRequestPlugin;
import com.instabug.library.internal.video.InternalAutoScreenRecorderHelper;
import com.instabug.library.networkv2.request.DeferredCallBack;
import com.instabug.library.user.e;
import com.instabug.library.visualusersteps.VisualUserStepsHelper;
import com.instabug.survey.SurveyPlugin;
import com.instabug.survey.announcements.AnnouncementManager;
import com.instabug.survey.announcements.cache.AnnouncementsDBHelper;

public final class i implements Runnable {

    /**
     * Set once in the constructor, so every run of an instance makes the same call.
     */
    public final int switchingTag;

    public i(int switchingTag) {
        this.switchingTag = switchingTag;
    }

    @Override
    public final void run() {
        // Example: new i(22).run() calls AnnouncementsDBHelper.resetAssetsStatus(), while new
        // i(99) or new i(-1) falls to the default branch.
        switch (this.switchingTag) {
            case 0 -> DefaultSurfaceProcessor.j();
            case 1 -> DualSurfaceProcessor.b();
            case 2 -> AlarmManagerSchedulerBroadcastReceiver.a();
            case 3 -> InstabugAnrUploaderJob.h();
            case 4 -> APMPlugin.c();
            case 5 -> ChatCoreEventHandler.a();
            case 6 -> CrashPluginDelegate.a();
            case 7 -> InstabugCrashesUploaderJob.h();
            case 8 -> CrashCleanupUtils.a();
            case 9 -> SynchronousSingleEarlyCrashUploader.b();
            case 10 -> FatalHangsPluginDelegate.a();
            case 11 -> FeaturesRequestPlugin.b();
            case 12 -> com.instabug.library.internal.orchestrator.f.b();
            case 13 -> InternalAutoScreenRecorderHelper.a();
            case 14 -> com.instabug.library.networkv2.detectors.b_2.d();
            case 15 -> DeferredCallBack.c();
            // Tags 16 and 17 call two different methods on the same class.
            case 16 -> com.instabug.library.sessionV3.manager.a_2.z();
            case 17 -> com.instabug.library.sessionV3.manager.a_2.v();
            case 18 -> com.instabug.library.sessionV3.sync.f.h();
            case 19 -> e.t();
            case 20 -> VisualUserStepsHelper.a();
            case 21 -> SurveyPlugin.e();
            case 22 -> AnnouncementsDBHelper.resetAssetsStatus();
            case 23 -> AnnouncementManager.d();
            default -> com.instabug.library.experiments.b_2.d();
        }
    }
}
