/*
 * Presents product subcategories for one screen. It narrows the configured product list either by
 * a supported mode or by a name query, hands the result to its view, and records a subcategory
 * choice as an analytics event. The view passed in goes to the base class and is also kept here,
 * cast to the subcategory view type, so the filter methods can call its list methods.
 */
package alrelio.android.consumer.addDevice.selectSubcategory;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import app.session.presenter.SessionCallback;
import app.base.presenter.DocsBasePresenter;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.models.ProductSubCategory;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class SelectSubcategoryPresenter extends BaseSelectSubCategoryPresenter {


    private final SelectSubCategoryView view;

    public SelectSubcategoryPresenter(ConsumerDataSource dataSource, DocsBasePresenter navigator, SessionCallback view, Context context, CleverTapTracker common) {
        super(dataSource, navigator, view, context, common);
        // The cast throws ClassCastException unless the supplied session callback also implements
        // the subcategory view.
        this.view = (SelectSubCategoryView) view;
    }

    /*..................................................... Track event .......................................................................*/

    public void trackSubcategorySelected(Activity activity, ProductSubCategory item, int position) {

        // The list position is sent unchanged as the rank, so whether it counts from zero depends
        // on the caller.
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("Rank", position);
        properties.put("Subcategory", item.getProductSubCategory());
        appInfo.pushEvent("Select Subcategory", properties, false);

    }

    /**
     * Filter list by mode.
     *
     * @param mode mode
     */
    public void filterByMode(String mode) {
        ArrayList<ProductSubCategory> list = AppConfigHelper.getProducts();
        ArrayList<ProductSubCategory> dummyList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ArrayList<String> supportedModes = list.get(i).getSupportedModes();
            // An empty or null mode keeps every product. Otherwise a product needs a non-null mode
            // list that contains the mode exactly: mode "X" keeps a product listing ["X","Y"] and
            // drops one whose list is null.
            if (TextUtils.isEmpty(mode) || (supportedModes != null && supportedModes.contains(mode))) {
                dummyList.add(list.get(i));
            }
        }
        view.setSubCategories(dummyList);
        view.showSubCategories(dummyList);
    }


    /**
     * Matches a case-insensitive substring, so "tel" keeps "Television". An empty query keeps
     * every item that has a non-null name, and a null list leaves the view untouched.
     */
    public void filterByName(String queryString, ArrayList<ProductSubCategory> list) {

        if (list != null) {

            ArrayList<ProductSubCategory> dummyList = new ArrayList<>();
            for (ProductSubCategory subCategory : list) {
                if (subCategory.getProductSubCategory() != null && subCategory.getProductSubCategory().toLowerCase().contains(queryString.toLowerCase())) {
                    dummyList.add(subCategory);
                }
            }

            if (view != null) {
                view.showSubCategories(dummyList);
            }
        }

    }

    @Override
    public void onSuccess(String requestId, AlrelioResponse response, HashMap<String, Object> params) {

    }

    @Override
    public void onFailure(String requestId, AlrelioResponse response, HashMap<String, Object> params) {

    }
}
