/*
 * Gives each grid item left, right and top offsets so that spanCount columns get equal gaps of
 * spacing pixels between them, with optional outer margins.
 */
package app.gallery.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(private val spanCount: Int, private val spacing: Int, private val includeEdge: Boolean) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view) // item position
        val column = position % spanCount // item column
        if (includeEdge) {
            // Integer division splits each gap between two neighbouring cells: with spanCount 3
            // and spacing 8, the columns get left/right offsets of 8/2, 6/5 and 3/8, so every
            // inner gap and both edges add up to 8.
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
            if (position < spanCount) { // top edge
                outRect.top = spacing
            }
            outRect.bottom = spacing // item bottom
        } else {
            // With spanCount 3 and spacing 8, the columns get left/right offsets of 0/6, 2/3 and
            // 5/0, so the inner gaps add up to 8 and the outer sides stay flush.
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            // Only rows after the first get a top offset.
            if (position >= spanCount) {
                outRect.top = spacing // item top
            }
        }
    }
}
