/*
 * Checks GameState queries over the cards of the current trick and over which suits or trump each
 * seat is known to lack. setUp builds an activity, sets play with hearts as trump, and resets
 * every seat's round flags. Only the fields a test sets then change the answers.
 */
package com.aldeto.twentynine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TableQueriesTest {

    MainActivity a;
    GameState game;

    @Before
    public void setUp() {
        // the looper stays paused: no computer seat acts
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        game = a.game;
        game.gameState = MainActivity.PLAY;
        game.trumpType = 2;
        for (ComputerPlayer p : a.seats) {
            // Each seat is reset, so the answers the tests expect to be true rest on the reset
            // state.
            p.resetRound();
        }
    }

    @Test
    public void trickQueriesFollowTheCardsOnTheTable() {
        // diamond J (3) and 9 (2), heart 10 (1) and 7 (0); hearts are trump
        game.leftPlayedValue = 8;
        game.downPlayedValue = 7;
        game.rightPlayedValue = 22;
        // With noOfCardPlayed at 3, only left, down and right count: 8, 7 and 22 give 3 + 2 + 1 =
        // 6 points, and 22 is the only trump.
        game.noOfCardPlayed = 3;
        assertEquals(6, game.sumTrickPoints());
        assertEquals(22, game.highestTrumpInTrick());
        game.topPlayedValue = 17;
        game.noOfCardPlayed = 4;
        // Top's 17 is a lower heart worth nothing, so the highest trump stays 22 and the points
        // stay 6.
        assertEquals(22, game.highestTrumpInTrick());
        assertEquals(6, game.sumTrickPoints());
        assertEquals(2, game.countTrickSuit(0));
        assertEquals(0, game.countTrickSuit(1));
        assertEquals(2, game.countTrickSuit(2));
        assertEquals(2, game.countTrumpsInTrick());
        // getSuitTotal adds the hearts in the trick to those already played.
        assertEquals(2 + game.getPlayedCardCount(2), game.getSuitTotal(2));
        assertTrue(game.isCardInTrick(8));
        assertTrue(game.isCardInTrick(17));
        assertFalse(game.isCardInTrick(24));
    }

    @Test
    public void suitQueriesAskPartnerPreviousAndNextSeat() {
        // A false hasSuitN flag marks that seat as having shown it lacks suit N.
        a.seats[2].hasSuit1 = false;
        a.seats[3].hasSuit3 = false;
        a.seats[1].hasSuit0 = false;
        // seat 0: partner 2, previous 3, next 1
        assertFalse(game.partnerMayHaveSuit(0, 1));
        assertTrue(game.partnerMayHaveSuit(0, 3));
        assertFalse(game.prevMayHaveSuit(0, 3));
        assertTrue(game.prevMayHaveSuit(0, 1));
        assertFalse(game.nextMayHaveSuit(0, 0));
        assertTrue(game.nextMayHaveSuit(0, 1));
        // seat 3: partner 1, previous 2, next 0
        assertFalse(game.partnerMayHaveSuit(3, 0));
        assertFalse(game.prevMayHaveSuit(3, 1));
        assertTrue(game.nextMayHaveSuit(3, 1));
    }

    @Test
    public void trumpQueriesAskPartnerPreviousAndNextSeat() {
        // seat 2 failed to trump after asking to see it; seat 3 showed no heart
        a.seats[2].hasTrump = false;
        a.seats[3].hasSuit2 = false;
        // Seat 0's partner lacks trump, and its previous seat, 3, lacks hearts, the trump suit, so
        // both are ruled out.
        assertFalse(game.partnerMayHaveTrump(0));
        assertFalse(game.prevMayHaveTrump(0));
        assertTrue(game.nextMayHaveTrump(0));
        // For seat 1 the partner is seat 3 and the next seat is seat 2, the two seats ruled out.
        assertFalse(game.partnerMayHaveTrump(1));
        assertTrue(game.prevMayHaveTrump(1));
        assertFalse(game.nextMayHaveTrump(1));
        // With suit 0 as trump, seat 3's missing heart no longer rules it out, so seat 1's partner
        // may hold trump.
        game.trumpType = 0;
        assertTrue(game.partnerMayHaveTrump(1));
    }
}
