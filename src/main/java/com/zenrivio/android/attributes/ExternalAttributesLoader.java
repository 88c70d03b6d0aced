/*
 * Like its parent, imports asset files as preferences, but the assets come from another installed
 * package. That package is named by the "pkg" attribute, or defaults to this app's package plus
 * ".plugin". The files are read from a folder named after this app's package. The package is used
 * only if SignatureUtils accepts it as certificated. When "sys" is set, it must also be a system
 * app or an updated system app. If the package is missing or fails a check, load imports nothing.
 */
package com.zenrivio.android.attributes;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.security.SignatureUtils;

import java.io.File;

public class ExternalAttributesLoader extends AssetAttributesLoader
{
    protected String mAttributesPackageName;
    protected boolean mSystemPackageOnly;
    private static final String TAG = "ExternalAttributesLoader";

    public ExternalAttributesLoader(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mAttributesPackageName = attrs.getAttributeValue(null, "pkg");
        mSystemPackageOnly = attrs.getAttributeBooleanValue(null, "sys", false);
    }

    public ExternalAttributesLoader(Context context)
    {
        super(context);
        // For example, an app "com.example.app" looks for the package "com.example.app.plugin".
        mAttributesPackageName = context.getPackageName() + ".plugin";
        mSystemPackageOnly = false;
    }
    /*
     * Retrieve the resources of external package
     */
    public Resources getExternalResources(Context context)
    {
        if (!TextUtils.isEmpty(mAttributesPackageName))
        {
            try
            {
                PackageManager pm = context.getPackageManager();
                PackageInfo info = pm.getPackageInfo(mAttributesPackageName, 0);
                // Either system flag is enough; the check applies only when "sys" was set to true.
                if (mSystemPackageOnly && 
                    ((info.applicationInfo.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) == 0))
                {
                    McLog.INSTANCE.d(TAG, "Application: " + mAttributesPackageName + " is not a system application.");
                }
                else if (!SignatureUtils.isCertificatedApplication(context, mAttributesPackageName))
                {
                    McLog.INSTANCE.d(TAG, "Application: " + mAttributesPackageName + " is not a certificated application.");
                }
                else
                {
                    // Resources for the other package, whose assets are then read by the inherited
                    // load.
                    return pm.getResourcesForApplication(info.applicationInfo);
                }
            }
            catch (PackageManager.NameNotFoundException e)
            {
                McLog.INSTANCE.d(TAG, "Application: " + mAttributesPackageName + " not found.");
            }
            catch (Exception e)
            {
                McLog.INSTANCE.w(TAG, e, "getExternalResources()");
            }
        }
        // Null when the name is empty, the package is missing, a check fails, or any other
        // exception occurs.
        return null;
    }

    /**
     * Load the attributes from external package
     */
    @Override
    public void load(Context context)
    {
        Resources res = getExternalResources(context);
        if (res != null)
        {
            // For app "com.example.app", files are read from the folder
            // "com.example.app/attributes" inside the external package.
            load(res, context.getPackageName() + File.separator + ATTRIBUTES_FOLDER);
        }
    }
}
