/*
 * Builds an expandable FAQ list. populateQuestions fills a LinkedHashMap from question text to
 * answer lists, and setupAdapter passes its keys and the map to FaqExpandableAdapter, so group
 * positions follow insertion order. onCreate must run initViews first, because it creates the map
 * and the regionProvider that the later steps use. Child clicks in the last group open
 * FAQDetailActivity with the child's text and a code from getCodeForPosition, and one child of
 * another group opens a web page.
 */
package com.zennolor.tracker.Setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.zennolor.tracker.R;
import com.zennolor.tracker.adapter.FaqExpandableAdapter;
import com.zennolor.tracker.util2.CountryCodeProvider;
import com.zennolor.tracker.data.services.impl.UserRepositoryImpl;
import com.zennolor.tracker.views.activities.SecureActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class FAQ extends SecureActivity implements View.OnClickListener,
        FaqExpandableAdapter.OnChildClickListener {

    private ExpandableListView expandableList;

    /**
     * Declared as HashMap but given a LinkedHashMap in initViews; the order matters because
     * onChildClick identifies groups by index.
     */
    private HashMap<String, List<String>> faqMap;
    private ImageView backImage;

    UserRepositoryImpl regionProvider;

    private String getFormattedString(int id, Object... list) {
        return getResources().getString(id, list);
    }

    /**
     * Maps an answer key to one or more answer strings; an unknown key gives an empty list.
     */
    private List<String> buildAnswers(String answerKey) {
        List<String> list = new ArrayList<>();

        switch (answerKey) {
            case "answer_1":
                list.add(getStringById(R.string.answer_1));
                break;
            case "answer_2":
                list.add(getStringById(R.string.answer_2));
                break;
            case "answer_3":
                list.add(getStringById(R.string.answer_3));
                break;
            case "answer_4":
                list.add(getStringById(R.string.answer_4));
                break;
            case "answer_5":
                // The joined country codes are filled into the answer_5 format string.
                list.add(getFormattedString(R.string.answer_5, getCountryCodes()));
                break;
            case "answer_6":
                list.add(getStringById(R.string.answer_6));
                break;
            case "answer_7":
                list.add(getStringById(R.string.answer_7_1));
                list.add(getStringById(R.string.answer_7_2));
                break;
            case "answer_8":
                list.add(getStringById(R.string.answer_8));
                break;
            case "answer_9":
                list.add(getStringById(R.string.answer_9));
                break;
            case "answer_10":
                list.add(getStringById(R.string.answer_10));
                break;
            case "answer_11":
                list.add(getStringById(R.string.answer_11));
                break;
            case "answer_12":
                // Copied into an ArrayList because the fixed-size Arrays.asList view does not
                // support remove.
                ArrayList<String> l = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.subAnswer12)));
                // The token must be non-null; when it is not "IN" (ignoring case), the array needs
                // at least three entries or remove(2) throws.
                if (!regionProvider.getToken().equalsIgnoreCase("IN")) {
                    l.remove(2);
                }
                list.addAll(l);
                break;
        }

        return list;
    }

    // Outside India the third sub-answer is removed, so later positions map one code further.
    private int getCodeForPosition(int childPosition) {
        // Worked numbers: with a token other than "IN", position 1 gives 2 and position 2 gives 4;
        // with "IN", position 2 gives 3.
        if (!regionProvider.getToken().equalsIgnoreCase("IN") && childPosition >= 2) {
            return childPosition + 2;
        }

        return childPosition + 1;
    }

    private String getStringById(int stringId) {
        return getResources().getString(stringId);
    }

    /**
     * question_6 is not inserted, so with distinct question strings the groups sit at indices 0 to
     * 10, with question_12 at 10. Two equal strings would overwrite an entry and shift every later
     * index.
     */
    private void populateQuestions() {
        faqMap.put(getStringById(R.string.question_1), buildAnswers("answer_1"));
        faqMap.put(getStringById(R.string.question_2), buildAnswers("answer_2"));
        faqMap.put(getStringById(R.string.question_3), buildAnswers("answer_3"));
        faqMap.put(getStringById(R.string.question_4), buildAnswers("answer_4"));
        faqMap.put(getStringById(R.string.question_5), buildAnswers("answer_5"));
        faqMap.put(getStringById(R.string.question_7), buildAnswers("answer_7"));
        faqMap.put(getStringById(R.string.question_8), buildAnswers("answer_8"));
        faqMap.put(getStringById(R.string.question_9), buildAnswers("answer_9"));
        faqMap.put(getStringById(R.string.question_10), buildAnswers("answer_10"));
        faqMap.put(getStringById(R.string.question_11), buildAnswers("answer_11"));
        faqMap.put(getStringById(R.string.question_12), buildAnswers("answer_12"));
    }

    private void setListeners() {
        backImage.setOnClickListener(this);
    }

    private void initViews() {
        expandableList = findViewById(R.id.mExpandableFaq);
        faqMap = new LinkedHashMap<>();
        backImage = findViewById(R.id.mImgBack);
        regionProvider = new UserRepositoryImpl();
    }

    private void setupAdapter() {
        FaqExpandableAdapter adapter = new FaqExpandableAdapter(FAQ.this,
                new ArrayList<>(faqMap.keySet()), faqMap);
        adapter.setOnChildClickListener(this);

        expandableList.setAdapter(adapter);
    }

    /**
     * Joins the provider's codes with ", " and then deletes the last comma: for {"A","B"} the
     * builder holds "A, B, " and the result is "A, B ". An empty array makes lastIndexOf return -1
     * and deleteCharAt throw, so at least one code is expected.
     */
    public String getCountryCodes() {
        CountryCodeProvider provider = CountryCodeProvider.getInstance();
        String[] stringCodes = provider.getCountryCodes();

        StringBuilder builder = new StringBuilder();

        for (String e : stringCodes) {
            builder.append(e).append(", ");
        }

        builder.deleteCharAt(builder.lastIndexOf(","));

        return builder.toString();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mImgBack:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);

        initViews();
        setListeners();
        populateQuestions();
        setupAdapter();
    }

    @Override
    public void onChildClick(View pView, int pGroupPosition, int pChildPosition) {
        switch (pView.getId()) {
            case R.id.mTxtFaqChild:
                // Group 10 is question_12 because of populateQuestions' insertion order, and its
                // list is looked up by that question. Group 5 is question_7, since question_6 is
                // skipped, and its child 1 is answer_7_2.
                if (pGroupPosition == 10) {
                    List<String> l = faqMap.get(getStringById(R.string.question_12));
                    // The "extra_title" and "extra_code" keys must match what FAQDetailActivity
                    // reads.
                    Intent i = new Intent(FAQ.this, FAQDetailActivity.class)
                            .putExtra("extra_title", l.get(pChildPosition))
                            .putExtra("extra_code", getCodeForPosition(pChildPosition));
                    startActivity(i);
                } else if (pGroupPosition == 5 && pChildPosition == 1) {
                    // get the position of the item which is clicked and redirect to a specific site
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.product-site.example/")));
                }
                break;
        }
    }
}
