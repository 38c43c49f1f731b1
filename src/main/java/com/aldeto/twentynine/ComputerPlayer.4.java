package com.aldeto.twentynine;

import java.util.ArrayList;
import java.util.Random;

// Card-choosing heuristics of a computer player. Each chooser returns the index of a card in hand,
// or -1 when it has no move to suggest.
public class ComputerPlayer {

    public GameState game;
    int scoreA;
    boolean ahead;
    boolean isLeader;
    int highCardIndex;
    int trickCount;
    int scoreB;
    int active;
    int cardsPlayed;
    public ArrayList<Card> hand;
    public int seat;
    int bonus;
    int pendingCount;
    public boolean is7thCardTrumpSelected;
    int phase;
    final int KIND_ONE;
    final int KIND_TWO;
    final int KIND_THREE;
    final int ZONE_ONE;
    final int ZONE_TWO;
    final int ZONE_THREE;
    public int deckCount0;
    public int deckCount1;
    public int deckCount2;
    public int deckCount3;
    public int suit0Count;
    public int suit1Count;
    public int suit2Count;
    public int suit3Count;
    /**
     * seenCards and game.playedCards are indexed by rank, with suit s spanning s*8+1 to s*8+8, so
     * both need at least 33 entries.
     */
    public int[] seenCards;
    Random random;
    public MainActivity activity;

