/*
 * Renders invoice line items in a RecyclerView. Every row is inflated from one layout that holds a
 * regular name/value pair and a bold one. Rows named "total" or "amount payable", in any letter
 * case, use the bold pair, and every other row uses the regular pair. Every amount is formatted
 * through AppUtils.formatCurrency with the country, currency code and locale stored by
 * setRegionalFormat. Until that setter runs, those are 0, null and null.
 */
package alrelio.android.consumer.payment.invoice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Locale;

import alrelio.android.consumer.R;
import app.injection.LayoutIds;
import app.injection.ResourceIds;

import alrelio.android.consumer.payment.models.InvoiceItem;
import alrelio.android.consumer.util.AppUtils;

public class InvoiceAdapter extends RecyclerView.Adapter {

    /**
     * Kept by reference and read by position and size, so changes to the caller's list show only
     * after the adapter is notified.
     */
    private final List<InvoiceItem> items;
    private final Context context;

    /**
     * Passed unchanged to every formatCurrency call; 0 stays in place until setRegionalFormat is
     * called.
     */
    private int countryId = 0;
    private String currencyCode;
    private Locale locale;

    InvoiceAdapter(Context context, List<InvoiceItem> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Only stores the values, so rows that are already bound keep their old text until they are
     * bound again.
     */
    public void setRegionalFormat(int countryId, String currencyCode, Locale locale) {
        this.countryId = countryId;
        this.currencyCode = currencyCode;
        this.locale = locale;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return newViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((ViewHolder) viewHolder, i);
    }

    /**
     * viewType is ignored, so every row gets the same layout. Inflating with attachToRoot false
     * leaves attaching the row to the RecyclerView.
     */
    public ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.serv_item_invoice, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Both pairs get their visibility set on every bind because holders are recycled. Without
     * that, a holder last used for a total would still show its bold views on a regular row.
     */
    public void bindItem(ViewHolder viewHolder, int position) {
        InvoiceItem item = items.get(position);
        // Totals are shown in the bold views, all other lines in the regular ones
        if (item.getItemName().equalsIgnoreCase("total") ||
                item.getItemName().equalsIgnoreCase("amount payable")) {
            viewHolder.itemNameView.setVisibility(View.GONE);
            viewHolder.itemValueView.setVisibility(View.GONE);
            viewHolder.itemNameBoldView.setText(item.getItemName());
            viewHolder.itemValueBoldView.setText(AppUtils.formatCurrency(context, countryId, currencyCode, locale, item.getValue()));
            viewHolder.itemNameBoldView.setVisibility(View.VISIBLE);
            viewHolder.itemValueBoldView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.itemNameView.setText(item.getItemName());
            viewHolder.itemNameBoldView.setVisibility(View.GONE);
            viewHolder.itemValueBoldView.setVisibility(View.GONE);
            viewHolder.itemNameView.setVisibility(View.VISIBLE);
            viewHolder.itemValueView.setVisibility(View.VISIBLE);
            // Text colour is set in both branches so a recycled green row does not stay green. For
            // example, a value formatted as "50.00" with sign 0 shows as "-50.00" in green, and
            // with any other sign it shows as "50.00" in the general text colour.
            if (item.getSign() == 0) {
                viewHolder.itemValueView.setTextColor(ContextCompat.getColor(context, R.color.serv_alrelioGreen));
                viewHolder.itemValueView.setText(String.format("-%s", AppUtils.formatCurrency(context, countryId, currencyCode, locale, item.getValue())));
            } else {
                viewHolder.itemValueView.setTextColor(ContextCompat.getColor(context, R.color.serv_general_text));
                viewHolder.itemValueView.setText(AppUtils.formatCurrency(context, countryId, currencyCode, locale, item.getValue()));
            }
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the four TextViews once per inflated row so each bind reuses them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        final TextView itemNameView;
        final TextView itemValueView;
        final TextView itemNameBoldView;
        final TextView itemValueBoldView;

        public ViewHolder(View itemView) {
            super(itemView);
            itemNameView = itemView.findViewById(ResourceIds.tvItemName);
            itemValueView = itemView.findViewById(ResourceIds.tvItemValue);
            itemNameBoldView = itemView.findViewById(ResourceIds.tvItemNameBold);
            itemValueBoldView = itemView.findViewById(ResourceIds.tvItemValueBold);

        }
    }
}
