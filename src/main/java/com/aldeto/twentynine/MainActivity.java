/*
 * Runs one hand after another of a four-seat card game on the main thread. newHand deals four
 * cards each and opens the auction, and nextBidder hands the winning bid to the trump choice.
 * chooseTrump deals the other four and starts doubling, doubleBid starts play, and endTrick and
 * endHand score and loop back to newHand. Every change of turn goes through next(), which redraws
 * with show() and then either posts act() after DELAY for a computer seat or waits for seat 1,
 * whose click listeners call the same bid, pass, chooseTrump, doubleBid and play methods. State
 * lives in GameState plus turn, passed and revealedBy here, and onPause saves both so onCreate can
 * resume.
 */
package com.aldeto.twentynine;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.twentynine29.kmominur.R;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The game screen: one person at seat 1 (down) against the computer seats 0 (left), 2 (right)
 * and 3 (top). It deals, runs the auction, the trump choice, doubling and the eight tricks, scores
 * each hand, and answers the table queries that GameState delegates to it.
 */
public class MainActivity extends Activity {

    /**
     * Values of game.gameState in the order a hand passes through them; the tests compare them
     * with <, so that order is relied on.
     */
    static final int AUCTION = 0;
    static final int TRUMP = 1;
    static final int DOUBLING = 2;
    static final int PLAY = 3;
    /**
     * Milliseconds before each computer action, and before a full trick is closed.
     */
    static final int DELAY = 700;

    GameState game;
    ComputerPlayer[] seats = new ComputerPlayer[4];
    /**
     * Indexed by card id 1..32; slot 0 stays null, and cardFromId returns null for 0 rather than
     * reading it.
     */
    Card[] deck = new Card[33];
    /**
     * Seats that have passed in the current auction; cleared by newHand and saved in onPause.
     */
    boolean[] passed = new boolean[4];
    // the seat to act next, and the seat that asked to see the trump in this trick (-1 none)
    int turn;
    /**
     * Set by unlockTrump and reset to -1 by endTrick and newHand; while it is 1, markPersonCards
     * and play apply the trump-request rules to the person.
     */
    int revealedBy = -1;

    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * All computer steps go through this one Runnable, so next() can cancel a pending step before
     * posting another and at most one is queued.
     */
    Runnable step = new Runnable() {
        public void run() {
            act();
        }
    };

    /**
     * Each view array is indexed by seat: 0 left, 1 down, 2 right, 3 top, matching seats[].
     */
    ViewGroup[] handViews;
    ViewGroup[] tableViews;
    TextView[] seatViews;
    TextView statusView;
    ViewGroup bidButtons;
    View passButton, trumpButtons, doubleButton, redoubleButton, noDoubleButton, showTrumpButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        handViews = new ViewGroup[]{findViewById(R.id.handLeft), findViewById(R.id.handDown), findViewById(R.id.handRight), findViewById(R.id.handTop)};
        tableViews = new ViewGroup[]{findViewById(R.id.tableLeft), findViewById(R.id.tableDown), findViewById(R.id.tableRight), findViewById(R.id.tableTop)};
        seatViews = new TextView[]{findViewById(R.id.seatLeft), findViewById(R.id.seatDown), findViewById(R.id.seatRight), findViewById(R.id.seatTop)};
        statusView = findViewById(R.id.textStatus);
        bidButtons = findViewById(R.id.bidButtons);
        passButton = findViewById(R.id.buttonPass);
        trumpButtons = findViewById(R.id.trumpButtons);
        doubleButton = findViewById(R.id.buttonDouble);
        redoubleButton = findViewById(R.id.buttonRedouble);
        noDoubleButton = findViewById(R.id.buttonNoDouble);
        showTrumpButton = findViewById(R.id.buttonShowTrump);

