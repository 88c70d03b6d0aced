/*
 * Carries calls to a service that keeps interprocess watches, using a Stub and Proxy2 pair over
 * Android Binder. Stub.asInterface returns either the local object or a Proxy2. Proxy2 writes the
 * descriptor token and the arguments into a Parcel and sends them under a TRANSACTION_ code;
 * Stub.onTransact reads them back and calls the implementation. Watches travel as Parcelables
 * preceded by a 1 or 0 presence flag, and the watch list comes back as a typed list. These calls
 * return no ExceptionHolder, so failures reach the client only as exceptions rethrown by
 * readException.
 */
package com.intel.asf;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import java.util.List;

public interface InterprocessSecurityManager 
	extends IInterface
{
    
	public void registerEventHandler(SecurityEventHandler handler) 
    		throws RemoteException;
    
	public boolean isWatched(int watchBits)
			throws RemoteException;
	
	public void addWatch(InterprocessWatch watch)
    		throws RemoteException;
	
    public void removeWatch(InterprocessWatch watch)
			throws RemoteException;
    
    public void clearWatches()
    		throws RemoteException;    

    List<InterprocessWatch> getWatches()
			throws RemoteException;
    
    InterfaceVersion getVersion()
			throws RemoteException;
    
    public abstract static class Stub 
    	extends Binder 
    	implements InterprocessSecurityManager
    {
    	/**
    	 * Private to Stub but still visible to the nested Proxy2. It is the token written on every
    	 * call and the key for queryLocalInterface.
    	 */
    	private static final String DESCRIPTOR = "com.intel.asf.IInterprocessSecurityManager";
    	
    	/**
    	 * Codes belong to the binder that receives them, so these offsets are separate from those
    	 * of the filesystem interface. Proxy2 and onTransact must agree on every one.
    	 */
    	static final int TRANSACTION_getVersion = (IBinder.FIRST_CALL_TRANSACTION + 0);
    	static final int TRANSACTION_registerEventHandler = (IBinder.FIRST_CALL_TRANSACTION + 1);
    	static final int TRANSACTION_isWatched = (IBinder.FIRST_CALL_TRANSACTION + 2);
    	static final int TRANSACTION_addWatch = (IBinder.FIRST_CALL_TRANSACTION + 3);
    	static final int TRANSACTION_removeWatch = (IBinder.FIRST_CALL_TRANSACTION + 4);
    	static final int TRANSACTION_clearWatches = (IBinder.FIRST_CALL_TRANSACTION + 5);
    	static final int TRANSACTION_getWatches = (IBinder.FIRST_CALL_TRANSACTION + 6);
    	   	
    	/**
    	 * Returns null for a null binder, this process's own registered object when one exists,
    	 * and otherwise a Proxy2 over the binder.
    	 */
    	public static InterprocessSecurityManager asInterface(IBinder binder) 
    	{	
    		
    	    if (binder==null) 
    	   	{
    	   		return null;
    	   	}
    	   	
    	   	IInterface i = binder.queryLocalInterface(DESCRIPTOR);
    	    if (i!=null && i instanceof InterprocessSecurityManager) 
    	    {
    	        return (InterprocessSecurityManager)i;
    	    }
    	    
    	    return new Proxy2(binder);
    	    
    	}
    	
    	/**
    	 * Arguments are read in the order Proxy2 writes them; returning true marks the code as
    	 * handled.
    	 */
    	@Override
    	public boolean onTransact(int code, Parcel data, Parcel reply, int flags) 
    			throws RemoteException 
    	{
    			
    		switch (code)
    		{
    			case INTERFACE_TRANSACTION:
    			{
    				reply.writeString(DESCRIPTOR);
    				return true;
    			}
    			case TRANSACTION_getVersion:
    			{
    				// Rejects with SecurityException a parcel whose leading token is not
    				// DESCRIPTOR, before any argument is read.
    				data.enforceInterface(DESCRIPTOR);
    				InterfaceVersion _result = this.getVersion();
    				reply.writeNoException();
    				if ((_result!=null)) 
    				{
    					reply.writeInt(1);
    					_result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
    				}
    				else 
    				{
    					reply.writeInt(0);
    				}
    				return true;
    			}
    			case TRANSACTION_registerEventHandler:
    			{
    				data.enforceInterface(DESCRIPTOR);
    				SecurityEventHandler _arg0;
    				_arg0 = SecurityEventHandler.Stub.asInterface(data.readStrongBinder());
    				this.registerEventHandler(_arg0);
    				reply.writeNoException();
    				return true;
    			}
    			case TRANSACTION_isWatched:
    			{
    				data.enforceInterface(DESCRIPTOR);
    				int _arg0;
    				// The bits are passed to isWatched unchanged, and the boolean answer goes back
    				// as 1 or 0.
    				_arg0 = data.readInt();
    				boolean _result = this.isWatched(_arg0);
    				reply.writeNoException();
    				reply.writeInt(((_result)?(1):(0)));
    				return true;
    			}
    			case TRANSACTION_addWatch:
    			{
    				data.enforceInterface(DESCRIPTOR);
    				InterprocessWatch _arg0;
    				// The leading int says whether a watch follows. A 0 delivers null to addWatch,
    				// so the implementation must accept null.
    				if (0!=data.readInt())
    				{
    					_arg0 = InterprocessWatch.CREATOR.createFromParcel(data);
    				}
    				else 
    				{
    					_arg0 = null;
    				}
    				this.addWatch(_arg0);
    				reply.writeNoException();
    				return true;
    			}
    			case TRANSACTION_removeWatch:
    			{
    				data.enforceInterface(DESCRIPTOR);
    				InterprocessWatch _arg0;
    				// Same flag encoding as addWatch, so removeWatch can also receive null.
    				if (0!=data.readInt()) {
    					_arg0 = InterprocessWatch.CREATOR.createFromParcel(data);
    				}
    				else 
    				{
    					_arg0 = null;
    				}
    				this.removeWatch(_arg0);
    				reply.writeNoException();
    				return true;
    			}
    			case TRANSACTION_clearWatches:
    			{
    				data.enforceInterface(DESCRIPTOR);
    				this.clearWatches();
    				reply.writeNoException();
    				return true;
    			}
    			case TRANSACTION_getWatches:
    			{
    				data.enforceInterface(DESCRIPTOR);
    				List<InterprocessWatch> _result = this.getWatches();
    				reply.writeNoException();
    				// A null list is written as a -1 count, which the proxy's createTypedArrayList
    				// turns back into null.
    				reply.writeTypedList(_result);
    				return true;
    			}
    		}
    			
    		// Unmatched codes go to Binder's default handling.
    		return super.onTransact(code, data, reply, flags);
    	}
    	  	
    	/**
    	 * Client side for a service in another process. Each method obtains two Parcels, writes
    	 * the token first, blocks in transact and recycles both Parcels in finally.
    	 */
    	public static final class Proxy2 
    		implements InterprocessSecurityManager
    	{
    		   		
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
    		public final InterfaceVersion getVersion()
        			throws RemoteException 
    		{
        		Parcel data = Parcel.obtain();
    			Parcel reply = Parcel.obtain();
    			InterfaceVersion _result;
    			try 
    			{
    				data.writeInterfaceToken(DESCRIPTOR);
    				remote.transact(TRANSACTION_getVersion, data, reply, 0);
    				// Rethrows any exception the service reported, before the presence flag is
    				// read.
    				reply.readException();
    				if ((0!=reply.readInt())) 
    				{
    					_result = InterfaceVersion.CREATOR.createFromParcel(reply);
    				}
    				else 
    				{
    					_result = null;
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
    		 public final void registerEventHandler(SecurityEventHandler handler) 
         			throws RemoteException 
    		 {
        		 Parcel data = Parcel.obtain();
 				 Parcel reply = Parcel.obtain();
 				 try 
 				 {
 					 data.writeInterfaceToken(DESCRIPTOR);
 					 // The handler is sent as a binder, so the service can call its handleEvent
 					 // back in this process; null is sent as a null binder.
 					 data.writeStrongBinder((((handler!=null))?(handler.asBinder()):(null)));
 					 remote.transact(TRANSACTION_registerEventHandler, data, reply, 0);
 					 reply.readException();
 				 }
 				 finally 
 				 {
 					 reply.recycle();
 					 data.recycle();
 				 }
        	}
        	
        	@Override
        	public final boolean isWatched(int bits) 
        			throws RemoteException 
        	{
        		Parcel data = Parcel.obtain();
    			Parcel reply = Parcel.obtain();
    			boolean _result;
    			try 
    			{
    				data.writeInterfaceToken(DESCRIPTOR);
    				data.writeInt(bits);
    				remote.transact(TRANSACTION_isWatched, data, reply, 0);
    				reply.readException();
    				// Any nonzero int is taken as true.
    				_result = (0!=reply.readInt());
    			}
    			finally 
    			{
    				reply.recycle();
    				data.recycle();
    			}
    			
        		return _result;	
        	}
        	
        	@Override
        	public final void addWatch(InterprocessWatch watch) 
        			throws RemoteException 
        	{
        		 Parcel data = Parcel.obtain();
   				 Parcel reply = Parcel.obtain();
   				 try 
   				 {
   					 data.writeInterfaceToken(DESCRIPTOR);
   					 // A null watch is sent as just the 0 flag. Otherwise the flag 1 is followed
   					 // by the watch's own fields, which onTransact reads back with
   					 // InterprocessWatch.CREATOR.
   					 if ((watch!=null)) 
   					 {
   						 data.writeInt(1);
   						 watch.writeToParcel(data, 0);
   					 }
   					 else 
   					 {
   						 data.writeInt(0);
   					 }
   					 remote.transact(TRANSACTION_addWatch, data, reply, 0);
   					 reply.readException();
   				 }
   				 finally 
   				 {
   					 reply.recycle();
   					 data.recycle();
   				 }
        	}
        	
        	@Override
        	public final void removeWatch(InterprocessWatch watch) 
        			throws RemoteException 
        	{
        		Parcel data = Parcel.obtain();
  				Parcel reply = Parcel.obtain();
  				try 
  				{
  					data.writeInterfaceToken(DESCRIPTOR);
  					if ((watch!=null)) 
  					{
  						data.writeInt(1);
  						// Across processes, removeWatch on the service side receives an object
  						// rebuilt from these fields, not this instance.
  						watch.writeToParcel(data, 0);
  					}
  					else 
  					{
  						data.writeInt(0);
  					}
  					remote.transact(TRANSACTION_removeWatch, data, reply, 0);
  					reply.readException();
  				}
  				finally 
  				{
  					reply.recycle();
  					data.recycle();
  				}
        	}
        	
        	@Override
        	public final void clearWatches()
        			throws RemoteException 
        	{
        		Parcel data = Parcel.obtain();
 				Parcel reply = Parcel.obtain();
 				try 
 				{
 					data.writeInterfaceToken(DESCRIPTOR);
 					// Only the token is sent, and the reply carries nothing but the exception
 					// header.
 					remote.transact(TRANSACTION_clearWatches, data, reply, 0);
 					reply.readException();
 				}
 				finally 
 				{
 					reply.recycle();
 					data.recycle();
 				}
        	}
        	
        	@Override
        	public final List<InterprocessWatch> getWatches()
        			throws RemoteException 
        	{
        		Parcel data = Parcel.obtain();
  				Parcel reply = Parcel.obtain();
  				List<InterprocessWatch> _result;
  				
  				try 
  				{
  					data.writeInterfaceToken(DESCRIPTOR);
  					remote.transact(TRANSACTION_getWatches, data, reply, 0);
  					reply.readException();
  					// Yields null when the service returned a null list, since that arrives as a
  					// -1 count.
  					_result = reply.createTypedArrayList(InterprocessWatch.CREATOR);
  				}
  				finally 
  				{
  					reply.recycle();
  					data.recycle();
  				}
  				
        		return _result;
        		
        	}
        	
    	}
    }
}
