package com.aldeto.twentynine;

import java.util.ArrayList;
import java.util.Random;

/**
 * A computer-controlled seat that chooses bids and leads from its per-suit counts and the shared
 * GameState.
 */
public class ComputerPlayer {
    public int playerState;
    public boolean isReady;
    public boolean isActive;
    public boolean isWaiting;
    public boolean isSelected;
    public boolean isHighlighted;
    public boolean isLocked;
    public boolean isVisible;
    public boolean isAnimating;
    public boolean isFinished;
    public GameState game;
    int targetBid;
    int currentBid;
    boolean prefersLead;
    boolean isBidderPartner;
    int lastBid;
    int pointsLost;
    int pointsTaken;
    int pointsTotal;
    int pointsSpent;
    public ArrayList<Card> hand;
    public int seat;
    int turn;
    public boolean holdsBack;
    final int cardWidth;
    int cardHeight;
    final int marginX;
    final int marginY;
    final int spacing;
    final int offsetX;
    final int offsetY;
    PlayerPanel panel;
    public int suit0Points;
    public int suit1Points;
    public int suit2Points;
    public int suit3Points;
    public int suit0Count;
    public int suit1Count;
    public int suit2Count;
    public int suit3Count;
    /**
     * Indexed by card id like game.playedCards. Checks for suit s use ids 8s+3 to 8s+8, e.g. 3 to
     * 8 for suit 0 and 27 to 32 for suit 3. Index 32 is read, so both arrays need at least 33
     * slots.
     */
    public int[] holding;
    Random random;
    public MainActivity activity;

