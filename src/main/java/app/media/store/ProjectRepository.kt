/*
 * Suspending store contract for Project: lookups by id, either as a single value or as a Flow,
 * plus existence checks, listing, total size, saving and deletion.
 */
package app.media.store

import com.fenvivo.models.Project
import kotlinx.coroutines.flow.Flow

/**
 * Coroutine-based project store. Every Object return is either the result or a suspension marker.
 */
interface ProjectRepository {
    suspend fun deleteById(id: String): Boolean

    suspend fun hasProjects(): Boolean

    suspend fun saveProject(project: Project): Boolean

    suspend fun findById(id: String): Project?

    /**
     * Yields a Flow of Project rather than a single Project.
     */
    suspend fun flowById(id: String): Flow<Project?>

    /**
     * RealmProjectRepository answers this with the count of stored projects.
     */
    suspend fun getTotalSize(): Long

    suspend fun listProjects(): List<Project>
}
