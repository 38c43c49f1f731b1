package com.aldeto.twentynine;

import java.util.ArrayList;

/**
 * Picks a card for a seat from its own hand, using its record of seen cards, its per-suit counters
 * and the shared GameState.
 */
public class ComputerPlayer {

    public GameState game;
    public int seat;
    public ArrayList<Card> hand;
    int phase;
    public int[] seenCards;
    int active;
    public boolean is7thCardTrumpSelected;
    public MainActivity activity;
    int trickCount;
    public int suit2Count;
    public int suit0Count;
    public int suit1Count;
    public int suit3Count;
    final int minBid;
    final int bidLimit;
    int mode;
    final int roleAttack;
    final int kindOne;
    final int zoneOne;
    final int stepOne;
    final int stepTwo;
    int scoreA;
    int scoreB;
    int scoreC;
    boolean ahead;
    boolean isLeader;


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
            int firstSuitGrp = game.playType;
            int firstSuitPlayTime = suit0Count;
            game.countSuitCards(0);
            game.getSuitPlayTime(firstSuitGrp);
            int secondSuitGrp;

            // Maps playType 1, 2 or 3 to a base offset of 8, 16 or 24; any other value gives 0.
            // Later code reads base+5 to base+8 from the seen and played arrays.
            if (firstSuitGrp == 1) {
                firstSuitPlayTime = suit1Count;
                game.countSuitCards(1);
                secondSuitGrp = 8;
            } else if (firstSuitGrp == 2) {
                firstSuitPlayTime = suit2Count;
                game.countSuitCards(2);
                secondSuitGrp = 16;
            } else if (firstSuitGrp == 3) {
                firstSuitPlayTime = suit3Count;
                game.countSuitCards(3);
                secondSuitGrp = 24;
            } else
                secondSuitGrp = 0;

            // Same base mapping as above, applied to trumpType, so trump-suit slots sit at
            // thirdSuitGrp+7 and thirdSuitGrp+8.
            int thirdSuitGrp = game.trumpType;
            int thirdSuitPlayTime = 0;
            if (thirdSuitGrp == 1) {
                thirdSuitGrp = 8;
            } else if (thirdSuitGrp == 2) {
                thirdSuitGrp = 16;
            } else if (thirdSuitGrp == 3) {
                thirdSuitGrp = 24;
            } else
                thirdSuitGrp = 0;
            thirdSuitPlayTime = game.countSuitCards(game.trumpType);
            boolean bot_5 = game.isSuitAvailable(seat);
            boolean bot_6 = game.hasPlayedCard(seat);
            boolean bot_7 = game.isSeatDone(seat);
            boolean bot_9 = game.checkBidAllowed(seat, game.playType);
            game.isLegalPlay(seat, game.playType);
            boolean bot_11 = game.isValidTrump(seat, game.playType);

            game.checkSuitFinished(seat);

            game.getSuitPlayTime(game.trumpType);

            int hP_tPoints = 0; //computes points of the trump cards in hand
            for (int cardIndex = 0; cardIndex < hand.size(); cardIndex++) {
                Card cd = hand.get(cardIndex);
                int cardSuitGroup = game.getSuitGroup(cd.id);
                if (cardSuitGroup == game.trumpType)
                    hP_tPoints += cd.points;
            }

            // Defaults to suit0Count, so any trumpType outside 1 to 3 reads the suit-0 counter.
            int hP_tTricks_Played = suit0Count;
            if (game.trumpType == 1)
                hP_tTricks_Played=suit1Count;
            else if (game.trumpType == 2)
                hP_tTricks_Played=suit2Count;
            if (game.trumpType == 3)
                hP_tTricks_Played=suit3Count;

            // Example: hP_tTricks_Played 1 and thirdSuitPlayTime 6 give 8-1-6 = 1.
            int pT_remaining = 8-hP_tTricks_Played-thirdSuitPlayTime;

