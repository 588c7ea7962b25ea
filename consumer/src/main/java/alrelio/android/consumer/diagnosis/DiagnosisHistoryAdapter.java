/*
 * Turns each DiagnosisData into a history row: the status code picks the text, icon and color. The
 * created date is parsed into a relative time string and a 72-hour flag. The type string is either
 * localized into its own view or joined with the time, depending on
 * FeatureFlags.extendedHistoryEnabled. The row's faulty flag, 72-hour flag and, for recent faulty
 * results, its event keys are captured at bind time for the two click handlers. Tapping the row
 * starts DiagnosisResultActivity with those values. Tapping the button goes through
 * fragment.runIfOnline and then opens a configured web link built from the device serial and, for
 * faulty results, the joined codes.
 */
package alrelio.android.consumer.diagnosis;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import alrelio.android.consumer.R;
import app.injection.DrawableIds;
import app.injection.LayoutIds;
import app.injection.ResourceIds;

import com.orhanobut.logger.Logger;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.common.constants.FeatureFlags;
import alrelio.android.consumer.common.webView.WebViewActivity;
import alrelio.android.consumer.diagnosis.models.events.DiagnosisData;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.DateUtils;
import alrelio.android.consumer.util.DeviceIdentifiers;
import alrelio.android.consumer.util.DiagnosisUtils;

/**
 * Lists past diagnosis runs; a row opens the diagnosis result, its button opens a repair or expert-help link.
 */

public class DiagnosisHistoryAdapter extends RecyclerView.Adapter<DiagnosisHistoryAdapter.HistoryViewHolder> {
    /**
     * Used for strings, colors and starting activities; openDiagnosisResult casts it to
     * BaseActivity, so it must be one or that cast throws ClassCastException.
     */
    private final Context context;
    /**
     * Held by reference to the list passed in, so later changes to that list show up in
     * getItemCount and binding once the adapter is notified.
     */
    private final List<DiagnosisData> items;
    /**
     * Button width in pixels, applied only when greater than 0; 0 or less leaves the layout's own
     * width.
     */
    private final int itemWidth;
    /**
     * Only used to gate the button action behind runIfOnline.
     */
    private DiagnosisSelectionFragment fragment;
    /**
     * Supplies the serial number formatted into both repair and expert-help links.
     */
    private DeviceIdentifiers deviceIdentifiers;