    // Looks for a suit worth leading to draw out the opponents' top cards; -1 if none.
    int pickDrawOutLead() {
        int played0 = game.playedInSuit(0);
        int leads0 = game.leadsInSuit(0);
        int played1 = game.playedInSuit(1);
        int leads1 = game.leadsInSuit(1);
        int played2 = game.playedInSuit(2);
        int leads2 = game.leadsInSuit(2);
        int played3 = game.playedInSuit(3);
        int leads3 = game.leadsInSuit(3);
        int trumpKnown;
        // The trump suit counts as known only to the bidder or once shown; otherwise no suit is
        // skipped as trump.
        if (!game.trumpShown && seat != game.bidder) {
            trumpKnown = 0;
        } else {
            trumpKnown = 1;
        }
        int trumpIs0 = trumpKnown == 1 && game.trumpSuit == 0 ? 1 : 0;
        int pick;
        // Suits are tried in order 0 to 3, and the first card returned wins. A suit qualifies only
        // if it is held, not known trump, not risky, not either blocked suit, and isAhead(seat)
        // holds.
        if (suit0Count > 0 && trumpIs0 == 0 && !game.isSuitRisky(seat, 0) && game.blockedSuitA != 0
                && game.blockedSuitB != 0 && game.isAhead(seat)) {
            // With eight ids per suit, a held count plus played count of at most 7 leaves at least
            // one card of the suit outside this hand and the played pile. Here 8s+7 must be held
            // and 8s+8 already played.
            if (suit0Count + played0 <= 7 && game.holdsTop(seat, 0) && game.holdsSecond(seat, 0)
                    && holding[7] == 1 && game.playedCards[8] == 1) {
                return cardOfSuit(0, 2);
            }
            if (suit0Count + played0 <= 7 && game.holdsTop(seat, 0) && !game.holdsSecond(seat, 0)
                    && holding[7] == 1 && game.playedCards[8] == 1) {
                return cardOfSuit(0, 2);
            }
            // Needs the suit already led or at most 6 cards accounted for, top and second held,
            // neither 8s+7 nor 8s+8 held, and 8s+7 still unplayed unless 8s+8 has been played.
            if ((game.suit0Led == 1 || suit0Count + played0 <= 6) && game.holdsTop(seat, 0)
                    && game.holdsSecond(seat, 0) && holding[8] == 0 && holding[7] == 0
                    && (game.playedCards[7] == 0 || game.playedCards[8] == 1)) {
                // Holding 8s+5 or 8s+6 leads cardOfSuit(s, 1). Otherwise, after at most 6 leads in
                // the suit, the lowest card is led once trump is shown, and leadFromSuit is tried
                // if it is not.
                if (holding[5] == 1 || holding[6] == 1) {
                    return cardOfSuit(0, 1);
                }
                if (leads0 <= 6) {
                    if (game.trumpShown) {
                        return lowestOfSuit(0);
                    }
                    // leadFromSuit may return -1; the scan then moves on to the next suit.
                    pick = leadFromSuit(0, suit0Count);
                    if (pick != -1) {
                        return pick;
                    }
                }
            }
        }
        int trumpIs1 = trumpKnown == 1 && game.trumpSuit == 1 ? 1 : 0;
        if (suit1Count > 0 && trumpIs1 == 0 && !game.isSuitRisky(seat, 1) && game.blockedSuitA != 1
                && game.blockedSuitB != 1 && game.isAhead(seat)) {
            if (suit1Count + played1 <= 7 && game.holdsTop(seat, 1) && game.holdsSecond(seat, 1)
                    && holding[15] == 1 && game.playedCards[16] == 1) {
                return cardOfSuit(1, 2);
            }
            if (suit1Count + played1 <= 7 && game.holdsTop(seat, 1) && !game.holdsSecond(seat, 1)
                    && holding[15] == 1 && game.playedCards[16] == 1) {
                return cardOfSuit(1, 2);
            }
            if ((game.suit1Led == 1 || suit1Count + played1 <= 6) && game.holdsTop(seat, 1)
                    && game.holdsSecond(seat, 1) && holding[16] == 0 && holding[15] == 0
                    && (game.playedCards[15] == 0 || game.playedCards[16] == 1)) {
                if (holding[13] == 1 || holding[14] == 1) {
                    return cardOfSuit(1, 1);
                }
                if (leads1 <= 6) {
                    if (game.trumpShown) {
                        return lowestOfSuit(1);
                    }
                    pick = leadFromSuit(1, suit1Count);
                    if (pick != -1) {
                        return pick;
                    }
                }
            }
        }
        int trumpIs2 = trumpKnown == 1 && game.trumpSuit == 2 ? 1 : 0;
        if (suit2Count > 0 && trumpIs2 == 0 && !game.isSuitRisky(seat, 2) && game.blockedSuitA != 2
                && game.blockedSuitB != 2 && game.isAhead(seat)) {
            if (suit2Count + played2 <= 7 && game.holdsTop(seat, 2) && game.holdsSecond(seat, 2)
                    && holding[23] == 1 && game.playedCards[24] == 1) {
                return cardOfSuit(2, 2);
            }
            if (suit2Count + played2 <= 7 && game.holdsTop(seat, 2) && !game.holdsSecond(seat, 2)
                    && holding[23] == 1 && game.playedCards[24] == 1) {
                return cardOfSuit(2, 2);
            }
            if ((game.suit2Led == 1 || suit2Count + played2 <= 6) && game.holdsTop(seat, 2)
                    && game.holdsSecond(seat, 2) && holding[24] == 0 && holding[23] == 0
                    && (game.playedCards[23] == 0 || game.playedCards[24] == 1)) {
                if (holding[21] == 1 || holding[22] == 1) {
                    return cardOfSuit(2, 1);
                }
                if (leads2 <= 6) {
                    if (game.trumpShown) {
                        return lowestOfSuit(2);
                    }
                    pick = leadFromSuit(2, suit2Count);
                    if (pick != -1) {
                        return pick;
                    }
                }
            }
        }
        int trumpIs3 = trumpKnown == 1 && game.trumpSuit == 3 ? 1 : 0;
        if (suit3Count > 0 && trumpIs3 == 0 && !game.isSuitRisky(seat, 3) && game.blockedSuitA != 3
                && game.blockedSuitB != 3 && game.isAhead(seat)) {
            if (suit3Count + played3 <= 7 && game.holdsTop(seat, 3) && game.holdsSecond(seat, 3)
                    && holding[31] == 1 && game.playedCards[32] == 1) {
                return cardOfSuit(3, 2);
            }
            if (suit3Count + played3 <= 7 && game.holdsTop(seat, 3) && !game.holdsSecond(seat, 3)
                    && holding[31] == 1 && game.playedCards[32] == 1) {
                return cardOfSuit(3, 2);
            }
            if ((game.suit3Led == 1 || suit3Count + played3 <= 6) && game.holdsTop(seat, 3)
                    && game.holdsSecond(seat, 3) && holding[32] == 0 && holding[31] == 0
                    && (game.playedCards[31] == 0 || game.playedCards[32] == 1)) {
                if (holding[29] == 1 || holding[30] == 1) {
                    return cardOfSuit(3, 1);
                }
                if (leads3 <= 6) {
                    if (game.trumpShown) {
                        return lowestOfSuit(3);
                    }
                    pick = leadFromSuit(3, suit3Count);
                    if (pick != -1) {
                        return pick;
                    }
                }
            }
        }
        // -1 means no suit met any draw-out case, and callers must treat it as no pick.
        return -1;
    }