            // When this reaches 0, bot_5, bot_6 and bot_7 are forced false, and every later branch
            // that tests them sees that.
            if(pT_remaining == 0){
                bot_5= false;
                bot_6 = false;
                bot_7 = false;
            }

            int t_points = game.getSuitPoints(game.trumpType);
            int hp_tpoints = 0;
            for(int i=0; i<hand.size(); i++) {
                Card cd = hand.get(i);
                int s = game.getSuitGroup(cd.id);
                if(s == game.trumpType)
                    hp_tpoints +=cd.points;
            }
            int pt_points = 7-t_points-hp_tpoints;
            int tSuitComp_hP = 0;
            int notTSuitComp_hP = 0;
            // Each counter runs from 0 to 2 because the hand holds two cards. Trump cards are
            // tested with isGroupComplete and all other cards with hasNoRemaining.
            for (int cardIndex = 0; cardIndex < hand.size(); cardIndex++) {
                Card cd = hand.get(cardIndex);
                int cardSuitGroup = game.getSuitGroup(cd.id);
                if(cardSuitGroup == game.trumpType) {
                    boolean cardIndexCheck = isGroupComplete(cd.id);
                    if(cardIndexCheck)
                        tSuitComp_hP++;
                } else {
                    boolean cardIndexCheck = hasNoRemaining(cd.id);
                    if(cardIndexCheck)
                        notTSuitComp_hP++;
                }
            }

            int p_TPoints = game.getPlayedCardPoints();

            Card c0 = hand.get(0);
            int leading_card_p1 = c0.points;

            Card c1 = hand.get(1);
            int leading_card_p2 = c1.points;


            // With both cards passing isGroupComplete, the method makes no choice.
            if(tSuitComp_hP == 2){
                 return -1;
            }
            else if(game.playType == game.getSuitGroup(c0.id) || game.playType == game.getSuitGroup(c1.id)) {
                if(seenCards[secondSuitGrp+7] == 1 && game.playedCards[secondSuitGrp+8] == 0 && !game.isPlayerDealer(secondSuitGrp+8)) {
                    if (game.noOfCardPlayed == 1 && !bot_9 && !bot_11) {
                        return indexOfCard(game.playType, 2);
                    }
                    else if(game.noOfCardPlayed == 2 && !bot_11) {
                        return indexOfCard(game.playType, 2);
                    }
                }
            }
            else if (seat == game.biddedPlayerNo && !game.isTrumpShowed && is7thCardTrumpSelected) {
                return returnFlag;
            }

