/*
 * Adds two things to Util: number formatting in the default locale, and a dimension lookup with a
 * lower bound.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.Context;

import java.text.NumberFormat;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CloudAppUtil extends Util
{

    @Inject
    public CloudAppUtil()
    {

    }

    public String formatNumber(int number)
    {
        final NumberFormat numberFormatter = NumberFormat.getInstance();
        return numberFormatter.format(number);
    }

    @SuppressWarnings("deprecation")
    public int getCachedBitmapDimen(Context context, int dimenId, int limit) {

        // The float dimension is truncated toward zero, then raised to limit if it is smaller:
        // 47.8 gives 47, and with limit 64 the result is 64.
        int dim = (int) context.getResources().getDimension(dimenId);

        if(dim < limit){
            dim = limit;
        }

        return dim;
    }
}
