/*
 * Robolectric tests of trick play in MainActivity. Each test deals fixed hands by deck index
 * through table, then clicks seat 1's cards and advances the main looper so that the delayed moves
 * of the other seats run. They check card playability, grey-out filters, the show-trump button,
 * the recorded played values, points and whose turn comes next. Before each test, start builds a
 * fresh activity and takes its GameState, so no state carries over between tests.
 */
package com.aldeto.twentynine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.twentynine29.kmominur.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrickTest {

    MainActivity a;
    GameState g;

    @Before
    public void start() {
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        g = a.game;
    }

    /**
     * Moves the main looper's virtual clock forward; work that is posted with a delay never runs
     * unless this is called.
     */
    void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    // hearts are trump, seat 0 bid 16; the given seat leads
    void table(int lead, int[]... hands) {
        // hands[i] becomes seat i's hand. Only seat 1's cards are turned face up, which is the
        // seat the tests click for.
        for (int i = 0; i < 4; i++) {
            a.seats[i].hand.clear();
            for (int id : hands[i]) {
                a.seats[i].hand.add(a.deck[id]);
                a.deck[id].isFaceUp = i == 1;
            }
        }
        g.gameState = MainActivity.PLAY;
        g.trumpType = 2;
        g.biddedPlayerNo = 0;
        g.bidValue = 16;
        a.turn = lead;
        // next() starts play with the lead seat, so any state changed after table must be set
        // before the first idle.
        a.next();
    }

    @Test
    public void lowTrumpBeatsLedJackAndWinnerLeadsNext() {
        g.isTrumpShowed = true;
        // seat 2 holds only low trumps, seats 3 and 0 only pointless cards
        table(1, new int[]{9, 10}, new int[]{32, 11}, new int[]{17, 18}, new int[]{25, 26});
        a.deck[32].performClick();
        // Polls 100 ms at a time, up to 50 times (5 s of virtual time), until the trick is
        // collected and noOfCardPlayed drops back to 0.
        for (int i = 0; i < 50 && g.noOfCardPlayed > 0; i++) {
            idle(100);
        }
        assertEquals(0, g.noOfCardPlayed);
        assertEquals(3, g.leftRightPoint);
        assertEquals(0, g.topDownPoint);
        assertEquals(1, g.playedCards[32]);
        assertEquals(1, g.playedCards[17] + g.playedCards[18]);
        assertEquals(1, g.playedCards[25] + g.playedCards[26]);
        assertEquals(1, g.playedCards[9] + g.playedCards[10]);
        assertEquals(1, g.spadePlayTypeTime);
        assertEquals(2, a.turn);
        // One DELAY gives seat 2, the seat whose turn it now is, time to lead its next card.
        idle(MainActivity.DELAY);
        assertEquals(1, g.noOfCardPlayed);
        assertTrue(g.rightPlayedValue == 17 || g.rightPlayedValue == 18);
    }

    @Test
    public void personMustFollowTheLedSuit() {
        table(0, new int[]{1, 2}, new int[]{3, 12, 20}, new int[]{13, 14}, new int[]{15, 16});
        idle(MainActivity.DELAY); // seat 0 leads a diamond
        assertEquals(1, a.turn);
        assertEquals(0, g.play_type);
        assertTrue(a.deck[3].isPlayable);
        // A playable card has no colour filter, while an unplayable one is greyed out with a
        // filter.
        assertNull(a.deck[3].getDrawable().getColorFilter());
        for (int id : new int[]{12, 20}) {
            assertFalse(a.deck[id].isPlayable);
            assertNotNull(a.deck[id].getDrawable().getColorFilter());
        }
        assertEquals(View.GONE, a.findViewById(R.id.buttonShowTrump).getVisibility());
        // The click on an unplayable card is ignored: seat 1 still holds three cards and only seat
        // 0's lead has been counted.
        a.deck[20].performClick();
        assertEquals(3, a.seats[1].hand.size());
        assertEquals(1, g.noOfCardPlayed);
        a.deck[3].performClick();
        assertEquals(3, g.downPlayedValue);
        assertEquals(2, g.noOfCardPlayed);
    }

    @Test
    public void voidPersonAsksForTheHiddenTrumpThenMustTrump() {
        table(0, new int[]{1, 2}, new int[]{12, 20, 21}, new int[]{13, 22}, new int[]{15, 16});
        // This is set after table but before any idle, so seat 2 is the bidder before its first
        // move runs.
        g.biddedPlayerNo = 2; // seat 2 took the seventh card, the queen of hearts
        g.is7thCardTrump = true;
        g.card7thTrump = a.deck[22];
        a.deck[22].isHidden = true;
        a.deck[22].isPlayable = false;
        idle(MainActivity.DELAY);
        assertEquals(0, g.play_type);
        View show = a.findViewById(R.id.buttonShowTrump);
        assertEquals(View.VISIBLE, show.getVisibility());
        // While the trump is hidden, a player who is void in the led suit may play any card.
        for (Card c : a.seats[1].hand) {
            assertTrue(c.isPlayable);
        }
        show.performClick();
        assertTrue(g.isTrumpShowed);
        assertFalse(a.deck[22].isHidden);
        assertTrue(a.deck[22].isPlayable);
        assertEquals(View.GONE, show.getVisibility());
        assertFalse(a.deck[12].isPlayable);
        assertTrue(a.deck[20].isPlayable && a.deck[21].isPlayable);
        a.deck[12].performClick();
        assertEquals(1, g.noOfCardPlayed);
        a.deck[20].performClick();
        assertEquals(20, g.downPlayedValue);
        // A trump's active value is its index plus 32, so card 20 gives 52.
        assertEquals(20 + 32, g.downPlayedActiveValue);
    }
}
