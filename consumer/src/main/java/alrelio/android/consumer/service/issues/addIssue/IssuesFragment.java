/*
 * Lets the user pick issues for a product from a grid, optionally add a written description, a
 * voice note and images, and then either carry the request forward or submit it. Arguments are
 * read in onViewCreated; the presenter delivers the issue list to showIssues and the results of
 * its calls to the show*Result and showRequestState callbacks. Child screens for text, voice and
 * images return through onActivityResult, and each update method merges its result into issueFiles
 * and toggles a tick icon. With IsSetResult true, addIssues writes the issues into the arguments
 * bundle and moves to a confirm or pickup-instructions fragment; otherwise it submits to the
 * server and opens request tracking.
 */
package alrelio.android.consumer.service.issues.addIssue;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flipboard.bottomsheet.BottomSheetLayout;

import java.util.ArrayList;

import app.injection.ActivityInjector;
import app.injection.DrawableIds;
import app.injection.LayoutIds;
import app.injection.ResourceIds;
import alrelio.android.consumer.R;
import app.session.presenter.SessionCallback;
import app.ui.base.BaseFragment;

import com.orhanobut.logger.Logger;

import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.RequestState;
import alrelio.android.consumer.data.models.simulation.RequestStateResponse;
import alrelio.android.consumer.service.issues.issueImage.IssueImagesActivity;
import alrelio.android.consumer.service.issues.speakIssue.SpeakIssueActivity;
import alrelio.android.consumer.service.issues.writeIssue.WriteIssueActivity;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.models.serviceRequests.Issue;
import alrelio.android.consumer.service.models.serviceRequests.PickupInstructions;
import alrelio.android.consumer.service.schedule.confirm.ConfirmRequestFragment;
import alrelio.android.consumer.service.schedule.instructions.PickupInstructionsFragment;
import alrelio.android.consumer.service.track.trackRequest.TrackRequestActivity;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.DefaultValue;
import alrelio.android.consumer.util.FragmentNavigator;
import alrelio.android.consumer.util.AppUtils;

public class IssuesFragment extends BaseFragment implements IssuesView {

    /**
     * None of these views or the presenter are assigned in this class; code from loadArguments
     * onward uses them without null checks, apart from onDestroy.
     */
    Button btnAddIssues;
    RelativeLayout rlLoader;
    RelativeLayout rlIssues;
    RecyclerView rvIssues;
    ImageView ivWriteIssueDone;
    ImageView ivIssueVoiceDone;
    ImageView ivIssueImageDone;
    IssuesPresenter issuesPresenter;
    TextView tvHeader;
    LinearLayout llCustomIssues;

    private IssuesAdapter issuesAdapter;
    private Bundle bundle;
    private ArrayList<Issue> issues = new ArrayList<>();
    /**
     * Final, so the same list instance is handed to every IssuesAdapter built in showIssues; this
     * class itself only removes from it and reads its size.
     */
    private final ArrayList<Issue> selectedIssues = new ArrayList<>();
    /**
     * Files to upload or forward; image and audio entries are replaced as a group by updateImages
     * and updateVoice rather than appended.
     */
    private ArrayList<AttachFile> issueFiles = new ArrayList<>();
    /**
     * Adapter position of the last Other issue the user selected, or -1 before any;
     * removeOtherIssue uses it to clear that item's selected flag.
     */
    private int selectedIssuePosition = -1;
    /**
     * isIssuesReady tracks the document upload and isRequestReady the add-issues call;
     * submitIfReady proceeds only when both are true.
     */
    private boolean isIssuesReady = false;
    private boolean isRequestReady = false;
    /**
     * True when this fragment is part of building a request and forwards data instead of
     * submitting it; read from IsSetResult, default false.
     */
    private boolean isSetResult;
    private ArrayList<AttachFile> issueImages;
    private AttachFile issueVoice;
    private String issueDescription;
    private boolean hasVoice = false;
    /**
     * Image count reported to trackServiceEstimator; hasVoice plays the same role for the voice
     * note.
     */
    private int issueImageCount = 0;
    private PickupInstructions pickupInstructions;

