package com.aldeto.twentynine;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

/**
 * Holds one computer seat's hand and bidding state and picks cards for it. Cards are handled by
 * id: suit n covers ids n*8+1 to n*8+8, so seenCards and game.playedCards must have at least 33
 * entries.
 */
public class ComputerPlayer {

    final int mode;
    final int KIND_ONE;
    final int KIND_TWO;
    final int KIND_THREE;
    final int ZONE_ONE;
    final int ZONE_TWO;
    final int ZONE_THREE;

    public ArrayList<Card> hand;
    public int callBidValue;
    public int playedCardValue;

    public int ownTrumpType;

    public int maxBidded;

    public int suit0Count;
    public int suit1Count;
    public int suit2Count;
    public int suit3Count;

    boolean playedFirstTimeBefore;
    public int firstTimePlayedTime;

    int maxPossibleBid;
    int maxPossibleBidWidthPartner;
    int overBidTimeWithPartner;
    int maxPossible7thCardBid;
    int bidOverOpponentTimes;
    int bidOverPartnerTimes;

    public boolean is7thCardTrumpSelected;

    public int seat;
    boolean isBidReset;

    int phase;

    public GameState game;

    boolean isStrongBidderOverPartner;
    boolean isStartedToBid;

    int trickCount;
    int scoreA;
    int scoreB;
    boolean ahead;
    int active;
    public int[] seenCards;
    public MainActivity activity;

    public void reset() {
    }

