/*
 * Holds the mutable record of one game for four seats and 32 card ids: bid and bidder, trump and
 * led suit, per-seat trick values, hand points and scores, and a played-card tally indexed by card
 * id. Its queries turn that tally into counts and points per suit, and its marking methods set
 * which cards of a hand may be played, some of them also dimming the rest through grayOutCard.
 * Many questions about the table and other seats are forwarded to the activity, which must be set
 * first. resetForNewHand clears the per-hand fields and calls resetTrickState, and saveState and
 * loadState copy the fields to and from the activity's private preferences.
 */
package com.aldeto.twentynine;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;

import java.util.ArrayList;
import java.util.Random;

public class GameState {

    public int firstBiddingPlayer;

    public int firstPlayingPlayer;

    public int gameState;
    public int currentMaxBid;

    public int bidValue;

    public int bidExtraValue;

    /**
     * Seat 0..3 of the bidder, read by getBidTeamScore and getBidderSide; seats 0 and 2 form one
     * team, 1 and 3 the other.
     */
    public int biddedPlayerNo;
    public int doubleGivenPlayer;
    public int redoubleGivenPlayer;

    /**
     * Points of the current hand: per getTeamPoint, leftRightPoint belongs to seats 0 and 2 and
     * topDownPoint to seats 1 and 3; resetForNewHand zeroes both each hand.
     */
    public int topDownPoint;
    public int leftRightPoint;

    /**
     * Unlike the points above, these are zeroed only by randomizeDefensiveAI, not by
     * resetForNewHand.
     */
    public int topDownScoreValue;
    public int leftRightScoreValue;

    /**
     * How many times each suit has been led, counted by incrementPlayTypeTime from play_type.
     */
    public int diamondPlayTypeTime;
    public int clubPlayTypeTime;
    public int heartPlayTypeTime;
    public int spadePlayTypeTime;

    /**
     * Per-seat values in seat order left 0, down 1, right 2, top 3, the order
     * getHighestActivePlayer returns.
     */
    public int leftPlayedValue;
    public int downPlayedValue;
    public int rightPlayedValue;
    public int topPlayedValue;

    public int leftPlayedActiveValue;
    public int downPlayedActiveValue;
    public int rightPlayedActiveValue;
    public int topPlayedActiveValue;

    /**
     * Every forwarding method below and saveState/loadState go through this, so it must be set
     * before any of them runs.
     */
    public MainActivity activity;

    /**
     * Set false by markAllPlayable or when the hand can follow the led suit, true when
     * markPlayableCards finds no led-suit card; saved and restored.
     */
    boolean isTrumpEnable;

    /**
     * saveState stores only its seat and loadState looks the player up again through the activity,
     * so it must be non-null before saving.
     */
    public ComputerPlayer basePlayer;

    public int currentMaxBiddedPlayerNo;
    public int currentMaxBidValue;

    /**
     * Suit index 0..3 of the led suit, or -1 before anyone leads; compared with getSuitGroup
     * results.
     */
    public int play_type;
    public int leadPlayedValue;
    /**
     * Card id of the trump on the table, 0 when there is none; markPlayableCards dims the hand's
     * trumps with a lower id.
     */
    public int trumpValue;
    /**
     * Suit index 0..3 of the trump suit, matched against getSuitGroup in every trump check.
     */
    public int trumpType;

    public int noOfCardPlayed;

    boolean isSingleHandPlaying = false;
    int singleHandPlayingPlayer = 0;

    /**
     * May be null; updateCard7thTrump and hasTrumpCard check for that, and saveState writes its id
     * only when it is set.
     */
    public Card card7thTrump;

    boolean isTrumpShowed;
    int singleHandGainer = -1;
    // lets ComputerPlayer.chooseCard try chooseAlternateCard first; off unless set
    public boolean alternateLeadEnabled;


    final int seat_zero = 0;
    final int seat_one = 1;
    final int seat_two = 2;
    final int seat_three = 3;
    final int seat_four = 4;

    /**
     * These are the groups getSuitGroup returns for ids 1-8, 9-16, 17-24 and 25-32.
     */
    final int suit_diamond = 0;
    final int suit_club = 1;
    final int suit_heart = 2;
    final int suit_spade = 3;

    final int type_none = 0;
    final int type_one = 1;
    final int type_two = 2;

