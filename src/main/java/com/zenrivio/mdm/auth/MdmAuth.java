package com.zenrivio.mdm.auth;

/**
 * The outcome of a successful MDM client authentication: the client package, its verification
 * key (the digest of its signing certificate) and the license it connects under, which is that
 * key.
 */
public class MdmAuth {

    public final String packageName;
    public final String key;
    public final String license;

    public MdmAuth(String packageName, String key) {
        this.packageName = packageName;
        this.key = key;
        this.license = key;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MdmAuth)) {
            return false;
        }
        MdmAuth other = (MdmAuth) o;
        return packageName.equals(other.packageName) && key.equals(other.key);
    }

    @Override
    public int hashCode() {
        return packageName.hashCode() * 31 + key.hashCode();
    }
}