    /**
     * Picks a hand index (0 to 2) to force for the current trick, or -1 when no rule applies. It
     * only acts when trump is shown and exactly three cards are left; phase 1 and every other
     * state return -1.
     */
    int chooseCardToPlay3() {
        int choice;
        if (phase == 1) {
            choice = -1;
        } else if (game.isTrumpShowed && hand.size() == 3) {
            int playType = game.playType;
            int suitCount = suit0Count;
            int suitPlayerCount = game.countSuitCards(0);
            game.getSuitPlayTime(playType);
            // first card id of the lead suit minus one
            int suitOffset;
            if (playType == 1) {
                suitCount = suit1Count;
                suitPlayerCount = game.countSuitCards(1);
                suitOffset = 8;
            } else if (playType == 2) {
                suitCount = suit2Count;
                suitPlayerCount = game.countSuitCards(2);
                suitOffset = 16;
            } else if (playType == 3) {
                suitCount = suit3Count;
                suitPlayerCount = game.countSuitCards(3);
                suitOffset = 24;
            } else {
                suitOffset = 0;
            }

            if (game.trumpType == 1 || game.trumpType == 2 || game.trumpType != 3) {
            }

            int suitPlayerCount_trump = game.countSuitCards(game.trumpType);

            boolean isSuitAvailable = game.isSuitAvailable(seat);
            boolean hasPlayedCard = game.hasPlayedCard(seat);
            boolean isSeatDone = game.isSeatDone(seat);
            boolean isBidAllowed = game.checkBidAllowed(seat, game.playType);
            game.isLegalPlay(seat, game.playType);
            boolean isValidTrump = game.isValidTrump(seat, game.playType);
            game.getFromActivity(seat);

            game.getSuitPlayTime(game.trumpType);
            int trumpPoints = 0;

            for (int idx = 0; idx < hand.size(); idx++) {
                Card c = hand.get(idx);
                if (game.getSuitGroup(c.id) == game.trumpType) {
                    trumpPoints += c.point;
                }
            }

            int playType_Trump_Count = suit0Count;
            if (game.trumpType == 1) {
                playType_Trump_Count = suit1Count;
            } else if (game.trumpType == 2) {
                playType_Trump_Count = suit2Count;
            }
            if (game.trumpType == 3) {
                playType_Trump_Count = suit3Count;
            }

            // Each suit spans eight ids, so this is how many trump cards are neither in this hand
            // nor in the game's count; for example, 2 in hand and 4 counted leaves 2.
            int trumpPlayableCount = 8 - playType_Trump_Count - suitPlayerCount_trump;

            // With no trump left outside, all three flags read false, so every negated test below
            // passes; the lead-trump check at two cards played then always sets playedSevenCard.
            if (trumpPlayableCount == 0) {
                isSeatDone = false;
                hasPlayedCard = false;
                isSuitAvailable = false;
            }

            game.getSuitPoints(game.trumpType);
            int suit1 = 0;
            for (int idx = 0; idx < hand.size(); idx++) {
                Card c = hand.get(idx);
                if (game.getSuitGroup(c.id) == game.trumpType) {
                    suit1 += c.point;
                }
            }

            int safeDumpCount = 0;
            int ownStrongCard = 0;

            for (int idx = 0; idx < hand.size(); idx++) {
                Card c = hand.get(idx);
                if (game.getSuitGroup(c.id) == game.trumpType) {
                    if (isGroupComplete(c.id))
                        ownStrongCard++;
                } else {
                    if (hasNoRemaining(c.id))
                        safeDumpCount++;
                }
            }

            game.getPlayedCardPoints();

            Card card0 = hand.get(0);
            int point0 = card0.point;
            Card card1 = hand.get(1);
            int point1 = card1.point;
            Card card2 = hand.get(2);
            int point2 = card2.point;

            // Every card is a trump for which isGroupComplete holds, so no pick is forced.
            if (ownStrongCard == 3) {
                choice = -1;
            } else if (seat == game.biddedPlayerNo && !game.isTrumpShowed && is7thCardTrumpSelected) {
                choice = -1;
            } else {
                game.markPlayableCardsNoDim(hand);

                // count the cards left playable, then undim them all
                int playableCardCount = 3;
                if (!card0.playable) {
                    playableCardCount = 2;
                    card0.playable = true;
                }
                if (!card1.playable) {
                    playableCardCount--;
                    card1.playable = true;
                }
                if (!card2.playable) {
                    playableCardCount--;
                    card2.playable = true;
                }

                // Only one legal card leaves nothing to choose.
                if (playableCardCount == 1) {
                    choice = -1;
                } else {
                    // True only when a card is already on the table and this hand holds at least
                    // one card of the lead suit.
                    boolean isLeadTrumpPlayed = false;
                    if (game.noOfCardPlayed > 0) {
                        if (game.playType == 0 && suit0Count >= 1)
                            isLeadTrumpPlayed = true;

                        if (game.playType == 1 && suit1Count >= 1)
                            isLeadTrumpPlayed = true;

                        if (game.playType == 2 && suit2Count >= 1)
                            isLeadTrumpPlayed = true;

                        if (game.playType == 3 && suit3Count >= 1)
                            isLeadTrumpPlayed = true;
                    }

                    // This hand holds two cards of the lead suit, the second-highest id of that
                    // suit has been seen, and the top id is still unplayed.
                    if (suitCount == 2
                            && seenCards[suitOffset + 7] == 1
                            && game.playedCards[suitOffset + 8] == 0) {
                        if (!game.isPlayerDealer(suitOffset + 8)) {
                            if (game.noOfCardPlayed == 1 && !isBidAllowed && !isValidTrump) {
                                return indexOfCard(game.playType, 2);
                            }

                            if (game.noOfCardPlayed == 2 && !isValidTrump) {
                                return indexOfCard(game.playType, 2);
                            }
                        }
                    }

                    // Reached only when nothing of the lead suit is held or the table is empty,
                    // all three cards are legal, and the hand has no trump.
                    if (!isLeadTrumpPlayed
                            && playableCardCount == 3
                            && playType_Trump_Count == 0) {

                        int countTwo = 0;
                        int totalPoints = point0 + point1 + point2;

                        if (point0 == 2) countTwo = 1;
                        if (point1 == 2) countTwo++;
                        if (point2 == 2) countTwo++;

                        // True when some suit has exactly two cards in hand; leadNo below depends
                        // on that.
                        boolean isNoTrump = suit0Count == 2 || suit1Count == 2 || suit2Count == 2 || suit3Count == 2;

                        // For example, points 2, 2, 1 (total 5) qualify, while 2, 2, 3 (total 7)
                        // do not.
                        boolean isTwoTrump = countTwo == 2 && totalPoints < 6 && isNoTrump;

                        // A value of 8 means the whole trump suit is covered by the game's count
                        // plus getHandCount.
                        int ownSuit_Trump_Count = suitPlayerCount_trump + game.getHandCount(game.trumpType);

                        int opponentPlayer = 0;

                        // Seats 0 and 2 use seat 3 here; seats 1 and 3 use seat 0.
                        if (seat == 0 || seat == 2) {
                            opponentPlayer = 3;
                        }

                        // Bid team score minus tricks taken; the checks below only clear
                        // isTwoTrump, never set it.
                        int openTeamMargin = game.getBidTeamScore(opponentPlayer) - trickCount;

                        if (game.playType == game.trumpType && ownSuit_Trump_Count == 8 && openTeamMargin <= 3) {
                            if (game.noOfCardPlayed == 1) {
                                isTwoTrump = false;
                            } else if (game.noOfCardPlayed == 3 && !ahead && openTeamMargin <= 2) {
                                isTwoTrump = false;
                            }
                        } else if (game.playType != game.trumpType && ownSuit_Trump_Count == 8) {
                            if (game.noOfCardPlayed != 1 && game.noOfCardPlayed != 2) {
                                if (game.noOfCardPlayed == 3 && !ahead && openTeamMargin <= 2) {
                                    isTwoTrump = false;
                                }
                            } else if (hasNoRemaining(scoreB) && openTeamMargin <= 3) {
                                isTwoTrump = false;
                            }
                        }

                        int leadNo = -1;
                        int twoStartIdx = 0;

                        // The first suit (0 to 3) with exactly two cards wins; twoStartIdx is that
                        // suit's id offset.
                        if (suit0Count == 2) {
                            leadNo = 0;
                            twoStartIdx = 0;
                        } else if (suit1Count == 2) {
                            leadNo = 1;
                            twoStartIdx = 8;
                        } else if (suit2Count == 2) {
                            leadNo = 2;
                            twoStartIdx = 16;
                        } else if (suit3Count == 2) {
                            leadNo = 3;
                            twoStartIdx = 24;
                        }

                        // When no suit has exactly two cards, leadNo stays -1 and is still passed
                        // to both counts; isTwoTrump is then false, so the sum is not used.
                        int twoSuitCount = game.countSuitCards(leadNo) + game.getHandCount(leadNo);

                        // twoStartIdx + 8 is the top id of the two-card suit. With three cards and
                        // exactly two in leadNo, one card lies outside that suit, so the loop
                        // below always returns.
                        if (isTwoTrump && twoSuitCount <= 4 && game.playedCards[twoStartIdx + 8] == 1) {
                            if (!game.isPlayerDealer(twoStartIdx + 8)) {
                                for (int idx = 0; idx < hand.size(); idx++) {
                                    Card c = hand.get(idx);
                                    if (game.getSuitGroup(c.id) != leadNo)
                                        return idx;
                                }
                            }
                        }
                    }

                    // Exactly one card is on the table, the lead is not trump, and two trump cards
                    // are unaccounted for.
                    if (game.noOfCardPlayed == 1
                            && game.playType != game.trumpType
                            && trumpPlayableCount == 2
                            && !isSuitAvailable
                            && !isSeatDone) {

                        if (isLeadTrumpPlayed)
                            return findHighestCard(game.playType);

                        // && binds tighter than ||, so this reads: (one trump held and it is
                        // strong) or no trump held.
                        if ((playType_Trump_Count == 1 && ownStrongCard == 1 || playType_Trump_Count == 0)
                                && !hasNoRemaining(game.getTrickLeader())
                                && isBidAllowed
                                && !isValidTrump) {
                            choice = -1;
                            int highCard = 0;
                            // Ids are at least 1, so any card outside suit trumpValue beats the
                            // starting 0; choice stays -1 only if every card is of that suit.
                            for (int idx = 0; idx < hand.size(); idx++) {
                                Card c = hand.get(idx);
                                if (game.getSuitGroup(c.id) != game.trumpValue && c.id > highCard) {
                                    highCard = c.id;
                                    choice = idx;
                                }
                            }
                            if (choice != -1)
                                return choice;
                        }
                    }

                    // Two cards are already on the table.
                    if (game.noOfCardPlayed == 2) {

                        boolean playedSevenCard = false;

                        if (game.playType == game.trumpType) {
                            if (suitPlayerCount_trump == 7 || !hasPlayedCard && !isSeatDone) {
                                playedSevenCard = true;
                            }

                            if (hasNoRemaining(scoreA)) {
                                playedSevenCard = true;
                            }
                        }

                        if (game.trumpValue == 0 && !isSeatDone && hasNoRemaining(scoreA)) {
                            playedSevenCard = true;
                        }

                        if (suitPlayerCount_trump == 8 && hasNoRemaining(scoreA)) {
                            playedSevenCard = true;
                        }

                        // No trump is held here, so every card can be given up.
                        if (playedSevenCard && playType_Trump_Count == 0) {

                            // All three cards are safe dumps, so the highest-point card goes; ties
                            // go to the lower index. For example, points 3, 3, 1 return 0.
                            if (safeDumpCount == 3) {
                                if (card0.point >= card1.point && card0.point >= card2.point)
                                    return 0;
                                if (card1.point >= card0.point && card1.point >= card2.point)
                                    return 1;

                                return 2;
                            }

                            // The first card worth at least active minus trickCount points is
                            // played. For example, active 3 and trickCount 1 need 2 points; a
                            // result of zero or less always picks card 0.
                            int strongCardCheck = active - trickCount;

                            if (card0.point >= strongCardCheck)
                                return 0;

                            if (card1.point >= strongCardCheck)
                                return 1;

                            if (card2.point >= strongCardCheck)
                                return 2;

                            // Suits are tried in order 0 to 3, and within each suit the top id is
                            // tried before the one below it. The first card in hand that matches
                            // wins, so reordering these blocks changes the pick.
                            if (seenCards[7] == 1 && seenCards[8] == 1) {
                                // Both top ids of suit 0 (7 and 8) are marked in seenCards, so
                                // card 8 is played if held.
                                if (card0.id == 8)
                                    return 0;

                                if (card1.id == 8)
                                    return 1;

                                if (card2.id == 8)
                                    return 2;
                            }

                            // Card 7 is played only while id 8 is unplayed and not taken by
                            // isPlayerDealer.
                            if (seenCards[7] == 1
                                    && game.playedCards[8] == 0
                                    && !game.isPlayerDealer(8)) {
                                if (card0.id == 7)
                                    return 0;

                                if (card1.id == 7)
                                    return 1;

                                if (card2.id == 7)
                                    return 2;
                            }

                            if (seenCards[15] == 1 && seenCards[16] == 1) {
                                if (card0.id == 16)
                                    return 0;

                                if (card1.id == 16)
                                    return 1;

                                if (card2.id == 16)
                                    return 2;
                            }

                            if (seenCards[15] == 1
                                    && game.playedCards[16] == 0
                                    && !game.isPlayerDealer(16)) {
                                if (card0.id == 15)
                                    return 0;

                                if (card1.id == 15)
                                    return 1;

                                if (card2.id == 15)
                                    return 2;
                            }

                            if (seenCards[23] == 1 && seenCards[24] == 1) {
                                if (card0.id == 24)
                                    return 0;

                                if (card1.id == 24)
                                    return 1;

                                if (card2.id == 24)
                                    return 2;
                            }

                            if (seenCards[23] == 1
                                    && game.playedCards[24] == 0
                                    && !game.isPlayerDealer(24)) {
                                if (card0.id == 23)
                                    return 0;

                                if (card1.id == 23)
                                    return 1;

                                if (card2.id == 23)
                                    return 2;
                            }

                            if (seenCards[31] == 1 && seenCards[32] == 1) {
                                if (card0.id == 32)
                                    return 0;

                                if (card1.id == 32)
                                    return 1;

                                if (card2.id == 32)
                                    return 2;
                            }

                            if (seenCards[31] == 1
                                    && game.playedCards[32] == 0
                                    && !game.isPlayerDealer(32)) {
                                if (card0.id == 31)
                                    return 0;

                                if (card1.id == 31)
                                    return 1;

                                if (card2.id == 31)
                                    return 2;
                            }

                            // The third id of each suit (6, 14, 22, 30) qualifies when it is seen
                            // and either id above it is still unplayed and not taken by
                            // isPlayerDealer.
                            if (seenCards[6] == 1
                                    && (game.playedCards[7] == 0 && !game.isPlayerDealer(7)
                                    || game.playedCards[8] == 0 && !game.isPlayerDealer(8))) {
                                if (card0.id == 6)
                                    return 0;

                                if (card1.id == 6)
                                    return 1;

                                if (card2.id == 6)
                                    return 2;
                            }

                            if (seenCards[14] == 1
                                    && (game.playedCards[15] == 0 && !game.isPlayerDealer(15)
                                    || game.playedCards[16] == 0 && !game.isPlayerDealer(16))) {
                                if (card0.id == 14)
                                    return 0;

                                if (card1.id == 14)
                                    return 1;

                                if (card2.id == 14)
                                    return 2;
                            }

                            if (seenCards[22] == 1
                                    && (game.playedCards[23] == 0 && !game.isPlayerDealer(23)
                                    || game.playedCards[24] == 0 && !game.isPlayerDealer(24))) {
                                if (card0.id == 22)
                                    return 0;

                                if (card1.id == 22)
                                    return 1;

                                if (card2.id == 22)
                                    return 2;
                            }

                            if (seenCards[30] == 1
                                    && (game.playedCards[31] == 0 && !game.isPlayerDealer(31)
                                    || game.playedCards[32] == 0 && !game.isPlayerDealer(32))) {
                                if (card0.id == 30)
                                    return 0;

                                if (card1.id == 30)
                                    return 1;

                                if (card2.id == 30)
                                    return 2;
                            }
                        }

                        boolean isPartnerGame = false;
                        // Cards of the lead suit counted via getHandCount plus the game's count of
                        // that suit.
                        int suitCountTotal = game.getHandCount(game.playType) + suitPlayerCount;

                        if (game.trumpValue == 0 && hasNoRemaining(scoreA)) {
                            isPartnerGame = true;
                        }

                        boolean partnerSafePlay = false;

                        // Unlike the three-card branch, this one also needs trumpValue to be 0.
                        if (game.playType != game.trumpType && game.trumpValue == 0 && trumpPlayableCount == 2) {
                            if (!isSuitAvailable && !isSeatDone) {
                                partnerSafePlay = true;
                            } else if (!isSuitAvailable && !hasPlayedCard && !isLeadTrumpPlayed && isValidTrump
                                    && suitCountTotal <= 7) {
                                partnerSafePlay = true;
                            }
                        }

                        // When isLeadTrumpPlayed holds but isPartnerGame does not, nothing is
                        // returned here and the method falls through to -1.
                        if (partnerSafePlay) {
                            if (isLeadTrumpPlayed) {
                                if (isPartnerGame) {
                                    return findHighestCard(game.playType);
                                }
                            } else if ((playType_Trump_Count == 1 && ownStrongCard == 1 || playType_Trump_Count == 0)
                                    && isPartnerGame) {
                                choice = -1;
                                int highestRank = 0;
                                for (int idx = 0; idx < hand.size(); idx++) {
                                    Card c = hand.get(idx);
                                    if (game.getSuitGroup(c.id) != game.trumpValue && c.id > highestRank) {
                                        highestRank = c.id;
                                        choice = idx;
                                    }
                                }
                                if (choice != -1)
                                    return choice;
                            }
                        }
                    }

                    // Three cards are on the table, so this seat plays last; the dump rules run
                    // only while ahead.
                    if (game.noOfCardPlayed == 3) {

                        if (ahead && playType_Trump_Count == 0) {

                            if (safeDumpCount == 3) {
                                if (card0.point >= card1.point && card0.point >= card2.point)
                                    return 0;
                                if (card1.point >= card0.point && card1.point >= card2.point)
                                    return 1;

                                return 2;
                            }

                            int strongCardCheck = active - trickCount;

                            if (card0.point >= strongCardCheck)
                                return 0;

                            if (card1.point >= strongCardCheck)
                                return 1;

                            if (card2.point >= strongCardCheck)
                                return 2;

                            if (seenCards[7] == 1 && seenCards[8] == 1) {
                                if (card0.id == 8)
                                    return 0;

                                if (card1.id == 8)
                                    return 1;

                                if (card2.id == 8)
                                    return 2;
                            }

                            if (seenCards[7] == 1
                                    && game.playedCards[8] == 0
                                    && !game.isPlayerDealer(8)) {
                                if (card0.id == 7)
                                    return 0;

                                if (card1.id == 7)
                                    return 1;

                                if (card2.id == 7)
                                    return 2;
                            }

                            if (seenCards[15] == 1 && seenCards[16] == 1) {
                                if (card0.id == 16)
                                    return 0;

                                if (card1.id == 16)
                                    return 1;

                                if (card2.id == 16)
                                    return 2;
                            }

                            if (seenCards[15] == 1
                                    && game.playedCards[16] == 0
                                    && !game.isPlayerDealer(16)) {
                                if (card0.id == 15)
                                    return 0;

                                if (card1.id == 15)
                                    return 1;

                                if (card2.id == 15)
                                    return 2;
                            }

                            if (seenCards[23] == 1 && seenCards[24] == 1) {
                                if (card0.id == 24)
                                    return 0;

                                if (card1.id == 24)
                                    return 1;

                                if (card2.id == 24)
                                    return 2;
                            }

                            if (seenCards[23] == 1
                                    && game.playedCards[24] == 0
                                    && !game.isPlayerDealer(24)) {
                                if (card0.id == 23)
                                    return 0;

                                if (card1.id == 23)
                                    return 1;

                                if (card2.id == 23)
                                    return 2;
                            }

                            if (seenCards[31] == 1 && seenCards[32] == 1) {
                                if (card0.id == 32)
                                    return 0;

                                if (card1.id == 32)
                                    return 1;

                                if (card2.id == 32)
                                    return 2;
                            }

                            if (seenCards[31] == 1
                                    && game.playedCards[32] == 0
                                    && !game.isPlayerDealer(32)) {
                                if (card0.id == 31)
                                    return 0;

                                if (card1.id == 31)
                                    return 1;

                                if (card2.id == 31)
                                    return 2;
                            }

                            if (seenCards[6] == 1
                                    && (game.playedCards[7] == 0 && !game.isPlayerDealer(7)
                                    || game.playedCards[8] == 0 && !game.isPlayerDealer(8))) {
                                if (card0.id == 6)
                                    return 0;

                                if (card1.id == 6)
                                    return 1;

                                if (card2.id == 6)
                                    return 2;
                            }

                            if (seenCards[14] == 1
                                    && (game.playedCards[15] == 0 && !game.isPlayerDealer(15)
                                    || game.playedCards[16] == 0 && !game.isPlayerDealer(16))) {
                                if (card0.id == 14)
                                    return 0;

                                if (card1.id == 14)
                                    return 1;

                                if (card2.id == 14)
                                    return 2;
                            }

                            if (seenCards[22] == 1
                                    && (game.playedCards[23] == 0 && !game.isPlayerDealer(23)
                                    || game.playedCards[24] == 0 && !game.isPlayerDealer(24))) {
                                if (card0.id == 22)
                                    return 0;

                                if (card1.id == 22)
                                    return 1;

                                if (card2.id == 22)
                                    return 2;
                            }

                            if (seenCards[30] == 1
                                    && (game.playedCards[31] == 0 && !game.isPlayerDealer(31)
                                    || game.playedCards[32] == 0 && !game.isPlayerDealer(32))) {
                                if (card0.id == 30)
                                    return 0;

                                if (card1.id == 30)
                                    return 1;

                                if (card2.id == 30)
                                    return 2;
                            }
                        }

                        // Unlike the two-card branch, this one does not test trumpValue.
                        boolean partnerSafePlay = false;

                        if (game.playType != game.trumpType && trumpPlayableCount == 2) {
                            if (!isSuitAvailable && !isSeatDone) {
                                partnerSafePlay = true;
                            } else if (!isSuitAvailable && !hasPlayedCard) {
                                partnerSafePlay = true;
                            }
                        }

                        if (partnerSafePlay) {
                            if (isLeadTrumpPlayed) {
                                boolean pickOwnTrumpCard = false;

                                // Looks for a trump card whose id is greater than the value
                                // getTrickLeader() returns.
                                for (int idx = 0; idx < hand.size(); idx++) {
                                    Card c = hand.get(idx);
                                    if (game.getSuitGroup(c.id) == game.trumpType && c.id > game.getTrickLeader()) {
                                        pickOwnTrumpCard = true;
                                        break;
                                    }
                                }

                                if (ahead || (pickOwnTrumpCard && game.trumpValue == 0)) {
                                    return findHighestCard(game.playType);
                                }
                            } else if ((playType_Trump_Count == 1 && ownStrongCard == 1 || playType_Trump_Count == 0)
                                    && ahead) {
                                choice = -1;
                                int highestRank = 0;
                                for (int idx = 0; idx < hand.size(); idx++) {
                                    Card c = hand.get(idx);
                                    if (game.getSuitGroup(c.id) != game.trumpValue && c.id > highestRank) {
                                        highestRank = c.id;
                                        choice = idx;
                                    }
                                }
                                if (choice != -1)
                                    return choice;
                            }
                        }
                    }

                    // No rule matched, so the caller gets no forced pick.
                    choice = -1;
                }
            }
        } else {
            choice = -1;
        }
        return choice;
    }

