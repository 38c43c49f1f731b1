package com.aldeto.twentynine;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Random;

// Computer-controlled player: picks bids and the cards to play.
public class ComputerPlayer {

    int active;
    public ArrayList<Card> hand;

    final int ROLE_ATTACK;
    final int STEP_THREE;
    final int KIND_ONE;
    Random random;
    public MainActivity activity;

    /**
     * Returns a hand index to lead from the led suit, or -1 for no choice. It always returns -1
     * when this seat bid, chose the seventh-card trump, the trump is still hidden, and the led
     * suit is the trump suit.
     */
    int pickLeadCard2() {
        if (seat == game.biddedPlayerNo && !game.isTrumpShowed && game.playType == game.trumpType && is7thCardTrumpSelected)
            return -1;
        int card = -1;
        boolean canPass = canPassTurn();
        // The same turn gate recurs in several methods: this player may pass, or is the fourth to
        // play while ahead. Here it also requires trumpValue to equal scoreA.
        if (((!canPass && game.noOfCardPlayed == 3 && ahead) || canPass) && game.trumpValue == scoreA) {
            int h = game.getHandCount(game.playType);
            int b = suit0Count;
            int s = 0;
            int suitType = 0;
            int s2 = game.countSuitCards(game.playType);
            // s is the suit's base offset into seenCards and playedCards (suit 1 → 8, suit 2 → 16,
            // suit 3 → 24, otherwise 0), and b becomes this player's count for that suit. For suit
            // 2, s + 7 is index 23.
            if (game.playType == 1) {
                b = suit1Count;
                s = 8;
                suitType = 1;
            } else if (game.playType == 2) {
                b = suit2Count;
                s = 16;
                suitType = 2;
            } else if (game.playType == 3) {
                b = suit3Count;
                s = 24;
                suitType = 3;
            }

            // active - cardsPlayed - trickCount acts as the number of turns left. With seenCards[s
            // + 7] set and at most 2 left, the value-2 card is picked without the deeper checks
            // below.
            if (seenCards[s + 7] == 1 && (active - cardsPlayed - trickCount) <= 2)
                card = indexOfCard(suitType, 2);
            else if ((seenCards[s + 6] == 1 || seenCards[s + 5] == 1) && (active - cardsPlayed - trickCount) <= 1)
                card = indexOfCard(suitType, 1);
            else if (seenCards[s + 7] == 1 && game.isPlayerDealer(s + 8)) {
                if ((active - cardsPlayed - trickCount) <= 2)
                    card = indexOfCard(suitType, 2);
                else if (seenCards[s + 6] == 1)
                    card = indexOfCard(suitType, 2);
                else if (game.playedCards[s + 6] == 1 && seenCards[s + 5] == 1)
                    card = indexOfCard(suitType, 2);
                else if (game.playedCards[s + 6] == 1 && game.playedCards[s + 5] == 1 &&
                        seenCards[s + 4] == 1)
                    card = indexOfCard(suitType, 2);
                else if (game.playedCards[s + 6] == 1 && game.playedCards[s + 5] == 1 &&
                        game.playedCards[s + 4] == 1 && seenCards[s + 3] == 1)
                    card = indexOfCard(suitType, 2);
                else if ((h + b + s2) == 8)
                    card = indexOfCard(suitType, 2);
                else if (seenCards[s + 5] == 1)
                    card = indexOfCard(suitType, 1);
                else if (game.countSuitCards(game.trumpType) < 4 && seat != game.biddedPlayerNo &&
                        random.nextInt(3) == 1)
                    card = indexOfCard(suitType, 2);
            } else if (seenCards[s + 7] == 1 && game.playedCards[s + 8] == 0 && !game.isPlayerDealer(s + 8)) {
                if (seenCards[s + 6] == 1)
                    card = indexOfCard(suitType, 2);
                else if (game.playedCards[s + 6] == 1 && seenCards[s + 5] == 1)
                    card = indexOfCard(suitType, 2);
                else if (game.playedCards[s + 6] == 1 && game.playedCards[s + 5] == 1 &&
                        seenCards[s + 4] == 1)
                    card = indexOfCard(suitType, 2);
                else if (game.playedCards[s + 6] == 1 && game.playedCards[s + 5] == 1 &&
                        game.playedCards[s + 4] == 1 && seenCards[s + 3] == 1)
                    card = indexOfCard(suitType, 2);
                else if (b == 2 || b > 3)
                    card = indexOfCard(suitType, 2);
                else if ((h + b + s2) >= 7)
                    card = indexOfCard(suitType, 2);
                else if (game.countSuitCards(game.trumpType) < 4 && seat != game.biddedPlayerNo &&
                        random.nextInt(3) == 1)
                    card = indexOfCard(suitType, 2);
                else if (seenCards[s + 5] == 1)
                    card = indexOfCard(suitType, 1);
            } else if (seenCards[s + 6] == 1 && (game.isPlayerDealer(s + 8) ||
                    game.isPlayerDealer(s + 7) || (game.playedCards[s + 8] == 1 && game.playedCards[s + 7] == 1))) {
                if (seenCards[s + 5] == 1)
                    card = indexOfCard(suitType, 1);
                else if (game.playedCards[s + 5] == 1 && seenCards[s + 4] == 1)
                    card = indexOfCard(suitType, 1);
                else if (game.playedCards[s + 5] == 1 && game.playedCards[s + 4] == 1 &&
                        seenCards[s + 3] == 1)
                    card = indexOfCard(suitType, 1);
                else if (game.playedCards[s + 5] == 1 && game.playedCards[s + 4] == 1 &&
                        game.playedCards[s + 3] == 1 && seenCards[s + 2] == 1)
                    card = indexOfCard(suitType, 1);
                else if ((h + b + s2) == 8)
                    card = indexOfCard(suitType, 1);
                else if (s2 == 0 && (b == 2 || b > 3))
                    card = indexOfCard(suitType, 1);
            } else if (seenCards[s + 6] == 1 && !game.isPlayerDealer(s + 8) && !game.isPlayerDealer(s + 7)) {
                if (seenCards[s + 5] == 1)
                    card = indexOfCard(suitType, 1);
                else if (game.playedCards[s + 5] == 1 && seenCards[s + 4] == 1)
                    card = indexOfCard(suitType, 1);
                else if (game.playedCards[s + 5] == 1 && game.playedCards[s + 4] == 1 &&
                        seenCards[s + 3] == 1)
                    card = indexOfCard(suitType, 1);
                else if (game.playedCards[s + 5] == 1 && game.playedCards[s + 4] == 1 &&
                        game.playedCards[s + 3] == 1 && seenCards[s + 2] == 1)
                    card = indexOfCard(suitType, 1);
                else if (b > 3)
                    card = indexOfCard(suitType, 1);
                else if ((h + b + s2) >= 6)
                    card = indexOfCard(suitType, 1);
                else if (s2 == 0 && (b == 2 || b > 3))
                    card = indexOfCard(suitType, 1);
                else if (random.nextInt(2) == 1)
                    card = indexOfCard(suitType, 1);
            } else if ((game.isPlayerDealer(s + 8) || game.isPlayerDealer(s + 7) || game.isPlayerDealer(s + 6)) &&
                    seenCards[s + 5] == 1) {
                if (seenCards[s + 4] == 1)
                    card = indexOfCard(suitType, 1);
                else if (game.playedCards[s + 4] == 1 && seenCards[s + 3] == 1)
                    card = indexOfCard(suitType, 1);
                else if (game.playedCards[s + 4] == 1 && game.playedCards[s + 3] == 1 && seenCards[s + 2] == 1)
                    card = indexOfCard(suitType, 1);
                else if ((h + b + s2) == 7 || b == 2 || b >= 2)
                    card = indexOfCard(suitType, 1);
                else if (random.nextInt(2) == 1)
                    card = indexOfCard(suitType, 1);
            } else if (seenCards[s + 5] == 1)
                card = indexOfCard(suitType, 1);
        }
        return card;
    }

