package com.aldeto.twentynine;

import java.util.ArrayList;
import java.util.Random;

// This file shows one section of the ComputerPlayer class: the routines that choose which card to play,
// and the rest of the class lives in other files. Members used here but declared elsewhere:
//   int chooseCardIndex()
//   int pickLeadIndex()
//   int highestPlayableIndex()
//   int lowestPlayableIndex()
//   int lowestIndexOfSuit(int suit)
//   int indexOfCard(int suit, int count)
//   boolean isGroupComplete(int card)
//   boolean hasNoRemaining(int card)
//   boolean hasOneGap(int card)
//   boolean hasTwoGaps(int card)
//   int findLowestIndex(int base)
public class ComputerPlayer {

    //References
    public GameState game;
    public ArrayList<Card> hand;
    public MainActivity activity;
    /**
     * Only source of chance in these routines: the one-in-three choice in chooseStandardCard.
     */
    Random random;

    //State
    boolean isDealer;
    boolean bidPassed;
    boolean hasLead;
    boolean isLeader;
    int scoreA;
    int scoreB;
    int bonus;
    public int seat;
    /**
     * Read by chooseStandardCard only, and only together with game.isTrumpShowed being false.
     */
    public boolean is7thCardTrumpSelected;
    /**
     * Phase 2 turns on the score-gap rule at the start of both play routines.
     */
    int phase;
    final int lowerBound;
    final int upperBound;

    //Number of cards held in each suit
    public int suit0Count, suit1Count, suit2Count, suit3Count;

    //Cached info
    public int[] seenCards;

