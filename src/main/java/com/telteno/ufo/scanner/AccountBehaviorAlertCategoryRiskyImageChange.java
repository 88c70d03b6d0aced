/*
 * Queues scan jobs and runs them. A job is first recorded in the store, which supplies its id,
 * then wrapped in a ScanRequest and handed to the inherited valueOf;
 * OnDeviceAdminActionReceiver(values) runs one request. A run marks the job started and lists
 * target paths by job type. It passes each file to the engine and stores malicious ones as
 * infections, then records completion and closes resolved infections. Each stage is broadcast to
 * the registered callbacks, and onEnabled stops a running job through the shared cancelled flag
 * and current walker.
 */
package com.telteno.ufo.scanner;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.telteno.ufo.FsAccessibilityService;
import com.telteno.ufo.IScanCallback;
import com.telteno.ufo.Infection;
import com.telteno.ufo.ThreatObject;
import com.telteno.ufo.contentprovider.ScanDataStore;
import com.telteno.ufo.service.ServiceController;
import com.telteno.ufo.setup.Initializer;
import com.telteno.ufo.util.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs scan jobs one at a time: each job is recorded in the store (t1), its files are checked by
 * the engine, detections are stored as infections (t2) and every client hears of the job's start,
 * its items, its threats and its end through the scan callbacks.
 * Job types: 1 one package, 2 and 9 a path, 3 and 6 installed packages, 4 all files, 5, 7, 8 and
 * 10 installed packages and all files.
 */
public class AccountBehaviorAlertCategoryRiskyImageChange extends OnDeviceAdminActionReceiver {
	/** Job status codes the clients read: running, finished, error, cancelled. */
	private static final int STATUS_RUNNING = 1;
	private static final int STATUS_FINISHED = 2;
	private static final int STATUS_ERROR = 3;
	private static final int STATUS_CANCELLED = 4;

	/**
	 * May be null, in which case every notify method returns at once. Broadcasts lock the list
	 * because RemoteCallbackList allows only one broadcast at a time.
	 */
	private final RemoteCallbackList<IScanCallback> callbacks;
	private volatile long delayMs = 0;
	/**
	 * Set by onEnabled and cleared when each run starts, so it stops only the job that is running.
	 */
	private volatile boolean cancelled = false;
	/**
	 * The walker listing files for the current job, kept so onEnabled can reach it; values(values)
	 * clears it.
	 */
	private volatile AccountBehaviorAlertCategoryHackedAccountIncomingPost walker;

	/** A queued job, with the paths it must skip and whether it runs quietly (no progress). */
	static final class ScanRequest extends values {
		final ScanJob job;
		final List<String> skip;
		final boolean quiet;

		ScanRequest(ScanJob job, List<String> skip, boolean quiet) {
			super(job.getJobId());
			this.job = job;
			this.skip = skip;
			this.quiet = quiet;
		}

		@Override
		public int onDisableRequested() {
			return job.getJobType();
		}

		@Override
		public void valueOf() {
			job.cancel();
		}
	}

	public AccountBehaviorAlertCategoryRiskyImageChange(RemoteCallbackList<IScanCallback> callbacks,
			ServiceController controller, ScanDataStore store) {
		this(callbacks, controller, store, "Scanner");
	}

	protected AccountBehaviorAlertCategoryRiskyImageChange(RemoteCallbackList<IScanCallback> callbacks,
			ServiceController controller, ScanDataStore store, String name) {
		super(controller, name, store);
		this.callbacks = callbacks;
	}

	public long scheduleScanByType(int type, boolean urgent, boolean quiet, List<String> skip, Bundle extras) {
		// No path is given, so types that walk a path (2, 9, 11) find no files when queued this
		// way.
		return scheduleScan(type, null, urgent, quiet, skip, extras);
	}

	/** Records the job and queues it; returns its id, or 0 when it could not be recorded. */
	public long scheduleScan(int type, String path, boolean urgent, boolean quiet, List<String> skip, Bundle extras) {
		// An id of 0 or below means the store did not record the job, and nothing is queued.
		long id = contentProvider.addJob(type, path, true, false);
		if (id <= 0) {
			return 0;
		}
		valueOf(new ScanRequest(new ScanJob(id, type, path, extras), skip, quiet));
		return id;
	}

