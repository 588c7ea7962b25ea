/*
 * Merges service-request products and sold plans into one RecyclerView list, ordered newest first
 * by creation timestamp. setItems replaces the contents, sorts them through compareByDate and
 * parseDate, and then asks the view to redraw. Each item reports its own view type through the
 * shared ItemFactory, and that same value is used both as the layout to inflate and as the key the
 * factory uses to build the holder.
 */
package alrelio.android.consumer.service.services;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.logger.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.service.services.factory.ItemFactory;
import alrelio.android.consumer.service.services.factory.TypeResolver;

class ServicesAdapter extends RecyclerView.Adapter {
    /**
     * Combined, sorted backing list for every position lookup; only setItems changes it.
     */
    private final ArrayList<TypeResolver> items = new ArrayList<>();
    private final ItemFactory holderFactory;

    ServicesAdapter(ItemFactory holderFactory) {
        this.holderFactory = holderFactory;
    }

    private void sortItems() {
        // The comparator puts later dates first, treats equal dates as equal, and places items whose
        // date is missing or fails to parse after all dated items.
        Collections.sort(items, this::compareByDate);
    }

    public void bindHolder(BaseViewHolder holder, int position) {
        holder.onBind(this.items.get(position));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseViewHolder) holder, position);
    }

    public BaseViewHolder inflateHolder(ViewGroup parent, int viewType) {
        // The view type is passed to inflate as a layout resource, so any value an item's type()
        // returns must be an inflatable layout.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return holderFactory.createViewHolder(itemView, viewType);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    /**
     * Neither list may be null. Duplicates are kept. Because Collections.sort is stable, items
     * whose dates are equal or both missing keep their insertion order, so service requests stay
     * ahead of plans.
     */
    void setItems(ArrayList<TypeResolver> requestedServices, ArrayList<TypeResolver> purchasesPlans) {
        this.items.clear();
        this.items.addAll(requestedServices);
        this.items.addAll(purchasesPlans);
        sortItems();
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return this.items.get(position).type(holderFactory);
    }

    /**
     * Unparseable text is logged and then treated as a missing date. For example, if o1 is older
     * than o2, dateObj2.compareTo(dateObj1) is positive, so o1 sorts after o2; if only o1 has a
     * date, the result is -1 and o1 sorts first.
     */
    private int compareByDate(TypeResolver o1, TypeResolver o2) {
        Date dateObj1 = null;
        Date dateObj2 = null;
        try {
            dateObj1 = parseDate(o1);
        } catch (ParseException e) {
            Logger.d((Object) e.getLocalizedMessage());
        }
        try {
            dateObj2 = parseDate(o2);
        } catch (ParseException e) {
            Logger.d((Object) e.getLocalizedMessage());
        }

        if (dateObj1 != null && dateObj2 != null) {
            return dateObj2.compareTo(dateObj1);
        }
        if (dateObj1 != null) {
            return -1;
        }
        if (dateObj2 != null) {
            return 1;
        }
        return 0;
    }

    private Date parseDate(Object object) throws ParseException {
        // The trailing Z is matched as a literal character, so the text is read in the device's
        // default time zone rather than as UTC.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
        Date dateObj = null;

        // A product's date is its service request's creation date. Any other item type, a missing
        // request or an empty string yields null, while malformed text throws to the caller.
        if (object instanceof ConsumerProduct) {
            ConsumerProduct product = (ConsumerProduct) object;
            if (product.getConsumerServiceRequest() != null && !TextUtils.isEmpty(product.getConsumerServiceRequest().getCreatedDate())) {
                dateObj = dateFormat.parse(product.getConsumerServiceRequest().getCreatedDate());
            }
        } else if (object instanceof PlanDetail) {
            PlanDetail planDetail = (PlanDetail) object;
            if (!TextUtils.isEmpty(planDetail.getCreatedDate())) {
                dateObj = dateFormat.parse(planDetail.getCreatedDate());
            }
        }

        return dateObj;
    }
}
