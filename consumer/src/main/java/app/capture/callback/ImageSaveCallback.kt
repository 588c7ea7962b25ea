/*
 * In ImageSaver, setDirectoryPath receives exception text and saveLastCapturedImage the saved
 * name.
 */
package app.capture.callback

interface ImageSaveCallback {
    fun setDirectoryPath(absolutePath: String)
    fun saveLastCapturedImage(fileName: String)
}
