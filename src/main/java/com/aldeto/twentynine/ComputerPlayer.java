package com.aldeto.twentynine;

import android.content.Context;

import java.util.ArrayList;
import java.util.Random;

/**
 * Per-seat computer player. chooseCard and chooseMove each return an index into hand, or -1 when
 * no card is picked. -1 is a normal result, not an error.
 */
public class ComputerPlayer {

    public MainActivity activity;
    Random random = new Random();
    BidAi evaluator = new BidAi();

    public int seat;
    public ArrayList<Card> hand;

    public boolean isEnd;
    public boolean isDealer;
    boolean isLeader;
    boolean ahead;

    final int ROLE_ATTACK = 1;

    int scoreA;
    int scoreB;
    int scoreC;
    int trickCount;
    int bonus;

    int cardsPlayed;
    int active;
    int countB;

    public int suit0Value;
    public int suit1Value;
    public int suit2Value;
    public int suit3Value;
    public int suit0Count;
    public int suit1Count;
    public int suit2Count;
    public int suit3Count;
    boolean hasSuit0;
    boolean hasSuit1;

    /**
     * Read as 0/1 flags at base + offset, with base 0, 8, 16 or 24. With base 24, base + 8 reads
     * index 32, the last of the 33 slots.
     */
    public int[] seenCards = new int[33];

    int overBidTimeWithPartner;
    int maxPossibleBidWithPartner;
    int maxPossibleBid;
    int maxPossible7thCardBid;
    final int bidLimit = 2;
    int minBid = 2;
    public int ownTrumpType;

    public boolean hasSpare;
    public int spareValue;

    public boolean canDraw;
    public boolean canGoOut;

    public boolean isOpponent;
    public boolean hasPlayed;

    public int playedCardValue;
    boolean playedFirstTimeBefore;

    int extraPlay;
    int phase;
    final int STEP_NONE = 0;
    final int STEP_ONE = 1;
    final int STEP_TWO = 2;
    final int STEP_THREE = 3;
    public int firstTimePlayedTime;
    public boolean hasLead;
    boolean bidPassed;
    public int callBidValue;
    final int ZONE_NONE = 0;
    final int ZONE_ONE = 1;
    final int ZONE_TWO = 2;
    final int ZONE_THREE = 3;
    final int mode = 0;
    boolean isBidReset = false;
    boolean isStrongBidderOverPartner = false;
    boolean isBidding = false;
    final int KIND_ONE = 1;
    final int MODE_NONE = 0;
    public boolean is7thCardTrumpSelected;
    public boolean isFirstTurn;

    /**
     * The cast throws ClassCastException for any Context that is not a MainActivity.
     */
    public ComputerPlayer(Context context) {
        activity = (MainActivity) context;
        linkToController();
    }

    /**
     * game and hand must be set before chooseCard, chooseMove or findSpecialCard runs. Every path
     * of those methods dereferences both, except the single-hand branch.
     */
    public GameState game;

