/*
 * Runs as a WorkManager coroutine job that extracts zip archives from the app's cache directory
 * into its files directory while shown as a foreground notification. doWork reads the archive
 * names from input data, opens every archive, counts their entries for progress, copies each
 * entry, and reports progress in whole percents. Any IOException ends in failure with a restart
 * flag. The cached archives are deleted afterwards either way.
 */
package torvito.minicraft.pocketedition2019.survival.edition.worker

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context

import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import androidx.work.workDataOf

import java.io.File
import java.io.IOException
import java.util.zip.ZipFile

import torvito.minicraft.pocketedition2019.survival.edition.R
import torvito.minicraft.pocketedition2019.survival.edition.util.VersionHelper
import torvito.minicraft.pocketedition2019.survival.edition.util.copyInputStreamToFile

class UnzipWorker(private val appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    companion object {
        /**
         * Input-data key holding the array of archive names, relative to the cache directory.
         */
        const val EXTRA_KEY_IN_FILE = "torvito.minicraft.pocketedition2019.survival.edition.file"
        const val NOTIFICATION_ID = 0
        const val PROGRESS = "progress"
        const val CHANNEL_ID = "MiniCraft Pocket Edition Game channel"
        const val CHANNEL_NAME = "torvito.minicraft.pocketedition2019.survival.edition"
        const val CHANNEL_DESC = "Notifications from MiniCraft Pocket Edition Game"
    }

    /**
     * Creates the notification channel first when VersionHelper.isOreo() is true, then builds the
     * notification on that channel ID.
     */
    private fun createForegroundInfo(): ForegroundInfo {
        if (VersionHelper.isOreo()) {
            val channel =
                NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT)
            // No sound, so the progress notification stays silent.
            channel.setSound(null, null)
            channel.description = CHANNEL_DESC
            val notificationManager =
                appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
        val notification = NotificationCompat.Builder(
            applicationContext,
            CHANNEL_ID
        )
            .setContentTitle(appContext.getString(R.string.notification_title))
            .setContentText(appContext.getString(R.string.notification_description))
            .setSmallIcon(R.drawable.update)
            .build()

        return ForegroundInfo(NOTIFICATION_ID, notification)
    }

    override suspend fun doWork(): Result {
        // The names must be present under EXTRA_KEY_IN_FILE; otherwise the !! throws before any
        // work starts.
        val input: Array<String?> = inputData.getStringArray(EXTRA_KEY_IN_FILE)!!
        setForeground(createForegroundInfo())
        val zips = mutableListOf<ZipFile>()
        return try {
            // If opening one archive throws, the archives already opened are in zips and get
            // closed in finally.
            input.mapTo(zips) { name -> ZipFile(File(appContext.cacheDir, name)) }
            var len = 0
            // len is the entry count across all archives; with zero entries the loop body never
            // runs, so the division below never divides by zero.
            zips.forEach { file -> len += file.size() }
            var prev = 0
            var read = 0
            val filesDir = appContext.filesDir.canonicalFile.toPath()
            zips.forEach { sourceZipFile ->
                sourceZipFile.use { sourceZip ->
                    for (sourceZipEntry in sourceZip.entries()) {
                        sourceZip.getInputStream(sourceZipEntry).use { sourceZipStream ->
                            val destinationZipEntryFile =
                                File(appContext.filesDir, sourceZipEntry.name)
                            // The canonical path comparison rejects names like ../x that resolve
                            // outside filesDir; the IOException ends the whole job as a failure.
                            if (!destinationZipEntryFile.canonicalFile.toPath().startsWith(filesDir))
                                throw IOException("Entry outside the files dir: ${sourceZipEntry.name}")
                            if (sourceZipEntry.isDirectory) destinationZipEntryFile.mkdirs()
                            else destinationZipEntryFile.copyInputStreamToFile(sourceZipStream)
                            read++
                            val current = read * 100 / len
                            // Progress is published only when the whole percentage rises. For
                            // example, with len 250, read 2 gives 0 and read 3 gives 1, so there
                            // are at most 100 updates.
                            if (current > prev) {
                                prev = current
                                setProgress(workDataOf(PROGRESS to current))
                            }
                        }
                    }
                }
            }
            Result.success()
        } catch (e: IOException) {
            // A restart is only worth it when the failure was not caused by a full disk
            Result.failure(
                workDataOf(
                    "restart" to
                            !e.localizedMessage.orEmpty().contains("ENOSPC")
                )
            )
        } finally {
            zips.forEach { it.close() }
            // Cached archives are deleted whether extraction succeeded or failed.
            input.forEach { name ->
                File(appContext.cacheDir, name).delete()
            }
        }

    }
}
