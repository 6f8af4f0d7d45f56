package app.media.store2;

import com.fenvivo.models.Project;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Coroutine-based project store. Every Object return is either the result or a suspension marker.
 */
public interface ProjectRepository {
  Object containsId(String str, Continuation<? super Boolean> continuation);

  Object deleteAll(Continuation<? super Boolean> continuation);

  Object deleteProject(Project project, Continuation<? super Boolean> continuation);

  Object findById(String str, Continuation<? super Project> continuation);

  /**
   * Yields a Flow of Project rather than a single Project.
   */
  Object flowById(String str, Continuation<? super kotlinx.coroutines.flow.Flow<Project>> continuation);

  Object getTotalSize(Continuation<? super Long> continuation);

  Object listProjects(Continuation<? super List<Project>> continuation);
}
