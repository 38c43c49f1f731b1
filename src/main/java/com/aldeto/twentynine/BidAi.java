/*
 * Chooses computer-player bids and responses in a seat-based, four-suit card auction. It reads the
 * hand as a list of Card objects and the auction and team scores from the shared GameState.
 * scoreSuit turns one candidate trump suit into a bid estimate using point values, trump count, a
 * few specific trump cards, both team scores and random draws; findBestBid runs it for suits 0 to
 * 3 and keeps the winning suit in player.ownTrumpType. scoreSuitBid and pickBid form a parallel
 * pair that ignores scores and randomness and returns coarse levels. canBid and canCall give
 * yes-or-no answers to the current game.bidValue from the hand's point total, its count of 3-value
 * cards, its suit spread, the seat and the partner's bid, and scoreNoTrump returns 16, 17 or 18
 * from suit spread and scores. Every method that uses scores gives seats 1 and 3 topDownScoreValue
 * as their own score and other seats leftRightScoreValue, and game and player must be assigned
 * before any call.
 */
package com.aldeto.twentynine;

import java.util.ArrayList;
import java.util.Random;

/**
 * All per-call work uses local variables, so the only state one call can leave for the next is the
 * Random sequence and whatever the caller has put in partnerBid, game and player.
 */
public class BidAi {
    /**
     * Every method reads auction and score state from this object when it is called: bidValue,
     * biddedPlayerNo, is7thCardTrump, trumpType, gameLevel, defaultGameLevel, defensiveAIPlayer
     * and the two score values. It must therefore describe the current deal before any bidding
     * method runs.
     */
    public GameState game;
    /**
     * findBestBid and pickBid write the chosen trump suit into player.ownTrumpType, so this must
     * be set before either runs.
     */
    public ComputerPlayer player;

    /**
     * These are compared with game.getSuitGroup results. A card whose group is not 0 to 3 matches
     * none of the else-if tests in canBid, canCall and scoreNoTrump, so it adds to handValue but
     * to no suit counter and never makes a suit count as held.
     */
    final int suitZero = 0;
    final int suitOne = 1;
    final int suitTwo = 2;
    final int suitThree = 3;

    /**
     * Seats one and three are paired as one side and read topDownScoreValue as their own score.
     * Any other seat number, zero and two included, reads leftRightScoreValue. Some tests below
     * compare with the literal 3 instead of seatThree, with the same effect.
     */
    final int seatZero = 0;
    final int seatOne = 1;
    final int seatTwo = 2;
    final int seatThree = 3;
    final int seatFour = 4;

    final int maxBid = 100;
    final int minBid = 0;

    /**
     * canBid reads this flag in its defensive-seat tests and in the bid-17 partner test. The class
     * itself only reads it, so whoever drives the auction decides its value before canBid runs.
     */
    boolean partnerBid = false;
    /**
     * A single generator serves every random draw in scoreSuit and scoreNoTrump. Two calls with
     * the same hand and scores can therefore return different bids, and tests that pin results
     * must control this field.
     */
    Random random = new Random();


