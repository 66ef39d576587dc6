/*
 * Copies a stream into this file, creating parent folders first; only the file's stream is closed.
 */
package torvito.minicraft.pocketedition2019.survival.edition.util

import java.io.File
import java.io.InputStream

fun File.copyInputStreamToFile(inputStream: InputStream) {
    parentFile?.mkdirs()
    outputStream().use { inputStream.copyTo(it) }
}
