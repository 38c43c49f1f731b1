/*
 * Checks, on a bare GameState with standalone cards, how the marking methods and Card.refresh
 * change a card's isPlayable flag and its drawable. An unplayable card keeps its face resource and
 * gains a colour filter. The hidden seventh-card trump shows the back until updateCard7thTrump
 * turns it face up.
 */
package com.aldeto.twentynine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.twentynine29.kmominur.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CardTest {

    /**
     * Builds the card with the application context and forces it face up, so its drawable is
     * expected to be the face resource that the assertions read back.
     */
    static Card card(int id) {
        Card c = new Card(RuntimeEnvironment.getApplication(), id);
        c.isFaceUp = true;
        return c;
    }

    @Test
    public void markPlayableCardsDimsOffSuitCardAndMarkAllPlayableRestoresIt() {
        GameState game = new GameState();
        Card diamond = card(3), club = card(12);
        ArrayList<Card> hand = new ArrayList<>(Arrays.asList(diamond, club));
        // play_type 0 is the led suit group: with it, card 3 is expected to follow and card 12
        // not.
        game.play_type = 0;

        game.markPlayableCards(hand);
        assertTrue(diamond.isPlayable);
        assertNull(diamond.getDrawable().getColorFilter());
        assertFalse(club.isPlayable);
        assertNotNull(club.getDrawable().getColorFilter());
        // Dimming adds only a colour filter, so the drawable is still the one created from
        // card_12.
        assertEquals(R.drawable.card_12, shadowOf(club.getDrawable()).getCreatedFromResId());

        // markAllPlayable has to both set the flag and clear the filter, so both are checked along
        // with the resource.
        game.markAllPlayable(hand);
        assertTrue(club.isPlayable);
        assertNull(club.getDrawable().getColorFilter());
        assertEquals(R.drawable.card_12, shadowOf(club.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void updateCard7thTrumpTurnsOnlyTheHiddenTrump() {
        GameState game = new GameState();
        Card trump = card(21);
        trump.isHidden = true;
        // refresh is needed after setting isHidden so that the drawable has switched to the back
        // before the card is stored as the seventh-card trump.
        trump.refresh();
        assertEquals(R.drawable.card_back, shadowOf(trump.getDrawable()).getCreatedFromResId());
        game.card7thTrump = trump;

        // While the card is still hidden, true shows its face and false turns it back over.
        game.updateCard7thTrump(true);
        assertEquals(R.drawable.card_21, shadowOf(trump.getDrawable()).getCreatedFromResId());
        game.updateCard7thTrump(false);
        assertEquals(R.drawable.card_back, shadowOf(trump.getDrawable()).getCreatedFromResId());

        // once the card is no longer hidden, its face stays
        trump.isHidden = false;
        trump.refresh();
        game.updateCard7thTrump(false);
        assertEquals(R.drawable.card_21, shadowOf(trump.getDrawable()).getCreatedFromResId());
    }
}