    /**
     * Picks a card from the suit with the highest findStraightSuit value, skipping trump once it
     * is known. Returns -1 when every suit gives -1.
     */
    int chooseHighestSuitCard() {
        int idx = -1;
        int bestValue = 0;
        int bestSuit = 1;

        // set when the trump suit is known to this seat
        boolean seatTagged = (game.isTrumpShowed || seat == game.biddedPlayerNo);
        // -1 excludes the trump suit once this seat knows it. A larger findStraightSuit value is
        // preferred below.
        int winAce0 = (game.trumpType == 0 && seatTagged) ? -1 : findStraightSuit(0);
        int winAce1 = (game.trumpType == 1 && seatTagged) ? -1 : findStraightSuit(1);
        int winAce2 = (game.trumpType == 2 && seatTagged) ? -1 : findStraightSuit(2);
        int winAce3 = (game.trumpType == 3 && seatTagged) ? -1 : findStraightSuit(3);

        if (winAce0 != -1 || winAce1 != -1 || winAce2 != -1 || winAce3 != -1) {
            if (phase == 2) {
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
                    boolean teammateOut = true;
                    boolean teammateDone = true;
                    if (seatTagged) {
                        teammateOut = game.hasPlayedCard(seat);
                        teammateDone = game.isSeatDone(seat);
                    }

                    if (winAce0 == bestSuitValue) {
                        if ((!game.isLegalPlay(seat, 0) && teammateOut) || (!game.isValidTrump(seat, 0) && teammateDone))
                            return indexOfCard(0, bestSuitValue);
                        if (suit0Count >= minLength || game.countSuitCards(0) >= 4) return indexOfCard(0, bestSuitValue);
                    }
                    if (winAce1 == bestSuitValue) {
                        if ((!game.isLegalPlay(seat, 1) && teammateOut) || (!game.isValidTrump(seat, 1) && teammateDone))
                            return indexOfCard(1, bestSuitValue);
                        if (suit1Count >= minLength || game.countSuitCards(1) >= 4) return indexOfCard(1, bestSuitValue);
                    }
                    if (winAce2 == bestSuitValue) {
                        if ((!game.isLegalPlay(seat, 2) && teammateOut) || (!game.isValidTrump(seat, 2) && teammateDone))
                            return indexOfCard(2, bestSuitValue);
                        if (suit2Count >= minLength || game.countSuitCards(2) >= 4) return indexOfCard(2, bestSuitValue);
                    }
                    if (winAce3 == bestSuitValue) {
                        if ((!game.isLegalPlay(seat, 3) && teammateOut) || (!game.isValidTrump(seat, 3) && teammateDone))
                            return indexOfCard(3, bestSuitValue);
                        if (suit3Count >= minLength || game.countSuitCards(3) >= 4) return indexOfCard(3, bestSuitValue);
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
    int pickLowestCard() {
        int idx = -1;
        if (ahead && (game.isTrumpShowed || seat == game.biddedPlayerNo) && game.trumpType == game.playType) {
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
                    if (!card.played && game.getSuitGroup(card.rank) == game.trumpType) {
                        if (card.rank < lowestRank) {
                            if (myHides) {
                                if (card.rank == beginBase + 3) continue;
                                if (card.rank == beginBase + 4) continue;
                            }
                            idx = i;
                            lowestRank = card.rank;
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
    int chooseCounterMove() {
        int idx = -1;
        if (game.isSingleHandPlaying) return idx;
        if (seat == game.biddedPlayerNo && !game.isTrumpShowed
                && game.playType == game.trumpType && is7thCardTrumpSelected) return idx;

        boolean mayPass = canPassTurn();
        if (mayPass || (game.noOfCardPlayed == 3 && ahead)) {
            int countA = suit0Count, suit = 0;
            int countBid = game.getHandCount(game.playType);
            int countDealer = game.countSuitCards(game.playType);
            int base = 0;

            if (game.playType == 1) { countA = suit1Count; suit = 1; base = 8; }
            else if (game.playType == 2) { countA = suit2Count; suit = 2; base = 16; }
            else if (game.playType == 3) { countA = suit3Count; suit = 3; base = 24; }

            boolean adjust = (game.isTrumpShowed || seat == game.biddedPlayerNo);

            if (adjust && game.playType == game.trumpType) {
                // This case covers trump led by a card whose rank is a multiple of 8, with base+7
                // still out and not with the dealer. With exactly two trumps held, one of them
                // base+6 or base+5, indexOfCard(suit, 1) is played. Any other trump lead returns
                // -1.
                if (game.getTrickLeader() > 0 && game.getTrickLeader() % 8 == 0 && game.playedCards[base + 7] == 0
                        && seenCards[base + 7] == 0 && !game.isPlayerDealer(base + 7)
                        && (seenCards[base + 6] == 1 || seenCards[base + 5] == 1)
                        && countA == 2) {
                    return indexOfCard(suit, 1);
                }
                return idx;
            }

            // A total of 8 means every card of the led suit is accounted for.
            int total = countA + countBid + countDealer;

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
                if (countDealer == 0) {
                    if (countA == 2) return indexOfCard(suit, 1);
                    if (countA > 3) return indexOfCard(suit, 1);
                }
            } else if (seenCards[base + 5] == 1) {
                if (active - cardsPlayed - trickCount <= 1) return indexOfCard(suit, 1);
                if (seenCards[base + 4] == 1) return indexOfCard(suit, 1);
                if (game.playedCards[base + 4] == 1 && seenCards[base + 3] == 1) return indexOfCard(suit, 1);
                if (game.playedCards[base + 4] == 1 && game.playedCards[base + 3] == 1 && seenCards[base + 2] == 1) return indexOfCard(suit, 1);
                if (total == 7 || countA == 2) return indexOfCard(suit, 1);
                if (countA >= 2) return indexOfCard(suit, 1);
            }
        }
        return idx;
    }

    // Plays the second-highest card of a suit when it is the only card held in that suit
    // and the highest card of the suit is still out.
    int chooseSingletonSecondCard() {
        if (seenCards[7] == 1 && suit0Count == 1 && game.playedCards[8] == 0 && !game.isPlayerDealer(8)) {
            for (int i = 0; i < hand.size(); i++) {
                if (hand.get(i).rank == 7) return i;
            }
        }
        if (seenCards[15] == 1 && suit1Count == 1 && game.playedCards[16] == 0 && !game.isPlayerDealer(16)) {
            for (int i = 0; i < hand.size(); i++) {
                if (hand.get(i).rank == 15) return i;
            }
        }
        if (seenCards[23] == 1 && suit2Count == 1 && game.playedCards[24] == 0 && !game.isPlayerDealer(24)) {
            for (int i = 0; i < hand.size(); i++) {
                if (hand.get(i).rank == 23) return i;
            }
        }
        if (seenCards[31] == 1 && suit3Count == 1 && game.playedCards[32] == 0 && !game.isPlayerDealer(32)) {
            for (int i = 0; i < hand.size(); i++) {
                if (hand.get(i).rank == 31) return i;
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
                && seat == game.biddedPlayerNo && game.playType == game.trumpType) return idx;
        if (!game.isTrumpShowed) return idx;
        if (game.playType == game.trumpType) return idx;
        if (game.noOfCardPlayed == 0) return idx;
        if (active <= 0) return idx;

        int suitCount = game.playType == 0 ? suit0Count : game.playType == 1 ? suit1Count
                : game.playType == 2 ? suit2Count : game.playType == 3 ? suit3Count : 0;
        // Only a seat void in the led suit goes on.
        if (suitCount > 0) return idx;

        int completeCount = 0;
        for (int i = 0; i < hand.size(); i++) {
            Card card = hand.get(i);
            if (game.getSuitGroup(card.rank) == game.trumpType && isGroupComplete(card.rank))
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
        if (!game.isTrumpShowed || game.playType == game.trumpType) return idx;

        int dealerCount = game.countSuitCards(game.trumpType);
        int trumpCount = suit0Count;
        if (game.trumpType == 1) trumpCount = suit1Count;
        else if (game.trumpType == 2) trumpCount = suit2Count;
        if (game.trumpType == 3) trumpCount = suit3Count;

        // The sum of this seat's trump count, game.countSuitCards and game.getHandCount for trump
        // reaching 8 means every trump card is accounted for. trumpCount != 0 also requires this
        // seat to still hold trump.
        if (8 - trumpCount - dealerCount - game.getHandCount(game.trumpType) <= 0 && trumpCount != 0) {
            // hand.get(0) throws on an empty hand, so this branch needs at least one card in hand.
            // weakest is only used once index has been set.
            Card weakest = hand.get(0);
            int index = -1;
            int count = 0;
            int completeTrumps = 0;
            for (int i = 0; i < hand.size(); i++) {
                Card card = hand.get(i);
                if (game.getSuitGroup(card.rank) == game.trumpType) {
                    if (isGroupComplete(card.rank)) completeTrumps++;
                } else {
                    if (hasNoRemaining(card.rank)) {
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
                // does not survive. Only weakest.playable is read from it.
                game.markPlayableCardsNoDim(hand);
                if (!weakest.playable) {
                    for (int i = 0; i < hand.size(); i++) hand.get(i).playable = true;
                } else {
                    for (int i = 0; i < hand.size(); i++) hand.get(i).playable = true;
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
                            boolean notPlayable = !game.checkPlayable(seat, game.getSuitGroup(weakest.rank));
                            if (notPlayable && trickCount + weakest.points <= 1) {
                                // Worst case for the trick is the current points, the sacrificed
                                // card, the estimated opponent gain and one more. For example, 0 +
                                // 1 + 3 + 1 = 5 fails the limit of 4.
                                int opponentsLeft = trickCount + weakest.points + opponentGain + 1;
                                if (opponentsLeft <= 4 && opponentsLeft < needMore) idx = index;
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
                && seat == game.biddedPlayerNo && game.playType == game.trumpType) return idx;
        if (!game.isTrumpShowed) return idx;

        int remaining = 8 - game.countSuitCards(game.playType) - game.getHandCount(game.playType);
        boolean seatAlive = game.isSuitAvailable(seat);
        boolean seatPlayed = game.hasPlayedCard(seat);
        boolean seatSettled = game.isSeatDone(seat);
        game.checkBidAllowed(seat, game.playType);
        boolean isLegal = game.isLegalPlay(seat, game.playType);
        boolean isValid = game.isValidTrump(seat, game.playType);
        boolean mayPass = canPassTurn();

        if (mayPass || (game.noOfCardPlayed == 3 && ahead)) {
            if (isLeader) return idx;
            if (game.getSuitPlayTime(game.playType) == 0) return idx;
            // Trailing players skip blocking when few cards of the led suit remain: 4 or fewer for
            // the last player, 3 or fewer for the third.
            if (game.noOfCardPlayed == 3 && remaining <= 4) return idx;
            if (game.noOfCardPlayed == 2 && remaining <= 3) return idx;
            if (remaining <= 5 && ((!seatPlayed && !isLegal) || (!seatSettled && !isValid)))
                return idx;
        }

        if (game.noOfCardPlayed == 1) {
            if (game.getSuitPlayTime(game.playType) == 0 && game.checkPlayable(seat, game.playType))
                return idx;
            if (game.checkPlayable(seat, game.playType) && !seatSettled) return idx;
            if (!hasNoRemaining(game.getTrickLeader()) && !isValid) return idx;
        }

        int base = 0;
        int opponentCount = 0;
        if (game.trumpType == 0) opponentCount = suit0Count;
        else if (game.trumpType == 1) { opponentCount = suit1Count; base = 8; }
        else if (game.trumpType == 2) { opponentCount = suit2Count; base = 16; }
        else if (game.trumpType == 3) { opponentCount = suit3Count; base = 24; }

        int dealerCount = game.countSuitCards(game.trumpType);
        int dealerHand = game.getHandCount(game.trumpValue);
        // Counts trump cards that are neither held here, nor counted by game.countSuitCards, nor
        // counted by game.getHandCount.
        int dealerRemaining = 8 - opponentCount - dealerCount - dealerHand;

        // No blocking card is offered with at most one such trump left, or unless this seat has
        // played or settled.
        if (dealerRemaining <= 1 || (!seatPlayed && !seatSettled)) return idx;
        if (isLeader && seatAlive && dealerRemaining <= 2) return idx;

        // Applies only with a single trump held here. Each rule needs game.trumpValue to be below
        // the card it tests.
        if (opponentCount == 1) {
            if (game.trumpValue < base + 7 && seenCards[base + 7] == 1 && game.playedCards[base + 8] == 0) return indexOfCard(game.trumpType, 2);
            if (game.trumpValue < base + 6 && dealerCount < 7 && seenCards[base + 6] == 1 && (game.playedCards[base + 8] == 0 || game.playedCards[base + 7] == 0)) return indexOfCard(game.trumpType, 1);
            if (game.trumpValue < base + 5 && dealerCount < 6 && seenCards[base + 5] == 1) {
                if (game.playedCards[base + 8] == 0 || game.playedCards[base + 7] == 0) return indexOfCard(game.trumpType, 1);
                if (game.playedCards[base + 6] == 0) return indexOfCard(game.trumpType, 1);
            }
        }
        return idx;
    }
}
