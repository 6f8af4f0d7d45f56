/*
 * Contract for exporting a project to files. exportVideo and release are suspending calls through
 * a Kotlin Continuation, with exportVideo yielding the written files, and getProgress exposes
 * integer progress as LiveData.
 */
package app.export;

import androidx.lifecycle.LiveData;

import app.media.file.path.FilePathUtil;

import com.fenvivo.models.Project;
import com.fenvivo.models.Viewport;
import com.fenvivo.videoexport.FFMPEGOptions;

import java.io.File;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface VideoExporter {
  LiveData<Integer> getProgress();

  Object release(@NotNull Continuation<? super Unit> continuation);

  Object exportVideo(Project project, FilePathUtil filePathUtil, Viewport viewport, FFMPEGOptions ffmpegOptions, Continuation<? super List<? extends File>> continuation);
}
