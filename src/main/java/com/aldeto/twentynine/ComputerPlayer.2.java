package com.aldeto.twentynine;

import java.util.ArrayList;
import java.util.Random;

public class ComputerPlayer {

    // Card selection to play and discard

    final int MODE_NONE;
    /**
     * These blank finals, like minBid, bidLimit, mode and KIND_ONE below, must each be assigned
     * exactly once in every constructor.
     */
    final int ZONE_ONE;
    final int ZONE_TWO;
    final int ZONE_THREE;
    Random random;

    public ArrayList<Card> hand;
    public MainActivity activity;
    public int seat;

    final int minBid;
    final int bidLimit;
    final int mode;
    final int KIND_ONE;
    // Card flags, indexed by suit offset (0, 8, 16, 24) plus rank 1..8
    public int seenCards[];
    /**
     * Only the value 2 changes behaviour here: it enables the "no trump left outside" early return
     * in both discard methods.
     */
    int phase = 0;

    public GameState game;
    boolean isStartedToBid = false, isStrongBidderOverPartner = false;

    /**
     * The suit counts are read as the number of hand cards in each suit, for example in
     * hand.size() minus the trump count. Nothing in this class recomputes them from hand, so any
     * change to hand must update them too.
     */
    public int callBidValue, suit0Count, suit1Count, suit2Count, suit3Count;
    boolean playedFirstTimeBefore = false;
    int trickCount = 0, cardsPlayed = 0, active;
    int scoreA = 0;
    boolean isLeader = false, ahead;

    public boolean is7thCardTrumpSelected = false;

