/*
 * Shows the bills attached to one consumer product. The product is read in onViewCreated, from the
 * arguments when present or else from the hosting DeviceDetailsActivity, and each onResume asks
 * the presenter to load its documents; these come back through showBills and are laid out in a
 * non-scrolling grid. Tapping the add tile checks connectivity and permissions before it opens the
 * image picker, and the picked image is uploaded from ImageUtilityActivity.pendingBitmap. Tapping
 * a bill opens ShowImageActivity with a shared-element transition. Keys received in onEvent become
 * addProductDoc calls, and the presenter is disposed when the view is destroyed.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceBills;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import app.injection.ActivityInjector;
import app.injection.LayoutIds;
import app.injection.ResourceIds;
import alrelio.android.consumer.R;
import app.session.presenter.SessionCallback;
import app.ui.base.BaseFragment;

import alrelio.android.consumer.common.ImageUtility.ImageUtilityActivity;
import alrelio.android.consumer.common.ImageUtility.ShowImageActivity;
import alrelio.android.consumer.common.constants.AppConstants;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.ownership.deviceDetails.DeviceDetailsActivity;
import alrelio.android.consumer.ownership.models.ConsumerProductDoc;
import alrelio.android.consumer.util.PermissionUtils;
import alrelio.android.consumer.util.AppUtils;

public class DeviceBillsFragment extends BaseFragment implements SessionCallback.ConfigListener, BillsView {


    ProductDocsPresenter presenter;

    Picasso picasso;

    TextView tvBillInfo;
    public static DeviceBillsFragment newInstance() {
        return new DeviceBillsFragment();
    }

    /**
     * Consumer product taken from the arguments or from the hosting activity
     */
    private ConsumerProduct consumerProduct;
    RecyclerView rvBills;

    /**
     * A non-null bundle wins even if it lacks the ConsumerProduct entry, which leaves the product
     * null. Without a bundle the host must be a DeviceDetailsActivity, or the cast throws.
     */
    public void readArguments() {

        final Bundle bundle = getArguments();
        if(bundle != null)
        {
            consumerProduct = bundle.getParcelable("ConsumerProduct");
        }
        else if(this.getActivity() != null)
        {
            consumerProduct = ((DeviceDetailsActivity)this.getActivity()).getConsumerProduct();
        }

    }

    @Override
    public void onDestroyView() {

        if (this.presenter != null) {
            this.presenter.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from the picker or the image viewer refreshes the
        // list; consumerProduct is already set by onViewCreated at this point.
        presenter.loadProductDocs(this.consumerProduct);
    }

    @Override
    public void reset() {
        hideLoading();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.serv_fragment_product_bills, container, false);
    }


    /**
     * Returns the application context, not the activity.
     */
    @Override
    public Context getContext() {
        return baseContext.getApplicationContext();
    }

    private void launchImagePicker() {
        Intent intent = null;
        intent = ImageUtilityActivity.createIntent(baseContext);
        // 3: image picker request
        startActivityForResult(intent, 3);
    }

    /**
     * Requests the needed permissions, then opens the image picker
     **/
    private void requestStoragePermission() {
        PermissionUtils.requestPermissions(getActivity(), AppConstants.permissions, () -> launchImagePicker());
    }

    private void onBillClicked(View view, Object item) {

        ConsumerProductDoc doc = (ConsumerProductDoc) item;

        // The adapter passes the rlAddDoc view for the add tile, so its ID alone marks that case;
        // every other tap is on a document to view.
        if (view.getId() == ResourceIds.rlAddDoc) {
            runIfOnline(this::requestStoragePermission, null);
        } else {
            Intent intent;

            intent = new Intent(baseContext, ShowImageActivity.class);
            intent.putExtra("image",doc.getFilePath());
            intent.putExtra("type", 1);
            intent.putExtra("docID", doc.getConsumerProductDocumentID());

            // Without permission to add bills, the viewer opens read-only.
            if(!this.consumerProduct.isAllowBillAddition())
                intent.putExtra("IsReadOnly",true);


            if (this.getActivity() != null) {
                ActivityOptionsCompat transitionActivityOptions = null;
                // The shared element name sharedImage matches the transition name the adapter sets
                // on a loaded image.
                transitionActivityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(
                        this.getActivity(), view, "sharedImage");
                ContextCompat.startActivity(this.getActivity(), intent, transitionActivityOptions.toBundle());
                }
        }
    }

    @Override
    protected void bindComponent(ActivityInjector activityInjector) {
        activityInjector.inject(this);
    }

    @Override
    public void refresh() {
        // The processing indicator is shown only while the fragment is visible; reset hides it
        // again.
        if (isVisible()) {
            showLoading(getString(R.string.serv_processing), false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.connected = true;
        readArguments();

    }

    /**
     * Set status
     */
    @Override
    public void setStatus(String message, boolean isAlert) {
        showToast(message, Toast.LENGTH_SHORT, isAlert);
    }



    @Override
    public void showBills(ArrayList<ConsumerProductDoc> consumerProductDocs) {


        // The info text is made visible on every call but only gets text when bills can't be
        // added: an empty list gives the no-bills-found message, and any other size gives the safe
        // message. A null list leaves the grid as it was.
        this.tvBillInfo.setVisibility(View.VISIBLE);

        if (consumerProductDocs != null) {

            if (!consumerProduct.isAllowBillAddition()) {
                if (consumerProductDocs.size() == 0)
                    tvBillInfo.setText(R.string.serv_no_bills_found);
                else
                    tvBillInfo.setText(R.string.serv_your_bills_are_safe_with_us);
            }

            this.rvBills.setVisibility(View.VISIBLE);
            // The adapter is given this same list and, when additions are allowed, inserts a blank
            // add tile at its front.
            DeviceBillsAdapter mAdapter = new DeviceBillsAdapter(
                    baseContext,
                    consumerProductDocs,
                    (v, item) -> onBillClicked(v, item),
                    consumerProduct.isAllowBillAddition() ? true : false,
                    picasso
            );

            // Three columns on tablets and two otherwise; vertical scrolling is turned off for the
            // grid itself.
            this.rvBills.setLayoutManager(new GridLayoutManager(baseContext,
                    AppUtils.isTablet(baseContext.getApplicationContext())? 3 : 2){
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            this.rvBills.setAdapter(mAdapter);

        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. Request code 3 with a pending bitmap uploads it and returns;
        // code 3 without a bitmap, or any other code, falls out of the switch to the
        // unable-to-get-image message.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 3:
                    if (ImageUtilityActivity.pendingBitmap != null) {
                        presenter.uploadImage(ImageUtilityActivity.pendingBitmap);
                        return;
                    }
            }
            this.setStatus(this.getString(R.string.serv_unable_to_get_image), true);
        }
    }

    @Override
    public void onEvent(String key) {
        // Each key is handed to the presenter together with the current product.
        this.presenter.addProductDoc(key, this.consumerProduct);
    }

    @Override
    protected SessionCallback getCallbacks() {
        return this;
    }
}
