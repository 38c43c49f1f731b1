package com.aldeto.twentynine;

import java.util.ArrayList;
import java.util.Random;

/**
 * Chooses which card of hand a computer seat plays. The select methods return an index into hand,
 * not a card index.
 */
public class ComputerPlayer {
    final int ROLE_ATTACK;
    final int minBid;
    final int ZONE_NONE;
    final int ZONE_ONE;
    final int ZONE_TWO;
    final int ZONE_THREE;
    final int mode;
    final int KIND_ONE;
    final int MODE_NONE;
    int cardsPlayed;
    int callBidValue;
    public MainActivity activity;
    int ownTrumpType;
    boolean hasSpare;
    Random random;
    public Game game;
    int bonus;
    int trickCount;
    int scoreB;
    boolean ahead;
    boolean isLeader;
    boolean canDraw;
    boolean playedFirstTimeBefore;
    boolean isStrongBidderOverPartner;
    public boolean isBidReset;
    public int maxPossible7thCardBid;
    evaluator evaluator;
    public int currentSuit;
    public ArrayList<Card> hand;
    int overBidTimeWithPartner;
    public int deckCount0;
    public int deckCount1;
    public int suit0Count;
    public int suit1Count;
    public int suit2Count;
    public int suit3Count;
    public int seat;
    int maxPossibleBidWidthPartner;
    public int maxPossibleBid;
    public boolean is7thCardTrumpSelected;
    public boolean hasSuit0;
    public boolean hasSuit1;
    public boolean canGoOut;
    public int[] seenCards;
    public int playedCardValue;
    public int firstTimePlayedTime;
    public boolean isFirstTurn;
    public boolean isStartedToBid;

