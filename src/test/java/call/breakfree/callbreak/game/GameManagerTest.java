/*
 * Drives GameManager through Robolectric as a user would, clicking its views and advancing the
 * paused main-looper clock so that posted and delayed work runs. A fresh activity is built before
 * each test. The helpers play, bid and playMatch move it from the title screen to the deal, the
 * bid and a finished match, and later steps depend on that order, since a card click before the
 * bid plays nothing. Helpers read card views through their card_suit, card_value and card_owner
 * texts and rank values with the same 2-to-A list the deck uses. Some tests set GameManager's
 * fields directly to build exact tricks, flags and scores before calling its handlers.
 */
package call.breakfree.callbreak.game;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.os.Process;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProcess;

import java.lang.reflect.Field;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Drives GameManager as the app joins it: launched by the host, buttons clicked, clock advanced. */
@RunWith(RobolectricTestRunner.class)
public class GameManagerTest {

    /**
     * Same order as the deck's values, so an index is a rank from 0 for 2 to 12 for A; value()
     * gives -1 for text not in the list.
     */
    private static final List<String> VALUES =
            Arrays.asList("2", "3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K", "A");

    private GameManager game;

    @Before
    public void launch() {
        // The host's media: Robolectric's MediaPlayer plays only media it was told of.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views and listeners exist before any test clicks.
        game = Robolectric.buildActivity(GameManager.class).setup().get();
    }

    private static void idle(long ms) {
        // Runs every main-looper task due within ms of the paused clock, which is how posted
        // callbacks, animations and the computer seats' delayed turns move on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static int value(View card) {
        return VALUES.indexOf(text(card, R.id.card_value));
    }

    /**
     * Reads the private mInterstitialAd by reflection so tests can tell whether a new ad object
     * replaced the old one; if the field is renamed, getDeclaredField throws NoSuchFieldException
     * and the test fails.
     */
    private Object interstitial() throws Exception {
        Field field = GameManager.class.getDeclaredField("mInterstitialAd");
        field.setAccessible(true);
        return field.get(game);
    }

    private void play() {
        game.findViewById(R.id.play).performClick();
        idle(10);
    }

    /**
     * Sets the slider, then confirms. The tests pin progress 43 to a bid of 4, 14 to a shown 1 and
     * 100 to a shown 8, and use bid(0) wherever any bid will do.
     */
    private void bid(int progress) {
        ((SeekBar) game.bidDialog.findViewById(R.id.seekBar)).setProgress(progress);
        game.bidDialog.findViewById(R.id.bid).performClick();
        idle(10);
    }

    /**
     * A card counts as legal when it has a click listener, since followSuitRule shows that illegal
     * cards lose theirs. The scan returns the leftmost such card and fails the test when none is
     * left.
     */
    private View firstLegalCard() {
        for (int i = 0; i < game.player_1_hand.getChildCount(); i++) {
            View card = game.player_1_hand.getChildAt(i);
            if (card.hasOnClickListeners()) {
                return card;
            }
        }
        throw new AssertionError("no card may be played");
    }

    /** Plays a whole match, the human playing its first legal card, until the scoreboard shows. */
    private void playMatch() {
        // Bounded at 1000 steps of 100 ms, so a match that never ends fails at the assertion
        // instead of hanging. The null check comes first because the score dialog exists only
        // after a match ends.
        for (int step = 0; step < 1000 && (game.scoreDialog == null || !game.scoreDialog.isShowing()); step++) {
            if (game.IsPlayerTurn()) {
                firstLegalCard().performClick();
            }
            idle(100);
        }
        assertTrue("the match ended", game.scoreDialog.isShowing());
    }

    /** A card made by the game's own deck. */
    private View card(String suit, String value, int owner) {
        // Builds a whole new deck on each call and keeps the matching card. The result belongs to
        // no hand and may share its suit and value with a card already dealt.
        for (View card : new DeckManager(game).generate()) {
            if (text(card, R.id.card_suit).equals(suit) && text(card, R.id.card_value).equals(value)) {
                ((TextView) card.findViewById(R.id.card_owner)).setText("" + owner);
                return card;
            }
        }
        throw new AssertionError(suit + value);
    }

