/*
 * Fills the about page. loadContent reads a description, info items and a version flag from the
 * arguments, falling back to AppConfigHelper values. It sets the texts, then splits the items by
 * group type into connect, follow and other lists. Each list is shown in its own section, which is
 * made visible only when the list is non-empty. onItemClick sends a click to the phone, email or
 * link handler according to the item type, and every handler pushes an "About Acme" analytics
 * event. Content loads when the view is created, and again on each appOnline event received
 * between onResume and onPause.
 */
package alrelio.android.consumer.user.profile.about;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.injection.ActivityInjector;
import alrelio.android.consumer.R;
import app.injection.LayoutIds;
import app.state.ConnectionState;
import app.ui.base.BaseFragment;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.adapter.OnItemClickListener;
import alrelio.android.consumer.common.webView.WebViewActivity;
import alrelio.android.consumer.data.models.AboutUsInfoItem;
import alrelio.android.consumer.user.profile.about.adapter.AboutAlrelioIconsAdapter;
import alrelio.android.consumer.user.profile.about.adapter.AboutAlrelioItemAdapter;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.RxEventBus;

public class ProfileFragmentAbout extends BaseFragment implements OnItemClickListener {


    TextView tvAboutAlrelio;

    LinearLayout llConnect;

    RecyclerView rvConnect;

    LinearLayout llFollow;

    RecyclerView rvFollow;

    LinearLayout llOther;

    RecyclerView rvAboutUsList;

    Picasso imageLoader;

    TextView tvAppVersion;

    LinearLayout llVersion;

    /**
     * The keys written here are the ones loadContent reads. A null list stored under infoItems
     * makes loadContent use the config items instead.
     */
    public static ProfileFragmentAbout newInstance(String aboutDescription, ArrayList<AboutUsInfoItem> aboutUsInfo, boolean isShowVersionInfo){
        ProfileFragmentAbout fragment = new ProfileFragmentAbout();
        Bundle args = new Bundle();
        args.putString("aboutDescription",aboutDescription);
        args.putParcelableArrayList("infoItems",aboutUsInfo);
        args.putBoolean("showVersion",isShowVersionInfo);
        fragment.setArguments(args);
        return fragment;
    }

