/*
 * Defines a Binder callback through which a scan reports its events: start, finish, per-file
 * scanned, error and result notices, detected threats and progress. The receiving side extends
 * Stub, whose onTransact unpacks each incoming parcel and calls the matching abstract method. The
 * sending side holds the interface obtained from asInterface, which is either the receiver itself
 * in the same process or a Proxy that writes the arguments into a parcel and sends it as a one-way
 * transaction. For every method, the write order in Proxy and the read order in onTransact must
 * match under the same transaction code.
 */
package com.telteno.ufo;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Transaction codes follow declaration order, 1 for onScanStarted through 7 for onProgress, and
 * every call is sent one-way.
 */
public interface IScanStatusCallback extends IInterface
{
  void onScanStarted(int code, long value, Bundle extras)
    throws RemoteException;
  
  void onScanFinished(int code, long value, Bundle extras)
    throws RemoteException;
  
  void onFileScanned(String name, int code, long value, Bundle extras)
    throws RemoteException;
  
  void onFileError(String name, long value, Bundle extras)
    throws RemoteException;
  
  void onThreatDetected(ThreatObject info, long value, Bundle extras)
    throws RemoteException;
  
  void onFileResult(String name, int code, long value, Bundle extras)
    throws RemoteException;
  
  void onProgress(int first, int second, long value, Bundle extras)
    throws RemoteException;
  
  public static abstract class Stub
    extends Binder
    implements IScanStatusCallback
  {
    /**
     * Registering the descriptor on this binder makes queryLocalInterface return this object,
     * which is how asInterface recognises a receiver in the same process.
     */
    public Stub()
    {
      attachInterface(this, "com.telteno.ufo.IScanStatusCallback");
    }
    
    /**
     * A null binder gives null. A binder that lives in this process and implements the interface
     * is returned as is, so calls become plain Java calls with no parceling; any other binder is
     * wrapped in a Proxy.
     */
    public static IScanStatusCallback asInterface(IBinder binder)
    {
      if (binder == null) {
        return null;
      }
      IInterface localInterface = binder.queryLocalInterface("com.telteno.ufo.IScanStatusCallback");
      if ((localInterface != null) && ((localInterface instanceof IScanStatusCallback))) {
        return (IScanStatusCallback)localInterface;
      }
      return new Proxy(binder);
    }
    
    @Override
    public IBinder asBinder()
    {
      return this;
    }
    
    /**
     * These redeclarations drop throws RemoteException, so a receiver's implementations cannot
     * declare that checked exception either.
     */
    @Override
    public abstract void onScanStarted(int code, long value, Bundle extras);
    
    @Override
    public abstract void onScanFinished(int code, long value, Bundle extras);
    
    @Override
    public abstract void onFileScanned(String name, int code, long value, Bundle extras);
    
    @Override
    public abstract void onFileError(String name, long value, Bundle extras);
    
    @Override
    public abstract void onThreatDetected(ThreatObject info, long value, Bundle extras);
    
    @Override
    public abstract void onFileResult(String name, int code, long value, Bundle extras);
    
    @Override
    public abstract void onProgress(int first, int second, long value, Bundle extras);
    
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      // Only the user call range, 1 to 16777215 (LAST_CALL_TRANSACTION), carries the token written
      // by Proxy. enforceInterface throws SecurityException when that token names another
      // interface.
      if ((code > 0) && (code <= 16777215)) {
        data.enforceInterface("com.telteno.ufo.IScanStatusCallback");
      }
      // interface descriptor query
      if (code == 1598968902)
      {
        reply.writeString("com.telteno.ufo.IScanStatusCallback");
        return true;
      }
      // No reply is written for codes 1 to 7, in line with the null reply parcel and one-way flag
      // that Proxy uses.
      switch (code)
      {
      case 1: 
      {
        int number = data.readInt();
        long value = data.readLong();
        // A nullable parcelable is preceded by an int flag: nonzero means a Bundle follows, and 0
        // means null with nothing after it.
        Bundle extras = data.readInt() != 0 ? (Bundle)Bundle.CREATOR.createFromParcel(data) : null;
        onScanStarted(number, value, extras);
        return true;
      }
      case 2: 
      {
        int number = data.readInt();
        long value = data.readLong();
        Bundle extras = data.readInt() != 0 ? (Bundle)Bundle.CREATOR.createFromParcel(data) : null;
        onScanFinished(number, value, extras);
        return true;
      }
      case 3: 
      {
        String name = data.readString();
        int number = data.readInt();
        long value = data.readLong();
        Bundle extras = data.readInt() != 0 ? (Bundle)Bundle.CREATOR.createFromParcel(data) : null;
        onFileScanned(name, number, value, extras);
        return true;
      }
      case 4: 
      {
        String name = data.readString();
        long value = data.readLong();
        Bundle extras = data.readInt() != 0 ? (Bundle)Bundle.CREATOR.createFromParcel(data) : null;
        onFileError(name, value, extras);
        return true;
      }
      case 5: 
      {
        // The ThreatObject is read before the long, matching the order in which the Proxy writes
        // onThreatDetected; changing either side alone shifts every later field.
        ThreatObject info = data.readInt() != 0 ? (ThreatObject)ThreatObject.CREATOR.createFromParcel(data) : null;
        long value = data.readLong();
        Bundle extras = data.readInt() != 0 ? (Bundle)Bundle.CREATOR.createFromParcel(data) : null;
        onThreatDetected(info, value, extras);
        return true;
      }
      case 6: 
      {
        String name = data.readString();
        int number = data.readInt();
        long value = data.readLong();
        Bundle extras = data.readInt() != 0 ? (Bundle)Bundle.CREATOR.createFromParcel(data) : null;
        onFileResult(name, number, value, extras);
        return true;
      }
      case 7: 
      {
        int first = data.readInt();
        int second = data.readInt();
        long value = data.readLong();
        Bundle extras = data.readInt() != 0 ? (Bundle)Bundle.CREATOR.createFromParcel(data) : null;
        onProgress(first, second, value, extras);
        return true;
      }
      default: 
        // Other codes go to Binder.onTransact, which returns false for codes it does not
        // recognise.
        return super.onTransact(code, data, reply, flags);
      }
    }
    
