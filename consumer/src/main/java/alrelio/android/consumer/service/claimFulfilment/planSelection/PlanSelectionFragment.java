/*
 * Reads a product, service category, source and list of ProductDetails from its arguments and,
 * when the list is non-empty, shows it through a PlanSelectionAdapter. A plan with a non-zero id
 * and a non-empty claim intro opens ClaimIntroductionActivity when tapped. Any other tap starts a
 * repair request through SearchAreaActivity and pushes an Initiate Request analytics event. Every
 * tap then dismisses the bottom sheet. serviceCategory is shared state: the repair route
 * overwrites it before the intent and the event read it.
 */
package alrelio.android.consumer.service.claimFulfilment.planSelection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import app.injection.ActivityInjector;
import app.injection.LayoutIds;
import app.session.presenter.SessionCallback;
import app.ui.base.BaseFragment;

import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ProductDetails;
import alrelio.android.consumer.service.claimFulfilment.claimIntroduction.ClaimIntroductionActivity;
import alrelio.android.consumer.user.profile.places.searchArea.SearchAreaActivity;

public class PlanSelectionFragment extends BaseFragment {

    RecyclerView rvPlans;
    private ArrayList<ProductDetails> selectedProductDetails;
    private ConsumerProduct consumerProduct;
    private String serviceCategory;
    private String source;

    public static PlanSelectionFragment newInstance(Bundle args) {
        PlanSelectionFragment frag = new PlanSelectionFragment();
        frag.setArguments(args);
        return frag;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.serv_fragment_plan_selection, container, false);
    }

    @Override
    protected void bindComponent(ActivityInjector activityInjector) {

    }

    @Override
    protected SessionCallback getCallbacks() {
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            consumerProduct = bundle.getParcelable("ConsumerProduct");
            // A missing ServiceCategory becomes an empty string, while a missing Source stays null
            // and is sent as null in the analytics event.
            serviceCategory = bundle.getString("ServiceCategory", "");
            selectedProductDetails = bundle.getParcelableArrayList("SelectedProductDetails");
            source = bundle.getString("Source");
            // A null or empty list leaves the RecyclerView without an adapter, so no rows are
            // shown.
            if (selectedProductDetails != null && selectedProductDetails.size() > 0) {
                setupRecyclerView();
            }
        }
    }

    private void setupRecyclerView() {
        LinearLayoutManager recyclerLayoutManager = new LinearLayoutManager(baseContext);
        PlanSelectionAdapter adapter = new PlanSelectionAdapter(selectedProductDetails, baseContext, (view, o) -> onPlanItemClicked(view, o));
        rvPlans.setLayoutManager(recyclerLayoutManager);
        rvPlans.setAdapter(adapter);
        rvPlans.setHasFixedSize(true);
    }

    private void onPlanItemClicked(View view, Object o) {
        ProductDetails details = (ProductDetails) o;
        // Example: plan id 0 always goes to repair. Plan id 5 with two claim intro entries opens
        // the claim introduction, and plan id 5 with a null or empty claim intro falls back to
        // repair.
        if (details.getPlanID() == 0) {
            onRepairSelected("repair");
        } else {
            if(details.getClaimIntro() != null && details.getClaimIntro().size() != 0) {
                startClaimIntroduction(details);
            } else {
                onRepairSelected("repair");
            }

        }
        bottomSheetLayout.dismissSheet();
    }

    private void startClaimIntroduction(ProductDetails details) {
        baseContext.startActivity(ClaimIntroductionActivity.createIntent(baseContext, consumerProduct, details, serviceCategory, false));
    }

    private void onRepairSelected(String selectedService) {
        // With no sub category, only a debug log is written: no screen opens, serviceCategory
        // keeps its old value and the caller still dismisses the sheet.
        if (consumerProduct.getProductSubCategory() != null) {
            // Overwritten with the given service, which is always "repair" from the shown callers,
            // before startRepairRequest reads it for both the intent and the event.
            serviceCategory = selectedService;
            startRepairRequest(consumerProduct);
        } else {
            com.orhanobut.logger.Logger.d((Object) "Product sub category not found in config");
        }
    }

    private void startRepairRequest(ConsumerProduct consumerProduct) {
        baseContext.startActivity(SearchAreaActivity.createIntent(baseContext, consumerProduct, serviceCategory, 4,
                false, true, null, true));

        if (consumerProduct != null) {
            HashMap<String, Object> eventProps = new HashMap<>();
            // DeviceName is added only when the product is present; ServiceName and Source are
            // always put, even when null.
            if (consumerProduct.getProduct() != null) {
                eventProps.put("DeviceName", consumerProduct.getProduct().getProductName());
            }
            eventProps.put("ServiceName", serviceCategory);
            eventProps.put("Source", source);
            tracker.pushEvent("Initiate Request", eventProps, false);
        }
    }
}
