package com.stripe.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.stripe.android.model.Card;

/**
 * Stand-in for the Stripe SDK's CardInputWidget: the card entry form. It answers unpaid: it takes
 * no card, so getCard gives null (as for an incomplete card) and its listener is never told a field
 * is complete.
 */
public class CardInputWidget extends LinearLayout {

    public CardInputWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCardInputListener(CardInputListener listener) {
    }

    public Card getCard() {
        return null;
    }
}
