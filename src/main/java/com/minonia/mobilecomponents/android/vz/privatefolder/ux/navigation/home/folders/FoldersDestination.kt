/*
 * Builds route strings for the folders screen: one pattern with path and move-mode placeholders,
 * and concrete routes that fill them in.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home.folders

sealed class FoldersDestination(val route: String) {
    object Folders : FoldersDestination(
        route = "$FOLDERS?$PATH={$PATH}&$MOVE_MODE={$MOVE_MODE}"
    ) {
        /**
         * For example, createRoute("/a", true) gives "folders?path=/a&inMoveMode=true".
         */
        fun createRoute(path: String, isMoving: Boolean) =
            "$FOLDERS?$PATH=$path&$MOVE_MODE=$isMoving"
    }

    companion object {
        const val FOLDERS = "folders"
        const val ROOT_PATH = "/"
        const val PATH_SEPARATOR = "/"
        const val PATH = "path"
        const val MOVE_MODE = "inMoveMode"
    }
}
