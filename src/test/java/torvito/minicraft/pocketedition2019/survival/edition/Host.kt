package torvito.minicraft.pocketedition2019.survival.edition

import android.os.Looper
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.work.impl.WorkManagerImpl
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** What the host does at start: WorkManager through the manifest's provider, fresh for each test's application. */
fun startWorkManager() {
    for ((type, name) in listOf(WorkManagerImpl::class.java to "sDelegatedInstance",
            WorkManagerImpl::class.java to "sDefaultInstance", AppInitializer::class.java to "sInstance"))
        type.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
    Robolectric.setupContentProvider(InitializationProvider::class.java)
}

/** Runs the main looper, with short pauses for WorkManager's threads, until done() holds (bounded). */
fun idleUntil(done: () -> Boolean) {
    val looper = shadowOf(Looper.getMainLooper())
    for (i in 0 until 1000) {
        looper.idle()
        if (done()) return
        Thread.sleep(10)
    }
    throw AssertionError("timed out")
}

/** Writes a zip into the app's cache dir: entry name to content ("" for a folder or an empty file). */
fun writeZip(name: String, vararg entries: Pair<String, String>) =
    ZipOutputStream(File(RuntimeEnvironment.getApplication().cacheDir, name).outputStream()).use { zip ->
        for ((entry, content) in entries) {
            zip.putNextEntry(ZipEntry(entry))
            zip.write(content.toByteArray())
        }
    }
