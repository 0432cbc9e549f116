/*
 * Implements FileCache over java.io.File and Okio, creating parent directories before any write.
 */
package app.disk

import okio.Sink
import okio.Source
import okio.appendingSink
import okio.sink
import okio.source
import java.io.File
import java.io.IOException

/**
 * [FileCache] on the plain file system.
 */
class DefaultFileCache : FileCache {

  override fun openSource(file: File): Source = file.source()

  override fun openSink(file: File): Sink {
    // The result of mkdirs is ignored; if the parent still can't be made, opening the sink fails
    // instead.
    file.parentFile?.mkdirs()
    return file.sink()
  }

  override fun ensureDir(directory: File) {
    if (!directory.isDirectory && !directory.mkdirs()) throw IOException("Cannot create $directory")
  }

  override fun exists(file: File) = file.exists()

  /**
   * Replaces [newPath] when it exists.
   */
  override fun move(existingPath: File, newPath: File) {
    // The target is deleted first because File.renameTo onto an existing file fails on some
    // platforms. Between the two steps, no file exists at newPath.
    evict(newPath)
    if (!existingPath.renameTo(newPath)) throw IOException("Failed to rename $existingPath to $newPath")
  }

  /**
   * 0 for a missing file.
   */
  override fun length(file: File) = file.length()

  override fun openAppendSink(file: File): Sink {
    file.parentFile?.mkdirs()
    return file.appendingSink()
  }

  /**
   * Deleting a missing file is fine; a failed delete of an existing one throws.
   */
  override fun evict(file: File) {
    // delete also returns false for a missing file, so exists() is what tells the two cases apart.
    if (!file.delete() && file.exists()) throw IOException("Failed to delete $file")
  }
}
