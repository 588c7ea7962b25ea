/*
 * Lets the user attach purchase-bill images for a product and then continue along one of three
 * flows, chosen by the int "listener" argument: 10 asks whether the device is under warranty, 11
 * raises a claim, and 12 creates or activates a plan. onViewCreated reads the arguments and sets
 * up the matching screen, which asks the presenter for existing bill documents. onInvoicesLoaded
 * then rebuilds a horizontal list whose first tile adds an image and whose other tiles open a
 * viewer. Picked images go to presenter.uploadFile, and the viewer can return a delete action.
 * Next dispatches per flow to presenter calls or screens, and presenter results return through the
 * UploadInvoiceView callbacks.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import app.injection.ActivityInjector;
import alrelio.android.consumer.R;
import app.session.presenter.SessionCallback;
import app.ui.base.BaseFragment;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.adapter.OnItemClickListener;
import alrelio.android.consumer.common.ImageUtility.ImageUtilityActivity;
import alrelio.android.consumer.common.ImageUtility.PageSelectListener;
import alrelio.android.consumer.common.ImageUtility.ShowImageActivity;
import alrelio.android.consumer.common.constants.AppConstants;
import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ProductDetails;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.SoldPlan;
import alrelio.android.consumer.insurance.planActivation.PlanActivationActivity;
import alrelio.android.consumer.insurance.planPurchase.PurchaseSuccessfulActivity;
import alrelio.android.consumer.insurance.planPurchase.PlanPurchaseHelper;
import alrelio.android.consumer.service.models.claimFulfilment.ConsumerClaimRequest;
import alrelio.android.consumer.service.models.claimFulfilment.InvoiceForClaimArguments;
import alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseActivity;
import alrelio.android.consumer.user.profile.places.searchArea.SearchAreaActivity;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.PermissionUtils;
import alrelio.android.consumer.util.RxEventBus;

public class UploadInvoiceFragment extends BaseFragment implements UploadInvoiceView {
    /**
     * Starts empty so the size checks in next and updateNextButton work before any documents
     * arrive. onInvoicesLoaded later replaces the whole list.
     */
    private ArrayList<AttachFile> attachFiles = new ArrayList<>();
    Picasso imageLoader;
    UploadInvoicePresenter presenter;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.rlLoader)
    RelativeLayout rlLoader;
    @BindView(R.id.rlUploadInvoice)
    RelativeLayout rlUploadInvoice;
    @BindView(R.id.rlWarrantyStatus)
    RelativeLayout rlWarrantyStatus;
    @BindView(R.id.rvProductInvoice)
    RecyclerView rvProductInvoice;
    @BindView(R.id.tvInvoiceHelpTitle)
    TextView tvInvoiceHelpTitle;
    @BindView(R.id.tvInvoiceHelp)
    TextView tvInvoiceHelp;
    @BindView(R.id.tvYes)
    TextView tvYes;
    @BindView(R.id.tvNo)
    TextView tvNo;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.tvSubTitle)
    TextView tvSubTitle;
    /**
     * Selects the flow: 10 warranty, 11 claim, 12 plan. It defaults to 11 when the bundle lacks
     * it. For any other value no screen is set up and next does nothing.
     */
    private int listenerType;
    private boolean isPushed;
    private ConsumerProduct consumerProduct;
    private String serviceCategory;
    private InvoiceForClaimArguments invoiceClaimArguments;
    private ProductDetails productDetails;
    private ArrayList<String> imagePaths;
    private AttachFile attachFile;
    /**
     * Set by the first onInvoicesLoaded so later resetWarrantyUi calls do not fetch again;
     * refreshWarrantyStatus still fetches unconditionally.
     */
    private boolean isInvoiceLoaded = false;
    private ArrayList<PlanDetail> planDetails;
    private String dateOfPurchase;
    private int productPurchaseCost;
    /**
     * Copied from the first plan detail in flow 12. It decides whether next creates a sold plan or
     * opens plan activation.
     */
    private boolean allowPlanCreation = false;
    /**
     * Changes the flow-12 subtitle and is forwarded to plan activation.
     */
    private boolean hasSkippedDop = false;
    private int screenTag;


    public UploadInvoiceFragment() {
    }

    /**
     * Only position 0, the empty-path "add" tile placed first by buildImagePaths, reacts. It asks
     * for storage permission, which then leads to the image picker.
     */
    private PageSelectListener createImageActionListener() {
        return new PageSelectListener() {
            @Override
            public void onPageSelected(int position) {
                Logger.d("Clicked");
                if (position == 0) {
                    requestStoragePermission();
                }
            }
        };
    }

    /**
     * Passes the plan arguments read in flow 12 to the activation screen. The slide-in transition
     * is applied only while a host activity is attached.
     */
    private void openPlanActivation() {
        Intent intent = PlanActivationActivity.createIntentWithCost(baseContext, consumerProduct, planDetails, dateOfPurchase, productPurchaseCost, hasSkippedDop, screenTag);
        startActivity(intent);

        if (getActivity() != null) {
            getActivity().overridePendingTransition(R.anim.serv_enter_from_right, R.anim.serv_stay);
        }
    }

    private void openImagePicker() {
        Intent intent = ImageUtilityActivity.createIntent(baseContext);
        // Request code 3 is the one onActivityResult treats as a picker result.
        startActivityForResult(intent, 3);
    }

    /**
     * Bundle defaults are listener 11, isPushed false, screenTag 0 and ServiceCategory "". Flow 11
     * needs InvoiceClaimArguments; without it the user sees an error toast and no screen setup or
     * fetch happens. Flow 12 calls get(0) on PlanDetails, so it needs a non-empty list in the
     * bundle.
     */
    private void readArguments() {
        Bundle bundle = getArguments();

        if (null != bundle) {
            listenerType = bundle.getInt("listener", 11);
            isPushed = bundle.getBoolean("isPushed", false);
            screenTag = bundle.getInt("screenTag", 0);
            consumerProduct = bundle.getParcelable("ConsumerProduct");
            serviceCategory = bundle.getString("ServiceCategory", "");
            hasSkippedDop = bundle.getBoolean("HasSkippedDOP", false);

            switch (listenerType) {
                case 10:
                    setupWarrantyScreen();
                    break;

                case 11:
                    productDetails = bundle.getParcelable("SelectedProductDetails");
                    invoiceClaimArguments = bundle.getParcelable("InvoiceClaimArguments");

                    if (invoiceClaimArguments != null) {
                        setupInvoiceScreen();
                    } else {
                        setStatus(getString(R.string.serv_something_went_wrong), true);
                    }
                    break;

                case 12:
                    planDetails = bundle.getParcelableArrayList("PlanDetails");
                    dateOfPurchase = bundle.getString("DateOfPurchase");
                    // An absent key yields 0.
                    productPurchaseCost = bundle.getInt("ProductPurchaseCost");
                    allowPlanCreation = planDetails.get(0).isAllowPlanCreation();
                    setupPlanScreen();
                    break;
            }
        }
    }

    /**
     * Maps the clicked path string back to its attachment to get the document ID. Paths with no
     * match, including the empty add-tile path, open nothing.
     */
    private void findAttachFileAndOpenViewer(View view, Object item) {
        AttachFile attachFile = findAttachFile(item.toString());
        if (attachFile != null) {
            openImageViewer(item.toString(), attachFile.getConsumerProductDocumentID(), view);
        }
    }

    /**
     * sets up the warranty screen
     */
    private void setupWarrantyScreen() {
        // The localized strings are only fallbacks; non-empty values from AppConfigHelper replace
        // them below.
        String warrantyDisclaimerHeader = getString(R.string.serv_why_warranty_status);
        String warrantyDisclaimerDescription = getString(R.string.serv_why_warranty_stauts_answer);
        int backDrawableIdRes = R.drawable.serv_ic_back_cross;

        // Shows a back arrow when the screen was pushed and a close cross otherwise.
        setupToolbar(getString(R.string.serv_warranty_status),
                R.color.serv_toolbar_text,
                R.color.serv_toolbar,
                isPushed ? R.drawable.serv_ic_back : backDrawableIdRes);

        if (!TextUtils.isEmpty(AppConfigHelper.getWarrantyDisclaimerHeader())) {
            warrantyDisclaimerHeader = AppConfigHelper.getWarrantyDisclaimerHeader();
        }

        if (!TextUtils.isEmpty(AppConfigHelper.getWarrantyDisclaimerDescription())) {
            warrantyDisclaimerDescription = AppConfigHelper.getWarrantyDisclaimerDescription();
        }

        tvInvoiceHelpTitle.setVisibility(View.VISIBLE);
        tvInvoiceHelp.setVisibility(View.VISIBLE);
        tvInvoiceHelpTitle.setText(warrantyDisclaimerHeader);
        tvInvoiceHelp.setText(warrantyDisclaimerDescription);

        // Unlike flows 11 and 12, this flow fetches no bill documents here. refreshInvoices only
        // renders the current attachFiles, which is initially just the add tile. The Yes/No
        // selection is preset from the product's stored warranty flag.
        if (consumerProduct != null) {
            rlWarrantyStatus.setVisibility(View.VISIBLE);

            refreshInvoices();

            if (consumerProduct.IsUnderWarranty()) {
                setWarrantyStatusYes();
            } else {
                setWarrantyStatusNo();
            }
        }
    }

    /**
     * Asks the presenter for the product's bill documents and does nothing without a product.
     * onInvoicesLoaded is the view callback that receives such a list.
     */
    private void loadWarrantyStatus() {
        if (consumerProduct != null) {
            presenter.fetchBillDocuments(consumerProduct.getConsumerProductID());
        }
    }

    /**
     * sets up the invoice screen
     */
    private void setupInvoiceScreen() {
        // Casts the host to BaseActivity to reach its toolbar title, so the host must be a
        // BaseActivity.
        if (getActivity() != null) {
            BaseActivity activity = (BaseActivity) getActivity();
            activity.tvToolbarTitle.setText(R.string.serv_device_purchase_bills);
        }

        if (productDetails != null && !TextUtils.isEmpty(productDetails.getInvoiceInstructions())) {
            tvInvoiceHelpTitle.setVisibility(View.VISIBLE);
            tvInvoiceHelp.setVisibility(View.VISIBLE);
            tvInvoiceHelp.setText(productDetails.getInvoiceInstructions());
        } else {
            tvInvoiceHelpTitle.setVisibility(View.GONE);
            tvInvoiceHelp.setVisibility(View.GONE);
        }

        resetWarrantyUi();
    }

    public static UploadInvoiceFragment newInstance(final Bundle data) {
        UploadInvoiceFragment fragment = new UploadInvoiceFragment();
        fragment.setArguments(data);
        return fragment;
    }

    /**
     * Acts only in flow 12, where planDetails is set. If the first plan allows creation, the
     * subtitle is the plain title when DOP was skipped and the "step 2/2" text otherwise. If
     * creation is not allowed and DOP was skipped, it is "step 1/2". If neither holds, the
     * subtitle is left unchanged.
     */
    private void updateSubTitle() {
        if (planDetails != null) {
            if (planDetails.get(0) != null && planDetails.get(0).isAllowPlanCreation()) {
                tvSubTitle.setText(getString(hasSkippedDop ? R.string.serv_device_purchase_bills : R.string.serv_step_2_2_device_purchase_bills));
            } else if (hasSkippedDop) {
                tvSubTitle.setText(getString(R.string.serv_step_1_2_device_purchase_bills));
            }
        }
    }

    private void buildImagePaths() {
        imagePaths = new ArrayList<>();
        // the first item is the "add invoice" tile
        imagePaths.add(0, "");

        //add all attached files
        for (AttachFile attachFile : attachFiles) {
            if (attachFile.getFilePath().contains("https://")) {
                imagePaths.add(attachFile.getFilePath());
            } else {
                imagePaths.add(attachFile.getLocalFilePath());
            }
        }

        setupRecyclerView();
    }

    /**
     * Next appears only when there is at least one attachment; setWarrantyStatusNo bypasses this
     * and always shows it.
     */
    private void updateNextButton() {
        if (attachFiles != null && attachFiles.size() > 0) {
            btnNext.setVisibility(View.VISIBLE);
        } else {
            btnNext.setVisibility(View.GONE);
        }
    }

    /**
     * Passes openImagePicker as the callback, so the picker is reached only through
     * PermissionUtils.
     */
    private void requestStoragePermission() {
        PermissionUtils.requestPermissions(getActivity(), AppConstants.permissions, () ->
                openImagePicker());
    }

    /**
     * passes the raised claim details to the presenter
     */
    private void submitClaim() {
        // Called from onClaimRaised after the service request ID has been stored on the product,
        // so the logged events can see it.
        presenter.logClaimEvents(getActivity(), consumerProduct, invoiceClaimArguments);
    }

    /**
     * sets up the plan creation screen
     */
    private void setupPlanScreen() {
        // Hides the host activity's toolbar and shows this fragment's own toolbar, whose back icon
        // is wired to clickedBack.
        if (getActivity() != null) {
            BaseActivity activity = (BaseActivity) getActivity();
            activity.baseToolbar.setVisibility(View.GONE);
        }

        toolbar.setVisibility(View.VISIBLE);

        // Serializes the plan list with Gson purely for the debug log.
        Logger.d("Plan Details : " + new com.google.gson.Gson().toJson(planDetails));

        if (consumerProduct != null && planDetails != null && !planDetails.isEmpty()) {
            if (planDetails.get(0).getPlanConfig() != null && !TextUtils.isEmpty(planDetails.get(0).getPlanConfig().getInvoiceInstructions())) {
                tvInvoiceHelpTitle.setVisibility(View.VISIBLE);
                tvInvoiceHelp.setVisibility(View.VISIBLE);
                tvInvoiceHelp.setText(planDetails.get(0).getPlanConfig().getInvoiceInstructions());
            } else {
                tvInvoiceHelpTitle.setVisibility(View.GONE);
                tvInvoiceHelp.setVisibility(View.GONE);
            }
        }

        resetWarrantyUi();
    }

    /**
     * Shared tail of the claim and plan setups: it hides the warranty row and fetches documents
     * only once. It then renders the current list right away, which is just the add tile until the
     * fetch returns.
     */
    private void resetWarrantyUi() {
        rlWarrantyStatus.setVisibility(View.GONE);

        if (!isInvoiceLoaded) {
            loadWarrantyStatus();
        }

        refreshInvoices();
    }

    private void setupRecyclerView() {
        // Creates a new adapter on every rebuild instead of updating the old one.
        LinearLayoutManager layoutManager = new LinearLayoutManager(baseContext, LinearLayoutManager.HORIZONTAL, false);
        UploadInvoiceAdapter uploadInvoiceAdapter = new UploadInvoiceAdapter(imageLoader, imagePaths, createImageActionListener(), createAdapterCallback());

        rvProductInvoice.setLayoutManager(layoutManager);
        rvProductInvoice.setAdapter(uploadInvoiceAdapter);
        // The count guard adds the 6-pixel right spacing only once. Without it, spacing would pile
        // up with each rebuild because the decorations stack.
        if (rvProductInvoice.getItemDecorationCount() == 0) rvProductInvoice.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.right = 6;
            }
        });

        updateNextButton();
    }

    private OnItemClickListener createAdapterCallback() {
        // The clicked item is the tile's path string, which findAttachFileAndOpenViewer resolves.
        return (view, type) -> findAttachFileAndOpenViewer(view, type);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the screen view on every resume, not only the first.
        tracker.pushScreenView("Upload Invoice", "");
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.serv_fragment_upload_invoice, container, false);
    }

    @OnClick(R.id.ivBack)
    public void clickedBack() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    public void refreshInvoices() {
        buildImagePaths();
    }

    /**
     * Flow 10 does not require attachments. If the user's choice differs from the stored flag, for
     * example stored true and No tapped, updateUnderWarranty(id, false) runs and onProductUpdated
     * later opens the search area; otherwise the search area opens directly. Flows 11 and 12 need
     * at least one attachment. Flow 11 skips raising a claim when product details allow skipping
     * approval and goes straight to the repair search. Flow 12 creates a sold plan or opens
     * activation.
     */
    @OnClick(R.id.btnNext)
    public void next() {
        switch (listenerType) {
            case 10:
                final boolean isYesClicked = tvYes.isSelected();
                if (consumerProduct.IsUnderWarranty() != isYesClicked) {
                    presenter.updateUnderWarranty(consumerProduct.getConsumerProductID(), isYesClicked);
                } else {
                    openSearchArea();
                }
                break;

            case 11:
                if (attachFiles.size() > 0) {
                    if (productDetails != null && productDetails.isSkipClaimApproval()) {
                        Intent intent = SearchAreaActivity.createIntent(baseContext, consumerProduct, "repair",
                                4, false, false, invoiceClaimArguments, false);

                        startActivity(intent);
                        overrideTransition(R.anim.serv_slide_up_bottom, R.anim.serv_stay);
                    } else {
                        presenter.raiseClaim(invoiceClaimArguments);
                    }
                }
                break;

            case 12:
                if (attachFiles.size() > 0) {
                    if (allowPlanCreation) {
                        presenter.createSoldPlan(consumerProduct, planDetails.get(0), dateOfPurchase);
                    } else {
                        openPlanActivation();
                    }
                }
                break;
        }
    }

    /**
     * Choosing No always shows Next, while Yes shows it only when attachments exist.
     */
    @OnClick(R.id.tvNo)
    public void setWarrantyStatusNo() {
        tvYes.setSelected(false);
        tvNo.setSelected(true);
        btnNext.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tvYes)
    public void setWarrantyStatusYes() {
        tvYes.setSelected(true);
        tvNo.setSelected(false);
        updateNextButton();
    }

    /**
     * Packs only what flow 10 needs. With listener 11 the missing InvoiceClaimArguments leads
     * readArguments to the error toast.
     */
    public static UploadInvoiceFragment newInstanceWithListener(int listener, final ConsumerProduct consumerProduct,
                                                                String serviceCategory, boolean isPushed) {
        UploadInvoiceFragment fragment = new UploadInvoiceFragment();
        Bundle data = new Bundle();
        data.putInt("listener", listener);
        data.putParcelable("ConsumerProduct", consumerProduct);
        data.putString("ServiceCategory", serviceCategory);
        data.putBoolean("isPushed", isPushed);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public void refresh() {
        showError(getString(R.string.serv_processing));
    }

    /**
     * Matches the path case-insensitively against either the remote or the local path. The loop
     * never breaks, so the last match wins. A null or empty path returns null.
     */
    private AttachFile findAttachFile(final String filePath) {
        AttachFile file = null;
        if (!TextUtils.isEmpty(filePath)) {
            for (AttachFile attachFiles : attachFiles) {
                if ((!TextUtils.isEmpty(attachFiles.getFilePath())
                        && attachFiles.getFilePath().equalsIgnoreCase(filePath))
                        || (!TextUtils.isEmpty(attachFiles.getLocalFilePath())
                        && attachFiles.getLocalFilePath().equalsIgnoreCase(filePath))) {
                    file = attachFiles;
                }
            }
        }
        return file;
    }

    /**
     * start the search area screen
     */
    private void openSearchArea() {
        // Tags the launch with "uploadInvoice" and forwards serviceCategory and
        // invoiceClaimArguments. Flow 10 reaches here either directly or after onProductUpdated.
        Intent intent = SearchAreaActivity.createIntentWithTag(baseContext, consumerProduct, serviceCategory,
                4, false, true, invoiceClaimArguments, true, "uploadInvoice");

        startActivity(intent);
        overrideTransition(R.anim.serv_enter_from_right, R.anim.serv_stay);
    }

    @Override
    public void reset() {
        hideLoading();
        rlLoader.setVisibility(View.GONE);
        rlUploadInvoice.setVisibility(View.VISIBLE);
    }

    /**
     * Packs the flow-11 arguments. ServiceCategory is not included, so readArguments leaves
     * serviceCategory as "".
     */
    public static UploadInvoiceFragment newInstanceForClaim(final int listener, final ConsumerProduct consumerProduct,
                                                            final InvoiceForClaimArguments invoiceClaimArguments,
                                                            ProductDetails selectedProductDetails, boolean isPushed) {
        UploadInvoiceFragment fragment = new UploadInvoiceFragment();
        Bundle data = new Bundle();
        data.putInt("listener", listener);
        data.putParcelable("ConsumerProduct", consumerProduct);
        data.putParcelable("InvoiceClaimArguments", invoiceClaimArguments);
        data.putParcelable("SelectedProductDetails", selectedProductDetails);
        data.putBoolean("isPushed", isPushed);
        fragment.setArguments(data);
        return fragment;
    }

    /**
     * starts the raise request response screen
     *
     * @param claimRequest : request to start the activity
     */
    private void openRaiseRequestResponse(ConsumerClaimRequest claimRequest) {
        Intent intent = RaiseRequestResponseActivity.createClaimIntent(baseContext, consumerProduct,
                claimRequest, serviceCategory, productDetails, 6);

        startActivity(intent);
        overrideTransition(R.anim.serv_slide_up_bottom, R.anim.serv_stay);

        // The host activity is finished after the response screen starts.
        finishActivity();
    }

    @Override
    protected void bindComponent(ActivityInjector component) {
        component.inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // readArguments must come first, because updateSubTitle depends on the planDetails and
        // hasSkippedDop it sets.
        readArguments();
        updateSubTitle();
    }

    @Override
    public void onInvoicesLoaded(ArrayList<AttachFile> attachFiles) {
        // Marks documents as loaded so resetWarrantyUi will not fetch again, then renders the new
        // list.
        isInvoiceLoaded = true;
        this.attachFiles = attachFiles;
        buildImagePaths();
    }

    @Override
    public void showError(String error) {
        // Errors go through showLoading with the flag false, not through a toast.
        showLoading(error, false);
    }

    @Override
    public void setStatus(String statusMessage, boolean error) {
        // Short toast; the boolean is forwarded to showToast as the error flag.
        showToast(statusMessage, Toast.LENGTH_SHORT, error);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results are handled. Code 62 comes from the image viewer; code 3 comes
        // from the picker.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 62) {
                if (data != null) {
                    handleImageAction(data.getStringExtra("action"), data.getStringExtra("image"));
                } else {
                    Logger.d("Data not found from showImageActivity");
                }
            } else if (requestCode == 3) {
                // The picked bitmap is read from a static field on ImageUtilityActivity, not from
                // the result intent.
                Bitmap pendingBitmap = ImageUtilityActivity.pendingBitmap;
                if (pendingBitmap != null) {
                    uploadBitmap(pendingBitmap);
                } else {
                    setStatus(getString(R.string.serv_unable_to_get_image), true);
                }
            }
        }
    }

    /**
     * Acts only on a case-insensitive "delete" with a non-empty path. The attachment is removed
     * only from the local list, with no presenter call. The tiles are rebuilt even when nothing
     * matched.
     */
    private void handleImageAction(String action, String imagePath) {
        if (!TextUtils.isEmpty(action) && action.equalsIgnoreCase("delete")) {
            if (!TextUtils.isEmpty(imagePath)) {
                AttachFile attachFile = findAttachFile(imagePath);

                if (attachFile != null && attachFiles != null) {
                    attachFiles.remove(attachFile);
                }

                buildImagePaths();
            } else {
                Logger.d("Image path not found from showImageActivity");
            }
        } else {
            Logger.d("Action not found from showImageActivity");
        }
    }

    private void uploadBitmap(Bitmap bitmap) {
        Logger.d("uploadFile called : " + bitmap);
        // The attachFile field is forwarded together with the bitmap, product and context.
        presenter.uploadFile(bitmap, attachFile, consumerProduct, baseContext);
    }

    @Override
    public void onProductUpdated(ConsumerProduct consumerProduct) {
        // Copies device state, config, brand, subcategory, product and details from the current
        // product onto the incoming one before replacing it, so those fields survive. It then
        // posts the product on RxEventBus under "deviceUpdatedWithConsumerProductID" and opens the
        // search area. If either product is null, nothing happens.
        if (consumerProduct != null && this.consumerProduct != null) {
            consumerProduct.setDeviceState(this.consumerProduct.getDeviceState());
            consumerProduct.setProductConfig(this.consumerProduct.getProductConfig());
            consumerProduct.setBrand(this.consumerProduct.getBrand());
            consumerProduct.setProductSubCategory(this.consumerProduct.getProductSubCategory());
            consumerProduct.setProduct(this.consumerProduct.getProduct());
            consumerProduct.setProductDetails(this.consumerProduct.getProductDetails());
            this.consumerProduct = consumerProduct;
            RxEventBus.post("deviceUpdatedWithConsumerProductID", this.consumerProduct);
            openSearchArea();
        }
    }

    @Override
    public void onPlanCreated(SoldPlan soldPlan) {
        // Stores the purchase date and sets the "createdPlanActivation" preference before showing
        // the success screen for the first plan and its country ID.
        PlanPurchaseHelper.setPurchaseDate(dateOfPurchase);
        session.putBoolean("createdPlanActivation", true);
        startActivity(PurchaseSuccessfulActivity.newIntent(baseContext, null, planDetails.get(0),
                null, null, planDetails.get(0).getCountryID()));
        overrideTransition(R.anim.serv_enter_from_right, R.anim.serv_stay);
    }

    @Override
    public void refreshWarrantyStatus() {
        loadWarrantyStatus();
    }

    @Override
    public void onClaimRaised(ConsumerClaimRequest claimRequest) {
        // A request ID of 0 counts as failure. On success the ID is stored on the product before
        // logging and navigation, so both see it.
        if (claimRequest != null && claimRequest.getConsumerServiceRequestID() != 0) {
            consumerProduct.setConsumerServiceRequestID(claimRequest.getConsumerServiceRequestID());
            submitClaim();
            openRaiseRequestResponse(claimRequest);
        } else {
            setStatus(getString(R.string.serv_could_not_raise_request), true);
        }
    }

    /**
     * The int argument is put under "docID", and callers pass the attachment's document ID. The
     * shared-element name "sharedImage" links the tapped tile to the viewer, and request code 62
     * routes the result back here.
     */
    private void openImageViewer(final String filePath, int consumerProductID, View view) {
        if (getActivity() != null) {
            Intent intent = new Intent(baseContext, ShowImageActivity.class);
            intent.putExtra("image", filePath);
            intent.putExtra("docID", consumerProductID);
            intent.putExtra("type", 1);
            androidx.core.app.ActivityOptionsCompat activityOptions = androidx.core.app.ActivityOptionsCompat
                    .makeSceneTransitionAnimation(getActivity(), view, "sharedImage");
            startActivityForResult(intent, 62, activityOptions.toBundle());
        }
    }

    @Override
    protected SessionCallback getCallbacks() {
        return this;
    }

}
