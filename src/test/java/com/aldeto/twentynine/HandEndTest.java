/*
 * Plays the last trick of a hand through MainActivity and checks the result message sent to
 * commonallert and the scores that follow. lastTrick gives each seat one card and sets the bid,
 * factor and points taken so far. It lets the person lead by clicking its card, then idles the
 * looper until an activity start is recorded. It also checks that the next hand has been dealt
 * before returning the intent, whose title and message each test reads.
 */
package com.aldeto.twentynine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HandEndTest {

    MainActivity a;
    GameState g;

    @Before
    public void start() {
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        g = a.game;
    }

    // the eighth trick: the person leads the jack of spades (3 points) and wins it
    Intent lastTrick(int bidder, int bid, int factor, int topDown, int leftRight) {
        // Card 32 goes to seat 1, the person, who leads it and takes the trick.
        int[] last = {27, 32, 25, 26};
        for (int i = 0; i < 4; i++) {
            a.seats[i].hand.clear();
            a.seats[i].hand.add(a.deck[last[i]]);
        }
        g.gameState = MainActivity.PLAY;
        g.trumpType = 2;
        g.biddedPlayerNo = bidder;
        g.bidValue = bid;
        g.scoreFactor = factor;
        g.topDownPoint = topDown;
        g.leftRightPoint = leftRight;
        a.turn = 1;
        // next() is called after turn is set, so play starts from seat 1.
        a.next();
        a.deck[32].performClick();
        Intent message = null;
        // The alert starts after delays, so the looper is idled in 100 ms steps, at most 50 of
        // them or 5 seconds, until a start is seen.
        for (int i = 0; i < 50 && message == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            message = shadowOf(a).getNextStartedActivity();
        }
        assertNotNull(message);
        assertEquals(commonallert.class.getName(), message.getComponent().getClassName());
        assertTrue(message.getBooleanExtra("shouldLongWait", false));
        // the next seat deals: seat 1 dealt, seat 2 opens the next hand
        assertEquals(2, g.firstBiddingPlayer);
        assertEquals(MainActivity.AUCTION, g.gameState);
        for (int i = 0; i < 4; i++) {
            assertEquals(4, a.seats[i].hand.size());
        }
        return message;
    }

    @Test
    public void bidMadeMovesBidderScoreUp() {
        g.topDownScoreValue = 2;
        // 14 taken before, plus the last trick's 3, gives You+Top 17, above the bid of 16, so
        // their score goes from 2 to 3 and topDownPoint is reset to 0.
        Intent m = lastTrick(1, 16, 1, 14, 11);
        assertEquals("Bid made", m.getStringExtra("title"));
        assertEquals("You bid 16, x1. You+Top took 17, Left+Right took 11. Score: You+Top 3, Left+Right 0.", m.getStringExtra("message"));
        assertEquals(3, g.topDownScoreValue);
        assertEquals(0, g.topDownPoint);
    }

    @Test
    public void doubledBidLostMovesScoreDownByTwo() {
        g.leftRightScoreValue = 1;
        g.doubleGivenPlayer = 1;
        // Seat 0 bid 20 at x2; Left+Right took only 15, short of 20, so that side's score falls by
        // 2, from 1 to -1.
        Intent m = lastTrick(0, 20, 2, 10, 15);
        assertEquals("Bid lost", m.getStringExtra("title"));
        assertEquals("Left bid 20, x2. You+Top took 13, Left+Right took 15. Score: You+Top 0, Left+Right -1.", m.getStringExtra("message"));
        assertEquals(-1, g.leftRightScoreValue);
    }

    @Test
    public void scoreReachingSixEndsTheMatch() {
        g.topDownScoreValue = 5;
        g.leftRightScoreValue = -2;
        // 20 plus 3 gives 23, above Top's bid of 18, moving You+Top from 5 to 6; reaching 6 ends
        // the match and both scores go back to 0.
        Intent m = lastTrick(3, 18, 1, 20, 5);
        assertEquals("Match over", m.getStringExtra("title"));
        assertEquals("Top bid 18, x1. You+Top took 23, Left+Right took 5. Score: You+Top 6, Left+Right -2. You and Top win the match.", m.getStringExtra("message"));
        assertEquals(0, g.topDownScoreValue);
        assertEquals(0, g.leftRightScoreValue);
    }
}
