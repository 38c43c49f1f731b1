package com.aldeto.twentynine;

import java.util.ArrayList;
import java.util.Random;

/**
 * Holds one seat's hand, suit counts and seen-card flags, and picks which trump card that seat
 * plays.
 */
public class ComputerPlayer {
	private static final int PHASE_LATE = 2;
	private static final int NO_FALLBACK_PLAY = -1;

	public GameState game;
	boolean ahead;
	boolean trumpCalled;
	boolean isLeader;
	int trickCount;
	int active;
	int bonus;
	int countB;
	int scoreA;
	int scoreB;
	int scoreC;
	public ArrayList<Card> hand;
	public int seat;
	int phase;
	final int mode;
	public int suit0Count;
	public int suit1Count;
	public int suit2Count;
	public int suit3Count;
	public int[] seenCards;
	Random random;
	public MainActivity activity;

	/**
	 * Returns an index into hand, or NO_FALLBACK_PLAY (-1) when no rule fires. The highest and
	 * lowest helpers also return -1 when no enabled trump card is left.
	 */
	int chooseCard4() {
		int c;
		// Offset of the trump suit's cards in seenCards
		if (game.trumpType == 1) {
			// seenCards gives each suit eight slots, so trumpType 2 starts at slot 16.
			c = 8;
		} else if (game.trumpType == 2) {
			c = 16;
		} else if (game.trumpType == 3) {
			c = 24;
		} else {
			c = 0;
		}
		int g;
		int index;
		int trcnt = game.countSuitCards(game.trumpType);
		boolean isSuitAvailable = game.isSuitAvailable(seat);
		boolean hasPlayedCard = game.hasPlayedCard(seat);
		boolean seatDone = game.isSeatDone(seat);
		game.getFromActivity(seat);
		int trumpTime = game.getSuitPlayTime(game.trumpType);

		int tptcheck = 0;

		// Points of the trump cards in hand
		for (int i = 0; i < hand.size(); i++) {
			Card z = hand.get(i);
			g = game.getSuitGroup(z.number);

			if (g == game.trumpType) {
				tptcheck += z.points;
			}
		}

		// Get tpre

		int suitcount = suit0Count;

		if (game.trumpType == 1)
			suitcount = suit1Count;
		else if (game.trumpType == 2)
			suitcount = suit2Count;
		if (game.trumpType == 3)
			suitcount = suit3Count;
		// Trump cards neither in this hand nor counted by countSuitCards, out of eight per suit.
		// With 3 in hand and 2 counted, 3 remain.
		int tpre = 8 - suitcount - trcnt;

		// Get ominuspt

		int ominuspt = game.getSuitPoints(game.trumpType);
		int minuspt = 0;

		for (int i = 0; i < hand.size(); i++) {
			Card z = hand.get(i);
			g = game.getSuitGroup(z.number);

			if (g == game.trumpType) {
				minuspt += z.points;
			}

		}
		// With 2 suit points from getSuitPoints and 3 in hand, this gives 7 - 2 - 3 = 2.
		ominuspt = 7 - ominuspt - minuspt;

		int tprint = 0;
		int topr = 0;

		for (int i = 0; i < hand.size(); i++) {
			Card y = hand.get(i);

			int grpno = game.getSuitGroup(y.number);

			if (grpno == game.trumpType) {

				if (isGroupComplete(y.number)) {
					tprint += 1;
				}

			} else {

				if (hasNoRemaining(y.number)) {
					topr += 1;
				}
			}
		}

		if (phase == PHASE_LATE && topr == 1 && suitcount == 1 && tpre == 1 && !isSuitAvailable) {
			int newTeamNo = 3;

			// Seats 0 and 2 map to team 3 and the other seats to team 0, so the initial 3 is
			// always overwritten.
			if (this.seat == 0 || this.seat == 2) {
				newTeamNo = 3;
			} else {
				newTeamNo = 0;
			}

			// Points the team still needs to reach its bid. With a bid of 18 and 16 taken, this is
			// 2, so the highest trump is played.
			int abvptnd = game.getBidTeamScore(newTeamNo)
					- game.getTeamPoint(newTeamNo);

			if (abvptnd <= 2) {
				int z = highestPlayableIndex();
				return z;
			}
		}

		if (hasPlayedCard || seatDone) {
			if (tprint >= 1 && tprint >= tpre && suitcount + topr == hand.size()) {
				int z = highestPlayableIndex();
				return z;
			}
		}

		if (hand.size() == 2) {
			if (suitcount == 1 && trcnt == 7) {
				int z = highestPlayableIndex();
				return z;
			}

			if (tprint == 1 && trcnt == 6) {
				if (!isSuitAvailable) {
					int z = highestPlayableIndex();
					return z;
				} else {
					if (!(isLeader || seat == game.biddedPlayerNo)) {

						if (hasPlayedCard || seatDone) {
							int z = highestPlayableIndex();
							return z;
						}
					}
				}

			}

		}

		// Only trump cards left in hand
		if (game.isTrumpShowed && suitcount == hand.size()) {
			if (tprint == 0) {
				return lowestPlayableIndex();
			}

			if (tprint >= 2) {
				return highestPlayableIndex();
			}
		}

		// First trick before the trump is shown
		if (!game.isTrumpShowed && hand.size() == 8) {
			index = pickLeadIndex();

			if (index != -1) {
				return index;
			}
		}

		// Every rule below assumes the trump is shown. Before that, only the opening lead above
		// can choose a card.
		if (!game.isTrumpShowed) {
			return NO_FALLBACK_PLAY;
		}

		if (trumpTime == 0) {

			if (tprint == 0 && seenCards[c + 7] == 1 && suitcount == 2) {
				return NO_FALLBACK_PLAY;
			}

			if (seenCards[c + 8] == 1 && suitcount >= 5) {
				return highestPlayableIndex();
			}

			if (tprint >= 2 && suitcount >= 3 && topr >= 2) {
				return highestPlayableIndex();
			}

			if (tprint >= 1 && suitcount >= 4 && topr >= 2) {
				return highestPlayableIndex();
			}

			if (tprint == 0 && topr >= 3
					&& ((seenCards[8] == 1 && suit0Count >= 4)
							|| (seenCards[16] == 1 && suit1Count >= 4)
							|| (seenCards[24] == 1 && suit2Count >= 4)
							|| (seenCards[32] == 1 && suit3Count >= 4))) {
				lowestPlayableIndex();
			}
		}

		if (trumpTime == 1) {

			if (!hasPlayedCard && !seatDone) {
				return NO_FALLBACK_PLAY;
			}

			if (tprint >= 2 && suitcount >= 3 && topr >= 2) {
				return highestPlayableIndex();
			}

			if (tprint == 0 && seenCards[c + 7] == 1 && suitcount == 2) {
				return NO_FALLBACK_PLAY;
			}
		}

		if (tprint == 0 && topr >= 3 && topr >= 2
				&& ((seenCards[8] == 1 && suit0Count >= 4)
						|| (seenCards[16] == 1 && suit1Count >= 4)
						|| (seenCards[24] == 1 && suit2Count >= 4)
						|| (seenCards[32] == 1 && suit3Count >= 4))) {
			lowestPlayableIndex();
		}

		if (tprint == 0 && (hasPlayedCard || seatDone) && suitcount >= 3 && tpre >= 2 && topr > 2) {
			return lowestPlayableIndex();
		}

		// Non-trump cards in hand.
		int restCount = hand.size() - suitcount;

		// Past this point, hasPlayedCard or seatDone is true.
		if (!hasPlayedCard && !seatDone) {
			return NO_FALLBACK_PLAY;
		}

		if (tprint >= 1 && !isSuitAvailable && (!hasPlayedCard || !seatDone)) {
			if (suitcount == tpre && suitcount == tprint) {
				if (suitcount > 1 && tprint > 1) {
					return highestPlayableIndex();
				}
				// With one non-trump card, topr must cover it. With more, one card outside topr is
				// allowed, so 3 others and topr 2 still play the highest trump.
				if (restCount == 1) {
					if (suitcount == 1 && topr >= restCount) {
						return highestPlayableIndex();
					}
				} else if (suitcount == 1 && topr >= restCount - 1) {
					return highestPlayableIndex();
				}
			}

			if (suitcount >= tpre && suitcount > 1) {
				return NO_FALLBACK_PLAY;
			}
		}

		if (tprint >= 1 && tpre >= 1 && !isSuitAvailable) {
			if (restCount == 1) {
				if (topr >= restCount) {
					return highestPlayableIndex();
				}
			} else if (topr >= restCount - 1) {
				return highestPlayableIndex();
			}
		}

		if (tprint == 1 && suitcount >= 2 && (topr >= 2 || topr >= restCount - 1) && tpre == 1) {
			return highestPlayableIndex();
		}

		if (tprint == 1 && suitcount >= 2 && tpre == 1 && (topr > restCount - 1 || topr >= 2)) {
			return highestPlayableIndex();
		}

		return NO_FALLBACK_PLAY;
	}