    /**
     * Either 0 or 2 once randomizeDefensiveAI has run.
     */
    public int defensiveAIPlayer = 2;

    public int gameLevel = 1;
    // the level a game starts at; BidAi compares gameLevel with it
    public final int defaultGameLevel = 1;

    public final int state_none = 0;
    public final int state_one = 1;
    public final int state_two = 2;

    final int noValue = -1;

    public int scoreFactor = 1;


    public int leftCurrentBiddedValue = 0;
    public int downCurrentBiddedValue = 0;
    public int rightCurrentBiddedValue = 0;
    public int topCurrentBiddedValue = 0;


    /**
     * -1 means unset; resetForNewHand and showTrump put both back to -1.
     */
    public int possibleTrumpType = -1;
    public int possibleSubTrumpType = -1;

    public int invalidDistributionType = -1;
    public boolean isPreDistributionInvalid = false;

    public boolean isPreDistributionInvalidFor7thCardTrump = false;

    public boolean is7thCardTrump = false;


    /**
     * Indexed by card id 1..32 with index 0 unused; 1 marks a played card. Cleared by
     * resetForNewHand and saved one key per slot.
     */
    int[] playedCards = new int[33];


    public GameState() {

    }

    // points the player's team needs: the bid for the bidding team, 29 minus the bid for the other team
    public int getBidTeamScore(int player){
        // Example: bidValue 18 by seat 1 gives seat 3 the bid, 18, and seat 0 the rest, 29 - 18 =
        // 11.
        if(player == 0|| player == 2){
            if(biddedPlayerNo ==0|| biddedPlayerNo ==2){
                return bidValue;
            }else{
                return 29-bidValue;
            }
        }else{
            if(biddedPlayerNo ==3|| biddedPlayerNo ==1){
                return bidValue;
            }else{
                return 29-bidValue;
            }
        }
    }


    // current point of the player's team
    public int getTeamPoint(int player){
        if(player == 0|| player== 2){
            return leftRightPoint;
        }else{
            return topDownPoint;
        }
    }


    public int sumTrickPoints(){
        return activity.sumTrickPoints();
    }

    public int highestTrumpInTrick(){
        return activity.highestTrumpInTrick();
    }



    public int getPartnerBid(int seat){
        return activity.getPartnerBid(seat);
    }

    // get Played Card Points
    public int getPlayedCardPoints(){
        // Each suit is a block of eight ids, and the id's place in its block (i % 8) sets the
        // points: 0, the block's last id, is 3, 7 is 2, 6 and 5 are 1, the rest 0, so a full suit
        // is worth 7 and all 32 ids 28. Example: ids 8 and 15 played give 3 + 2 = 5.
        int playedCardPoints = 0;
        for (int i = 1; i<=32;i++) {
            if(playedCards[i] == 1){
                if (i%8 == 0) {
                    playedCardPoints += 3;
                }else if (i % 8 == 7) {
                    playedCardPoints += 2;
                }else if (i % 8 == 6) {
                    playedCardPoints += 1;
                }else if (i % 8 == 5) {
                    playedCardPoints += 1;
                }
            }
        }
        return playedCardPoints;
    }

    // points of the played cards of one suit
    public int getPlayedSuitPoints(int suit){
        // Suits 1..3 pick their block of eight ids; any other value, 0 included, falls to ids
        // 1..8. Points follow the same i % 8 rule as getPlayedCardPoints, so suit 2 with only id
        // 24 played gives 3.
        int endCard = 8;
        int startCard;
        if(suit == 1){
            startCard = 9;
            endCard = 16;
        }else if(suit == 2){
            startCard = 17;
            endCard = 24;
        }else if(suit == 3){
            startCard = 25;
            endCard = 32;
        }else{
            startCard = 1;
        }
        int playedSuitPoints = 0;
        for (int i = startCard; i<=endCard;i++) {
            if(playedCards[i] == 1){
                if (i%8 == 0) {
                    playedSuitPoints += 3;
                }else if (i % 8 == 7) {
                    playedSuitPoints += 2;
                }else if (i % 8 == 6) {
                    playedSuitPoints += 1;
                }else if (i % 8 == 5) {
                    playedSuitPoints += 1;
                }
            }
        }
        return playedSuitPoints;
    }