    /**
     * Returns a hand index, or -1. It is -1 in single-hand play, when passing is not allowed after
     * two or more tricks, when the checks below leave valid false, and when no card meets the
     * points threshold.
     */
    int chooseCard() {
        int bestIndex;
        if (game.isSingleHandPlaying) {
            bestIndex = -1;
        } else {
            boolean canPass = canPassTurn();
            // With three cards already played and this seat ahead, passing is allowed even if
            // canPassTurn said no.
            if (!canPass && game.noOfCardPlayed == 3 && ahead) {
                canPass = true;
            }
            // once the trump is known to this seat, trump cards are held back
            final boolean seenCount = (game.isTrumpShowed || seat == game.biddedPlayerNo);
            // Passing not allowed and trickCount at 2 or more: no card is chosen.
            if (!canPass && trickCount >= 2) {
                bestIndex = -1;
            } else {
                if (game.noOfCardPlayed == 3 && canPass) {
                    // Threshold is active - cardsPlayed - trickCount. The first card in hand order
                    // with at least that many points is returned, not the lowest. Trump cards are
                    // skipped when seenCount holds. Example: 10 - 4 - 3 = 3, so the first card
                    // worth 3 or more is returned. At 0 or below, the first non-trump card
                    // qualifies.
                    final int maxValueSpare = active - cardsPlayed - trickCount;
                    for (int i = 0; i < hand.size(); i++) {
                        final Card card = hand.get(i);
                        // This early return skips all of the valid checks below.
                        if ((!seenCount || game.getSuitGroup(card.id) != game.trumpType) && maxValueSpare <= card.points) {
                            return i;
                        }
                    }
                }
                final int playType = game.playType;
                final int s0Count = suit0Count;
                game.countSuitCards(0);
                final int suitPlayTime = game.getSuitPlayTime(playType);
                if (playType == 1) {
                    final int suitCount = suit1Count;
                    final int seenTrump2 = game.countSuitCards(1);
                } else if (playType == 2) {
                    final int suitCount = suit2Count;
                    final int seenTrump2 = game.countSuitCards(2);
                } else if (playType == 3) {
                    final int suitCount = suit3Count;
                    final int seenTrump2 = game.countSuitCards(3);
                }
                final int calcMaxNum = game.countSuitCards(game.trumpType);
                final boolean available2 = game.isSuitAvailable(seat);
                final boolean played = game.hasPlayedCard(seat);
                boolean isAvailable = game.isSeatDone(seat);
                game.getFromActivity(seat);
                game.getSuitPlayTime(game.trumpType);
                int allCardScore = 0;
                for (int i = 0; i < hand.size(); i++) {
                    final Card card = hand.get(i);
                    if (game.getSuitGroup(card.id) == game.trumpType) {
                        allCardScore += card.points;
                    }
                }
                // Picks this seat's count for the trump suit. Suit 0, or any trumpType outside
                // 1..3, falls back to suit0Count.
                int maxCount = suit0Count;
                if (game.trumpType == 1) {
                    maxCount = suit1Count;
                } else if (game.trumpType == 2) {
                    maxCount = suit2Count;
                } else if (game.trumpType == 3) {
                    maxCount = suit3Count;
                }
                // If this seat's trump count plus countSuitCards for trump reaches 8, isAvailable
                // is cleared. That alone makes valid true below. Example: maxCount 3 and
                // calcMaxNum 5 give 0.
                final int seatCount = 8 - maxCount - calcMaxNum;
                if (seatCount == 0) {
                    isAvailable = false;
                }
                final int seenCardCount = game.getSuitPoints(game.trumpType);
                int handPoints = 0;
                for (int i = 0; i < hand.size(); i++) {
                    final Card card = hand.get(i);
                    if (game.getSuitGroup(card.id) == game.trumpType) {
                        handPoints += card.points;
                    }
                }
                final int pointsRemaining = 7 - seenCardCount - handPoints;
                int trumpGroups = 0;
                int normGroups = 0;
                for (int i = 0; i < hand.size(); i++) {
                    final Card card = hand.get(i);
                    if (game.getSuitGroup(card.id) == game.trumpType) {
                        if (isGroupComplete(card.id)) trumpGroups++;
                    } else {
                        if (hasNoRemaining(card.id)) normGroups++;
                    }
                }
                // Any one of the three checks below sets valid. The seat/bidder check after them
                // runs last, so it can clear valid even when all three passed.
                boolean valid = false;
                if (canPass) {
                    if (!(isAvailable)) {
                        valid = true;
                    }
                    if (game.playType == game.trumpType) {
                        valid = true;
                    }
                    if ((suitPlayTime <= 1) && (calcMaxNum <= 4)) {
                        valid = true;
                    }
                    boolean allowed = false;
                    // Only these three seat/bidder pairs set allowed. Seat 1 never does.
                    if ((seat == 0) && (game.biddedPlayerNo == 1)) {
                        allowed = true;
                    } else if ((seat == 2) && (game.biddedPlayerNo == 3)) {
                        allowed = true;
                    } else if ((seat == 3) && (game.biddedPlayerNo == 0)) {
                        allowed = true;
                    }
                    final boolean played2 = game.isValidTrump(seat, playType);
                    // The veto needs allowed, isAvailable still set, and isValidTrump false for
                    // the led suit.
                    if ((allowed) && (isAvailable) && (!played2)) {
                        valid = false;
                    }
                }
                if (valid) {
                    // Picks the card with the fewest points that still reaches the threshold.
                    // Cards of 10 or more points are never picked, because maxValue starts at 10
                    // and the check is strict. On a tie the earlier card wins. Example: threshold
                    // 2 with cards worth 4, 2, 3 picks the 2.
                    final int allowedValue = active - cardsPlayed - trickCount;
                    bestIndex = -1;
                    int maxValue = 10;
                    for (int i = 0; i < hand.size(); i++) {
                        final Card card = hand.get(i);
                        if ((!seenCount || game.getSuitGroup(card.id) != game.trumpType)
                                && allowedValue <= card.points && card.points < maxValue) {
                            maxValue = card.points;
                            bestIndex = i;
                        }
                    }
                    if (bestIndex == -1) {
                        // with two cards left, sometimes accept a card one point lower
                        final boolean isLast = (hand.size() == 2) && (valid == true) && ((random.nextInt(2)) == 0);
                        // When isLast holds (two cards left, 1 in 2), the threshold drops by one.
                        // Example: 10 - 4 - 2 = 4 becomes 3.
                        final int allowedValue2 = active - cardsPlayed - trickCount - ((isLast) ? 1 : 0);
                        if (isLast) {
                            int maxValueSpare2 = 10;
                            for (int i = 0; i < hand.size(); i++) {
                                final Card card = hand.get(i);
                                if ((!seenCount || game.getSuitGroup(card.id) != game.trumpType)
                                        && allowedValue2 <= card.points && card.points < maxValueSpare2) {
                                    maxValueSpare2 = card.points;
                                    bestIndex = i;
                                }
                            }
                        }
                    }
                } else {
                    bestIndex = -1;
                }
            }
        }
        return bestIndex;
    }

