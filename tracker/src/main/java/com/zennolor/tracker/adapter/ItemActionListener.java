package com.zennolor.tracker.adapter;

/**
 * Row callbacks keyed by adapter position. In onItemAction, type tells which action was taken.
 */
public interface ItemActionListener {
    void onItemClick(int position);

    void onItemAction(int position, int type);
}