    /**
     * The hand is tallied once, then one block runs by trumpCount: 4, 3 or 2. A trump count
     * outside these leaves bidEstimate at 15. Within a block, tests run top to bottom and the
     * first return wins, so reordering them changes results. Ranges by block: a four-trump hand
     * returns 18 to 22 or ends at 17; a three-trump hand returns 17 to 22 or ends at 15 to 18; a
     * two-trump hand gives 15, 16 or 18.
     */
    int scoreSuit(ArrayList<Card> cardSet,int trumpType, int playerNo) {

        boolean hasTrumpJack = false;
        boolean hasTrumpNine = false;
        boolean hasTrumpAce = false;
        boolean hasTrumpTen = false;

        boolean hasTrumpKing = false;
        boolean hasTrumpQueen = false;

        boolean hasOtherNine = false;
        boolean hasOtherJack = false;

        // This is the value returned when no block returns earlier. The four-trump block lowers it
        // to 17, the three-trump block can raise it, and the two-trump block can set it to 18. A
        // one-trump hand always gets 15, which findBestBid cannot pick because it keeps only
        // scores strictly above 15.
        int bidEstimate = 15;
        int handValue = 0;
        int trumpValue = 0;
        int trumpCount = 0;
        //count the 3-value and 2-value cards and the jacks, in and out of the trump suit
        for(int i=0;i < cardSet.size();i++)
        {
            // handValue totals the value of the whole hand. trumpValue adds only the 3-, 2- and
            // 1-value cards that belong to the trump suit.
            Card card = cardSet.get(i);
            handValue += (card.points);
            if(card.points==3)
            {
                // A 3-value card outside trump sets hasOtherJack, which only the two-trump rules
                // read. There it helps a hand reach 16 when oppScore is 5 or -5.
                if(game.getSuitGroup(card.id) == trumpType)
                {
                    hasTrumpJack = true;
                    trumpValue += card.points;
                }
                else
                    hasOtherJack = true;
            }
            // Likewise a 2-value card outside trump sets hasOtherNine, which is read only next to
            // hasOtherJack in the two-trump rules.
            if(card.points==2)
            {
                if(game.getSuitGroup(card.id) == trumpType)
                {
                    hasTrumpNine = true;
                    trumpValue += card.points;
                }
                else
                    hasOtherNine = true;
            }
            // 1-value cards outside trump only add to handValue, so they reach the rules only
            // through nonTrumpValue.
            if(card.points==1)
            {
                if(game.getSuitGroup(card.id) == trumpType)
                {
                    // A 1-value trump card at index % 8 == 6 sets hasTrumpAce. The other 1-value trump
                    // card, at index % 8 == 5, sets hasTrumpTen.
                    if(card.id % 8 == 6)
                        hasTrumpAce = true;
                    else
                        hasTrumpTen = true;
                    trumpValue += card.points;
                }
            }
            //count the trump cards and note the ones at suit positions 4 and 3
            if( game.getSuitGroup(card.id) == trumpType)
            {
                trumpCount++;
                // A card counts toward the trump total whatever its value, so trumpCount can be
                // 4 even when trumpValue is 0.
                if(card.id % 8 == 4)
                    hasTrumpKing = true;
                else if(card.id % 8 == 3)
                    hasTrumpQueen = true;
            }
        }

        //value held outside the trump suit
        int nonTrumpValue = handValue - trumpValue;

        // Team scores are read fresh from GameState on each call. The rules treat 4 and 5 as high
        // bands and -4 and -5 as low bands, and they compare with ==, <= and >= on those values,
        // so the exact range GameState keeps matters.
        int ourScore = 0;
        int oppScore = 0;

        if(playerNo == seatThree || playerNo == seatOne){
            ourScore = game.topDownScoreValue;
            oppScore = game.leftRightScoreValue;

        }
        else {
            ourScore = game.leftRightScoreValue;
            oppScore = game.topDownScoreValue;
        }

        boolean hasTrumpKingQueen = false;
        boolean hasTrumpKingOrQueen = false;

        // The two flags never hold together. hasTrumpKingQueen needs both position-4 and position-3 trump
        // cards, and hasTrumpKingOrQueen means exactly one of them.
        if(hasTrumpKing && hasTrumpQueen)
            hasTrumpKingQueen = true;
        else if(hasTrumpKing ||hasTrumpQueen)
            hasTrumpKingOrQueen = true;


        // Four-trump hands. Every path here either returns between 18 and 22 or reaches the
        // closing bidEstimate = 17. Because trumpCount stays 4, the three- and two-trump blocks
        // are then skipped and the method returns 17.
        if(trumpCount==4)
        {
            if(hasTrumpKingQueen)
            {
                if (hasTrumpJack && hasTrumpNine)
                {
                    // decision is 0 or 1 with equal odds. The first matching test wins. For
                    // example, a non-defensive seat with oppScore 4 gets 22 even when ourScore is
                    // 5, because the oppScore test comes first. With ourScore 5 and oppScore 1 it
                    // reaches the ourScore == 5 test and gets 21 or 22.
                    int decision=random.nextInt(2);

                    if(oppScore >= 4 && playerNo != game.defensiveAIPlayer)
                        return 22;
                    if(ourScore == 4 && playerNo != game.defensiveAIPlayer)
                        return 21;
                    if( ourScore == 5 )
                        return 21+decision;
                    if(ourScore <= -4 )
                        return 20;

                    return 20+decision;
                }
                // Hands reaching this test do not hold both the 3- and the 2-value trump card.
                // Holding one of them, or reaching a trumpValue of 3 from lower cards, qualifies.
                if(hasTrumpJack || hasTrumpNine || (!hasTrumpJack && !hasTrumpNine && trumpValue>=3))
                {
                    // Only a draw of 2 out of 0 to 3 becomes 1, so the fallback 20 + decision
                    // gives 21 one time in four and 20 otherwise.
                    int decision= random.nextInt(4);
                    if(decision == 2)
                        decision = 1;
                    else
                        decision = 0;
                    // At the default game level, seat 3 and the defensive seat are kept out of the
                    // 21 bids. At other levels only seat 3 is. For example, at the default level
                    // seat 0 as a non-defensive seat with ourScore 0 and oppScore 4 returns 21.
                    if(game.gameLevel == game.defaultGameLevel)
                    {
                        if(ourScore >=4  && playerNo != 3 && playerNo != game.defensiveAIPlayer)
                            return 21;
                        if(oppScore >= 4 && ourScore >= -3 && playerNo != 3 && playerNo != game.defensiveAIPlayer)
                            return 21;
                    }
                    else
                    {
                        if(ourScore >=4  && playerNo != 3)
                            return 21;
                        if(oppScore >= 4 && ourScore >= -3 && playerNo != 3)
                            return 21;
                    }
                    return 20+decision;
                }
                // Reached only without the 3- and 2-value trump cards. Holding both flagged
                // 1-value trump cards gives 20, or 19 when ourScore is -5.
                if(hasTrumpAce && hasTrumpTen)
                {
                    if(ourScore == -5)
                        return 19;
                    return 20;
                }
                // From here on, hands hold neither the 3- nor the 2-value trump card, so the bids
                // step down to 19 or 18 as trumpValue and ourScore fall.
                if( trumpValue>=2 )
                    return 19;
                if( trumpValue>=1 )
                {
                    if(ourScore <= -4 )
                        return 18;
                    else
                        return 19;
                }
                // These last two tests are skipped for the defensive seat. It then falls to
                // hasTrumpKingOrQueen (false here) and on to the general four-trump tests.
                if(ourScore >= -4 && playerNo != game.defensiveAIPlayer)
                    return 18;
                if(handValue>=1 && playerNo != game.defensiveAIPlayer)
                    return 18;
            }

            // Holding exactly one of the position-4 and position-3 trump cards caps these bids at
            // 20, one below the hasTrumpKingQueen branch.
            if(hasTrumpKingOrQueen)
            {
                // With exactly one of the position-4 and position-3 trump cards plus both the 3-
                // and 2-value trump cards, the gated tests return 20. Otherwise the result is 19,
                // or a coin flip between 19 and 20 when ourScore is 4 or more, with the defensive
                // seat excluded at the default level.
                if (hasTrumpJack && hasTrumpNine)
                {
                    if(game.gameLevel == game.defaultGameLevel)
                    {
                        if(ourScore >=4  && playerNo != 3 && playerNo != game.defensiveAIPlayer)
                            return 20;
                        if(oppScore >= 3 && ourScore >= -3 && playerNo != 3 && playerNo != game.defensiveAIPlayer)
                            return 20;
                    }
                    else
                    {
                        if(ourScore >=4  && playerNo != 3)
                            return 20;
                        if(oppScore >= 3 && ourScore >= -3 && playerNo != 3)
                            return 20;
                    }

                    // decision is drawn only after both gated 20 tests have failed. The defensive
                    // seat at the default level always falls through to a flat 19.
                    int decision=random.nextInt(2);
                    if(game.gameLevel == game.defaultGameLevel)
                    {
                        if( ourScore >= 4  && playerNo != game.defensiveAIPlayer)
                            return 19+decision;
                    }
                    else
                    {
                        if( ourScore >= 4 )
                            return 19+decision;
                    }
                    return 19;
                }
                // Reaching this test means exactly one of the 3- and 2-value trump cards, because
                // the case with both returned above. The ourScore threshold here is 5 instead of
                // 4, one step stricter than the case with both cards.
                if(hasTrumpJack || hasTrumpNine)
                {
                    if(game.gameLevel == game.defaultGameLevel)
                    {
                        if(ourScore >=5  && playerNo != 3 && playerNo != game.defensiveAIPlayer)
                            return 19;
                        if(oppScore >= 3 && ourScore >= -3 && playerNo != 3 && playerNo != game.defensiveAIPlayer)
                            return 19;
                    }
                    else
                    {
                        if(ourScore >=5  && playerNo != 3)
                            return 19;
                        if(oppScore >= 3 && ourScore >= -3 && playerNo != 3)
                            return 19;
                    }

                    // A non-defensive seat with ourScore 3 or 4 gets a coin flip between 18 and
                    // 19. An ourScore of 5 that gets this far, seat 3 for example, falls to 18.
                    int decision=random.nextInt(2);
                    if( ourScore >= 3 && ourScore < 5 && playerNo != game.defensiveAIPlayer)
                        return 18+decision;
                    return 18;
                }
                if( hasTrumpJack && hasTrumpAce && hasTrumpTen)
                {
                    int decision = random.nextInt(2);
                    if(ourScore >= 4 && playerNo != game.defensiveAIPlayer)
                        return 19+decision;
                    return 19;
                }
                // The defensive seat does not return here and moves on to the general four-trump
                // tests below.
                if(handValue>=1 && playerNo != game.defensiveAIPlayer)
                    return 18;
            }
            // These general four-trump tests run for any hand not returned above, whether
            // hasTrumpKingQueen, hasTrumpKingOrQueen or neither.
            if( hasTrumpJack && hasTrumpNine && ( hasTrumpAce || hasTrumpTen ) )
            {
                // This gives 18, or a coin flip up to 19 for a non-defensive seat with ourScore 4
                // or more.
                int decision = random.nextInt(2);
                if(ourScore >= 4 && playerNo != game.defensiveAIPlayer)
                    return 18+decision;
                return 18;
            }
            // Any remaining four-trump hand with the 3- or 2-value trump card, or with a
            // trumpValue of 2 or more, returns 18. So does a hand whose opponent leads with
            // oppScore 4 or more while ourScore is at most 4, and a hand with a total value of 2
            // or more.
            if(hasTrumpJack ||hasTrumpNine || trumpValue>=2 )
                return 18;
            if(oppScore >= 4 && ourScore <= 4)
                return 18;
            if(handValue >= 2 )
                return 18;
            // Only a four-trump hand with a total value of at most 1 and no qualifying score gets
            // here. Its result is 17, because the later blocks test trumpCount 3 and 2.
            bidEstimate=17;
        }
        // Here nonTrumpValue is the value held outside trump. For example, a hand totalling 7 with a 3-
        // and a 2-value trump card has nonTrumpValue 2.
        if(trumpCount==3)
        {
            // Three trump cards including both the position-4 and position-3 cards. A hand with
            // neither the 3- nor the 2-value trump card that fails the last test falls through;
            // for example, a hand holding only those two and one 1-value trump card with
            // nonTrumpValue 0 ends at 15.
            if(hasTrumpKingQueen)
            {
                // nonTrumpValue == 3 means exactly 3 points of value lie outside trump. The defensive
                // seat skips this to the nonTrumpValue == 2 test.
                if( hasTrumpJack && nonTrumpValue == 3 && playerNo != game.defensiveAIPlayer )
                {
                    // The result is drawn in both cases: 20 or 21 when ourScore is -4 or lower,
                    // otherwise 21 or 22.
                    if(ourScore <= -4)
                        return 20+ random.nextInt(2);
                    else
                        return 21+random.nextInt(2);
                }
                else if( hasTrumpJack && nonTrumpValue==2 )
                {
                    // The defensive seat lands here even when nonTrumpValue is 3, since the test
                    // above excludes it. It is fixed at 20 while other seats draw 20 or 21.
                    if(playerNo == game.defensiveAIPlayer)
                        return 20;
                    return 20+random.nextInt(2);
                }
                else if(hasTrumpJack)
                {
                    return 20;
                }
                else if (hasTrumpNine && nonTrumpValue == 3 )
                    return 20;
                else if(hasTrumpNine )
                {
                    // This gives 19 while both sides are below 4. Otherwise it is a coin flip
                    // between 19 and 20.
                    if(ourScore < 4 && oppScore < 4 )
                        return 19;
                    else
                        return 19+random.nextInt(2);
                }
                else if(playerNo != 3 && playerNo != game.defensiveAIPlayer && (hasTrumpAce || hasTrumpTen) && nonTrumpValue >= 1 )
                    return 18;
            }
            // Three trump cards with exactly one of the position-4 and position-3 cards. These
            // bids peak one lower than in the block above, at 20.
            if(hasTrumpKingOrQueen)
            {
                if( hasTrumpJack && nonTrumpValue == 3 && playerNo != game.defensiveAIPlayer )
                {
                    // The low opponent score is checked before the both-below-4 test, so oppScore
                    // -4 or lower yields 18 or 19 whatever ourScore is.
                    if(oppScore <= -4)
                        return 18+ random.nextInt(2);

                    if(ourScore < 4 && oppScore < 4 )
                        return 18+ random.nextInt(2);
                    else
                        return 19+random.nextInt(2);
                }
                else if( hasTrumpJack && nonTrumpValue==2 )
                {
                    if(oppScore <= -4)
                        return 18;
                    // random.nextInt(3) == 2 adds 1 one time in three, so the result is 19 with
                    // probability 1/3 and 18 otherwise.
                    if(ourScore < 4 && oppScore < 4 )
                        return 18+(random.nextInt(3)==2 ? 1:0);
                    else
                        return 18+random.nextInt(2);
                }
                else if(hasTrumpNine && nonTrumpValue == 3)
                {
                    // A 2-value trump card with nonTrumpValue exactly 3 gives 18, with a draw up
                    // to 19 only when either side is at 4 or more.
                    if(oppScore <= -4)
                        return 18;
                    if(ourScore < 4 && oppScore < 4 )
                        return 18;
                    else
                        return 18+random.nextInt(2);
                }
                else if(playerNo != 3 && playerNo != game.defensiveAIPlayer && hasTrumpAce && hasTrumpTen && nonTrumpValue >= 1 )
                    return 18;
            }
            // A hasTrumpJack hand that reaches the bottom of this block is set to 17 and is not
            // returned. It then still runs the hasTrumpNine block below if it also holds that card.
            if( hasTrumpJack )
            {
                // This block is reached by any three-trump hand holding the 3-value trump card
                // that did not return above. That includes king-and-queen hands, which always
                // return earlier when they hold it. The defensive seat and low scores are held to
                // 18, and other seats get 19.
                if(hasTrumpNine && nonTrumpValue >= 2)
                {
                    if(ourScore <= -4 || oppScore <= -4 )
                        return 18;
                    if(playerNo == game.defensiveAIPlayer)
                        return 18;
                    return 19;
                }
                else if(nonTrumpValue >= 2)
                {
                    // Without the 2-value trump card, nonTrumpValue of 2 or more gives 18. Only a
                    // non-defensive seat with oppScore above -4 and either side at 4 or more draws
                    // up to 19.
                    if(oppScore <= -4)
                        return 18;
                    if(playerNo == game.defensiveAIPlayer)
                        return 18;
                    if(ourScore < 4 && oppScore < 4 )
                        return 18;
                    else
                        return 18+random.nextInt(2);
                }
                else if(trumpValue>=4)
                {
                    // trumpValue of 4 or more here, with nonTrumpValue at most 1, gives 18 unless
                    // either score is -4 or lower, which gives 17.
                    if(ourScore <= -4 || oppScore <= -4)
                        return 17;
                    return 18;
                }
                // This is the score-based fallback for the 3-value trump card. At the default
                // level the defensive seat and seat 3 are kept out of the first test and seat 3
                // out of the second. At other levels only seat 3 is excluded, and only from the
                // first test.
                if(game.gameLevel == game.defaultGameLevel)
                {
                    if( ourScore >= 4 && playerNo != 3 && playerNo != game.defensiveAIPlayer )
                    {
                        // draw != 1 gives 18 two times in three.
                        int draw=random.nextInt(3);
                        if(draw!=1)
                            return 18;
                    }
                    // At the default level a defensive seat other than 3 can still return 18 here
                    // when oppScore is 3 or more and ourScore is at least -3.
                    if(oppScore >= 3 && ourScore >= -3 && playerNo != 3)
                        return 18;
                }
                else
                {
                    if( ourScore >= 4 && playerNo != 3 )
                    {
                        int draw=random.nextInt(3);
                        if(draw!=1)
                            return 18;
                    }
                    if(oppScore >= 3 && ourScore >= -3)
                        return 18;
                }
                bidEstimate = 17;
            }
            // Both bidEstimate paths in this block only raise the value. A hand arriving with 17
            // from the 3-value trump block keeps at least 17 unless a return fires.
            if(hasTrumpNine)
            {
                // Every branch here returns 18, except that the defensive seat with either score
                // at 4 or more (and oppScore above -4) draws 18 or 19.
                if(nonTrumpValue >= 2 )
                {
                    if(oppScore <= -4)
                        return 18;
                    if(ourScore < 4 && oppScore < 4 )
                        return 18;
                    else
                    if(playerNo != game.defensiveAIPlayer)
                        return 18;
                    return 18+random.nextInt(2);
                }
                // For non-defensive seats holding both flagged 1-value trump cards, this is 18
                // except with nonTrumpValue 0 and oppScore -4 or lower, which draws 17 or 18. The
                // defensive seat with both cards skips this and lands in the else-if below.
                if( hasTrumpAce && hasTrumpTen && playerNo != game.defensiveAIPlayer )
                {
                    if(nonTrumpValue >= 1)
                        return 18;
                    else if(oppScore <= -4)
                        return 17 + random.nextInt(2);
                    else
                        return 18;
                }
                else if( hasTrumpAce || hasTrumpTen )
                {
                    // This is reached with one flagged 1-value trump card, or with both when the
                    // seat is defensive. nonTrumpValue 3 returns 18. Otherwise a low opponent
                    // score only raises bidEstimate and the method continues.
                    if(nonTrumpValue == 3)
                        return 18;
                    if(oppScore <= -4)
                    {
                        int drawnBid = 17+random.nextInt(2);
                        if(bidEstimate < drawnBid)
                            bidEstimate = drawnBid;
                    }
                }
                int drawnEstimate;


                // drawnEstimate takes a fresh draw each time, and each draw only raises bidEstimate. With
                // trumpValue 3 and ourScore -4, the result is the larger of the two draws.
                if( trumpValue >= 3 )
                {
                    drawnEstimate = 17 + random.nextInt(2);
                    if(bidEstimate < drawnEstimate)
                        bidEstimate = drawnEstimate;
                }
                // A low own score raises bidEstimate toward 16 or 17. It never lowers a higher
                // value already set, so it does not undo the draws above.
                if( ourScore <= -4 )
                {
                    drawnEstimate = 16 + random.nextInt(2);
                    if(bidEstimate < drawnEstimate)
                        bidEstimate = drawnEstimate;
                }
                // At the default level the defensive seat cannot take this 18 even with a leading
                // opponent. Seat 3 is excluded at every level.
                if(game.gameLevel == game.defaultGameLevel)
                {
                    if( oppScore >= 4 && ourScore >= -3 && playerNo != 3 && playerNo != game.defensiveAIPlayer )
                        return 18;
                }
                else
                {
                    if( oppScore >= 4 && ourScore >= -3 && playerNo != 3 )
                        return 18;
                }
                // This sets the floor for a hand holding the 2-value trump card: 16 at ourScore
                // -5, 17 otherwise. For example, a hand arriving with bidEstimate 15, no draws and
                // ourScore 0 leaves with 17. The method then returns that value, since trumpCount
                // is not 2.
                if(ourScore == -5 )
                {
                    if(bidEstimate < 16)
                        bidEstimate = 16;
                }
                else
                {
                    if(bidEstimate < 17)
                        bidEstimate = 17;
                }
            }
        }
        // Two-trump hands. bidEstimate is still 15 on entry, because only the four- and
        // three-trump blocks change it. The results are therefore 15, 16 or 18.
        if(trumpCount==2)
        {
            if(game.gameLevel ==  game.defaultGameLevel)
            {
                // Seat 3 returns 15 at both game levels without further tests.
                if(playerNo == 3)
                    return bidEstimate;
                // When the opponents stand at exactly 5 or -5, a total value of 7 or more, or the
                // 3-value trump card with an off-trump 3- or 2-value card, gives 16. This is
                // tested before the 18 rule below, so such a hand never reaches 18.
                if(oppScore == 5 || oppScore == -5 )
                {
                    if( handValue >= 7)
                        return 16;
                    else if(hasTrumpJack && (hasOtherJack || hasOtherNine))
                        return 16;
                }
                // bidEstimate is raised to 18 only when the opponents lead by score and the hand
                // holds both the 3- and 2-value trump cards, or the 3-value trump card with
                // trumpValue 4 or more and nonTrumpValue 2 or more. Otherwise it stays 15.
                if(oppScore >= 4 && ourScore >= -3 && playerNo != game.defensiveAIPlayer)
                {
                    if( hasTrumpJack && hasTrumpNine )
                        bidEstimate = 18;
                    else if( hasTrumpJack && trumpValue>=4 && nonTrumpValue >=2)
                    {
                        bidEstimate = 18;
                    }
                }
            }
            else
            {
                // This mirrors the default-level branch, except that the defensive seat may also
                // be raised to 18.
                if(playerNo == 3)
                    return bidEstimate;
                if(oppScore == 5 || oppScore == -5 )
                {
                    if( handValue >= 7)
                        return 16;
                    else if(hasTrumpJack && (hasOtherJack || hasOtherNine))
                        return 16;
                }
                if(oppScore >= 4 && ourScore >= -3)
                {
                    if( hasTrumpJack && hasTrumpNine )
                        bidEstimate = 18;
                    else if( hasTrumpJack && trumpValue>=4 && nonTrumpValue >=2)
                    {
                        bidEstimate = 18;
                    }
                }

            }
        }

        // This covers one-trump hands, hands with five or more trump cards, and every fall-through
        // above, with values from 15 to 18.
        return bidEstimate;
    }


