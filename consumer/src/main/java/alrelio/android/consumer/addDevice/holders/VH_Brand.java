/*
 * Shows one brand row: bind writes the brand name, loads the logo from the brand's URL with
 * Picasso and makes the whole row clickable. A click reports the view, the bound brand and the row
 * position to the shared listener. VH_Brand_ViewBinding must set the view fields before bind runs.
 */
package alrelio.android.consumer.addDevice.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.injection.DrawableIds;
import app.injection.LayoutIds;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.base.adapter.OnItemPositionClickListener;
import alrelio.android.consumer.data.models.Brand;

public class VH_Brand extends BaseViewHolder<Brand> {

  public static final int layoutId = LayoutIds.serv_item_brand_row;
  private final OnItemPositionClickListener clickListener;
  private final Picasso imageLoader;
  private Brand brand;

  ImageView ivModel;
  TextView tvModel;
  RelativeLayout rlHolder;

  public VH_Brand(View itemView, OnItemPositionClickListener clickListener, Picasso imageLoader) {
    super(itemView, clickListener);
    this.clickListener = clickListener;
    this.imageLoader = imageLoader;
  }

  @Override
  public void bind(Brand item, int selectedItem, int position) {
    super.bind(item, selectedItem,position);
    brand = item;
    tvModel.setText(brand.getBrandName());
    // Padding and scale type are reset on every bind because a recycled holder may still carry the
    // 5-pixel padding and FIT_CENTER from an earlier successful load.
    ivModel.setPadding(28,28,28,28);
    // The lambda captures this bind's position, and setting a new listener on each bind replaces
    // the one from any earlier item.
    View.OnClickListener listener = view -> VH_Brand.this.notifyClick(position, view);
    rlHolder.setOnClickListener(listener);

    String url = brand.getBrandUrl();
    ivModel.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    RequestCreator request = imageLoader.load(url);
    // A failed load shows this drawable and keeps the 28-pixel padding and CENTER_INSIDE, because
    // onError changes nothing.
    request.error(DrawableIds.serv_loading_animation);
    request.noFade();
    request.into(ivModel, new Callback() {
      // Once the logo is loaded, let it fill the view with a small padding
      @Override
      public void onSuccess() {
        ivModel.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ivModel.setPadding(5,5,5,5);
      }

      @Override
      public void onError(Exception e) {

      }
    });
  }

  @Override
  public void onBind(Brand item) {

  }

  /**
   * Uses the brand field, which holds the item from the latest bind, together with the position
   * captured by that bind's lambda.
   */
  private void notifyClick(int position, View view) {
    clickListener.onItemClick(view, brand, position);
  }
}
