/*
 * Compares a given certificate byte array with the app's signature bytes from the inherited
 * getSignatureBytes.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.Context;

import com.minonia.android.util.Log;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CloudAppPackageSignatureHelper extends PackageSignatureHelper
{

    @Inject
    public CloudAppPackageSignatureHelper(Context context, Log logger)
    {
        super(context, logger);
    }

    public boolean isSignatureValid(byte[] certificate)
    {
        byte[] signature = getSignatureBytes();
        // A null on either side returns false, and so does a length mismatch. Otherwise every byte
        // must match, and the loop returns false at the first difference.
        if(signature == null || certificate == null)
        {
            return false;
        }
        if(signature.length != certificate.length)
        {
            return false;
        }
        for(int i = 0; i < signature.length; ++i)
        {
            if(signature[i] != certificate[i])
            {
                return false;
            }
        }
        return true;
    }
}
