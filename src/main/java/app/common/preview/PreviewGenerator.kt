package app.common.preview

/**
 * The timeline's name for the frame source it draws from.
 */
typealias PreviewGenerator = app.preview.ThumbnailExtractor
