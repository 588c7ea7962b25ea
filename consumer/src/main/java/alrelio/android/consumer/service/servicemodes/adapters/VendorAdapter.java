/*
 * Lists vendors, one row each, and reports taps through an optional listener. bindVendor fills a
 * row with a label, an optional remark and a divider. The label is the display name, otherwise the
 * vendor name, otherwise empty. A recommended suffix is added when the vendor has priority 1 and
 * the list has more than one entry. VendorViewHolder looks up its child views once when it is
 * created, and each bind reuses them.
 */
package alrelio.android.consumer.service.servicemodes.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import alrelio.android.consumer.R;

import alrelio.android.consumer.base.adapter.OnItemPositionClickListener;
import alrelio.android.consumer.data.models.Vendor;

public class VendorAdapter extends RecyclerView.Adapter {
    private final OnItemPositionClickListener listener;
    private final ArrayList<Vendor> vendors;

    public VendorAdapter(ArrayList<Vendor> vendors,
                         OnItemPositionClickListener listener) {
        this.vendors = vendors;
        this.listener = listener;
    }

    public void bindVendor(VendorViewHolder holder, int position) {
        Vendor vendor = vendors.get(position);
        // Example: an empty display name and vendor name "A" give "A". With priority 1 and three
        // vendors in the list, the label becomes "A" followed by the recommended string.
        String vendorName = "";
        if (!TextUtils.isEmpty(vendor.getDisplayName())) {
            vendorName = vendor.getDisplayName();
        } else if (!TextUtils.isEmpty(vendor.getVendorName())) {
            vendorName = vendor.getVendorName();
        }
        // A lone vendor never gets the suffix, and neither does an empty label.
        if (!TextUtils.isEmpty(vendorName) && vendor.getPriority() == 1 && vendors.size() != 1)
            vendorName = vendorName + holder.context.getString(R.string.serv_recommended);
        holder.nameText.setText(vendorName);
        holder.instructionText.setText(vendor.getVendorRemark());
        // The remark row is hidden when the remark is null or empty, so rows without a remark take
        // no space.
        holder.instructionText.setVisibility(TextUtils.isEmpty(vendor.getVendorRemark()) ?
                View.GONE : View.VISIBLE);
        // The lambda captures the position and vendor as they were at bind time, so a tap reports
        // the row as it was last bound.
        holder.container.setOnClickListener(v -> onVendorClicked(holder, vendor, position, v));
        // Hides the divider on the last row only. With three vendors, the row at position 2 has no
        // divider.
        holder.divider.setVisibility(position == vendors.size() - 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return vendors.size();
    }

    public VendorViewHolder createVendorHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.serv_item_logistics_partner, null);
        return new VendorViewHolder(itemView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createVendorHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindVendor((VendorViewHolder) holder, position);
    }

    private void onVendorClicked(VendorViewHolder holder, Vendor vendor, int position, View v) {
        if (listener != null) {
            // Reports the row container, which is also the view the click listener is attached to,
            // along with the vendor and its position.
            listener.onItemClick(holder.container, vendor, position);
        }
    }

    public class VendorViewHolder extends RecyclerView.ViewHolder {
        final Context context;
        final RelativeLayout container;
        final TextView nameText;
        final TextView instructionText;
        final View divider;

        /**
         * The casts require the inflated layout to hold these ids with these view types. The
         * context is kept so that bind can read string resources.
         */
        public VendorViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            container = (RelativeLayout) itemView.findViewById(R.id.rlLSP);
            nameText = (TextView) itemView.findViewById(R.id.tvLSPName);
            instructionText = (TextView) itemView.findViewById(R.id.tvLSPInstruction);
            divider = itemView.findViewById(R.id.vDivider);
        }
    }
}
