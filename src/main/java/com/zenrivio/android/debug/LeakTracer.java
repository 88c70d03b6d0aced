package com.zenrivio.android.debug;

import android.os.SystemClock;

import java.io.Closeable;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

/**
 * A tracer to trace the allocation and garbage collection of particular
 * objects. The ultimate goal is to make sure that some resources don't leak.
 */
public final class LeakTracer extends Thread implements Closeable {
	/** The TAG name | "LeakTracer" */
	private static final String TAG = "LeakTracer";

	/**
	 * The data structure to indicate a traced object.
	 */
	public static final class TraceTag {
		/** The trace info of the object */
		public final String description;
		/** The allocation time of the object */
		public final long timestamp;

		/**
		 * The constructor.
		 * 
		 * @param desc
		 *            The description to the allocation of an object
		 */
		public TraceTag(String desc) {
			description = desc;
			timestamp = SystemClock.elapsedRealtime();
		}
	}

	private static volatile LeakTracer sInstance = null;
	private static volatile boolean sEnabled = false;

	/** The queue receiving the references of collected objects. */
	private final ReferenceQueue<Object> mQueue;

	/** All objects being traced, mapping from its weak reference to its trace */
	private final HashMap<Reference<Object>, TraceTag> mTracingTags;

	/**
	 * The constructor.
	 */
	private LeakTracer() {
		super(TAG);
		mTracingTags = new HashMap<Reference<Object>, TraceTag>();
		mQueue = new ReferenceQueue<Object>();
	}

	/**
	 * Trace a specified object.
	 * 
	 * @param object
	 *            The object to be traced
	 * @param tag
	 *            The tag to indicate any useful debug info
	 */
	private void add(Object object, String tag) {
		// The class name and hash code are captured now, because the object itself is unreachable
		// once it is collected.
		TraceTag tt = new TraceTag('[' + object.getClass().getName() + '('
				+ object.hashCode() + ")] " + tag);

		synchronized (mTracingTags) {
			// Registering the weak reference with mQueue is what lets run() learn of the
			// collection; the map holds the tag, never the object.
			mTracingTags.put(new WeakReference<Object>(object, mQueue), tt);
		}

		McLog.INSTANCE.i(TAG, "[Add] " + tt.description);
	}

	/**
	 * Dump all traced objects which haven't been finalized.
	 */
	public static void d() {
		if (sEnabled) {
			final LeakTracer tracer = sInstance;
			if (tracer != null) {
				tracer.dump();
			}
		}
	}

	/**
	 * Same as {@link #d()}: dump all traced objects which haven't been finalized.
	 */
	public static void dumpAll() {
		d();
	}

	/**
	 * Same as {@link #m(Object, String)}: trace an object.
	 */
	public static <T> T trace(T object, String tag) {
		return m(object, tag);
	}

	/**
	 * Enable or disable this tracer.
	 */
	public static void enable(boolean enabled) {
		// The flag is set before locking so that m() stops creating instances as soon as possible.
		sEnabled = enabled;
		synchronized (LeakTracer.class) {
			if (!sEnabled && sInstance != null) {
				sInstance.close();
				sInstance = null;
			}
		}
	}

	/**
	 * Trace an object
	 * 
	 * @param object
	 *            The object to trace
	 * @param tag
	 *            The info regards this object
	 * @return The object itself
	 */
	public static <T> T m(T object, String tag) {
		// Returns the object unchanged, so calls can wrap an allocation inline; when disabled
		// nothing is recorded.
		if (sEnabled) {
			LeakTracer tracer = sInstance;
			if (tracer == null) {
				synchronized (LeakTracer.class) {
					// Double-checked under the class lock: sEnabled is rechecked because
					// enable(false) may have run since the first check.
					if (sEnabled && sInstance == null) {
						sInstance = new LeakTracer();

						// A daemon thread, so the tracer never keeps the process alive.
						sInstance.setDaemon(true);
						sInstance.setPriority(NORM_PRIORITY - 1);
						sInstance.start();
					}
					tracer = sInstance;
				}
			}
			
			if (tracer != null) {
				tracer.add(object, tag);
			}
		}
		
		return object;
	}

	@Override
	public final void close() {
		// Interrupting unblocks mQueue.remove() in run(), which ends the thread.
		interrupt();
	}

	/**
	 * Dump all current traced objects.
	 */
	private void dump() {
		ArrayList<TraceTag> list;
		synchronized (mTracingTags) {
			// A snapshot is taken under the lock so that sorting and logging never block run() or
			// add().
			list = new ArrayList<TraceTag>(mTracingTags.values());
		}

		Collections.sort(list, new Comparator<TraceTag>() {
			@Override
			public int compare(TraceTag lhsTT, TraceTag rhsTT) {
				// The comparator orders oldest allocations first; the sign of the difference is
				// used instead of a cast to int, which could overflow.
				long d = lhsTT.timestamp - rhsTT.timestamp;
				if (d > 0) {
					return 1;
				} else if (d < 0) {
					return -1;
				} else {
					return 0;
				}
			}
		});

		for (TraceTag tt : list) {
			McLog.INSTANCE.i(TAG, "[Dump] [d: "
					+ (SystemClock.elapsedRealtime() - tt.timestamp) + "ms] "
					+ tt.description);
		}
	}

	@Override
	public final void run() {
		try {
			do {
				// Blocks until an object is collected; only references created in add() reach this
				// queue.
				Reference<? extends Object> ref = mQueue.remove();
				TraceTag tt;
				synchronized (mTracingTags) {
					// The tag always exists here because every queued reference was put into the
					// map before its object could be collected.
					tt = mTracingTags.remove(ref);
				}
				McLog.INSTANCE.i(TAG, "[Finalize] [d: "
						+ (SystemClock.elapsedRealtime() - tt.timestamp)
						+ "ms] " + tt.description);
			} while (true);
		} catch (InterruptedException e) {
			// Terminate its own thread.
		}
	}
}