    /**
     * Acts only with trump shown and four cards in hand; every path returns -1.
     */
    int chooseCardWhenFull() {
        if (game.isTrumpShowed && hand.size() == 4) {
            int playType = game.playType;
            int suitCount = suit0Count;
            game.countSuitCards(0);
            game.getSuitPlayTime(playType);

            if (playType == 1) {
                suitCount = suit1Count;
                game.countSuitCards(1);
            } else if (playType == 2) {
                suitCount = suit2Count;
                game.countSuitCards(2);
            } else if (playType == 3) {
                suitCount = suit3Count;
                game.countSuitCards(3);
            }

            if (game.trumpType == 1 || game.trumpType == 2 || game.trumpType != 3) {
            }

            int suitPlayerCount_trump = game.countSuitCards(game.trumpType);

            game.isSuitAvailable(seat);
            game.hasPlayedCard(seat);
            game.isSeatDone(seat);
            game.getFromActivity(seat);

            game.getSuitPlayTime(game.trumpType);
            int trumpPoints = 0;

            for (int idx = 0; idx < hand.size(); idx++) {
                Card c = hand.get(idx);
                if (game.getSuitGroup(c.id) == game.trumpType) {
                    trumpPoints += c.point;
                }
            }

            int playType_Trump_Count = suit0Count;
            if (game.trumpType == 1) {
                playType_Trump_Count = suit1Count;
            } else if (game.trumpType == 2) {
                playType_Trump_Count = suit2Count;
            }

            if (8 - (game.trumpType == 3 ? suit3Count : playType_Trump_Count) - suitPlayerCount_trump == 0) {
            }

            int totalTrumpPoints = game.getSuitPoints(game.trumpType);
            int suit1 = 0;
            for (int idx = 0; idx < hand.size(); idx++) {
                Card c = hand.get(idx);
                if (game.getSuitGroup(c.id) == game.trumpType) {
                    suit1 += c.point;
                }
            }

            int maxTrumpPouints = 7 - totalTrumpPoints - suit1;

            int safeDumpCount = 0;
            int ownStrongCard = 0;

            for (int idx = 0; idx < hand.size(); idx++) {
                Card c = hand.get(idx);
                if (game.getSuitGroup(c.id) == game.trumpType) {
                    if (isGroupComplete(c.id))
                        ownStrongCard++;
                } else {
                    if (hasNoRemaining(c.id))
                        safeDumpCount++;
                }
            }

            game.getPlayedCardPoints();

            // Reading indices 0 to 2 is covered by the four-card guard above.
            int point0 = hand.get(0).point;
            int point1 = hand.get(1).point;
            int point2 = hand.get(2).point;

            if (ownStrongCard != 4 && (seat != game.biddedPlayerNo || game.isTrumpShowed || !is7thCardTrumpSelected)) {
                if (game.noOfCardPlayed == 1) {
                }

                if (game.noOfCardPlayed == 2) {
                }

                if (game.noOfCardPlayed == 3) {
                }
            }
        }

        return -1;
    }