    /**
     * Returns a hand index, or -1. It is -1 when the seventh-card trump is still hidden and this
     * seat is the bidder and the led suit is trump. It is also -1 when trumpValue is above 0, or
     * when no rule below fires. Within each branch the first matching check returns, so the order
     * of checks sets priority.
     */
    int chooseMove(int playType) {
        int index;
        if (is7thCardTrumpSelected && !game.isTrumpShowed && seat == game.biddedPlayerNo && game.playType == game.trumpType) {
            index = -1;
        } else {
            // Same rule as in chooseCard: trump is known to this seat once shown, or when this
            // seat made the bid.
            final boolean seenCount = (game.isTrumpShowed || seat == game.biddedPlayerNo);
            int suitCount = suit0Count;
            int seenTrump = game.countSuitCards(0);
            final int suitPlayTime = game.getSuitPlayTime(playType);
            // index of the first card of the played suit
            int base;
            // playType outside 1..3 is treated as suit 0, both for counts and for base.
            if (playType == 1) {
                suitCount = suit1Count;
                seenTrump = game.countSuitCards(1);
                base = 8;
            } else if (playType == 2) {
                suitCount = suit2Count;
                seenTrump = game.countSuitCards(2);
                base = 16;
            } else if (playType == 3) {
                suitCount = suit3Count;
                seenTrump = game.countSuitCards(3);
                base = 24;
            } else {
                base = 0;
            }
            final int trumpCount = game.countSuitCards(game.trumpType);
            boolean available2 = game.isSuitAvailable(seat);
            boolean played = game.hasPlayedCard(seat);
            boolean isAvailable = game.isSeatDone(seat);
            final boolean ownTrumpExists = game.checkBidAllowed(seat, playType);
            game.isLegalPlay(seat, playType);
            final boolean isValid = game.isValidTrump(seat, playType);
            game.getFromActivity(seat);
            final int trumpPlayTime = game.getSuitPlayTime(game.trumpType);
            int allCardScore = 0;
            for (int i = 0; i < hand.size(); i++) {
                final Card card = hand.get(i);
                if (game.getSuitGroup(card.id) == game.trumpType) {
                    allCardScore += card.points;
                }
            }
            // Unlike the chained else-if in chooseCard, the suit-3 check here is a separate if.
            // For trumpType 0..3 the result is the same.
            int maxCount = suit0Count;
            if (game.trumpType == 1) {
                maxCount = suit1Count;
            } else if (game.trumpType == 2) {
                maxCount = suit2Count;
            }
            if (game.trumpType == 3) {
                maxCount = suit3Count;
            }
            // When the trump count reaches 8, all three flags are cleared together. This turns off
            // every rule below that depends on available2, played or isAvailable.
            if (8 - maxCount - trumpCount == 0) {
                available2 = false;
                played = false;
                isAvailable = false;
            }
            final int seenCardCount = game.getSuitPoints(game.trumpType);
            int handPoints = 0;
            for (int i = 0; i < hand.size(); i++) {
                final Card card = hand.get(i);
                if (game.getSuitGroup(card.id) == game.trumpType) {
                    handPoints += card.points;
                }
            }
            final int pointsRemaining = 7 - seenCardCount - handPoints;
            int trumpGroups = 0;
            int normGroups = 0;
            for (int i = 0; i < hand.size(); i++) {
                final Card card = hand.get(i);
                if (game.getSuitGroup(card.id) == game.trumpType) {
                    if (isGroupComplete(card.id)) trumpGroups++;
                } else {
                    if (hasNoRemaining(card.id)) normGroups++;
                }
            }

            // Any positive trumpValue ends the search with -1 before any seenCards check.
            if (game.trumpValue > 0) {
                index = -1;
            } else {
                // The first branch answers with indexOfCard(playType, 3) or the highest card. The
                // else-if branch, for seenCards at base + 7 with playedCards at base + 8, mostly
                // answers with indexOfCard(playType, 2).
                if (seenCards[base + 8] == 1) {
                    // opponentId is 0 whenever this seat is the bidder or the leader, so the next
                    // check cannot pass for them.
                    final int opponentId = seat != game.biddedPlayerNo && !isLeader ? game.getOpponentSeat(seat) : 0;
                    // Cards in hand beyond 8 - trumpCount. Example: 6 cards and trumpCount 5 give
                    // 6 - 3 = 3.
                    final int spareCount = hand.size() - (8 - trumpCount);
                    final boolean canCallFromExposedHand = game.isTrumpShowed && maxCount == 0 && !available2 && !isAvailable && spareCount >= 2;
                    if (opponentId == 1 && canCallFromExposedHand && suitPlayTime == 0 && seenCards[base + 6] == 1 && game.noOfCardPlayed == 1) {
                        // Here the count ignores cardsPlayed: active - trickCount at 4 or less.
                        if (active - trickCount <= 4) {
                            return indexOfCard(playType, 3);
                        }
                        if (!game.isPlayerDealer(playType + 7) && game.playedCards[base + 7] != 0) {
                            return indexOfCard(playType, 1);
                        }
                        return indexOfCard(playType, 3);
                    }
                    if (!game.isTrumpShowed && seat != game.biddedPlayerNo && !isLeader && suitCount <= 4 && seenTrump <= 1) {
                        if (trickCount >= 2) {
                            return indexOfCard(playType, 3);
                        }
                        if (seenCards[base + 7] == 1) {
                            return indexOfCard(playType, 3);
                        }
                        if (active - cardsPlayed - trickCount <= 3) {
                            return indexOfCard(playType, 3);
                        }
                        // The fixed rule at bid 19 or more, with base + 3 and base + 4 both
                        // unseen, is tried before the random ones below. At 18 or more the random
                        // rule fires 1 time in 2, and at exactly 17 it fires 1 time in 3.
                        if (game.possibleTrumpType == playType && game.bidValue >= 19 && seenCards[base + 3] == 0 && seenCards[base + 4] == 0) {
                            return findHighestIndex(base);
                        }
                        if (game.possibleTrumpType == playType && game.bidValue >= 18 && suitPlayTime == 0 && random.nextInt(2) == 1) {
                            return findHighestIndex(base);
                        }
                        if (game.possibleTrumpType == playType && game.bidValue == 17 && suitPlayTime == 0 && random.nextInt(3) == 1) {
                            return findHighestIndex(base);
                        }
                    }
                    if (suitPlayTime == 0 && game.playedCards[base + 7] == 1) {
                        return indexOfCard(playType, 3);
                    }
                    if (seenCount && suitPlayTime > 0 && (trumpPlayTime >= 2 || trumpCount >= 4)) {
                        return indexOfCard(playType, 3);
                    }
                    if (seenCount && suitPlayTime == 0 && suitCount >= 4 && maxCount == 4 && trumpPlayTime < 2) {
                        return findHighestIndex(base);
                    }
                    if (suitPlayTime == 0 && seenCount && (!played || !isAvailable)) {
                        if (active - cardsPlayed - trickCount <= 3) {
                            return indexOfCard(playType, 3);
                        }
                        if (game.isPlayerDealer(playType + 7)) {
                            return indexOfCard(playType, 3);
                        }
                        // nextInt(3) != 1 fires 2 times in 3.
                        if (game.noOfCardPlayed == 2 && game.getOpponentSeat(seat) == 2 && seenCards[base + 6] == 1 && random.nextInt(3) != 1) {
                            return indexOfCard(playType, 1);
                        }
                    }
                    if (isLeader && seenCount) {
                        if (game.isPlayerDealer(playType + 7)) {
                            return indexOfCard(playType, 3);
                        }
                        if (game.noOfCardPlayed == 2) {
                            if (active - cardsPlayed - trickCount <= 3) {
                                return indexOfCard(playType, 3);
                            }
                            // nextInt(3) != 2 fires 2 times in 3.
                            if ((trumpCount >= 2 || trumpCount > 4) && seenCards[base + 6] == 1 && random.nextInt(3) != 2) {
                                return indexOfCard(playType, 1);
                            }
                        }
                    }
                    if (seenCount && !isLeader && seat != game.biddedPlayerNo) {
                        if (active - cardsPlayed - trickCount <= 3) {
                            return indexOfCard(playType, 3);
                        }
                        // Fires 1 time in 6, before the count-based checks below.
                        if (random.nextInt(6) == 3) {
                            return indexOfCard(playType, 3);
                        }
                        final int opponentSeat = game.getOpponentSeat(seat);
                        final int suitPoints = game.getSuitPoints(playType);
                        // Example: suitCount 3 and seenTrump 2 give 8 - 3 - 2 = 3. The branch at
                        // 403 needs 2 or more.
                        final int spareCardCount = 8 - suitCount - seenTrump;
                        if (game.playedCards[base + 7] == 1 && suitPoints >= 3 && suitCount > 2) {
                            return indexOfCard(playType, 3);
                        }
                        if (opponentSeat == 1 && !isValid) {
                            if (ownTrumpExists) {
                                if (seenTrump <= 3 && suitCount <= 3) {
                                    return findCheapestCard();
                                }
                            } else {
                                if (!isAvailable && spareCardCount >= 2) {
                                    // Takes the first card of the led suit that is not worth 3
                                    // points and whose id is above leadPlayedValue. If none is
                                    // found, it falls back to the cheapest card.
                                    for (int i = 0; i < hand.size(); i++) {
                                        final Card card = hand.get(i);
                                        if (game.getSuitGroup(card.id) == playType && card.points != 3 && card.id > game.leadPlayedValue) {
                                            return i;
                                        }
                                    }
                                    return findCheapestCard();
                                }
                                if (seenTrump <= 4 && suitCount <= 3) {
                                    return findCheapestCard();
                                }
                            }
                        }
                    }
                    if (suitPlayTime > 0 && seenCount) {
                        if (game.noOfCardPlayed == 1 && !isValid && isAvailable) {
                            if (isLeader) {
                                return indexOfCard(playType, 3);
                            }
                            if (!ownTrumpExists && available2) {
                                return indexOfCard(playType, 3);
                            }
                            if (trumpPlayTime < 2 && maxCount < 5) {
                                if (seenCards[base + 8] == 1 && seenCards[base + 7] == 1 && trumpPlayTime >= 1) {
                                    return indexOfCard(playType, 3);
                                }
                                return findCheapestCard();
                            }
                            return indexOfCard(playType, 3);
                        }
                        if (game.noOfCardPlayed == 2 && !isValid && isAvailable) {
                            if (isLeader) {
                                return indexOfCard(playType, 3);
                            }
                            if (trumpPlayTime < 2 && maxCount < 5) {
                                if (seenCards[base + 7] == 1 && trumpPlayTime >= 1) {
                                    return indexOfCard(playType, 3);
                                }
                                return findCheapestCard();
                            }
                            return indexOfCard(playType, 3);
                        }
                    }
                    if (seat != game.biddedPlayerNo && maxPossibleBid >= 18 && ownTrumpType == playType && game.noOfCardPlayed == 2) {
                        if (isLeader) {
                            if (game.isTrumpShowed) {
                                if (trumpPlayTime >= 1 || trumpCount >= 4) {
                                    return indexOfCard(playType, 3);
                                }
                                if (trumpPlayTime == 0 && suitCount >= 5) {
                                    return findCheapestCard();
                                }
                            } else if (suitCount >= 5) {
                                return findCheapestCard();
                            }
                        } else if (game.isTrumpShowed) {
                            if (trumpPlayTime >= 1 || trumpCount >= 3) {
                                return indexOfCard(playType, 3);
                            }
                            if (trumpPlayTime == 0 && suitCount >= 5) {
                                return findCheapestCard();
                            }
                        } else if (suitCount >= 5) {
                            return findCheapestCard();
                        }
                    }
                } else if (seenCards[base + 7] == 1 && game.playedCards[base + 8] == 1) {
                    // Mirrors the first branch one step lower: the answer is indexOfCard(playType,
                    // 2), and the remaining-count limit is 2 instead of 3.
                    if (!game.isTrumpShowed && seat != game.biddedPlayerNo && !isLeader && suitCount <= 4 && seenTrump <= 1) {
                        if (trickCount >= 1) {
                            return indexOfCard(playType, 2);
                        }
                        if (seenCards[base + 6] == 1 || seenCards[base + 5] == 1 && game.playedCards[base + 6] == 1
                                || seenCards[base + 4] == 1 && game.playedCards[base + 5] == 1 && game.playedCards[base + 6] == 1) {
                            return indexOfCard(playType, 2);
                        }
                        if (active - cardsPlayed - trickCount <= 2) {
                            return indexOfCard(playType, 2);
                        }
                        // Fires only when the total is exactly 6 or 7.
                        final int suitTotal = game.getSuitRemaining(playType) + seenTrump + suitCount;
                        if (suitTotal >= 6 && suitTotal <= 7) {
                            return indexOfCard(playType, 2);
                        }
                        if ((game.possibleTrumpType == playType || game.possibleSubTrumpType == playType) && game.bidValue >= 19
                                && seenCards[base + 3] == 0 && seenCards[base + 4] == 0
                                && game.playedCards[base + 3] == 0 && game.playedCards[base + 4] == 0
                                && !game.isPlayerDealer(base + 3) && !game.isPlayerDealer(base + 4)) {
                            return findCheapestCard();
                        }
                        // Fires 1 time in 3, and only on the second play of the suit, since
                        // suitPlayTime must be 1.
                        if ((game.possibleTrumpType == playType || game.possibleSubTrumpType == playType) && game.bidValue >= 18
                                && suitPlayTime == 1 && random.nextInt(3) == 1) {
                            return findHighestIndex(base);
                        }
                    }
                    if (trickCount >= 1) {
                        return indexOfCard(playType, 2);
                    }
                    if (seenCards[base + 6] == 1 || seenCards[base + 5] == 1 && game.playedCards[base + 6] == 1
                            || seenCards[base + 4] == 1 && game.playedCards[base + 5] == 1 && game.playedCards[base + 6] == 1) {
                        return indexOfCard(playType, 2);
                    }
                    if (game.noOfCardPlayed == 2 && game.getSuitRemaining(playType) == 1 && isValid) {
                        final int suitTotal = game.getSuitRemaining(playType) + seenTrump + suitCount;
                        if (suitTotal >= 6 && suitTotal <= 7) {
                            return indexOfCard(playType, 2);
                        }
                    }
                    if (seenCount && !isLeader && seat != game.biddedPlayerNo) {
                        if (active - cardsPlayed - trickCount <= 2) {
                            return indexOfCard(playType, 2);
                        }
                        // Fires 1 time in 5.
                        if (random.nextInt(5) == 3) {
                            return indexOfCard(playType, 2);
                        }
                        final int opponentSeat = game.getOpponentSeat(seat);
                        final int suitPoints = game.getSuitPoints(playType);
                        final int spareCardCount = 8 - suitCount - seenTrump;
                        if (game.playedCards[base + 6] == 1 && suitPoints >= 4 && suitCount >= 2) {
                            return indexOfCard(playType, 2);
                        }
                        if (opponentSeat == 1 && !isValid && (!isAvailable || trumpPlayTime >= 2 || trumpCount >= 4)
                                && !ownTrumpExists && spareCardCount >= 2) {
                            // Like the loop at 404, but this one skips cards worth 2 points
                            // instead of 3.
                            for (int i = 0; i < hand.size(); i++) {
                                final Card card = hand.get(i);
                                if (game.getSuitGroup(card.id) == playType && card.points != 2 && card.id > game.leadPlayedValue) {
                                    return i;
                                }
                            }
                            return findCheapestCard();
                        }
                    }
                    if (suitPlayTime > 0 && seenCount) {
                        if (game.noOfCardPlayed == 1 && !isValid && isAvailable) {
                            if (!isLeader) {
                                if (!ownTrumpExists && available2) {
                                    return indexOfCard(playType, 2);
                                }
                                if (trumpPlayTime < 1 && trumpCount < 4) {
                                    return findCheapestCard();
                                }
                                return indexOfCard(playType, 2);
                            }
                            if (trumpPlayTime >= 1 || trumpCount >= 4) {
                                return indexOfCard(playType, 2);
                            }
                        }
                        if (game.noOfCardPlayed == 2 && !isValid && isAvailable) {
                            if (!isLeader) {
                                if (trumpPlayTime < 1 && trumpCount < 4) {
                                    return findCheapestCard();
                                }
                                return indexOfCard(playType, 2);
                            }
                            if (trumpPlayTime >= 1 || trumpCount >= 4) {
                                return indexOfCard(playType, 2);
                            }
                        }
                    }
                    if (active - cardsPlayed - trickCount <= 2) {
                        return indexOfCard(playType, 2);
                    }
                    // This block still answers with indexOfCard(playType, 3) even inside the
                    // second branch.
                    if (seat != game.biddedPlayerNo && maxPossibleBid >= 18 && ownTrumpType == playType && game.noOfCardPlayed == 2) {
                        if (isLeader) {
                            if (game.isTrumpShowed) {
                                if (trumpPlayTime >= 1 || trumpCount >= 4) {
                                    return indexOfCard(playType, 3);
                                }
                                if (trumpPlayTime == 0 && suitCount >= 5) {
                                    return findCheapestCard();
                                }
                            } else if (suitCount >= 5) {
                                return findCheapestCard();
                            }
                        } else if (game.isTrumpShowed) {
                            if (trumpPlayTime >= 1 || trumpCount >= 3) {
                                return indexOfCard(playType, 3);
                            }
                            if (trumpPlayTime == 0 && suitCount >= 5) {
                                return findCheapestCard();
                            }
                        } else if (suitCount >= 5) {
                            return findCheapestCard();
                        }
                    }
                }
                index = -1;
            }
        }
        return index;
    }

    /**
     * Returns the first card in hand order whose id is a multiple of 8, that is at a base position
     * 0, 8, 16 or 24, and whose suit prefersSuit accepts. Returns -1 if none.
     */
    int findSpecialCard() {
        for (int i = 0; i < hand.size(); i++) {
            final Card card = hand.get(i);
            if ((card.id % 8) == 0) {
                if (prefersSuit(game.getSuitGroup(card.id))) {
                    return i;
                }
            }
        }
        return -1;
    }

}