    private void setupConnectItems(ArrayList<AboutUsInfoItem> connectItems){
        // A section is made visible only here. With an empty list its visibility is left as the
        // layout set it.
        if (connectItems.size()>0){
            llConnect.setVisibility(View.VISIBLE);
            Logger.d("connectItems size : "+connectItems.size());
            // Overriding canScrollHorizontally stops the connect row from scrolling sideways,
            // while the follow row below keeps normal scrolling.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(baseContext,LinearLayoutManager.HORIZONTAL,false){
                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            };
            AboutAlrelioIconsAdapter connectIconsAdapter = new AboutAlrelioIconsAdapter(connectItems, this,imageLoader,baseContext);
            rvConnect.setLayoutManager(linearLayoutManager);
            rvConnect.setAdapter(connectIconsAdapter);
            rvConnect.setHasFixedSize(true);
            rvConnect.setItemAnimator(new DefaultItemAnimator());
        }else {
            Logger.d("No connectItems");
        }
    }

    private void setupFollowItems(ArrayList<AboutUsInfoItem> followItems){
        if (followItems.size()>0){
            llFollow.setVisibility(View.VISIBLE);
            Logger.d("followItems size : "+followItems.size());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(baseContext, LinearLayoutManager.HORIZONTAL,false);
            AboutAlrelioIconsAdapter followIconsAdapter = new AboutAlrelioIconsAdapter(followItems, this,imageLoader,baseContext);
            rvFollow.setLayoutManager(linearLayoutManager);
            rvFollow.setAdapter(followIconsAdapter);
            rvFollow.setHasFixedSize(true);
            rvFollow.setItemAnimator(new DefaultItemAnimator());
        }else {
            Logger.d("No connectItems");
        }
    }

    private void setupOtherItems(ArrayList<AboutUsInfoItem> otherItems){
        if (otherItems.size()>0){
            llOther.setVisibility(View.VISIBLE);
            Logger.d("otherItems size : "+otherItems.size());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(baseContext,LinearLayoutManager.VERTICAL,false);
            // Unlike the two icon rows, the other items use a vertical list with a different
            // adapter, which takes no image loader.
            AboutAlrelioItemAdapter aboutItemAdapter = new AboutAlrelioItemAdapter(baseContext,otherItems,this);
            rvAboutUsList.setLayoutManager(linearLayoutManager);
            rvAboutUsList.setAdapter(aboutItemAdapter);
            rvAboutUsList.setHasFixedSize(true);
            rvAboutUsList.setItemAnimator(new DefaultItemAnimator());
        }else {
            Logger.d("No otherItems");
        }
    }

    @Override
    public void onPause(){
        // Pairs with the appOnline subscription made in onResume, which is keyed to this fragment as
        // owner.
        super.onPause();
        RxEventBus.disposeOwner(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        //Online state change
        RxEventBus.subscribeKeyed("appOnline", this, this::onAppOnline);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.serv_fragment_profile_about, container, false);
    }

    @Override
    protected void bindComponent(ActivityInjector injector) {
        injector.inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // loadContent runs each time a view is created, for example after returning from the back
        // stack, as well as on later online events.
        connected = true;
        loadContent();

    }

    private void onAppOnline(Object event) throws Exception{
        // A refresh happens only when ConnectionState's check passes for this fragment's current
        // resumed state.
        if (ConnectionState.isOnlineAndFeatureEnabled(isResumed())) {
            Logger.i("App online. Refreshing about");
            loadContent();
        }
    }

    @Override
    protected SessionCallback getCallbacks() {
        return null;
    }

    private void handleEmailClick(AboutUsInfoItem item){
        trackAboutEvent("Email","","");
        // The Email event is pushed before this check, so it is recorded even when the item has no
        // addresses.
        if (item.getEmail()!=null && !item.getEmail().isEmpty()){
            // With several emails but getActivity() null, this falls back to mailing the first address.
            if (item.getEmail().size()>1 && getActivity()!=null)
                AppUtils.showListBottomSheet((BaseActivity) getActivity(),getString(R.string.serv_email_to),item.getEmail(),item.getType());
            else
                AppUtils.sendEmail(baseContext,item.getEmail().get(0));
        }
    }

    private void onLinkClick(AboutUsInfoItem item){
        openWebLink(item);
    }

    private void openWebLink(AboutUsInfoItem item) {
        // Only the group "follow", in any letter case, fills the Follow parameter. Example: an
        // item with group "connect" and title "Site" calls trackAboutEvent("","",""), so an event
        // with no parameters is still pushed. An item with an empty group logs its title as
        // WebPageViewed.
        if (!TextUtils.isEmpty(item.getGroupType())) {
            if (item.getGroupType().equalsIgnoreCase("follow"))
                trackAboutEvent("", item.getTitle(), "");
        } else
            trackAboutEvent("", "", item.getTitle());

        String url = item.getLink();
        String title = item.getTitle();
        baseContext.startActivity(WebViewActivity.newIntent(baseContext, url, "", title + "", true,true,false,false,false));
        // The web view opens sliding up from the bottom while this screen stays in place.
        overrideTransition(R.anim.serv_slide_up_bottom, R.anim.serv_stay);

    }

    private void handlePhoneClick(AboutUsInfoItem item){
        // Pushed whether or not the item has any numbers.
        trackAboutEvent("Call","","");
        if (item.getPhone()!=null && !item.getPhone().isEmpty()){
            // With two or more numbers the user picks one; with exactly one it is dialled
            // directly, as its decimal string, so 5551234 becomes "5551234".
            if (item.getPhone().size()>1) {
                showPhoneChooser(getString(R.string.serv_call), item.getPhone(),item.getType());
            }else {
                AppUtils.callNumber(getActivity(),Long.toString(item.getPhone().get(0)));
            }
        }
    }

    private void loadContent() {
        // Defaults: an empty description, null items, and the version row shown. Fragments created
        // with the plain constructor have no arguments, so they use these defaults.
        Bundle args = getArguments();
        String description = "";
        ArrayList<AboutUsInfoItem> aboutUsInfoItems = null;
        boolean isShowVersionInfo = true;
        if (args != null) {
            aboutUsInfoItems = args.getParcelableArrayList("infoItems");
            description = args.getString("aboutDescription");
            // When the showVersion key is absent, this default makes the row visible.
            isShowVersionInfo = args.getBoolean("showVersion",true);
        }

        // Only a null list falls back to the config. An empty list passed in the arguments stays
        // empty, so all three sections stay as the layout set them.
        if (aboutUsInfoItems == null)
            aboutUsInfoItems = AppConfigHelper.getAboutUsInfo();
        // Both a null description and an empty one fall back to the configured about text.
        String aboutText = TextUtils.isEmpty(description) ? AppConfigHelper.getAboutText() : description;

        Logger.d("Show Version Info : "+isShowVersionInfo);
        llVersion.setVisibility(isShowVersionInfo ? View.VISIBLE : View.GONE);
        tvAppVersion.setText(AppUtils.getAppVersionName(getActivity()));
        tvAboutAlrelio.setText(aboutText);
        groupItems(aboutUsInfoItems);

    }

    private void groupItems(ArrayList<AboutUsInfoItem> aboutUsInfoItems){
        ArrayList<AboutUsInfoItem> connectItems = new ArrayList<>(),followItems = new ArrayList<>(),otherItems = new ArrayList<>();
        for(AboutUsInfoItem item: aboutUsInfoItems){
            // The matching is exact and case-sensitive. Example: a group of "Connect" or null
            // lands in the other list, not in the connect row.
            if (item.getGroupType()!=null && item.getGroupType().equals("connect"))
                connectItems.add(item);
            else if (item.getGroupType()!=null && item.getGroupType().equals("follow"))
                followItems.add(item);
            else
                otherItems.add(item);
        }
        setupConnectItems(connectItems);
        setupFollowItems(followItems);
        setupOtherItems(otherItems);
    }

    @Override
    public void onItemClick(View v, Object item) {
        AboutUsInfoItem infoItem = (AboutUsInfoItem) item;
        // Items of any type other than these three do nothing when clicked.
        switch (infoItem.getType()){
            case "phone":
                handlePhoneClick(infoItem);
                break;
            case "email":
                handleEmailClick(infoItem);
                break;
            case "link":
                // Only links go through runIfOnline; phone and email actions run whether or not
                // the app is online.
                runIfOnline(()->onLinkClick(infoItem), null);
                break;
        }
    }

    private void showPhoneChooser(String title, List<Long> phoneItems,String type) {
        // Numbers are turned into decimal strings for the chooser; a null list gives an empty
        // list, which shows nothing.
        List<String> items = new ArrayList<>();
        if (phoneItems != null) {
            for (Long phoneNumber : phoneItems) {
                items.add(Long.toString(phoneNumber));
            }
        }
        // With fewer than two numbers or no getActivity(), nothing is shown. handlePhoneClick calls this
        // only for two or more.
        if (items.size() > 1) {
            if (getActivity() != null)
                AppUtils.showListBottomSheet((BaseActivity) getActivity(), title, items, type);

        }
    }

    /**
     * Each parameter is added only when its value is non-empty. The event is pushed in every case,
     * even with an empty map.
     */
    private void trackAboutEvent(String connect, String follow, String webPage) {
        HashMap<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(connect))
            params.put("Connect", connect);

        if (!TextUtils.isEmpty(follow))
            params.put("Follow", follow);

        if (!TextUtils.isEmpty(webPage))
            params.put("WebPageViewed", webPage);

        tracker.pushEvent("About Acme", params, false);

    }

}