    // number of played cards of one suit
    public int getPlayedCardCount(int suit){
        // Counts the eight ids from the suit's first id; an unknown suit counts ids 1..8.
        int playedCount = 0;
        int startCard;
        if(suit == 1){
            startCard = 9;
        }else if(suit == 2){
            startCard = 17;
        }else if(suit == 3){
            startCard = 25;
        }else{
            startCard = 1;
        }
        for (int i = startCard; i < startCard + 8; i++) {
            if(playedCards[i] == 1){
                playedCount++;
            }
        }
        return playedCount;
    }

    public int countTrickSuit(int suit){
        return activity.countTrickSuit(suit);
    }

    // cards of one suit no longer out: played in earlier tricks or on the table now
    public int getSuitTotal(int suit){
        return getPlayedCardCount(suit) + countTrickSuit(suit);
    }

    public boolean partnerMayHoldTopCard(int seat, int suit) {
        return activity.partnerMayHoldTopCard(seat, suit);
    }

    public boolean hasPartnerPassed(int seat){
        return activity.hasPartnerPassed(seat);
    }

    public boolean isCardInTrick(int id){
        return activity.isCardInTrick(id);
    }

    public boolean prevMayHaveTrump(int seat){
        return activity.prevMayHaveTrump(seat);
    }

    public boolean partnerMayHaveTrump(int seat){
        return activity.partnerMayHaveTrump(seat);
    }

    public int getPartnerLeads(int seat){
        return activity.getPartnerLeads(seat);
    }

    public int getPrevLeads(int seat){
        return activity.getPrevLeads(seat);
    }

    public int getNextLeads(int seat){
        return activity.getNextLeads(seat);
    }

    public boolean nextMayHaveTrump(int seat){
        return activity.nextMayHaveTrump(seat);
    }




    /**
     * Picks seat 0 or 2 with even chance, then also zeroes both teams' hand points and score
     * values, so a call in mid-game wipes the score.
     */
    public void randomizeDefensiveAI(){
        Random random = new Random();
            int randomOutOf2 = random.nextInt(2);
            if(randomOutOf2 == 1){
                defensiveAIPlayer = 0;
            }else{
                defensiveAIPlayer = 2;
            }

        topDownPoint = 0;
        leftRightPoint = 0;

        topDownScoreValue = 0;
        leftRightScoreValue = 0;

    }

    // reset the values kept for a single hand
    public void resetForNewHand(){
        for(int i=0; i<33; i++){
            playedCards[i] = 0;
        }
        // -1 means no bid yet this hand; loadState falls back to 0 when the key is missing.
        currentMaxBiddedPlayerNo = -1;
        currentMaxBidValue = 0;
        is7thCardTrump = false;
        isTrumpShowed = false;
        bidExtraValue = 0;
        topDownPoint = 0;
        leftRightPoint = 0;
        diamondPlayTypeTime = 0;
        clubPlayTypeTime = 0;
        heartPlayTypeTime = 0;
        spadePlayTypeTime = 0;
        // Leaves trumpValue at 0 and play_type at -1. Bid, bidder, trumpType and score values are kept
        // across hands.
        resetTrickState();
        possibleTrumpType = -1;
        possibleSubTrumpType = -1;
        noOfCardPlayed = 0;
        isSingleHandPlaying = false;
    }

    public void incrementPlayTypeTime(){
        // Bumps the counter of the led suit; when play_type is -1 or out of range nothing changes.
        if(play_type ==suit_diamond){
            diamondPlayTypeTime ++;
        }else if(play_type ==suit_club){
            clubPlayTypeTime ++;
        }else if(play_type ==suit_heart){
            heartPlayTypeTime ++;
        }else if(play_type ==suit_spade){
            spadePlayTypeTime ++;
        }
    }

    public int getPlayTypeTime(int suit){
        // Any suit outside 0..3 reads as 0.
        if(suit == 0){
            return diamondPlayTypeTime;
        }else if(suit == 1){
            return clubPlayTypeTime;
        }else if(suit == 2){
            return heartPlayTypeTime;
        }else if(suit == 3){
            return spadePlayTypeTime;
        }
        return 0;
    }

