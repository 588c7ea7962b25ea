package app.capture.model

/**
 * One gallery image: its file path and whether it is currently selected.
 */
class GalleryItem {
    var path: String? = null
    var selected: Boolean = false
}
