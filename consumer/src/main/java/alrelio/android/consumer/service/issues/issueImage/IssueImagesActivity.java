package alrelio.android.consumer.service.issues.issueImage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import alrelio.android.consumer.R;
import app.injection.ActivityInjector;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.common.ImageUtility.ImageUtilityActivity;
import alrelio.android.consumer.common.ImageUtility.ShowImageActivity;
import alrelio.android.consumer.common.constants.AppConstants;
import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.util.PermissionUtils;

/**
 * Shows the images attached to an issue. Unless read only, the user adds images (each uploaded as
 * it is picked) or removes them, and saving returns them under "IssueImages" with result code 52.
 */
public class IssueImagesActivity extends BaseActivity implements IssueImagesView {

    Picasso imageLoader;
    IssueImagesPresenter presenter;

    private ArrayList<AttachFile> images;
    private int consumerServiceRequestId;
    private boolean readOnly;
    private RecyclerView rvIssueImages;

    public static Intent createIntent(Context context, int consumerServiceRequestId, ArrayList<AttachFile> images,
                                      boolean readOnly, boolean bottomsheet) {
        Intent intent = new Intent(context, IssueImagesActivity.class);
        intent.putExtra("ConsumerServiceRequestID", consumerServiceRequestId);
        intent.putParcelableArrayListExtra("IssueImages", images);
        intent.putExtra("IsReadOnly", readOnly);
        intent.putExtra("isBottomsheet", bottomsheet);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.serv_activity_issue_images);
        Intent intent = getIntent();
        consumerServiceRequestId = intent.getIntExtra("ConsumerServiceRequestID", -1);
        readOnly = intent.getBooleanExtra("IsReadOnly", false);
        ArrayList<AttachFile> given = intent.getParcelableArrayListExtra("IssueImages");
        images = given != null ? new ArrayList<>(given) : new ArrayList<>();

        rvIssueImages = findViewById(R.id.rvIssueImages);
        rvIssueImages.setLayoutManager(new GridLayoutManager(this, 3));
        Button btnAddImage = findViewById(R.id.btnAddImage);
        Button btnSaveImages = findViewById(R.id.btnSaveImages);
        btnAddImage.setVisibility(readOnly ? View.GONE : View.VISIBLE);
        btnSaveImages.setVisibility(readOnly ? View.GONE : View.VISIBLE);
        btnAddImage.setOnClickListener(v -> PermissionUtils.requestPermissions(this, AppConstants.permissions, this::openImagePicker));
        btnSaveImages.setOnClickListener(v -> deliverResult());
        showImages();
    }

    private void openImagePicker() {
        startActivityForResult(ImageUtilityActivity.createIntent(this), 3);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3 && resultCode == RESULT_OK) {
            if (ImageUtilityActivity.pendingBitmap != null) {
                presenter.uploadImage(this, ImageUtilityActivity.pendingBitmap, consumerServiceRequestId);
            } else {
                setStatus(getString(R.string.serv_unable_to_get_image), true);
            }
        }
    }

    private void showImages() {
        ArrayList<String> paths = new ArrayList<>();
        for (AttachFile image : images) {
            paths.add(image.getFilePath() != null && image.getFilePath().contains("https://") ? image.getFilePath() : image.getLocalFilePath());
        }
        rvIssueImages.setAdapter(new IssueImagesAdapter(imageLoader, paths, this::onRemoveClick, this::onImageClick, readOnly));
    }

    private void onImageClick(View view, Object path) {
        Intent intent = new Intent(this, ShowImageActivity.class);
        intent.putExtra("image", path.toString());
        intent.putExtra("IsReadOnly", true);
        startActivity(intent);
    }

    private void onRemoveClick(View view, Object path) {
        for (int i = 0; i < images.size(); i++) {
            if (path.equals(images.get(i).getLocalFilePath()) || path.equals(images.get(i).getFilePath())) {
                images.remove(i);
                break;
            }
        }
        showImages();
    }

    private void deliverResult() {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("IssueImages", images);
        setResult(52, intent);
        finish();
    }

    @Override
    public void addImage(AttachFile image) {
        images.add(image);
        showImages();
    }

    @Override
    public void setStatus(String message, boolean isError) {
        showToast(message, Toast.LENGTH_SHORT, isError);
    }

    @Override
    public void refresh() {
        showLoading(getString(R.string.serv_processing), false);
    }

    @Override
    public void reset() {
        hideLoadingDialog();
    }

    @Override
    protected void injectComponent(ActivityInjector activityInjector) {
        activityInjector.inject(this);
    }

    @Override
    protected SessionCallback createConfig() {
        return this;
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.dispose();
        }
        super.onDestroy();
    }
}