        game = new GameState();
        game.activity = this;
        for (int i = 0; i < 4; i++) {
            // Seat 1 also gets a ComputerPlayer: its hand, leadCount and hasSuit flags hold the
            // person's cards and what play() learns about them, though act() never decides for it.
            seats[i] = new ComputerPlayer(this);
            seats[i].seat = i;
            seats[i].hand = new ArrayList<>();
            seats[i].game = game;
            seats[i].linkToController();
        }
        View.OnClickListener tap = new View.OnClickListener() {
            public void onClick(View v) {
                tapCard((Card) v);
            }
        };
        // Each card view is created once and reused in every hand; the shared listener ignores
        // taps unless tapCard's checks pass.
        for (int id = 1; id <= 32; id++) {
            deck[id] = new Card(this, id);
            deck[id].setOnClickListener(tap);
        }

        passButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Every button listener checks the state and that it is seat 1's turn, so taps
                // while a computer seat acts do nothing.
                if (game.gameState == AUCTION && turn == 1) {
                    pass(1);
                }
            }
        });
        View.OnClickListener trump = new View.OnClickListener() {
            public void onClick(View v) {
                if (game.gameState == TRUMP && turn == 1) {
                    // The suit number comes from each trump button's string tag.
                    chooseTrump(1, Integer.parseInt((String) v.getTag()));
                }
            }
        };
        for (int i = 0; i < ((ViewGroup) trumpButtons).getChildCount(); i++) {
            ((ViewGroup) trumpButtons).getChildAt(i).setOnClickListener(trump);
        }
        View.OnClickListener doubling = new View.OnClickListener() {
            public void onClick(View v) {
                if (game.gameState == DOUBLING && turn == 1) {
                    // Any button but No double counts as yes; doubleBid decides from scoreFactor
                    // whether that is a double or a redouble.
                    doubleBid(1, v != noDoubleButton);
                }
            }
        };
        doubleButton.setOnClickListener(doubling);
        redoubleButton.setOnClickListener(doubling);
        noDoubleButton.setOnClickListener(doubling);
        showTrumpButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (game.gameState == PLAY && turn == 1 && !game.isTrumpShowed) {
                    // The person asks to see the trump; next() then redraws and recomputes which
                    // of their cards are playable.
                    game.showTrump(1);
                    next();
                }
            }
        });

        // A saved game is recognised by this one key; without it the match starts fresh with
        // dealer 0, so seat 1 bids and leads first.
        if (getPreferences(MODE_PRIVATE).contains("GVbaseBiddingPlayer")) {
            loadGame();
        } else {
            game.randomizeDefensiveAI();
            newHand(0);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saved on every pause so the activity can resume mid-hand; commit() writes synchronously
        // before onPause returns.
        game.saveState();
        SharedPreferences.Editor editor = getPreferences(MODE_PRIVATE).edit();
        editor.putInt("MAturn", turn);
        editor.putInt("MArevealedBy", revealedBy);
        for (int i = 0; i < 4; i++) {
            seats[i].saveState("p" + i);
            editor.putBoolean("MApassed" + i, passed[i]);
        }
        editor.commit();
    }

    void loadGame() {
        game.loadState();
        SharedPreferences preferences = getPreferences(MODE_PRIVATE);
        turn = preferences.getInt("MAturn", 0);
        revealedBy = preferences.getInt("MArevealedBy", -1);
        for (int i = 0; i < 4; i++) {
            seats[i].loadState("p" + i);
            passed[i] = preferences.getBoolean("MApassed" + i, false);
            for (Card c : seats[i].hand) {
                // Only the person's cards are set face up; computer hands are drawn as backs.
                c.isFaceUp = i == 1;
            }
        }
        // the saved seventh card outlives its hand, so it counts only while the hand uses one
        if (!game.is7thCardTrump) {
            game.card7thTrump = null;
        } else if (!game.isTrumpShowed) {
            // A seventh card not yet shown goes back to hidden and unplayable, as chooseTrump left
            // it.
            game.card7thTrump.isHidden = true;
            game.card7thTrump.isPlayable = false;
        }
        // Resumes the game: if a computer seat was to act, its step is posted again.
        next();
    }

    // a new hand: the seat after the dealer opens the auction and leads the first trick
    void newHand(int dealer) {
        // The bid, trump, seventh card and doubling are cleared for the new hand; card flags are
        // reset below because the same Card objects return in every hand.
        game.resetForNewHand();
        game.bidValue = 0;
        game.currentMaxBid = 0;
        game.biddedPlayerNo = -1;
        game.trumpType = -1;
        game.card7thTrump = null;
        game.scoreFactor = 1;
        game.doubleGivenPlayer = -1;
        game.redoubleGivenPlayer = -1;
        game.leftCurrentBiddedValue = 0;
        game.downCurrentBiddedValue = 0;
        game.rightCurrentBiddedValue = 0;
        game.topCurrentBiddedValue = 0;
        revealedBy = -1;
        for (int i = 0; i < 4; i++) {
            passed[i] = false;
            seats[i].hand.clear();
            seats[i].resetRound();
            seats[i].reset();
        }
        for (int id = 1; id <= 32; id++) {
            deck[id].isHidden = false;
            deck[id].isPlayable = true;
        }
        // E.g. dealer 0 makes seat 1 open the bidding and lead; endHand passes the old opener as
        // dealer, so the opening seat moves one place each hand.
        game.firstBiddingPlayer = (dealer + 1) % 4;
        game.firstPlayingPlayer = game.firstBiddingPlayer;
        game.basePlayer = seats[game.firstBiddingPlayer];
        deal();
        // Bid plans rest on the first four cards only, since the other four are dealt after the
        // trump is named.
        for (int i = 0; i < 4; i++) {
            if (i != 1) {
                seats[i].estimateBidPlan();
            }
        }
        game.gameState = AUCTION;
        turn = game.firstBiddingPlayer;
        next();
    }

    // four cards to each seat from the cards no seat holds yet, starting after the dealer
    void deal() {
        // At newHand all 32 cards are free and 16 are dealt; after the trump choice the remaining
        // 16 are dealt, so each seat ends with eight.
        ArrayList<Card> rest = new ArrayList<>();
        for (int id = 1; id <= 32; id++) {
            if (owner(deck[id]) < 0) {
                rest.add(deck[id]);
            }
        }
        Collections.shuffle(rest);
        for (int i = 0; i < 16; i++) {
            Card c = rest.get(i);
            // i / 4 groups the cards in fours: cards 0..3 go to the first bidder, 4..7 to the next
            // seat, and so on round the table.
            int seat = (game.firstBiddingPlayer + i / 4) % 4;
            c.isFaceUp = seat == 1;
            seats[seat].hand.add(c);
        }
    }

    int owner(Card c) {
        for (int i = 0; i < 4; i++) {
            if (seats[i].hand.contains(c)) {
                return i;
            }
        }
        return -1;
    }

    // schedules the next computer action, or waits for the person
    void next() {
        // Cancelling first keeps repeated calls to next() from queueing two steps.
        handler.removeCallbacks(step);
        // show() must come before markPersonCards because place() calls refresh(), which clears
        // the colour filter that dims unplayable cards.
        show();
        // A full trick is closed by act() after the delay even on the person's turn, so the fourth
        // card stays visible for a moment.
        if (game.noOfCardPlayed == 4 || turn != 1) {
            handler.postDelayed(step, DELAY);
        } else if (game.gameState == PLAY) {
            markPersonCards();
        }
    }

    void act() {
        if (game.gameState == PLAY && game.noOfCardPlayed == 4) {
            endTrick();
        } else if (turn == 1) {
            // On the person's turn there is nothing to decide; it only redraws and waits.
            next();
        } else if (game.gameState == AUCTION) {
            // Computer seats only ever offer the lowest legal bid: 16 to open, else one above the
            // standing bid; e.g. a standing 20 gives 21, and a standing 28 gives 29, which always
            // passes.
            int offer = game.currentMaxBidValue == 0 ? 16 : game.currentMaxBidValue + 1;
            game.bidValue = offer;
            if (offer <= 28) {
                // placeBid can accept the offer by setting callBidValue to it, as the tests check.
                seats[turn].placeBid(offer);
            }
            // a bid within this seat's estimates (16 opens with no limit checks), or BidAi's call
            // to go on regardless
            if (offer <= 28 && (seats[turn].callBidValue == offer || seats[turn].canBid())) {
                bid(turn, offer);
            } else {
                pass(turn);
            }
        } else if (game.gameState == TRUMP) {
            seats[turn].finishBidding();
            // -1 asks chooseTrump for the seventh-card trump.
            chooseTrump(turn, seats[turn].is7thCardTrumpSelected ? -1 : seats[turn].ownTrumpType);
        } else if (game.gameState == DOUBLING) {
            ComputerPlayer p = seats[turn];
            // The first decision (scoreFactor 1) is a double and uses mayRaiseBid; after a double
            // it is the redouble, which needs both mayBidAgain and isBidSafe; canRaiseBid is
            // required for either.
            doubleBid(turn, p.canRaiseBid() && (game.scoreFactor == 1 ? p.mayRaiseBid() : p.mayBidAgain() && p.isBidSafe()));
        } else {
            // chooseCard returns an index into the seat's hand.
            play(turn, seats[turn].chooseCard());
        }
    }

    /**
     * Seats not yet passed, including the one holding the bid.
     */
    int activeBidders() {
        int count = 0;
        for (int i = 0; i < 4; i++) {
            if (!passed[i]) {
                count++;
            }
        }
        return count;
    }

    void bid(int seat, int value) {
        // Fills each bid field GameState keeps, plus the seat's own field below, which show() and
        // getPartnerBid read.
        seats[seat].callBidValue = value;
        game.bidValue = value;
        game.currentMaxBid = value;
        game.currentMaxBidValue = value;
        game.currentMaxBiddedPlayerNo = seat;
        game.biddedPlayerNo = seat;
        if (seat == 0) {
            game.leftCurrentBiddedValue = value;
        } else if (seat == 1) {
            game.downCurrentBiddedValue = value;
        } else if (seat == 2) {
            game.rightCurrentBiddedValue = value;
        } else {
            game.topCurrentBiddedValue = value;
        }
        nextBidder();
    }

    void pass(int seat) {
        passed[seat] = true;
        nextBidder();
    }

    // the auction goes round the seats still in it, skipping the one holding the bid
    void nextBidder() {
        // The auction ends when only the holder of a bid is left; with no bid yet it goes on, and
        // show() hides Pass from a lone person, so that person must open.
        if (activeBidders() == 1 && game.currentMaxBidValue > 0) {
            game.bidValue = game.currentMaxBidValue;
            game.biddedPlayerNo = game.currentMaxBiddedPlayerNo;
            game.gameState = TRUMP;
            turn = game.biddedPlayerNo;
        } else {
            // E.g. seat 2 bids while 0 and 3 have passed: turn goes to 3 and 0, both skipped, then
            // 1.
            do {
                turn = (turn + 1) % 4;
            } while (passed[turn] || turn == game.currentMaxBiddedPlayerNo);
        }
        next();
    }

    // the bidder names a suit, or -1 for the seventh card; then four more cards each
    void chooseTrump(int seat, int suit) {
        // The second deal comes before the seventh card is picked, so hand index 6 is the third
        // card of the second four, taken in dealt order because the sort comes after.
        deal();
        game.is7thCardTrump = suit < 0;
        seats[seat].is7thCardTrumpSelected = suit < 0;
        game.trumpType = suit;
        if (suit < 0) {
            Card c = seats[seat].hand.get(6);
            c.isHidden = true;
            c.isPlayable = false;
            game.card7thTrump = c;
            // The trump suit is taken from the hidden card, so trumpType holds a real suit in both
            // cases.
            game.trumpType = game.getSuitGroup(c.id);
        }
        for (int i = 0; i < 4; i++) {
            // Sorting by id groups each hand by suit, low to high.
            Collections.sort(seats[i].hand, (a, b) -> a.id - b.id);
        }
        game.gameState = DOUBLING;
        // The opponent after the bidder decides first.
        turn = (seat + 1) % 4;
        next();
    }

    // the bidder's opponents may double, then the bidder's side may redouble
    void doubleBid(int seat, boolean yes) {
        // For bidder b, b+1 may double and, if not, b+3; a double sends the turn to b, whose
        // refusal passes it to partner b+2. E.g. bidder 1: seat 2, then seat 0, then play; if seat
        // 2 doubles, seat 1, then seat 3.
        int bidder = game.biddedPlayerNo;
        if (yes && game.scoreFactor == 1) {
            game.doubleGivenPlayer = seat;
            game.scoreFactor = 2;
            turn = bidder;
        } else if (yes) {
            game.redoubleGivenPlayer = seat;
            game.scoreFactor = 4;
            startPlay();
            return;
        } else if (seat == (bidder + 1) % 4 || seat == bidder) {
            turn = (seat + 2) % 4;
        } else {
            startPlay();
            return;
        }
        next();
    }

    void startPlay() {
        game.gameState = PLAY;
        // The first trick is led by the seat after the dealer, the same seat that opened the
        // auction.
        turn = game.firstPlayingPlayer;
        next();
    }

    void tapCard(Card c) {
        int index = seats[1].hand.indexOf(c);
        // The card must be in the person's hand, on their turn, before the trick is full, and
        // marked playable by markPersonCards.
        if (game.gameState == PLAY && turn == 1 && game.noOfCardPlayed < 4 && index >= 0 && c.isPlayable) {
            play(1, index);
        }
    }

    // the person's playable cards follow GameState's rules; the rest are dimmed
    void markPersonCards() {
        ArrayList<Card> hand = seats[1].hand;
        // When leading, any card is allowed; after the person asks to see the trump in this trick,
        // GameState's trump rules apply; otherwise its follow rules do.
        if (game.noOfCardPlayed == 0) {
            game.markAllPlayable(hand);
        } else if (revealedBy == 1) {
            game.markTrumpPlayable(hand);
        } else {
            game.markPlayableCards(hand);
        }
        for (Card c : hand) {
            // The hidden seventh card stays unplayable until unlockTrump, whatever the rules above
            // marked.
            if (c.isHidden) {
                c.isPlayable = false;
            }
            if (!c.isPlayable) {
                game.grayOutCard(c);
            }
        }
    }

    void play(int seat, int index) {
        Card c = seats[seat].hand.remove(index);
        int suit = game.getSuitGroup(c.id);
        // The first card fixes the led suit for the trick.
        if (game.noOfCardPlayed == 0) {
            game.play_type = suit;
            if (seat == 1) {
                seats[1].leadCount++;
            }
        } else if (seat == 1 && suit != game.play_type) {
            // the person shows what they lack, as ComputerPlayer.chooseCard records for its seat
            clearHasSuit(seats[1], game.play_type);
            // After asking for the trump, a card that is neither the led suit nor trump shows the
            // person holds no trump.
            if (revealedBy == 1 && suit != game.trumpType) {
                seats[1].hasTrump = false;
            }
        }
        // The active value ranks cards in the trick: 0 for a card off the led suit and not a shown
        // trump, the id for the led suit, and id + 32 for a shown trump. Any trump (33..64)
        // therefore beats any led card (1..32); e.g. a shown trump with id 3 gives 35, above a led
        // 24.
        int active = 0;
        if (suit == game.play_type) {
            active = c.id;
            game.leadPlayedValue = Math.max(game.leadPlayedValue, c.id);
        }
        if (game.isTrumpShowed && suit == game.trumpType) {
            active = c.id + 32;
            game.trumpValue = Math.max(game.trumpValue, c.id);
        }
        if (seat == 0) {
            game.leftPlayedValue = c.id;
            game.leftPlayedActiveValue = active;
        } else if (seat == 1) {
            game.downPlayedValue = c.id;
            game.downPlayedActiveValue = active;
        } else if (seat == 2) {
            game.rightPlayedValue = c.id;
            game.rightPlayedActiveValue = active;
        } else {
            game.topPlayedValue = c.id;
            game.topPlayedActiveValue = active;
        }
        // A played seventh card lies face up on the table.
        c.isHidden = false;
        game.noOfCardPlayed++;
        // A full trick still advances turn; act() sees four cards and closes the trick before
        // anyone moves.
        turn = (seat + 1) % 4;
        next();
    }

    void clearHasSuit(ComputerPlayer p, int suit) {
        if (suit == 0) {
            p.hasSuit0 = false;
        } else if (suit == 1) {
            p.hasSuit1 = false;
        } else if (suit == 2) {
            p.hasSuit2 = false;
        } else if (suit == 3) {
            p.hasSuit3 = false;
        }
    }

    // the winner takes the trick's points and leads the next one
    void endTrick() {
        int winner = game.getHighestActivePlayer();
        int points = sumTrickPoints();
        // Seats 1 and 3 form the topDown team, seats 0 and 2 the leftRight team.
        if (winner == 1 || winner == 3) {
            game.topDownPoint += points;
        } else {
            game.leftRightPoint += points;
        }
        for (int i = 0; i < 4; i++) {
            // Read before resetTrickState, while the four played values are still set.
            game.playedCards[playedValue(i)] = 1;
        }
        game.incrementPlayTypeTime();
        game.resetTrickState();
        game.noOfCardPlayed = 0;
        revealedBy = -1;
        // The winner leads next; every seat plays one card per trick, so an empty hand for the
        // winner means all eight tricks are done.
        turn = winner;
        if (seats[winner].hand.isEmpty()) {
            endHand();
        } else {
            next();
        }
    }

    // the bidding team moves its match score by scoreFactor, up if it made its bid, down if not
    void endHand() {
        int bidder = game.biddedPlayerNo;
        // E.g. a bid of 20 doubled (scoreFactor 2): 18 points takes 2 from the bidding team's
        // score, and 20 or more adds 2.
        boolean made = game.getTeamPoint(bidder) >= game.bidValue;
        int change = made ? game.scoreFactor : -game.scoreFactor;
        if (bidder == 1 || bidder == 3) {
            game.topDownScoreValue += change;
        } else {
            game.leftRightScoreValue += change;
        }
        String title = getString(made ? R.string.bid_made : R.string.bid_lost);
        String message = getString(R.string.hand_result, getResources().getStringArray(R.array.seat_names)[bidder], game.bidValue,
                game.scoreFactor, game.topDownPoint, game.leftRightPoint, game.topDownScoreValue, game.leftRightScoreValue);
        // The match ends when either team reaches +6 or -6; the person's topDown team wins by
        // reaching +6 or when the other team falls to -6.
        if (Math.abs(game.topDownScoreValue) >= 6 || Math.abs(game.leftRightScoreValue) >= 6) {
            boolean weWin = game.topDownScoreValue >= 6 || game.leftRightScoreValue <= -6;
            title = getString(R.string.match_over);
            message += " " + getString(weWin ? R.string.we_win : R.string.they_win);
            game.randomizeDefensiveAI();
        }
        // The result shows in a separate alert activity while the next hand is dealt behind it,
        // with the old opener as dealer.
        startActivity(new Intent(this, commonallert.class).putExtra("title", title).putExtra("message", message).putExtra("shouldLongWait", true));
        newHand(game.firstBiddingPlayer);
    }

    int playedValue(int seat) {
        // 0 when the seat has no card in the trick yet.
        return seat == 0 ? game.leftPlayedValue : seat == 1 ? game.downPlayedValue : seat == 2 ? game.rightPlayedValue : game.topPlayedValue;
    }

    // lays out the hands, the trick, the bids, the trump, the points and the buttons that apply
    void show() {
        // Rebuilt from scratch on every call: each card is moved into its current hand or table
        // view.
        String[] names = getResources().getStringArray(R.array.seat_names);
        float dp = getResources().getDisplayMetrics().density;
        for (int i = 0; i < 4; i++) {
            handViews[i].removeAllViews();
            tableViews[i].removeAllViews();
            // The person's cards are drawn at twice the size, 44 by 62 dp.
            int scale = i == 1 ? 2 : 1;
            for (Card c : seats[i].hand) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (22 * scale * dp), (int) (31 * scale * dp));
                params.setMargins(2, 2, 2, 2);
                place(c, handViews[i], params);
            }
            if (playedValue(i) > 0) {
                deck[playedValue(i)].isFaceUp = true;
                place(deck[playedValue(i)], tableViews[i], new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            // A seat is labelled as passed only during the auction; otherwise its label shows its
            // last bid, 0 if none.
            seatViews[i].setText(passed[i] && game.gameState == AUCTION ? getString(R.string.seat_passed, names[i]) : getString(R.string.seat_bid, names[i], seatBid(i)));
        }
        // The trump suit is named once shown, or to the person as the bidder; otherwise it stays
        // hidden from them.
        String trump = game.trumpType < 0 ? "-" : game.isTrumpShowed || game.biddedPlayerNo == 1 ? getResources().getStringArray(R.array.suit_names)[game.trumpType] : getString(R.string.trump_hidden);
        statusView.setText(getString(R.string.status, game.currentMaxBidValue, game.currentMaxBiddedPlayerNo < 0 ? "-" : names[game.currentMaxBiddedPlayerNo],
                game.scoreFactor, trump, game.topDownPoint, game.leftRightPoint, game.topDownScoreValue, game.leftRightScoreValue));

        boolean mine = turn == 1 && game.noOfCardPlayed < 4;
        bidButtons.removeAllViews();
        if (mine && game.gameState == AUCTION) {
            // One button per legal bid, e.g. 16..28 (13 buttons) to open, and 21..28 after a
            // standing 20.
            for (int value = game.currentMaxBidValue == 0 ? 16 : game.currentMaxBidValue + 1; value <= 28; value++) {
                final int offer = value;
                Button b = new Button(this);
                b.setText(String.valueOf(offer));
                b.setMinWidth(0); // only as wide as the number, so every open bid and Pass fit in the row
                b.setMinimumWidth(0);
                b.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        bid(1, offer);
                    }
                });
                bidButtons.addView(b);
            }
        }
        // Pass is hidden when the person is the only seat left in, so a lone person must bid.
        visible(passButton, mine && game.gameState == AUCTION && activeBidders() > 1);
        visible(trumpButtons, mine && game.gameState == TRUMP);
        visible(doubleButton, mine && game.gameState == DOUBLING && game.scoreFactor == 1);
        visible(redoubleButton, mine && game.gameState == DOUBLING && game.scoreFactor == 2);
        visible(noDoubleButton, mine && game.gameState == DOUBLING);
        // Asking for the trump is offered only when a trump is set but not shown and the person
        // cannot follow the led suit.
        visible(showTrumpButton, mine && game.gameState == PLAY && !game.isTrumpShowed && game.trumpType >= 0 && !canFollow());
    }

    // whether the person holds a card they may play without the trump being shown
    boolean canFollow() {
        for (Card c : seats[1].hand) {
            // The hidden seventh card does not count; when leading, any other card is enough.
            if (!c.isHidden && (game.noOfCardPlayed == 0 || game.getSuitGroup(c.id) == game.play_type)) {
                return true;
            }
        }
        return false;
    }

    void place(Card c, ViewGroup parent, ViewGroup.LayoutParams params) {
        // A view can have only one parent, so the card is detached from its old hand or table
        // first.
        if (c.getParent() != null) {
            ((ViewGroup) c.getParent()).removeView(c);
        }
        c.refresh();
        parent.addView(c, params);
    }

    void visible(View v, boolean shown) {
        v.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    // the queries GameState delegates: the cards on the table, and what each seat may still hold

    public int sumTrickPoints() {
        int points = 0;
        for (int i = 0; i < 4; i++) {
            // Seats with no card yet (value 0) add nothing, so this also works mid-trick.
            if (playedValue(i) > 0) {
                points += deck[playedValue(i)].points;
            }
        }
        return points;
    }

    public int highestTrumpInTrick() {
        int highest = 0;
        for (int i = 0; i < 4; i++) {
            // Ids order cards within a suit, so the largest id is the highest trump; 0 if no trump
            // is on the table.
            if (playedValue(i) > 0 && game.getSuitGroup(playedValue(i)) == game.trumpType) {
                highest = Math.max(highest, playedValue(i));
            }
        }
        return highest;
    }

    public int countTrickSuit(int suit) {
        int count = 0;
        for (int i = 0; i < 4; i++) {
            if (playedValue(i) > 0 && game.getSuitGroup(playedValue(i)) == suit) {
                count++;
            }
        }
        return count;
    }

    public int countTrumpsInTrick() {
        return countTrickSuit(game.trumpType);
    }

    public int countCardsInTrick() {
        return game.noOfCardPlayed;
    }

    public boolean isCardInTrick(int id) {
        for (int i = 0; i < 4; i++) {
            if (playedValue(i) == id) {
                return true;
            }
        }
        return false;
    }

    // the highest bid of the seat's partner in this auction, 0 if none
    public int getPartnerBid(int seat) {
        // The partner sits two seats on: 0 with 2, 1 with 3.
        return seatBid((seat + 2) % 4);
    }

    int seatBid(int seat) {
        return seat == 0 ? game.leftCurrentBiddedValue : seat == 1 ? game.downCurrentBiddedValue : seat == 2 ? game.rightCurrentBiddedValue : game.topCurrentBiddedValue;
    }

    // whether the seat's partner has passed in this auction
    public boolean hasPartnerPassed(int seat) {
        return passed[(seat + 2) % 4];
    }

    // whether the seat's partner may still hold the highest card of the suit that is still out
    public boolean partnerMayHoldTopCard(int seat, int suit) {
        // Walks the suit from its top id 8s+8 down to 8s+1; the first card neither taken in an
        // earlier trick nor on the table is the highest still out. E.g. suit 2 checks 24, then 23
        // if 24 is gone.
        for (int id = 8 * suit + 8; id > 8 * suit; id--) {
            if (game.playedCards[id] == 0 && !isCardInTrick(id)) {
                // The seat itself must not hold that card, and the partner must not be known to be
                // void in the suit.
                return !seats[seat].hand.contains(deck[id]) && hasSuit(seats[(seat + 2) % 4], suit);
            }
        }
        // Every card of the suit is already gone.
        return false;
    }

    boolean hasSuit(ComputerPlayer p, int suit) {
        // Any suit other than 0, 1 or 2 reads hasSuit3.
        return suit == 0 ? p.hasSuit0 : suit == 1 ? p.hasSuit1 : suit == 2 ? p.hasSuit2 : p.hasSuit3;
    }

    boolean mayHoldTrump(ComputerPlayer p) {
        // True unless hasTrump has been cleared or the seat is known to be void in the trump suit.
        return p.hasTrump && hasSuit(p, game.trumpType);
    }

    public boolean partnerMayHaveSuit(int seat, int suit) {
        return hasSuit(seats[(seat + 2) % 4], suit);
    }

    public boolean prevMayHaveSuit(int seat, int suit) {
        // prev is the seat before (seat + 3) and next the seat after (seat + 1); e.g. for seat 0,
        // prev is 3 and next is 1.
        return hasSuit(seats[(seat + 3) % 4], suit);
    }

    public boolean nextMayHaveSuit(int seat, int suit) {
        return hasSuit(seats[(seat + 1) % 4], suit);
    }

    public boolean partnerMayHaveTrump(int seat) {
        return mayHoldTrump(seats[(seat + 2) % 4]);
    }

    public boolean prevMayHaveTrump(int seat) {
        return mayHoldTrump(seats[(seat + 3) % 4]);
    }

    public boolean nextMayHaveTrump(int seat) {
        return mayHoldTrump(seats[(seat + 1) % 4]);
    }

    // tricks led so far by the seat's partner, previous and next seat
    public int getPartnerLeads(int seat) {
        return seats[(seat + 2) % 4].leadCount;
    }

    public int getPrevLeads(int seat) {
        return seats[(seat + 3) % 4].leadCount;
    }

    public int getNextLeads(int seat) {
        return seats[(seat + 1) % 4].leadCount;
    }

    // the seat asked to see the trump: the seventh card turns face up and may be played
    public void unlockTrump(int seat) {
        // Recording the seat makes markPersonCards apply the trump rules for the person, and lets
        // play() infer a missing trump, for the rest of this trick only.
        revealedBy = seat;
        game.updateCard7thTrump(true);
        // Null when the bidder named a suit instead of the seventh card.
        if (game.card7thTrump != null) {
            game.card7thTrump.isHidden = false;
            game.card7thTrump.isPlayable = true;
            game.card7thTrump.isFaceUp = true;
        }
    }

    public ComputerPlayer getSeatByIndex(int seat) {
        return seats[seat];
    }

    public Card cardFromId(int id) {
        // Ids of 0 or below give null, so callers can pass an empty played value.
        return id > 0 ? deck[id] : null;
    }
}