	// Picks the lowest card of a random suit whose top card is still out and which is short in count
	int pickLeadIndex() {
		int i;
		int k = 0;
		int x = -1;
		int lrank = 100;
		int trump;
		int c;
		int suit = -1;
		if ((seenCards[8] == 1 && suit0Count >= 4)
				|| (seenCards[16] == 1 && suit1Count >= 4)
				|| (seenCards[24] == 1 && suit2Count >= 4)
				|| (seenCards[32] == 1 && suit3Count >= 4)) {
			int lb = -1;

			// A random start makes the chosen suit vary. Wrapping past 3 checks each suit once, so
			// a start of 2 checks 2, 3, 0, 1.
			lb = random.nextInt(4);
			int counter = 0;
			boolean suiteFound = false;
			for (counter = 0; counter < 4; counter++) {
				if (lb > 3)
					lb = 0;
				c = suit0Count;
				trump = 0;
				if (lb == 1) {
					c = suit1Count;
					trump = 8;
				} else if (lb == 2) {
					c = suit2Count;
					trump = 16;
				} else if (lb == 3) {
					c = suit3Count;
					trump = 24;
				}
				if (seenCards[trump + 8] == 0 && c <= 3) {
					suiteFound = true;
					if (c == 2 && seenCards[trump + 7] == 1) {
						suiteFound = false;
					}
					if (seenCards[trump + 3] == 1 && seenCards[trump + 4] == 1
							&& c <= 3) {
						suiteFound = false;
					}
					if (suiteFound) {
						break;
					}
				}
				lb++;
			}

			// counter stays below 4 only after a break, so when no suit qualifies, suit stays -1
			// and -1 is returned.
			if (counter < 4) {
				suit = lb;

			}

			if (suit == -1)
				return x;

			for (i = 0; i < hand.size(); i++) {
				Card z = hand.get(i);

				k = game.getSuitGroup(z.number);
				if (k == suit) {
					// The starting lrank of 100 assumes card numbers below 100. On a tie, the
					// first card in hand order is kept.
					if (z.number < lrank) {
						lrank = z.number;
						x = i;
					}

				}
			}

			return x;

		}

		return x;

	}

