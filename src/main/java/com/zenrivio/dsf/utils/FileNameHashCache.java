/*
 * Records file paths as compact keys so that exact paths and their ancestor folders can be looked
 * up later. Depending on an attribute read once in the constructor, a path is stored either as a
 * SHA-256 hex string or as its String.hashCode. The choice is fixed for the object's lifetime, and
 * only the matching set is allocated, so every other method branches on mUseHashing. add strips
 * trailing slashes before storing a path. containsAncestors checks each slash-delimited prefix
 * with contains.
 */
package com.zenrivio.dsf.utils;

import android.content.Context;

import com.zenrivio.android.attributes.Attributes;
import com.zenrivio.android.attributes.AttributesManagerDelegate;
import com.zenrivio.android.debug.McLog;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashSet;
import java.util.Set;

public class FileNameHashCache implements FileCache {
    private static final String TAG = "FileNameHashCache";
    private final boolean mUseHashing;
    private final Set<Integer> mMap;
    private final Set<String> mMapWithHashsing;
    private Sha256Hasher mMd;

    public FileNameHashCache(Context context) {
        Attributes attrs = new AttributesManagerDelegate(context).getAttributes(
				"com.zenrivio.vsm");
		// When the attributes are missing or the flag is off, integer hash codes are used.
		final boolean useMdCache = (null != attrs) ? attrs.getBoolean("useMd5FileCache", false)
				: false;

		if (useMdCache) {
			try {
				mMd = new Sha256Hasher();
			} catch (NoSuchAlgorithmException e) {
				McLog.INSTANCE.e(TAG, e, "can not create hashing adapter");
				mMd = null;
			}
		}

		// mMd is null either when hashing was not requested or when SHA-256 was unavailable. In
		// both cases the cache falls back to the integer set.
		if (null != mMd) {
			mUseHashing = true;
			mMapWithHashsing = new HashSet<String>();
			mMap = null;
		} else {
            mUseHashing = false;
			mMd = null;
            mMap = new HashSet<Integer>();
			mMapWithHashsing = null;
		}
	}

	@Override
	public void add(String fileName) {
        if (null != fileName && fileName.length() > 0) {
            int from = fileName.length() - 1;
            // Skips trailing slashes, so "/a/b/" and "/a/b" produce the same key. For "///", from
            // ends at -1.
            while (from >= 0 && fileName.charAt(from) == '/') {
                from--;
            }

            if (mUseHashing) {
                if (null != mMapWithHashsing) {
                    String digest;
                    if (from < 0) {
                        // A path made only of slashes is stored as the root "/".
                        digest = mMd.hashString("/");
                    } else {
                        digest = mMd.hashString(fileName.substring(0, from + 1));
                    }
                    if (null != digest) {
                        mMapWithHashsing.add(digest);
                    }
                }
            } else {
                if (from < 0) {
                    // 0x2f is the value of "/".hashCode(), since a one-character string hashes to
                    // its char code. The integer branch therefore stores the root key in the same
                    // way as the hashed branch.
                    mMap.add(0x2f);
                } else {
                    mMap.add(fileName.substring(0, from + 1).hashCode());
                }
            }
        }
	}

	@Override
	public void clear() {
        (mUseHashing ? mMapWithHashsing : mMap).clear();
	}

	@Override
	public boolean contains(String fileName) {
        // The name is hashed exactly as given, with no slash stripping.
        return mUseHashing ? mMapWithHashsing.contains(mMd.hashString(fileName)) : mMap.contains(fileName.hashCode());
	}

	@Override
	public boolean containsAncestors(String fileName) {
        if (fileName == null) {
            return false;
        }

        int i = -1;
        // Tests each prefix ending just before a slash. For "/a/b/c" the checks are "/" (the i ==
        // 0 case), then "/a", then "/a/b". The full name itself is never tested.
        while ((i = fileName.indexOf('/', i+1)) != -1) {
            if (i == 0) {
                if (contains(fileName.substring(0, 1))) {
                    break;
                }
            } else if (contains(fileName.substring(0, i))) {
                break;
            }
        }
        // A break leaves i at the matching slash; finishing the scan sets i to -1.
        return i != -1;
	}

	@Override
	public <T> T[] toArray(T[] array) {
        try {
            // Returns the stored keys, which are either hex strings or Integers, so the array type
            // must match the active mode. Otherwise ArrayStoreException makes this return null.
            return mUseHashing ? mMapWithHashsing.toArray(array) : mMap.toArray(array);
        } catch (ArrayStoreException e){
            return null;
        } catch (NullPointerException npe){
            return null;
        }
    }

	public static class Sha256Hasher {
		private final MessageDigest md;

		public Sha256Hasher() throws NoSuchAlgorithmException {
			md = MessageDigest.getInstance("SHA-256");
		}

		/**
		 * Synchronized because all callers share one MessageDigest. The finally block resets it,
		 * so no partial state carries over to the next call.
		 */
		public final synchronized String hashString(String input) {
			try {
				final byte[] digest = md.digest(input.getBytes(StandardCharsets.UTF_8));
				final StringBuilder hexString = new StringBuilder(digest.length << 1);
				for (byte bt : digest) {
					// Masking with 0xFF gives a value from 0 to 255. A single digit such as "a" is
					// padded to "0a", so each byte always becomes two characters and a 32-byte
					// digest becomes 64.
					String hex = Integer.toHexString(0xFF & bt);
					if (hex.length() == 1) {
						hexString.append('0');
					}
					hexString.append(hex);
				}
				return hexString.toString();
			} finally {
				md.reset();
			}
		}
	}
}
