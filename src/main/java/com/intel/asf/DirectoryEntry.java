package com.intel.asf;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Stores basic attributes about a file system entry.
 */
public class DirectoryEntry implements Parcelable
{

    /**
     * A flag used to set the kinds of data filled in.
     * @hide
     */
    public static final int INCLUDE_STAT_FIELDS = 1 << 0;

    /**
     * A flag used to set the kinds of data filled in.
     * @hide
     */
    public static final int INCLUDE_E2FS_ATTRIBUTE_FIELDS = 1 << 1;

    /**
     * A flag used to set the kinds of data filled in.
     * @hide
     */
    public static final int INCLUDE_EXTENDED_ATTRIBUTE_FIELDS = 1 << 2;

    /**
     * A flag used to set the kinds of data filled in.
     * @hide
     */
    public static final int INCLUDE_ALL_FIELDS = INCLUDE_STAT_FIELDS | INCLUDE_E2FS_ATTRIBUTE_FIELDS | INCLUDE_EXTENDED_ATTRIBUTE_FIELDS;

    /**
     * The maximum allowed size for transferred parcels.
     * @hide
     */
    public static final int MAX_PARCEL_SIZE = 128 * 1024;

  /**
   * A type used to specify the registered types of file nodes.
   *
   * @hide
   */
  public enum Type {
    UNKNOWN, REGULAR_FILE, DIRECTORY, CHARACTER_DEVICE, BLOCK_DEVICE,
    FIFO, SYMBOLIC_LINK, SOCKET
  }

  private String mName;

  private String mPath;

  /**
   * Overwritten from the parcel only when the stat fields are included; otherwise it stays
   * REGULAR_FILE.
   */
  private Type mType = Type.REGULAR_FILE;

  /**
   * By default all sections are marked present and will be written.
   */
  private int mFlags = INCLUDE_ALL_FIELDS;

  // The following fields are from the stat struct.
  private long mContainerDeviceId;
    private long mInodeNumber;
    private int mMode;
    private long mLinkCount;
  private int mUid;
    private int mGid;
    private long mDeviceId;
    private long mSize;
    private long mBlockSize;
    private long mBlocks;
  private long mAccessTime;
    private long mModificationTime;
    private long mStatusChangeTime;

    // Only set if mType == Type.SYMBOLIC_LINK:
    private String mLinkPath;

    // The following fields deal with ext2/3/4 oddities:
    private int mE2fsFlags;
    private int mE2fsFileVersion;

    // The following fields can contain arbitrary data not included in the fields above:
    private Map<String, byte[]> mExtendedAttributes = new HashMap<String, byte[]>();

  /**
   * Constructor for a directory entry with the indicated path and type.
   * @hide
   */
  public DirectoryEntry(String path, Type type) {
    mPath = path;
    mType = type;
  }

  /**
   * Constructor for use in unmarshalling from the Parcel.
   * @hide
   */
  private DirectoryEntry(Parcel source) {
    // Reads must follow writeToParcel exactly; the flags come first because they decide which
    // sections follow.
    mFlags = source.readInt();
    mPath = source.readString();
    // mName is carried through the parcel but getName derives the name from mPath instead.
    mName = source.readString();
    if ((mFlags & INCLUDE_STAT_FIELDS) != 0) {
      mContainerDeviceId = source.readLong();
      mInodeNumber = source.readLong();
      mMode = source.readInt();
      // The type is sent as its ordinal, so the Type enum order must never change; an out-of-range
      // value throws ArrayIndexOutOfBoundsException.
      mType = Type.values()[source.readInt()];
      mLinkCount = source.readLong();
      mUid = source.readInt();
      mGid = source.readInt();
      mDeviceId = source.readLong();
      mSize = source.readLong();
      mBlockSize = source.readLong();
      mBlocks = source.readLong();
      mAccessTime = source.readLong();
      mModificationTime = source.readLong();
      mStatusChangeTime = source.readLong();
      // The link path is present only for symbolic links, matching the conditional write.
      if (mType == Type.SYMBOLIC_LINK) {
        mLinkPath = source.readString();
      }
    }
    if ((mFlags & INCLUDE_E2FS_ATTRIBUTE_FIELDS) != 0) {
      mE2fsFlags = source.readInt();
      mE2fsFileVersion = source.readInt();
    }
    if ((mFlags & INCLUDE_EXTENDED_ATTRIBUTE_FIELDS) != 0) {
      // Each attribute is preceded by a 1 marker and the list ends with 0; any other value also
      // ends the loop.
      for (int hasMore = source.readInt(); hasMore == 1;
           hasMore = source.readInt()) {
        String key = source.readString();
        byte[] value = source.createByteArray();
        // A null value is logged and skipped, while its key was still consumed, so the stream
        // stays aligned.
        if (value == null) {
          Log.e("DirectoryEntry", "error unmarshalling attribute value");
        } else {
          mExtendedAttributes.put(key, value);
        }
      }
    }
  }