    public int getSuitGroup(int cardValue){
        // Ranges are checked from low to high, so any id outside 1..24, including 0 and negatives,
        // lands in the spade group. Example: 17 gives heart, 0 gives spade.
        int suitGroup;
        if(cardValue >=1&& cardValue <=8){
            suitGroup = suit_diamond;
        }else if(cardValue >=9&& cardValue <=16){
            suitGroup =suit_club;
        }else if(cardValue >=17&& cardValue <= 24){
            suitGroup =suit_heart;
        }else{
            suitGroup =suit_spade;
        }
        return suitGroup;
    }

    public int countTrumpsInTrick(){
        return activity.countTrumpsInTrick();
    }

    public int getTrickCardCount(){
        return activity.countCardsInTrick();
    }

    public boolean prevMayHaveSuit(int seat, int suit){
        return activity.prevMayHaveSuit(seat, suit);
    }

    public boolean partnerMayHaveSuit(int seat, int suit){
        return activity.partnerMayHaveSuit(seat, suit);
    }

    // 1 or 2 by where the bidder sits relative to the seat, -1 when the seat is on the bidder's team
    public int getBidderSide(int seat) {
        // 1 when the bidder sits just before this seat (seat - 1 mod 4), 2 when just after (seat +
        // 1 mod 4): seat 0 with bidder 3 gives 1, with bidder 1 gives 2. A seat outside 0..3 also
        // gives -1.
        if(seat ==0){
            if(biddedPlayerNo == 3){
                return 1;
            }
            if(biddedPlayerNo == 1){
                return 2;
            }
        }

        if(seat ==1){
            if(biddedPlayerNo == 0){
                return 1;
            }
            if(biddedPlayerNo == 2){
                return 2;
            }
        }

        if(seat ==2){
            if(biddedPlayerNo == 1){
                return 1;
            }
            if(biddedPlayerNo == 3){
                return 2;
            }
        }

        if(seat ==3){
            if(biddedPlayerNo == 2){
                return 1;
            }
            if(biddedPlayerNo == 0){
                return 2;
            }
        }

        return -1;
    }

    public int getHighestActivePlayer(){
        int highestActivePlayer;

        // A seat wins only when its value is strictly above all three others; any tie at the top,
        // including all zeros after resetTrickState, falls to 3. Example: 5, 9, 9, 2 gives 3.
        if(leftPlayedActiveValue >downPlayedActiveValue && leftPlayedActiveValue >rightPlayedActiveValue && leftPlayedActiveValue >topPlayedActiveValue){
            highestActivePlayer = 0;
        }else if(downPlayedActiveValue >leftPlayedActiveValue && downPlayedActiveValue >rightPlayedActiveValue && downPlayedActiveValue >topPlayedActiveValue){
            highestActivePlayer = 1;
        }else if(rightPlayedActiveValue >leftPlayedActiveValue && rightPlayedActiveValue >downPlayedActiveValue && rightPlayedActiveValue >topPlayedActiveValue){
            highestActivePlayer = 2;
        }else{
            highestActivePlayer = 3;
        }

        return highestActivePlayer;
    }



    public boolean nextMayHaveSuit(int seat, int suit){
        return activity.nextMayHaveSuit(seat, suit);
    }

    // if the hand holds a trump, only the trumps stay playable
    public void markTrumpPlayable(ArrayList<Card> cards){
        boolean isTrumpAvailable = false;
        //first check is trump available..
        for(int  i =0; i<cards.size();i++){
            Card card = cards.get(i);
            // Every card, hidden ones too, is first made playable, so a hand with no trump ends
            // fully playable; non-trumps are later turned off but not grayed out.
            card.isPlayable = true;
            if(getSuitGroup(card.id) == trumpType){
                isTrumpAvailable =true;
            }
        }

        // if the trump is available, disable the other cards
        if(isTrumpAvailable){
            for(int  i =0; i<cards.size();i++){
                Card card = cards.get(i);
                if(getSuitGroup(card.id) != trumpType){
                    card.isPlayable = false;
                }

            }
        }
    }

    public void resetTrickState(){
        // 0 means no trump on the table and -1 no led suit yet. markPlayableCards treats trumpValue <= 0 as
        // nothing to beat, and getSuitGroup never returns -1, so no card matches the led suit.
        trumpValue = 0;
        play_type = -1;
        leftPlayedValue  = 0;
        downPlayedValue  = 0;
        rightPlayedValue  = 0;
        topPlayedValue  = 0;
        leftPlayedActiveValue  = 0;
        downPlayedActiveValue  = 0;
        rightPlayedActiveValue  = 0;
        topPlayedActiveValue  = 0;
        leadPlayedValue = 0;
    }
    public void showTrump(int seat) {
        // Clears both possible-trump values to -1 as resetForNewHand does, sets the shown flag,
        // then passes the seat to the activity.
        possibleTrumpType = -1;
        possibleSubTrumpType = -1;
        isTrumpShowed = true;
        activity.unlockTrump(seat);
    }
    public void resetCard(Card card){
        card.refresh();
    }



