/*
 * Shows the ticket's product details, read-only: the model number, the serial number, the UUID and
 * a remark text. The remark comes from looking up the ticket's defect code in DiagnosticIssue.
 * onCreate reads the ticket from the arguments, and onCreateView then binds the text views and
 * fills them. So the fragment has to be built with newInstance before its view is created. The
 * host context must implement ProductDetailListener, or attaching fails.
 */
package com.zennolor.tracker.raiseticket.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zennolor.tracker.R;
import com.zennolor.tracker.crm.models.RaiseTicketModel;
import com.zennolor.tracker.diagnosis.enums.DiagnosticIssue;
import com.zennolor.tracker.log.LogFacade;

public class ProductDetailFragment extends Fragment {

    private RaiseTicketModel ticket;
    private static final String TAG = ProductDetailFragment.class.getSimpleName();
    //views
    private TextView uuidText;
    private TextView serialText;
    private TextView modelText;
    private TextView remarkText;



    /**
     * Stores the ticket under the "ticket" argument key, which onCreate reads back before the view
     * is built.
     */
    public static ProductDetailFragment newInstance(RaiseTicketModel ticket) {
        ProductDetailFragment fragment = new ProductDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("ticket", ticket);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns the localized message of the DiagnosticIssue matching the defect code. An unknown
     * code is logged and gives an empty string, so the remark field shows blank rather than
     * failing.
     */
    private String generateRemark(String defectCode){
        String remark = "";
        DiagnosticIssue issue = DiagnosticIssue.fromCode(defectCode);
        if(issue==null){
            LogFacade.error(TAG,"generateRemark: No question found for defect code - "+defectCode);
        }else {
            remark = issue.getMessage(getContext());
        }
        return remark;
    }

    /**
     * Needs both bindViews and onCreate to have run first: it writes into the bound text views
     * from the ticket read out of the arguments.
     */
    private void populateFields()
    {
        remarkText.setText(generateRemark(ticket.getDefectCode()));
        modelText.setText(ticket.getProductModelNo());
        serialText.setText(ticket.getSerialNo());
        uuidText.setText(ticket.getUUID());
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The ticket stays null when no arguments were set, and populateFields reads from it
            // during onCreateView.
            ticket = getArguments().getParcelable("ticket");
        }
    }

    private void bindViews(View view)
    {
        TextView groupText = view.findViewById(R.id.product_details_textView_group_value);
        modelText = view.findViewById(R.id.product_details_textView_model_value);
        serialText = view.findViewById(R.id.product_details_textView_serial_value);
        uuidText = view.findViewById(R.id.product_details_textView_product_id_value);
        remarkText = view.findViewById(R.id.product_details_textView_remark_value);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_detail, container, false);
        // Views have to be bound before populateFields, because it writes straight into the fields
        // that bindViews assigns.
        bindViews(view);
        populateFields();
        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a context that does not implement ProductDetailListener throws a
        // RuntimeException, so any host activity must implement that interface.
        if (context instanceof ProductDetailListener) {
            ProductDetailListener listener = (ProductDetailListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }



    public interface ProductDetailListener {
    }
}
