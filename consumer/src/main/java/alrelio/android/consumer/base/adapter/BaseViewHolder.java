package alrelio.android.consumer.base.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * Used to create {@link RecyclerView} holders for Base implementation
 *
 * @param <T> Data type associated with holder
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    /**
     * ButterKnife.bind runs in the constructor, so subclass view fields are set before any bind()
     * call.
     */
    protected BaseViewHolder(View view, OnItemClickListener onItemClickListener) {
        super(view);
        ButterKnife.bind(this, view);
    }

    protected BaseViewHolder(View view, OnItemPositionClickListener onItemClickListener) {
        super(view);
        ButterKnife.bind(this, view);
    }

    /**
     * Delegates to {@link #onBind(Object)}.
     */
    public void bind(T t, int position, int viewType) {
        // position and viewType are dropped here. Subclasses that need them must override bind.
        onBind(t);
    }


    /**
     * Called from {@link #bind(Object, int, int)}, bind data with view here
     * @param t Current data model
     */
    public abstract void onBind(T t);
}