    /**
     * The result is true only when an explicit return true fires or shouldBid was set. Every other
     * path, including a failed score gate, returns false. Which rule set applies depends on the
     * seat pair, whether game.biddedPlayerNo is 1, is7thCardTrump, the game level, whether the
     * seat is the defensive one with partnerBid, and the exact game.bidValue.
     */
    boolean canBid( ArrayList<Card> cardList, int seat )
    {
        // Set-and-continue branches store their answer here instead of returning. It is never
        // reset to false after being set, so later blocks can only add a yes.
        boolean shouldBid = false;
        int ourScore = 0;
        int oppScore = 0;

        if(seat == seatThree || seat == seatOne){
            ourScore = game.topDownScoreValue;
            oppScore = game.leftRightScoreValue;

        }
        else {
            ourScore = game.leftRightScoreValue;
            oppScore = game.topDownScoreValue;
        }


        // Here handValue is the total value of the hand, not the value outside trump as in
        // scoreSuit.
        int handValue = 0;
        // threes counts 3-value cards in any suit, trump or not.
        int threes = 0;

        int suitZeroCount = 0;
        int suitOneCount = 0;
        int suitTwoCount = 0;
        int suitThreeCount = 0;

        // Counts suits with at least one card. In scoreNoTrump emptySuits counts the other way,
        // empty suits.
        int totalSuits = 0;


        for(int z=0;z < cardList.size();z++)
        {
            Card card = cardList.get(z);
            handValue += (card.points);
            if(card.points==3)
                threes++;
            if(game.getSuitGroup(card.id) == suitZero)
                suitZeroCount++;
            else if(game.getSuitGroup(card.id) == suitOne)
                suitOneCount++;
            else if(game.getSuitGroup(card.id) == suitTwo)
                suitTwoCount++;
            else if(game.getSuitGroup(card.id) == suitThree)
                suitThreeCount++;
        }



        // totalSuits ends between 0 and 4. Many rules need cards in two or three suits, while the
        // long-suit tests reject hands with three or more cards in one suit.
        if(suitZeroCount>0)
            totalSuits++;
        if(suitOneCount>0)
            totalSuits++;
        if(suitTwoCount>0)
            totalSuits++;
        if(suitThreeCount>0)
            totalSuits++;

        // The partner's bid is fetched once and compared with 18, as >= 18 in most rules and == 18
        // in some bid-21 rules.
        int partnerBidValue = game.getPartnerBid(seat);

        // This is the score gate. The rules run when the current bid is already 22 or more, or
        // when oppScore is below 4 and not -5. For example, bidValue 19 with oppScore 4 returns
        // false for any hand, while bidValue 22 with oppScore -5 passes.
        if((game.bidValue >= 22) || !(oppScore >= 4 || oppScore == -5))
        {

            // Seats 0 and 2 use the detailed rule sets below. Any other seat number takes the
            // shorter rules in the final else branch.
            if( seat == seatZero || seat == seatTwo )
            {
                // The rules split on whether game.biddedPlayerNo is 1. The branch for 1 mostly
                // sets shouldBid, while the other branch returns at once.
                if(game.biddedPlayerNo == 1)
                {
                    // With is7thCardTrump set, only bid values 17 and 18 have hand rules. Above 18
                    // the defensive seat gets true without any hand test, and any other seat gets
                    // false.
                    if(game.is7thCardTrump)
                    {
                        if(game.bidValue > 18 && seat == game.defensiveAIPlayer)
                        {
                            return true;
                        }
                        // At bid 18, a non-default game level gives yes for any hand. At the
                        // default level, a suit with exactly four cards gives no, and otherwise a
                        // point threshold applies: 5 for the defensive seat with partnerBid, or 4
                        // when ourScore is 4 or more.
                        if(game.bidValue == 18 )
                        {
                            if( game.gameLevel == game.defaultGameLevel )
                            {
                                if( seat == game.defensiveAIPlayer && partnerBid)
                                {
                                    if( suitZeroCount == 4 || suitOneCount == 4 || suitTwoCount == 4 || suitThreeCount == 4 )
                                    {
                                        return false;
                                    }
                                    else
                                    {
                                        if( handValue >= 4 && ourScore >= 4 )
                                        {
                                            shouldBid = true;
                                        }
                                        else if( handValue >= 5)
                                        {
                                            shouldBid = true;
                                        }
                                    }
                                }
                                else
                                {
                                    // Non-defensive seats, or the defensive seat without
                                    // partnerBid, pass with a lower threshold: value 3 when
                                    // ourScore is 4 or more, value 4 alone, or value 3 spread over
                                    // exactly three suits.
                                    if( suitZeroCount == 4 || suitOneCount == 4 || suitTwoCount == 4 || suitThreeCount == 4 )
                                    {
                                        return false;
                                    }
                                    else
                                    {
                                        if( handValue >= 3 && ourScore >= 4 )
                                        {
                                            shouldBid = true;
                                        }
                                        else if( handValue >= 4)
                                        {
                                            shouldBid = true;
                                        }
                                        else if( 	( totalSuits == 3 ) && 	( handValue >= 3 ) )
                                        {
                                            shouldBid = true;
                                        }
                                    }
                                }
                            }
                            else
                            {
                                shouldBid = true;
                            }
                        }
                        // At bid 17 the long-suit test changes from exactly four cards to three or
                        // more, and a long suit makes the hand stronger here instead of rejecting
                        // it.
                        if(game.bidValue == 17 )
                        {
                            // At a non-default level, two or more 3-value cards give true at once,
                            // before any seat test.
                            if( game.gameLevel != game.defaultGameLevel && threes >= 2 )
                            {
                                return true;
                            }
                            // The defensive seat with partnerBid needs two 3-value cards and a
                            // value of 7 when it has a long suit. Without one, it needs value 5
                            // together with ourScore 4 or more or a 3-value card.
                            if( seat == game.defensiveAIPlayer && partnerBid)
                            {
                                if( suitZeroCount >= 3 || suitOneCount >= 3 || suitTwoCount >= 3 || suitThreeCount >= 3 )
                                {
                                    if(threes >= 2 && handValue >= 7)
                                        return true;
                                }
                                else
                                {
                                    if( handValue >= 5 && ourScore >= 4 )
                                    {
                                        shouldBid = true;
                                    }
                                    else if( handValue >= 5 && threes >= 1 )
                                    {
                                        shouldBid = true;
                                    }
                                }
                            }
                            else
                            {
                                // Other seats with a long suit pass on two 3-value cards, or on
                                // cards in two or more suits with value 6. Without a long suit
                                // they pass on value 4 with ourScore 4 or more, on value 6, or on
                                // value 5 spread over exactly three suits.
                                if( suitZeroCount >= 3 || suitOneCount >= 3 || suitTwoCount >= 3 || suitThreeCount >= 3 )
                                {
                                    if(threes >= 2)
                                    {
                                        return true;
                                    }
                                    else if( 	( totalSuits >= 2 ) && ( handValue >= 6 ))
                                    {
                                        return true;
                                    }
                                    else if( 	( totalSuits >= 2 ) && ( ourScore >= 4 ) && ( handValue >= 6 ))
                                    {
                                        return true;
                                    }
                                }
                                else
                                {
                                    if( handValue >= 4 && ourScore >= 4 )
                                    {
                                        shouldBid = true;
                                    }
                                    else if( handValue >= 6)
                                    {
                                        shouldBid = true;
                                    }
                                    else if( 	( totalSuits == 3 ) && ( handValue >= 5 ) )
                                    {
                                        shouldBid = true;
                                    }
                                }
                            }
                        }
                    }
                    else
                    {
                        // Without is7thCardTrump, a non-default level gives true for any bid value
                        // that passed the gate, when the hand has two 3-value cards or value 6 in
                        // two or more suits. The per-value blocks below then apply at both levels.
                        if(game.gameLevel != game.defaultGameLevel)
                        {
                            if(threes >= 2)
                            {
                                return true;
                            }
                            else if( 	( totalSuits >= 2 ) && ( handValue >= 6 ) )
                            {
                                return true;
                            }
                        }
                        // At bid 17 this is the only rule in the branch, and it applies only to
                        // non-defensive seats with partnerBid set. All other seats get false at 17
                        // unless the non-default shortcut above fired.
                        if(game.bidValue == 17 && ( seat != game.defensiveAIPlayer && partnerBid))
                        {
                            if( 	( totalSuits >= 3 ) && 	( handValue >= 8 ) )
                            {
                                shouldBid = true;
                            }
                        }
                        // At bid 18 the defensive seat with partnerBid is rejected by any suit of
                        // three or more cards and needs two 3-value cards. Other seats with a long
                        // suit need value 8 in two or more suits. Without one, they need a 3-value
                        // card plus value 6 with ourScore 4, value 7, or value 5 with a partner
                        // bid of 18 or more.
                        if(game.bidValue == 18 )
                        {
                            if( seat == game.defensiveAIPlayer && partnerBid)
                            {
                                if( suitZeroCount >= 3 || suitOneCount >= 3 || suitTwoCount >= 3 || suitThreeCount >= 3 )
                                {
                                    return false;
                                }
                                else
                                {
                                    if( handValue >= 6 && ourScore >= 4 && threes >= 2 )
                                    {
                                        return true;
                                    }
                                    else if( 	( handValue >= 7 ) && ( threes >= 2 ) )
                                    {
                                        return true;
                                    }
                                }
                            }
                            else
                            {
                                if( suitZeroCount >= 3 || suitOneCount >= 3 || suitTwoCount >= 3 || suitThreeCount >= 3 )
                                {
                                    if( 	( totalSuits >= 2  ) && 	( handValue >= 8 )   )
                                    {
                                        return true;
                                    }
                                }
                                else
                                {
                                    if( handValue >= 6 && ourScore >= 4 && threes >= 1 )
                                    {
                                        shouldBid = true;
                                    }
                                    else if( 	( handValue >= 7 ) && ( threes >= 1 ) )
                                    {
                                        shouldBid = true;
                                    }
                                    else if( 	( handValue >= 5 ) && ( threes >= 1 ) && ( partnerBidValue >= 18 ) )
                                    {
                                        shouldBid = true;
                                    }
                                }
                            }
                        }

                        // Bid values are tested with ==, so at most one of these per-value blocks
                        // runs on a call, and shouldBid cannot be cleared once set.
                        if(game.bidValue == 19 )
                        {
                            // At bid 19, value 8 spread over two or more suits passes for any seat
                            // before the long-suit rejection is checked.
                            if( 	( totalSuits >= 2 ) && 	( handValue >= 8 ) )
                            {
                                shouldBid = true;
                            }
                            else if( seat == game.defensiveAIPlayer && partnerBid)
                            {
                                // At bid 19 and above, a suit of three or more cards in a hand
                                // that failed the spread test returns false at once. This is why
                                // the long-suit test comes before the point thresholds.
                                if( suitZeroCount >= 3 || suitOneCount >= 3 || suitTwoCount >= 3 || suitThreeCount >= 3 )
                                {
                                    return false;
                                }
                                else
                                {
                                    if( handValue >= 5 && ourScore >= 4 && threes >= 1 )
                                    {
                                        shouldBid = true;
                                    }
                                    else if( 	( handValue >= 6 ) && ( threes >= 1 ) )
                                    {
                                        shouldBid = true;
                                    }
                                }
                            }
                            else
                            {
                                if( suitZeroCount >= 3 || suitOneCount >= 3 || suitTwoCount >= 3 || suitThreeCount >= 3 )
                                {
                                    return false;
                                }
                                else
                                {
                                    if( handValue >= 5 && ourScore >= 4 && threes >= 1 )
                                    {
                                        shouldBid = true;
                                    }
                                    else if( 	( handValue >= 6 ) && ( threes >= 1 ) )
                                    {
                                        shouldBid = true;
                                    }
                                    else if( 	( handValue >= 5 ) && ( threes >= 1 ) && ( partnerBidValue >= 18 ) )
                                    {
                                        shouldBid = true;
                                    }
                                }
                            }
                        }

                        // Bid 20 needs cards in three suits for the spread shortcut, one more than
                        // at 19. The defensive seat with partnerBid also needs oppScore below 2.
                        if(game.bidValue == 20 )
                        {
                            if( 	( totalSuits >= 3 ) && 	( handValue >= 8 ) )
                            {
                                return true;
                            }
                            else if( seat == game.defensiveAIPlayer && partnerBid)
                            {
                                if( suitZeroCount >= 3 || suitOneCount >= 3 || suitTwoCount >= 3 || suitThreeCount >= 3 )
                                {
                                    return false;
                                }
                                else
                                {
                                    // For example, value 5, ourScore 4, one 3-value card and
                                    // oppScore 1 give true for the defensive seat at bid 20.
                                    // Raising oppScore to 2 turns it to false.
                                    if( handValue >= 5 && ourScore >= 4 && threes >= 1 && oppScore < 2 )
                                    {
                                        shouldBid = true;
                                    }
                                    else if( 	( handValue >= 7 ) && ( threes >= 2 ) && oppScore < 2 )
                                    {
                                        shouldBid = true;
                                    }
                                }
                            }
                            else
                            {
                                if( suitZeroCount >= 3 || suitOneCount >= 3 || suitTwoCount >= 3 || suitThreeCount >= 3 )
                                {
                                    return false;
                                }
                                else
                                {
                                    if( handValue >= 5 && ourScore >= 4 && threes >= 1 )
                                    {
                                        shouldBid = true;
                                    }
                                    else if( 	( handValue >= 6 ) && ( threes >= 1 ) && oppScore < 2 )
                                    {
                                        shouldBid = true;
                                    }
                                    else if( 	( handValue >= 6 ) && ( threes >= 1 ) && ( partnerBidValue >= 18 ) )
                                    {
                                        shouldBid = true;
                                    }
                                }
                            }
                        }

                        // Bid 21 has no defensive-seat branch in this path, so all seats share one
                        // set of thresholds. The partner test here requires a partner bid of
                        // exactly 18.
                        if(game.bidValue == 21 )
                        {
                            if( 	( totalSuits >= 2 ) && 	( handValue >= 8 ) )
                            {
                                shouldBid = true;
                            }
                            else
                            {
                                // Without the spread shortcut, a long suit rejects the hand.
                                // Otherwise value 4 with one 3-value card is enough when the
                                // partner bid exactly 18.
                                if( suitZeroCount >= 3 || suitOneCount >= 3 || suitTwoCount >= 3 || suitThreeCount >= 3 )
                                {
                                    return false;
                                }
                                else
                                {
                                    if( handValue >= 5 && ourScore >= 4 && threes >= 1 )
                                    {
                                        shouldBid = true;
                                    }
                                    else if( 	( handValue >= 6 ) && ( threes >= 1 ) && oppScore < 2 )
                                    {
                                        shouldBid = true;
                                    }
                                    else if( 	( handValue >= 4 ) && ( threes >= 1 ) && ( partnerBidValue  == 18) )
                                    {
                                        shouldBid = true;
                                    }
                                }
                            }
                        }

                        // Above 21 the demands drop. A single 3-value card is enough when
                        // partnerBidValue is 18 or more.
                        if(game.bidValue > 21 )
                        {
                            if( 	( totalSuits >= 2 ) && 	( handValue >= 7 ) )
                            {
                                shouldBid = true;
                            }
                            else
                            {
                                if( suitZeroCount >= 3 || suitOneCount >= 3 || suitTwoCount >= 3 || suitThreeCount >= 3 )
                                {
                                    return false;
                                }
                                else
                                {
                                    if( handValue >= 4 && ourScore >= 4 && threes >= 1 )
                                    {
                                        shouldBid = true;
                                    }
                                    else if( 	( handValue >= 5 ) && ( threes >= 1 ) && oppScore < 2 )
                                    {
                                        shouldBid = true;
                                    }
                                    else if( 	( threes >= 1 ) && ( partnerBidValue >= 18 ) )
                                    {
                                        shouldBid = true;
                                    }
                                }
                            }
                        }
                    }
                }
                else
                {
                    // When game.biddedPlayerNo is not 1, seats 0 and 2 return their answer
                    // directly. Thresholds are usually a point or a 3-value card stricter than in
                    // the branch above.
                    if(game.is7thCardTrump)
                    {
                        // Unlike the branch above, a bid over 18 gives the defensive seat an
                        // automatic yes only when partnerBid is also set. No hand test runs.
                        if( game.bidValue > 18 && seat == game.defensiveAIPlayer && partnerBid)
                        {
                            return true;
                        }
                        // At bid 18, a suit of exactly four cards rejects the hand. Otherwise the
                        // defensive seat with partnerBid needs value 5, or 4 with ourScore 4 or
                        // more. Other seats pass on value 3 with ourScore 4, value 4 with a
                        // 3-value card, or value 4 over exactly three suits.
                        if( game.bidValue == 18 )
                        {
                            if( seat == game.defensiveAIPlayer && partnerBid)
                            {
                                if( suitZeroCount == 4 || suitOneCount == 4 || suitTwoCount == 4 || suitThreeCount == 4 )
                                {
                                    return false;
                                }
                                else
                                {
                                    if( handValue >= 4 && ourScore >= 4 )
                                    {
                                        return true;
                                    }
                                    else if( handValue >= 5)
                                    {
                                        return true;
                                    }
                                }
                            }
                            else
                            {
                                if( suitZeroCount == 4 || suitOneCount == 4 || suitTwoCount == 4 || suitThreeCount == 4 )
                                {
                                    return false;
                                }
                                else
                                {
                                    if( handValue >= 3 && ourScore >= 4 )
                                    {
                                        return true;
                                    }
                                    else if( handValue >= 4 && threes >= 1 )
                                    {
                                        return true;
                                    }
                                    else if( (totalSuits == 3) && (handValue >= 4) )
                                    {
                                        return true;
                                    }
                                }
                            }
                        }

                        // At bid 17, the same long-suit and point tests apply as in the branch
                        // above, with thresholds one point higher for seats other than the
                        // defensive one. For example, value 6 without a long suit now needs
                        // exactly three suits held.
                        if(game.bidValue == 17)
                        {
                            if( seat == game.defensiveAIPlayer && partnerBid)
                            {
                                if( suitZeroCount >= 3 || suitOneCount >= 3 || suitTwoCount >= 3 || suitThreeCount >= 3 )
                                {
                                    if( threes >= 2 && handValue >=7 )
                                        return true;
                                }
                                else
                                {
                                    if( handValue >= 5 && ourScore >= 4 )
                                    {
                                        return true;
                                    }
                                    else if( handValue >= 5 && threes >= 1 )
                                    {
                                        return true;
                                    }
                                }
                            }
                            else
                            {
                                if( suitZeroCount >= 3 || suitOneCount >= 3 || suitTwoCount >= 3 || suitThreeCount >= 3 )
                                {
                                    if(threes >= 2)
                                    {
                                        return true;
                                    }
                                    else if( 	( totalSuits >= 2 ) && ( handValue >= 7 ) )
                                    {
                                        return true;
                                    }
                                    else if( 	( totalSuits >= 2 ) && ( ourScore >= 4 ) && ( handValue >= 6 ) )
                                    {
                                        return true;
                                    }
                                }
                                else
                                {
                                    if( handValue >= 5 && ourScore >= 4 )
                                    {
                                        return true;
                                    }
                                    else if( handValue >= 7)
                                    {
                                        return true;
                                    }
                                    else if( (totalSuits == 3) && (handValue >= 6) )
                                    {
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                    else
                    {
                        if( game.bidValue == 17 && seat != game.defensiveAIPlayer && partnerBid && totalSuits >= 3 && handValue >= 8)
                        {
                        }
                        // At bid 18, non-defensive seats need two 3-value cards for the main
                        // thresholds. A single 3-value card with value 5 passes only when the
                        // partner bid 18 or more.
                        if( game.bidValue == 18 )
                        {
                            if( seat == game.defensiveAIPlayer && partnerBid)
                            {
                                if( suitZeroCount >= 3 || suitOneCount >= 3 || suitTwoCount >= 3 || suitThreeCount >= 3 )
                                {
                                    return false;
                                }
                                else
                                {
                                    if( handValue >= 6 && ourScore >= 4 && threes >= 2 )
                                    {
                                        return true;
                                    }
                                    else if( 	( handValue >= 7 ) && ( threes >= 2 ) )
                                    {
                                        return true;
                                    }
                                }
                            }
                            else
                            {
                                if( suitZeroCount >= 3 || suitOneCount >= 3 || suitTwoCount >= 3 || suitThreeCount >= 3 )
                                {
                                    if( 	( totalSuits >= 2  ) && 	( handValue >= 8 )   )
                                    {
                                        return true;
                                    }
                                }
                                else
                                {
                                    if( handValue >= 6 && ourScore >= 4 && threes >= 2 )
                                    {
                                        return true;
                                    }
                                    else if( 	( handValue >= 7 ) && ( threes >= 2 ) )
                                    {
                                        return true;
                                    }
                                    else if( 	( handValue >= 5 ) && ( threes >= 1 ) && ( partnerBidValue >= 18 ) )
                                    {
                                        return true;
                                    }
                                }
                            }
                        }

                        // From bid 19 upward the pattern repeats: a spread shortcut first, then
                        // the defensive-seat rules when partnerBid is set, then the rules for
                        // other seats. In each, a suit of three or more cards returns false.
                        if(game.bidValue == 19 )
                        {
                            if( 	( totalSuits >= 3 ) && 	( handValue >= 8 ) )
                            {
                                return true;
                            }
                            else if( seat == game.defensiveAIPlayer && partnerBid)
                            {
                                if( suitZeroCount >= 3 || suitOneCount >= 3 || suitTwoCount >= 3 || suitThreeCount >= 3 )
                                {
                                    return false;
                                }
                                else
                                {
                                    if( handValue >= 6 && ourScore >= 4 && threes >= 1 )
                                    {
                                        return true;
                                    }
                                    else if( 	( handValue >= 7 ) && ( threes >= 1 ) )
                                    {
                                        return true;
                                    }
                                }
                            }
                            else
                            {
                                if( suitZeroCount >= 3 || suitOneCount >= 3 || suitTwoCount >= 3 || suitThreeCount >= 3 )
                                {
                                    return false;
                                }
                                else
                                {
                                    if( handValue >= 5 && ourScore >= 4 && threes >= 1 )
                                    {
                                        return true;
                                    }
                                    else if( 	( handValue >= 6 ) && ( threes >= 1 ) )
                                    {
                                        return true;
                                    }
                                    else if( 	( handValue >= 6 ) && ( threes >= 1 ) && ( partnerBidValue >= 18 ) )
                                    {
                                        return true;
                                    }
                                }
                            }
                        }

                        if(game.bidValue == 20 )
                        {
                            if( 	( totalSuits >= 3 ) && 	( handValue >= 8 ) )
                            {
                                return true;
                            }
                            else if( seat == game.defensiveAIPlayer && partnerBid)
                            {
                                if( suitZeroCount >= 3 || suitOneCount >= 3 || suitTwoCount >= 3 || suitThreeCount >= 3 )
                                {
                                    return false;
                                }
                                else
                                {
                                    if( handValue >= 6 && ourScore >= 4 && threes >= 1 && oppScore < 2 )
                                    {
                                        return true;
                                    }
                                    else if( 	( handValue >= 7 ) && ( threes >= 2 ) && oppScore < 2 )
                                    {
                                        return true;
                                    }
                                }
                            }
                            else
                            {
                                if( suitZeroCount >= 3 || suitOneCount >= 3 || suitTwoCount >= 3 || suitThreeCount >= 3 )
                                {
                                    return false;
                                }
                                else
                                {
                                    if( handValue >= 6 && ourScore >= 4 && threes >= 1 )
                                    {
                                        return true;
                                    }
                                    else if( 	( handValue >= 7 ) && ( threes >= 1 ) && oppScore < 2 )
                                    {
                                        return true;
                                    }
                                    else if( 	( handValue >= 6 ) && ( threes >= 1 ) && ( partnerBidValue >= 18 ) )
                                    {
                                        return true;
                                    }
                                }
                            }
                        }

                        // Bid 21 in this branch has a separate defensive-seat path, but its
                        // thresholds match those for other seats. Both accept value 5 with a
                        // 3-value card only when the partner bid is exactly 18.
                        if(game.bidValue == 21 )
                        {
                            if( 	( totalSuits >= 2 ) && 	( handValue >= 8 ) )
                            {
                                return true;
                            }
                            else if( seat == game.defensiveAIPlayer && partnerBid)
                            {
                                if( suitZeroCount >= 3 || suitOneCount >= 3 || suitTwoCount >= 3 || suitThreeCount >= 3 )
                                {
                                    return false;
                                }
                                else
                                {
                                    if( handValue >= 6 && ourScore >= 4 && threes >= 1 )
                                    {
                                        return true;
                                    }
                                    else if( 	( handValue >= 6 ) && ( threes >= 1 ) && oppScore < 2)
                                    {
                                        return true;
                                    }
                                    else if( 	( handValue >= 5 ) && ( threes >= 1 ) && ( partnerBidValue == 18 ) )
                                    {
                                        return true;
                                    }
                                }
                            }
                            else
                            {
                                if( suitZeroCount >= 3 || suitOneCount >= 3 || suitTwoCount >= 3 || suitThreeCount >= 3 )
                                {
                                    return false;
                                }
                                else
                                {
                                    if( handValue >= 6 && ourScore >= 4 && threes >= 1 )
                                    {
                                        return true;
                                    }
                                    else if( 	( handValue >= 6 ) && ( threes >= 1 ) && oppScore < 2 )
                                    {
                                        return true;
                                    }
                                    else if( 	( handValue >= 5 ) && ( threes >= 1 ) && ( partnerBidValue == 18 ) )
                                    {
                                        return true;
                                    }
                                }
                            }
                        }

                        // Above 21 a single 3-value card with a partner bid of 18 or more passes
                        // for both paths once the long-suit test is cleared, and the spread
                        // shortcut drops to value 7.
                        if(game.bidValue > 21 )
                        {
                            if( 	( totalSuits >= 2 ) && 	( handValue >= 7 ) )
                            {
                                return true;
                            }
                            else if( seat == game.defensiveAIPlayer && partnerBid)
                            {
                                if( suitZeroCount >= 3 || suitOneCount >= 3 || suitTwoCount >= 3 || suitThreeCount >= 3 )
                                {
                                    return false;
                                }
                                else
                                {
                                    if( handValue >= 6 && ourScore >= 4 && threes >= 1 )
                                    {
                                        return true;
                                    }
                                    else if( 	( handValue >= 5 ) && ( threes >= 1 ) && oppScore < 2)
                                    {
                                        return true;
                                    }
                                    else if( 	( threes >= 1 ) && ( partnerBidValue >= 18 ) )
                                    {
                                        return true;
                                    }
                                }
                            }
                            else
                            {
                                if( suitZeroCount >= 3 || suitOneCount >= 3 || suitTwoCount >= 3 || suitThreeCount >= 3 )
                                {
                                    return false;
                                }
                                else
                                {
                                    if( handValue >= 6 && ourScore >= 4 && threes >= 1 )
                                    {
                                        return true;
                                    }
                                    else if( 	( handValue >= 5 ) && ( threes >= 1 ) && oppScore < 2 )
                                    {
                                        return true;
                                    }
                                    else if( 	( threes >= 1 ) && ( partnerBidValue >= 18 ) )
                                    {
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            else
            {
                //seats one and three
                if(game.is7thCardTrump)
                {
                    // Seats 1 and 3 ignore biddedPlayerNo, partnerBid, the defensive seat and the
                    // game level. They return directly from rules keyed on is7thCardTrump and
                    // bidValue. With is7thCardTrump set, only bids 17 and 18 can give true.
                    if(game.bidValue == 18 )
                    {
                        if( suitZeroCount == 4 || suitOneCount == 4 || suitTwoCount == 4 || suitThreeCount == 4 )
                        {
                            return false;
                        }
                        if( handValue >= 5 && threes >= 1 && ourScore >= 4 )
                        {
                            return true;
                        }
                        if( handValue >= 6 && threes >= 1 )
                        {
                            return true;
                        }
                    }
                    // At bid 17 any suit of three or more cards rejects the hand. Otherwise value
                    // 6 and a 3-value card pass when ourScore is 4 or more or oppScore is 3 or
                    // less.
                    if(game.bidValue == 17 )
                    {
                        if( suitZeroCount >= 3 || suitOneCount >= 3 || suitTwoCount >= 3 || suitThreeCount >= 3 )
                        {
                            return false;
                        }
                        if( handValue >= 6 && threes >= 1 && ourScore >= 4 )
                        {
                            return true;
                        }
                        if( handValue >= 6 && threes >= 1 && oppScore <= 3 )
                        {
                            return true;
                        }
                    }
                }
                else
                {
                    // Without is7thCardTrump, bid 17 passes only on value 8 spread over three or
                    // more suits. No long-suit rejection applies at this value.
                    if( game.bidValue == 17 && totalSuits >= 3 && handValue >= 8 )
                    {
                        return true;
                    }
                    // From bid 18 up, the long-suit rejection comes first, except at 19, 20 and
                    // above 21, where a spread shortcut is checked before it.
                    if(game.bidValue == 18 )
                    {
                        if( suitZeroCount >= 3 || suitOneCount >= 3 || suitTwoCount >= 3 || suitThreeCount >= 3 )
                        {
                            return false;
                        }
                        if( handValue >= 6 && ourScore >= 4 && threes >= 1 )
                        {
                            return true;
                        }
                        if( handValue >= 7 && threes >= 2 )
                        {
                            return true;
                        }
                    }
                    // Bid 19 accepts value 8 in two suits outright. After the long-suit test it
                    // accepts a 3-value card with value 6 and ourScore 4, or with value 7.
                    if(game.bidValue == 19 )
                    {
                        if( totalSuits >= 2 && handValue >= 8 )
                        {
                            return true;
                        }
                        if( suitZeroCount >= 3 || suitOneCount >= 3 || suitTwoCount >= 3 || suitThreeCount >= 3 )
                        {
                            return false;
                        }
                        if( handValue >= 6 && ourScore >= 4 && threes >= 1 )
                        {
                            return true;
                        }
                        if( handValue >= 7 && threes >= 1 )
                        {
                            return true;
                        }
                    }
                    // Bid 20 requires three suits for the shortcut and, in the point rules,
                    // oppScore below 4.
                    if(game.bidValue == 20 )
                    {
                        if( totalSuits >= 3 && handValue >= 8 )
                        {
                            return true;
                        }
                        if( suitZeroCount >= 3 || suitOneCount >= 3 || suitTwoCount >= 3 || suitThreeCount >= 3 )
                        {
                            return false;
                        }
                        if( handValue >= 6 && ourScore >= 4 && threes >= 1 && oppScore < 4 )
                        {
                            return true;
                        }
                        if( handValue >= 7 && threes >= 2 && oppScore < 4 )
                        {
                            return true;
                        }
                    }
                    // Bid 21 matches the rules seats 0 and 2 use in the branch above, including
                    // the exact partner bid of 18.
                    if(game.bidValue == 21 )
                    {
                        if( totalSuits >= 2 && handValue >= 8 )
                        {
                            return true;
                        }
                        if( suitZeroCount >= 3 || suitOneCount >= 3 || suitTwoCount >= 3 || suitThreeCount >= 3 )
                        {
                            return false;
                        }
                        if( handValue >= 6 && ourScore >= 4 && threes >= 1 )
                        {
                            return true;
                        }
                        if( handValue >= 6 && threes >= 1 && oppScore < 2 )
                        {
                            return true;
                        }
                        if( handValue >= 5 && threes >= 1 && partnerBidValue == 18 )
                        {
                            return true;
                        }
                    }
                    // Above 21, the partner rule needs only a 3-value card and a partner bid of 18
                    // or more.
                    if(game.bidValue > 21 )
                    {
                        if( totalSuits >= 2 && handValue >= 7 )
                        {
                            return true;
                        }
                        if( suitZeroCount >= 3 || suitOneCount >= 3 || suitTwoCount >= 3 || suitThreeCount >= 3 )
                        {
                            return false;
                        }
                        if( handValue >= 6 && ourScore >= 4 && threes >= 1 )
                        {
                            return true;
                        }
                        if( handValue >= 5 && threes >= 1 && oppScore < 2 )
                        {
                            return true;
                        }
                        if( threes >= 1 && partnerBidValue >= 18 )
                        {
                            return true;
                        }
                    }
                }
            }
        }

        // This is reached by every path that did not return, including a failed score gate. It is
        // false unless a set-and-continue branch for seats 0 and 2 set it.
        return shouldBid;
    }


    /**
     * Only the seat's own score is read, and every true answer comes from an explicit return. A
     * current bid above 21 or a set is7thCardTrump gives false before any hand rule runs. The seat
     * holding the bid is judged mainly on a one-suit hand and jokerSuit, while other seats are
     * judged on 3-value cards and suit spread.
     */
    boolean canCall( ArrayList<Card> cardList, int seat, int maxPossibleBid, int calledBidValue)
    {


        // Nothing assigns this, so the final return gives false for every hand that no rule
        // accepted.
        boolean shouldCall = false;
        int ourScore = 0;


        if(seat == seatThree || seat == seatOne){
            ourScore = game.topDownScoreValue;

        }
        else {
            ourScore = game.leftRightScoreValue;
        }


        int handValue = 0;
        int threes = 0;

        int suitZeroCount = 0;
        int suitOneCount = 0;
        int suitTwoCount = 0;
        int suitThreeCount = 0;

        int totalSuits = 0;

        // Both flags come from card ids in game.trumpType, the suit already chosen in GameState,
        // not a suit passed in by the caller.
        boolean fourTrump = false;
        boolean threeTrump = false;

        for(int z=0;z < cardList.size();z++)
        {
            Card card = cardList.get(z);
            handValue += (card.points);
            if(card.points==3)
                threes++;
            if(game.getSuitGroup(card.id) == suitZero)
                suitZeroCount++;
            else if(game.getSuitGroup(card.id) == suitOne)
                suitOneCount++;
            else if(game.getSuitGroup(card.id) == suitTwo)
                suitTwoCount++;
            else if(game.getSuitGroup(card.id) == suitThree)
                suitThreeCount++;

            // fourTrump is set by a trump-group card whose id is divisible by 5, and threeTrump by
            // one divisible by 6. One card can set both, and jokerSuit needs both flags set.
            if(card.id % 5 == 0 && game.getSuitGroup(card.id) == game.trumpType)
                fourTrump = true;
            if(card.id % 6 == 0 && game.getSuitGroup(card.id) == game.trumpType)
                threeTrump = true;
        }

        if(suitZeroCount>0)
            totalSuits++;
        if(suitOneCount>0)
            totalSuits++;
        if(suitTwoCount>0)
            totalSuits++;
        if(suitThreeCount>0)
            totalSuits++;

        // This is compared with 18 below, by >= in every canCall rule that uses it.
        int partnerBidValue = game.getPartnerBid(seat);

        boolean jokerSuit = false;
        if(fourTrump && threeTrump)
            jokerSuit = true;

        if(((ourScore >= 4) && (ourScore <= -2)))
        {
            return false;
        }
        else if(game.bidValue > 21)
        {
            // Any current bid above 21 ends the check with false before the seat is considered.
            return false;
        }
        else if(game.is7thCardTrump)
        {
            // With is7thCardTrump set, canCall refuses every hand.
            return false;
        }
        else
        {
            // Seats 1 and 3, and any seat number other than 0 and 2, take this branch.
            if(seat != seatZero && seat != seatTwo)
            {
                // When the seat asking is the one recorded as holding the bid, nearly every rule
                // needs totalSuits == 1, meaning all its cards share one suit group.
                if(seat == game.biddedPlayerNo)
                {
                    // These two jokerSuit tests run at every bid value from the gate down, before
                    // the per-value tests. Two 3-value cards with jokerSuit set pass even if the
                    // hand spans several suits.
                    if( 	( totalSuits == 1 ) && ( handValue >= 5) && jokerSuit )
                    {
                        return true;
                    }
                    else if( 	( threes == 2 ) && jokerSuit )
                    {
                        return true;
                    }
                    // Only bids 17 to 20 have per-value rules, and each needs a one-suit hand. For
                    // example, at 19, a one-suit hand of value 6 passes without jokerSuit.
                    if(game.bidValue == 20)
                    {
                        if( 	( totalSuits == 1 ) && ( handValue >= 4) && jokerSuit && partnerBidValue >= 18)
                        {
                            return true;
                        }
                    }
                    else if(game.bidValue == 19)
                    {
                        if( 	( totalSuits == 1 ) && ( handValue >= 6) )
                        {
                            return true;
                        }
                        else if( 	( totalSuits == 1 ) && ( handValue >= 5) &&  ( threes == 1 )  && ( partnerBidValue >= 18 ) )
                        {
                            return true;
                        }
                    }
                    else if(game.bidValue == 18)
                    {
                        if( 	( totalSuits == 1 ) && ( handValue >= 5) )
                        {
                            return true;
                        }
                        else if( 	( totalSuits == 1 ) && ( handValue >= 3) &&  ( threes == 1 )  && ( partnerBidValue >= 18 ) )
                        {
                            return true;
                        }
                    }
                    else if(game.bidValue == 17)
                    {
                        if( ( totalSuits == 1 ) && ( handValue >= 4) &&  ( threes == 1 ) )
                        {
                            return true;
                        }
                    }
                }
                else
                {
                    // Seats not holding the bid are judged only at bids 20, 18 and 17, so bid 19
                    // gives false here. These rules favour spread, with totalSuits 2 or 3, over a
                    // single long suit.
                    if(game.bidValue == 20)
                    {
                        if( 	( threes >= 2 ) && ( handValue >= 7) )
                        {
                            return true;
                        }
                        else if( 	( threes >= 1 ) && ( handValue >= 7) && ( totalSuits >= 2 ) )
                        {
                            return true;
                        }
                    }
                    // At bids 17 and 18, two 3-value cards pass alone. One 3-value card needs
                    // value 6 over at least three suits.
                    if(game.bidValue == 18 || game.bidValue == 17)
                    {
                        if( threes >= 2)
                        {
                            return true;
                        }
                        else if( ( threes >= 1 ) && ( handValue >= 6 ) && ( totalSuits >= 3 ) )
                        {
                            return true;
                        }
                    }
                }
            }
            else
            {
                // Seats 0 and 2 holding the bid follow the same shape as seats 1 and 3, but with
                // the extra partner test above and lower value floors at bids 19 and 20.
                if(seat == game.biddedPlayerNo)
                {
                    if( ( totalSuits == 1 ) && ( handValue >= 5 ) && ( jokerSuit ) )
                    {
                        return true;
                    }
                    // Seats 0 and 2 holding the bid accept value 4 here when partnerBidValue is 18 or
                    // more. Seats 1 and 3 only do so at 20.
                    if( ( totalSuits == 1 ) && ( handValue >= 4) && ( jokerSuit ) && ( partnerBidValue >= 18 ) )
                    {
                        return true;
                    }
                    if( 	( threes == 2 ) && ( jokerSuit ) )
                    {
                        return true;
                    }
                    if(game.bidValue == 20)
                    {
                        if( ( totalSuits == 1 ) && ( handValue >= 3) && ( jokerSuit ) && ( partnerBidValue >= 18 ) )
                        {
                            return true;
                        }
                    }
                    else if(game.bidValue == 19)
                    {
                        if( ( totalSuits == 1 ) && ( handValue >= 5) )
                        {
                            return true;
                        }
                        if( ( totalSuits == 1 ) && ( handValue >= 4) && threes == 1 && ( partnerBidValue >= 18 ) )
                        {
                            return true;
                        }
                    }
                    else if(game.bidValue == 18)
                    {
                        if( ( totalSuits == 1 ) && ( handValue >= 5) )
                        {
                            return true;
                        }
                        else if( ( totalSuits == 1 ) && ( handValue >= 3) && ( threes == 1 ) && ( partnerBidValue >= 18 ) )
                        {
                            return true;
                        }
                    }
                    else if(game.bidValue == 17)
                    {
                        if( ( totalSuits == 1 ) && ( handValue >= 4) && ( threes == 1 ) )
                        {
                            return true;
                        }
                    }
                }
                else
                {
                    // Seats 0 and 2 not holding the bid pass at bid 20 on two 3-value cards alone,
                    // where seats 1 and 3 also need value 7.
                    if(game.bidValue == 20)
                    {
                        if( threes >= 2 )
                        {
                            return true;
                        }
                        else if( ( threes >= 1 ) && ( handValue >= 6) &&  ( totalSuits >= 2 ) )
                        {
                            return true;
                        }
                    }
                    if(game.bidValue == 18 || game.bidValue == 17)
                    {
                        if( threes >= 2 )
                        {
                            return true;
                        }
                        else if( ( threes >= 1 ) && ( handValue >= 6) && ( totalSuits >= 3 ))
                        {
                            return true;
                        }
                    }
                }
            }
        }

        // This is reached only when no rule returned, and it is false.
        return shouldCall;
    }

    /**
     * Returns the highest scoreSuit estimate over the four suits, or 15 when none beats 15. The
     * winning suit is left in player.ownTrumpType.
     */
    public int findBestBid(ArrayList<Card> cards, int playerNo)
    {
        // The comparison is strict, so a tie keeps the lower suit. For example, suits 1 and 3 both
        // scoring 18 leave ownTrumpType at 1. When no suit beats 15, ownTrumpType stays -1. Since
        // scoreSuit draws random numbers, two calls on the same hand can pick different suits.
        int maxScore = 15;
        player.ownTrumpType = -1;

        //score every suit as trump and keep the best one in ownTrumpType

        for(int suit=0; suit< 4; suit++)
        {
            int estimatedScore = scoreSuit(cards,suit,playerNo);
            if(estimatedScore>maxScore)
            {
                player.ownTrumpType = suit;
                maxScore = estimatedScore;
            }
        }

        return maxScore;
    }

    /**
     * This runs the same tallies as scoreSuit, but without team scores or random draws. It returns
     * one of 120, 119, 118, 18 or 15. The 118-and-up values rank above every 18, so pickBid always
     * prefers a suit reaching them. Three-trump hands are scored only for seats other than the
     * defensive one.
     */
    int scoreSuitBid(ArrayList<Card> cardSet,int trumpType, int playerNo) {

        boolean hasTrumpJack = false;
        boolean hasTrumpNine = false;
        boolean hasTrumpAce = false;
        boolean hasTrumpTen = false;

        boolean hasTrumpKing = false;
        boolean hasTrumpQueen = false;

        int handValue = 0;
        int trumpValue = 0;
        int trumpCount = 0;
        //count the 3-value and 2-value cards and the jacks of the trump suit
        for(int i=0;i < cardSet.size();i++)
        {
            Card card = cardSet.get(i);
            handValue += (card.points);
            if(card.points==3)
            {
                if(game.getSuitGroup(card.id) == trumpType)
                {
                    hasTrumpJack = true;
                    trumpValue += card.points;
                }
            }
            if(card.points==2)
            {
                if(game.getSuitGroup(card.id) == trumpType)
                {
                    hasTrumpNine = true;
                    trumpValue += card.points;
                }
            }
            if(card.points==1)
            {
                if(game.getSuitGroup(card.id) == trumpType)
                {
                    if(card.id % 8 == 6)
                        hasTrumpAce = true;
                    else
                        hasTrumpTen = true;
                    trumpValue += card.points;
                }
            }
            //count the trump cards and note the ones at suit positions 4 and 3
            if( game.getSuitGroup(card.id) == trumpType)
            {
                trumpCount++;
                if(card.id % 8 == 4)
                    hasTrumpKing = true;
                else if(card.id % 8 == 3)
                    hasTrumpQueen = true;
            }
        }

        //value held outside the trump suit
        int nonTrumpValue = handValue - trumpValue;

        boolean hasTrumpKingQueen = false;
        boolean hasTrumpKingOrQueen = false;

        if(hasTrumpKing && hasTrumpQueen)
            hasTrumpKingQueen = true;
        else if(hasTrumpKing ||hasTrumpQueen)
            hasTrumpKingOrQueen = true;


        // Every four-trump hand returns from this block. Strong combinations return 118 to 120,
        // and any other hand returns 18, so a four-trump suit never scores 15.
        if(trumpCount==4)
        {
            if(hasTrumpKingQueen)
            {
                if (hasTrumpJack && hasTrumpNine)
                {
                    return 120;
                }
                if(hasTrumpJack || hasTrumpNine || (!hasTrumpJack && !hasTrumpNine && trumpValue>=3))
                {
                    return 119;
                }
                if(hasTrumpAce && hasTrumpTen)
                {
                    return 119;
                }
                if( trumpValue>=2 )
                    return 118;
            }

            // With exactly one of the position-4 and position-3 trump cards, holding the 3- or
            // 2-value trump card gives 118. Hands without either fall through to the general tests
            // below.
            if(hasTrumpKingOrQueen)
            {
                if (hasTrumpJack && hasTrumpNine)
                {
                    return 118;
                }
                if(hasTrumpJack || hasTrumpNine)
                {
                    return 118;
                }
                if( hasTrumpJack && hasTrumpAce && hasTrumpTen)
                {
                    return 118;
                }
            }
            // A four-trump hand holding the 3- or 2-value trump card, or with trumpValue 3 or
            // more, still gets 118 here whatever it holds at positions 4 and 3.
            if( hasTrumpJack && hasTrumpNine && ( hasTrumpAce || hasTrumpTen ) )
            {
                return 118;
            }
            if(hasTrumpJack || hasTrumpNine || trumpValue>=3 )
                return 118;

            // Any four-trump hand failing every test above still returns 18.
            return 18;
        }
        // For the defensive seat, three-trump hands skip this block and score 15.
        if(trumpCount==3 && playerNo != game.defensiveAIPlayer)
        {
            if(hasTrumpKingQueen)
            {
                if( hasTrumpJack && nonTrumpValue == 3)
                {
                    return 120;
                }
                else if( hasTrumpJack && nonTrumpValue==2 )
                {
                    return 119;
                }
                else if(hasTrumpJack)
                {
                    return 119;
                }
                else if (hasTrumpNine && nonTrumpValue == 3 )
                    return 119;
                else if(hasTrumpNine )
                {
                    return 118;
                }
            }
            if(hasTrumpKingOrQueen)
            {
                if( hasTrumpJack && nonTrumpValue == 3)
                {
                    return 118;
                }
                else if( hasTrumpJack && nonTrumpValue==2 )
                {
                    return 118;
                }
                else if(hasTrumpNine && nonTrumpValue == 3)
                {
                    return 118;
                }
            }
            // With the 3-value trump card, nonTrumpValue 2 or more or trumpValue 4 or more gives
            // 118. For example, that card plus a 1-value trump card (trumpValue 4) with no
            // off-trump value still gets 118.
            if( hasTrumpJack )
            {
                if(hasTrumpNine && nonTrumpValue >= 2)
                {
                    return 118;
                }
                else if(nonTrumpValue >= 2)
                {
                    return 118;
                }
                else if(trumpValue>=4)
                {
                    return 118;
                }
                // A hasTrumpJack hand that passes none of the tests above still returns 18 and does
                // not reach the hasTrumpNine tests.
                return 18;
            }
            // A three-trump hand without the 3-value trump card gets 18 when it holds the 2-value
            // trump card with nonTrumpValue 2 or more, or with a flagged 1-value trump card.
            if(hasTrumpNine)
            {
                if(nonTrumpValue >= 2 )
                {
                    return 18;
                }
                if(hasTrumpAce || hasTrumpTen)
                    return 18;
            }
            // Without the 3- or 2-value trump cards, both flagged 1-value trump cards with
            // nonTrumpValue 2 or more still give 18.
            if(hasTrumpAce && hasTrumpTen && nonTrumpValue >= 2)
                return 18;

        }
        // This covers hand shapes with trump counts other than 3 or 4, defensive-seat three-trump
        // hands, and three-trump hands failing every test.
        return 15;
    }


    public int pickBid( ArrayList<Card> cardList, int seatId )
    {
        // This uses the same strict greater-than selection as findBestBid, so ties keep the lower
        // suit and ownTrumpType stays -1 when every suit scores 15. The result is one of 15, 18,
        // 118, 119 or 120.
        int maxScore = 15;
        player.ownTrumpType = -1;

        //score every suit as trump and keep the best one in ownTrumpType

        for(int suit=0; suit< 4; suit++)
        {
            int estimatedScore = scoreSuitBid(cardList,suit,seatId);
            if(estimatedScore>maxScore)
            {
                player.ownTrumpType = suit;
                maxScore = estimatedScore;
            }
        }

        return maxScore;
    }


    /**
     * Every return is 16, 17 or 18, and the first matching rule wins. Early tests respond to
     * extreme opponent scores and very weak hands. A suit of three or more cards forces 16. The
     * middle rules weigh score bands and suit spread, and the ending mixes a random 16 into an
     * otherwise fixed 17.
     */
    public int scoreNoTrump(ArrayList<Card> cardList, int seatId) {

        int ourScore = 0;
        int oppScore = 0;

        if (seatId == seatThree || seatId == seatOne)
        {
            ourScore = game.topDownScoreValue;
            oppScore = game.leftRightScoreValue;
        }
        else {
            ourScore = game.leftRightScoreValue;
            oppScore = game.topDownScoreValue;
        }


        int handValue = 0;
        int threes = 0;

        int suitZeroCount = 0;
        int suitOneCount = 0;
        int suitTwoCount = 0;
        int suitThreeCount = 0;


        for (int z = 0; z < cardList.size(); z++) {
            Card card = cardList.get(z);
            handValue += (card.points);
            if (card.points == 3)
                threes++;
            if (game.getSuitGroup(card.id) == suitZero)
                suitZeroCount++;
            else if (game.getSuitGroup(card.id) == suitOne)
                suitOneCount++;
            else if (game.getSuitGroup(card.id) == suitTwo)
                suitTwoCount++;
            else if (game.getSuitGroup(card.id) == suitThree)
                suitThreeCount++;
        }


        // At the default level, seats other than 3 with no suit of exactly three cards return 16
        // when the opponents stand at 5 or -5 and the hand has value 6 and a 3-value card.
        if(game.gameLevel == game.defaultGameLevel)
        {
            if(game.gameLevel == game.defaultGameLevel &&  seatId != 3 && (suitZeroCount != 3  && suitOneCount != 3
                    && suitTwoCount != 3 && suitThreeCount != 3 ))
            {
                if( oppScore == 5 || oppScore == -5 )
                {
                    if( handValue >= 6 && threes >= 1)
                    {
                        return 16;
                    }
                }
            }
        }
        else
        {
            if(game.gameLevel == game.defaultGameLevel && ( suitZeroCount != 3  && suitOneCount != 3
                    && suitTwoCount != 3 && suitThreeCount != 3 ) )
            {
                if( oppScore == 5 || oppScore == -5 )
                {
                    if( handValue >= 6 && threes >= 1)
                    {
                        return 16;
                    }
                }
            }
        }

        // With oppScore exactly 5, a hand of value 6 or more returns 17 when ourScore is below -4.
        // Otherwise it returns 18, but only for non-defensive seats.
        if(oppScore == 5 )
        {
            if(ourScore < -4)
            {
                if( handValue >= 6)
                {
                    return 17;
                }
            }
            else
            {
                if( handValue >= 6 && seatId != game.defensiveAIPlayer)
                {
                    return 18;
                }
            }
        }

        // A hand of total value 0 or 1 returns 16 unless oppScore is above 4.
        if( handValue <=1 && oppScore<=4 )
            return 16;

        // Any suit of three or more cards returns 16 at once. Every rule after this assumes at
        // most two cards per suit group.
        if(suitZeroCount>=3 || suitOneCount>=3 || suitTwoCount>=3 || suitThreeCount>=3)
        {
            return 16;
        }
        else
        {
            // With ourScore from -1 to 2, oppScore 2 or more and value 6, a non-defensive seat
            // other than 3 returns 18. The defensive seat falls through to the later rules.
            if( 	( ourScore >= -1 ) && ( ourScore <= 2 ) && ( oppScore >= 2 ) && seatId != seatThree && handValue >= 6 )
            {
                if(seatId != game.defensiveAIPlayer)
                    return 18;
            }

            // A non-defensive seat at ourScore -5 always returns here: 17 on value 7 or more, else
            // 16.
            if(ourScore == -5 && seatId != game.defensiveAIPlayer)
            {
                if( handValue >= 7)
                {
                    return 17;
                }
                return 16;
            }

            // At ourScore -4, value 6 gives 17 for non-defensive seats. Otherwise the later rules
            // decide.
            if(ourScore == -4 )
            {
                if( handValue >= 6 && seatId != game.defensiveAIPlayer)
                {
                    return 17;
                }
            }

            // emptySuits == 2 means the hand lies in exactly two suit groups. With at most two
            // cards per group, that caps the hand at four cards counted by suit.
            if((oppScore>=3 && ourScore >= -4))
            {

                //number of suits with no cards in hand
                int emptySuits = 0;
                if(suitZeroCount == 0)
                    emptySuits++;
                if(suitOneCount == 0)
                    emptySuits++;
                if(suitTwoCount == 0)
                    emptySuits++;
                if(suitThreeCount == 0)
                    emptySuits++;

                // For non-defensive seats, two empty suits and value 6 return 18.
                if( emptySuits == 2 && handValue >= 6 && seatId != game.defensiveAIPlayer)
                {
                    return 18;
                }
                if( emptySuits == 2 && handValue >= 5 )
                {
                    // With value 5 or more, a non-defensive seat gets 18 on a coin flip and 17
                    // otherwise. The defensive seat always gets 17, because its condition fails
                    // whatever the draw.
                    if(random.nextInt(2)==1 && seatId != game.defensiveAIPlayer)
                        return 18;
                    return 17;
                }
            }
            // Seat 3 needs value 5 for 17, and other non-defensive seats need value 4. The
            // defensive seat goes on to the random ending.
            if(seatId == seatThree )
            {
                if(handValue >= 5)
                {
                    return 17;
                }
            }
            else
            {
                if(handValue >= 4 && seatId != game.defensiveAIPlayer )
                {
                    return 17;
                }
            }
            // draw is taken before the defensive test, so the generator advances the same way for
            // every seat. A non-defensive seat gets 16 one time in four. The defensive seat gets
            // 16 when nextInt(20) lands in 11 to 19 (9 in 20), else one time in four, for a total
            // of 47 in 80.
            int draw = random.nextInt(4);
            if(seatId == game.defensiveAIPlayer && random.nextInt(20) > 10)
            {
                return 16;
            }

            if(draw==2)
                return 16;
        }
        // This is reached by the random ending without a 16, and by hands skipped by every rule
        // above.
        return 17;
    }
}
