package com.telteno.ufo.scanner;

import java.io.File;
import java.io.IOException;
import java.util.Stack;

/**
 * Iterative depth-first file walker. start resets it, values() yields readable files one at a
 * time, and countFiles does an optional separate counting pass.
 */
public final class AccountBehaviorAlertCategoryHackedAccountIncomingPost implements performGlobalHomeAction {
	private File rootFile;
	private boolean scanned;
	private long visitedCount, matchCount;
	private boolean cancelled = false, started = false, legacyStorage = false;

	private final Stack<File> pending = new Stack<File>();

	@Override
	public final void onEnabled() {
		// Cancelling stops nextFile, values and countFiles at their next check.
		cancelled = true;
	}

	public final void countFiles() {
		if (!started)
			return;

		File f;
		// The counting pass uses its own stack, so it does not disturb the pending iteration. It
		// runs at most once per start.
		if (!scanned) {
			Stack<File> scanStack = new Stack<File>();
			scanStack.push(rootFile);

			for (f = nextFile(scanStack); f != null; f = nextFile(scanStack)) {
				if (cancelled)
					break;

				visitedCount++;
				if (isMatch(f))
					matchCount++;
			}
			scanned = true;
		}
	}

	@Override
	public final File values() {
		File f;
		do {
			f = nextFile(pending);
		} while (f != null && !isMatch(f) && !cancelled);
		return f;
	}

	private File nextFile(Stack<File> stack) {
		File f = null;
		while (!stack.isEmpty() && !cancelled) {
			File tmp = stack.pop();
			if (tmp.isFile()) {
				if (com.telteno.ufo.util.FileChecks.hasScannableType(tmp) || com.telteno.ufo.util.FileChecks.hasScannableContent(tmp)) {
					f = tmp;
					break;
				}
			} else if (tmp.isDirectory()) { // May be either directory,
											// symlink in between or dead
											// symlink

				if (legacyStorage || !isSymlinkEscape(tmp)) {
					String[] Files = tmp.list();
					if (null != Files) {
						for (int i = 0, Sz = Files.length; i < Sz; i++) {
							File item = new File(tmp.getAbsolutePath(), Files[i]);
							// Clears each name after use so the array releases its strings early.
							Files[i] = null;
							stack.push(item);

						}
					}
				} // check for if ! Symlink escape otherwise ignore
			}
		}
		return f;
	}

	/**
	 * Unlike the File overload, this clears the cancelled flag even if the start then fails.
	 */
	public final boolean start(String File) {
		cancelled = false;
		return start(new File(File));
	}

	/**
	 * This function will clear previous scan and readies for next scan
	 * 
	 * @param rootFile
	 *            : file to start scanning
	 * @return : true if scanning started successfully false if cannot start
	 */
	public final boolean start(File rootFile) {
		if (!rootFile.exists() || !rootFile.canRead()) {
			started = false;
			return false;
		}
		cancelled = false;
		pending.removeAllElements();
		this.rootFile = rootFile;
		pending.push(rootFile);
		scanned = false;
		visitedCount = 0;
		matchCount = 0;
		started = true;
		// A root that is itself a symlink escape lets the scan follow such directories
		legacyStorage = isSymlinkEscape(rootFile);
		return true;
	}

	private static boolean isMatch(File f) {
		return f.exists() && f.canRead() && f.isFile();
	}
 
	private boolean isSymlinkEscape(File f) {
		String Actual = f.getAbsolutePath();
		/*
		 * Note: this does not check for symlink loops!
		 */
		// Treat legacy as symlink except if scanning starts from there
		boolean scanByClient = rootFile.getAbsolutePath().equals("/storage/emulated/legacy");
		if (!scanByClient && Actual.equals("/storage/emulated/legacy")) {
			return true;
		}
		if (Actual.startsWith("/storage/sdcard")) {
			// /storage/sdcard?/... is normal, /storage/sdcard? is not
			if (Actual.indexOf('/', 15) == -1) {
				try {
					// Translate any symlink
					String Expected = f.getCanonicalPath();
					return !Actual.equals(Expected);
				} catch (IOException ex) {
					// Unresolvable path is treated as not a symlink
				}
			}
		}
		return false;
	}

	public final long getVisitedCount() {
		return visitedCount;
	}

	public final long getMatchCount() {
		return matchCount;
	}
}
