/*
 * Fronts the game by stacking a content frame above an ad banner. Once a network is connected, or
 * the user chooses to go on without one, it unpacks any .zip archives from the cache dir before
 * handing the frame to the game. Unpacking runs as WorkManager work owned by UnzipViewModel, and
 * that work's LiveData moves the screen from progress to either ready() or the error screen.
 * ready() suspends the banner through AdManager while an interstitial shows, and showInput serves
 * the game's text prompts as dialogs.
 */
package torvito.minicraft.pocketedition2019.survival.edition

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.util.Consumer
import androidx.lifecycle.ViewModelProvider
import androidx.work.WorkInfo

import com.google.android.gms.ads.AdView

import torvito.minicraft.pocketedition2019.survival.edition.databinding.ErrorScreenBinding
import torvito.minicraft.pocketedition2019.survival.edition.databinding.MultiInputBinding
import torvito.minicraft.pocketedition2019.survival.edition.databinding.NetworkChoiceBinding
import torvito.minicraft.pocketedition2019.survival.edition.databinding.ProgressLayoutBinding
import torvito.minicraft.pocketedition2019.survival.edition.databinding.SingleInputBinding
import torvito.minicraft.pocketedition2019.survival.edition.ewrrere.AdManager
import torvito.minicraft.pocketedition2019.survival.edition.worker.UnzipViewModel
import torvito.minicraft.pocketedition2019.survival.edition.worker.UnzipViewModelFactory
import torvito.minicraft.pocketedition2019.survival.edition.worker.UnzipWorker

class MainActivity : AppCompatActivity() {
    /**
     * Holds the one current screen; each step clears it with removeAllViews before inflating its
     * own layout into it, so screens never pile up.
     */
    private lateinit var screen: FrameLayout
    /**
     * Set up in onCreate before any path can reach ready(), which uses it.
     */
    private lateinit var ads: AdManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screen = FrameLayout(this)
        val banner = AdView(this)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            // Zero height with weight 1 lets the frame fill whatever height the banner, measured
            // at its own height, leaves over.
            addView(screen, LinearLayout.LayoutParams(MATCH_PARENT, 0, 1f))
            addView(banner, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        })
        ads = AdManager(this)
        // The view goes in before Initialize, the order the ad tests use, where Initialize is what
        // leads the banner to request its ad.
        ads.SetView(banner)
        ads.Initialize()

        // No active network gives null, and null?.isConnected == true is false, so both a missing
        // network and one not yet connected lead to the choice screen.
        val network = (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        if (network?.isConnected == true) goOn()
        else NetworkChoiceBinding.inflate(layoutInflater, screen, true).run {
            wifi.setOnClickListener { startActivity(Intent(Settings.ACTION_WIFI_SETTINGS)) }
            mobile.setOnClickListener { startActivity(Intent(Settings.ACTION_DATA_ROAMING_SETTINGS)) }
            ignore.setOnClickListener { goOn() }
        }
    }

    private fun goOn() {
        screen.removeAllViews()
        // Only names are listed, not paths; the worker reads them from the cache dir. list returns
        // null when the dir cannot be read, which is treated like having no archives.
        val zips: Array<String?> = cacheDir.list { _, name -> name.endsWith(".zip") } ?: emptyArray()
        // Nothing to unpack, so the game starts at once.
        if (zips.isEmpty()) return ready()

        val progress = ProgressLayoutBinding.inflate(layoutInflater, screen, true)
        // ViewModelProvider keeps one model per activity across recreation, so after a rotation
        // the observer reattaches to the running work instead of enqueueing it again, and the zips
        // passed by that later call go unused.
        ViewModelProvider(this, UnzipViewModelFactory(application, zips))
            .get(UnzipViewModel::class.java).workInfo.observe(this) { info ->
                when (info.state) {
                    WorkInfo.State.SUCCEEDED -> ready()
                    // A broken archive comes back with restart set; a failure without the key
                    // reads as false and shows the storage-full message.
                    WorkInfo.State.FAILED -> showError(info.outputData.getBoolean("restart", false))
                    else -> info.progress.getInt(UnzipWorker.PROGRESS, 0).let {
                        progress.progressBar.progress = it
                        progress.tvProgress.text = getString(R.string.progress, it)
                    }
                }
            }
    }

    private fun showError(restart: Boolean) {
        screen.removeAllViews()
        val binding = ErrorScreenBinding.inflate(layoutInflater, screen, true)
        // With restart true the screen shows unpack_failed and the restart button; with false it
        // shows storage_full, the button is gone and only close remains.
        binding.errorDesc.setText(if (restart) R.string.unpack_failed else R.string.storage_full)
        binding.restart.visibility = if (restart) View.VISIBLE else View.GONE
        binding.restart.setOnClickListener {
            // The new instance starts over from onCreate: the network check, then any archives
            // still in the cache dir.
            finish()
            startActivity(Intent(this, MainActivity::class.java))
        }
        binding.close.setOnClickListener { finish() }
    }

    // The game data is ready: from here on the screen belongs to the game engine.
    private fun ready() {
        screen.removeAllViews()
        // True asks AdManager to bring the banner back once the interstitial closes.
        ads.suspendBanner(true)
        ads.showInterstitial()
    }

    // For the game engine: asks for a text, starting from the given one, and hands back what was typed.
    fun showInput(text: String, multiLine: Boolean, onDone: Consumer<String>) {
        // Either binding yields its root and its text field as a pair, so the rest of the method
        // treats both layouts alike.
        val (view, field) =
            if (multiLine) MultiInputBinding.inflate(layoutInflater).run { root to multiEditText }
            else SingleInputBinding.inflate(layoutInflater).run { root to editText }
        field.setText(text)
        // Only OK calls onDone, reading the field's text at click time; closing the dialog any
        // other way hands nothing back.
        AlertDialog.Builder(this)
            .setView(view)
            .setPositiveButton(android.R.string.ok) { _, _ -> onDone.accept(field.text.toString()) }
            .show()
    }
}
