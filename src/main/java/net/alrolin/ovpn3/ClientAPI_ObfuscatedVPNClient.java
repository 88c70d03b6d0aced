/*
 * Java wrapper over a native VPN client that adds obfs4 settings, with each getter and setter
 * reading or writing a field on the native object. It keeps its own native pointer next to the
 * base class's upcast pointer. Deleting frees the native object only while this wrapper owns it,
 * and the release and take methods switch that ownership.
 */
package net.alrolin.ovpn3;

public class ClientAPI_ObfuscatedVPNClient extends ClientAPI_OpenVPNClient {
  private transient long swigCPtr;

  protected ClientAPI_ObfuscatedVPNClient(long cPtr, boolean cMemoryOwn) {
    // The base class is given the pointer converted to the base type, while this class keeps the
    // original one.
    super(ovpncliJNI.ClientAPI_ObfuscatedVPNClient_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ClientAPI_ObfuscatedVPNClient obj) {
    // A null wrapper maps to a 0 pointer for native calls.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // Zeroing the pointer afterwards makes later delete calls do nothing here, so finalize after
    // an explicit delete frees nothing twice.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ovpncliJNI.delete_ClientAPI_ObfuscatedVPNClient(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  protected void swigDirectorDisconnect() {
    // Ownership is dropped first, so the native object is detached but not freed.
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    ovpncliJNI.ClientAPI_ObfuscatedVPNClient_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    ovpncliJNI.ClientAPI_ObfuscatedVPNClient_change_ownership(this, swigCPtr, true);
  }

  public ClientAPI_ObfuscatedVPNClient() {
    this(ovpncliJNI.new_ClientAPI_ObfuscatedVPNClient(), true);
    // Links native callbacks to this Java object after the new native instance is created and
    // owned by this wrapper.
    ovpncliJNI.ClientAPI_ObfuscatedVPNClient_director_connect(this, swigCPtr, true, true);
  }

  public void setObfs4_enabled(boolean value) {
    ovpncliJNI.ClientAPI_ObfuscatedVPNClient_obfs4_enabled_set(swigCPtr, this, value);
  }

  public boolean getObfs4_enabled() {
    return ovpncliJNI.ClientAPI_ObfuscatedVPNClient_obfs4_enabled_get(swigCPtr, this);
  }

  public void setObfs4_iat_mode(int value) {
    ovpncliJNI.ClientAPI_ObfuscatedVPNClient_obfs4_iat_mode_set(swigCPtr, this, value);
  }

  public int getObfs4_iat_mode() {
    return ovpncliJNI.ClientAPI_ObfuscatedVPNClient_obfs4_iat_mode_get(swigCPtr, this);
  }

  public void setObfs4_cert(String value) {
    ovpncliJNI.ClientAPI_ObfuscatedVPNClient_obfs4_cert_set(swigCPtr, this, value);
  }

  public String getObfs4_cert() {
    return ovpncliJNI.ClientAPI_ObfuscatedVPNClient_obfs4_cert_get(swigCPtr, this);
  }

}
