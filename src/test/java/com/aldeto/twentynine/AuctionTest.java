/*
 * Drives MainActivity under Robolectric through the auction, trump choice and doubling by clicking
 * its views and advancing the main looper, so that the delayed computer steps run. Each test gets
 * a fresh activity from setup(), which deals a hand with dealer 0 when no game is saved, so seat 1
 * opens and the bid buttons already show. Some tests instead set hands and GameState fields
 * directly and call act() or placeBid to check one decision.
 */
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
import org.robolectric.annotation.Config;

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
        // Runs the runnables posted to the main looper within the next ms milliseconds, e.g. 700
        // for one computer step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    int shown(int id) {
        return a.findViewById(id).getVisibility();
    }

    void eightCardsEach() {
        // Each seat holds eight cards once both rounds of dealing are done.
        for (int i = 0; i < 4; i++) {
            assertEquals(8, a.seats[i].hand.size());
        }
    }

    @Test
    public void personBidsTwentyEightNamesHeartsThenDoublingFollows() {
        ViewGroup bids = a.findViewById(R.id.bidButtons);
        // Opening bids 16 through 28 make 13 buttons, so index 12 is 28.
        assertEquals(13, bids.getChildCount());
        Button top = (Button) bids.getChildAt(12);
        assertEquals("28", top.getText().toString());
        top.performClick();
        idle(5000); // seats 2, 3 and 0 cannot go above 28
        // The 28 leaves every computer seat an offer of 29, which act() always passes, so the
        // auction ends with the person.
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
        // The hearts button's tag gives suit 2, and the seventh card is not used.
        assertEquals(2, g.trumpType);
        assertFalse(g.is7thCardTrump);
        assertNull(g.card7thTrump);
        eightCardsEach();
        assertEquals(MainActivity.DOUBLING, g.gameState);
        // Doubling starts with the seat after the bidder.
        assertEquals(2, a.turn);

        // the opponents double or not by their own decision; if one does, the person may redouble
        for (int i = 0; i < 10 && g.gameState == MainActivity.DOUBLING; i++) {
            // The person gets a turn here only after a double, as the bidder who may redouble;
            // declining passes the turn to partner seat 3.
            if (a.turn == 1) {
                assertEquals(2, g.scoreFactor);
                assertEquals(View.VISIBLE, shown(R.id.buttonRedouble));
                a.findViewById(R.id.buttonNoDouble).performClick();
            } else {
                idle(MainActivity.DELAY);
            }
        }
        // Seat 1 leads the first trick because dealer 0 made it the first bidder.
        assertEquals(MainActivity.PLAY, g.gameState);
        assertEquals(1, a.turn);
        if (g.scoreFactor == 1) {
            assertEquals(-1, g.doubleGivenPlayer);
        } else {
            // Only the opponents, seats 0 and 2, can double, and with the person declining only
            // partner seat 3 can redouble.
            assertEquals(0, g.doubleGivenPlayer % 2);
            assertEquals(g.scoreFactor == 4 ? 3 : -1, g.redoubleGivenPlayer);
        }
    }

    @Test
    public void computerSeatOutbidsThePersonOnItsOwnEstimate() {
        // seat 2 holds the jack, 9, ace and 10 of hearts; the other hands hold no points
        int[][] hands = {{1, 2, 9, 10}, {3, 4, 11, 12}, {24, 23, 22, 21}, {17, 18, 25, 26}};
        for (int i = 0; i < 4; i++) {
            a.seats[i].hand.clear();
            for (int id : hands[i]) {
                a.seats[i].hand.add(a.deck[id]);
            }
            // Bid plans are recomputed from the new hands, as newHand would do.
            if (i != 1) {
                a.seats[i].estimateBidPlan();
            }
        }
        ((ViewGroup) a.findViewById(R.id.bidButtons)).getChildAt(0).performClick();
        // Stops once the trump is chosen; the 20 rounds only bound the loop.
        for (int i = 0; i < 20 && g.gameState < MainActivity.DOUBLING; i++) {
            if (a.turn == 1 && g.gameState == MainActivity.AUCTION) {
                a.findViewById(R.id.buttonPass).performClick();
            }
            idle(MainActivity.DELAY);
        }
        assertEquals(2, g.biddedPlayerNo);
        assertTrue(g.bidValue > 16 && g.bidValue <= a.seats[2].maxPossibleBid);
        assertEquals(g.bidValue, g.rightCurrentBiddedValue);
        assertEquals(16, g.downCurrentBiddedValue);
        assertEquals(2, g.currentMaxBiddedPlayerNo);
        assertEquals(2, g.trumpType);
        assertFalse(g.is7thCardTrump);
        eightCardsEach();
        assertEquals(MainActivity.DOUBLING, g.gameState);
        // Seat 3 follows bidder 2 in doubling.
        assertEquals(3, a.turn);
    }

    @Test
    public void anOpponentWithTwoJacksDoublesABidOfSeventeenOrEighteen() {
        // seat 0 against the person's 18, then seat 3 against seat 0's 17, each holding two jacks
        int[][] cases = {{1, 18, 0}, {0, 17, 3}};
        for (int[] c : cases) {
            g.biddedPlayerNo = c[0];
            g.bidValue = c[1];
            g.trumpType = 2;
            g.scoreFactor = 1;
            g.gameState = MainActivity.DOUBLING;
            a.seats[c[2]].hand.clear();
            // Ids 8 and 16 are the top cards of suits 0 and 1, worth 3 points each by Card's
            // table, and the other six cards are lower.
            for (int id : new int[]{8, 16, 1, 2, 9, 10, 25, 26}) {
                a.seats[c[2]].hand.add(a.deck[id]);
            }
            a.turn = c[2];
            // act() takes the doubling branch directly, without waiting for the handler.
            a.act();
            assertEquals("seat " + c[2] + " at " + c[1], 2, g.scoreFactor);
            assertEquals(c[2], g.doubleGivenPlayer);
        }
    }

    @Test
    public void oneAcceptedPartnerOverbidCountsOnce() {
        // placeBid: seat 0 takes partner 2's 17 with a partner maximum of 20, which is one overbid
        g.currentMaxBiddedPlayerNo = 2;
        g.currentMaxBidValue = 17;
        ComputerPlayer p = a.seats[0];
        p.isBidReset = true;
        p.maxPossibleBidWithPartner = 20;
        p.overBidTimeWithPartner = 0;
        p.placeBid(17);
        assertEquals(17, p.callBidValue);
        // The count goes up exactly once for the accepted bid.
        assertEquals(1, p.overBidTimeWithPartner);
    }

    @Test
    @Config(qualifiers = "w800dp-h480dp-land")
    public void everyOpenBidAndPassFitOnTheScreen() {
        // Lets layout run so the buttons have sizes and positions.
        idle(100);
        ViewGroup bids = a.findViewById(R.id.bidButtons);
        assertEquals(13, bids.getChildCount());
        int width = a.findViewById(android.R.id.content).getRootView().getWidth();
        int[] at = new int[2];
        for (int i = 0; i <= 13; i++) {
            View b = i < 13 ? bids.getChildAt(i) : a.findViewById(R.id.buttonPass);
            b.getLocationInWindow(at);
            // Each button has a width and lies wholly within the window.
            assertTrue(b.getWidth() > 0 && at[0] >= 0 && at[0] + b.getWidth() <= width);
        }
    }
}