  /**
   * The access time in the time_t format.
   *
   * @return a time_t value representing access time.
   *         Returns zero if access time is not available.
   */
  public long getAccessTime()
    {
      return mAccessTime;
    }

    /**
     * The block size (in bytes, not blocks) on this file system.
     * @return the minimum size of an allocatable block in bytes.
     */
    public long getBlockSize()
    {
      return mBlockSize;
    }

    /**
     * The number of blocks owned by this node or filesystem.  This value represents the
     * number of underlying (potentially sparse) block allocations required by this file.
     * Returns zero if number of blocks is not available.
     *
     * @return the number of allocated blocks backing the contents of this file.
     */
    public long getBlocks()
    {
        return mBlocks;
    }

    /**
     * The container device id for the device on which this file is located.
     *
     * @return The container device id for the file system to which this entry belongs.
     * Returns zero if device id is not available.
     */
    public long getContainerDeviceId()
    {
        return mContainerDeviceId;
    }

    /**
     * The device id for this device or file. Returns zero if device id is not
     * available.
     *
     * @return The device id of this file or special device
     */
    public long getDeviceId()
    {
        return mDeviceId;
    }

    /**
     * An ext2/3/4 file version (generation number).
     * Returns zero if file version is not available.
     *
     * @return the file version (or zero, or some reserved value)
     */
    public int getE2fsFileVersion()
    {
        return mE2fsFileVersion;
    }

    /**
     * A bit-mask of ext2/3/4 file attributes or feature flags.  Returns zero if the attribute mask is not available.
     *
     * @return the attribute or flag mask (or zero, or some reserved value)
     */
    public int getE2fsFlags()
    {
        return mE2fsFlags;
    }

    /**
     * A map of attribute keys to byte array values of extended attributes,
     * if any.  Returns an empty map, if none are available/requested.
     *
     * @return a map of any extended attributes.  Guaranteed not null.
     */
    public Map<String, byte[]> getExtendedAttributes()
    {
        // Returns the internal map itself, so changes by the caller affect this entry.
        return mExtendedAttributes;
    }

    /**
     * The information included in this directory entry.
     * @return a bitmask of fields already loaded
     * @hide
     */
    public int getFlags()
    {
        return mFlags;
    }

    /**
     * The group ID of the node. Returns zero if GID is not available.
     *
     * @return the group ID.
     */
    public int getGid()
    {
        return mGid;
    }

    /**
     * The unique integer id of this file, valid on the file system where it is located.
     *
     * @return the unique integer id of this file, valid on the file system where it is located.
     * Returns zero if the inode number is not available.
     */
    public long getInodeNumber()
    {
        return mInodeNumber;
    }

    /**
     * The number of hard links pointing to this file on this device.
     *
     * @return the number of hard links pointing to this file on this device.
     */
    public long getLinkCount()
    {
        return mLinkCount;
    }

    /**
     * The POSIX permissions mode of this node. Includes file attributes such as directory and
     * suid/sgid. The information is encoded in an integer bit field, where the least significant 9 bits represent read/write/execute
     * permissions on user, group, and other. Typically, this field is
     * displayed in octal fashion.
     *
     * File mode should be interpreted using these octal values:
     * <ul>
     * <li>0170000 Object file type mask</li>
     * <li>0140000 Socket</li>
     * <li>0120000 Symbolic Link</li>
     * <li>0100000 Regular File</li>
     * <li>0060000 Block Device</li>
     * <li>0040000 Directory</li>
     * <li>0020000 Character Device</li>
     * <li>0010000 FIFO</li>
     * <li>0004000 Set uid</li>
     * <li>0002000 Set gid</li>
     * <li>0001000 Sticky</li>
     * </ul>
     * <p>
     * And the lower 9 bits should be interpreted using these octal values:
     * <ul>
     * <li>0700 User permission mask</li>
     * <li>0400 Read User</li>
     * <li>0200 Write User</li>
     * <li>0100 Execute User</li>
     * <li>0070 Group permission mask</li>
     * <li>0040 Read Group</li>
     * <li>0020 Write Group</li>
     * <li>0010 Execute Group</li>
     * <li>0007 Other permission mask</li>
     * <li>0004 Read Other</li>
     * <li>0002 Write Other</li>
     * <li>0001 Execute Other</li>
     * </ul>
     *
     * @return a bitmask defining the node's permissions and type.
     */
    public int getMode()
    {
        return mMode;
    }

