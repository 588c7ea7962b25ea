/*
 * Shows one row per PlanDetail, and each row takes an activation code and reflects that plan's
 * validation status. onBindViewHolder builds the header text, loads the thumbnail with Picasso and
 * sets up the code field according to getValidationStatus. Once eight characters are typed, the
 * row locks the field, hides the keyboard and passes the plan, code and position to the
 * PlanPurchaseListener. The owner reports the outcome back through updatePlan, which replaces the
 * item and rebinds that row. setListener must be called before any code is entered.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import java.util.ArrayList;

import alrelio.android.consumer.R;
import app.injection.DrawableIds;
import app.injection.LayoutIds;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.util.DateUtils;

/**
 * Adapter that binds the list of {@link PlanDetail} to activation code rows.
 */
class PlanActivationAdapter extends RecyclerView.Adapter<PlanActivationAdapter.ActivationViewHolder> {
    /**
     * The list passed in is stored as is, so updatePlan's set also changes the caller's list.
     */
    private final ArrayList<PlanDetail> planDetails;
    private PlanPurchaseListener listener;
    /**
     * When null, the header gets no device suffix at all.
     */
    private final String purchaseDate;
    private final Picasso imageLoader;
    private Context context;
    private final boolean isDateHidden;

    PlanActivationAdapter(ArrayList<PlanDetail> planDetails, String purchaseDate, Picasso imageLoader, boolean isDateHidden) {
        this.planDetails = planDetails;
        this.purchaseDate = purchaseDate;
        this.imageLoader = imageLoader;
        this.isDateHidden = isDateHidden;
    }

    @Override
    public ActivationViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // The context is captured here from the parent. onBindViewHolder and the label tap handler
        // use it for date formatting and for the input method service, which works because binding
        // always follows creation.
        context = parent.getContext();
        View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.serv_item_plan_activation, parent, false);

        return new ActivationViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ActivationViewHolder holder, final int position) {
        final PlanDetail detail = planDetails.get(position);
        String planHeader = detail.getPlanHeader();
        // Example: with header "Gold Plan" and a date, a hidden date gives "Gold Plan for your
        // Device". Otherwise it gives "Gold Plan for your Device Purchased on <b>dd MMM yyyy</b>",
        // with the date formatted, and Html.fromHtml renders the bold part.
        if (purchaseDate != null) {
            if (isDateHidden) {
                planHeader += " for your Device";
            } else {
                String planDate = "<b>" + DateUtils.formatDate(purchaseDate, "dd MMM yyyy", context) + "</b>";
                planHeader += " for your Device Purchased on " + planDate;
            }
        }

        // A missing thumbnail URL skips loading. If loading fails, the loading-animation drawable
        // is shown as the error image.
        if (null != detail.getGroupThumbNailImage()) {
            RequestCreator request = imageLoader.load(detail.getGroupThumbNailImage());
            request.error(DrawableIds.serv_loading_animation);
            request.into(holder.ivPlanThumbnail);
        }
        holder.tvActivationCode.setOnClickListener(v -> onActivationCodeClick(holder, v));
        holder.tvPlanUserMsg.setText(Html.fromHtml(planHeader));
        holder.etPlanActivationCode.setFocusableInTouchMode(true);
        // Only statuses 0 to 3 are styled. Any other value leaves the row's field, icon and
        // underline as they already were.
        switch (detail.getValidationStatus()) {
            case 0: // waiting for a code
                holder.etPlanActivationCode.getText().clear();
                holder.setUnderlineColor(R.color.serv_editTextFocusUnderline);
                holder.ivStatus.setImageResource(0);
                // The watcher captures this bind's detail and position and passes them to the
                // listener when the code is complete.
                holder.etPlanActivationCode.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // a complete activation code has 8 characters
                        if (editable.length() == 8) {
                            // Making the field unfocusable first stops further edits while the
                            // code is sent off.
                            holder.etPlanActivationCode.setFocusable(false);
                            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (imm != null)
                                imm.hideSoftInputFromWindow(holder.etPlanActivationCode.getWindowToken(), 0);
                            // listener must already be set through setListener; if it is still
                            // null, this line throws a NullPointerException.
                            listener.onPlanPurchaseRequested(detail, editable.toString(), position);
                        }
                    }
                });
                break;
            // Verification in progress: show the loading drawable and keep the field locked.
            case 1: // verifying
                holder.ivStatus.setImageResource(DrawableIds.serv_loading_animation);
                holder.etPlanActivationCode.setFocusable(false);
                break;
            case 2: // valid
                holder.setUnderlineColor(R.color.serv_alrelioGreen);
                holder.ivStatus.setImageResource(DrawableIds.serv_ic_done);
                holder.etPlanActivationCode.setFocusable(false);
                break;
            // Invalid code: the row shakes with a red underline and the status icon is cleared.
            // The field stays focusable through the setFocusableInTouchMode call above, so the
            // user can retype.
            case 3: // invalid
                holder.shakeInvalidCode();
                holder.ivStatus.setImageResource(0);
                break;
            default:
                break;
        }
    }

    /**
     * Tapping the code label moves focus to the field and forces the soft keyboard open. If no
     * input method service is available, the keyboard step is skipped.
     */
    private void onActivationCodeClick(ActivationViewHolder holder, View v) {
        holder.etPlanActivationCode.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * position must be a valid index, because set throws otherwise. notifyItemChanged rebinds only
     * that row, which runs the status switch again for the new detail.
     */
    void updatePlan(PlanDetail detail, int position) {
        planDetails.set(position, detail);
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return planDetails.size();
    }

    void setListener(PlanPurchaseListener listener) {
        this.listener = listener;
    }

    /**
     * Holds one row's views, which ButterKnife.bind fills through the matching ViewBinding class.
     */
    static class ActivationViewHolder extends RecyclerView.ViewHolder {
        final Context context;
        EditText etPlanActivationCode;
        TextView tvPlanUserMsg;
        ImageView ivPlanThumbnail;
        View underLineCode;
        RelativeLayout rlActivationCode;
        ImageView ivStatus;
        TextView tvActivationCode;

        ActivationViewHolder(final View itemView) {
            super(itemView);
            context = itemView.getContext();
            ButterKnife.bind(this, itemView);
        }

        /**
         * The underline turns red when the shake starts. 400 ms after it ends, a Handler on the
         * current thread's looper resets the underline to the general text colour.
         */
        private void shakeInvalidCode() {
            final Animation shake = AnimationUtils.loadAnimation(context, R.anim.serv_shake_vertical_bit);
            shake.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    setUnderlineColor(R.color.serv_red);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    new Handler().postDelayed(this::restoreUnderlineColor, 400);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                private void restoreUnderlineColor() {
                    setUnderlineColor(R.color.serv_general_text);
                }
            });
            rlActivationCode.startAnimation(shake);
        }

        /**
         * colorID is a colour resource id, resolved against the holder's own context.
         */
        private void setUnderlineColor(int colorID) {
            underLineCode.setBackgroundColor(ContextCompat.getColor(context, colorID));
        }
    }
}