	/**
	 * Stays 0 until the trump is shown. After that, it adds the points of trump cards that pass
	 * isGroupComplete.
	 */
	int sumTrumpPoints() {
		int x = 0;
		if (game.isTrumpShowed) {

			for (int pxy = 0; pxy < hand.size(); pxy++) {
				Card z = hand.get(pxy);

				int grpno = game.getSuitGroup(z.number);
				if (grpno == game.trumpType) {

					if (isGroupComplete(z.number)) {
						x += z.points;
					}
				}

			}

		}
		return x;
	}

	/**
	 * Compares by card number and skips disabled cards.
	 */
	int highestPlayableIndex() {
		int index = -1;
		int maxval = -1;
		int k = 0;
		for (int i = 0; i < hand.size(); i++) {
			Card z = hand.get(i);
			if (z.disabled) {
				continue;
			}
			k = game.getSuitGroup(z.number);

			// Only trump cards count
			if (k == game.trumpType && z.number > maxval)
			{
				maxval = z.number;
				index = i;
			}
		}
		return index;
	}

	int lowestPlayableIndex() {
		int index = -1;
		int minValue = 100;
		int k = 0;

		for (int i = 0; i < hand.size(); i++) {
			Card z = hand.get(i);
			if (z.disabled)
				continue;
			k = game.getSuitGroup(z.number);

			// Only trump cards count
			if (k == game.trumpType && z.number < minValue)
			{
				minValue = z.number;
				index = i;
			}

		}
		return index;
	}

	/**
	 * Only trump cards strictly above game.trumpValue count. Returns -1 if none are enabled.
	 */
	int lowestAboveThresholdIndex() {
		int index = -1;
		int minValue = 100;
		int k = 0;

		for (int i = 0; i < hand.size(); i++) {
			Card z = hand.get(i);
			if (z.disabled)
				continue;
			k = game.getSuitGroup(z.number);

			// Only trump cards above the current trump value count
			if (k == game.trumpType && z.number < minValue
					&& z.number > game.trumpValue)
			{
				minValue = z.number;
				index = i;
			}
		}
		return index;
	}

	int chooseByRole() {
		// The bidder check comes first, so a bidder who also leads uses chooseAsBidder.
		return game.biddedPlayerNo == seat ? chooseAsBidder() : isLeader ? chooseBestMove() : chooseFollowUp();
	}

}