    public void markAllPlayable(ArrayList<Card> cards){
        isTrumpEnable = false;
        for(int  i =0; i<cards.size();i++){
            Card card = cards.get(i);
            // Hidden cards keep whatever isPlayable they had and are not redrawn.
            if(!card.isHidden){
                card.isPlayable = true;
                resetCard(card);
            }
        }
    }

    public void grayOutCard(Card c){
        if (!c.isHidden) {
            // Redraws the card first, then lays translucent black (alpha 0x77 of 0xFF) over its
            // own pixels with SRC_ATOP, so the card keeps its shape while it darkens.
            c.refresh();
            c.getDrawable().setColorFilter(0x77000000, PorterDuff.Mode.SRC_ATOP);
        }
    }

    // mark the playable cards: cards of the led suit when the hand has any, the others are dimmed

    public void markPlayableCards(ArrayList<Card> cards){
        // The first pass makes every card playable and looks for a visible card of the led suit;
        // with play_type -1 none matches.
        boolean hasLedSuit = false;

        for(int  i =0; i<cards.size();i++){
            Card card = cards.get(i);
            card.isPlayable = true;
            if(getSuitGroup(card.id) == play_type && !card.isHidden){
                hasLedSuit = true;
            }

        }

        if(hasLedSuit){
            isTrumpEnable = false;
            for(int  i =0; i<cards.size();i++){

                Card card = cards.get(i);


                if(getSuitGroup(card.id) != play_type){
                    // Hidden cards are marked unplayable too, though grayOutCard does not redraw
                    // them.
                    card.isPlayable = false;

                    grayOutCard(card);
                }
            }
        }else{
            // no card of the led suit: once the trump is shown, dim the trumps below the current trump value
            if(isTrumpShowed && trumpValue>0){
                // trumpValue > 0 also skips the 0 that resetTrickState and loadState leave.
                // Within the trump block a lower value is a lower card. For example, a 3-card hand
                // of only trumps below trumpValue counts 3, so nothing is dimmed and the hand
                // never ends up with no playable card.
                int smallerTrumpCount = 0;

                // Example: trumpType 2, trumpValue 20 and a hand of ids 18, 22 and 5 count 1, so
                // only 18 is dimmed.
                for(int  i =0; i<cards.size();i++){

                    Card card = cards.get(i);


                    if(getSuitGroup(card.id) == trumpType && card.id < trumpValue){
                        smallerTrumpCount ++;
                    }
                }


                // only when the hand holds at least one other card
                if(cards.size()>smallerTrumpCount){
                    for(int  i =0; i<cards.size();i++){

                        Card card = cards.get(i);


                        if(getSuitGroup(card.id) == trumpType && card.id < trumpValue){
                            card.isPlayable = false;

                            grayOutCard(card);
                        }
                    }
                }
            }

            // Set whether or not any trump was dimmed, also while the trump is not yet shown.
            isTrumpEnable = true;
        }
    }


    /**
     * Same rules as markPlayableCards, but it only sets isPlayable with no redraw, and leaves
     * isTrumpEnable unchanged when the hand has no led-suit card.
     */
    public void markPlayableCardsNoDim(ArrayList<Card> cards){
        boolean hasLedSuit = false;

        for(int  i =0; i<cards.size();i++){
            Card card = cards.get(i);
            card.isPlayable = true;
            if(getSuitGroup(card.id) == play_type && !card.isHidden){
                hasLedSuit = true;
            }

        }

        if(hasLedSuit){
            isTrumpEnable = false;
            for(int  i =0; i<cards.size();i++){

                Card card = cards.get(i);

                if(getSuitGroup(card.id) != play_type){

                    card.isPlayable = false;
                }
            }
        }else{
            if(isTrumpShowed && trumpValue>0){
                int smallerTrumpCount = 0;

                for(int  i =0; i<cards.size();i++){

                    Card card = cards.get(i);


                    if(getSuitGroup(card.id) == trumpType && card.id < trumpValue){
                        smallerTrumpCount ++;
                    }
                }


                // only when the hand holds at least one other card
                if(cards.size()>smallerTrumpCount){
                    for(int  i =0; i<cards.size();i++){

                        Card card = cards.get(i);


                        if(getSuitGroup(card.id) == trumpType && card.id < trumpValue){

                            card.isPlayable = false;
                        }
                    }
                }
            }
        }
    }



