/*
 * Shows one image, whose path arrives in the "imagePath" extra, and offers to delete it through a
 * custom confirmation dialog. Confirming deletes the file, sets RESULT_OK and finishes, which is
 * what makes GalleryActivity's launcher reload its grid. As an ImageSaveCallback, it shows a toast
 * and the processed image on success, or a failure toast. A weak static reference set in onCreate
 * lets other code reach the live instance.
 */
package com.prirebex.android.aliis.photolib.ui.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import alrelio.android.consumer.R
import app.capture.callback.ImageSaveCallback
import app.gallery.widget.loadImage
import java.io.File
import java.lang.ref.WeakReference

class ViewImageActivity : AppCompatActivity(), ImageSaveCallback {

    companion object {
        /**
         * The reference is weak, so this static field does not keep a finished viewer alive.
         */
        var instanceRef: WeakReference<ViewImageActivity>? = null
            private set
        val instance: ViewImageActivity?
            get() = instanceRef?.get()
    }

    private var imagePath: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_image)
        // The OK handler in showDialog asserts that this is non-null, so the extra is required for
        // deletion.
        imagePath = intent.getStringExtra("imagePath")
        instanceRef = WeakReference(this)
        setupBackButton()
        setupViews()
    }

    private fun setupBackButton() {
        findViewById<ImageView>(R.id.image_back)?.setOnClickListener {
            onBackPressed()
        }
    }
    private fun setupViews() {
        findViewById<AppCompatImageView>(R.id.imageView)?.loadImage(imagePath)
        findViewById<ImageView>(R.id.iv_delete)?.setOnClickListener {
            // Cancel stays visible with its layout label, since no label is passed for it.
            showDialog(this.resources.getString(R.string.info_delete_image),true,null, null)
        }
    }

    override fun saveLastCapturedImage(filePath: String) {
        Toast.makeText(this, "Processing Completed", Toast.LENGTH_LONG).show()
        // Only the displayed picture changes; imagePath, and so the file that a later delete
        // removes, stays the same.
        findViewById<AppCompatImageView>( R.id.imageView)?.loadImage(filePath)
    }
    override fun setDirectoryPath(message: String) {
        Toast.makeText(this, "Processing Failed", Toast.LENGTH_LONG).show()
    }
    private fun deleteImageFile(path: String){
        val file = File(path)
        if (file.exists()) {
            file.delete()
        }
        // GalleryActivity's result callback checks for RESULT_OK before reloading, and it is set
        // here even when the file was already gone.
        setResult(Activity.RESULT_OK, Intent())
        this.finish()
    }

    /**
     * When showCancel is false, the cancel button is hidden; a non-null startActivity replaces
     * that button's label.
     */
    private fun showDialog(message:String,showCancel:Boolean,buttonText:String?,startActivity: String?) {
        val dialog = Dialog(this, R.style.customDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_action_delete)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val info: TextView = dialog.findViewById(R.id.dialog_action_info_textView_info)
        info.text = message
        val ok: Button = dialog.findViewById(R.id.dialog_action_info_button_ok)
        val cancel: Button = dialog.findViewById(R.id.dialog_action_info_button_cancel)
        // Touches outside are ignored, so only the two buttons close the dialog.
        dialog.setCanceledOnTouchOutside(false)
        if (startActivity!=null){
            cancel.text = startActivity
        }
        if(!showCancel){
            cancel.visibility = View.GONE
        }
        ok.setOnClickListener {
            // OK always deletes the current image, whatever message the dialog shows.
            deleteImageFile(imagePath!!)
            dialog.dismiss()
        }
        cancel.setOnClickListener {
            dialog.dismiss()
        }
        // show can throw, for example a BadTokenException when the activity's window is gone, and
        // here that is logged instead of crashing.
        try{
            dialog.show()
        }catch (ex:Exception){
            ex.printStackTrace()
        }
    }

    fun setCallBackInterface(callBackInterface: ImageSaveCallback) {

    }

}
