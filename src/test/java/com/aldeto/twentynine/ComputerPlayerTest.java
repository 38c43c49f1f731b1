/*
 * Checks that the computer seats of a live MainActivity play only cards the rules allow, and that
 * several ComputerPlayer choice methods return the expected index. table deals fixed hands and
 * sets the trump, bid and leader. computerPlays records what the rules allow before asking the
 * seat's chooseCard, then plays the card through MainActivity.play so the next seat sees the
 * updated GameState. The random-deal test instead runs whole hands, idling the main looper for the
 * computer bids and clicking the on-screen buttons for the person in seat 1.
 */
package com.aldeto.twentynine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ComputerPlayerTest {

    /**
     * The random-deal test plays on from whatever state setup() leaves. The other tests overwrite
     * the hands and turn with table before any computer acts.
     */
    MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();

    @Test
    public void leadsAndFollowsLegallyWithTheSeventhCardTrumpHidden() {
        // seat 3 bid with the spade 10 hidden as trump; it can lead only hearts
        table(3, 3, new int[][]{{18, 20, 3}, {21, 4, 5}, {9, 10, 28}, {17, 19, 30}});
        a.game.is7thCardTrump = true;
        a.seats[3].is7thCardTrumpSelected = true;
        // Deck card 30 is the trump laid aside: hidden and unplayable, so a legal choice must
        // never pick it.
        a.game.card7thTrump = a.deck[30];
        a.deck[30].isHidden = true;
        a.deck[30].isPlayable = false;
        computerPlays(3);
        computerPlays(0);
        // Seat 1 is the person, so its card is played directly by its index in the hand, giving
        // the seats that follow a fixed trick.
        a.play(1, a.seats[1].hand.indexOf(a.deck[21]));
        computerPlays(2);
    }

    @Test
    public void leadsAndFollowsLegallyWithTheTrumpShown() {
        table(0, 0, new int[][]{{9, 11, 13}, {12, 1, 2}, {10, 16, 25}, {3, 26, 27}});
        a.game.isTrumpShowed = true;
        computerPlays(0);
        a.play(1, a.seats[1].hand.indexOf(a.deck[12]));
        computerPlays(2);
        computerPlays(3);
    }

    @Test
    public void everyComputerPlayIsLegalOverRandomDeals() {
        for (int hand = 0; hand < 4; hand++) {
            // The auction loop ends when gameState reaches PLAY; the 100-step cap fails the test
            // instead of looping forever.
            for (int steps = 0; a.game.gameState != MainActivity.PLAY; steps++) {
                assertTrue("auction ends", steps < 100);
                if (a.turn == 1) {
                    personActs();
                } else {
                    // Computer bids are posted to the main looper, so idling for DELAY lets the
                    // next one act; the person's turn needs a click instead.
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MainActivity.DELAY));
                }
            }
            // 32 plays are made in each hand, after which a new deal is expected.
            for (int card = 0; card < 32; card++) {
                if (a.turn == 1) {
                    personPlays();
                } else {
                    computerPlays(a.turn);
                }
                // A full trick is passed to act() before the next seat is asked to play.
                if (a.game.noOfCardPlayed == 4) {
                    a.act();
                }
            }
            // Four cards per seat is the size of a fresh deal, so this shows that the hand ended
            // and the next one began.
            assertEquals("a new hand is dealt", 4, a.seats[0].hand.size());
        }
    }

    @Test
    public void bidderLastToPlayWithNoTrickMayPlayANonTrumpOnePointCard() {
        // shouldPlayNow: the hearts bidder, last on a diamond lead with no trick won, holds the one-point diamond 5
        table(2, 3, new int[][]{{1}, {2}, {3}, {5, 24}});
        a.game.play_type = 0;
        // Three cards already on the table make seat 3 the last to play to a play_type 0 lead.
        a.game.noOfCardPlayed = 3;
        assertTrue(a.seats[3].shouldPlayNow());
    }

    @Test
    public void hiddenTrumpBidderHoldingTrumpThreeButNotFourFollowsWithIt() {
        // chooseFollowCard: the bidder with hearts hidden holds hearts 19, 21, 22 (not 20) and follows 17 with 19
        table(2, 3, new int[][]{{1}, {2}, {3}, {19, 21, 22}});
        a.game.play_type = 2;
        a.game.leadPlayedValue = 17;
        a.game.noOfCardPlayed = 1;
        // analyzeState runs before ahead is cleared, so the value chooseFollowCard reads is the
        // one set by the test.
        a.seats[3].analyzeState();
        a.seats[3].ahead = false;
        // Index 0 is card 19, the first card table put in seat 3's hand.
        assertEquals(0, a.seats[3].chooseFollowCard());
    }

    @Test
    public void leaderWithThreeSureSideWinnersAndNoSureTrumpLeadsTheLowestTrump() {
        // diamonds trump, 3 and 4 played; seat 0 leads with low trumps and the three side tops
        table(0, 1, new int[][]{{2, 1, 16, 24, 32}, {9}, {10}, {11}});
        a.game.isTrumpShowed = true;
        // playedCards is indexed by card id, so this marks ids 3 and 4 as gone.
        a.game.playedCards[3] = a.game.playedCards[4] = 1;
        // Seat 3 is still marked as possibly holding trump and suit 0.
        a.seats[3].hasTrump = a.seats[3].hasSuit0 = true;
        a.seats[0].analyzeState();
        // Index 1 is card 1, the lower of seat 0's two trumps.
        assertEquals(1, a.seats[0].chooseAdvancedCard());
    }

    @Test
    public void noSureTrumpWithTopSideCardsAndALongSuitHeadedByItsTopLeadsTheLowestTrump() {
        // diamonds trump, seat 0 holds two low trumps and clubs 13 to 16
        table(0, 1, new int[][]{{2, 1, 13, 14, 15, 16}, {9}, {10}, {11}});
        a.game.isTrumpShowed = true;
        a.seats[0].analyzeState();
        assertEquals(1, a.seats[0].chooseCardIndex());
        // the same after one trump round
        a.game.diamondPlayTypeTime = 1;
        a.seats[3].hasTrump = a.seats[3].hasSuit0 = true;
        assertEquals(1, a.seats[0].chooseCardIndex());
    }

    @Test
    public void lowCardComesFromTheLongestSuitOtherThanTheLongerTrump() {
        // diamonds trump shown: four trumps, two clubs and a heart lead the club 9
        table(0, 0, new int[][]{{1, 2, 3, 4, 9, 10, 17}, {12}, {13}, {14}});
        a.game.isTrumpShowed = true;
        a.seats[0].analyzeState();
        // Index 4 is card 9, the first of seat 0's two clubs.
        assertEquals(4, a.seats[0].chooseLowCard());
    }

    // a fixed table: the trump suit, the bidder leads, each seat's hand by card id
    void table(int trump, int lead, int[][] hands) {
        a.game.trumpType = trump;
        // Every table uses a bid of 17, and the leader is also stored as the bidder, so the
        // leading seat and biddedPlayerNo always agree.
        a.game.bidValue = 17;
        a.game.gameState = MainActivity.PLAY;
        for (int s = 0; s < 4; s++) {
            // Hands are refilled with the activity's own deck objects, so the flags set on them
            // are the ones the game reads.
            a.seats[s].hand.clear();
            for (int id : hands[s]) {
                a.seats[s].hand.add(a.deck[id]);
            }
        }
        a.game.biddedPlayerNo = lead;
        a.turn = lead;
    }

    // the seat's chooseCard() picks a card of its hand that the rules allow, and it is played
    void computerPlays(int seat) {
        GameState g = a.game;
        // The hand is copied before chooseCard and play, so the bounds check and the failure
        // message use the hand as it was when the choice was made.
        ArrayList<Card> hand = new ArrayList<>(a.seats[seat].hand);
        // shown is read before the choice, so comparing it with isTrumpShowed afterwards tells
        // whether choosing asked to see the trump.
        boolean shown = g.isTrumpShowed, follows = g.noOfCardPlayed > 0;
        boolean canFollow = false, holdsTrump = false;
        for (Card c : hand) {
            // A hidden card never counts as a way to follow suit.
            canFollow |= follows && !c.isHidden && g.getSuitGroup(c.id) == g.play_type;
            holdsTrump |= g.getSuitGroup(c.id) == g.trumpType;
        }
        int index = a.seats[seat].chooseCard();
        String what = "seat " + seat + " holding " + ids(hand) + " led " + (follows ? g.play_type : -1) + ", index " + index;
        assertTrue(what, index >= 0 && index < hand.size());
        Card c = a.seats[seat].hand.get(index);
        assertFalse(what, c.isHidden);
        // A seat that can follow must do so. A seat that could not, and whose choice turned the
        // trump face up while it holds trump, must then play a trump.
        if (canFollow) {
            assertEquals(what, g.play_type, g.getSuitGroup(c.id));
        } else if (follows && !shown && g.isTrumpShowed && holdsTrump) {
            assertEquals(what + ": asked to see the trump", g.trumpType, g.getSuitGroup(c.id));
        }
        a.play(seat, index);
    }

    /**
     * Lists each card id, with h after a hidden one, for the failure messages.
     */
    static String ids(ArrayList<Card> hand) {
        StringBuilder s = new StringBuilder();
        for (Card c : hand) {
            s.append(c.id).append(c.isHidden ? "h " : " ");
        }
        return s.toString();
    }

    // the person passes, names diamonds, never doubles, and plays a card the screen allows
    void personActs() {
        if (a.game.gameState == MainActivity.AUCTION) {
            // When pass is not shown, the first bid button is clicked instead, so the person still
            // acts.
            View pass = a.passButton;
            (pass.getVisibility() == View.VISIBLE ? pass : a.bidButtons.getChildAt(0)).performClick();
        } else if (a.game.gameState == MainActivity.TRUMP) {
            ((ViewGroup) a.trumpButtons).getChildAt(0).performClick();
        } else {
            // Any other state before PLAY is answered with noDoubleButton.
            a.noDoubleButton.performClick();
        }
    }

    void personPlays() {
        // A second scan is made only after clicking showTrumpButton; if neither scan finds a
        // playable, visible card, the test fails.
        for (int tries = 0; tries < 2; tries++) {
            for (Card c : a.seats[1].hand) {
                if (c.isPlayable && !c.isHidden) {
                    c.performClick();
                    return;
                }
            }
            a.showTrumpButton.performClick();
        }
        throw new AssertionError("the person has no playable card");
    }
}
