package app.project.list;

/**
 * Marker type taken by the constructors of the project dialog navigation actions.
 */
public class ProjectDialogDirections {
}
