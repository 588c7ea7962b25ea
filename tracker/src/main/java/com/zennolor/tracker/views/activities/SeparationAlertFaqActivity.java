package com.zennolor.tracker.views.activities;

import android.os.Bundle;
import android.widget.ExpandableListView;

import com.zennolor.tracker.R;
import com.zennolor.tracker.adapter.FaqExpandableAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Questions on the separation alert: each question of separation_faq_questions opens the answer at
 * the same index of separation_faq_answers, shown unnumbered with the separation group layout.
 */
public class SeparationAlertFaqActivity extends SecureActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_separation_alert_faq);
        findViewById(R.id.separation_faq_imageView_back).setOnClickListener(v -> finish());

        String[] questions = getResources().getStringArray(R.array.separation_faq_questions);
        String[] answers = getResources().getStringArray(R.array.separation_faq_answers);
        List<String> groups = new ArrayList<>();
        HashMap<String, List<String>> children = new HashMap<>();
        for (int i = 0; i < questions.length; i++) {
            groups.add(questions[i]);
            children.put(questions[i], Collections.singletonList(answers[i]));
        }
        FaqExpandableAdapter adapter = new FaqExpandableAdapter(this, groups, children, false);
        adapter.setOnChildClickListener((view, groupPosition, childIndex) -> { });
        ExpandableListView expandableList = findViewById(R.id.separation_faq_expandable_list);
        expandableList.setAdapter(adapter);
    }
}
