package com.aldeto.twentynine;

import java.util.ArrayList;
import java.util.Random;

public class ComputerPlayer {
    // Set once the bidder has led for the first time in the round
    boolean playedFirstTimeBefore;
    // Number of tricks this player has led
    public int firstTimePlayedTime;
    // Cleared once this player failed to follow the given suit
    public boolean hasSuit0;
    public boolean hasSuit1;
    public boolean hasSuit2;
    public boolean hasSuit3;
    public boolean hasTrump;
    // Set once this player discarded the master card of the given suit
    public boolean discardedMasterSuit0;
    public boolean discardedMasterSuit1;
    public boolean discardedMasterSuit2;
    public boolean discardedMasterSuit3;
    public GameState game;
    int bidOverPartnerTimes;
    int bidCounter;
    boolean partnerPlayed;
    boolean previousPlayed;
    boolean leaderPlayed;
    boolean partnerWinning;
    boolean isBidderPartner;
    int partnerCard;
    int previousCard;
    int leaderCard;
    int tablePoints;
    int targetPoints;
    int pointsWon;
    int pointsNeeded;
    int handEvaluation;
    public ArrayList<Card> hand;
    public int seat;
    public int callBidValue;
    public int playedCardValue;
    public int ownTrumpType;
    int maxPossibleBid;
    int maxPossibleBidWidthPartner;
    int bidAttempts;
    int maxPossible7thCardBid;
    public int bidRound;
    public boolean is7thCardTrumpSelected;
    final int STEP_NONE;
    final int STEP_ONE;
    int step;
    final int STEP_TWO;
    final int STEP_THREE;
    final int ZONE_NONE;
    final int ZONE_ONE;
    final int ZONE_TWO;
    final int ZONE_THREE;
    final int ZONE_BOSS;
    final int ZONE_DANGER;
    final int ZONE_TRAP;
    final int ZONE_LAST;
    boolean estimateReady;
    boolean isStrongBidderOverPartner;
    boolean roundFlag;
    BidEvaluator evaluator;
    // Cards already played, per suit
    public int playedInSuit0;
    public int playedInSuit1;
    public int playedInSuit2;
    public int playedInSuit3;
    // Cards held in hand, per suit
    public int ownInSuit0;
    public int ownInSuit1;
    public int ownInSuit2;
    public int ownInSuit3;
    // 1 for every card index (1..32) held in hand
    public int[] inHand;
    Random random;
    public MainActivity activity;