    // Return card index to play, or -1
    int chooseCard(int type) {
        // Returns -1 before anything else when the seventh-card trump choice is set, the trump is
        // still hidden, this seat is the bidder and game.playType equals the trump suit.
        if (is7thCardTrumpSelected && game.isTrumpShowed == false) {
            if (seat == game.biddedPlayerNo && game.playType == game.trumpType) {
                return -1;
            }
        }
        boolean hasTrump = false;
        // hasTrump is true for the bidder even before the trump is shown, and true for every other
        // seat only once game.isTrumpShowed is set.
        if (game.isTrumpShowed || (!game.isTrumpShowed && seat == game.biddedPlayerNo))
            hasTrump = true;
        // Types 1, 2 and 3 switch the count, played count and flag offset below. Type 0, or any
        // other value, keeps suit 0's values with offset 0, while mySuitPlayTime still uses type
        // as given.
        int mySuitCount = suit0Count, mySuitPlayedCount = game.countSuitCards(0);
        int cardValueOffset = 0;
        int mySuitPlayTime = game.getSuitPlayTime(type);
        if (type == 1) {
            mySuitCount = suit1Count;
            mySuitPlayedCount = game.countSuitCards(1);
            cardValueOffset = 8;
        } else if (type == 2) {
            mySuitCount = suit2Count;
            mySuitPlayedCount = game.countSuitCards(2);
            cardValueOffset = 16;
        } else if (type == 3) {
            mySuitCount = suit3Count;
            mySuitPlayedCount = game.countSuitCards(3);
            cardValueOffset = 24;
        }
        int trumpType = game.trumpType;
        if (trumpType == 1) {
        } else if (trumpType == 2) {
        } else if (trumpType == 3) {
        }
        int trumpPlayedCount = game.countSuitCards(trumpType);
        boolean legalToBid = game.isSuitAvailable(seat);
        boolean legalPlay = game.hasPlayedCard(seat);
        boolean isSuitExhausted = game.isSeatDone(seat);
        boolean isTypeTimeOne = game.checkBidAllowed(seat, type);
        game.isLegalPlay(seat, type);
        boolean isTrumpValid = game.isValidTrump(seat, type);
        game.getFromActivity(seat);
        int trumpTypeTime = game.getSuitPlayTime(trumpType);
        int trumpSuitPoints = 0;
        for (int i = 0; i < hand.size(); i++) {
            Card cardX = hand.get(i);
            if (game.getSuitGroup(cardX.value) == trumpType)
                trumpSuitPoints += cardX.points;
        }
        int trumpSuitLength = suit0Count;
        if (trumpType == 1)
            trumpSuitLength = suit1Count;
        else if (trumpType == 2)
            trumpSuitLength = suit2Count;
        if (trumpType == 3)
            trumpSuitLength = suit3Count;
        // Each suit has 8 cards. For example, 3 trumps in hand plus 5 trumps played leaves 8 - 3 -
        // 5 = 0 outside this hand.
        int trumpSuitTotal = 8;
        // No trump cards left outside this hand
        if ((trumpSuitTotal - trumpSuitLength - trumpPlayedCount) == 0) {
            legalToBid = false;
            legalPlay = false;
            isSuitExhausted = false;
        }
        int mySuitPoints = 0, points = game.getSuitPoints(trumpType);
        int myAceCount = 0, myKingCount = 0;
        for (int i = 0; i < hand.size(); i++) {
            Card cardX = hand.get(i);
            if (game.getSuitGroup(cardX.value) == trumpType)
                mySuitPoints += cardX.points;
        }
        int pointRemains = 7 - points - mySuitPoints;
        for (int i = 0; i < hand.size(); i++) {
            Card cardX = hand.get(i);
            if (game.getSuitGroup(cardX.value) == trumpType) {
                if (isGroupComplete(cardX.value))
                    myAceCount++;
            } else {
                if (hasNoRemaining(cardX.value))
                    myKingCount++;
            }
        }

        if (game.trumpValue > 0) {

            if (game.trumpValue == scoreA) {

                // For example, active 8, cardsPlayed 3 and trickCount 2 give 3, which meets the
                // "<= 3" test below.
                int remainingCards = active - cardsPlayed - trickCount;
                if (seenCards[cardValueOffset + 8] == 1 && remainingCards <= 3) {
                    return indexOfCard(game.playType, 3);
                }

                if (ahead && remainingCards >= 1) {
                    for (int i = 0; i < hand.size(); i++) {
                        Card cardX = hand.get(i);
                        if (game.getSuitGroup(cardX.value) == game.playType && cardX.points >= remainingCards)
                            return i;
                    }
                }
            }
            return -1;
        } else {

            if (seenCards[cardValueOffset + 8] == 1 && seenCards[cardValueOffset + 7] == 1 && mySuitCount == 2)
                return indexOfCard(game.playType, 3);


            int remainingCards = active - cardsPlayed - trickCount;

            if (seenCards[cardValueOffset + 8] == 1 && remainingCards <= 3) {
                return indexOfCard(game.playType, 3);
            }


            if (ahead && remainingCards >= 1) {
                for (int i = 0; i < hand.size(); i++) {
                    Card cardX = hand.get(i);
                    if (game.getSuitGroup(cardX.value) == game.playType && cardX.points >= remainingCards)
                        return i;
                }
            }

            if (!ahead) {
                boolean isSubW = false;
                for (int i = 0; i < hand.size(); i++) {
                    Card cardX = hand.get(i);
                    // If no card of game.playType in hand has a value above getTrickLeader(), the
                    // highest card of the suit at cardValueOffset is returned instead.
                    if (game.getSuitGroup(cardX.value) == game.playType && cardX.value > game.getTrickLeader()) {
                        isSubW = true;
                        break;
                    }
                }
                if (!isSubW) {
                    return findHighestIndex(cardValueOffset);
                }
            }
            if (seenCards[cardValueOffset + 8] == 1 && seenCards[cardValueOffset + 7] == 1 && !ahead) {
                return indexOfCard(game.playType, 3);
            }

            if (seenCards[cardValueOffset + 8] == 1 && !ahead) {
                if (game.isPlayerDealer(cardValueOffset + 7)) {
                    return indexOfCard(game.playType, 3);
                }
            }


            if (mySuitCount == 2 && (seenCards[cardValueOffset + 8] == 1 && seenCards[cardValueOffset + 7] == 1))
                return indexOfCard(game.playType, 3);

            if (seenCards[cardValueOffset + 7] == 1 && seenCards[cardValueOffset + 6] == 1) {
                if (seenCards[cardValueOffset + 8] == 0 && game.isPlayerDealer(cardValueOffset + 8) == false) {
                    return indexOfCard(game.playType, 2);
                }
            }

            if (mySuitCount == 2) {
                if ((seenCards[cardValueOffset + 7] == 1) && seenCards[cardValueOffset + 8] == 0 && game.isPlayerDealer(cardValueOffset + 8) == false && game.playedCards[cardValueOffset + 8] == 0) {
                    return indexOfCard(game.playType, 2);
                } else if (((seenCards[cardValueOffset + 6] == 1 && cardValueOffset + 6 > game.leadPlayedValue) || (seenCards[cardValueOffset + 5] == 1 && cardValueOffset + 5 > game.leadPlayedValue)) && (seenCards[cardValueOffset + 8] == 0 || seenCards[cardValueOffset + 7] == 0))
                    return indexOfCard(game.playType, 1);
            }
            if (seenCards[cardValueOffset + 8] == 1) {
                // If any of these hold, the early returns in the else branch are skipped and
                // control goes on to the checks that follow this if/else.
                if (hasTrump || seat == game.biddedPlayerNo || isLeader || mySuitCount > 4 || mySuitPlayedCount > 1) {

                } else {
                    if (trickCount >= 2)
                        return indexOfCard(type, 3);
                    if (seenCards[cardValueOffset + 7] == 1) {
                        return indexOfCard(type, 3);
                    }
                    // The bid thresholds run from 19 down to 17, so higher bids are matched before
                    // the random checks that follow.
                    if (game.possibleTrumpType == type && game.bidValue >= 19 && seenCards[cardValueOffset + 3] == 0 && seenCards[cardValueOffset + 4] == 0) {
                        if (seenCards[cardValueOffset + 6] == 1 && game.isPlayerDealer(cardValueOffset + 5)) {
                            return indexOfCard(type, 1);
                        } else {
                            return findHighestIndex(cardValueOffset);
                        }
                    }
                    // random.nextInt(2) == 1 fires half the time, and only on the first trick when
                    // this suit has not been played yet. random must be set before this point is
                    // reached.
                    if (game.possibleTrumpType == type && game.bidValue >= 18 && mySuitPlayTime == 0 && random.nextInt(2) == 1 && trickCount == 0)
                        return findHighestIndex(cardValueOffset);
                    // random.nextInt(3) == 1 fires about one time in three.
                    if (game.possibleTrumpType == type && game.bidValue == 17 && mySuitPlayTime == 0 && random.nextInt(3) == 1)
                        return findHighestIndex(cardValueOffset);
                }
                // These checks run only when this seat leads, holds trump and game.noOfCardPlayed
                // is 3.
                if (isLeader && hasTrump && game.noOfCardPlayed == 3) {
                    if (!legalPlay && isSuitExhausted == false) {
                        for (int i = 0; i < hand.size(); i++) {
                            Card cardX = hand.get(i);
                            // This takes the first card of the suit that is not worth 3 points and
                            // ranks above game.leadPlayedValue. Hand order decides which card that
                            // is when several match.
                            if (game.getSuitGroup(cardX.value) == type && cardX.points != 3 && cardX.value > game.leadPlayedValue)
                                return i;
                        }
                        // findCheapestCard is the fallback only when this suit has not been played
                        // and no trick has been completed. Otherwise the following checks still
                        // run.
                        if (mySuitPlayTime == 0 && trickCount == 0) {
                            return findCheapestCard();
                        }
                    }
                    if ((trumpPlayedCount >= 4 || trumpTypeTime >= 2) && mySuitCount <= 3) {
                        for (int i = 0; i < hand.size(); i++) {
                            Card cardX = hand.get(i);
                            if (game.getSuitGroup(cardX.value) == type && cardX.points != 3 && cardX.value > game.leadPlayedValue)
                                return i;
                        }
                        if (mySuitPlayTime == 0 && trickCount == 0) {
                            return findCheapestCard();
                        }
                    }
                }
                if (mySuitPlayTime == 0 && hasTrump && game.noOfCardPlayed == 3 && (!legalPlay || !isSuitExhausted) && (trumpPlayedCount >= 4 || trumpTypeTime >= 2) && mySuitCount <= 3) {
                    for (int i = 0; i < hand.size(); i++) {
                        Card cardX = hand.get(i);
                        if (game.getSuitGroup(cardX.value) == type && cardX.points != 3 && cardX.value > game.leadPlayedValue)
                            return i;
                    }
                    if (mySuitPlayTime == 0 && trickCount == 0) {
                        return findCheapestCard();
                    }
                }
                if ((isLeader == false && seat != game.biddedPlayerNo)) {

                    // random.nextInt(5) == 3 gives roughly a one-in-five chance to lead the suit's
                    // 3-point card.
                    if (random.nextInt(5) == 3) {
                        if (seenCards[cardValueOffset + 8] == 1)
                            return indexOfCard(type, 3);
                    }
                    int oppSeat = game.getOpponentSeat(seat);
                    int myPoints = game.getSuitPoints(type);
                    // This is the number of cards of the suit not in hand and not yet played. For
                    // example, 2 held and 3 played gives 8 - 2 - 3 = 3.
                    int mySuitR = 8 - mySuitCount - mySuitPlayedCount;

                    if (game.playedCards[cardValueOffset + 7] == 1 && myPoints >= 3 && mySuitCount > 2) {
                        return indexOfCard(type, 3);
                    }

                    // The else-if below repeats these same steps for any other value of
                    // game.noOfCardPlayed, so a change here must be made in both bodies to keep
                    // them matching.
                    if (game.noOfCardPlayed == 3 && oppSeat == 1 && !isTrumpValid) {
                        if (isTypeTimeOne) {
                            if (mySuitPlayedCount <= 3 && mySuitCount <= 3)
                                return findCheapestCard();
                        } else if (!isSuitExhausted && mySuitR >= 2) {
                            for (int i = 0; i < hand.size(); i++) {
                                Card cardX = hand.get(i);
                                if (game.getSuitGroup(cardX.value) == type && cardX.points != 3 && cardX.value > game.leadPlayedValue)
                                    return i;
                            }
                            return findCheapestCard();
                        } else if (mySuitPlayedCount <= 4 && mySuitCount <= 3)
                            return findCheapestCard();
                    } else if (oppSeat == 1 && !isTrumpValid) {
                        if (isTypeTimeOne) {
                            if (mySuitPlayedCount <= 3 && mySuitCount <= 3)
                                return findCheapestCard();
                        } else if (!isSuitExhausted && mySuitR >= 2) {
                            for (int i = 0; i < hand.size(); i++) {
                                Card cardX = hand.get(i);
                                if (game.getSuitGroup(cardX.value) == type && cardX.points != 3 && cardX.value > game.leadPlayedValue)
                                    return i;
                            }
                            return findCheapestCard();
                        } else if (mySuitPlayedCount <= 4 && mySuitCount <= 3)
                            return findCheapestCard();
                    }
                }
                // This block applies only after the suit has already been played at least once and
                // its rank-8 flag is set.
                if ((seenCards[cardValueOffset + 8] == 1 && mySuitPlayTime > 0)) {
                    if (game.noOfCardPlayed == 1 && !isTrumpValid && isSuitExhausted) {
                        if (isLeader)
                            return indexOfCard(type, 3);
                        if (isTypeTimeOne == false && legalToBid)
                            return indexOfCard(type, 3);
                        // Fewer than two trump rounds and fewer than five trumps in hand mean the
                        // cheapest card is played, unless ranks 8 and 7 are both flagged after a
                        // trump round.
                        if (trumpTypeTime < 2 && trumpSuitLength < 5) {
                            if (seenCards[cardValueOffset + 8] == 1 && seenCards[cardValueOffset + 7] == 1 && trumpTypeTime >= 1)
                                return indexOfCard(type, 3);
                            return findCheapestCard();
                        } else {
                            return indexOfCard(type, 3);
                        }

                    } else if (game.noOfCardPlayed == 2 && !isTrumpValid && isSuitExhausted) {
                        if (isLeader)
                            return indexOfCard(type, 3);
                        if (trumpTypeTime < 2 && trumpSuitLength < 5) {
                            if (seenCards[cardValueOffset + 8] == 1 && seenCards[cardValueOffset + 7] == 1 && trumpTypeTime >= 1)
                                return indexOfCard(type, 3);
                            return findCheapestCard();
                        } else
                            return indexOfCard(type, 3);
                    }
                }
            }
        }
        // -1 is returned whenever no rule above picked a card.
        return -1;
    }