    private ConsumerProduct consumerProduct;
    private ConsumerServiceRequest consumerServiceRequest;

    public static IssuesFragment newInstance(Bundle args) {
        IssuesFragment fragment = new IssuesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Writes the keys loadArguments reads; PickUpInstructions is not set by this overload, so
     * pickupInstructions stays null unless the bundle came through newInstance(Bundle).
     */
    public static IssuesFragment newInstance(ConsumerProduct consumerProduct, ConsumerServiceRequest consumerServiceRequest, boolean isSetResult) {
        IssuesFragment issuesFragment = new IssuesFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("ConsumerProduct", consumerProduct);
        bundle.putParcelable("ConsumerServiceRequest", consumerServiceRequest);
        bundle.putBoolean("IsSetResult", isSetResult);
        issuesFragment.setArguments(bundle);
        return issuesFragment;
    }

    /**
     * Called when the description is empty, so Other stays selected only while text exists. If
     * several selected entries match, the last one found is removed; the item at
     * selectedIssuePosition is then unselected both in the model and in the adapter.
     */
    private void removeOtherIssue() {
        Issue otherIssue = null;
        for (Issue selectedIssue : selectedIssues) {
            if (selectedIssue.getIssue().equalsIgnoreCase("other") || selectedIssue.getIssue().equalsIgnoreCase("other issue")) {
                otherIssue = selectedIssue;
            }
        }
        if (otherIssue != null) {
            selectedIssues.remove(otherIssue);
            if (selectedIssuePosition != -1) {
                issues.get(selectedIssuePosition).setSelected(false);
                issuesAdapter.deselectIssue(selectedIssuePosition);
            }
        }
    }

    private void removeImageFiles() {
        // Matches are collected first and removed afterwards, because removing inside the for-each
        // would throw ConcurrentModificationException.
        ArrayList<AttachFile> imageFiles = new ArrayList<>();
        if (issueFiles != null) {
            for (AttachFile file : issueFiles) {
                if (file.getType().equalsIgnoreCase("image")) {
                    imageFiles.add(file);
                }
            }
            issueFiles.removeAll(imageFiles);
        } else {
            // A null list is replaced by an empty one so callers can add to it right after.
            issueFiles = new ArrayList<>();
        }
    }

    private boolean hasOtherIssue() {
        for (Issue selectedIssue : selectedIssues) {
            if (selectedIssue.getIssue().equalsIgnoreCase("other") || selectedIssue.getIssue().equalsIgnoreCase("other issue")) {
                return true;
            }
        }
        return false;
    }

    private void removeAudioFiles() {
        ArrayList<AttachFile> audioFiles = new ArrayList<>();
        if (issueFiles != null) {
            for (AttachFile file : issueFiles) {
                if (file.getType().equalsIgnoreCase("audio")) {
                    audioFiles.add(file);
                }
            }
            issueFiles.removeAll(audioFiles);
        } else {
            issueFiles = new ArrayList<>();
        }
    }

    /**
     * When AppConfigHelper reports the brand as available, the llCustomIssues section is hidden
     * and the header asks the user to pick from the list only.
     */
    private void updateHeaderForBrand() {
        if (consumerProduct != null && AppConfigHelper.isBrandAvailable(consumerProduct.getBrandID())) {
            llCustomIssues.setVisibility(View.GONE);
            tvHeader.setText(getString(R.string.serv_select_from_below));
        }
    }

    /**
     * Without a product nothing is fetched and an error toast is shown, so the grid stays empty.
     */
    private void loadArguments() {
        // Keeps the arguments bundle itself; saveRequestData and navigateNext later write into it
        // and hand it to the next fragment.
        bundle = getArguments();
        if (bundle != null) {
            Logger.i("Data received");
            consumerProduct = (ConsumerProduct) bundle.getParcelable("ConsumerProduct");
            consumerServiceRequest = (ConsumerServiceRequest) bundle.getParcelable("ConsumerServiceRequest");
            isSetResult = bundle.getBoolean("IsSetResult", false);
            pickupInstructions = bundle.getParcelable("PickUpInstructions");
        }
        if (consumerProduct != null) {
            initData();
            updateHeaderForBrand();
        } else {
            Logger.d("consumerProduct not received");
            setStatus(getString(R.string.serv_something_went_wrong), true);
        }
    }

    /**
     * Example: three returned images give issueImageCount 3, the old image entries are removed and
     * the three new ones added, so repeated calls never duplicate them. An empty or null list
     * drops all image entries and clears the tick.
     */
    private void updateImages() {
        if (issueImages != null && issueImages.size() > 0) {
            Logger.d("issue images found");
            issueImageCount = issueImages.size();
            removeImageFiles();
            issueFiles.addAll(issueImages);
            setImageDone(true);
        } else {
            issueImageCount = 0;
            Logger.d("issue images removed");
            removeImageFiles();
            setImageDone(false);
        }
    }

    /**
     * Copies each issue's label into its issue text, then stores the description and selection on
     * the request and replaces the request in the arguments bundle. With no selection the
     * request's issues become null, not an empty list. bundle is non-null here, since
     * consumerServiceRequest is only ever set when arguments exist.
     */
    private void saveRequestData() {
        if (consumerServiceRequest != null) {
            consumerServiceRequest.setDescription(issueDescription);
            if (selectedIssues.size() > 0) {
                for (int i = 0; i < selectedIssues.size(); i++) {
                    selectedIssues.get(i).setIssueText(selectedIssues.get(i).getIssue());
                }
                consumerServiceRequest.setIssues(selectedIssues);
            } else {
                consumerServiceRequest.setIssues(null);
            }
            bundle.remove("ConsumerServiceRequest");
            bundle.putParcelable("ConsumerServiceRequest", consumerServiceRequest);
        }
    }

    private void fetchIssues() {
        // Both IDs come from the product; initData, the only caller path, is reached only after
        // loadArguments has checked the product for null.
        issuesPresenter.fetchIssues(consumerProduct.getProductSubCategoryID(), consumerProduct.getBrandID());
    }

    @Override
    public void reset() {
        rlLoader.setVisibility(View.GONE);
        rlIssues.setVisibility(View.VISIBLE);
        hideLoading();
    }

    @Override
    public void refresh() {
        rlLoader.setVisibility(View.VISIBLE);
        rlIssues.setVisibility(View.GONE);
    }

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(LayoutIds.serv_fragment_issues, viewGroup, false);
    }

