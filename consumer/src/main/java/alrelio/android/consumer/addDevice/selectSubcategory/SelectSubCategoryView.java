/*
 * Contract through which the subcategory presenter hands lists to the screen, on top of the shared
 * session callbacks.
 */
package alrelio.android.consumer.addDevice.selectSubcategory;

import java.util.ArrayList;

import app.session.presenter.SessionCallback;

import alrelio.android.consumer.data.models.ProductSubCategory;

public interface SelectSubCategoryView extends SessionCallback<BaseSelectSubCategoryPresenter> {
    void setSubCategories(ArrayList<ProductSubCategory> subCategoryList);

    void showSubCategories(ArrayList<ProductSubCategory> subCategoryList);
}