    /**
     * Decides whether to lead suit; a suit other than 1..3 is read as suit 0
     */
    boolean shouldLeadSuitCautious(int suit) {
        // 1 when this player knows the trump suit
        int knowsTrump;
        // The bidder knows trump from the start; others only once it is revealed
        if (!game.trumpRevealed && seat != game.bidder) {
            knowsTrump = 0;
        } else {
            knowsTrump = 1;
        }
        boolean result;
        // A known trump suit is never led by this check
        if (knowsTrump == 1 && suit == game.trumpSuit) {
            result = false;
        } else {
            int ownCount = ownInSuit0;
            int playedCount = game.playedCountInSuit(0);
            int strength = game.suitStrength(suit);
            int suitBase;
            if (suit == 1) {
                ownCount = ownInSuit1;
                playedCount = game.playedCountInSuit(1);
                suitBase = 8;
            } else if (suit == 2) {
                ownCount = ownInSuit2;
                playedCount = game.playedCountInSuit(2);
                suitBase = 16;
            } else if (suit == 3) {
                ownCount = ownInSuit3;
                playedCount = game.playedCountInSuit(3);
                suitBase = 24;
            } else {
                suitBase = 0;
            }
            if (game.trumpSuit == 1 || game.trumpSuit == 2 || game.trumpSuit != 3) {}
            int trumpPlayed = game.playedCountInSuit(game.trumpSuit);
            game.partnerMayHaveTrump(seat);
            boolean nextHasTrump = game.nextOpponentMayHaveTrump(seat);
            boolean prevHasTrump = game.previousOpponentMayHaveTrump(seat);
            int teamBid = game.bidForSeat(seat);
            int trumpStrength = game.suitStrength(game.trumpSuit);
            int trumpPointsHeld = 0;
            for (int index = 0; index < hand.size(); index++) {
                Card card = hand.get(index);
                if (game.suitOf(card.index) == game.trumpSuit) {
                    trumpPointsHeld += card.points;
                }
            }
            int ownTrumpCount = ownInSuit0;
            if (game.trumpSuit == 1) {
                ownTrumpCount = ownInSuit1;
            } else if (game.trumpSuit == 2) {
                ownTrumpCount = ownInSuit2;
            }
            if (game.trumpSuit == 3) {
                ownTrumpCount = ownInSuit3;
            }
            // Trumps neither held nor played yet
            int unknownTrumps = 8 - ownTrumpCount - trumpPlayed;
            // With no trump outside this hand, no opponent can ruff
            if (unknownTrumps == 0) {
                nextHasTrump = false;
                prevHasTrump = false;
            }
            int trumpPointsPlayed = game.playedPointsInSuit(game.trumpSuit);
            int trumpPoints = 0;
            for (int index = 0; index < hand.size(); index++) {
                Card card = hand.get(index);
                if (game.suitOf(card.index) == game.trumpSuit) {
                    trumpPoints += card.points;
                }
            }
            int trumpPointsLeft = 7 - trumpPointsPlayed - trumpPoints;
            int topTrumps = 0;
            int topOthers = 0;
            for (int index = 0; index < hand.size(); index++) {
                Card card = hand.get(index);
                if (game.suitOf(card.index) == game.trumpSuit) {
                    if (isTopTrump(card.index)) {
                        topTrumps++;
                    }
                } else if (isTopInSuit(card.index)) {
                    topOthers++;
                }
            }
            // A bidder's partner holding only this suit has no other lead
            if (isBidderPartner && ownCount == hand.size()) {
                result = true;
            } else if (!game.trumpRevealed && suit == game.bidderFirstLedSuit && seat != game.bidder && strength == 1) {
                result = false;
            } else if (game.trumpRevealed && trumpPlayed >= 5 || seat == game.bidder || strength != 1) {
                // Neither bidder nor partner, with up to 4 held and at most 1 played: holding the
                // second card (suitBase+7) leads; against a bid of 19 or more, holding neither
                // suitBase+3 nor suitBase+4 stops the lead
                if (!game.trumpRevealed && seat != game.bidder && !isBidderPartner && ownCount <= 4 && playedCount <= 1) {
                    if (this.inHand[suitBase + 7] == 1) {
                        return true;
                    }
                    if (game.bidValue >= 19 && this.inHand[suitBase + 3] == 0) {
                        if (this.inHand[suitBase + 4] == 0) {
                            return false;
                        }
                    }
                }
                if (seat != game.bidder && maxPossibleBid >= 18 && ownTrumpType == suit) {
                    // Lead when at most 1 is played and at most 3 are held, or when trumpStrength
                    // is above 0 or 4+ trumps are played. Otherwise lead if neither opponent may
                    // ruff. If both may, or under 6 trumps are held or played, a revealed trump
                    // gives false; before the reveal only the bidder's partner leads, on a 1-in-4
                    // roll. Any other case leads
                    result = playedCount <= 1 && ownCount <= 3 ? true
                            : trumpStrength <= 0 && trumpPlayed < 4
                            ? !nextHasTrump && !prevHasTrump ? true
                            : nextHasTrump && prevHasTrump || trumpPlayed + ownTrumpCount < 6 ? game.trumpRevealed && (trumpStrength == 0 || trumpPlayed <= 4) ? false : isBidderPartner && random.nextInt(4) == 2
                            : true : true;
                } else if (ownCount >= 5) {
                    // Long suit (5+): with known trump, lead if no opponent may ruff, if only one
                    // may on a 1-in-4 roll, or when trump is strong enough for the partner or the
                    // team's bid; otherwise only the bidder's partner leads, on a 1-in-4 roll
                    if (knowsTrump == 1) {
                        if (!nextHasTrump && !prevHasTrump) {
                            return true;
                        }
                        if ((!nextHasTrump || !prevHasTrump) && random.nextInt(4) == 2) {
                            return true;
                        }
                        if (isBidderPartner) {
                            if (trumpStrength >= 2 || trumpPlayed >= 4 || unknownTrumps <= 2) {
                                return true;
                            }
                        } else if (trumpStrength >= 1 && teamBid >= 18) {
                            return true;
                        }
                    }
                    result = isBidderPartner && random.nextInt(4) == 2;
                } else {
                    // Not led only when trump is revealed, strength is above 0, 2+ are played, an
                    // opponent may ruff, and trumps are not both of non-zero strength with 5+
                    // played
                    result = !game.trumpRevealed || strength <= 0 || playedCount < 2 || trumpStrength != 0 && trumpPlayed > 4 || !nextHasTrump && !prevHasTrump;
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
    int findLowestInSuit(int suit) {
        int lowestIndex = -1;
        int lowestValue = 100;
        for (int index = 0; index < hand.size(); index++) {
            Card card = hand.get(index);
            if (game.suitOf(card.index) == suit && card.index < lowestValue) {
                lowestValue = card.index;
                lowestIndex = index;
            }
        }
        return lowestIndex;
    }

    /**
     * Returns the hand position of the first visible card of that suit and point value, or -1;
     * hidden cards are never picked
     */
    int findCardWithPoints(int suit, int points) {
        int index;
        for (index = 0; index < hand.size(); index++) {
            Card card = hand.get(index);
            if (!card.hidden && game.suitOf(card.index) == suit && card.points == points) {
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
        firstTimePlayedTime = 0;
        is7thCardTrumpSelected = false;
        roundFlag = false;
    }

    public void estimateBidPlan() {
        bidOverPartnerTimes = 0;
        bidCounter = 0;
        bidRound = 0;
        bidAttempts = 0;
        // The evaluator is pointed at this player and game before the three estimates are taken
        evaluator.choice = this;
        evaluator.game = game;
        maxPossibleBid = evaluator.findBestBid(hand, seat);
        maxPossibleBidWidthPartner = evaluator.pickBid(hand, seat);
        // A value over 100 marks a player who may overbid the partner
        if (maxPossibleBidWidthPartner > 100) {
            isStrongBidderOverPartner = true;
            // Strip the flag, e.g. 117 becomes 17 with isStrongBidderOverPartner set
            maxPossibleBidWidthPartner -= 100;
        } else {
            isStrongBidderOverPartner = false;
        }
        maxPossible7thCardBid = evaluator.scoreNoTrump(hand, seat);
        System.out.println("DEBUG_NEW::" + seat + " " + maxPossibleBid);
        estimateReady = true;
    }

    boolean shouldLeadSuitModerate(int suit) {
        // 1 when this player knows the trump suit
        int knowsTrump;
        if (!game.trumpRevealed && seat != game.bidder) {
            knowsTrump = 0;
        } else {
            knowsTrump = 1;
        }
        boolean result;
        if (knowsTrump == 1 && suit == game.trumpSuit) {
            result = false;
        } else {
            int ownCount = ownInSuit0;
            int playedCount = game.playedCountInSuit(0);
            int strength = game.suitStrength(suit);
            int suitBase;
            if (suit == 1) {
                ownCount = ownInSuit1;
                playedCount = game.playedCountInSuit(1);
                suitBase = 8;
            } else if (suit == 2) {
                ownCount = ownInSuit2;
                playedCount = game.playedCountInSuit(2);
                suitBase = 16;
            } else if (suit == 3) {
                ownCount = ownInSuit3;
                playedCount = game.playedCountInSuit(3);
                suitBase = 24;
            } else {
                suitBase = 0;
            }
            if (game.trumpSuit == 1 || game.trumpSuit == 2 || game.trumpSuit != 3) {}
            int trumpPlayed = game.playedCountInSuit(game.trumpSuit);
            boolean partnerHasTrump = game.partnerMayHaveTrump(seat);
            boolean nextHasTrump = game.nextOpponentMayHaveTrump(seat);
            boolean prevHasTrump = game.previousOpponentMayHaveTrump(seat);
            boolean partnerHasSuit = game.partnerMayHaveSuit(seat, suit);
            boolean nextHasSuit = game.nextOpponentMayHaveSuit(seat, suit);
            boolean prevHasSuit = game.previousOpponentMayHaveSuit(seat, suit);
            game.bidForSeat(seat);
            int trumpStrength = game.suitStrength(game.trumpSuit);
            int trumpPointsHeld = 0;
            for (int index = 0; index < hand.size(); index++) {
                Card card = hand.get(index);
                if (game.suitOf(card.index) == game.trumpSuit) {
                    trumpPointsHeld += card.points;
                }
            }
            int ownTrumpCount = ownInSuit0;
            if (game.trumpSuit == 1) {
                ownTrumpCount = ownInSuit1;
            } else if (game.trumpSuit == 2) {
                ownTrumpCount = ownInSuit2;
            }
            if (game.trumpSuit == 3) {
                ownTrumpCount = ownInSuit3;
            }
            // No trump left outside this hand
            if (8 - ownTrumpCount - trumpPlayed == 0) {
                partnerHasTrump = false;
                nextHasTrump = false;
                prevHasTrump = false;
            }
            int trumpPointsPlayed = game.playedPointsInSuit(game.trumpSuit);
            int trumpPoints = 0;
            for (int index = 0; index < hand.size(); index++) {
                Card card = hand.get(index);
                if (game.suitOf(card.index) == game.trumpSuit) {
                    trumpPoints += card.points;
                }
            }
            int trumpPointsLeft = 7 - trumpPointsPlayed - trumpPoints;
            int topTrumps = 0;
            int topOthers = 0;
            for (int index = 0; index < hand.size(); index++) {
                Card card = hand.get(index);
                if (game.suitOf(card.index) == game.trumpSuit) {
                    if (isTopTrump(card.index)) {
                        topTrumps++;
                    }
                } else if (isTopInSuit(card.index)) {
                    topOthers++;
                }
            }
            if (isBidderPartner && ownCount == hand.size()) {
                result = true;
            } else if (!game.trumpRevealed && seat != game.bidder && !isBidderPartner && ownCount >= 2 && trumpStrength <= 1 && (game.bidderFirstLedSuit == suit || game.bidderLedSuit == suit)) {
                result = false;
            } else if (knowsTrump == 1 && !nextHasTrump && !prevHasTrump) {
                result = true;
            } else {
                // Defender shortcuts: half the hand in trumps (e.g. 2 of 4 cards), the third card
                // of the suit (suitBase+6), or no trump in this team's hands as far as known
                if (seat != game.bidder && !isBidderPartner) {
                    if (ownTrumpCount + ownTrumpCount == hand.size()) {
                        return true;
                    }
                    if (inHand[suitBase + 6] == 1) {
                        return true;
                    }
                    if (ownTrumpCount == 0 && !partnerHasTrump) {
                        return true;
                    }
                }
                // Lead when the partner has no trump and at least one opponent may lack trump too
                if (!partnerHasTrump && (!nextHasTrump || !prevHasTrump)) {
                    result = true;
                } else if (strength == 1 && (!nextHasSuit && nextHasTrump || !prevHasSuit && prevHasTrump) && (trumpStrength == 0 || trumpPlayed <= 4)) {
                    result = false;
                } else if (strength <= 1 && nextHasSuit && prevHasTrump && ownCount <= 2) {
                    result = true;
                } else if (!isBidderPartner && seat != game.bidder && strength == 1 && !partnerHasSuit) {
                    result = true;
                } else {
                    if (isBidderPartner) {
                        if (trumpStrength >= 2 || trumpPlayed >= 3) {
                            return true;
                        }
                        if (!nextHasTrump || !prevHasTrump) {
                            return true;
                        }
                        if (!partnerHasSuit) {
                            return true;
                        }
                    }
                    if (seat == game.bidder && trumpStrength >= 1) {
                        result = true;
                    } else {
                        // Some of the suit still out and trump known: lead when the previous
                        // opponent and partner both lack the suit while the partner may ruff, or
                        // when the next opponent has neither suit nor trump
                        if (8 - ownCount - playedCount > 0 && knowsTrump == 1) {
                            if (!prevHasSuit && !partnerHasSuit && partnerHasTrump) {
                                return true;
                            }
                            if (!nextHasSuit && !nextHasTrump || !nextHasSuit && !nextHasTrump) {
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

    public boolean canBid2() {
        return evaluator.canBid(hand, seat);
    }

    boolean shouldLeadSuitAggressive(int suit) {
        // 1 when this player knows the trump suit
        int knowsTrump;
        if (!game.trumpRevealed && seat != game.bidder) {
            knowsTrump = 0;
        } else {
            knowsTrump = 1;
        }
        boolean result;
        if (knowsTrump == 1 && suit == game.trumpSuit) {
            result = false;
        } else {
            int ownCount = ownInSuit0;
            int playedCount = game.playedCountInSuit(0);
            int strength = game.suitStrength(suit);
            if (suit == 1) {
                ownCount = ownInSuit1;
                playedCount = game.playedCountInSuit(1);
            } else if (suit == 2) {
                ownCount = ownInSuit2;
                playedCount = game.playedCountInSuit(2);
            } else if (suit == 3) {
                ownCount = ownInSuit3;
                playedCount = game.playedCountInSuit(3);
            }
            if (game.trumpSuit == 1 || game.trumpSuit == 2 || game.trumpSuit != 3) {}
            int trumpPlayed = game.playedCountInSuit(game.trumpSuit);
            boolean partnerHasTrump = game.partnerMayHaveTrump(seat);
            boolean nextHasTrump = game.nextOpponentMayHaveTrump(seat);
            boolean prevHasTrump = game.previousOpponentMayHaveTrump(seat);
            boolean partnerHasSuit = game.partnerMayHaveSuit(seat, suit);
            boolean nextHasSuit = game.nextOpponentMayHaveSuit(seat, suit);
            boolean prevHasSuit = game.previousOpponentMayHaveSuit(seat, suit);
            game.bidForSeat(seat);
            int trumpStrength = game.suitStrength(game.trumpSuit);
            int trumpPointsHeld = 0;
            for (int index = 0; index < hand.size(); index++) {
                Card card = hand.get(index);
                if (game.suitOf(card.index) == game.trumpSuit) {
                    trumpPointsHeld += card.points;
                }
            }
            int ownTrumpCount = ownInSuit0;
            if (game.trumpSuit == 1) {
                ownTrumpCount = ownInSuit1;
            } else if (game.trumpSuit == 2) {
                ownTrumpCount = ownInSuit2;
            }
            // No trump left outside this hand
            if (8 - (game.trumpSuit == 3 ? ownInSuit3 : ownTrumpCount) - trumpPlayed == 0) {
                result = true;
            } else {
                int trumpPointsPlayed = game.playedPointsInSuit(game.trumpSuit);
                int trumpPoints = 0;
                for (int index = 0; index < hand.size(); index++) {
                    Card card = hand.get(index);
                    if (game.suitOf(card.index) == game.trumpSuit) {
                        trumpPoints += card.points;
                    }
                }
                int trumpPointsLeft = 7 - trumpPointsPlayed - trumpPoints;
                int topTrumps = 0;
                int topOthers = 0;
                for (int index = 0; index < hand.size(); index++) {
                    Card card = hand.get(index);
                    if (game.suitOf(card.index) == game.trumpSuit) {
                        if (isTopTrump(card.index)) {
                            topTrumps++;
                        }
                    } else if (isTopInSuit(card.index)) {
                        topOthers++;
                    }
                }
                if (knowsTrump == 1 && !nextHasTrump && !prevHasTrump) {
                    result = true;
                } else {
                    // An opponent void here but holding trump at strength 1: lead only with
                    // trumpStrength 2+ or 4+ trumps played. Together these two checks always
                    // return
                    if (strength == 1 && (!nextHasSuit && nextHasTrump || !prevHasSuit && prevHasTrump)) {
                        if (trumpStrength >= 2 || trumpPlayed >= 4) {
                            return true;
                        }
                        if (trumpStrength == 0 || trumpPlayed < 4) {
                            return false;
                        }
                    }
                    // Otherwise strength 1 or less always leads
                    if (strength <= 1) {
                        result = true;
                    } else if (!isBidderPartner && seat != game.bidder && strength == 1 && !partnerHasSuit) {
                        result = true;
                    } else {
                        if (isBidderPartner) {
                            if (trumpStrength >= 1 || trumpPlayed >= 3) {
                                return true;
                            }
                            if (!nextHasTrump || !prevHasTrump) {
                                return true;
                            }
                            if (!partnerHasSuit) {
                                return true;
                            }
                        }
                        if (seat == game.bidder && trumpStrength >= 1) {
                            result = true;
                        } else {
                            if (8 - ownCount - playedCount > 0 && knowsTrump == 1) {
                                if (!prevHasSuit && !partnerHasSuit && partnerHasTrump) {
                                    return true;
                                }
                                if (!nextHasSuit && !nextHasTrump || !nextHasSuit && !nextHasTrump) {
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
        return evaluator.canRaise(hand, seat, maxPossibleBid, callBidValue);
    }

    /**
     * True unless this player knows the trump and suit is the trump suit; the bidder always knows
     * it
     */
    boolean isNotKnownTrump(int suit) {
        return (!game.trumpRevealed && seat != game.bidder ? 0 : 1) != 1 || suit != game.trumpSuit;
    }

    /**
     * Returns the hand position of the suit's top card (index divisible by 8), or -1. The bidder
     * with a hidden seventh-card trump gets -1 on a trump lead before the reveal
     */
    int findTopCard(int suit) {
        int index;
        if (is7thCardTrumpSelected && !game.trumpRevealed && seat == game.bidder && game.leadSuit == game.trumpSuit) {
            index = -1;
        } else {
            if (canPlayTopCard(suit)) {
                for (index = 0; index < hand.size(); index++) {
                    Card card = hand.get(index);
                    if (game.suitOf(card.index) == suit && card.index % 8 == 0) {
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
        int limit = bestEstimate < maxPossibleBidWidthPartner ? maxPossibleBidWidthPartner : bestEstimate;
        // Seventh-card trump is taken when the call exceeds both own estimates yet stays within
        // the no-trump score, or when no own trump suit was found (-1). Example: estimates 17 and
        // 18, call 19, maxPossible7thCardBid 20 gives true
        if (callBidValue > limit && maxPossible7thCardBid >= callBidValue || ownTrumpType == -1) {
            is7thCardTrumpSelected = true;
            game.seventhCardTrump = true;
        }
    }

    public int chooseCard() {
        int chosen = 0;
        // An empty hand returns 0 without touching any state
        if (hand.size() != 0) {
            analyzeState();
            boolean wasRevealed = game.trumpRevealed;
            if (game.alternateLeadEnabled) {
                int alternate = chooseAlternateCard();
                if (alternate != -1) {
                    return alternate;
                }
            }
            int index;
            // The count of cards on the table picks the lead, second, third or fourth-seat
            // chooser; any other count plays position 0
            if (game.trickCardCount == 0) {
                index = chooseLeadCard();
                Card card = hand.get(index);
                playedCardValue = card.index;
                game.leadSuit = game.suitOf(card.index);
                // Counts leads; only the leading branch sets game.leadSuit
                firstTimePlayedTime++;
            } else if (game.trickCardCount == 1) {
                index = chooseSecondCard();
                playedCardValue = hand.get(index).index;
            } else if (game.trickCardCount == 2) {
                index = chooseThirdCard();
                playedCardValue = hand.get(index).index;
            } else if (game.trickCardCount == 3) {
                index = chooseFourthCard();
                playedCardValue = hand.get(index).index;
            } else {
                index = 0;
            }
            // The flag tells confirmCard whether trump got revealed while choosing; the position
            // it returns may differ, so every later step reads finalIndex
            int finalIndex = confirmCard(wasRevealed != game.trumpRevealed, index);
            // A lead card is of the lead suit, so it never counts as a ruff
            if (game.trickCardCount > 0) {
                updateTrickTopTrump();
            }
            // Failing to follow the lead suit marks that suit as void for this player
            if (game.trickCardCount != 0) {
                Card card = hand.get(finalIndex);
                if (game.suitOf(card.index) != game.leadSuit) {
                    if (game.leadSuit == 0) {
                        hasSuit0 = false;
                    } else if (game.leadSuit == 1) {
                        hasSuit1 = false;
                    } else if (game.leadSuit == 2) {
                        hasSuit2 = false;
                    } else if (game.leadSuit == 3) {
                        hasSuit3 = false;
                    }
                }
                // A trump revealed during this play and then not followed by a trump is taken as
                // this player holding no trump
                if (wasRevealed != game.trumpRevealed && game.suitOf(card.index) != game.trumpSuit) {
                    hasTrump = false;
                }
            }
            if (game.trickCardCount != 0) {
                Card card = hand.get(finalIndex);
                if (game.suitOf(card.index) != game.leadSuit) {
                    // Discarding a suit's top card (index 8, 16, 24 or 32) off the lead marks that
                    // suit's master as thrown away
                    if (card.index % 8 == 0) {
                        if (card.index == 8) {
                            discardedMasterSuit0 = true;
                        } else if (card.index == 16) {
                            discardedMasterSuit1 = true;
                        } else if (card.index == 24) {
                            discardedMasterSuit2 = true;
                        } else if (card.index == 32) {
                            discardedMasterSuit3 = true;
                        }
                    }
                    // Second card counts as master once the top card is gone
                    if (card.index % 8 == 7 && (game.playedCards[card.index + 1] == 1 || game.isCardOnTable(card.index + 1))) {
                        if (card.index == 7) {
                            discardedMasterSuit0 = true;
                        } else if (card.index == 15) {
                            discardedMasterSuit1 = true;
                        } else if (card.index == 23) {
                            discardedMasterSuit2 = true;
                        } else if (card.index == 31) {
                            discardedMasterSuit3 = true;
                        }
                    }
                }
            }
            // Only the bidder's plays are recorded here; the lead checks of non-bidders read these
            // suits
            if (seat == game.bidder) {
                if (game.trickCardCount == 0) {
                    if (!playedFirstTimeBefore) {
                        Card card = hand.get(finalIndex);
                        // First lead: the suit counts as the bidder's first-led suit if the card
                        // is its top card, or carries no points while that suit's top card is
                        // still out
                        if (playedCardValue % 8 == 0) {
                            game.bidderFirstLedSuit = game.suitOf(playedCardValue);
                        } else if (card.points == 0) {
                            int ledSuit = game.suitOf(playedCardValue);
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
                                game.bidderFirstLedSuit = ledSuit;
                            }
                        }
                        playedFirstTimeBefore = true;
                    } else if (playedCardValue % 8 == 0) {
                        game.bidderLedSuit = game.suitOf(playedCardValue);
                    }
                } else if (playedCardValue % 8 == 0) {
                    game.bidderLedSuit = game.suitOf(playedCardValue);
                }
            }
            // The hidden trump card may not be played before the trump is revealed
            if (is7thCardTrumpSelected && !game.trumpRevealed && seat == game.bidder && hand.get(finalIndex).hidden) {
                // A lone card must be played, so trump is revealed and chosen stays 0
                if (hand.size() == 1) {
                    game.revealTrump(seat);
                } else {
                    chosen = chooseOtherCard();
                    // If the replacement is still the hidden card, trump is revealed before it is
                    // played
                    if (hand.get(chosen).hidden) {
                        game.revealTrump(seat);
                    }
                }
            } else {
                chosen = finalIndex;
            }
        }
        return chosen;
    }

    /**
     * Third seat: a trump on a non-trump lead means the lead suit's top card can no longer win.
     * Fourth seat: same, except that a ruff by the partner leaves the choice to
     * shouldPlayTopOverPartner
     */
    boolean canPlayTopCard(int suit) {
        boolean result = false;
        if (game.trickCardCount == 2) {
            if (game.trumpSuit != game.leadSuit && game.trickTopTrump > 0) {
                return result;
            }
        } else if (game.trickCardCount == 3 && game.trumpSuit != game.leadSuit && game.trickTopTrump > 0) {
            if (partnerCard == game.trickTopTrump) {
                result = shouldPlayTopOverPartner();
            }
            return result;
        }
        return true;
    }

    /**
     * The second card (index 7 mod 8) only counts once the card above it is played
     */
    int findSecondTopCard(int suit) {
        int index;
        if (is7thCardTrumpSelected && !game.trumpRevealed && seat == game.bidder && game.leadSuit == game.trumpSuit) {
            index = -1;
        } else {
            if (canPlaySecondTop()) {
                for (index = 0; index < hand.size(); index++) {
                    Card card = hand.get(index);
                    if (game.suitOf(card.index) == suit && card.index % 8 == 7 && game.playedCards[card.index + 1] == 1) {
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
     * trickTopTrump 0 means no ruff yet; a higher index is treated as the higher trump
     */
    public void updateTrickTopTrump() {
        if (game.trumpRevealed && game.trumpSuit != game.leadSuit && game.trumpSuit == game.suitOf(playedCardValue) && playedCardValue > game.trickTopTrump) {
            game.trickTopTrump = playedCardValue;
        }
    }

    /**
     * The third card needs both higher cards played, e.g. 22 with 23 and 24 gone
     */
    int findThirdTopCard(int suit) {
        int index;
        if (is7thCardTrumpSelected && !game.trumpRevealed && seat == game.bidder && game.leadSuit == game.trumpSuit) {
            index = -1;
        } else {
            if (canPlayThirdTop()) {
                for (index = 0; index < hand.size(); index++) {
                    Card card = hand.get(index);
                    if (game.suitOf(card.index) == suit && card.index % 8 == 6 && game.playedCards[card.index + 1] == 1 && game.playedCards[card.index + 2] == 1) {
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
        ownInSuit0 = 0;
        ownInSuit1 = 0;
        ownInSuit2 = 0;
        ownInSuit3 = 0;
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
        // inHand needs at least 33 slots; slot 0 is cleared but never set
        for (int card = 0; card < 33; card++) {
            inHand[card] = 0;
        }
        for (int index = 0; index < hand.size(); index++) {
            Card card = hand.get(index);
            inHand[card.index] = 1;
            if (card.index >= 1 && card.index <= 8) {
                ownInSuit0++;
            } else if (card.index >= 9 && card.index <= 16) {
                ownInSuit1++;
            } else if (card.index >= 17 && card.index <= 24) {
                ownInSuit2++;
            } else if (card.index >= 25 && card.index <= 32) {
                ownInSuit3++;
            }
        }
        tablePoints = game.tablePoints();
        // The partner sits two seats away: 0 with 2, 1 with 3
        isBidderPartner = false;
        if (seat == 0) {
            if (game.bidder == 2) {
                isBidderPartner = true;
            }
        } else if (seat == 1) {
            if (game.bidder == 3) {
                isBidderPartner = true;
            }
        } else if (seat == 2) {
            if (game.bidder == 0) {
                isBidderPartner = true;
            }
        } else if (seat == 3 && game.bidder == 1) {
            isBidderPartner = true;
        }
        if (game.trickCardCount == 0) {
            partnerPlayed = false;
            previousPlayed = false;
            leaderPlayed = false;
            partnerWinning = false;
            partnerCard = -1;
            previousCard = -1;
            leaderCard = -1;
            // Leading means an empty table, so no table points
            tablePoints = 0;
        } else if (game.trickCardCount == 1) {
            partnerPlayed = false;
            previousPlayed = true;
            leaderPlayed = false;
            partnerWinning = false;
            partnerCard = -1;
            previousCard = -1;
            leaderCard = -1;
            // With one card down, it came from the seat before, e.g. seat 3 for seat 0
            if (seat == 0) {
                previousCard = game.seat3Card;
            } else if (seat == 1) {
                previousCard = game.seat0Card;
            } else if (seat == 2) {
                previousCard = game.seat1Card;
            } else if (seat == 3) {
                previousCard = game.seat2Card;
            }
        } else if (game.trickCardCount == 2) {
            // With two cards down, the partner led and the previous seat followed
            partnerPlayed = true;
            previousPlayed = true;
            leaderPlayed = false;
            partnerWinning = false;
            partnerCard = -1;
            previousCard = -1;
            leaderCard = -1;
            int winner = game.trickWinner();
            if (seat == 0) {
                partnerCard = game.seat2Card;
                previousCard = game.seat3Card;
                if (winner == 2) {
                    partnerWinning = true;
                }
            } else if (seat == 1) {
                partnerCard = game.seat3Card;
                previousCard = game.seat0Card;
                if (winner == 3) {
                    partnerWinning = true;
                }
            } else if (seat == 2) {
                partnerCard = game.seat0Card;
                previousCard = game.seat1Card;
                if (winner == 0) {
                    partnerWinning = true;
                }
            } else if (seat == 3) {
                partnerCard = game.seat1Card;
                previousCard = game.seat2Card;
                if (winner == 1) {
                    partnerWinning = true;
                }
            }
        } else if (game.trickCardCount == 3) {
            partnerPlayed = true;
            previousPlayed = true;
            leaderPlayed = true;
            partnerWinning = false;
            partnerCard = -1;
            previousCard = -1;
            leaderCard = -1;
            int winner = game.trickWinner();
            // For seat 0 the leader is seat 1 and the previous player seat 3
            if (seat == 0) {
                partnerCard = game.seat2Card;
                leaderCard = game.seat1Card;
                previousCard = game.seat3Card;
                if (winner == 2) {
                    partnerWinning = true;
                }
            } else if (seat == 1) {
                partnerCard = game.seat3Card;
                leaderCard = game.seat2Card;
                previousCard = game.seat0Card;
                if (winner == 3) {
                    partnerWinning = true;
                }
            } else if (seat == 2) {
                partnerCard = game.seat0Card;
                leaderCard = game.seat1Card;
                previousCard = game.seat3Card;
                if (winner == 0) {
                    partnerWinning = true;
                }
            } else if (seat == 3) {
                partnerCard = game.seat1Card;
                leaderCard = game.seat0Card;
                previousCard = game.seat2Card;
                if (winner == 1) {
                    partnerWinning = true;
                }
            }
        }
        targetPoints = game.targetForSeat(seat);
        pointsWon = game.pointsForSeat(seat);
        pointsNeeded = targetPoints - pointsWon;
        // Being past the target counts as nothing needed, e.g. target 16 and 20 won gives 0
        if (pointsNeeded < 0) {
            pointsNeeded = 0;
        }
        // Runs last, after every field above is refreshed
        handEvaluation = evaluateHand();
    }
}
