package com.zennolor.tracker.callback2;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zennolor.tracker.adapter.ItemActionListener;

import java.util.List;

/**
 * Most overrides only pass through to the superclass; the ones that return fixed values, return
 * their input or skip the superclass are the ones that change behaviour.
 */
public class SwipeTouchCallback extends ItemTouchHelper.Callback {

    private ItemActionListener listener;

    public SwipeTouchCallback(ItemActionListener itemMoveListener) {
        this.listener = itemMoveListener;
    }

    @Override
    public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int fromPos, RecyclerView.ViewHolder target, int toPos, int x, int y) {
        super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);
    }

    @Override
    public boolean b(RecyclerView recyclerView, RecyclerView.ViewHolder fromPos, RecyclerView.ViewHolder toPos) {
        listener.onItemAction(fromPos.f(), toPos.f());
        return true;
    }

    @Override
    public int c(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // drag flags 3 (up and down), no swipe flags
        int dragFlags = ItemTouchHelper.Callback.d(3, 0);
        return dragFlags;
    }

    @Override
    public int a(int flags, int layoutDirection) {
        return super.a(flags, layoutDirection);
    }

    @Override
    public float b(RecyclerView.ViewHolder viewHolder) {
        return super.b(viewHolder);
    }

    @Override
    public boolean a(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
        return super.a(recyclerView, current, target);
    }

    /**
     * The superclass runs, but its result is discarded and the velocity is returned unchanged.
     */
    @Override
    public float b(float velocity) {
        super.b(velocity);
        return velocity;
    }

    @Override
    public int getBoundingBoxMargin() {
        return super.getBoundingBoxMargin();
    }

    @Override
    public void b(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.b(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public float a(RecyclerView.ViewHolder viewHolder) {
        return super.a(viewHolder);
    }

    /**
     * Same pattern as b(float): the superclass value is ignored and the input is returned.
     */
    @Override
    public float a(float velocity) {
        super.a(velocity);
        return velocity;
    }

    @Override
    public RecyclerView.ViewHolder chooseDropTarget(RecyclerView.ViewHolder selected, List<RecyclerView.ViewHolder> dropTargets, int curX, int curY) {
        return super.chooseDropTarget(selected, dropTargets, curX, curY);
    }

    /**
     * Empty body: this overload does nothing and does not call the superclass.
     */
    @Override
    public void b(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    /**
     * The listener gets only the direction, before the superclass runs.
     */
    @Override
    public void a(RecyclerView.ViewHolder viewHolder, int direction) {
        listener.onItemClick(direction);
        super.a(viewHolder, direction);
    }

    @Override
    public void a(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.a(recyclerView, viewHolder);
    }

    /**
     * Fixed value that ignores any state.
     */
    @Override
    public boolean b() {
        return false;
    }

    /**
     * Fixed value that ignores any state.
     */
    @Override
    public boolean c() {
        return true;
    }

    @Override
    public void a(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.a(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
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
