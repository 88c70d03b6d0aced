/*
 * Keeps runtime objects in a SparseArray and hands out Stub handles instead of the objects
 * themselves. Each repository takes two magic values from the clocks when it is created, and every
 * Stub it issues carries them. get, remove and set return nothing unless a Stub's values match
 * this instance. Ids only grow, so a removed id is not reused while the id counter has not
 * wrapped. All slot access is synchronized on mSlot.
 */
package com.zenrivio.stp.util;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.Pair;
import android.util.SparseArray;

import com.zenrivio.android.debug.McLog;

/**
 * The runtime repository is used to store some runtime-only data.
 */
public final class RuntimeRepository {
	/**
	 * If you don't need one more repository instance, you can simply share the app's public
	 * repository with others. Of course you should adopt prudent policy for sharing.
	 *
	 * @return Common public repository shared in the whole app
	 */
	public static RuntimeRepository getPublicRepository() {
		// Double-checked locking. The second null test inside the lock stops two threads from each
		// creating an instance, and the volatile field makes the published instance visible to
		// other threads.
		if (sPublicRepository == null) {
			synchronized (RuntimeRepository.class) {
				if (sPublicRepository == null) {
					sPublicRepository = newPrivateRepository(TAG);
				}
			}
		}
		return sPublicRepository;
	}

	public static RuntimeRepository newPrivateRepository(final String tag) {
		return new RuntimeRepository(tag);
	}

	private RuntimeRepository(final String tag) {
		mTag = tag;
	}

	/**
	 * A stub is accepted only when both of its magic values equal this instance's.
	 */
	private boolean isValidStub(final Stub stub) {
		return stub.mMagic1 == mMagicCode1 && stub.mMagic2 == mMagicCode2;
	}

	public final <T> Stub add(final T object) {
		final Stub stub;
		synchronized (mSlot) {
			// The id is read and incremented under the lock, so concurrent adds get distinct,
			// ascending keys. That lets append add at the end of the array. After
			// Integer.MAX_VALUE adds, the counter wraps to negative.
			mSlot.append(mNextId, object);
			stub = new Stub(mMagicCode1, mMagicCode2, mNextId++);
		}
		McLog.INSTANCE.d(mTag, toString() + " add(" + object + ") = " + stub);
		return stub;
	}

	/**
	 * Returns null for a foreign stub or a removed id. The cast is unchecked, so a wrong T only
	 * fails, with ClassCastException, where the caller uses the result.
	 */
	public final <T> T get(final Stub stub) {
		final Object object;
		if (isValidStub(stub)) {
			synchronized (mSlot) {
				object = mSlot.get(stub.mId);
			}
		} else {
			object = null;
		}
		McLog.INSTANCE.d(mTag, toString() + " get(" + stub + ") = " + object);
		@SuppressWarnings("unchecked")
		final T ret = (T) object;
		return ret;
	}

	@SuppressWarnings("unused")
	public final int size() {
		synchronized (mSlot) {
			return mSlot.size();
		}
	}

	/**
	 * Returns the removed object, so a second remove with the same stub returns null.
	 */
	public final <T> T remove(final Stub stub) {
		final Object object;
		if (isValidStub(stub)) {
			synchronized (mSlot) {
				final int index = mSlot.indexOfKey(stub.mId);
				if (index >= 0) {
					object = mSlot.valueAt(index);
					mSlot.removeAt(index);
				} else {
					object = null;
				}
			}
		} else {
			object = null;
		}
		McLog.INSTANCE.d(mTag, toString() + " remove(" + stub + ") = " + object);
		@SuppressWarnings("unchecked")
		final T ret = (T) object;
		return ret;
	}

	/**
	 * Only replaces an id that is still present and never inserts. It returns (true, old value) on
	 * success and (false, null) otherwise. first tells a stored null apart from a miss.
	 */
	public final <T> Pair<Boolean, T> set(final Stub stub, final T object) {
		final boolean ret;
		final Object oldObject;
		if (isValidStub(stub)) {
			synchronized (mSlot) {
				final int index = mSlot.indexOfKey(stub.mId);
				if (index >= 0) {
					oldObject = mSlot.valueAt(index);
					mSlot.setValueAt(index, object);
					ret = true;
				} else {
					oldObject = null;
					ret = false;
				}
			}
		} else {
			oldObject = null;
			ret = false;
		}
		// A raw Pair is used because oldObject is typed Object while the result promises T.
		final Pair<Boolean, T> pair = (Pair) Pair.create(ret, oldObject);
		McLog.INSTANCE
					.d(mTag, toString() + " set(" + stub + ", " + object + ") = [" + pair.first
								+ ", " + pair.second + "]");
		return pair;
	}

	@Override
	public final String toString() {
		return "RuntimeRepository { mMagic1 = " + mMagicCode1 + ", mMagic2 = " + mMagicCode2
					+ ", size = " + mSlot.size() + " }";
	}

	private static final String TAG = "RuntimeRepository";

	private static volatile RuntimeRepository sPublicRepository = null;

	private final String mTag;

	/**
	 * The two clock readings taken at construction serve as the instance's identity for stub
	 * checks.
	 */
	private final long mMagicCode1 = SystemClock.elapsedRealtime();
	private final long mMagicCode2 = System.currentTimeMillis();

	/**
	 * Guarded by mSlot. It is the next id to issue and starts at 0.
	 */
	private int mNextId = 0;

	private final SparseArray<Object> mSlot = new SparseArray<>();

	/**
	 * This is used as a value object to key the dynamic object in the repository.
	 */
	public static final class Stub implements Parcelable {
		/**
		 * Binds an id to the magic values of the repository that issued it.
		 */
		public Stub(final long magic1, final long magic2, final int id) {
			mMagic1 = magic1;
			mMagic2 = magic2;
			mId = id;
		}

		@Override
		public final int describeContents() {
			return 0;
		}

		@Override
		public final String toString() {
			return "RuntimeRepository.Stub { mMagic1 = " + mMagic1 + ", mMagic2 = " + mMagic2
						+ ", mId = " + mId + " }";
		}

		@Override
		public final void writeToParcel(final Parcel dest, final int flags) {
			// The field order (long, long, int) must match the Parcel constructor, or the
			// unparceled stub gets swapped values and fails validation.
			dest.writeLong(mMagic1);
			dest.writeLong(mMagic2);
			dest.writeInt(mId);
		}

		private Stub(final Parcel source) {
			mMagic1 = source.readLong();
			mMagic2 = source.readLong();
			mId = source.readInt();
		}

		public static final Parcelable.Creator<Stub> CREATOR = new Parcelable.Creator<Stub>() {
			@Override
			public Stub createFromParcel(final Parcel source) {
				return new Stub(source);
			}

			@Override
			public Stub[] newArray(final int size) {
				return new Stub[size];
			}
		};

		/**
		 * These fields are package-private so the enclosing repository can read them for
		 * validation and lookup.
		 */
		final long mMagic1;
		final long mMagic2;
		final int mId;
	}
}