    @Test
    public void startShowsTitleAndLoadsAds() throws Exception {
        assertEquals(View.VISIBLE, game.titleGameRef.getVisibility());
        assertEquals(View.INVISIBLE, game.inGameRef.getVisibility());
        // The banner's loadAd sets its text to "Ad", so this text shows that the banner was asked
        // to load.
        assertEquals("Ad", text(game.inGameRef, R.id.adView));
        assertNotNull(interstitial());
    }

    @Test
    public void helpOpensClosesOnTouchOutsideAndOpensAgain() {
        game.findViewById(R.id.help).performClick();
        assertTrue(game.helpDialog.isShowing());
        // An ACTION_OUTSIDE touch is expected to dismiss the help dialog, and the second click
        // shows that it opens again afterwards.
        game.helpDialog.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        assertFalse(game.helpDialog.isShowing());
        game.findViewById(R.id.help).performClick();
        assertTrue(game.helpDialog.isShowing());
    }

    @Test
    public void playDealsAFullDeckThirteenEachHumanFaceUpSorted() {
        play();
        assertEquals(View.VISIBLE, game.inGameRef.getVisibility());
        assertTrue(game.bidDialog.isShowing());
        // Suit plus value is unique per card, so 52 distinct keys across four hands of 13 mean the
        // deck was dealt whole with no card twice.
        Set<String> dealt = new HashSet<>();
        ViewGroup[] hands = {game.player_1_hand, game.player_2_hand, game.player_3_hand, game.player_4_hand};
        for (int seat = 0; seat < 4; seat++) {
            assertEquals(13, hands[seat].getChildCount());
            for (int i = 0; i < 13; i++) {
                View card = hands[seat].getChildAt(i);
                dealt.add(text(card, R.id.card_suit) + text(card, R.id.card_value));
                // Only seat 0, the human, sees card faces; the other seats keep their backs
                // showing, and card_owner holds the seat index 0 to 3.
                assertEquals(seat == 0 ? View.INVISIBLE : View.VISIBLE, card.findViewById(R.id.backside).getVisibility());
                assertEquals("" + seat, text(card, R.id.card_owner));
            }
        }
        assertEquals(52, dealt.size());
        // The human's hand: every card legal and white; suits kept together, values rising inside a suit.
        Set<String> suitsDone = new HashSet<>();
        for (int i = 0; i < 13; i++) {
            View card = game.player_1_hand.getChildAt(i);
            assertTrue(card.hasOnClickListeners());
            assertEquals(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP),
                    ((ImageView) card.findViewById(R.id.bg)).getColorFilter());
            View before = i == 0 ? null : game.player_1_hand.getChildAt(i - 1);
            String suit = text(card, R.id.card_suit);
            if (before != null && suit.equals(text(before, R.id.card_suit))) {
                assertTrue(value(before) < value(card));
            } else {
                // Set.add returns false for a suit already seen, so a suit that reappears after
                // another suit fails here. This checks grouping and rising values, not the order
                // of the suits.
                assertTrue(suitsDone.add(suit));
            }
        }
    }

    @Test
    public void bidSliderShowsOneToEightAndBidSetsAllFourLabels() {
        play();
        SeekBar slider = game.bidDialog.findViewById(R.id.seekBar);
        slider.setProgress(100);
        assertEquals("8", text(game.bidDialog.getWindow().getDecorView(), R.id.seekText));
        slider.setProgress(14);
        assertEquals("1", text(game.bidDialog.getWindow().getDecorView(), R.id.seekText));
        bid(43);
        assertFalse(game.bidDialog.isShowing());
        assertEquals("0/4", game.player_1_trickscore.getText().toString());
        for (TextView label : new TextView[]{game.player_2_trickscore, game.player_3_trickscore, game.player_4_trickscore}) {
            // Computer bids are only checked to be 1 or 2, since they depend on the dealt hand.
            assertTrue(label.getText().toString().matches("0/[12]"));
        }
        assertEquals(View.VISIBLE, game.your_turn.getVisibility());
    }

    @Test
    public void humanCardTravelsToItsSlotWithSoundAndSetsTheLedSuit() {
        play();
        View card = firstLegalCard();
        card.performClick();
        assertEquals("no card is played before the bid", 13, game.player_1_hand.getChildCount());
        bid(0);
        card.performClick();
        assertTrue(game.mp.isPlaying());
        assertEquals(12, game.player_1_hand.getChildCount());
        // The human leads this trick, so the led suit becomes the suit of the card just played.
        assertEquals(text(card, R.id.card_suit), game.currentSuit);
        assertNotNull(game.currentsuit_ind.getDrawable());
        idle(500);
        assertSame(card, game.table_cards.get(0));
        int[] slot = new int[2];
        game.tables[3].getChildAt(0).getLocationOnScreen(slot);
        android.view.animation.Transformation end = new android.view.animation.Transformation();
        // A time of Long.MAX_VALUE gives the animation's final transform. Matrix values 2 and 5
        // are its x and y translation, which must land within half a pixel of the on-screen spot
        // of the human's table slot, tables[3].
        card.getAnimation().getTransformation(Long.MAX_VALUE, end);
        float[] moved = new float[9];
        end.getMatrix().getValues(moved);
        assertEquals(slot[0], moved[2], 0.5);
        assertEquals(slot[1], moved[5], 0.5);
    }

    @Test
    public void computerSeatsPlayInTurnByTheirStrategy() {
        play();
        bid(0);
        firstLegalCard().performClick();
        idle(500);
        String led = game.currentSuit;
        // Index 0 stays null because the human is seat 0; after the human, seats play in the order
        // 3, 2, 1.
        ArrayList<View>[] hands = new ArrayList[]{null, game.player_2_cardList, game.player_3_cardList, game.player_4_cardList};
        TextView[] names = {null, game.player_2_name, game.player_3_name, game.player_4_name};
        for (int seat : new int[]{3, 2, 1}) {
            assertEquals(Color.RED, names[seat].getCurrentTextColor());
            // The expected card is worked out from a copy of the hand before the seat moves,
            // because the played card then leaves that hand list.
            View expected = strategy(new ArrayList<>(hands[seat]), led);
            int played = game.table_cards.size();
            // Polls for up to 40 steps of 50 ms, giving each seat two seconds of clock to put its
            // card down.
            for (int step = 0; step < 40 && game.table_cards.size() == played; step++) {
                idle(50);
            }
            View card = game.table_cards.get(played);
            assertSame(expected, card);
            assertEquals("" + seat, text(card, R.id.card_owner));
            assertEquals(View.INVISIBLE, card.findViewById(R.id.backside).getVisibility());
        }
        assertEquals(4, game.table_cards.size());
    }

    /** The highest card of the led suit, else the lowest spade, else the lowest card. */
    private View strategy(List<View> hand, String led) {
        // A null entry matches any suit. Only the first pass, over the led suit, keeps the highest
        // value; the spade and any-card passes keep the lowest. With Hearts led and a hand of
        // Spades 9, Spades 4 and Clubs K, no heart is found and Spades 4 is picked.
        String[] wanted = {led, "Spades", null};
        for (int i = 0; i < 3; i++) {
            View pick = null;
            for (View card : hand) {
                if ((wanted[i] == null || text(card, R.id.card_suit).equals(wanted[i])) && (pick == null
                        || (i == 0 ? value(card) > value(pick) : value(card) < value(pick)))) {
                    pick = card;
                }
            }
            if (pick != null) {
                return pick;
            }
        }
        return null;
    }

    @Test
    public void trickGoesToItsWinnerWhoLeadsNext() {
        play();
        bid(0);
        firstLegalCard().performClick();
        // 3500 ms lets the three computer seats play, and the next 1100 ms lets the finished trick
        // leave the table.
        idle(3500);
        assertEquals(4, game.table_cards.size());
        idle(1100);
        assertEquals(0, game.table_cards.size());
        TextView[] labels = {game.player_1_trickscore, game.player_2_trickscore, game.player_3_trickscore, game.player_4_trickscore};
        int[] bids = {game.player_1_bidAmount, game.player_2_bidAmount, game.player_3_bidAmount, game.player_4_bidAmount};
        int winners = 0;
        for (int seat = 0; seat < 4; seat++) {
            // Each label reads tricks won over bid, so exactly one seat must show 1, and it must
            // be the seat whose turn it now is.
            if (labels[seat].getText().toString().equals("1/" + bids[seat])) {
                winners++;
                assertEquals(seat, game.turnIndicator);
            } else {
                assertEquals("0/" + bids[seat], labels[seat].getText().toString());
            }
        }
        assertEquals(1, winners);
        // The winner leads the next trick.
        if (game.turnIndicator == 0) {
            assertTrue(game.IsPlayerTurn());
        } else {
            int leader = game.turnIndicator;
            // A computer winner gets another 1100 ms, after which the first card on the table must
            // be its own.
            idle(1100);
            assertEquals("" + leader, text(game.table_cards.get(0), R.id.card_owner));
        }
    }

    @Test
    public void matchEndScoresEachSeatUnderItsHeaderAndNextRoundDeals() {
        play();
        bid(0);
        // Bids that give players 2 and 4 different scores, whatever they win, so that a swap shows.
        game.player_2_bidAmount = 1;
        game.player_4_bidAmount = 13;
        playMatch();
        int[] wins = {game.player1Win, game.player2Win, game.player3Win, game.player4Win};
        int[] bids = {game.player_1_bidAmount, game.player_2_bidAmount, game.player_3_bidAmount, game.player_4_bidAmount};
        // A match has 13 tricks, one per card in a hand, so the wins must add up to 13.
        assertEquals(13, wins[0] + wins[1] + wins[2] + wins[3]);
        String[] headers = {"You", "P2", "P3", "P4"};
        for (int seat = 0; seat < 4; seat++) {
            // The board is read in rows of five with a label in the first cell: cells 1 to 4 hold
            // headers, 6 to 9 match one, 11 to 14 match two, and 31 to 34 the totals. After one
            // match each total equals that match's score, and match two stays "-".
            assertEquals(headers[seat], game.scoreTexts[1 + seat].getText().toString());
            String score = "" + game.matchScore(wins[seat], bids[seat]);
            assertEquals(score, game.scoreTexts[6 + seat].getText().toString());
            assertEquals(score, game.scoreTexts[31 + seat].getText().toString());
            assertEquals("-", game.scoreTexts[11 + seat].getText().toString());
        }
        game.scoreDialog.findViewById(R.id.nxtrnd).performClick();
        idle(10);
        assertFalse(game.scoreDialog.isShowing());
        assertTrue(game.bidDialog.isShowing());
        // The next round deals again, counts as match 2 and asks for a new bid.
        assertEquals(2, game.matchNumber);
        assertEquals(13, game.player_1_hand.getChildCount());
    }

    @Test
    public void gameEndMarksTheBestTotalShowsAFreshInterstitialAndNewGameClears() throws Exception {
        // An interstitial shown first on back, so that the game end has to show the reloaded one.
        game.onBackPressed();
        game.exitDialog.findViewById(R.id.quit_no).performClick();
        // 1600 ms is the wait that backShowsExitNoHidesYesEndsTheProcess needs for a replacement
        // interstitial to load.
        idle(1600);
        play();
        for (int match = 1; match <= 5; match++) {
            bid(0);
            playMatch();
            if (match < 5) {
                game.scoreDialog.findViewById(R.id.nxtrnd).performClick();
                idle(10);
            }
        }
        // Starts from seat 0's total and moves only to a strictly higher total, so on a tie the
        // earlier seat is the one expected in blue.
        int best = 31;
        for (int i = 32; i < 35; i++) {
            if (Float.parseFloat(game.scoreTexts[i].getText().toString()) > Float.parseFloat(game.scoreTexts[best].getText().toString())) {
                best = i;
            }
        }
        assertEquals(Color.BLUE, game.scoreTexts[best].getCurrentTextColor());
        Button button = game.scoreDialog.findViewById(R.id.nxtrnd);
        assertEquals("New Game", button.getText().toString());
        assertTrue(game.mProgressDialog.isShowing());
        Object loaded = interstitial();
        idle(1600);
        assertFalse(game.mProgressDialog.isShowing());
        assertNotSame("the loaded interstitial was shown and replaced", loaded, interstitial());
        assertNotNull(interstitial());
        button.performClick();
        idle(10);
        assertEquals(1, game.matchNumber);
        assertTrue(game.bidDialog.isShowing());
        // Cells whose index is a multiple of five are row labels and are skipped; every match cell
        // for all five matches must be blank again.
        for (int i = 6; i < 30; i++) {
            if (i % 5 != 0) {
                assertEquals("-", game.scoreTexts[i].getText().toString());
            }
        }
    }

    @Test
    public void backShowsExitNoHidesYesEndsTheProcess() throws Exception {
        Object loaded = interstitial();
        game.onBackPressed();
        assertTrue(game.exitDialog.isShowing());
        assertTrue(game.mProgressDialog.isShowing());
        game.exitDialog.findViewById(R.id.quit_no).performClick();
        assertFalse(game.exitDialog.isShowing());
        idle(1600);
        assertNotSame(loaded, interstitial());
        game.onBackPressed();
        assertTrue(game.exitDialog.isShowing());
        // checkPermission allows everything, so only exit is refused. checkExit throws with the
        // status, turning System.exit into an exception the test can read instead of stopping the
        // test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            game.exitDialog.findViewById(R.id.quit_yes).performClick();
            fail("Yes did not exit");
        } catch (SecurityException exit) {
            // The message shows exit status 1, and ShadowProcess records that the app also killed
            // its own process.
            assertEquals("exit 1", exit.getMessage());
            assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        } finally {
            // Restored in finally so that later tests can leave the JVM normally.
            System.setSecurityManager(null);
        }
    }

    @Test
    public void matchScoreUnderOnAndOverTheBid() {
        // Pins the scoring rule. Fewer tricks than the bid gives minus the bid, so 2 of 3 gives
        // -3. Meeting the bid gives the bid, 3. Each trick over the bid adds a tenth, so 5 on a
        // bid of 3 gives 3.2.
        assertEquals(-3f, game.matchScore(2, 3), 0f);
        assertEquals(3f, game.matchScore(3, 3), 0f);
        assertEquals(3.2f, game.matchScore(5, 3), 1e-6f);
    }

    @Test
    public void followSuitRule() {
        play();
        View hearts = card("Hearts", "5", 0);
        View spade = card("Spades", "2", 0);
        View club = card("Clubs", "A", 0);
        // An empty currentSuit means nothing has been led, so any card is legal.
        game.currentSuit = "";
        assertTrue("no lead: any card", game.isLegalCard(club));
        game.currentSuit = "Hearts";
        // The two flags tell isLegalCard whether the hand holds the led suit and spades. The test
        // sets them by hand, so they need not match the three detached cards.
        game.hasSuitCard = true;
        game.hasSpadeCard = true;
        assertTrue("the led suit", game.isLegalCard(hearts));
        assertFalse("a spade while holding the led suit", game.isLegalCard(spade));
        assertFalse("another suit while holding the led suit", game.isLegalCard(club));
        game.hasSuitCard = false;
        assertTrue("a spade without the led suit", game.isLegalCard(spade));
        assertFalse("another suit while holding spades", game.isLegalCard(club));
        game.hasSpadeCard = false;
        assertTrue("neither the led suit nor spades: any card", game.isLegalCard(club));
        // In the hand: with a led suit that the hand holds, the other cards are grey and take no click.
        game.currentSuit = text(game.player_1_hand.getChildAt(0), R.id.card_suit);
        game.attachOnClickHandlers();
        for (int i = 0; i < 13; i++) {
            View card = game.player_1_hand.getChildAt(i);
            boolean follows = text(card, R.id.card_suit).equals(game.currentSuit);
            assertEquals(follows, card.hasOnClickListeners());
            assertEquals(new PorterDuffColorFilter(follows ? Color.WHITE : Color.rgb(190, 190, 190), PorterDuff.Mode.SRC_ATOP),
                    ((ImageView) card.findViewById(R.id.bg)).getColorFilter());
        }
    }

    @Test
    public void trickWinnerSpadeOverLedSuitLedSuitOverOffSuit() {
        play();
        bid(0);
        game.currentSuit = "Hearts";
        // Hearts are led with Hearts 10, K and A and Spades 2. The lone spade beats the higher
        // hearts, so owner 2 gains a trick as player3Win and leads next.
        game.table_cards = new ArrayList<>(Arrays.asList(card("Hearts", "10", 0), card("Hearts", "K", 3),
                card("Spades", "2", 2), card("Hearts", "A", 1)));
        game.OnTrickComplete();
        assertEquals(1, game.player3Win);
        assertEquals(2, game.turnIndicator);
        idle(500);
        game.currentSuit = "Diamonds";
        // Diamonds are led and no spade is played. Clubs A and Hearts K count for nothing off
        // suit, and Diamonds 10 from owner 1 beats Diamonds 3, so player2Win gains a trick and
        // owner 1 leads.
        game.table_cards = new ArrayList<>(Arrays.asList(card("Diamonds", "3", 3), card("Clubs", "A", 2),
                card("Diamonds", "10", 1), card("Hearts", "K", 0)));
        game.OnTrickComplete();
        assertEquals(1, game.player2Win);
        assertEquals(1, game.turnIndicator);
    }

    @Test
    public void deckOrdersValuesTwoLowestAceHighest() {
        DeckManager deck = new DeckManager(game);
        ArrayList<View> cards = new ArrayList<>(Arrays.asList(card("Hearts", "10", 0), card("Clubs", "A", 0),
                card("Spades", "2", 0), card("Hearts", "K", 0)));
        // Value alone ranks the cards, whatever their suits: A over K over 10 over 2.
        assertEquals("A", text(deck.maxCard(cards), R.id.card_value));
        assertEquals("2", text(deck.minCard(cards), R.id.card_value));
        cards.remove(1);
        assertEquals("K", text(deck.maxCard(cards), R.id.card_value));
        cards.remove(2);
        assertEquals("10", text(deck.maxCard(cards), R.id.card_value));
    }

    @Test
    public void scoreboardTotalsSkipEmptyMatchesAndRoundToOneDecimal() {
        play();
        bid(0);
        // Completes a match first so the scoreboard exists, then overwrites the stored scores to
        // test only how updateScoreboard totals them.
        game.OnMatchComplete();
        // Indices 1 and 6 both feed seat 0's total in cell 31: 1.1 + 2.2 = 3.3.
        game.matchScores[1] = 1.1f;
        game.matchScores[6] = 2.2f;
        game.matchScores[2] = -3f;
        game.matchScores[3] = 1.25f;
        game.matchScores[4] = 0.1f;
        game.matchScores[9] = 0.2f;
        game.updateScoreboard();
        assertEquals("3.3", game.scoreTexts[31].getText().toString());
        assertEquals("-3.0", game.scoreTexts[32].getText().toString());
        // 1.25 is expected to show as 1.3, and -3 as "-3.0", so totals show one decimal; 0.1 + 0.2
        // shows 0.3.
        assertEquals("1.3", game.scoreTexts[33].getText().toString());
        assertEquals("0.3", game.scoreTexts[34].getText().toString());
        // Cell 17 is seat 1 in match three, which had no score set, and it is expected to show "-"
        // rather than 0.
        assertEquals("-", game.scoreTexts[17].getText().toString());
    }
}