    /**
     * Stops at the first card of the suit that isTopCard accepts; an empty hand gives false.
     */
    boolean hasWinnerInSuit(int suit) {
        boolean found = false;
        for (int index = 0; index < hand.size(); index++) {
            Card card = hand.get(index);
            if (game.suitOf(card.id) == suit && isTopCard(card.id)) {
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * Leads from the first suit, in order 0 to 3, that is held, not known trump, allowed by
     * canLeadSuit and not yet led. Holding 8s+5 or 8s+6 leads cardOfSuit(s, 1), otherwise the
     * lowest card. Returns -1 when no suit qualifies.
     */
    int pickFirstLead() {
        int trumpKnown;
        if (!game.trumpShown && seat != game.bidder) {
            trumpKnown = 0;
        } else {
            trumpKnown = 1;
        }
        return trumpKnown != 0 && game.trumpSuit == 0 || suit0Count < 1 || !game.canLeadSuit(seat, 0) || game.suit0Led != 0
                ? trumpKnown != 0 && game.trumpSuit == 1 || suit1Count < 1 || !game.canLeadSuit(seat, 1) || game.suit1Led != 0
                ? trumpKnown != 0 && game.trumpSuit == 2 || suit2Count < 1 || !game.canLeadSuit(seat, 2) || game.suit2Led != 0
                ? trumpKnown != 0 && game.trumpSuit == 3 || suit3Count < 1 || !game.canLeadSuit(seat, 3) || game.suit3Led != 0 ? -1
                : holding[29] != 1 && holding[30] != 1 ? lowestOfSuit(3) : cardOfSuit(3, 1)
                : holding[21] != 1 && holding[22] != 1 ? lowestOfSuit(2) : cardOfSuit(2, 1)
                : holding[13] != 1 && holding[14] != 1 ? lowestOfSuit(1) : cardOfSuit(1, 1)
                : holding[5] != 1 && holding[6] != 1 ? lowestOfSuit(0) : cardOfSuit(0, 1);
    }

    /**
     * Returns a low lead or -1. A seat that is the bidder's partner but not the bidder always gets
     * -1.
     */
    int pickLowLead() {
        if (seat == game.bidder) {
            int first = game.trumpsOut(seat);
            int second = game.trumpsOut(seat);
            int third = game.trumpsOut(seat);
            // drawOut starts at 1 only when first is 0 while second and third are each at least 1.
            int drawOut = second >= 1 && third >= 1 && first == 0 ? 1 : 0;
            // Once four or more trump-suit cards have been played, drawOut is also set when second
            // and third are both at least 1 and either their sum is 3 or more or handValue is at
            // least 18.
            if (game.playedInSuit(game.trumpSuit) >= 4) {
                if (second >= 1 && third >= 1 && second + third >= 3) {
                    drawOut = 1;
                }
                if (second >= 1 && third >= 1 && game.handValue(seat) >= 18) {
                    drawOut = 1;
                }
            }
            // Leads from the first non-trump suit, in order 0 to 3, whose 8s+8 card is neither
            // held nor played and that isSuitRisky reports. A two-card suit without 8s+7 but with
            // 8s+5 or 8s+6 leads cardOfSuit(s, 1) instead of the lowest. If no suit qualifies, the
            // method ends at -1.
            if (drawOut == 1) {
                if (game.trumpSuit != 0 && holding[8] == 0 && suit0Count >= 1 && game.playedCards[8] == 0
                        && game.isSuitRisky(seat, 0)) {
                    if (suit0Count == 2 && holding[7] == 0 && (holding[5] == 1 || holding[6] == 1)) {
                        return cardOfSuit(0, 1);
                    }
                    return lowestOfSuit(0);
                }
                if (game.trumpSuit != 1 && holding[16] == 0 && suit1Count >= 1 && game.playedCards[16] == 0
                        && game.isSuitRisky(seat, 1)) {
                    if (suit1Count == 2 && holding[15] == 0 && (holding[13] == 1 || holding[14] == 1)) {
                        return cardOfSuit(1, 1);
                    }
                    return lowestOfSuit(1);
                }
                if (game.trumpSuit != 2 && holding[24] == 0 && suit2Count >= 1 && game.playedCards[24] == 0
                        && game.isSuitRisky(seat, 2)) {
                    if (suit2Count == 2 && holding[23] == 0 && (holding[21] == 1 || holding[22] == 1)) {
                        return cardOfSuit(2, 1);
                    }
                    return lowestOfSuit(2);
                }
                if (game.trumpSuit != 3 && holding[32] == 0 && suit3Count >= 1 && game.playedCards[32] == 0
                        && game.isSuitRisky(seat, 3)) {
                    if (suit3Count == 2 && holding[31] == 0 && (holding[29] == 1 || holding[30] == 1)) {
                        return cardOfSuit(3, 1);
                    }
                    return lowestOfSuit(3);
                }
            }
        } else if (!isBidderPartner) {
            int trumps = game.trumpsOut(seat);
            // A hand valued at 18 or more tolerates one outstanding trump from trumpsOut; a weaker
            // hand returns -1 if any is out.
            if (game.handValue(seat) >= 18) {
                if (trumps > 1) {
                    return -1;
                }
            } else if (trumps > 0) {
                return -1;
            }
            if (game.trumpShown) {
                // A coin flip sets the scan order: suits 0 to 3 here, 3 to 0 in the else branch.
                // Each suit must be not yet led and not trump, with id 8s+8 neither held nor
                // played. Without 8s+7 the lowest card is led. With 8s+7, a two-card suit is led
                // on a second flip or when 8s+6 is held, a longer suit is always led, and a
                // one-card suit is passed over.
                if (random.nextInt(2) == 0) {
                    if (game.suit0Led == 0 && game.trumpSuit != 0 && holding[8] == 0 && game.playedCards[8] == 0) {
                        if (holding[7] != 1) {
                            return lowestOfSuit(0);
                        }
                        if (suit0Count == 2) {
                            // nextInt is called before the holding check, so a random draw is
                            // consumed even when the 8s+6 card alone would decide. Swapping the
                            // operands changes the random sequence seen by later calls; the same
                            // pattern recurs below.
                            if (random.nextInt(2) == 1 || holding[6] == 1) {
                                return lowestOfSuit(0);
                            }
                        } else if (suit0Count > 2) {
                            return lowestOfSuit(0);
                        }
                    }
                    if (game.suit1Led == 0 && game.trumpSuit != 1 && holding[16] == 0 && game.playedCards[16] == 0) {
                        if (holding[15] != 1) {
                            return lowestOfSuit(1);
                        }
                        if (suit1Count == 2) {
                            if (random.nextInt(2) == 1 || holding[14] == 1) {
                                return lowestOfSuit(1);
                            }
                        } else if (suit1Count > 2) {
                            return lowestOfSuit(1);
                        }
                    }
                    if (game.suit2Led == 0 && game.trumpSuit != 2 && holding[24] == 0 && game.playedCards[24] == 0) {
                        if (holding[23] != 1) {
                            return lowestOfSuit(2);
                        }
                        if (suit2Count == 2) {
                            if (random.nextInt(2) == 1 || holding[22] == 1) {
                                return lowestOfSuit(2);
                            }
                        } else if (suit2Count > 2) {
                            return lowestOfSuit(2);
                        }
                    }
                    if (game.suit3Led == 0 && game.trumpSuit != 3 && holding[32] == 0 && game.playedCards[32] == 0) {
                        if (holding[31] != 1) {
                            return lowestOfSuit(3);
                        }
                        if (suit3Count == 2) {
                            if (random.nextInt(2) == 1 || holding[30] == 1) {
                                return lowestOfSuit(3);
                            }
                        } else if (suit3Count > 2) {
                            return lowestOfSuit(3);
                        }
                    }
                } else {
                    if (game.suit3Led == 0 && game.trumpSuit != 3 && holding[32] == 0 && game.playedCards[32] == 0) {
                        if (holding[31] != 1) {
                            return lowestOfSuit(3);
                        }
                        if (suit3Count == 2) {
                            if (random.nextInt(2) == 1 || holding[30] == 1) {
                                return lowestOfSuit(3);
                            }
                        } else if (suit3Count > 2) {
                            return lowestOfSuit(3);
                        }
                    }
                    if (game.suit2Led == 0 && game.trumpSuit != 2 && holding[24] == 0 && game.playedCards[24] == 0) {
                        if (holding[23] != 1) {
                            return lowestOfSuit(2);
                        }
                        if (suit2Count == 2) {
                            if (random.nextInt(2) == 1 || holding[22] == 1) {
                                return lowestOfSuit(2);
                            }
                        } else if (suit2Count > 2) {
                            return lowestOfSuit(2);
                        }
                    }
                    if (game.suit1Led == 0 && game.trumpSuit != 1 && holding[16] == 0 && game.playedCards[16] == 0) {
                        if (holding[15] != 1) {
                            return lowestOfSuit(1);
                        }
                        if (suit1Count == 2) {
                            if (random.nextInt(2) == 1 || holding[14] == 1) {
                                return lowestOfSuit(1);
                            }
                        } else if (suit1Count > 2) {
                            return lowestOfSuit(1);
                        }
                    }
                    if (game.suit0Led == 0 && game.trumpSuit != 0 && holding[8] == 0 && game.playedCards[8] == 0) {
                        if (holding[7] != 1) {
                            return lowestOfSuit(0);
                        }
                        if (suit0Count == 2) {
                            if (random.nextInt(2) == 1 || holding[6] == 1) {
                                return lowestOfSuit(0);
                            }
                        } else if (suit0Count > 2) {
                            return lowestOfSuit(0);
                        }
                    }
                }
            } else {
                // One time in three (choice 2) no low lead is made. Choice 0 scans suits 0 to 3,
                // choice 1 scans 3 to 0. Trump is not shown in this branch, so the trump suit is
                // not excluded.
                int choice = random.nextInt(3);
                if (choice == 2) {
                    return -1;
                }
                // A doubleton at offsets 3 and 4 in any suit blocks every low lead in this branch,
                // not only in that suit.
                if (hasKingQueenDoubleton()) {
                    return -1;
                }
                int pick;
                if (choice == 0) {
                    if (game.suit0Led == 0 && holding[8] == 0 && game.playedCards[8] == 0) {
                        if (holding[7] == 1) {
                            if (suit0Count == 2) {
                                if (random.nextInt(2) == 1 || holding[6] == 1) {
                                    return lowestOfSuit(0);
                                }
                            } else if (suit0Count > 2) {
                                pick = leadFromSuit(0, suit0Count);
                                if (pick != -1) {
                                    return pick;
                                }
                            }
                        } else {
                            pick = leadFromSuit(0, suit0Count);
                            if (pick != -1) {
                                return pick;
                            }
                        }
                    }
                    if (game.suit1Led == 0 && holding[16] == 0 && game.playedCards[16] == 0) {
                        if (holding[15] == 1) {
                            if (suit1Count == 2) {
                                if (random.nextInt(2) == 1 || holding[14] == 1) {
                                    return lowestOfSuit(1);
                                }
                            } else if (suit1Count > 2) {
                                pick = leadFromSuit(1, suit1Count);
                                if (pick != -1) {
                                    return pick;
                                }
                            }
                        } else {
                            pick = leadFromSuit(1, suit1Count);
                            if (pick != -1) {
                                return pick;
                            }
                        }
                    }
                    if (game.suit2Led == 0 && holding[24] == 0 && game.playedCards[24] == 0) {
                        if (holding[23] == 1) {
                            if (suit2Count == 2) {
                                if (random.nextInt(2) == 1 || holding[22] == 1) {
                                    return lowestOfSuit(2);
                                }
                            } else if (suit2Count > 2) {
                                pick = leadFromSuit(2, suit2Count);
                                if (pick != -1) {
                                    return pick;
                                }
                            }
                        } else {
                            pick = leadFromSuit(2, suit2Count);
                            if (pick != -1) {
                                return pick;
                            }
                        }
                    }
                    if (game.suit3Led == 0 && holding[32] == 0 && game.playedCards[32] == 0) {
                        if (holding[31] == 1) {
                            if (suit3Count == 2) {
                                if (random.nextInt(2) == 1 || holding[30] == 1) {
                                    return lowestOfSuit(3);
                                }
                            } else if (suit3Count > 2) {
                                pick = leadFromSuit(3, suit3Count);
                                if (pick != -1) {
                                    return pick;
                                }
                            }
                        } else {
                            pick = leadFromSuit(3, suit3Count);
                            if (pick != -1) {
                                return pick;
                            }
                        }
                    }
                } else {
                    if (game.suit3Led == 0 && holding[32] == 0 && game.playedCards[32] == 0) {
                        if (holding[31] == 1) {
                            if (suit3Count == 2) {
                                if (random.nextInt(2) == 1 || holding[30] == 1) {
                                    return lowestOfSuit(3);
                                }
                            } else if (suit3Count > 2) {
                                pick = leadFromSuit(3, suit3Count);
                                if (pick != -1) {
                                    return pick;
                                }
                            }
                        } else {
                            pick = leadFromSuit(3, suit3Count);
                            if (pick != -1) {
                                return pick;
                            }
                        }
                    }
                    if (game.suit2Led == 0 && holding[24] == 0 && game.playedCards[24] == 0) {
                        if (holding[23] == 1) {
                            if (suit2Count == 2) {
                                if (random.nextInt(2) == 1 || holding[22] == 1) {
                                    return lowestOfSuit(2);
                                }
                            } else if (suit2Count > 2) {
                                pick = leadFromSuit(2, suit2Count);
                                if (pick != -1) {
                                    return pick;
                                }
                            }
                        } else {
                            pick = leadFromSuit(2, suit2Count);
                            if (pick != -1) {
                                return pick;
                            }
                        }
                    }
                    if (game.suit1Led == 0 && holding[16] == 0 && game.playedCards[16] == 0) {
                        if (holding[15] == 1) {
                            if (suit1Count == 2) {
                                if (random.nextInt(2) == 1 || holding[14] == 1) {
                                    return lowestOfSuit(1);
                                }
                            } else if (suit1Count > 2) {
                                pick = leadFromSuit(1, suit1Count);
                                if (pick != -1) {
                                    return pick;
                                }
                            }
                        } else {
                            pick = leadFromSuit(1, suit1Count);
                            if (pick != -1) {
                                return pick;
                            }
                        }
                    }
                    if (game.suit0Led == 0 && holding[8] == 0 && game.playedCards[8] == 0) {
                        if (holding[7] == 1) {
                            if (suit0Count == 2) {
                                if (random.nextInt(2) == 1 || holding[6] == 1) {
                                    return lowestOfSuit(0);
                                }
                            } else if (suit0Count > 2) {
                                pick = leadFromSuit(0, suit0Count);
                                if (pick != -1) {
                                    return pick;
                                }
                            }
                        } else {
                            pick = leadFromSuit(0, suit0Count);
                            if (pick != -1) {
                                return pick;
                            }
                        }
                    }
                }
            }
        }
        return -1;
    }

    // True when a two-card suit holds exactly the cards at positions 3 and 4 of that suit.
    boolean hasKingQueenDoubleton() {
        boolean found = false;
        // && binds tighter than ||, so the scan runs for any seat that is neither bidder nor
        // bidder's partner, and for every seat whenever bidValue is not 16.
        if (seat != game.bidder && !isBidderPartner || game.bidValue != 16) {
            if (suit0Count == 2 && holding[3] == 1 && holding[4] == 1) {
                found = true;
            } else if (suit1Count == 2 && holding[11] == 1 && holding[12] == 1) {
                found = true;
            } else if (suit2Count == 2 && holding[19] == 1 && holding[20] == 1) {
                found = true;
            } else if (suit3Count == 2 && holding[27] == 1 && holding[28] == 1) {
                found = true;
            }
        }
        return found;
    }

    // Index of a card at position 7 of its suit once the card above it has been played; -1 if none.
    int findCashableNine() {
        int index;
        for (index = 0; index < hand.size(); index++) {
            Card card = hand.get(index);
            if (card.id % 8 == 7 && game.playedCards[card.id + 1] == 1 && canCashNine(game.suitOf(card.id))) {
                return index;
            }
        }
        index = -1;
        return index;
    }

    // Index of a card at position 6 of its suit once both cards above it have been played; -1 if none.
    int findCashableAce() {
        int index;
        for (index = 0; index < hand.size(); index++) {
            Card card = hand.get(index);
            if (card.id % 8 == 6 && game.playedCards[card.id + 1] == 1 && game.playedCards[card.id + 2] == 1
                    && canCashAce(game.suitOf(card.id))) {
                return index;
            }
        }
        index = -1;
        return index;
    }

    // Index of a card at position 5 of its suit once the three cards above it have been played; -1 if none.
    int findCashableTen() {
        int index;
        for (index = 0; index < hand.size(); index++) {
            Card card = hand.get(index);
            // For a card at offset 5, ids id+1 to id+3 stay inside the same eight-id block, so all
            // three higher cards of the suit must be played.
            if (card.id % 8 == 5 && game.playedCards[card.id + 1] == 1 && game.playedCards[card.id + 2] == 1
                    && game.playedCards[card.id + 3] == 1 && canCashTen(game.suitOf(card.id))) {
                return index;
            }
        }
        index = -1;
        return index;
    }

    /**
     * Returns true without checking when 3 or fewer points remain (pointsTotal - pointsSpent -
     * pointsLost). It also returns true when the bid suit holds 5 or more cards or extraTricks is
     * at least 1.
     */
    boolean isBidSafe() {
        boolean result = true;
        if (pointsTotal - pointsSpent - pointsLost > 3) {
            int extra = game.extraTricks();
            int points;
            int count;
            int bonus;
            int led;
            if (game.bidSuit == 0) {
                points = suit0Points;
                count = suit0Count;
                bonus = game.suitBonus(0);
                led = game.suit0Led;
            } else if (game.bidSuit == 1) {
                points = suit1Points;
                count = suit1Count;
                bonus = game.suitBonus(1);
                led = game.suit1Led;
            } else if (game.bidSuit == 2) {
                points = suit2Points;
                count = suit2Count;
                bonus = game.suitBonus(2);
                led = game.suit2Led;
            } else if (game.bidSuit == 3) {
                points = suit3Points;
                count = suit3Count;
                bonus = game.suitBonus(3);
                led = game.suit3Led;
            } else {
                led = 0;
                bonus = 0;
                count = 0;
                points = 0;
            }
            // Example: 4 cards in a led suit with 0 points and bonus 0 give 4 and fail, while 1
            // point more gives 5 and passes. An unled suit of 3 or fewer always fails.
            if (count < 5 && extra < 1) {
                if (led == 0 && count <= 3) {
                    result = false;
                } else if (points + count + bonus < 5) {
                    result = false;
                }
            }
        }
        return result;
    }

    boolean mayRaiseBid() {
        boolean result = false;
        // Returns false outright only when this seat holds back, trump is not shown, it is the
        // bidder, and its bid suit is the trump suit.
        if (!this.holdsBack || game.trumpShown || seat != game.bidder || game.bidSuit != game.trumpSuit) {
            // In phase 2, a positive bid in a suit other than trump blocks a raise. In phase 3,
            // the same case allows one only if lastBid equals bidValue and isBidSafeLoose passes.
            // Every other case returns true.
            if (game.phase == 2) {
                if (game.trumpSuit != game.bidSuit && game.bidValue > 0) {
                    return result;
                }
            } else if (game.phase == 3 && game.trumpSuit != game.bidSuit && game.bidValue > 0) {
                if (lastBid == game.bidValue) {
                    result = isBidSafeLoose();
                }
                return result;
            }
            result = true;
        }
        return result;
    }

    /**
     * Looser than isBidSafe: the margin need only exceed 2, and the count check starts below 4. A
     * count below 4 is also at most 3, so an unled bid suit always fails here. A led one needs
     * points + count + bonus of at least 5, e.g. 3 cards, 1 point and bonus 1.
     */
    boolean isBidSafeLoose() {
        boolean result = true;
        if (pointsTotal - pointsSpent - pointsLost > 2) {
            int extra = game.extraTricks();
            int points;
            int count;
            int bonus;
            int led;
            if (game.bidSuit == 0) {
                points = suit0Points;
                count = suit0Count;
                bonus = game.suitBonus(0);
                led = game.suit0Led;
            } else if (game.bidSuit == 1) {
                points = suit1Points;
                count = suit1Count;
                bonus = game.suitBonus(1);
                led = game.suit1Led;
            } else if (game.bidSuit == 2) {
                points = suit2Points;
                count = suit2Count;
                bonus = game.suitBonus(2);
                led = game.suit2Led;
            } else if (game.bidSuit == 3) {
                points = suit3Points;
                count = suit3Count;
                bonus = game.suitBonus(3);
                led = game.suit3Led;
            } else {
                led = 0;
                bonus = 0;
                count = 0;
                points = 0;
            }
            if (count < 4 && extra < 1) {
                if (led == 0 && count <= 3) {
                    result = false;
                } else if (points + count + bonus < 5) {
                    result = false;
                }
            }
        }
        return result;
    }

    /**
     * Same phase rules as mayRaiseBid, without the holdsBack gate. In phase 3, repeating lastBid
     * is allowed without a safety check.
     */
    boolean mayBidAgain() {
        boolean result = false;
        if (game.phase == 2) {
            if (game.trumpSuit != game.bidSuit && game.bidValue > 0) {
                return result;
            }
        } else if (game.phase == 3 && game.trumpSuit != game.bidSuit && game.bidValue > 0) {
            if (lastBid == game.bidValue) {
                result = true;
            }
            return result;
        }
        return true;
    }

    int chooseCardToPlay() {
        boolean always = true;
        int result = -1;
        // While game.busy is set, no card is chosen and -1 is returned.
        if (!game.busy) {
            boolean lead = shouldLead();
            // This proceeds when shouldLead is true, or when it is false but the phase is 3 and
            // prefersLead is set. In any other case with lead false, the result stays -1.
            if (lead || game.phase != 3 || !prefersLead ? lead : always) {
                int preferred = pickPreferredCard();
                if (preferred != -1) {
                    result = preferred;
                } else if (seat != game.bidder || allowFallback()) {
                    int fallback = pickDefaultCard();
                    if (fallback != -1) {
                        result = fallback;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Returns false, so chooseCardToPlay never gives the bidder a pickDefaultCard fallback.
     */
    boolean allowFallback() {
        return false;
    }
}
