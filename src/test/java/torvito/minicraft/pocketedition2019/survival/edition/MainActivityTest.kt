/*
 * Drives MainActivity under Robolectric through its paths: unpacking a cache zip behind the
 * progress screen, a broken zip ending on the error screen, the no-network choice screen, and the
 * input dialogs. Each test restarts WorkManager for its fresh application in setUp and writes
 * archives before start() so that onCreate finds them. It polls with idleUntil because the work
 * runs off the main thread.
 */
package torvito.minicraft.pocketedition2019.survival.edition

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = startWorkManager()

    /**
     * setup() runs create, start and resume, so the network check and goOn have already happened
     * when it returns.
     */
    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun unpacksBehindTheProgressScreenThenShowsTheInterstitial() {
        // The entry is expected at filesDir/world.dat once unpacked.
        writeZip("data.zip", "world.dat" to "world")

        val activity = start()
        assertNotNull(activity.findViewById(R.id.progress_bar))

        // The interstitial from ready() is the first dialog to appear, so its showing marks the
        // end of unpacking.
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("world", File(app.filesDir, "world.dat").readText())
        assertNull(activity.findViewById(R.id.progress_bar))
    }

    @Test
    fun brokenZipShowsTheErrorScreenAndCloseFinishes() {
        // Plain text under a .zip name makes the work fail with restart set, so the unpack_failed
        // text and a visible restart button are expected.
        File(app.cacheDir, "broken.zip").writeText("not a zip")

        val activity = start()
        idleUntil { activity.findViewById<View>(R.id.error_desc) != null }
        assertEquals(app.getString(R.string.unpack_failed),
            activity.findViewById<TextView>(R.id.error_desc)!!.text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.restart)!!.visibility)

        activity.findViewById<View>(R.id.close)!!.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withoutNetworkOffersTheSettingsOrGoesOn() {
        // A null active network makes onCreate show the choice screen instead of unpacking.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
            .setActiveNetworkInfo(null)

        val activity = start()
        activity.findViewById<View>(R.id.wifi)!!.performClick()
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).nextStartedActivity.action)

        // Before ignore nothing has reached ready(), so no interstitial exists yet. With no zips
        // in the cache, ignore clears the choices and goes straight to ready() and its dialog.
        assertNull(ShadowDialog.getLatestDialog())
        activity.findViewById<View>(R.id.ignore)!!.performClick()
        assertNull(activity.findViewById(R.id.wifi))
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun inputDialogsHandBackTheTypedText() {
        val activity = start()
        // Each layout is checked, the single-line field and the multi-line one, each looked up by
        // its own id inside the dialog.
        for ((multiLine, id) in listOf(false to R.id.editText, true to R.id.multiEditText)) {
            var typed: String? = null
            activity.showInput("old", multiLine) { typed = it }
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            val field = dialog.findViewById<InputEditText>(id)!!
            assertEquals("old", field.text.toString())

            field.setText("new text")
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            // The button's click is handled through a posted message, so the looper runs before
            // checking what was handed back.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("new text", typed)
        }
    }
}
