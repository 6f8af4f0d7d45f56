package app.export2;

import androidx.lifecycle.LiveData;

import app.media.file.path.FilePathUtil;

import com.fenvivo.models.Project;
import com.fenvivo.models.Viewport;
import com.fenvivo.videoexport.FFMPEGOptions;

import java.io.File;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import p.o_2;
import p.r.d;

/**
 * Export contract: progress as LiveData, and a list of files delivered through the continuation
 * parameter.
 */
public interface VideoExporter {
  LiveData<Integer> getProgress();

  Object release(@NotNull d<? super o_2> continuation);

  Object exportVideo(Project project, FilePathUtil filePathUtil, Viewport viewport, FFMPEGOptions ffmpegOptions, d<? super List<? extends File>> continuation);
}
