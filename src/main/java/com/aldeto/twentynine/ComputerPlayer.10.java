package com.aldeto.twentynine;

import java.util.ArrayList;
import java.util.Random;

/**
 * Card-play heuristics for one computer seat. Most choosers return an index into hand, or -1
 * meaning "no choice here", so the caller falls back to another rule. Card values are grouped
 * eight per suit: suit t uses values 8t+1 through 8t+8, which is what the c+k offsets below index.
 */
public class ComputerPlayer {
    public MainActivity activity;
    public int phase;
    public GameState game;
    public ArrayList<Card> hand;
    public int seat, ownTrumpType, maxPossibleBid;
    public int suit0Count, suit1Count, suit2Count, suit3Count;
    int trickCount, cardsPlayed, currentSuit, deckCount3;
    boolean playedFirstTimeBefore;
    public boolean is7thCardTrumpSelected;

    /**
     * seenCards and game.playedCards are indexed by card value and hold 1 once that card is known.
     */
    public int[] seenCards; boolean ahead, isLeader;
    Random random;

    final int ROLE_ATTACK, ROLE_PROTECT;

    final int ZONE_NONE, ZONE_ONE, ZONE_TWO, ZONE_THREE;

    final int KIND_ONE;

    /**
     * Picks a trump card when trump is led and this seat is the bidder or trump is shown. Returns
     * a hand index, or -1 when no rule applies.
     */
    int chooseFollowCard() {
        int playerIndex = -1;
        if(seat== game.biddedPlayerNo ||game.isTrumpShowed) {
            if (game.playType == game.trumpType) {
                // base index of the trump suit in the card tables
                int c=0,i;
                // Base offset c is 8 * trumpType. For example, trump 2 gives c=16, so c+8 is value
                // 24.
                int t = game.trumpType ;
                if(t==1)c=8;
                else if(t==2)c=16;
                else if(t==3)c=24;

                int tc = game.countSuitCards(t);
                game.getFromActivity(seat);
                boolean isSuitAvailable = game.isSuitAvailable(seat);
                boolean hasPlayedInPlay = game.hasPlayedCard(seat);
                boolean isPlayerDone = game.isSeatDone(seat);
                int suitPlayTime = game.getSuitPlayTime(game.trumpType);
                int otherCnt=0;

                for(i=0;i<hand.size();i++) {
                    Card mC= hand.get(i);
                    if(game.getSuitGroup(mC.value)==game.trumpType)otherCnt+=mC.points;
                }

                int highCnt=suit0Count;
                if(game.trumpType==1)highCnt=suit1Count;
                else if(game.trumpType==2)highCnt=suit2Count;
                if(game.trumpType==3)highCnt=suit3Count;
                int PT=0;

                for(i=0;i<hand.size();i++) {
                    Card mC= hand.get(i);
                    if(game.getSuitGroup(mC.value)==game.trumpType)PT+=mC.points;
                }

                int suitPoints = game.getSuitPoints(game.trumpType);
                int pointsNeeded = 7-suitPoints-PT;

                int cmgrp=0,cccnt=0;
                for(i=0;i<hand.size();i++) {
                    Card mC= hand.get(i);
                    if(game.getSuitGroup(mC.value)==game.trumpType) {
                        if(isGroupComplete(mC.value))cmgrp++;
                    }
                    else {
                        if(hasNoRemaining(mC.value
                        ))cccnt++;
                    }
                }

                int pyc= game.getPlacePositionIndex();

                // For example, highCnt 3 and tc 2 give type2 = 8-3-2 = 3.
                int type2=8-highCnt-tc;
                boolean isSevenPlayed=false;

                // When this holds, values c+3 and c+4 are kept out of the low-card picks below.
                if(seat== game.biddedPlayerNo && !game.isTrumpShowed && seenCards[c+3]==1 && seenCards[c+3]==1)isSevenPlayed=true;

                boolean isSingle=false;
                // Each of these three patterns of seen and played offsets 5 to 8, combined with
                // how many trumps are held, sets isSingle.
                if(seenCards[c+7]==1 && seenCards[c+6]==1 && seenCards[c+8]==0 && game.playedCards[c+8]==0 && !game.isPlayerDealer(c+8) && highCnt ==3) isSingle=true;
                if(seenCards[c+7]==1 && highCnt ==2 && seenCards[c+8]==0 && game.playedCards[c+8]==0 && !game.isPlayerDealer(c+8))isSingle=true;
                if((seenCards[c+6]==1 || seenCards[c+5]==1) && highCnt ==2 && seenCards[c+8]==0 && seenCards[c+7]==0  && (game.playedCards[c+8]==0 && !game.isPlayerDealer(c+8) || game.playedCards[c+7]==0 && !game.isPlayerDealer(c+7)) ) {
                    // When ahead, this returns the card from indexOfCard(trumpType, 1) before any
                    // other rule is tried.
                    if((game.isPlayerDealer(c+8) || game.isPlayerDealer(c+8)) && ahead)return indexOfCard(game.trumpType,1);
                    isSingle=true;
                }

                boolean isBigPlay=isSingle;

                // Holding exactly two trumps with no complete group also forces the high play.
                if(highCnt ==2 && cmgrp==0)isBigPlay=true;
                // Plays the highest unplayed trump that still beats leadPlayedValue. If none beats
                // it, falls through to the later rules.
                if(isBigPlay) {
                    // The -1 start for maxi means any trump value is accepted as the first
                    // candidate.
                    int ret=-1,maxi=-1;
                    for(i=0;i<hand.size();i++) {
                        Card mc=hand.get(i);
                        if(mc.played)continue;
                        if(game.getSuitGroup(mc.value)!=game.trumpType)continue;
                        if(mc.value>maxi && mc.value>game.leadPlayedValue) {
                            ret=i;
                            maxi=mc.value;
                        }
                    }
                    if(ret!=-1)return ret;
                }

                int highs=0;

                for(i=0;i<hand.size();i++) {
                    Card mc=hand.get(i);
                    if(game.getSuitGroup(mc.value)!=game.trumpType)continue;
                    // highs counts trumps above the lead, including played ones, because there is
                    // no played check here.
                    if(mc.value>game.leadPlayedValue)highs++;
                }

                boolean isUp=false;

                if(ahead && cmgrp<3)isUp=true;

                if(game.playedCards[c+8]==0 && suitPlayTime ==0 && seenCards[c+7]==1 && PT==2 && highCnt>=3 && pyc<=1 && !isLeader)isUp=true;

                if(highs==1 && seenCards[c+8]==1 && suitPoints<=1 && PT==3 && pyc<=1 && game.playedCards[c+7]==0)isUp=true;

                if(game.playedCards[c+8]==1 && cmgrp==1 && seenCards[c+7]==1 && PT==2 && pyc<=1 && ( (seenCards[c+6]==0 && !game.isPlayerDealer(c+6)) || (seenCards[c+5]==0 && !game.isPlayerDealer(c+5)) )    )isUp=true;

                if(highs==1 && pyc<=1) {
                    // This requires the suit to be unavailable and exactly one of hasPlayedInPlay
                    // and isPlayerDone to be true.
                    if(!isSuitAvailable && (!hasPlayedInPlay || !isPlayerDone) && (hasPlayedInPlay || isPlayerDone)) {
                        // This only lowers the local copy. suit*Count fields are not changed.
                        highCnt--;
                        if(highCnt==type2 && cmgrp==1 && type2>1)isUp=true;
                    }
                }

                // Plays the lowest unplayed trump whether or not it beats the lead. 100 is above
                // every card value, so the first trump always replaces it.
                if (isUp) {
                    int ret=-1,mini=100;
                    for(i=0;i<hand.size();i++) {
                        Card mc=hand.get(i);
                        if(mc.played)continue;
                        if(game.getSuitGroup(mc.value)!=game.trumpType)continue;
                        if(mc.value<mini) {
                            if(!isSevenPlayed || (mc.value!=c+3 && mc.value!=c+4)){
                                mini=mc.value;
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
                    if(mc.played)continue;
                    if(game.getSuitGroup(mc.value)!=game.trumpType)continue;
                    if(mc.value<mini && mc.value>game.leadPlayedValue && (!isSevenPlayed || (mc.value!=c+3 && mc.value!=c+4))) {
                        mini=mc.value;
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
    int chooseCardToPlay2() {
        if(game.isSingleHandPlaying)return -1;
        boolean isDestroyDangerous=canPassTurn();
        // With three cards already on the table and this seat ahead, the points-required check
        // below is skipped.
        if(!isDestroyDangerous && game.noOfCardPlayed==3 && ahead)isDestroyDangerous=true;
        if(!isDestroyDangerous) {
            int py;
            // Seats 0 and 2 pass 3 to the score lookups, and seats 1 and 3 pass 0.
            if(seat!=0 && seat!=2)py=0;
            else py=3;
            // For example, a bid score of 18, team points of 14 and a trickCount of 1 give pts_req
            // 2.
            int pts_req=game.getBidTeamScore(py) - game.getTeamPoint(py)- trickCount ;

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
        boolean isAbandon=( game.isTrumpShowed || (seat== game.biddedPlayerNo) )?true:false;
        if(isDestroyDangerous || trickCount <2 ) {
            if(game.noOfCardPlayed==1) {
                if(isLeader && trickCount >=1)
                    return -1;
                // When the leader leads with trump hidden, this declines half the time at random.
                if(isLeader && !game.isTrumpShowed && random.nextInt(2)==1)return -1;
            }

            game.countSuitCards(game.trumpType);
            game.getHandCount(game.trumpType);
            int c= game.countSuitCards(game.playType) + game.getHandCount(game.trumpType);
            int type;

            if (game.trumpType==0) {
                type = suit0Count;
            }
            else if (game.trumpType==1) {
                type = suit1Count;
            }
            else if (game.trumpType==2) {
                type = suit2Count;
            }
            else if (game.trumpType==3) {
                type = suit3Count;
            }
            else type = 0;

            // A hand with no trumps, or only trumps, gives no choice here.
            if(isAbandon && (type==0 || type==hand.size()))return -1;
            int i;

            int noninCount=0;
            int trmCount=0;

            for(i=0;i<hand.size();i++) {
                Card mC= hand.get(i);
                if(game.getSuitGroup(mC.value)==game.trumpType)
                {
                    if(isGroupComplete(mC.value))trmCount++;
                }
                else {
                    if(hasNoRemaining(mC.value))noninCount++;
                }
            }

            // Tries a lone low card first. chooseBidSuit is then told whether the position is
            // dangerous.
            if(seat== game.biddedPlayerNo || isAbandon) {
                if(isDestroyDangerous) {
                    int pi = chooseSuitCard();
                    if(pi!=-1)return pi;
                    pi=chooseBidSuit(true);
                    return  pi;
                }

                else {
                    int pi = chooseSuitCard();
                    if(pi!=-1)return pi;
                    pi=chooseBidSuit(false);
                    return  pi;
                }
            }
            else if(isAbandon) {

                if (type==0)return -1;

                // Values 8, 16, 24 and 32 must each be seen, played or in the trump suit before
                // this declines.
                if(seat!= game.biddedPlayerNo &&
                        (game.playedCards[8]==1 || seenCards[8]==1 || game.trumpType==0) &&
                        (game.playedCards[16]==1 || seenCards[16]==1 || game.trumpType==1) &&
                        (game.playedCards[24]==1 || seenCards[24]==1 || game.trumpType==2) &&
                        (game.playedCards[32]==1 || seenCards[32]==1 || game.trumpType==3))
                    return -1;

                if(trmCount ==0 && type==1) {
                    if(seat!= game.biddedPlayerNo && game.getSuitPlayTime(game.trumpType)==0)return -1;
                    if(game.noOfCardPlayed>=2 &&  game.trumpValue>0 && trickCount>0)return -1;
                }

                int pi=chooseSuitCard();
                if(pi!=-1)return pi;

                if(type>=3) {
                    pi=chooseBidSuit(true);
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
     * declines or plays its lowest card. The trump suit is skipped once isAbandon is set. An early
     * -1 stops the scan, so later suits are not checked.
     */
    int chooseSuitCard() {
        boolean isAbandon=( game.isTrumpShowed || (seat==game.biddedPlayerNo) )?true:false;
        int t=0,ret;
        if(game.trumpType!=t || !isAbandon ) {
            ret = game.countSuitCards(t);
            if(ret<2) {
                boolean isLegal = game.isLegalPlay(seat,t);
                boolean isValidTrump = game.isValidTrump(seat,t);
                boolean hasPlayed = game.hasPlayedCard(seat);
                boolean isPlayerDone = game.isSeatDone(seat);
                // This singleton declines when offset 7 is seen and offset 8 is played.
                if(suit0Count==1 && seenCards[7]==1 && game.playedCards[8]==1 && ( isLegal || !hasPlayed) && ( isValidTrump || !isPlayerDone))return -1;

                // This plays the singleton's lowest card when offset 8 is unseen and offset 7 or 8
                // is unplayed.
                if(suit0Count==1 && seenCards[8]==0 && (game.playedCards[8]==0 || game.playedCards[7]==0))return findLowestCard(t);
            }
        }
        t=1;
        if(game.trumpType!=t || !isAbandon) {
            ret = game.countSuitCards(t);
            if(ret<2) {
                boolean isLegal = game.isLegalPlay(seat,t);
                boolean isValidTrump = game.isValidTrump(seat,t);
                boolean hasPlayed = game.hasPlayedCard(seat);
                boolean isPlayerDone = game.isSeatDone(seat);
                if(suit1Count==1 && seenCards[15]==1 && game.playedCards[16]==1 && ( isLegal || !hasPlayed) && ( isValidTrump || !isPlayerDone))return -1;

                if(suit1Count==1 && seenCards[16]==0 && (game.playedCards[16]==0 || game.playedCards[15]==0))return findLowestCard(t);
            }
        }
        t=2;
        if(game.trumpType!=t || !isAbandon) {
            ret = game.countSuitCards(t);
            if(ret<2) {
                boolean isLegal = game.isLegalPlay(seat,t);
                boolean isValidTrump = game.isValidTrump(seat,t);
                boolean hasPlayed = game.hasPlayedCard(seat);
                boolean isPlayerDone = game.isSeatDone(seat);
                if(suit2Count==1 && seenCards[23]==1 && game.playedCards[24]==1 && ( isLegal || !hasPlayed) && ( isValidTrump || !isPlayerDone))return -1;

                if(suit2Count==1 && seenCards[24]==0 && (game.playedCards[24]==0 || game.playedCards[23]==0))return findLowestCard(t);
            }
        }

        t=3;
        if(game.trumpType!=t || !isAbandon) {
            ret = game.countSuitCards(t);
            if(ret<2) {
                boolean isLegal = game.isLegalPlay(seat,t);
                boolean isValidTrump = game.isValidTrump(seat,t);
                boolean hasPlayed = game.hasPlayedCard(seat);
                boolean isPlayerDone = game.isSeatDone(seat);
                if(suit3Count==1 && seenCards[31]==1 && game.playedCards[32]==1 && ( isLegal || !hasPlayed) && ( isValidTrump || !isPlayerDone))return -1;

                if(suit3Count==1 && seenCards[32]==0 && (game.playedCards[32]==0 || game.playedCards[31]==0))return findLowestCard(t);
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
            if(game.getSuitGroup(mA.value)==game.getSuitGroup(mB.value)) {
                if(mA.value<mB.value)return 0;
                return -1;
            }
        }
        int i;
        boolean isAbandon=( game.isTrumpShowed || (seat==game.biddedPlayerNo) )?true:false;

        int mc=8;
        int lmc=7;

        // cN holds the points of the suit's lowest card and iN holds its index. A value of 100
        // with -1 marks the suit as excluded.
        int c1=100,c2=100,c3=100,c4=100,i1=-1,i2=-1,i3=-1,i4=-1;

        // Suit 0 is considered only when offset 8 is unseen or a card is on the table, and it is
        // not the trump under isAbandon.
        if(!((seenCards[mc] == 0 || game.noOfCardPlayed >= 1) && (!isAbandon || game.trumpType != 0))) {
        }
        else {
            int mini=100;
            for(i=0;i<hand.size();i++) {
                Card mcl=hand.get(i);
                if(game.getSuitGroup(mcl.value)==0 && mcl.value<mini) {
                    mini=mcl.value;
                    c1=mcl.points;
                    i1=i;
                }
            }
            if(i1==-1)i1=-1;
            else {
                // A lone low card is dropped when offset 7 is seen and offset 8 is neither seen
                // nor played.
                if(seenCards[lmc]!=0 && seenCards[mc]!=1 && game.playedCards[mc]!=1 && suit0Count <2) {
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

        int lm=15;
        int ph=16;
        if(!((seenCards[ph] == 0 || game.noOfCardPlayed >= 1) && (!isAbandon || game.trumpType != 1))) {
            i2=-1;
            c2=100;
        }
        else {
            i2=-1;
            c2=100;

            int mini=100;
            for(i=0;i<hand.size();i++) {
                Card mcl=hand.get(i);
                if(game.getSuitGroup(mcl.value)==1 && mcl.value<mini) {
                    mini=mcl.value;
                    c2=mcl.points;
                    i2=i;
                }
            }
            if(i2==-1)i2=-1;
            else {
                if(seenCards[lm]!=0 && seenCards[ph]!=1 && game.playedCards[ph]!=1 && suit1Count <2) {
                    i2=-1;
                    c2=100;
                }
                if(!game.isTrumpShowed && isAllowed(1) && mini==11 && seenCards[12]==1) {
                    i2=-1;
                    c2=100;
                }
            }

        }


        int ls=23;
        int sp=24;
        if(!((seenCards[sp] == 0 || game.noOfCardPlayed >= 1) && (!isAbandon || game.trumpType != 2))) {
            i3=-1;
            c3=100;
        }
        else {
            i3=-1;
            c3=100;

            int mini=100;
            for(i=0;i<hand.size();i++) {
                Card mcl=hand.get(i);
                if(game.getSuitGroup(mcl.value)==2 && mcl.value<mini) {
                    mini=mcl.value;
                    c3=mcl.points;
                    i3=i;
                }
            }
            if(i3==-1)i3=-1;
            else {
                if(seenCards[ls]!=0 && seenCards[sp]!=1 && game.playedCards[sp]!=1 && suit2Count <2) {
                    i3=-1;
                    c3=100;
                }
                if(!game.isTrumpShowed && isAllowed(2) && mini==19 && seenCards[20]==1) {
                    i3=-1;
                    c3=100;
                }
            }

        }


        int lh=31;
        int hr=32;
        if(!((seenCards[hr] == 0 || game.noOfCardPlayed >= 1) && (!isAbandon || game.trumpType != 3))) {
            i4=-1;
            c4=100;
        }
        else {
            i4=-1;
            c4=100;

            int mini=100;
            for(i=0;i<hand.size();i++) {
                Card mcl = hand.get(i);
                if (game.getSuitGroup(mcl.value) == 3 && mcl.value < mini) {
                    mini = mcl.value;
                    c4 = mcl.points;
                    i4 = i;
                }
            }
                if(i4==-1)i4=-1;
                else {
                    if(seenCards[lh]!=0 && seenCards[hr]!=1 && game.playedCards[hr]!=1 && suit3Count <2) {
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

        i=-1;
        return i;
    }

    /**
     * Leads the lowest card of the longest suit. Ties go to the lowest suit number.
     */
    int chooseLowCard() {
        int i,ret=0;
        boolean isAbandon=( game.isTrumpShowed || (seat==game.biddedPlayerNo) )?true:false;


        int s0=suit0Count;
        int s1=suit1Count;
        int s2=suit2Count;
        int s3=suit3Count;


        // When leading, a suit whose offset-8 card is already seen counts as empty.
        if(seenCards[8]==1 && game.noOfCardPlayed==0)s0=0;
        if(seenCards[16]==1 && game.noOfCardPlayed==0)s1=0;
        if(seenCards[24]==1 && game.noOfCardPlayed==0)s2=0;
        if(seenCards[32]==1 && game.noOfCardPlayed==0)s3=0;

        // The suit is skipped if it is the trump under isAbandon, empty, or shorter than any other
        // suit.
        if((isAbandon && game.trumpType==0) || s0==0 || s0<s1  || s0<s2 || s0<s3) {
            if((isAbandon && game.trumpType==1) || s1==0 || s1<s0  || s1<s2 || s1<s3) {
                if((isAbandon && game.trumpType==2) || s2==0 || s2<s0  || s2<s1 || s2<s3) {
                    if((isAbandon && game.trumpType==3) || s3==0 || s3<s0  || s3<s1 || s3<s2) {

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
                            if(game.getSuitGroup(mc.value)==3 && mc.value<min) {
                                min=mc.value;
                                ret=i;
                            }
                        }
                    }
                }
                else {
                    int min=100;
                    for(i=0;i<hand.size();i++) {
                        Card mc=hand.get(i);
                        if(game.getSuitGroup(mc.value)==2 && mc.value<min) {
                            min=mc.value;
                            ret=i;
                        }
                    }
                }
            }
            else {
                int min=100;
                for(i=0;i<hand.size();i++) {
                    Card mc=hand.get(i);
                    if(game.getSuitGroup(mc.value)==1 && mc.value<min) {
                        min=mc.value;
                        ret=i;
                    }
                }
            }
        }
        else {
            int min=100;
            for(i=0;i<hand.size();i++) {
                Card mc=hand.get(i);
                if(game.getSuitGroup(mc.value)==0 && mc.value<min) {
                    min=mc.value;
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


        game.isSuitAvailable(seat);
        boolean hasPlayed = game.hasPlayedCard(seat);
        boolean isPlayerDone = game.isSeatDone(seat);

        int c0= game.countSuitCards(game.trumpType);
        int c1=suit0Count;

        if(game.trumpType==1)c1=suit1Count;
        else if(game.trumpType==2)c1=suit2Count;

        if(game.trumpType==3)c1=suit3Count;

        // When c1 and c0 together reach 8, both flags are cleared so that the first branch runs.
        if(8-c1-c0==0){isPlayerDone=false;hasPlayed=false;}

        boolean hasPlayedInPlay = (game.isTrumpShowed || (seat==game.biddedPlayerNo) );

        if(game.noOfCardPlayed==0 && hasPlayedInPlay) {

            if(!hasPlayed && !isPlayerDone) {
                int xx=findPlayableSuit();
                if(xx!=-1)return findTopOfSuit(xx);
            }

            // For the leader, the rule repeats when trump has been played more than once, five or
            // more trumps are counted, or three or fewer cards are held.
            if(isLeader && (game.getSuitPlayTime(game.trumpType)>1 || c0>=5|| hand.size()<=3) ) {
                int xx=findPlayableSuit();
                if(xx!=-1)return findTopOfSuit(xx);
            }

        }
        return -1;
    }

    /**
     * Returns the suit of the first card, in hand order, for which hasNoRemaining is true, or -1.
     * Trumps are skipped under isAbandon.
     */
    int findPlayableSuit() {
        int i,xx=-1;
        boolean isAbandon=( game.isTrumpShowed || (seat==game.biddedPlayerNo) )?true:false;
        for(i=0;i<hand.size();i++) {
            Card mc=hand.get(i);
            if(isAbandon && game.getSuitGroup(mc.value)==game.trumpType)continue;
            if(hasNoRemaining(mc.value)) {
                xx=game.getSuitGroup(mc.value);
                break;
            }
        }
        return xx;
    }

    /**
     * Follows the led suit with its top card, unless that card carries points.
     */
    int chooseFollowSuitCard() {

        if(game.isTrumpShowed && game.trumpValue >0)return -1;

        if(is7thCardTrumpSelected && !game.isTrumpShowed && seat==game.biddedPlayerNo && game.playType==game.trumpType)return -1;

        // Ensures a led-suit card is held before the findTopOfSuit result is used as a hand index.
        if(!hasCardOfLedSuit())return -1;

        int mx=findTopOfSuit(game.playType);

        Card mc=hand.get(mx);if(mc.points>0)mx=-1;

        return mx;
    }

    boolean hasCardOfLedSuit() {
        int i;
        boolean ret=false;
        for(i=0;i<hand.size();i++) {
            Card mc=hand.get(i);
            if(game.getSuitGroup(mc.value)==game.playType && hasNoRemaining(mc.value)) {ret=true;break;}
        }
        return ret;
    }

    /**
     * Tries chooseAdvanceCard first, then chooseSacrificeCard. Returns -1 only when both decline.
     */
    int chooseFirstAvailable() {
        int i;
        i=chooseAdvanceCard();

        if(i==-1) {
            i=chooseSacrificeCard();
            if(i==-1)return -1;
        }

        return i;
    }

}
