/*
 * Provides image view helpers: loadImage hands the path to Glide, clears the background and logs
 * any exception thrown while the request is set up, and show and hide toggle visibility.
 */
package app.gallery.widget

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

fun AppCompatImageView.loadImage(path: String?) {
    try {
        Glide.with(this.context).load(path).apply(RequestOptions()).into(this)
        this.background = null
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun AppCompatImageView.show() {
    this.visibility = View.VISIBLE
}

fun AppCompatImageView.hide() {
    // GONE also takes the view out of layout, not just out of sight.
    this.visibility = View.GONE
}