    /**
     * Scores every suit with rankThreat and returns the index of the card of the best suit at its
     * score, or -1. The trump suit scores -1 once it is exposed to this player.
     */
    int pickBidSuit() {
        int card = -1, maxSuit = 1, maxValue = 0;
        boolean canPass = canPassTurn();
        if ((!canPass && game.noOfCardPlayed == 3 && ahead) || canPass) {
            boolean exposed = game.isTrumpShowed || seat == game.biddedPlayerNo;
            int ahl = 0;
            if (game.trumpType == 0 && exposed)
                ahl = -1;
            else
                ahl = rankThreat(0);
            int bhl = 0;
            if (game.trumpType == 1 && exposed)
                bhl = -1;
            else
                bhl = rankThreat(1);
            int shl = 0;
            if (game.trumpType == 2 && exposed)
                shl = -1;
            else
                shl = rankThreat(2);
            int hhl = 0;
            if (game.trumpType == 3 && exposed)
                hhl = -1;
            else
                hhl = rankThreat(3);

            // The pick is skipped only when all four suits score -1.
            if (ahl != -1 || bhl != -1 || shl != -1 || hhl != -1) {
                // A coin flip sets the tie-break. Scanning 0→3 favours the lowest suit, and 3→0
                // favours the highest. For example, with scores 2, 5, 5, -1 the forward scan gives
                // suit 1 and the reverse scan gives suit 2.
                if (random.nextInt(2) == 0) {
                    if (ahl >= bhl && ahl >= shl && ahl >= hhl) {
                        maxSuit = 0;
                        maxValue = ahl;
                    } else if (bhl >= ahl && bhl >= shl && bhl >= hhl) {
                        maxSuit = 1;
                        maxValue = bhl;
                    } else if (shl >= ahl && shl >= bhl && shl >= hhl) {
                        maxSuit = 2;
                        maxValue = shl;
                    } else if (hhl >= ahl && hhl >= bhl && hhl >= shl) {
                        maxSuit = 3;
                        maxValue = hhl;
                    } else {
                        maxSuit = 0;
                    }
                } else {
                    if (hhl >= ahl && hhl >= bhl && hhl >= shl) {
                        maxSuit = 3;
                        maxValue = hhl;
                    } else if (shl >= ahl && shl >= bhl && shl >= hhl) {
                        maxSuit = 2;
                        maxValue = shl;
                    } else if (bhl >= ahl && bhl >= shl && bhl >= hhl) {
                        maxSuit = 1;
                        maxValue = bhl;
                    } else if (ahl >= bhl && ahl >= shl && ahl >= hhl) {
                        maxSuit = 0;
                        maxValue = ahl;
                    } else {
                        maxSuit = 0;
                    }
                }
                // The winning score is passed as the value argument of indexOfCard.
                int idx = indexOfCard(maxSuit, maxValue);
                if (idx != -1)
                    card = idx;
            }
        }
        return card;
    }

