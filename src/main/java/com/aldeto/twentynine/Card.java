package com.aldeto.twentynine;

import android.content.Context;
import android.widget.ImageView;

import com.twentynine29.kmominur.R;

/**
 * One card of the 32: id 1..32, suit s holding 8s+1..8s+8 low to high, and its points
 * (3, 2, 1, 1 for positions 8, 7, 6, 5 of its suit, else 0). A hidden card is the seventh-card
 * trump, kept face down until the trump is shown.
 */
public class Card extends ImageView {

    public int id;
    public int points;
    public boolean isPlayable = true;
    public boolean isHidden;
    public boolean isFaceUp;

    public Card(Context context, int id) {
        super(context);
        this.id = id;
        int position = (id - 1) % 8 + 1;
        points = position == 8 ? 3 : position == 7 ? 2 : position >= 5 ? 1 : 0;
        refresh();
    }

    // the normal look: the face when shown face up and not hidden, else the back; no dimming
    public void refresh() {
        if (isFaceUp && !isHidden) {
            showFace();
        } else {
            hideFace();
        }
        getDrawable().clearColorFilter();
    }

    public void showFace() {
        setImageResource(getResources().getIdentifier("card_" + id, "drawable", getContext().getPackageName()));
    }

    public void hideFace() {
        setImageResource(R.drawable.card_back);
    }
}