    /**
     * True as soon as one card of suit type satisfies hasNoRemaining. An empty hand, or no such
     * card, gives false.
     */
    boolean hasTrumpCard(int type) {
        boolean has = false;
        for (int i = 0; i < hand.size(); i++) {
            Card card = hand.get(i);
            if (game.getSuitGroup(card.value) == type) {
                if (hasNoRemaining(card.value)) {
                    has = true;
                    break;
                }
            }
        }
        return has;
    }

    /**
     * Returns a hand index to discard, or -1. Only the bidder can receive anything other than -1.
     */
    int chooseDiscard() {
        int returnIndex = 0;
        int trumpType = game.trumpType;
        int trumpTypeTime = game.getSuitPlayTime(trumpType);
        int mySuitCount = suit0Count;
        if (trumpType == 1)
            mySuitCount = suit1Count;
        else if (trumpType == 2)
            mySuitCount = suit2Count;
        if (trumpType == 3)
            mySuitCount = suit3Count;
        int nonTrumpCount = hand.size() - mySuitCount;
        int myAceCount = 0, myKingCount = 0, mySeat12 = 0;
        for (int i = 0; i < hand.size(); i++) {
            Card cardX = hand.get(i);
            if (game.getSuitGroup(cardX.value) == trumpType) {
                if (isGroupComplete(cardX.value))
                    myAceCount++;
            } else {
                if (hasNoRemaining(cardX.value))
                    myKingCount++;
            }
        }
        // When every card is either trump or counted by hasNoRemaining, there is nothing to
        // discard and -1 is returned.
        if ((mySuitCount + myKingCount == hand.size())) {

            return -1;
        }

        // This check applies only before any trump round, with more than two non-trump cards, and
        // when at least two cards count toward hasNoRemaining or all but one card count toward
        // either check.
        if (trumpTypeTime == 0 && nonTrumpCount > 2 && (myKingCount >= 2 || myAceCount + myKingCount >= hand.size() - 1)) {
            // Seats 0 and 2 look up team 3, and seats 1 and 3 look up team 0.
            if (seat == 0 || seat == 2)
                mySeat12 = 3;
            int mySeatScore = game.getBidTeamScore(mySeat12);
            int myTeamScore = game.getTeamPoint(mySeat12);
            // For example, a bid team score of 20 against a team point of 16 gives a difference of
            // 4, so -1 is returned.
            if (mySeatScore - myTeamScore >= 4) {
                return -1;
            }
        }

        // Any seat other than the bidder falls straight through to -1.
        if (seat == game.biddedPlayerNo) {
            int dimCount2 = game.countSuitCards(0);
            game.getSuitPoints(0);
            int clubCount2 = game.countSuitCards(1);
            game.getSuitPoints(1);
            int heartCount2 = game.countSuitCards(2);
            game.getSuitPoints(2);
            int spadeCount2 = game.countSuitCards(3);
            game.getSuitPoints(3);
            boolean hasTrump = false;
            if (game.isTrumpShowed || (!game.isTrumpShowed && seat == game.biddedPlayerNo))
                hasTrump = true;


            if (hasTrump && phase == 2) {
                int trumpType2 = game.trumpType;
                int trumpSuitLength2 = suit0Count;
                if (trumpType2 == 1)
                    trumpSuitLength2 = suit1Count;
                else if (trumpType2 == 2)
                    trumpSuitLength2 = suit2Count;
                if (trumpType2 == 3)
                    trumpSuitLength2 = suit3Count;
                int trumpSuitTotal2 = 8;
                int trumpPlayedCount2 = game.countSuitCards(trumpType2);
                // In phase 2, once no trump remains outside this hand, nothing is discarded.
                if ((trumpSuitTotal2 - trumpSuitLength2 - trumpPlayedCount2) == 0) {
                    return -1;
                }
            }
            boolean isTrump0 = hasTrump && trumpType == 0;
            // Suits are tried in order 0 to 3, and the first suit that qualifies decides the
            // discard. The trump suit is skipped only when hasTrump is set.
            if (suit0Count > 0 && isTrump0 == false) {
                boolean isTypeTimeOne = game.checkBidAllowed(seat, 0);
                if (isTypeTimeOne == false) {
                    // Indexes 7 and 8 are ranks 7 and 8 of suit 0. The other suits use 15/16,
                    // 23/24 and 31/32, so seenCards and game.playedCards need at least 33 entries.
                    if (game.diamondPlayTypeTime == 1 && suit0Count + dimCount2 <= 5 && seenCards[7] == 1 && game.playedCards[8] == 1) {
                        returnIndex = indexOfCard(0, 2);
                        return returnIndex;
                    }


                    boolean legalToBid1 = game.isSuitAvailable(seat);

                    if (legalToBid1 && game.isLegalPlay(seat, 0) && game.isValidTrump(seat, 0) && seenCards[8] == 0 && seenCards[7] == 0 && (game.playedCards[7] == 0 || game.playedCards[8] == 1)) {
                        // If rank 5 or rank 6 of the suit is flagged, the card of that rank group
                        // is taken. Otherwise the lowest card of the suit is used.
                        if (seenCards[5] == 1 || seenCards[6] == 1) {
                            returnIndex = indexOfCard(0, 1);
                        } else
                            returnIndex = lowestIndexOfSuit(0);
                        return returnIndex;
                    }
                }
            }

            boolean isTrump1 = hasTrump && trumpType == 1;
            if (suit1Count > 0 && isTrump1 == false) {
                boolean isTypeTimeOne = game.checkBidAllowed(seat, 1);
                if (isTypeTimeOne == false) {

                    if (game.clubPlayTypeTime == 1 && suit1Count + clubCount2 <= 5 && seenCards[15] == 1 && game.playedCards[16] == 1) {
                        returnIndex = indexOfCard(1, 2);
                        return returnIndex;
                    }

                    boolean legalToBid2 = game.isSuitAvailable(seat);

                    if (legalToBid2) {
                        if (game.isLegalPlay(seat, 1) && game.isValidTrump(seat, 1) && seenCards[16] == 0 && seenCards[15] == 0 && (game.playedCards[15] == 0 || game.playedCards[16] == 1)) {
                            if (seenCards[13] == 1 || seenCards[14] == 1) {
                                returnIndex = indexOfCard(1, 1);
                            } else
                                returnIndex = lowestIndexOfSuit(1);
                            return returnIndex;
                        }
                    }
                }
            }
            boolean isTrump2 = hasTrump && trumpType == 2;
            if (suit2Count > 0 && isTrump2 == false) {
                boolean isTypeTimeOne = game.checkBidAllowed(seat, 2);
                if (isTypeTimeOne == false) {

                    if (game.heartPlayTypeTime == 1 && suit2Count + heartCount2 <= 5 && seenCards[23] == 1 && game.playedCards[24] == 1) {
                        returnIndex = indexOfCard(2, 2);
                        return returnIndex;
                    }
                    boolean legalToBid3 = game.isSuitAvailable(seat);

                    if (legalToBid3) {
                        if (game.isLegalPlay(seat, 2) && game.isValidTrump(seat, 2) && seenCards[24] == 0 && seenCards[23] == 0 && (game.playedCards[23] == 0 || game.playedCards[24] == 1)) {
                            if (seenCards[21] == 1 || seenCards[22] == 1) {
                                returnIndex = indexOfCard(2, 1);
                            } else
                                returnIndex = lowestIndexOfSuit(2);
                            return returnIndex;
                        }
                    }
                }
            }
            boolean isTrump3 = hasTrump && trumpType == 3;
            if (suit3Count > 0 && isTrump3 == false) {
                boolean isTypeTimeOne = game.checkBidAllowed(seat, 3);
                if (isTypeTimeOne == false) {

                    if (game.spadePlayTypeTime == 1 && suit3Count + spadeCount2 <= 5 && seenCards[31] == 1 && game.playedCards[32] == 1) {
                        returnIndex = indexOfCard(3, 2);
                        return returnIndex;
                    }
                    boolean legalToBid4 = game.isSuitAvailable(seat);

                    if (legalToBid4) {
                        if (game.isLegalPlay(seat, 3) && game.isValidTrump(seat, 3) && seenCards[32] == 0 && seenCards[31] == 0 && (game.playedCards[31] == 0 || game.playedCards[32] == 1)) {
                            if (seenCards[29] == 1 || seenCards[30] == 1) {
                                returnIndex = indexOfCard(3, 1);
                            } else
                                returnIndex = lowestIndexOfSuit(3);
                            return returnIndex;
                        }
                    }
                }
            }
            return -1;
        }
        return -1;
    }

