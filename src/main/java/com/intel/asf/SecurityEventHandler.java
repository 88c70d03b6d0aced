/*
 * Lets one process hand a callback to another. A client subclasses Stub, implements handleEvent
 * and passes it as a binder, as the registerEventHandler calls do; the receiving side wraps that
 * binder with asInterface and calls it. Proxy2 sends the SecurityEvent behind a presence flag and
 * reads back an optional SecurityEventResponse, and onTransact reverses those steps.
 */
package com.intel.asf;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface SecurityEventHandler 
	extends IInterface
{
    
	public SecurityEventResponse handleEvent(SecurityEvent event) 
    		throws RemoteException;
        
    public abstract static class Stub 
    	extends Binder 
    	implements SecurityEventHandler
    {
    	private static final String DESCRIPTOR = "com.intel.asf.ISecurityEventHandler";
    	static final int TRANSACTION_handleEvent = (IBinder.FIRST_CALL_TRANSACTION + 0);
    	
    	public Stub()
    	{
    		// attachInterface registers this object under DESCRIPTOR so queryLocalInterface can
    		// find it. asInterface called in the same process then returns this Stub directly, and
    		// calls skip parceling.
    		this.attachInterface(this, DESCRIPTOR);
    	}
    	
    	public static SecurityEventHandler asInterface(IBinder binder) 
    	{	
    		
    	    if (binder == null) 
    	   	{
    	   		return null;
    	   	}
    	   	
    	   	IInterface i = binder.queryLocalInterface(DESCRIPTOR);
    	    if (i != null && i instanceof SecurityEventHandler) 
    	    {
    	        return (SecurityEventHandler)i;
    	    }
    	    
    	    return new Proxy2(binder);
    	}
    	
    	/**
    	 * The Stub is its own binder, so writing it with writeStrongBinder sends this object as
    	 * the target of remote calls.
    	 */
    	@Override
    	public IBinder asBinder()
    	{
    		return this;
    	}
    	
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
    			case TRANSACTION_handleEvent:
    			{
    				data.enforceInterface(DESCRIPTOR);
    				SecurityEvent _arg0;
    				// A 0 flag means the caller passed a null event, so handleEvent must accept
    				// null.
    				if ((0!=data.readInt())) 
    				{
    					_arg0 = SecurityEvent.CREATOR.createFromParcel(data);
    				}
    				else 
    				{
    					_arg0 = null;
    				}
    				SecurityEventResponse _result = this.handleEvent(_arg0);
    				reply.writeNoException();
    				// A null response is sent as just the 0 flag, which Proxy2 turns back into
    				// null.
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
    		}
    		
    		return super.onTransact(code, data, reply, flags);
    		
    	}
    	  	
    	public static final class Proxy2 
    		implements SecurityEventHandler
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
    		public final SecurityEventResponse handleEvent(SecurityEvent event) 
    				throws RemoteException 
    		{
    			Parcel data = Parcel.obtain();
    			Parcel reply = Parcel.obtain();
    			SecurityEventResponse _result;
    			try {
    				data.writeInterfaceToken(DESCRIPTOR);
    				if ((event!=null)) {
    					data.writeInt(1);
    					event.writeToParcel(data, 0);
    				}
    				else {
    					data.writeInt(0);
    				}
    				// With flags 0 the caller blocks until the handler in the other process
    				// returns its response.
    				remote.transact(Stub.TRANSACTION_handleEvent, data, reply, 0);
    				reply.readException();
    				if ((0!=reply.readInt())) {
    					_result = SecurityEventResponse.CREATOR.createFromParcel(reply);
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
    	
    }

}
