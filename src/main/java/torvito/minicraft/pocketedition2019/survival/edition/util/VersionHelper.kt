/*
 * Tells whether the device runs Android 8.0 (API 26) or later.
 */
package torvito.minicraft.pocketedition2019.survival.edition.util

import android.os.Build

object VersionHelper {
    @JvmStatic
    fun isOreo() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
}
