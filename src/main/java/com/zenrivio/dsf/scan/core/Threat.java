package com.zenrivio.dsf.scan.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenrivio.utils.ThreatPrivacyIssue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.HashMap;

/**
 * Thread-safe immutable representation of threat
 */
public final class Threat implements Parcelable, ThreatPrivacyIssue {

    public static final String THREAT_META_MC_REP_APP_HASH = "ThreatMeta.MCAppHash";

    /**
     * Threat Type. Risk decreases from top to bottom
     */
    public enum Type {
        /**
         * The second value is the severity; VALUES is in declaration order, highest severity
         * first.
         */
        Ransomware("Ransom", 100),
        Exploit("Exploit", 90),
        Malware("Malware", 80),
        Phishing("Phishing", 70),
        Trojan("Trojan", 60),
        Virus("Virus", 50),
        PUP_SPYWARE("Spyware", 42),
        PUP_ADWARE("Adware", 41),
        PUP("PUP", 40),
        Spam("Spam", 30),
        Suspicious("Suspicious", 20),
        Other("Other", 10);

        private final static Type[] VALUES = values();

        // string description of data
        private final String mTypeName;
        private final int mSeverity;

        Type(String typeName, int severity) {
            mTypeName = typeName;
            mSeverity = severity;
        }

        /*
         * Get enum with associated type string
         */
        public static Type getType(String sType) {
            // Matches on the short type string, not the enum name, e.g. "Ransom" gives Ransomware;
            // an unknown string gives null.
            for (Type t : VALUES) {
                if (t.getTypeString().equals(sType)) {
                    return t;
                }
            }
            return null;
        }

        /**
         * Get the severity for the Type.
         * @return the severity
         */
        public final int getSeverity() {
            return mSeverity;
        }

        /**
         * return the string associated with the data type
         *
         * @return string associated with the data type
         */
        public final String getTypeString() {
            return mTypeName;
        }
    }

    public enum Category {
        Malware,
        PUP,
        Generic
    }

    public final Category getCategory() {
        Category category = Category.Generic;
        // Spam and Other count as Malware while Suspicious counts as PUP; a null type throws.
        switch (getType()) {
            case Ransomware:
            case Exploit:
            case Malware:
            case Phishing:
            case Trojan:
            case Virus:
            case Spam:
            case Other: {
                category = Category.Malware;
                break;
            }
            case PUP_SPYWARE:
            case PUP_ADWARE:
            case PUP:
            case Suspicious: {
                category = Category.PUP;
                break;
            }
        }
        return category;
    }

    /**
     * Created lazily; null means no meta, which getMeta() and getMetaMapBytes() report as null.
     */
    private HashMap<String, String> mMeta = null;


    /**
     * Add a meta data to the object.
     *
     * @param key
     *            the key of the meta data.
     * @param value
     *            the value of the meta data.
     */
    public final synchronized void putMeta(String key, String value) {
        if (mMeta == null) {
            mMeta = new HashMap<String, String>();
        }
        mMeta.put(key, value);
    }