    /**
     * The modification time of this file. This is
     * the time when the contents were last modified. Returns zero if
     * modification time is not available.
     *
     * @return The modification time.
     */
    public long getModificationTime()
    {
        return mModificationTime;
    }

    /**
     * Return the name of this file. If this.getPath() returns null,
     * this will also return null, otherwise the substring of the path
     * after the last separator is returned by this.
     *
     * @return This file's name, or null if the path is not available.
     */
    public String getName()
    {
      String result = null;

        // For example "/data/app/x.apk" yields "x.apk", a path ending in the separator yields "",
        // and a path without one is returned whole.
        if (null != mPath) {
            int separator = mPath.lastIndexOf(File.separator);
            if (-1 == separator) {
                result = mPath;
            } else {
                result = mPath.substring(separator + File.separator.length());
            }
        }
        return result;
    }

    /**
     * The full absolute path for this file. Returns null if path is not available.
     *
     * @return the full path of this file.
     */
    public String getPath()
    {
        return mPath;
    }

    /**
     * The size of the contents of the file in bytes, for a regular file.
     *
     * @return The size of the contents in this file system unit, in bytes.
     * Returns zero if size is not available.
     */
    public long getSize()
    {
        return mSize;
    }

    /**
     * Returns the last change time to the inode.  Note that this is not a file creation time, it may indicate
     * metadata changes that are not reflected in file modification time.
     *
     * @return The time of the last status change to the inode. Returns zero if time is not available.
     */
    public long getStatusChangeTime()
    {
        return mStatusChangeTime;
    }

    /**
     * The type of this entry. Can be regular file, directory, FIFO, symlink,
     * or other special types.
     *
     * @return the type of this entry.
     */
    public Type getType()
    {
        return mType;
    }

    /**
     * The integer ID of the owner of this file.  Returns zero if user id is not available.
     *
     * @return The user ID of the file owner.
     */
    public int getUid()
    {
        return mUid;
    }

    /**
     * Internal method to set the path after construction time.
     *
     * @hide
     */
    void setPath(String path) {
        mPath = path;
    }

  @Override
  public String toString() {
    return "DirectoryEntry[" + mPath + "]";
  }

    /*
     * (non-Javadoc)
     * @see android.os.Parcelable#describeContents()
     * @hide
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Required by Parcelable; the unmarshalling constructor is private, so this is the only way to
     * read an entry from a parcel.
     */
    public static final Parcelable.Creator<DirectoryEntry> CREATOR = new Parcelable.Creator<DirectoryEntry>() {
        @Override
        public DirectoryEntry createFromParcel(Parcel in) {
            return new DirectoryEntry(in);
        }

        @Override
        public DirectoryEntry[] newArray(int size) {
            return new DirectoryEntry[size];
        }
    };
    /*
     * (non-Javadoc)
     * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
     * @hide
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The write order here defines the wire format that the parcel constructor reads back.
        dest.writeInt(mFlags);
        dest.writeString(mPath);
        dest.writeString(mName);
        if ((mFlags & INCLUDE_STAT_FIELDS) != 0) {
            dest.writeLong(mContainerDeviceId);
            dest.writeLong(mInodeNumber);
            dest.writeInt(mMode);
            dest.writeInt(mType.ordinal());
            dest.writeLong(mLinkCount);
            dest.writeInt(mUid);
            dest.writeInt(mGid);
            dest.writeLong(mDeviceId);
            dest.writeLong(mSize);
            dest.writeLong(mBlockSize);
            dest.writeLong(mBlocks);
            dest.writeLong(mAccessTime);
            dest.writeLong(mModificationTime);
            dest.writeLong(mStatusChangeTime);
            if (mType == Type.SYMBOLIC_LINK) {
                dest.writeString(mLinkPath);
            }
        }
        if ((mFlags & INCLUDE_E2FS_ATTRIBUTE_FIELDS) != 0) {
            dest.writeInt(mE2fsFlags);
            dest.writeInt(mE2fsFileVersion);
        }
        if ((mFlags & INCLUDE_EXTENDED_ATTRIBUTE_FIELDS) != 0) {
            // The attribute count is not written; the 1 before each entry and the closing 0 let
            // the reader stop.
            for (Map.Entry<String,byte[]> entry : mExtendedAttributes.entrySet()) {
                dest.writeInt(1);
                dest.writeString(entry.getKey());
                dest.writeByteArray(entry.getValue());
            }
            dest.writeInt(0);
        }

    }
}