            else if(game.noOfCardPlayed==0) {
                if (hP_tTricks_Played == 1 && thirdSuitPlayTime == 6 && !bot_6 && !bot_7) {
                    if(game.getSuitGroup(c0.id) == game.trumpType)
                    {
                        returnFlag = 1;
                    }
                    else
                        returnFlag = 0;

                } else if (hP_tTricks_Played == 1 && thirdSuitPlayTime == 6 && !bot_5) {
                    // Keeps the trump card when one trump card passes isGroupComplete. Otherwise
                    // it keeps the non-trump card.
                    if (game.getSuitGroup(c0.id) == game.trumpType) {
                        if (tSuitComp_hP == 1) {
                            returnFlag = 0;
                        } else
                            returnFlag = 1;
                    } else {
                        if (tSuitComp_hP == 1) {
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
                    if(c0.playable == false || c1.playable == false) {
                        c0.playable = true;
                        c1.playable = true;
                        return -1;
                    }
                }
                if(game.noOfCardPlayed == 1) {
                    // Both seen-card slots, the played slot and the isPlayerDealer check must all
                    // hold before indexOfCard is asked for the trump card.
                    if (seenCards[thirdSuitGrp + 7] == 1 && seenCards[thirdSuitGrp + 8] == 0 && game.playedCards[thirdSuitGrp + 8] == 0 && !game.isPlayerDealer(thirdSuitGrp+8)) {
                        if(!bot_7 && !bot_5){
                            return indexOfCard(game.trumpType, 2);
                        }
                    }

                    // Ties go one way or the other depending on trickCount. With trickCount >= 1 a
                    // tie returns 1; with trickCount 0 a tie returns 0. Example: points 3 and 1
                    // return 0 once a trick is counted, and 1 before.
                    if(game.isTrumpShowed &&  thirdSuitPlayTime == 6 && hP_tTricks_Played==0 && game.playType!= game.trumpType && bot_6 && bot_5){
                        int result;
                        if(trickCount >= 1) {
                            if(leading_card_p1 > leading_card_p2) {
                                result = 0;
                            }
                            else
                                result = 1;
                        }
                        else if(leading_card_p1 > leading_card_p2) {
                            result = 1;
                        }
                        else
                            result = 0;
                        return result;
                    }
                    else if(game.playType == game.trumpType && seat != game.biddedPlayerNo && !isLeader && hP_tTricks_Played==0
                            && bot_5 && thirdSuitPlayTime == 5 && !isGroupComplete(game.leadPlayedValue) && (game.playedCards[secondSuitGrp+8] == 0 || game.playedCards[secondSuitGrp+7] == 0 || game.playedCards[secondSuitGrp+6] == 0 || game.playedCards[secondSuitGrp+5]==0)) {
                        int result;
                        // Returns the higher-point card, and 1 on a tie.
                        if(leading_card_p1 > leading_card_p2) {
                            result = 0;
                        }
                        else
                            result = 1;
                        return result;
                    }
                    else if(game.playType != game.trumpType && hP_tTricks_Played==1 && tSuitComp_hP==1 && pT_remaining == 1 && game.trumpValue == 0 && bot_5) {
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
                        if(game.playType == game.trumpType){
                            if(thirdSuitPlayTime == 7)
                                availFlag = 1;
                            if(thirdSuitPlayTime==6 && hasNoRemaining(scoreB))
                                availFlag = 1;
                        }
                        else {
                            if(thirdSuitPlayTime==8 && hasNoRemaining(scoreB))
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
                    if(seenCards[thirdSuitGrp + 7] == 1 && seenCards[thirdSuitGrp + 8] == 0 && game.playedCards[thirdSuitGrp + 8] == 0 && !game.isPlayerDealer(thirdSuitGrp+8)) {
                        if(!bot_7 && !bot_5)
                            return indexOfCard(game.trumpType, 2);
                    }

                    // Returns the index of the non-trump card.
                    if(game.playType != game.trumpType && thirdSuitPlayTime==7 && hP_tTricks_Played == 1 && hasNoRemaining(scoreA)) {
                        int flag;
                        if(game.getSuitGroup(c0.id) == game.trumpType)
                            flag=1;
                        else
                            flag=0;
                        return flag;
                    }
                    else {
                        int availFlag = 0;
                        if( game.playType == game.trumpType) {
                            // && binds tighter than ||, so this reads thirdSuitPlayTime == 7 ||
                            // (!bot_6 && !bot_7).
                            if(thirdSuitPlayTime == 7 || !bot_6 && !bot_7)
                                availFlag = 1;
                            if(hasNoRemaining(scoreA))
                                availFlag = 1;
                        }
                        // These tests are outside the trump-lead block, so they can also set
                        // availFlag when another suit was led.
                        if(!bot_6 && !bot_7 && hasNoRemaining(scoreA))
                            availFlag = 1;

                        if( thirdSuitPlayTime == 8 && hasNoRemaining(scoreA))
                            availFlag = 1;

                        if( (game.trumpValue == 0 && hasNoRemaining(scoreA)) && !bot_7)
                            availFlag = 1;

                        if(availFlag == 1) {
                            if(hP_tTricks_Played == 0) {
                                // Example: active 5 and trickCount 2 give a threshold of 3. c0 is
                                // tested first, so it wins when both cards reach the threshold.
                                int smaller = active - trickCount;

                                if(c0.points >= smaller)
                                    return 0;
                                else if(c1.points >= smaller)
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
                                if(seenCards[7] == 1 && game.playedCards[8]==0 && !game.isPlayerDealer(8)) {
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
                                if(seenCards[15] == 1 && game.playedCards[16] == 0 && !game.isPlayerDealer(16)){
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
                                if(seenCards[23] == 1 && game.playedCards[24] == 0 && !game.isPlayerDealer(24)){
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
                                if(seenCards[31] == 1 && game.playedCards[32] == 0 && !game.isPlayerDealer(32)){
                                    if (c0.id == 31)
                                        return 0;
                                    else if (c1.id == 31)
                                        return 1;
                                }
                                // Each of these last four checks passes when either of the group's
                                // two top played slots is still unplayed and no isPlayerDealer
                                // call matches it.
                                if(seenCards[6] == 1 && (game.playedCards[7]==0 && !game.isPlayerDealer(7) || game.playedCards[8]==0 && !game.isPlayerDealer(8))) {
                                    if (c0.id == 7)
                                        return 0;
                                    else if (c1.id == 7)
                                        return 1;
                                }
                                if(seenCards[14] == 1 && (game.playedCards[15]==0 && !game.isPlayerDealer(15) || game.playedCards[16]==0 && !game.isPlayerDealer(16))) {
                                    if (c0.id == 14)
                                        return 0;
                                    else if(c1.id == 14)
                                        return 1;
                                }
                                if(seenCards[22] == 1 && (game.playedCards[23]==0 && !game.isPlayerDealer(23) || game.playedCards[24]==0 && !game.isPlayerDealer(24))) {
                                    if (c0.id == 22)
                                        return 0;
                                    else if(c1.id == 22)
                                        return 1;
                                }
                                if(seenCards[30] == 1 && (game.playedCards[31]==0 && !game.isPlayerDealer(31) || game.playedCards[32]==0 && !game.isPlayerDealer(32))) {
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
                        // pT_remaining is 1. hasNoRemaining(scoreA) keeps the non-trump card, and
                        // bot_5 keeps the trump card.
                        if(game.playType != game.trumpType && hP_tTricks_Played==1 && tSuitComp_hP==1 && pT_remaining == 1 && game.trumpValue == 0) {
                            if(hasNoRemaining(scoreA)) {
                                if(game.getSuitGroup(c0.id) == game.trumpType)
                                    return 1;
                                else
                                    return 0;
                            }
                            if(bot_5 && hP_tTricks_Played == 1) {
                                if(game.getSuitGroup(c0.id) == game.trumpType)
                                    return 0;
                                else
                                    return 1;
                            }
                        }

                        // availFlag is reused here, so it is cleared before the non-trump lead
                        // tests.
                        availFlag = 0;
                        if(game.playType != game.trumpType) {
                            if(thirdSuitPlayTime == 7 && game.trumpValue > 0)
                                availFlag = 1;
                            if(thirdSuitPlayTime == 8 && hasNoRemaining(scoreB))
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
                    if(ahead && tSuitComp_hP == 0){

                        // chooseBetterCard(mode 0) is tried only when both or neither of the cards
                        // pass hasNoRemaining. If it returns -1, the threshold and id checks below
                        // still run.
                        if(notTSuitComp_hP == 2 || notTSuitComp_hP == 0) {
                            returnFlag = chooseBetterCard(c0, c1, 0);
                            if(returnFlag != -1)
                                return returnFlag;
                        }
                        // The threshold is the same as in the two-card branch: active minus
                        // trickCount, with c0 checked first.
                        int smaller = active - trickCount;

                        if( ( c0.points >=  smaller))
                            return 0;
                        if( ( c1.points >= smaller))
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
                        if(seenCards[7] == 1 && game.playedCards[8]==0 && !game.isPlayerDealer(8)) {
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
                        if(seenCards[15] == 1 && game.playedCards[16] == 0 && !game.isPlayerDealer(16)){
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
                        if(seenCards[23] == 1 && game.playedCards[24] == 0 && !game.isPlayerDealer(24)){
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
                        if(seenCards[31] == 1 && game.playedCards[32] == 0 && !game.isPlayerDealer(32)){
                            if (c0.id == 31)
                                return 0;
                            else if (c1.id == 31)
                                return 1;
                        }
                        if(seenCards[6] == 1 && (game.playedCards[7]==0 && !game.isPlayerDealer(7) || game.playedCards[8]==0 && !game.isPlayerDealer(8))) {
                            if (c0.id == 7)
                                return 0;
                            else if (c1.id == 7)
                                return 1;
                        }
                        if(seenCards[14] == 1 && (game.playedCards[15]==0 && !game.isPlayerDealer(15) || game.playedCards[16]==0 && !game.isPlayerDealer(16))) {
                            if (c0.id == 14)
                                return 0;
                            else if(c1.id == 14)
                                return 1;
                        }
                        if(seenCards[22] == 1 && (game.playedCards[23]==0 && !game.isPlayerDealer(23) || game.playedCards[24]==0 && !game.isPlayerDealer(24))) {
                            if (c0.id == 22)
                                return 0;
                            else if(c1.id == 22)
                                return 1;
                        }
                        if(seenCards[30] == 1 && (game.playedCards[31]==0 && !game.isPlayerDealer(31) || game.playedCards[32]==0 && !game.isPlayerDealer(32))) {
                            if (c0.id == 30)
                                return 0;
                            else if(c1.id == 30)
                                return 1;
                        }
                    }

                    if(game.playType != game.trumpType && hP_tTricks_Played==1 && tSuitComp_hP==1 && pT_remaining == 1 && game.trumpValue == 0)
                    {
                        // ahead keeps the non-trump card. Otherwise bot_5 without bot_6 or bot_7
                        // keeps the trump card.
                        if(ahead) {
                            if (game.getSuitGroup(c0.id) == game.trumpType)
                                return 1;
                            else
                                return 0;
                        }
                        else if(bot_5 && !bot_6 && !bot_7){
                            if( game.getSuitGroup(c0.id) == game.trumpType)
                                return 0;
                            else
                                return 1;
                        }

                        else if(bot_6 || bot_7) {
                            if( game.getSuitGroup(c0.id) == game.trumpType) {
                                // Example: trickCount 3, leading_card_p1 2, leading_card_p2 1 and
                                // p_TPoints 10 give 5 on the left and 28-1-10-3 = 14 on the right.
                                // The test fails, so 1 is returned.
                                if( ( trickCount+leading_card_p1) >=  (28 -leading_card_p2-p_TPoints-trickCount)) {
                                    return 0;
                                }
                                else
                                    return 1;

                            }
                            else {
                                // This mirrors the test above with the two cards swapped, for when
                                // c1 is the trump card.
                                if( ( trickCount+leading_card_p2) >=  (28 -p_TPoints-trickCount-leading_card_p1))
                                    return 1;
                                else
                                    return 0;
                            }
                        }
                    }

                    // Mode 1 applies only when the lead suit is not trump. A -1 result moves on to
                    // the mode 2 test.
                    int availFlag = 0;
                    if(game.playType != game.trumpType){
                        if(thirdSuitPlayTime == 7 && game.trumpValue > 0)
                            availFlag = 1;
                        if(thirdSuitPlayTime == 8 && hasNoRemaining(scoreB))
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
                    if( game.playType == game.trumpType) {
                        // On a trump lead, the trump count from getHandCount plus
                        // thirdSuitPlayTime must total exactly 8.
                        if(game.getHandCount(game.trumpType)+thirdSuitPlayTime == 8 && hasNoRemaining(scoreC))
                            availFlag = 1;
                    }
                    else {
                        if( thirdSuitPlayTime == 8 && hasNoRemaining(scoreC))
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
}
