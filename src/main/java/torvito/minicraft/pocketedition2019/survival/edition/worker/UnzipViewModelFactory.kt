/*
 * Builds UnzipViewModel instances for a ViewModelProvider, handing each one the application and
 * the array of zip names this factory was created with.
 */
package torvito.minicraft.pocketedition2019.survival.edition.worker

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class UnzipViewModelFactory(
    private val application: Application,
    private val zips: Array<String?>
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(UnzipViewModel::class.java))
            return UnzipViewModel(application, zips) as T
        // Any other requested class is rejected.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
