/*
 * Carries calls to a filesystem security service over Android Binder. Callers get an object from
 * Stub.asInterface; when the service runs in another process, each call goes through Proxy2.
 * Proxy2 writes the interface token and the arguments into a Parcel, sends it under a TRANSACTION_
 * code and reads the reply. On the service side, Stub.onTransact checks the token, reads the same
 * arguments in the same order, calls the concrete implementation and writes the result. Most calls
 * also return an ExceptionHolder after the result, so service-side failures can come back as data
 * and not only as a thrown exception.
 */
package com.intel.asf;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.os.RemoteException;

import java.util.List;

public interface FilesystemSecurityManager2 
	extends IInterface
{
	
	/**
	 * Every proxy call writes this as the interface token, and enforceInterface in onTransact
	 * checks it. asInterface also uses it as the key for queryLocalInterface, so client and
	 * service must hold the identical string.
	 */
	public static final String DESCRIPTOR = "com.intel.asf.IFilesystemSecurityManager";
    
    /**
     * The flag crosses the process boundary as an int, 1 for true and 0 for false.
     */
    void setEnabled(boolean enabled)
    	throws RemoteException;
    	
    boolean isEnabled()
    	throws RemoteException;
  
    /**
     * The ExceptionHolder is filled in by the remote call, not sent with it. The proxy never
     * writes it, and the service side builds a fresh one and returns it after the result. Every
     * method here that takes a holder works this way.
     */
    ParcelFileDescriptor openFile(String path, int mode, ExceptionHolder exceptionHolder) 
    	throws RemoteException;

    void setMode(int mode, ExceptionHolder exceptionHolder)
    	throws RemoteException;

    void registerEventHandler(SecurityEventHandler handler) 
    	throws RemoteException;
    
    List<Filesystem> listFilesystems(ExceptionHolder exceptionHolder)
    	throws RemoteException;

    List<DirectoryEntry> listDirectory(String path, int listMode, ExceptionHolder exceptionHolder)
    	throws RemoteException;

    int checkAccess(String path, int mode, ExceptionHolder exceptionHolder)
    	throws RemoteException;

    void grantAccess(String packageName, String mode, ExceptionHolder exceptionHolder)
    	throws RemoteException;

    void revokeAccess(String packageName, ExceptionHolder exceptionHolder)
    	throws RemoteException;

    void reset(ExceptionHolder exceptionHolder)
    	throws RemoteException;

    InterfaceVersion getVersion()
    	throws RemoteException;
    
    /**
     * Service-side base class: a concrete subclass supplies the interface methods, and onTransact
     * routes each incoming transaction code to one of them.
     */
    abstract public static class Stub 
    	extends Binder 
    implements FilesystemSecurityManager2 
    {
    	
    	/**
    	 * Returns null for a null binder. If the binder belongs to this process and is registered
    	 * under DESCRIPTOR, it returns that object itself. Otherwise it returns a Proxy2 that
    	 * marshals every call.
    	 */
    	public static FilesystemSecurityManager2 asInterface(IBinder binder) 
    	{	
    		
    	    if (binder == null) 
    	   	{
    	   		return null;
    	   	}
    	   	
    	   	// queryLocalInterface only finds an object registered with attachInterface under the
    	   	// same descriptor. The instanceof test keeps a different type registered under that
    	   	// string from being cast.
    	   	IInterface i = binder.queryLocalInterface(DESCRIPTOR);
    	    if (i != null && i instanceof FilesystemSecurityManager2) 
    	    {
    	        return (FilesystemSecurityManager2)i;
    	    }
    	    
    	    return new Proxy2(binder);
    	}
    	
    	/**
    	 * Each case reads arguments from data in exactly the order Proxy2 writes them. It also
    	 * writes the reply in the order Proxy2 reads it. Returning true tells Binder the code was
    	 * handled.
    	 */
    	@Override
    	public boolean onTransact(int code, Parcel data, Parcel reply, int flags) 
    			throws RemoteException 
    	{
    			
    		switch (code)
    		{
    			// Answers the descriptor query a client makes to learn which interface this binder
    			// implements, so no token is checked here.
    			case INTERFACE_TRANSACTION:
    			{
    				reply.writeString(DESCRIPTOR);
    				return true;
    			}
    			case TRANSACTION_setEnabled:
    			{
    				// enforceInterface reads the token Proxy2 wrote first and throws
    				// SecurityException if it differs from DESCRIPTOR. A parcel meant for another
    				// interface is therefore rejected before any argument is read.
    				data.enforceInterface(DESCRIPTOR);
    				boolean _arg0;
    				// Any nonzero int counts as true, which matches the 1 or 0 that the proxy
    				// writes.
    				_arg0 = (0 != data.readInt());
    				this.setEnabled(_arg0);
    				reply.writeNoException();
    				return true;
    			}
    			case TRANSACTION_isEnabled:
    			{
    				data.enforceInterface(DESCRIPTOR);
    				boolean _result = this.isEnabled();
    				reply.writeNoException();
    				reply.writeInt(((_result)?(1):(0)));
    				return true;
    			}
    			case TRANSACTION_openFile:
    			{
    				data.enforceInterface(DESCRIPTOR);
    				String _arg0;
    				_arg0 = data.readString();
    				int _arg1;
    				_arg1 = data.readInt();
    				// The holder is made here because the proxy sends none. The implementation may
    				// fill it, and it is written into the reply after the result.
    				ExceptionHolder _arg2 = new ExceptionHolder();
    				ParcelFileDescriptor _result = this.openFile(_arg0, _arg1, _arg2);
    				reply.writeNoException();
    				// A leading 1 or 0 tells the proxy whether a descriptor follows. For example,
    				// a null result writes only 0, followed directly by the holder flag.
    				if ((_result!=null)) {
    					reply.writeInt(1);
    					// PARCELABLE_WRITE_RETURN_VALUE lets ParcelFileDescriptor close its
    					// descriptor in this process once it is written, since the caller then
    					// owns it.
    					_result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
    				}
    				else 
    				{
    					reply.writeInt(0);
    				}
    				// The holder here is never null, so it is always preceded by 1. The proxy
    				// reads this flag before reading the holder's fields.
    				reply.writeInt(1);
    				_arg2.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
    				return true;
    			}
    			case TRANSACTION_setMode:
    			{
    				data.enforceInterface(DESCRIPTOR);
    				int _arg0;
    				_arg0 = data.readInt();
    				ExceptionHolder _arg1 = new ExceptionHolder();
    				this.setMode(_arg0, _arg1);
    				reply.writeNoException();
    				reply.writeInt(1);
    				_arg1.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
    				return true;
    			}
    			case TRANSACTION_registerEventHandler:
    			{
    				data.enforceInterface(DESCRIPTOR);
    				SecurityEventHandler _arg0;
    				// asInterface yields null for a null binder, so a client that registers null
    				// makes the implementation receive null. Otherwise the implementation gets an
    				// object whose handleEvent calls reach the client's handler.
    				_arg0 = SecurityEventHandler.Stub.asInterface(data.readStrongBinder());
    				this.registerEventHandler(_arg0);
    				reply.writeNoException();
    				return true;
    			}
    			case TRANSACTION_listFilesystems:
    			{
    				data.enforceInterface(DESCRIPTOR);
    				ExceptionHolder _arg0 = new ExceptionHolder();
    				List<Filesystem> _result = this.listFilesystems(_arg0);
    				reply.writeNoException();
    				// writeTypedList writes a count and then each element, or -1 for a null list.
    				// The proxy's createTypedArrayList turns -1 back into null.
    				reply.writeTypedList(_result);
    				reply.writeInt(1);
    				_arg0.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
    				return true;
    			}
    			case TRANSACTION_listDirectory:
    			{
    				data.enforceInterface(DESCRIPTOR);
    				String _arg0;
    				_arg0 = data.readString();
    				int _arg1;
    				_arg1 = data.readInt();
    				ExceptionHolder _arg2 = new ExceptionHolder();
    				List<DirectoryEntry> _result = this.listDirectory(_arg0, _arg1, _arg2);
    				reply.writeNoException();
    				reply.writeTypedList(_result);
    				reply.writeInt(1);
    				_arg2.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
    				return true;
    			}
    			case TRANSACTION_checkAccess:
    			{
    				data.enforceInterface(DESCRIPTOR);
    				String _arg0;
    				_arg0 = data.readString();
    				int _arg1;
    				_arg1 = data.readInt();
    				ExceptionHolder _arg2 = new ExceptionHolder();
    				int _result = this.checkAccess(_arg0, _arg1, _arg2);
    				reply.writeNoException();
    				// The int result is written before the holder flag, and the proxy reads them
    				// in the same order.
    				reply.writeInt(_result);
    				reply.writeInt(1);
    				_arg2.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
    				return true;
    			}
    			case TRANSACTION_grantAccess:
    			{
    				data.enforceInterface(DESCRIPTOR);
    				String _arg0;
    				_arg0 = data.readString();
    				String _arg1;
    				// Both strings are read by position, in the order the proxy writes them.
    				_arg1 = data.readString();
    				ExceptionHolder _arg2 = new ExceptionHolder();
    				this.grantAccess(_arg0, _arg1, _arg2);
    				reply.writeNoException();
    				reply.writeInt(1);
    				_arg2.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
    				return true;
    			}
    			case TRANSACTION_revokeAccess:
    			{
    				data.enforceInterface(DESCRIPTOR);
    				String _arg0;
    				_arg0 = data.readString();
    				ExceptionHolder _arg1 = new ExceptionHolder();
    				this.revokeAccess(_arg0, _arg1);
    				reply.writeNoException();
    				reply.writeInt(1);
    				_arg1.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
    				return true;
    			}
    			case TRANSACTION_reset:
    			{
    				data.enforceInterface(DESCRIPTOR);
    				ExceptionHolder _arg0 = new ExceptionHolder();
    				this.reset(_arg0);
    				reply.writeNoException();
    				reply.writeInt(1);
    				_arg0.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
    				return true;
    			}
    			case TRANSACTION_getVersion:
    			{
    				data.enforceInterface(DESCRIPTOR);
    				InterfaceVersion _result = this.getVersion();
    				reply.writeNoException();
    				// getVersion returns no holder, so the reply ends after the presence flag and
    				// the optional InterfaceVersion.
    				if ((_result!=null)) {
    					reply.writeInt(1);
    					_result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
    				}
    				else 
    				{
    					reply.writeInt(0);
    				}
    				return true;
    			}
    		}
    		
    		// Codes not matched above go to Binder's default handling, which returns false for
    		// codes it does not know.
    		return super.onTransact(code, data, reply, flags);
    	}
    	  	
    	/**
    	 * Client side used when the service lives in another process. Every call passes flags 0,
    	 * so each one blocks until the service replies.
    	 */
    	public static final class Proxy2 
    		implements FilesystemSecurityManager2
       	{
    		   		
    		/**
    		 * The service's binder: every call goes through its transact. asBinder returns it, so
    		 * this proxy can itself be written into a parcel.
    		 */
    		private IBinder remote;
    		
    		public Proxy2(IBinder remote) 
    		{
    			
    		    this.remote = remote;
    		    
    		}
    		
    		@Override
    		public IBinder asBinder() 
    		{
    		   	
    			return remote;
    		    
    		}
    	    
    		@Override
    		public final void setEnabled(boolean on) 
    				throws RemoteException 
    	    {
    	    	// obtain takes Parcels from a shared pool, and they must go back with recycle. The
    	    	// finally block does that even when transact or readException throws.
    	    	Parcel data = Parcel.obtain();
    			Parcel reply = Parcel.obtain();
    			try {
    				// The token must be written first, because enforceInterface reads it before
    				// any argument.
    				data.writeInterfaceToken(DESCRIPTOR);
    				data.writeInt(((on)?(1):(0)));
    				// This blocks until the service's onTransact returns. If the service process
    				// has died, the failure arrives as a RemoteException.
    				remote.transact(Stub.TRANSACTION_setEnabled, data, reply, 0);
    				// readException consumes the header that writeNoException wrote, or rethrows
    				// the exception the service reported there. It must run before any result is
    				// read.
    				reply.readException();
    			}
    			finally {
    				reply.recycle();
    				data.recycle();
    			}
    	    	
    	    }
    	    
    		@Override
    		public final boolean isEnabled() 
    				throws RemoteException 
    		{
    			Parcel data = Parcel.obtain();
    			Parcel reply = Parcel.obtain();
    			boolean _result;
    			try {
    				data.writeInterfaceToken(DESCRIPTOR);
    				// Only the token is sent; the reply holds the exception header and then 1 or
    				// 0.
    				remote.transact(Stub.TRANSACTION_isEnabled, data, reply, 0);
    				reply.readException();
    				_result = (0 != reply.readInt());
    			}
    			finally {
    				reply.recycle();
    				data.recycle();
    			}
    			
    			return _result;
    		}
    		
    		@Override
    		public final ParcelFileDescriptor openFile(String filePath, int mode, ExceptionHolder exceptionHolder) 
    				throws RemoteException 
    		{
    			
    			Parcel data = Parcel.obtain();
    			Parcel reply = Parcel.obtain();
    			ParcelFileDescriptor _result;
    			
    			try 
    			{
    				data.writeInterfaceToken(DESCRIPTOR);
    				data.writeString(filePath);
    				data.writeInt(mode);
    				remote.transact(Stub.TRANSACTION_openFile, data, reply, 0);
    				reply.readException();
    				// Reads the 1 or 0 flag written by onTransact. A ParcelFileDescriptor follows
    				// only when the flag is 1; otherwise the result is null.
    				int _ifnonnull = reply.readInt();
    				if ((0!=_ifnonnull)) 
    				{
    					_result = ParcelFileDescriptor.CREATOR.createFromParcel(reply);
    				}
    				else 
    				{
    					_result = null;
    				}
    				// The second flag guards the holder, whose fields are read into the caller's
    				// object. onTransact always sends 1 here, so exceptionHolder must not be null.
    				int _ifnonnull1 = reply.readInt();
    				if ((0!=_ifnonnull1)) 
    				{
    					exceptionHolder.readFromParcel(reply);
    				}
    				
    			}
    			finally 
    			{
    				reply.recycle();
    				data.recycle();
    				
    			}
    			
    			return _result;
    			
    		}
    		
    		@Override
    		public final void setMode(int mode, ExceptionHolder exceptionHolder) 
    				throws RemoteException 
    		{
    			Parcel data = Parcel.obtain();
    			Parcel reply = Parcel.obtain();
    			try {
    				data.writeInterfaceToken(DESCRIPTOR);
    				data.writeInt(mode);
    				remote.transact(Stub.TRANSACTION_setMode, data, reply, 0);
    				reply.readException();
    				int _ifnonnull = reply.readInt();
    				if ((0!=_ifnonnull)) {
    					exceptionHolder.readFromParcel(reply);
    				}
    			}
    			finally {
    				reply.recycle();
    				data.recycle();
    			}
    		}
    		
    		@Override
    		public final void registerEventHandler(SecurityEventHandler handler) 
    				throws RemoteException 
    		{
    			Parcel data = Parcel.obtain();
    			Parcel reply = Parcel.obtain();
    			try {
    				data.writeInterfaceToken(DESCRIPTOR);
    				// A null handler is sent as a null binder. A non-null handler is sent as its
    				// binder, so the service can call handleEvent back into this process.
    				data.writeStrongBinder((((handler!=null))?(handler.asBinder()):(null)));
    				remote.transact(Stub.TRANSACTION_registerEventHandler, data, reply, 0);
    				reply.readException();
    			}
    			finally {
    				reply.recycle();
    				data.recycle();
    			}
    		}
    		
    		@Override
    		public final List<Filesystem> listFilesystems(ExceptionHolder exceptionHolder) 
    				throws RemoteException 
    		{
    			Parcel data = Parcel.obtain();
    			Parcel reply = Parcel.obtain();
    			List<Filesystem> _result;
    			try {
    				data.writeInterfaceToken(DESCRIPTOR);
    				remote.transact(Stub.TRANSACTION_listFilesystems, data, reply, 0);
    				reply.readException();
    				// If the service returned a null list, the -1 count comes back as null here.
    				// Callers must therefore handle null as well as an empty list.
    				_result = reply.createTypedArrayList(Filesystem.CREATOR);
    				int _ifnonnull = reply.readInt();
    				if ((0!=_ifnonnull)) {
    					exceptionHolder.readFromParcel(reply);
    				}
    			}
    			finally {
    				reply.recycle();
    				data.recycle();
    			}
    			return _result;
    		}
    		
    		@Override
    		public final List<DirectoryEntry> listDirectory(String path, int listMode, ExceptionHolder exceptionHolder) 
    				throws RemoteException 
    		{
    			Parcel data = Parcel.obtain();
    			Parcel reply = Parcel.obtain();
    			List<DirectoryEntry> _result;
    			try {
    				data.writeInterfaceToken(DESCRIPTOR);
    				data.writeString(path);
    				data.writeInt(listMode);
    				remote.transact(Stub.TRANSACTION_listDirectory, data, reply, 0);
    				reply.readException();
    				_result = reply.createTypedArrayList(DirectoryEntry.CREATOR);
    				int _ifnonnull = reply.readInt();
    				if ((0!=_ifnonnull)) {
    					exceptionHolder.readFromParcel(reply);
    				}
    			}
    			finally {
    				reply.recycle();
    				data.recycle();
    			}
    			return _result;
    		}
    		
    		@Override
    		public final int checkAccess(String path, int mode, ExceptionHolder exceptionHolder) 
    				throws RemoteException 
    		{
    			Parcel data = Parcel.obtain();
    			Parcel reply = Parcel.obtain();
    			int _result;
    			try {
    				data.writeInterfaceToken(DESCRIPTOR);
    				data.writeString(path);
    				data.writeInt(mode);
    				remote.transact(Stub.TRANSACTION_checkAccess, data, reply, 0);
    				reply.readException();
    				// The access result is read before the holder flag, mirroring the write order
    				// in onTransact.
    				_result = reply.readInt();
    				int _ifnonnull = reply.readInt();
    				if ((0!=_ifnonnull)) {
    					exceptionHolder.readFromParcel(reply);
    				}
    			}
    			finally {
    				reply.recycle();
    				data.recycle();
    			}
    			return _result;
    		}
    		
    		@Override
    		public final void grantAccess(String path, String packageName, ExceptionHolder exceptionHolder) 
    			throws RemoteException 
    		{	
    			Parcel data = Parcel.obtain();
    			Parcel reply = Parcel.obtain();
    			try {
    				data.writeInterfaceToken(DESCRIPTOR);
    				// The two strings are sent by position, and onTransact hands them to
    				// grantAccess in this order.
    				data.writeString(path);
    				data.writeString(packageName);
    				remote.transact(Stub.TRANSACTION_grantAccess, data, reply, 0);
    				reply.readException();
    				int _ifnonnull = reply.readInt();
    				if ((0!=_ifnonnull)) {
    					exceptionHolder.readFromParcel(reply);
    				}
    			}
    			finally {
    				reply.recycle();
    				data.recycle();
    			}
    		}
    		
    		@Override
    		public final void revokeAccess(String packageName, ExceptionHolder exceptionHolder) 
    			throws RemoteException 
    		{	
    			Parcel data = Parcel.obtain();
    			Parcel reply = Parcel.obtain();
    			try {
    				data.writeInterfaceToken(DESCRIPTOR);
    				data.writeString(packageName);
    				remote.transact(Stub.TRANSACTION_revokeAccess, data, reply, 0);
    				reply.readException();
    				int _ifnonnull = reply.readInt();
    				if ((0!=_ifnonnull)) {
    					exceptionHolder.readFromParcel(reply);
    				}
    			}
    			finally {
    				reply.recycle();
    				data.recycle();
    			}
    		}
    		
    		@Override
    		public final void reset(ExceptionHolder exceptionHolder) 
    			throws RemoteException 
    		{	
    			Parcel data = Parcel.obtain();
    			Parcel reply = Parcel.obtain();
    			try {
    				data.writeInterfaceToken(DESCRIPTOR);
    				remote.transact(Stub.TRANSACTION_reset, data, reply, 0);
    				reply.readException();
    				int _ifnonnull = reply.readInt();
    				if ((0!=_ifnonnull)) {
    					exceptionHolder.readFromParcel(reply);
    				}
    			}
    			finally {
    				reply.recycle();
    				data.recycle();
    			}
    		}
    		
    		@Override
    		public final InterfaceVersion getVersion()
    				throws RemoteException 
    		{	
    			Parcel data = Parcel.obtain();
    			Parcel reply = Parcel.obtain();
    			InterfaceVersion _result;
    			try {
    				data.writeInterfaceToken(DESCRIPTOR);
    				remote.transact(Stub.TRANSACTION_getVersion, data, reply, 0);
    				reply.readException();
    				// No holder follows here; only the presence flag and the optional
    				// InterfaceVersion are read.
    				int _ifnonnull = reply.readInt();
    				if ((0!=_ifnonnull)) {
    					_result = InterfaceVersion.CREATOR.createFromParcel(reply);
    				}
    				else {
    					_result = null;
    				}
    			}
    			finally {
    				reply.recycle();
    				data.recycle();
    			}
    			return _result;
    		}
       		
       	}
    	
    	/**
    	 * Proxy2 sends these codes and onTransact matches them. Each method's offset from
    	 * FIRST_CALL_TRANSACTION must therefore be identical on client and service. The offsets do
    	 * not follow the order of the interface methods.
    	 */
    	static final int TRANSACTION_getVersion = (IBinder.FIRST_CALL_TRANSACTION + 0);
    	static final int TRANSACTION_listFilesystems = (IBinder.FIRST_CALL_TRANSACTION + 1);
    	static final int TRANSACTION_listDirectory = (IBinder.FIRST_CALL_TRANSACTION + 2);
    	static final int TRANSACTION_grantAccess = (IBinder.FIRST_CALL_TRANSACTION + 3);
    	static final int TRANSACTION_revokeAccess = (IBinder.FIRST_CALL_TRANSACTION + 4);
    	static final int TRANSACTION_openFile = (IBinder.FIRST_CALL_TRANSACTION + 5);
    	static final int TRANSACTION_setEnabled = (IBinder.FIRST_CALL_TRANSACTION + 6);
    	static final int TRANSACTION_isEnabled = (IBinder.FIRST_CALL_TRANSACTION + 7);
    	static final int TRANSACTION_checkAccess = (IBinder.FIRST_CALL_TRANSACTION + 8);
    	static final int TRANSACTION_reset = (IBinder.FIRST_CALL_TRANSACTION + 9);
    	static final int TRANSACTION_setMode = (IBinder.FIRST_CALL_TRANSACTION + 10);
    	static final int TRANSACTION_registerEventHandler = (IBinder.FIRST_CALL_TRANSACTION + 11);
    	
    }

}
