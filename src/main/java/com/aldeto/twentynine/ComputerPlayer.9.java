package com.aldeto.twentynine;

import java.util.ArrayList;
import java.util.Random;

/**
 * Picks card indexes for a computer seat from its hand, the per-suit counts and the seenCards
 * marks. Card numbers come in blocks of eight per suit type. Types 1 to 3 start at 8 times the
 * type and any other type starts at 0. A suit's cards are numbered start + 1 through start + 8, so
 * seenCards and game.playedCards need at least 33 entries.
 */
public class ComputerPlayer {
    public GameState game;           // reference to current game state
    public MainActivity activity;
    final int minBid;
    final int KIND_ONE;
    final int KIND_TWO;
    final int N_PLAYERS;
    final int N_SUITS;
    final int N_CARDS_IN_SUIT;
    final int MAX_POINTS;
    /**
     * A value of 1 marks a card number as seen; indexes run up to 32, the top card of suit type 3.
     */
    public int[] seenCards;
    int cardsPlayed;
    int cardAdopted;
    int phase;
    int trickCount;
    boolean ahead;
    boolean isLeader;
    public int seat;
    int scoreA;
    int scoreB;
    int countB;
    /**
     * The four suit counts are chosen by suit type 0 to 3; a trump type other than 1, 2 or 3 reads
     * suit0Count.
     */
    public int suit0Count;
    public int suit1Count;
    public int suit2Count;
    public int suit3Count;
    public ArrayList<Card> hand;
    Random random;