    /**
     * Three passes over suits 0 to 3, strictest first. First, 2+ cards with a hasNoRemaining card.
     * Then, 3+ cards with a hasOneGap card. Last, exactly 4 cards with a hasTwoGaps card. Returns
     * the lowest card of the first suit that qualifies, so lower suit numbers win ties within a
     * pass, and -1 if none does. The flags cover every suit, not only trump.
     */
    int findSuitMatch() {
        if (suit0Count > 1) {
            boolean haveStrongTrump = false;
            for (int i = 0; i < hand.size(); i++) {
                Card c = hand.get(i);
                if (game.getSuitGroup(c.id) == 0) {
                    if (hasNoRemaining(c.id)) {
                        haveStrongTrump = true;
                    }
                }
            }
            if (haveStrongTrump == true) {
                int lowestIndex = lowestIndexOfSuit(0);
                // A -1 from lowestIndexOfSuit lets the next check run instead of ending the
                // search.
                if (lowestIndex != -1) return lowestIndex;
            }
        }
        if (suit1Count > 1) {
            boolean haveStrongTrump = false;
            for (int i = 0; i < hand.size(); i++) {
                Card c = hand.get(i);
                if (game.getSuitGroup(c.id) == 1) {
                    if (hasNoRemaining(c.id)) {
                        haveStrongTrump = true;
                    }
                }
            }
            if (haveStrongTrump == true) {
                int lowestIndex = lowestIndexOfSuit(1);
                if (lowestIndex != -1) return lowestIndex;
            }
        }
        if (suit2Count > 1) {
            boolean haveStrongTrump = false;
            for (int i = 0; i < hand.size(); i++) {
                Card c = hand.get(i);
                if (game.getSuitGroup(c.id) == 2) {
                    if (hasNoRemaining(c.id)) {
                        haveStrongTrump = true;
                    }
                }
            }
            if (haveStrongTrump == true) {
                int lowestIndex = lowestIndexOfSuit(2);
                if (lowestIndex != -1) return lowestIndex;
            }
        }
        if (suit3Count > 1) {
            boolean haveStrongTrump = false;
            for (int i = 0; i < hand.size(); i++) {
                Card c = hand.get(i);
                if (game.getSuitGroup(c.id) == 3) {
                    if (hasNoRemaining(c.id)) {
                        haveStrongTrump = true;
                    }
                }
            }
            if (haveStrongTrump == true) {
                int lowestIndex = lowestIndexOfSuit(3);
                if (lowestIndex != -1) return lowestIndex;
            }
        }
        if (suit0Count > 2) {
            boolean oneGapCard = false;
            for (int i = 0; i < hand.size(); i++) {
                Card c = hand.get(i);
                if (game.getSuitGroup(c.id) == 0) {
                    if (this.hasOneGap(c.id) == true) {
                        oneGapCard = true;
                    }
                }
            }
            if (oneGapCard == true) {
                int lowestIndex = lowestIndexOfSuit(0);
                if (lowestIndex != -1) return lowestIndex;
            }
        }
        if (suit1Count > 2) {
            boolean oneGapCard = false;
            for (int i = 0; i < hand.size(); i++) {
                Card c = hand.get(i);
                if (game.getSuitGroup(c.id) == 1) {
                    if (this.hasOneGap(c.id) == true) {
                        oneGapCard = true;
                    }
                }
            }
            if (oneGapCard == true) {
                int lowestIndex = lowestIndexOfSuit(1);
                if (lowestIndex != -1) return lowestIndex;
            }
        }
        if (suit2Count > 2) {
            boolean oneGapCard = false;
            for (int i = 0; i < hand.size(); i++) {
                Card c = hand.get(i);
                if (game.getSuitGroup(c.id) == 2) {
                    if (this.hasOneGap(c.id) == true) {
                        oneGapCard = true;
                    }
                }
            }
            if (oneGapCard == true) {
                int lowestIndex = lowestIndexOfSuit(2);
                if (lowestIndex != -1) return lowestIndex;
            }
        }
        if (suit3Count > 2) {
            boolean oneGapCard = false;
            for (int i = 0; i < hand.size(); i++) {
                Card c = hand.get(i);
                if (game.getSuitGroup(c.id) == 3) {
                    if (this.hasOneGap(c.id) == true) {
                        oneGapCard = true;
                    }
                }
            }
            if (oneGapCard == true) {
                int lowestIndex = lowestIndexOfSuit(3);
                if (lowestIndex != -1) return lowestIndex;
            }
        }
        if (suit0Count == 4) {
            boolean twoGaps = false;
            for (int i = 0; i < hand.size(); i++) {
                Card c = hand.get(i);
                if (game.getSuitGroup(c.id) == 0) {
                    if (this.hasTwoGaps(c.id) == true) {
                        twoGaps = true;
                    }
                }
            }
            if (twoGaps == true) {
                int lowestIndex = lowestIndexOfSuit(0);
                if (lowestIndex != -1) return lowestIndex;
            }
        }
        if (suit1Count == 4) {
            boolean twoGaps = false;
            for (int i = 0; i < hand.size(); i++) {
                Card c = hand.get(i);
                if (game.getSuitGroup(c.id) == 1) {
                    if (this.hasTwoGaps(c.id) == true) {
                        twoGaps = true;
                    }
                }
            }
            if (twoGaps == true) {
                int lowestIndex = lowestIndexOfSuit(1);
                if (lowestIndex != -1) return lowestIndex;
            }
        }
        if (suit2Count == 4) {
            boolean twoGaps = false;
            for (int i = 0; i < hand.size(); i++) {
                Card c = hand.get(i);
                if (game.getSuitGroup(c.id) == 2) {
                    if (this.hasTwoGaps(c.id) == true) {
                        twoGaps = true;
                    }
                }
            }
            if (twoGaps == true) {
                int lowestIndex = lowestIndexOfSuit(2);
                if (lowestIndex != -1) return lowestIndex;
            }
        }
        if (suit3Count == 4) {
            boolean twoGaps = false;
            for (int i = 0; i < hand.size(); i++) {
                Card c = hand.get(i);
                if (game.getSuitGroup(c.id) == 3) {
                    if (this.hasTwoGaps(c.id) == true) {
                        twoGaps = true;
                    }
                }
            }
            if (twoGaps == true) {
                int lowestIndex = lowestIndexOfSuit(3);
                if (lowestIndex != -1) return lowestIndex;
            }
        }
        return -1;
    }
    /**
     * For each suit held, returns its lowest card when countSuitCards, this hand's count and
     * getHandCount total 8. Example: 3 + 2 + 3 = 8. Suits are checked 0 to 3 and the first match
     * wins. A suit not held is skipped even when the total is 8. Returns -1 if nothing matches.
     */
    int findCompletingCard() {
        int cardsRemaining = 0;
        int handCount = 0;
        cardsRemaining = game.countSuitCards(0);
        handCount = game.getHandCount(0);
        if (suit0Count > 0) {
            if (cardsRemaining + suit0Count + handCount == 8) {
                int lowestIndex = lowestIndexOfSuit(0);
                if (lowestIndex != -1) return lowestIndex;
            }
        }
        cardsRemaining = game.countSuitCards(1);
        handCount = game.getHandCount(1);
        if (suit1Count > 0) {
            if (cardsRemaining + suit1Count + handCount == 8) {
                int lowestIndex = lowestIndexOfSuit(1);
                if (lowestIndex != -1) return lowestIndex;
            }
        }
        cardsRemaining = game.countSuitCards(2);
        handCount = game.getHandCount(2);
        if (suit2Count > 0) {
            if (cardsRemaining + suit2Count + handCount == 8) {
                int lowestIndex = lowestIndexOfSuit(2);
                if (lowestIndex != -1) return lowestIndex;
            }
        }
        cardsRemaining = game.countSuitCards(3);
        handCount = game.getHandCount(3);
        if (suit3Count > 0) {
            if (cardsRemaining + suit3Count + handCount == 8) {
                int lowestIndex = lowestIndexOfSuit(3);
                if (lowestIndex != -1) return lowestIndex;
            }
        }
        return -1;
    }
    /**
     * The bidder test comes first, so a bidder who is also leader still uses chooseStandardCard. A
     * -1 from any routine is returned as is.
     */
    int chooseCard3() {
        int bestCardIndex = -1;

        // The bidder, the leader and the other seats each use their own rules
        if (game.biddedPlayerNo == this.seat) {
            bestCardIndex = chooseStandardCard();
        } else {
            if (this.isLeader == true) {
                bestCardIndex = chooseAdvancedCard();
            } else {
                bestCardIndex = chooseCardIndex();
            }
        }
        return bestCardIndex;
    }
    /**
     * Bidder's rules, tried in order; the first rule that picks a card returns it. -1 means no
     * card was chosen here.
     */
    int chooseStandardCard() {
        int playCard = -1;
        int playStart = 0;
        // Base card id for the trump suit; seenCards and playedCards are indexed from it.
        // trumpType 2 gives 16, and any value other than 1 to 3 leaves 0.
        if (game.trumpType == 1) {
            playStart = 8;
        } else if (game.trumpType == 2) {
            playStart = 16;
        } else if (game.trumpType == 3) {
            playStart = 24;
        }

        int handTCount = game.countSuitCards(game.trumpType);
        boolean isSuitShowed = game.isSuitAvailable(this.seat);
        boolean isCardPlayed = game.hasPlayedCard(this.seat);
        boolean isPlayerFinished = game.isSeatDone(this.seat);
        int handLimit = game.getFromActivity(this.seat);
        int trumpPlayedCount = game.getSuitPlayTime(game.trumpType);
        int handTPoints = 0;
        for (int i = 0; i < hand.size(); i++) {
            Card c = hand.get(i);
            if (game.getSuitGroup(c.id) == game.trumpType) {
                handTPoints += c.points;

            }
        }
        // Hand count of the trump suit. trumpType 0, and any value outside 1 to 3, uses
        // suit0Count.
        int hcpNT = suit0Count;
        if (game.trumpType == 1) hcpNT = suit1Count;
        else if (game.trumpType == 2) hcpNT = suit2Count;
        else if (game.trumpType == 3) hcpNT = suit3Count;

        // Counts the trumps held neither in this hand nor by countSuitCards. Example: 8 - 3 - 2 =
        // 3. At 0, no trump is unaccounted for.
        int oppTPresent = 8 - hcpNT - handTCount;

        // Clearing the flags makes every later rule that needs isCardPlayed or isPlayerFinished
        // skip. Unless an earlier rule picks a card, the test at 655 then returns -1.
        if (oppTPresent == 0) {
            isSuitShowed = false;
            isCardPlayed = false;
            isPlayerFinished = false;
        }

        int remTrumpPoints = game.getSuitPoints(game.trumpType);
        int oppHandTPoints = 0;
        for (int i = 0; i < hand.size(); i++) {
            Card c = hand.get(i);
            if (game.getSuitGroup(c.id) == game.trumpType) {
                oppHandTPoints += c.points;
            }
        }
        // Example: getSuitPoints of 3 and 2 trump points in hand give 7 - 3 - 2 = 2.
        // oppHandTPoints is summed over the same cards as handTPoints.
        int remainingTrumpPoint = 7 - remTrumpPoints - oppHandTPoints;
        int trumpSureWin = 0;
        int nonTSureWin = 0;
        for (int i = 0; i < hand.size(); i++) {
            Card c = hand.get(i);
            if (game.getSuitGroup(c.id) == game.trumpType) {
                // A trump counts as sure only when isGroupComplete holds. Cards of other suits use
                // hasNoRemaining instead.
                if (this.isGroupComplete(c.id)) {
                    trumpSureWin += 1;
                }
            } else {
                if (this.hasNoRemaining(c.id)) {
                    nonTSureWin += 1;
                }
            }
        }
        // Applies only in phase 2, and only with exactly one sure non-trump, one trump in hand and
        // one unaccounted trump.
        if (this.phase == 2) {
            if (nonTSureWin == 1) {
                if (hcpNT == 1 && oppTPresent == 1 && isSuitShowed == false) {
                    int diff = -1;
                    // Seats 0 and 2 read the scores with argument 3; every other seat uses 0.
                    // Example: a bid team score of 16 and a team point of 15 give diff 1, which
                    // leads the highest card.
                    if (this.seat == 0 || this.seat == 2) {
                        diff = game.getBidTeamScore(3) - game.getTeamPoint(3);
                    } else {
                        diff = game.getBidTeamScore(0) - game.getTeamPoint(0);
                    }
                    if (diff <= 2) {
                        playCard = highestPlayableIndex();
                        return playCard;
                    }
                }
            }
        }

        if (isCardPlayed == true || isPlayerFinished == true) {
            if (trumpSureWin >= 1 && trumpSureWin >= oppTPresent && hcpNT + nonTSureWin == hand.size()) {
                // With one sure trump, trump still hidden and the 7th card chosen as trump, the
                // lead is taken only when card7thTrump fails isGroupComplete. If it passes, this
                // rule picks nothing and the later rules run. The same guard recurs throughout
                // this method.
                if (trumpSureWin == 1 && this.game.isTrumpShowed == false && this.is7thCardTrumpSelected == true) {
                    if (this.isGroupComplete(game.card7thTrump.id) == false) {
                        playCard = highestPlayableIndex();
                        return playCard;
                    }
                } else {
                    playCard = highestPlayableIndex();
                    return playCard;
                }
            }
        }
        if (hand.size() == 2) {
            if (this.is7thCardTrumpSelected == true && this.game.isTrumpShowed == false) {
                // With the 7th-card trump chosen and not yet shown, the first card whose hidden
                // flag is false is played, so a hidden card is never picked here. If both cards
                // are hidden, the later rules decide.
                for (int i = 0; i < hand.size(); i++) {
                    Card c = hand.get(i);
                    if (c.hidden == false) {
                        playCard = i;
                        return playCard;

                    }
                }
            }
            // One trump in hand with 7 counted leaves oppTPresent at 0.
            if (hcpNT == 1 && handTCount == 7) {
                playCard = highestPlayableIndex();
                return playCard;
            }
            if (trumpSureWin == 1 && handTCount == 6) {
                if (isSuitShowed == false) {
                    playCard = highestPlayableIndex();
                    return playCard;
                } else {
                    // When reached through chooseCard3, this seat is always the bidder, so this
                    // empty branch is taken and nothing is returned here.
                    if (this.isLeader == true || (this.seat == game.biddedPlayerNo)) {
                    } else {
                        if (isCardPlayed == true || isPlayerFinished == true) {
                            playCard = highestPlayableIndex();
                            return playCard;
                        }
                    }
                }
            }
        }

        // The hand is all trumps. With none sure, it leads the lowest from the trump block; with
        // two or more, the highest. Exactly one falls through to the later rules.
        if (hcpNT == hand.size()) {
            if (trumpSureWin == 0) {
                playCard = this.findLowestIndex(playStart);
                return playCard;
            } else if (trumpSureWin >= 2) {
                playCard = highestPlayableIndex();
                return playCard;
            }
        }
        if (trumpPlayedCount == 0) {
            if (trumpSureWin == 0) {
                // With no trump round played and no sure trump, each of these checks ends the
                // search with -1.
                if (this.seenCards[playStart + 7] == 1 && hcpNT == 2) {
                    return -1;
                }
                if (this.is7thCardTrumpSelected == true && this.game.isTrumpShowed == false) {
                    if (this.seenCards[playStart + 7] == 1 && hcpNT == 3) {
                        return -1;
                    }
                }
                if (this.game.isTrumpShowed == false && hcpNT == 3 && this.seenCards[playStart + 3] == 1 && this.seenCards[playStart + 4] == 1) {
                    return -1;
                }
            }
            // All three sub-rules need exactly 3 trump points in hand, the seenCards entry set and
            // the playedCards entry at 0.
            if (handTPoints == 3 && this.seenCards[playStart + 8] == 1) {
                if (this.game.playedCards[playStart + 7] == 0) {
                    if (hcpNT == 3) {
                        if (this.game.isTrumpShowed == true) {
                            return this.lowestPlayableIndex();
                        } else {
                            if (this.seenCards[playStart + 3] == 0 || this.seenCards[playStart + 4] == 0) {
                                return this.lowestPlayableIndex();
                            }
                        }
                    }
                    if (hcpNT == 4) {
                        // nextInt(3) yields 0, 1 or 2, so this branch runs about one time in
                        // three; otherwise the later rules run.
                        if (random.nextInt(3) == 2) {
                            return this.findLowestIndex(playStart);
                        }
                    }
                    if (hcpNT == 5) {
                        if (trumpSureWin == 1 && this.game.isTrumpShowed == false && this.is7thCardTrumpSelected == true) {
                            // Empty branch: when card7thTrump has this id, nothing is chosen and
                            // the later rules run.
                            if (this.game.card7thTrump.id == playStart + 8) {

                            } else {
                                playCard = highestPlayableIndex();
                                return playCard;
                            }
                        } else {
                            playCard = highestPlayableIndex();
                            return playCard;
                        }
                    }
                }
            }
            if (trumpSureWin >= 2) {
                playCard = highestPlayableIndex();
                return playCard;
            }
            if (trumpSureWin == 1 && hcpNT >= 4) {
                if (this.game.isTrumpShowed == false && this.is7thCardTrumpSelected == true) {
                    if (this.isGroupComplete(this.game.card7thTrump.id) == false) {
                        playCard = highestPlayableIndex();
                        return playCard;
                    }
                } else {
                    playCard = highestPlayableIndex();
                    return playCard;
                }
            }

            if (trumpSureWin >= 1 && hcpNT >= 3) {
                if (nonTSureWin >= 2) {
                    if (trumpSureWin == 1 && this.game.isTrumpShowed == false && this.is7thCardTrumpSelected == true) {
                        if (this.isGroupComplete(this.game.card7thTrump.id) == false) {
                            playCard = highestPlayableIndex();
                            return playCard;
                        }
                    } else {
                        playCard = highestPlayableIndex();
                        return playCard;
                    }
                }
            }
            if (trumpSureWin >= 1 && handLimit >= 18) {
                if (trumpSureWin == 1 && this.game.isTrumpShowed == false && this.is7thCardTrumpSelected == true) {
                    if (this.isGroupComplete(this.game.card7thTrump.id) == false) {
                        playCard = highestPlayableIndex();
                        return playCard;
                    }
                } else {
                    playCard = highestPlayableIndex();
                    return playCard;
                }
            }
            if (trumpSureWin == 0 && hcpNT >= 4 && nonTSureWin >= 2) {
                playCard = findLowestIndex(playStart);
                return playCard;
            }
        }

        if (trumpPlayedCount == 1) {
            // With one trump round played, a seat that has neither played nor finished always gets
            // -1.
            if (isCardPlayed == true || isPlayerFinished == true) {
            } else {
                return -1;
            }
            if (trumpSureWin == 0) {
                if (this.seenCards[playStart + 7] == 1 && hcpNT == 2) {
                    return -1;
                }
                if (this.game.isTrumpShowed == false && hcpNT <= 3 && this.seenCards[playStart + 3] == 1 && this.seenCards[playStart + 4] == 1) {
                    return -1;
                }

            }

            if (trumpSureWin >= 2) {
                if (remainingTrumpPoint >= 2) {
                    // Here both flags must be true, unlike the either-or tests around it.
                    if (isCardPlayed == true && isPlayerFinished == true) {
                        playCard = highestPlayableIndex();
                        return playCard;
                    }
                }
            }
            if (this.seenCards[playStart + 8] == 1) {
                if (oppTPresent == 1) {
                    if (remainingTrumpPoint >= 1) {
                        if (isCardPlayed == true || isPlayerFinished == true) {
                            if (trumpSureWin == 1 && this.game.isTrumpShowed == false && this.is7thCardTrumpSelected == true) {
                                if (this.game.card7thTrump.id == playStart + 8) {

                                } else {
                                    // Picks through indexOfCard with the trump suit and count 3,
                                    // and returns at once, so no later rule runs.
                                    playCard = indexOfCard(game.trumpType, 3);
                                    return playCard;
                                }
                            } else {
                                playCard = indexOfCard(game.trumpType, 3);
                                return playCard;
                            }
                        }
                    }
                }
                if (oppTPresent >= 2) {
                    if (isCardPlayed == true || isPlayerFinished == true) {
                        if (this.game.isTrumpShowed == false && this.is7thCardTrumpSelected == true) {
                            if (this.game.card7thTrump.id == playStart + 8) {

                            } else {
                                playCard = indexOfCard(game.trumpType, 3);
                                return playCard;
                            }
                        } else {
                            playCard = indexOfCard(game.trumpType, 3);
                            return playCard;
                        }

                    }
                }
            }
            if (trumpSureWin >= 1) {
                if (oppTPresent == 1) {
                    if (remainingTrumpPoint >= 1) {
                        if (isCardPlayed == true || isPlayerFinished == true) {
                            if (trumpSureWin == 1 && this.game.isTrumpShowed == false && this.is7thCardTrumpSelected == true) {
                                if (this.isGroupComplete(this.game.card7thTrump.id) == false) {
                                    playCard = highestPlayableIndex();
                                    return playCard;
                                }
                            } else {
                                playCard = highestPlayableIndex();
                                return playCard;
                            }
                        }
                    }
                }
                if (oppTPresent >= 2) {
                    if (isCardPlayed == true || isPlayerFinished == true) {
                        if (trumpSureWin == 1 && this.game.isTrumpShowed == false && this.is7thCardTrumpSelected == true) {
                            if (this.isGroupComplete(this.game.card7thTrump.id) == false) {
                                playCard = highestPlayableIndex();
                                return playCard;
                            }
                        } else {
                            playCard = highestPlayableIndex();
                            return playCard;
                        }

                    }
                }
                if (trumpSureWin >= 1 && hcpNT > 1) {
                    if (isSuitShowed == false) {
                        if (trumpSureWin == 1 && this.game.isTrumpShowed == false && this.is7thCardTrumpSelected == true) {
                            if (this.isGroupComplete(this.game.card7thTrump.id) == false) {
                                playCard = highestPlayableIndex();
                                return playCard;
                            }
                        } else {
                            playCard = highestPlayableIndex();
                            return playCard;
                        }

                    }
                }

                if (trumpSureWin >= 1 && hcpNT >= 2 && (nonTSureWin >= 2 || nonTSureWin >= (hand.size() - hcpNT - 1)) && oppTPresent == 1) {
                    if (trumpSureWin == 1 && this.game.isTrumpShowed == false && this.is7thCardTrumpSelected == true) {
                        if (this.isGroupComplete(this.game.card7thTrump.id) == false) {
                            playCard = highestPlayableIndex();
                            return playCard;
                        }
                    } else {
                        playCard = highestPlayableIndex();
                        return playCard;
                    }
                }
                if (trumpSureWin == 1 && hcpNT >= 2 && oppTPresent == 1 && (nonTSureWin > (hand.size() - hcpNT - 1) || nonTSureWin >= 2)) {
                    if (this.game.isTrumpShowed == false && this.is7thCardTrumpSelected == true) {
                        if (this.isGroupComplete(this.game.card7thTrump.id) == false) {
                            playCard = highestPlayableIndex();
                            return playCard;
                        }
                    } else {
                        playCard = highestPlayableIndex();
                        return playCard;
                    }
                }
            }
            if ((isCardPlayed == true || isPlayerFinished == true) && hcpNT >= 2 && oppTPresent >= 2 && (nonTSureWin > 1 || handLimit >= 17)) {
                playCard = this.findLowestIndex(playStart);
                return playCard;
            }
            if ((isCardPlayed == true || isPlayerFinished == true) && trumpSureWin >= 1 && handLimit >= 18) {
                if (trumpSureWin == 1 && this.game.isTrumpShowed == false && this.is7thCardTrumpSelected == true) {
                    if (this.isGroupComplete(this.game.card7thTrump.id) == false) {
                        playCard = highestPlayableIndex();
                        return playCard;
                    }
                } else {
                    playCard = highestPlayableIndex();
                    return playCard;
                }

            }
        }

        // Cards of the other suits that are not in this hand
        int nonTrumpCount = hand.size() - hcpNT;
        // The two middle tests together hold only when exactly one of isCardPlayed and
        // isPlayerFinished is true. nonTrumpCount is the number of hand cards outside the trump
        // suit: 5 cards with 2 trumps gives 3. The seat then waits with -1 unless every one of
        // those is a sure winner.
        if (oppTPresent == 1 && isSuitShowed == true && (isCardPlayed == true || isPlayerFinished == true)
                && (isCardPlayed == false || isPlayerFinished == false) && nonTSureWin < nonTrumpCount) {
            return -1;
        }
        if (isCardPlayed == false && isPlayerFinished == false) {
            return -1;
        }
        if (trumpSureWin >= 1 && isSuitShowed == false && (isCardPlayed == false || isPlayerFinished == false)) {
            if (hcpNT == oppTPresent && hcpNT == trumpSureWin) {
                if (hcpNT > 1) {
                    playCard = highestPlayableIndex();
                    return playCard;
                }
                // With one non-trump card, that card must be a sure winner; with more, all but one
                // must be.
                if (nonTrumpCount == 1) {
                    if (hcpNT == 1 && nonTSureWin >= nonTrumpCount) {
                        playCard = highestPlayableIndex();
                        return playCard;
                    }
                } else if (hcpNT == 1 && nonTSureWin >= nonTrumpCount - 1) {
                    playCard = highestPlayableIndex();
                    return playCard;
                }
            }
            // Holding at least as many trumps as are unaccounted for, and more than one, this seat
            // waits with -1.
            if (hcpNT >= oppTPresent && hcpNT > 1) {
                return -1;
            }
        }
        // Needs both flags, the suit not shown and one sure non-trump. The rule at 689 drops the
        // suit test but needs two sure non-trumps.
        if (isSuitShowed == false && isCardPlayed == true && isPlayerFinished == true && handTCount == 4 && trumpSureWin >= 1 && hcpNT == 2 && nonTSureWin >= 1) {
            if (trumpSureWin == 1 && this.game.isTrumpShowed == false && this.is7thCardTrumpSelected == true) {
                if (this.isGroupComplete(this.game.card7thTrump.id) == false) {
                    playCard = highestPlayableIndex();
                    return playCard;
                }
            } else {
                playCard = highestPlayableIndex();
                return playCard;
            }
        }
        if (isCardPlayed == true && isPlayerFinished == true && handTCount == 4 && trumpSureWin >= 1 && hcpNT == 2 && nonTSureWin >= 2) {
            if (trumpSureWin == 1 && this.game.isTrumpShowed == false && this.is7thCardTrumpSelected == true) {
                if (this.isGroupComplete(this.game.card7thTrump.id) == false) {
                    playCard = highestPlayableIndex();
                    return playCard;
                }
            } else {
                playCard = highestPlayableIndex();
                return playCard;
            }
        }
        // Example: 3 non-trump cards need at least 2 sure winners to lead the highest card.
        if (trumpSureWin >= 1 && oppTPresent >= 1 && isSuitShowed == false) {
            if (nonTrumpCount == 1) {
                if (nonTSureWin >= nonTrumpCount) {
                    if (trumpSureWin == 1 && this.game.isTrumpShowed == false && this.is7thCardTrumpSelected == true) {
                        if (this.isGroupComplete(this.game.card7thTrump.id) == false) {
                            playCard = highestPlayableIndex();
                            return playCard;
                        }
                    } else {
                        playCard = highestPlayableIndex();
                        return playCard;
                    }
                }
            } else if (nonTSureWin >= nonTrumpCount - 1) {
                if (trumpSureWin == 1 && this.game.isTrumpShowed == false && this.is7thCardTrumpSelected == true) {
                    if (this.isGroupComplete(this.game.card7thTrump.id) == false) {
                        playCard = highestPlayableIndex();
                        return playCard;
                    }
                } else {
                    playCard = highestPlayableIndex();
                    return playCard;
                }
            }
        }
        if (trumpSureWin == 1 && hcpNT >= 2 && (nonTSureWin >= 2 || nonTSureWin >= nonTrumpCount - 1) && oppTPresent == 1) {
            if (this.game.isTrumpShowed == false && this.is7thCardTrumpSelected == true) {
                if (this.isGroupComplete(this.game.card7thTrump.id) == false) {
                    playCard = highestPlayableIndex();
                    return playCard;
                }
            } else {
                playCard = highestPlayableIndex();
                return playCard;
            }
        }
        if (trumpSureWin == 1 && hcpNT >= 2 && oppTPresent == 1 && (nonTSureWin > nonTrumpCount - 1 || nonTSureWin >= 2)) {
            if (this.game.isTrumpShowed == false && this.is7thCardTrumpSelected == true) {
                if (this.isGroupComplete(this.game.card7thTrump.id) == false) {
                    playCard = highestPlayableIndex();
                    return playCard;
                }
            } else {
                playCard = highestPlayableIndex();
                return playCard;
            }
        }
        // findLowestIndex starts from the trump block base playStart.
        if ((isCardPlayed == true || isPlayerFinished == true) && hcpNT >= 2 && oppTPresent >= 2 && (nonTSureWin > 1 || handLimit >= 17)) {
            playCard = this.findLowestIndex(playStart);
            return playCard;
        }

        // -1 when no rule matched; chooseCard3 passes it on unchanged.
        return playCard;
    }

