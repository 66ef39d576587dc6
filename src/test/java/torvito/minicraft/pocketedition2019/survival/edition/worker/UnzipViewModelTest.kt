/*
 * Runs UnzipViewModel's work end to end through WorkManager on real archives in the cache dir,
 * checking where entries land and how the work fails. unzip builds the model straight from the
 * factory and records every WorkInfo the LiveData sends. It then polls until a finished state
 * arrives and returns the whole sequence.
 */
package torvito.minicraft.pocketedition2019.survival.edition.worker

import androidx.work.WorkInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import torvito.minicraft.pocketedition2019.survival.edition.idleUntil
import torvito.minicraft.pocketedition2019.survival.edition.startWorkManager
import torvito.minicraft.pocketedition2019.survival.edition.writeZip
import java.io.File

@RunWith(RobolectricTestRunner::class)
class UnzipViewModelTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = startWorkManager()

    private fun unzip(zip: String): List<WorkInfo> {
        val model = UnzipViewModelFactory(app, arrayOf(zip)).create(UnzipViewModel::class.java)
        val seen = mutableListOf<WorkInfo>()
        // observeForever is used because there is no lifecycle owner in this test.
        model.workInfo.observeForever { seen += it }
        idleUntil { seen.lastOrNull()?.state?.isFinished == true }
        return seen
    }

    @Test
    fun unpacksFoldersAndFilesIntoFilesDirAndDeletesTheZip() {
        // A folder entry, a file inside it and a top-level file; entries are expected under
        // filesDir with their paths kept.
        writeZip("data.zip", "maps/" to "", "maps/world.dat" to "world", "settings.txt" to "sound=on")

        val seen = unzip("data.zip")

        assertEquals(WorkInfo.State.SUCCEEDED, seen.last().state)
        assertEquals("world", File(app.filesDir, "maps/world.dat").readText())
        assertEquals("sound=on", File(app.filesDir, "settings.txt").readText())
        assertFalse(File(app.cacheDir, "data.zip").exists())
    }

    @Test
    fun brokenZipFailsWithRestart() {
        File(app.cacheDir, "broken.zip").writeText("not a zip")

        val info = unzip("broken.zip").last()

        assertEquals(WorkInfo.State.FAILED, info.state)
        assertTrue(info.outputData.getBoolean("restart", false))
        // The archive is deleted even when unpacking fails.
        assertFalse(File(app.cacheDir, "broken.zip").exists())
    }

    @Test
    fun entryOutsideFilesDirFailsAndIsNotWritten() {
        // An entry climbing out with ../ must make the work fail without writing anything outside
        // filesDir.
        writeZip("up.zip", "../up.txt" to "up")

        assertEquals(WorkInfo.State.FAILED, unzip("up.zip").last().state)
        assertFalse(File(app.filesDir, "../up.txt").exists())
    }
}