    /**
     * True as soon as one card of suit type satisfies hasOneGap. An empty hand, or no such card,
     * gives false.
     */
    boolean hasPlayableCard(int type) {
        boolean has = false;
        for (int i = 0; i < hand.size(); i++) {
            Card card = hand.get(i);
            if (game.getSuitGroup(card.value) == type) {
                if (hasOneGap(card.value)) {
                    has = true;
                    break;
                }
            }
        }
        return has;
    }

    // Discard that skips the trump suit, or the suits that may be trump while it is hidden
    int chooseSafeDiscard() {
        int dimCount2 = game.countSuitCards(0);
        game.getSuitPoints(0);
        int clubCount2 = game.countSuitCards(1);
        game.getSuitPoints(1);
        int heartCount2 = game.countSuitCards(2);
        game.getSuitPoints(2);
        int spadeCount2 = game.countSuitCards(3);
        game.getSuitPoints(3);
        boolean hasTrump = false;
        if (game.isTrumpShowed || (!game.isTrumpShowed && seat == game.biddedPlayerNo))
            hasTrump = true;

        // In phase 2, when every trump is either in hand or already played, -1 is returned and no
        // discard is made.
        if (hasTrump && phase == 2) {
            int trumpSuitLength = suit0Count;
            if (game.trumpType == 1)
                trumpSuitLength = suit1Count;
            else if (game.trumpType == 2)
                trumpSuitLength = suit2Count;
            if (game.trumpType == 3)
                trumpSuitLength = suit3Count;
            if ((8 - trumpSuitLength - game.countSuitCards(game.trumpType)) == 0) {
                return -1;
            }
        }

        int lowIndex;
        boolean skipSuit0;
        // With the trump known, only the trump suit is skipped. While it is hidden, both possible
        // trump suits are skipped.
        if (hasTrump)
            skipSuit0 = game.trumpType == 0;
        else
            skipSuit0 = game.possibleTrumpType == 0 || game.secondPossibleTrumpType == 0;
        if (suit0Count > 0 && skipSuit0 == false && !game.checkBidAllowed(seat, 0)) {
            // The held-plus-played limit here is 6, where chooseDiscard uses 5. The second test
            // below also requires the suit's PlayTypeTime to be 1, which chooseDiscard does not
            // check.
            if (game.diamondPlayTypeTime == 1 && suit0Count + dimCount2 <= 6 && seenCards[7] == 1 && game.playedCards[8] == 1) {
                return indexOfCard(0, 2);
            }
            if (game.isSuitAvailable(seat) && game.diamondPlayTypeTime == 1 && game.isLegalPlay(seat, 0) && game.isValidTrump(seat, 0) && seenCards[8] == 0 && seenCards[7] == 0 && (game.playedCards[7] == 0 || game.playedCards[8] == 1)) {
                if (seenCards[5] == 1 || seenCards[6] == 1) {
                    return indexOfCard(0, 1);
                }
                // Once the trump is shown, the lowest card of the suit is taken directly. Before
                // that, findLowestCardOfSuit may return -1, and the search then moves on to the
                // next suit instead of returning.
                if (game.isTrumpShowed) {
                    return lowestIndexOfSuit(0);
                }
                lowIndex = findLowestCardOfSuit(0, suit0Count);
                if (lowIndex != -1) {
                    return lowIndex;
                }
            }
        }

        boolean skipSuit1;
        if (hasTrump)
            skipSuit1 = game.trumpType == 1;
        else
            skipSuit1 = game.possibleTrumpType == 1 || game.secondPossibleTrumpType == 1;
        if (suit1Count > 0 && skipSuit1 == false && !game.checkBidAllowed(seat, 1)) {
            if (game.clubPlayTypeTime == 1 && suit1Count + clubCount2 <= 6 && seenCards[15] == 1 && game.playedCards[16] == 1) {
                return indexOfCard(1, 2);
            }
            if (game.isSuitAvailable(seat) && game.clubPlayTypeTime == 1 && game.isLegalPlay(seat, 1) && game.isValidTrump(seat, 1) && seenCards[16] == 0 && seenCards[15] == 0 && (game.playedCards[15] == 0 || game.playedCards[16] == 1)) {
                if (seenCards[13] == 1 || seenCards[14] == 1) {
                    return indexOfCard(1, 1);
                }
                if (game.isTrumpShowed) {
                    return lowestIndexOfSuit(1);
                }
                lowIndex = findLowestCardOfSuit(1, suit1Count);
                if (lowIndex != -1) {
                    return lowIndex;
                }
            }
        }

        boolean skipSuit2;
        if (hasTrump)
            skipSuit2 = game.trumpType == 2;
        else
            skipSuit2 = game.possibleTrumpType == 2 || game.secondPossibleTrumpType == 2;
        if (suit2Count > 0 && skipSuit2 == false && !game.checkBidAllowed(seat, 2)) {
            if (game.heartPlayTypeTime == 1 && suit2Count + heartCount2 <= 6 && seenCards[23] == 1 && game.playedCards[24] == 1) {
                return indexOfCard(2, 2);
            }
            if (game.isSuitAvailable(seat) && game.heartPlayTypeTime == 1 && game.isLegalPlay(seat, 2) && game.isValidTrump(seat, 2) && seenCards[24] == 0 && seenCards[23] == 0 && (game.playedCards[23] == 0 || game.playedCards[24] == 1)) {
                if (seenCards[21] == 1 || seenCards[22] == 1) {
                    return indexOfCard(2, 1);
                }
                if (game.isTrumpShowed) {
                    return lowestIndexOfSuit(2);
                }
                lowIndex = findLowestCardOfSuit(2, suit2Count);
                if (lowIndex != -1) {
                    return lowIndex;
                }
            }
        }

        boolean skipSuit3;
        if (hasTrump)
            skipSuit3 = game.trumpType == 3;
        else
            skipSuit3 = game.possibleTrumpType == 3 || game.secondPossibleTrumpType == 3;
        if (suit3Count > 0 && skipSuit3 == false && !game.checkBidAllowed(seat, 3)) {
            if (game.spadePlayTypeTime == 1 && suit3Count + spadeCount2 <= 6 && seenCards[31] == 1 && game.playedCards[32] == 1) {
                return indexOfCard(3, 2);
            }
            if (game.isSuitAvailable(seat) && game.spadePlayTypeTime == 1 && game.isLegalPlay(seat, 3) && game.isValidTrump(seat, 3) && seenCards[32] == 0 && seenCards[31] == 0 && (game.playedCards[31] == 0 || game.playedCards[32] == 1)) {
                if (seenCards[29] == 1 || seenCards[30] == 1) {
                    return indexOfCard(3, 1);
                }
                if (game.isTrumpShowed) {
                    return lowestIndexOfSuit(3);
                }
                lowIndex = findLowestCardOfSuit(3, suit3Count);
                if (lowIndex != -1) {
                    return lowIndex;
                }
            }
        }
        return -1;
    }
}