    public void restrictToTrump(ArrayList<Card> cards){
        // Like markTrumpPlayable, but the non-trumps are also grayed out; isTrumpEnable is not
        // touched.
        boolean hasTrump = false;

        for(int  i =0; i<cards.size();i++){
            Card card = cards.get(i);
            card.isPlayable = true;
            if(getSuitGroup(card.id) == trumpType){
                hasTrump = true;
            }

        }

        if(hasTrump){
            for(int  i =0; i<cards.size();i++){

                Card card = cards.get(i);


                if(getSuitGroup(card.id) != trumpType){
                    card.isPlayable = false;

                    grayOutCard(card);
                }
            }
        }
    }

    public void updateCard7thTrump( boolean  isTrumpShowed){
        // The argument shadows the field of the same name, so the caller's value decides; a card
        // whose isHidden is false is never changed.
        if(card7thTrump != null){
            if(card7thTrump.isHidden){
                if(isTrumpShowed){
                    card7thTrump.showFace();
                }else{
                    card7thTrump.hideFace();
                }
            }
        }
    }

    public int countTrumpCards(ArrayList<Card> hand) {
        // Counts by suit only, hidden cards included, and does not depend on card7thTrump.
        int count =0;
        for(int i=0; i< hand.size();i++){
            Card card = hand.get(i);
            if(getSuitGroup(card.id) ==trumpType){
                count++;
            }
        }
        return count;
    }
    public boolean hasTrumpCard(ArrayList<Card> hand) {
        // Returns false whenever card7thTrump is null, and a trump counts only when its id is
        // above 0.
        boolean hasTrumpCard = false;
        if(card7thTrump !=null){
            for(int i=0; i< hand.size();i++){
                Card card = hand.get(i);
                if(getSuitGroup(card.id) ==trumpType && card.id>0){
                    hasTrumpCard = true;
                    break;
                }

            }
        }
        return hasTrumpCard;
    }

    // save the state of the game in the activity's preferences; loadState() restores it

