/*
 * Builds the shop screen: a vertical RecyclerView that starts with four fixed store listings and
 * grows with products fetched through the store client. onCreateView sets up the views and the
 * list, then looks up the current user and either signs in to the store or fetches the product
 * list, passing itself as the ResponseListener. Completions arrive in onComplete, which appends
 * catalogue products not yet listed by id and refreshes the adapter. Taps on catalogue products
 * open a detail screen, taps on fixed listings go to the host, and the cart icon opens the cart
 * screen.
 */
package com.zennolor.tracker.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennolor.tracker.R;
import com.zennolor.tracker.adapter.ShopListAdapter;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.customcontrol.LoadingOverlay;
import com.zennolor.tracker.data.model.UserModel;
import com.zennolor.tracker.data.services.impl.UserRepositoryImpl;
import com.zennolor.tracker.endpoint.Endpoint;
import com.zennolor.tracker.estore.service.StoreClient;
import com.zennolor.tracker.service2.ResponseListener;
import com.zennolor.tracker.service2.ServiceRequest;
import com.zennolor.tracker.service.catalog.Product;
import com.zennolor.tracker.service.checkout.Cart;
import com.zennolor.tracker.views.activities.TrackerActivity;
import com.zennolor.tracker.views.estore.activities.ProductDetailActivity;
import com.zennolor.tracker.views.estore.activities.ShopCartActivityNew;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows four fixed store entries, then the store's catalogue, in a vertical list. The host
 * must implement OnFragmentInteractionListener, or attaching fails.
 */
