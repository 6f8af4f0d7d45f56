/*
 * Declares the export contract only. export suspends while the project is rendered with the given
 * FilePathUtil, Viewport and FFMPEGOptions, and cancel also suspends. getProgress hands out
 * LiveData that observers watch in the meantime.
 */
package app.export

import androidx.lifecycle.LiveData

import app.media.file.path.FilePathUtil

import com.fenvivo.models.Project
import com.fenvivo.models.Viewport
import com.fenvivo.videoexport.FFMPEGOptions

import java.io.File

/**
 * Renders a project to video files: the files on success, null on failure or cancel; progress in
 * percent while it runs.
 */
interface Exporter {
    suspend fun cancel()

    suspend fun export(
        project: Project,
        filePathUtil: FilePathUtil,
        viewport: Viewport,
        options: FFMPEGOptions
    ): List<File>?

    fun getProgress(): LiveData<Int>
}