    public void saveState(){
        // Keys carry a GV prefix and each must match loadState character for character, or the
        // value is lost on restore.
        SharedPreferences.Editor stateEditor = activity.getPreferences(Context.MODE_PRIVATE).edit();
        stateEditor.putInt("GVdefensiveAIPlayer",defensiveAIPlayer);
        stateEditor.putInt("GVgameLevel",gameLevel);
        stateEditor.putInt("GVplayType",play_type);
        stateEditor.putInt("GVleadPlayedValue",leadPlayedValue);
        stateEditor.putInt("GVtrumpValue",trumpValue);
        stateEditor.putInt("GVtrumpType",trumpType);
        stateEditor.putInt("GVnoOfCardPlayed",noOfCardPlayed);
        stateEditor.putInt("GVfirstBiddingPlayer",firstBiddingPlayer);
        stateEditor.putInt("GVfirstPlayingPlayer",firstPlayingPlayer);
        stateEditor.putInt("GVgameState",gameState);
        stateEditor.putInt("GVcurrentMaxBid",currentMaxBid);
        stateEditor.putInt("GVbidValue",bidValue);
        stateEditor.putInt("GVbidExtraValue",bidExtraValue);
        stateEditor.putInt("GVbiddedPlayerNo",biddedPlayerNo);
        stateEditor.putInt("GVscoreFactor",scoreFactor);
        stateEditor.putInt("GVdoubleGivenPlayer",doubleGivenPlayer);
        stateEditor.putInt("GVredoubleGivenPlayer",redoubleGivenPlayer);
        stateEditor.putInt("GVtopDownPoint",topDownPoint);
        stateEditor.putInt("GVleftRightPoint",leftRightPoint);
        stateEditor.putInt("GVtopDownScoreValue",topDownScoreValue);
        stateEditor.putInt("GVleftRightScoreValue",leftRightScoreValue);
        stateEditor.putInt("GVdiamondPlayTypeTime",diamondPlayTypeTime);
        stateEditor.putInt("GVclubPlayTypeTime",clubPlayTypeTime);
        stateEditor.putInt("GVheartPlayTypeTime",heartPlayTypeTime);
        stateEditor.putInt("GVspadePlayTypeTime",spadePlayTypeTime);
        stateEditor.putInt("GVleftPlayedValue",leftPlayedValue);
        stateEditor.putInt("GVdownPlayedValue",downPlayedValue);
        stateEditor.putInt("GVrightPlayedValue",rightPlayedValue);
        stateEditor.putInt("GVtopPlayedValue",topPlayedValue);
        stateEditor.putInt("GVleftPlayedActiveValue",leftPlayedActiveValue);
        stateEditor.putInt("GVdownPlayedActiveValue",downPlayedActiveValue);
        stateEditor.putInt("GVrightPlayedActiveValue",rightPlayedActiveValue);
        stateEditor.putInt("GVtopPlayedActiveValue",topPlayedActiveValue);
        stateEditor.putInt("GVleftCurrentBiddedValue",leftCurrentBiddedValue);
        stateEditor.putInt("GVdownCurrentBiddedValue",downCurrentBiddedValue);
        stateEditor.putInt("GVrightCurrentBiddedValue",rightCurrentBiddedValue);
        stateEditor.putInt("GVtopCurrentBiddedValue",topCurrentBiddedValue);
        stateEditor.putInt("GVpossibleTrumpType",possibleTrumpType);
        stateEditor.putInt("GVpossibleSubTrumpType",possibleSubTrumpType);
        stateEditor.putInt("GVinvalidDistributionType",invalidDistributionType);
        stateEditor.putInt("GVcurrentMaxBiddedPlayerNo",currentMaxBiddedPlayerNo);
        stateEditor.putInt("GVcurrentMaxBidValue",currentMaxBidValue);
        stateEditor.putInt("GVsingleHandPlayingPlayer",singleHandPlayingPlayer);
        stateEditor.putInt("GVsingleHandGainer",singleHandGainer);


        // put the array playedCards
        for(int i=0; i<33; i++){
            stateEditor.putInt("GVplayedCard"+String.valueOf(i),playedCards[i]);
        }

        stateEditor.putBoolean("GVisPreDistributionInvalid",isPreDistributionInvalid);
        stateEditor.putBoolean("GVisPreDristibutionInvalidFor7thCardTrump",isPreDistributionInvalidFor7thCardTrump);

        stateEditor.putBoolean("GVis7thCardTrump",is7thCardTrump);
        stateEditor.putBoolean("GVisTrumpShowed",isTrumpShowed);
        stateEditor.putBoolean("GVisTrumpEnable",isTrumpEnable);
        stateEditor.putBoolean("GVisSingleHandPlaying",isSingleHandPlaying);


        stateEditor.putInt("GVbaseBiddingPlayer",basePlayer.seat);

        // With no card the key is not removed, so a value from an earlier save stays and loadState
        // reads it back.
        if(card7thTrump!=null){
            stateEditor.putInt("GVcard7thTrump",card7thTrump.id);
        }

        // commit writes the preferences synchronously on the calling thread.
        stateEditor.commit();
    }

