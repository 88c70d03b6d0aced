/*
 * Carries out removal requests for flagged items and reports progress to remote listeners. The
 * submit methods wrap a single id, a path or package name, or a list of names into a request with
 * a fresh id, pass it to valueOf, and return the request's onEnabled() value. The dispatcher
 * OnDeviceAdminActionReceiver(values) branches on the request's type code: run a batch, close
 * records for one missing target, or mark one item checked. A batch reads rows from the store and
 * tries to delete each file, or starts an uninstall for package rows. Results, counts and
 * completion go to the shared callback list; fileCount and broadcasting are also read by
 * reportCount.
 */
package com.telteno.ufo.scanner;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.UriPermission;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.provider.BaseColumns;
import android.provider.MediaStore;

import androidx.documentfile.provider.DocumentFile;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public final class AccountBehaviorAlertCategory extends OnDeviceAdminActionReceiver {
	private int fileCount;
	private boolean broadcasting = false;
	/**
	 * Shared counter starting at 1, so each submitted request gets a distinct id even when submit
	 * methods are called from several threads.
	 */
	private AtomicLong nextId = new AtomicLong(1);
	private final RemoteCallbackList<com.telteno.ufo.IRemovalCallback> callbacks;

	public AccountBehaviorAlertCategory(com.telteno.ufo.service.ServiceController eventListener,
			com.telteno.ufo.contentprovider.ScanDataStore dbProxy,
			RemoteCallbackList<com.telteno.ufo.IRemovalCallback> callbacks) {
		super(eventListener, "RemovalHandler", dbProxy);
		this.callbacks = callbacks;
	}

	@Override
	public final void onEnabled() {
	}

	@Override
	public final void onDisableRequested(values request) {
	}

	@Override
	public final void values(values request) {
	}

	@Override
	public final void OnDeviceAdminActionReceiver(values req) {

		// Batch removal request
		if (req.onDisableRequested() == 443312) {
			// Set only for the duration of handleBatch, so reportCount answers a listener only
			// while a batch is actually running.
			broadcasting = true;
			handleBatch((onPasswordChanged) req);
			broadcasting = false;
		}

		if (req.onDisableRequested() == 443311) {
			isWindowInteractive request = (isWindowInteractive) req;
			String packageName = request.onInterrupt();
			boolean isSystem = request.isContainedInView();
			// Records are closed only once the target is gone: an uninstalled package, or a path
			// that no longer exists.
			if (!isMissing(packageName, isSystem))
				return;

			if (isSystem) {
				contentProvider.closeSystemInfections(packageName);
				return;
			}

			// A system package closes its system records, a set setServiceInfos() flag closes
			// everything under the name, and otherwise only records for that exact path are
			// closed.
			if (request.setServiceInfos()) {
				contentProvider.closeInfectionsUnder(packageName);
				return;
			}

			contentProvider.closeInfectionsForPath(packageName);
			return;
		}
		if (req.onDisableRequested() == 553311) {
			FsAccessibilityService request = (FsAccessibilityService) req;
			contentProvider.setInfectionChecked(request.getViewId(), request.hasServiceInfos());
		}
	}

	public final long submitLong(long id, boolean needsISE) {
		values req = new FsAccessibilityService(nextId.getAndIncrement(), id, needsISE);
		valueOf(req);
		return req.onEnabled();
	}

	public final long submitString(String str, boolean needsSystem, boolean callback) {
		// A null path or package queues nothing and returns 0.
		if (str == null)
			return 0;
		values req = new isWindowInteractive(
				nextId.getAndIncrement(), str, needsSystem, callback);
		valueOf(req);
		return req.onEnabled();
	}

	public final long submitBatch(boolean useIds, List<String> obj) {
		values req = new onPasswordChanged(
				nextId.getAndIncrement(), useIds, obj);
		valueOf(req);
		return req.onEnabled();
	}

	private static void launchUninstall(String pkgName) {
		Uri packageURI = Uri.fromParts("package", pkgName, null);
		// ACTION_DELETE with a package: URI asks the system to show its uninstall prompt;
		// FLAG_ACTIVITY_NEW_TASK is required because the context is not an activity.
		Intent intent = new Intent(Intent.ACTION_DELETE, packageURI);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_NO_HISTORY
				| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
				| Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
		com.telteno.ufo.FsAccessibilityService.getContext().startActivity(intent);
	}

	private static Uri findMediaUri(Context context, String path) {
		ContentResolver resolver = context.getContentResolver();

		if (null == resolver) {
			return null;
		}
		// Looks up the external files table for a row whose DATA equals path. No rows inserts one
		// and returns its URI, one or more returns the id-specific URI of the first, and a null
		// cursor returns the bare collection URI.
		Uri filesUri = MediaStore.Files.getContentUri("external");
		Uri retUri = filesUri;

		String[] columns = new String[] { BaseColumns._ID,
				MediaStore.Files.FileColumns.DATA };
		String selection = MediaStore.Files.FileColumns.DATA + " = ? ";
		String[] selectionArgs = new String[] { path };
		String sortOrder = BaseColumns._ID;
		Cursor c = resolver
				.query(filesUri, columns, selection, selectionArgs,
						sortOrder);

		if (c == null) {
			return retUri;
		}

		Uri matchUri = null;
		try {
			if (c.getCount() <= 0) {
				ContentValues values = new ContentValues();
				String volPath = path;

				values.put(MediaStore.Files.FileColumns.DATA, volPath);

				retUri = resolver.insert(
						MediaStore.Files.getContentUri("external"), values);
			} else {

				c.moveToFirst();
				if (path.equals(c.getString(c
						.getColumnIndex(MediaStore.Files.FileColumns.DATA)))) {
					// Just file exist
					matchUri = filesUri;
				}
				try {
					long id = c.getLong(c.getColumnIndex(BaseColumns._ID));

					retUri = MediaStore.Files.getContentUri("external", id);
				} catch (Exception e) {
					e.getMessage();
					// If the id cannot be read, falls back to the collection URI when the first
					// row's path matched, else null.
					retUri = matchUri;
				}
			}
		} catch (Exception e) {

			e.getMessage();

		} finally {
			c.close();
		}

		return retUri;
	}

	private static boolean deleteMediaEntry(Context context, String path) {
		Uri fileUri = findMediaUri(context, path);

		if (fileUri == null)
			return false;

		try {
			ContentResolver resolver = context.getContentResolver();
			ContentValues updateValues = new ContentValues();
			// MEDIA_TYPE is rewritten before the delete; only a delete that removes at least one
			// row counts as success, and any throwable yields false.
			updateValues.put(MediaStore.Files.FileColumns.MEDIA_TYPE, 1);
			resolver.update(fileUri, updateValues, null, null);
			if (0 < resolver.delete(fileUri, null, null))
				return true;

		} catch (Throwable THR) {
			return false;
		}

		return false;
	}

	private static DocumentFile findDocumentFile(Context ctx, File file) {
		DocumentFile docFile = null;
		File rootFile = com.telteno.ufo.util.StorageVolume.findVolumeRoot(file);

		String rootPath = rootFile.getPath();
		String filePath = null;
		try {
			filePath = file.getCanonicalPath();
		} catch (IOException ioEx) {
			return null;
		}

		// Splits the canonical path relative to its volume root, e.g. root /storage/ABCD and file
		// /storage/ABCD/Download/a.apk give ["Download", "a.apk"].
		String[] pathItems = filePath
				.substring(rootPath.length() + 1) // Cuts off
													// initial '/'
				.split("\\/");

		List<UriPermission> permList = ctx.getContentResolver()
				.getPersistedUriPermissions();
		for (UriPermission uriPerm : permList) {
			String permUri = uriPerm.getUri().toString();
			DocumentFile testDocFile = DocumentFile.fromTreeUri(ctx,
					uriPerm.getUri());

			// A tree URI ending in "%3A" is the root of its volume
			boolean nonPrimaryVol = permUri.endsWith("%3A");
			int startIndex = 0;

			// For a tree that is not a volume root, skips as many leading path parts as there are
			// "/"-separated parts after the first "%3A" in the tree URI.
			if (!nonPrimaryVol) {
				permUri = permUri.substring(permUri.indexOf("%3A") + 3);
				startIndex = permUri.split("\\/").length;
			}
			// Walks one child at a time; the first tree whose walk ends on a named non-directory
			// wins, otherwise the next persisted permission is tried.
			for (int i = startIndex; i < pathItems.length; i++) {
				docFile = testDocFile.findFile(pathItems[i]);
				if (docFile == null) {
					break;
				}
				testDocFile = docFile;
			}
			if (!testDocFile.isDirectory() && testDocFile.getName() != null) {
				return testDocFile;
			}
		}
		return null;
	}

	// Result codes sent to callbacks: 1 deleted, 2 uninstall started,
	// 3 delete failed, 4 delete failed and no document file found
	private void processRow(Cursor record) {
		Boolean uninstalled = false;
		Boolean success = false;
		String fullPath = record.getString(record
				.getColumnIndex("c2"));
		int uninstallFlag = record.getInt(record
				.getColumnIndex("c8"));
		String pkgName = record
				.getString(record
						.getColumnIndex("c3"));
		// Rows with the uninstall flag set only launch the uninstall prompt and report code 2 at
		// once; the store is not updated here.
		if (uninstallFlag == 1) {
			uninstalled = true;

			launchUninstall(pkgName);
			notifyCallbacks(fullPath, uninstalled ? 2 : 3);
			return;
		}
		File file = new File(fullPath);
		// If not exists skip the check
		if (file.exists()) {
			try {
				success = file.delete();
			} catch (SecurityException e) {
				// Left to the fallbacks below
			}
		} else {
			// A file that is already gone counts as removed, so its records still get closed.
			success = true; // already deleted
		}

		// Stays 3 unless the document-tree fallback finds no matching document, which makes it 4.
		int errorCode = 3;
		if (success == false) {
			DocumentFile docFile = findDocumentFile(
					com.telteno.ufo.FsAccessibilityService.getContext(), file);
			if (docFile != null) {
				success = docFile.delete();
			} else {
				errorCode = 4;
			}
		}

		if (success == false) {
			deleteMediaEntry(
					com.telteno.ufo.FsAccessibilityService.getContext(),
					file.getAbsolutePath());
			// Success here is judged by whether the file is now absent, not by the MediaStore
			// result.
			success = !file.exists();
		}

		// uninstalled is always false at this point, so the code sent is 1 on success and
		// errorCode otherwise.
		if (success == true) {
			contentProvider.closeInfectionsForPath(fullPath);
			notifyCallbacks(fullPath, uninstalled ? 2 : 1);
			return;
		}
		notifyCallbacks(fullPath, uninstalled ? 2 : errorCode);
	}

	private static boolean isMissing(String pkg, boolean isPackageManager) {
		if (isPackageManager) {
			try {
				com.telteno.ufo.FsAccessibilityService.getContext().getPackageManager().getApplicationInfo(pkg, 0);
			} catch (PackageManager.NameNotFoundException e) {
				return true;
			}
			return false;
		}
		File f = new File(pkg);
		return !f.exists();
	}

	private void handleBatch(onPasswordChanged request) {
		Cursor row;
		// With the flag set, one query returns all rows and the count is the row count; otherwise
		// the count is the list size and only the first row per name is processed.
		if (request.values) {
			row = contentProvider.queryByPackages(request.OnDeviceAdminActionReceiver);
			fileCount = row.getCount();
			notifyCount(fileCount);
			if (row.moveToFirst()) {
				do
					processRow(row);
				while (row.moveToNext());
			}
			row.close();

		} else {
			fileCount = request.OnDeviceAdminActionReceiver.size();
			notifyCount(fileCount);
			for (String pkg : request.OnDeviceAdminActionReceiver) {
				row = contentProvider.queryByPackage(pkg);
				if (row.moveToFirst()) {
					processRow(row);
				}
				row.close();
			}
		}
		// Sent after every row has been handled, including when there were none.
		notifyDone();
	}

	private void notifyCount(int c) {
		if (callbacks == null)
			return;
		// Locking the list keeps broadcasts from overlapping, since beginBroadcast must be matched
		// by finishBroadcast before it is called again; a listener that throws RemoteException is
		// skipped.
		synchronized (callbacks) {
			int n = callbacks.beginBroadcast();
			while (n > 0) {
				n--;
				com.telteno.ufo.IRemovalCallback listener = callbacks
						.getBroadcastItem(n);
				try {
					listener.onCount(c);
				} catch (RemoteException e) {
				}
			}
			callbacks.finishBroadcast();
		}
	}

	/**
	 * Also synchronized on this, the same monitor reportCount uses.
	 */
	private synchronized void notifyDone() {
		if (callbacks == null)
			return;
		synchronized (callbacks) {
			int n = callbacks.beginBroadcast();
			while (n > 0) {
				n--;
				com.telteno.ufo.IRemovalCallback listener = callbacks.getBroadcastItem(n);
				try {
					listener.onFinished();
				} catch (RemoteException e) {
				}
			}
			callbacks.finishBroadcast();
		}
	}

	private void notifyCallbacks(String id, int code) {
		if (callbacks == null)
			return;
		synchronized (callbacks) {
			int n = callbacks.beginBroadcast();
			while (n > 0) {
				n--;
				com.telteno.ufo.IRemovalCallback listener = callbacks.getBroadcastItem(n);
				try {
					listener.onItemResult(id, code);
				} catch (RemoteException e) {
				}
			}
			callbacks.finishBroadcast();
		}
	}

	// Sends the current file count to the listener while a batch is running
	public final synchronized void reportCount(com.telteno.ufo.IRemovalCallback listener) {
		// Outside a batch nothing is sent; during one, fileCount holds the count already broadcast
		// by notifyCount.
		if (broadcasting) {
			try {
				listener.onCount(fileCount);
			} catch (RemoteException e) {
			}
		}
	}
}
