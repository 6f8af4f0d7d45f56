package app.nav;

// Type of the unused last parameter of the ActionCropImportedVideo constructor.
public class NavArgsMarker {
}