    /**
     * Re-applies all three tick states and rebuilds the grid each time the screen returns. For
     * example, if the user selects Other, opens the writer and backs out without text,
     * onActivityResult changes nothing, but updateDescriptionState here calls setWriteDone(false),
     * which deselects Other.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateDescriptionState();
        updateVoice();
        updateImages();
        // Passes the current list back in, which recreates the adapter and spans; while the list
        // is still empty nothing is built.
        showIssues(issues);
        tracker.pushScreenView("Add Issues", "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results that carry an Intent are applied; request codes 50, 51 and 52 match
        // writeIssue, speakIssue and uploadIssueImage.
        if (data != null) {
            switch (requestCode) {
                case 50:
                    issueDescription = data.getStringExtra("IssueDescription");
                    updateDescriptionState();
                    break;
                case 51:
                    issueVoice = data.getParcelableExtra("IssueVoice");
                    updateVoice();
                    break;
                case 52:
                    issueImages = data.getParcelableArrayListExtra("IssueImages");
                    updateImages();
                    break;
            }
        }
    }

    /**
     * Only one voice note is kept: any audio entry already in issueFiles is removed before the new
     * one is added.
     */
    private void updateVoice() {
        if (issueVoice != null) {
            hasVoice = true;
            removeAudioFiles();
            issueFiles.add(issueVoice);
            setVoiceDone(true);
        } else {
            hasVoice = false;
            removeAudioFiles();
            setVoiceDone(false);
        }
    }

    @Override
    public void onDestroy() {
        // The null check allows destruction when no presenter was set.
        if (issuesPresenter != null) {
            issuesPresenter.dispose();
        }
        super.onDestroy();
    }

    private void updateDescriptionState() {
        if (!TextUtils.isEmpty(issueDescription)) {
            setWriteDone(true);
        } else {
            setWriteDone(false);
        }
    }

