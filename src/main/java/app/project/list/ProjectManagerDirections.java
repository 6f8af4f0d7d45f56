package app.project.list;

/**
 * Marker type taken by the constructors of the project manager navigation actions.
 */
public class ProjectManagerDirections {
}