    /**
     * Returns the hand index of the lowest-id card of suit suitInNO, or -1 when none qualifies.
     */
    int findLowestCardOfSuit(int suitInNO, int trumpType) {
        int idx = 0;
        int idx0 = -1;
        int suitOffset;

        if (suitInNO == 1) {
            suitOffset = 8;
        } else if (suitInNO == 2) {
            suitOffset = 16;
        } else if (suitInNO == 3) {
            suitOffset = 24;
        } else {
            suitOffset = 0;
        }

        // When both ids at offset+3 and offset+4 of this suit are marked seen, those two cards are
        // never chosen as the lowest.
        boolean hasBlindTwo = seenCards[suitOffset + 3] == 1 && seenCards[suitOffset + 4] == 1;

        // 100 is above every card id (the largest is 32), so it stays 100 only when no card of the
        // suit is held.
        int lowestValue = 100;
        int idx1 = -1;

        for (; idx < hand.size(); idx++) {
            Card c = hand.get(idx);
            if (game.getSuitGroup(c.id) == suitInNO && c.id < lowestValue) {

                if (hasBlindTwo) {
                    if (c.id == suitOffset + 3)
                        continue;

                    if (c.id == suitOffset + 4)
                        continue;
                }

                lowestValue = c.id;
                idx1 = idx;
            }
        }

        if (lowestValue == 100)
            return idx0;

        // lowestValue % 8 == 7 is the card at offset+7, for example 15 in suit 1; the top id gives
        // 0 and is not caught here.
        if (lowestValue % 8 == 7)
            return idx0;

        // With trumpType 3, a lowest card at offset+5 or higher (remainder 5 to 7) is refused.
        if (lowestValue % 8 > 4 && trumpType == 3)
            return idx0;

        return idx1;
    }