    /**
     * Chooses a card to play while the trump is hidden or the trump suit is being played.
     *
     * @return index of the chosen card, or -1 if no card is chosen here
     */
    int chooseBestMove() {


        // Once the trump is shown, the led suit must be the trump suit to get past this guard. So
        // game.playType and game.trumpType name the same suit in every trump-shown branch below.
        if (game.isTrumpShowed && game.playType != game.trumpType) {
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

        int trumpCount = game.countSuitCards(game.trumpType);
        boolean isOtherSuitSeat = game.isSuitAvailable(seat);
        boolean hasPlayed = game.hasPlayedCard(seat);
        boolean isCutRequired = game.isSeatDone(seat);
        game.getFromActivity(seat);
        int playType = game.getSuitPlayTime(game.trumpType);

        int playTypeTotal = 0;
        for (i = 0; i < hand.size(); i++) {

            Card temp = hand.get(i);
            if (game.getSuitGroup(temp.id) != game.trumpType)
                continue;

            playTypeTotal += temp.points;
        }

        int playTypeCount;
        if (game.trumpType == 1)
            playTypeCount = suit1Count;
        else if (game.trumpType == 2)
            playTypeCount = suit2Count;
        else
            playTypeCount = suit0Count;

        if (game.trumpType == 3)
            playTypeCount = suit3Count;

        // Eight card numbers per suit minus those counted in hand and by countSuitCards. For
        // example, 3 in hand and a count of 2 give 3. The result goes negative when the two counts
        // add up to more than 8.
        int predNoOfPlayedHc = 8 - playTypeCount - trumpCount;

        int myTotalPoints = game.getSuitPoints(game.trumpType);
        int totalPoints = 0;

        for (i = 0; i < hand.size(); i++) {

            Card temp = hand.get(i);
            if (game.getSuitGroup(temp.id) != game.trumpType)
                continue;

            totalPoints += temp.points;
        }

        int maxPointsOnCut = 7 - myTotalPoints - totalPoints;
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

            if (hasPlayed || isCutRequired) {
                // The last test holds when the trump count plus countOtherHc equals the hand size,
                // that is, every card is either a trump or a non-trump passing hasNoRemaining.
                if (countHc >= 1 && countHc >= predNoOfPlayedHc && (playTypeCount + countOtherHc == hand.size())) {
                    return highestPlayableIndex();
                }
            }


            // Checks every card number after the trick leader's, up to the top trump; if all are
            // played, nothing is chosen here. When the leader value is already at or past start +
            // 8, the loop runs zero times and the method returns -1.
            boolean allPlayedBefore = true;

            for (i = game.getTrickLeader() + 1; i <= start + 8; i++) {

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
            // isPlayerDealer to be false for every higher number.
            if (countHc == 0 && !isCutRequired && playTypeCount == 2) {
                if (seenCards[start + 7] == 1 && !game.isPlayerDealer(start + 8)) {
                    return indexOfCard(game.trumpType, 2);
                } else if (seenCards[start + 6] == 1 && !game.isPlayerDealer(start + 8) && !game.isPlayerDealer(start + 7)) {
                    return indexOfCard(game.trumpType, 1);
                } else if (seenCards[start + 5] == 1 && !game.isPlayerDealer(start + 8) && !game.isPlayerDealer(start + 7) && !game.isPlayerDealer(start + 6)) {
                    return indexOfCard(game.trumpType, 1);
                }
            }
        }


        if (game.noOfCardPlayed == 1) {

            if (!game.isTrumpShowed) {

                // Only reached while the trump is hidden. playTypeCount and playType now describe
                // the led suit, and this path returns -1 below if nothing is picked, so the
                // overwritten values never reach the trump logic.
                int beginSuitGroup = 0;
                playTypeCount = suit0Count;
                playType = game.getSuitPlayTime(game.playType);

                if (game.playType == 1) {

                    playTypeCount = suit1Count;
                    beginSuitGroup = 8;
                } else if (game.playType == 2) {
                    playTypeCount = suit2Count;
                    beginSuitGroup = 16;
                } else if (game.playType == 3) {
                    playTypeCount = suit3Count;
                    beginSuitGroup = 24;
                }

                if (hand.size() >= 4 && playType == 0) {

                    // Both branches return the same card; they differ only in which seen number
                    // allows it.
                    if (seenCards[beginSuitGroup + 8] == 0 && seenCards[beginSuitGroup + 7] == 0 && playTypeCount >= 2) {

                        if (seenCards[beginSuitGroup + 6] == 1) {
                            return indexOfCard(game.playType, 1);
                        } else if (seenCards[beginSuitGroup + 5] == 1) {
                            return indexOfCard(game.playType, 1);
                        }
                    }
                }
            }


            if (!game.isTrumpShowed) {

                return -1;
            } else {
                if (playType == 0) {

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

                if (playType == 1) {

                    if (!isCutRequired) {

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
                int otherHands = hand.size() - playTypeCount;

                // Every playType reaches this follow attempt unless a cut is required; a -1 here
                // falls through to the count tests.
                if (!isCutRequired) {

                    int position = chooseFollowCard();

                    if (position != -1)
                        return position;

                }


                // Plays high only when countHc matches the predicted count, the seat still has
                // other suits and no cut is required.
                if (countHc >= 1 && !isOtherSuitSeat && !isCutRequired) {

                    if (playTypeCount == predNoOfPlayedHc && playTypeCount == countHc) {

                        if (playTypeCount > 1)
                            return highestPlayableIndex();
                        else {
                            // With one other card, the general test against otherHands - 1 would
                            // be 0 and always pass, so this case asks for that card to pass
                            // hasNoRemaining. Otherwise all but one must pass: 4 other cards need
                            // countOtherHc of at least 3.
                            if (otherHands == 1) {

                                if (playTypeCount == 1 && countOtherHc >= otherHands) {
                                    return highestPlayableIndex();
                                }
                            } else {
                                if (playTypeCount == 1 && countOtherHc >= otherHands - 1) {
                                    return highestPlayableIndex();
                                }
                            }
                        }
                    } else if (playTypeCount >= predNoOfPlayedHc) {
                        if (playTypeCount > 1) {
                            return lowestPlayableIndex();
                        }
                    }
                }

                if (countHc >= 1 && predNoOfPlayedHc >= 1 && !isOtherSuitSeat) {

                    if (otherHands == 1) {

                        if (countOtherHc >= otherHands) {
                            return highestPlayableIndex();
                        }
                    } else {
                        if (countOtherHc >= otherHands - 1) {
                            return highestPlayableIndex();
                        }
                    }

                }

                // The final fallback. With the trump shown and one card played, this branch always
                // returns a card once no earlier test fired.
                if (countHc == 1 && playTypeCount >= 2 && (countOtherHc >= 2 || countOtherHc >= otherHands - 1) && predNoOfPlayedHc == 1) {
                    return highestPlayableIndex();
                } else if (countHc == 1 && playTypeCount >= 2 && predNoOfPlayedHc == 1 && (countOtherHc > otherHands - 1 || countOtherHc >= 2)) {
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
                playType = game.getSuitPlayTime(game.playType);

                if (game.playType == 1) {
                    playTypeCount = suit1Count;
                    beginSuitGroup = 8;
                } else if (game.playType == 2) {
                    playTypeCount = suit2Count;
                    beginSuitGroup = 16;
                } else if (game.playType == 3) {
                    playTypeCount = suit3Count;
                    beginSuitGroup = 24;
                }

                if (hand.size() >= 4 && playType == 0 && countB == 0) {

                    // Playing second adds countB == 0 and requires isPlayerDealer to be false for
                    // beginSuitGroup + 7.
                    if (seenCards[beginSuitGroup + 8] == 0 && seenCards[beginSuitGroup + 7] == 0 && !game.isPlayerDealer(beginSuitGroup + 7) && playTypeCount >= 2) {

                        if (seenCards[beginSuitGroup + 6] == 1) {
                            return indexOfCard(game.playType, 1);
                        } else if (seenCards[beginSuitGroup + 5] == 1) {
                            return indexOfCard(game.playType, 1);
                        }
                    }
                }
            }


            if (!game.isTrumpShowed) {

                return -1;

            } else {
                if (playType == 0) {

                    if (countHc == 0) {

                        if (seenCards[start + 6] == 1 && seenCards[start + 6] == 1 && seenCards[start + 5] == 1) {
                            return indexOfCard(game.playType, 1);
                        } else if (seenCards[start + 6] == 1 && (seenCards[start + 6] == 1 || seenCards[start + 5] == 1) && playTypeCount >= 3) {
                            return indexOfCard(game.playType, 1);
                        } else if (countB <= 1 && playTypeCount == 3 && !game.isPlayerDealer(start + 6) && seenCards[start + 6] == 1 && seenCards[start + 5] == 1) {
                            return indexOfCard(game.playType, 1);
                        } else if (countB <= 1 && playTypeCount >= 2 && !game.isPlayerDealer(start + 6) && (seenCards[start + 6] == 1 || seenCards[start + 5] == 1) && random.nextInt(2) == 1) {
                            return indexOfCard(game.playType, 1);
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

                if (playType == 1) {

                    if (!isCutRequired) {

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
                int otherHands = hand.size() - playTypeCount;

                if (!isCutRequired) {

                    int position = chooseFollowCard();

                    if (position != -1)
                        return position;

                }

                if (countHc >= 1 && !isOtherSuitSeat && !isCutRequired) {

                    if (playTypeCount == predNoOfPlayedHc && playTypeCount == countHc) {

                        if (playTypeCount > 1)
                            return highestPlayableIndex();
                        else {
                            if (otherHands == 1) {

                                if (playTypeCount == 1 && countOtherHc >= otherHands) {
                                    return highestPlayableIndex();
                                }
                            } else {
                                if (playTypeCount == 1 && countOtherHc >= otherHands - 1) {
                                    return highestPlayableIndex();
                                }
                            }
                        }
                    } else if (playTypeCount >= predNoOfPlayedHc) {
                        if (playTypeCount > 1) {
                            return lowestPlayableIndex();
                        }
                    }
                }

                if (countHc >= 1 && predNoOfPlayedHc >= 1 && !isOtherSuitSeat) {

                    if (otherHands == 1) {

                        if (countOtherHc >= otherHands) {
                            return highestPlayableIndex();
                        }
                    } else {
                        if (countOtherHc >= otherHands - 1) {
                            return highestPlayableIndex();
                        }
                    }

                }

                if (countHc == 1 && playTypeCount >= 2 && (countOtherHc >= 2 || countOtherHc >= otherHands - 1) && predNoOfPlayedHc == 1) {
                    return highestPlayableIndex();
                } else if (countHc == 1 && playTypeCount >= 2 && predNoOfPlayedHc == 1 && (countOtherHc > otherHands - 1 || countOtherHc >= 2)) {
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
        if (!game.isTrumpShowed || game.playType != game.trumpType) {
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

        int trumpCount = game.countSuitCards(game.trumpType);
        boolean isOtherSuitSeat = game.isSuitAvailable(seat);
        boolean hasPlayed = game.hasPlayedCard(seat);
        boolean isCutRequired = game.isSeatDone(seat);
        game.getFromActivity(seat);
        int playType = game.getSuitPlayTime(game.trumpType);

        int playTypeTotal = 0;
        for (i = 0; i < hand.size(); i++) {

            Card temp = hand.get(i);
            if (game.getSuitGroup(temp.id) != game.trumpType)
                continue;

            playTypeTotal += temp.points;
        }

        int playTypeCount;
        if (game.trumpType == 1)
            playTypeCount = suit1Count;
        else if (game.trumpType == 2)
            playTypeCount = suit2Count;
        else
            playTypeCount = suit0Count;

        if (game.trumpType == 3)
            playTypeCount = suit3Count;

        int predNoOfPlayedHc = 8 - playTypeCount - trumpCount;

        int myTotalPoints = game.getSuitPoints(game.trumpType);
        int totalPoints = 0;

        for (i = 0; i < hand.size(); i++) {

            Card temp = hand.get(i);
            if (game.getSuitGroup(temp.id) != game.trumpType)
                continue;

            totalPoints += temp.points;
        }

        int maxPointsOnCut = 7 - myTotalPoints - totalPoints;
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
        // unplayed, unseen and fails isPlayerDealer, and playType is 0.
        if (phase == 2 && seat != game.biddedPlayerNo && !isLeader && game.playedCards[start + 8] == 0 && seenCards[start + 8] == 0 && !game.isPlayerDealer(start + 8) && playType == 0) {
            int opponent = game.getOpponentSeat(seat);
            int onEnemiesScore = game.getPlayerScore(seat);
            int onOpponentScore = game.getPlayerBid(seat);
            int intoSingleLead = game.isPlayerSingle(seat);

            // Holding exactly two trumps with start + 7 unseen.
            if (playTypeCount == 2 && seenCards[start + 7] == 0 && opponent == 1) { // When holding only 2 pieces

                int opened = 0;

                // On the first card, either score test or a coin flip sets opened, so the coin
                // alone opens about half the time. For example, onEnemiesScore 0 with
                // intoSingleLead 0 always opens.
                if (game.noOfCardPlayed == 1) {

                    if (onEnemiesScore == 0 && intoSingleLead >= 0) {
                        opened = 1;
                    }
                    if (onEnemiesScore >= 1 && intoSingleLead >= 1) {
                        opened = 1;
                    }

                    if (random.nextInt(2) == 1) {
                        opened = 1;
                    }
                } else if (game.noOfCardPlayed == 2 && seat == 2 && intoSingleLead >= 1 && onOpponentScore == 0) {
                    opened = 1;
                }

                if (opened == 1) {
                    // game.playType equals game.trumpType here, so index 2 is taken from the trump
                    // suit.
                    return indexOfCard(game.playType, 2);
                }
            }

        }


        // Always true here: the guard at the top returns -1 unless the trump is shown.
        if (game.isTrumpShowed) {

            if (hasPlayed || isCutRequired) {
                if (countHc >= 1 && countHc >= predNoOfPlayedHc && (playTypeCount + countOtherHc == hand.size())) {
                    return highestPlayableIndex();
                }
            }

            boolean allPlayedBefore = true;

            for (i = game.getTrickLeader() + 1; i <= start + 8; i++) {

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
                if (countHc == 0 && !isCutRequired && playTypeCount == 2) {
                    if (seenCards[start + 7] == 1 && !game.isPlayerDealer(start + 8)) {
                        return indexOfCard(game.trumpType, 2);
                    } else if (seenCards[start + 6] == 1 && !game.isPlayerDealer(start + 8) && !game.isPlayerDealer(start + 7)) {
                        return indexOfCard(game.trumpType, 1);
                    } else if (seenCards[start + 5] == 1 && !game.isPlayerDealer(start + 8) && !game.isPlayerDealer(start + 7) && !game.isPlayerDealer(start + 6)) {
                        return indexOfCard(game.trumpType, 1);
                    }
                }
            }

            if (game.noOfCardPlayed == 1) {

                // Stricter than chooseBestMove: the lowest-card choice needs at least three trumps
                // and the seen top trump needs at least four.
                if (playType == 0) {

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

                if (playType == 1) {

                    if (!isCutRequired) {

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
                int otherHands = hand.size() - playTypeCount;

                if (!isCutRequired) {

                    int position = chooseFollowCard();

                    if (position != -1)
                        return position;

                }

                // This cut test passes unless the seat has both played and must cut.
                if (countHc >= 1 && !isOtherSuitSeat && (!hasPlayed || !isCutRequired)) {

                    if (playTypeCount == predNoOfPlayedHc && playTypeCount == countHc) {

                        // Also needs more than one complete trump before playing the highest card.
                        if (playTypeCount > 1 && countHc > 1)
                            return highestPlayableIndex();
                        else {
                            if (otherHands == 1) {

                                if (playTypeCount == 1 && countOtherHc >= otherHands) {
                                    return highestPlayableIndex();
                                }
                            } else {
                                if (playTypeCount == 1 && countOtherHc >= otherHands - 1) {
                                    return highestPlayableIndex();
                                }
                            }
                        }
                    } else if (playTypeCount >= predNoOfPlayedHc) {
                        if (playTypeCount > 1) {
                            return lowestPlayableIndex();
                        }
                    }
                }

                if (countHc >= 1 && predNoOfPlayedHc >= 1 && !isOtherSuitSeat) {

                    if (otherHands == 1) {

                        if (countOtherHc >= otherHands) {
                            return highestPlayableIndex();
                        }
                    } else {
                        if (countOtherHc >= otherHands - 1) {
                            return highestPlayableIndex();
                        }
                    }

                }

                if (countHc == 1 && playTypeCount >= 2 && (countOtherHc >= 2 || countOtherHc >= otherHands - 1) && predNoOfPlayedHc == 1) {
                    return highestPlayableIndex();
                } else if (countHc == 1 && playTypeCount >= 2 && predNoOfPlayedHc == 1 && (countOtherHc > otherHands - 1 || countOtherHc >= 2)) {
                    return highestPlayableIndex();
                } else {
                    return lowestPlayableIndex();
                }
            } else if (game.noOfCardPlayed == 2) {

                if (playType == 0) {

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

                if (playType == 1) {

                    if (!isCutRequired) {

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
                int otherHands = hand.size() - playTypeCount;

                if (!isCutRequired) {

                    int position = chooseFollowCard();

                    if (position != -1)
                        return position;

                }

                if (countHc >= 1 && !isOtherSuitSeat && (!hasPlayed || !isCutRequired)) {

                    if (playTypeCount == predNoOfPlayedHc && playTypeCount == countHc) {

                        if (playTypeCount > 1 && countHc > 1)
                            return highestPlayableIndex();
                        else {
                            if (otherHands == 1) {


                                if (playTypeCount == 1 && countOtherHc >= otherHands) {
                                    return highestPlayableIndex();
                                }
                            } else {
                                if (playTypeCount == 1 && countOtherHc >= otherHands - 1) {
                                    return highestPlayableIndex();
                                }
                            }
                        }

                    } else if (playTypeCount >= predNoOfPlayedHc) {
                        if (playTypeCount > 1) {
                            return lowestPlayableIndex();
                        }
                    }
                }

                if (countHc >= 1 && predNoOfPlayedHc >= 1 && !isOtherSuitSeat) {

                    if (otherHands == 1) {

                        if (countOtherHc >= otherHands) {
                            return highestPlayableIndex();
                        }
                    } else {
                        if (countOtherHc >= otherHands - 1) {
                            return highestPlayableIndex();
                        }
                    }

                }

                if (countHc == 1 && playTypeCount >= 2 && (countOtherHc >= 2 || countOtherHc >= otherHands - 1) && predNoOfPlayedHc == 1) {
                    return highestPlayableIndex();
                } else if (countHc == 1 && playTypeCount >= 2 && predNoOfPlayedHc == 1 && (countOtherHc > otherHands - 1 || countOtherHc >= 2)) {
                    return highestPlayableIndex();
                } else {
                    return lowestPlayableIndex();
                }
            }
        }

        // Reached only for noOfCardPlayed values other than 1 and 2.
        return -1;
    }

}
