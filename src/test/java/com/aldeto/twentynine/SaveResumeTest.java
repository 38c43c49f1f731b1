/*
 * Checks that MainActivity keeps a game when it is destroyed and built again. snapshot turns what
 * the screen and GameState hold into one string: each seat's hand with hidden and unplayable
 * marks, each table slot, the played cards, the status text, and the bid, trick and score fields.
 * The first test builds a position in the middle of a trick and compares the old and new
 * snapshots. The second rebuilds an activity during the auction and has a computer seat decide.
 */
package com.aldeto.twentynine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SaveResumeTest {

    static String snapshot(MainActivity a) {
        GameState g = a.game;
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            s.append("seat ").append(i).append(':');
            for (Card c : a.seats[i].hand) {
                s.append(' ').append(c.id).append(c.isHidden ? "h" : "").append(c.isPlayable ? "" : "x");
            }
            // Both the value played to the seat and the child count of its table view are
            // recorded, so a restored card must also be drawn.
            s.append(" table ").append(a.playedValue(i)).append('/').append(a.tableViews[i].getChildCount()).append('\n');
        }
        s.append(Arrays.toString(g.playedCards)).append('\n').append(a.statusView.getText()).append('\n');
        // card7thTrump is written as its id, or 0 when null, so the string does not depend on
        // Card's own text form.
        s.append(Arrays.asList(g.gameState, a.turn, g.noOfCardPlayed, g.play_type, g.leadPlayedValue, g.trumpValue,
                g.leftPlayedActiveValue, g.downPlayedActiveValue, g.rightPlayedActiveValue, g.topPlayedActiveValue,
                g.bidValue, g.biddedPlayerNo, g.currentMaxBidValue, g.currentMaxBiddedPlayerNo,
                g.leftCurrentBiddedValue, g.downCurrentBiddedValue, g.rightCurrentBiddedValue, g.topCurrentBiddedValue,
                g.scoreFactor, g.doubleGivenPlayer, g.trumpType, g.isTrumpShowed, g.is7thCardTrump,
                g.card7thTrump == null ? 0 : g.card7thTrump.id, g.topDownPoint, g.leftRightPoint,
                g.topDownScoreValue, g.leftRightScoreValue, g.firstBiddingPlayer));
        return s.toString();
    }

    @Test
    public void gameLeftMidTrickComesBackAsItWas() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = controller.get();
        GameState g = a.game;
        // three tricks played; seat 2 won the auction at 19 with the hidden seventh card, a heart
        int[][] hands = {{1, 2, 3, 9, 17}, {4, 10, 11, 18, 25}, {5, 12, 19, 21, 26}, {6, 13, 14, 27, 28}};
        for (int i = 0; i < 4; i++) {
            a.seats[i].hand.clear();
            for (int id : hands[i]) {
                a.seats[i].hand.add(a.deck[id]);
                // Only the person's cards are face up, as on the screen.
                a.deck[id].isFaceUp = i == 1;
            }
        }
        // Twelve played cards are three tricks of four.
        for (int id : new int[]{7, 8, 15, 16, 20, 22, 23, 24, 29, 30, 31, 32}) {
            g.playedCards[id] = 1;
        }
        g.bidValue = 19;
        g.currentMaxBid = 19;
        g.currentMaxBidValue = 19;
        g.biddedPlayerNo = 2;
        g.currentMaxBiddedPlayerNo = 2;
        // Each seat's last bid is kept as well: right, seat 2, at 19 and down, seat 1, at 18.
        g.rightCurrentBiddedValue = 19;
        g.downCurrentBiddedValue = 18;
        g.scoreFactor = 2;
        g.doubleGivenPlayer = 1;
        g.trumpType = 2;
        g.is7thCardTrump = true;
        g.card7thTrump = a.deck[21];
        // The hidden seventh card stays in seat 2's hand, unplayable, as it is during play.
        a.deck[21].isHidden = true;
        a.deck[21].isPlayable = false;
        a.seats[2].is7thCardTrumpSelected = true;
        g.topDownPoint = 9;
        g.leftRightPoint = 8;
        g.topDownScoreValue = 2;
        g.leftRightScoreValue = -1;
        g.gameState = MainActivity.PLAY;
        a.turn = 3;
        // With turn 3, next() starts seat 3's play; the looper then runs computer plays, each
        // after DELAY, until it is the person's turn, with at most 10 steps.
        a.next();
        for (int i = 0; i < 10 && a.turn != 1; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MainActivity.DELAY));
        }
        // seats 3 and 0 have played; the person is to play
        assertEquals(2, g.noOfCardPlayed);
        String before = snapshot(a);

        // The new activity gets no saved-instance Bundle from the old one, so matching snapshots
        // show that the game is restored without one.
        controller.pause().stop().destroy();
        MainActivity b = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(before, snapshot(b));
    }

    @Test
    public void aComputerSeatRestoredMidAuctionStillDecides() {
        // One build-and-destroy cycle leaves an auction behind for the new activity to restore.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        MainActivity b = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(MainActivity.AUCTION, b.game.gameState);
        // an offer of 28 that placeBid does not take leaves the decision to BidAi.canBid
        b.game.currentMaxBidValue = 27;
        // Seat 0 is a computer seat; act() has it answer a highest bid of 27.
        b.turn = 0;
        b.act();
        // Either outcome passes; the test fails only if the seat neither passed nor raised the bid
        // to 28.
        assertTrue(b.passed[0] || b.game.currentMaxBidValue == 28);
    }
}
