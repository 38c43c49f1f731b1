package com.aldeto.twentynine;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Random;

/**
 * Per-seat computer player. choosePointCard and chooseMove each return an index into hand, or -1 when
 * no card is picked. -1 is a normal result, not an error.
 */
public class ComputerPlayer {


    public MainActivity activity;
    /**
     * Only source of chance in these routines: the one-in-three choice in chooseStandardCard.
     */
    Random random = new Random();
    BidAi evaluator = new BidAi();

    public int seat;
    public ArrayList<Card> hand;

    public boolean isLeader;
    public boolean ahead;

    final int ROLE_ATTACK = 1;

    int scoreA;
    int scoreB;
    int scoreC;
    int trickCount;
    int bonus;

    int cardsPlayed;
    int active;
    int countB;

    /**
     * The suit counts are read as the number of hand cards in each suit, for example in
     * hand.size() minus the trump count. analyzeState recomputes them from hand at the start of
     * chooseCard. A trump type other than 1, 2 or 3 reads suit0Count.
     */
    public int suit0Count;
    public int suit1Count;
    public int suit2Count;
    public int suit3Count;
    // Cleared once this player failed to follow the given suit
    public boolean hasSuit0;
    public boolean hasSuit1;
    public boolean hasSuit2;
    public boolean hasSuit3;
    // Cleared when this player called for the trump and then did not play one
    public boolean hasTrump;

    /**
     * 1 for every card id (1..32) held in hand; analyzeState refills it at the start of chooseCard.
     * Indexed by card id like game.playedCards: suit s spans 8s+1 to 8s+8. Read as 0/1 flags at
     * base + offset, with base 0, 8, 16 or 24. With base 24, base + 8 reads index 32, the last of
     * the 33 slots.
     */
    public int[] seenCards = new int[33];

    int overBidTimeWithPartner;
    public int maxPossibleBidWithPartner;
    public int maxPossibleBid;
    public int maxPossible7thCardBid;
    final int bidLimit = 2;
    int minBid = 2;
    public int ownTrumpType;

    public int playedCardValue;
    // Set once the bidder has led for the first time in the round
    boolean playedFirstTimeBefore;

    /**
     * Only the value 2 changes behaviour here: it enables the "no trump left outside" early return
     * in both discard methods. Phase 2 turns on the score-gap rule at the start of both play
     * routines.
     */
    public int phase;
    final int STEP_NONE = 0;
    final int STEP_ONE = 1;
    final int STEP_TWO = 2;
    final int STEP_THREE = 3;
    // Number of tricks this player has led
    public int leadCount;
    public boolean hasLead;
    public int callBidValue;
    // This seat's last accepted bid; saveState and loadState keep it under the key "maxBidded".
    public int maxBidded;
    final int ZONE_NONE = 0;
    final int ZONE_ONE = 1;
    final int ZONE_TWO = 2;
    final int ZONE_THREE = 3;
    final int mode = 0;
    public boolean isBidReset = false;
    boolean isStrongBidderOverPartner = false;
    boolean isBidding = false;
    public boolean isStartedToBid = false;
    int bidOverPartnerTimes, bidOverOpponentTimes;
    int bidCounter;
    int bidAttempts;
    public int bidRound;
    boolean estimateReady;
    final int KIND_ONE = 1;
    final int MODE_NONE = 0;
    /**
     * Read by chooseStandardCard only, and only together with game.isTrumpShowed being false.
     */
    public boolean is7thCardTrumpSelected;

    /**
     * game and hand must be set before choosePointCard, chooseMove or findSpecialCard runs. Every path
     * of those methods dereferences both, except the single-hand branch.
     */
    public GameState game;

    boolean prefersLead;
    boolean isBidderPartner;
    int lastBid;
    int pointsLost;
    int pointsTotal;
    int pointsSpent;
    public boolean holdsBack;
    public int suit0Points;
    public int suit1Points;
    public int suit2Points;
    public int suit3Points;
    int highCardIndex;
	private static final int PHASE_LATE = 2;
	private static final int NO_FALLBACK_PLAY = -1;
    // Set once this player discarded the master card of the given suit
    public boolean discardedMasterSuit0;
    public boolean discardedMasterSuit1;
    public boolean discardedMasterSuit2;
    public boolean discardedMasterSuit3;
    // The current trick as this seat sees it; analyzeState sets these
    boolean partnerPlayed;
    boolean previousPlayed;
    boolean leaderPlayed;
    boolean partnerWinning;
    int partnerCard;
    int previousCard;
    int leaderCard;
    int tablePoints;
    int targetPoints;
    int pointsWon;
    int pointsNeeded;
    int handEvaluation;
    boolean roundFlag;
    // Cards already played, per suit
    public int playedInSuit0;
    public int playedInSuit1;
    public int playedInSuit2;
    public int playedInSuit3;


    /**
     * The cast throws ClassCastException for any Context that is not a MainActivity.
     */
    public ComputerPlayer(Context context) {
        activity = (MainActivity) context;
        linkToController();
    }

    /**
     * Returns a hand index, or -1. It is -1 in single-hand play, when passing is not allowed after
     * two or more tricks, when the checks below leave valid false, and when no card meets the
     * points threshold.
     */
    int choosePointCard() {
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
            final boolean trumpKnown = (game.isTrumpShowed || seat == game.biddedPlayerNo);
            // Passing not allowed and trickCount at 2 or more: no card is chosen.
            if (!canPass && trickCount >= 2) {
                bestIndex = -1;
            } else {
                if (game.noOfCardPlayed == 3 && canPass) {
                    // Threshold is active - cardsPlayed - trickCount. The first card in hand order
                    // with at least that many points is returned, not the lowest. Trump cards are
                    // skipped when trumpKnown holds. Example: 10 - 4 - 3 = 3, so the first card
                    // worth 3 or more is returned. At 0 or below, the first non-trump card
                    // qualifies.
                    final int minPoints = active - cardsPlayed - trickCount;
                    for (int i = 0; i < hand.size(); i++) {
                        final Card card = hand.get(i);
                        // This early return skips all of the valid checks below.
                        if ((!trumpKnown || game.getSuitGroup(card.id) != game.trumpType) && minPoints <= card.points) {
                            return i;
                        }
                    }
                }
                final int playType = game.play_type;
                final int suitPlayTime = game.getPlayTypeTime(playType);
                final int trumpPlayedCount = game.getPlayedCardCount(game.trumpType);
                boolean nextMayHaveTrump = game.nextMayHaveTrump(seat);
                // Picks this seat's count for the trump suit. Suit 0, or any trumpType outside
                // 1..3, falls back to suit0Count.
                int trumpsHeld = suit0Count;
                if (game.trumpType == 1) {
                    trumpsHeld = suit1Count;
                } else if (game.trumpType == 2) {
                    trumpsHeld = suit2Count;
                } else if (game.trumpType == 3) {
                    trumpsHeld = suit3Count;
                }
                // If this seat's trump count plus getPlayedCardCount for trump reaches 8, nextMayHaveTrump
                // is cleared. That alone makes valid true below. Example: trumpsHeld 3 and
                // trumpPlayedCount 5 give 0.
                final int trumpsOutside = 8 - trumpsHeld - trumpPlayedCount;
                if (trumpsOutside == 0) {
                    nextMayHaveTrump = false;
                }
                // Any one of the three checks below sets valid. The seat/bidder check after them
                // runs last, so it can clear valid even when all three passed.
                boolean valid = false;
                if (canPass) {
                    if (!(nextMayHaveTrump)) {
                        valid = true;
                    }
                    if (game.play_type == game.trumpType) {
                        valid = true;
                    }
                    if ((suitPlayTime <= 1) && (trumpPlayedCount <= 4)) {
                        valid = true;
                    }
                    boolean nextIsBidder = false;
                    // Only these three seat/bidder pairs set nextIsBidder. Seat 1 never does.
                    if ((seat == 0) && (game.biddedPlayerNo == 1)) {
                        nextIsBidder = true;
                    } else if ((seat == 2) && (game.biddedPlayerNo == 3)) {
                        nextIsBidder = true;
                    } else if ((seat == 3) && (game.biddedPlayerNo == 0)) {
                        nextIsBidder = true;
                    }
                    final boolean nextMayHaveLedSuit = game.nextMayHaveSuit(seat, playType);
                    // The veto needs nextIsBidder, nextMayHaveTrump still set, and nextMayHaveSuit false for
                    // the led suit.
                    if ((nextIsBidder) && (nextMayHaveTrump) && (!nextMayHaveLedSuit)) {
                        valid = false;
                    }
                }
                if (valid) {
                    // Picks the card with the fewest points that still reaches the threshold.
                    // Cards of 10 or more points are never picked, because lowestPoints starts at 10
                    // and the check is strict. On a tie the earlier card wins. Example: threshold
                    // 2 with cards worth 4, 2, 3 picks the 2.
                    final int minPoints = active - cardsPlayed - trickCount;
                    bestIndex = -1;
                    int lowestPoints = 10;
                    for (int i = 0; i < hand.size(); i++) {
                        final Card card = hand.get(i);
                        if ((!trumpKnown || game.getSuitGroup(card.id) != game.trumpType)
                                && minPoints <= card.points && card.points < lowestPoints) {
                            lowestPoints = card.points;
                            bestIndex = i;
                        }
                    }
                    if (bestIndex == -1) {
                        // with two cards left, sometimes accept a card one point lower
                        final boolean relax = (hand.size() == 2) && (valid == true) && ((random.nextInt(2)) == 0);
                        // When relax holds (two cards left, 1 in 2), the threshold drops by one.
                        // Example: 10 - 4 - 2 = 4 becomes 3.
                        final int relaxedMinPoints = active - cardsPlayed - trickCount - ((relax) ? 1 : 0);
                        if (relax) {
                            int relaxedLowest = 10;
                            for (int i = 0; i < hand.size(); i++) {
                                final Card card = hand.get(i);
                                if ((!trumpKnown || game.getSuitGroup(card.id) != game.trumpType)
                                        && relaxedMinPoints <= card.points && card.points < relaxedLowest) {
                                    relaxedLowest = card.points;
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
        if (is7thCardTrumpSelected && !game.isTrumpShowed && seat == game.biddedPlayerNo && game.play_type == game.trumpType) {
            index = -1;
        } else {
            // Same rule as in choosePointCard: trump is known to this seat once shown, or when this
            // seat made the bid.
            final boolean trumpKnown = (game.isTrumpShowed || seat == game.biddedPlayerNo);
            int suitCount = suit0Count;
            int suitPlayedCount = game.getPlayedCardCount(0);
            final int suitPlayTime = game.getPlayTypeTime(playType);
            // index of the first card of the played suit
            int base;
            // playType outside 1..3 is treated as suit 0, both for counts and for base.
            if (playType == 1) {
                suitCount = suit1Count;
                suitPlayedCount = game.getPlayedCardCount(1);
                base = 8;
            } else if (playType == 2) {
                suitCount = suit2Count;
                suitPlayedCount = game.getPlayedCardCount(2);
                base = 16;
            } else if (playType == 3) {
                suitCount = suit3Count;
                suitPlayedCount = game.getPlayedCardCount(3);
                base = 24;
            } else {
                base = 0;
            }
            final int trumpPlayedCount = game.getPlayedCardCount(game.trumpType);
            boolean partnerMayHaveTrump = game.partnerMayHaveTrump(seat);
            boolean prevMayHaveTrump = game.prevMayHaveTrump(seat);
            boolean nextMayHaveTrump = game.nextMayHaveTrump(seat);
            final boolean partnerMayHaveLedSuit = game.partnerMayHaveSuit(seat, playType);
            final boolean nextMayHaveLedSuit = game.nextMayHaveSuit(seat, playType);
            final int trumpPlayTime = game.getPlayTypeTime(game.trumpType);
            // Unlike the chained else-if in choosePointCard, the suit-3 check here is a separate if.
            // For trumpType 0..3 the result is the same.
            int trumpsHeld = suit0Count;
            if (game.trumpType == 1) {
                trumpsHeld = suit1Count;
            } else if (game.trumpType == 2) {
                trumpsHeld = suit2Count;
            }
            if (game.trumpType == 3) {
                trumpsHeld = suit3Count;
            }
            // When the trump count reaches 8, all three flags are cleared together. This turns off
            // every rule below that depends on partnerMayHaveTrump, prevMayHaveTrump or nextMayHaveTrump.
            if (8 - trumpsHeld - trumpPlayedCount == 0) {
                partnerMayHaveTrump = false;
                prevMayHaveTrump = false;
                nextMayHaveTrump = false;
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
                    final int opponentId = seat != game.biddedPlayerNo && !isLeader ? game.getBidderSide(seat) : 0;
                    // Cards in hand beyond 8 - trumpPlayedCount. Example: 6 cards and trumpPlayedCount 5 give
                    // 6 - 3 = 3.
                    final int spareCount = hand.size() - (8 - trumpPlayedCount);
                    final boolean canCallFromExposedHand = game.isTrumpShowed && trumpsHeld == 0 && !partnerMayHaveTrump && !nextMayHaveTrump && spareCount >= 2;
                    if (opponentId == 1 && canCallFromExposedHand && suitPlayTime == 0 && seenCards[base + 6] == 1 && game.noOfCardPlayed == 1) {
                        // Here the count ignores cardsPlayed: active - trickCount at 4 or less.
                        if (active - trickCount <= 4) {
                            return indexOfCard(playType, 3);
                        }
                        if (!game.isCardInTrick(base + 7) && game.playedCards[base + 7] != 0) {
                            return indexOfCard(playType, 1);
                        }
                        return indexOfCard(playType, 3);
                    }
                    if (!game.isTrumpShowed && seat != game.biddedPlayerNo && !isLeader && suitCount <= 4 && suitPlayedCount <= 1) {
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
                    if (trumpKnown && suitPlayTime > 0 && (trumpPlayTime >= 2 || trumpPlayedCount >= 4)) {
                        return indexOfCard(playType, 3);
                    }
                    if (trumpKnown && suitPlayTime == 0 && suitCount >= 4 && trumpsHeld == 4 && trumpPlayTime < 2) {
                        return findHighestIndex(base);
                    }
                    if (suitPlayTime == 0 && trumpKnown && (!prevMayHaveTrump || !nextMayHaveTrump)) {
                        if (active - cardsPlayed - trickCount <= 3) {
                            return indexOfCard(playType, 3);
                        }
                        if (game.isCardInTrick(base + 7)) {
                            return indexOfCard(playType, 3);
                        }
                        // nextInt(3) != 1 fires 2 times in 3.
                        if (game.noOfCardPlayed == 2 && game.getBidderSide(seat) == 2 && seenCards[base + 6] == 1 && random.nextInt(3) != 1) {
                            return indexOfCard(playType, 1);
                        }
                    }
                    if (isLeader && trumpKnown) {
                        if (game.isCardInTrick(base + 7)) {
                            return indexOfCard(playType, 3);
                        }
                        if (game.noOfCardPlayed == 2) {
                            if (active - cardsPlayed - trickCount <= 3) {
                                return indexOfCard(playType, 3);
                            }
                            // nextInt(3) != 2 fires 2 times in 3.
                            if ((trumpPlayedCount >= 2 || trumpPlayedCount > 4) && seenCards[base + 6] == 1 && random.nextInt(3) != 2) {
                                return indexOfCard(playType, 1);
                            }
                        }
                    }
                    if (trumpKnown && !isLeader && seat != game.biddedPlayerNo) {
                        if (active - cardsPlayed - trickCount <= 3) {
                            return indexOfCard(playType, 3);
                        }
                        // Fires 1 time in 6, before the count-based checks below.
                        if (random.nextInt(6) == 3) {
                            return indexOfCard(playType, 3);
                        }
                        final int opponentSeat = game.getBidderSide(seat);
                        final int suitPoints = game.getPlayedSuitPoints(playType);
                        // Example: suitCount 3 and suitPlayedCount 2 give 8 - 3 - 2 = 3. The
                        // branch below needs 2 or more.
                        final int spareCardCount = 8 - suitCount - suitPlayedCount;
                        if (game.playedCards[base + 7] == 1 && suitPoints >= 3 && suitCount > 2) {
                            return indexOfCard(playType, 3);
                        }
                        if (opponentSeat == 1 && !nextMayHaveLedSuit) {
                            if (partnerMayHaveLedSuit) {
                                if (suitPlayedCount <= 3 && suitCount <= 3) {
                                    return findCheapestCard();
                                }
                            } else {
                                if (!nextMayHaveTrump && spareCardCount >= 2) {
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
                                if (suitPlayedCount <= 4 && suitCount <= 3) {
                                    return findCheapestCard();
                                }
                            }
                        }
                    }
                    if (suitPlayTime > 0 && trumpKnown) {
                        if (game.noOfCardPlayed == 1 && !nextMayHaveLedSuit && nextMayHaveTrump) {
                            if (isLeader) {
                                return indexOfCard(playType, 3);
                            }
                            if (!partnerMayHaveLedSuit && partnerMayHaveTrump) {
                                return indexOfCard(playType, 3);
                            }
                            if (trumpPlayTime < 2 && trumpsHeld < 5) {
                                if (seenCards[base + 8] == 1 && seenCards[base + 7] == 1 && trumpPlayTime >= 1) {
                                    return indexOfCard(playType, 3);
                                }
                                return findCheapestCard();
                            }
                            return indexOfCard(playType, 3);
                        }
                        if (game.noOfCardPlayed == 2 && !nextMayHaveLedSuit && nextMayHaveTrump) {
                            if (isLeader) {
                                return indexOfCard(playType, 3);
                            }
                            if (trumpPlayTime < 2 && trumpsHeld < 5) {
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
                                if (trumpPlayTime >= 1 || trumpPlayedCount >= 4) {
                                    return indexOfCard(playType, 3);
                                }
                                if (trumpPlayTime == 0 && suitCount >= 5) {
                                    return findCheapestCard();
                                }
                            } else if (suitCount >= 5) {
                                return findCheapestCard();
                            }
                        } else if (game.isTrumpShowed) {
                            if (trumpPlayTime >= 1 || trumpPlayedCount >= 3) {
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
                    if (!game.isTrumpShowed && seat != game.biddedPlayerNo && !isLeader && suitCount <= 4 && suitPlayedCount <= 1) {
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
                        final int suitTotal = game.countTrickSuit(playType) + suitPlayedCount + suitCount;
                        if (suitTotal >= 6 && suitTotal <= 7) {
                            return indexOfCard(playType, 2);
                        }
                        if ((game.possibleTrumpType == playType || game.possibleSubTrumpType == playType) && game.bidValue >= 19
                                && seenCards[base + 3] == 0 && seenCards[base + 4] == 0
                                && game.playedCards[base + 3] == 0 && game.playedCards[base + 4] == 0
                                && !game.isCardInTrick(base + 3) && !game.isCardInTrick(base + 4)) {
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
                    if (game.noOfCardPlayed == 2 && game.countTrickSuit(playType) == 1 && nextMayHaveLedSuit) {
                        final int suitTotal = game.countTrickSuit(playType) + suitPlayedCount + suitCount;
                        if (suitTotal >= 6 && suitTotal <= 7) {
                            return indexOfCard(playType, 2);
                        }
                    }
                    if (trumpKnown && !isLeader && seat != game.biddedPlayerNo) {
                        if (active - cardsPlayed - trickCount <= 2) {
                            return indexOfCard(playType, 2);
                        }
                        // Fires 1 time in 5.
                        if (random.nextInt(5) == 3) {
                            return indexOfCard(playType, 2);
                        }
                        final int opponentSeat = game.getBidderSide(seat);
                        final int suitPoints = game.getPlayedSuitPoints(playType);
                        final int spareCardCount = 8 - suitCount - suitPlayedCount;
                        if (game.playedCards[base + 6] == 1 && suitPoints >= 4 && suitCount >= 2) {
                            return indexOfCard(playType, 2);
                        }
                        if (opponentSeat == 1 && !nextMayHaveLedSuit && (!nextMayHaveTrump || trumpPlayTime >= 2 || trumpPlayedCount >= 4)
                                && !partnerMayHaveLedSuit && spareCardCount >= 2) {
                            // Like the loop in the first branch, but this one skips cards worth 2 points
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
                    if (suitPlayTime > 0 && trumpKnown) {
                        if (game.noOfCardPlayed == 1 && !nextMayHaveLedSuit && nextMayHaveTrump) {
                            if (!isLeader) {
                                if (!partnerMayHaveLedSuit && partnerMayHaveTrump) {
                                    return indexOfCard(playType, 2);
                                }
                                if (trumpPlayTime < 1 && trumpPlayedCount < 4) {
                                    return findCheapestCard();
                                }
                                return indexOfCard(playType, 2);
                            }
                            if (trumpPlayTime >= 1 || trumpPlayedCount >= 4) {
                                return indexOfCard(playType, 2);
                            }
                        }
                        if (game.noOfCardPlayed == 2 && !nextMayHaveLedSuit && nextMayHaveTrump) {
                            if (!isLeader) {
                                if (trumpPlayTime < 1 && trumpPlayedCount < 4) {
                                    return findCheapestCard();
                                }
                                return indexOfCard(playType, 2);
                            }
                            if (trumpPlayTime >= 1 || trumpPlayedCount >= 4) {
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
                                if (trumpPlayTime >= 1 || trumpPlayedCount >= 4) {
                                    return indexOfCard(playType, 3);
                                }
                                if (trumpPlayTime == 0 && suitCount >= 5) {
                                    return findCheapestCard();
                                }
                            } else if (suitCount >= 5) {
                                return findCheapestCard();
                            }
                        } else if (game.isTrumpShowed) {
                            if (trumpPlayTime >= 1 || trumpPlayedCount >= 3) {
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

    // Return card index to play, or -1
    int chooseMoveInSuit(int type) {
        // Returns -1 before anything else when the seventh-card trump choice is set, the trump is
        // still hidden, this seat is the bidder and game.play_type equals the trump suit.
        if (is7thCardTrumpSelected && game.isTrumpShowed == false) {
            if (seat == game.biddedPlayerNo && game.play_type == game.trumpType) {
                return -1;
            }
        }
        boolean trumpKnown = false;
        // trumpKnown is true for the bidder even before the trump is shown, and true for every other
        // seat only once game.isTrumpShowed is set.
        if (game.isTrumpShowed || (!game.isTrumpShowed && seat == game.biddedPlayerNo))
            trumpKnown = true;
        // Types 1, 2 and 3 switch the count, played count and flag offset below. Type 0, or any
        // other value, keeps suit 0's values with offset 0, while mySuitPlayTime still uses type
        // as given.
        int mySuitCount = suit0Count, mySuitPlayedCount = game.getPlayedCardCount(0);
        int cardValueOffset = 0;
        int mySuitPlayTime = game.getPlayTypeTime(type);
        if (type == 1) {
            mySuitCount = suit1Count;
            mySuitPlayedCount = game.getPlayedCardCount(1);
            cardValueOffset = 8;
        } else if (type == 2) {
            mySuitCount = suit2Count;
            mySuitPlayedCount = game.getPlayedCardCount(2);
            cardValueOffset = 16;
        } else if (type == 3) {
            mySuitCount = suit3Count;
            mySuitPlayedCount = game.getPlayedCardCount(3);
            cardValueOffset = 24;
        }
        int trumpType = game.trumpType;
        int trumpPlayedCount = game.getPlayedCardCount(trumpType);
        boolean partnerMayHaveTrump = game.partnerMayHaveTrump(seat);
        boolean prevMayHaveTrump = game.prevMayHaveTrump(seat);
        boolean nextMayHaveTrump = game.nextMayHaveTrump(seat);
        boolean partnerMayHaveLedSuit = game.partnerMayHaveSuit(seat, type);
        boolean nextMayHaveLedSuit = game.nextMayHaveSuit(seat, type);
        int trumpTypeTime = game.getPlayTypeTime(trumpType);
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
            partnerMayHaveTrump = false;
            prevMayHaveTrump = false;
            nextMayHaveTrump = false;
        }

        if (game.trumpValue > 0) {

            if (game.trumpValue == scoreA) {

                // For example, active 8, cardsPlayed 3 and trickCount 2 give 3, which meets the
                // "<= 3" test below.
                int stillNeeded = active - cardsPlayed - trickCount;
                if (seenCards[cardValueOffset + 8] == 1 && stillNeeded <= 3) {
                    return indexOfCard(game.play_type, 3);
                }

                if (ahead && stillNeeded >= 1) {
                    for (int i = 0; i < hand.size(); i++) {
                        Card cardX = hand.get(i);
                        if (game.getSuitGroup(cardX.id) == game.play_type && cardX.points >= stillNeeded)
                            return i;
                    }
                }
            }
            return -1;
        } else {

            if (seenCards[cardValueOffset + 8] == 1 && seenCards[cardValueOffset + 7] == 1 && mySuitCount == 2)
                return indexOfCard(game.play_type, 3);


            int stillNeeded = active - cardsPlayed - trickCount;

            if (seenCards[cardValueOffset + 8] == 1 && stillNeeded <= 3) {
                return indexOfCard(game.play_type, 3);
            }


            if (ahead && stillNeeded >= 1) {
                for (int i = 0; i < hand.size(); i++) {
                    Card cardX = hand.get(i);
                    if (game.getSuitGroup(cardX.id) == game.play_type && cardX.points >= stillNeeded)
                        return i;
                }
            }

            if (!ahead) {
                boolean hasHigherCard = false;
                for (int i = 0; i < hand.size(); i++) {
                    Card cardX = hand.get(i);
                    // If no card of game.play_type in hand has a value above leadPlayedValue(), the
                    // highest card of the suit at cardValueOffset is returned instead.
                    if (game.getSuitGroup(cardX.id) == game.play_type && cardX.id > game.leadPlayedValue) {
                        hasHigherCard = true;
                        break;
                    }
                }
                if (!hasHigherCard) {
                    return findHighestIndex(cardValueOffset);
                }
            }
            if (seenCards[cardValueOffset + 8] == 1 && seenCards[cardValueOffset + 7] == 1 && !ahead) {
                return indexOfCard(game.play_type, 3);
            }

            if (seenCards[cardValueOffset + 8] == 1 && !ahead) {
                if (game.isCardInTrick(cardValueOffset + 7)) {
                    return indexOfCard(game.play_type, 3);
                }
            }


            if (mySuitCount == 2 && (seenCards[cardValueOffset + 8] == 1 && seenCards[cardValueOffset + 7] == 1))
                return indexOfCard(game.play_type, 3);

            if (seenCards[cardValueOffset + 7] == 1 && seenCards[cardValueOffset + 6] == 1) {
                if (seenCards[cardValueOffset + 8] == 0 && game.isCardInTrick(cardValueOffset + 8) == false) {
                    return indexOfCard(game.play_type, 2);
                }
            }

            if (mySuitCount == 2) {
                if ((seenCards[cardValueOffset + 7] == 1) && seenCards[cardValueOffset + 8] == 0 && game.isCardInTrick(cardValueOffset + 8) == false && game.playedCards[cardValueOffset + 8] == 0) {
                    return indexOfCard(game.play_type, 2);
                } else if (((seenCards[cardValueOffset + 6] == 1 && cardValueOffset + 6 > game.leadPlayedValue) || (seenCards[cardValueOffset + 5] == 1 && cardValueOffset + 5 > game.leadPlayedValue)) && (seenCards[cardValueOffset + 8] == 0 || seenCards[cardValueOffset + 7] == 0))
                    return indexOfCard(game.play_type, 1);
            }
            if (seenCards[cardValueOffset + 8] == 1) {
                // If any of these hold, the early returns in the else branch are skipped and
                // control goes on to the checks that follow this if/else.
                if (trumpKnown || seat == game.biddedPlayerNo || isLeader || mySuitCount > 4 || mySuitPlayedCount > 1) {

                } else {
                    if (trickCount >= 2)
                        return indexOfCard(type, 3);
                    if (seenCards[cardValueOffset + 7] == 1) {
                        return indexOfCard(type, 3);
                    }
                    // The bid thresholds run from 19 down to 17, so higher bids are matched before
                    // the random checks that follow.
                    if (game.possibleTrumpType == type && game.bidValue >= 19 && seenCards[cardValueOffset + 3] == 0 && seenCards[cardValueOffset + 4] == 0) {
                        if (seenCards[cardValueOffset + 6] == 1 && game.isCardInTrick(cardValueOffset + 5)) {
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
                // These checks run only when this seat leads, knows the trump and game.noOfCardPlayed
                // is 3.
                if (isLeader && trumpKnown && game.noOfCardPlayed == 3) {
                    if (!prevMayHaveTrump && nextMayHaveTrump == false) {
                        for (int i = 0; i < hand.size(); i++) {
                            Card cardX = hand.get(i);
                            // This takes the first card of the suit that is not worth 3 points and
                            // ranks above game.leadPlayedValue. Hand order decides which card that
                            // is when several match.
                            if (game.getSuitGroup(cardX.id) == type && cardX.points != 3 && cardX.id > game.leadPlayedValue)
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
                            if (game.getSuitGroup(cardX.id) == type && cardX.points != 3 && cardX.id > game.leadPlayedValue)
                                return i;
                        }
                        if (mySuitPlayTime == 0 && trickCount == 0) {
                            return findCheapestCard();
                        }
                    }
                }
                if (mySuitPlayTime == 0 && trumpKnown && game.noOfCardPlayed == 3 && (!prevMayHaveTrump || !nextMayHaveTrump) && (trumpPlayedCount >= 4 || trumpTypeTime >= 2) && mySuitCount <= 3) {
                    for (int i = 0; i < hand.size(); i++) {
                        Card cardX = hand.get(i);
                        if (game.getSuitGroup(cardX.id) == type && cardX.points != 3 && cardX.id > game.leadPlayedValue)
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
                    int oppSeat = game.getBidderSide(seat);
                    int suitPlayedPoints = game.getPlayedSuitPoints(type);
                    // This is the number of cards of the suit not in hand and not yet played. For
                    // example, 2 held and 3 played gives 8 - 2 - 3 = 3.
                    int suitOutstanding = 8 - mySuitCount - mySuitPlayedCount;

                    if (game.playedCards[cardValueOffset + 7] == 1 && suitPlayedPoints >= 3 && mySuitCount > 2) {
                        return indexOfCard(type, 3);
                    }

                    // The else-if below repeats these same steps for any other value of
                    // game.noOfCardPlayed, so a change here must be made in both bodies to keep
                    // them matching.
                    if (game.noOfCardPlayed == 3 && oppSeat == 1 && !nextMayHaveLedSuit) {
                        if (partnerMayHaveLedSuit) {
                            if (mySuitPlayedCount <= 3 && mySuitCount <= 3)
                                return findCheapestCard();
                        } else if (!nextMayHaveTrump && suitOutstanding >= 2) {
                            for (int i = 0; i < hand.size(); i++) {
                                Card cardX = hand.get(i);
                                if (game.getSuitGroup(cardX.id) == type && cardX.points != 3 && cardX.id > game.leadPlayedValue)
                                    return i;
                            }
                            return findCheapestCard();
                        } else if (mySuitPlayedCount <= 4 && mySuitCount <= 3)
                            return findCheapestCard();
                    } else if (oppSeat == 1 && !nextMayHaveLedSuit) {
                        if (partnerMayHaveLedSuit) {
                            if (mySuitPlayedCount <= 3 && mySuitCount <= 3)
                                return findCheapestCard();
                        } else if (!nextMayHaveTrump && suitOutstanding >= 2) {
                            for (int i = 0; i < hand.size(); i++) {
                                Card cardX = hand.get(i);
                                if (game.getSuitGroup(cardX.id) == type && cardX.points != 3 && cardX.id > game.leadPlayedValue)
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
                    if (game.noOfCardPlayed == 1 && !nextMayHaveLedSuit && nextMayHaveTrump) {
                        if (isLeader)
                            return indexOfCard(type, 3);
                        if (partnerMayHaveLedSuit == false && partnerMayHaveTrump)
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

                    } else if (game.noOfCardPlayed == 2 && !nextMayHaveLedSuit && nextMayHaveTrump) {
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
    boolean hasMasterInSuit(int type) {
        boolean has = false;
        for (int i = 0; i < hand.size(); i++) {
            Card card = hand.get(i);
            if (game.getSuitGroup(card.id) == type) {
                if (hasNoRemaining(card.id)) {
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
        int trumpTypeTime = game.getPlayTypeTime(trumpType);
        int trumpsHeld = suit0Count;
        if (trumpType == 1)
            trumpsHeld = suit1Count;
        else if (trumpType == 2)
            trumpsHeld = suit2Count;
        if (trumpType == 3)
            trumpsHeld = suit3Count;
        int nonTrumpCount = hand.size() - trumpsHeld;
        int completeTrumps = 0, masterCards = 0, teamSeat = 0;
        for (int i = 0; i < hand.size(); i++) {
            Card cardX = hand.get(i);
            if (game.getSuitGroup(cardX.id) == trumpType) {
                if (isGroupComplete(cardX.id))
                    completeTrumps++;
            } else {
                if (hasNoRemaining(cardX.id))
                    masterCards++;
            }
        }
        // When every card is either trump or counted by hasNoRemaining, there is nothing to
        // discard and -1 is returned.
        if ((trumpsHeld + masterCards == hand.size())) {

            return -1;
        }

        // This check applies only before any trump round, with more than two non-trump cards, and
        // when at least two cards count toward hasNoRemaining or all but one card count toward
        // either check.
        if (trumpTypeTime == 0 && nonTrumpCount > 2 && (masterCards >= 2 || completeTrumps + masterCards >= hand.size() - 1)) {
            // Seats 0 and 2 look up team 3, and seats 1 and 3 look up team 0.
            if (seat == 0 || seat == 2)
                teamSeat = 3;
            int teamTarget = game.getBidTeamScore(teamSeat);
            int teamPoints = game.getTeamPoint(teamSeat);
            // For example, a bid team score of 20 against a team point of 16 gives a difference of
            // 4, so -1 is returned.
            if (teamTarget - teamPoints >= 4) {
                return -1;
            }
        }

        // Any seat other than the bidder falls straight through to -1.
        if (seat == game.biddedPlayerNo) {
            int playedDiamonds = game.getPlayedCardCount(0);
            int playedClubs = game.getPlayedCardCount(1);
            int playedHearts = game.getPlayedCardCount(2);
            int playedSpades = game.getPlayedCardCount(3);
            boolean trumpKnown = false;
            if (game.isTrumpShowed || (!game.isTrumpShowed && seat == game.biddedPlayerNo))
                trumpKnown = true;


            if (trumpKnown && phase == PHASE_LATE) {
                int trumpType2 = game.trumpType;
                int trumpSuitLength2 = suit0Count;
                if (trumpType2 == 1)
                    trumpSuitLength2 = suit1Count;
                else if (trumpType2 == 2)
                    trumpSuitLength2 = suit2Count;
                if (trumpType2 == 3)
                    trumpSuitLength2 = suit3Count;
                int trumpSuitTotal2 = 8;
                int trumpPlayedCount2 = game.getPlayedCardCount(trumpType2);
                // In phase 2, once no trump remains outside this hand, nothing is discarded.
                if ((trumpSuitTotal2 - trumpSuitLength2 - trumpPlayedCount2) == 0) {
                    return -1;
                }
            }
            boolean isTrump0 = trumpKnown && trumpType == 0;
            // Suits are tried in order 0 to 3, and the first suit that qualifies decides the
            // discard. The trump suit is skipped only when trumpKnown is set.
            if (suit0Count > 0 && isTrump0 == false) {
                boolean partnerMayHaveSuit = game.partnerMayHaveSuit(seat, 0);
                if (partnerMayHaveSuit == false) {
                    // Indexes 7 and 8 are ranks 7 and 8 of suit 0. The other suits use 15/16,
                    // 23/24 and 31/32, so seenCards and game.playedCards need at least 33 entries.
                    if (game.diamondPlayTypeTime == 1 && suit0Count + playedDiamonds <= 5 && seenCards[7] == 1 && game.playedCards[8] == 1) {
                        returnIndex = indexOfCard(0, 2);
                        return returnIndex;
                    }


                    boolean partnerMayHaveTrump = game.partnerMayHaveTrump(seat);

                    if (partnerMayHaveTrump && game.prevMayHaveSuit(seat, 0) && game.nextMayHaveSuit(seat, 0) && seenCards[8] == 0 && seenCards[7] == 0 && (game.playedCards[7] == 0 || game.playedCards[8] == 1)) {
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

            boolean isTrump1 = trumpKnown && trumpType == 1;
            if (suit1Count > 0 && isTrump1 == false) {
                boolean partnerMayHaveSuit = game.partnerMayHaveSuit(seat, 1);
                if (partnerMayHaveSuit == false) {

                    if (game.clubPlayTypeTime == 1 && suit1Count + playedClubs <= 5 && seenCards[15] == 1 && game.playedCards[16] == 1) {
                        returnIndex = indexOfCard(1, 2);
                        return returnIndex;
                    }

                    boolean partnerMayHaveTrump = game.partnerMayHaveTrump(seat);

                    if (partnerMayHaveTrump) {
                        if (game.prevMayHaveSuit(seat, 1) && game.nextMayHaveSuit(seat, 1) && seenCards[16] == 0 && seenCards[15] == 0 && (game.playedCards[15] == 0 || game.playedCards[16] == 1)) {
                            if (seenCards[13] == 1 || seenCards[14] == 1) {
                                returnIndex = indexOfCard(1, 1);
                            } else
                                returnIndex = lowestIndexOfSuit(1);
                            return returnIndex;
                        }
                    }
                }
            }
            boolean isTrump2 = trumpKnown && trumpType == 2;
            if (suit2Count > 0 && isTrump2 == false) {
                boolean partnerMayHaveSuit = game.partnerMayHaveSuit(seat, 2);
                if (partnerMayHaveSuit == false) {

                    if (game.heartPlayTypeTime == 1 && suit2Count + playedHearts <= 5 && seenCards[23] == 1 && game.playedCards[24] == 1) {
                        returnIndex = indexOfCard(2, 2);
                        return returnIndex;
                    }
                    boolean partnerMayHaveTrump = game.partnerMayHaveTrump(seat);

                    if (partnerMayHaveTrump) {
                        if (game.prevMayHaveSuit(seat, 2) && game.nextMayHaveSuit(seat, 2) && seenCards[24] == 0 && seenCards[23] == 0 && (game.playedCards[23] == 0 || game.playedCards[24] == 1)) {
                            if (seenCards[21] == 1 || seenCards[22] == 1) {
                                returnIndex = indexOfCard(2, 1);
                            } else
                                returnIndex = lowestIndexOfSuit(2);
                            return returnIndex;
                        }
                    }
                }
            }
            boolean isTrump3 = trumpKnown && trumpType == 3;
            if (suit3Count > 0 && isTrump3 == false) {
                boolean partnerMayHaveSuit = game.partnerMayHaveSuit(seat, 3);
                if (partnerMayHaveSuit == false) {

                    if (game.spadePlayTypeTime == 1 && suit3Count + playedSpades <= 5 && seenCards[31] == 1 && game.playedCards[32] == 1) {
                        returnIndex = indexOfCard(3, 2);
                        return returnIndex;
                    }
                    boolean partnerMayHaveTrump = game.partnerMayHaveTrump(seat);

                    if (partnerMayHaveTrump) {
                        if (game.prevMayHaveSuit(seat, 3) && game.nextMayHaveSuit(seat, 3) && seenCards[32] == 0 && seenCards[31] == 0 && (game.playedCards[31] == 0 || game.playedCards[32] == 1)) {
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
    boolean hasOneGapInSuit(int type) {
        boolean has = false;
        for (int i = 0; i < hand.size(); i++) {
            Card card = hand.get(i);
            if (game.getSuitGroup(card.id) == type) {
                if (hasOneGap(card.id)) {
                    has = true;
                    break;
                }
            }
        }
        return has;
    }

    // Discard that skips the trump suit, or the suits that may be trump while it is hidden
    int chooseSafeCard() {
        int playedDiamonds = game.getPlayedCardCount(0);
        int playedClubs = game.getPlayedCardCount(1);
        int playedHearts = game.getPlayedCardCount(2);
        int playedSpades = game.getPlayedCardCount(3);
        boolean trumpKnown = false;
        if (game.isTrumpShowed || (!game.isTrumpShowed && seat == game.biddedPlayerNo))
            trumpKnown = true;

        // In phase 2, when every trump is either in hand or already played, -1 is returned and no
        // discard is made.
        if (trumpKnown && phase == PHASE_LATE) {
            int trumpSuitLength = suit0Count;
            if (game.trumpType == 1)
                trumpSuitLength = suit1Count;
            else if (game.trumpType == 2)
                trumpSuitLength = suit2Count;
            if (game.trumpType == 3)
                trumpSuitLength = suit3Count;
            if ((8 - trumpSuitLength - game.getPlayedCardCount(game.trumpType)) == 0) {
                return -1;
            }
        }

        int lowIndex;
        boolean skipSuit0;
        // With the trump known, only the trump suit is skipped. While it is hidden, both possible
        // trump suits are skipped.
        if (trumpKnown)
            skipSuit0 = game.trumpType == 0;
        else
            skipSuit0 = game.possibleTrumpType == 0 || game.possibleSubTrumpType == 0;
        if (suit0Count > 0 && skipSuit0 == false && !game.partnerMayHaveSuit(seat, 0)) {
            // The held-plus-played limit here is 6, where chooseDiscard uses 5. The second test
            // below also requires the suit's PlayTypeTime to be 1, which chooseDiscard does not
            // check.
            if (game.diamondPlayTypeTime == 1 && suit0Count + playedDiamonds <= 6 && seenCards[7] == 1 && game.playedCards[8] == 1) {
                return indexOfCard(0, 2);
            }
            if (game.partnerMayHaveTrump(seat) && game.diamondPlayTypeTime == 1 && game.prevMayHaveSuit(seat, 0) && game.nextMayHaveSuit(seat, 0) && seenCards[8] == 0 && seenCards[7] == 0 && (game.playedCards[7] == 0 || game.playedCards[8] == 1)) {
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
        if (trumpKnown)
            skipSuit1 = game.trumpType == 1;
        else
            skipSuit1 = game.possibleTrumpType == 1 || game.possibleSubTrumpType == 1;
        if (suit1Count > 0 && skipSuit1 == false && !game.partnerMayHaveSuit(seat, 1)) {
            if (game.clubPlayTypeTime == 1 && suit1Count + playedClubs <= 6 && seenCards[15] == 1 && game.playedCards[16] == 1) {
                return indexOfCard(1, 2);
            }
            if (game.partnerMayHaveTrump(seat) && game.clubPlayTypeTime == 1 && game.prevMayHaveSuit(seat, 1) && game.nextMayHaveSuit(seat, 1) && seenCards[16] == 0 && seenCards[15] == 0 && (game.playedCards[15] == 0 || game.playedCards[16] == 1)) {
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
        if (trumpKnown)
            skipSuit2 = game.trumpType == 2;
        else
            skipSuit2 = game.possibleTrumpType == 2 || game.possibleSubTrumpType == 2;
        if (suit2Count > 0 && skipSuit2 == false && !game.partnerMayHaveSuit(seat, 2)) {
            if (game.heartPlayTypeTime == 1 && suit2Count + playedHearts <= 6 && seenCards[23] == 1 && game.playedCards[24] == 1) {
                return indexOfCard(2, 2);
            }
            if (game.partnerMayHaveTrump(seat) && game.heartPlayTypeTime == 1 && game.prevMayHaveSuit(seat, 2) && game.nextMayHaveSuit(seat, 2) && seenCards[24] == 0 && seenCards[23] == 0 && (game.playedCards[23] == 0 || game.playedCards[24] == 1)) {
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
        if (trumpKnown)
            skipSuit3 = game.trumpType == 3;
        else
            skipSuit3 = game.possibleTrumpType == 3 || game.possibleSubTrumpType == 3;
        if (suit3Count > 0 && skipSuit3 == false && !game.partnerMayHaveSuit(seat, 3)) {
            if (game.spadePlayTypeTime == 1 && suit3Count + playedSpades <= 6 && seenCards[31] == 1 && game.playedCards[32] == 1) {
                return indexOfCard(3, 2);
            }
            if (game.partnerMayHaveTrump(seat) && game.spadePlayTypeTime == 1 && game.prevMayHaveSuit(seat, 3) && game.nextMayHaveSuit(seat, 3) && seenCards[32] == 0 && seenCards[31] == 0 && (game.playedCards[31] == 0 || game.playedCards[32] == 1)) {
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

    /*
     * A computer-controlled seat that chooses bids and leads from its per-suit counts and the shared
     * GameState.
     */

    // Looks for a suit worth leading to draw out the opponents' top cards; -1 if none.
    int pickPreferredCard() {
        int played0 = game.getPlayedCardCount(0);
        int playedPoints0 = game.getPlayedSuitPoints(0);
        int played1 = game.getPlayedCardCount(1);
        int playedPoints1 = game.getPlayedSuitPoints(1);
        int played2 = game.getPlayedCardCount(2);
        int playedPoints2 = game.getPlayedSuitPoints(2);
        int played3 = game.getPlayedCardCount(3);
        int playedPoints3 = game.getPlayedSuitPoints(3);
        int trumpKnown;
        // The trump suit counts as known only to the bidder or once shown; otherwise no suit is
        // skipped as trump.
        if (!game.isTrumpShowed && seat != game.biddedPlayerNo) {
            trumpKnown = 0;
        } else {
            trumpKnown = 1;
        }
        int trumpIs0 = trumpKnown == 1 && game.trumpType == 0 ? 1 : 0;
        int pick;
        // Suits are tried in order 0 to 3, and the first card returned wins. A suit qualifies only
        // if it is held, not known trump, not risky, not either blocked suit, and partnerMayHaveTrump(seat)
        // holds.
        if (suit0Count > 0 && trumpIs0 == 0 && !game.partnerMayHaveSuit(seat, 0) && game.possibleTrumpType != 0
                && game.possibleSubTrumpType != 0 && game.partnerMayHaveTrump(seat)) {
            // With eight ids per suit, a held count plus played count of at most 7 leaves at least
            // one card of the suit outside this hand and the played pile. Here 8s+7 must be held
            // and 8s+8 already played.
            if (suit0Count + played0 <= 7 && game.prevMayHaveSuit(seat, 0) && game.nextMayHaveSuit(seat, 0)
                    && seenCards[7] == 1 && game.playedCards[8] == 1) {
                return indexOfCard(0, 2);
            }
            if (suit0Count + played0 <= 7 && game.prevMayHaveSuit(seat, 0) && !game.nextMayHaveSuit(seat, 0)
                    && seenCards[7] == 1 && game.playedCards[8] == 1) {
                return indexOfCard(0, 2);
            }
            // Needs the suit already led or at most 6 cards accounted for, top and second held,
            // neither 8s+7 nor 8s+8 held, and 8s+7 still unplayed unless 8s+8 has been played.
            if ((game.diamondPlayTypeTime == 1 || suit0Count + played0 <= 6) && game.prevMayHaveSuit(seat, 0)
                    && game.nextMayHaveSuit(seat, 0) && seenCards[8] == 0 && seenCards[7] == 0
                    && (game.playedCards[7] == 0 || game.playedCards[8] == 1)) {
                // Holding 8s+5 or 8s+6 leads indexOfCard(s, 1). Otherwise, with at most 6 points of
                // the suit played, the lowest card is led once trump is shown, and findLowestCardOfSuit is tried
                // if it is not.
                if (seenCards[5] == 1 || seenCards[6] == 1) {
                    return indexOfCard(0, 1);
                }
                if (playedPoints0 <= 6) {
                    if (game.isTrumpShowed) {
                        return lowestIndexOfSuit(0);
                    }
                    // findLowestCardOfSuit may return -1; the scan then moves on to the next suit.
                    pick = findLowestCardOfSuit(0, suit0Count);
                    if (pick != -1) {
                        return pick;
                    }
                }
            }
        }
        int trumpIs1 = trumpKnown == 1 && game.trumpType == 1 ? 1 : 0;
        if (suit1Count > 0 && trumpIs1 == 0 && !game.partnerMayHaveSuit(seat, 1) && game.possibleTrumpType != 1
                && game.possibleSubTrumpType != 1 && game.partnerMayHaveTrump(seat)) {
            if (suit1Count + played1 <= 7 && game.prevMayHaveSuit(seat, 1) && game.nextMayHaveSuit(seat, 1)
                    && seenCards[15] == 1 && game.playedCards[16] == 1) {
                return indexOfCard(1, 2);
            }
            if (suit1Count + played1 <= 7 && game.prevMayHaveSuit(seat, 1) && !game.nextMayHaveSuit(seat, 1)
                    && seenCards[15] == 1 && game.playedCards[16] == 1) {
                return indexOfCard(1, 2);
            }
            if ((game.clubPlayTypeTime == 1 || suit1Count + played1 <= 6) && game.prevMayHaveSuit(seat, 1)
                    && game.nextMayHaveSuit(seat, 1) && seenCards[16] == 0 && seenCards[15] == 0
                    && (game.playedCards[15] == 0 || game.playedCards[16] == 1)) {
                if (seenCards[13] == 1 || seenCards[14] == 1) {
                    return indexOfCard(1, 1);
                }
                if (playedPoints1 <= 6) {
                    if (game.isTrumpShowed) {
                        return lowestIndexOfSuit(1);
                    }
                    pick = findLowestCardOfSuit(1, suit1Count);
                    if (pick != -1) {
                        return pick;
                    }
                }
            }
        }
        int trumpIs2 = trumpKnown == 1 && game.trumpType == 2 ? 1 : 0;
        if (suit2Count > 0 && trumpIs2 == 0 && !game.partnerMayHaveSuit(seat, 2) && game.possibleTrumpType != 2
                && game.possibleSubTrumpType != 2 && game.partnerMayHaveTrump(seat)) {
            if (suit2Count + played2 <= 7 && game.prevMayHaveSuit(seat, 2) && game.nextMayHaveSuit(seat, 2)
                    && seenCards[23] == 1 && game.playedCards[24] == 1) {
                return indexOfCard(2, 2);
            }
            if (suit2Count + played2 <= 7 && game.prevMayHaveSuit(seat, 2) && !game.nextMayHaveSuit(seat, 2)
                    && seenCards[23] == 1 && game.playedCards[24] == 1) {
                return indexOfCard(2, 2);
            }
            if ((game.heartPlayTypeTime == 1 || suit2Count + played2 <= 6) && game.prevMayHaveSuit(seat, 2)
                    && game.nextMayHaveSuit(seat, 2) && seenCards[24] == 0 && seenCards[23] == 0
                    && (game.playedCards[23] == 0 || game.playedCards[24] == 1)) {
                if (seenCards[21] == 1 || seenCards[22] == 1) {
                    return indexOfCard(2, 1);
                }
                if (playedPoints2 <= 6) {
                    if (game.isTrumpShowed) {
                        return lowestIndexOfSuit(2);
                    }
                    pick = findLowestCardOfSuit(2, suit2Count);
                    if (pick != -1) {
                        return pick;
                    }
                }
            }
        }
        int trumpIs3 = trumpKnown == 1 && game.trumpType == 3 ? 1 : 0;
        if (suit3Count > 0 && trumpIs3 == 0 && !game.partnerMayHaveSuit(seat, 3) && game.possibleTrumpType != 3
                && game.possibleSubTrumpType != 3 && game.partnerMayHaveTrump(seat)) {
            if (suit3Count + played3 <= 7 && game.prevMayHaveSuit(seat, 3) && game.nextMayHaveSuit(seat, 3)
                    && seenCards[31] == 1 && game.playedCards[32] == 1) {
                return indexOfCard(3, 2);
            }
            if (suit3Count + played3 <= 7 && game.prevMayHaveSuit(seat, 3) && !game.nextMayHaveSuit(seat, 3)
                    && seenCards[31] == 1 && game.playedCards[32] == 1) {
                return indexOfCard(3, 2);
            }
            if ((game.spadePlayTypeTime == 1 || suit3Count + played3 <= 6) && game.prevMayHaveSuit(seat, 3)
                    && game.nextMayHaveSuit(seat, 3) && seenCards[32] == 0 && seenCards[31] == 0
                    && (game.playedCards[31] == 0 || game.playedCards[32] == 1)) {
                if (seenCards[29] == 1 || seenCards[30] == 1) {
                    return indexOfCard(3, 1);
                }
                if (playedPoints3 <= 6) {
                    if (game.isTrumpShowed) {
                        return lowestIndexOfSuit(3);
                    }
                    pick = findLowestCardOfSuit(3, suit3Count);
                    if (pick != -1) {
                        return pick;
                    }
                }
            }
        }
        // -1 means no suit met any draw-out case, and callers must treat it as no pick.
        return -1;
    }

    /**
     * Stops at the first card of the suit that hasNoRemaining accepts; an empty hand gives false.
     */
    boolean prefersSuit(int suit) {
        boolean found = false;
        for (int index = 0; index < hand.size(); index++) {
            Card card = hand.get(index);
            if (game.getSuitGroup(card.id) == suit && hasNoRemaining(card.id)) {
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * Leads from the first suit, in order 0 to 3, that is held, not known trump, allowed by
     * partnerMayHoldTopCard and not yet led. Holding 8s+5 or 8s+6 leads indexOfCard(s, 1), otherwise the
     * lowest card. Returns -1 when no suit qualifies.
     */
    int pickDefaultCard() {
        int trumpKnown;
        if (!game.isTrumpShowed && seat != game.biddedPlayerNo) {
            trumpKnown = 0;
        } else {
            trumpKnown = 1;
        }
        return trumpKnown != 0 && game.trumpType == 0 || suit0Count < 1 || !game.partnerMayHoldTopCard(seat, 0) || game.diamondPlayTypeTime != 0
                ? trumpKnown != 0 && game.trumpType == 1 || suit1Count < 1 || !game.partnerMayHoldTopCard(seat, 1) || game.clubPlayTypeTime != 0
                ? trumpKnown != 0 && game.trumpType == 2 || suit2Count < 1 || !game.partnerMayHoldTopCard(seat, 2) || game.heartPlayTypeTime != 0
                ? trumpKnown != 0 && game.trumpType == 3 || suit3Count < 1 || !game.partnerMayHoldTopCard(seat, 3) || game.spadePlayTypeTime != 0 ? -1
                : seenCards[29] != 1 && seenCards[30] != 1 ? lowestIndexOfSuit(3) : indexOfCard(3, 1)
                : seenCards[21] != 1 && seenCards[22] != 1 ? lowestIndexOfSuit(2) : indexOfCard(2, 1)
                : seenCards[13] != 1 && seenCards[14] != 1 ? lowestIndexOfSuit(1) : indexOfCard(1, 1)
                : seenCards[5] != 1 && seenCards[6] != 1 ? lowestIndexOfSuit(0) : indexOfCard(0, 1);
    }

    /**
     * Returns a low lead or -1. A seat that is the bidder's partner but not the bidder always gets
     * -1.
     */
    int chooseAlternateCard() {
        if (seat == game.biddedPlayerNo) {
            int partnerLeads = game.getPartnerLeads(seat);
            int prevLeads = game.getPrevLeads(seat);
            int nextLeads = game.getNextLeads(seat);
            // drawOut starts at 1 only when partnerLeads is 0 while prevLeads and nextLeads are each at least 1.
            int drawOut = prevLeads >= 1 && nextLeads >= 1 && partnerLeads == 0 ? 1 : 0;
            // Once four or more trump-suit cards have been played, drawOut is also set when prevLeads
            // and nextLeads are both at least 1 and either their sum is 3 or more or getPartnerBid is at
            // least 18.
            if (game.getPlayedCardCount(game.trumpType) >= 4) {
                if (prevLeads >= 1 && nextLeads >= 1 && prevLeads + nextLeads >= 3) {
                    drawOut = 1;
                }
                if (prevLeads >= 1 && nextLeads >= 1 && game.getPartnerBid(seat) >= 18) {
                    drawOut = 1;
                }
            }
            // Leads from the first non-trump suit, in order 0 to 3, whose 8s+8 card is neither
            // held nor played and that partnerMayHaveSuit reports. A two-card suit without 8s+7 but with
            // 8s+5 or 8s+6 leads indexOfCard(s, 1) instead of the lowest. If no suit qualifies, the
            // method ends at -1.
            if (drawOut == 1) {
                if (game.trumpType != 0 && seenCards[8] == 0 && suit0Count >= 1 && game.playedCards[8] == 0
                        && game.partnerMayHaveSuit(seat, 0)) {
                    if (suit0Count == 2 && seenCards[7] == 0 && (seenCards[5] == 1 || seenCards[6] == 1)) {
                        return indexOfCard(0, 1);
                    }
                    return lowestIndexOfSuit(0);
                }
                if (game.trumpType != 1 && seenCards[16] == 0 && suit1Count >= 1 && game.playedCards[16] == 0
                        && game.partnerMayHaveSuit(seat, 1)) {
                    if (suit1Count == 2 && seenCards[15] == 0 && (seenCards[13] == 1 || seenCards[14] == 1)) {
                        return indexOfCard(1, 1);
                    }
                    return lowestIndexOfSuit(1);
                }
                if (game.trumpType != 2 && seenCards[24] == 0 && suit2Count >= 1 && game.playedCards[24] == 0
                        && game.partnerMayHaveSuit(seat, 2)) {
                    if (suit2Count == 2 && seenCards[23] == 0 && (seenCards[21] == 1 || seenCards[22] == 1)) {
                        return indexOfCard(2, 1);
                    }
                    return lowestIndexOfSuit(2);
                }
                if (game.trumpType != 3 && seenCards[32] == 0 && suit3Count >= 1 && game.playedCards[32] == 0
                        && game.partnerMayHaveSuit(seat, 3)) {
                    if (suit3Count == 2 && seenCards[31] == 0 && (seenCards[29] == 1 || seenCards[30] == 1)) {
                        return indexOfCard(3, 1);
                    }
                    return lowestIndexOfSuit(3);
                }
            }
        } else if (!isBidderPartner) {
            int partnerLeads = game.getPartnerLeads(seat);
            // With a partner bid of 18 or more one partner lead is tolerated; otherwise any partner
            // lead returns -1.
            if (game.getPartnerBid(seat) >= 18) {
                if (partnerLeads > 1) {
                    return -1;
                }
            } else if (partnerLeads > 0) {
                return -1;
            }
            if (game.isTrumpShowed) {
                // A coin flip sets the scan order: suits 0 to 3 here, 3 to 0 in the else branch.
                // Each suit must be not yet led and not trump, with id 8s+8 neither held nor
                // played. Without 8s+7 the lowest card is led. With 8s+7, a two-card suit is led
                // on a second flip or when 8s+6 is held, a longer suit is always led, and a
                // one-card suit is passed over.
                if (random.nextInt(2) == 0) {
                    if (game.diamondPlayTypeTime == 0 && game.trumpType != 0 && seenCards[8] == 0 && game.playedCards[8] == 0) {
                        if (seenCards[7] != 1) {
                            return lowestIndexOfSuit(0);
                        }
                        if (suit0Count == 2) {
                            // nextInt is called before the holding check, so a random draw is
                            // consumed even when the 8s+6 card alone would decide. Swapping the
                            // operands changes the random sequence seen by later calls; the same
                            // pattern recurs below.
                            if (random.nextInt(2) == 1 || seenCards[6] == 1) {
                                return lowestIndexOfSuit(0);
                            }
                        } else if (suit0Count > 2) {
                            return lowestIndexOfSuit(0);
                        }
                    }
                    if (game.clubPlayTypeTime == 0 && game.trumpType != 1 && seenCards[16] == 0 && game.playedCards[16] == 0) {
                        if (seenCards[15] != 1) {
                            return lowestIndexOfSuit(1);
                        }
                        if (suit1Count == 2) {
                            if (random.nextInt(2) == 1 || seenCards[14] == 1) {
                                return lowestIndexOfSuit(1);
                            }
                        } else if (suit1Count > 2) {
                            return lowestIndexOfSuit(1);
                        }
                    }
                    if (game.heartPlayTypeTime == 0 && game.trumpType != 2 && seenCards[24] == 0 && game.playedCards[24] == 0) {
                        if (seenCards[23] != 1) {
                            return lowestIndexOfSuit(2);
                        }
                        if (suit2Count == 2) {
                            if (random.nextInt(2) == 1 || seenCards[22] == 1) {
                                return lowestIndexOfSuit(2);
                            }
                        } else if (suit2Count > 2) {
                            return lowestIndexOfSuit(2);
                        }
                    }
                    if (game.spadePlayTypeTime == 0 && game.trumpType != 3 && seenCards[32] == 0 && game.playedCards[32] == 0) {
                        if (seenCards[31] != 1) {
                            return lowestIndexOfSuit(3);
                        }
                        if (suit3Count == 2) {
                            if (random.nextInt(2) == 1 || seenCards[30] == 1) {
                                return lowestIndexOfSuit(3);
                            }
                        } else if (suit3Count > 2) {
                            return lowestIndexOfSuit(3);
                        }
                    }
                } else {
                    if (game.spadePlayTypeTime == 0 && game.trumpType != 3 && seenCards[32] == 0 && game.playedCards[32] == 0) {
                        if (seenCards[31] != 1) {
                            return lowestIndexOfSuit(3);
                        }
                        if (suit3Count == 2) {
                            if (random.nextInt(2) == 1 || seenCards[30] == 1) {
                                return lowestIndexOfSuit(3);
                            }
                        } else if (suit3Count > 2) {
                            return lowestIndexOfSuit(3);
                        }
                    }
                    if (game.heartPlayTypeTime == 0 && game.trumpType != 2 && seenCards[24] == 0 && game.playedCards[24] == 0) {
                        if (seenCards[23] != 1) {
                            return lowestIndexOfSuit(2);
                        }
                        if (suit2Count == 2) {
                            if (random.nextInt(2) == 1 || seenCards[22] == 1) {
                                return lowestIndexOfSuit(2);
                            }
                        } else if (suit2Count > 2) {
                            return lowestIndexOfSuit(2);
                        }
                    }
                    if (game.clubPlayTypeTime == 0 && game.trumpType != 1 && seenCards[16] == 0 && game.playedCards[16] == 0) {
                        if (seenCards[15] != 1) {
                            return lowestIndexOfSuit(1);
                        }
                        if (suit1Count == 2) {
                            if (random.nextInt(2) == 1 || seenCards[14] == 1) {
                                return lowestIndexOfSuit(1);
                            }
                        } else if (suit1Count > 2) {
                            return lowestIndexOfSuit(1);
                        }
                    }
                    if (game.diamondPlayTypeTime == 0 && game.trumpType != 0 && seenCards[8] == 0 && game.playedCards[8] == 0) {
                        if (seenCards[7] != 1) {
                            return lowestIndexOfSuit(0);
                        }
                        if (suit0Count == 2) {
                            if (random.nextInt(2) == 1 || seenCards[6] == 1) {
                                return lowestIndexOfSuit(0);
                            }
                        } else if (suit0Count > 2) {
                            return lowestIndexOfSuit(0);
                        }
                    }
                }
            } else {
                // One time in three (choice 2) no low lead is made. Choice 0 scans suits 0 to 3,
                // choice 1 scans 3 to 0. Trump is not shown in this branch, so the trump suit is
                // not excluded.
                int choice = random.nextInt(3);
                if (choice == 2) {
                    return -1;
                }
                // A doubleton at offsets 3 and 4 in any suit blocks every low lead in this branch,
                // not only in that suit.
                if (hasKingQueenDoubleton()) {
                    return -1;
                }
                int pick;
                if (choice == 0) {
                    if (game.diamondPlayTypeTime == 0 && seenCards[8] == 0 && game.playedCards[8] == 0) {
                        if (seenCards[7] == 1) {
                            if (suit0Count == 2) {
                                if (random.nextInt(2) == 1 || seenCards[6] == 1) {
                                    return lowestIndexOfSuit(0);
                                }
                            } else if (suit0Count > 2) {
                                pick = findLowestCardOfSuit(0, suit0Count);
                                if (pick != -1) {
                                    return pick;
                                }
                            }
                        } else {
                            pick = findLowestCardOfSuit(0, suit0Count);
                            if (pick != -1) {
                                return pick;
                            }
                        }
                    }
                    if (game.clubPlayTypeTime == 0 && seenCards[16] == 0 && game.playedCards[16] == 0) {
                        if (seenCards[15] == 1) {
                            if (suit1Count == 2) {
                                if (random.nextInt(2) == 1 || seenCards[14] == 1) {
                                    return lowestIndexOfSuit(1);
                                }
                            } else if (suit1Count > 2) {
                                pick = findLowestCardOfSuit(1, suit1Count);
                                if (pick != -1) {
                                    return pick;
                                }
                            }
                        } else {
                            pick = findLowestCardOfSuit(1, suit1Count);
                            if (pick != -1) {
                                return pick;
                            }
                        }
                    }
                    if (game.heartPlayTypeTime == 0 && seenCards[24] == 0 && game.playedCards[24] == 0) {
                        if (seenCards[23] == 1) {
                            if (suit2Count == 2) {
                                if (random.nextInt(2) == 1 || seenCards[22] == 1) {
                                    return lowestIndexOfSuit(2);
                                }
                            } else if (suit2Count > 2) {
                                pick = findLowestCardOfSuit(2, suit2Count);
                                if (pick != -1) {
                                    return pick;
                                }
                            }
                        } else {
                            pick = findLowestCardOfSuit(2, suit2Count);
                            if (pick != -1) {
                                return pick;
                            }
                        }
                    }
                    if (game.spadePlayTypeTime == 0 && seenCards[32] == 0 && game.playedCards[32] == 0) {
                        if (seenCards[31] == 1) {
                            if (suit3Count == 2) {
                                if (random.nextInt(2) == 1 || seenCards[30] == 1) {
                                    return lowestIndexOfSuit(3);
                                }
                            } else if (suit3Count > 2) {
                                pick = findLowestCardOfSuit(3, suit3Count);
                                if (pick != -1) {
                                    return pick;
                                }
                            }
                        } else {
                            pick = findLowestCardOfSuit(3, suit3Count);
                            if (pick != -1) {
                                return pick;
                            }
                        }
                    }
                } else {
                    if (game.spadePlayTypeTime == 0 && seenCards[32] == 0 && game.playedCards[32] == 0) {
                        if (seenCards[31] == 1) {
                            if (suit3Count == 2) {
                                if (random.nextInt(2) == 1 || seenCards[30] == 1) {
                                    return lowestIndexOfSuit(3);
                                }
                            } else if (suit3Count > 2) {
                                pick = findLowestCardOfSuit(3, suit3Count);
                                if (pick != -1) {
                                    return pick;
                                }
                            }
                        } else {
                            pick = findLowestCardOfSuit(3, suit3Count);
                            if (pick != -1) {
                                return pick;
                            }
                        }
                    }
                    if (game.heartPlayTypeTime == 0 && seenCards[24] == 0 && game.playedCards[24] == 0) {
                        if (seenCards[23] == 1) {
                            if (suit2Count == 2) {
                                if (random.nextInt(2) == 1 || seenCards[22] == 1) {
                                    return lowestIndexOfSuit(2);
                                }
                            } else if (suit2Count > 2) {
                                pick = findLowestCardOfSuit(2, suit2Count);
                                if (pick != -1) {
                                    return pick;
                                }
                            }
                        } else {
                            pick = findLowestCardOfSuit(2, suit2Count);
                            if (pick != -1) {
                                return pick;
                            }
                        }
                    }
                    if (game.clubPlayTypeTime == 0 && seenCards[16] == 0 && game.playedCards[16] == 0) {
                        if (seenCards[15] == 1) {
                            if (suit1Count == 2) {
                                if (random.nextInt(2) == 1 || seenCards[14] == 1) {
                                    return lowestIndexOfSuit(1);
                                }
                            } else if (suit1Count > 2) {
                                pick = findLowestCardOfSuit(1, suit1Count);
                                if (pick != -1) {
                                    return pick;
                                }
                            }
                        } else {
                            pick = findLowestCardOfSuit(1, suit1Count);
                            if (pick != -1) {
                                return pick;
                            }
                        }
                    }
                    if (game.diamondPlayTypeTime == 0 && seenCards[8] == 0 && game.playedCards[8] == 0) {
                        if (seenCards[7] == 1) {
                            if (suit0Count == 2) {
                                if (random.nextInt(2) == 1 || seenCards[6] == 1) {
                                    return lowestIndexOfSuit(0);
                                }
                            } else if (suit0Count > 2) {
                                pick = findLowestCardOfSuit(0, suit0Count);
                                if (pick != -1) {
                                    return pick;
                                }
                            }
                        } else {
                            pick = findLowestCardOfSuit(0, suit0Count);
                            if (pick != -1) {
                                return pick;
                            }
                        }
                    }
                }
            }
        }
        return -1;
    }

    // True when a two-card suit holds exactly the cards at positions 3 and 4 of that suit.
    boolean hasKingQueenDoubleton() {
        boolean found = false;
        // && binds tighter than ||, so the scan runs for any seat that is neither bidder nor
        // bidder's partner, and for every seat whenever bidValue is not 16.
        if (seat != game.biddedPlayerNo && !isBidderPartner || game.bidValue != 16) {
            if (suit0Count == 2 && seenCards[3] == 1 && seenCards[4] == 1) {
                found = true;
            } else if (suit1Count == 2 && seenCards[11] == 1 && seenCards[12] == 1) {
                found = true;
            } else if (suit2Count == 2 && seenCards[19] == 1 && seenCards[20] == 1) {
                found = true;
            } else if (suit3Count == 2 && seenCards[27] == 1 && seenCards[28] == 1) {
                found = true;
            }
        }
        return found;
    }

    // Index of a card at position 7 of its suit once the card above it has been played; -1 if none.
    int findSecondCardIndex() {
        int index;
        for (index = 0; index < hand.size(); index++) {
            Card card = hand.get(index);
            if (card.id % 8 == 7 && game.playedCards[card.id + 1] == 1 && canCashNine(game.getSuitGroup(card.id))) {
                return index;
            }
        }
        return -1;
    }

    // Index of a card at position 6 of its suit once both cards above it have been played; -1 if none.
    int findThirdCardIndex() {
        int index;
        for (index = 0; index < hand.size(); index++) {
            Card card = hand.get(index);
            if (card.id % 8 == 6 && game.playedCards[card.id + 1] == 1 && game.playedCards[card.id + 2] == 1
                    && canCashAce(game.getSuitGroup(card.id))) {
                return index;
            }
        }
        return -1;
    }

    // Index of a card at position 5 of its suit once the three cards above it have been played; -1 if none.
    int findCashableTen() {
        int index;
        for (index = 0; index < hand.size(); index++) {
            Card card = hand.get(index);
            // For a card at offset 5, ids id+1 to id+3 stay inside the same eight-id block, so all
            // three higher cards of the suit must be played.
            if (card.id % 8 == 5 && game.playedCards[card.id + 1] == 1 && game.playedCards[card.id + 2] == 1
                    && game.playedCards[card.id + 3] == 1 && canCashTen(game.getSuitGroup(card.id))) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Returns true without checking when 3 or fewer points remain (pointsTotal - pointsSpent -
     * pointsLost). It also returns true when the led suit holds 5 or more cards or countTrumpsInTrick is
     * at least 1.
     */
    boolean isBidSafe() {
        boolean result = true;
        if (pointsTotal - pointsSpent - pointsLost > 3) {
            int trumpsInTrick = game.countTrumpsInTrick();
            int points;
            int count;
            int suitInTrick;
            int led;
            if (game.play_type == 0) {
                points = suit0Points;
                count = suit0Count;
                suitInTrick = game.countTrickSuit(0);
                led = game.diamondPlayTypeTime;
            } else if (game.play_type == 1) {
                points = suit1Points;
                count = suit1Count;
                suitInTrick = game.countTrickSuit(1);
                led = game.clubPlayTypeTime;
            } else if (game.play_type == 2) {
                points = suit2Points;
                count = suit2Count;
                suitInTrick = game.countTrickSuit(2);
                led = game.heartPlayTypeTime;
            } else if (game.play_type == 3) {
                points = suit3Points;
                count = suit3Count;
                suitInTrick = game.countTrickSuit(3);
                led = game.spadePlayTypeTime;
            } else {
                led = 0;
                suitInTrick = 0;
                count = 0;
                points = 0;
            }
            // Example: 4 cards in a led suit with 0 points and suitInTrick 0 give 4 and fail, while 1
            // point more gives 5 and passes. An unled suit of 3 or fewer always fails.
            if (count < 5 && trumpsInTrick < 1) {
                if (led == 0 && count <= 3) {
                    result = false;
                } else if (points + count + suitInTrick < 5) {
                    result = false;
                }
            }
        }
        return result;
    }

    boolean mayRaiseBid() {
        boolean result = false;
        // Returns false outright only when this seat holds back, trump is not shown, it is the
        // bidder, and the led suit is the trump suit.
        if (!this.holdsBack || game.isTrumpShowed || seat != game.biddedPlayerNo || game.play_type != game.trumpType) {
            // With two cards down, a trump on a non-trump lead blocks a raise. With three, the
            // same case allows one only if lastBid equals trumpValue and isBidSafeLoose passes.
            // Every other case returns true.
            if (game.noOfCardPlayed == 2) {
                if (game.trumpType != game.play_type && game.trumpValue > 0) {
                    return result;
                }
            } else if (game.noOfCardPlayed == 3 && game.trumpType != game.play_type && game.trumpValue > 0) {
                if (lastBid == game.trumpValue) {
                    result = isBidSafeLoose();
                }
                return result;
            }
            result = true;
        }
        return result;
    }

    /**
     * Looser than isBidSafe: the margin need only exceed 2, and the count check starts below 4. A
     * count below 4 is also at most 3, so a led suit never led before always fails here. A led one needs
     * points + count + suitInTrick of at least 5, e.g. 3 cards, 1 point and suitInTrick 1.
     */
    boolean isBidSafeLoose() {
        boolean result = true;
        if (pointsTotal - pointsSpent - pointsLost > 2) {
            int trumpsInTrick = game.countTrumpsInTrick();
            int points;
            int count;
            int suitInTrick;
            int led;
            if (game.play_type == 0) {
                points = suit0Points;
                count = suit0Count;
                suitInTrick = game.countTrickSuit(0);
                led = game.diamondPlayTypeTime;
            } else if (game.play_type == 1) {
                points = suit1Points;
                count = suit1Count;
                suitInTrick = game.countTrickSuit(1);
                led = game.clubPlayTypeTime;
            } else if (game.play_type == 2) {
                points = suit2Points;
                count = suit2Count;
                suitInTrick = game.countTrickSuit(2);
                led = game.heartPlayTypeTime;
            } else if (game.play_type == 3) {
                points = suit3Points;
                count = suit3Count;
                suitInTrick = game.countTrickSuit(3);
                led = game.spadePlayTypeTime;
            } else {
                led = 0;
                suitInTrick = 0;
                count = 0;
                points = 0;
            }
            if (count < 4 && trumpsInTrick < 1) {
                if (led == 0 && count <= 3) {
                    result = false;
                } else if (points + count + suitInTrick < 5) {
                    result = false;
                }
            }
        }
        return result;
    }

    /**
     * Same table rules as mayRaiseBid, without the holdsBack gate. With three cards down, lastBid
     * equal to trumpValue is allowed without a safety check.
     */
    boolean mayBidAgain() {
        boolean result = false;
        if (game.noOfCardPlayed == 2) {
            if (game.trumpType != game.play_type && game.trumpValue > 0) {
                return result;
            }
        } else if (game.noOfCardPlayed == 3 && game.trumpType != game.play_type && game.trumpValue > 0) {
            if (lastBid == game.trumpValue) {
                result = true;
            }
            return result;
        }
        return true;
    }

    int chooseLead() {
        boolean always = true;
        int result = -1;
        // While game.isSingleHandPlaying is set, no card is chosen and -1 is returned.
        if (!game.isSingleHandPlaying) {
            boolean lead = isLeading();
            // This proceeds when isLeading is true, or when it is false but the phase is 3 and
            // prefersLead is set. In any other case with lead false, the result stays -1.
            if (lead || game.noOfCardPlayed != 3 || !prefersLead ? lead : always) {
                int preferred = pickPreferredCard();
                if (preferred != -1) {
                    result = preferred;
                } else if (seat != game.biddedPlayerNo || allowFallback()) {
                    int fallback = pickDefaultCard();
                    if (fallback != -1) {
                        result = fallback;
                    }
                }
            }
        }
        return result;
    }

    // This seat leads when no card is on the table yet.
    boolean isLeading() {
        return game.noOfCardPlayed == 0;
    }

    /**
     * Returns false, so chooseLead never gives the bidder a pickDefaultCard fallback.
     */
    boolean allowFallback() {
        return false;
    }

    // Card-choosing heuristics of a computer player. Each chooser returns the index of a card in hand,
    // or -1 when it has no move to suggest.

    /**
     * Picks a card from the suit with the highest findStraightSuit value, skipping trump once it
     * is known. Returns -1 when every suit gives -1.
     */
    int pickAttack() {
        int idx = -1;
        int bestValue = 0;
        int bestSuit = 1;

        // set when the trump suit is known to this seat
        boolean trumpKnown = (game.isTrumpShowed || seat == game.biddedPlayerNo);
        // -1 excludes the trump suit once this seat knows it. A larger findStraightSuit value is
        // preferred below.
        int winAce0 = (game.trumpType == 0 && trumpKnown) ? -1 : findStraightSuit(0);
        int winAce1 = (game.trumpType == 1 && trumpKnown) ? -1 : findStraightSuit(1);
        int winAce2 = (game.trumpType == 2 && trumpKnown) ? -1 : findStraightSuit(2);
        int winAce3 = (game.trumpType == 3 && trumpKnown) ? -1 : findStraightSuit(3);

        if (winAce0 != -1 || winAce1 != -1 || winAce2 != -1 || winAce3 != -1) {
            if (phase == PHASE_LATE) {
                int bestSuitValue = 0;
                if (winAce0 > 0) bestSuitValue = winAce0;
                if (winAce1 > bestSuitValue) bestSuitValue = winAce1;
                if (winAce2 > bestSuitValue) bestSuitValue = winAce2;
                if (winAce3 > bestSuitValue) bestSuitValue = winAce3;

                int countSuits = 0;
                if (winAce0 == bestSuitValue) countSuits++;
                if (winAce1 == bestSuitValue) countSuits++;
                if (winAce2 == bestSuitValue) countSuits++;
                if (winAce3 == bestSuitValue) countSuits++;

                // Only a tie for the best value reaches these rules. Suits are tried in order 0 to
                // 3, and the first one that passes is returned.
                if (countSuits > 1) {
                    // A best value of 3 needs four cards of the suit; any other value needs three.
                    int minLength = bestSuitValue == 3 ? 4 : 3;
                    boolean prevMayHaveTrump = true;
                    boolean nextMayHaveTrump = true;
                    if (trumpKnown) {
                        prevMayHaveTrump = game.prevMayHaveTrump(seat);
                        nextMayHaveTrump = game.nextMayHaveTrump(seat);
                    }

                    if (winAce0 == bestSuitValue) {
                        if ((!game.prevMayHaveSuit(seat, 0) && prevMayHaveTrump) || (!game.nextMayHaveSuit(seat, 0) && nextMayHaveTrump))
                            return indexOfCard(0, bestSuitValue);
                        if (suit0Count >= minLength || game.getPlayedCardCount(0) >= 4) return indexOfCard(0, bestSuitValue);
                    }
                    if (winAce1 == bestSuitValue) {
                        if ((!game.prevMayHaveSuit(seat, 1) && prevMayHaveTrump) || (!game.nextMayHaveSuit(seat, 1) && nextMayHaveTrump))
                            return indexOfCard(1, bestSuitValue);
                        if (suit1Count >= minLength || game.getPlayedCardCount(1) >= 4) return indexOfCard(1, bestSuitValue);
                    }
                    if (winAce2 == bestSuitValue) {
                        if ((!game.prevMayHaveSuit(seat, 2) && prevMayHaveTrump) || (!game.nextMayHaveSuit(seat, 2) && nextMayHaveTrump))
                            return indexOfCard(2, bestSuitValue);
                        if (suit2Count >= minLength || game.getPlayedCardCount(2) >= 4) return indexOfCard(2, bestSuitValue);
                    }
                    if (winAce3 == bestSuitValue) {
                        if ((!game.prevMayHaveSuit(seat, 3) && prevMayHaveTrump) || (!game.nextMayHaveSuit(seat, 3) && nextMayHaveTrump))
                            return indexOfCard(3, bestSuitValue);
                        if (suit3Count >= minLength || game.getPlayedCardCount(3) >= 4) return indexOfCard(3, bestSuitValue);
                    }
                }
            }

            // Ties between equal values go to the lowest suit when rnd is 0 and to the highest
            // suit when it is 1, so equal suits are not always picked in the same order.
            int rnd = random.nextInt(2);
            if (rnd == 0) {
                if (winAce0 >= winAce1 && winAce0 >= winAce2 && winAce0 >= winAce3) {
                    bestValue = winAce0; bestSuit = 0;
                } else if (winAce1 >= winAce0 && winAce1 >= winAce2 && winAce1 >= winAce3) {
                    bestValue = winAce1; bestSuit = 1;
                } else if (winAce2 >= winAce0 && winAce2 >= winAce1 && winAce2 >= winAce3) {
                    bestValue = winAce2; bestSuit = 2;
                } else if (winAce3 >= winAce0 && winAce3 >= winAce1 && winAce3 >= winAce2) {
                    bestValue = winAce3; bestSuit = 3;
                } else {
                    bestSuit = 0;
                }
            } else {
                if (winAce3 >= winAce0 && winAce3 >= winAce1 && winAce3 >= winAce2) {
                    bestValue = winAce3; bestSuit = 3;
                } else if (winAce2 >= winAce0 && winAce2 >= winAce1 && winAce2 >= winAce3) {
                    bestValue = winAce2; bestSuit = 2;
                } else if (winAce1 >= winAce0 && winAce1 >= winAce2 && winAce1 >= winAce3) {
                    bestValue = winAce1; bestSuit = 1;
                } else if (winAce0 >= winAce1 && winAce0 >= winAce2 && winAce0 >= winAce3) {
                    bestValue = winAce0; bestSuit = 0;
                } else {
                    bestSuit = 0;
                }
            }

            int temp = indexOfCard(bestSuit, bestValue);
            // Keeps -1 when the chosen card is not found in hand.
            idx = temp != -1 ? temp : idx;
        }
        return idx;
    }

    /**
     * While ahead with trump led and known, offers the lowest unplayed trump held, once no
     * unmarked card above highCardIndex remains.
     */
    int chooseTrumpCard() {
        int idx = -1;
        if (ahead && (game.isTrumpShowed || seat == game.biddedPlayerNo) && game.trumpType == game.play_type) {
            int beginBase = 0;
            if (game.trumpType == 1) beginBase = 8;
            else if (game.trumpType == 2) beginBase = 16;
            else if (game.trumpType == 3) beginBase = 24;

            boolean noneRemaining = true;
            if (game.noOfCardPlayed != 3) {
                // Any unplayed card above the current high card that this seat has not marked
                // could still beat it, so the lowest trump is offered only when no such card
                // exists. The last player skips the check because nobody follows.
                for (int i = highCardIndex + 1; i <= beginBase + 8; i++) {
                    if (game.playedCards[i] == 0 && seenCards[i] == 0) {
                        noneRemaining = false;
                        break;
                    }
                }
            }

            if (noneRemaining) {
                // A bidder with trump still hidden who holds base+3 and base+4 keeps those two
                // back and picks another trump.
                boolean myHides = (seat == game.biddedPlayerNo && !game.isTrumpShowed
                        && seenCards[beginBase + 3] == 1 && seenCards[beginBase + 4] == 1);

                // 100 lies above every rank, so the first eligible trump always replaces it. The
                // result stays -1 when no unplayed trump is held.
                int lowestRank = 100;
                for (int i = 0; i < hand.size(); i++) {
                    Card card = hand.get(i);
                    if (card.isPlayable && game.getSuitGroup(card.id) == game.trumpType) {
                        if (card.id < lowestRank) {
                            if (myHides) {
                                if (card.id == beginBase + 3) continue;
                                if (card.id == beginBase + 4) continue;
                            }
                            idx = i;
                            lowestRank = card.id;
                        }
                    }
                }
            }
        }
        return idx;
    }

    /**
     * Suggests a card of the led suit from indexOfCard when this seat may pass or is last to play
     * and ahead.
     */
    int chooseSupportCard() {
        int idx = -1;
        if (game.isSingleHandPlaying) return idx;
        if (seat == game.biddedPlayerNo && !game.isTrumpShowed
                && game.play_type == game.trumpType && is7thCardTrumpSelected) return idx;

        boolean mayPass = canPassTurn();
        if (mayPass || (game.noOfCardPlayed == 3 && ahead)) {
            int suitCount = suit0Count, suit = 0;
            int suitInTrick = game.countTrickSuit(game.play_type);
            int suitPlayedCount = game.getPlayedCardCount(game.play_type);
            int base = 0;

            if (game.play_type == 1) { suitCount = suit1Count; suit = 1; base = 8; }
            else if (game.play_type == 2) { suitCount = suit2Count; suit = 2; base = 16; }
            else if (game.play_type == 3) { suitCount = suit3Count; suit = 3; base = 24; }

            boolean trumpKnown = (game.isTrumpShowed || seat == game.biddedPlayerNo);

            if (trumpKnown && game.play_type == game.trumpType) {
                // This case covers trump led by a card whose rank is a multiple of 8, with base+7
                // still out and not with the dealer. With exactly two trumps held, one of them
                // base+6 or base+5, indexOfCard(suit, 1) is played. Any other trump lead returns
                // -1.
                if (game.leadPlayedValue > 0 && game.leadPlayedValue % 8 == 0 && game.playedCards[base + 7] == 0
                        && seenCards[base + 7] == 0 && !game.isCardInTrick(base + 7)
                        && (seenCards[base + 6] == 1 || seenCards[base + 5] == 1)
                        && suitCount == 2) {
                    return indexOfCard(suit, 1);
                }
                return idx;
            }

            // A total of 8 means every card of the led suit is accounted for.
            int total = suitCount + suitInTrick + suitPlayedCount;

            if (seenCards[base + 7] == 1) {
                // active - cardsPlayed - trickCount is what is still needed. The later rules each
                // require every card between a marked card and base+7 to have been played, so the
                // marked run is the highest left.
                if (active - cardsPlayed - trickCount <= 2) return indexOfCard(suit, 2);
                if (seenCards[base + 6] == 1) return indexOfCard(suit, 2);
                if (game.playedCards[base + 6] == 1 && seenCards[base + 5] == 1) return indexOfCard(suit, 2);
                if (game.playedCards[base + 6] == 1 && game.playedCards[base + 5] == 1 && seenCards[base + 4] == 1) return indexOfCard(suit, 2);
                if (game.playedCards[base + 6] == 1 && game.playedCards[base + 5] == 1 && game.playedCards[base + 4] == 1 && seenCards[base + 3] == 1) return indexOfCard(suit, 2);
                if (total == 8) return indexOfCard(suit, 2);
                if (seenCards[base + 5] == 1) return indexOfCard(suit, 1);
            } else if (seenCards[base + 6] == 1) {
                if (active - cardsPlayed - trickCount <= 1) return indexOfCard(suit, 1);
                if (seenCards[base + 5] == 1) return indexOfCard(suit, 1);
                if (game.playedCards[base + 5] == 1 && seenCards[base + 4] == 1) return indexOfCard(suit, 1);
                if (game.playedCards[base + 5] == 1 && game.playedCards[base + 4] == 1 && seenCards[base + 3] == 1) return indexOfCard(suit, 1);
                if (game.playedCards[base + 5] == 1 && game.playedCards[base + 4] == 1 && game.playedCards[base + 3] == 1 && seenCards[base + 2] == 1) return indexOfCard(suit, 1);
                if (total == 8) return indexOfCard(suit, 1);
                if (suitPlayedCount == 0) {
                    if (suitCount == 2) return indexOfCard(suit, 1);
                    if (suitCount > 3) return indexOfCard(suit, 1);
                }
            } else if (seenCards[base + 5] == 1) {
                if (active - cardsPlayed - trickCount <= 1) return indexOfCard(suit, 1);
                if (seenCards[base + 4] == 1) return indexOfCard(suit, 1);
                if (game.playedCards[base + 4] == 1 && seenCards[base + 3] == 1) return indexOfCard(suit, 1);
                if (game.playedCards[base + 4] == 1 && game.playedCards[base + 3] == 1 && seenCards[base + 2] == 1) return indexOfCard(suit, 1);
                if (total == 7 || suitCount == 2) return indexOfCard(suit, 1);
                if (suitCount >= 2) return indexOfCard(suit, 1);
            }
        }
        return idx;
    }

    // Plays the second-highest card of a suit when it is the only card held in that suit
    // and the highest card of the suit is still out.
    int chooseStrongCard() {
        if (seenCards[7] == 1 && suit0Count == 1 && game.playedCards[8] == 0 && !game.isCardInTrick(8)) {
            for (int i = 0; i < hand.size(); i++) {
                if (hand.get(i).id == 7) return i;
            }
        }
        if (seenCards[15] == 1 && suit1Count == 1 && game.playedCards[16] == 0 && !game.isCardInTrick(16)) {
            for (int i = 0; i < hand.size(); i++) {
                if (hand.get(i).id == 15) return i;
            }
        }
        if (seenCards[23] == 1 && suit2Count == 1 && game.playedCards[24] == 0 && !game.isCardInTrick(24)) {
            for (int i = 0; i < hand.size(); i++) {
                if (hand.get(i).id == 23) return i;
            }
        }
        if (seenCards[31] == 1 && suit3Count == 1 && game.playedCards[32] == 0 && !game.isCardInTrick(32)) {
            for (int i = 0; i < hand.size(); i++) {
                if (hand.get(i).id == 31) return i;
            }
        }
        return -1;
    }

    /**
     * Suggests the highest playable card when trump is shown, a non-trump suit is led, this seat
     * holds none of it and it has a complete trump group.
     */
    int chooseAdvanceCard() {
        int idx = -1;
        // Seat 3 never uses this move.
        if (seat == 3) return idx;
        if (is7thCardTrumpSelected && !game.isTrumpShowed
                && seat == game.biddedPlayerNo && game.play_type == game.trumpType) return idx;
        if (!game.isTrumpShowed) return idx;
        if (game.play_type == game.trumpType) return idx;
        if (game.noOfCardPlayed == 0) return idx;
        if (active <= 0) return idx;

        int suitCount = game.play_type == 0 ? suit0Count : game.play_type == 1 ? suit1Count
                : game.play_type == 2 ? suit2Count : game.play_type == 3 ? suit3Count : 0;
        // Only a seat void in the led suit goes on.
        if (suitCount > 0) return idx;

        int completeCount = 0;
        for (int i = 0; i < hand.size(); i++) {
            Card card = hand.get(i);
            if (game.getSuitGroup(card.id) == game.trumpType && isGroupComplete(card.id))
                completeCount++;
        }
        if (completeCount == 0) return idx;

        int needed = active - cardsPlayed - trickCount;
        // completeCount only gates entry. The highest playable card is taken once nothing more is
        // needed.
        if (needed <= 0) {
            idx = highestPlayableIndex();
        }
        return idx;
    }

    /**
     * Suggests discarding one non-trump card when every trump is accounted for and the rest of the
     * hand is already settled.
     */
    int chooseSacrificeCard() {
        int idx = -1;
        if (phase == 1) return idx;
        if (!game.isTrumpShowed || game.play_type == game.trumpType) return idx;

        int trumpsPlayed = game.getPlayedCardCount(game.trumpType);
        int trumpCount = suit0Count;
        if (game.trumpType == 1) trumpCount = suit1Count;
        else if (game.trumpType == 2) trumpCount = suit2Count;
        if (game.trumpType == 3) trumpCount = suit3Count;

        // The sum of this seat's trump count, game.getPlayedCardCount and game.countTrickSuit for trump
        // reaching 8 means every trump card is accounted for. trumpCount != 0 also requires this
        // seat to still hold trump.
        if (8 - trumpCount - trumpsPlayed - game.countTrickSuit(game.trumpType) <= 0 && trumpCount != 0) {
            // hand.get(0) throws on an empty hand, so this branch needs at least one card in hand.
            // weakest is only used once index has been set.
            Card weakest = hand.get(0);
            int index = -1;
            int count = 0;
            int completeTrumps = 0;
            for (int i = 0; i < hand.size(); i++) {
                Card card = hand.get(i);
                if (game.getSuitGroup(card.id) == game.trumpType) {
                    if (isGroupComplete(card.id)) completeTrumps++;
                } else {
                    if (hasNoRemaining(card.id)) {
                        count++;
                    } else {
                        weakest = card;
                        index = i;
                    }
                }
            }
            // Fires only when at most one card is neither a complete trump nor from a suit with
            // nothing left. weakest is the last such card in hand order.
            if (hand.size() - completeTrumps - count <= 1 && index != -1) {
                // Both paths below mark every card playable again, so the marking from this call
                // does not survive. Only weakest.isPlayable is read from it.
                game.markPlayableCardsNoDim(hand);
                if (!weakest.isPlayable) {
                    for (int i = 0; i < hand.size(); i++) hand.get(i).isPlayable = true;
                } else {
                    for (int i = 0; i < hand.size(); i++) hand.get(i).isPlayable = true;
                    int bidTeam = 0;
                    // Seats 0 and 2 pass 3 to the team score lookups; every other seat passes 0.
                    if (seat == 0 || seat == 2) bidTeam = 3;

                    int needMore = game.getBidTeamScore(bidTeam) - game.getTeamPoint(bidTeam);
                    if (game.noOfCardPlayed == 3) {
                        // When this seat is last to play, it sacrifices only while the trick stays
                        // short of what the bid team still needs. For example, trickCount 2 plus 1
                        // point is 3, which is below a needMore of 5.
                        if (trickCount + weakest.points < needMore) idx = index;
                    } else {
                        // 3 while a highest card of any suit is still out, else 2 while a second-highest is, else 1
                        int opponentGain;
                        if (game.playedCards[8] == 0 && seenCards[8] == 0) opponentGain = 3;
                        else opponentGain = 1;
                        if (game.playedCards[16] == 0 && seenCards[16] == 0) opponentGain = 3;
                        if (game.playedCards[24] == 0 && seenCards[24] == 0) opponentGain = 3;
                        if (game.playedCards[32] == 0 && seenCards[32] == 0) opponentGain = 3;

                        if (opponentGain == 1) {
                            if (game.playedCards[7] == 0 && seenCards[7] == 0) opponentGain = 2;
                            if (game.playedCards[15] == 0 && seenCards[15] == 0) opponentGain = 2;
                            if (game.playedCards[23] == 0 && seenCards[23] == 0) opponentGain = 2;
                            if (game.playedCards[31] == 0 && seenCards[31] == 0) opponentGain = 2;
                        }

                        if (game.noOfCardPlayed == 2) {
                            if (opponentGain + trickCount + weakest.points < needMore) idx = index;
                        } else if (game.noOfCardPlayed == 1) {
                            boolean partnerLacksTop = !game.partnerMayHoldTopCard(seat, game.getSuitGroup(weakest.id));
                            if (partnerLacksTop && trickCount + weakest.points <= 1) {
                                // Worst case for the trick is the current points, the sacrificed
                                // card, the estimated opponent gain and one more. For example, 0 +
                                // 1 + 3 + 1 = 5 fails the limit of 4.
                                int worstCase = trickCount + weakest.points + opponentGain + 1;
                                if (worstCase <= 4 && worstCase < needMore) idx = index;
                            }
                        }
                    }
                }
            }
        }
        return idx;
    }

    /**
     * Suggests a trump from indexOfCard to block once trump is shown and the pass and lead checks
     * allow it.
     */
    int chooseBlockingCard() {
        int idx = -1;
        if (game.isSingleHandPlaying) return idx;
        if (is7thCardTrumpSelected && !game.isTrumpShowed
                && seat == game.biddedPlayerNo && game.play_type == game.trumpType) return idx;
        if (!game.isTrumpShowed) return idx;

        int remaining = 8 - game.getPlayedCardCount(game.play_type) - game.countTrickSuit(game.play_type);
        boolean partnerMayHaveTrump = game.partnerMayHaveTrump(seat);
        boolean prevMayHaveTrump = game.prevMayHaveTrump(seat);
        boolean nextMayHaveTrump = game.nextMayHaveTrump(seat);
        boolean prevMayHaveLedSuit = game.prevMayHaveSuit(seat, game.play_type);
        boolean nextMayHaveLedSuit = game.nextMayHaveSuit(seat, game.play_type);
        boolean mayPass = canPassTurn();

        if (mayPass || (game.noOfCardPlayed == 3 && ahead)) {
            if (isLeader) return idx;
            if (game.getPlayTypeTime(game.play_type) == 0) return idx;
            // Trailing players skip blocking when few cards of the led suit remain: 4 or fewer for
            // the last player, 3 or fewer for the third.
            if (game.noOfCardPlayed == 3 && remaining <= 4) return idx;
            if (game.noOfCardPlayed == 2 && remaining <= 3) return idx;
            if (remaining <= 5 && ((!prevMayHaveTrump && !prevMayHaveLedSuit) || (!nextMayHaveTrump && !nextMayHaveLedSuit)))
                return idx;
        }

        if (game.noOfCardPlayed == 1) {
            if (game.getPlayTypeTime(game.play_type) == 0 && game.partnerMayHoldTopCard(seat, game.play_type))
                return idx;
            if (game.partnerMayHoldTopCard(seat, game.play_type) && !nextMayHaveTrump) return idx;
            if (!hasNoRemaining(game.leadPlayedValue) && !nextMayHaveLedSuit) return idx;
        }

        int base = 0;
        int trumpsHeld = 0;
        if (game.trumpType == 0) trumpsHeld = suit0Count;
        else if (game.trumpType == 1) { trumpsHeld = suit1Count; base = 8; }
        else if (game.trumpType == 2) { trumpsHeld = suit2Count; base = 16; }
        else if (game.trumpType == 3) { trumpsHeld = suit3Count; base = 24; }

        int trumpsPlayed = game.getPlayedCardCount(game.trumpType);
        int trumpsInTrick = game.countTrickSuit(game.trumpType);
        // Counts trump cards that are neither held here, nor counted by game.getPlayedCardCount, nor
        // counted by game.countTrickSuit.
        int trumpsOutside = 8 - trumpsHeld - trumpsPlayed - trumpsInTrick;

        // No blocking card is offered with at most one such trump left, or unless the previous or
        // next seat may still have trump.
        if (trumpsOutside <= 1 || (!prevMayHaveTrump && !nextMayHaveTrump)) return idx;
        if (isLeader && partnerMayHaveTrump && trumpsOutside <= 2) return idx;

        // Applies only with a single trump held here. Each rule needs game.trumpValue to be below
        // the card it tests.
        if (trumpsHeld == 1) {
            if (game.trumpValue < base + 7 && seenCards[base + 7] == 1 && game.playedCards[base + 8] == 0) return indexOfCard(game.trumpType, 2);
            if (game.trumpValue < base + 6 && trumpsPlayed < 7 && seenCards[base + 6] == 1 && (game.playedCards[base + 8] == 0 || game.playedCards[base + 7] == 0)) return indexOfCard(game.trumpType, 1);
            if (game.trumpValue < base + 5 && trumpsPlayed < 6 && seenCards[base + 5] == 1) {
                if (game.playedCards[base + 8] == 0 || game.playedCards[base + 7] == 0) return indexOfCard(game.trumpType, 1);
                if (game.playedCards[base + 6] == 0) return indexOfCard(game.trumpType, 1);
            }
        }
        return idx;
    }

    // Computer-controlled player: picks bids and the cards to play.

    /**
     * Returns a hand index to lead from the led suit, or -1 for no choice. It always returns -1
     * when this seat bid, chose the seventh-card trump, the trump is still hidden, and the led
     * suit is the trump suit.
     */
    int pickLeadCard() {
        if (seat == game.biddedPlayerNo && !game.isTrumpShowed && game.play_type == game.trumpType && is7thCardTrumpSelected)
            return -1;
        int index = -1;
        boolean canPass = canPassTurn();
        // The same turn gate recurs in several methods: this player may pass, or is the fourth to
        // play while ahead. Here it also requires trumpValue to equal scoreA.
        if (((!canPass && game.noOfCardPlayed == 3 && ahead) || canPass) && game.trumpValue == scoreA) {
            int suitInTrick = game.countTrickSuit(game.play_type);
            int suitCount = suit0Count;
            int base = 0;
            int suitType = 0;
            int suitPlayedCount = game.getPlayedCardCount(game.play_type);
            // base is the suit's offset into seenCards and playedCards (suit 1 → 8, suit 2 → 16,
            // suit 3 → 24, otherwise 0), and suitCount becomes this player's count for that suit. For suit
            // 2, base + 7 is index 23.
            if (game.play_type == 1) {
                suitCount = suit1Count;
                base = 8;
                suitType = 1;
            } else if (game.play_type == 2) {
                suitCount = suit2Count;
                base = 16;
                suitType = 2;
            } else if (game.play_type == 3) {
                suitCount = suit3Count;
                base = 24;
                suitType = 3;
            }

            // active - cardsPlayed - trickCount acts as the number of turns left. With seenCards[base
            // + 7] set and at most 2 left, the value-2 card is picked without the deeper checks
            // below.
            if (seenCards[base + 7] == 1 && (active - cardsPlayed - trickCount) <= 2)
                index = indexOfCard(suitType, 2);
            else if ((seenCards[base + 6] == 1 || seenCards[base + 5] == 1) && (active - cardsPlayed - trickCount) <= 1)
                index = indexOfCard(suitType, 1);
            else if (seenCards[base + 7] == 1 && game.isCardInTrick(base + 8)) {
                if ((active - cardsPlayed - trickCount) <= 2)
                    index = indexOfCard(suitType, 2);
                else if (seenCards[base + 6] == 1)
                    index = indexOfCard(suitType, 2);
                else if (game.playedCards[base + 6] == 1 && seenCards[base + 5] == 1)
                    index = indexOfCard(suitType, 2);
                else if (game.playedCards[base + 6] == 1 && game.playedCards[base + 5] == 1 &&
                        seenCards[base + 4] == 1)
                    index = indexOfCard(suitType, 2);
                else if (game.playedCards[base + 6] == 1 && game.playedCards[base + 5] == 1 &&
                        game.playedCards[base + 4] == 1 && seenCards[base + 3] == 1)
                    index = indexOfCard(suitType, 2);
                else if ((suitInTrick + suitCount + suitPlayedCount) == 8)
                    index = indexOfCard(suitType, 2);
                else if (seenCards[base + 5] == 1)
                    index = indexOfCard(suitType, 1);
                else if (game.getPlayedCardCount(game.trumpType) < 4 && seat != game.biddedPlayerNo &&
                        random.nextInt(3) == 1)
                    index = indexOfCard(suitType, 2);
            } else if (seenCards[base + 7] == 1 && game.playedCards[base + 8] == 0 && !game.isCardInTrick(base + 8)) {
                if (seenCards[base + 6] == 1)
                    index = indexOfCard(suitType, 2);
                else if (game.playedCards[base + 6] == 1 && seenCards[base + 5] == 1)
                    index = indexOfCard(suitType, 2);
                else if (game.playedCards[base + 6] == 1 && game.playedCards[base + 5] == 1 &&
                        seenCards[base + 4] == 1)
                    index = indexOfCard(suitType, 2);
                else if (game.playedCards[base + 6] == 1 && game.playedCards[base + 5] == 1 &&
                        game.playedCards[base + 4] == 1 && seenCards[base + 3] == 1)
                    index = indexOfCard(suitType, 2);
                else if (suitCount == 2 || suitCount > 3)
                    index = indexOfCard(suitType, 2);
                else if ((suitInTrick + suitCount + suitPlayedCount) >= 7)
                    index = indexOfCard(suitType, 2);
                else if (game.getPlayedCardCount(game.trumpType) < 4 && seat != game.biddedPlayerNo &&
                        random.nextInt(3) == 1)
                    index = indexOfCard(suitType, 2);
                else if (seenCards[base + 5] == 1)
                    index = indexOfCard(suitType, 1);
            } else if (seenCards[base + 6] == 1 && (game.isCardInTrick(base + 8) ||
                    game.isCardInTrick(base + 7) || (game.playedCards[base + 8] == 1 && game.playedCards[base + 7] == 1))) {
                if (seenCards[base + 5] == 1)
                    index = indexOfCard(suitType, 1);
                else if (game.playedCards[base + 5] == 1 && seenCards[base + 4] == 1)
                    index = indexOfCard(suitType, 1);
                else if (game.playedCards[base + 5] == 1 && game.playedCards[base + 4] == 1 &&
                        seenCards[base + 3] == 1)
                    index = indexOfCard(suitType, 1);
                else if (game.playedCards[base + 5] == 1 && game.playedCards[base + 4] == 1 &&
                        game.playedCards[base + 3] == 1 && seenCards[base + 2] == 1)
                    index = indexOfCard(suitType, 1);
                else if ((suitInTrick + suitCount + suitPlayedCount) == 8)
                    index = indexOfCard(suitType, 1);
                else if (suitPlayedCount == 0 && (suitCount == 2 || suitCount > 3))
                    index = indexOfCard(suitType, 1);
            } else if (seenCards[base + 6] == 1 && !game.isCardInTrick(base + 8) && !game.isCardInTrick(base + 7)) {
                if (seenCards[base + 5] == 1)
                    index = indexOfCard(suitType, 1);
                else if (game.playedCards[base + 5] == 1 && seenCards[base + 4] == 1)
                    index = indexOfCard(suitType, 1);
                else if (game.playedCards[base + 5] == 1 && game.playedCards[base + 4] == 1 &&
                        seenCards[base + 3] == 1)
                    index = indexOfCard(suitType, 1);
                else if (game.playedCards[base + 5] == 1 && game.playedCards[base + 4] == 1 &&
                        game.playedCards[base + 3] == 1 && seenCards[base + 2] == 1)
                    index = indexOfCard(suitType, 1);
                else if (suitCount > 3)
                    index = indexOfCard(suitType, 1);
                else if ((suitInTrick + suitCount + suitPlayedCount) >= 6)
                    index = indexOfCard(suitType, 1);
                else if (suitPlayedCount == 0 && (suitCount == 2 || suitCount > 3))
                    index = indexOfCard(suitType, 1);
                else if (random.nextInt(2) == 1)
                    index = indexOfCard(suitType, 1);
            } else if ((game.isCardInTrick(base + 8) || game.isCardInTrick(base + 7) || game.isCardInTrick(base + 6)) &&
                    seenCards[base + 5] == 1) {
                if (seenCards[base + 4] == 1)
                    index = indexOfCard(suitType, 1);
                else if (game.playedCards[base + 4] == 1 && seenCards[base + 3] == 1)
                    index = indexOfCard(suitType, 1);
                else if (game.playedCards[base + 4] == 1 && game.playedCards[base + 3] == 1 && seenCards[base + 2] == 1)
                    index = indexOfCard(suitType, 1);
                else if ((suitInTrick + suitCount + suitPlayedCount) == 7 || suitCount == 2 || suitCount >= 2)
                    index = indexOfCard(suitType, 1);
                else if (random.nextInt(2) == 1)
                    index = indexOfCard(suitType, 1);
            } else if (seenCards[base + 5] == 1)
                index = indexOfCard(suitType, 1);
        }
        return index;
    }

    /**
     * Scores every suit with rankThreat and returns the index of the card of the best suit at its
     * score, or -1. The trump suit scores -1 once it is exposed to this player.
     */
    int chooseCandidateCard() {
        int result = -1, maxSuit = 1, maxValue = 0;
        boolean canPass = canPassTurn();
        if ((!canPass && game.noOfCardPlayed == 3 && ahead) || canPass) {
            boolean exposed = game.isTrumpShowed || seat == game.biddedPlayerNo;
            int threat0 = 0;
            if (game.trumpType == 0 && exposed)
                threat0 = -1;
            else
                threat0 = rankThreat(0);
            int threat1 = 0;
            if (game.trumpType == 1 && exposed)
                threat1 = -1;
            else
                threat1 = rankThreat(1);
            int threat2 = 0;
            if (game.trumpType == 2 && exposed)
                threat2 = -1;
            else
                threat2 = rankThreat(2);
            int threat3 = 0;
            if (game.trumpType == 3 && exposed)
                threat3 = -1;
            else
                threat3 = rankThreat(3);

            // The pick is skipped only when all four suits score -1.
            if (threat0 != -1 || threat1 != -1 || threat2 != -1 || threat3 != -1) {
                // A coin flip sets the tie-break. Scanning 0→3 favours the lowest suit, and 3→0
                // favours the highest. For example, with scores 2, 5, 5, -1 the forward scan gives
                // suit 1 and the reverse scan gives suit 2.
                if (random.nextInt(2) == 0) {
                    if (threat0 >= threat1 && threat0 >= threat2 && threat0 >= threat3) {
                        maxSuit = 0;
                        maxValue = threat0;
                    } else if (threat1 >= threat0 && threat1 >= threat2 && threat1 >= threat3) {
                        maxSuit = 1;
                        maxValue = threat1;
                    } else if (threat2 >= threat0 && threat2 >= threat1 && threat2 >= threat3) {
                        maxSuit = 2;
                        maxValue = threat2;
                    } else if (threat3 >= threat0 && threat3 >= threat1 && threat3 >= threat2) {
                        maxSuit = 3;
                        maxValue = threat3;
                    } else {
                        maxSuit = 0;
                    }
                } else {
                    if (threat3 >= threat0 && threat3 >= threat1 && threat3 >= threat2) {
                        maxSuit = 3;
                        maxValue = threat3;
                    } else if (threat2 >= threat0 && threat2 >= threat1 && threat2 >= threat3) {
                        maxSuit = 2;
                        maxValue = threat2;
                    } else if (threat1 >= threat0 && threat1 >= threat2 && threat1 >= threat3) {
                        maxSuit = 1;
                        maxValue = threat1;
                    } else if (threat0 >= threat1 && threat0 >= threat2 && threat0 >= threat3) {
                        maxSuit = 0;
                        maxValue = threat0;
                    } else {
                        maxSuit = 0;
                    }
                }
                // The winning score is passed as the value argument of indexOfCard.
                int idx = indexOfCard(maxSuit, maxValue);
                if (idx != -1)
                    result = idx;
            }
        }
        return result;
    }

    /**
     * Returns 0 to prefer card1, 1 to prefer card2, or -1 for no preference. selectType 0 ranks by
     * higher points, 1 and 2 rank by lower points, and any other type only gets the equal-points
     * checks.
     */
    int chooseBetterCard(Card card1, Card card2, int selectType) {
        int rankOrder = -1;
        if (selectType == 0)
            rankOrder = 1;
        else if (selectType == 1)
            rankOrder = 0;
        else if (selectType == 2)
            rankOrder = 0;
        int playedTrumpCount = game.getPlayedCardCount(game.trumpType);
        // how many of the two cards have no remaining cards of their kind
        int noRemainingCount = 0;
        if (hasNoRemaining(card1.id))
            noRemainingCount++;
        if (hasNoRemaining(card2.id))
            noRemainingCount++;

        int suit1 = game.getSuitGroup(card1.id);
        int suit2 = game.getSuitGroup(card2.id);
        // The combined count adds the counted cards to the hand count. On equal points, a suit
        // totalling 7 decides first, and card1 is checked before card2.
        int suit1Count = game.getPlayedCardCount(suit1) + game.countTrickSuit(suit1);
        int suit2Count = game.getPlayedCardCount(suit2) + game.countTrickSuit(suit2);
        if (card1.points == card2.points) {
            if (suit1Count == 7) {
                return 0;
            }
            if (suit2Count == 7) {
                return 1;
            }
            // When exactly one card has no remaining cards of its kind, the other card is
            // preferred.
            if (noRemainingCount == 1) {
                if (hasNoRemaining(card1.id)) {
                    return 1;
                }
                if (hasNoRemaining(card2.id)) {
                    return 0;
                }
            }
        }
        if (rankOrder == 1) {
            // Higher points win here. Equal points go to card2.
            if (noRemainingCount == 0)
                return card1.points > card2.points ? 0 : 1;
            else {
                if (suit1Count == 7)
                    return 0;
                else if (suit2Count == 7)
                    return 1;
                else if (!game.partnerMayHaveSuit(seat, suit1))
                    return 0;
                else if (!game.partnerMayHaveSuit(seat, suit2))
                    return 1;
                else if (suit1Count < suit2Count)
                    return 0;
                else
                    return 1;
            }

        } else if (rankOrder == 0) {
            if (noRemainingCount == 0)
                return card1.points > card2.points ? 1 : 0;
            if (card1.points < card2.points) {
                if (!game.prevMayHaveSuit(seat, suit1))
                    return 0;
            } else {
                if (!game.prevMayHaveSuit(seat, suit2))
                    return 1;
            }
            int trumpsGone = playedTrumpCount + game.countTrickSuit(game.trumpType);
            // This applies only with at most 3 turns left and all 8 trump cards accounted for
            // between the played cards and the trick.
            if (active <= 3 && trumpsGone == 8) {
                // Seats 0 and 2 pass index 3 to getBidTeamScore, and the other seats pass 0.
                int bidTeamIndex = (seat == 0 || seat == 2) ? 3 : 0;
                int pointsToWin = game.getBidTeamScore(bidTeamIndex);
                if (hasNoRemaining(card1.id) && game.prevMayHaveSuit(seat, suit1) && !game.prevMayHaveSuit(seat, suit2)
                        && pointsToWin < trickCount + card2.points)
                    return 1;
                if (hasNoRemaining(card2.id) && game.prevMayHaveSuit(seat, suit2) && !game.prevMayHaveSuit(seat, suit1)
                        && pointsToWin < trickCount + card1.points)
                    return 0;
            }
            // When both cards are exhausted and score the same, the card whose suit has the
            // smaller combined count wins. A tie goes to card2.
            if (noRemainingCount == 2 && card1.points == card2.points) {
                if (game.prevMayHaveSuit(seat, suit2) && game.prevMayHaveSuit(seat, suit1)) {
                    if (suit1Count < suit2Count)
                        return 0;
                    else
                        return 1;
                }
            }
            return -1;
        }
        return -1;
    }

    // a card of a non-trump suit held as a doubleton without its two top cards, the higher or the lower
    int chooseFromDoubleton(boolean preferHigh) {
        boolean exposed = game.isTrumpShowed || seat == game.biddedPlayerNo;
        // For each suit, offset + 8 and offset + 7 are checked (8/7, 16/15, 24/23, 32/31) as in
        // isTrumpConfirmed. Suits are tried in order 0 to 3, and the first match wins.
        if (!(game.trumpType == 0 && exposed) && game.getPlayedCardCount(0) < 2 && suit0Count == 2
                && seenCards[8] == 0 && seenCards[7] == 0)
            return preferHigh ? findHighestCard(0) : lowestIndexOfSuit(0);
        if (!(game.trumpType == 1 && exposed) && game.getPlayedCardCount(1) < 2 && suit1Count == 2
                && seenCards[16] == 0 && seenCards[15] == 0)
            return preferHigh ? findHighestCard(1) : lowestIndexOfSuit(1);
        if (!(game.trumpType == 2 && exposed) && game.getPlayedCardCount(2) < 2 && suit2Count == 2
                && seenCards[24] == 0 && seenCards[23] == 0)
            return preferHigh ? findHighestCard(2) : lowestIndexOfSuit(2);
        if (!(game.trumpType == 3 && exposed) && game.getPlayedCardCount(3) < 2 && suit3Count == 2
                && seenCards[32] == 0 && seenCards[31] == 0)
            return preferHigh ? findHighestCard(3) : lowestIndexOfSuit(3);
        return -1;
    }


    /**
     * On a lead (no card played yet), idx is returned unchanged. Otherwise a non-playable idx
     * moves to the first playable card; if no card is playable, idx stays as it is.
     */
    int confirmCard(boolean trumpJustRevealed, int idx) {
        if (game.noOfCardPlayed != 0) {
            if (trumpJustRevealed)
                game.markTrumpPlayable(hand);
            else
                game.markPlayableCardsNoDim(hand);
            if (!hand.get(idx).isPlayable) {
                for (int i = 0; i < hand.size(); i++) {
                    if (hand.get(i).isPlayable) {
                        idx = i;
                        break;
                    }
                }
            }
            //reset to playable
            for (int i = 0; i < hand.size(); i++)
                hand.get(i).isPlayable = true;
        }
        return idx;
    }

    public void linkToController() {
        // evaluator must exist before this is called, and game must already be assigned, since the
        // reference is copied at call time.
        evaluator.game = game;
        evaluator.player = this;
    }


    public void placeBid(int bidValue) {
        if (!isBidReset)
            estimateBidPlan();
        isStartedToBid = true;
        // A bid of 16 is accepted with no limit checks and makes this seat the current highest
        // bidder.
        if (bidValue == 16) {
            maxBidded = bidValue;
            callBidValue = bidValue;
            game.currentMaxBiddedPlayerNo = seat;
            game.currentMaxBidValue = bidValue;
            return;
        }
        int bidPlayerNo = game.currentMaxBiddedPlayerNo;
        boolean allowBid = false;
        boolean teamHoldsBid;
        // the current highest bidder is on this player's team
        if ((bidPlayerNo == 0 || bidPlayerNo == 2) == (seat == 0 || seat == 2))
            teamHoldsBid = true;
        else
            teamHoldsBid = false;
        boolean isLowerValue;
        // A bid equal to the current maximum also counts as lower.
        if (bidValue > game.currentMaxBidValue)
            isLowerValue = false;
        else
            isLowerValue = true;
        if (teamHoldsBid) {
            // overBidTimeWithPartner counts this player's accepted overbids of a teammate. Once it
            // passes 3, no partner overbid is accepted.
            if (overBidTimeWithPartner == 0) {
                if (isLowerValue) {
                    if (maxPossibleBidWithPartner >= 18) {
                        if (bidValue == 17) {
                            allowBid = true;
                            overBidTimeWithPartner++;
                        }
                    }
                    if (maxPossibleBidWithPartner >= 20 && bidValue < 20) {
                        allowBid = true;
                        overBidTimeWithPartner = 1;
                    }
                    if (seat != 3) {
                        if (isStrongBidderOverPartner && maxPossibleBidWithPartner >= 18 && bidValue == 18) {
                            allowBid = true;
                            overBidTimeWithPartner = 1;
                        }
                    }
                } else {
                    if ((bidValue == 17 && maxPossibleBidWithPartner >= 17)
                            || (bidValue == 18 && maxPossibleBidWithPartner >= 18)) {
                        allowBid = true;
                        overBidTimeWithPartner++;
                    } else if (maxPossibleBidWithPartner >= 20 && bidValue <= 20) {
                        allowBid = true;
                        overBidTimeWithPartner++;
                    }
                }
            } else if (overBidTimeWithPartner == 1) {
                if (isLowerValue) {
                    if (maxPossibleBidWithPartner == 18) {
                        if (bidValue == 17) {
                            allowBid = true;
                            overBidTimeWithPartner++;
                        }
                    } else if (maxPossibleBidWithPartner >= 20 && bidValue < 20) {
                        allowBid = true;
                        overBidTimeWithPartner++;
                    }
                } else {
                    if (bidValue == 18 && maxPossibleBidWithPartner >= 18) {
                        allowBid = true;
                        overBidTimeWithPartner++;
                    } else if (maxPossibleBidWithPartner >= 20 && bidValue <= 20) {
                        allowBid = true;
                        overBidTimeWithPartner++;
                    }
                }
            } else if (overBidTimeWithPartner == 2) {
                if (isLowerValue) {
                    if (maxPossibleBidWithPartner == 18) {
                        if (bidValue == 17) {
                            allowBid = true;
                            overBidTimeWithPartner++;
                        }
                    } else if (maxPossibleBidWithPartner >= 20 && bidValue < 20) {
                        allowBid = true;
                        overBidTimeWithPartner++;
                    }
                } else {
                    if (bidValue == 18 && maxPossibleBidWithPartner >= 18) {
                        allowBid = true;
                        overBidTimeWithPartner++;
                    } else if (maxPossibleBidWithPartner >= 20 && bidValue <= 20) {
                        allowBid = true;
                        overBidTimeWithPartner++;
                    }
                }
            } else if (overBidTimeWithPartner == 3) {
                if (isLowerValue) {
                    if (maxPossibleBidWithPartner >= 20 && bidValue < 20) {
                        allowBid = true;
                        overBidTimeWithPartner++;
                    }
                } else {
                    if (maxPossibleBidWithPartner >= 20 && bidValue <= 20) {
                        allowBid = true;
                        overBidTimeWithPartner++;
                    }
                }
            }

        } else {// other player bid
            // Against an opponent, 17 always may draw on maxPossible7thCardBid, and 18 may only
            // when hasPartnerPassed holds. Every other value is limited to maxPossibleBid. Both
            // branches apply the same rules.
            boolean partnerPassed = game.hasPartnerPassed(seat);
            if (isLowerValue) {
                if (bidValue == 17) {
                    allowBid = bidValue <= maxPossibleBid || bidValue <= maxPossible7thCardBid;
                } else if (partnerPassed && bidValue == 18) {
                    allowBid = bidValue <= maxPossibleBid || bidValue <= maxPossible7thCardBid;
                } else
                    allowBid = bidValue <= maxPossibleBid;
            } else {
                if (bidValue == 17) {
                    allowBid = bidValue <= maxPossibleBid || bidValue <= maxPossible7thCardBid;
                } else if (partnerPassed && bidValue == 18) {
                    allowBid = bidValue <= maxPossibleBid || bidValue <= maxPossible7thCardBid;
                } else
                    allowBid = bidValue <= maxPossibleBid;
            }
        }
        if (allowBid) {
            maxBidded = bidValue;
            callBidValue = bidValue;
            game.currentMaxBiddedPlayerNo = seat;
            game.currentMaxBidValue = bidValue;
        } else {
            // A rejected bid clears isBidReset, so the next placeBid call runs estimateBidPlan first.
            callBidValue = 0;//reset to 0
            isBidReset = false;
        }
    }

    public void saveState(String prefix) {
        SharedPreferences.Editor editor = activity.getPreferences(activity.MODE_PRIVATE).edit();
        // Card ids are stored under prefix + "card0" to "card" + (size - 1), with the count under
        // "cardsSize". A reader must load the count first.
        editor.putInt(prefix + "cardsSize", hand.size());
        for (int i = 0; i < hand.size(); i++) {
            Card card = hand.get(i);
            editor.putInt(prefix + "card" + String.valueOf(i), card.id);
        }
        editor.putInt(prefix + "callBidValue", callBidValue);
        editor.putInt(prefix + "playedCardValue", playedCardValue);
        editor.putInt(prefix + "ownTrumpType", ownTrumpType);
        editor.putInt(prefix + "maxPossibleBid", maxPossibleBid);
        editor.putInt(prefix + "maxPossibleBidWidthPartner", maxPossibleBidWithPartner);
        editor.putInt(prefix + "overBidTimeWithPartner", overBidTimeWithPartner);
        editor.putInt(prefix + "maxPossible7thCardBid", maxPossible7thCardBid);
        // maxBidded is stored under the key "maxBidded", and any loader has to use that key.
        editor.putInt(prefix + "maxBidded", maxBidded);
        editor.putInt(prefix + "firstTimePlayedTime", leadCount);
        editor.putInt(prefix + "bidOverPartnerTimes", bidOverPartnerTimes);
        editor.putInt(prefix + "bidOverOpponentTimes", bidOverOpponentTimes);

        editor.putBoolean(prefix + "is7thCardTrumpSelected", is7thCardTrumpSelected);
        editor.putBoolean(prefix + "isBidReset", isBidReset);
        editor.putBoolean(prefix + "playedFirstTimeBefore", playedFirstTimeBefore);
        editor.putBoolean(prefix + "isStrongBidderOverPartner", isStrongBidderOverPartner);
        editor.putBoolean(prefix + "isStartedToBid", isStartedToBid);
        // commit writes synchronously on the calling thread.
        editor.commit();
    }

    // whether this player holds the top card of the suit starting at offset, counting cards already played
    boolean isTrumpConfirmed(int trumpCount, int offset) {
        boolean found = false;
        boolean exposed = game.isTrumpShowed || seat == game.biddedPlayerNo;
        // This only holds in trumpCount 1 once the trump is exposed to this player. A lower card counts
        // only when every higher card is already in playedCards.
        if (exposed && trumpCount == 1) {
            if (seenCards[offset + 8] == 1)
                found = true;
            else if (seenCards[offset + 7] == 1 && game.playedCards[offset + 8] == 1)
                found = true;
            else if (seenCards[offset + 6] == 1 && game.playedCards[offset + 8] == 1 && game.playedCards[offset + 7] == 1)
                found = true;
        }
        return found;
    }

    /**
     * Returns -1 while the trump is hidden from this player. On a trump lead with no trump above
     * leadPlayedValue, it plays the lowest playable card unless the turn gate holds.
     */
    int chooseLowOnTrumpLead() {
        if (!game.isTrumpShowed && seat != game.biddedPlayerNo)
            return -1;
        if (game.play_type == game.trumpType) {
            boolean trumpFound = false;
            for (int i = 0; i < hand.size(); i++) {
                Card card = hand.get(i);
                int suit = game.getSuitGroup(card.id);
                if (suit == game.trumpType && card.id > game.leadPlayedValue) {
                    trumpFound = true;
                    break;
                }
            }
            boolean canPass = canPassTurn();
            if (!((!canPass && game.noOfCardPlayed == 3 && ahead) || canPass) && !trumpFound)
                return lowestPlayableIndex();
        }
        return -1;
    }

    int chooseLowTrumpOnSideLead() {
        if (game.play_type == game.trumpType)
            return -1;
        int trumpCount = 0;
        if (game.trumpType == 0)
            trumpCount = suit0Count;
        else if (game.trumpType == 1)
            trumpCount = suit1Count;
        else if (game.trumpType == 2)
            trumpCount = suit2Count;
        else if (game.trumpType == 3)
            trumpCount = suit3Count;
        // This acts only when every card in hand is of the trump suit and a non-trump suit was
        // led.
        if (trumpCount < hand.size())
            return -1;
        int highestTrump = game.highestTrumpInTrick();
        if (scoreA != highestTrump) {
            boolean canPick = true;
            for (int i = 0; i < hand.size(); i++) {
                Card card = hand.get(i);
                if (card.id > highestTrump) {
                    canPick = false;
                    break;
                }
            }
            // The lowest card is thrown only when no card id exceeds the highest trump and scoreA
            // differs from it.
            if (canPick)
                return lowestPlayableIndex();
        }
        return -1;
    }

    int chooseLastLowCard() {
        int card = -1;
        // This only acts as the fourth card of a trick, and never in the hidden seventh-card trump
        // case.
        if ((is7thCardTrumpSelected && !game.isTrumpShowed && seat == game.biddedPlayerNo
                && game.play_type == game.trumpType) || game.noOfCardPlayed != 3)
            return card;
        card = chooseLowOnTrumpLead();
        if (card != -1)
            return card;
        card = chooseLowTrumpOnSideLead();
        if (card != -1)
            return card;
        return card;
    }


    int pickFollow() {
        // Returns -1 on a lead. Otherwise the fallbacks run in a fixed order, and the first index
        // found is used.
        if (game.noOfCardPlayed < 1)
            return -1;
        int pickCard = -1;
        // a card of the led suit that beats the current leader
        for (int i = 0; i < hand.size(); i++) {
            Card card = hand.get(i);
            if (game.getSuitGroup(card.id) != game.play_type)
                continue;
            // The first beating card in hand order is taken, not the lowest one that beats.
            if (card.id > game.leadPlayedValue) {
                pickCard = i;
                break;
            }
        }
        if (pickCard != -1)
            return pickCard;
        pickCard = lowestIndexOfSuit(game.play_type);
        if (pickCard != -1)
            return pickCard;
        pickCard = findCompletingCard();
        if (pickCard != -1)
            return pickCard;
        pickCard = findSuitMatch();
        if (pickCard != -1)
            return pickCard;
        pickCard = chooseFallbackCard();
        if (pickCard != -1)
            return pickCard;
        return pickCard;
    }

    /**
     * Each suit gets a strict pass (count below 3) and then a looser pass (below 4, also needing
     * hasPlayableSuit). Suit 0 finishes both passes before suit 1 is tried, so a 3-card suit 0 can
     * win over a 1-card suit 1.
     */
    int chooseFallbackCard() {
        int pickCard = -1;
        if (suit0Count > 0 && !hasMasterInSuit(0) && !hasOneGapInSuit(0) && suit0Count < 3) {
            pickCard = lowestIndexOfSuit(0);
            if (pickCard != -1)
                return pickCard;
        }
        if (suit0Count > 0 && !hasMasterInSuit(0) && !hasOneGapInSuit(0) && hasPlayableSuit(0) && suit0Count < 4) {
            pickCard = lowestIndexOfSuit(0);
            if (pickCard != -1)
                return pickCard;
        }
        if (suit1Count > 0 && !hasMasterInSuit(1) && !hasOneGapInSuit(1) && suit1Count < 3) {
            pickCard = lowestIndexOfSuit(1);
            if (pickCard != -1)
                return pickCard;
        }
        if (suit1Count > 0 && !hasMasterInSuit(1) && !hasOneGapInSuit(1) && hasPlayableSuit(1) && suit1Count < 4) {
            pickCard = lowestIndexOfSuit(1);
            if (pickCard != -1)
                return pickCard;
        }
        if (suit2Count > 0 && !hasMasterInSuit(2) && !hasOneGapInSuit(2) && suit2Count < 3) {
            pickCard = lowestIndexOfSuit(2);
            if (pickCard != -1)
                return pickCard;
        }
        if (suit2Count > 0 && !hasMasterInSuit(2) && !hasOneGapInSuit(2) && hasPlayableSuit(2) && suit2Count < 4) {
            pickCard = lowestIndexOfSuit(2);
            if (pickCard != -1)
                return pickCard;
        }
        if (suit3Count > 0 && !hasMasterInSuit(3) && !hasOneGapInSuit(3) && suit3Count < 3) {
            pickCard = lowestIndexOfSuit(3);
            if (pickCard != -1)
                return pickCard;
        }
        if (suit3Count > 0 && !hasMasterInSuit(3) && !hasOneGapInSuit(3) && hasPlayableSuit(3) && suit3Count < 4) {
            pickCard = lowestIndexOfSuit(3);
            if (pickCard != -1)
                return pickCard;
        }
        return -1;
    }

    // The routines that choose which card to play. Members they use that are declared elsewhere in
    // this class:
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

    /**
     * Three passes over suits 0 to 3, strictest first. First, 2+ cards with a hasNoRemaining card.
     * Then, 3+ cards with a hasOneGap card. Last, exactly 4 cards with a hasTwoGaps card. Returns
     * the lowest card of the first suit that qualifies, so lower suit numbers win ties within a
     * pass, and -1 if none does. The flags cover every suit, not only trump.
     */
    int findSuitMatch() {
        if (suit0Count > 1) {
            boolean hasTopCard = false;
            for (int i = 0; i < hand.size(); i++) {
                Card c = hand.get(i);
                if (game.getSuitGroup(c.id) == 0) {
                    if (hasNoRemaining(c.id)) {
                        hasTopCard = true;
                    }
                }
            }
            if (hasTopCard == true) {
                int lowestIndex = lowestIndexOfSuit(0);
                // A -1 from lowestIndexOfSuit lets the next check run instead of ending the
                // search.
                if (lowestIndex != -1) return lowestIndex;
            }
        }
        if (suit1Count > 1) {
            boolean hasTopCard = false;
            for (int i = 0; i < hand.size(); i++) {
                Card c = hand.get(i);
                if (game.getSuitGroup(c.id) == 1) {
                    if (hasNoRemaining(c.id)) {
                        hasTopCard = true;
                    }
                }
            }
            if (hasTopCard == true) {
                int lowestIndex = lowestIndexOfSuit(1);
                if (lowestIndex != -1) return lowestIndex;
            }
        }
        if (suit2Count > 1) {
            boolean hasTopCard = false;
            for (int i = 0; i < hand.size(); i++) {
                Card c = hand.get(i);
                if (game.getSuitGroup(c.id) == 2) {
                    if (hasNoRemaining(c.id)) {
                        hasTopCard = true;
                    }
                }
            }
            if (hasTopCard == true) {
                int lowestIndex = lowestIndexOfSuit(2);
                if (lowestIndex != -1) return lowestIndex;
            }
        }
        if (suit3Count > 1) {
            boolean hasTopCard = false;
            for (int i = 0; i < hand.size(); i++) {
                Card c = hand.get(i);
                if (game.getSuitGroup(c.id) == 3) {
                    if (hasNoRemaining(c.id)) {
                        hasTopCard = true;
                    }
                }
            }
            if (hasTopCard == true) {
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
     * For each suit held, returns its lowest card when getPlayedCardCount, this hand's count and
     * countTrickSuit total 8. Example: 3 + 2 + 3 = 8. Suits are checked 0 to 3 and the first match
     * wins. A suit not held is skipped even when the total is 8. Returns -1 if nothing matches.
     */
    int findCompletingCard() {
        int playedCount = 0;
        int inTrickCount = 0;
        playedCount = game.getPlayedCardCount(0);
        inTrickCount = game.countTrickSuit(0);
        if (suit0Count > 0) {
            if (playedCount + suit0Count + inTrickCount == 8) {
                int lowestIndex = lowestIndexOfSuit(0);
                if (lowestIndex != -1) return lowestIndex;
            }
        }
        playedCount = game.getPlayedCardCount(1);
        inTrickCount = game.countTrickSuit(1);
        if (suit1Count > 0) {
            if (playedCount + suit1Count + inTrickCount == 8) {
                int lowestIndex = lowestIndexOfSuit(1);
                if (lowestIndex != -1) return lowestIndex;
            }
        }
        playedCount = game.getPlayedCardCount(2);
        inTrickCount = game.countTrickSuit(2);
        if (suit2Count > 0) {
            if (playedCount + suit2Count + inTrickCount == 8) {
                int lowestIndex = lowestIndexOfSuit(2);
                if (lowestIndex != -1) return lowestIndex;
            }
        }
        playedCount = game.getPlayedCardCount(3);
        inTrickCount = game.countTrickSuit(3);
        if (suit3Count > 0) {
            if (playedCount + suit3Count + inTrickCount == 8) {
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
    int chooseCaptureCard() {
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

        int playedTrumpCount = game.getPlayedCardCount(game.trumpType);
        boolean partnerMayHaveTrump = game.partnerMayHaveTrump(this.seat);
        boolean prevMayHaveTrump = game.prevMayHaveTrump(this.seat);
        boolean nextMayHaveTrump = game.nextMayHaveTrump(this.seat);
        int partnerBid = game.getPartnerBid(this.seat);
        int trumpRoundCount = game.getPlayTypeTime(game.trumpType);
        int handTPoints = 0;
        for (int i = 0; i < hand.size(); i++) {
            Card c = hand.get(i);
            if (game.getSuitGroup(c.id) == game.trumpType) {
                handTPoints += c.points;

            }
        }
        // Hand count of the trump suit. trumpType 0, and any value outside 1 to 3, uses
        // suit0Count.
        int handTrumpCount = suit0Count;
        if (game.trumpType == 1) handTrumpCount = suit1Count;
        else if (game.trumpType == 2) handTrumpCount = suit2Count;
        else if (game.trumpType == 3) handTrumpCount = suit3Count;

        // Counts the trumps held neither in this hand nor by getPlayedCardCount. Example: 8 - 3 - 2 =
        // 3. At 0, no trump is unaccounted for.
        int oppTPresent = 8 - handTrumpCount - playedTrumpCount;

        // Clearing the flags makes every later rule that needs prevMayHaveTrump or nextMayHaveTrump
        // skip. Unless an earlier rule picks a card, a later test then returns -1.
        if (oppTPresent == 0) {
            partnerMayHaveTrump = false;
            prevMayHaveTrump = false;
            nextMayHaveTrump = false;
        }

        int playedTrumpPoints = game.getPlayedSuitPoints(game.trumpType);
        int heldTrumpPoints = 0;
        for (int i = 0; i < hand.size(); i++) {
            Card c = hand.get(i);
            if (game.getSuitGroup(c.id) == game.trumpType) {
                heldTrumpPoints += c.points;
            }
        }
        // Example: getPlayedSuitPoints of 3 and 2 trump points in hand give 7 - 3 - 2 = 2.
        // heldTrumpPoints is summed over the same cards as handTPoints.
        int remainingTrumpPoint = 7 - playedTrumpPoints - heldTrumpPoints;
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
        if (this.phase == PHASE_LATE) {
            if (nonTSureWin == 1) {
                if (handTrumpCount == 1 && oppTPresent == 1 && partnerMayHaveTrump == false) {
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

        if (prevMayHaveTrump == true || nextMayHaveTrump == true) {
            if (trumpSureWin >= 1 && trumpSureWin >= oppTPresent && handTrumpCount + nonTSureWin == hand.size()) {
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
                    if (c.isHidden == false) {
                        playCard = i;
                        return playCard;

                    }
                }
            }
            // One trump in hand with 7 counted leaves oppTPresent at 0.
            if (handTrumpCount == 1 && playedTrumpCount == 7) {
                playCard = highestPlayableIndex();
                return playCard;
            }
            if (trumpSureWin == 1 && playedTrumpCount == 6) {
                if (partnerMayHaveTrump == false) {
                    playCard = highestPlayableIndex();
                    return playCard;
                } else {
                    // When reached through chooseCaptureCard, this seat is always the bidder, so this
                    // empty branch is taken and nothing is returned here.
                    if (this.isLeader == true || (this.seat == game.biddedPlayerNo)) {
                    } else {
                        if (prevMayHaveTrump == true || nextMayHaveTrump == true) {
                            playCard = highestPlayableIndex();
                            return playCard;
                        }
                    }
                }
            }
        }

        // The hand is all trumps. With none sure, it leads the lowest from the trump block; with
        // two or more, the highest. Exactly one falls through to the later rules.
        if (handTrumpCount == hand.size()) {
            if (trumpSureWin == 0) {
                playCard = this.findLowestIndex(playStart);
                return playCard;
            } else if (trumpSureWin >= 2) {
                playCard = highestPlayableIndex();
                return playCard;
            }
        }
        if (trumpRoundCount == 0) {
            if (trumpSureWin == 0) {
                // With no trump round played and no sure trump, each of these checks ends the
                // search with -1.
                if (this.seenCards[playStart + 7] == 1 && handTrumpCount == 2) {
                    return -1;
                }
                if (this.is7thCardTrumpSelected == true && this.game.isTrumpShowed == false) {
                    if (this.seenCards[playStart + 7] == 1 && handTrumpCount == 3) {
                        return -1;
                    }
                }
                if (this.game.isTrumpShowed == false && handTrumpCount == 3 && this.seenCards[playStart + 3] == 1 && this.seenCards[playStart + 4] == 1) {
                    return -1;
                }
            }
            // All three sub-rules need exactly 3 trump points in hand, the seenCards entry set and
            // the playedCards entry at 0.
            if (handTPoints == 3 && this.seenCards[playStart + 8] == 1) {
                if (this.game.playedCards[playStart + 7] == 0) {
                    if (handTrumpCount == 3) {
                        if (this.game.isTrumpShowed == true) {
                            return this.lowestPlayableIndex();
                        } else {
                            if (this.seenCards[playStart + 3] == 0 || this.seenCards[playStart + 4] == 0) {
                                return this.lowestPlayableIndex();
                            }
                        }
                    }
                    if (handTrumpCount == 4) {
                        // nextInt(3) yields 0, 1 or 2, so this branch runs about one time in
                        // three; otherwise the later rules run.
                        if (random.nextInt(3) == 2) {
                            return this.findLowestIndex(playStart);
                        }
                    }
                    if (handTrumpCount == 5) {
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
            if (trumpSureWin == 1 && handTrumpCount >= 4) {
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

            if (trumpSureWin >= 1 && handTrumpCount >= 3) {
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
            if (trumpSureWin >= 1 && partnerBid >= 18) {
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
            if (trumpSureWin == 0 && handTrumpCount >= 4 && nonTSureWin >= 2) {
                playCard = findLowestIndex(playStart);
                return playCard;
            }
        }

        if (trumpRoundCount == 1) {
            // With one trump round played, -1 comes back unless the previous or the next seat may
            // have a trump.
            if (prevMayHaveTrump == true || nextMayHaveTrump == true) {
            } else {
                return -1;
            }
            if (trumpSureWin == 0) {
                if (this.seenCards[playStart + 7] == 1 && handTrumpCount == 2) {
                    return -1;
                }
                if (this.game.isTrumpShowed == false && handTrumpCount <= 3 && this.seenCards[playStart + 3] == 1 && this.seenCards[playStart + 4] == 1) {
                    return -1;
                }

            }

            if (trumpSureWin >= 2) {
                if (remainingTrumpPoint >= 2) {
                    // Here both flags must be true, unlike the either-or tests around it.
                    if (prevMayHaveTrump == true && nextMayHaveTrump == true) {
                        playCard = highestPlayableIndex();
                        return playCard;
                    }
                }
            }
            if (this.seenCards[playStart + 8] == 1) {
                if (oppTPresent == 1) {
                    if (remainingTrumpPoint >= 1) {
                        if (prevMayHaveTrump == true || nextMayHaveTrump == true) {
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
                    if (prevMayHaveTrump == true || nextMayHaveTrump == true) {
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
                        if (prevMayHaveTrump == true || nextMayHaveTrump == true) {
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
                    if (prevMayHaveTrump == true || nextMayHaveTrump == true) {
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
                if (trumpSureWin >= 1 && handTrumpCount > 1) {
                    if (partnerMayHaveTrump == false) {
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

                if (trumpSureWin >= 1 && handTrumpCount >= 2 && (nonTSureWin >= 2 || nonTSureWin >= (hand.size() - handTrumpCount - 1)) && oppTPresent == 1) {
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
                if (trumpSureWin == 1 && handTrumpCount >= 2 && oppTPresent == 1 && (nonTSureWin > (hand.size() - handTrumpCount - 1) || nonTSureWin >= 2)) {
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
            if ((prevMayHaveTrump == true || nextMayHaveTrump == true) && handTrumpCount >= 2 && oppTPresent >= 2 && (nonTSureWin > 1 || partnerBid >= 17)) {
                playCard = this.findLowestIndex(playStart);
                return playCard;
            }
            if ((prevMayHaveTrump == true || nextMayHaveTrump == true) && trumpSureWin >= 1 && partnerBid >= 18) {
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
        int nonTrumpCount = hand.size() - handTrumpCount;
        // The two middle tests together hold only when exactly one of prevMayHaveTrump and
        // nextMayHaveTrump is true. nonTrumpCount is the number of hand cards outside the trump
        // suit: 5 cards with 2 trumps gives 3. The seat then waits with -1 unless every one of
        // those is a sure winner.
        if (oppTPresent == 1 && partnerMayHaveTrump == true && (prevMayHaveTrump == true || nextMayHaveTrump == true)
                && (prevMayHaveTrump == false || nextMayHaveTrump == false) && nonTSureWin < nonTrumpCount) {
            return -1;
        }
        if (prevMayHaveTrump == false && nextMayHaveTrump == false) {
            return -1;
        }
        if (trumpSureWin >= 1 && partnerMayHaveTrump == false && (prevMayHaveTrump == false || nextMayHaveTrump == false)) {
            if (handTrumpCount == oppTPresent && handTrumpCount == trumpSureWin) {
                if (handTrumpCount > 1) {
                    playCard = highestPlayableIndex();
                    return playCard;
                }
                // With one non-trump card, that card must be a sure winner; with more, all but one
                // must be.
                if (nonTrumpCount == 1) {
                    if (handTrumpCount == 1 && nonTSureWin >= nonTrumpCount) {
                        playCard = highestPlayableIndex();
                        return playCard;
                    }
                } else if (handTrumpCount == 1 && nonTSureWin >= nonTrumpCount - 1) {
                    playCard = highestPlayableIndex();
                    return playCard;
                }
            }
            // Holding at least as many trumps as are unaccounted for, and more than one, this seat
            // waits with -1.
            if (handTrumpCount >= oppTPresent && handTrumpCount > 1) {
                return -1;
            }
        }
        // Needs both flags, a partner without trump and one sure non-trump. The next rule drops
        // the partner test but needs two sure non-trumps.
        if (partnerMayHaveTrump == false && prevMayHaveTrump == true && nextMayHaveTrump == true && playedTrumpCount == 4 && trumpSureWin >= 1 && handTrumpCount == 2 && nonTSureWin >= 1) {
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
        if (prevMayHaveTrump == true && nextMayHaveTrump == true && playedTrumpCount == 4 && trumpSureWin >= 1 && handTrumpCount == 2 && nonTSureWin >= 2) {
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
        if (trumpSureWin >= 1 && oppTPresent >= 1 && partnerMayHaveTrump == false) {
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
        if (trumpSureWin == 1 && handTrumpCount >= 2 && (nonTSureWin >= 2 || nonTSureWin >= nonTrumpCount - 1) && oppTPresent == 1) {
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
        if (trumpSureWin == 1 && handTrumpCount >= 2 && oppTPresent == 1 && (nonTSureWin > nonTrumpCount - 1 || nonTSureWin >= 2)) {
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
        if ((prevMayHaveTrump == true || nextMayHaveTrump == true) && handTrumpCount >= 2 && oppTPresent >= 2 && (nonTSureWin > 1 || partnerBid >= 17)) {
            playCard = this.findLowestIndex(playStart);
            return playCard;
        }

        // -1 when no rule matched; chooseCaptureCard passes it on unchanged.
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

        int playedTrumpCount = game.getPlayedCardCount(game.trumpType);
        boolean partnerMayHaveTrump = game.partnerMayHaveTrump(this.seat);
        boolean prevMayHaveTrump = game.prevMayHaveTrump(this.seat);
        boolean nextMayHaveTrump = game.nextMayHaveTrump(this.seat);
        int trumpRoundCount = game.getPlayTypeTime(game.trumpType);
        int handTrumpCount = suit0Count;
        if (game.trumpType == 1) handTrumpCount = suit1Count;
        else if (game.trumpType == 2) handTrumpCount = suit2Count;
        else if (game.trumpType == 3) handTrumpCount = suit3Count;

        int oppTPresent = 8 - handTrumpCount - playedTrumpCount;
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
        if (this.phase == PHASE_LATE) {
            if (nonTSureWin == 1) {
                if (handTrumpCount == 1 && oppTPresent == 1 && partnerMayHaveTrump == false) {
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
        if ((prevMayHaveTrump == true || nextMayHaveTrump == true) && (trumpSureWin >= 1 && trumpSureWin >= oppTPresent && handTrumpCount + nonTSureWin == hand.size())) {
            playCard = highestPlayableIndex();
            return playCard;
        }

        if (hand.size() == 2) {
            if (handTrumpCount == 1 && playedTrumpCount == 7) {
                playCard = highestPlayableIndex();
                return playCard;
            }
            if (trumpSureWin == 1 && playedTrumpCount == 6) {
                if (partnerMayHaveTrump == false) {
                    playCard = highestPlayableIndex();
                    return playCard;
                } else {
                    if (this.isLeader == true || (this.seat == game.biddedPlayerNo)) {
                    } else {
                        if (prevMayHaveTrump == true || nextMayHaveTrump == true) {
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
            if (handTrumpCount == hand.size()) {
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

        if (trumpRoundCount == 0) {
            if (trumpSureWin == 0) {
                if (this.seenCards[playStart + 7] == 1 && handTrumpCount == 2) {
                    return -1;
                }
            }

            if (this.seenCards[playStart + 8] == 1) {
                if (prevMayHaveTrump == true || nextMayHaveTrump == true) {
                    playCard = highestPlayableIndex();
                    return playCard;
                }
            }
            if (trumpSureWin >= 1) {
                if (handTrumpCount >= 3) {
                    if (prevMayHaveTrump == true || nextMayHaveTrump == true) {
                        playCard = highestPlayableIndex();
                        return playCard;
                    }
                }
            }
            if (trumpSureWin >= 1) {
                if (handTrumpCount >= 3 && trumpRoundCount <= 1) {
                    if (nonTSureWin >= 2) {
                        if (prevMayHaveTrump == true || nextMayHaveTrump == true) {
                            playCard = highestPlayableIndex();
                            return playCard;
                        }
                    }
                }
            }
            if (trumpSureWin == 0) {
                if (nonTSureWin >= 3) {
                    if (playedTrumpCount <= 3) {
                        if (prevMayHaveTrump == true || nextMayHaveTrump == true) {
                            // Leads the lowest trump
                            return this.lowestPlayableIndex();
                        }
                    }
                }
            }
        }

        if (trumpRoundCount == 1) {
            if (prevMayHaveTrump == true || nextMayHaveTrump == true) {
            } else {
                return -1;
            }
            // With 4 or more trumps counted, both flags must be true to go on.
            if (playedTrumpCount >= 4) {
                if (prevMayHaveTrump != true || nextMayHaveTrump != true) {
                    return -1;
                }
            }
            // With fewer than 4 counted, any sure trump leads the highest card.
            if (trumpSureWin >= 1 && playedTrumpCount < 4) {
                playCard = highestPlayableIndex();
                return playCard;
            }
            if (trumpSureWin == 0) {
                if (this.seenCards[playStart + 7] == 1 && handTrumpCount == 2) {
                    return -1;
                }
            }
            if (prevMayHaveTrump == true || nextMayHaveTrump == true) {
                if (playedTrumpCount < 4) {
                    if (this.game.playedCards[playStart + 8] == 0) {
                        if (handTrumpCount >= 2 && oppTPresent >= 2) {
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
        int nonTrumpCount = hand.size() - handTrumpCount;
        if (prevMayHaveTrump == false && nextMayHaveTrump == false) {
            return -1;
        }
        if (trumpSureWin >= 1 && partnerMayHaveTrump == false && (prevMayHaveTrump == false || nextMayHaveTrump == false)) {
            if (handTrumpCount == oppTPresent && handTrumpCount == trumpSureWin) {
                if (handTrumpCount > 1) {
                    playCard = highestPlayableIndex();
                    return playCard;
                }
                if (nonTrumpCount == 1) {
                    if (handTrumpCount == 1 && nonTSureWin >= nonTrumpCount) {
                        playCard = highestPlayableIndex();
                        return playCard;
                    }
                } else if (handTrumpCount == 1 && nonTSureWin >= nonTrumpCount - 1) {
                    playCard = highestPlayableIndex();
                    return playCard;
                }
            }
            if (handTrumpCount >= oppTPresent && handTrumpCount > 1) {
                return -1;
            }
        }
        if (trumpSureWin >= 1 && oppTPresent >= 1 && partnerMayHaveTrump == false) {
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
        if (trumpSureWin == 1 && handTrumpCount >= 2 && (nonTSureWin >= 2 || nonTSureWin >= nonTrumpCount - 1) && oppTPresent == 1) {
            playCard = highestPlayableIndex();
            return playCard;
        }
        if (trumpSureWin == 1 && handTrumpCount >= 2 && oppTPresent == 1 && (nonTSureWin > nonTrumpCount - 1 || nonTSureWin >= 2)) {
            playCard = highestPlayableIndex();
            return playCard;
        }
        // With at most one trump counted and at least one in hand, leads the lowest playable card.
        if (playedTrumpCount <= 1 && handTrumpCount >= 1) {
            playCard = this.lowestPlayableIndex();
            return playCard;
        }
        // -1 when no rule matched.
        return playCard;
    }

    /*
     * Holds one seat's hand, suit counts and seen-card flags, and picks which trump card that seat
     * plays.
     */

	/**
	 * Returns an index into hand, or NO_FALLBACK_PLAY (-1) when no rule fires. The highest and
	 * lowest helpers also return -1 when no enabled trump card is left.
	 */
	int chooseCardIndex() {
		int trumpBase;
		// Offset of the trump suit's cards in seenCards
		if (game.trumpType == 1) {
			// seenCards gives each suit eight slots, so trumpType 2 starts at slot 16.
			trumpBase = 8;
		} else if (game.trumpType == 2) {
			trumpBase = 16;
		} else if (game.trumpType == 3) {
			trumpBase = 24;
		} else {
			trumpBase = 0;
		}
		int index;
		int playedTrumpCount = game.getPlayedCardCount(game.trumpType);
		boolean partnerMayHaveTrump = game.partnerMayHaveTrump(seat);
		boolean prevMayHaveTrump = game.prevMayHaveTrump(seat);
		boolean nextMayHaveTrump = game.nextMayHaveTrump(seat);
		int trumpRoundCount = game.getPlayTypeTime(game.trumpType);

		int handTrumpCount = suit0Count;

		if (game.trumpType == 1)
			handTrumpCount = suit1Count;
		else if (game.trumpType == 2)
			handTrumpCount = suit2Count;
		if (game.trumpType == 3)
			handTrumpCount = suit3Count;
		// Trump cards neither in this hand nor counted by getPlayedCardCount, out of eight per suit.
		// With 3 in hand and 2 counted, 3 remain.
		int outstandingTrumps = 8 - handTrumpCount - playedTrumpCount;

		int trumpSureWin = 0;
		int nonTrumpSureWin = 0;

		for (int i = 0; i < hand.size(); i++) {
			Card card = hand.get(i);

			int suit = game.getSuitGroup(card.id);

			if (suit == game.trumpType) {

				if (isGroupComplete(card.id)) {
					trumpSureWin += 1;
				}

			} else {

				if (hasNoRemaining(card.id)) {
					nonTrumpSureWin += 1;
				}
			}
		}

		if (phase == PHASE_LATE && nonTrumpSureWin == 1 && handTrumpCount == 1 && outstandingTrumps == 1 && !partnerMayHaveTrump) {
			int newTeamNo = 3;

			// Seats 0 and 2 map to team 3 and the other seats to team 0, so the initial 3 is
			// always overwritten.
			if (this.seat == 0 || this.seat == 2) {
				newTeamNo = 3;
			} else {
				newTeamNo = 0;
			}

			// Points the team still needs to reach its bid. With a bid of 18 and 16 taken, this is
			// 2, so the highest trump is played.
			int pointsStillNeeded = game.getBidTeamScore(newTeamNo)
					- game.getTeamPoint(newTeamNo);

			if (pointsStillNeeded <= 2) {
				return highestPlayableIndex();
			}
		}

		if (prevMayHaveTrump || nextMayHaveTrump) {
			if (trumpSureWin >= 1 && trumpSureWin >= outstandingTrumps && handTrumpCount + nonTrumpSureWin == hand.size()) {
				return highestPlayableIndex();
			}
		}

		if (hand.size() == 2) {
			if (handTrumpCount == 1 && playedTrumpCount == 7) {
				return highestPlayableIndex();
			}

			if (trumpSureWin == 1 && playedTrumpCount == 6) {
				if (!partnerMayHaveTrump) {
					return highestPlayableIndex();
				} else {
					if (!(isLeader || seat == game.biddedPlayerNo)) {

						if (prevMayHaveTrump || nextMayHaveTrump) {
							return highestPlayableIndex();
						}
					}
				}

			}

		}

		// Only trump cards left in hand
		if (game.isTrumpShowed && handTrumpCount == hand.size()) {
			if (trumpSureWin == 0) {
				return lowestPlayableIndex();
			}

			if (trumpSureWin >= 2) {
				return highestPlayableIndex();
			}
		}

		// First trick before the trump is shown
		if (!game.isTrumpShowed && hand.size() == 8) {
			index = pickLeadIndex();

			if (index != -1) {
				return index;
			}
		}

		// Every rule below assumes the trump is shown. Before that, only the opening lead above
		// can choose a card.
		if (!game.isTrumpShowed) {
			return NO_FALLBACK_PLAY;
		}

		if (trumpRoundCount == 0) {

			if (trumpSureWin == 0 && seenCards[trumpBase + 7] == 1 && handTrumpCount == 2) {
				return NO_FALLBACK_PLAY;
			}

			if (seenCards[trumpBase + 8] == 1 && handTrumpCount >= 5) {
				return highestPlayableIndex();
			}

			if (trumpSureWin >= 2 && handTrumpCount >= 3 && nonTrumpSureWin >= 2) {
				return highestPlayableIndex();
			}

			if (trumpSureWin >= 1 && handTrumpCount >= 4 && nonTrumpSureWin >= 2) {
				return highestPlayableIndex();
			}

			if (trumpSureWin == 0 && nonTrumpSureWin >= 3
					&& ((seenCards[8] == 1 && suit0Count >= 4)
							|| (seenCards[16] == 1 && suit1Count >= 4)
							|| (seenCards[24] == 1 && suit2Count >= 4)
							|| (seenCards[32] == 1 && suit3Count >= 4))) {
				return lowestPlayableIndex();
			}
		}

		if (trumpRoundCount == 1) {

			if (!prevMayHaveTrump && !nextMayHaveTrump) {
				return NO_FALLBACK_PLAY;
			}

			if (trumpSureWin >= 2 && handTrumpCount >= 3 && nonTrumpSureWin >= 2) {
				return highestPlayableIndex();
			}

			if (trumpSureWin == 0 && seenCards[trumpBase + 7] == 1 && handTrumpCount == 2) {
				return NO_FALLBACK_PLAY;
			}
		}

		if (trumpSureWin == 0 && nonTrumpSureWin >= 3 && nonTrumpSureWin >= 2
				&& ((seenCards[8] == 1 && suit0Count >= 4)
						|| (seenCards[16] == 1 && suit1Count >= 4)
						|| (seenCards[24] == 1 && suit2Count >= 4)
						|| (seenCards[32] == 1 && suit3Count >= 4))) {
			return lowestPlayableIndex();
		}

		if (trumpSureWin == 0 && (prevMayHaveTrump || nextMayHaveTrump) && handTrumpCount >= 3 && outstandingTrumps >= 2 && nonTrumpSureWin > 2) {
			return lowestPlayableIndex();
		}

		// Non-trump cards in hand.
		int restCount = hand.size() - handTrumpCount;

		// Past this point, prevMayHaveTrump or nextMayHaveTrump is true.
		if (!prevMayHaveTrump && !nextMayHaveTrump) {
			return NO_FALLBACK_PLAY;
		}

		if (trumpSureWin >= 1 && !partnerMayHaveTrump && (!prevMayHaveTrump || !nextMayHaveTrump)) {
			if (handTrumpCount == outstandingTrumps && handTrumpCount == trumpSureWin) {
				if (handTrumpCount > 1 && trumpSureWin > 1) {
					return highestPlayableIndex();
				}
				// With one non-trump card, nonTrumpSureWin must cover it. With more, one card outside
				// nonTrumpSureWin is allowed, so 3 others and nonTrumpSureWin 2 still play the highest trump.
				if (restCount == 1) {
					if (handTrumpCount == 1 && nonTrumpSureWin >= restCount) {
						return highestPlayableIndex();
					}
				} else if (handTrumpCount == 1 && nonTrumpSureWin >= restCount - 1) {
					return highestPlayableIndex();
				}
			}

			if (handTrumpCount >= outstandingTrumps && handTrumpCount > 1) {
				return NO_FALLBACK_PLAY;
			}
		}

		if (trumpSureWin >= 1 && outstandingTrumps >= 1 && !partnerMayHaveTrump) {
			if (restCount == 1) {
				if (nonTrumpSureWin >= restCount) {
					return highestPlayableIndex();
				}
			} else if (nonTrumpSureWin >= restCount - 1) {
				return highestPlayableIndex();
			}
		}

		if (trumpSureWin == 1 && handTrumpCount >= 2 && (nonTrumpSureWin >= 2 || nonTrumpSureWin >= restCount - 1) && outstandingTrumps == 1) {
			return highestPlayableIndex();
		}

		if (trumpSureWin == 1 && handTrumpCount >= 2 && outstandingTrumps == 1 && (nonTrumpSureWin > restCount - 1 || nonTrumpSureWin >= 2)) {
			return highestPlayableIndex();
		}

		return NO_FALLBACK_PLAY;
	}

	// Picks the lowest card of a random suit whose top card is still out and which is short in count
	int pickLeadIndex() {
		int i;
		int cardSuit = 0;
		int leadIndex = -1;
		int lowestId = 100;
		int suitBase;
		int suitCount;
		int suit = -1;
		if ((seenCards[8] == 1 && suit0Count >= 4)
				|| (seenCards[16] == 1 && suit1Count >= 4)
				|| (seenCards[24] == 1 && suit2Count >= 4)
				|| (seenCards[32] == 1 && suit3Count >= 4)) {
			int candidateSuit = -1;

			// A random start makes the chosen suit vary. Wrapping past 3 checks each suit once, so
			// a start of 2 checks 2, 3, 0, 1.
			candidateSuit = random.nextInt(4);
			int counter = 0;
			boolean suiteFound = false;
			for (counter = 0; counter < 4; counter++) {
				if (candidateSuit > 3)
					candidateSuit = 0;
				suitCount = suit0Count;
				suitBase = 0;
				if (candidateSuit == 1) {
					suitCount = suit1Count;
					suitBase = 8;
				} else if (candidateSuit == 2) {
					suitCount = suit2Count;
					suitBase = 16;
				} else if (candidateSuit == 3) {
					suitCount = suit3Count;
					suitBase = 24;
				}
				if (seenCards[suitBase + 8] == 0 && suitCount <= 3) {
					suiteFound = true;
					if (suitCount == 2 && seenCards[suitBase + 7] == 1) {
						suiteFound = false;
					}
					if (seenCards[suitBase + 3] == 1 && seenCards[suitBase + 4] == 1
							&& suitCount <= 3) {
						suiteFound = false;
					}
					if (suiteFound) {
						break;
					}
				}
				candidateSuit++;
			}

			// counter stays below 4 only after a break, so when no suit qualifies, suit stays -1
			// and -1 is returned.
			if (counter < 4) {
				suit = candidateSuit;

			}

			if (suit == -1)
				return leadIndex;

			for (i = 0; i < hand.size(); i++) {
				Card card = hand.get(i);

				cardSuit = game.getSuitGroup(card.id);
				if (cardSuit == suit) {
					// The starting lowestId of 100 assumes card numbers below 100. On a tie, the
					// first card in hand order is kept.
					if (card.id < lowestId) {
						lowestId = card.id;
						leadIndex = i;
					}

				}
			}

			return leadIndex;

		}

		return leadIndex;

	}

	/**
	 * Stays 0 until the trump is shown. After that, it adds the points of trump cards that pass
	 * isGroupComplete.
	 */
	int evaluateHand() {
		int points = 0;
		if (game.isTrumpShowed) {

			for (int i = 0; i < hand.size(); i++) {
				Card card = hand.get(i);

				int suit = game.getSuitGroup(card.id);
				if (suit == game.trumpType) {

					if (isGroupComplete(card.id)) {
						points += card.points;
					}
				}

			}

		}
		return points;
	}

	/**
	 * Compares by card number and skips disabled cards.
	 */
	int highestPlayableIndex() {
		int index = -1;
		int maxval = -1;
		int suit = 0;
		for (int i = 0; i < hand.size(); i++) {
			Card card = hand.get(i);
			if (!card.isPlayable) {
				continue;
			}
			suit = game.getSuitGroup(card.id);

			// Only trump cards count
			if (suit == game.trumpType && card.id > maxval)
			{
				maxval = card.id;
				index = i;
			}
		}
		return index;
	}

	int lowestPlayableIndex() {
		int index = -1;
		int minValue = 100;
		int suit = 0;

		for (int i = 0; i < hand.size(); i++) {
			Card card = hand.get(i);
			if (!card.isPlayable)
				continue;
			suit = game.getSuitGroup(card.id);

			// Only trump cards count
			if (suit == game.trumpType && card.id < minValue)
			{
				minValue = card.id;
				index = i;
			}

		}
		return index;
	}

	/**
	 * Only trump cards strictly above game.trumpValue count. Returns -1 if none are enabled.
	 */
	int lowestAboveThresholdIndex() {
		int index = -1;
		int minValue = 100;
		int suit = 0;

		for (int i = 0; i < hand.size(); i++) {
			Card card = hand.get(i);
			if (!card.isPlayable)
				continue;
			suit = game.getSuitGroup(card.id);

			// Only trump cards above the current trump value count
			if (suit == game.trumpType && card.id < minValue
					&& card.id > game.trumpValue)
			{
				minValue = card.id;
				index = i;
			}
		}
		return index;
	}

	int chooseByRole() {
		// The bidder check comes first, so a bidder who also leads uses chooseAsBidder.
		return game.biddedPlayerNo == seat ? chooseAsBidder() : isLeader ? chooseBestMove() : chooseFollowUp();
	}

    int chooseAsBidder() {

		if (game.play_type == game.trumpType) {
		int suitStart = 0;
		int trumpCardsPlayed;

		// suitStart is the base of the trump range, and suitStart + 8 is its top card. Any
		// trumpType outside 1..3 keeps the base 0.
		if (game.trumpType == 1) {
			suitStart = 8;
		} else if (game.trumpType == 2) {
			suitStart = 16;
		} else if (game.trumpType == 3) {
			suitStart = 24;
		}

		trumpCardsPlayed = game.getPlayedCardCount(game.trumpType);

		boolean partnerMayHaveTrump = game.partnerMayHaveTrump(seat);
		boolean prevMayHaveTrump = game.prevMayHaveTrump(seat);

		boolean nextMayHaveTrump = game.nextMayHaveTrump(seat);

		int partnerBid = game.getPartnerBid(seat);
		int trumpRoundCount = game.getPlayTypeTime(game.trumpType);
		int myStrengthTrump = 0;

		for (int i = 0; i < hand.size(); i++) {
			Card card = hand.get(i);
			if (game.getSuitGroup(card.id) == game.trumpType) {
				myStrengthTrump += card.points;
			}
		}
		// Starts from suit0Count, so trumpType 0 needs no branch. The four suit counts must match
		// the current hand for this to be right.
		int trumpCardsInHand = suit0Count;
		if (game.trumpType == 1) {
			trumpCardsInHand = suit1Count;
		} else if (game.trumpType == 2) {
			trumpCardsInHand = suit2Count;
		}
		if (game.trumpType == 3) {
			trumpCardsInHand = suit3Count;
		}
		// Each suit holds 8 cards, so whatever is neither in this hand nor counted as seen is
		// still out. Example: 3 in hand and 2 seen leaves 3 unseen.
		int trumpCardsUnseen = 8 - trumpCardsInHand - trumpCardsPlayed;
		// With no trump left outside this hand, the three opponent flags are cleared. Every rule
		// below then reads them as false.
		if (trumpCardsUnseen == 0) {
			partnerMayHaveTrump = false;
			prevMayHaveTrump = false;
			nextMayHaveTrump = false;
		}
		int playedTrumpPoints = game.getPlayedSuitPoints(game.trumpType);
		// Same sum as myStrengthTrump: card.points over the trumps in hand.
		int myStrengthTrumpReal = 0;
		for (int i = 0; i < hand.size(); i++) {
			Card card = hand.get(i);
			if (game.getSuitGroup(card.id) == game.trumpType) {
				myStrengthTrumpReal += card.points;
			}
		}
		// This can go negative when the hand already holds many trump points, and a negative value
		// fails every ">= 1" and ">= 2" check below. Example: getPlayedSuitPoints gives 2 and the hand
		// holds 3 trump points, so 7 - 2 - 3 = 2.
		int remainingTrumpPoints = 7 - playedTrumpPoints- myStrengthTrumpReal;
		
        int trumpHighInHand = 0;
        int nonTrumpHighs = 0;
        // trumpHighInHand counts trumps that pass isGroupComplete; nonTrumpHighs counts other
        // cards that pass hasNoRemaining.
        for (int i = 0; i < hand.size(); i++) {
			Card card = hand.get(i);
			if (game.getSuitGroup(card.id) == game.trumpType) {
				if(isGroupComplete(card.id)) trumpHighInHand++;
			} else {
				if(hasNoRemaining(card.id)) {nonTrumpHighs++;}
			}
		}
	
		
        //if winnable at any case 
        // with a single sure trump while the seventh card is hidden, that card must not be the sure one
        if((prevMayHaveTrump||nextMayHaveTrump)&&trumpHighInHand >= 1&& trumpHighInHand >=trumpCardsUnseen && trumpCardsInHand+nonTrumpHighs==hand.size()){
        	// Reached only when every card in hand is either a trump or a non-trump that passed
        	// hasNoRemaining, and the sure trumps are at least as many as the trumps still out.
        	if(trumpHighInHand==1 && !game.isTrumpShowed && is7thCardTrumpSelected) {
        		// If the hidden seventh card is the sure one, nothing is returned here and control
        		// falls through to the later rules. The same guard repeats before each
        		// highestPlayableIndex call below.
        		if(!isGroupComplete(game.card7thTrump.id)) return highestPlayableIndex();
        	}else {	
        		return highestPlayableIndex();
        	}
        }

		int leadVal = game.leadPlayedValue;
		boolean canFight = true;
		// Every card number above the trick leader, up to suitStart + 8, must already be played;
		// one unplayed card clears canFight. If the leader is already at suitStart + 8, the loop
		// never runs and canFight stays true.
		for (int i = leadVal + 1; i <= suitStart + 8; i++) {
			// Indexes reach suitStart + 8, which is 32 when trumpType is 3, so playedCards and
			// seenCards must be at least 33 long.
			if (game.playedCards[i] == 0) {
				canFight = false;
				break;
			}
		}
		if (canFight == true) {/* fight */
		   return findLowestIndex(suitStart);
		} else if (ahead) {/* forfight */
			boolean forFight = true;
			// This range starts at scoreA + 1 and has no break, so the whole range is scanned. A
			// card counts as gone if it is either played or seen.
			for (int i = scoreA + 1; i <= suitStart + 8; i++) {
				if (game.playedCards[i] == 0 && seenCards[i] == 0) {
					forFight = false;
				}
			}
			if (forFight == true) {
				int topCard = suitStart + 8;
				// The rank-3 path needs the card at suitStart + 8 unplayed and more than one
				// non-trump high held; otherwise the lowest trump is led.
				if (game.playedCards[topCard] != 1&& nonTrumpHighs>1) {
				   // At 18 or more for partnerBid with trumpRoundCount at least 1, the lowest trump is led
				   // instead of a ranked one.
				   if(partnerBid>=18&&trumpRoundCount>=1) {
					  return findLowestIndex(suitStart);
				   }else {
					// A ranked trump is tried only when scoreA equals suitStart + 7 and the top
					// card is seen. It also needs either suitStart + 6 and + 5 seen, or suitStart
					// + 6 and + 4 seen.
					if (scoreA == suitStart + 7
							&& seenCards[topCard] == 1) {
						if (seenCards[suitStart + 6] == 1
								&& seenCards[suitStart + 5] == 1) {
	                       if(game.isTrumpShowed||!is7thCardTrumpSelected) {
	                    	   return indexOfCard(game.trumpType, 3);
	                       }else{
	                    	   // The rank-3 card is played only when the hidden seventh card is
	                    	   // not the one at suitStart + 8; otherwise control falls to the next
	                    	   // rule. The same pairing holds throughout: rank 3 goes with
	                    	   // suitStart + 8, rank 2 with suitStart + 7, and rank 1 with
	                    	   // suitStart + 6 or suitStart + 5.
	                    	   if(game.card7thTrump.id!=(suitStart + 8)) {
	                    		   return indexOfCard(game.trumpType, 3);
	                    	   }
	                       }
						}
						if (seenCards[suitStart + 6] == 1
								&& seenCards[suitStart + 4] == 1) {
							if(game.isTrumpShowed||!is7thCardTrumpSelected) {
								return indexOfCard(game.trumpType, 3);
								}else{
									if(game.card7thTrump.id!=(suitStart + 8)) {
										return indexOfCard(game.trumpType, 3);
									}
								}
						}
					}
				   }
				}else {
					
				return findLowestIndex(suitStart);
				}
			}
		}
        // try even by lead -only if i have two cards
        
		if (trumpHighInHand == 0 && !nextMayHaveTrump  && trumpCardsInHand == 2) {
			if (seenCards[suitStart + 7] == 1
					&& game.isCardInTrick(suitStart + 8) == false) {
				if(game.isTrumpShowed||!is7thCardTrumpSelected) {
					return indexOfCard(game.trumpType, 2);
					}else{
						if(game.card7thTrump.id!=(suitStart + 7)) {
							return indexOfCard(game.trumpType, 2);
						}
					}
			}
			if (seenCards[suitStart + 6] == 1
					&& game.isCardInTrick(suitStart + 8) == false
					&& game.isCardInTrick(suitStart + 7) == false) {
				if(game.isTrumpShowed||!is7thCardTrumpSelected) {
					return indexOfCard(game.trumpType, 1);
					}else{
						if(game.card7thTrump.id!=(suitStart + 6)) {
							return indexOfCard(game.trumpType, 1);
						}
					}
			}
			    if(seenCards[suitStart + 5] ==1
						   && game.isCardInTrick(suitStart + 8) == false 
						   && game.isCardInTrick(suitStart + 7) == false
						   && game.isCardInTrick(suitStart + 6) == false){
					     if(game.isTrumpShowed||!is7thCardTrumpSelected)
					       {	
					    	      return indexOfCard(game.trumpType, 1);
										}else {
											if(game.card7thTrump.id!=(suitStart+5)) {	
											return indexOfCard(game.trumpType, 1);
											}
										}
					
				}
		}
		
		if (hand.size() == 2 && trumpCardsInHand == 2) {
			//draw code if np trump with me
	            int aboveLeadCount= 0;
	        // aboveLeadCount counts how many of the two cards are numbered above the trick leader, so
	        // aboveLeadCount == 2 means both are.
	        if(hand.get(0).id>game.leadPlayedValue) {
	      	   aboveLeadCount++;
	        }
	        if(hand.get(1).id>game.leadPlayedValue) {
	      	   aboveLeadCount++;
	        }

			// With both trumps above the leader and one of them sure, the lower one is played
			// while the next seat holds no trump.
			if (trumpHighInHand == 1&& !nextMayHaveTrump && aboveLeadCount==2) {
				return lowestPlayableIndex();
			}
		}
		
	/*
		 * switch(game.noOfCardPlayed) case one
		 */
		if (game.noOfCardPlayed == 1) {

			if (!nextMayHaveTrump) {
				// chooseFollowCard returns -1 when it has no pick; only then do the trump rules
				// below run.
				int toss = chooseFollowCard();
				if(toss != -1) {
					return toss;
				}
			}

			// trumpRoundCount 0 and 1 take separate rule sets. Any other value skips both and goes straight
			// to the shared rules that start at nonTrumpCards.
			if (trumpRoundCount == 0) {
				if(!nextMayHaveTrump) {
					int toss = chooseFollowCard();
					if(toss != -1) {
						return toss;
					}
				}

                  if(trumpHighInHand==0) {   	  
				         if(seenCards[suitStart + 7] == 1&&(trumpCardsInHand==2)){
					        return lowestPlayableIndex();
				         }
				         if(!game.isTrumpShowed&&(trumpCardsInHand==3)&& 
				          seenCards[suitStart + 3] == 1&&seenCards[suitStart + 4] == 1){
					
			             return findLowestIndex(suitStart);
				         }
                  }
				// This block needs exactly 3 trump points in hand, the top card seen, and
				// suitStart + 7 still unplayed. Depending on trickCount and trump length it plays
				// high or low, or falls through.
				if (myStrengthTrump == 3 && seenCards[suitStart + 8] == 1
						&& game.playedCards[suitStart + 7] == 0) {
					if ((trickCount >= 2)) {
						if(trumpHighInHand==1&& !game.isTrumpShowed&&
                          is7thCardTrumpSelected){
							if(!isGroupComplete(game.card7thTrump.id)) return highestPlayableIndex();
								}else {
									return highestPlayableIndex();
								}
					}
					// With three trumps, the high card is played only when trump is still hidden
					// and both suitStart + 3 and suitStart + 4 are seen.
					if (trumpCardsInHand == 3) {
						if (game.isTrumpShowed) {
							return lowestPlayableIndex();
						}
						if (seenCards[suitStart + 3] == 0
								|| seenCards[suitStart + 4] == 0) {
							return lowestPlayableIndex();
						}
						if(trumpHighInHand==1&& !game.isTrumpShowed&&
                                is7thCardTrumpSelected){
							  if(!isGroupComplete(game.card7thTrump.id)) return highestPlayableIndex();
						}else {
							return highestPlayableIndex();
						}
					}

					if (trumpCardsInHand == 4) {

						if ((trickCount >= 1)) {
							if(trumpHighInHand==1&& !game.isTrumpShowed&&
	                                is7thCardTrumpSelected){
								  if(!isGroupComplete(game.card7thTrump.id)) return highestPlayableIndex();
							}else {
								return highestPlayableIndex();
							}
						}

						// nextInt(3) yields 0, 1 or 2, so the lowest trump is led in two cases out
						// of three. On a 2 the rules below decide.
						if ((random.nextInt(3) != 2)) {
							return findLowestIndex(suitStart);
						}

					}

					if (trumpCardsInHand == 5) {
						if(trumpHighInHand==1&& !game.isTrumpShowed&&
                                is7thCardTrumpSelected){
							  if(!isGroupComplete(game.card7thTrump.id)) return highestPlayableIndex();
						}else {
							return highestPlayableIndex();
						}
					}

				}

				if(trumpHighInHand>=2) {
					return highestPlayableIndex();
				}
				if (trumpHighInHand >= 1 && trumpCardsInHand >= 4 ) {
					if(trumpHighInHand==1&& !game.isTrumpShowed&&
                            is7thCardTrumpSelected){
						  if(!isGroupComplete(game.card7thTrump.id)) return highestPlayableIndex();
					}else {
						return highestPlayableIndex();
					}
				}
				if (trumpHighInHand >= 1 && trumpCardsPlayed >= 3 ) {
					 
					if(trumpHighInHand==1&& !game.isTrumpShowed&&
                            is7thCardTrumpSelected){
						  if(!isGroupComplete(game.card7thTrump.id)) return highestPlayableIndex();
					}else {
						return highestPlayableIndex();
					}
				}

				if (trumpHighInHand >= 1 && trumpCardsInHand >= 3 && nonTrumpHighs >= 2) {
					if(trumpHighInHand==1&& !game.isTrumpShowed&&
                            is7thCardTrumpSelected){
						  if(!isGroupComplete(game.card7thTrump.id)) return highestPlayableIndex();
					}else {
						return highestPlayableIndex();
					}
				}
				if (trumpHighInHand >= 1 && partnerBid >= 18) {
					if(trumpHighInHand==1&& !game.isTrumpShowed&&
                            is7thCardTrumpSelected){
						  if(!isGroupComplete(game.card7thTrump.id)) return highestPlayableIndex();
					}else {
						return highestPlayableIndex();
					}
				}
				// With no sure trump, two non-trump highs are enough to play low.
				if (trumpHighInHand == 0
						&& nonTrumpHighs >= 2) {
					return lowestPlayableIndex();
				}

			}

			if (trumpRoundCount == 1) {
				if(!nextMayHaveTrump)  {
					int toss = chooseFollowCard();
					if(toss != -1) {
						return toss;
					}
				}

                  if(trumpHighInHand==0) {  
				        if(seenCards[suitStart + 7] == 1&&(trumpCardsInHand==2)){
					        return lowestPlayableIndex();
				         }
				        if(!game.isTrumpShowed&&(trumpCardsInHand<=3)&& 
				           seenCards[suitStart + 3] == 1&&seenCards[suitStart + 4] == 1){
				          return findLowestIndex(suitStart);
				         }
                   }

				// more trump than all possible
				if(trumpHighInHand>=2&&remainingTrumpPoints>=2&&prevMayHaveTrump&&nextMayHaveTrump) {
					return highestPlayableIndex();
				}
				        // Once the top trump is seen, the rank-3 card is led while the next seat may
				        // have a trump: with one trump still out this also needs remainingTrumpPoints >= 1, and
				        // with two or more out nothing else is needed.
				        if(seenCards[suitStart + 8] == 1) {
				        	  if(trumpCardsUnseen==1 && remainingTrumpPoints>=1 && nextMayHaveTrump) {
	               					if(game.isTrumpShowed||!is7thCardTrumpSelected){
	               						return indexOfCard(game.trumpType, 3);
	               					}else {
	               						if(game.card7thTrump.id!=(suitStart + 8)) {
	               							return indexOfCard(game.trumpType, 3);
	               						}
	               					}
	               		    }	
				        	  
				        	if(trumpCardsUnseen>=2 && nextMayHaveTrump) {
				        		if(game.isTrumpShowed||!is7thCardTrumpSelected){
		               				return indexOfCard(game.trumpType, 3);
		               			}else {
		               				if(game.card7thTrump.id!=(suitStart + 8)) {
		               					return indexOfCard(game.trumpType, 3);
		               				}
		               			}
	               		    }
				        }
				    if(trumpHighInHand>=1) {
				        if(trumpCardsUnseen==1 && remainingTrumpPoints>=1 && nextMayHaveTrump) {
						     if (trumpHighInHand==1 && !game.isTrumpShowed&&
		                            is7thCardTrumpSelected){
			  				   if(!isGroupComplete(game.card7thTrump.id)) return highestPlayableIndex();
		  				      }else {
		  	      			    return highestPlayableIndex();
		  				        }
					    	}
				    	if(trumpCardsUnseen>=2 && nextMayHaveTrump) {
				    		 if (trumpHighInHand==1 && !game.isTrumpShowed&&
			                            is7thCardTrumpSelected){
				  				   if(!isGroupComplete(game.card7thTrump.id)) return highestPlayableIndex();
			  				      }else {
			  	      			    return highestPlayableIndex();
			  				        }
				    		}
				    	if(trumpHighInHand>=1&&trumpCardsInHand>1&&!partnerMayHaveTrump) {
				    		 if (trumpHighInHand==1 && !game.isTrumpShowed&&
		                            is7thCardTrumpSelected){
			  				   if(!isGroupComplete(game.card7thTrump.id)) return highestPlayableIndex();
		  				      }else {
		  	      			    return highestPlayableIndex();
		  				        }
				    		}
				    	if(trumpHighInHand>=1&&trumpCardsInHand>=2&&
				    			(nonTrumpHighs>=2||(nonTrumpHighs>=(hand.size()-trumpCardsInHand)-1))&&trumpCardsUnseen==1) {
				    		 if (trumpHighInHand==1 && !game.isTrumpShowed&&
		                             is7thCardTrumpSelected ){
			  				   if(!isGroupComplete(game.card7thTrump.id)) return highestPlayableIndex();
		  				      }else {
		  	      			    return highestPlayableIndex();
		  				        }
				    		}
				    	if(trumpHighInHand==1&&trumpCardsInHand>=2&&trumpCardsUnseen==1&&
				    			(nonTrumpHighs>(hand.size()-trumpCardsInHand-1)||nonTrumpHighs>=2)) {
				    		 if (trumpHighInHand==1 && !game.isTrumpShowed&&
		                            is7thCardTrumpSelected){
			  				   if(!isGroupComplete(game.card7thTrump.id)) return highestPlayableIndex();
		  				      }else {
		  	      			    return highestPlayableIndex();
		  				        }
				    		}
				    	
				      }
				}

			// Non-trump count for the shared rules. With one such card it must itself be a high;
			// with more, one non-high is allowed.
			int nonTrumpCards = hand.size() - trumpCardsInHand;

		// This block needs the hand to hold exactly as many trumps as are still out, with every
		// one of them sure, and neither the partner nor the next seat holding a trump.
		if (trumpHighInHand >= 1 && !partnerMayHaveTrump && !nextMayHaveTrump 
				&& trumpCardsInHand == trumpCardsUnseen && trumpCardsInHand==trumpHighInHand) { 
			if (trumpCardsInHand > 1) {
				if(trumpHighInHand==1&& !game.isTrumpShowed&&
			                            is7thCardTrumpSelected){
					  if(!isGroupComplete(game.card7thTrump.id)) return highestPlayableIndex();
				}else {
					return highestPlayableIndex();
				}

	         }
			if (nonTrumpCards == 1) {
				if (trumpCardsInHand == 1
						&& nonTrumpHighs >= nonTrumpCards) {
					if(trumpHighInHand==1&& !game.isTrumpShowed&&
				                            is7thCardTrumpSelected){
						  if(!isGroupComplete(game.card7thTrump.id)) return highestPlayableIndex();
					}else {
						return highestPlayableIndex();
					}
				}
			}else {
				if (trumpCardsInHand == 1
						&& nonTrumpHighs >= nonTrumpCards - 1) {
					if(trumpHighInHand==1&& !game.isTrumpShowed&&
				                            is7thCardTrumpSelected){
						  if(!isGroupComplete(game.card7thTrump.id)) return highestPlayableIndex();
					}else {
						return highestPlayableIndex();
					}	
				}	
			}
			}
					

			// With four trumps played and two held, one non-trump high is enough when the partner
			// has no trump, but two are needed otherwise.
			if (!partnerMayHaveTrump && nextMayHaveTrump && trumpCardsPlayed == 4 && trumpHighInHand >= 1) {
				if ((trumpCardsInHand == 2) &&(nonTrumpHighs >= 1)) {
					if(trumpHighInHand==1&& !game.isTrumpShowed&&
                            is7thCardTrumpSelected){
						  if(!isGroupComplete(game.card7thTrump.id)) return highestPlayableIndex();
					}else {
						return highestPlayableIndex();
					}
				}
			}
			if (nextMayHaveTrump && trumpCardsPlayed == 4 && trumpHighInHand >= 1) {
				if ((trumpCardsInHand == 2) &&(nonTrumpHighs >= 2)) {
					if(trumpHighInHand==1&& !game.isTrumpShowed&&
                            is7thCardTrumpSelected){
						  if(!isGroupComplete(game.card7thTrump.id)) return highestPlayableIndex();
					}else {
						return highestPlayableIndex();
					}
				}
			}
			// With at least one trump still out and none with the partner, the same one-short rule on
			// non-trump highs applies.
			if (trumpHighInHand >= 1 && trumpCardsUnseen >= 1 && !partnerMayHaveTrump) {
				if (nonTrumpCards == 1) {
					if (nonTrumpHighs >= nonTrumpCards) {
						if(trumpHighInHand==1&& !game.isTrumpShowed&&
	                            is7thCardTrumpSelected){
							  if(!isGroupComplete(game.card7thTrump.id)) return highestPlayableIndex();
						}else {
							return highestPlayableIndex();
						}
					}
				} else {
					if (nonTrumpHighs >= nonTrumpCards - 1) {
						if(trumpHighInHand==1&& !game.isTrumpShowed&&
	                             is7thCardTrumpSelected){
							  if(!isGroupComplete(game.card7thTrump.id)) return highestPlayableIndex();
						}else {
							return highestPlayableIndex();	
						}
					}
				}
			}
			
			if (trumpHighInHand == 1&& trumpCardsInHand >= 2
					&& (nonTrumpHighs >= 2 || nonTrumpHighs >= nonTrumpCards - 1)
					&& trumpCardsUnseen == 1) {
				if(trumpHighInHand==1&& !game.isTrumpShowed&&
                            is7thCardTrumpSelected){
					  if(!isGroupComplete(game.card7thTrump.id)) return highestPlayableIndex();
				}else {
					return highestPlayableIndex();
				}
			}
			if (trumpHighInHand == 1 && trumpCardsInHand >= 2
					&& trumpCardsUnseen == 1 && (nonTrumpHighs > nonTrumpCards - 1 || nonTrumpHighs >= 2)) {
				if(trumpHighInHand==1&& !game.isTrumpShowed&&
                            is7thCardTrumpSelected){
					  if(!isGroupComplete(game.card7thTrump.id)) return highestPlayableIndex();
				}else {
					return highestPlayableIndex();
				}
			}
			// Fallback for the first-card case: every rule above declined, so the lowest playable
			// card goes.
			return lowestPlayableIndex();
			
		}

				/*     
				 * switch(game.noOfCardPlayed) case Two
				 */
				if (game.noOfCardPlayed == 2) {

					// The second-card case repeats the first-card rules. Here the trumpRoundCount 0 path
					// tries ranked trumps before chooseFollowCard.
					if (trumpRoundCount == 0) {

						if (trumpHighInHand == 0) {
                   
							if (trumpCardsInHand == 2 && seenCards[suitStart + 7] == 1
									&& game.isCardInTrick(suitStart + 8) == false) {
								if (!nextMayHaveTrump) {
									if(game.isTrumpShowed||!is7thCardTrumpSelected) {
										return indexOfCard(game.trumpType, 2);
										}else{
											if(game.card7thTrump.id!=(suitStart + 7)) {
												return indexOfCard(game.trumpType, 2);
											}
										}
								}
								// With two trumps and the paired card seen but the next seat may have a trump, or
								// the seventh-card guard failing, the lowest card is played.
								return lowestPlayableIndex();
							}
							if (trumpCardsInHand == 2 && seenCards[suitStart + 6] == 1
									&& game.isCardInTrick(suitStart + 8) == false
									&& game.isCardInTrick(suitStart + 7) == false) {
								if (!nextMayHaveTrump){
									if(game.isTrumpShowed||!is7thCardTrumpSelected) {
										return indexOfCard(game.trumpType, 1);
										}else{
											if(game.card7thTrump.id!=(suitStart + 6)) {
												return indexOfCard(game.trumpType, 1);
											}
										}
								}
								}
							if (!game.isTrumpShowed&&(trumpCardsInHand == 3)
									&& seenCards[suitStart + 3] == 1
									&& seenCards[suitStart + 4] == 1) {
								return findLowestIndex(suitStart);
							}
						}
						if (!nextMayHaveTrump)  {
							int toss = chooseFollowCard();
							if(toss != -1) {
								return toss;
							}
						}
						if (myStrengthTrump == 3 && seenCards[suitStart + 8] == 1
								&& game.playedCards[suitStart + 7] == 0) {
							if ((trickCount >= 2)) {
								if(trumpHighInHand==1&& !game.isTrumpShowed&&
			                            is7thCardTrumpSelected){
									  if(!isGroupComplete(game.card7thTrump.id)) return highestPlayableIndex();
								}else {
									return highestPlayableIndex();
								}
							}
							if (trumpCardsInHand == 3) {
								// In the second-card case, a shown trump leads to the high card
								// rather than the low one.
								if (game.isTrumpShowed) {
									if(trumpHighInHand==1&& !game.isTrumpShowed&&
				                            is7thCardTrumpSelected){
										  if(!isGroupComplete(game.card7thTrump.id)) return highestPlayableIndex();
									}else {
										return highestPlayableIndex();
									}
								}

								if (seenCards[suitStart + 3] == 0
										|| seenCards[suitStart + 4] == 0) {
									if(trumpHighInHand==1&& !game.isTrumpShowed&&
				                            is7thCardTrumpSelected){
										  if(!isGroupComplete(game.card7thTrump.id)) return highestPlayableIndex();
									}else {
										return highestPlayableIndex();
									}
								}
								if(trumpHighInHand==1&& !game.isTrumpShowed&&
			                            is7thCardTrumpSelected){
									  if(!isGroupComplete(game.card7thTrump.id)) return highestPlayableIndex();
								}else {
									return highestPlayableIndex();
								}
							}

							if (trumpCardsInHand == 4) {

								if ((trickCount >= 1)) {
									if(trumpHighInHand==1&& !game.isTrumpShowed&&
				                            is7thCardTrumpSelected){
										  if(!isGroupComplete(game.card7thTrump.id)) return highestPlayableIndex();
									}else {
										return highestPlayableIndex();
									}
								}
								if ((random.nextInt(3) != 2)) {
									return findLowestIndex(suitStart);
								}
							}
							if (trumpCardsInHand == 5) {
								if(trumpHighInHand==1&& !game.isTrumpShowed&&
			                            is7thCardTrumpSelected){
									  if(!isGroupComplete(game.card7thTrump.id)) return highestPlayableIndex();
								}else {
									return highestPlayableIndex();
								}
							}

						}
                  
						if(trumpHighInHand>=2) {
							if(trumpHighInHand==1&& !game.isTrumpShowed&&
		                            is7thCardTrumpSelected){
								  if(!isGroupComplete(game.card7thTrump.id)) return highestPlayableIndex();
							}else {
								return highestPlayableIndex();
							}
						}

						if (trumpHighInHand >= 1 && trumpCardsInHand >= 4) {
							if(trumpHighInHand==1&& !game.isTrumpShowed&&
		                            is7thCardTrumpSelected){
								  if(!isGroupComplete(game.card7thTrump.id)) return highestPlayableIndex();
							}else {
								return highestPlayableIndex();
							}
						}
						if (trumpHighInHand >= 1 && trumpCardsPlayed >= 3) {
							if(trumpHighInHand==1&& !game.isTrumpShowed&&
		                            is7thCardTrumpSelected){
								  if(!isGroupComplete(game.card7thTrump.id)) return highestPlayableIndex();
							}else {
								return highestPlayableIndex();
							}
						}

						if (trumpHighInHand >= 1
								&& trumpCardsInHand >= 3
								&& nonTrumpHighs >= 2) {
							if(trumpHighInHand==1&& !game.isTrumpShowed&&
		                            is7thCardTrumpSelected){
								  if(!isGroupComplete(game.card7thTrump.id)) return highestPlayableIndex();
							}else {
								return highestPlayableIndex();
							}
						}
						if (trumpHighInHand >= 1 && partnerBid >= 18) {
							if(trumpHighInHand==1&& !game.isTrumpShowed&&
		                            is7thCardTrumpSelected){
								  if(!isGroupComplete(game.card7thTrump.id)) return highestPlayableIndex();
							}else {
								return highestPlayableIndex();
							}
						}

					}

					// Same trumpRoundCount 1 rules as in the first-card case, copied for the second card.
					if (trumpRoundCount == 1) {

						if(!nextMayHaveTrump)  {
							int toss = chooseFollowCard();
							if(toss != -1) {
								return toss;
							}
						}
						
	                  if(trumpHighInHand==0) {  
					        if(seenCards[suitStart + 7] == 1&&(trumpCardsInHand==2)){
						        return lowestPlayableIndex();
					         }
					        if(!game.isTrumpShowed&&(trumpCardsInHand<=3)&& 
					          seenCards[suitStart + 3] == 1&&seenCards[suitStart + 4] == 1){
					          return findLowestIndex(suitStart);
					         }
	                   }
					// more trump than all possible
						if(trumpHighInHand>=2&&remainingTrumpPoints>=2&&prevMayHaveTrump&&nextMayHaveTrump) {
		    				if(trumpHighInHand==1&& !game.isTrumpShowed&&
		   		                    is7thCardTrumpSelected){
		   						  if(!isGroupComplete(game.card7thTrump.id)) return highestPlayableIndex();
		   					}else {
		   						return highestPlayableIndex();
		   					}
						}
							if(seenCards[suitStart + 8] == 1) {
				              			    if(trumpCardsUnseen==1 && remainingTrumpPoints>=1 && nextMayHaveTrump) {
				              					if(game.isTrumpShowed||!is7thCardTrumpSelected){
				              						return indexOfCard(game.trumpType, 3);
				              					}else {
				              						if(game.card7thTrump.id!=(suitStart + 8)) {
				              							return indexOfCard(game.trumpType, 3);
				              						}
				              					}
				              				}	
						              	    if(trumpCardsUnseen>=2 && nextMayHaveTrump) {
								              			if(game.isTrumpShowed||!is7thCardTrumpSelected){
								              				return indexOfCard(game.trumpType, 3);
								              			}else {
								              				if(game.card7thTrump.id!=(suitStart + 8)) {
								              					return indexOfCard(game.trumpType, 3);
								              				}
								              			}
							              		        }
							        		}
							if(trumpHighInHand>=1) {
									if(trumpCardsUnseen==1 && remainingTrumpPoints>=1 && nextMayHaveTrump) {
											     if (trumpHighInHand==1 && !game.isTrumpShowed&&
									                            is7thCardTrumpSelected){
									  				   if(!isGroupComplete(game.card7thTrump.id)) return highestPlayableIndex();
									  				      }else {
									  	      			    return highestPlayableIndex();
									  				        }
											 }
							      	if(trumpCardsUnseen>=2 && nextMayHaveTrump) {
							      		 if (trumpHighInHand==1 && !game.isTrumpShowed&&
								                            is7thCardTrumpSelected){
							  				   if(!isGroupComplete(game.card7thTrump.id)) return highestPlayableIndex();
							  				      }else {
							  	      			    return highestPlayableIndex();
							  				        }
							      		}
							    	if(trumpHighInHand>=1&&trumpCardsInHand>1&&!partnerMayHaveTrump) {
							    		 if (trumpHighInHand==1 && !game.isTrumpShowed&&
								                            is7thCardTrumpSelected){
							  				   if(!isGroupComplete(game.card7thTrump.id)) return highestPlayableIndex();
							  				      }else {
							  	      			    return highestPlayableIndex();
							  				        }
							    		}
							    	if(trumpHighInHand>=1&&trumpCardsInHand>=2&&
							    			(nonTrumpHighs>=2||(nonTrumpHighs>=(hand.size()-trumpCardsInHand)-1))&&trumpCardsUnseen==1) {
							    		 if (trumpHighInHand==1 && !game.isTrumpShowed&&
								                            is7thCardTrumpSelected){
							  				   if(!isGroupComplete(game.card7thTrump.id)) return highestPlayableIndex();
							  				      }else {
							  	      			    return highestPlayableIndex();
							  				        }
							    		}
							    	if(trumpHighInHand==1&&trumpCardsInHand>=2&&trumpCardsUnseen==1&&
							    			(nonTrumpHighs>(hand.size()-trumpCardsInHand-1)||nonTrumpHighs>=2)) {
							    		 if (trumpHighInHand==1 && !game.isTrumpShowed&&
								                            is7thCardTrumpSelected){
							  				   if(!isGroupComplete(game.card7thTrump.id)) return highestPlayableIndex();
							  				      }else {
							  	      			    return highestPlayableIndex();
							  				        }
							    		}
							    	
									}
				}
		      // Shared follow-card attempt for the second-card case, made after the trumpRoundCount rules
		      // have not returned.
		      if(!nextMayHaveTrump)  {
					int toss = chooseFollowCard();
					if(toss != -1) {
						return toss;
					}
				}

			int nonTrumpCards = hand.size() - trumpCardsInHand;

		if (trumpHighInHand >= 1 && !partnerMayHaveTrump && !nextMayHaveTrump 
				&& trumpCardsInHand == trumpCardsUnseen && trumpCardsInHand==trumpHighInHand) { 
			if (trumpCardsInHand > 1) {
				if(trumpHighInHand==1&& !game.isTrumpShowed&&
			                            is7thCardTrumpSelected){
					  if(!isGroupComplete(game.card7thTrump.id)) return highestPlayableIndex();
				}else {
					return highestPlayableIndex();
				}

	         }
			if (nonTrumpCards == 1) {
				if (trumpCardsInHand == 1
						&& nonTrumpHighs >= nonTrumpCards) {
					if(trumpHighInHand==1&& !game.isTrumpShowed&&
				                            is7thCardTrumpSelected){
						  if(!isGroupComplete(game.card7thTrump.id)) return highestPlayableIndex();
					}else {
						return highestPlayableIndex();
					}
				}
			}else {
				if (trumpCardsInHand == 1
						&& nonTrumpHighs >= nonTrumpCards - 1) {
					if(trumpHighInHand==1&& !game.isTrumpShowed&&
				                            is7thCardTrumpSelected){
						  if(!isGroupComplete(game.card7thTrump.id)) return highestPlayableIndex();
					}else {
						return highestPlayableIndex();
					}	
				}	
			}
			}
					

			if (!partnerMayHaveTrump && nextMayHaveTrump && trumpCardsPlayed == 4 && trumpHighInHand >= 1) {
				if ((trumpCardsInHand == 2) &&(nonTrumpHighs >= 1)) {
					if(trumpHighInHand==1&& !game.isTrumpShowed&&
                            is7thCardTrumpSelected){
						  if(!isGroupComplete(game.card7thTrump.id)) return highestPlayableIndex();
					}else {
						return highestPlayableIndex();
					}
				}
			}
			if (nextMayHaveTrump && trumpCardsPlayed == 4 && trumpHighInHand >= 1) {
				if ((trumpCardsInHand == 2) &&(nonTrumpHighs >= 2)) {
					if(trumpHighInHand==1&& !game.isTrumpShowed&&
                            is7thCardTrumpSelected){
						  if(!isGroupComplete(game.card7thTrump.id)) return highestPlayableIndex();
					}else {
						return highestPlayableIndex();
					}
				}
			}
			if (trumpHighInHand >= 1 && trumpCardsUnseen >= 1 && !partnerMayHaveTrump) {
				if (nonTrumpCards == 1) {
					if (nonTrumpHighs >= nonTrumpCards) {
						if(trumpHighInHand==1&& !game.isTrumpShowed&&
	                            is7thCardTrumpSelected){
							  if(!isGroupComplete(game.card7thTrump.id)) return highestPlayableIndex();
						}else {
							return highestPlayableIndex();
						}
					}
				} else {
					if (nonTrumpHighs >= nonTrumpCards - 1) {
						if(trumpHighInHand==1&& !game.isTrumpShowed&&
	                             is7thCardTrumpSelected){
							  if(!isGroupComplete(game.card7thTrump.id)) return highestPlayableIndex();
						}else {
							return highestPlayableIndex();	
						}
					}
				}
			}
			
			if (trumpHighInHand == 1&& trumpCardsInHand >= 2
					&& (nonTrumpHighs >= 2 || nonTrumpHighs >= nonTrumpCards - 1)
					&& trumpCardsUnseen == 1) {
				if(trumpHighInHand==1&& !game.isTrumpShowed&&
                            is7thCardTrumpSelected){
					  if(!isGroupComplete(game.card7thTrump.id)) return highestPlayableIndex();
				}else {
					return highestPlayableIndex();
				}
			}
			if (trumpHighInHand == 1 && trumpCardsInHand >= 2
					&& trumpCardsUnseen == 1 && (nonTrumpHighs > nonTrumpCards - 1 || nonTrumpHighs >= 2)) {
				if(trumpHighInHand==1&& !game.isTrumpShowed&&
                            is7thCardTrumpSelected){
					  if(!isGroupComplete(game.card7thTrump.id)) return highestPlayableIndex();
				}else {
					return highestPlayableIndex();
				}
			}
			// Fallback for the second-card case.
			return lowestPlayableIndex();
				}

		// Both card-count branches above always end in a return, so this -1 comes back only when
		// noOfCardPlayed is neither 1 nor 2.
		return -1;
		}
		// Reached only when the play type differs from the trump type. This method then picks
		// nothing, and callers must handle -1.
		return -1;

	}

    /*
     * Picks card indexes for a computer seat from its hand, the per-suit counts and the seenCards
     * marks. Card numbers come in blocks of eight per suit type. Types 1 to 3 start at 8 times the
     * type and any other type starts at 0. A suit's cards are numbered start + 1 through start + 8, so
     * seenCards and game.playedCards need at least 33 entries.
     */

    /**
     * Chooses a card to play while the trump is hidden or the trump suit is being played.
     *
     * @return index of the chosen card, or -1 if no card is chosen here
     */
    int chooseBestMove() {


        // Once the trump is shown, the led suit must be the trump suit to get past this guard. So
        // game.play_type and game.trumpType name the same suit in every trump-shown branch below.
        if (game.isTrumpShowed && game.play_type != game.trumpType) {
            return -1;
        }

        // first card number of the trump suit
        int start, i;
        if (game.trumpType == 1)
            start = 8;
        else if (game.trumpType == 2)
            start = 16;
        else if (game.trumpType == 3)
            start = 24;
        else
            start = 0;

        int playedTrumpCount = game.getPlayedCardCount(game.trumpType);
        boolean partnerMayHaveTrump = game.partnerMayHaveTrump(seat);
        boolean prevMayHaveTrump = game.prevMayHaveTrump(seat);
        boolean nextMayHaveTrump = game.nextMayHaveTrump(seat);
        int timesLed = game.getPlayTypeTime(game.trumpType);

        int playTypeCount;
        if (game.trumpType == 1)
            playTypeCount = suit1Count;
        else if (game.trumpType == 2)
            playTypeCount = suit2Count;
        else
            playTypeCount = suit0Count;

        if (game.trumpType == 3)
            playTypeCount = suit3Count;

        // Eight card numbers per suit minus those counted in hand and by getPlayedCardCount. For
        // example, 3 in hand and a count of 2 give 3. The result goes negative when the two counts
        // add up to more than 8.
        int trumpsOutside = 8 - playTypeCount - playedTrumpCount;

        int countHc = 0;
        int countOtherHc = 0;

        // countHc counts trump cards in hand that pass isGroupComplete; countOtherHc counts
        // non-trump cards that pass hasNoRemaining.
        for (i = 0; i < hand.size(); i++) {
            Card temp = hand.get(i);
            if (game.getSuitGroup(temp.id) == game.trumpType) {
                if (isGroupComplete(temp.id)) {
                    countHc++;
                }
            } else if (hasNoRemaining(temp.id)) {
                countOtherHc++;
            }
        }

        if (game.isTrumpShowed) {

            if (prevMayHaveTrump || nextMayHaveTrump) {
                // The last test holds when the trump count plus countOtherHc equals the hand size,
                // that is, every card is either a trump or a non-trump passing hasNoRemaining.
                if (countHc >= 1 && countHc >= trumpsOutside && (playTypeCount + countOtherHc == hand.size())) {
                    return highestPlayableIndex();
                }
            }


            // Checks every card number after the trick leader's, up to the top trump; if all are
            // played, nothing is chosen here. When the leader value is already at or past start +
            // 8, the loop runs zero times and the method returns -1.
            boolean allPlayedBefore = true;

            for (i = game.leadPlayedValue + 1; i <= start + 8; i++) {

                if (game.playedCards[i] == 0)
                    allPlayedBefore = false;
            }

            if (allPlayedBefore == true) {
                return -1;
            }

            // When ahead, the scan starts after scoreA and also treats seen cards as accounted
            // for. If none is left unaccounted, the lowest card from the trump block is played.
            if (ahead) {

                allPlayedBefore = true;
                for (i = scoreA + 1; i <= start + 8; i++) {

                    if (game.playedCards[i] == 0 && seenCards[i] == 0)
                        allPlayedBefore = false;
                }

                if (allPlayedBefore == true) {
                    return findLowestIndex(start);
                }
            }

            // Unlike chooseFollowUp, this check runs whether or not ahead is set. Seen card
            // numbers are tried from the top down, and each lower step also requires
            // isCardInTrick to be false for every higher number.
            if (countHc == 0 && !nextMayHaveTrump && playTypeCount == 2) {
                if (seenCards[start + 7] == 1 && !game.isCardInTrick(start + 8)) {
                    return indexOfCard(game.trumpType, 2);
                } else if (seenCards[start + 6] == 1 && !game.isCardInTrick(start + 8) && !game.isCardInTrick(start + 7)) {
                    return indexOfCard(game.trumpType, 1);
                } else if (seenCards[start + 5] == 1 && !game.isCardInTrick(start + 8) && !game.isCardInTrick(start + 7) && !game.isCardInTrick(start + 6)) {
                    return indexOfCard(game.trumpType, 1);
                }
            }
        }


        if (game.noOfCardPlayed == 1) {

            if (!game.isTrumpShowed) {

                // Only reached while the trump is hidden. playTypeCount and timesLed now describe
                // the led suit, and this path returns -1 below if nothing is picked, so the
                // overwritten values never reach the trump logic.
                int beginSuitGroup = 0;
                playTypeCount = suit0Count;
                timesLed = game.getPlayTypeTime(game.play_type);

                if (game.play_type == 1) {

                    playTypeCount = suit1Count;
                    beginSuitGroup = 8;
                } else if (game.play_type == 2) {
                    playTypeCount = suit2Count;
                    beginSuitGroup = 16;
                } else if (game.play_type == 3) {
                    playTypeCount = suit3Count;
                    beginSuitGroup = 24;
                }

                if (hand.size() >= 4 && timesLed == 0) {

                    // Both branches return the same card; they differ only in which seen number
                    // allows it.
                    if (seenCards[beginSuitGroup + 8] == 0 && seenCards[beginSuitGroup + 7] == 0 && playTypeCount >= 2) {

                        if (seenCards[beginSuitGroup + 6] == 1) {
                            return indexOfCard(game.play_type, 1);
                        } else if (seenCards[beginSuitGroup + 5] == 1) {
                            return indexOfCard(game.play_type, 1);
                        }
                    }
                }
            }


            if (!game.isTrumpShowed) {

                return -1;
            } else {
                if (timesLed == 0) {

                    // Order matters: with no complete trumps, a seen start + 7 and exactly two
                    // trumps play the lowest card before the top-trump test is reached.
                    if (countHc == 0 && seenCards[start + 7] == 1 && playTypeCount == 2) {
                        return lowestPlayableIndex();
                    } else if (seenCards[start + 8] == 1) { // if 8 of trump is open
                        return highestPlayableIndex();
                    } else if (countHc >= 1 && playTypeCount >= 3) {
                        return highestPlayableIndex();
                    } else if (countHc >= 1 && playTypeCount >= 3 && countOtherHc >= 2) {
                        return highestPlayableIndex();
                    }
                }

                if (timesLed == 1) {

                    if (!nextMayHaveTrump) {

                        int position = chooseFollowCard();

                        if (position != -1)
                            return position;
                    }

                    if (countHc >= 1) {
                        return highestPlayableIndex();
                    } else if (countHc == 0 && seenCards[start + 7] == 1 && playTypeCount == 2) {
                        return lowestPlayableIndex();
                    }
                }
                // Cards outside the trump suit: 6 cards with 2 trumps give 4, and an all-trump
                // hand gives 0.
                int otherSuitCards = hand.size() - playTypeCount;

                // Every timesLed value reaches this follow attempt unless nextMayHaveTrump; a -1
                // here falls through to the count tests.
                if (!nextMayHaveTrump) {

                    int position = chooseFollowCard();

                    if (position != -1)
                        return position;

                }


                // Plays high only when countHc matches the predicted count and neither the partner
                // nor the next seat may hold a trump.
                if (countHc >= 1 && !partnerMayHaveTrump && !nextMayHaveTrump) {

                    if (playTypeCount == trumpsOutside && playTypeCount == countHc) {

                        if (playTypeCount > 1)
                            return highestPlayableIndex();
                        else {
                            // With one other card, the general test against otherSuitCards - 1 would
                            // be 0 and always pass, so this case asks for that card to pass
                            // hasNoRemaining. Otherwise all but one must pass: 4 other cards need
                            // countOtherHc of at least 3.
                            if (otherSuitCards == 1) {

                                if (playTypeCount == 1 && countOtherHc >= otherSuitCards) {
                                    return highestPlayableIndex();
                                }
                            } else {
                                if (playTypeCount == 1 && countOtherHc >= otherSuitCards - 1) {
                                    return highestPlayableIndex();
                                }
                            }
                        }
                    } else if (playTypeCount >= trumpsOutside) {
                        if (playTypeCount > 1) {
                            return lowestPlayableIndex();
                        }
                    }
                }

                if (countHc >= 1 && trumpsOutside >= 1 && !partnerMayHaveTrump) {

                    if (otherSuitCards == 1) {

                        if (countOtherHc >= otherSuitCards) {
                            return highestPlayableIndex();
                        }
                    } else {
                        if (countOtherHc >= otherSuitCards - 1) {
                            return highestPlayableIndex();
                        }
                    }

                }

                // The final fallback. With the trump shown and one card played, this branch always
                // returns a card once no earlier test fired.
                if (countHc == 1 && playTypeCount >= 2 && (countOtherHc >= 2 || countOtherHc >= otherSuitCards - 1) && trumpsOutside == 1) {
                    return highestPlayableIndex();
                } else if (countHc == 1 && playTypeCount >= 2 && trumpsOutside == 1 && (countOtherHc > otherSuitCards - 1 || countOtherHc >= 2)) {
                    return highestPlayableIndex();
                } else {
                    return lowestPlayableIndex();
                }
            }
        }

        else if (game.noOfCardPlayed == 2) {

            if (!game.isTrumpShowed) {

                int beginSuitGroup = 0;
                playTypeCount = suit0Count;
                timesLed = game.getPlayTypeTime(game.play_type);

                if (game.play_type == 1) {
                    playTypeCount = suit1Count;
                    beginSuitGroup = 8;
                } else if (game.play_type == 2) {
                    playTypeCount = suit2Count;
                    beginSuitGroup = 16;
                } else if (game.play_type == 3) {
                    playTypeCount = suit3Count;
                    beginSuitGroup = 24;
                }

                if (hand.size() >= 4 && timesLed == 0 && countB == 0) {

                    // Playing second adds countB == 0 and requires isCardInTrick to be false for
                    // beginSuitGroup + 7.
                    if (seenCards[beginSuitGroup + 8] == 0 && seenCards[beginSuitGroup + 7] == 0 && !game.isCardInTrick(beginSuitGroup + 7) && playTypeCount >= 2) {

                        if (seenCards[beginSuitGroup + 6] == 1) {
                            return indexOfCard(game.play_type, 1);
                        } else if (seenCards[beginSuitGroup + 5] == 1) {
                            return indexOfCard(game.play_type, 1);
                        }
                    }
                }
            }


            if (!game.isTrumpShowed) {

                return -1;

            } else {
                if (timesLed == 0) {

                    if (countHc == 0) {

                        if (seenCards[start + 6] == 1 && seenCards[start + 6] == 1 && seenCards[start + 5] == 1) {
                            return indexOfCard(game.play_type, 1);
                        } else if (seenCards[start + 6] == 1 && (seenCards[start + 6] == 1 || seenCards[start + 5] == 1) && playTypeCount >= 3) {
                            return indexOfCard(game.play_type, 1);
                        } else if (countB <= 1 && playTypeCount == 3 && !game.isCardInTrick(start + 6) && seenCards[start + 6] == 1 && seenCards[start + 5] == 1) {
                            return indexOfCard(game.play_type, 1);
                        } else if (countB <= 1 && playTypeCount >= 2 && !game.isCardInTrick(start + 6) && (seenCards[start + 6] == 1 || seenCards[start + 5] == 1) && random.nextInt(2) == 1) {
                            return indexOfCard(game.play_type, 1);
                        } else if (seenCards[start + 7] == 1 && playTypeCount == 2) {
                            return lowestPlayableIndex();
                        }
                    }

                    if (seenCards[start + 8] == 1) { // if 8 of trump is open
                        return highestPlayableIndex();
                    } else if (countHc >= 1 && playTypeCount >= 3) {
                        return highestPlayableIndex();
                    } else if (countHc >= 1 && playTypeCount >= 3 && countOtherHc >= 2) {
                        return highestPlayableIndex();
                    }
                }

                if (timesLed == 1) {

                    if (!nextMayHaveTrump) {

                        int position = chooseFollowCard();

                        if (position != -1)
                            return position;
                    }

                    if (countHc >= 1) {
                        return highestPlayableIndex();
                    } else if (countHc == 0 && seenCards[start + 7] == 1 && playTypeCount == 2) {
                        return lowestPlayableIndex();
                    }
                }
                int otherSuitCards = hand.size() - playTypeCount;

                if (!nextMayHaveTrump) {

                    int position = chooseFollowCard();

                    if (position != -1)
                        return position;

                }

                if (countHc >= 1 && !partnerMayHaveTrump && !nextMayHaveTrump) {

                    if (playTypeCount == trumpsOutside && playTypeCount == countHc) {

                        if (playTypeCount > 1)
                            return highestPlayableIndex();
                        else {
                            if (otherSuitCards == 1) {

                                if (playTypeCount == 1 && countOtherHc >= otherSuitCards) {
                                    return highestPlayableIndex();
                                }
                            } else {
                                if (playTypeCount == 1 && countOtherHc >= otherSuitCards - 1) {
                                    return highestPlayableIndex();
                                }
                            }
                        }
                    } else if (playTypeCount >= trumpsOutside) {
                        if (playTypeCount > 1) {
                            return lowestPlayableIndex();
                        }
                    }
                }

                if (countHc >= 1 && trumpsOutside >= 1 && !partnerMayHaveTrump) {

                    if (otherSuitCards == 1) {

                        if (countOtherHc >= otherSuitCards) {
                            return highestPlayableIndex();
                        }
                    } else {
                        if (countOtherHc >= otherSuitCards - 1) {
                            return highestPlayableIndex();
                        }
                    }

                }

                if (countHc == 1 && playTypeCount >= 2 && (countOtherHc >= 2 || countOtherHc >= otherSuitCards - 1) && trumpsOutside == 1) {
                    return highestPlayableIndex();
                } else if (countHc == 1 && playTypeCount >= 2 && trumpsOutside == 1 && (countOtherHc > otherSuitCards - 1 || countOtherHc >= 2)) {
                    return highestPlayableIndex();
                } else {
                    return lowestPlayableIndex();
                }
            }
        }

        // Reached only for noOfCardPlayed values other than 1 and 2, since both of those branches
        // always return.
        return -1;
    }

    /**
     * Chooses a card to play when the trump is shown and the trump suit is being played.
     *
     * @return index of the chosen card, or -1 if no card is chosen here
     */
    int chooseFollowUp() {

        // Mirror of the guard in chooseBestMove: this method handles only a shown trump with the
        // trump suit led.
        if (!game.isTrumpShowed || game.play_type != game.trumpType) {
            return -1;
        }

        // first card number of the trump suit
        int start, i;
        if (game.trumpType == 1)
            start = 8;
        else if (game.trumpType == 2)
            start = 16;
        else if (game.trumpType == 3)
            start = 24;
        else
            start = 0;

        int playedTrumpCount = game.getPlayedCardCount(game.trumpType);
        boolean partnerMayHaveTrump = game.partnerMayHaveTrump(seat);
        boolean prevMayHaveTrump = game.prevMayHaveTrump(seat);
        boolean nextMayHaveTrump = game.nextMayHaveTrump(seat);
        int timesLed = game.getPlayTypeTime(game.trumpType);

        int playTypeCount;
        if (game.trumpType == 1)
            playTypeCount = suit1Count;
        else if (game.trumpType == 2)
            playTypeCount = suit2Count;
        else
            playTypeCount = suit0Count;

        if (game.trumpType == 3)
            playTypeCount = suit3Count;

        int trumpsOutside = 8 - playTypeCount - playedTrumpCount;

        int countHc = 0;
        int countOtherHc = 0;

        for (i = 0; i < hand.size(); i++) {
            Card temp = hand.get(i);
            if (game.getSuitGroup(temp.id) == game.trumpType) {
                if (isGroupComplete(temp.id)) {
                    countHc++;
                }
            } else if (hasNoRemaining(temp.id)) {
                countOtherHc++;
            }
        }

        // Applies in phase 2 to a seat that did not bid and is not leading, while the top trump is
        // unplayed, unseen and fails isCardInTrick, and timesLed is 0.
        if (phase == PHASE_LATE && seat != game.biddedPlayerNo && !isLeader && game.playedCards[start + 8] == 0 && seenCards[start + 8] == 0 && !game.isCardInTrick(start + 8) && timesLed == 0) {
            int opponent = game.getBidderSide(seat);
            int partnerLeads = game.getPartnerLeads(seat);
            int prevLeads = game.getPrevLeads(seat);
            int nextLeads = game.getNextLeads(seat);

            // Holding exactly two trumps with start + 7 unseen.
            if (playTypeCount == 2 && seenCards[start + 7] == 0 && opponent == 1) { // When holding only 2 pieces

                int opened = 0;

                // On the first card, either score test or a coin flip sets opened, so the coin
                // alone opens about half the time. For example, partnerLeads 0 with
                // nextLeads 0 always opens.
                if (game.noOfCardPlayed == 1) {

                    if (partnerLeads == 0 && nextLeads >= 0) {
                        opened = 1;
                    }
                    if (partnerLeads >= 1 && nextLeads >= 1) {
                        opened = 1;
                    }

                    if (random.nextInt(2) == 1) {
                        opened = 1;
                    }
                } else if (game.noOfCardPlayed == 2 && seat == 2 && nextLeads >= 1 && prevLeads == 0) {
                    opened = 1;
                }

                if (opened == 1) {
                    // game.play_type equals game.trumpType here, so index 2 is taken from the trump
                    // suit.
                    return indexOfCard(game.play_type, 2);
                }
            }

        }


        // Always true here: the guard at the top returns -1 unless the trump is shown.
        if (game.isTrumpShowed) {

            if (prevMayHaveTrump || nextMayHaveTrump) {
                if (countHc >= 1 && countHc >= trumpsOutside && (playTypeCount + countOtherHc == hand.size())) {
                    return highestPlayableIndex();
                }
            }

            boolean allPlayedBefore = true;

            for (i = game.leadPlayedValue + 1; i <= start + 8; i++) {

                if (game.playedCards[i] == 0)
                    allPlayedBefore = false;
            }

            if (allPlayedBefore == true) {
                return -1;
            }

            if (ahead) {

                allPlayedBefore = true;
                for (i = scoreA + 1; i <= start + 8; i++) {

                    if (game.playedCards[i] == 0 && seenCards[i] == 0)
                        allPlayedBefore = false;
                }

                if (allPlayedBefore == true) {
                    return findLowestIndex(start);
                }

                // Here the two-trump check runs only when ahead is set.
                if (countHc == 0 && !nextMayHaveTrump && playTypeCount == 2) {
                    if (seenCards[start + 7] == 1 && !game.isCardInTrick(start + 8)) {
                        return indexOfCard(game.trumpType, 2);
                    } else if (seenCards[start + 6] == 1 && !game.isCardInTrick(start + 8) && !game.isCardInTrick(start + 7)) {
                        return indexOfCard(game.trumpType, 1);
                    } else if (seenCards[start + 5] == 1 && !game.isCardInTrick(start + 8) && !game.isCardInTrick(start + 7) && !game.isCardInTrick(start + 6)) {
                        return indexOfCard(game.trumpType, 1);
                    }
                }
            }

            if (game.noOfCardPlayed == 1) {

                // Stricter than chooseBestMove: the lowest-card choice needs at least three trumps
                // and the seen top trump needs at least four.
                if (timesLed == 0) {

                    if (countHc == 0 && seenCards[start + 7] == 1 && playTypeCount >= 3) {
                        return lowestPlayableIndex();
                    } else if (seenCards[start + 8] == 1 && playTypeCount >= 4) {
                        return highestPlayableIndex();
                    } else if (countHc >= 2 && playTypeCount >= 3 && countOtherHc >= 2) {
                        return highestPlayableIndex();
                    } else if (countHc >= 1 && playTypeCount >= 3 && countOtherHc >= 2) {
                        return highestPlayableIndex();
                    }
                }

                if (timesLed == 1) {

                    if (!nextMayHaveTrump) {

                        int position = chooseFollowCard();

                        if (position != -1)
                            return position;
                    }

                    // Two complete trumps are needed to play high here, against one in
                    // chooseBestMove.
                    if (countHc >= 2) {
                        return highestPlayableIndex();
                    } else if (countHc == 0 && seenCards[start + 7] == 1 && playTypeCount == 2) {
                        return lowestPlayableIndex();
                    }
                }
                int otherSuitCards = hand.size() - playTypeCount;

                if (!nextMayHaveTrump) {

                    int position = chooseFollowCard();

                    if (position != -1)
                        return position;

                }

                // This test passes unless both the previous and the next seat may hold a trump.
                if (countHc >= 1 && !partnerMayHaveTrump && (!prevMayHaveTrump || !nextMayHaveTrump)) {

                    if (playTypeCount == trumpsOutside && playTypeCount == countHc) {

                        // Also needs more than one complete trump before playing the highest card.
                        if (playTypeCount > 1 && countHc > 1)
                            return highestPlayableIndex();
                        else {
                            if (otherSuitCards == 1) {

                                if (playTypeCount == 1 && countOtherHc >= otherSuitCards) {
                                    return highestPlayableIndex();
                                }
                            } else {
                                if (playTypeCount == 1 && countOtherHc >= otherSuitCards - 1) {
                                    return highestPlayableIndex();
                                }
                            }
                        }
                    } else if (playTypeCount >= trumpsOutside) {
                        if (playTypeCount > 1) {
                            return lowestPlayableIndex();
                        }
                    }
                }

                if (countHc >= 1 && trumpsOutside >= 1 && !partnerMayHaveTrump) {

                    if (otherSuitCards == 1) {

                        if (countOtherHc >= otherSuitCards) {
                            return highestPlayableIndex();
                        }
                    } else {
                        if (countOtherHc >= otherSuitCards - 1) {
                            return highestPlayableIndex();
                        }
                    }

                }

                if (countHc == 1 && playTypeCount >= 2 && (countOtherHc >= 2 || countOtherHc >= otherSuitCards - 1) && trumpsOutside == 1) {
                    return highestPlayableIndex();
                } else if (countHc == 1 && playTypeCount >= 2 && trumpsOutside == 1 && (countOtherHc > otherSuitCards - 1 || countOtherHc >= 2)) {
                    return highestPlayableIndex();
                } else {
                    return lowestPlayableIndex();
                }
            } else if (game.noOfCardPlayed == 2) {

                if (timesLed == 0) {

                    if (countHc == 0 && seenCards[start + 7] == 1 && playTypeCount >= 3) {
                        return lowestPlayableIndex();
                    } else if (seenCards[start + 8] == 1 && playTypeCount >= 4) {
                        return highestPlayableIndex();
                    } else if (countHc >= 2 && playTypeCount >= 3 && countOtherHc >= 2) {
                        return highestPlayableIndex();
                    } else if (countHc >= 1 && playTypeCount >= 3 && countOtherHc >= 2) {
                        return highestPlayableIndex();
                    }
                }

                if (timesLed == 1) {

                    if (!nextMayHaveTrump) {

                        int position = chooseFollowCard();

                        if (position != -1)
                            return position;
                    }

                    if (countHc >= 2) {
                        return highestPlayableIndex();
                    } else if (countHc == 0 && seenCards[start + 7] == 1 && playTypeCount == 2) {
                        return lowestPlayableIndex();
                    }
                }
                int otherSuitCards = hand.size() - playTypeCount;

                if (!nextMayHaveTrump) {

                    int position = chooseFollowCard();

                    if (position != -1)
                        return position;

                }

                if (countHc >= 1 && !partnerMayHaveTrump && (!prevMayHaveTrump || !nextMayHaveTrump)) {

                    if (playTypeCount == trumpsOutside && playTypeCount == countHc) {

                        if (playTypeCount > 1 && countHc > 1)
                            return highestPlayableIndex();
                        else {
                            if (otherSuitCards == 1) {


                                if (playTypeCount == 1 && countOtherHc >= otherSuitCards) {
                                    return highestPlayableIndex();
                                }
                            } else {
                                if (playTypeCount == 1 && countOtherHc >= otherSuitCards - 1) {
                                    return highestPlayableIndex();
                                }
                            }
                        }

                    } else if (playTypeCount >= trumpsOutside) {
                        if (playTypeCount > 1) {
                            return lowestPlayableIndex();
                        }
                    }
                }

                if (countHc >= 1 && trumpsOutside >= 1 && !partnerMayHaveTrump) {

                    if (otherSuitCards == 1) {

                        if (countOtherHc >= otherSuitCards) {
                            return highestPlayableIndex();
                        }
                    } else {
                        if (countOtherHc >= otherSuitCards - 1) {
                            return highestPlayableIndex();
                        }
                    }

                }

                if (countHc == 1 && playTypeCount >= 2 && (countOtherHc >= 2 || countOtherHc >= otherSuitCards - 1) && trumpsOutside == 1) {
                    return highestPlayableIndex();
                } else if (countHc == 1 && playTypeCount >= 2 && trumpsOutside == 1 && (countOtherHc > otherSuitCards - 1 || countOtherHc >= 2)) {
                    return highestPlayableIndex();
                } else {
                    return lowestPlayableIndex();
                }
            }
        }

        // Reached only for noOfCardPlayed values other than 1 and 2.
        return -1;
    }

    /*
     * Card-play heuristics for one computer seat. Most choosers return an index into hand, or -1
     * meaning "no choice here", so the caller falls back to another rule. Card values are grouped
     * eight per suit: suit t uses values 8t+1 through 8t+8, which is what the c+k offsets below index.
     */

    /**
     * Picks a trump card when trump is led and this seat is the bidder or trump is shown. Returns
     * a hand index, or -1 when no rule applies.
     */
    int chooseFollowCard() {
        int playerIndex = -1;
        if(seat== game.biddedPlayerNo ||game.isTrumpShowed) {
            if (game.play_type == game.trumpType) {
                // base index of the trump suit in the card tables
                int c=0,i;
                // Base offset c is 8 * trumpType. For example, trump 2 gives c=16, so c+8 is value
                // 24.
                int t = game.trumpType ;
                if(t==1)c=8;
                else if(t==2)c=16;
                else if(t==3)c=24;

                int playedTrumpCount = game.getPlayedCardCount(t);
                boolean partnerMayHaveTrump = game.partnerMayHaveTrump(seat);
                boolean prevMayHaveTrump = game.prevMayHaveTrump(seat);
                boolean nextMayHaveTrump = game.nextMayHaveTrump(seat);
                int suitPlayTime = game.getPlayTypeTime(game.trumpType);

                int trumpsInHand=suit0Count;
                if(game.trumpType==1)trumpsInHand=suit1Count;
                else if(game.trumpType==2)trumpsInHand=suit2Count;
                if(game.trumpType==3)trumpsInHand=suit3Count;
                int trumpPointsInHand=0;

                for(i=0;i<hand.size();i++) {
                    Card mC= hand.get(i);
                    if(game.getSuitGroup(mC.id)==game.trumpType)trumpPointsInHand+=mC.points;
                }

                int suitPoints = game.getPlayedSuitPoints(game.trumpType);

                int countHc=0;
                for(i=0;i<hand.size();i++) {
                    Card mC= hand.get(i);
                    if(game.getSuitGroup(mC.id)==game.trumpType) {
                        if(isGroupComplete(mC.id))countHc++;
                    }
                }

                int trickCardCount= game.getTrickCardCount();

                // For example, trumpsInHand 3 and playedTrumpCount 2 give trumpsOutside = 8-3-2 = 3.
                int trumpsOutside=8-trumpsInHand-playedTrumpCount;
                boolean isSevenPlayed=false;

                // When this holds, values c+3 and c+4 are kept out of the low-card picks below.
                if(seat== game.biddedPlayerNo && !game.isTrumpShowed && seenCards[c+3]==1 && seenCards[c+4]==1)isSevenPlayed=true;

                boolean isSingle=false;
                // Each of these three patterns of seen and played offsets 5 to 8, combined with
                // how many trumps are held, sets isSingle.
                if(seenCards[c+7]==1 && seenCards[c+6]==1 && seenCards[c+8]==0 && game.playedCards[c+8]==0 && !game.isCardInTrick(c+8) && trumpsInHand ==3) isSingle=true;
                if(seenCards[c+7]==1 && trumpsInHand ==2 && seenCards[c+8]==0 && game.playedCards[c+8]==0 && !game.isCardInTrick(c+8))isSingle=true;
                if((seenCards[c+6]==1 || seenCards[c+5]==1) && trumpsInHand ==2 && seenCards[c+8]==0 && seenCards[c+7]==0  && (game.playedCards[c+8]==0 && !game.isCardInTrick(c+8) || game.playedCards[c+7]==0 && !game.isCardInTrick(c+7)) ) {
                    // When ahead, this returns the card from indexOfCard(trumpType, 1) before any
                    // other rule is tried.
                    if((game.isCardInTrick(c+8) || game.isCardInTrick(c+8)) && ahead)return indexOfCard(game.trumpType,1);
                    isSingle=true;
                }

                boolean isBigPlay=isSingle;

                // Holding exactly two trumps with no complete group also forces the high play.
                if(trumpsInHand ==2 && countHc==0)isBigPlay=true;
                // Plays the highest unplayed trump that still beats leadPlayedValue. If none beats
                // it, falls through to the later rules.
                if(isBigPlay) {
                    // The -1 start for maxi means any trump value is accepted as the first
                    // candidate.
                    int ret=-1,maxi=-1;
                    for(i=0;i<hand.size();i++) {
                        Card mc=hand.get(i);
                        if(!mc.isPlayable)continue;
                        if(game.getSuitGroup(mc.id)!=game.trumpType)continue;
                        if(mc.id>maxi && mc.id>game.leadPlayedValue) {
                            ret=i;
                            maxi=mc.id;
                        }
                    }
                    if(ret!=-1)return ret;
                }

                int highs=0;

                for(i=0;i<hand.size();i++) {
                    Card mc=hand.get(i);
                    if(game.getSuitGroup(mc.id)!=game.trumpType)continue;
                    // highs counts trumps above the lead, including played ones, because there is
                    // no played check here.
                    if(mc.id>game.leadPlayedValue)highs++;
                }

                boolean isUp=false;

                if(ahead && countHc<3)isUp=true;

                if(game.playedCards[c+8]==0 && suitPlayTime ==0 && seenCards[c+7]==1 && trumpPointsInHand==2 && trumpsInHand>=3 && trickCardCount<=1 && !isLeader)isUp=true;

                if(highs==1 && seenCards[c+8]==1 && suitPoints<=1 && trumpPointsInHand==3 && trickCardCount<=1 && game.playedCards[c+7]==0)isUp=true;

                if(game.playedCards[c+8]==1 && countHc==1 && seenCards[c+7]==1 && trumpPointsInHand==2 && trickCardCount<=1 && ( (seenCards[c+6]==0 && !game.isCardInTrick(c+6)) || (seenCards[c+5]==0 && !game.isCardInTrick(c+5)) )    )isUp=true;

                if(highs==1 && trickCardCount<=1) {
                    // This requires partnerMayHaveTrump false and exactly one of prevMayHaveTrump
                    // and nextMayHaveTrump to be true.
                    if(!partnerMayHaveTrump && (!prevMayHaveTrump || !nextMayHaveTrump) && (prevMayHaveTrump || nextMayHaveTrump)) {
                        // This only lowers the local copy. suit*Count fields are not changed.
                        trumpsInHand--;
                        if(trumpsInHand==trumpsOutside && countHc==1 && trumpsOutside>1)isUp=true;
                    }
                }

                // Plays the lowest unplayed trump whether or not it beats the lead. 100 is above
                // every card value, so the first trump always replaces it.
                if (isUp) {
                    int ret=-1,mini=100;
                    for(i=0;i<hand.size();i++) {
                        Card mc=hand.get(i);
                        if(!mc.isPlayable)continue;
                        if(game.getSuitGroup(mc.id)!=game.trumpType)continue;
                        if(mc.id<mini) {
                            if(!isSevenPlayed || (mc.id!=c+3 && mc.id!=c+4)){
                                mini=mc.id;
                                ret=i;
                            }
                        }
                    }
                    if(ret!=-1)return ret;
                }

                // Default rule: the lowest trump that still beats the lead, or -1 if none does.
                int ret=-1,mini=100;

                for(i=0;i<hand.size();i++) {
                    Card mc=hand.get(i);
                    if(!mc.isPlayable)continue;
                    if(game.getSuitGroup(mc.id)!=game.trumpType)continue;
                    if(mc.id<mini && mc.id>game.leadPlayedValue && (!isSevenPlayed || (mc.id!=c+3 && mc.id!=c+4))) {
                        mini=mc.id;
                        ret=i;
                    }
                }
                if(ret!=-1)return ret;
                return playerIndex;
            }
        }
        return playerIndex;
    }

    /**
     * Returns -1 to decline this play whenever the points still required are small enough.
     */
    int chooseDumpCard() {
        if(game.isSingleHandPlaying)return -1;
        boolean canPass=canPassTurn();
        // With three cards already on the table and this seat ahead, the points-required check
        // below is skipped.
        if(!canPass && game.noOfCardPlayed==3 && ahead)canPass=true;
        if(!canPass) {
            int opponentSeat;
            // Seats 0 and 2 pass 3 to the score lookups, and seats 1 and 3 pass 0.
            if(seat!=0 && seat!=2)opponentSeat=0;
            else opponentSeat=3;
            // For example, a bid score of 18, team points of 14 and a trickCount of 1 give pts_req
            // 2.
            int pts_req=game.getBidTeamScore(opponentSeat) - game.getTeamPoint(opponentSeat)- trickCount ;

            if(game.noOfCardPlayed==3) {
                if(isLeader && pts_req<=3 && trickCount >=1)return -1;
                if(pts_req<=1)return -1;
            }

            else {
                // Declines at pts_req 2 or less only when all of values 8, 16, 24 and 32 have been
                // seen or played.
                if((game.playedCards[8]==1 || seenCards[8]==1) && (game.playedCards[16]==1 || seenCards[16]==1) && (game.playedCards[24]==1 || seenCards[24]==1) && (game.playedCards[32]==1 || seenCards[32]==1) && pts_req<=2)return -1;
                if(pts_req<=3)return -1;
            }

        }
        boolean trumpKnown=( game.isTrumpShowed || (seat== game.biddedPlayerNo) )?true:false;
        if(canPass || trickCount <2 ) {
            if(game.noOfCardPlayed==1) {
                if(isLeader && trickCount >=1)
                    return -1;
                // When the leader leads with trump hidden, this declines half the time at random.
                if(isLeader && !game.isTrumpShowed && random.nextInt(2)==1)return -1;
            }

            int trumpsInHand;

            if (game.trumpType==0) {
                trumpsInHand = suit0Count;
            }
            else if (game.trumpType==1) {
                trumpsInHand = suit1Count;
            }
            else if (game.trumpType==2) {
                trumpsInHand = suit2Count;
            }
            else if (game.trumpType==3) {
                trumpsInHand = suit3Count;
            }
            else trumpsInHand = 0;

            // A hand with no trumps, or only trumps, gives no choice here.
            if(trumpKnown && (trumpsInHand==0 || trumpsInHand==hand.size()))return -1;
            int i;

            int countHc=0;

            for(i=0;i<hand.size();i++) {
                Card mC= hand.get(i);
                if(game.getSuitGroup(mC.id)==game.trumpType)
                {
                    if(isGroupComplete(mC.id))countHc++;
                }
            }

            // Tries a lone low card first. chooseFromDoubleton is then told whether passing is
            // allowed.
            if(seat== game.biddedPlayerNo || trumpKnown) {
                if(canPass) {
                    int pi = chooseSuitCard();
                    if(pi!=-1)return pi;
                    pi=chooseFromDoubleton(true);
                    return  pi;
                }

                else {
                    int pi = chooseSuitCard();
                    if(pi!=-1)return pi;
                    pi=chooseFromDoubleton(false);
                    return  pi;
                }
            }
            else if(trumpKnown) {

                if (trumpsInHand==0)return -1;

                // Values 8, 16, 24 and 32 must each be seen, played or in the trump suit before
                // this declines.
                if(seat!= game.biddedPlayerNo &&
                        (game.playedCards[8]==1 || seenCards[8]==1 || game.trumpType==0) &&
                        (game.playedCards[16]==1 || seenCards[16]==1 || game.trumpType==1) &&
                        (game.playedCards[24]==1 || seenCards[24]==1 || game.trumpType==2) &&
                        (game.playedCards[32]==1 || seenCards[32]==1 || game.trumpType==3))
                    return -1;

                if(countHc ==0 && trumpsInHand==1) {
                    if(seat!= game.biddedPlayerNo && game.getPlayTypeTime(game.trumpType)==0)return -1;
                    if(game.noOfCardPlayed>=2 &&  game.trumpValue>0 && trickCount>0)return -1;
                }

                int pi=chooseSuitCard();
                if(pi!=-1)return pi;

                if(trumpsInHand>=3) {
                    pi=chooseFromDoubleton(true);
                    return pi;
                }
            }
            else {
                int pi = chooseSuitCard();
                if(pi!=-1)return pi;
            }
        }
        return -1;
    }

    /**
     * For each suit in order 0 to 3 that is held once and counted fewer than twice, either
     * declines or plays its lowest card. The trump suit is skipped once trumpKnown is set. An early
     * -1 stops the scan, so later suits are not checked.
     */
    int chooseSuitCard() {
        boolean trumpKnown=( game.isTrumpShowed || (seat==game.biddedPlayerNo) )?true:false;
        int t=0,playedCount;
        if(game.trumpType!=t || !trumpKnown ) {
            playedCount = game.getPlayedCardCount(t);
            if(playedCount<2) {
                boolean prevMayHaveSuit = game.prevMayHaveSuit(seat,t);
                boolean nextMayHaveSuit = game.nextMayHaveSuit(seat,t);
                boolean prevMayHaveTrump = game.prevMayHaveTrump(seat);
                boolean nextMayHaveTrump = game.nextMayHaveTrump(seat);
                // This singleton declines when offset 7 is seen and offset 8 is played.
                if(suit0Count==1 && seenCards[7]==1 && game.playedCards[8]==1 && ( prevMayHaveSuit || !prevMayHaveTrump) && ( nextMayHaveSuit || !nextMayHaveTrump))return -1;

                // This plays the singleton's lowest card when offset 8 is unseen and offset 7 or 8
                // is unplayed.
                if(suit0Count==1 && seenCards[8]==0 && (game.playedCards[8]==0 || game.playedCards[7]==0))return lowestIndexOfSuit(t);
            }
        }
        t=1;
        if(game.trumpType!=t || !trumpKnown) {
            playedCount = game.getPlayedCardCount(t);
            if(playedCount<2) {
                boolean prevMayHaveSuit = game.prevMayHaveSuit(seat,t);
                boolean nextMayHaveSuit = game.nextMayHaveSuit(seat,t);
                boolean prevMayHaveTrump = game.prevMayHaveTrump(seat);
                boolean nextMayHaveTrump = game.nextMayHaveTrump(seat);
                if(suit1Count==1 && seenCards[15]==1 && game.playedCards[16]==1 && ( prevMayHaveSuit || !prevMayHaveTrump) && ( nextMayHaveSuit || !nextMayHaveTrump))return -1;

                if(suit1Count==1 && seenCards[16]==0 && (game.playedCards[16]==0 || game.playedCards[15]==0))return lowestIndexOfSuit(t);
            }
        }
        t=2;
        if(game.trumpType!=t || !trumpKnown) {
            playedCount = game.getPlayedCardCount(t);
            if(playedCount<2) {
                boolean prevMayHaveSuit = game.prevMayHaveSuit(seat,t);
                boolean nextMayHaveSuit = game.nextMayHaveSuit(seat,t);
                boolean prevMayHaveTrump = game.prevMayHaveTrump(seat);
                boolean nextMayHaveTrump = game.nextMayHaveTrump(seat);
                if(suit2Count==1 && seenCards[23]==1 && game.playedCards[24]==1 && ( prevMayHaveSuit || !prevMayHaveTrump) && ( nextMayHaveSuit || !nextMayHaveTrump))return -1;

                if(suit2Count==1 && seenCards[24]==0 && (game.playedCards[24]==0 || game.playedCards[23]==0))return lowestIndexOfSuit(t);
            }
        }

        t=3;
        if(game.trumpType!=t || !trumpKnown) {
            playedCount = game.getPlayedCardCount(t);
            if(playedCount<2) {
                boolean prevMayHaveSuit = game.prevMayHaveSuit(seat,t);
                boolean nextMayHaveSuit = game.nextMayHaveSuit(seat,t);
                boolean prevMayHaveTrump = game.prevMayHaveTrump(seat);
                boolean nextMayHaveTrump = game.nextMayHaveTrump(seat);
                if(suit3Count==1 && seenCards[31]==1 && game.playedCards[32]==1 && ( prevMayHaveSuit || !prevMayHaveTrump) && ( nextMayHaveSuit || !nextMayHaveTrump))return -1;

                if(suit3Count==1 && seenCards[32]==0 && (game.playedCards[32]==0 || game.playedCards[31]==0))return lowestIndexOfSuit(t);
            }
        }
        return -1;
    }

    /**
     * Takes the lowest card of one suit, chosen among the suits whose lowest card carries the
     * fewest points.
     */
    int chooseLowestCardRandomly() {
        // With two cards of one suit, this returns 0 only when the first is lower. Otherwise it
        // returns -1.
        if(hand.size()==2) {
            Card mA = hand.get(0);
            Card mB = hand.get(1);
            if(game.getSuitGroup(mA.id)==game.getSuitGroup(mB.id)) {
                if(mA.id<mB.id)return 0;
                return -1;
            }
        }
        int i;
        boolean trumpKnown=( game.isTrumpShowed || (seat==game.biddedPlayerNo) )?true:false;

        int diamondTop=8;
        int diamondSecond=7;

        // cN holds the points of the suit's lowest card and iN holds its index. A value of 100
        // with -1 marks the suit as excluded.
        int c1=100,c2=100,c3=100,c4=100,i1=-1,i2=-1,i3=-1,i4=-1;

        // Suit 0 is considered only when offset 8 is unseen or a card is on the table, and it is
        // not the trump under trumpKnown.
        if(!((seenCards[diamondTop] == 0 || game.noOfCardPlayed >= 1) && (!trumpKnown || game.trumpType != 0))) {
        }
        else {
            int mini=100;
            for(i=0;i<hand.size();i++) {
                Card mcl=hand.get(i);
                if(game.getSuitGroup(mcl.id)==0 && mcl.id<mini) {
                    mini=mcl.id;
                    c1=mcl.points;
                    i1=i;
                }
            }
            if(i1==-1)i1=-1;
            else {
                // A lone low card is dropped when offset 7 is seen and offset 8 is neither seen
                // nor played.
                if(seenCards[diamondSecond]!=0 && seenCards[diamondTop]!=1 && game.playedCards[diamondTop]!=1 && suit0Count <2) {
                    i1=-1;
                    c1=100;
                }
                // With trump hidden, a lowest card of value 3 is withheld once value 4 is seen.
                // The other suits apply the same check at 11/12, 19/20 and 27/28.
                if(!game.isTrumpShowed && isAllowed(0) && mini==3 && seenCards[4]==1) {
                    i1=-1;
                    c1=100;
                }
            }

        }

        int clubSecond=15;
        int clubTop=16;
        if(!((seenCards[clubTop] == 0 || game.noOfCardPlayed >= 1) && (!trumpKnown || game.trumpType != 1))) {
            i2=-1;
            c2=100;
        }
        else {
            i2=-1;
            c2=100;

            int mini=100;
            for(i=0;i<hand.size();i++) {
                Card mcl=hand.get(i);
                if(game.getSuitGroup(mcl.id)==1 && mcl.id<mini) {
                    mini=mcl.id;
                    c2=mcl.points;
                    i2=i;
                }
            }
            if(i2==-1)i2=-1;
            else {
                if(seenCards[clubSecond]!=0 && seenCards[clubTop]!=1 && game.playedCards[clubTop]!=1 && suit1Count <2) {
                    i2=-1;
                    c2=100;
                }
                if(!game.isTrumpShowed && isAllowed(1) && mini==11 && seenCards[12]==1) {
                    i2=-1;
                    c2=100;
                }
            }

        }


        int heartSecond=23;
        int heartTop=24;
        if(!((seenCards[heartTop] == 0 || game.noOfCardPlayed >= 1) && (!trumpKnown || game.trumpType != 2))) {
            i3=-1;
            c3=100;
        }
        else {
            i3=-1;
            c3=100;

            int mini=100;
            for(i=0;i<hand.size();i++) {
                Card mcl=hand.get(i);
                if(game.getSuitGroup(mcl.id)==2 && mcl.id<mini) {
                    mini=mcl.id;
                    c3=mcl.points;
                    i3=i;
                }
            }
            if(i3==-1)i3=-1;
            else {
                if(seenCards[heartSecond]!=0 && seenCards[heartTop]!=1 && game.playedCards[heartTop]!=1 && suit2Count <2) {
                    i3=-1;
                    c3=100;
                }
                if(!game.isTrumpShowed && isAllowed(2) && mini==19 && seenCards[20]==1) {
                    i3=-1;
                    c3=100;
                }
            }

        }


        int spadeSecond=31;
        int spadeTop=32;
        if(!((seenCards[spadeTop] == 0 || game.noOfCardPlayed >= 1) && (!trumpKnown || game.trumpType != 3))) {
            i4=-1;
            c4=100;
        }
        else {
            i4=-1;
            c4=100;

            int mini=100;
            for(i=0;i<hand.size();i++) {
                Card mcl = hand.get(i);
                if (game.getSuitGroup(mcl.id) == 3 && mcl.id < mini) {
                    mini = mcl.id;
                    c4 = mcl.points;
                    i4 = i;
                }
            }
                if(i4==-1)i4=-1;
                else {
                    if(seenCards[spadeSecond]!=0 && seenCards[spadeTop]!=1 && game.playedCards[spadeTop]!=1 && suit3Count <2) {
                        i4=-1;
                        c4=100;
                    }
                    if(!game.isTrumpShowed && isAllowed(3) && mini==27 && seenCards[28]==1) {
                        i4=-1;
                        c4=100;
                    }
                }

        }

        // No suit qualified.
        if(i1==-1 && i2==-1 && i3==-1 && i4==-1)return -1;
        // random starting suit among those with the fewest points
        int val=random.nextInt(4);
        // Ties in points go to the random starting suit, then to the next suits in cyclic order
        // 0→1→2→3→0.
        if(val==0) {
            if(c1<=c2 && c1<=c3 && c1<=c4)return i1;

            else if(c2<=c1 && c2<=c3 && c2<=c4)return i2;

            else if(c3<=c1 && c3<=c2 && c3<=c4)return i3;

            else if(c4<=c1 && c4<=c2 && c4<=c3)return i4;
        }
        if(val==1) {
            if(c2<=c1 && c2<=c3 && c2<=c4)return i2;

            else if(c3<=c1 && c3<=c2 && c3<=c4)return i3;

            else if(c4<=c1 && c4<=c2 && c4<=c3)return i4;

            else if(c1<=c2 && c1<=c3 && c1<=c4)return i1;
        }
        if(val==2) {
            if(c3<=c1 && c3<=c2 && c3<=c4)return i3;

            else if(c4<=c1 && c4<=c2 && c4<=c3)return i4;

            else if(c1<=c2 && c1<=c3 && c1<=c4)return i1;

            else if(c2<=c1 && c2<=c3 && c2<=c4)return i2;
        }

        if(val==3) {
            if(c4<=c1 && c4<=c2 && c4<=c3)return i4;

            else if(c1<=c2 && c1<=c3 && c1<=c4)return i1;

            else if(c2<=c1 && c2<=c3 && c2<=c4)return i2;

            else if(c3<=c1 && c3<=c2 && c3<=c4)return i3;
        }

        return -1;
    }

    /**
     * Leads the lowest card of the longest suit. Ties go to the lowest suit number.
     */
    int chooseLowCard() {
        int i,ret=0;
        boolean trumpKnown=( game.isTrumpShowed || (seat==game.biddedPlayerNo) )?true:false;


        int length0=suit0Count;
        int length1=suit1Count;
        int length2=suit2Count;
        int length3=suit3Count;


        // When leading, a suit whose offset-8 card is already seen counts as empty, and so does
        // the trump under trumpKnown.
        if(seenCards[8]==1 && game.noOfCardPlayed==0)length0=0;
        if(seenCards[16]==1 && game.noOfCardPlayed==0)length1=0;
        if(seenCards[24]==1 && game.noOfCardPlayed==0)length2=0;
        if(seenCards[32]==1 && game.noOfCardPlayed==0)length3=0;
        if(trumpKnown && game.trumpType==0)length0=0;
        if(trumpKnown && game.trumpType==1)length1=0;
        if(trumpKnown && game.trumpType==2)length2=0;
        if(trumpKnown && game.trumpType==3)length3=0;

        // The suit is skipped if it is the trump under trumpKnown, empty, or shorter than any other
        // suit.
        if((trumpKnown && game.trumpType==0) || length0==0 || length0<length1  || length0<length2 || length0<length3) {
            if((trumpKnown && game.trumpType==1) || length1==0 || length1<length0  || length1<length2 || length1<length3) {
                if((trumpKnown && game.trumpType==2) || length2==0 || length2<length0  || length2<length1 || length2<length3) {
                    if((trumpKnown && game.trumpType==3) || length3==0 || length3<length0  || length3<length1 || length3<length2) {

                        // With no suit qualifying, this tries findSpecialCard when leading, and
                        // otherwise falls back to index 0.
                        if(game.noOfCardPlayed==0) {
                            ret=findSpecialCard();
                            if(ret!=-1)return ret;
                        }

                        return 0;
                    }

                    else {
                        int min=100;
                        for(i=0;i<hand.size();i++) {
                            Card mc=hand.get(i);
                            if(game.getSuitGroup(mc.id)==3 && mc.id<min) {
                                min=mc.id;
                                ret=i;
                            }
                        }
                    }
                }
                else {
                    int min=100;
                    for(i=0;i<hand.size();i++) {
                        Card mc=hand.get(i);
                        if(game.getSuitGroup(mc.id)==2 && mc.id<min) {
                            min=mc.id;
                            ret=i;
                        }
                    }
                }
            }
            else {
                int min=100;
                for(i=0;i<hand.size();i++) {
                    Card mc=hand.get(i);
                    if(game.getSuitGroup(mc.id)==1 && mc.id<min) {
                        min=mc.id;
                        ret=i;
                    }
                }
            }
        }
        else {
            int min=100;
            for(i=0;i<hand.size();i++) {
                Card mc=hand.get(i);
                if(game.getSuitGroup(mc.id)==0 && mc.id<min) {
                    min=mc.id;
                    ret=i;
                }
            }
        }
        return ret;
    }

    /**
     * Only when leading, with trump shown or as bidder, this leads the top card of a playable
     * suit. Otherwise it returns -1.
     */
    int chooseSpecialPlay() {


        boolean prevMayHaveTrump = game.prevMayHaveTrump(seat);
        boolean nextMayHaveTrump = game.nextMayHaveTrump(seat);

        int playedTrumpCount= game.getPlayedCardCount(game.trumpType);
        int trumpsInHand=suit0Count;

        if(game.trumpType==1)trumpsInHand=suit1Count;
        else if(game.trumpType==2)trumpsInHand=suit2Count;

        if(game.trumpType==3)trumpsInHand=suit3Count;

        // With no trump left outside, both flags are cleared so that the first branch runs.
        if(8-trumpsInHand-playedTrumpCount==0){nextMayHaveTrump=false;prevMayHaveTrump=false;}

        boolean trumpKnown = (game.isTrumpShowed || (seat==game.biddedPlayerNo) );

        if(game.noOfCardPlayed==0 && trumpKnown) {

            if(!prevMayHaveTrump && !nextMayHaveTrump) {
                int suit=findPlayableSuit();
                if(suit!=-1)return findHighestCard(suit);
            }

            // For the leader, the rule repeats when trump has been played more than once, five or
            // more trumps are counted, or three or fewer cards are held.
            if(isLeader && (game.getPlayTypeTime(game.trumpType)>1 || playedTrumpCount>=5|| hand.size()<=3) ) {
                int suit=findPlayableSuit();
                if(suit!=-1)return findHighestCard(suit);
            }

        }
        return -1;
    }

    /**
     * Returns the suit of the first card, in hand order, for which hasNoRemaining is true, or -1.
     * Trumps are skipped under trumpKnown.
     */
    int findPlayableSuit() {
        int i,suit=-1;
        boolean trumpKnown=( game.isTrumpShowed || (seat==game.biddedPlayerNo) )?true:false;
        for(i=0;i<hand.size();i++) {
            Card mc=hand.get(i);
            if(trumpKnown && game.getSuitGroup(mc.id)==game.trumpType)continue;
            if(hasNoRemaining(mc.id)) {
                suit=game.getSuitGroup(mc.id);
                break;
            }
        }
        return suit;
    }

    /**
     * Follows the led suit with its top card, unless that card carries points.
     */
    int chooseFollowSuitCard() {

        if(game.isTrumpShowed && game.trumpValue >0)return -1;

        if(is7thCardTrumpSelected && !game.isTrumpShowed && seat==game.biddedPlayerNo && game.play_type==game.trumpType)return -1;

        // Ensures a led-suit card is held before the findHighestCard result is used as a hand index.
        if(!hasCardOfLedSuit())return -1;

        int mx=findHighestCard(game.play_type);

        Card mc=hand.get(mx);if(mc.points>0)mx=-1;

        return mx;
    }

    boolean hasCardOfLedSuit() {
        int i;
        boolean ret=false;
        for(i=0;i<hand.size();i++) {
            Card mc=hand.get(i);
            if(game.getSuitGroup(mc.id)==game.play_type && hasNoRemaining(mc.id)) {ret=true;break;}
        }
        return ret;
    }

    /**
     * Tries chooseAdvanceCard first, then chooseSacrificeCard. Returns -1 only when both decline.
     */
    int chooseRemainingCard() {
        int i;
        i=chooseAdvanceCard();

        if(i==-1) {
            i=chooseSacrificeCard();
            if(i==-1)return -1;
        }

        return i;
    }

    /*
     * Picks a card for a seat from its own hand, using its record of seen cards, its per-suit counters
     * and the shared GameState.
     */


    /**
     * Returns 0 or 1 as an index into hand, or -1 when no rule applies. It only decides with trump
     * shown and exactly two cards left; any other state returns -1. Indexes reach 32, so seenCards
     * and game.playedCards need at least 33 entries.
     */
    int pickCard() {
        int returnFlag = -1;
        // The size check of 2 is what lets hand.get(0) and hand.get(1) below run without a bounds
        // check.
        if(game.isTrumpShowed && hand.size()==2) {
            int ledSuit = game.play_type;
            int ledSuitBase;

            // Maps ledSuit 1, 2 or 3 to a base offset of 8, 16 or 24; any other value gives 0.
            // Later code reads base+5 to base+8 from the seen and played arrays.
            if (ledSuit == 1) {
                ledSuitBase = 8;
            } else if (ledSuit == 2) {
                ledSuitBase = 16;
            } else if (ledSuit == 3) {
                ledSuitBase = 24;
            } else
                ledSuitBase = 0;

            // Same base mapping as above, applied to trumpType, so trump-suit slots sit at
            // trumpBase+7 and trumpBase+8.
            int trumpBase = game.trumpType;
            int playedTrumpCount = 0;
            if (trumpBase == 1) {
                trumpBase = 8;
            } else if (trumpBase == 2) {
                trumpBase = 16;
            } else if (trumpBase == 3) {
                trumpBase = 24;
            } else
                trumpBase = 0;
            playedTrumpCount = game.getPlayedCardCount(game.trumpType);
            boolean partnerMayHaveTrump = game.partnerMayHaveTrump(seat);
            boolean prevMayHaveTrump = game.prevMayHaveTrump(seat);
            boolean nextMayHaveTrump = game.nextMayHaveTrump(seat);
            boolean partnerMayHaveLedSuit = game.partnerMayHaveSuit(seat, game.play_type);
            boolean nextMayHaveLedSuit = game.nextMayHaveSuit(seat, game.play_type);

            // Defaults to suit0Count, so any trumpType outside 1 to 3 reads the suit-0 counter.
            int trumpsInHand = suit0Count;
            if (game.trumpType == 1)
                trumpsInHand=suit1Count;
            else if (game.trumpType == 2)
                trumpsInHand=suit2Count;
            if (game.trumpType == 3)
                trumpsInHand=suit3Count;

            // Example: trumpsInHand 1 and playedTrumpCount 6 give 8-1-6 = 1.
            int trumpsOutside = 8-trumpsInHand-playedTrumpCount;

            // When this reaches 0, the three MayHaveTrump flags are forced false, and every later
            // branch that tests them sees that.
            if(trumpsOutside == 0){
                partnerMayHaveTrump= false;
                prevMayHaveTrump = false;
                nextMayHaveTrump = false;
            }

            int countHc = 0;
            int countOtherHc = 0;
            // Each counter runs from 0 to 2 because the hand holds two cards. Trump cards are
            // tested with isGroupComplete and all other cards with hasNoRemaining.
            for (int cardIndex = 0; cardIndex < hand.size(); cardIndex++) {
                Card cd = hand.get(cardIndex);
                int cardSuitGroup = game.getSuitGroup(cd.id);
                if(cardSuitGroup == game.trumpType) {
                    boolean cardIndexCheck = isGroupComplete(cd.id);
                    if(cardIndexCheck)
                        countHc++;
                } else {
                    boolean cardIndexCheck = hasNoRemaining(cd.id);
                    if(cardIndexCheck)
                        countOtherHc++;
                }
            }

            int playedPoints = game.getPlayedCardPoints();

            Card c0 = hand.get(0);
            int firstPoints = c0.points;

            Card c1 = hand.get(1);
            int secondPoints = c1.points;


            // With both cards passing isGroupComplete, the method makes no choice.
            if(countHc == 2){
                 return -1;
            }
            else if(game.play_type == game.getSuitGroup(c0.id) || game.play_type == game.getSuitGroup(c1.id)) {
                if(seenCards[ledSuitBase+7] == 1 && game.playedCards[ledSuitBase+8] == 0 && !game.isCardInTrick(ledSuitBase+8)) {
                    if (game.noOfCardPlayed == 1 && !partnerMayHaveLedSuit && !nextMayHaveLedSuit) {
                        return indexOfCard(game.play_type, 2);
                    }
                    else if(game.noOfCardPlayed == 2 && !nextMayHaveLedSuit) {
                        return indexOfCard(game.play_type, 2);
                    }
                }
            }
            else if (seat == game.biddedPlayerNo && !game.isTrumpShowed && is7thCardTrumpSelected) {
                return returnFlag;
            }

            else if(game.noOfCardPlayed==0) {
                if (trumpsInHand == 1 && playedTrumpCount == 6 && !prevMayHaveTrump && !nextMayHaveTrump) {
                    if(game.getSuitGroup(c0.id) == game.trumpType)
                    {
                        returnFlag = 1;
                    }
                    else
                        returnFlag = 0;

                } else if (trumpsInHand == 1 && playedTrumpCount == 6 && !partnerMayHaveTrump) {
                    // Keeps the trump card when one trump card passes isGroupComplete. Otherwise
                    // it keeps the non-trump card.
                    if (game.getSuitGroup(c0.id) == game.trumpType) {
                        if (countHc == 1) {
                            returnFlag = 0;
                        } else
                            returnFlag = 1;
                    } else {
                        if (countHc == 1) {
                            returnFlag = 1;
                        } else
                            returnFlag = 0;
                    }
                }
            }
            else {
                if(game.noOfCardPlayed>0) {
                    // If either card is not playable, both flags are set back to true before
                    // returning -1, so the hand is never left with a card marked unplayable.
                    game.markPlayableCardsNoDim(hand);
                    if(c0.isPlayable == false || c1.isPlayable == false) {
                        c0.isPlayable = true;
                        c1.isPlayable = true;
                        return -1;
                    }
                }
                if(game.noOfCardPlayed == 1) {
                    // Both seen-card slots, the played slot and the isCardInTrick check must all
                    // hold before indexOfCard is asked for the trump card.
                    if (seenCards[trumpBase + 7] == 1 && seenCards[trumpBase + 8] == 0 && game.playedCards[trumpBase + 8] == 0 && !game.isCardInTrick(trumpBase+8)) {
                        if(!nextMayHaveTrump && !partnerMayHaveTrump){
                            return indexOfCard(game.trumpType, 2);
                        }
                    }

                    // Ties go one way or the other depending on trickCount. With trickCount >= 1 a
                    // tie returns 1; with trickCount 0 a tie returns 0. Example: points 3 and 1
                    // return 0 once a trick is counted, and 1 before.
                    if(game.isTrumpShowed &&  playedTrumpCount == 6 && trumpsInHand==0 && game.play_type!= game.trumpType && prevMayHaveTrump && partnerMayHaveTrump){
                        int result;
                        if(trickCount >= 1) {
                            if(firstPoints > secondPoints) {
                                result = 0;
                            }
                            else
                                result = 1;
                        }
                        else if(firstPoints > secondPoints) {
                            result = 1;
                        }
                        else
                            result = 0;
                        return result;
                    }
                    else if(game.play_type == game.trumpType && seat != game.biddedPlayerNo && !isLeader && trumpsInHand==0
                            && partnerMayHaveTrump && playedTrumpCount == 5 && !isGroupComplete(game.leadPlayedValue) && (game.playedCards[ledSuitBase+8] == 0 || game.playedCards[ledSuitBase+7] == 0 || game.playedCards[ledSuitBase+6] == 0 || game.playedCards[ledSuitBase+5]==0)) {
                        int result;
                        // Returns the higher-point card, and 1 on a tie.
                        if(firstPoints > secondPoints) {
                            result = 0;
                        }
                        else
                            result = 1;
                        return result;
                    }
                    else if(game.play_type != game.trumpType && trumpsInHand==1 && countHc==1 && trumpsOutside == 1 && game.trumpValue == 0 && partnerMayHaveTrump) {
                        int result;
                        // Returns the index of the trump card.
                        if (game.getSuitGroup(c0.id) == game.trumpType)
                            result = 0;
                        else
                            result = 1;
                        return result;
                    }
                    else {
                        // availFlag gates the call to chooseBetterCard, and -1 from that call
                        // falls through to the later rules.
                        int availFlag = 0;
                        if(game.play_type == game.trumpType){
                            if(playedTrumpCount == 7)
                                availFlag = 1;
                            if(playedTrumpCount==6 && hasNoRemaining(scoreB))
                                availFlag = 1;
                        }
                        else {
                            if(playedTrumpCount==8 && hasNoRemaining(scoreB))
                                availFlag = 1;
                        }
                        if(availFlag==1) {
                            returnFlag = chooseBetterCard(c0, c1, 1);
                            if (returnFlag != -1)
                                return returnFlag;
                        }
                    }
                }
                if(game.noOfCardPlayed == 2) {
                    if(seenCards[trumpBase + 7] == 1 && seenCards[trumpBase + 8] == 0 && game.playedCards[trumpBase + 8] == 0 && !game.isCardInTrick(trumpBase+8)) {
                        if(!nextMayHaveTrump && !partnerMayHaveTrump)
                            return indexOfCard(game.trumpType, 2);
                    }

                    // Returns the index of the non-trump card.
                    if(game.play_type != game.trumpType && playedTrumpCount==7 && trumpsInHand == 1 && hasNoRemaining(scoreA)) {
                        int flag;
                        if(game.getSuitGroup(c0.id) == game.trumpType)
                            flag=1;
                        else
                            flag=0;
                        return flag;
                    }
                    else {
                        int availFlag = 0;
                        if( game.play_type == game.trumpType) {
                            // && binds tighter than ||, so this reads playedTrumpCount == 7 ||
                            // (!prevMayHaveTrump && !nextMayHaveTrump).
                            if(playedTrumpCount == 7 || !prevMayHaveTrump && !nextMayHaveTrump)
                                availFlag = 1;
                            if(hasNoRemaining(scoreA))
                                availFlag = 1;
                        }
                        // These tests are outside the trump-lead block, so they can also set
                        // availFlag when another suit was led.
                        if(!prevMayHaveTrump && !nextMayHaveTrump && hasNoRemaining(scoreA))
                            availFlag = 1;

                        if( playedTrumpCount == 8 && hasNoRemaining(scoreA))
                            availFlag = 1;

                        if( (game.trumpValue == 0 && hasNoRemaining(scoreA)) && !nextMayHaveTrump)
                            availFlag = 1;

                        if(availFlag == 1) {
                            if(trumpsInHand == 0) {
                                // Example: active 5 and trickCount 2 give a threshold of 3. c0 is
                                // tested first, so it wins when both cards reach the threshold.
                                int threshold = active - trickCount;

                                if(c0.points >= threshold)
                                    return 0;
                                else if(c1.points >= threshold)
                                    return 1;
                                // check the top cards (ids 6-8 of each suit group) against seen and played cards
                                if(seenCards[7] == 1 && seenCards[8]==1) {
                                    if (c0.id == 8)
                                        return 0;
                                    else if(c1.id == 8)
                                        return 1;
                                }
                                if(seenCards[6] == 1 && seenCards[7] == 1) {
                                    if (c0.id == 7)
                                        return 0;
                                    else if (c1.id == 7)
                                        return 1;
                                }
                                if(seenCards[7] == 1 && game.playedCards[8]==0 && !game.isCardInTrick(8)) {
                                    if (c0.id == 7)
                                        return 0;
                                    else if (c1.id == 7)
                                        return 1;

                                }
                                if(seenCards[15] == 1 && seenCards[16] == 1) {
                                    if (c0.id == 16)
                                        return 0;
                                    else if (c1.id == 16)
                                        return 1;
                                }
                                if(seenCards[14] == 1 && seenCards[15] == 1) {
                                    if (c0.id == 15)
                                        return 0;
                                    else if (c1.id == 15)
                                        return 1;
                                }
                                if(seenCards[15] == 1 && game.playedCards[16] == 0 && !game.isCardInTrick(16)){
                                    if (c0.id == 15)
                                        return 0;
                                    else if (c1.id == 15)
                                        return 1;
                                }
                                if(seenCards[23] == 1 && seenCards[24] == 1) {
                                    if (c0.id == 24)
                                        return 0;
                                    else if (c1.id == 24)
                                        return 1;
                                }
                                if(seenCards[22] == 1 && seenCards[23] == 1) {
                                    if (c0.id == 23)
                                        return 0;
                                    else if (c1.id == 23)
                                        return 1;
                                }
                                if(seenCards[23] == 1 && game.playedCards[24] == 0 && !game.isCardInTrick(24)){
                                    if (c0.id == 23)
                                        return 0;
                                    else if (c1.id == 23)
                                        return 1;
                                }
                                if(seenCards[31] == 1 && seenCards[32] == 1) {
                                    if (c0.id == 32)
                                        return 0;
                                    else if (c1.id == 32)
                                        return 1;
                                }
                                if(seenCards[30] == 1 && seenCards[31] == 1) {
                                    if (c0.id == 31)
                                        return 0;
                                    else if (c1.id == 31)
                                        return 1;
                                }
                                if(seenCards[31] == 1 && game.playedCards[32] == 0 && !game.isCardInTrick(32)){
                                    if (c0.id == 31)
                                        return 0;
                                    else if (c1.id == 31)
                                        return 1;
                                }
                                // Each of these last four checks passes when either of the group's
                                // two top played slots is still unplayed and no isCardInTrick
                                // call matches it.
                                if(seenCards[6] == 1 && (game.playedCards[7]==0 && !game.isCardInTrick(7) || game.playedCards[8]==0 && !game.isCardInTrick(8))) {
                                    if (c0.id == 7)
                                        return 0;
                                    else if (c1.id == 7)
                                        return 1;
                                }
                                if(seenCards[14] == 1 && (game.playedCards[15]==0 && !game.isCardInTrick(15) || game.playedCards[16]==0 && !game.isCardInTrick(16))) {
                                    if (c0.id == 14)
                                        return 0;
                                    else if(c1.id == 14)
                                        return 1;
                                }
                                if(seenCards[22] == 1 && (game.playedCards[23]==0 && !game.isCardInTrick(23) || game.playedCards[24]==0 && !game.isCardInTrick(24))) {
                                    if (c0.id == 22)
                                        return 0;
                                    else if(c1.id == 22)
                                        return 1;
                                }
                                if(seenCards[30] == 1 && (game.playedCards[31]==0 && !game.isCardInTrick(31) || game.playedCards[32]==0 && !game.isCardInTrick(32))) {
                                    if (c0.id == 30)
                                        return 0;
                                    else if(c1.id == 30)
                                        return 1;
                                }

                                // Mode 0 is the fallback once none of the fixed ids matched; -1
                                // from it falls through.
                                returnFlag = chooseBetterCard(c0, c1,0);
                                if(returnFlag != -1)
                                    return returnFlag;
                            }
                        }

                        // Only hit when exactly one trump card passes isGroupComplete and
                        // trumpsOutside is 1. hasNoRemaining(scoreA) keeps the non-trump card, and
                        // partnerMayHaveTrump keeps the trump card.
                        if(game.play_type != game.trumpType && trumpsInHand==1 && countHc==1 && trumpsOutside == 1 && game.trumpValue == 0) {
                            if(hasNoRemaining(scoreA)) {
                                if(game.getSuitGroup(c0.id) == game.trumpType)
                                    return 1;
                                else
                                    return 0;
                            }
                            if(partnerMayHaveTrump && trumpsInHand == 1) {
                                if(game.getSuitGroup(c0.id) == game.trumpType)
                                    return 0;
                                else
                                    return 1;
                            }
                        }

                        // availFlag is reused here, so it is cleared before the non-trump lead
                        // tests.
                        availFlag = 0;
                        if(game.play_type != game.trumpType) {
                            if(playedTrumpCount == 7 && game.trumpValue > 0)
                                availFlag = 1;
                            if(playedTrumpCount == 8 && hasNoRemaining(scoreB))
                                availFlag = 1;
                        }

                        if(availFlag == 1) {
                            returnFlag = chooseBetterCard(c0, c1,1);
                            if(returnFlag != -1)
                                return returnFlag;
                        }
                    }
                }

                // Three cards on the table means this seat plays last in the trick.
                if(game.noOfCardPlayed == 3) {
                    if(ahead && countHc == 0){

                        // chooseBetterCard(mode 0) is tried only when both or neither of the cards
                        // pass hasNoRemaining. If it returns -1, the threshold and id checks below
                        // still run.
                        if(countOtherHc == 2 || countOtherHc == 0) {
                            returnFlag = chooseBetterCard(c0, c1, 0);
                            if(returnFlag != -1)
                                return returnFlag;
                        }
                        // The threshold is the same as in the two-card branch: active minus
                        // trickCount, with c0 checked first.
                        int threshold = active - trickCount;

                        if( ( c0.points >=  threshold))
                            return 0;
                        if( ( c1.points >= threshold))
                            return 1;

                        // check the top cards (ids 6-8 of each suit group) against seen and played cards
                        if(seenCards[7] == 1 && seenCards[8]==1) {
                            if (c0.id == 8)
                                return 0;
                            else if(c1.id == 8)
                                return 1;
                        }
                        if(seenCards[6] == 1 && seenCards[7] == 1) {
                            if (c0.id == 7)
                                return 0;
                            else if (c1.id == 7)
                                return 1;
                        }
                        if(seenCards[7] == 1 && game.playedCards[8]==0 && !game.isCardInTrick(8)) {
                            if (c0.id == 7)
                                return 0;
                            else if (c1.id == 7)
                                return 1;

                        }
                        if(seenCards[15] == 1 && seenCards[16] == 1) {
                            if (c0.id == 16)
                                return 0;
                            else if (c1.id == 16)
                                return 1;
                        }
                        if(seenCards[14] == 1 && seenCards[15] == 1) {
                            if (c0.id == 15)
                                return 0;
                            else if (c1.id == 15)
                                return 1;
                        }
                        if(seenCards[15] == 1 && game.playedCards[16] == 0 && !game.isCardInTrick(16)){
                            if (c0.id == 15)
                                return 0;
                            else if (c1.id == 15)
                                return 1;
                        }
                        if(seenCards[23] == 1 && seenCards[24] == 1) {
                            if (c0.id == 24)
                                return 0;
                            else if (c1.id == 24)
                                return 1;
                        }
                        if(seenCards[22] == 1 && seenCards[23] == 1) {
                            if (c0.id == 23)
                                return 0;
                            else if (c1.id == 23)
                                return 1;
                        }
                        if(seenCards[23] == 1 && game.playedCards[24] == 0 && !game.isCardInTrick(24)){
                            if (c0.id == 23)
                                return 0;
                            else if (c1.id == 23)
                                return 1;
                        }
                        if(seenCards[31] == 1 && seenCards[32] == 1) {
                            if (c0.id == 32)
                                return 0;
                            else if (c1.id == 32)
                                return 1;
                        }
                        if(seenCards[30] == 1 && seenCards[31] == 1) {
                            if (c0.id == 31)
                                return 0;
                            else if (c1.id == 31)
                                return 1;
                        }
                        if(seenCards[31] == 1 && game.playedCards[32] == 0 && !game.isCardInTrick(32)){
                            if (c0.id == 31)
                                return 0;
                            else if (c1.id == 31)
                                return 1;
                        }
                        if(seenCards[6] == 1 && (game.playedCards[7]==0 && !game.isCardInTrick(7) || game.playedCards[8]==0 && !game.isCardInTrick(8))) {
                            if (c0.id == 7)
                                return 0;
                            else if (c1.id == 7)
                                return 1;
                        }
                        if(seenCards[14] == 1 && (game.playedCards[15]==0 && !game.isCardInTrick(15) || game.playedCards[16]==0 && !game.isCardInTrick(16))) {
                            if (c0.id == 14)
                                return 0;
                            else if(c1.id == 14)
                                return 1;
                        }
                        if(seenCards[22] == 1 && (game.playedCards[23]==0 && !game.isCardInTrick(23) || game.playedCards[24]==0 && !game.isCardInTrick(24))) {
                            if (c0.id == 22)
                                return 0;
                            else if(c1.id == 22)
                                return 1;
                        }
                        if(seenCards[30] == 1 && (game.playedCards[31]==0 && !game.isCardInTrick(31) || game.playedCards[32]==0 && !game.isCardInTrick(32))) {
                            if (c0.id == 30)
                                return 0;
                            else if(c1.id == 30)
                                return 1;
                        }
                    }

                    if(game.play_type != game.trumpType && trumpsInHand==1 && countHc==1 && trumpsOutside == 1 && game.trumpValue == 0)
                    {
                        // ahead keeps the non-trump card. Otherwise partnerMayHaveTrump without
                        // prevMayHaveTrump or nextMayHaveTrump keeps the trump card.
                        if(ahead) {
                            if (game.getSuitGroup(c0.id) == game.trumpType)
                                return 1;
                            else
                                return 0;
                        }
                        else if(partnerMayHaveTrump && !prevMayHaveTrump && !nextMayHaveTrump){
                            if( game.getSuitGroup(c0.id) == game.trumpType)
                                return 0;
                            else
                                return 1;
                        }

                        else if(prevMayHaveTrump || nextMayHaveTrump) {
                            if( game.getSuitGroup(c0.id) == game.trumpType) {
                                // Example: trickCount 3, firstPoints 2, secondPoints 1 and
                                // playedPoints 10 give 5 on the left and 28-1-10-3 = 14 on the right.
                                // The test fails, so 1 is returned.
                                if( ( trickCount+firstPoints) >=  (28 -secondPoints-playedPoints-trickCount)) {
                                    return 0;
                                }
                                else
                                    return 1;

                            }
                            else {
                                // This mirrors the test above with the two cards swapped, for when
                                // c1 is the trump card.
                                if( ( trickCount+secondPoints) >=  (28 -playedPoints-trickCount-firstPoints))
                                    return 1;
                                else
                                    return 0;
                            }
                        }
                    }

                    // Mode 1 applies only when the lead suit is not trump. A -1 result moves on to
                    // the mode 2 test.
                    int availFlag = 0;
                    if(game.play_type != game.trumpType){
                        if(playedTrumpCount == 7 && game.trumpValue > 0)
                            availFlag = 1;
                        if(playedTrumpCount == 8 && hasNoRemaining(scoreB))
                            availFlag = 1;
                    }
                    if( availFlag == 1) {
                        returnFlag = chooseBetterCard(c0, c1,1);
                        if (returnFlag != -1)
                            return returnFlag;
                    }

                    // Cleared again because availFlag from the mode 1 test must not carry into the
                    // mode 2 test.
                    availFlag = 0;
                    if( game.play_type == game.trumpType) {
                        // On a trump lead, the trump count from countTrickSuit plus
                        // playedTrumpCount must total exactly 8.
                        if(game.countTrickSuit(game.trumpType)+playedTrumpCount == 8 && hasNoRemaining(scoreC))
                            availFlag = 1;
                    }
                    else {
                        if( playedTrumpCount == 8 && hasNoRemaining(scoreC))
                            availFlag = 1;
                    }
                    if( availFlag == 1) {
                        returnFlag = chooseBetterCard(c0, c1,2);
                        if(returnFlag != -1)
                            return returnFlag;
                    }
                }
            }
        }

        // This is -1 unless the no-cards-played branch set it to 0 or 1.
        return returnFlag;
    }

    /*
     * Holds one computer seat's hand and bidding state and picks cards for it. Cards are handled by
     * id: suit n covers ids n*8+1 to n*8+8, so seenCards and game.playedCards must have at least 33
     * entries.
     */

    public void reset() {
        // A new hand: the auction counters start again, and placeBid estimates afresh.
        overBidTimeWithPartner = 0;
        bidOverPartnerTimes = 0;
        bidOverOpponentTimes = 0;
        callBidValue = 0;
        maxBidded = 0;
        isBidReset = false;
        isStartedToBid = false;
    }

    /**
     * Picks a hand index (0 to 2) to force for the current trick, or -1 when no rule applies. It
     * only acts when trump is shown and exactly three cards are left; phase 1 and every other
     * state return -1.
     */
    int chooseThreeCardPlay() {
        int choice;
        if (phase == 1) {
            choice = -1;
        } else if (game.isTrumpShowed && hand.size() == 3) {
            int playType = game.play_type;
            int suitCount = suit0Count;
            int leadPlayedCount = game.getPlayedCardCount(0);
            // first card id of the lead suit minus one
            int suitOffset;
            if (playType == 1) {
                suitCount = suit1Count;
                leadPlayedCount = game.getPlayedCardCount(1);
                suitOffset = 8;
            } else if (playType == 2) {
                suitCount = suit2Count;
                leadPlayedCount = game.getPlayedCardCount(2);
                suitOffset = 16;
            } else if (playType == 3) {
                suitCount = suit3Count;
                leadPlayedCount = game.getPlayedCardCount(3);
                suitOffset = 24;
            } else {
                suitOffset = 0;
            }

            int trumpPlayed = game.getPlayedCardCount(game.trumpType);

            boolean partnerMayHaveTrump = game.partnerMayHaveTrump(seat);
            boolean prevMayHaveTrump = game.prevMayHaveTrump(seat);
            boolean nextMayHaveTrump = game.nextMayHaveTrump(seat);
            boolean partnerMayHaveSuit = game.partnerMayHaveSuit(seat, game.play_type);
            boolean nextMayHaveSuit = game.nextMayHaveSuit(seat, game.play_type);

            int trumpCount = suit0Count;
            if (game.trumpType == 1) {
                trumpCount = suit1Count;
            } else if (game.trumpType == 2) {
                trumpCount = suit2Count;
            }
            if (game.trumpType == 3) {
                trumpCount = suit3Count;
            }

            // Each suit spans eight ids, so this is how many trump cards are neither in this hand
            // nor in the game's count; for example, 2 in hand and 4 counted leaves 2.
            int unknownTrumps = 8 - trumpCount - trumpPlayed;

            // With no trump left outside, all three flags read false, so every negated test below
            // passes; the lead-trump check at two cards played then always sets trickIsSafe.
            if (unknownTrumps == 0) {
                nextMayHaveTrump = false;
                prevMayHaveTrump = false;
                partnerMayHaveTrump = false;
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

            Card card0 = hand.get(0);
            int point0 = card0.points;
            Card card1 = hand.get(1);
            int point1 = card1.points;
            Card card2 = hand.get(2);
            int point2 = card2.points;

            // Every card is a trump for which isGroupComplete holds, so no pick is forced.
            if (ownStrongCard == 3) {
                choice = -1;
            } else if (seat == game.biddedPlayerNo && !game.isTrumpShowed && is7thCardTrumpSelected) {
                choice = -1;
            } else {
                game.markPlayableCardsNoDim(hand);

                // count the cards left playable, then undim them all
                int playableCardCount = 3;
                if (!card0.isPlayable) {
                    playableCardCount = 2;
                    card0.isPlayable = true;
                }
                if (!card1.isPlayable) {
                    playableCardCount--;
                    card1.isPlayable = true;
                }
                if (!card2.isPlayable) {
                    playableCardCount--;
                    card2.isPlayable = true;
                }

                // Only one legal card leaves nothing to choose.
                if (playableCardCount == 1) {
                    choice = -1;
                } else {
                    // True only when a card is already on the table and this hand holds at least
                    // one card of the lead suit.
                    boolean holdsLeadSuit = false;
                    if (game.noOfCardPlayed > 0) {
                        if (game.play_type == 0 && suit0Count >= 1)
                            holdsLeadSuit = true;

                        if (game.play_type == 1 && suit1Count >= 1)
                            holdsLeadSuit = true;

                        if (game.play_type == 2 && suit2Count >= 1)
                            holdsLeadSuit = true;

                        if (game.play_type == 3 && suit3Count >= 1)
                            holdsLeadSuit = true;
                    }

                    // This hand holds two cards of the lead suit, the second-highest id of that
                    // suit has been seen, and the top id is still unplayed.
                    if (suitCount == 2
                            && seenCards[suitOffset + 7] == 1
                            && game.playedCards[suitOffset + 8] == 0) {
                        if (!game.isCardInTrick(suitOffset + 8)) {
                            if (game.noOfCardPlayed == 1 && !partnerMayHaveSuit && !nextMayHaveSuit) {
                                return indexOfCard(game.play_type, 2);
                            }

                            if (game.noOfCardPlayed == 2 && !nextMayHaveSuit) {
                                return indexOfCard(game.play_type, 2);
                            }
                        }
                    }

                    // Reached only when nothing of the lead suit is held or the table is empty,
                    // all three cards are legal, and the hand has no trump.
                    if (!holdsLeadSuit
                            && playableCardCount == 3
                            && trumpCount == 0) {

                        int countTwo = 0;
                        int totalPoints = point0 + point1 + point2;

                        if (point0 == 2) countTwo = 1;
                        if (point1 == 2) countTwo++;
                        if (point2 == 2) countTwo++;

                        // True when some suit has exactly two cards in hand; twoCardSuit below depends
                        // on that.
                        boolean hasTwoCardSuit = suit0Count == 2 || suit1Count == 2 || suit2Count == 2 || suit3Count == 2;

                        // For example, points 2, 2, 1 (total 5) qualify, while 2, 2, 3 (total 7)
                        // do not.
                        boolean avoidTwoCardSuit = countTwo == 2 && totalPoints < 6 && hasTwoCardSuit;

                        // A value of 8 means the whole trump suit is covered by the game's count
                        // plus countTrickSuit.
                        int trumpsGone = trumpPlayed + game.countTrickSuit(game.trumpType);

                        int opponentPlayer = 0;

                        // Seats 0 and 2 use seat 3 here; seats 1 and 3 use seat 0.
                        if (seat == 0 || seat == 2) {
                            opponentPlayer = 3;
                        }

                        // Bid team score minus tricks taken; the checks below only clear
                        // avoidTwoCardSuit, never set it.
                        int openTeamMargin = game.getBidTeamScore(opponentPlayer) - trickCount;

                        if (game.play_type == game.trumpType && trumpsGone == 8 && openTeamMargin <= 3) {
                            if (game.noOfCardPlayed == 1) {
                                avoidTwoCardSuit = false;
                            } else if (game.noOfCardPlayed == 3 && !ahead && openTeamMargin <= 2) {
                                avoidTwoCardSuit = false;
                            }
                        } else if (game.play_type != game.trumpType && trumpsGone == 8) {
                            if (game.noOfCardPlayed != 1 && game.noOfCardPlayed != 2) {
                                if (game.noOfCardPlayed == 3 && !ahead && openTeamMargin <= 2) {
                                    avoidTwoCardSuit = false;
                                }
                            } else if (hasNoRemaining(scoreB) && openTeamMargin <= 3) {
                                avoidTwoCardSuit = false;
                            }
                        }

                        int twoCardSuit = -1;
                        int twoStartIdx = 0;

                        // The first suit (0 to 3) with exactly two cards wins; twoStartIdx is that
                        // suit's id offset.
                        if (suit0Count == 2) {
                            twoCardSuit = 0;
                            twoStartIdx = 0;
                        } else if (suit1Count == 2) {
                            twoCardSuit = 1;
                            twoStartIdx = 8;
                        } else if (suit2Count == 2) {
                            twoCardSuit = 2;
                            twoStartIdx = 16;
                        } else if (suit3Count == 2) {
                            twoCardSuit = 3;
                            twoStartIdx = 24;
                        }

                        // When no suit has exactly two cards, twoCardSuit stays -1 and is still passed
                        // to both counts; avoidTwoCardSuit is then false, so the sum is not used.
                        int twoSuitCount = game.getPlayedCardCount(twoCardSuit) + game.countTrickSuit(twoCardSuit);

                        // twoStartIdx + 8 is the top id of the two-card suit. With three cards and
                        // exactly two in twoCardSuit, one card lies outside that suit, so the loop
                        // below always returns.
                        if (avoidTwoCardSuit && twoSuitCount <= 4 && game.playedCards[twoStartIdx + 8] == 1) {
                            if (!game.isCardInTrick(twoStartIdx + 8)) {
                                for (int idx = 0; idx < hand.size(); idx++) {
                                    Card c = hand.get(idx);
                                    if (game.getSuitGroup(c.id) != twoCardSuit)
                                        return idx;
                                }
                            }
                        }
                    }

                    // Exactly one card is on the table, the lead is not trump, and two trump cards
                    // are unaccounted for.
                    if (game.noOfCardPlayed == 1
                            && game.play_type != game.trumpType
                            && unknownTrumps == 2
                            && !partnerMayHaveTrump
                            && !nextMayHaveTrump) {

                        if (holdsLeadSuit)
                            return findHighestCard(game.play_type);

                        // && binds tighter than ||, so this reads: (one trump held and it is
                        // strong) or no trump held.
                        if ((trumpCount == 1 && ownStrongCard == 1 || trumpCount == 0)
                                && !hasNoRemaining(game.leadPlayedValue)
                                && partnerMayHaveSuit
                                && !nextMayHaveSuit) {
                            choice = -1;
                            int highCard = 0;
                            // Ids are at least 1, so any card outside suit trumpType beats the
                            // starting 0; choice stays -1 only if every card is of that suit.
                            for (int idx = 0; idx < hand.size(); idx++) {
                                Card c = hand.get(idx);
                                if (game.getSuitGroup(c.id) != game.trumpType && c.id > highCard) {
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

                        boolean trickIsSafe = false;

                        if (game.play_type == game.trumpType) {
                            if (trumpPlayed == 7 || !prevMayHaveTrump && !nextMayHaveTrump) {
                                trickIsSafe = true;
                            }

                            if (hasNoRemaining(scoreA)) {
                                trickIsSafe = true;
                            }
                        }

                        if (game.trumpValue == 0 && !nextMayHaveTrump && hasNoRemaining(scoreA)) {
                            trickIsSafe = true;
                        }

                        if (trumpPlayed == 8 && hasNoRemaining(scoreA)) {
                            trickIsSafe = true;
                        }

                        // No trump is held here, so every card can be given up.
                        if (trickIsSafe && trumpCount == 0) {

                            // All three cards are safe dumps, so the highest-point card goes; ties
                            // go to the lower index. For example, points 3, 3, 1 return 0.
                            if (safeDumpCount == 3) {
                                if (card0.points >= card1.points && card0.points >= card2.points)
                                    return 0;
                                if (card1.points >= card0.points && card1.points >= card2.points)
                                    return 1;

                                return 2;
                            }

                            // The first card worth at least active minus trickCount points is
                            // played. For example, active 3 and trickCount 1 need 2 points; a
                            // result of zero or less always picks card 0.
                            int strongCardCheck = active - trickCount;

                            if (card0.points >= strongCardCheck)
                                return 0;

                            if (card1.points >= strongCardCheck)
                                return 1;

                            if (card2.points >= strongCardCheck)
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
                            // isCardInTrick.
                            if (seenCards[7] == 1
                                    && game.playedCards[8] == 0
                                    && !game.isCardInTrick(8)) {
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
                                    && !game.isCardInTrick(16)) {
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
                                    && !game.isCardInTrick(24)) {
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
                                    && !game.isCardInTrick(32)) {
                                if (card0.id == 31)
                                    return 0;

                                if (card1.id == 31)
                                    return 1;

                                if (card2.id == 31)
                                    return 2;
                            }

                            // The third id of each suit (6, 14, 22, 30) qualifies when it is seen
                            // and either id above it is still unplayed and not taken by
                            // isCardInTrick.
                            if (seenCards[6] == 1
                                    && (game.playedCards[7] == 0 && !game.isCardInTrick(7)
                                    || game.playedCards[8] == 0 && !game.isCardInTrick(8))) {
                                if (card0.id == 6)
                                    return 0;

                                if (card1.id == 6)
                                    return 1;

                                if (card2.id == 6)
                                    return 2;
                            }

                            if (seenCards[14] == 1
                                    && (game.playedCards[15] == 0 && !game.isCardInTrick(15)
                                    || game.playedCards[16] == 0 && !game.isCardInTrick(16))) {
                                if (card0.id == 14)
                                    return 0;

                                if (card1.id == 14)
                                    return 1;

                                if (card2.id == 14)
                                    return 2;
                            }

                            if (seenCards[22] == 1
                                    && (game.playedCards[23] == 0 && !game.isCardInTrick(23)
                                    || game.playedCards[24] == 0 && !game.isCardInTrick(24))) {
                                if (card0.id == 22)
                                    return 0;

                                if (card1.id == 22)
                                    return 1;

                                if (card2.id == 22)
                                    return 2;
                            }

                            if (seenCards[30] == 1
                                    && (game.playedCards[31] == 0 && !game.isCardInTrick(31)
                                    || game.playedCards[32] == 0 && !game.isCardInTrick(32))) {
                                if (card0.id == 30)
                                    return 0;

                                if (card1.id == 30)
                                    return 1;

                                if (card2.id == 30)
                                    return 2;
                            }
                        }

                        boolean topCardUnruffed = false;
                        // Cards of the lead suit counted via countTrickSuit plus the game's count of
                        // that suit.
                        int suitCountTotal = game.countTrickSuit(game.play_type) + leadPlayedCount;

                        if (game.trumpValue == 0 && hasNoRemaining(scoreA)) {
                            topCardUnruffed = true;
                        }

                        boolean partnerSafePlay = false;

                        // Unlike the three-card branch, this one also needs trumpValue to be 0.
                        if (game.play_type != game.trumpType && game.trumpValue == 0 && unknownTrumps == 2) {
                            if (!partnerMayHaveTrump && !nextMayHaveTrump) {
                                partnerSafePlay = true;
                            } else if (!partnerMayHaveTrump && !prevMayHaveTrump && !holdsLeadSuit && nextMayHaveSuit
                                    && suitCountTotal <= 7) {
                                partnerSafePlay = true;
                            }
                        }

                        // When holdsLeadSuit holds but topCardUnruffed does not, nothing is
                        // returned here and the method falls through to -1.
                        if (partnerSafePlay) {
                            if (holdsLeadSuit) {
                                if (topCardUnruffed) {
                                    return findHighestCard(game.play_type);
                                }
                            } else if ((trumpCount == 1 && ownStrongCard == 1 || trumpCount == 0)
                                    && topCardUnruffed) {
                                choice = -1;
                                int highestRank = 0;
                                for (int idx = 0; idx < hand.size(); idx++) {
                                    Card c = hand.get(idx);
                                    if (game.getSuitGroup(c.id) != game.trumpType && c.id > highestRank) {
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

                        if (ahead && trumpCount == 0) {

                            if (safeDumpCount == 3) {
                                if (card0.points >= card1.points && card0.points >= card2.points)
                                    return 0;
                                if (card1.points >= card0.points && card1.points >= card2.points)
                                    return 1;

                                return 2;
                            }

                            int strongCardCheck = active - trickCount;

                            if (card0.points >= strongCardCheck)
                                return 0;

                            if (card1.points >= strongCardCheck)
                                return 1;

                            if (card2.points >= strongCardCheck)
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
                                    && !game.isCardInTrick(8)) {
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
                                    && !game.isCardInTrick(16)) {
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
                                    && !game.isCardInTrick(24)) {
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
                                    && !game.isCardInTrick(32)) {
                                if (card0.id == 31)
                                    return 0;

                                if (card1.id == 31)
                                    return 1;

                                if (card2.id == 31)
                                    return 2;
                            }

                            if (seenCards[6] == 1
                                    && (game.playedCards[7] == 0 && !game.isCardInTrick(7)
                                    || game.playedCards[8] == 0 && !game.isCardInTrick(8))) {
                                if (card0.id == 6)
                                    return 0;

                                if (card1.id == 6)
                                    return 1;

                                if (card2.id == 6)
                                    return 2;
                            }

                            if (seenCards[14] == 1
                                    && (game.playedCards[15] == 0 && !game.isCardInTrick(15)
                                    || game.playedCards[16] == 0 && !game.isCardInTrick(16))) {
                                if (card0.id == 14)
                                    return 0;

                                if (card1.id == 14)
                                    return 1;

                                if (card2.id == 14)
                                    return 2;
                            }

                            if (seenCards[22] == 1
                                    && (game.playedCards[23] == 0 && !game.isCardInTrick(23)
                                    || game.playedCards[24] == 0 && !game.isCardInTrick(24))) {
                                if (card0.id == 22)
                                    return 0;

                                if (card1.id == 22)
                                    return 1;

                                if (card2.id == 22)
                                    return 2;
                            }

                            if (seenCards[30] == 1
                                    && (game.playedCards[31] == 0 && !game.isCardInTrick(31)
                                    || game.playedCards[32] == 0 && !game.isCardInTrick(32))) {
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

                        if (game.play_type != game.trumpType && unknownTrumps == 2) {
                            if (!partnerMayHaveTrump && !nextMayHaveTrump) {
                                partnerSafePlay = true;
                            } else if (!partnerMayHaveTrump && !prevMayHaveTrump) {
                                partnerSafePlay = true;
                            }
                        }

                        if (partnerSafePlay) {
                            if (holdsLeadSuit) {
                                boolean hasHigherTrump = false;

                                // Looks for a trump card whose id is greater than the value
                                // leadPlayedValue() returns.
                                for (int idx = 0; idx < hand.size(); idx++) {
                                    Card c = hand.get(idx);
                                    if (game.getSuitGroup(c.id) == game.trumpType && c.id > game.leadPlayedValue) {
                                        hasHigherTrump = true;
                                        break;
                                    }
                                }

                                if (ahead || (hasHigherTrump && game.trumpValue == 0)) {
                                    return findHighestCard(game.play_type);
                                }
                            } else if ((trumpCount == 1 && ownStrongCard == 1 || trumpCount == 0)
                                    && ahead) {
                                choice = -1;
                                int highestRank = 0;
                                for (int idx = 0; idx < hand.size(); idx++) {
                                    Card c = hand.get(idx);
                                    if (game.getSuitGroup(c.id) != game.trumpType && c.id > highestRank) {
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
     * Forces no pick: always returns -1.
     */
    int chooseFourCardPlay() {
        return -1;
    }

    /**
     * Returns the hand index of the lowest-id card of the given suit, or -1 when none qualifies.
     */
    int findLowestCardOfSuit(int suit, int count) {
        int idx = 0;
        int none = -1;
        int suitOffset;

        if (suit == 1) {
            suitOffset = 8;
        } else if (suit == 2) {
            suitOffset = 16;
        } else if (suit == 3) {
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
        int lowestIndex = -1;

        for (; idx < hand.size(); idx++) {
            Card c = hand.get(idx);
            if (game.getSuitGroup(c.id) == suit && c.id < lowestValue) {

                if (hasBlindTwo) {
                    if (c.id == suitOffset + 3)
                        continue;

                    if (c.id == suitOffset + 4)
                        continue;
                }

                lowestValue = c.id;
                lowestIndex = idx;
            }
        }

        if (lowestValue == 100)
            return none;

        // lowestValue % 8 == 7 is the card at offset+7, for example 15 in suit 1; the top id gives
        // 0 and is not caught here.
        if (lowestValue % 8 == 7)
            return none;

        // With count 3, a lowest card at offset+5 or higher (remainder 5 to 7) is refused.
        if (lowestValue % 8 > 4 && count == 3)
            return none;

        return lowestIndex;
    }

    /**
     * Restores this player from the activity's private preferences, with every key prefixed by
     * name. Missing keys read as 0 or false.
     */
    public void loadState(String name) {

        SharedPreferences preferences = activity.getPreferences(Context.MODE_PRIVATE);

        // With a size of 0 or no stored size, no cards are added.
        int cardsSize = preferences.getInt(name + "cardsSize", 0);

        for (int i = 0; i < cardsSize; i++) {
            // Keys look like name + "card" + index, for example "p1card0".
            String key = name + "card" + String.valueOf(i);
            int cardId = preferences.getInt(key, 0);

            Card c = activity.cardFromId(cardId);
            // Cards are appended, so anything already in hand stays in front of the loaded ones.
            hand.add(c);
        }

        callBidValue = preferences.getInt(name + "callBidValue", 0);
        playedCardValue = preferences.getInt(name + "playedCardValue", 0);
        ownTrumpType = preferences.getInt(name + "ownTrumpType", 0);

        maxPossibleBid = preferences.getInt(name + "maxPossibleBid", 0);
        maxPossibleBidWithPartner = preferences.getInt(name + "maxPossibleBidWidthPartner", 0);
        overBidTimeWithPartner = preferences.getInt(name + "overBidTimeWithPartner", 0);
        maxPossible7thCardBid = preferences.getInt(name + "maxPossible7thCardBid", 0);

        maxBidded = preferences.getInt(name + "maxBidded", 0);

        leadCount = preferences.getInt(name + "firstTimePlayedTime", 0);

        bidOverPartnerTimes = preferences.getInt(name + "bidOverPartnerTimes", 0);
        bidOverOpponentTimes = preferences.getInt(name + "bidOverOpponentTimes", 0);

        is7thCardTrumpSelected = preferences.getBoolean(name + "is7thCardTrumpSelected", false);

        isBidReset = preferences.getBoolean(name + "isBidReset", false);

        playedFirstTimeBefore = preferences.getBoolean(name + "playedFirstTimeBefore", false);

        isStrongBidderOverPartner = preferences.getBoolean(name + "isStrongBidderOverPartner", false);

        isStartedToBid = preferences.getBoolean(name + "isStartedToBid", false);
    }

    /**
     * Decides whether to lead suit; a suit other than 1..3 is read as suit 0
     */
    boolean canCashNine(int suit) {
        // 1 when this player knows the trump suit
        int knowsTrump;
        // The bidder knows trump from the start; others only once it is revealed
        if (!game.isTrumpShowed && seat != game.biddedPlayerNo) {
            knowsTrump = 0;
        } else {
            knowsTrump = 1;
        }
        boolean result;
        // A known trump suit is never led by this check
        if (knowsTrump == 1 && suit == game.trumpType) {
            result = false;
        } else {
            int ownCount = suit0Count;
            int playedCount = game.getPlayedCardCount(0);
            int suitRounds = game.getPlayTypeTime(suit);
            int suitBase;
            if (suit == 1) {
                ownCount = suit1Count;
                playedCount = game.getPlayedCardCount(1);
                suitBase = 8;
            } else if (suit == 2) {
                ownCount = suit2Count;
                playedCount = game.getPlayedCardCount(2);
                suitBase = 16;
            } else if (suit == 3) {
                ownCount = suit3Count;
                playedCount = game.getPlayedCardCount(3);
                suitBase = 24;
            } else {
                suitBase = 0;
            }
            int trumpPlayed = game.getPlayedCardCount(game.trumpType);
            boolean prevHasTrump = game.prevMayHaveTrump(seat);
            boolean nextHasTrump = game.nextMayHaveTrump(seat);
            int partnerBid = game.getPartnerBid(seat);
            int trumpRounds = game.getPlayTypeTime(game.trumpType);
            int ownTrumpCount = suit0Count;
            if (game.trumpType == 1) {
                ownTrumpCount = suit1Count;
            } else if (game.trumpType == 2) {
                ownTrumpCount = suit2Count;
            }
            if (game.trumpType == 3) {
                ownTrumpCount = suit3Count;
            }
            // Trumps neither held nor played yet
            int unknownTrumps = 8 - ownTrumpCount - trumpPlayed;
            // With no trump outside this hand, no opponent can ruff
            if (unknownTrumps == 0) {
                prevHasTrump = false;
                nextHasTrump = false;
            }
            // A bidder's partner holding only this suit has no other lead
            if (isBidderPartner && ownCount == hand.size()) {
                result = true;
            } else if (!game.isTrumpShowed && suit == game.possibleTrumpType && seat != game.biddedPlayerNo && suitRounds == 1) {
                result = false;
            } else if (game.isTrumpShowed && trumpPlayed >= 5 || seat == game.biddedPlayerNo || suitRounds != 1) {
                // Neither bidder nor partner, with up to 4 held and at most 1 played: holding the
                // second card (suitBase+7) leads; against a bid of 19 or more, holding neither
                // suitBase+3 nor suitBase+4 stops the lead
                if (!game.isTrumpShowed && seat != game.biddedPlayerNo && !isBidderPartner && ownCount <= 4 && playedCount <= 1) {
                    if (this.seenCards[suitBase + 7] == 1) {
                        return true;
                    }
                    if (game.bidValue >= 19 && this.seenCards[suitBase + 3] == 0) {
                        if (this.seenCards[suitBase + 4] == 0) {
                            return false;
                        }
                    }
                }
                if (seat != game.biddedPlayerNo && maxPossibleBid >= 18 && ownTrumpType == suit) {
                    // Lead when at most 1 is played and at most 3 are held, or when trumpRounds
                    // is above 0 or 4+ trumps are played. Otherwise lead if neither opponent may
                    // ruff. If both may, or under 6 trumps are held or played, a revealed trump
                    // gives false; before the reveal only the bidder's partner leads, on a 1-in-4
                    // roll. Any other case leads
                    result = playedCount <= 1 && ownCount <= 3 ? true
                            : trumpRounds <= 0 && trumpPlayed < 4
                            ? !prevHasTrump && !nextHasTrump ? true
                            : prevHasTrump && nextHasTrump || trumpPlayed + ownTrumpCount < 6 ? game.isTrumpShowed && (trumpRounds == 0 || trumpPlayed <= 4) ? false : isBidderPartner && random.nextInt(4) == 2
                            : true : true;
                } else if (ownCount >= 5) {
                    // Long suit (5+): with known trump, lead if no opponent may ruff, if only one
                    // may on a 1-in-4 roll, or when trump was led often enough for the partner or
                    // the partner's bid; otherwise only the bidder's partner leads, on a 1-in-4 roll
                    if (knowsTrump == 1) {
                        if (!prevHasTrump && !nextHasTrump) {
                            return true;
                        }
                        if ((!prevHasTrump || !nextHasTrump) && random.nextInt(4) == 2) {
                            return true;
                        }
                        if (isBidderPartner) {
                            if (trumpRounds >= 2 || trumpPlayed >= 4 || unknownTrumps <= 2) {
                                return true;
                            }
                        } else if (trumpRounds >= 1 && partnerBid >= 18) {
                            return true;
                        }
                    }
                    result = isBidderPartner && random.nextInt(4) == 2;
                } else {
                    // Not led only when trump is revealed, suitRounds is above 0, 2+ are played, an
                    // opponent may ruff, and trumps are not both of non-zero trumpRounds with 5+
                    // played
                    result = !game.isTrumpShowed || suitRounds <= 0 || playedCount < 2 || trumpRounds != 0 && trumpPlayed > 4 || !prevHasTrump && !nextHasTrump;
                }
            } else {
                result = false;
            }
        }
        return result;
    }

    /**
     * Returns the hand position of the lowest card index in suit, or -1; 100 is above every index
     * 1..32
     */
    int lowestIndexOfSuit(int suit) {
        int lowestIndex = -1;
        int lowestValue = 100;
        for (int index = 0; index < hand.size(); index++) {
            Card card = hand.get(index);
            if (game.getSuitGroup(card.id) == suit && card.id < lowestValue) {
                lowestValue = card.id;
                lowestIndex = index;
            }
        }
        return lowestIndex;
    }

    /**
     * Returns the hand position of the first visible card of that suit and point value, or -1;
     * hidden cards are never picked
     */
    int indexOfCard(int suit, int points) {
        int index;
        for (index = 0; index < hand.size(); index++) {
            Card card = hand.get(index);
            if (!card.isHidden && game.getSuitGroup(card.id) == suit && card.points == points) {
                return index;
            }
        }
        index = -1;
        return index;
    }

    /**
     * A round starts with every suit and trump assumed held and no master discarded; only failures
     * to follow change them
     */
    public void resetRound() {
        hasSuit0 = true;
        hasSuit1 = true;
        hasSuit2 = true;
        hasSuit3 = true;
        hasTrump = true;
        discardedMasterSuit0 = false;
        discardedMasterSuit1 = false;
        discardedMasterSuit2 = false;
        discardedMasterSuit3 = false;
        playedFirstTimeBefore = false;
        leadCount = 0;
        is7thCardTrumpSelected = false;
        roundFlag = false;
    }

    public void estimateBidPlan() {
        bidOverPartnerTimes = 0;
        bidCounter = 0;
        bidRound = 0;
        bidAttempts = 0;
        // The evaluator is pointed at this player and game before the three estimates are taken
        evaluator.player = this;
        evaluator.game = game;
        maxPossibleBid = evaluator.findBestBid(hand, seat);
        maxPossibleBidWithPartner = evaluator.pickBid(hand, seat);
        // A value over 100 marks a player who may overbid the partner
        if (maxPossibleBidWithPartner > 100) {
            isStrongBidderOverPartner = true;
            // Strip the flag, e.g. 117 becomes 17 with isStrongBidderOverPartner set
            maxPossibleBidWithPartner -= 100;
        } else {
            isStrongBidderOverPartner = false;
        }
        maxPossible7thCardBid = evaluator.scoreNoTrump(hand, seat);
        System.out.println("DEBUG_NEW::" + seat + " " + maxPossibleBid);
        estimateReady = true;
        isBidReset = true;
    }

    boolean canCashAce(int suit) {
        // 1 when this player knows the trump suit
        int knowsTrump;
        if (!game.isTrumpShowed && seat != game.biddedPlayerNo) {
            knowsTrump = 0;
        } else {
            knowsTrump = 1;
        }
        boolean result;
        if (knowsTrump == 1 && suit == game.trumpType) {
            result = false;
        } else {
            int ownCount = suit0Count;
            int playedCount = game.getPlayedCardCount(0);
            int suitRounds = game.getPlayTypeTime(suit);
            int suitBase;
            if (suit == 1) {
                ownCount = suit1Count;
                playedCount = game.getPlayedCardCount(1);
                suitBase = 8;
            } else if (suit == 2) {
                ownCount = suit2Count;
                playedCount = game.getPlayedCardCount(2);
                suitBase = 16;
            } else if (suit == 3) {
                ownCount = suit3Count;
                playedCount = game.getPlayedCardCount(3);
                suitBase = 24;
            } else {
                suitBase = 0;
            }
            int trumpPlayed = game.getPlayedCardCount(game.trumpType);
            boolean partnerHasTrump = game.partnerMayHaveTrump(seat);
            boolean prevHasTrump = game.prevMayHaveTrump(seat);
            boolean nextHasTrump = game.nextMayHaveTrump(seat);
            boolean partnerHasSuit = game.partnerMayHaveSuit(seat, suit);
            boolean prevHasSuit = game.prevMayHaveSuit(seat, suit);
            boolean nextHasSuit = game.nextMayHaveSuit(seat, suit);
            int trumpRounds = game.getPlayTypeTime(game.trumpType);
            int ownTrumpCount = suit0Count;
            if (game.trumpType == 1) {
                ownTrumpCount = suit1Count;
            } else if (game.trumpType == 2) {
                ownTrumpCount = suit2Count;
            }
            if (game.trumpType == 3) {
                ownTrumpCount = suit3Count;
            }
            // No trump left outside this hand
            if (8 - ownTrumpCount - trumpPlayed == 0) {
                partnerHasTrump = false;
                prevHasTrump = false;
                nextHasTrump = false;
            }
            if (isBidderPartner && ownCount == hand.size()) {
                result = true;
            } else if (!game.isTrumpShowed && seat != game.biddedPlayerNo && !isBidderPartner && ownCount >= 2 && trumpRounds <= 1 && (game.possibleTrumpType == suit || game.possibleSubTrumpType == suit)) {
                result = false;
            } else if (knowsTrump == 1 && !prevHasTrump && !nextHasTrump) {
                result = true;
            } else {
                // Defender shortcuts: half the hand in trumps (e.g. 2 of 4 cards), the third card
                // of the suit (suitBase+6), or no trump in this team's hands as far as known
                if (seat != game.biddedPlayerNo && !isBidderPartner) {
                    if (ownTrumpCount + ownTrumpCount == hand.size()) {
                        return true;
                    }
                    if (seenCards[suitBase + 6] == 1) {
                        return true;
                    }
                    if (ownTrumpCount == 0 && !partnerHasTrump) {
                        return true;
                    }
                }
                // Lead when the partner has no trump and at least one opponent may lack trump too
                if (!partnerHasTrump && (!prevHasTrump || !nextHasTrump)) {
                    result = true;
                } else if (suitRounds == 1 && (!prevHasSuit && prevHasTrump || !nextHasSuit && nextHasTrump) && (trumpRounds == 0 || trumpPlayed <= 4)) {
                    result = false;
                } else if (suitRounds <= 1 && prevHasSuit && nextHasTrump && ownCount <= 2) {
                    result = true;
                } else if (!isBidderPartner && seat != game.biddedPlayerNo && suitRounds == 1 && !partnerHasSuit) {
                    result = true;
                } else {
                    if (isBidderPartner) {
                        if (trumpRounds >= 2 || trumpPlayed >= 3) {
                            return true;
                        }
                        if (!prevHasTrump || !nextHasTrump) {
                            return true;
                        }
                        if (!partnerHasSuit) {
                            return true;
                        }
                    }
                    if (seat == game.biddedPlayerNo && trumpRounds >= 1) {
                        result = true;
                    } else {
                        // Some of the suit still out and trump known: lead when the next
                        // opponent and partner both lack the suit while the partner may ruff, or
                        // when the previous opponent has neither suit nor trump
                        if (8 - ownCount - playedCount > 0 && knowsTrump == 1) {
                            if (!nextHasSuit && !partnerHasSuit && partnerHasTrump) {
                                return true;
                            }
                            if (!prevHasSuit && !prevHasTrump || !prevHasSuit && !prevHasTrump) {
                                return true;
                            }
                        }
                        if (isBidderPartner) {
                            // Random lead for the bidder's partner on 2 of 9 rolls
                            int roll = random.nextInt(9);
                            if (roll == 3 || roll == 5) {
                                return true;
                            }
                        }
                        result = false;
                    }
                }
            }
        }
        return result;
    }

    public boolean canBid() {
        return evaluator.canBid(hand, seat);
    }

    boolean canCashTen(int suit) {
        // 1 when this player knows the trump suit
        int knowsTrump;
        if (!game.isTrumpShowed && seat != game.biddedPlayerNo) {
            knowsTrump = 0;
        } else {
            knowsTrump = 1;
        }
        boolean result;
        if (knowsTrump == 1 && suit == game.trumpType) {
            result = false;
        } else {
            int ownCount = suit0Count;
            int playedCount = game.getPlayedCardCount(0);
            int suitRounds = game.getPlayTypeTime(suit);
            if (suit == 1) {
                ownCount = suit1Count;
                playedCount = game.getPlayedCardCount(1);
            } else if (suit == 2) {
                ownCount = suit2Count;
                playedCount = game.getPlayedCardCount(2);
            } else if (suit == 3) {
                ownCount = suit3Count;
                playedCount = game.getPlayedCardCount(3);
            }
            int trumpPlayed = game.getPlayedCardCount(game.trumpType);
            boolean partnerHasTrump = game.partnerMayHaveTrump(seat);
            boolean prevHasTrump = game.prevMayHaveTrump(seat);
            boolean nextHasTrump = game.nextMayHaveTrump(seat);
            boolean partnerHasSuit = game.partnerMayHaveSuit(seat, suit);
            boolean prevHasSuit = game.prevMayHaveSuit(seat, suit);
            boolean nextHasSuit = game.nextMayHaveSuit(seat, suit);
            int trumpRounds = game.getPlayTypeTime(game.trumpType);
            int ownTrumpCount = suit0Count;
            if (game.trumpType == 1) {
                ownTrumpCount = suit1Count;
            } else if (game.trumpType == 2) {
                ownTrumpCount = suit2Count;
            }
            // No trump left outside this hand
            if (8 - (game.trumpType == 3 ? suit3Count : ownTrumpCount) - trumpPlayed == 0) {
                result = true;
            } else {
                if (knowsTrump == 1 && !prevHasTrump && !nextHasTrump) {
                    result = true;
                } else {
                    // An opponent void here but holding trump at suitRounds 1: lead only with
                    // trumpRounds 2+ or 4+ trumps played. Together these two checks always
                    // return
                    if (suitRounds == 1 && (!prevHasSuit && prevHasTrump || !nextHasSuit && nextHasTrump)) {
                        if (trumpRounds >= 2 || trumpPlayed >= 4) {
                            return true;
                        }
                        if (trumpRounds == 0 || trumpPlayed < 4) {
                            return false;
                        }
                    }
                    // Otherwise suitRounds 1 or less always leads
                    if (suitRounds <= 1) {
                        result = true;
                    } else if (!isBidderPartner && seat != game.biddedPlayerNo && suitRounds == 1 && !partnerHasSuit) {
                        result = true;
                    } else {
                        if (isBidderPartner) {
                            if (trumpRounds >= 1 || trumpPlayed >= 3) {
                                return true;
                            }
                            if (!prevHasTrump || !nextHasTrump) {
                                return true;
                            }
                            if (!partnerHasSuit) {
                                return true;
                            }
                        }
                        if (seat == game.biddedPlayerNo && trumpRounds >= 1) {
                            result = true;
                        } else {
                            if (8 - ownCount - playedCount > 0 && knowsTrump == 1) {
                                if (!nextHasSuit && !partnerHasSuit && partnerHasTrump) {
                                    return true;
                                }
                                if (!prevHasSuit && !prevHasTrump || !prevHasSuit && !prevHasTrump) {
                                    return true;
                                }
                            }
                            // The bidder's partner leads on a 1-in-5 roll; others hold back
                            result = isBidderPartner && random.nextInt(5) == 3;
                        }
                    }
                }
            }
        }
        return result;
    }

    public boolean canRaiseBid() {
        return evaluator.canCall(hand, seat, maxPossibleBid, callBidValue);
    }

    /**
     * True unless this player knows the trump and suit is the trump suit; the bidder always knows
     * it
     */
    boolean hasPlayableSuit(int suit) {
        return (!game.isTrumpShowed && seat != game.biddedPlayerNo ? 0 : 1) != 1 || suit != game.trumpType;
    }

    /**
     * Returns the hand position of the suit's top card (index divisible by 8), or -1. The bidder
     * with a hidden seventh-card trump gets -1 on a trump lead before the reveal
     */
    int chooseCoverInSuit(int suit) {
        int index;
        if (is7thCardTrumpSelected && !game.isTrumpShowed && seat == game.biddedPlayerNo && game.play_type == game.trumpType) {
            index = -1;
        } else {
            if (canPlayTopCard(suit)) {
                for (index = 0; index < hand.size(); index++) {
                    Card card = hand.get(index);
                    if (game.getSuitGroup(card.id) == suit && card.id % 8 == 0) {
                        return index;
                    }
                }
                return -1;
            }
            index = -1;
        }
        return index;
    }

    public void finishBidding() {
        estimateReady = false;
        System.out.println("DEBUG_NEW::trumpType:" + ownTrumpType);
        int bestEstimate = this.maxPossibleBid;
        // Higher of the two estimates, e.g. 17 alone and 18 with partner gives 18
        int limit = bestEstimate < maxPossibleBidWithPartner ? maxPossibleBidWithPartner : bestEstimate;
        // Seventh-card trump is taken when the call exceeds both own estimates yet stays within
        // the no-trump score, or when no own trump suit was found (-1). Example: estimates 17 and
        // 18, call 19, maxPossible7thCardBid 20 gives true
        if (callBidValue > limit && maxPossible7thCardBid >= callBidValue || ownTrumpType == -1) {
            is7thCardTrumpSelected = true;
            game.is7thCardTrump = true;
        }
    }

    public int chooseCard() {
        int chosen = 0;
        // An empty hand returns 0 without touching any state
        if (hand.size() != 0) {
            analyzeState();
            boolean wasRevealed = game.isTrumpShowed;
            if (game.alternateLeadEnabled) {
                int alternate = chooseAlternateCard();
                if (alternate != -1) {
                    return alternate;
                }
            }
            int index;
            // The count of cards on the table picks the lead, second, third or fourth-seat
            // chooser; any other count plays position 0
            if (game.noOfCardPlayed == 0) {
                index = chooseLeadCard();
                Card card = hand.get(index);
                playedCardValue = card.id;
                game.play_type = game.getSuitGroup(card.id);
                // Counts leads; only the leading branch sets game.play_type
                leadCount++;
            } else if (game.noOfCardPlayed == 1) {
                index = chooseSecondCard();
                playedCardValue = hand.get(index).id;
            } else if (game.noOfCardPlayed == 2) {
                index = chooseThirdCard();
                playedCardValue = hand.get(index).id;
            } else if (game.noOfCardPlayed == 3) {
                index = chooseFourthCard();
                playedCardValue = hand.get(index).id;
            } else {
                index = 0;
            }
            // The flag tells confirmCard whether trump got revealed while choosing; the position
            // it returns may differ, so every later step reads finalIndex
            int finalIndex = confirmCard(wasRevealed != game.isTrumpShowed, index);
            // A lead card is of the lead suit, so it never counts as a ruff
            if (game.noOfCardPlayed > 0) {
                updateTrickTopTrump();
            }
            // Failing to follow the lead suit marks that suit as void for this player
            if (game.noOfCardPlayed != 0) {
                Card card = hand.get(finalIndex);
                if (game.getSuitGroup(card.id) != game.play_type) {
                    if (game.play_type == 0) {
                        hasSuit0 = false;
                    } else if (game.play_type == 1) {
                        hasSuit1 = false;
                    } else if (game.play_type == 2) {
                        hasSuit2 = false;
                    } else if (game.play_type == 3) {
                        hasSuit3 = false;
                    }
                }
                // A trump revealed during this play and then not followed by a trump is taken as
                // this player holding no trump
                if (wasRevealed != game.isTrumpShowed && game.getSuitGroup(card.id) != game.trumpType) {
                    hasTrump = false;
                }
            }
            if (game.noOfCardPlayed != 0) {
                Card card = hand.get(finalIndex);
                if (game.getSuitGroup(card.id) != game.play_type) {
                    // Discarding a suit's top card (index 8, 16, 24 or 32) off the lead marks that
                    // suit's master as thrown away
                    if (card.id % 8 == 0) {
                        if (card.id == 8) {
                            discardedMasterSuit0 = true;
                        } else if (card.id == 16) {
                            discardedMasterSuit1 = true;
                        } else if (card.id == 24) {
                            discardedMasterSuit2 = true;
                        } else if (card.id == 32) {
                            discardedMasterSuit3 = true;
                        }
                    }
                    // Second card counts as master once the top card is gone
                    if (card.id % 8 == 7 && (game.playedCards[card.id + 1] == 1 || game.isCardInTrick(card.id + 1))) {
                        if (card.id == 7) {
                            discardedMasterSuit0 = true;
                        } else if (card.id == 15) {
                            discardedMasterSuit1 = true;
                        } else if (card.id == 23) {
                            discardedMasterSuit2 = true;
                        } else if (card.id == 31) {
                            discardedMasterSuit3 = true;
                        }
                    }
                }
            }
            // Only the bidder's plays are recorded here; the lead checks of non-bidders read these
            // suits
            if (seat == game.biddedPlayerNo) {
                if (game.noOfCardPlayed == 0) {
                    if (!playedFirstTimeBefore) {
                        Card card = hand.get(finalIndex);
                        // First lead: the suit counts as the bidder's first-led suit if the card
                        // is its top card, or carries no points while that suit's top card is
                        // still out
                        if (playedCardValue % 8 == 0) {
                            game.possibleTrumpType = game.getSuitGroup(playedCardValue);
                        } else if (card.points == 0) {
                            int ledSuit = game.getSuitGroup(playedCardValue);
                            int suitBase;
                            if (ledSuit == 1) {
                                suitBase = 8;
                            } else if (ledSuit == 2) {
                                suitBase = 16;
                            } else if (ledSuit == 3) {
                                suitBase = 24;
                            } else {
                                suitBase = 0;
                            }
                            if (game.playedCards[suitBase + 8] == 0) {
                                game.possibleTrumpType = ledSuit;
                            }
                        }
                        playedFirstTimeBefore = true;
                    } else if (playedCardValue % 8 == 0) {
                        game.possibleSubTrumpType = game.getSuitGroup(playedCardValue);
                    }
                } else if (playedCardValue % 8 == 0) {
                    game.possibleSubTrumpType = game.getSuitGroup(playedCardValue);
                }
            }
            // The hidden trump card may not be played before the trump is revealed
            if (is7thCardTrumpSelected && !game.isTrumpShowed && seat == game.biddedPlayerNo && hand.get(finalIndex).isHidden) {
                // A lone card must be played, so trump is revealed and chosen stays 0
                if (hand.size() == 1) {
                    game.showTrump(seat);
                } else {
                    chosen = chooseOtherCard();
                    // If the replacement is still the hidden card, trump is revealed before it is
                    // played
                    if (hand.get(chosen).isHidden) {
                        game.showTrump(seat);
                    }
                }
            } else {
                chosen = finalIndex;
            }
        }
        return chosen;
    }

    /**
     * Stands in for the bidder's hidden seventh-card trump: the cheapest visible card of the lead
     * suit, else the lowest visible card. chooseCard calls it only with more than one card in hand.
     */
    int chooseOtherCard() {
        int index = findCheapestCard();
        if (index == -1) {
            for (int i = 0; i < hand.size(); i++) {
                Card card = hand.get(i);
                if (!card.isHidden && (index == -1 || card.id < hand.get(index).id)) {
                    index = i;
                }
            }
        }
        return index;
    }

    /**
     * Third seat: a trump on a non-trump lead means the lead suit's top card can no longer win.
     * Fourth seat: same, except that a ruff by the partner leaves the choice to
     * shouldPlayTopOverPartner
     */
    boolean canPlayTopCard(int suit) {
        boolean result = false;
        if (game.noOfCardPlayed == 2) {
            if (game.trumpType != game.play_type && game.trumpValue > 0) {
                return result;
            }
        } else if (game.noOfCardPlayed == 3 && game.trumpType != game.play_type && game.trumpValue > 0) {
            if (partnerCard == game.trumpValue) {
                result = shouldPlayTopOverPartner();
            }
            return result;
        }
        return true;
    }

    /**
     * Fourth seat, the partner's trump winning a non-trump lead: the lead suit's master adds its
     * points to this side's trick.
     */
    boolean shouldPlayTopOverPartner() {
        return partnerWinning;
    }

    // Same rule as canPlayTopCard, for the second card of the lead suit.
    boolean canPlaySecondTop() {
        return canPlayTopCard(game.play_type);
    }

    // Same rule as canPlayTopCard, for the third card of the lead suit.
    boolean canPlayThirdTop() {
        return canPlayTopCard(game.play_type);
    }

    /**
     * The second card (index 7 mod 8) only counts once the card above it is played
     */
    int findSecondTopCard(int suit) {
        int index;
        if (is7thCardTrumpSelected && !game.isTrumpShowed && seat == game.biddedPlayerNo && game.play_type == game.trumpType) {
            index = -1;
        } else {
            if (canPlaySecondTop()) {
                for (index = 0; index < hand.size(); index++) {
                    Card card = hand.get(index);
                    if (game.getSuitGroup(card.id) == suit && card.id % 8 == 7 && game.playedCards[card.id + 1] == 1) {
                        return index;
                    }
                }
                return -1;
            }
            index = -1;
        }
        return index;
    }

    /**
     * trumpValue 0 means no ruff yet; a higher index is treated as the higher trump
     */
    public void updateTrickTopTrump() {
        if (game.isTrumpShowed && game.trumpType != game.play_type && game.trumpType == game.getSuitGroup(playedCardValue) && playedCardValue > game.trumpValue) {
            game.trumpValue = playedCardValue;
        }
    }

    /**
     * The third card needs both higher cards played, e.g. 22 with 23 and 24 gone
     */
    int findThirdTopCard(int suit) {
        int index;
        if (is7thCardTrumpSelected && !game.isTrumpShowed && seat == game.biddedPlayerNo && game.play_type == game.trumpType) {
            index = -1;
        } else {
            if (canPlayThirdTop()) {
                for (index = 0; index < hand.size(); index++) {
                    Card card = hand.get(index);
                    if (game.getSuitGroup(card.id) == suit && card.id % 8 == 6 && game.playedCards[card.id + 1] == 1 && game.playedCards[card.id + 2] == 1) {
                        return index;
                    }
                }
                return -1;
            }
            index = -1;
        }
        return index;
    }

    /**
     * Rebuilds every per-hand and per-trick field from game state; the lead and play checks read
     * these fields
     */
    void analyzeState() {
        playedInSuit0 = 0;
        playedInSuit1 = 0;
        playedInSuit2 = 0;
        playedInSuit3 = 0;
        suit0Count = 0;
        suit1Count = 0;
        suit2Count = 0;
        suit3Count = 0;
        // Cards 1..8 are suit 0, 9..16 suit 1, 17..24 suit 2, 25..32 suit 3; index 0 is unused
        for (int card = 1; card < 33; card++) {
            if (card >= 1 && card <= 8 && game.playedCards[card] == 1) {
                playedInSuit0++;
            } else if (card >= 9 && card <= 16 && game.playedCards[card] == 1) {
                playedInSuit1++;
            } else if (card >= 17 && card <= 24 && game.playedCards[card] == 1) {
                playedInSuit2++;
            } else if (card >= 25 && card <= 32 && game.playedCards[card] == 1) {
                playedInSuit3++;
            }
        }
        // seenCards needs at least 33 slots; slot 0 is cleared but never set
        for (int card = 0; card < 33; card++) {
            seenCards[card] = 0;
        }
        for (int index = 0; index < hand.size(); index++) {
            Card card = hand.get(index);
            seenCards[card.id] = 1;
            if (card.id >= 1 && card.id <= 8) {
                suit0Count++;
            } else if (card.id >= 9 && card.id <= 16) {
                suit1Count++;
            } else if (card.id >= 17 && card.id <= 24) {
                suit2Count++;
            } else if (card.id >= 25 && card.id <= 32) {
                suit3Count++;
            }
        }
        tablePoints = game.sumTrickPoints();
        // The partner sits two seats away: 0 with 2, 1 with 3
        isBidderPartner = false;
        if (seat == 0) {
            if (game.biddedPlayerNo == 2) {
                isBidderPartner = true;
            }
        } else if (seat == 1) {
            if (game.biddedPlayerNo == 3) {
                isBidderPartner = true;
            }
        } else if (seat == 2) {
            if (game.biddedPlayerNo == 0) {
                isBidderPartner = true;
            }
        } else if (seat == 3 && game.biddedPlayerNo == 1) {
            isBidderPartner = true;
        }
        if (game.noOfCardPlayed == 0) {
            partnerPlayed = false;
            previousPlayed = false;
            leaderPlayed = false;
            partnerWinning = false;
            partnerCard = -1;
            previousCard = -1;
            leaderCard = -1;
            // Leading means an empty table, so no table points
            tablePoints = 0;
        } else if (game.noOfCardPlayed == 1) {
            partnerPlayed = false;
            previousPlayed = true;
            leaderPlayed = false;
            partnerWinning = false;
            partnerCard = -1;
            previousCard = -1;
            leaderCard = -1;
            // With one card down, it came from the seat before, e.g. seat 3 for seat 0
            if (seat == 0) {
                previousCard = game.topPlayedValue;
            } else if (seat == 1) {
                previousCard = game.leftPlayedValue;
            } else if (seat == 2) {
                previousCard = game.downPlayedValue;
            } else if (seat == 3) {
                previousCard = game.rightPlayedValue;
            }
        } else if (game.noOfCardPlayed == 2) {
            // With two cards down, the partner led and the previous seat followed
            partnerPlayed = true;
            previousPlayed = true;
            leaderPlayed = false;
            partnerWinning = false;
            partnerCard = -1;
            previousCard = -1;
            leaderCard = -1;
            int winner = game.getHighestActivePlayer();
            if (seat == 0) {
                partnerCard = game.rightPlayedValue;
                previousCard = game.topPlayedValue;
                if (winner == 2) {
                    partnerWinning = true;
                }
            } else if (seat == 1) {
                partnerCard = game.topPlayedValue;
                previousCard = game.leftPlayedValue;
                if (winner == 3) {
                    partnerWinning = true;
                }
            } else if (seat == 2) {
                partnerCard = game.leftPlayedValue;
                previousCard = game.downPlayedValue;
                if (winner == 0) {
                    partnerWinning = true;
                }
            } else if (seat == 3) {
                partnerCard = game.downPlayedValue;
                previousCard = game.rightPlayedValue;
                if (winner == 1) {
                    partnerWinning = true;
                }
            }
        } else if (game.noOfCardPlayed == 3) {
            partnerPlayed = true;
            previousPlayed = true;
            leaderPlayed = true;
            partnerWinning = false;
            partnerCard = -1;
            previousCard = -1;
            leaderCard = -1;
            int winner = game.getHighestActivePlayer();
            // For seat 0 the leader is seat 1 and the previous player seat 3
            if (seat == 0) {
                partnerCard = game.rightPlayedValue;
                leaderCard = game.downPlayedValue;
                previousCard = game.topPlayedValue;
                if (winner == 2) {
                    partnerWinning = true;
                }
            } else if (seat == 1) {
                partnerCard = game.topPlayedValue;
                leaderCard = game.rightPlayedValue;
                previousCard = game.leftPlayedValue;
                if (winner == 3) {
                    partnerWinning = true;
                }
            } else if (seat == 2) {
                partnerCard = game.leftPlayedValue;
                leaderCard = game.downPlayedValue;
                previousCard = game.topPlayedValue;
                if (winner == 0) {
                    partnerWinning = true;
                }
            } else if (seat == 3) {
                partnerCard = game.downPlayedValue;
                leaderCard = game.leftPlayedValue;
                previousCard = game.rightPlayedValue;
                if (winner == 1) {
                    partnerWinning = true;
                }
            }
        }
        targetPoints = game.getBidTeamScore(seat);
        pointsWon = game.getTeamPoint(seat);
        pointsNeeded = targetPoints - pointsWon;
        // Being past the target counts as nothing needed, e.g. target 16 and 20 won gives 0
        if (pointsNeeded < 0) {
            pointsNeeded = 0;
        }
        // Runs last, after every field above is refreshed
        handEvaluation = evaluateHand();
    }

    /*
     * Chooses which card of hand a computer seat plays. The select methods return an index into hand,
     * not a card index.
     */

    // Tries each strategy in turn; the first one that yields a card index wins.
    int chooseLeadCard() {
        // Each call returns a hand index or -1, and the first non-negative result is played.
        int index = chooseSpecialPlay();
        if (index == -1) {
            index = pickCard();
            if (index == -1) {
                index = chooseDiscard();
                if (index == -1) {
                    index = chooseCaptureCard();
                    if (index == -1) {
                        index = findSpecialCard();
                        if (index == -1) {
                            // A non-bidder who is not leading tries to follow before leading.
                            // Whoever has the suit available tries to lead first, and the rest try
                            // to follow first.
                            if (seat != game.biddedPlayerNo && !isLeader) {
                                index = pickFollow();
                                if (index != -1) {
                                    return index;
                                }
                                index = chooseLead();
                                if (index != -1) {
                                    return index;
                                }
                            } else if (game.partnerMayHaveTrump(seat)) {
                                index = chooseLead();
                                if (index != -1) {
                                    return index;
                                }
                                index = pickFollow();
                                if (index != -1) {
                                    return index;
                                }
                            } else {
                                index = pickFollow();
                                if (index != -1) {
                                    return index;
                                }
                                index = chooseLead();
                                if (index != -1) {
                                    return index;
                                }
                            }
                            // This fallback chain runs only after both the follow and lead
                            // attempts have returned -1.
                            index = pickLeadCard();
                            if (index == -1) {
                                index = findTopCardIndex();
                                if (index == -1) {
                                    index = findSecondCardIndex();
                                    if (index == -1) {
                                        index = findThirdCardIndex();
                                        if (index == -1) {
                                            index = findCashableTen();
                                        }
                                        if (index == -1) {
                                            index = pickAttack();
                                            if (index == -1) {
                                                // If adjustIndex rejects the random lowest card,
                                                // chooseLowCard decides. Its result is returned even
                                                // if it is -1.
                                                int lowest = chooseLowestCardRandomly();
                                                if (lowest != -1) {
                                                    index = adjustIndex(lowest);
                                                    if (index != -1) {
                                                        return index;
                                                    }
                                                }
                                                index = chooseLowCard();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This can still be -1 when every strategy declines, and callers must handle that.
        return index;
    }

    // The first top card (position 8) of a suit that is not the known trump; -1 if none.
    int findTopCardIndex() {
        for (int i = 0; i < hand.size(); i++) {
            Card card = hand.get(i);
            if (card.id % 8 == 0 && hasPlayableSuit(game.getSuitGroup(card.id))) {
                return i;
            }
        }
        return -1;
    }

    // Finds a card at position 5 of the given suit whose three next higher cards are already played.
    int findMatchIndex(int suit) {
        // A bidder whose seventh-card trump is still hidden gets no card from this rule when the
        // trump suit is led.
        if (is7thCardTrumpSelected && !game.isTrumpShowed && seat == game.biddedPlayerNo) {
            if (game.play_type == game.trumpType)
                return -1;
        }
        int intReturn = -1;
        for (int j = 0; j < hand.size(); ++j) {
            Card card = hand.get(j);
            // The break keeps the first match in hand order, not the lowest card.
            if (game.getSuitGroup(card.id) == suit) {
                // card.id + 3 reaches at most 32 for the last suit, so it stays inside the
                // 33-entry arrays. Example: 13 qualifies only if 14, 15 and 16 are all played.
                if (card.id % 8 == 5 && game.playedCards[card.id + 1] == 1 && game.playedCards[card.id + 2] == 1
                        && game.playedCards[card.id + 3] == 1) {
                    intReturn = j;
                    break;
                }
            }
        }
        return intReturn;
    }

    /**
     * Each chooser returns a hand index or -1. The first non-negative result wins, so the order of
     * the calls is the priority. Unlike chooseFourthCard, this can still return -1.
     */
    int chooseThirdCard() {
        int intReturn;
        intReturn = chooseByRole();
        if (intReturn == -1) {
            intReturn = pickCard();
            if (intReturn == -1) {
                intReturn = chooseThreeCardPlay();
                if (intReturn == -1) {
                    intReturn = chooseFourCardPlay();
                    if (intReturn == -1) {
                        intReturn = chooseFollowCard();
                        if (intReturn == -1) {
                            intReturn = chooseLastLowCard();
                            if (intReturn == -1) {
                                intReturn = chooseMove(game.play_type);
                                if (intReturn == -1) {
                                    intReturn = chooseMoveInSuit(game.play_type);
                                    if (intReturn == -1) {
                                        intReturn = chooseCoverInSuit(game.play_type);
                                        if (intReturn == -1) {
                                            intReturn = findSecondTopCard(game.play_type);
                                        }
                                        if (intReturn == -1) {
                                            intReturn = findThirdTopCard(game.play_type);
                                        }
                                        if (intReturn == -1) {
                                            intReturn = findMatchIndex(game.play_type);
                                            if (intReturn == -1) {
                                                intReturn = chooseFollowSuitCard();
                                                if (intReturn == -1) {
                                                    intReturn = findLowestPlaySuitIndex(8 * game.play_type);
                                                }
                                                if (intReturn == -1) {
                                                    intReturn = findCheapestCard();
                                                    if (intReturn == -1) {
                                                        intReturn = chooseBlockingCard();
                                                        if (intReturn == -1) {
                                                            // A candidate is played only if filterPlay lets it
                                                            // through.
                                                            int chosenCard = -1;
                                                            chosenCard = chooseCandidateCard();
                                                            if (chosenCard != -1) {
                                                                intReturn = filterPlay(chosenCard);
                                                                if (intReturn != -1)
                                                                    return intReturn;
                                                            }
                                                            // A trump card is only considered when shouldPass
                                                            // agrees.
                                                            if (shouldPass()) {
                                                                intReturn = chooseTrumpCard();
                                                                if (intReturn != -1)
                                                                    return intReturn;
                                                            }
                                                            intReturn = chooseLowestCardRandomly();
                                                            if (intReturn == -1) {
                                                                intReturn = chooseLowCard();
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return intReturn;
    }

    // Rates the given suit in the seen cards: 2 for strong, 1 for fair, -1 otherwise.
    int rankThreat(int suit) {
        // rankThreat lays cards out as eight positions per suit: positions 1 to 4 sit at
        // base+1..base+4 and the higher ones at base+5..base+8. With suit 2, position 7 is
        // seenCards[23].
        int intReturn = -1;
        int lowHeld = 0;
        int ownCount = suit0Count;
        int inTrickCount = game.countTrickSuit(suit);
        int playedCount = game.getPlayedCardCount(suit);
        int suitBase;
        // Any suit value other than 1, 2 or 3 is rated as suit 0.
        if (suit == 1) {
            ownCount = suit1Count;
            suitBase = 8;
        } else if (suit == 2) {
            ownCount = suit2Count;
            suitBase = 16;
        } else if (suit == 3) {
            ownCount = suit3Count;
            suitBase = 24;
        } else {
            suitBase = 0;
        }

        // Eight equals the number of positions in one suit, so totalCards == 8 means these three
        // counts together cover the whole suit.
        int totalCards = inTrickCount + ownCount + playedCount;
        for (int j = suitBase + 1; j < suitBase + 5; ++j) {
            if (seenCards[j] == 1)
                lowHeld++;
        }
        // A seen position-7 card is checked first, so it can return 2 before the weaker position-5
        // and position-6 checks are reached.
        if (seenCards[suitBase + 7] == 1) {
            if (totalCards == 8 && ownCount > 1)
                return 2;
            if (seenCards[suitBase + 8] == 0 && game.isTrumpShowed && !isLeader && ownCount >= 4)
                return 2;
            if (ownCount >= 5)
                return 2;
        }
        // A seen position-5 or position-6 card can only earn a rating of 1.
        if (seenCards[suitBase + 6] == 1 || seenCards[suitBase + 5] == 1) {
            if (lowHeld >= 2 || ownCount >= 3)
                return 1;
            if (playedCount < 4 && ownCount == 2 && lowHeld >= 1)
                return 1;
            if (totalCards == 8 && ownCount > 1)
                return 1;
            if (seenCards[suitBase + 8] == 1 || seenCards[suitBase + 7] == 1) {
                if (ownCount >= 4)
                    return 1;
            }
        }
        return intReturn;
    }

    int chooseFourthCard() {
        int intReturn;
        intReturn = chooseByRole();
        if (intReturn != -1)
            return intReturn;
        intReturn = pickCard();
        if (intReturn != -1)
            return intReturn;
        intReturn = chooseThreeCardPlay();
        if (intReturn != -1)
            return intReturn;
        intReturn = chooseFourCardPlay();
        if (intReturn != -1)
            return intReturn;
        intReturn = chooseRuffCard();
        if (intReturn != -1)
            return intReturn;
        intReturn = chooseFollowCard();
        if (intReturn != -1)
            return intReturn;
        intReturn = chooseLastLowCard();
        if (intReturn != -1)
            return intReturn;
        intReturn = chooseMove(game.play_type);
        if (intReturn != -1)
            return intReturn;
        intReturn = chooseMoveInSuit(game.play_type);
        if (intReturn != -1)
            return intReturn;
        intReturn = chooseCoverInSuit(game.play_type);
        if (intReturn != -1)
            return intReturn;
        intReturn = findSecondTopCard(game.play_type);
        if (intReturn != -1)
            return intReturn;
        intReturn = findThirdTopCard(game.play_type);
        if (intReturn != -1)
            return intReturn;
        intReturn = findMatchIndex(game.play_type);
        if (intReturn != -1)
            return intReturn;
        intReturn = chooseWinningCard();
        if (intReturn != -1)
            return intReturn;
        intReturn = chooseSafeCard();
        if (intReturn != -1)
            return intReturn;
        intReturn = chooseFollowSuitCard();
        if (intReturn != -1)
            return intReturn;
        intReturn = findLowestPlaySuitIndex(8 * game.play_type);
        if (intReturn != -1)
            return intReturn;
        intReturn = findCheapestCard();
        if (intReturn != -1)
            return intReturn;
        intReturn = chooseStrongCard();
        if (intReturn != -1)
            return intReturn;
        intReturn = chooseRemainingCard();
        if (intReturn != -1)
            return intReturn;
        int chosenCard = chooseCandidateCard();
        if (chosenCard != -1) {
            intReturn = filterPlay(chosenCard);
            if (intReturn != -1)
                return intReturn;
        }
        intReturn = choosePointCard();
        if (intReturn != -1)
            return intReturn;
        intReturn = chooseBlockingCard();
        if (intReturn != -1)
            return intReturn;
        intReturn = chooseDumpCard();
        if (intReturn != -1)
            return intReturn;
        if (shouldPass()) {
            intReturn = chooseTrumpCard();
            if (intReturn != -1)
                return intReturn;
        }
        int lowest = chooseLowestCardRandomly();
        if (lowest != -1) {
            // The random low card is only played if adjustFollowIndex accepts it; otherwise
            // chooseLowCard gets its turn.
            intReturn = adjustFollowIndex(lowest);
            if (intReturn != -1)
                return intReturn;
        }
        int low = chooseLowCard();
        if (low != -1) {
            intReturn = adjustFollowIndex(low);
            if (intReturn != -1)
                return intReturn;
        }
        // As a last resort it plays the first card in hand instead of returning -1, so callers
        // never get -1 here, but hand must not be empty.
        return 0;
    }

    /**
     * The lowest card of the lead suit that beats leadPlayedValue while no trump has cut a
     * non-trump lead; -1 if none.
     */
    int chooseWinningCard() {
        int index = -1;
        if (game.trumpValue <= 0 || game.play_type == game.trumpType) {
            for (int i = 0; i < hand.size(); i++) {
                Card card = hand.get(i);
                if (!card.isHidden && game.getSuitGroup(card.id) == game.play_type && card.id > game.leadPlayedValue
                        && (index == -1 || card.id < hand.get(index).id)) {
                    index = i;
                }
            }
        }
        return index;
    }

    // True if the given card is a trump and every higher trump is already played or seen.
    boolean isGroupComplete(int cardId) {
        boolean noneRemaining = false;
        if (game.getSuitGroup(cardId) == game.trumpType) {
            // trumpType values outside 1 to 3 fall back to base 0.
            int suitFrom = game.trumpType == 1 ? 8 : game.trumpType == 2 ? 16 : game.trumpType == 3 ? 24 : 0;
            noneRemaining = true;
            // The loop includes suitFrom + 8, so playedCards and seenCards must hold at least 33
            // entries. The top trump gives an empty loop and returns true.
            for (int j = (cardId + 1); j <= suitFrom + 8; ++j) {
                if (game.playedCards[j] == 0 && seenCards[j] == 0) {
                    noneRemaining = false;
                    break;
                }
            }
        }
        return noneRemaining;
    }

    /**
     * This matches chooseFourthCard except that it adds chooseForcedCard, chooseSupportCard and
     * chooseSuitCard, and drops chooseFollowCard and chooseLastLowCard.
     */
    int chooseSecondCard() {
        int intReturn;
        intReturn = chooseByRole();
        if (intReturn != -1)
            return intReturn;
        intReturn = pickCard();
        if (intReturn != -1)
            return intReturn;
        intReturn = chooseThreeCardPlay();
        if (intReturn != -1)
            return intReturn;
        intReturn = chooseFourCardPlay();
        if (intReturn != -1)
            return intReturn;
        intReturn = chooseForcedCard();
        if (intReturn != -1)
            return intReturn;
        intReturn = chooseRuffCard();
        if (intReturn != -1)
            return intReturn;
        intReturn = chooseSupportCard();
        if (intReturn != -1)
            return intReturn;
        intReturn = chooseSuitCard();
        if (intReturn != -1)
            return intReturn;
        intReturn = chooseMove(game.play_type);
        if (intReturn != -1)
            return intReturn;
        intReturn = chooseMoveInSuit(game.play_type);
        if (intReturn != -1)
            return intReturn;
        intReturn = chooseCoverInSuit(game.play_type);
        if (intReturn != -1)
            return intReturn;
        intReturn = findSecondTopCard(game.play_type);
        if (intReturn != -1)
            return intReturn;
        intReturn = findThirdTopCard(game.play_type);
        if (intReturn != -1)
            return intReturn;
        intReturn = findMatchIndex(game.play_type);
        if (intReturn != -1)
            return intReturn;
        intReturn = chooseWinningCard();
        if (intReturn != -1)
            return intReturn;
        intReturn = chooseSafeCard();
        if (intReturn != -1)
            return intReturn;
        intReturn = chooseFollowSuitCard();
        if (intReturn != -1)
            return intReturn;
        intReturn = findLowestPlaySuitIndex(8 * game.play_type);
        if (intReturn != -1)
            return intReturn;
        intReturn = findCheapestCard();
        if (intReturn != -1)
            return intReturn;
        intReturn = chooseStrongCard();
        if (intReturn != -1)
            return intReturn;
        intReturn = chooseRemainingCard();
        if (intReturn != -1)
            return intReturn;
        int chosenCard = chooseCandidateCard();
        if (chosenCard != -1) {
            intReturn = filterPlay(chosenCard);
            if (intReturn != -1)
                return intReturn;
        }
        intReturn = choosePointCard();
        if (intReturn != -1)
            return intReturn;
        intReturn = chooseBlockingCard();
        if (intReturn != -1)
            return intReturn;
        intReturn = chooseDumpCard();
        if (intReturn != -1)
            return intReturn;
        if (shouldPass()) {
            intReturn = chooseTrumpCard();
            if (intReturn != -1)
                return intReturn;
        }
        int lowest = chooseLowestCardRandomly();
        if (lowest != -1) {
            intReturn = adjustFollowIndex(lowest);
            if (intReturn != -1)
                return intReturn;
        }
        int low = chooseLowCard();
        if (low != -1) {
            intReturn = adjustFollowIndex(low);
            if (intReturn != -1)
                return intReturn;
        }
        return 0;
    }

    // True if every card above the given one in its suit is already played or seen.
    boolean hasNoRemaining(int cardId) {
        boolean noneRemaining;
        int group = game.getSuitGroup(cardId);
        int suitFrom = group == 1 ? 8 : group == 2 ? 16 : group == 3 ? 24 : 0;
        noneRemaining = true;
        // Any suit group outside 1 to 3 is treated as base 0. The highest card of a suit returns
        // true with no checks.
        for (int j = (cardId + 1); j <= suitFrom + 8; ++j) {
            if (game.playedCards[j] == 0 && seenCards[j] == 0) {
                noneRemaining = false;
                break;
            }
        }
        return noneRemaining;
    }

    boolean shouldPass() {
        boolean boolReturn = false;

        // Single-hand play never passes.
        if (game.isSingleHandPlaying)
            return false;
        // A bidder with hidden trump and a double trump passes at once, before any other test.
        if (!game.isTrumpShowed && seat == game.biddedPlayerNo && hasDoubleTrump() == true)
            return true;

        if (!game.isTrumpShowed && seat == game.biddedPlayerNo) {
            int count = suit0Count;
            if (game.trumpType == 1)
                count = suit1Count;
            else if (game.trumpType == 2)
                count = suit2Count;
            else if (game.trumpType == 3)
                count = suit3Count;

            // A bidder whose trump count equals the hand size has nothing but trump left, so it
            // passes.
            if (count == hand.size())
                return true;
        }

        if (game.noOfCardPlayed == 1) {
            boolean nextMayHaveTrump = game.nextMayHaveTrump(seat);
            boolean nextMayHaveSuit = game.nextMayHaveSuit(seat, game.play_type);
            // && binds tighter than ||, so this is three separate conditions, any one of which
            // keeps the card back: the led suit is unplayed and playable, it is playable and the
            // next seat holds no trump, or cards above the trick leader are still out and the next
            // seat holds none of the suit.
            if (game.getPlayTypeTime(game.play_type) == 0 && game.partnerMayHoldTopCard(seat, game.play_type)
                    || game.partnerMayHoldTopCard(seat, game.play_type) && !nextMayHaveTrump
                    || !hasNoRemaining(game.leadPlayedValue) && !nextMayHaveSuit)
                return false;
        }

        boolean playMove = false;
        // canPassTurn, or being ahead with three cards already on the table, bypasses the
        // point-need tests below.
        if (canPassTurn() || ahead && game.noOfCardPlayed == 3) {
            playMove = true;
        }
        if (!playMove) {
            // Seats 0 and 2 measure against team value 3, and the other seats measure against 0.
            int targetTeam = 0;
            if (seat == 0 || seat == 2)
                targetTeam = 3;

            // Example: a bid score of 20, team points of 15 and trickCount of 2 give
            // needCardPoints 3. That value returns true in both branches below.
            int needCardPoints = game.getBidTeamScore(targetTeam) - game.getTeamPoint(targetTeam) - trickCount;
            if (game.noOfCardPlayed == 3) {
                // With three cards down, only the leader who has won at least one trick and needs
                // 3 or fewer points passes.
                if (isLeader && needCardPoints <= 3 && trickCount >= 1)
                    return true;
            } else {
                if ((game.playedCards[8] == 1 || seenCards[8] == 1) && (game.playedCards[16] == 1 || seenCards[16] == 1) && (game.playedCards[24] == 1 || seenCards[24] == 1) && (game.playedCards[32] == 1 || seenCards[32] == 1) && needCardPoints <= 2)
                    return true;
                if (needCardPoints <= 3)
                    return true;
            }
        }
        // Two or more tricks won forces a pass whenever playMove is false.
        if (!playMove && trickCount >= 2) {
            boolReturn = true;
        } else {
            // Otherwise it passes only when none of these hand checks holds.
            boolean isHotHand = hasPairOption() || isSafeMove() || canPassTurn() || isPendingTurn() || canEscapeBlock() || canCompleteSuit();

            if (!isHotHand)
                boolReturn = true;
        }

        return boolReturn;
    }

    // True when this seat holds the two top trumps.
    boolean hasDoubleTrump() {
        int index = 8 * game.trumpType;
        return seenCards[index + 8] == 1 && seenCards[index + 7] == 1;
    }

    // True if exactly one card above the given one in its suit is still unplayed.
    boolean hasOneGap(int cardId) {
        // hasOneGap counts only played cards. Unlike hasNoRemaining, cards in seenCards still
        // count as gaps.
        boolean boolReturn = false;
        int group = game.getSuitGroup(cardId);
        int suitFrom = group == 1 ? 8 : group == 2 ? 16 : group == 3 ? 24 : 0;
        int count = 0;
        for (int j = (cardId + 1); j <= suitFrom + 8; ++j) {
            if (game.playedCards[j] == 0) {
                count++;
            }
        }
        if (count == 1)
            boolReturn = true;
        return boolReturn;
    }

    boolean hasPairOption() {
        boolean isValidPlay = false;
        // shouldPlayNow is consulted first, and canPlayPair only when it says no.
        isValidPlay = shouldPlayNow();
        if (!isValidPlay)
            isValidPlay = canPlayPair();

        return isValidPlay;
    }

    // True if exactly two cards above the given one in its suit are still unplayed.
    boolean hasTwoGaps(int cardId) {
        // hasTwoGaps likewise counts only played cards, so seen cards are not subtracted.
        boolean boolReturn = false;
        int group = game.getSuitGroup(cardId);
        int suitFrom = group == 1 ? 8 : group == 2 ? 16 : group == 3 ? 24 : 0;
        int count = 0;
        for (int j = (cardId + 1); j <= suitFrom + 8; ++j) {
            if (game.playedCards[j] == 0) {
                count++;
            }
        }
        if (count == 2)
            boolReturn = true;
        return boolReturn;
    }

    int findLowestIndex(int suitBase) {
        int intReturn = -1;
        // This delegates to lowestPlayableIndex when trump is shown or either the base+3 or base+4
        // card is unseen. Otherwise it takes the lowest unused trump, skipping those two
        // positions.
        if (game.isTrumpShowed || (seenCards[suitBase + 3] == 0 || seenCards[suitBase + 4] == 0)) {
            intReturn = lowestPlayableIndex();
        } else {
            // 100 is above every card index, so the first qualifying trump always replaces it. If
            // none qualifies, the result stays -1.
            int lowestId = 100;
            for (int j = 0; j < hand.size(); ++j) {
                Card c = hand.get(j);
                if (c.isPlayable) {
                    if (game.getSuitGroup(c.id) == game.trumpType) {
                        if (c.id < lowestId) {
                            if (c.id != suitBase + 3 && c.id != suitBase + 4) {
                                lowestId = c.id;
                                intReturn = j;
                            }
                        }
                    }
                }
            }
        }
        return intReturn;
    }

    boolean canPlayPair() {
        boolean boolReturn = false;
        boolean trumpKnown = false;
        // True for everyone once trump is shown; before that, only for the bidder.
        if (game.isTrumpShowed || seat == game.biddedPlayerNo)
            trumpKnown = true;

        if (trumpKnown) {
            int trumpCount = 0;
            if (game.trumpType == 0)
                trumpCount = suit0Count;
            else if (game.trumpType == 1)
                trumpCount = suit1Count;
            else if (game.trumpType == 2)
                trumpCount = suit2Count;
            else if (game.trumpType == 3)
                trumpCount = suit3Count;
            int trumpBase = 0;
            if (game.trumpType == 1)
                trumpBase = 8;
            else if (game.trumpType == 2)
                trumpBase = 16;
            else if (game.trumpType == 3)
                trumpBase = 24;

            if (trumpCount == 2) {
                if (seenCards[trumpBase + 7] == 1) {

                    if (game.playedCards[trumpBase + 8] == 0 && trickCount == 0)
                        boolReturn = true;
                } else if (seenCards[trumpBase + 6] == 1 && (game.playedCards[trumpBase + 8] == 0 || game.playedCards[trumpBase + 7] == 0) && trickCount == 0) {
                    if (game.playedCards[trumpBase + 8] == 1 || game.playedCards[trumpBase + 7] == 1) {
                        boolReturn = true;
                    }
                }
            }
        }
        return boolReturn;
    }

    int findLowestPlaySuitIndex(int suitBase) {
        int intReturn = -1;
        // This uses the same gate as findLowestIndex, but it looks for the lowest card in the led
        // suit rather than in trump.
        if (game.isTrumpShowed || (seenCards[suitBase + 3] == 0 || seenCards[suitBase + 4] == 0)) {
            intReturn = findCheapestCard();
        } else {
            int lowestId = 100;
            for (int j = 0; j < hand.size(); ++j) {
                Card c = hand.get(j);
                {
                    if (game.getSuitGroup(c.id) == game.play_type) {
                        if (c.id < lowestId) {
                            if (c.id != suitBase + 3 && c.id != suitBase + 4) {
                                lowestId = c.id;
                                intReturn = j;
                            }
                        }
                    }
                }
            }
        }
        return intReturn;
    }

    boolean shouldPlayNow() {
        boolean boolReturn;
        // Once any trick is won, playing now is refused outright.
        if (trickCount > 0)
            boolReturn = false;
        else if (isLeader && !game.isTrumpShowed && game.bidValue > 18)
            boolReturn = false;
        else {
            boolean trumpKnown = false;
            if (game.isTrumpShowed || seat == game.biddedPlayerNo)
                trumpKnown = true;
            int leadPlayed = game.getPlayedCardCount(game.play_type);
            int trumpPlayTimes = game.getPlayTypeTime(game.trumpType);
            int suitPlayTimes = game.getPlayTypeTime(game.play_type);

            int trumpBase, leadBase = 0;
            if (game.trumpType == 1)
                trumpBase = 8;
            else if (game.trumpType == 2)
                trumpBase = 16;
            else if (game.trumpType == 3)
                trumpBase = 24;
            else
                trumpBase = 0;

            if (game.play_type == 1)
                leadBase = 8;
            else if (game.play_type == 2)
                leadBase = 16;
            else if (game.play_type == 3)
                leadBase = 24;
            int trumpCount = 0;
            if (game.trumpType == 0)
                trumpCount = suit0Count;
            else if (game.trumpType == 1)
                trumpCount = suit1Count;
            else if (game.trumpType == 2)
                trumpCount = suit2Count;
            else if (game.trumpType == 3)
                trumpCount = suit3Count;

            if (!trumpKnown) {
                int min = 3;
                for (int i = 0; i < hand.size(); i++) {
                    Card card = hand.get(i);
                    if (card.points == 0)
                        continue;
                    if (card.points < min)
                        min = card.points;
                }
                if (min >= 1)
                    return false;
            }
            if (trumpKnown) {
                int min = 3;
                for (int i = 0; i < hand.size(); i++) {
                    Card card = hand.get(i);

                    if (game.getSuitGroup(card.id) == game.trumpType)
                        continue;
                    if (card.points == 0)
                        continue;
                    if (card.points < min)
                        min = card.points;
                }
                if (min >= 2)
                    return false;
            }
            if (game.noOfCardPlayed == 3) {
                boolReturn = true;
            } else {
                if (game.noOfCardPlayed == 1) {
                    if (suitPlayTimes < 1) {
                        if (trumpKnown && isTrumpConfirmed(trumpCount, trumpBase))
                            return true;
                        if (seat == game.biddedPlayerNo) {
                            // A bidder whose trump count plus trump play times reaches 5 declines
                            // on an unplayed led suit.
                            if ((trumpCount + trumpPlayTimes) >= 5)
                                return false;
                        } else {
                            if (isLeader)
                                return false;
                            if (!game.isTrumpShowed)
                                return random.nextInt(3) != 2;
                            if ((trumpCount + trumpPlayTimes) <= 2)
                                return false;
                        }
                    } else if (suitPlayTimes == 1) {
                        // Five or more of the led suit out, with its position-7 card played,
                        // returns true before any seat checks.
                        if (game.getSuitTotal(game.play_type) >= 5 && game.playedCards[leadBase + 7] == 1)
                            return true;
                        if (seat == game.biddedPlayerNo) {
                            // The bidder declines while either top card of the led suit, position
                            // 7 or 8, is unplayed.
                            if (game.playedCards[leadBase + 8] == 0 || game.playedCards[leadBase + 7] == 0)
                                return false;
                        } else if (isLeader) {
                            if (game.playedCards[leadBase + 8] == 0 || game.playedCards[leadBase + 7] == 0)
                                return false;
                        } else if (game.isTrumpShowed) {
                            return isTrumpConfirmed(trumpCount, trumpBase) ? true : random.nextInt(3) != 2;
                        }
                    } else if (suitPlayTimes > 1) {
                        if (seat == game.biddedPlayerNo) {
                            if (game.getSuitTotal(game.play_type) >= 5 && game.playedCards[leadBase + 7] == 1 && leadPlayed <= 5)
                                return true;
                            if (game.playedCards[leadBase + 8] == 0 || game.playedCards[leadBase + 7] == 0)
                                return false;
                        } else if (isLeader) {
                            if (game.playedCards[leadBase + 8] == 0 || game.playedCards[leadBase + 7] == 0)
                                return false;
                        } else if (game.isTrumpShowed) {
                            return game.getSuitTotal(game.play_type) >= 5 && game.playedCards[leadBase + 7] == 1 && leadPlayed <= 5 ? true
                                    : isTrumpConfirmed(trumpCount, trumpBase) ? true : random.nextInt(3) != 2;
                        }
                    }
                } else if (game.noOfCardPlayed == 2) {
                    if (suitPlayTimes < 1) {
                        if (trumpKnown && isTrumpConfirmed(trumpCount, trumpBase))
                            return true;
                        if (seat != game.biddedPlayerNo)
                            return isLeader ? random.nextInt(3) != 2 : random.nextInt(4) != 2;
                        // After two cards, the bidder's threshold rises to 6.
                        if ((trumpCount + trumpPlayTimes) >= 6)
                            return false;
                    } else if (suitPlayTimes == 1) {
                        if (game.getSuitTotal(game.play_type) >= 5 && game.playedCards[leadBase + 7] == 1)
                            return true;
                        if (seat == game.biddedPlayerNo) {
                            if (game.playedCards[leadBase + 8] == 0 || game.playedCards[leadBase + 7] == 0)
                                return false;
                        } else if (isLeader) {
                            if (game.playedCards[leadBase + 8] == 0 || game.playedCards[leadBase + 7] == 0)
                                return false;
                        } else if (game.isTrumpShowed) {
                            return isTrumpConfirmed(trumpCount, trumpBase) ? true : random.nextInt(3) != 2;
                        }
                    } else if (suitPlayTimes > 1) {
                        if (seat == game.biddedPlayerNo) {
                            if (game.getSuitTotal(game.play_type) >= 5 && game.playedCards[leadBase + 7] == 1 && leadPlayed <= 5)
                                return true;
                            if (game.playedCards[leadBase + 8] == 0 || game.playedCards[leadBase + 7] == 0)
                                return false;
                        } else if (isLeader) {
                            if (game.playedCards[leadBase + 8] == 0 || game.playedCards[leadBase + 7] == 0)
                                return false;
                        } else if (game.isTrumpShowed) {
                            return game.getSuitTotal(game.play_type) >= 5 && game.playedCards[leadBase + 7] == 1 && leadPlayed <= 5 ? true
                                    : isTrumpConfirmed(trumpCount, trumpBase) ? true : random.nextInt(3) != 2;
                        }
                    }
                }
                boolReturn = false;
            }
        }
        return boolReturn;
    }

    // Returns the given hand index, or -1 if that card should not be played now.
    int filterPlay(int index) {
        int leadRounds = game.getPlayTypeTime(game.play_type);
        // index must be a valid hand index, because the card is read before any check can reject it.
        Card card = hand.get(index);

        boolean playMove = false;
        // canPassTurn, or being last with the team ahead, lets the card through with no filtering.
        if (canPassTurn() || ahead && game.noOfCardPlayed == 3)
            playMove = true;

        if (!playMove) {
            // After the first card of a trick, a seat that has already won a trick holds back any
            // card of level 1 or more.
            if (game.noOfCardPlayed == 1 && trickCount >= 1 && card.points >= 1)
                index = -1;
            else if (isLeader && (card.points > 1 || leadRounds == 0)) {
                index = -1;
            } else if (seat != game.biddedPlayerNo && seat == 3 && game.noOfCardPlayed == 1 && card.points == 2) {
                index = -1;
            } else if (seat == game.biddedPlayerNo && seat == 3 && card.points == 2 && game.noOfCardPlayed >= 2) {
                index = -1;
            } else if (seat != game.biddedPlayerNo && !isLeader && game.noOfCardPlayed == 2 && card.points >= 2) {
                index = -1;
            }
        }

        return index;
    }


    boolean isSafeMove() {
        int trumpCount = 0;
        if (game.trumpType == 0) trumpCount = suit0Count;
        else if (game.trumpType == 1) trumpCount = suit1Count;
        else if (game.trumpType == 2) trumpCount = suit2Count;
        else if (game.trumpType == 3) trumpCount = suit3Count;

        boolean partnerMayTrump = game.partnerMayHaveTrump(seat);
        boolean prevMayTrump = game.prevMayHaveTrump(seat);
        boolean nextMayTrump = game.nextMayHaveTrump(seat);
        boolean partnerHasLead = game.partnerMayHaveSuit(seat, game.play_type);
        boolean nextHasLead = game.nextMayHaveSuit(seat, game.play_type);

        // Counts trumps in hand that complete their group.
        int completeTrumps = 0;
        for (int i = 0; i < hand.size(); i++) {
            Card card = hand.get(i);
            if (game.getSuitGroup(card.id) == game.trumpType) {
                if (isGroupComplete(card.id))
                    completeTrumps++;
            }
        }

        int leadOut = game.getPlayedCardCount(game.play_type) + game.countTrickSuit(game.play_type);
        // Trumps not held, played or known elsewhere, out of eight per suit. Example: holding 2,
        // with 3 played and 1 known, gives 8-2-3-1 = 2 still out.
        int trumpsOut = 8 - trumpCount - game.getPlayedCardCount(game.trumpType) - game.countTrickSuit(game.trumpType);

        // One extra card is held back when this seat plays second, and one more with three or
        // fewer cards left or fewer than three on the table.
        int reserve = (game.noOfCardPlayed == 1 ? 1 : 0);
        if (hand.size() <= 3 || game.noOfCardPlayed < 3)
            reserve += 1;

        // The margin is active minus cardsPlayed, trickCount and reserve. At zero or below, no
        // trump play is attempted.
        if (active - cardsPlayed - trickCount - reserve <= 0) {
            return false;
        }

        if (game.noOfCardPlayed == 1 && trickCount >= 2) {
            return false;
        }

        int needed = hand.size();
        // If the next seat cannot trump, one fewer outstanding trump is required.
        if (!nextMayTrump) {
            needed = hand.size() - 1;
        }

        // This needs exactly one trump in hand, that trump completing its group, and at least two
        // outstanding trumps, no fewer than the cards still needed.
        if (completeTrumps == 1 && trumpCount == 1 && trumpsOut >= 2 && trumpsOut >= needed) {
            if (!partnerMayTrump && !(prevMayTrump && nextMayTrump)
                    && !(nextHasLead && game.trumpValue <= 0 && leadOut > (!partnerHasLead ? 6 : 5)))
                return true;
        }
        if (game.noOfCardPlayed == 1 && completeTrumps == 1 && trumpCount == 1) {
            if (partnerHasLead && nextHasLead || phase == PHASE_LATE && !partnerHasLead && partnerMayTrump) return true;
        }

        return false;
    }

    boolean isPendingTurn(){
        // True only when this seat led a non-trump suit and scoreA still equals the winning card.
        return hasLead && game.play_type != game.trumpType && scoreA ==game.trumpValue;
    }

    /**
     * Returns -1 if no card of suit s is in hand. Picks the largest id of the suit.
     */
    int findHighestCard(int s) {
        int bestIndex=-1; int highestRank=-1;
        for (int i=0;i<hand.size();i++){
            Card c=hand.get(i);
            if(game.getSuitGroup(c.id)==s && c.id>highestRank){highestRank=c.id;bestIndex=i;}
        }
        return bestIndex;
    }

    // The highest card of the suit whose ids start after base (0, 8, 16 or 24); -1 if none.
    int findHighestIndex(int base) {
        return findHighestCard(base / 8);
    }

    /**
     * Never passes in single-hand play.
     */
    boolean canPassTurn() {
        if(game.isSingleHandPlaying) return false;
        boolean nextMayTrump=game.nextMayHaveTrump(seat);
        int trumpPlayed=game.getPlayedCardCount(game.trumpType);
        int trumpCount=suit0Count;
        if(game.trumpType==1) trumpCount=suit1Count;
        else if(game.trumpType==2) trumpCount=suit2Count;
        else if(game.trumpType==3) trumpCount=suit3Count;
        // When every trump is either in this hand or played, the next seat cannot hold one,
        // whatever the tracker reported.
        if(8-trumpCount-trumpPlayed==0) nextMayTrump=false;
        // the trump is known to this player once revealed or when it was chosen by this seat
        boolean trumpKnown=game.isTrumpShowed || seat==game.biddedPlayerNo;

        // Passes only with two or more cards on the table, the trump known, this seat ahead, and
        // the last seat unable to follow or trump.
        if(game.noOfCardPlayed>=2 && trumpKnown && ahead && !nextMayTrump && !game.nextMayHaveSuit(seat,game.play_type)){return true;}
        if(ahead && hasNoRemaining(scoreA)){return true;}
        return false;
    }

    /**
     * Returns 3, 2 or 1 when this player has seen the card at position 8, 7 or 6 of suit s and
     * every higher position is already played. Lower seen cards count only if the positions
     * between them are played too. Returns -1 otherwise. Example: for s=2 (offset 16), it returns
     * 2 when index 23 is seen, index 24 is played and index 22 is seen.
     */
    int findStraightSuit(int s) {
        int offset=0;
        if(s==1) offset=8; else if(s==2) offset=16; else if(s==3) offset=24;
        // Each suit occupies eight slots at offset suit*8, and positions 2..8 reach index 8+24=32,
        // so seenCards and playedCards need at least 33 entries.
        if(seenCards[8+offset]==1){
            if(seenCards[7+offset]==1) return 3;
            if(seenCards[6+offset]==1&&game.playedCards[7+offset]==1) return 3;
            if(seenCards[5+offset]==1&&game.playedCards[7+offset]==1&&game.playedCards[6+offset]==1) return 3;
        }
        if(seenCards[7+offset]==1&&game.playedCards[8+offset]==1){
            if(seenCards[6+offset]==1) return 2;
            if(seenCards[5+offset]==1&&game.playedCards[6+offset]==1) return 2;
            if(seenCards[4+offset]==1&&game.playedCards[6+offset]==1&&game.playedCards[5+offset]==1) return 2;
            if(seenCards[3+offset]==1&&game.playedCards[6+offset]==1&&game.playedCards[5+offset]==1&&game.playedCards[4+offset]==1) return 2;
        }
        if(seenCards[6+offset]==1&&game.playedCards[8+offset]==1&&game.playedCards[7+offset]==1){
            if(seenCards[5+offset]==1) return 1;
            if(seenCards[4+offset]==1&&game.playedCards[5+offset]==1) return 1;
            if(seenCards[3+offset]==1&&game.playedCards[5+offset]==1&&game.playedCards[4+offset]==1) return 1;
            if(seenCards[2+offset]==1&&game.playedCards[5+offset]==1&&game.playedCards[4+offset]==1&&game.playedCards[3+offset]==1) return 1;
        }
        return -1;
    }

    /**
     * Only considered when this seat plays second to a non-partner lead. It succeeds if the lead
     * suit is safe, or if the next seat can neither follow nor trump while the partner can follow.
     */
    boolean canEscapeBlock() {
        if(game.isSingleHandPlaying) return false;
        int suit = game.play_type;
        int offset=0;
        if(suit==1) offset=8; else if(suit==2) offset=16; else if(suit==3) offset=24;
        if(game.noOfCardPlayed==1){
            if(game.playedCards[7+offset]==1&&game.playedCards[7+offset]==1) return false;
            if(game.partnerMayHoldTopCard(seat,game.play_type)) return true;
            boolean nextMayTrump=game.nextMayHaveTrump(seat);
            int trumpCount=suit0Count;
            if(game.trumpType==1) trumpCount=suit1Count; else if(game.trumpType==2) trumpCount=suit2Count; else if(game.trumpType==3) trumpCount=suit3Count;
            if(8-trumpCount-game.getPlayedCardCount(game.trumpType)==0) nextMayTrump=false;
            boolean partnerHasLead=game.partnerMayHaveSuit(seat,suit);
            boolean nextHasLead=game.nextMayHaveSuit(seat,suit);
            if(!nextMayTrump&&!nextHasLead&&partnerHasLead&&!hasNoRemaining(game.leadPlayedValue)) return true;
        }
        return false;
    }

    /**
     * After trump is revealed, switches to the top card of the same suit when that card's status
     * is 0. Otherwise the given index is returned unchanged; it must be a valid hand index.
     */
    int adjustIndex(int index) {
        if(game.isTrumpShowed){
            Card c=hand.get(index);
            int top=findHighestCard(game.getSuitGroup(c.id));
            if(top!=-1&&hand.get(top).isPlayable) return top;
        }
        return index;
    }

    /**
     * Only the bid winner qualifies, playing second outside phase 1. It requires the partner to
     * be void in the lead suit yet possibly holding trump, while previous and next cannot trump.
     */
    boolean canCompleteSuit() {
        if(game.isSingleHandPlaying || phase==1 || seat!=game.biddedPlayerNo || game.noOfCardPlayed!=1) return false;
        boolean partnerMayTrump=game.partnerMayHaveTrump(seat), prevMayTrump=game.prevMayHaveTrump(seat), nextMayTrump=game.nextMayHaveTrump(seat);
        int trumpCount=suit0Count;
        if(game.trumpType==1) trumpCount=suit1Count; else if(game.trumpType==2) trumpCount=suit2Count; else if(game.trumpType==3) trumpCount=suit3Count;
        if(8-trumpCount-game.getPlayedCardCount(game.trumpType)==0) nextMayTrump=partnerMayTrump=prevMayTrump=false;
        boolean partnerHasLead=game.partnerMayHaveSuit(seat,game.play_type);
        return !prevMayTrump&&!nextMayTrump&&!partnerHasLead&&partnerMayTrump;
    }

    /**
     * Returns -1 when no forced line applies, or when this seat holds a card of the lead suit. For
     * the bid winner it may reveal trump as a side effect before returning an index.
     */
    int chooseForcedCard() {
        if(game.isSingleHandPlaying) return -1;
        if(lowestIndexOfSuit(game.play_type)!=-1) return -1;
        boolean trumpKnown = game.isTrumpShowed || seat==game.biddedPlayerNo;
        int trumpCount=0;
        int suit = game.trumpType;
        if(suit==0) trumpCount=suit0Count;
        else if(suit==1) trumpCount=suit1Count;
        else if(suit==2) trumpCount=suit2Count;
        else if(suit==3) trumpCount=suit3Count;

        int otherMasters=0; int completeCount=0;
        for (int i=0;i<hand.size();i++){
            Card c=hand.get(i);
            if(game.getSuitGroup(c.id)==game.trumpType){
                if(isGroupComplete(c.id)) completeCount++;
            }else if(hasNoRemaining(c.id)){
                otherMasters++;
            }
        }
        int remaining=8-trumpCount-game.getPlayedCardCount(game.trumpType);

        if(seat==game.biddedPlayerNo){
            // More complete trumps than trumps outstanding, and every non-trump has none of its
            // suit remaining, so this leads the highest card.
            if(completeCount>remaining&&trumpCount+otherMasters==hand.size()){

                if(!game.isTrumpShowed) game.showTrump(seat);
                return highestPlayableIndex();
            }

            // With at least two trumps covering all outstanding ones, the lowest card is enough.
            if(trumpCount>=2&&trumpCount>=remaining&&completeCount>=remaining&&trumpCount+otherMasters==hand.size()){
                if(!game.isTrumpShowed) game.showTrump(seat);
                return lowestPlayableIndex();
            }
        }else if(trumpKnown &&completeCount>remaining&&trumpCount+otherMasters==hand.size()){
            return highestPlayableIndex();
        }

        return -1;
    }

    /**
     * Changes the index only for a suit holding exactly two cards, and only when passing is
     * possible or this seat is ahead with three cards on the table.
     */
    int adjustFollowIndex(int index) {
        Card c=hand.get(index);
        int suit=game.getSuitGroup(c.id);
        int suitCount=suit0Count,offset=0;
        if(suit==1){suitCount=suit1Count;offset=8;} else if(suit==2){suitCount=suit2Count;offset=16;} else if(suit==3){suitCount=suit3Count;offset=24;}
        if(canPassTurn() || game.noOfCardPlayed==3&&ahead){
            if(suitCount==2&&seenCards[7+offset]==1&&seenCards[8+offset]==1) index=indexOfCard(suit,3);
            else if(suitCount==2&&seenCards[7+offset]==1&&seenCards[8+offset]==0&&game.playedCards[8+offset]==0&&!game.isCardInTrick(8+offset)) index=indexOfCard(suit,2);
        }
        return index;
    }

    /**
     * Only for a seat with no card of the lead suit. Always reveals trump first, even when it
     * returns -1 because no trump beats trumpValue.
     */
    int chooseRuffCard() {
        if(lowestIndexOfSuit(game.play_type)!=-1) return -1;
        if(!game.isTrumpShowed) game.showTrump(seat);
        int trumpCount=suit0Count,offset=0;
        if(game.trumpType==1){trumpCount=suit1Count;offset=8;} else if(game.trumpType==2){trumpCount=suit2Count;offset=16;} else if(game.trumpType==3){trumpCount=suit3Count;offset=24;}
        int completeCount=0;
        for (int i = 0; i < hand.size(); i++) {
            Card c = hand.get(i);
            if (game.getSuitGroup(c.id) == game.trumpType && isGroupComplete(c.id))
                completeCount++;
        }
        // Trumps still unaccounted for; the checks at the next branch fire only when exactly one
        // remains.
        int trumpsOut = 8 - trumpCount -  game.getPlayedCardCount(game.trumpType) - game.countTrickSuit(game.trumpType);
        boolean prevMayTrump=game.prevMayHaveTrump(seat), nextMayTrump=game.nextMayHaveTrump(seat);
        int bidderSide=game.getBidderSide(seat);

        // With two trumps, none completing a group, and one trump left outside, it takes the
        // lowest card above the threshold when second to play. When third, it does so only if the
        // last seat may trump.
        if ((phase == PHASE_LATE && trumpCount==2 && completeCount == 0 && trumpsOut == 1)){
            if (game.noOfCardPlayed == 1) {return lowestAboveThresholdIndex();}
            else if (game.noOfCardPlayed == 2) {
                if (nextMayTrump && !prevMayTrump){return lowestAboveThresholdIndex();}
                if (nextMayTrump && prevMayTrump && bidderSide == 2){return lowestAboveThresholdIndex();}
            }
        }

        if(trumpCount==3&&seenCards[4+offset]==1&&
                seenCards[5+offset]==1&&
                seenCards[6+offset]==1&&
                (game.playedCards[8+offset]==0||game.playedCards[7+offset]==0)&&
                game.trumpValue<5+offset)
            return indexOfCard(game.trumpType,1);
        if(hand.size()==2) {
            boolean higher=false;

            for (int i=0;i<hand.size();i++) {
                if (hand.get(i).id > game.trumpValue) {
                    higher = true;
                    break;
                }
            }
            if(game.noOfCardPlayed==3 && trumpCount==2&&completeCount==0 &&higher){return highestPlayableIndex();}
        }

        if(trumpCount==3) if(game.playedCards[8+offset]==0&&seenCards[8+offset]==0&&seenCards[7+offset]==1&&seenCards[6+offset]==1&&seenCards[5+offset]==1&&7+offset>game.trumpValue) return indexOfCard(game.trumpType,2);
        if(trumpCount==4&&game.playedCards[8+offset]==0&&seenCards[8+offset]==0) {
            boolean sixHeld=seenCards[6+offset]==1;
            boolean fiveHeld=seenCards[5+offset]==1;
            if (seenCards[7 + offset] == 1&&seenCards[6+offset]==1&&seenCards[5+offset]==1&&5+offset>game.trumpValue) return indexOfCard(game.trumpType,1);
            else if(seenCards[7 + offset] == 1&&(sixHeld||fiveHeld)){
                if(sixHeld && 6+offset>game.trumpValue)return indexOfCard(game.trumpType,1);if(seenCards[5+offset]==1&&5+offset>game.trumpValue) return indexOfCard(game.trumpType,1);
            }
        }
        if(trumpCount==2 && !isLeader){
            boolean seven=seenCards[7 + offset] == 1;

            if(seven&&game.playedCards[8+offset]==0&&seenCards[8+offset]==0&&7+offset>game.trumpValue) return indexOfCard(game.trumpType,2);
            else{
                boolean six=seenCards[6+offset]==1&&6+offset>game.trumpValue;
                boolean five=seenCards[5+offset]==1&&5+offset>game.trumpValue;
                if(six&&(game.playedCards[8+offset]==0&&seenCards[8+offset]==0||game.playedCards[7+offset]==0&&seenCards[7+offset]==0)){
                    if(six) return indexOfCard(game.trumpType,1);if(five) return indexOfCard(game.trumpType,1);
                }
                if(five &&(five
                        &&((game.playedCards[8+offset]==0&&seenCards[8+offset]==0)
                        ||(game.playedCards[7+offset]==0&&seenCards[7+offset]==0)
                        ||game.playedCards[6+offset]==0&&seenCards[6+offset]==0)
                ))
                {if(six) return indexOfCard(game.trumpType,1);if(five) return indexOfCard(game.trumpType,1);}
            }
        }

        if(trumpCount==3&&game.getPlayedCardCount(game.trumpType)<=1 && (game.playedCards[8+offset]==0||game.playedCards[8+offset]==0)&& seenCards[8+offset]==0&& seenCards[7+offset]==0) {
            if(seenCards[6+offset]==1 && 6+offset>game.trumpValue){
                return indexOfCard(game.trumpType,1);
            }else if(seenCards[5+offset]==1 && 5+offset>game.trumpValue) {
                return indexOfCard(game.trumpType,1);
            }
        }

        // Fallback: the lowest trump whose id beats trumpValue, or -1 if there is none.
        int bestIndex=-1; int lowestRank=100;
        for (int i=0;i<hand.size();i++){
            Card c=hand.get(i);

            if(game.trumpType ==game.getSuitGroup(c.id) && c.id>game.trumpValue && c.id<lowestRank){
                    lowestRank=c.id;bestIndex=i;
                }
        }

        return bestIndex;
    }

    boolean isAllowed(int index) {
        return true;
    }

    public int findCheapestCard() {
        // Heuristics apply only while no seat has declared; otherwise it plays the lowest
        // lead-suit card straight away.
        if(game.singleHandGainer==-1){
            if(!game.isTrumpShowed && (game.noOfCardPlayed==1||game.noOfCardPlayed==2)&&phase==PHASE_LATE) {
                int offset = 0;
                if (game.play_type == 1) offset = 8;
                else if (game.play_type == 2) offset = 16;
                else if (game.play_type == 3) offset = 24;

                int suitRounds = game.getPlayTypeTime(game.play_type);

                if (seat != game.biddedPlayerNo && !isLeader && game.playedCards[8 + offset] == 0 && seenCards[8 + offset] == 0 && !game.isCardInTrick(8 + offset)) {
                    if (suitRounds == 0) {
                        int bidderSide = game.getBidderSide(seat);
                        int partnerLeads = game.getPartnerLeads(seat);
                        int prevLeads = game.getPrevLeads(seat);
                        int nextLeads = game.getNextLeads(seat);

                        if (suitRounds == 2 && seenCards[7 + offset] == 0 && bidderSide == 1) {
                            boolean playSecondCard = false;
                            if (game.noOfCardPlayed == 1) {
                                if (partnerLeads == 0 && nextLeads >= 0) playSecondCard = true;
                                if (partnerLeads >= 1 && nextLeads >= 1) playSecondCard = true;
                                if (random.nextInt(3) == 1) playSecondCard = true;
                                if (random.nextInt(4) == 2) playSecondCard = false;
                            } else if (game.noOfCardPlayed == 2 && seat == 2 && nextLeads >= 1 && prevLeads == 0) {
                                playSecondCard = true;
                            }
                            if (playSecondCard) return indexOfCard(game.play_type, 2);
                        }
                    }
                }
            }
        }

        // Hidden cards are skipped, so this returns -1 when no visible card follows the lead suit.
        int lowestIndex=-1; int lowestRank=100;
        for (int i=0;i<hand.size();i++){
            Card c=hand.get(i);
            if(c.isHidden) continue;

            if(game.getSuitGroup(c.id)==game.play_type && c.id<lowestRank){
                lowestRank=c.id;lowestIndex=i;}
        }
        return lowestIndex;
    }
}
