/*
 * Unit checks of GameState scoring and playability rules on a bare GameState with standalone cards
 * and no activity. They cover the target each side needs against the bid, the trick winner from
 * the active values, and the points and counts of played cards per suit. They also cover how
 * markPlayableCards, markTrumpPlayable and restrictToTrump set isPlayable.
 */
package com.aldeto.twentynine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GameStateRulesTest {

    final GameState game = new GameState();

    @Test
    public void bidTeamScoreIsTheBidForTheBiddersAndTheRestForTheOthers() {
        game.bidValue = 18;
        game.biddedPlayerNo = 1;
        // Seats 1 and 3 form the bidder's side and need the bid, 18; seats 0 and 2 need the rest,
        // 11, since 18 + 11 = 29.
        int[] want = {11, 18, 11, 18};
        for (int seat = 0; seat < 4; seat++) {
            assertEquals(want[seat], game.getBidTeamScore(seat));
        }
        // Moving the bid to seat 2 puts seats 0 and 2 on the bidding side.
        game.biddedPlayerNo = 2;
        assertEquals(18, game.getBidTeamScore(0));
        assertEquals(11, game.getBidTeamScore(3));
    }

    @Test
    public void highestActivePlayerTakesTheStrictMaximumAndTrumpsBeatTheLead() {
        // led diamonds: 3, 6, off-suit, 2
        game.leftPlayedActiveValue = 3;
        game.downPlayedActiveValue = 6;
        game.rightPlayedActiveValue = 0;
        game.topPlayedActiveValue = 2;
        // The down value, 6, is the largest, so seat 1 wins; left, down, right and top map to
        // seats 0 to 3.
        assertEquals(1, game.getHighestActivePlayer());
        // Adding 32 lifts a trump above any led card, so right's 41 beats 6.
        game.rightPlayedActiveValue = 9 + 32;
        assertEquals(2, game.getHighestActivePlayer());
        game.topPlayedActiveValue = 12 + 32;
        assertEquals(3, game.getHighestActivePlayer());
        // 16 + 32 = 48 beats top's 44, so left, seat 0, wins.
        game.leftPlayedActiveValue = 16 + 32;
        assertEquals(0, game.getHighestActivePlayer());
        // a tie at the top is no strict maximum: seat 3 by default
        game.downPlayedActiveValue = 16 + 32;
        game.topPlayedActiveValue = 0;
        assertEquals(3, game.getHighestActivePlayer());
    }

    @Test
    public void playedSuitPointsAndCountsArePerSuit() {
        // Each id is marked with a 1 in playedCards, which is indexed by card id.
        for (int id : new int[]{8, 7, 13, 14, 17, 25, 32}) {
            game.playedCards[id] = 1;
        }
        // The counts put ids 7 and 8 in suit 0, 13 and 14 in suit 1, 17 in suit 2, and 25 and 32
        // in suit 3; the points add up to 10.
        int[] points = {5, 2, 0, 3};
        int[] counts = {2, 2, 1, 2};
        for (int suit = 0; suit < 4; suit++) {
            assertEquals("points of suit " + suit, points[suit], game.getPlayedSuitPoints(suit));
            assertEquals("count of suit " + suit, counts[suit], game.getPlayedCardCount(suit));
        }
        assertEquals(10, game.getPlayedCardPoints());
    }

    @Test
    public void voidHandWithTrumpShownDimsLowerTrumpsOnlyBesideAnotherCard() {
        game.play_type = 0;
        game.trumpType = 2;
        game.isTrumpShowed = true;
        game.trumpValue = 22;
        // No card here is of play_type 0, so this is the void case, and the club stays playable as
        // a discard.
        Card low = card(18), high = card(23), club = card(10);
        game.markPlayableCards(new ArrayList<>(Arrays.asList(low, high, club)));
        assertFalse(low.isPlayable);
        assertNotNull(low.getDrawable().getColorFilter());
        assertTrue(high.isPlayable);
        assertTrue(club.isPlayable);

        Card other = card(19);
        // With only trumps below trumpValue in the hand, none is dimmed: both 18 and 19 stay
        // playable.
        game.markPlayableCards(new ArrayList<>(Arrays.asList(low, other)));
        assertTrue(low.isPlayable);
        assertTrue(other.isPlayable);
    }

    @Test
    public void aHandHoldingTrumpsMayPlayEachTrumpAndNothingElse() {
        // the higher heart was left unplayable by an earlier rule; both ways of restricting reset it
        game.trumpType = 2;
        Card club = card(10), low = card(18), high = card(23);
        ArrayList<Card> hand = new ArrayList<>(Arrays.asList(club, low, high));
        // Clearing high's flag first shows that each method sets every trump playable again,
        // rather than only turning the other cards off.
        high.isPlayable = false;
        game.markTrumpPlayable(hand);
        assertTrue(low.isPlayable && high.isPlayable);
        assertFalse(club.isPlayable);
        high.isPlayable = false;
        // restrictToTrump must give the same result as markTrumpPlayable on the same hand.
        game.restrictToTrump(hand);
        assertTrue(low.isPlayable && high.isPlayable);
        assertFalse(club.isPlayable);
    }

    static Card card(int id) {
        Card c = new Card(RuntimeEnvironment.getApplication(), id);
        c.isFaceUp = true;
        return c;
    }
}
