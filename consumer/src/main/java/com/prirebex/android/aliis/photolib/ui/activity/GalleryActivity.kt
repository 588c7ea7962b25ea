/*
 * Lists the JPEG files in the directory given by the "directoryPath" extra as a three-column grid,
 * newest first, and acts on the taps the adapter reports. onCreate stores the directory before
 * loadImages runs. loadImages refills in place the images list that the adapter was given at
 * setup, then notifies the adapter. Through onAction, a view tap launches ViewImageActivity for a
 * result and reloads the grid when it returns RESULT_OK, and a delete request asks for
 * confirmation first. A weak static reference exposes the live instance without keeping it from
 * being collected.
 */
package com.prirebex.android.aliis.photolib.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import alrelio.android.consumer.R
import app.capture.callback.AdapterCallback
import app.capture.callback.ImageSaveCallback
import app.capture.gallery.GalleryAdapter
import app.capture.model.GalleryItem
import app.gallery.widget.GridSpacingItemDecoration
import org.apache.commons.io.comparator.LastModifiedFileComparator
import java.io.File
import java.lang.ref.WeakReference
import java.util.Arrays
import java.util.Locale

class GalleryActivity : AppCompatActivity() , AdapterCallback {

    companion object {
        /**
         * Set in onCreate, and the private setter keeps other classes from replacing it.
         */
        var instanceRef: WeakReference<GalleryActivity>? = null
            private set
        val instance: GalleryActivity?
            get() = instanceRef?.get()
    }

    private var adapter: GalleryAdapter? = null
    private var directoryPath: String? = null
    private var callBackInterface:ImageSaveCallback?=null
    /**
     * The adapter holds this same list, so it is cleared and refilled rather than reassigned; a
     * new list would leave the adapter showing stale items.
     */
    private var images = ArrayList<GalleryItem>()

    /**
     * This is registered at construction because the Activity Result API requires registration
     * before the activity is started.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            // handle return data
            loadImages()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gallery)
        instanceRef = WeakReference(this)
        // The caller must supply this extra, because loadImages asserts that it is non-null.
        directoryPath = intent.getStringExtra("directoryPath")
        setupBackButton()
        setupRecyclerView()
        loadImages()
    }
    fun setCallBackInterface(callBackInterface: ImageSaveCallback) {
        this.callBackInterface = callBackInterface
    }

    private fun setupBackButton() {
        findViewById<ImageView>(R.id.image_back)?.setOnClickListener {
            onBackPressed()
        }
    }

    private fun setupRecyclerView() {
        // The three spans here match the spanCount of 3 given to the decoration below, and the
        // spacing is only even while both agree.
        findViewById<RecyclerView>(R.id.rv_gallery)?.layoutManager = GridLayoutManager(this, 3,GridLayoutManager.VERTICAL,false)
        adapter = GalleryAdapter(this, images, this)
        findViewById<RecyclerView>(R.id.rv_gallery)?.adapter = adapter
        findViewById<RecyclerView>(R.id.rv_gallery)?.addItemDecoration(GridSpacingItemDecoration(3, 8, false))
    }


    private fun loadImages() {
        images.clear()
        val directory = File(directoryPath!!)
        if (directory.exists()) {
            // listFiles returns null when the path cannot be listed as a directory, and the
            // assertion turns that into an exception.
            val files = directory.listFiles()!!
            // Sorts by modification time, newest first, so the latest capture opens the grid.
            Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE)
            // Hides the empty-state text as soon as the directory has any entries, and filtering
            // by extension happens per file below.
            if (files.isNotEmpty()) {
                findViewById<TextView>(R.id.tv_no_image)?.visibility = View.GONE
                for (file in files) {
                    // The match ignores case, so ".JPG" and ".jpeg" both pass and every other
                    // extension is skipped.
                    if (file.extension.lowercase(Locale.getDefault()) == "jpeg" || file.extension.lowercase(
                            Locale.getDefault()
                        ) == "jpg"
                    ) {
                        val item = GalleryItem()
                        item.path = file.absolutePath
                        images.add(item)
                    }
                }
            }else{
                findViewById<TextView>(R.id.tv_no_image)?.visibility = View.VISIBLE
            }
        }else{
            findViewById<TextView>(R.id.tv_no_image)?.visibility = View.VISIBLE
        }
        // Notifying runs on every path, including the empty ones, so a reload also clears a grid
        // whose directory has emptied.
        adapter?.notifyDataSetChanged()
    }

    /**
     * Dispatches on the action string sent by the adapter and ignores unknown actions; a payload
     * of the wrong type fails the cast and is logged below.
     */
    override fun onAction(action: Any, item: Any) {
        try {
            when (action) {
                "viewImage" -> {
                    openImageViewer(item as String)
                }
                "deleteImage" -> {
                    // Only the items in this list whose selected flag is set are deleted, and only
                    // after the user confirms.
                    val selectedImages: ArrayList<GalleryItem> = item as ArrayList<GalleryItem>
                    val builder = AlertDialog.Builder(this)
                    builder.setTitle("Delete")
                    builder.setMessage("Are you sure you want to delete selected images?")
                    builder.setPositiveButton(android.R.string.yes
                    ) { _, _ -> deleteImages(selectedImages) }
                    builder.setNegativeButton(android.R.string.no
                    ) { _, _ -> }
                    builder.show()
                }
            }
        }catch (ex:Exception){
            ex.printStackTrace()
        }
    }

    private fun openImageViewer(path: String) {
        // open new activity
        val bundle = Bundle()
        bundle.putString("imagePath", path)
        val intent = Intent(this, ViewImageActivity::class.java)
        intent.putExtras(bundle)
        // The result callback reloads the grid when the viewer finishes with RESULT_OK, which it
        // does after deleting its image.
        resultLauncher.launch(intent)
        ViewImageActivity.instance?.setCallBackInterface(callBackInterface!!)
    }

    private fun deleteImages(selectedImages: ArrayList<GalleryItem>){
        // Walks from the end, so removing an item from images shifts no index still to be visited
        // when both lists are the same object.
        var i = selectedImages.size - 1
        while (i >= 0) {
            if (selectedImages[i].selected) {
                val file = File(selectedImages[i].path!!)
                // Selected items whose file no longer exists stay in the list.
                if (file.exists()) {
                    deleteImageFile(selectedImages[i].path!!)
                    deleteCachedFile(selectedImages[i].path!!)
                    file.delete()
                    images.remove(selectedImages[i])
                    adapter?.notifyDataSetChanged()
                }
            }
            i--
        }
        // Ends the adapter's selection mode after every selected item has been handled.
        adapter?.finishActionMode()
    }
    private fun deleteImageFile(path: String){
        val file = File(path)
        if (file.exists()) {
            file.delete()
        }
    }
    private fun deleteCachedFile(path: String){
        val file = File(path)
        if (file.exists()) {
            file.delete()
        }
    }
}
