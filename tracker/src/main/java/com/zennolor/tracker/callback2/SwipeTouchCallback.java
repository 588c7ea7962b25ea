/*
 * Drives drag-to-reorder for a RecyclerView through ItemTouchHelper: a long press starts a
 * vertical drag, swiping is off, and each step of the drag is passed to the ItemActionListener as
 * a pair of adapter positions. Selection changes are also forwarded to the listener as the
 * helper's action state. Most other overrides just defer to the base class.
 */
package com.zennolor.tracker.callback2;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zennolor.tracker.adapter.ItemActionListener;

import java.util.List;

public class SwipeTouchCallback extends ItemTouchHelper.Callback {

    /**
     * Receives both the move positions and the selection state changes; it is set once in the
     * constructor.
     */
    private ItemActionListener listener;

    public SwipeTouchCallback(ItemActionListener itemMoveListener) {
        this.listener = itemMoveListener;
    }

    @Override
    public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int fromPos, RecyclerView.ViewHolder target, int toPos, int x, int y) {
        super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder fromPos, RecyclerView.ViewHolder toPos) {
        // Reports the dragged holder's and the target's current adapter positions, so dragging row
        // 2 over row 3 gives onItemAction(2, 3).
        listener.onItemAction(fromPos.getAdapterPosition(), toPos.getAdapterPosition());
        // Returning true tells ItemTouchHelper the move was accepted, so it follows up with
        // onMoved and keeps dragging from the new position.
        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // drag up and down, no swipe flags
        return ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public int convertToAbsoluteDirection(int flags, int layoutDirection) {
        return super.convertToAbsoluteDirection(flags, layoutDirection);
    }

    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        return super.getSwipeThreshold(viewHolder);
    }

    @Override
    public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
        return super.canDropOver(recyclerView, current, target);
    }

    @Override
    public float getSwipeVelocityThreshold(float velocity) {
        // Returns the velocity it receives, not the base class value.
        super.getSwipeVelocityThreshold(velocity);
        return velocity;
    }

    @Override
    public int getBoundingBoxMargin() {
        return super.getBoundingBoxMargin();
    }

    @Override
    public void onChildDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDrawOver(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public float getMoveThreshold(RecyclerView.ViewHolder viewHolder) {
        return super.getMoveThreshold(viewHolder);
    }

    @Override
    public float getSwipeEscapeVelocity(float velocity) {
        super.getSwipeEscapeVelocity(velocity);
        return velocity;
    }

    @Override
    public RecyclerView.ViewHolder chooseDropTarget(RecyclerView.ViewHolder selected, List<RecyclerView.ViewHolder> dropTargets, int curX, int curY) {
        return super.chooseDropTarget(selected, dropTargets, curX, curY);
    }

    /**
     * Left empty: swipe flags are 0 and isItemViewSwipeEnabled returns false, so no swipe gesture
     * reaches this method.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int direction) {
        // The int named direction is ItemTouchHelper's action state, so the listener gets
        // ACTION_STATE_DRAG when a long press picks up an item and ACTION_STATE_IDLE when it is
        // released; the listener is notified before the base class runs.
        listener.onItemClick(direction);
        super.onSelectedChanged(viewHolder, direction);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        // Disables swipe gestures at the helper level, matching the zero swipe flags in
        // getMovementFlags.
        return false;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Long pressing a row starts the drag without any explicit startDrag call.
        return true;
    }

    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public long getAnimationDuration(RecyclerView recyclerView, int animationType, float animateDx, float animateDy) {
        return super.getAnimationDuration(recyclerView, animationType, animateDx, animateDy);
    }

    @Override
    public int interpolateOutOfBoundsScroll(RecyclerView recyclerView, int viewSize, int viewSizeOutOfBounds, int totalSize, long msSinceStartScroll) {
        return super.interpolateOutOfBoundsScroll(recyclerView, viewSize, viewSizeOutOfBounds, totalSize, msSinceStartScroll);
    }

}
