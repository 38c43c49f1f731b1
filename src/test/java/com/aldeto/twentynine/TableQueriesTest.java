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
            p.resetRound();
        }
    }

    @Test
    public void trickQueriesFollowTheCardsOnTheTable() {
        // diamond J (3) and 9 (2), heart 10 (1) and 7 (0); hearts are trump
        game.leftPlayedValue = 8;
        game.downPlayedValue = 7;
        game.rightPlayedValue = 22;
        game.noOfCardPlayed = 3;
        assertEquals(6, game.getActivePlayer());
        assertEquals(22, game.getTrickCount());
        game.topPlayedValue = 17;
        game.noOfCardPlayed = 4;
        assertEquals(22, game.getTrickCount());
        assertEquals(6, game.getActivePlayer());
        assertEquals(2, game.getHandCount(0));
        assertEquals(0, game.getHandCount(1));
        assertEquals(2, game.getHandCount(2));
        assertEquals(2, game.getRoundNumber());
        assertEquals(2 + game.getPlayedCardCount(2), game.getSuitTotal(2));
        assertTrue(game.isPlayerDealer(8));
        assertTrue(game.isPlayerDealer(17));
        assertFalse(game.isPlayerDealer(24));
    }

    @Test
    public void suitQueriesAskPartnerPreviousAndNextSeat() {
        a.seats[2].hasSuit1 = false;
        a.seats[3].hasSuit3 = false;
        a.seats[1].hasSuit0 = false;
        // seat 0: partner 2, previous 3, next 1
        assertFalse(game.checkBidAllowed(0, 1));
        assertTrue(game.checkBidAllowed(0, 3));
        assertFalse(game.isLegalPlay(0, 3));
        assertTrue(game.isLegalPlay(0, 1));
        assertFalse(game.isValidTrump(0, 0));
        assertTrue(game.isValidTrump(0, 1));
        // seat 3: partner 1, previous 2, next 0
        assertFalse(game.checkBidAllowed(3, 0));
        assertFalse(game.isLegalPlay(3, 1));
        assertTrue(game.isValidTrump(3, 1));
    }

    @Test
    public void trumpQueriesAskPartnerPreviousAndNextSeat() {
        // seat 2 failed to trump after asking to see it; seat 3 showed no heart
        a.seats[2].hasTrump = false;
        a.seats[3].hasSuit2 = false;
        assertFalse(game.isSeatBlocked(0));
        assertFalse(game.hasPlayedCard(0));
        assertTrue(game.isSeatDone(0));
        assertFalse(game.isSeatBlocked(1));
        assertTrue(game.hasPlayedCard(1));
        assertFalse(game.isSeatDone(1));
        game.trumpType = 0;
        assertTrue(game.isSeatBlocked(1));
    }
}
