package com.aldeto.twentynine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.twentynine29.kmominur.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AuctionTest {

    MainActivity a;
    GameState g;

    @Before
    public void start() {
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        g = a.game;
    }

    void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    int shown(int id) {
        return a.findViewById(id).getVisibility();
    }

    void eightCardsEach() {
        for (int i = 0; i < 4; i++) {
            assertEquals(8, a.seats[i].hand.size());
        }
    }

    @Test
    public void personBidsTwentyEightNamesHeartsThenDoublingFollows() {
        ViewGroup bids = a.findViewById(R.id.bidButtons);
        assertEquals(13, bids.getChildCount());
        Button top = (Button) bids.getChildAt(12);
        assertEquals("28", top.getText().toString());
        top.performClick();
        idle(5000); // seats 2, 3 and 0 cannot go above 28
        assertEquals(MainActivity.TRUMP, g.gameState);
        assertTrue(a.passed[0] && a.passed[2] && a.passed[3]);
        assertEquals(1, g.biddedPlayerNo);
        assertEquals(28, g.bidValue);
        assertEquals(28, g.currentMaxBidValue);
        assertEquals(1, g.currentMaxBiddedPlayerNo);
        assertEquals(28, g.downCurrentBiddedValue);
        assertTrue(((TextView) a.findViewById(R.id.textStatus)).getText().toString().startsWith("Bid 28 by You"));
        assertEquals(View.VISIBLE, shown(R.id.trumpButtons));

        a.findViewById(R.id.buttonHearts).performClick();
        assertEquals(2, g.trumpType);
        assertFalse(g.is7thCardTrump);
        assertNull(g.card7thTrump);
        eightCardsEach();
        assertEquals(MainActivity.DOUBLING, g.gameState);
        assertEquals(2, a.turn);

        // the opponents double or not by their own decision; if one does, the person may redouble
        for (int i = 0; i < 10 && g.gameState == MainActivity.DOUBLING; i++) {
            if (a.turn == 1) {
                assertEquals(2, g.scoreFactor);
                assertEquals(View.VISIBLE, shown(R.id.buttonRedouble));
                a.findViewById(R.id.buttonNoDouble).performClick();
            } else {
                idle(MainActivity.DELAY);
            }
        }
        assertEquals(MainActivity.PLAY, g.gameState);
        assertEquals(1, a.turn);
        if (g.scoreFactor == 1) {
            assertEquals(-1, g.doubleGivenPlayer);
        } else {
            assertEquals(0, g.doubleGivenPlayer % 2);
            assertEquals(g.scoreFactor == 4 ? 3 : -1, g.redoubleGivenPlayer);
        }
    }

    @Test
    public void computerSeatWinsWhenPersonPasses() {
        a.findViewById(R.id.buttonPass).performClick();
        for (int i = 0; i < 10 && g.gameState < MainActivity.DOUBLING; i++) {
            idle(MainActivity.DELAY);
        }
        int w = g.biddedPlayerNo;
        assertTrue(w == 0 || w == 2 || w == 3);
        for (int i = 0; i < 4; i++) {
            assertEquals(i != w, a.passed[i]);
        }
        int[] seatBids = {g.leftCurrentBiddedValue, g.downCurrentBiddedValue, g.rightCurrentBiddedValue, g.topCurrentBiddedValue};
        assertEquals(g.bidValue, seatBids[w]);
        assertEquals(g.bidValue, g.currentMaxBidValue);
        assertEquals(w, g.currentMaxBiddedPlayerNo);
        ComputerPlayer p = a.seats[w];
        // the bid comes from the seat's own estimates, or is the 16 forced on the last seat left
        assertTrue(g.bidValue == 16 || g.bidValue <= Math.max(p.maxPossibleBid, Math.max(p.maxPossibleBidWidthPartner, p.maxPossible7thCardBid)));
        if (p.is7thCardTrumpSelected) {
            assertTrue(g.is7thCardTrump);
            assertTrue(p.hand.contains(g.card7thTrump) && g.card7thTrump.isHidden);
            assertEquals(g.getSuitGroup(g.card7thTrump.id), g.trumpType);
        } else {
            assertEquals(p.ownTrumpType, g.trumpType);
        }
        eightCardsEach();
        assertEquals(MainActivity.DOUBLING, g.gameState);
        assertEquals((w + 1) % 4, a.turn);
    }
}
