/*
 * Calls UnzipWorker.doWork directly, without WorkManager, to check its progress reports and
 * foreground notification over two archives. The WorkerParameters use an executor that runs each
 * task at once. The progress and foreground updaters record what they receive and return an
 * already completed future, so doWork never waits on them.
 */
package torvito.minicraft.pocketedition2019.survival.edition.worker

import android.app.Notification
import android.app.NotificationManager
import androidx.work.ForegroundInfo
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.workDataOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import torvito.minicraft.pocketedition2019.survival.edition.R
import torvito.minicraft.pocketedition2019.survival.edition.writeZip
import java.util.UUID
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
class UnzipWorkerTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun showsItsNotificationAndReportsProgressAcrossAllZips() {
        // Four entries in all, two per zip with the folder entry counted, so progress runs over
        // both archives together: 1/4 gives 25 after the first, up to 4/4 giving 100.
        writeZip("a.zip", "one" to "", "two" to "")
        writeZip("b.zip", "three/" to "", "three/four" to "")
        val progress = mutableListOf<Int>()
        var foreground: ForegroundInfo? = null
        // Completed from the start, so awaiting either update returns at once.
        val done = SettableFuture.create<Void>().apply { set(null) }
        val direct = Executor { it.run() }
        // In the progress updater, -1 as the default marks a report that lacks the progress key.
        val params = WorkerParameters(
            UUID.randomUUID(), workDataOf(UnzipWorker.EXTRA_KEY_IN_FILE to arrayOf("a.zip", "b.zip")),
            emptyList(), WorkerParameters.RuntimeExtras(), 1, direct, WorkManagerTaskExecutor(direct),
            WorkerFactory.getDefaultWorkerFactory(),
            ProgressUpdater { _, _, data -> progress += data.getInt(UnzipWorker.PROGRESS, -1); done },
            ForegroundUpdater { _, _, info -> foreground = info; done })

        val result = runBlocking { UnzipWorker(app, params).doWork() }

        assertEquals(ListenableWorker.Result.success(), result)
        assertEquals(listOf(25, 50, 75, 100), progress)
        assertEquals(app.getString(R.string.notification_title),
            foreground!!.notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(UnzipWorker.NOTIFICATION_ID, foreground!!.notificationId)
        // On Android 8.0 and later a notification needs its channel to exist, so the worker is
        // expected to have created it.
        assertNotNull(app.getSystemService(NotificationManager::class.java)!!
            .getNotificationChannel(UnzipWorker.CHANNEL_ID))
    }
}
