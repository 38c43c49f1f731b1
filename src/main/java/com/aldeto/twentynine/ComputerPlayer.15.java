package com.aldeto.twentynine;

import java.util.ArrayList;
import java.util.Random;

public class ComputerPlayer {

    final int bidLimit;
    final int minBid2;
    final int ace;
    final int jack;
    final int MODE_ONE;
    final int MODE_NONE;
    final int KIND_ONE;
    final int SUIT_NONE;
    final int mode;

    public int seat, maxPossibleBid, maxPossibleBidWidthPartner, currentSuit;
    public boolean is7thCardTrumpSelected;

    int phase;

    int minBid, bid, bidThreshold, playedCardValue;

    public GameState game;

    public ArrayList<Card> hand;

    public int[] seenCards;

    public int suit0Count, suit1Count, suit2Count, suit3Count;

    public MainActivity activity;

    Random random;

    boolean hasLead, ahead, isLeader;

    int scoreA, scoreB, scoreC, trickCount, bonus, active, cardsPlayed;


    boolean isSafeMove() {
        int group = 0;
        if (game.trumpSuit == 0) group = suit0Count;
        else if (game.trumpSuit == 1) group = suit1Count;
        else if (game.trumpSuit == 2) group = suit2Count;
        else if (game.trumpSuit == 3) group = suit3Count;

        boolean nextMayTrump = game.nextMayHaveTrump(seat);
        boolean partnerMayTrump = game.partnerMayHaveTrump(seat);
        boolean lastMayTrump = game.lastMayHaveTrump(seat);
        boolean nextHasLead = game.nextHasSuit(seat, game.leadSuit);
        game.partnerHasSuit(seat, game.leadSuit);
        boolean lastHasLead = game.lastHasSuit(seat, game.leadSuit);

        // Counts trumps in hand that complete their group.
        int c = 0;
        for (int i = 0; i < hand.size(); i++) {
            Card state = hand.get(i);
            if (game.suitOf(state.id) == game.trumpSuit) {
                if (isGroupComplete(state.id))
                    c++;
            }
        }

        int leadOut = game.playedCount(game.leadSuit) + game.knownCount(game.leadSuit);
        // Trumps not held, played or known elsewhere, out of eight per suit. Example: holding 2,
        // with 3 played and 1 known, gives 8-2-3-1 = 2 still out.
        int trumpsOut = 8 - group - game.playedCount(game.trumpSuit) - game.knownCount(game.trumpSuit);

        // One extra card is held back when this seat plays second, and one more with three or
        // fewer cards left or fewer than three on the table.
        int reserve = (game.cardsOnTable == 1 ? 1 : 0);
        if (hand.size() <= 3 || game.cardsOnTable < 3)
            reserve += 1;

        // The margin is active minus cardsPlayed, trickCount and reserve. At zero or below, no
        // trump play is attempted.
        if (active - cardsPlayed - trickCount - reserve <= 0) {
            return false;
        }

        if (game.cardsOnTable == 1 && trickCount >= 2) {
            return false;
        }

        int needed = hand.size();
        // If the last seat cannot trump, one fewer outstanding trump is required.
        if (!lastMayTrump) {
            needed = hand.size() - 1;
        }

        // This needs exactly one trump in hand, that trump completing its group, and at least two
        // outstanding trumps, no fewer than the cards still needed.
        if (c == 1 && group == 1 && trumpsOut >= 2 && trumpsOut >= needed) {
            if (!nextMayTrump && !(partnerMayTrump && lastMayTrump)
                    && !(lastHasLead && game.winningCard <= 0 && leadOut > (!nextHasLead ? 6 : 5)))
                return true;
        }
        if (game.cardsOnTable == 1 && c == 1 && group == 1) {
            if (nextHasLead && lastHasLead || phase == 2 && !nextHasLead && nextMayTrump) return true;
        }

        return false;
    }

