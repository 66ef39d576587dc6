/*
 * Enqueues one unzip work request for the given archive names when the model is built and exposes
 * that request's WorkInfo as LiveData. Because the model outlives activity recreation, the work is
 * enqueued once per model.
 */
package torvito.minicraft.pocketedition2019.survival.edition.worker

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf

class UnzipViewModel(application: Application, zips: Array<String?>) : AndroidViewModel(application) {
    private val request = OneTimeWorkRequestBuilder<UnzipWorker>()
        .setInputData(workDataOf(UnzipWorker.EXTRA_KEY_IN_FILE to zips))
        .build()

    val workInfo: LiveData<WorkInfo> =
        WorkManager.getInstance(application).run {
            enqueue(request)
            getWorkInfoByIdLiveData(request.id)
        }
}
