package com.aldeto.twentynine;

import java.util.ArrayList;
import java.util.Random;

public class ComputerPlayer {
    public GameState game;
    boolean ahead;
    int scoreA;
    int scoreB;
    int trickCount;
    int cardsPlayed;
    int gameScore;
    public ArrayList<Card> hand;
    public int seat;
    public boolean is7thCardTrumpSelected;
    int phase;
    final int STEP_ONE;
    final int ZONE_NONE;
    final int ZONE_ONE;
    final int ZONE_THREE;
    final int MIN_BID;
    final int KIND_ONE;
    final int MODE;
    public int suit0Count;
    public int suit1Count;
    public int suit2Count;
    public int suit3Count;
    public int[] seenCards;
    Random random;
    public MainActivity activity;

    int chooseCard_trump() {

		if (game.playType == game.trumpType) {
		int suitStart = 0;
		int trumpCardsSeen;

		// suitStart is the base of the trump range, and suitStart + 8 is its top card. Any
		// trumpType outside 1..3 keeps the base 0.
		if (game.trumpType == 1) {
			suitStart = 8;
		} else if (game.trumpType == 2) {
			suitStart = 16;
		} else if (game.trumpType == 3) {
			suitStart = 24;
		}

		trumpCardsSeen = game.countSuitCards(game.trumpType);

		boolean trumpAvail = game.isSuitAvailable(seat);
		boolean playedHigherCard = game.hasPlayedCard(seat);

		boolean highLeadIsMine = game.isSeatDone(seat);

		int foetrumpPcus = game.getFromActivity(seat);
		int p2tra = game.getSuitPlayTime(game.trumpType);
		int myStrengthTrump = 0;

		for (int i = 0; i < hand.size(); i++) {
			Card card = hand.get(i);
			if (game.getSuitGroup(card.number) == game.trumpType) {
				myStrengthTrump += card.points;
			}
		}
		// Starts from suit0Count, so trumpType 0 needs no branch. The four suit counts must match
		// the current hand for this to be right.
		int trumpCardsInHand = suit0Count;
		if (game.trumpType == 1) {
			trumpCardsInHand = suit1Count;
		} else if (game.trumpType == 2) {
			trumpCardsInHand = suit2Count;
		}
		if (game.trumpType == 3) {
			trumpCardsInHand = suit3Count;
		}
		// Each suit holds 8 cards, so whatever is neither in this hand nor counted as seen is
		// still out. Example: 3 in hand and 2 seen leaves 3 unseen.
		int trumpCardsUnseen = 8 - trumpCardsInHand - trumpCardsSeen;
		// With no trump left outside this hand, the three opponent flags are cleared. Every rule
		// below then reads them as false.
		if (trumpCardsUnseen == 0) {
			trumpAvail = false;
			playedHigherCard = false;
			highLeadIsMine = false;
		}
		int trumpPointsHigh = game.getSuitPoints(game.trumpType);
		// Same sum as myStrengthTrump: card.points over the trumps in hand.
		int myStrengthTrumpReal = 0;
		for (int i = 0; i < hand.size(); i++) {
			Card card = hand.get(i);
			if (game.getSuitGroup(card.number) == game.trumpType) {
				myStrengthTrumpReal += card.points;
			}
		}
		// This can go negative when the hand already holds many trump points, and a negative value
		// fails every ">= 1" and ">= 2" check below. Example: getSuitPoints gives 2 and the hand
		// holds 3 trump points, so 7 - 2 - 3 = 2.
		int theftAndHigh = 7 - trumpPointsHigh- myStrengthTrumpReal;
		
        int trumpHighInHand = 0;
        int nonTrumpHighs = 0;
        // trumpHighInHand counts trumps that pass isGroupComplete; nonTrumpHighs counts other
        // cards that pass hasNoRemaining.
        for (int i = 0; i < hand.size(); i++) {
			Card card = hand.get(i);
			if (game.getSuitGroup(card.number) == game.trumpType) {
				if(isGroupComplete(card.number)) trumpHighInHand++;
			} else {
				if(hasNoRemaining(card.number)) {nonTrumpHighs++;}
			}
		}
	
		
        //if winnable at any case 
        // with a single sure trump while the seventh card is hidden, that card must not be the sure one
        if((playedHigherCard||highLeadIsMine)&&trumpHighInHand >= 1&& trumpHighInHand >=trumpCardsUnseen && trumpCardsInHand+nonTrumpHighs==hand.size()){
        	// Reached only when every card in hand is either a trump or a non-trump that passed
        	// hasNoRemaining, and the sure trumps are at least as many as the trumps still out.
        	if(trumpHighInHand==1 && !game.isTrumpShowed && is7thCardTrumpSelected) {
        		// If the hidden seventh card is the sure one, nothing is returned here and control
        		// falls through to the later rules. The same guard repeats before each
        		// highestPlayableIndex call below.
        		if(!isGroupComplete(game.card7thTrump.number)) return highestPlayableIndex();
        	}else {	
        		return highestPlayableIndex();
        	}
        }

		int leadVal = game.getTrickLeader();
		boolean canFight = true;
		// Every card number above the trick leader, up to suitStart + 8, must already be played;
		// one unplayed card clears canFight. If the leader is already at suitStart + 8, the loop
		// never runs and canFight stays true.
		for (int i = leadVal + 1; i <= suitStart + 8; i++) {
			// Indexes reach suitStart + 8, which is 32 when trumpType is 3, so playedCards and
			// seenCards must be at least 33 long.
			if (game.playedCards[i] == 0) {
				canFight = false;
				break;
			}
		}
		if (canFight == true) {/* fight */
		   int fightCard = findLowestIndex(suitStart);
		   return fightCard;
		} else if (ahead) {/* forfight */
			boolean forFight = true;
			// This range starts at scoreA + 1 and has no break, so the whole range is scanned. A
			// card counts as gone if it is either played or seen.
			for (int i = scoreA + 1; i <= suitStart + 8; i++) {
				if (game.playedCards[i] == 0 && seenCards[i] == 0) {
					forFight = false;
				}
			}
			if (forFight == true) {
				int thirdCard = suitStart + 8;
				// The rank-3 path needs the card at suitStart + 8 unplayed and more than one
				// non-trump high held; otherwise the lowest trump is led.
				if (game.playedCards[thirdCard] != 1&& nonTrumpHighs>1) {
				   // At 18 or more for foetrumpPcus with p2tra at least 1, the lowest trump is led
				   // instead of a ranked one.
				   if(foetrumpPcus>=18&&p2tra>=1) {
					  return findLowestIndex(suitStart);
				   }else {
					// A ranked trump is tried only when scoreA equals suitStart + 7 and the top
					// card is seen. It also needs either suitStart + 6 and + 5 seen, or suitStart
					// + 6 and + 4 seen.
					if (scoreA == suitStart + 7
							&& seenCards[thirdCard] == 1) {
						if (seenCards[suitStart + 6] == 1
								&& seenCards[suitStart + 5] == 1) {
	                       if(game.isTrumpShowed||!is7thCardTrumpSelected) {
	                    	   return indexOfCard(game.trumpType, 3);
	                       }else{
	                    	   // The rank-3 card is played only when the hidden seventh card is
	                    	   // not the one at suitStart + 8; otherwise control falls to the next
	                    	   // rule. The same pairing holds throughout: rank 3 goes with
	                    	   // suitStart + 8, rank 2 with suitStart + 7, and rank 1 with
	                    	   // suitStart + 6 or suitStart + 5.
	                    	   if(game.card7thTrump.number!=(suitStart + 8)) {
	                    		   return indexOfCard(game.trumpType, 3);
	                    	   }
	                       }
						}
						if (seenCards[suitStart + 6] == 1
								&& seenCards[suitStart + 4] == 1) {
							if(game.isTrumpShowed||!is7thCardTrumpSelected) {
								return indexOfCard(game.trumpType, 3);
								}else{
									if(game.card7thTrump.number!=(suitStart + 8)) {
										return indexOfCard(game.trumpType, 3);
									}
								}
						}
					}
				   }
				}else {
					
				return findLowestIndex(suitStart);
				}
			}
		}
        // try even by lead -only if i have two cards
        
		if (trumpHighInHand == 0 && !highLeadIsMine  && trumpCardsInHand == 2) {
			if (seenCards[suitStart + 7] == 1
					&& game.isPlayerDealer(suitStart + 8) == false) {
				if(game.isTrumpShowed||!is7thCardTrumpSelected) {
					return indexOfCard(game.trumpType, 2);
					}else{
						if(game.card7thTrump.number!=(suitStart + 7)) {
							return indexOfCard(game.trumpType, 2);
						}
					}
			}
			if (seenCards[suitStart + 6] == 1
					&& game.isPlayerDealer(suitStart + 8) == false
					&& game.isPlayerDealer(suitStart + 7) == false) {
				if(game.isTrumpShowed||!is7thCardTrumpSelected) {
					return indexOfCard(game.trumpType, 1);
					}else{
						if(game.card7thTrump.number!=(suitStart + 6)) {
							return indexOfCard(game.trumpType, 1);
						}
					}
			}
			    if(seenCards[suitStart + 5] ==1
						   && game.isPlayerDealer(suitStart + 8) == false 
						   && game.isPlayerDealer(suitStart + 7) == false
						   && game.isPlayerDealer(suitStart + 6) == false){
					     if(game.isTrumpShowed||!is7thCardTrumpSelected)
					       {	
					    	      return indexOfCard(game.trumpType, 1);
										}else {
											if(game.card7thTrump.number!=(suitStart+5)) {	
											return indexOfCard(game.trumpType, 1);
											}
										}
					
				}
		}
		
		if (hand.size() == 2 && trumpCardsInHand == 2) {
			//draw code if np trump with me
	            int p= 0;
	        // p counts how many of the two cards are numbered above the trick leader, so p == 2
	        // means both are.
	        if(hand.get(0).number>game.getTrickLeader()) {
	      	   p++;
	        }
	        if(hand.get(1).number>game.getTrickLeader()) {
	      	   p++;
	        }

			// With both trumps above the leader and one of them sure, the lower one is played
			// while the lead is not held.
			if (trumpHighInHand == 1&& !highLeadIsMine && p==2) {
				return lowestPlayableIndex();
			}
		}
		
	/*
		 * switch(game.noOfCardPlayed) case one
		 */
		if (game.noOfCardPlayed == 1) {

			if (!highLeadIsMine) {
				// chooseFollowCard returns -1 when it has no pick; only then do the trump rules
				// below run.
				int toss = chooseFollowCard();
				if(toss != -1) {
					return toss;
				}
			}

			// p2tra 0 and 1 take separate rule sets. Any other value skips both and goes straight
			// to the shared rules that start at nonTrumpCards.
			if (p2tra == 0) {
				if(!highLeadIsMine) {
					int toss = chooseFollowCard();
					if(toss != -1) {
						return toss;
					}
				}

                  if(trumpHighInHand==0) {   	  
				         if(seenCards[suitStart + 7] == 1&&(trumpCardsInHand==2)){
					        return lowestPlayableIndex();
				         }
				         if(!game.isTrumpShowed&&(trumpCardsInHand==3)&& 
				          seenCards[suitStart + 3] == 1&&seenCards[suitStart + 4] == 1){
					
			             return findLowestIndex(suitStart);
				         }
                  }
				// This block needs exactly 3 trump points in hand, the top card seen, and
				// suitStart + 7 still unplayed. Depending on trickCount and trump length it plays
				// high or low, or falls through.
				if (myStrengthTrump == 3 && seenCards[suitStart + 8] == 1
						&& game.playedCards[suitStart + 7] == 0) {
					if ((trickCount >= 2)) {
						if(trumpHighInHand==1&& !game.isTrumpShowed&&
                          is7thCardTrumpSelected){
							if(!isGroupComplete(game.card7thTrump.number)) return highestPlayableIndex();
								}else {
									return highestPlayableIndex();
								}
					}
					// With three trumps, the high card is played only when trump is still hidden
					// and both suitStart + 3 and suitStart + 4 are seen.
					if (trumpCardsInHand == 3) {
						if (game.isTrumpShowed) {
							return lowestPlayableIndex();
						}
						if (seenCards[suitStart + 3] == 0
								|| seenCards[suitStart + 4] == 0) {
							return lowestPlayableIndex();
						}
						if(trumpHighInHand==1&& !game.isTrumpShowed&&
                                is7thCardTrumpSelected){
							  if(!isGroupComplete(game.card7thTrump.number)) return highestPlayableIndex();
						}else {
							return highestPlayableIndex();
						}
					}

					if (trumpCardsInHand == 4) {

						if ((trickCount >= 1)) {
							if(trumpHighInHand==1&& !game.isTrumpShowed&&
	                                is7thCardTrumpSelected){
								  if(!isGroupComplete(game.card7thTrump.number)) return highestPlayableIndex();
							}else {
								return highestPlayableIndex();
							}
						}

						// nextInt(3) yields 0, 1 or 2, so the lowest trump is led in two cases out
						// of three. On a 2 the rules below decide.
						if ((random.nextInt(3) != 2)) {
							return findLowestIndex(suitStart);
						}

					}

					if (trumpCardsInHand == 5) {
						if(trumpHighInHand==1&& !game.isTrumpShowed&&
                                is7thCardTrumpSelected){
							  if(!isGroupComplete(game.card7thTrump.number)) return highestPlayableIndex();
						}else {
							return highestPlayableIndex();
						}
					}

				}

				if(trumpHighInHand>=2) {
					return highestPlayableIndex();
				}
				if (trumpHighInHand >= 1 && trumpCardsInHand >= 4 ) {
					if(trumpHighInHand==1&& !game.isTrumpShowed&&
                            is7thCardTrumpSelected){
						  if(!isGroupComplete(game.card7thTrump.number)) return highestPlayableIndex();
					}else {
						return highestPlayableIndex();
					}
				}
				if (trumpHighInHand >= 1 && trumpCardsSeen >= 3 ) {
					 
					if(trumpHighInHand==1&& !game.isTrumpShowed&&
                            is7thCardTrumpSelected){
						  if(!isGroupComplete(game.card7thTrump.number)) return highestPlayableIndex();
					}else {
						return highestPlayableIndex();
					}
				}

				if (trumpHighInHand >= 1 && trumpCardsInHand >= 3 && nonTrumpHighs >= 2) {
					if(trumpHighInHand==1&& !game.isTrumpShowed&&
                            is7thCardTrumpSelected){
						  if(!isGroupComplete(game.card7thTrump.number)) return highestPlayableIndex();
					}else {
						return highestPlayableIndex();
					}
				}
				if (trumpHighInHand >= 1 && foetrumpPcus >= 18) {
					if(trumpHighInHand==1&& !game.isTrumpShowed&&
                            is7thCardTrumpSelected){
						  if(!isGroupComplete(game.card7thTrump.number)) return highestPlayableIndex();
					}else {
						return highestPlayableIndex();
					}
				}
				// With no sure trump, two non-trump highs are enough to play low.
				if (trumpHighInHand == 0
						&& nonTrumpHighs >= 2) { // normal code
					return lowestPlayableIndex();
				}

			}

			if (p2tra == 1) {
				if(!highLeadIsMine)  {
					int toss = chooseFollowCard();
					if(toss != -1) {
						return toss;
					}
				}

                  if(trumpHighInHand==0) {  
				        if(seenCards[suitStart + 7] == 1&&(trumpCardsInHand==2)){
					        return lowestPlayableIndex();
				         }
				        if(!game.isTrumpShowed&&(trumpCardsInHand<=3)&& 
				           seenCards[suitStart + 3] == 1&&seenCards[suitStart + 4] == 1){
				          return findLowestIndex(suitStart);
				         }
                   }

				// more trump than all possible
				if(trumpHighInHand>=2&&theftAndHigh>=2&&playedHigherCard&&highLeadIsMine) {
					return highestPlayableIndex();
				}
				        // Once the top trump is seen, the rank-3 card is led while the lead is
				        // held: with one trump still out this also needs theftAndHigh >= 1, and
				        // with two or more out nothing else is needed.
				        if(seenCards[suitStart + 8] == 1) {
				        	  if(trumpCardsUnseen==1 && theftAndHigh>=1 && highLeadIsMine) {
	               					if(game.isTrumpShowed||!is7thCardTrumpSelected){
	               						return indexOfCard(game.trumpType, 3);
	               					}else {
	               						if(game.card7thTrump.number!=(suitStart + 8)) {
	               							return indexOfCard(game.trumpType, 3);
	               						}
	               					}
	               		    }	
				        	  
				        	if(trumpCardsUnseen>=2 && highLeadIsMine) {
				        		if(game.isTrumpShowed||!is7thCardTrumpSelected){
		               				return indexOfCard(game.trumpType, 3);
		               			}else {
		               				if(game.card7thTrump.number!=(suitStart + 8)) {
		               					return indexOfCard(game.trumpType, 3);
		               				}
		               			}
	               		    }
				        }
				    if(trumpHighInHand>=1) {
				        if(trumpCardsUnseen==1 && theftAndHigh>=1 && highLeadIsMine) {
						     if (trumpHighInHand==1 && !game.isTrumpShowed&&
		                            is7thCardTrumpSelected){
			  				   if(!isGroupComplete(game.card7thTrump.number)) return highestPlayableIndex();
		  				      }else {
		  	      			    return highestPlayableIndex();
		  				        }
					    	}
				    	if(trumpCardsUnseen>=2 && highLeadIsMine) {
				    		 if (trumpHighInHand==1 && !game.isTrumpShowed&&
			                            is7thCardTrumpSelected){
				  				   if(!isGroupComplete(game.card7thTrump.number)) return highestPlayableIndex();
			  				      }else {
			  	      			    return highestPlayableIndex();
			  				        }
				    		}
				    	if(trumpHighInHand>=1&&trumpCardsInHand>1&&!trumpAvail) {
				    		 if (trumpHighInHand==1 && !game.isTrumpShowed&&
		                            is7thCardTrumpSelected){
			  				   if(!isGroupComplete(game.card7thTrump.number)) return highestPlayableIndex();
		  				      }else {
		  	      			    return highestPlayableIndex();
		  				        }
				    		}
				    	if(trumpHighInHand>=1&&trumpCardsInHand>=2&&
				    			(nonTrumpHighs>=2||(nonTrumpHighs>=(hand.size()-trumpCardsInHand)-1))&&trumpCardsUnseen==1) {
				    		 if (trumpHighInHand==1 && !game.isTrumpShowed&&
		                             is7thCardTrumpSelected ){
			  				   if(!isGroupComplete(game.card7thTrump.number)) return highestPlayableIndex();
		  				      }else {
		  	      			    return highestPlayableIndex();
		  				        }
				    		}
				    	if(trumpHighInHand==1&&trumpCardsInHand>=2&&trumpCardsUnseen==1&&
				    			(nonTrumpHighs>(hand.size()-trumpCardsInHand-1)||nonTrumpHighs>=2)) {
				    		 if (trumpHighInHand==1 && !game.isTrumpShowed&&
		                            is7thCardTrumpSelected){
			  				   if(!isGroupComplete(game.card7thTrump.number)) return highestPlayableIndex();
		  				      }else {
		  	      			    return highestPlayableIndex();
		  				        }
				    		}
				    	
				      }
				}

			// Non-trump count for the shared rules. With one such card it must itself be a high;
			// with more, one non-high is allowed.
			int nonTrumpCards = hand.size() - trumpCardsInHand;

		// This block needs the hand to hold exactly as many trumps as are still out, with every
		// one of them sure, no trump available and the lead not held.
		if (trumpHighInHand >= 1 && !trumpAvail && !highLeadIsMine 
				&& trumpCardsInHand == trumpCardsUnseen && trumpCardsInHand==trumpHighInHand) { 
			if (trumpCardsInHand > 1) {
				if(trumpHighInHand==1&& !game.isTrumpShowed&&
			                            is7thCardTrumpSelected){
					  if(!isGroupComplete(game.card7thTrump.number)) return highestPlayableIndex();
				}else {
					return highestPlayableIndex();
				}

	         }
			if (nonTrumpCards == 1) {
				if (trumpCardsInHand == 1
						&& nonTrumpHighs >= nonTrumpCards) {
					if(trumpHighInHand==1&& !game.isTrumpShowed&&
				                            is7thCardTrumpSelected){
						  if(!isGroupComplete(game.card7thTrump.number)) return highestPlayableIndex();
					}else {
						return highestPlayableIndex();
					}
				}
			}else {
				if (trumpCardsInHand == 1
						&& nonTrumpHighs >= nonTrumpCards - 1) {
					if(trumpHighInHand==1&& !game.isTrumpShowed&&
				                            is7thCardTrumpSelected){
						  if(!isGroupComplete(game.card7thTrump.number)) return highestPlayableIndex();
					}else {
						return highestPlayableIndex();
					}	
				}	
			}
			}
					

			// With four trumps seen and two held, one non-trump high is enough when no trump is
			// available, but two are needed otherwise.
			if (!trumpAvail && highLeadIsMine && trumpCardsSeen == 4 && trumpHighInHand >= 1) {
				if ((trumpCardsInHand == 2) &&(nonTrumpHighs >= 1)) {
					if(trumpHighInHand==1&& !game.isTrumpShowed&&
                            is7thCardTrumpSelected){
						  if(!isGroupComplete(game.card7thTrump.number)) return highestPlayableIndex();
					}else {
						return highestPlayableIndex();
					}
				}
			}
			if (highLeadIsMine && trumpCardsSeen == 4 && trumpHighInHand >= 1) {
				if ((trumpCardsInHand == 2) &&(nonTrumpHighs >= 2)) {
					if(trumpHighInHand==1&& !game.isTrumpShowed&&
                            is7thCardTrumpSelected){
						  if(!isGroupComplete(game.card7thTrump.number)) return highestPlayableIndex();
					}else {
						return highestPlayableIndex();
					}
				}
			}
			// With at least one trump still out and none available, the same one-short rule on
			// non-trump highs applies.
			if (trumpHighInHand >= 1 && trumpCardsUnseen >= 1 && !trumpAvail) {
				if (nonTrumpCards == 1) {
					if (nonTrumpHighs >= nonTrumpCards) {
						if(trumpHighInHand==1&& !game.isTrumpShowed&&
	                            is7thCardTrumpSelected){
							  if(!isGroupComplete(game.card7thTrump.number)) return highestPlayableIndex();
						}else {
							return highestPlayableIndex();
						}
					}
				} else {
					if (nonTrumpHighs >= nonTrumpCards - 1) {
						if(trumpHighInHand==1&& !game.isTrumpShowed&&
	                             is7thCardTrumpSelected){
							  if(!isGroupComplete(game.card7thTrump.number)) return highestPlayableIndex();
						}else {
							return highestPlayableIndex();	
						}
					}
				}
			}
			
			if (trumpHighInHand == 1&& trumpCardsInHand >= 2
					&& (nonTrumpHighs >= 2 || nonTrumpHighs >= nonTrumpCards - 1)
					&& trumpCardsUnseen == 1) {
				if(trumpHighInHand==1&& !game.isTrumpShowed&&
                            is7thCardTrumpSelected){
					  if(!isGroupComplete(game.card7thTrump.number)) return highestPlayableIndex();
				}else {
					return highestPlayableIndex();
				}
			}
			if (trumpHighInHand == 1 && trumpCardsInHand >= 2
					&& trumpCardsUnseen == 1 && (nonTrumpHighs > nonTrumpCards - 1 || nonTrumpHighs >= 2)) {
				if(trumpHighInHand==1&& !game.isTrumpShowed&&
                            is7thCardTrumpSelected){
					  if(!isGroupComplete(game.card7thTrump.number)) return highestPlayableIndex();
				}else {
					return highestPlayableIndex();
				}
			}
			// Fallback for the first-card case: every rule above declined, so the lowest playable
			// card goes.
			return lowestPlayableIndex();
			
		}

				/*     
				 * switch(game.noOfCardPlayed) case Two
				 */
				if (game.noOfCardPlayed == 2) {

					// The second-card case repeats the first-card rules. Here the p2tra 0 path
					// tries ranked trumps before chooseFollowCard.
					if (p2tra == 0) {

						if (trumpHighInHand == 0) {
                   
							if (trumpCardsInHand == 2 && seenCards[suitStart + 7] == 1
									&& game.isPlayerDealer(suitStart + 8) == false) {
								if (!highLeadIsMine) {
									if(game.isTrumpShowed||!is7thCardTrumpSelected) {
										return indexOfCard(game.trumpType, 2);
										}else{
											if(game.card7thTrump.number!=(suitStart + 7)) {
												return indexOfCard(game.trumpType, 2);
											}
										}
								}
								// With two trumps and the paired card seen but the lead held, or
								// the seventh-card guard failing, the lowest card is played.
								return lowestPlayableIndex();
							}
							if (trumpCardsInHand == 2 && seenCards[suitStart + 6] == 1
									&& game.isPlayerDealer(suitStart + 8) == false
									&& game.isPlayerDealer(suitStart + 7) == false) {
								if (!highLeadIsMine){
									if(game.isTrumpShowed||!is7thCardTrumpSelected) {
										return indexOfCard(game.trumpType, 1);
										}else{
											if(game.card7thTrump.number!=(suitStart + 6)) {
												return indexOfCard(game.trumpType, 1);
											}
										}
								}
								}
							if (!game.isTrumpShowed&&(trumpCardsInHand == 3)
									&& seenCards[suitStart + 3] == 1
									&& seenCards[suitStart + 4] == 1) {
								return findLowestIndex(suitStart);
							}
						}
						if (!highLeadIsMine)  {
							int toss = chooseFollowCard();
							if(toss != -1) {
								return toss;
							}
						}
						if (myStrengthTrump == 3 && seenCards[suitStart + 8] == 1
								&& game.playedCards[suitStart + 7] == 0) {
							if ((trickCount >= 2)) {
								if(trumpHighInHand==1&& !game.isTrumpShowed&&
			                            is7thCardTrumpSelected){
									  if(!isGroupComplete(game.card7thTrump.number)) return highestPlayableIndex();
								}else {
									return highestPlayableIndex();
								}
							}
							if (trumpCardsInHand == 3) {
								// In the second-card case, a shown trump leads to the high card
								// rather than the low one.
								if (game.isTrumpShowed) {
									if(trumpHighInHand==1&& !game.isTrumpShowed&&
				                            is7thCardTrumpSelected){
										  if(!isGroupComplete(game.card7thTrump.number)) return highestPlayableIndex();
									}else {
										return highestPlayableIndex();
									}
								}

								if (seenCards[suitStart + 3] == 0
										|| seenCards[suitStart + 4] == 0) {
									if(trumpHighInHand==1&& !game.isTrumpShowed&&
				                            is7thCardTrumpSelected){
										  if(!isGroupComplete(game.card7thTrump.number)) return highestPlayableIndex();
									}else {
										return highestPlayableIndex();
									}
								}
								if(trumpHighInHand==1&& !game.isTrumpShowed&&
			                            is7thCardTrumpSelected){
									  if(!isGroupComplete(game.card7thTrump.number)) return highestPlayableIndex();
								}else {
									return highestPlayableIndex();
								}
							}

							if (trumpCardsInHand == 4) {

								if ((trickCount >= 1)) {
									if(trumpHighInHand==1&& !game.isTrumpShowed&&
				                            is7thCardTrumpSelected){
										  if(!isGroupComplete(game.card7thTrump.number)) return highestPlayableIndex();
									}else {
										return highestPlayableIndex();
									}
								}
								if ((random.nextInt(3) != 2)) {
									return findLowestIndex(suitStart);
								}
							}
							if (trumpCardsInHand == 5) {
								if(trumpHighInHand==1&& !game.isTrumpShowed&&
			                            is7thCardTrumpSelected){
									  if(!isGroupComplete(game.card7thTrump.number)) return highestPlayableIndex();
								}else {
									return highestPlayableIndex();
								}
							}

						}
                  
						if(trumpHighInHand>=2) {
							if(trumpHighInHand==1&& !game.isTrumpShowed&&
		                            is7thCardTrumpSelected){
								  if(!isGroupComplete(game.card7thTrump.number)) return highestPlayableIndex();
							}else {
								return highestPlayableIndex();
							}
						}

						if (trumpHighInHand >= 1 && trumpCardsInHand >= 4) {
							if(trumpHighInHand==1&& !game.isTrumpShowed&&
		                            is7thCardTrumpSelected){
								  if(!isGroupComplete(game.card7thTrump.number)) return highestPlayableIndex();
							}else {
								return highestPlayableIndex();
							}
						}
						if (trumpHighInHand >= 1 && trumpCardsSeen >= 3) {
							if(trumpHighInHand==1&& !game.isTrumpShowed&&
		                            is7thCardTrumpSelected){
								  if(!isGroupComplete(game.card7thTrump.number)) return highestPlayableIndex();
							}else {
								return highestPlayableIndex();
							}
						}

						if (trumpHighInHand >= 1
								&& trumpCardsInHand >= 3
								&& nonTrumpHighs >= 2) {
							if(trumpHighInHand==1&& !game.isTrumpShowed&&
		                            is7thCardTrumpSelected){
								  if(!isGroupComplete(game.card7thTrump.number)) return highestPlayableIndex();
							}else {
								return highestPlayableIndex();
							}
						}
						if (trumpHighInHand >= 1 && foetrumpPcus >= 18) {
							if(trumpHighInHand==1&& !game.isTrumpShowed&&
		                            is7thCardTrumpSelected){
								  if(!isGroupComplete(game.card7thTrump.number)) return highestPlayableIndex();
							}else {
								return highestPlayableIndex();
							}
						}
						if (trumpHighInHand == 0
								&& nonTrumpHighs >= 2) {
							lowestPlayableIndex();
						}

					}

					// Same p2tra 1 rules as in the first-card case, copied for the second card.
					if (p2tra == 1) {

						if(!highLeadIsMine)  {
							int toss = chooseFollowCard();
							if(toss != -1) {
								return toss;
							}
						}
						
	                  if(trumpHighInHand==0) {  
					        if(seenCards[suitStart + 7] == 1&&(trumpCardsInHand==2)){
						        return lowestPlayableIndex();
					         }
					        if(!game.isTrumpShowed&&(trumpCardsInHand<=3)&& 
					          seenCards[suitStart + 3] == 1&&seenCards[suitStart + 4] == 1){
					          return findLowestIndex(suitStart);
					         }
	                   }
					// more trump than all possible
						if(trumpHighInHand>=2&&theftAndHigh>=2&&playedHigherCard&&highLeadIsMine) {
		    				if(trumpHighInHand==1&& !game.isTrumpShowed&&
		   		                    is7thCardTrumpSelected){
		   						  if(!isGroupComplete(game.card7thTrump.number)) return highestPlayableIndex();
		   					}else {
		   						return highestPlayableIndex();
		   					}
						}
							if(seenCards[suitStart + 8] == 1) {
				              			    if(trumpCardsUnseen==1 && theftAndHigh>=1 && highLeadIsMine) {
				              					if(game.isTrumpShowed||!is7thCardTrumpSelected){
				              						return indexOfCard(game.trumpType, 3);
				              					}else {
				              						if(game.card7thTrump.number!=(suitStart + 8)) {
				              							return indexOfCard(game.trumpType, 3);
				              						}
				              					}
				              				}	
						              	    if(trumpCardsUnseen>=2 && highLeadIsMine) {
								              			if(game.isTrumpShowed||!is7thCardTrumpSelected){
								              				return indexOfCard(game.trumpType, 3);
								              			}else {
								              				if(game.card7thTrump.number!=(suitStart + 8)) {
								              					return indexOfCard(game.trumpType, 3);
								              				}
								              			}
							              		        }
							        		}
							if(trumpHighInHand>=1) {
									if(trumpCardsUnseen==1 && theftAndHigh>=1 && highLeadIsMine) {
											     if (trumpHighInHand==1 && !game.isTrumpShowed&&
									                            is7thCardTrumpSelected){
									  				   if(!isGroupComplete(game.card7thTrump.number)) return highestPlayableIndex();
									  				      }else {
									  	      			    return highestPlayableIndex();
									  				        }
											 }
							      	if(trumpCardsUnseen>=2 && highLeadIsMine) {
							      		 if (trumpHighInHand==1 && !game.isTrumpShowed&&
								                            is7thCardTrumpSelected){
							  				   if(!isGroupComplete(game.card7thTrump.number)) return highestPlayableIndex();
							  				      }else {
							  	      			    return highestPlayableIndex();
							  				        }
							      		}
							    	if(trumpHighInHand>=1&&trumpCardsInHand>1&&!trumpAvail) {
							    		 if (trumpHighInHand==1 && !game.isTrumpShowed&&
								                            is7thCardTrumpSelected){
							  				   if(!isGroupComplete(game.card7thTrump.number)) return highestPlayableIndex();
							  				      }else {
							  	      			    return highestPlayableIndex();
							  				        }
							    		}
							    	if(trumpHighInHand>=1&&trumpCardsInHand>=2&&
							    			(nonTrumpHighs>=2||(nonTrumpHighs>=(hand.size()-trumpCardsInHand)-1))&&trumpCardsUnseen==1) {
							    		 if (trumpHighInHand==1 && !game.isTrumpShowed&&
								                            is7thCardTrumpSelected){
							  				   if(!isGroupComplete(game.card7thTrump.number)) return highestPlayableIndex();
							  				      }else {
							  	      			    return highestPlayableIndex();
							  				        }
							    		}
							    	if(trumpHighInHand==1&&trumpCardsInHand>=2&&trumpCardsUnseen==1&&
							    			(nonTrumpHighs>(hand.size()-trumpCardsInHand-1)||nonTrumpHighs>=2)) {
							    		 if (trumpHighInHand==1 && !game.isTrumpShowed&&
								                            is7thCardTrumpSelected){
							  				   if(!isGroupComplete(game.card7thTrump.number)) return highestPlayableIndex();
							  				      }else {
							  	      			    return highestPlayableIndex();
							  				        }
							    		}
							    	
									}
				}
		      // Shared follow-card attempt for the second-card case, made after the p2tra rules
		      // have not returned.
		      if(!highLeadIsMine)  {
					int toss = chooseFollowCard();
					if(toss != -1) {
						return toss;
					}
				}

			int nonTrumpCards = hand.size() - trumpCardsInHand;

		if (trumpHighInHand >= 1 && !trumpAvail && !highLeadIsMine 
				&& trumpCardsInHand == trumpCardsUnseen && trumpCardsInHand==trumpHighInHand) { 
			if (trumpCardsInHand > 1) {
				if(trumpHighInHand==1&& !game.isTrumpShowed&&
			                            is7thCardTrumpSelected){
					  if(!isGroupComplete(game.card7thTrump.number)) return highestPlayableIndex();
				}else {
					return highestPlayableIndex();
				}

	         }
			if (nonTrumpCards == 1) {
				if (trumpCardsInHand == 1
						&& nonTrumpHighs >= nonTrumpCards) {
					if(trumpHighInHand==1&& !game.isTrumpShowed&&
				                            is7thCardTrumpSelected){
						  if(!isGroupComplete(game.card7thTrump.number)) return highestPlayableIndex();
					}else {
						return highestPlayableIndex();
					}
				}
			}else {
				if (trumpCardsInHand == 1
						&& nonTrumpHighs >= nonTrumpCards - 1) {
					if(trumpHighInHand==1&& !game.isTrumpShowed&&
				                            is7thCardTrumpSelected){
						  if(!isGroupComplete(game.card7thTrump.number)) return highestPlayableIndex();
					}else {
						return highestPlayableIndex();
					}	
				}	
			}
			}
					

			if (!trumpAvail && highLeadIsMine && trumpCardsSeen == 4 && trumpHighInHand >= 1) {
				if ((trumpCardsInHand == 2) &&(nonTrumpHighs >= 1)) {
					if(trumpHighInHand==1&& !game.isTrumpShowed&&
                            is7thCardTrumpSelected){
						  if(!isGroupComplete(game.card7thTrump.number)) return highestPlayableIndex();
					}else {
						return highestPlayableIndex();
					}
				}
			}
			if (highLeadIsMine && trumpCardsSeen == 4 && trumpHighInHand >= 1) {
				if ((trumpCardsInHand == 2) &&(nonTrumpHighs >= 2)) {
					if(trumpHighInHand==1&& !game.isTrumpShowed&&
                            is7thCardTrumpSelected){
						  if(!isGroupComplete(game.card7thTrump.number)) return highestPlayableIndex();
					}else {
						return highestPlayableIndex();
					}
				}
			}
			if (trumpHighInHand >= 1 && trumpCardsUnseen >= 1 && !trumpAvail) {
				if (nonTrumpCards == 1) {
					if (nonTrumpHighs >= nonTrumpCards) {
						if(trumpHighInHand==1&& !game.isTrumpShowed&&
	                            is7thCardTrumpSelected){
							  if(!isGroupComplete(game.card7thTrump.number)) return highestPlayableIndex();
						}else {
							return highestPlayableIndex();
						}
					}
				} else {
					if (nonTrumpHighs >= nonTrumpCards - 1) {
						if(trumpHighInHand==1&& !game.isTrumpShowed&&
	                             is7thCardTrumpSelected){
							  if(!isGroupComplete(game.card7thTrump.number)) return highestPlayableIndex();
						}else {
							return highestPlayableIndex();	
						}
					}
				}
			}
			
			if (trumpHighInHand == 1&& trumpCardsInHand >= 2
					&& (nonTrumpHighs >= 2 || nonTrumpHighs >= nonTrumpCards - 1)
					&& trumpCardsUnseen == 1) {
				if(trumpHighInHand==1&& !game.isTrumpShowed&&
                            is7thCardTrumpSelected){
					  if(!isGroupComplete(game.card7thTrump.number)) return highestPlayableIndex();
				}else {
					return highestPlayableIndex();
				}
			}
			if (trumpHighInHand == 1 && trumpCardsInHand >= 2
					&& trumpCardsUnseen == 1 && (nonTrumpHighs > nonTrumpCards - 1 || nonTrumpHighs >= 2)) {
				if(trumpHighInHand==1&& !game.isTrumpShowed&&
                            is7thCardTrumpSelected){
					  if(!isGroupComplete(game.card7thTrump.number)) return highestPlayableIndex();
				}else {
					return highestPlayableIndex();
				}
			}
			// Fallback for the second-card case.
			return lowestPlayableIndex();
				}

		// Both card-count branches above always end in a return, so this -1 comes back only when
		// noOfCardPlayed is neither 1 nor 2.
		return -1;
		}
		// Reached only when the play type differs from the trump type. This method then picks
		// nothing, and callers must handle -1.
		return -1;

	}
    
}