    /**
     * Add the serialized meta data to the object.
     *
     * @param metaBytes
     *            the value of the meta as serialized bytes.
     */
    public final synchronized void putMetaMapBytes(byte[] metaBytes) {
        try {
            // Only HashMap and String classes may be resolved, so the stream can hold nothing but
            // a String-to-String map.
            ObjectInputStream obIs = new ObjectInputStream(new ByteArrayInputStream(metaBytes)) {
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc)
                        throws IOException, ClassNotFoundException {
                    String name = desc.getName();
                    if (!HashMap.class.getName().equals(name)
                            && !String.class.getName().equals(name)) {
                        throw new InvalidClassException(name);
                    }
                    return super.resolveClass(desc);
                }
            };
            // Replaces any existing meta outright; on any failure the exception is swallowed and
            // the old map remains.
            mMeta = (HashMap<String, String>) obIs.readObject();
            obIs.close();
        } catch (Exception e) {
        }
    }

    /**
     * Get the data of the meta.
     *
     * @param key
     *            the key of the meta data.
     * @return the value of the meta data.
     */
    public final String getMeta(String key) {
        synchronized (this) {
            if (mMeta != null) {
                return mMeta.get(key);
            } else {
                return null;
            }
        }
    }

    /**
     * Gets the meta HashMap object in its serialized form
     *
     * @return serialized meta bytes
     */
    public final synchronized byte[] getMetaMapBytes() {
        byte[] metaBytes = null;

        if (mMeta == null) {
            return null;
        }

        try {
            ByteArrayOutputStream bOs = new ByteArrayOutputStream();
            ObjectOutputStream obOs = new ObjectOutputStream(bOs);

            // Any serialization failure is swallowed and null is returned, which writeToParcel()
            // treats as no meta.
            obOs.writeObject(mMeta);
            metaBytes = bOs.toByteArray();
            obOs.close();
        } catch (Exception e) {
        }

        return metaBytes;
    }

    private final String mInfectedObjType;
    private final String mInfectedObjID;
    private final String mInfectedObjDisplayName;
    private final String mInfectedObjUri;
    private final Type mType;
    private final String mName;
    private final String mVariant;
    private final String mElementName;
    private final int mHashCode;
    private final int mWeight;
    private final String mDescription;
    private final String mShortDescription;
    private final String mRisk;



    /**
     * Create an instance of Threat based on an existing instance of Threat
     *
     * @param t
     *            Threat instance
     * @return an Threat instance
     */
    public static Threat create(Threat t) {
        // Copies the fields only; meta data is not carried over.
        return new Threat(t.getInfectedObjType(), t.getInfectedObjID(),
                t.getType(), t.getName(), t.getVariant(),
                t.getElementName(), t.getWeight(), t.getInfectedObjName(),
                t.getDescription(), t.getShortDescription(),
                t.getRisk());
    }

    /**
     * Create an instance of Threat that contains extra information such as
     * type, name, etc.
     *
     * @param objType
     *            Content type of the infected object (never null)
     * @param objID
     *            ID of the infected object (never null)
     * @param type
     *            Type of the threat (never null)
     * @param name
     *            Name of the infection (never null)
     * @param variant
     *            Some threat may have different variants
     * @param elementName
     *            Element name of this threat such as APK name or vulnerability
     *            element
     * @param weight
     *            Weight of the infected object
     * @param objDisplayName
     *            Display name of the infected object (never null)
     * @param description
     *            description of threat
     * @param shortDesc
     *            short description of threat
     * @param risk
     *            risk of threat
     */
    /**
     * A threat without descriptions, as the quarantine list rebuilds it: of the infection name and
     * variant, found in elementName of the object objID.
     */
    public static Threat create(String objType, String name, Type type, String variant,
            String elementName, String objID, int weight, String objDisplayName) {
        return new Threat(objType, objID, type, name, variant, elementName, weight, objDisplayName, null, null, null);
    }

    public static Threat create(String objType, String objID,
            Type type, String name, String variant, String elementName,
            int weight, String objDisplayName, String description, String shortDesc, String risk) {
        return new Threat(objType, objID, type, name,
                variant, elementName, weight, objDisplayName, description, shortDesc, risk);
    }

    /**
     * Create an instance of Threat.
     *
     * @param objType
     *            Content type of the infected object (never null)
     * @param objID
     *            ID of the infected object (never null)
     * @param type
     *            Type of the threat (never null)
     * @param name
     *            Name of the infection (never null)
     * @param variant
     *            Some threat may have different variants (which may be null)
     * @param elementName
     *            Element name of this threat such as APK name or vulnerability
     *            element
     * @param weight
     *            Weight of the infection
     * @param objDisplayName
     *            Display of the infected object (never null)
     * @param description
     *            description of threat
     * @param shortDesc
     *            short description of threat
     * @param risk
     *            risk of threat
     */
    private Threat(String objType, String objID, Type type,
            String name, String variant, String elementName, int weight,
            String objDisplayName, String description, String shortDesc, String risk) {
        // These five fields feed the URI and hash, so they must not be null; the others default to
        // "".
        if (objType == null || objID == null || type == null || name == null || objDisplayName == null) {
            throw new IllegalArgumentException();
        }

        mInfectedObjType = objType;
        mInfectedObjID = objID;
        mType = type;
        mName = name;
        mVariant = variant != null ? variant : "";
        mElementName = (elementName != null) ? elementName : "";
        mWeight = weight;
        mInfectedObjDisplayName = objDisplayName;
        mInfectedObjUri = mInfectedObjType + "://" + mInfectedObjID;
        mDescription = description != null? description : "";
        mShortDescription = shortDesc != null? shortDesc : "";
        mRisk = risk != null? risk : "";
        // The hash covers URI, type, name, variant, element name and display name, but not weight,
        // descriptions, risk or meta.
        String s = new StringBuilder().append(mInfectedObjUri).append(mType.getTypeString()).append(mName)
                .append(mVariant).append(mElementName).append(mInfectedObjDisplayName).toString();
        // Computed once; equals() compares only this value, so two threats with different fields
        // but the same string hash count as equal.
        mHashCode = s.hashCode();
    }

    /**
     * Build a uri with content type and object id in format
     * <code>buildObjUriString(objType, objID)</code>
     */
    public static String buildObjUri(String objType, String objID) {
        return objType + "://" + objID;
    }

    /**
     * Get content type from the uri in format
     * <code>getObjContentType(objContentUriString)</code>
     */
    public static String getObjContentType(String objContentUriString) {
        int index = objContentUriString.indexOf("://");
        if (-1 == index)
            return null;
        return objContentUriString.substring(0, index);
    }

    /**
     * Get object id from the uri in format
     * <code>getObjID(objContentUriString)</code>
     */
    public static String getObjID(String objContentUriString) {
        int index = objContentUriString.indexOf("://");
        if (-1 == index)
            return null;
        // Skips the three characters of "://".
        return objContentUriString.substring(index + 3);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Exact class check; equality rests on hashCode() alone.
        if (obj != null && obj.getClass() == Threat.class) {
            Threat t = (Threat)obj;
            return hashCode() == t.hashCode();
        }
        return false;
    }

    /**
     * Get description.
     *
     * @return description. Never null.
     */
    public final String getDescription() {
        return mDescription;
    }

    /**
     * Gets the element name of this threat. The element name can be an apk name
     * or a vulnerability element.
     *
     * @return the element name of this threat. Never null.
     */
    public final String getElementName() {
        return mElementName;
    }

    /**
     * Gets the ID of the infected object.
     *
     * @return ID of the infected object.
     */
    public final String getInfectedObjID() {
        return mInfectedObjID;
    }

    /**
     * Gets the display name of the infected object.
     *
     * @return Name of the infected object.
     */
    public final String getInfectedObjName() {
        return mInfectedObjDisplayName;
    }

    /**
     * Gets the content type of the infected object
     *
     * @return content type of the infected object
     */
    public final String getInfectedObjType() {
        return mInfectedObjType;
    }

    /** The content type of the infected object, as getInfectedObjType. */
    public final String getContentType() {
        return mInfectedObjType;
    }

    /**
     * Gets the ThreatObj URI which is in format objContentType://objID For
     * example, if the threat object is an APK, the threat URI will be
     * dfa://com.my.app
     *
     * @return threat URI. Never null.
     */
    public final String getInfectedObjUri() {
        return mInfectedObjUri;
    }

    /** The key of this threat in the threat list: the URI of its infected object. */
    public final String getId() {
        return mInfectedObjUri;
    }

    /** The file path of the infected object when its ID is a path, else null. */
    public final String getPath() {
        return mInfectedObjID != null && mInfectedObjID.startsWith("/") ? mInfectedObjID : null;
    }

    /**
     * Get the name of threat.
     *
     * @return the name of threat. Never null.
     */
    public final String getName() {
        return mName;
    }

    /**
     * Returns the risk.
     */
    public final String getRisk() {
        return mRisk;
    }

    /**
     * Returns the short description.
     */
    public final String getShortDescription() {
        return mShortDescription;
    }

    /**
     * Get the type
     *
     * @return the type. Never null.
     */
    public final Type getType() {
        return mType;
    }

    /**
     * Returns the name of the variant of the threat
     *
     * @return the variant name, empty if none
     */
    public final String getVariant() {
        return mVariant;
    }

    /**
     * Gets the weight
     *
     * @return the weight
     */
    public final int getWeight() {
        return mWeight;
    }


    @Override
    public final int hashCode() {
        return mHashCode;
    }

    public static final Parcelable.Creator<Threat> CREATOR = new Parcelable.Creator() {
        public final Threat createFromParcel(Parcel in) {
            return new Threat(in, 0);
        }
        public final Threat[] newArray(int size) {
            return new Threat[size];
        }
    };

    public Threat(Parcel in, int flags) {
        this(in);
    }

    private Threat(Parcel in) {
        mInfectedObjType = in.readString();
        mInfectedObjID = in.readString();
        // A type string unknown to Type gives a null type, so getType() can then return null.
        mType = Type.getType(in.readString());
        mName = in.readString();
        mVariant = in.readString();
        mElementName = in.readString();
        mWeight = in.readInt();
        mInfectedObjDisplayName = in.readString();
        // The URI and hash are read back as written rather than recomputed, so they depend on the
        // writer's values.
        mInfectedObjUri = in.readString();
        mDescription = in.readString();
        mShortDescription =in.readString();
        mRisk = in.readString();
        mHashCode = in.readInt();

        // get meta bytes
        int nbMeta = in.readInt();        // 0 if null
        // The read order must match writeToParcel(); a 0 length means no meta.
        if (nbMeta > 0) {
            byte[] bMetaBytes = new byte[nbMeta];
            in.readByteArray(bMetaBytes);
            putMetaMapBytes(bMetaBytes);
        }
    }

    @Override
    public final synchronized void writeToParcel(Parcel out, int flags) {
        // write the string items
        out.writeString(mInfectedObjType);
        out.writeString(mInfectedObjID);
        out.writeString(mType.getTypeString());
        out.writeString(mName);
        out.writeString(mVariant);
        out.writeString(mElementName);
        out.writeInt(mWeight);
        out.writeString(mInfectedObjDisplayName);
        out.writeString(mInfectedObjUri);
        out.writeString(mDescription);
        out.writeString(mShortDescription);
        out.writeString(mRisk);
        out.writeInt(mHashCode);

        // Handle Meta bytes
        byte[] metaBytes = getMetaMapBytes();
        if (null != metaBytes) {
            out.writeInt(metaBytes.length);
            out.writeByteArray(metaBytes);
        } else {
            // Zero marks absent meta so the reader skips the byte array.
            out.writeInt(0);
        }
    }
}