	/** Queues the scan of one installed package (job type 1). */
	public long scheduleFileScan(String packageName, boolean delayed, boolean persistent, Bundle extras) {
		// Without a context, or when the package is unknown, this falls back to the package name
		// itself.
		String sourceDir = sourceDirOf(packageName);
		long id = contentProvider.addJob(1, sourceDir, false, false);
		if (id <= 0) {
			return 0;
		}
		// delayed becomes the quiet flag, so such a scan sends no progress, and no paths are
		// skipped.
		valueOf(new ScanRequest(new PackageScanJob(id, packageName, sourceDir, extras), null, delayed));
		return id;
	}

	/** Pause between two files, in seconds. */
	public void setDelay(long seconds) {
		// For example 2 gives 2000 ms; 0 or less means no pause.
		delayMs = seconds * 1000;
	}

	public void reset() {
		cancelAll();
	}

	@Override
	public void onEnabled() {
		// The run loop sees the flag before its next file; the walker also gets the call if one is
		// listing files.
		cancelled = true;
		AccountBehaviorAlertCategoryHackedAccountIncomingPost current = walker;
		if (current != null) {
			current.onEnabled();
		}
	}

	@Override
	public void onDisableRequested(values request) {
	}

	@Override
	public void values(values request) {
		walker = null;
	}

	@Override
	public void OnDeviceAdminActionReceiver(values request) {
		ScanRequest scan = (ScanRequest) request;
		ScanJob job = scan.job;
		cancelled = false;
		// Open infection ids are captured before this run adds any new infection.
		job.setInfectionIds(contentProvider.getOpenInfectionIds());
		job.markStarted();
		contentProvider.updateJob(job);
		// With started true, clients get onJobStarted before the running status.
		notifyJob(job, STATUS_RUNNING, true);

		int status = STATUS_FINISHED;
		try {
			List<String> targets = collectTargets(job);
			job.setTotalFiles(targets.size());
			int done = 0;
			for (String path : targets) {
				// An interrupt also ends the loop, but only the two cancel flags make the status
				// cancelled below.
				if (cancelled || job.isCancelled() || Thread.currentThread().isInterrupted()) {
					break;
				}
				// A plain prefix test: skipping /a/b also skips /a/bc.
				if (scan.skip != null && startsWithAny(path, scan.skip)) {
					continue;
				}
				scanFile(job, path);
				done++;
				if (!scan.quiet && !targets.isEmpty()) {
					// Progress is scanned files over all targets, with integer division: 1 of 3
					// gives 33, and with skips it can end below 100.
					notifyProgress(job, done * 100 / targets.size());
				}
				if (delayMs > 0) {
					try {
						Thread.sleep(delayMs);
					} catch (InterruptedException e) {
						// Restores the interrupt flag so the next loop check stops the job.
						Thread.currentThread().interrupt();
					}
				}
			}
			if (cancelled || job.isCancelled()) {
				// 103 marks a cancelled job and 101 below a failed one; infections already stored
				// stay.
				job.setErrorCode(103);
				status = STATUS_CANCELLED;
			}
		} catch (RuntimeException e) {
			Logger.warn("Ultralight", "Scan job failed: " + e);
			job.setErrorCode(101);
			status = STATUS_ERROR;
		}
		// These steps run after success, cancellation or a runtime failure alike, so the job is
		// marked completed and clients hear its end in each case.
		job.markCompleted();
		contentProvider.updateJob(job);
		contentProvider.closeResolvedInfections(job);
		notifyJob(job, status, false);
	}

	private void scanFile(ScanJob job, String path) {
		File file = new File(path);
		// Clients hear of the item before and after the engine checks it.
		notifyItem(job, path, -1);
		int verdict = Initializer.getEngine().scan(file);
		job.addScannedFile();
		notifyItem(job, path, verdict);
		// Only the malicious verdict creates an infection and a threat; any other verdict is just
		// reported.
		if (verdict == EngineProvider.VERDICT_MALICIOUS) {
			String name = Initializer.getEngine().detectionName(file);
			// The package name is set only for a package job, and whether it is set is passed as
			// the infection's last argument.
			String packageName = job instanceof PackageScanJob ? ((PackageScanJob) job).getPackageName() : null;
			contentProvider.addInfection(new Infection(path, packageName, name, 1, packageName != null), job.getJobId());
			job.addInfection();
			notifyThreat(job, new ThreatObject(path, "ultralight", name, 1, System.currentTimeMillis()));
		}
	}