public class ShopFragment extends Fragment implements ShopListAdapter.OnShopItemClickListener,
        View.OnClickListener, ResponseListener {
    private LoadingOverlay loadingDialog;
    private TrackerActivity activity;
    private View rootView;
    private RecyclerView productList;
    private List<Product> storeListings;
    private ImageView cartIcon;
    private ShopListAdapter adapter;
    private Cart productRepository;
    private WebView webView;
    private Context context;
    /**
     * Set in onAttach from the host, which must implement the interface; onItemClick still checks
     * it for null.
     */
    private OnFragmentInteractionListener listener;

    public ShopFragment() {
        // Required empty public constructor
    }

    /**
     * Each fixed listing gets a local product id plus a string-resource title and description.
     * They are added in this order before anything else, so they are the first four rows.
     */
    private void addStoreListings() {
        Product combo_loop = new Product();
        combo_loop.setProductId("seek_00102");
        combo_loop.setTitle(getString(R.string.storeListingHeading_loop));
        combo_loop.setDescription(getString(R.string.storeListingSubHeading_loop));

        Product channel_pro = new Product();
        channel_pro.setProductId("seek_00103");
        channel_pro.setTitle(getString(R.string.storeListingHeading_edge));
        channel_pro.setDescription(getString(R.string.storeListingSubHeading_edge));

        Product assist_dongle = new Product();
        assist_dongle.setProductId("seek_00104");
        assist_dongle.setTitle(getString(R.string.storeListingHeading_combo));
        assist_dongle.setDescription(getString(R.string.storeListingSubHeading_combo));

        Product keyring_dongle = new Product();
        keyring_dongle.setProductId("seek_00105");
        keyring_dongle.setTitle(getString(R.string.storeListingHeading_insurance));
        keyring_dongle.setDescription(getString(R.string.storeListingSubHeading_insurance));

        storeListings.add(combo_loop);
        storeListings.add(channel_pro);
        storeListings.add(assist_dongle);
        storeListings.add(keyring_dongle);
    }

    private void setupCartClick() {
        cartIcon.setOnClickListener(this);
    }

    private void setupRecyclerView() {
        // prepare and setup recyclerview
        adapter = new ShopListAdapter(context, storeListings, productRepository);
        // The adapter was just built on storeListings itself. onComplete later appends to this
        // same list object and calls notifyDataSetChanged to show the additions.
        adapter.setListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);

        productList.setLayoutManager(layoutManager);
        productList.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        // Teardown hides the overlay and stops any load in the store web view before the view
        // hierarchy is destroyed.
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
        if (webView != null) {
            webView.stopLoading();
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.shop_layout, container, false);
        // Order matters here. initViews creates storeListings and finds the views the next calls
        // use, and the listings must be in the list before the adapter is built. Loading runs
        // last, so its CART completion finds a non-null adapter.
        initViews(rootView);
        setupCartClick();
        addStoreListings();
        setupRecyclerView();
        loadStoreProducts();
        return rootView;
    }

    /**
     * Signs in to the store, or reloads its catalogue when signed in already. Both end in a CART
     * completion, which lists the catalogue's products below the store listings.
     */
    private void loadStoreProducts() {
        new UserRepositoryImpl().fetchCurrentUser(new ModelListener<UserModel>() {
            @Override
            public void onSuccess(UserModel user) {
                if (user == null) {
                    return;
                }
                if (!StoreClient.isLoggedIn()) {
                    StoreClient.getInstance().signIn(user, ShopFragment.this);
                } else {
                    StoreClient.getInstance().fetchProductList(ShopFragment.this);
                }
            }

            @Override
            public void onError(String error) {
            }
        });
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Whatever getActivity() returns must be a TrackerActivity, or this cast throws ClassCastException.
        this.activity = (TrackerActivity) getActivity();
        // Both activity and context are set here. onCreate runs before onCreateView, so initViews
        // and setupRecyclerView see them already set.
        context = this.getActivity();
        new UserRepositoryImpl();
        StoreClient.getInstance();
    }

    @Override
    public void onClick(View view) {
        // Only the cart icon is registered with this listener, through setupCartClick.
        if (view.getId() == R.id.mImgCart) {
            Intent intent = new Intent(context, ShopCartActivityNew.class);
            activity.startActivity(intent);
        }
    }

    private void initViews(View view) {
        LoadingOverlay.Builder loading_builder = new LoadingOverlay.Builder(activity);
        loading_builder.setMessage(getResources().getString(R.string.loading));
        loading_builder.setTextColor(R.color.toolbar_background);
        loading_builder.setProgressColor(R.color.toolbar_background);
        loadingDialog = loading_builder.build();
        // A fresh list is made on each view creation, so a recreated view starts again from the
        // four fixed listings.
        storeListings = new ArrayList<>();
        productList = view.findViewById(R.id.mProductList);
        cartIcon = view.findViewById(R.id.mImgCart);
        TextView cartQuantityText = view.findViewById(R.id.mTxtCartQuantity);
        RelativeLayout mainLayout = view.findViewById(R.id.main_rl);
        webView = (WebView) view.findViewById(R.id.webView_eStore);
        StoreClient.getInstance();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            listener = (ShopFragment.OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onItemClick(Product item) {
        // A catalogue product (it has a store id) opens its detail; a store listing goes to the
        // host.
        if (item.getId() != 0) {
            Intent intent = new Intent(context, ProductDetailActivity.class);
            // The product's store id travels as the PRODUCT_ID extra for the detail screen to
            // read.
            intent.putExtra("com.zennolor.seekit.estore.PRODUCT_ID", item.getId());
            activity.startActivity(intent);
        } else if (listener != null) {
            listener.onStoreListingSelected(item);
        }
    }

    public interface OnFragmentInteractionListener {
        void onStoreListingSelected(Product item);
    }

    @Override
    public void onComplete(ServiceRequest result) {
        // Only a CART completion of a request that requires auth updates the list. Anything else
        // is ignored, as is a completion that arrives while the adapter is still null.
        if (result.getEndpoint() != Endpoint.CART || !result.isRequiresAuth() || adapter == null) {
            return;
        }
        // A store product is added only if no row yet has its id, and the check runs against the
        // growing list. For example, with a row of id 7 already shown and products 7, 9, 9
        // returned, only one 9 is appended.
        for (Product product : StoreClient.getInstance().getProducts()) {
            boolean listed = false;
            for (Product shown : storeListings) {
                listed |= shown.getId() == product.getId();
            }
            if (!listed) {
                storeListings.add(product);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
