package com.android.mcafee.locale.mapping

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.android.mcafee.locale.mapping.parser.LangMap

/**
 * Every call returns a new mapper backed by the hardcoded table. The context is not read.
 */
object LocaleMapperFactory {

    private val langMaps = ArrayList<LangMap>()

    /**
     * Get instance of LocaleMapper
     * @param context
     */
    fun getLocaleMapper(context: Context): LocaleMapper {
        //Locale mapper works with the hardcoded locale mapping
        return LocaleMapperImpl()
    }

    /**
     * For testing only - To get parsed map data
     */

    @VisibleForTesting
    internal fun getLangMap(): List<LangMap> {
        return langMaps;
    }
}