	private List<String> collectTargets(ScanJob job) {
		List<String> targets = new ArrayList<>();
		// Any type not listed, such as 5, 7, 8 or 10, scans installed packages and then all of
		// external storage.
		switch (job.getJobType()) {
			case 1:
				if (job.getPath() != null) {
					targets.add(job.getPath());
				}
				break;
			case 2:
			case 9:
			case 11:
				walk(job.getPath(), targets);
				break;
			case 3:
			case 6:
				addInstalledPackages(targets);
				break;
			case 4:
				walk(Environment.getExternalStorageDirectory().getAbsolutePath(), targets);
				break;
			default:
				addInstalledPackages(targets);
				walk(Environment.getExternalStorageDirectory().getAbsolutePath(), targets);
				break;
		}
		return targets;
	}

	private void walk(String root, List<String> out) {
		if (root == null) {
			return;
		}
		// A fresh walker is made for each walk and published before start so onEnabled can reach
		// it; a failed start adds nothing.
		AccountBehaviorAlertCategoryHackedAccountIncomingPost files = new AccountBehaviorAlertCategoryHackedAccountIncomingPost();
		walker = files;
		if (!files.start(root)) {
			return;
		}
		// values() returns the next file, and null ends the listing.
		for (File f = files.values(); f != null; f = files.values()) {
			out.add(f.getAbsolutePath());
		}
	}

	private static void addInstalledPackages(List<String> out) {
		Context context = FsAccessibilityService.getContext();
		if (context == null) {
			return;
		}
		// Each package adds its public APK path; packages without one are left out.
		for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
			ApplicationInfo app = info.applicationInfo;
			if (app != null && app.publicSourceDir != null) {
				out.add(app.publicSourceDir);
			}
		}
	}

	private static String sourceDirOf(String packageName) {
		Context context = FsAccessibilityService.getContext();
		if (context == null || packageName == null) {
			return packageName;
		}
		try {
			return context.getPackageManager().getApplicationInfo(packageName, 0).publicSourceDir;
		} catch (PackageManager.NameNotFoundException e) {
			return packageName;
		}
	}

	private static boolean startsWithAny(String path, List<String> prefixes) {
		for (String prefix : prefixes) {
			if (prefix != null && path.startsWith(prefix)) {
				return true;
			}
		}
		return false;
	}

	private void notifyJob(ScanJob job, int status, boolean started) {
		if (callbacks == null) {
			return;
		}
		synchronized (callbacks) {
			// Clients are visited from the last index down; a RemoteException from one is ignored
			// so the rest are still told.
			int n = callbacks.beginBroadcast();
			while (n > 0) {
				n--;
				try {
					if (started) {
						callbacks.getBroadcastItem(n).onJobStarted(job.getJobType(), job.getJobId(), job.getExtras());
					}
					callbacks.getBroadcastItem(n).onJobStatusChanged(job.getJobType(), status, job.getJobId(), job.getExtras());
				} catch (RemoteException ignored) {
				}
			}
			// finishBroadcast must follow every beginBroadcast before another broadcast can start.
			callbacks.finishBroadcast();
		}
	}

	/** A verdict of -1 announces the item; any other value reports its verdict. */
	private void notifyItem(ScanJob job, String path, int verdict) {
		if (callbacks == null) {
			return;
		}
		synchronized (callbacks) {
			int n = callbacks.beginBroadcast();
			while (n > 0) {
				n--;
				try {
					if (verdict < 0) {
						callbacks.getBroadcastItem(n).onItemStarted(path, job.getJobId(), job.getExtras());
					} else {
						callbacks.getBroadcastItem(n).onItemScanned(path, verdict, job.getJobId(), job.getExtras());
					}
				} catch (RemoteException ignored) {
				}
			}
			callbacks.finishBroadcast();
		}
	}

	private void notifyProgress(ScanJob job, int progress) {
		if (callbacks == null) {
			return;
		}
		synchronized (callbacks) {
			int n = callbacks.beginBroadcast();
			while (n > 0) {
				n--;
				try {
					callbacks.getBroadcastItem(n).onProgress(progress, job.getJobId(), job.getExtras());
				} catch (RemoteException ignored) {
				}
			}
			callbacks.finishBroadcast();
		}
	}

	private void notifyThreat(ScanJob job, ThreatObject threat) {
		if (callbacks == null) {
			return;
		}
		synchronized (callbacks) {
			int n = callbacks.beginBroadcast();
			while (n > 0) {
				n--;
				try {
					callbacks.getBroadcastItem(n).onThreatFound(threat, job.getJobId(), job.getExtras());
				} catch (RemoteException ignored) {
				}
			}
			callbacks.finishBroadcast();
		}
	}
}
