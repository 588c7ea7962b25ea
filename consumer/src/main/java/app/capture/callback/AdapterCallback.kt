/*
 * GalleryAdapter reports user actions through it as a string key plus payload.
 */
package app.capture.callback

interface AdapterCallback {
    fun onAction(action: Any, data: Any)
}