    int SUIT_EXPOSED;
    int maxPossibleBidWidthPartner;
    int overBidTimeWithPartner;
    int maxPossible7thCardBid;
    int scoreA;
    int trickCount;
    final int STEP_NONE;
    final int ZONE_NONE;
    final int ZONE_THREE;
    int phase;
    int cardsPlayed;
    BidAi evaluator;
    boolean ahead;
    public int suit0Count, suit1Count, suit2Count, suit3Count;
    public int[] seenCards;

    /**
     * Returns 0 to prefer card1, 1 to prefer card2, or -1 for no preference. selectType 0 ranks by
     * higher points, 1 and 2 rank by lower points, and any other type only gets the equal-points
     * checks.
     */
    int chooseBetterCard(Card card1, Card card2, int selectType) {
        int overTrickSuit = -1;
        if (selectType == 0)
            overTrickSuit = 1;
        else if (selectType == 1)
            overTrickSuit = 0;
        else if (selectType == 2)
            overTrickSuit = 0;
        int trumpCount = game.countSuitCards(game.trumpType);
        // how many of the two cards have no remaining cards of their kind
        int s1 = 0;
        if (hasNoRemaining(card1.id))
            s1++;
        if (hasNoRemaining(card2.id))
            s1++;

        int suit1 = game.getSuitGroup(card1.id);
        int suit2 = game.getSuitGroup(card2.id);
        // The combined count adds the counted cards to the hand count. On equal points, a suit
        // totalling 7 decides first, and card1 is checked before card2.
        int suit1Count = game.countSuitCards(suit1) + game.getHandCount(suit1);
        int suit2Count = game.countSuitCards(suit2) + game.getHandCount(suit2);
        if (card1.points == card2.points) {
            if (suit1Count == 7) {
                return 0;
            }
            if (suit2Count == 7) {
                return 1;
            }
            // When exactly one card has no remaining cards of its kind, the other card is
            // preferred.
            if (s1 == 1) {
                if (hasNoRemaining(card1.id)) {
                    return 1;
                }
                if (hasNoRemaining(card2.id)) {
                    return 0;
                }
            }
        }
        if (overTrickSuit == 1) {
            // Higher points win here. Equal points go to card2.
            if (s1 == 0)
                return card1.points > card2.points ? 0 : 1;
            else {
                if (suit1Count == 7)
                    return 0;
                else if (suit2Count == 7)
                    return 1;
                else if (!game.checkBidAllowed(seat, suit1))
                    return 0;
                else if (!game.checkBidAllowed(seat, suit2))
                    return 1;
                else if (suit1Count < suit2Count)
                    return 0;
                else
                    return 1;
            }

        } else if (overTrickSuit == 0) {
            if (s1 == 0)
                return card1.points > card2.points ? 1 : 0;
            if (card1.points < card2.points) {
                if (!game.isLegalPlay(seat, suit1))
                    return 0;
            } else {
                if (!game.isLegalPlay(seat, suit2))
                    return 1;
            }
            int thc = trumpCount + game.getHandCount(game.trumpType);
            // This applies only with at most 3 turns left and all 8 trump cards accounted for
            // between the counted cards and the hand.
            if (active <= 3 && thc == 8) {
                // Seats 0 and 2 pass index 3 to getBidTeamScore, and the other seats pass 0.
                int bidTeamIndex = (seat == 0 || seat == 2) ? 3 : 0;
                int pointsToWin = game.getBidTeamScore(bidTeamIndex);
                if (hasNoRemaining(card1.id) && game.isLegalPlay(seat, suit1) && !game.isLegalPlay(seat, suit2)
                        && pointsToWin < trickCount + card2.points)
                    return 1;
                if (hasNoRemaining(card2.id) && game.isLegalPlay(seat, suit2) && !game.isLegalPlay(seat, suit1)
                        && pointsToWin < trickCount + card1.points)
                    return 0;
            }
            // When both cards are exhausted and score the same, the card whose suit has the
            // smaller combined count wins. A tie goes to card2.
            if (s1 == 2 && card1.points == card2.points) {
                if (game.isLegalPlay(seat, suit2) && game.isLegalPlay(seat, suit1)) {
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

    // value of a card from a non-trump suit held as a doubleton whose top cards are still unseen
    int chooseBidSuit(boolean preferHigh) {
        boolean exposed = game.isTrumpShowed || seat == game.biddedPlayerNo;
        // For each suit, offset + 8 and offset + 7 are checked (8/7, 16/15, 24/23, 32/31) as in
        // holdsTopCard. Suits are tried in order 0 to 3, and the first match wins.
        if (!(game.trumpType == 0 && exposed) && game.countSuitCards(0) < 2 && suit0Count == 2
                && seenCards[8] == 0 && seenCards[7] == 0)
            return preferHigh ? findHighestCard(0) : findLowestCard(0);
        if (!(game.trumpType == 1 && exposed) && game.countSuitCards(1) < 2 && suit1Count == 2
                && seenCards[16] == 0 && seenCards[15] == 0)
            return preferHigh ? findHighestCard(1) : findLowestCard(1);
        if (!(game.trumpType == 2 && exposed) && game.countSuitCards(2) < 2 && suit2Count == 2
                && seenCards[24] == 0 && seenCards[23] == 0)
            return preferHigh ? findHighestCard(2) : findLowestCard(2);
        if (!(game.trumpType == 3 && exposed) && game.countSuitCards(3) < 2 && suit3Count == 2
                && seenCards[32] == 0 && seenCards[31] == 0)
            return preferHigh ? findHighestCard(3) : findLowestCard(3);
        return -1;
    }

    public Game game;
    public int seat;


    /**
     * On a lead (no card played yet), idx is returned unchanged. Otherwise a non-playable idx
     * moves to the first playable card; if no card is playable, idx stays as it is.
     */
    int selectCardAfterSort(boolean canDim, int idx) {
        if (game.noOfCardPlayed != 0) {
            if (canDim)
                game.markTrumpPlayable(hand);
            else
                game.markPlayableCardsNoDim(hand);
            if (!hand.get(idx).playable) {
                for (int i = 0; i < hand.size(); i++) {
                    if (hand.get(i).playable) {
                        idx = i;
                        break;
                    }
                }
            }
            //reset to playable
            for (int i = 0; i < hand.size(); i++)
                hand.get(i).playable = true;
        }
        return idx;
    }

    public void linkToController() {
        // evaluator must exist before this is called, and game must already be assigned, since the
        // reference is copied at call time.
        evaluator.game = game;
        evaluator.player = this;
    }

    public int callBidValue, playedCardValue;
    public int ownTrumpType;
    int maxPossibleBid;
    boolean isBidReset;

    boolean isStrongBidderOverPartner;
    boolean isStartedToBid;


    public void placeBid(int bidValue) {
        if (!isBidReset)
            startRound();
        isStartedToBid = true;
        // A bid of 16 is accepted with no limit checks and makes this seat the current highest
        // bidder.
        if (bidValue == 16) {
            currentSuit = bidValue;
            callBidValue = bidValue;
            game.currentMaxBiddedPlayerNo = seat;
            game.currentMaxBidValue = bidValue;
            return;
        }
        int bidPlayerNo = game.currentMaxBiddedPlayerNo;
        boolean allowBid = false;
        boolean myBid;
        // the current highest bidder is on this player's team
        if ((bidPlayerNo == 0 || bidPlayerNo == 2) == (seat == 0 || seat == 2))
            myBid = true;
        else
            myBid = false;
        boolean isLowerValue;
        // A bid equal to the current maximum also counts as lower.
        if (bidValue > game.currentMaxBidValue)
            isLowerValue = false;
        else
            isLowerValue = true;
        if (myBid) {
            // overBidTimeWithPartner counts this player's accepted overbids of a teammate. Once it
            // passes 3, no partner overbid is accepted.
            if (overBidTimeWithPartner == 0) {
                if (isLowerValue) {
                    if (maxPossibleBidWidthPartner >= 18) {
                        if (bidValue == 17) {
                            allowBid = true;
                            overBidTimeWithPartner++;
                        }
                    }
                    if (maxPossibleBidWidthPartner >= 20 && bidValue < 20) {
                        allowBid = true;
                        overBidTimeWithPartner++;
                    }
                    if (seat != 3) {
                        if (isStrongBidderOverPartner && maxPossibleBidWidthPartner >= 18 && bidValue == 18) {
                            allowBid = true;
                            overBidTimeWithPartner++;
                        }
                    }
                } else {
                    if ((bidValue == 17 && maxPossibleBidWidthPartner >= 17)
                            || (bidValue == 18 && maxPossibleBidWidthPartner >= 18)) {
                        allowBid = true;
                        overBidTimeWithPartner++;
                    } else if (maxPossibleBidWidthPartner >= 20 && bidValue <= 20) {
                        allowBid = true;
                        overBidTimeWithPartner++;
                    }
                }
            } else if (overBidTimeWithPartner == 1) {
                if (isLowerValue) {
                    if (maxPossibleBidWidthPartner == 18) {
                        if (bidValue == 17) {
                            allowBid = true;
                            overBidTimeWithPartner++;
                        }
                    } else if (maxPossibleBidWidthPartner >= 20 && bidValue < 20) {
                        allowBid = true;
                        overBidTimeWithPartner++;
                    }
                } else {
                    if (bidValue == 18 && maxPossibleBidWidthPartner >= 18) {
                        allowBid = true;
                        overBidTimeWithPartner++;
                    } else if (maxPossibleBidWidthPartner >= 20 && bidValue <= 20) {
                        allowBid = true;
                        overBidTimeWithPartner++;
                    }
                }
            } else if (overBidTimeWithPartner == 2) {
                if (isLowerValue) {
                    if (maxPossibleBidWidthPartner == 18) {
                        if (bidValue == 17) {
                            allowBid = true;
                            overBidTimeWithPartner++;
                        }
                    } else if (maxPossibleBidWidthPartner >= 20 && bidValue < 20) {
                        allowBid = true;
                        overBidTimeWithPartner++;
                    }
                } else {
                    if (bidValue == 18 && maxPossibleBidWidthPartner >= 18) {
                        allowBid = true;
                        overBidTimeWithPartner++;
                    } else if (maxPossibleBidWidthPartner >= 20 && bidValue <= 20) {
                        allowBid = true;
                        overBidTimeWithPartner++;
                    }
                }
            } else if (overBidTimeWithPartner == 3) {
                if (isLowerValue) {
                    if (maxPossibleBidWidthPartner >= 20 && bidValue < 20) {
                        allowBid = true;
                        overBidTimeWithPartner++;
                    }
                } else {
                    if (maxPossibleBidWidthPartner >= 20 && bidValue <= 20) {
                        allowBid = true;
                        overBidTimeWithPartner++;
                    }
                }
            }

        } else {// other player bid
            // Against an opponent, 17 always may draw on maxPossible7thCardBid, and 18 may only
            // when isPlayerOut holds. Every other value is limited to maxPossibleBid. Both
            // branches apply the same rules.
            boolean isOUT = game.isPlayerOut(seat);
            if (isLowerValue) {
                if (bidValue == 17) {
                    allowBid = bidValue <= maxPossibleBid || bidValue <= maxPossible7thCardBid;
                } else if (isOUT && bidValue == 18) {
                    allowBid = bidValue <= maxPossibleBid || bidValue <= maxPossible7thCardBid;
                } else
                    allowBid = bidValue <= maxPossibleBid;
            } else {
                if (bidValue == 17) {
                    allowBid = bidValue <= maxPossibleBid || bidValue <= maxPossible7thCardBid;
                } else if (isOUT && bidValue == 18) {
                    allowBid = bidValue <= maxPossibleBid || bidValue <= maxPossible7thCardBid;
                } else
                    allowBid = bidValue <= maxPossibleBid;
            }
        }
        if (allowBid) {
            currentSuit = bidValue;
            callBidValue = bidValue;
            game.currentMaxBiddedPlayerNo = seat;
            game.currentMaxBidValue = bidValue;
        } else {
            // A rejected bid clears isBidReset, so the next placeBid call runs startRound first.
            callBidValue = 0;//reset to 0
            isBidReset = false;
        }
    }

    public int currentSuit;
    public int firstTimePlayedTime;
    int bidOverPartnerTimes, bidOverOpponentTimes;
    public boolean is7thCardTrumpSelected;
    boolean playedFirstTimeBefore;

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
        editor.putInt(prefix + "maxPossibleBidWidthPartner", maxPossibleBidWidthPartner);
        editor.putInt(prefix + "overBidTimeWithPartner", overBidTimeWithPartner);
        editor.putInt(prefix + "maxPossible7thCardBid", maxPossible7thCardBid);
        // currentSuit is stored under the key "maxBidded", and any loader has to use that key.
        editor.putInt(prefix + "maxBidded", currentSuit);
        editor.putInt(prefix + "firstTimePlayedTime", firstTimePlayedTime);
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
    boolean holdsTopCard(int mode, int offset) {
        boolean found = false;
        boolean exposed = game.isTrumpShowed || seat == game.biddedPlayerNo;
        // This only holds in mode 1 once the trump is exposed to this player. A lower card counts
        // only when every higher card is already in playedCards.
        if (exposed && mode == 1) {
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
     * getTrickLeader, it plays the lowest playable card unless the turn gate holds.
     */
    int chooseOverBidCard() {
        if (!game.isTrumpShowed && seat != game.biddedPlayerNo)
            return -1;
        if (game.playType == game.trumpType) {
            boolean trumpFound = false;
            for (int i = 0; i < hand.size(); i++) {
                Card card = hand.get(i);
                int suit = game.getSuitGroup(card.id);
                if (suit == game.trumpType && card.id > game.getTrickLeader()) {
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

    int chooseCounterBid() {
        if (game.playType == game.trumpType)
            return -1;
        int suit = 0;
        if (game.trumpType == 0)
            suit = suit0Count;
        else if (game.trumpType == 1)
            suit = suit1Count;
        else if (game.trumpType == 2)
            suit = suit2Count;
        else if (game.trumpType == 3)
            suit = suit3Count;
        // This acts only when every card in hand is of the trump suit and a non-trump suit was
        // led.
        if (suit < hand.size())
            return -1;
        int value = game.getTrickCount();
        if (scoreA != value) {
            boolean canPick = true;
            for (int i = 0; i < hand.size(); i++) {
                Card card = hand.get(i);
                if (card.id > value) {
                    canPick = false;
                    break;
                }
            }
            // The lowest card is thrown only when no card id exceeds the trick count and scoreA
            // differs from it.
            if (canPick)
                return lowestPlayableIndex();
        }
        return -1;
    }

    int chooseBiddingMove() {
        int card = -1;
        // This only acts as the fourth card of a trick, and never in the hidden seventh-card trump
        // case.
        if ((is7thCardTrumpSelected && !game.isTrumpShowed && seat == game.biddedPlayerNo
                && game.playType == game.trumpType) || game.noOfCardPlayed != 3)
            return card;
        card = chooseOverBidCard();
        if (card != -1)
            return card;
        card = chooseCounterBid();
        if (card != -1)
            return card;
        return card;
    }


    int chooseCardToPlay() {
        // Returns -1 on a lead. Otherwise the fallbacks run in a fixed order, and the first index
        // found is used.
        if (game.noOfCardPlayed < 1)
            return -1;
        int pickCard = -1;
        // a card of the led suit that beats the current leader
        for (int i = 0; i < hand.size(); i++) {
            Card card = hand.get(i);
            if (game.getSuitGroup(card.id) != game.playType)
                continue;
            // The first beating card in hand order is taken, not the lowest one that beats.
            if (card.id > game.getTrickLeader()) {
                pickCard = i;
                break;
            }
        }
        if (pickCard != -1)
            return pickCard;
        pickCard = lowestIndexOfSuit(game.playType);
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
        if (suit0Count > 0 && !hasTrumpCard(0) && !hasPlayableCard(0) && suit0Count < 3) {
            pickCard = lowestIndexOfSuit(0);
            if (pickCard != -1)
                return pickCard;
        }
        if (suit0Count > 0 && !hasTrumpCard(0) && !hasPlayableCard(0) && hasPlayableSuit(0) && suit0Count < 4) {
            pickCard = lowestIndexOfSuit(0);
            if (pickCard != -1)
                return pickCard;
        }
        if (suit1Count > 0 && !hasTrumpCard(1) && !hasPlayableCard(1) && suit1Count < 3) {
            pickCard = lowestIndexOfSuit(1);
            if (pickCard != -1)
                return pickCard;
        }
        if (suit1Count > 0 && !hasTrumpCard(1) && !hasPlayableCard(1) && hasPlayableSuit(1) && suit1Count < 4) {
            pickCard = lowestIndexOfSuit(1);
            if (pickCard != -1)
                return pickCard;
        }
        if (suit2Count > 0 && !hasTrumpCard(2) && !hasPlayableCard(2) && suit2Count < 3) {
            pickCard = lowestIndexOfSuit(2);
            if (pickCard != -1)
                return pickCard;
        }
        if (suit2Count > 0 && !hasTrumpCard(2) && !hasPlayableCard(2) && hasPlayableSuit(2) && suit2Count < 4) {
            pickCard = lowestIndexOfSuit(2);
            if (pickCard != -1)
                return pickCard;
        }
        if (suit3Count > 0 && !hasTrumpCard(3) && !hasPlayableCard(3) && suit3Count < 3) {
            pickCard = lowestIndexOfSuit(3);
            if (pickCard != -1)
                return pickCard;
        }
        if (suit3Count > 0 && !hasTrumpCard(3) && !hasPlayableCard(3) && hasPlayableSuit(3) && suit3Count < 4) {
            pickCard = lowestIndexOfSuit(3);
            if (pickCard != -1)
                return pickCard;
        }
        return -1;
    }

}
