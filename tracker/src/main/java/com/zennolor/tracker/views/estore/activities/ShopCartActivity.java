/*
 * Lists the items of the StoreClient's current cart and lets the user remove one. onCreate reads
 * the cart, looks up views and builds a CartAdapter over its items with this activity as click
 * listener. A delete click records the row in removePosition and opens a confirmation dialog.
 * Confirming sends a negative quantity for that line to the store; when the reply comes, the cart
 * is reread and the adapter rebuilt. Checkout opens OrdersListActivity, and back closes the
 * screen.
 */
package com.zennolor.tracker.views.estore.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennolor.tracker.R;
import com.zennolor.tracker.adapter.CartAdapter;
import com.zennolor.tracker.estore.service.StoreClient;
import com.zennolor.tracker.service.checkout.Cart;
import com.zennolor.tracker.service.checkout.LineItem;
import com.zennolor.tracker.service2.ResponseListener;
import com.zennolor.tracker.service2.ServiceRequest;
import com.zennolor.tracker.views.activities.SecureActivity;

import java.util.HashMap;

public class ShopCartActivity extends SecureActivity implements CartAdapter.OnCartItemClickListener, View.OnClickListener {

    private Context context;
    private RecyclerView itemsList;
    private Cart cart;
    private StoreClient service;
    private CartAdapter adapter;
    private ImageView backImage;
    private Button checkoutButton;
    /**
     * Set by onItemClick before the dialog opens and read by the dialog's yes handler; it starts
     * as RecyclerView.NO_POSITION.
     */
    private int removePosition = RecyclerView.NO_POSITION;

    private void initViews() {
        context = this;
        itemsList = findViewById(R.id.mShopCartList);
        TextView titleText = findViewById(R.id.mTxtCartTitle);
        backImage = findViewById(R.id.mImgBack);
        checkoutButton = findViewById(R.id.mCartCheckout);
    }

    private void setListeners() {
        backImage.setOnClickListener(this);
        checkoutButton.setOnClickListener(this);
    }

    /**
     * Leaves the list without a new adapter when the cart or its item list is null. Otherwise a
     * new CartAdapter replaces any earlier one, which is how the list refreshes after a removal.
     */
    private void setupAdapter() {
        if(cart != null &&
                        cart.getItems() != null) {
            adapter = new CartAdapter(context, cart.getItems());
            adapter.setListener(this);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context,
                    LinearLayoutManager.VERTICAL,false);
            itemsList.setLayoutManager(layoutManager);
            itemsList.setAdapter(adapter);
        }

    }

    /**
     * Reuses the exit_dialog layout, hiding its message row and replacing its title with the
     * remove question.
     */
    private void showRemoveDialog() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.exit_dialog);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        TextView yes = (TextView) dialog.findViewById(R.id.yes_tv);
        TextView no = (TextView) dialog.findViewById(R.id.no_tv);
        TextView textView = (TextView) dialog.findViewById(R.id.title_tv);
        LinearLayout layout = (LinearLayout) dialog.findViewById(R.id.msg_ll);

        layout.setVisibility(View.GONE);
        textView.setText(getResources().getString(R.string.do_you_want_to_remove_this_item));

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the item's whole quantity is taken out of the
                // store's cart; the list is then rebuilt from the cart the store returns.
                dialog.dismiss();
                // Picks the line at the position stored when delete was clicked, then trims and
                // negates its quantity text; for example, " 3" is sent as -3.
                LineItem item = cart.getItems().get(removePosition);
                service.addLineItemToCart(item, -Integer.parseInt(item.getQuantity().trim()), new ResponseListener() {
                    @Override
                    public void onComplete(ServiceRequest<?> response) {
                        // Runs once the store answers. The cart is reread from the service rather
                        // than edited locally.
                        cart = service.getCart();
                        setupAdapter();
                    }
                }, new HashMap<String, Object>());

            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        // The dialog spans the screen width, fits its content height and sits centered. AND-ing
        // with the complement clears the dim-behind flag, so the screen underneath stays undimmed;
        // touching outside the dialog cancels it.
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        lp.flags = lp.flags & (~WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialogWindow.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public void onItemClick(View view, int position) {
        int id = view.getId();
        switch (id) {
            // Increment and decrement only show a toast; this screen does not change the cart for
            // them.
            case R.id.mImgCartIncr:
                Toast.makeText(context, "Increment", Toast.LENGTH_SHORT).show();
                break;
            case R.id.mImgCartDecr:
                Toast.makeText(context, "Decrement", Toast.LENGTH_SHORT).show();
                break;
            case R.id.mImgCartItemDel:
                removePosition = position;
                showRemoveDialog();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.mImgBack:
                finish();
                break;
            case R.id.mCartCheckout:
                startActivity(new Intent(this
                    , OrdersListActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_cart);
        // The cart must be read before setupAdapter, and initViews must run before it so that
        // itemsList is set.
        service = StoreClient.getInstance();
        cart = service.getCart();
        initViews();
        setListeners();
        setupAdapter();
    }
}
