/*
 * A view holder that shows one instruction step: HTML-converted text, an optional image loaded by
 * Picasso, and a divider under every row but the last. bind resets the image scale type and either
 * starts a load or cancels and clears any earlier one. This matters because holders are recycled
 * between rows. The Picasso instance comes from the adapter. The view fields are used here but
 * never assigned in the code shown.
 */
package alrelio.android.consumer.common.instruction;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.injection.DrawableIds;
import app.injection.LayoutIds;

import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.base.adapter.OnItemClickListener;
import alrelio.android.consumer.util.DefaultValue;
import alrelio.android.consumer.util.TextHelper;

public class InstructionVH extends BaseViewHolder<Instruction> {

    public static final int layoutId = LayoutIds.serv_item_instruction;

    ImageView ivInstruction;
    TextView tvInstruction;
    View vDivider;

    private Picasso imageLoader;

    protected InstructionVH(View itemView, OnItemClickListener listener, Picasso imageLoader) {
        super(itemView, listener);
        this.imageLoader = imageLoader;
    }

    @Override
    public void bind(Instruction instruction, int count, int position) {
        super.bind(instruction, count, position);

        // The step's text is passed through TextHelper.toHtmlText before it is shown.
        tvInstruction.setText(TextHelper.toHtmlText(instruction.getText()));

        // The scale type is reset on every bind because a recycled holder may still have
        // FIT_CENTER from an earlier successful load. The placeholder and error drawables should
        // show with CENTER_INSIDE.
        ivInstruction.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        // The missing URL gets an empty-string default, and trimming makes a whitespace-only URL
        // count as empty.
        String imageString = DefaultValue.of(instruction.getImageUrl(), "").get().trim();

        if (!TextUtils.isEmpty(imageString)) {

            // The trimmed URL is passed here. The trimmed copy also decides whether to
            // load at all.
            RequestCreator request = imageLoader.load(imageString);
            // If the load fails, the error drawable stays in place and onError does nothing.
            request.error(DrawableIds.serv_loading_animation);
            request.noFade();
            request.placeholder(DrawableIds.serv_bg_border_dark_gray);
            request.into(ivInstruction, new Callback() {
                @Override
                public void onSuccess() {
                    // The scale switches to FIT_CENTER only once a real image has arrived.
                    ivInstruction.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }

                @Override
                public void onError(Exception e) {

                }
            });
        } else {
            // Cancelling first stops a load that an earlier row started on this recycled view from
            // landing here later.
            imageLoader.cancelRequest(ivInstruction);
            ivInstruction.setImageDrawable(null);
        }

        // With count 3, position 2 hides the divider and positions 0 and 1 show it.
        vDivider.setVisibility(position == count - 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onBind(Instruction instruction) {

    }
}
