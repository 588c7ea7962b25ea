package alrelio.android.consumer.common.ImageUtility;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import app.injection.ActivityInjector;
import app.injection.LayoutIds;
import app.session.presenter.SessionCallback;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.common.customViews.TouchImageView;

public class ShowImageActivity extends BaseActivity implements DocumentView {

  private String imagePath = "";
  private int docId;
  private int documentRank;
  /**
   * Set to -1 when the extra is missing. deleteDocument acts only on 0, 1 or 2.
   */
  private int imageType;
  private String documentType;
  private boolean readOnly;
  /**
   * When true, deleting finishes with a delete result at once instead of calling the presenter.
   */
  private boolean isLocale;

  DocumentPresenter presenter;
  Picasso imageLoader;

  TouchImageView ivDialogImage;
  Button btnNo;
  Button btnYes;
  AVLoadingIndicatorView loader;

  public void close() {
    onBackPressed();
  }

  public void dismiss() {
    onBackPressed();

  }

  @Override
  public void finishWithDeleteResult() {
    Intent intent = new Intent();
    intent.putExtra("image", imagePath);
    intent.putExtra("action", "delete");
    setResult(RESULT_OK, intent);
    finish();
  }

  public void showImage() {
    readIntentExtras();
    if (readOnly)
      btnYes.setVisibility(View.GONE);

    if (imagePath != null && imagePath.contains("https://")) {
      RequestCreator imagerequest = imageLoader.load(imagePath);
      imagerequest.noFade();
      imagerequest.placeholder(createPlaceholderDrawable());
      imagerequest.into(ivDialogImage, createLoadCallback());
    }
    else if (imagePath != null) {
      File dataFile = new File(imagePath);
      RequestCreator imagerequest = imageLoader.load(dataFile);
      imagerequest.noFade();
      imagerequest.into(ivDialogImage, createLoadCallback());
    }
  }



  @Override
  public void onBackPressed() {
    // Back, close and dismiss all return RESULT_OK with action "close". Callers tell close from
    // delete by that extra, not by the result code.
    Intent intent = new Intent();
    intent.putExtra("image", imagePath);
    intent.putExtra("action", "close");
    setResult(RESULT_OK, intent);
    androidx.core.app.ActivityCompat.finishAfterTransition(this);
  }

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(LayoutIds.serv_activity_show_image);
    wasOnline = true;
    baseToolbar.setVisibility(View.GONE);
    setCallbacks(presenter);
    showImage();
  }

  @Override
  protected SessionCallback createConfig() {
    return this;
  }

  @Override
  protected void injectComponent(final ActivityInjector injector) {
    injector.inject(this);
  }

  @Override
  public void setStatus(final String message, final boolean isError) {

  }

  @Override
  public void reset() {

  }

  @Override
  public void refresh() {

  }

  public void onDeleteClicked() {
    if (isLocale)
      finishWithDeleteResult();
    else
      runIfOnline(() -> deleteDocument(), null);
  }

  private void readIntentExtras() {
    Intent intent = getIntent();
    if (intent != null) {
      imagePath = intent.getStringExtra("image");
      // docId and documentRank default to 0 when their extras are absent.
      docId = intent.getIntExtra("docID", 0);
      documentRank = intent.getIntExtra("documentRank", 0);
      imageType = intent.getIntExtra("type", -1);
      documentType = intent.getStringExtra("documentType");
      readOnly = intent.getBooleanExtra("IsReadOnly", false);
      isLocale = intent.getBooleanExtra("IsLocale", false);
    }
  }

  private void deleteUserDocument() {
    presenter.deleteUserDocument(docId, documentType, documentRank);
  }


  /**
   * Success and failure both hide the loader; failure also tells the user.
   */
  private Callback createLoadCallback() {
    return new Callback() {
      @Override
      public void onSuccess() {
        loader.hide();
      }

      @Override
      public void onError(Exception e) {
        loader.hide();
        setStatus(getString(R.string.serv_unable_to_get_image), true);
      }
    };
  }

  private void deleteProductDocument() {
    presenter.deleteProductDocument(docId, documentType, documentRank);
  }

  private void deleteDocument() {
    // 0 selects the user, 1 the product and 2 the service delete. Any other value, including the
    // default -1, does nothing.
    switch (imageType) {
      case 0:
        deleteUserDocument();
        break;
      case 1:
        deleteProductDocument();
        break;
      case 2:
        deleteServiceDocument();
        break;
    }
  }

  private void deleteServiceDocument() {
    presenter.deleteServiceDocument(docId, documentType, documentRank);
  }

  private Drawable createPlaceholderDrawable()
  {
    // Draws nothing and reports itself translucent, so the view stays blank until the image
    // arrives.
    return new Drawable() {
      @Override
      public void draw(Canvas canvas) {

      }

      @Override
      public void setAlpha(int alpha) {

      }

      @Override
      public void setColorFilter(ColorFilter colorFilter) {

      }

      @Override
      public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
      }
    };
  }

}