    /**
     * Client side of the interface: each call obtains a parcel, writes the token and arguments,
     * and sends them through the remote binder.
     */
    public static final class Proxy
      implements IScanStatusCallback
    {
      private IBinder remote;
      
      public Proxy(IBinder remote)
      {
        this.remote = remote;
      }
      
      @Override
      public final IBinder asBinder()
      {
        return this.remote;
      }
      
      @Override
      public final void onScanStarted(int code, long value, Bundle extras)
        throws RemoteException
      {
        // The parcel comes from a pool, and the finally block returns it there even when transact
        // throws.
        Parcel data = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.telteno.ufo.IScanStatusCallback");
          data.writeInt(code);
          data.writeLong(value);
          if (extras != null)
          {
            data.writeInt(1);
            extras.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          // Flag 1 is FLAG_ONEWAY, so transact returns without waiting for the receiver and no
          // reply parcel is needed. Exceptions thrown inside the receiver's method are not
          // reported back to this caller.
          this.remote.transact(1, data, null, 1);
        }
        finally
        {
          data.recycle();
        }
      }
      
      @Override
      public final void onScanFinished(int code, long value, Bundle extras)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.telteno.ufo.IScanStatusCallback");
          data.writeInt(code);
          data.writeLong(value);
          if (extras != null)
          {
            data.writeInt(1);
            extras.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          // Code 2 must stay paired with case 2 in onTransact.
          this.remote.transact(2, data, null, 1);
        }
        finally
        {
          data.recycle();
        }
      }
      
      @Override
      public final void onFileScanned(String name, int code, long value, Bundle extras)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.telteno.ufo.IScanStatusCallback");
          // writeString accepts null, and the matching readString on the receiving side then
          // yields null.
          data.writeString(name);
          data.writeInt(code);
          data.writeLong(value);
          if (extras != null)
          {
            data.writeInt(1);
            extras.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          this.remote.transact(3, data, null, 1);
        }
        finally
        {
          data.recycle();
        }
      }
      
      @Override
      public final void onFileError(String name, long value, Bundle extras)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.telteno.ufo.IScanStatusCallback");
          data.writeString(name);
          data.writeLong(value);
          if (extras != null)
          {
            data.writeInt(1);
            extras.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          this.remote.transact(4, data, null, 1);
        }
        finally
        {
          data.recycle();
        }
      }
      
      @Override
      public final void onThreatDetected(ThreatObject info, long value, Bundle extras)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.telteno.ufo.IScanStatusCallback");
          // The ThreatObject uses the same 1/0 presence flag as the Bundle, and here it comes
          // before the long.
          if (info != null)
          {
            data.writeInt(1);
            info.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          data.writeLong(value);
          if (extras != null)
          {
            data.writeInt(1);
            extras.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          this.remote.transact(5, data, null, 1);
        }
        finally
        {
          data.recycle();
        }
      }
      
      @Override
      public final void onFileResult(String name, int code, long value, Bundle extras)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.telteno.ufo.IScanStatusCallback");
          data.writeString(name);
          data.writeInt(code);
          data.writeLong(value);
          if (extras != null)
          {
            data.writeInt(1);
            extras.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          this.remote.transact(6, data, null, 1);
        }
        finally
        {
          data.recycle();
        }
      }
      
      @Override
      public final void onProgress(int first, int second, long value, Bundle extras)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.telteno.ufo.IScanStatusCallback");
          data.writeInt(first);
          data.writeInt(second);
          data.writeLong(value);
          if (extras != null)
          {
            data.writeInt(1);
            extras.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          // Code 7 pairs with case 7, which reads the two ints in the same order as they are
          // written here.
          this.remote.transact(7, data, null, 1);
        }
        finally
        {
          data.recycle();
        }
      }
    }
  }
}
