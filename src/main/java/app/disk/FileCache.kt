/*
 * Declares file operations behind an interface: opening okio sources and sinks for reading,
 * writing and appending, creating directories, checking existence and length, moving and evicting
 * files. DEFAULT supplies a shared DefaultFileCache.
 */
package app.disk

import okio.Sink
import okio.Source
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

interface FileCache {

  @Throws(FileNotFoundException::class)
  fun openSource(file: File): Source

  @Throws(FileNotFoundException::class)
  fun openSink(file: File): Sink

  @Throws(IOException::class)
  fun ensureDir(directory: File)

  fun exists(file: File): Boolean

  fun move(existingPath: File, newPath: File)

  fun length(file: File): Long

  @Throws(FileNotFoundException::class)
  fun openAppendSink(file: File): Sink

  fun evict(file: File)

  companion object {
    @JvmField
    val DEFAULT: FileCache = DefaultFileCache()
  }
}
