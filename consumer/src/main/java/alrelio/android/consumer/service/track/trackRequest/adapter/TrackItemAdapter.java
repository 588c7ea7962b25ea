/*
 * Shows track items in a RecyclerView: each item reports its view type through the factory, that
 * type is inflated as a layout, and the factory builds the holder for it.
 */
package alrelio.android.consumer.service.track.trackRequest.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import alrelio.android.consumer.base.adapter.BaseViewHolder;

public class TrackItemAdapter extends RecyclerView.Adapter<BaseViewHolder> {
  /**
   * The list is held by reference, not copied, so outside changes to it need a matching notify
   * call before the adapter shows them.
   */
  private final List<TrackItem> items;
  private final TrackViewFactory viewFactory;

  public TrackItemAdapter(List<TrackItem> items, TrackViewFactory viewFactory) {
    this.items = items;
    this.viewFactory = viewFactory;
  }

  @Override
  public void onBindViewHolder(BaseViewHolder holder, int position) {
    holder.bind(items.get(position), items.size(), position);
  }

  @Override
  public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // the view type is the layout resource of the holder
    View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
    return viewFactory.createViewHolder(view, viewType);
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public int getItemViewType(int position) {
    // The item picks its own type through the factory, so a new item kind needs a factory method
    // and a matching case in createViewHolder.
    TrackItem item = items.get(position);
    return item.type(viewFactory);
  }
}