    DiagnosisHistoryAdapter(Context context, DiagnosisSelectionFragment fragment, List<DiagnosisData> diagnostics, DeviceIdentifiers deviceIdentifiers, int itemWidth) {
        this.context = context;
        this.items = diagnostics;
        this.deviceIdentifiers = deviceIdentifiers;
        this.fragment = fragment;
        this.itemWidth = itemWidth;
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View content = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.serv_item_diagnosis_history, parent, false);
        return new HistoryViewHolder(content);
    }

    @Override
    public void onBindViewHolder(final HistoryViewHolder holder, int position) {
        // These locals start fresh on each bind, and every branch below sets each affected view,
        // so a recycled holder shows nothing left over from its previous row.
        boolean isResultFaulty = false;
        boolean isDisgnosisDoneWithIn72hrs = false;
        String timeAgo = "";
        ArrayList<String> irisCodes = new ArrayList<>();
        final DiagnosisData diagnosisData = items.get(position);
        // Status 1 and any status other than 1 or 2 share the same icon and color and count as not
        // faulty; only status 2 marks the result faulty and turns the text red.
        if (diagnosisData.getStatus() == 1) {
            isResultFaulty = false;
            holder.statusText.setText(context.getString(R.string.serv_all_good));
            holder.statusIcon.setImageResource(DrawableIds.serv_perfect);
            holder.statusText.setTextColor(ContextCompat.getColor(context, R.color.serv_general_text));
        } else if (diagnosisData.getStatus() == 2) {
            isResultFaulty = true;
            holder.statusText.setText(context.getString(R.string.serv_issues_found));
            holder.statusIcon.setImageResource(DrawableIds.serv_thumbs_down);
            holder.statusText.setTextColor(ContextCompat.getColor(context, R.color.serv_red));
        } else {
            isResultFaulty = false;
            holder.statusText.setText(context.getString(R.string.serv_not_available));
            holder.statusIcon.setImageResource(DrawableIds.serv_perfect);
            holder.statusText.setTextColor(ContextCompat.getColor(context, R.color.serv_general_text));
        }

        // A null date leaves timeAgo empty and the 72-hour flag false, which hides the date view
        // and the button in extended mode.
        String strDate = diagnosisData.getCreatedDate();

        if (strDate != null) {
            // First format: date, a literal T, time with milliseconds and a numeric zone offset;
            // the offset makes the parsed instant independent of the device zone.
            DateFormat inputDf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH);
            Date date = null;
            try {
                date = inputDf.parse(diagnosisData.getCreatedDate());
                if (date != null) {
                    Logger.d("createdDate getTime " + date.getTime());
                    timeAgo = DateUtils.getTimeAgo(context, date.getTime());
                    // The 72-hour flag is only computed when this first format parses; the
                    // fallback below never sets it.
                    isDisgnosisDoneWithIn72hrs = DateUtils.isWithin72Hours(context, date.getTime());
                    Logger.d("timeAgo " + timeAgo);
                    Logger.d("isDisgnosisDoneWithIn72hrs " + isDisgnosisDoneWithIn72hrs);
                }
            } catch (ParseException e) {
                Logger.d(e.getLocalizedMessage());

                // fall back to the date format without milliseconds and time zone
                DateFormat inputDf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                Date date1 = null;
                try {
                    date1 = inputDf1.parse(diagnosisData.getCreatedDate());
                } catch (ParseException e1) {
                    Logger.d("Date Parsing Error");
                }

                if (date1 != null)
                    timeAgo = DateUtils.getTimeAgo(context, date1.getTime());

            }
        }
        // Compact text is type, separator, time: with type "Full" and time "2 hours ago" it reads
        // "Full | 2 hours ago"; if either part is empty the separator is dropped, giving just the
        // other part.
        String separator = "", eventTypeGerman = "", eventType = "";
        separator = timeAgo.equalsIgnoreCase("") ? "" : " | ";
        if (diagnosisData.getType() != null && !diagnosisData.getType().equalsIgnoreCase(""))
            eventType = diagnosisData.getType().trim();
        else
            separator = "";

        // Extended mode shows type and time in separate views and may add the action button;
        // otherwise both go into one text and the button is hidden.
        if (FeatureFlags.extendedHistoryEnabled) {
            eventTypeGerman = getLocalizedEventType(eventType);
            Logger.d("eventTypeGerman " + eventTypeGerman);

            // When no keyword matched, the trimmed raw type is shown instead.
            if (TextUtils.isEmpty(eventTypeGerman))
                eventTypeGerman = eventType;

            if (!TextUtils.isEmpty(timeAgo)) {
                holder.dateText.setText(timeAgo);
                holder.dateText.setVisibility(View.VISIBLE);
            } else {
                holder.dateText.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(eventTypeGerman)) {
                holder.typeAndDateText.setText(eventTypeGerman);
                holder.typeAndDateText.setVisibility(View.VISIBLE);
            } else {
                holder.typeAndDateText.setVisibility(View.GONE);
            }


            // The button appears only for recent results: faulty ones load their event keys and
            // offer repair, others offer expert help; older rows keep an empty code list.
            if (isDisgnosisDoneWithIn72hrs) {
                if (isResultFaulty)
                    irisCodes = DiagnosisUtils.getDiagnosisEventKeys(diagnosisData);
                holder.actionButton.setText(isResultFaulty ? context.getString(R.string.serv_book_repair_action_util) : context.getString(R.string.serv_get_expert_help));
                holder.actionButton.setVisibility(View.VISIBLE);
            } else {
                holder.actionButton.setVisibility(View.GONE);
            }
        } else {
            holder.actionButton.setVisibility(View.GONE);
            holder.dateText.setVisibility(View.GONE);
            holder.typeAndDateText.setText(String.format("%s%s%s", eventType, separator, timeAgo));
        }

        // Only widens the button; it does not change whether the button is visible.
        if (itemWidth > 0) {
            holder.actionButton.setWidth(itemWidth);
        }

        // Effectively final copies so the lambdas capture this row's values rather than mutable
        // locals.
        final boolean finalIsDisgnosisDoneWithIn72hrs = isDisgnosisDoneWithIn72hrs;
        final ArrayList<String> finalIrisCodes = irisCodes;
        final boolean finalFinalIsResultFaulty = isResultFaulty;
        // Listeners are replaced on every bind, so a recycled holder never fires with a previous
        // row's data.
        holder.historyLayout.setOnClickListener(v -> openDiagnosisResult(diagnosisData, finalIrisCodes, finalIsDisgnosisDoneWithIn72hrs, finalFinalIsResultFaulty, v));
        holder.actionButton.setOnClickListener(v -> onRepairClicked(finalFinalIsResultFaulty, finalIrisCodes, v));
    }

    private void openDiagnosisResult(DiagnosisData diagnosisData, ArrayList<String> irisCodes, boolean isDisgnosisDoneWithIn72hrs, boolean isResultFaulty, View view) {
        // Event keys are recomputed here only for logging; the extra below sends the list captured
        // at bind time, which is empty unless the row was recent and faulty.
        Logger.json(new Gson().toJson(DiagnosisUtils.getDiagnosisEventKeys(diagnosisData)));
        Intent in = new Intent(context, DiagnosisResultActivity.class);
        in.putExtra("selected_diagnosis_array", DiagnosisUtils.getDiagnosisGroups(diagnosisData));
        in.putExtra("diagnosis_iris_code_array", irisCodes);
        in.putExtra("screenTag", "DiagnosisHistory");
        in.putExtra("isDiagnosisDoneWithin72hrs", isDisgnosisDoneWithIn72hrs);
        in.putExtra("isResultFaulty", isResultFaulty);
        context.startActivity(in);
        ((BaseActivity) context).overridePendingTransition(R.anim.serv_slide_up_bottom, R.anim.serv_stay);
    }

    private void onRepairClicked(boolean isResultFaulty, ArrayList<String> irisCodes, View view) {
        // Only the first runnable opens a link; nothing is passed for the second argument.
        fragment.runIfOnline(() -> openRepairLink(isResultFaulty, irisCodes), null);
    }


    private void openRepairLink(boolean isResultFaulty, ArrayList<String> irisCodes) {
        // Faulty path needs link 19 to be non-empty and at least one code that joins to a
        // non-empty string; otherwise the tap does nothing. The link is formatted with the serial,
        // then the joined codes.
        if (isResultFaulty) {
            String iriseCodes = DiagnosisUtils.joinIrisCodes(irisCodes);
            if (!TextUtils.isEmpty(AppConfigHelper.getActionLink(19)) && irisCodes != null && irisCodes.size() > 0 && !TextUtils.isEmpty(iriseCodes)) {
                String finalLinkForRepaiDefaultDevice = String.format(AppConfigHelper.getActionLink(19), deviceIdentifiers.getSerial(), iriseCodes);
                Logger.d("finalLinkForRepaiDefaultDevice " + finalLinkForRepaiDefaultDevice);
                context.startActivity(WebViewActivity.newIntent(context, finalLinkForRepaiDefaultDevice, "", "", false, false, false, false, false));
            }
        } else {
            // Non-faulty path formats link 17 with the serial alone and skips silently when that
            // link is empty.
            if (!TextUtils.isEmpty(AppConfigHelper.getActionLink(17))) {
                String finalLinkForRepaiDefaultDevice = String.format(AppConfigHelper.getActionLink(17), deviceIdentifiers.getSerial());
                context.startActivity(WebViewActivity.newIntent(context, finalLinkForRepaiDefaultDevice, "", "", false, false, false, false, false));
            }
        }
    }


    /**
     * Matches keywords case-insensitively by substring, and the first matching branch wins:
     * "Remote Full" gives remote-initiated plus full, while "custom full" without boot or remote
     * hits the custom branch before full. Null, empty or unmatched input returns "".
     */
    public String getLocalizedEventType(String eventType) {
        String eventTypeGerman = "";
        if (!TextUtils.isEmpty(eventType)) {
            if (eventType.toLowerCase().contains("boot") && eventType.toLowerCase().contains("custom")) {
                eventTypeGerman = context.getString(R.string.serv_boot_initiated) + " " + context.getString(R.string.serv_custom_diagnosis);
            } else if (eventType.toLowerCase().contains("boot") && eventType.toLowerCase().contains("full")) {
                eventTypeGerman = context.getString(R.string.serv_boot_initiated) + " " + context.getString(R.string.serv_full_diagnosis);
            } else if (eventType.toLowerCase().contains("remote") && eventType.toLowerCase().contains("custom")) {
                eventTypeGerman = context.getString(R.string.serv_remot_initiated) + " " + context.getString(R.string.serv_custom_diagnosis);
            } else if (eventType.toLowerCase().contains("remote") && eventType.toLowerCase().contains("full")) {
                eventTypeGerman = context.getString(R.string.serv_remot_initiated) + " " + context.getString(R.string.serv_full_diagnosis);
            } else if (eventType.toLowerCase().contains("custom")) {
                eventTypeGerman = context.getString(R.string.serv_custom_diagnosis);
            } else if (eventType.toLowerCase().contains("full")) {
                eventTypeGerman = context.getString(R.string.serv_full_diagnosis);
            }
        }
        return eventTypeGerman;
    }

    @Override
    public int getItemCount() {
        // Reflects the shared list's current size.
        return items.size();
    }

    /**
     * Looks up the row's views once per holder so binding only sets their contents.
     */
    static class HistoryViewHolder extends RecyclerView.ViewHolder {
        final TextView statusText;
        final ImageView statusIcon;
        final TextView typeAndDateText;
        final TextView dateText;
        final RelativeLayout historyLayout;
        Button actionButton;

        HistoryViewHolder(View itemView) {
            super(itemView);
            statusText = (TextView) itemView.findViewById(ResourceIds.tvDiagnosisStatus);
            statusIcon = (ImageView) itemView.findViewById(ResourceIds.ivDiagnosis);
            typeAndDateText = (TextView) itemView.findViewById(ResourceIds.tvDiagnosisTypeAndDate);
            dateText = (TextView) itemView.findViewById(ResourceIds.tvDiagnosisDate);
            historyLayout = (RelativeLayout) itemView.findViewById(ResourceIds.rlDiagnosisHistory);
            actionButton = (Button) itemView.findViewById(ResourceIds.btnRight);

        }
    }
}