    // Tries each strategy in turn; the first one that yields a card index wins.
    int selectPlay() {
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
                            } else if (game.isSuitAvailable(seat)) {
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
                                            index = pickAttack();
                                            if (index == -1) {
                                                // If adjustIndex rejects the random lowest card,
                                                // chooseLowCard decides. Its result is returned even
                                                // if it is -1.
                                                int i = chooseLowestCardRandomly();
                                                if (i != -1) {
                                                    index = adjustIndex(i);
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

    // Finds a card at position 5 of the given suit whose three next higher cards are already played.
    int findMatchIndex(int i) {
        // A bidder whose seventh-card trump is still hidden gets no card from this rule when the
        // trump suit is led.
        if (is7thCardTrumpSelected && !game.isTrumpShowed && seat == game.biddedPlayerNo) {
            if (game.playType == game.trumpType)
                return -1;
        }
        int intReturn = -1;
        for (int j = 0; j < hand.size(); ++j) {
            Card card = hand.get(j);
            // The break keeps the first match in hand order, not the lowest card.
            if (game.getSuitGroup(card.index) == i) {
                // card.index + 3 reaches at most 32 for the last suit, so it stays inside the
                // 33-entry arrays. Example: 13 qualifies only if 14, 15 and 16 are all played.
                if (card.index % 8 == 5 && game.playedCards[card.index + 1] == 1 && game.playedCards[card.index + 2] == 1
                        && game.playedCards[card.index + 3] == 1) {
                    intReturn = j;
                    break;
                }
            }
        }
        return intReturn;
    }

    /**
     * Each chooser returns a hand index or -1. The first non-negative result wins, so the order of
     * the calls is the priority. Unlike selectFollowCard, this can still return -1.
     */
    int selectAttack() {
        int intReturn;
        intReturn = chooseByRole();
        if (intReturn == -1) {
            intReturn = pickCard();
            if (intReturn == -1) {
                intReturn = chooseBiddingCard();
                if (intReturn == -1) {
                    intReturn = chooseTrickCard();
                    if (intReturn == -1) {
                        intReturn = chooseFollowCard();
                        if (intReturn == -1) {
                            intReturn = chooseBiddingMove(game.playType);
                            if (intReturn == -1) {
                                intReturn = chooseMove(game.playType);
                                if (intReturn == -1) {
                                    intReturn = chooseMoveInSuit(game.playType);
                                    if (intReturn == -1) {
                                        intReturn = chooseCoverInSuit(game.playType);
                                        if (intReturn == -1) {
                                            intReturn = findMatchIndex(game.playType);
                                            if (intReturn == -1) {
                                                intReturn = chooseFollowSuitCard();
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
    int rankThreat(int i) {
        // rankThreat lays cards out as eight positions per suit: positions 1 to 4 sit at
        // base+1..base+4 and the higher ones at base+5..base+8. With suit 2, position 7 is
        // seenCards[23].
        int intReturn = -1;
        int count2 = 0;
        int suitTotal = suit0Count;
        int suitCount = game.getHandCount(i);
        int count = game.countSuitCards(i);
        int index;
        // Any suit value other than 1, 2 or 3 is rated as suit 0.
        if (i == 1) {
            suitTotal = suit1Count;
            index = 8;
        } else if (i == 2) {
            suitTotal = suit2Count;
            index = 16;
        } else if (i == 3) {
            suitTotal = suit3Count;
            index = 24;
        } else {
            index = 0;
        }

        // Eight equals the number of positions in one suit, so totalCards == 8 means these three
        // counts together cover the whole suit.
        int totalCards = suitCount + suitTotal + count;
        for (int j = index + 1; j < index + 5; ++j) {
            if (seenCards[j] == 1)
                count2++;
        }
        // A seen position-7 card is checked first, so it can return 2 before the weaker position-5
        // and position-6 checks are reached.
        if (seenCards[index + 7] == 1) {
            if (totalCards == 8 && suitTotal > 1)
                return 2;
            if (seenCards[index + 8] == 0 && game.isTrumpShowed && !isLeader && suitTotal >= 4)
                return 2;
            if (suitTotal >= 5)
                return 2;
        }
        // A seen position-5 or position-6 card can only earn a rating of 1.
        if (seenCards[index + 6] == 1 || seenCards[index + 5] == 1) {
            if (count2 >= 2 || suitTotal >= 3)
                return 1;
            if (count < 4 && suitTotal == 2 && count2 >= 1)
                return 1;
            if (totalCards == 8 && suitTotal > 1)
                return 1;
            if (seenCards[index + 8] == 1 || seenCards[index + 7] == 1) {
                if (suitTotal >= 4)
                    return 1;
            }
        }
        return intReturn;
    }

    int selectFollowCard() {
        int intReturn;
        intReturn = chooseByRole();
        if (intReturn != -1)
            return intReturn;
        intReturn = pickCard();
        if (intReturn != -1)
            return intReturn;
        intReturn = chooseBiddingCard();
        if (intReturn != -1)
            return intReturn;
        intReturn = chooseTrickCard();
        if (intReturn != -1)
            return intReturn;
        intReturn = chooseRuffCard();
        if (intReturn != -1)
            return intReturn;
        intReturn = chooseFollowCard();
        if (intReturn != -1)
            return intReturn;
        intReturn = chooseBiddingMove(game.playType);
        if (intReturn != -1)
            return intReturn;
        intReturn = chooseMove(game.playType);
        if (intReturn != -1)
            return intReturn;
        intReturn = chooseMoveInSuit(game.playType);
        if (intReturn != -1)
            return intReturn;
        intReturn = chooseCoverInSuit(game.playType);
        if (intReturn != -1)
            return intReturn;
        intReturn = findMatchIndex(game.playType);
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

    // True if the given card is a trump and every higher trump is already played or seen.
    boolean hasNoRemainingTrump(int i) {
        boolean noneRemaining = false;
        if (game.getSuitGroup(i) == game.trumpType) {
            // trumpType values outside 1 to 3 fall back to base 0.
            int suitFrom = game.trumpType == 1 ? 8 : game.trumpType == 2 ? 16 : game.trumpType == 3 ? 24 : 0;
            noneRemaining = true;
            // The loop includes suitFrom + 8, so playedCards and seenCards must hold at least 33
            // entries. The top trump gives an empty loop and returns true.
            for (int j = (i + 1); j <= suitFrom + 8; ++j) {
                if (game.playedCards[j] == 0 && seenCards[j] == 0) {
                    noneRemaining = false;
                    break;
                }
            }
        }
        return noneRemaining;
    }

    /**
     * This matches selectFollowCard except that it adds chooseForcedCard, chooseSupportCard and
     * chooseSuitCard, and drops chooseFollowCard and chooseBiddingMove.
     */
    int selectFollowCardVariant() {
        int intReturn;
        intReturn = chooseByRole();
        if (intReturn != -1)
            return intReturn;
        intReturn = pickCard();
        if (intReturn != -1)
            return intReturn;
        intReturn = chooseBiddingCard();
        if (intReturn != -1)
            return intReturn;
        intReturn = chooseTrickCard();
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
        intReturn = chooseSuitCard(game.playType);
        if (intReturn != -1)
            return intReturn;
        intReturn = chooseMove(game.playType);
        if (intReturn != -1)
            return intReturn;
        intReturn = chooseMoveInSuit(game.playType);
        if (intReturn != -1)
            return intReturn;
        intReturn = chooseCoverInSuit(game.playType);
        if (intReturn != -1)
            return intReturn;
        intReturn = findMatchIndex(game.playType);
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
    boolean hasNoRemaining(int i) {
        boolean noneRemaining;
        int group = game.getSuitGroup(i);
        int suitFrom = group == 1 ? 8 : group == 2 ? 16 : group == 3 ? 24 : 0;
        noneRemaining = true;
        // Any suit group outside 1 to 3 is treated as base 0. The highest card of a suit returns
        // true with no checks.
        for (int j = (i + 1); j <= suitFrom + 8; ++j) {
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
            game.isSuitAvailable(seat);
            game.checkSeatState(seat);
            boolean seatDone = game.isSeatDone(seat);
            game.checkBidAllowed(seat, game.playType);
            game.checkSuitCut(seat, game.playType);
            boolean playedCard = game.hasPlayedCard(seat, game.playType);
            // && binds tighter than ||, so this is three separate conditions, any one of which
            // keeps the card back: the led suit is unplayed and playable, it is playable and the
            // seat is not done, or cards above the trick leader are still out and this seat has
            // not played the suit.
            if (game.getSuitPlayTime(game.playType) == 0 && game.checkPlayable(seat, game.playType)
                    || game.checkPlayable(seat, game.playType) && !seatDone
                    || !hasNoRemaining(game.getTrickLeader()) && !playedCard)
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

    // True if exactly one card above the given one in its suit is still unplayed.
    boolean hasOneGap(int i) {
        // hasOneGap counts only played cards. Unlike hasNoRemaining, cards in seenCards still
        // count as gaps.
        boolean boolReturn = false;
        int group = game.getSuitGroup(i);
        int suitFrom = group == 1 ? 8 : group == 2 ? 16 : group == 3 ? 24 : 0;
        int count = 0;
        for (int j = (i + 1); j <= suitFrom + 8; ++j) {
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
    boolean hasTwoGaps(int i) {
        // hasTwoGaps likewise counts only played cards, so seen cards are not subtracted.
        boolean boolReturn = false;
        int group = game.getSuitGroup(i);
        int suitFrom = group == 1 ? 8 : group == 2 ? 16 : group == 3 ? 24 : 0;
        int count = 0;
        for (int j = (i + 1); j <= suitFrom + 8; ++j) {
            if (game.playedCards[j] == 0) {
                count++;
            }
        }
        if (count == 2)
            boolReturn = true;
        return boolReturn;
    }

    int findLowestIndex(int index) {
        int intReturn = -1;
        // This delegates to lowestPlayableIndex when trump is shown or either the base+3 or base+4
        // card is unseen. Otherwise it takes the lowest unused trump, skipping those two
        // positions.
        if (game.isTrumpShowed || (seenCards[index + 3] == 0 || seenCards[index + 4] == 0)) {
            intReturn = lowestPlayableIndex();
        } else {
            // 100 is above every card index, so the first qualifying trump always replaces it. If
            // none qualifies, the result stays -1.
            int retained = 100;
            for (int j = 0; j < hand.size(); ++j) {
                Card c = hand.get(j);
                if (!c.used) {
                    if (game.getSuitGroup(c.index) == game.trumpType) {
                        if (c.index < retained) {
                            if (c.index != index + 3 && c.index != index + 4) {
                                retained = c.index;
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
        boolean is29 = false;
        // True for everyone once trump is shown; before that, only for the bidder.
        if (game.isTrumpShowed || seat == game.biddedPlayerNo)
            is29 = true;

        if (is29) {
            int playTime_trump = 0;
            if (game.trumpType == 0)
                playTime_trump = suit0Count;
            else if (game.trumpType == 1)
                playTime_trump = suit1Count;
            else if (game.trumpType == 2)
                playTime_trump = suit2Count;
            else if (game.trumpType == 3)
                playTime_trump = suit3Count;
            int index = 0;
            if (game.trumpType == 1)
                index = 8;
            else if (game.trumpType == 2)
                index = 16;
            else if (game.trumpType == 3)
                index = 24;

            if (playTime_trump == 2) {
                if (seenCards[index + 7] == 1) {

                    if (game.playedCards[index + 8] == 0 && trickCount == 0)
                        boolReturn = true;
                } else if (seenCards[index + 6] == 1 && (game.playedCards[index + 8] == 0 || game.playedCards[index + 7] == 0) && trickCount == 0) {
                    if (game.playedCards[index + 8] == 1 || game.playedCards[index + 7] == 1) {
                        boolReturn = true;
                    }
                }
            }
        }
        return boolReturn;
    }

    int findLowestPlaySuitIndex(int index) {
        int intReturn = -1;
        // This uses the same gate as findLowestIndex, but it looks for the lowest card in the led
        // suit rather than in trump.
        if (game.isTrumpShowed || (seenCards[index + 3] == 0 || seenCards[index + 4] == 0)) {
            intReturn = findCheapestCard();
        } else {
            int retained = 100;
            for (int j = 0; j < hand.size(); ++j) {
                Card c = hand.get(j);
                {
                    if (game.getSuitGroup(c.index) == game.playType) {
                        if (c.index < retained) {
                            if (c.index != index + 3 && c.index != index + 4) {
                                retained = c.index;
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
            boolean is29 = false;
            if (game.isTrumpShowed || seat == game.biddedPlayerNo)
                is29 = true;
            int playable = game.countSuitCards(game.playType);
            game.getHandCount(game.playType);
            game.countSuitCards(game.trumpType);
            int trumpPlayTimes = game.getSuitPlayTime(game.trumpType);
            int suitPlayTimes = game.getSuitPlayTime(game.playType);

            int index, index2 = 0;
            if (game.trumpType == 1)
                index = 8;
            else if (game.trumpType == 2)
                index = 16;
            else if (game.trumpType == 3)
                index = 24;
            else
                index = 0;

            if (game.playType == 1)
                index2 = 8;
            else if (game.playType == 2)
                index2 = 16;
            else if (game.playType == 3)
                index2 = 24;
            int count2 = 0;
            if (game.trumpType == 0)
                count2 = suit0Count;
            else if (game.trumpType == 1)
                count2 = suit1Count;
            else if (game.trumpType == 2)
                count2 = suit2Count;
            else if (game.trumpType == 3)
                count2 = suit3Count;

            if (!is29) {
                int min = 3;
                for (int i = 0; i < hand.size(); i++) {
                    Card card = hand.get(i);
                    if (card.level == 0)
                        continue;
                    if (card.level == min)
                        min = card.level;
                }
                if (min >= 1)
                    return false;
            }
            if (is29) {
                int min = 3;
                for (int i = 0; i < hand.size(); i++) {
                    Card card = hand.get(i);

                    if (game.getSuitGroup(card.index) == game.trumpType)
                        continue;
                    if (card.level == 0)
                        continue;
                    if (card.level == min)
                        min = card.level;
                }
                if (min >= 2)
                    return false;
            }
            if (game.noOfCardPlayed == 3) {
                boolReturn = true;
            } else {
                if (game.noOfCardPlayed == 1) {
                    if (suitPlayTimes < 1) {
                        if (is29 && isTrumpConfirmed(count2, index))
                            return true;
                        if (seat == game.biddedPlayerNo) {
                            // A bidder whose trump count plus trump play times reaches 5 declines
                            // on an unplayed led suit.
                            if ((count2 + trumpPlayTimes) >= 5)
                                return false;
                        } else {
                            if (isLeader)
                                return false;
                            if (!game.isTrumpShowed)
                                return random.nextInt(3) != 2;
                            if ((count2 + trumpPlayTimes) <= 2)
                                return false;
                        }
                    } else if (suitPlayTimes == 1) {
                        // Five or more of the led suit out, with its position-7 card played,
                        // returns true before any seat checks.
                        if (game.getSuitTotal(game.playType) >= 5 && game.playedCards[index2 + 7] == 1)
                            return true;
                        if (seat == game.biddedPlayerNo) {
                            // The bidder declines while either top card of the led suit, position
                            // 7 or 8, is unplayed.
                            if (game.playedCards[index2 + 8] == 0 || game.playedCards[index2 + 7] == 0)
                                return false;
                        } else if (isLeader) {
                            if (game.playedCards[index2 + 8] == 0 || game.playedCards[index2 + 7] == 0)
                                return false;
                        } else if (game.isTrumpShowed) {
                            return isTrumpConfirmed(count2, index) ? true : random.nextInt(3) != 2;
                        }
                    } else if (suitPlayTimes > 1) {
                        if (seat == game.biddedPlayerNo) {
                            if (game.getSuitTotal(game.playType) >= 5 && game.playedCards[index2 + 7] == 1 && playable <= 5)
                                return true;
                            if (game.playedCards[index2 + 8] == 0 || game.playedCards[index2 + 7] == 0)
                                return false;
                        } else if (isLeader) {
                            if (game.playedCards[index2 + 8] == 0 || game.playedCards[index2 + 7] == 0)
                                return false;
                        } else if (game.isTrumpShowed) {
                            return game.getSuitTotal(game.playType) >= 5 && game.playedCards[index2 + 7] == 1 && playable <= 5 ? true
                                    : isTrumpConfirmed(count2, index) ? true : random.nextInt(3) != 2;
                        }
                    }
                } else if (game.noOfCardPlayed == 2) {
                    if (suitPlayTimes < 1) {
                        if (is29 && isTrumpConfirmed(count2, index))
                            return true;
                        if (seat != game.biddedPlayerNo)
                            return isLeader ? random.nextInt(3) != 2 : random.nextInt(4) != 2;
                        // After two cards, the bidder's threshold rises to 6.
                        if ((count2 + trumpPlayTimes) >= 6)
                            return false;
                    } else if (suitPlayTimes == 1) {
                        if (game.getSuitTotal(game.playType) >= 5 && game.playedCards[index2 + 7] == 1)
                            return true;
                        if (seat == game.biddedPlayerNo) {
                            if (game.playedCards[index2 + 8] == 0 || game.playedCards[index2 + 7] == 0)
                                return false;
                        } else if (isLeader) {
                            if (game.playedCards[index2 + 8] == 0 || game.playedCards[index2 + 7] == 0)
                                return false;
                        } else if (game.isTrumpShowed) {
                            return isTrumpConfirmed(count2, index) ? true : random.nextInt(3) != 2;
                        }
                    } else if (suitPlayTimes > 1) {
                        if (seat == game.biddedPlayerNo) {
                            if (game.getSuitTotal(game.playType) >= 5 && game.playedCards[index2 + 7] == 1 && playable <= 5)
                                return true;
                            if (game.playedCards[index2 + 8] == 0 || game.playedCards[index2 + 7] == 0)
                                return false;
                        } else if (isLeader) {
                            if (game.playedCards[index2 + 8] == 0 || game.playedCards[index2 + 7] == 0)
                                return false;
                        } else if (game.isTrumpShowed) {
                            return game.getSuitTotal(game.playType) >= 5 && game.playedCards[index2 + 7] == 1 && playable <= 5 ? true
                                    : isTrumpConfirmed(count2, index) ? true : random.nextInt(3) != 2;
                        }
                    }
                }
                boolReturn = false;
            }
        }
        return boolReturn;
    }

    // Returns the given hand index, or -1 if that card should not be played now.
    int filterPlay(int bid) {
        int fivePlayTimes = game.getSuitPlayTime(game.playType);
        // bid must be a valid hand index, because the card is read before any check can reject it.
        Card card = hand.get(bid);

        boolean playMove = false;
        // canPassTurn, or being last with the team ahead, lets the card through with no filtering.
        if (canPassTurn() || ahead && game.noOfCardPlayed == 3)
            playMove = true;

        if (!playMove) {
            // After the first card of a trick, a seat that has already won a trick holds back any
            // card of level 1 or more.
            if (game.noOfCardPlayed == 1 && trickCount >= 1 && card.level >= 1)
                bid = -1;
            else if (isLeader && (card.level > 1 || fivePlayTimes == 0)) {
                bid = -1;
            } else if (seat != game.biddedPlayerNo && seat == 3 && game.noOfCardPlayed == 1 && card.level == 2) {
                bid = -1;
            } else if (seat == game.biddedPlayerNo && seat == 3 && card.level == 2 && game.noOfCardPlayed >= 2) {
                bid = -1;
            } else if (seat != game.biddedPlayerNo && !isLeader && game.noOfCardPlayed == 2 && card.level >= 2) {
                bid = -1;
            }
        }

        return bid;
    }
}