    public void loadState(){
        // Missing keys take the second argument, and some differ from the field initializers:
        // defensiveAIPlayer 0 instead of 2, gameLevel 0 instead of 1, and possibleTrumpType,
        // possibleSubTrumpType and invalidDistributionType 0 instead of -1; scoreFactor and
        // singleHandGainer keep 1 and -1.
        SharedPreferences prefs = activity.getPreferences(Context.MODE_PRIVATE);
        defensiveAIPlayer = prefs.getInt("GVdefensiveAIPlayer",0 );
        gameLevel = prefs.getInt("GVgameLevel",0);
        // Falls back to 0, a diamond lead, where resetTrickState would leave -1.
        play_type = prefs.getInt("GVplayType",0);
        leadPlayedValue = prefs.getInt("GVleadPlayedValue",0);
        trumpValue = prefs.getInt("GVtrumpValue",0);
        trumpType = prefs.getInt("GVtrumpType",0);
        noOfCardPlayed = prefs.getInt("GVnoOfCardPlayed",0);
        firstBiddingPlayer = prefs.getInt("GVfirstBiddingPlayer",0);
        firstPlayingPlayer = prefs.getInt("GVfirstPlayingPlayer",0);
        gameState = prefs.getInt("GVgameState",0);
        currentMaxBid = prefs.getInt("GVcurrentMaxBid",0);
        bidValue = prefs.getInt("GVbidValue",0);
        bidExtraValue = prefs.getInt("GVbidExtraValue",0);
        biddedPlayerNo = prefs.getInt("GVbiddedPlayerNo",0);
        scoreFactor = prefs.getInt("GVscoreFactor",1);
        doubleGivenPlayer = prefs.getInt("GVdoubleGivenPlayer",0);
        redoubleGivenPlayer = prefs.getInt("GVredoubleGivenPlayer",0);
        topDownPoint = prefs.getInt("GVtopDownPoint",0);
        leftRightPoint = prefs.getInt("GVleftRightPoint",0);
        topDownScoreValue = prefs.getInt("GVtopDownScoreValue",0);
        leftRightScoreValue = prefs.getInt("GVleftRightScoreValue",0);
        diamondPlayTypeTime = prefs.getInt("GVdiamondPlayTypeTime",0);
        clubPlayTypeTime = prefs.getInt("GVclubPlayTypeTime",0);
        heartPlayTypeTime = prefs.getInt("GVheartPlayTypeTime",0);
        spadePlayTypeTime = prefs.getInt("GVspadePlayTypeTime",0);
        leftPlayedValue = prefs.getInt("GVleftPlayedValue",0);
        downPlayedValue = prefs.getInt("GVdownPlayedValue",0);
        rightPlayedValue = prefs.getInt("GVrightPlayedValue",0);
        topPlayedValue = prefs.getInt("GVtopPlayedValue",0);
        leftPlayedActiveValue = prefs.getInt("GVleftPlayedActiveValue",0);
        downPlayedActiveValue = prefs.getInt("GVdownPlayedActiveValue",0);
        rightPlayedActiveValue = prefs.getInt("GVrightPlayedActiveValue",0);
        topPlayedActiveValue = prefs.getInt("GVtopPlayedActiveValue",0);
        leftCurrentBiddedValue = prefs.getInt("GVleftCurrentBiddedValue",0);
        downCurrentBiddedValue = prefs.getInt("GVdownCurrentBiddedValue",0);
        rightCurrentBiddedValue = prefs.getInt("GVrightCurrentBiddedValue",0);
        topCurrentBiddedValue = prefs.getInt("GVtopCurrentBiddedValue",0);
        possibleTrumpType = prefs.getInt("GVpossibleTrumpType",0);
        possibleSubTrumpType = prefs.getInt("GVpossibleSubTrumpType",0);
        invalidDistributionType = prefs.getInt("GVinvalidDistributionType",0);
        currentMaxBiddedPlayerNo = prefs.getInt("GVcurrentMaxBiddedPlayerNo",0);
        currentMaxBidValue = prefs.getInt("GVcurrentMaxBidValue",0);
        singleHandPlayingPlayer = prefs.getInt("GVsingleHandPlayingPlayer",0);
        singleHandGainer = prefs.getInt("GVsingleHandGainer",-1);


        // read the array playedCards
        for(int i=0; i<33; i++){
            playedCards[i] = prefs.getInt("GVplayedCard"+String.valueOf(i),0);
        }

        isPreDistributionInvalid = prefs.getBoolean("GVisPreDistributionInvalid",false);
        isPreDistributionInvalidFor7thCardTrump = prefs.getBoolean("GVisPreDristibutionInvalidFor7thCardTrump",false);

        is7thCardTrump = prefs.getBoolean("GVis7thCardTrump",false);
        isTrumpShowed = prefs.getBoolean("GVisTrumpShowed",false);
        isTrumpEnable = prefs.getBoolean("GVisTrumpEnable",false);
        isSingleHandPlaying = prefs.getBoolean("GVisSingleHandPlaying",false);


        // Rebuilds basePlayer from its saved seat index through the activity.
        basePlayer = activity.getSeatByIndex(prefs.getInt("GVbaseBiddingPlayer",0));


        // An id of 0 is asked for when no card was saved; what comes back depends on cardFromId.
        card7thTrump = activity.cardFromId(prefs.getInt("GVcard7thTrump",0));


    }
}
