/*
 * Creates a new, separate ImageSaver for the given context on each call.
 */
package app.capture

import android.content.Context

class ImageSaverFactory {
    companion object {
        fun create(context: Context): ImageSaver {
            return ImageSaver(context)
        }
    }
}