    /**
     * Leader's rules. They use the same counts as chooseStandardCard, but differ in two ways. The
     * three flags are left as they are when oppTPresent is 0. card7thTrump is never consulted.
     */
    int chooseAdvancedCard() {
        int playCard = -1;
        int playStart = 0;
        if (game.trumpType == 1) {
            playStart = 8;
        } else if (game.trumpType == 2) {
            playStart = 16;
        } else if (game.trumpType == 3) {
            playStart = 24;
        }

        int handTCount = game.countSuitCards(game.trumpType);
        boolean isSuitShowed = game.isSuitAvailable(this.seat);
        boolean isCardPlayed = game.hasPlayedCard(this.seat);
        boolean isPlayerFinished = game.isSeatDone(this.seat);
        game.getFromActivity(this.seat);
        int trumpPlayedCount = game.getSuitPlayTime(game.trumpType);
        int handTPoints = 0;
        for (int i = 0; i < hand.size(); i++) {
            Card c = hand.get(i);
            if (game.getSuitGroup(c.id) == game.trumpType) {
                handTPoints += c.points;
            }
        }
        int hcpNT = suit0Count;
        if (game.trumpType == 1) hcpNT = suit1Count;
        else if (game.trumpType == 2) hcpNT = suit2Count;
        else if (game.trumpType == 3) hcpNT = suit3Count;

        int oppTPresent = 8 - hcpNT - handTCount;
        int remTrumpPoints = game.getSuitPoints(game.trumpType);
        int oppHandTPoints = 0;
        for (int i = 0; i < hand.size(); i++) {
            Card c = hand.get(i);
            if (game.getSuitGroup(c.id) == game.trumpType) {
                oppHandTPoints += c.points;
            }
        }
        int remainingTrumpPoint = 7 - remTrumpPoints - oppHandTPoints;
        int trumpSureWin = 0;
        int nonTSureWin = 0;
        for (int i = 0; i < hand.size(); i++) {
            Card c = hand.get(i);
            if (game.getSuitGroup(c.id) == game.trumpType) {
                if (this.isGroupComplete(c.id)) {
                    trumpSureWin += 1;
                }
            } else {
                if (this.hasNoRemaining(c.id)) {
                    nonTSureWin += 1;
                }
            }
        }
        if (this.phase == 2) {
            if (nonTSureWin == 1) {
                if (hcpNT == 1 && oppTPresent == 1 && isSuitShowed == false) {
                    int diff = -1;
                    if (this.seat == 0 || this.seat == 2) {
                        diff = game.getBidTeamScore(3) - game.getTeamPoint(3);
                    } else {
                        diff = game.getBidTeamScore(0) - game.getTeamPoint(0);
                    }
                    if (diff <= 2) {
                        playCard = highestPlayableIndex();
                        return playCard;
                    }
                }
            }
        }
        // Same all-sure rule as the bidder's, but without the card7thTrump guard.
        if ((isCardPlayed == true || isPlayerFinished == true) && (trumpSureWin >= 1 && trumpSureWin >= oppTPresent && hcpNT + nonTSureWin == hand.size())) {
            playCard = highestPlayableIndex();
            return playCard;
        }

        if (hand.size() == 2) {
            if (hcpNT == 1 && handTCount == 7) {
                playCard = highestPlayableIndex();
                return playCard;
            }
            if (trumpSureWin == 1 && handTCount == 6) {
                if (isSuitShowed == false) {
                    playCard = highestPlayableIndex();
                    return playCard;
                } else {
                    if (this.isLeader == true || (this.seat == game.biddedPlayerNo)) {
                    } else {
                        if (isCardPlayed == true || isPlayerFinished == true) {
                            playCard = highestPlayableIndex();
                            return playCard;
                        }
                    }
                }
            }
        }

        // The all-trumps rule applies only once trump is shown, and it leads with
        // lowestPlayableIndex rather than findLowestIndex.
        if (this.game.isTrumpShowed == true) {
            if (hcpNT == hand.size()) {
                if (trumpSureWin == 0) {
                    playCard = lowestPlayableIndex();
                    return playCard;
                } else if (trumpSureWin >= 2) {
                    playCard = highestPlayableIndex();
                    return playCard;
                }
            }
        }

        if (this.game.isTrumpShowed == false && hand.size() >= 7) {
            playCard = this.pickLeadIndex();
            if (playCard != -1) {
                return playCard;
            }
        }
        if (this.game.isTrumpShowed == false) {
            return -1;
        }

        if (trumpPlayedCount == 0) {
            if (trumpSureWin == 0) {
                if (this.seenCards[playStart + 7] == 1 && hcpNT == 2) {
                    return -1;
                }
            }

            if (this.seenCards[playStart + 8] == 1) {
                if (isCardPlayed == true || isPlayerFinished == true) {
                    playCard = highestPlayableIndex();
                    return playCard;
                }
            }
            if (trumpSureWin >= 1) {
                if (hcpNT >= 3) {
                    if (isCardPlayed == true || isPlayerFinished == true) {
                        playCard = highestPlayableIndex();
                        return playCard;
                    }
                }
            }
            if (trumpSureWin >= 1) {
                if (hcpNT >= 3 && trumpPlayedCount <= 1) {
                    if (nonTSureWin >= 2) {
                        if (isCardPlayed == true || isPlayerFinished == true) {
                            playCard = highestPlayableIndex();
                            return playCard;
                        }
                    }
                }
            }
            if (trumpSureWin == 0) {
                if (nonTSureWin >= 3) {
                    if (handTCount <= 3) {
                        if (isCardPlayed == true || isPlayerFinished == true) {
                            // The chosen index is not used here
                            this.lowestPlayableIndex();
                        }
                    }
                }
            }
        }

        if (trumpPlayedCount == 1) {
            if (isCardPlayed == true || isPlayerFinished == true) {
            } else {
                return -1;
            }
            // With 4 or more trumps counted, both flags must be true to go on.
            if (handTCount >= 4) {
                if (isCardPlayed != true || isPlayerFinished != true) {
                    return -1;
                }
            }
            // With fewer than 4 counted, any sure trump leads the highest card.
            if (trumpSureWin >= 1 && handTCount < 4) {
                playCard = highestPlayableIndex();
                return playCard;
            }
            if (trumpSureWin == 0) {
                if (this.seenCards[playStart + 7] == 1 && hcpNT == 2) {
                    return -1;
                }
            }
            if (isCardPlayed == true || isPlayerFinished == true) {
                if (handTCount < 4) {
                    if (this.game.playedCards[playStart + 8] == 0) {
                        if (hcpNT >= 2 && oppTPresent >= 2) {
                            if (nonTSureWin > 2) {
                                playCard = this.lowestPlayableIndex();
                                return playCard;
                            }
                        }
                    }
                }
            }
        }

        // Cards of the other suits that are not in this hand
        int nonTrumpCount = hand.size() - hcpNT;
        if (isCardPlayed == false && isPlayerFinished == false) {
            return -1;
        }
        if (trumpSureWin >= 1 && isSuitShowed == false && (isCardPlayed == false || isPlayerFinished == false)) {
            if (hcpNT == oppTPresent && hcpNT == trumpSureWin) {
                if (hcpNT > 1) {
                    playCard = highestPlayableIndex();
                    return playCard;
                }
                if (nonTrumpCount == 1) {
                    if (hcpNT == 1 && nonTSureWin >= nonTrumpCount) {
                        playCard = highestPlayableIndex();
                        return playCard;
                    }
                } else if (hcpNT == 1 && nonTSureWin >= nonTrumpCount - 1) {
                    playCard = highestPlayableIndex();
                    return playCard;
                }
            }
            if (hcpNT >= oppTPresent && hcpNT > 1) {
                return -1;
            }
        }
        if (trumpSureWin >= 1 && oppTPresent >= 1 && isSuitShowed == false) {
            if (nonTrumpCount == 1) {
                if (nonTSureWin >= nonTrumpCount) {
                    playCard = highestPlayableIndex();
                    return playCard;
                }
            } else if (nonTSureWin >= nonTrumpCount - 1) {
                playCard = highestPlayableIndex();
                return playCard;
            }
        }
        if (trumpSureWin == 1 && hcpNT >= 2 && (nonTSureWin >= 2 || nonTSureWin >= nonTrumpCount - 1) && oppTPresent == 1) {
            playCard = highestPlayableIndex();
            return playCard;
        }
        if (trumpSureWin == 1 && hcpNT >= 2 && oppTPresent == 1 && (nonTSureWin > nonTrumpCount - 1 || nonTSureWin >= 2)) {
            playCard = highestPlayableIndex();
            return playCard;
        }
        // With at most one trump counted and at least one in hand, leads the lowest playable card.
        if (handTCount <= 1 && hcpNT >= 1) {
            playCard = this.lowestPlayableIndex();
            return playCard;
        }
        // -1 when no rule matched.
        return playCard;
    }

}