    /**
     * Returns -1 if no card of suit s is in hand. Ids are compared directly, so a higher id ranks
     * higher within a suit, and all ids must stay below 100.
     */
    int findLowestCard(int s) {
        int bestIndex=-1; int lowestRank=100;
        for (int i=0;i<hand.size();i++){
            Card c=hand.get(i);
            if(game.suitOf(c.id)==s && c.id<lowestRank){lowestRank=c.id;bestIndex=i;}
        }
        return bestIndex;
    }

    boolean isPendingTurn(){
        // True only when this seat led a non-trump suit and scoreA still equals the winning card.
        return hasLead && game.leadSuit != game.trumpSuit && scoreA ==game.winningCard;
    }

    /**
     * Returns -1 if no card of suit s is in hand. Picks the largest id of the suit.
     */
    int findHighestCard(int s) {
        int bestIndex=-1; int highestRank=-1;
        for (int i=0;i<hand.size();i++){
            Card c=hand.get(i);
            if(game.suitOf(c.id)==s && c.id>highestRank){highestRank=c.id;bestIndex=i;}
        }
        return bestIndex;
    }

    /**
     * Never passes while the partner holds the trick.
     */
    boolean canPassTurn() {
        if(game.partnerWinning) return false;
        game.nextMayHaveTrump(seat);
        game.partnerMayHaveTrump(seat);
        boolean lastMayTrump=game.lastMayHaveTrump(seat);
        int played=game.playedCount(game.trumpSuit);
        int count=suit0Count;
        if(game.trumpSuit==1) count=suit1Count;
        else if(game.trumpSuit==2) count=suit2Count;
        else if(game.trumpSuit==3) count=suit3Count;
        // When every trump is either in this hand or played, the last seat cannot hold one,
        // whatever the tracker reported.
        if(8-count-played==0) lastMayTrump=false;
        // the trump is known to this player once revealed or when it was chosen by this seat
        boolean trumpKnown=game.trumpRevealed || seat==game.bidWinner;

        // Passes only with two or more cards on the table, the trump known, this seat ahead, and
        // the last seat unable to follow or trump.
        if(game.cardsOnTable>=2 && trumpKnown && ahead && !lastMayTrump && !game.lastHasSuit(seat,game.leadSuit)){return true;}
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
     * suit is safe, or if the last seat can neither follow nor trump while the next can follow.
     */
    boolean canEscapeBlock() {
        if(game.partnerWinning) return false;
        int suit = game.leadSuit;
        int offset=0;
        if(suit==1) offset=8; else if(suit==2) offset=16; else if(suit==3) offset=24;
        if(game.cardsOnTable==1){
            if(game.playedCards[7+offset]==1&&game.playedCards[7+offset]==1) return false;
            if(game.isSuitSafe(seat,game.leadSuit)) return true;
            game.nextMayHaveTrump(seat);
            game.partnerMayHaveTrump(seat);
            boolean lastMayTrump=game.lastMayHaveTrump(seat);
            int count=suit0Count;
            if(game.trumpSuit==1) count=suit1Count; else if(game.trumpSuit==2) count=suit2Count; else if(game.trumpSuit==3) count=suit3Count;
            if(8-count-game.playedCount(game.trumpSuit)==0) lastMayTrump=false;
            boolean nextHasLead=game.nextHasSuit(seat,suit);
            game.partnerHasSuit(seat,suit);
            boolean lastHasLead=game.lastHasSuit(seat,suit);
            if(!lastMayTrump&&!lastHasLead&&nextHasLead&&!hasNoRemaining(game.highestOutstanding())) return true;
        }
        return false;
    }

    /**
     * After trump is revealed, switches to the top card of the same suit when that card's status
     * is 0. Otherwise the given index is returned unchanged; it must be a valid hand index.
     */
    int adjustIndex(int index) {
        if(game.trumpRevealed){
            Card c=hand.get(index);
            int top=findTopOfSuit(game.suitOf(c.id));
            if(top!=-1&&hand.get(top).status==0) return top;
        }
        return index;
    }

    /**
     * Only the bid winner qualifies, playing second outside phase 1. It requires the next seat to
     * be void in the lead suit yet possibly holding trump, while partner and last cannot trump.
     */
    boolean canCompleteSuit() {
        if(game.partnerWinning || phase==1 || seat!=game.bidWinner || game.cardsOnTable!=1) return false;
        boolean nextMayTrump=game.nextMayHaveTrump(seat), partnerMayTrump=game.partnerMayHaveTrump(seat), lastMayTrump=game.lastMayHaveTrump(seat);
        int count=suit0Count;
        if(game.trumpSuit==1) count=suit1Count; else if(game.trumpSuit==2) count=suit2Count; else if(game.trumpSuit==3) count=suit3Count;
        if(8-count-game.playedCount(game.trumpSuit)==0) lastMayTrump=nextMayTrump=partnerMayTrump=false;
        boolean nextHasLead=game.nextHasSuit(seat,game.leadSuit);
        game.partnerHasSuit(seat,game.leadSuit);
        game.lastHasSuit(seat,game.leadSuit);
        return !partnerMayTrump&&!lastMayTrump&&!nextHasLead&&nextMayTrump;
    }

    /**
     * Returns -1 when no forced line applies. For the bid winner it may reveal trump as a side
     * effect before returning an index.
     */
    int pickBestMove() {
        if(game.partnerWinning) return -1;
        boolean trumpKnown = game.trumpRevealed || seat==game.bidWinner;
        int count=0;
        int suit = game.trumpSuit;
        if(suit==0) count=suit0Count;
        else if(suit==1) count=suit1Count;
        else if(suit==2) count=suit2Count;
        else if(suit==3) count=suit3Count;

        int bonusCount=0; int completeCount=0;
        for (int i=0;i<hand.size();i++){
            Card c=hand.get(i);
            if(game.suitOf(c.id)==game.trumpSuit){
                if(isGroupComplete(c.id)) completeCount++;
            }else if(hasNoRemaining(c.id)){
                bonusCount++;
            }
        }
        int remaining=8-count-game.playedCount(game.trumpSuit);

        if(seat==game.bidWinner){
            // More complete trumps than trumps outstanding, and every non-trump has none of its
            // suit remaining, so this leads the highest card.
            if(completeCount>remaining&&count+bonusCount==hand.size()){

                if(!game.trumpRevealed) game.revealTrump(seat);
                return highestPlayableIndex();
            }

            // With at least two trumps covering all outstanding ones, the lowest card is enough.
            if(count>=2&&count>=remaining&&completeCount>=remaining&&count+bonusCount==hand.size()){
                if(!game.trumpRevealed) game.revealTrump(seat);
                return lowestPlayableIndex();
            }
        }else if(trumpKnown &&completeCount>remaining&&count+bonusCount==hand.size()){
            return highestPlayableIndex();
        }

        return -1;
    }

    /**
     * Changes the index only for a suit holding exactly two cards, and only when passing is
     * possible or this seat is ahead with three cards on the table.
     */
    int findReplacement(int index) {
        Card c=hand.get(index);
        int suit=game.suitOf(c.id);
        int wq=suit0Count,offset=0;
        if(suit==1){wq=suit1Count;offset=8;} else if(suit==2){wq=suit2Count;offset=16;} else if(suit==3){wq=suit3Count;offset=24;}
        if(canPassTurn() || game.cardsOnTable==3&&ahead){
            if(wq==2&&seenCards[7+offset]==1&&seenCards[8+offset]==1) index=indexOfCard(suit,3);
            else if(wq==2&&seenCards[7+offset]==1&&seenCards[8+offset]==0&&game.playedCards[8+offset]==0&&!game.isCardKnown(8+offset)) index=indexOfCard(suit,2);
        }
        return index;
    }

    /**
     * Always reveals trump first, even when it returns -1 because no trump beats winningCard.
     */
    int chooseMove() {
        if(!game.trumpRevealed) game.revealTrump(seat);
        int trumpCount=suit0Count,offset=0;
        if(game.trumpSuit==1){trumpCount=suit1Count;offset=8;} else if(game.trumpSuit==2){trumpCount=suit2Count;offset=16;} else if(game.trumpSuit==3){trumpCount=suit3Count;offset=24;}
        int count=0;
        for (int i = 0; i < hand.size(); i++) {
            Card c = hand.get(i);
            if (game.suitOf(c.id) == game.trumpSuit && isGroupComplete(c.id))
                count++;
        }
        // Trumps still unaccounted for; the checks at the next branch fire only when exactly one
        // remains.
        int wq = 8 - trumpCount -  game.playedCount(game.trumpSuit) - game.knownCount(game.trumpSuit);
        game.nextMayHaveTrump(seat);
        boolean partnerMayTrump=game.partnerMayHaveTrump(seat), lastMayTrump=game.lastMayHaveTrump(seat);
        int holders=game.trumpHolderCount(seat);

        // With two trumps, none completing a group, and one trump left outside, it takes the
        // lowest card above the threshold when second to play. When third, it does so only if the
        // last seat may trump.
        if ((phase == 2 && trumpCount==2 && count == 0 && wq == 1)){
            if (game.cardsOnTable == 1) {return lowestAboveThresholdIndex();}
            else if (game.cardsOnTable == 2) {
                if (lastMayTrump && !partnerMayTrump){return lowestAboveThresholdIndex();}
                if (lastMayTrump && partnerMayTrump && holders == 2){return lowestAboveThresholdIndex();}
            }
        }

        if(trumpCount==3&&seenCards[4+offset]==1&&
                seenCards[5+offset]==1&&
                seenCards[6+offset]==1&&
                (game.playedCards[8+offset]==0||game.playedCards[7+offset]==0)&&
                game.winningCard<5+offset)
            return indexOfCard(game.trumpSuit,1);
        if(hand.size()==2) {
            boolean higher=false;

            for (int i=0;i<hand.size();i++) {
                if (hand.get(i).id > game.winningCard) {
                    higher = true;
                    break;
                }
            }
            if(game.cardsOnTable==3 && trumpCount==2&&count==0 &&higher){return highestPlayableIndex();}
        }

        if(trumpCount==3) if(game.playedCards[8+offset]==0&&seenCards[8+offset]==0&&seenCards[7+offset]==1&&seenCards[6+offset]==1&&seenCards[5+offset]==1&&7+offset>game.winningCard) return indexOfCard(game.trumpSuit,2);
        if(trumpCount==4&&game.playedCards[8+offset]==0&&seenCards[8+offset]==0) {
            boolean v=seenCards[6+offset]==1;
            boolean c=seenCards[5+offset]==1;
            if (seenCards[7 + offset] == 1&&seenCards[6+offset]==1&&seenCards[5+offset]==1&&5+offset>game.winningCard) return indexOfCard(game.trumpSuit,1);
            else if(seenCards[7 + offset] == 1&&(v||c)){
                if(v && 6+offset>game.winningCard)return indexOfCard(game.trumpSuit,1);if(seenCards[5+offset]==1&&5+offset>game.winningCard) return indexOfCard(game.trumpSuit,1);
            }
        }
        if(trumpCount==2 && !isLeader){
            boolean seven=seenCards[7 + offset] == 1;

            if(seven&&game.playedCards[8+offset]==0&&seenCards[8+offset]==0&&7+offset>game.winningCard) return indexOfCard(game.trumpSuit,2);
            else{
                boolean six=seenCards[6+offset]==1&&6+offset>game.winningCard;
                boolean five=seenCards[5+offset]==1&&5+offset>game.winningCard;
                if(six&&(game.playedCards[8+offset]==0&&seenCards[8+offset]==0||game.playedCards[7+offset]==0&&seenCards[7+offset]==0)){
                    if(six) return indexOfCard(game.trumpSuit,1);if(five) return indexOfCard(game.trumpSuit,1);
                }
                if(five &&(five
                        &&((game.playedCards[8+offset]==0&&seenCards[8+offset]==0)
                        ||(game.playedCards[7+offset]==0&&seenCards[7+offset]==0)
                        ||game.playedCards[6+offset]==0&&seenCards[6+offset]==0)
                ))
                {if(six) return indexOfCard(game.trumpSuit,1);if(five) return indexOfCard(game.trumpSuit,1);}
            }
        }

        if(trumpCount==3&&game.playedCount(game.trumpSuit)<=1 && (game.playedCards[8+offset]==0||game.playedCards[8+offset]==0)&& seenCards[8+offset]==0&& seenCards[7+offset]==0) {
            if(seenCards[6+offset]==1 && 6+offset>game.winningCard){
                return indexOfCard(game.trumpSuit,1);
            }else if(seenCards[5+offset]==1 && 5+offset>game.winningCard) {
                return indexOfCard(game.trumpSuit,1);
            }
        }

        // Fallback: the lowest trump whose id beats winningCard, or -1 if there is none.
        int bestIndex=-1; int lowestRank=100;
        for (int i=0;i<hand.size();i++){
            Card c=hand.get(i);

            if(game.trumpSuit ==game.suitOf(c.id) && c.id>game.winningCard && c.id<lowestRank){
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
        if(game.declaredSeat==-1){
            if(!game.trumpRevealed && (game.cardsOnTable==1||game.cardsOnTable==2)&&phase==2) {
                int offset = 0;
                if (game.leadSuit == 1) offset = 8;
                else if (game.leadSuit == 2) offset = 16;
                else if (game.leadSuit == 3) offset = 24;

                int suitRounds = game.suitRounds(game.leadSuit);

                if (seat != game.bidWinner && !isLeader && game.playedCards[8 + offset] == 0 && seenCards[8 + offset] == 0 && !game.isCardKnown(8 + offset)) {
                    if (suitRounds == 0) {
                        int trumpHolders = game.trumpHolderCount(seat);
                        int selectedScore = game.scoreOf(seat);
                        int selectedBid = game.bidOf(seat);
                        int selectedCardCount = game.cardCountOf(seat);

                        if (suitRounds == 2 && seenCards[7 + offset] == 0 && trumpHolders == 1) {
                            boolean failed = false;
                            if (game.cardsOnTable == 1) {
                                if (selectedScore == 0 && selectedCardCount >= 0) failed = true;
                                if (selectedScore >= 1 && selectedCardCount >= 1) failed = true;
                                if (random.nextInt(3) == 1) failed = true;
                                if (random.nextInt(4) == 2) failed = false;
                            } else if (game.cardsOnTable == 2 && seat == 2 && selectedCardCount >= 1 && selectedBid == 0) {
                                failed = true;
                            }
                            if (failed) return indexOfCard(game.leadSuit, 2);
                        }
                    }
                }
            }
        }

        // Hidden cards are skipped, so this returns -1 when no visible card follows the lead suit.
        int lowestIndex=-1; int lowestRank=100;
        for (int i=0;i<hand.size();i++){
            Card c=hand.get(i);
            if(c.hidden) continue;

            if(game.suitOf(c.id)==game.leadSuit && c.id<lowestRank){
                lowestRank=c.id;lowestIndex=i;}
        }
        return lowestIndex;
    }

    /**
     * Same search as findHighestCard; -1 when the suit is absent.
     */
    int findTopOfSuit(int s) {
        int bestIndex=-1; int highestRank=-1;
        for (int i=0;i<hand.size();i++){
            Card c=hand.get(i);
            if(game.suitOf(c.id)==s && c.id>highestRank){highestRank=c.id;bestIndex=i;}
        }
        return bestIndex;
    }
}
