/*
 * Describes one infected item whose filled-in fields depend on type. Type 1 uses packageName and
 * sourcePath, type 0 uses path, and other types use value. writeToParcel and readFromParcel share
 * one layout: the type int, then the name, then the string or strings for that type.
 */
package com.zenrivio.mdm.connmgr;

import android.os.Parcel;
import android.os.Parcelable;

public class InfectedItem implements Parcelable {

	private String name = null;
	private String path = null;
	private String packageName = null;
	private String sourcePath = null;
	private int type;
	private String value = null;

	public static final Parcelable.Creator<InfectedItem> CREATOR =
        new Parcelable.Creator<InfectedItem>() {
            public InfectedItem create(Parcel p) {
                return new InfectedItem(p);
            }
            public InfectedItem[] createArray(int s) {
                return new InfectedItem[s];
            }

			@Override
			public InfectedItem createFromParcel(Parcel source) {
				return this.create(source);
			}

			@Override
			public InfectedItem[] newArray(int size) {
				return this.createArray(size);
			}
    };
	public InfectedItem() {
	    /* Do nothing */
    }
	public InfectedItem(Parcel p) {
		this.readFromParcel(p);
    }
	public InfectedItem(InfectedItem it) {
		this.name = it.name;
		this.packageName = it.packageName;
		this.sourcePath  = it.sourcePath;
		this.type = it.type;
		this.path = it.path;
		this.value = it.value;
    }

	/**
	 * This constructor always sets type 1, so path and value stay null.
	 */
	public InfectedItem(String name, String packageName, String sourceDir) {
		this.name = name;
		this.packageName = packageName;
		this.sourcePath = sourceDir;
		this.type = 1;
    }

	/**
	 * The path argument goes to path for type 0 and to value for type 2; for any other type it is
	 * stored nowhere.
	 */
	public InfectedItem(String name, String path, int type) {
		this.name = name;
		this.type = type;

		if(type == 0){
			this.path = path;
		} else if(type == 2){
			this.value = path;
		}
    }

	public int getType() {
	    return this.type;
    }

	public void readFromParcel(Parcel p) {
		// The type must be read first because it decides which fields follow.
		this.type = p.readInt();
		this.name = p.readString();

		if (this.type == 1) {
		    this.packageName = p.readString();
		    this.sourcePath = p.readString();
		} else if(this.type == 0) {
			this.path = p.readString();
		} else {
			this.value = p.readString();
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.type);
		dest.writeString(this.name);

		if(this.type == 1) {
			dest.writeString(this.packageName);
			dest.writeString(this.sourcePath);
		} else if(this.type == 0) {
			dest.writeString(this.path);
		} else {
			dest.writeString(this.value);
		}
	}
}