    /**
     * Two independent calls; each reports back through its show*Result method. When there is
     * nothing to send, success is reported directly so submitIfReady can still fire. A call that
     * already succeeded is not sent again.
     */
    private void submitIssues() {
        // Writes the selection and description into the request first, so the request passed to
        // the tracking screen carries them.
        saveRequestData();
        if (!isRequestReady) {
            // The add button is hidden while nothing is selected, but an empty selection still
            // counts as success here.
            if (selectedIssues.size() > 0) {
                issuesPresenter.addIssues(consumerServiceRequest.getConsumerServiceRequestID(), issueDescription, selectedIssues);
            } else {
                showAddIssueResult(true, "");
            }
        }
        if (!isIssuesReady) {
            if (issueFiles.size() > 0) {
                issuesPresenter.submitRequestDocs(issueFiles);
            } else {
                showSubmitDocsResult(true, "");
            }
        }
    }

    /**
     * Called after each successful callback, so navigation happens on whichever result arrives
     * second. Tracking receives the counts of issues and images and whether voice and text were
     * given.
     */
    private void submitIfReady() {
        if (isRequestReady && isIssuesReady) {
            issuesPresenter.trackServiceEstimator(getActivity(), consumerProduct, selectedIssues.size(), issueImageCount, hasVoice, !TextUtils.isEmpty(issueDescription));
            navigateToTrack();
        }
    }

    @Override
    public void showAddIssueResult(boolean isSuccessful, String message) {
        // A failure sets the flag back to false, so the next submitIssues sends this call again.
        isRequestReady = isSuccessful;
        if (isSuccessful) {
            submitIfReady();
        } else {
            setStatus(message, true);
        }
    }

