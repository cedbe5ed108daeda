package call.breakfree.callbreak.game;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Makes the 52 card views that GameManager deals, and orders and judges them by value: 2 is the
 * lowest and A the highest.
 */
public class DeckManager {

    // GameManager compares suits with ==, so card_suit must hold these very literals.
    private static final List<String> SUITS = Arrays.asList("Hearts", "Diamonds", "Clubs", "Spades");
    /**
     * The index in this list is a card's rank: "2" is 0 and "A" is 12. A value text not in the
     * list gets -1 and ranks below every card.
     */
    private static final List<String> VALUES =
            Arrays.asList("2", "3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K", "A");

    private final Context context;

    // Orders cards by value alone.
    private final Comparator<View> byValue = new Comparator<View>() {
        @Override
        public int compare(View a, View b) {
            // Ranks lie within -1..12, so this subtraction cannot overflow. Suits play no part, so
            // cards of equal value in different suits compare as equal.
            return valueOf(a) - valueOf(b);
        }
    };

    public DeckManager(Context context) {
        this.context = context;
    }

    /**
     * A new deck: one card view per suit and value, inflated from R.layout.card.
     */
    public ArrayList<View> generate() {
        ArrayList<View> deck = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(context);
        for (String suit : SUITS) {
            // Hearts and diamonds are red, as on a real deck.
            int color = (suit.equals("Hearts") || suit.equals("Diamonds")) ? Color.RED : Color.BLACK;
            for (String value : VALUES) {
                // With a null root the inflater drops the layout_ attributes of the card's root
                // view, so the parent that later takes the card sets its size.
                View card = inflater.inflate(R.layout.card, null);
                TextView suitView = card.findViewById(R.id.card_suit);
                TextView valueView = card.findViewById(R.id.card_value);
                suitView.setText(suit);
                suitView.setTextColor(color);
                valueView.setText(value);
                valueView.setTextColor(color);
                deck.add(card);
            }
        }
        return deck;
    }

    public ArrayList<View> shuffle(ArrayList<View> cards) {
        // Shuffles the given list in place and hands back that same list.
        Collections.shuffle(cards);
        return cards;
    }

    /**
     * Keeps each suit together, in the order of SUITS, with values rising inside a suit.
     */
    public ArrayList<View> sort(ArrayList<View> cards) {
        // Sorts in place. A suit missing from SUITS gets index -1 and so goes ahead of Hearts.
        Collections.sort(cards, new Comparator<View>() {
            @Override
            public int compare(View a, View b) {
                int bySuit = SUITS.indexOf(text(a, R.id.card_suit)) - SUITS.indexOf(text(b, R.id.card_suit));
                return bySuit != 0 ? bySuit : byValue.compare(a, b);
            }
        });
        return cards;
    }

    public View maxCard(ArrayList<View> cards) {
        // Cards are compared by value only, so an ace of any suit can be the result. An empty list
        // throws NoSuchElementException, here and in minCard.
        return Collections.max(cards, byValue);
    }

    public View minCard(ArrayList<View> cards) {
        return Collections.min(cards, byValue);
    }

    private static int valueOf(View card) {
        return VALUES.indexOf(text(card, R.id.card_value));
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }
}
