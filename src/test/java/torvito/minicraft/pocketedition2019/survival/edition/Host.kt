package torvito.minicraft.pocketedition2019.survival.edition

import android.os.Looper
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.work.impl.WorkManagerImpl
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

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
