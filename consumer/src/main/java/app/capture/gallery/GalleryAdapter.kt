/*
 * Shows GalleryItem images in a RecyclerView and manages a multi-select mode over them. A tap
 * reports viewImage with the item's path to the listener; a long press selects that item and
 * starts an action mode with a Delete entry, after which taps toggle selection instead.
 * selectedCount mirrors how many items are selected and drives both the mode title and its end.
 * Selection flags are written straight into the shared items list, and every change rebinds all
 * rows with notifyDataSetChanged.
 */
package app.capture.gallery

import android.content.Context
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ActionMode
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import alrelio.android.consumer.R
import app.capture.callback.AdapterCallback
import app.capture.model.GalleryItem
import app.gallery.widget.hide
import app.gallery.widget.loadImage
import app.gallery.widget.show
import com.prirebex.android.aliis.photolib.ui.activity.GalleryActivity

class GalleryAdapter(context: Context, private val items: ArrayList<GalleryItem>?, private val listener: AdapterCallback) : RecyclerView.Adapter<GalleryAdapter.ViewHolder>() {
    /**
     * Zero means no selection mode; the click and long-press handlers branch on it.
     */
    private var selectedCount = 0
    /**
     * Set only by the first long press; toggleSelection relies on it, which holds because it runs
     * only while selectedCount is positive.
     */
    private lateinit var actionMode: ActionMode
    private val actionModeCallback: ActionMode.Callback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu): Boolean {
            menu.add("Delete")
            return true
        }

        // false tells the framework the menu was left unchanged.
        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            return false
        }

        // The listener receives the whole list, not only the selected items; those have selected
        // set to true. The mode stays open here.
        override fun onActionItemClicked(mode: ActionMode, item: MenuItem?): Boolean {
            listener.onAction("deleteImage", items!!)
            return true
        }

        // Runs however the mode ends, including through finishActionMode, so flags and count are
        // reset in every case.
        override fun onDestroyActionMode(mode: ActionMode?) {
            clearSelection()
        }
    }

    private fun clearSelection() {
        selectedCount = 0
        for (item in items!!) item.selected = false
        notifyDataSetChanged()
    }

    /**
     * Example: with two items selected, tapping one sets the title to 1; tapping the other drops
     * the count to 0, which finishes the mode and clears all selection.
     */
    private fun toggleSelection(pos: Int) {
        if (items!![pos].selected) {
            selectedCount--
            items[pos].selected = false
        } else {
            selectedCount++
            items[pos].selected = true
        }
        actionMode.title = selectedCount.toString()
        if (selectedCount == 0) finishActionMode()
        notifyDataSetChanged()
    }

    fun finishActionMode() {
        actionMode.finish()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.imageView.loadImage(items!![position].path)
        if (items[position].selected) holder.selectedIcon.show() else holder.selectedIcon.hide()
        // position is captured at bind time; it stays current because each change rebinds every
        // row.
        holder.imageView.setOnClickListener { v: View? ->
            if (selectedCount > 0) toggleSelection(position) else {
                listener.onAction("viewImage", items[position].path!!)
            }
        }
        // Starts a mode only when nothing is selected, and the cast needs the host context to be a
        // GalleryActivity. Returning true consumes the press so the click listener does not also
        // fire.
        holder.imageView.setOnLongClickListener { v: View ->
            if (selectedCount == 0) {
                selectedCount++
                items[position].selected = true
                notifyDataSetChanged()
                actionMode = (v.context as GalleryActivity).startSupportActionMode(actionModeCallback)!!
                actionMode.title = selectedCount.toString()
            }
            true
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_image, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // A null list shows no rows.
        return items?.size ?: 0
    }

    /**
     * The item_image layout must contain views with the ids imageView and iv_selected.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var imageView: AppCompatImageView = itemView.findViewById(R.id.imageView)
        var selectedIcon: AppCompatImageView = itemView.findViewById(R.id.iv_selected)
    }
}
