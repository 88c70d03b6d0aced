/*
 * Defines the route pattern for the save-as screen and builds concrete routes that fill its three
 * query arguments. The placeholder names in the pattern are the same constants the graph registers
 * as arguments.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home.saveas

import android.net.Uri
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.saveasscreen.SaveAsScreenCapability

internal sealed class SaveAsScreenDestination(val route: String) {

    companion object {
        const val SAVE_AS_FILE_URI = "fileUri"
        const val SAVE_TO_FOLDER = "saveToFolder"
        const val SAVE_AS_FILE_NAME = "saveAsFileName"
    }

    object SaveAsView :
        SaveAsScreenDestination(
            route =
                "${SaveAsScreenCapability.ROUTE}?" +
                    "fileUri={$SAVE_AS_FILE_URI}&" +
                    "$SAVE_TO_FOLDER={$SAVE_TO_FOLDER}&" +
                    "$SAVE_AS_FILE_NAME={$SAVE_AS_FILE_NAME}",
        ) {
        /**
         * Fills the keys in the pattern's order. For example, createArgs(u, "Docs", "a.txt") gives
         * ROUTE?fileUri=u&saveToFolder=Docs&saveAsFileName=a.txt.
         */
        fun createArgs(uri: Uri, folder: String, file: String): String {
            return "${SaveAsScreenCapability.ROUTE}?" +
                "fileUri=$uri&" +
                "$SAVE_TO_FOLDER=$folder&" +
                "$SAVE_AS_FILE_NAME=$file"
        }
    }
}