    /**
     * Restores this player from the activity's private preferences, with every key prefixed by
     * name. Missing keys read as 0 or false.
     */
    public void loadState(String name) {

        SharedPreferences preferences = activity.getPreferences(Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = preferences.edit();

        // With a size of 0 or no stored size, no cards are added.
        int cardsSize = preferences.getInt(name + "cardsSize", 0);

        for (int i = 0; i < cardsSize; i++) {
            // Keys look like name + "card" + index, for example "p1card0".
            String cName = name + "card" + String.valueOf(i);
            int iname = preferences.getInt(cName, 0);

            Card c = activity.cardFromId(iname);
            // Cards are appended, so anything already in hand stays in front of the loaded ones.
            hand.add(c);
        }

        callBidValue = preferences.getInt(name + "callBidValue", 0);
        playedCardValue = preferences.getInt(name + "playedCardValue", 0);
        ownTrumpType = preferences.getInt(name + "ownTrumpType", 0);

        maxPossibleBid = preferences.getInt(name + "maxPossibleBid", 0);
        maxPossibleBidWidthPartner = preferences.getInt(name + "maxPossibleBidWidthPartner", 0);
        overBidTimeWithPartner = preferences.getInt(name + "overBidTimeWithPartner", 0);
        maxPossible7thCardBid = preferences.getInt(name + "maxPossible7thCardBid", 0);

        maxBidded = preferences.getInt(name + "maxBidded", 0);

        firstTimePlayedTime = preferences.getInt(name + "firstTimePlayedTime", 0);

        bidOverPartnerTimes = preferences.getInt(name + "bidOverPartnerTimes", 0);
        bidOverOpponentTimes = preferences.getInt(name + "bidOverOpponentTimes", 0);

        is7thCardTrumpSelected = preferences.getBoolean(name + "is7thCardTrumpSelected", false);

        isBidReset = preferences.getBoolean(name + "isBidReset", false);

        playedFirstTimeBefore = preferences.getBoolean(name + "playedFirstTimeBefore", false);

        isStrongBidderOverPartner = preferences.getBoolean(name + "isStrongBidderOverPartner", false);

        isStartedToBid = preferences.getBoolean(name + "isStartedToBid", false);
    }

}