    @Override
    public void showSubmitDocsResult(boolean isSuccessful, String message) {
        this.isIssuesReady = isSuccessful;
        if (isSuccessful) {
            submitIfReady();
        } else {
            setStatus(message, true);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar(getString(R.string.serv_add_issues), R.color.serv_toolbar_text, R.color.serv_toolbar, DrawableIds.serv_ic_back);
        // Runs after the toolbar is set up, because updateHeaderForBrand changes views of the
        // inflated layout.
        loadArguments();
    }

    @Override
    protected void bindComponent(ActivityInjector injector) {
        injector.inject(this);
    }

    /**
     * Fetches only when no issues are held yet, so a recreated view on the same fragment instance
     * reuses its list.
     */
    public void initData() {
        if (issues.isEmpty()) {
            fetchIssues();
        }
        if (issueFiles == null) {
            issueFiles = new ArrayList<>();
        }
    }

    @Override
    protected SessionCallback getCallbacks() {
        return this;
    }

    @Override
    public void setStatus(String newText, boolean isError) {
        showToast(newText, Toast.LENGTH_SHORT, isError);
    }

    @Override
    public void showMessage(String message) {
        showLoading(message, false);
    }

    /**
     * Replaces the list reference with the given one and builds a new adapter each time; a null or
     * empty list leaves the current grid as it is.
     */
    @Override
    public void showIssues(ArrayList<Issue> issues) {
        this.issues = issues;
        if (this.issues != null && this.issues.size() > 0) {
            // The grid uses the usable width in pixels as its span count; each issue spans its measured width
            final int columns = AppUtils.getScreenWidth() - (2 * getResources().getDimensionPixelSize(R.dimen._16dp));

            for (int i = 0; i < this.issues.size(); i++) {
                // Spans are computed once here and stored on each Issue, so getSpanSize below only
                // reads them.
                int spanValue = IssuesAdapter.measureWidth(baseContext, this.issues.get(i).getDisplayText(), columns);
                this.issues.get(i).setSpan(spanValue);
            }

            issuesAdapter = new IssuesAdapter(this.issues, selectedIssues, false);
            issuesAdapter.setSelectionLimitListener(this::showMaxIssuesError);
            issuesAdapter.setItemClickListener((view, item, position) -> onIssueClicked(view, item, position));

            GridLayoutManager gridLayoutManager = new GridLayoutManager(baseContext, columns);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int spanValue = issuesAdapter.getIssue(position).getSpan();
                    // Clamped to the span count, because GridLayoutManager rejects a span size
                    // larger than it; with 1000 columns a measured 1200 becomes 1000 and fills one
                    // row.
                    return spanValue >= columns ? columns : spanValue;
                }
            });
            rvIssues.setLayoutManager(gridLayoutManager);
            rvIssues.setAdapter(issuesAdapter);
            rvIssues.setHasFixedSize(true);
        }
    }

    /**
     * updateAddButton runs first so the button follows the current selection size. When the
     * clicked issue is Other and is now selected, its position is remembered, and the writer opens
     * only if no description exists yet.
     */
    private void onIssueClicked(View view, Object item, int pos) {
        Issue issue = (Issue) item;
        updateAddButton();
        if (issue.isSelected() && (issue.getIssue().equalsIgnoreCase("other") ||
                issue.getIssue().equalsIgnoreCase("other issue"))) {
            selectedIssuePosition = pos;
            if (TextUtils.isEmpty(issueDescription)) {
                writeIssue();
            }
        }
    }

    public void writeIssue() {
        // Request code 50 routes the returned description to onActivityResult; the current text is
        // passed to the writer.
        startActivityForResult(WriteIssueActivity.createIntent(baseContext, issueDescription, false, false), 50);
        overrideTransition(R.anim.serv_slide_up_bottom, R.anim.serv_stay);
    }

    /**
     * Besides the tick, ties Other to the description: with text present the adapter is refreshed
     * when Other is selected, and with no text Other is removed from the selection before the
     * adapter is refreshed.
     */
    public void setWriteDone(boolean value) {
        if (value) {
            ivWriteIssueDone.setVisibility(View.VISIBLE);
            if (hasOtherIssue()) {
                if (issuesAdapter != null) {
                    issuesAdapter.updateIssues(issues, selectedIssues);
                }
            }
        } else {
            ivWriteIssueDone.setVisibility(View.GONE);
            removeOtherIssue();
            if (issuesAdapter != null) {
                issuesAdapter.updateIssues(issues, selectedIssues);
            }
        }
        updateAddButton();
    }

    public void speakIssue() {
        // Needs consumerServiceRequest non-null for its ID; the result returns under request code
        // 51.
        startActivityForResult(SpeakIssueActivity.newIntent(baseContext, consumerServiceRequest.getConsumerServiceRequestID(), issueVoice, false, false, false), 51);
        overrideTransition(R.anim.serv_slide_up_bottom, R.anim.serv_stay);
    }

    public void uploadIssueImage() {
        // Sends the current images along; the result returns under request code 52.
        startActivityForResult(IssueImagesActivity.createIntent(baseContext, consumerServiceRequest.getConsumerServiceRequestID(), issueImages, false, false), 52);
        overrideTransition(R.anim.serv_slide_up_bottom, R.anim.serv_stay);
    }

    public void setVoiceDone(boolean value) {
        if (value) {
            ivIssueVoiceDone.setVisibility(View.VISIBLE);
        } else {
            ivIssueVoiceDone.setVisibility(View.GONE);
        }
        updateAddButton();
    }

    public void setImageDone(boolean value) {
        if (value) {
            ivIssueImageDone.setVisibility(View.VISIBLE);
        } else {
            ivIssueImageDone.setVisibility(View.GONE);
        }
        updateAddButton();
    }

    /**
     * In the set-result flow at least one issue is required; request states are fetched only when
     * the product allows choosing one and its allowed states are valid, otherwise the flow goes
     * straight to navigateNext. Outside that flow the issues are submitted to the server.
     */
    public void addIssues() {
        if (isSetResult) {
            if (selectedIssues.size() == 0) {
                setStatus(getString(R.string.serv_please_select_at_least_one_issue), true);
            } else {
                if (consumerProduct.isRequestStateSelectionAllowed() && consumerProduct.isAllowedRequestStatesValid()) {
                    issuesPresenter.fetchRequestStates(consumerProduct.getConsumerProductID());
                } else {
                    navigateNext();
                }
            }
        } else {
            submitIssues();
        }
    }

    private void updateAddButton() {
        if (selectedIssues.isEmpty()) {
            btnAddIssues.setVisibility(View.GONE);
        } else {
            btnAddIssues.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showRequestState(RequestStateResponse requestStateResponse) {
        // The response can arrive after the fragment has left its activity, in which case nothing
        // is built.
        if (getActivity() != null && isAdded()) {
            BottomSheetLayout bottomSheetLayout = getActivity().findViewById(ResourceIds.bottomsheet);
            View view = LayoutInflater.from(baseContext).inflate(LayoutIds.serv_bottomsheet_with_list, bottomSheetLayout, false);
            TextView tvBottomSheetTitle = view.findViewById(ResourceIds.tvBottomSheetTitle);
            ListView lvList = view.findViewById(ResourceIds.bottomSheetList);
            RecyclerView rvList = view.findViewById(ResourceIds.rvList);
            Button btnNext = view.findViewById(ResourceIds.btnNext);
            // The shared bottom-sheet layout holds a ListView, a RecyclerView and a Next button;
            // only the RecyclerView is shown, and a tap on a row makes the choice.
            lvList.setVisibility(View.GONE);
            btnNext.setVisibility(View.GONE);
            rvList.setVisibility(View.VISIBLE);
            tvBottomSheetTitle.setText(DefaultValue.of(requestStateResponse.getHeader(), "").get());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(baseContext);
            RequestStateAdapter requestStateAdapter = new RequestStateAdapter(DefaultValue.of(requestStateResponse.getRequestStates(), new ArrayList<RequestState>()).get(),
                    baseContext, (view1, item) -> onRequestStateSelected(bottomSheetLayout, view1, item));
            rvList.setLayoutManager(linearLayoutManager);
            rvList.setAdapter(requestStateAdapter);
            rvList.setHasFixedSize(true);
            // With no states the sheet is never shown and the flow continues directly; a null list
            // is treated as empty.
            if (DefaultValue.of(requestStateResponse.getRequestStates(), new ArrayList<RequestState>()).get().isEmpty()) {
                navigateNext();
            } else {
                bottomSheetLayout.showWithSheetView(view);
            }
        }
    }

    private void onRequestStateSelected(BottomSheetLayout bottomSheetLayout, View view, Object item) {
        RequestState requestState = (RequestState) item;
        // The chosen state ID is stored on the request before navigateNext saves the request into
        // the bundle.
        consumerServiceRequest.setRequestStateID(requestState.getRequestStateID());
        bottomSheetLayout.dismissSheet();
        navigateNext();
    }

    /**
     * Forwards everything through the same arguments bundle. IssueFiles is removed when there are
     * none, so a list from an earlier pass is not carried on. The pickup-instructions step is
     * added only when instructions exist and at least one is valid for the request's service type.
     */
    private void navigateNext() {
        saveRequestData();
        if (issueFiles.size() > 0) {
            bundle.remove("IssueFiles");
            bundle.putParcelableArrayList("IssueFiles", issueFiles);
        } else {
            bundle.remove("IssueFiles");
        }
        if (pickupInstructions == null || pickupInstructions.getValidInstructions(consumerServiceRequest.getServiceTypeID()).isEmpty()) {
            FragmentNavigator.addFragment(this, ConfirmRequestFragment.newInstance(bundle), true);
        } else {
            FragmentNavigator.addFragment(this, PickupInstructionsFragment.newInstance(bundle), true);
        }
    }

    private void showMaxIssuesError() {
        setStatus(getString(R.string.serv_cant_select_more_than_4_issue), true);
    }

    private void navigateToTrack() {
        // NEW_TASK with CLEAR_TASK makes the tracking screen the root of a new task, so back does
        // not return to the issue flow; the host activity is finished as well.
        startActivity(TrackRequestActivity.createIntentWithRequest(baseContext, consumerProduct, consumerServiceRequest, "RequestSubmittedScreen", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finishActivity();
        overrideTransition(R.anim.serv_slide_up_bottom, R.anim.serv_stay);
    }
}
