/*
 * Screen that lists product subcategories and opens model selection for the one tapped. newIntent
 * packs the caller's options as extras. onCreate sets the layout, then initScreen reads the extras
 * back, wires the search box, picks the back icon and asks the presenter to filter by the service
 * category. The presenter answers through setSubCategories, which keeps the full list for
 * searching, and showSubCategories, which renders a list. Each search keystroke filters that full
 * list again, and a tap hands the tapped item, with the stored listener and source, to the model
 * screen.
 */
package alrelio.android.consumer.addDevice.selectSubcategory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.injection.ActivityInjector;
import alrelio.android.consumer.R;
import app.injection.DrawableIds;
import app.injection.LayoutIds;
import app.session.presenter.SessionCallback;

import com.squareup.picasso.Picasso;

import com.google.gson.Gson;

import java.util.ArrayList;

import alrelio.android.consumer.addDevice.selectModel.SelectModelActivity;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.data.models.ProductSubCategory;

public class SelectSubCategoryActivity extends BaseActivity implements SelectSubCategoryView {
    SelectSubcategoryPresenter presenter;
    Picasso picasso;

    /**
     * Bound by SelectSubCategoryActivity_ViewBinding from the layout's resource IDs.
     */
    RecyclerView rvSubCategories;
    LinearLayout llLoading;
    ImageView ivBack;
    EditText etSearchView;

    /**
     * These defaults hold only until readIntentExtras reads the intent extras during onCreate.
     */
    private boolean isPushed = false;
    private int listener = 3;
    private String serviceCategory = "";
    private String source;
    /**
     * Full, unfiltered list; search always filters this one, so deleting characters brings earlier
     * matches back.
     */
    private ArrayList<ProductSubCategory> subCategories = new ArrayList<>();

    /**
     * Extra keys must match the ones read in readIntentExtras.
     */
    public static Intent newIntent(Context context, String serviceCategory, int listener, String source, boolean isPushed) {
        Intent intent = new Intent(context, SelectSubCategoryActivity.class);
        intent.putExtra("ServiceCategory", serviceCategory);
        intent.putExtra("listener", listener);
        intent.putExtra("Source", source);
        intent.putExtra("isPushed", isPushed);
        return intent;
    }

    /**
     * Adds the two token extras on top of the five base ones.
     */
    public static Intent newIntent(Context context, String serviceCategory, int listener, String source, boolean isPushed,
                           String token, int tokenID) {
        Intent intent = newIntent(context, serviceCategory, listener, source, isPushed);
        intent.putExtra("serv_token", token);
        intent.putExtra("tokenID", tokenID);
        return intent;
    }

    @Override
    public void setSubCategories(ArrayList<ProductSubCategory> subCategoryList) {
        this.subCategories = subCategoryList;
    }

    @Override
    public void showSubCategories(ArrayList<ProductSubCategory> subCategoryList) {
        com.orhanobut.logger.Logger.d((Object) ("Subcategories : " + new Gson().toJson(subCategoryList)));
        // A new adapter is made on every call, including each search result, replacing the
        // previous adapter and its click listener.
        SubCategoryAdapter subcategoryAdapter = new SubCategoryAdapter(subCategoryList, picasso);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvSubCategories.setLayoutManager(layoutManager);
        rvSubCategories.setAdapter(subcategoryAdapter);
        rvSubCategories.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        // Positions are looked up in this adapter, so a tap on a filtered list maps to the
        // filtered item, not to the full list.
        subcategoryAdapter.setOnItemClickListener((view, position) -> onSubCategoryClicked(subcategoryAdapter, view, position));
    }

    @Override
    public void setStatus(String message, boolean isError) {
        showToast(message, Toast.LENGTH_SHORT, isError);
    }

    @Override
    public void refresh() {
        rvSubCategories.setVisibility(View.GONE);
        llLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void reset() {
        rvSubCategories.setVisibility(View.VISIBLE);
        llLoading.setVisibility(View.GONE);
    }

    private void onSubCategoryClicked(SubCategoryAdapter adapter, View view, int position) {
        // The model screen opens first, then the selection is recorded with its position in the
        // list as shown.
        ProductSubCategory subCategory = adapter.getSubCategory(position);
        if (subCategory != null) {
            openModelSelection(subCategory);
            presenter.trackSubcategorySelected(this, subCategory, position);
        }
    }

    private void openModelSelection(ProductSubCategory subCategory) {
        // The new screen slides in from the right while this one stays in place.
        startActivity(SelectModelActivity.createIntent(context, subCategory, serviceCategory, listener, source, true));
        overridePendingTransition(R.anim.serv_enter_from_right, R.anim.serv_stay);
    }

    public void initScreen() {
        // Extras must be read first: the back icon depends on isPushed and the presenter call on
        // serviceCategory.
        readIntentExtras();
        setupSearchWatcher();
        ivBack.setImageResource(isPushed ? DrawableIds.serv_ic_back : DrawableIds.serv_ic_back_cross);
        baseToolbar.setVisibility(View.GONE);
        presenter.filterByMode(serviceCategory);

    }

    private void setupSearchWatcher() {
        etSearchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // Uses the whole current text, so pasting or deleting several characters filters
                // in one step.
                presenter.filterByName(etSearchView.getText().toString(), subCategories);
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // Missing extras give false, 3 and null; a missing ServiceCategory replaces the "" default
        // with null.
        isPushed = intent.getBooleanExtra("isPushed", false);
        listener = intent.getIntExtra("listener", 3);
        source = intent.getStringExtra("Source");
        serviceCategory = intent.getStringExtra("ServiceCategory");
        intent.getStringExtra("serv_token");
        intent.getIntExtra("tokenID", 0);
    }

    @Override
    protected SessionCallback createConfig() {
        // The activity acts as its own SessionCallback.
        return this;
    }

    @Override
    protected void injectComponent(ActivityInjector activityComponent) {
        activityComponent.inject(this);
    }

    /**
     * Click target for the back icon, wired in the view binding; the keyboard is hidden before the
     * screen closes.
     */
    void onBackPress() {
        hideKeyboard();
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed so the animation applies to the closing screen: pushed
        // screens slide out to the right, others slide down.
        if (isPushed)
            overridePendingTransition(R.anim.serv_stay, R.anim.serv_exit_to_right);
        else
            overridePendingTransition(R.anim.serv_stay, R.anim.serv_slide_down_bottom);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initScreen, which uses views from it.
        setContentView(LayoutIds.serv_activity_select_sub_category);
        initScreen();
    }

    @Override
    protected void onDestroy() {
        // presenter may still be null if injection did not run; it is disposed before the base
        // class tears down.
        if (presenter != null)
            presenter.dispose();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records a screen view on every resume, including returns from the model screen.
        commonComponent.pushScreenView("Select Subcategory", "");
    }
}
