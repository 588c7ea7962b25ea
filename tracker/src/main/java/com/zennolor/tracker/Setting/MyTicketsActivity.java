package com.zennolor.tracker.Setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennolor.tracker.R;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.crm.models.RaiseTicketModel;
import com.zennolor.tracker.data.model.UserModel;
import com.zennolor.tracker.data.services.impl.UserRepositoryImpl;
import com.zennolor.tracker.feature.gateway.impl.CrmTicketGatewayImpl;
import com.zennolor.tracker.util.SnackbarHelper;
import com.zennolor.tracker.views.activities.SecureActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The tickets raised for the user's mobile number; a tap opens TicketDetailActivity with the
 * ticket as "ModelRaisedTicket".
 */
public class MyTicketsActivity extends SecureActivity implements TicketAdapter.TicketClickListener {

    private TicketAdapter adapter;
    private TextView emptyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_tickets);
        findViewById(R.id.my_tickets_imageView_back).setOnClickListener(v -> finish());
        emptyText = findViewById(R.id.my_tickets_textView_empty);
        RecyclerView recyclerView = findViewById(R.id.my_tickets_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TicketAdapter(new ArrayList<>(), this);
        recyclerView.setAdapter(adapter);
        loadTickets();
    }

    private void loadTickets() {
        new UserRepositoryImpl().fetchCurrentUser(new ModelListener<UserModel>() {
            @Override
            public void onSuccess(UserModel user) {
                new CrmTicketGatewayImpl().fetchTickets(user.getPhoneNumber(), new ModelListener<List<RaiseTicketModel>>() {
                    @Override
                    public void onSuccess(List<RaiseTicketModel> tickets) {
                        adapter.replaceTickets(tickets != null ? tickets : new ArrayList<>());
                        emptyText.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onError(String error) {
                        showError(error);
                    }
                });
            }

            @Override
            public void onError(String error) {
                showError(error);
            }
        });
    }

    private void showError(String error) {
        emptyText.setVisibility(View.VISIBLE);
        SnackbarHelper.getInstance().showMessage(emptyText, error);
    }

    @Override
    public void onTicketClick(RaiseTicketModel ticketDetail) {
        Intent intent = new Intent(this, TicketDetailActivity.class);
        intent.putExtra("ModelRaisedTicket", ticketDetail);
        startActivity(intent);
    }
}
