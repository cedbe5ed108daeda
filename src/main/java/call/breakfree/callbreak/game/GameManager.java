/*
 * Runs a four-seat trick-taking card game inside one Android activity, with the human in seat 0
 * and three computer seats 1 to 3. onCreate starts ad loading and calls preGameInit, playGame
 * switches to the game layout, and startGame builds the bid dialog before bidForMatch and
 * startMatch deal 13 cards to each seat. Play is a chain of callbacks: a card click or AIMove
 * calls animateCard, whose animation end calls a postPlayer…Move method, which counts the card and
 * schedules the next seat through Handler delays. After four cards, OnTrickComplete and
 * AnimateToWinner hand the lead to the trick winner; after 13 tricks, OnMatchComplete scores the
 * match, and five matches make a game.
 */
package call.breakfree.callbreak.game;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.Random;

import static android.view.View.SYSTEM_UI_FLAG_FULLSCREEN;
import static android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
import static android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * The game state lives in fields shared by every callback. turnIndicator holds the seat due to
 * play (-1 while the human's card is animating), trickCount counts the cards played in the current
 * trick (0 to 4), roundCount counts finished tricks in the match (0 to 13), and currentSuit holds
 * the led suit, with "" meaning no suit is set yet.
 */
public class GameManager extends AppCompatActivity {

    private static final String TAG = "Game";
    /**
     * Seeded in preGameInit; startMatch, sortOutHand, AIMove and OnTrickComplete call it to build,
     * order and pick cards.
     */
    private DeckManager DM;
    public ArrayList<View> cardList;
    public int player_1_bidAmount;
    public int player_2_bidAmount;
    public int player_3_bidAmount;
    public int player_4_bidAmount;
    public String currentSuit = "";
    public int turnIndicator = 0;
    /**
     * Counts cards, not tricks: each postPlayer…Move adds one, IsTrickComplete tests for 4, and
     * OnTrickComplete resets it to 0.
     */
    public int trickCount = 0;
    /**
     * Set while a finished trick is being resolved or the match is ending, so that IsPlayerTurn
     * rejects human clicks in that window.
     */
    public boolean trickOver;
    public ArrayList<View> player_1_cardList;
    public ArrayList<View> player_2_cardList;
    public ArrayList<View> player_3_cardList;
    public ArrayList<View> player_4_cardList;
    public int player1Win;
    public int player2Win;
    public int player3Win;
    public int player4Win;
    /**
     * Counts completed tricks in the current match; AnimateToWinner ends the match when it reaches
     * 13.
     */
    public int roundCount = 0;
    /**
     * One slot per grid cell of match rows 1 to 5 (five matches times five columns); -99 marks a
     * cell with no score yet, and column 0 of each row is never written.
     */
    public float[] matchScores;
    /**
     * Raised by startMatch before each deal, so it runs 1 to 5 during a game; onNextRound and
     * OnMatchComplete test it against 5.
     */
    public int matchNumber = 0;
    public boolean hasGameStarted = false;
    public Dialog bidDialog;
    public Dialog helpDialog;
    public Dialog scoreDialog;
    public Dialog exitDialog;
    public View[] scoreViews;
    public TextView[] scoreTexts;
    ImageView currentsuit_ind ;
    RelativeLayout titleGameRef ;
    RelativeLayout inGameRef;
    /**
     * Milliseconds the Handler waits before each computer move and before resolving a trick or a
     * match.
     */
    int timer = 600;
    /**
     * Duration in milliseconds of every card-travel animation.
     */
    int animTimer = 400;
    /**
     * Filled from the first four children of R.id.table. Index 3 receives the human's cards, 1
     * seat 1's, 0 seat 2's and 2 seat 3's, matching AIMove and AnimateToWinner.
     */
    RelativeLayout[] tables;
    RelativeLayout player_1_hand;
    RelativeLayout player_2_hand;
    RelativeLayout player_3_hand;
    RelativeLayout player_4_hand;
    Button bidButton;
    ProgressDialog mProgressDialog;
    TextView player_1_trickscore;
    TextView player_2_trickscore;
    TextView player_3_trickscore;
    TextView player_4_trickscore;
    TextView player_2_name;
    TextView player_3_name;
    TextView player_4_name;
    RelativeLayout table_free_roam;
    View your_turn;
    Handler mHandler ;
    /**
     * Half the screen width, used with mHeight as the animation target when the human wins a
     * trick.
     */
    int mWidth ;
    int mHeight ;
    MediaPlayer mp;


    SeekBar skbar ;
    TextView skbarValue ;

    private AdView mAdView;




    /**
     * Kills the app's own process outright, so no further lifecycle callbacks are run.
     */
    View.OnClickListener exitGame = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);

        }
    };


    /**
     * Closes the exit dialog and puts the activity window back into immersive full-screen mode.
     */
    View.OnClickListener hideExit = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            exitDialog.hide();
            decorView = getWindow().getDecorView();

            //Set the system UI elements to be hidden
            uiOptions = SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                    SYSTEM_UI_FLAG_HIDE_NAVIGATION |   // hide nav bar
                    SYSTEM_UI_FLAG_FULLSCREEN;      // hide status bar

            decorView.setSystemUiVisibility(uiOptions);
        }
    };


    /**
     * Bound to the scoreboard button; onNextRound decides between starting the next match and
     * starting a new game.
     */
    View.OnClickListener onNext = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onNextRound(null);

        }
    };


    /**
     * Dismisses the bid dialog, restores full-screen mode on the activity window, then lookInBid
     * commits the human's bid and the random computer bids.
     */
    View.OnClickListener onBid = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            bidDialog.hide();
            decorView = getWindow().getDecorView();

            //Set the system UI elements to be hidden
            uiOptions = SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                    SYSTEM_UI_FLAG_HIDE_NAVIGATION |   // hide nav bar
                    SYSTEM_UI_FLAG_FULLSCREEN;      // hide status bar

            decorView.setSystemUiVisibility(uiOptions);

            // Must run after the dialog closes, because it is what sets hasGameStarted and lets
            // the human's cards respond to clicks.
            lookInBid();


        }
    };


    /**
     * Scratch fields that many methods overwrite just before calling setSystemUiVisibility; no
     * value carries over between those methods.
     */
    int uiOptions ;
    View decorView ;
    @Override
    public void onBackPressed() {

        // The exit dialog is built once and reused. Only the first back press, which builds it,
        // also triggers the delayed interstitial ad.
        if(exitDialog != null) {

            decorView =exitDialog.getWindow().getDecorView();

            //Set the system UI elements to be hidden
            uiOptions = SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                    SYSTEM_UI_FLAG_HIDE_NAVIGATION |   // hide nav bar
                    SYSTEM_UI_FLAG_FULLSCREEN;      // hide status bar

            decorView.setSystemUiVisibility(uiOptions);
            exitDialog.show();


        }

        else {

            // Not cancelable, so the dialog closes only through its yes or no buttons.
            exitDialog = new Dialog(GameManager.this);
            exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //Turning Title Bar off
            exitDialog.setCancelable(false); //Cannot be dismissed by back press
            exitDialog.setContentView(R.layout.exit);


            decorView = exitDialog.getWindow().getDecorView();

            //Set the system UI elements to be hidden
            uiOptions = SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                    SYSTEM_UI_FLAG_HIDE_NAVIGATION |   // hide nav bar
                    SYSTEM_UI_FLAG_FULLSCREEN;      // hide status bar

            decorView.setSystemUiVisibility(uiOptions);

            Button yes = exitDialog.findViewById(R.id.quit_yes);
            Button no = exitDialog.findViewById(R.id.quit_no);

            yes.setOnClickListener(exitGame);
            no.setOnClickListener(hideExit);
            exitDialog.show();

            // The progress dialog covers a fixed 1500 ms wait, and then showInterstitialAd shows
            // an ad only if one has finished loading by that time.
            mProgressDialog.setMessage("Loading ad...");
            mProgressDialog.show();

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mProgressDialog.dismiss();
                    showInterstitialAd();
                }
            }, 1500);

        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    /**
     * Hides the system bars before super.onCreate. Ad loading starts asynchronously, and
     * preGameInit runs without waiting for it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        decorView = getWindow().getDecorView();

        //Set the system UI elements to be hidden
        uiOptions = SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                SYSTEM_UI_FLAG_HIDE_NAVIGATION |   // hide nav bar
                SYSTEM_UI_FLAG_FULLSCREEN;      // hide status bar

        decorView.setSystemUiVisibility(uiOptions);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // CallAds runs only once the Mobile Ads SDK reports that initialization is complete.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

                CallAds();

            }
        });

        preGameInit();

    }


    /**
     * Caches layout views and screen size and creates the helpers used throughout the game; it
     * must run before playGame, since every game method reads these fields.
     */
    void preGameInit (){

        // Get the size of the screen
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;
        mHandler = new Handler();
        mProgressDialog = new ProgressDialog(GameManager.this);
        // For example, a 1080-pixel-wide screen gives mWidth = 540, the x target used for cards
        // the human wins.
        mWidth = width / 2;
        mHeight = height ;
        your_turn = findViewById(R.id.yourturnind);
        // The sound is rewound on completion and again before each play, so every card move
        // replays it from the start.
        mp = MediaPlayer.create(this, R.raw.card_deal);
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.seekTo(0);
            }
        });

        tables = new RelativeLayout[4];
        RelativeLayout table = findViewById(R.id.table);


        // Assumes R.id.table has at least four children, each a RelativeLayout; the cast fails
        // otherwise.
        for (int tbcount = 0 ;tbcount < 4;tbcount++){

            tables[tbcount] = (RelativeLayout)table.getChildAt(tbcount) ;
        }


        table_free_roam = findViewById(R.id.table_free_roam);
        player_1_hand = findViewById(R.id.player_1_hand);
        player_2_hand = findViewById(R.id.player_2_hand);
        player_3_hand = findViewById(R.id.player_3_hand);
        player_4_hand = findViewById(R.id.player_4_hand);
        player_1_trickscore = findViewById(R.id.player_1_trickscore);
        player_2_trickscore = findViewById(R.id.player_2_trickscore);
        player_3_trickscore = findViewById(R.id.player_3_trickscore);
        player_4_trickscore= findViewById(R.id.player_4_trickscore);
        DM = new DeckManager(this);
        player_2_name = findViewById(R.id.player_2_name);
        player_3_name = findViewById(R.id.player_3_name);
        player_4_name = findViewById(R.id.player_4_name);
        titleGameRef = findViewById(R.id.title);
        inGameRef = findViewById(R.id.game);

    }




    /**
     * Click handler for the title screen: it hides the title layout, shows the game layout and
     * starts a fresh game.
     */
    public void playGame(View view) {

        Log.d(TAG,"Play clicked");
        titleGameRef.setVisibility(View.INVISIBLE);
        inGameRef.setVisibility(View.VISIBLE);
        startGame();

    }


    /**
     * Builds the help dialog on first use and reuses it afterwards.
     */
    public void helpGame(View view) {

        if(helpDialog != null) {

            decorView =helpDialog.getWindow().getDecorView();

            //Set the system UI elements to be hidden
            uiOptions = SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                    SYSTEM_UI_FLAG_HIDE_NAVIGATION |   // hide nav bar
                    SYSTEM_UI_FLAG_FULLSCREEN;      // hide status bar

            decorView.setSystemUiVisibility(uiOptions);
            helpDialog.show();


        }

        else {

            helpDialog = new Dialog(GameManager.this);
            helpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);    // to hide title bar

            helpDialog.setCanceledOnTouchOutside (true);  // hide dialog when touched outside
            // A touch outside closes the dialog, and this listener then restores immersive mode on
            // the activity window.
            helpDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                public void onCancel(DialogInterface arg0) {
                    decorView = getWindow().getDecorView();

                    //Set the system UI elements to be hidden
                    uiOptions = SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                            SYSTEM_UI_FLAG_HIDE_NAVIGATION |   // hide nav bar
                            SYSTEM_UI_FLAG_FULLSCREEN;      // hide status bar

                    decorView.setSystemUiVisibility(uiOptions);

                }
            });

            helpDialog.setContentView(R.layout.help);
            decorView =helpDialog.getWindow().getDecorView();

            //Set the system UI elements to be hidden
            uiOptions = SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                    SYSTEM_UI_FLAG_HIDE_NAVIGATION |   // hide nav bar
                    SYSTEM_UI_FLAG_FULLSCREEN;      // hide status bar

            decorView.setSystemUiVisibility(uiOptions);
            helpDialog.show();


        }


    }




    /**
     * Prepares a game: it builds the bid dialog and wires its seek bar and button, fills
     * matchScores with the -99 marker, and creates table_cards, which animateCard appends to. It
     * then starts the first match through bidForMatch.
     */
    void startGame(){

       cardList = new ArrayList<>();

        bidDialog = new Dialog(GameManager.this);
        bidDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //Turning Title Bar off
        bidDialog.setCancelable(false); //Cannot be dismissed by back press
        bidDialog.setContentView(R.layout.bid);

        decorView = bidDialog.getWindow().getDecorView();

        //Set the system UI elements to be hidden
        uiOptions = SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                SYSTEM_UI_FLAG_HIDE_NAVIGATION |   // hide nav bar
                SYSTEM_UI_FLAG_FULLSCREEN;      // hide status bar

        decorView.setSystemUiVisibility(uiOptions);

        bidDialog.show();

        // Pins the bid dialog to the top of the window, 2 pixels down, so that the dealt hand
        // below it stays visible.
        WindowManager.LayoutParams wmlp = bidDialog.getWindow().getAttributes();

        wmlp.gravity = Gravity.TOP;
        wmlp.y = 2;   //y position
        bidDialog.getWindow().setAttributes(wmlp);

        skbar = bidDialog.findViewById(R.id.seekBar);
        skbarValue = bidDialog.findViewById(R.id.seekText) ;
        bidButton = bidDialog.findViewById(R.id.bid);
        bidButton.setOnClickListener(onBid);
        matchScores = new float[25];
        currentsuit_ind = findViewById(R.id.currentSuit);
        for (int i = 0;i<25;i++){

            matchScores[i] = -99f;

        }
        table_cards = new ArrayList<>();
        skbar.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Maps seek bar progress to a bid that starts at 1 and is truncated to an
                        // integer. For example, progress 50 gives 1 + 3.5 = 4.5, shown as 4.
                        double displayValue = 1 + progress * 0.07 ;
                        skbarValue.setText("" + (int) displayValue );
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                }
        );

        // Called last, because it needs skbarValue, table_cards and currentsuit_ind to be set.
        bidForMatch();

    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private InterstitialAd mInterstitialAd;

    /**
     * Loads the banner into R.id.adView and requests an interstitial with the same AdRequest. A
     * successful load stores the interstitial and registers its callbacks through
     * setupInterstitialAd.
     */
    void CallAds (){

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);

        InterstitialAd.load(this,getResources().getString(R.string.interstial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        setupInterstitialAd();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        mInterstitialAd = null;
                    }
                });

    }

    /**
     * Registers callbacks on the loaded interstitial. Dismissing it requests a new one so a later
     * showInterstitialAd can show it, while a failed show or load leaves the field null.
     */
    private void setupInterstitialAd() {
        if (mInterstitialAd != null) {
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                @Override
                public void onAdDismissedFullScreenContent() {
                    mInterstitialAd = null;

                    AdRequest adRequest = new AdRequest.Builder().build();

                    InterstitialAd.load(GameManager.this,getString(R.string.interstial_ad_unit_id), adRequest,
                            new InterstitialAdLoadCallback() {
                                @Override
                                public void onAdLoaded(InterstitialAd interstitialAd) {
                                    // The mInterstitialAd reference will be null until
                                    // an ad is loaded.
                                    mInterstitialAd = interstitialAd;
                                    setupInterstitialAd();

                                }

                                @Override
                                public void onAdFailedToLoad(LoadAdError loadAdError) {
                                    // Handle the error
                                    mInterstitialAd = null;

                                }
                            });

                }



                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {

                    mInterstitialAd = null;

                }

                @Override
                public void onAdShowedFullScreenContent() {
                }
            });
        }
    }

    /**
     * Does nothing when no interstitial is loaded, so callers can invoke it after their fixed
     * delay without checking.
     */
    private void showInterstitialAd() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(GameManager.this);
        }
    }



    @Override
    protected void onRestart() {
        super.onRestart();
        Log.d(TAG,"onRestart  called");
    }




    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG,"onResume Caelld");
    }

    @Override
    protected void onPause() {

        super.onPause();

    }

    @Override
    protected void onStop() {

        super.onStop();

    }





    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    /**
     * Starts a match with bidding pending. hasGameStarted is false until lookInBid runs, so the
     * dealt cards cannot be played while the bid dialog is open.
     */
    void bidForMatch(){

        hasGameStarted = false;
        bidDialog.show();
        decorView = bidDialog.getWindow().getDecorView();

        //Set the system UI elements to be hidden
         uiOptions = SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                SYSTEM_UI_FLAG_HIDE_NAVIGATION |   // hide nav bar
                SYSTEM_UI_FLAG_FULLSCREEN;      // hide status bar
        // Clears the led suit and its indicator so that the first card of the match can be of any
        // suit.
        currentSuit = "";
        ReflectSuitChanges();
        decorView.setSystemUiVisibility(uiOptions);
        // Deals right away: the hands are laid out behind the open bid dialog before any bid is
        // made.
        startMatch();

    }


    /**
     * Reads the human's bid from the seek bar label and gives each computer seat a random bid of 1
     * or 2. It then shows "0/bid" for every seat and hands the lead to the human (turnIndicator
     * 0).
     */
    public void lookInBid (){


        player_1_bidAmount = Integer.parseInt(skbarValue.getText().toString());
        Random r = new Random();
        // nextInt(2) returns 0 or 1, so after adding 1 each computer bid is 1 or 2.
        player_2_bidAmount = r.nextInt((2 - 1) + 1) + 1;
        player_3_bidAmount = r.nextInt((2 - 1) + 1) + 1;
        player_4_bidAmount = r.nextInt((2 - 1) + 1) + 1;

        // Set Trick Score Values

        player_1_trickscore.setText("0" + "/"+ player_1_bidAmount);
        player_2_trickscore.setText("0" + "/"+ player_2_bidAmount);
        player_3_trickscore.setText("0" + "/"+ player_3_bidAmount);
        player_4_trickscore.setText("0" + "/"+ player_4_bidAmount);
        // From this point IsPlayerTurn can return true, so the human's clickable cards start to
        // respond.
        hasGameStarted = true ;
        turnIndicator =0;
        your_turn.setVisibility(View.VISIBLE);

    }



    /**
     * Resets the per-match win counts and deals a new match. The order matters: build the deck,
     * shuffle it, split it into four hands, sort each hand, place the views, and only then mark
     * which human cards are legal.
     */
    void startMatch (){

        // matchNumber is 1-based once a match starts. It is used for the score row (matchNumber -
        // 1) * columnCount.
        matchNumber ++;
        trickOver = false;
        player1Win = 0;
        player2Win = 0;
        player3Win = 0;
        player4Win = 0;
        // The View arguments are null because these methods also serve as click handlers and never
        // read the view.
        generateDeck(null);
        shuffleCards(null);
        breakoutCards();
        sortOutHand();
        addToDeck();
        attachOnClickHandlers();

    }


    /**
     * Clears all four hand layouts before replacing cardList with a newly generated deck.
     */
    public void generateDeck(View view) {
        emptyGrids();
        cardList = DM.generate();
    }



    public void shuffleCards(View view) {
        emptyGrids();
        cardList = DM.shuffle(cardList);

    }

    /**
     * Removes every child from the four hand layouts. The count is read once, and the loop always
     * removes index 0, so the shrinking child list never skips a view.
     */
    public void emptyGrids (){

        int playercount = player_1_hand.getChildCount();
        Log.d(TAG,"Before emptying : " + playercount);
        for (int i1 = 0 ;i1< playercount;i1++){

            player_1_hand.removeViewAt(0);
        }

        int playercount2 = player_2_hand.getChildCount();
        for (int i1 = 0 ;i1< playercount2;i1++){

            player_2_hand.removeViewAt(0);
        }

        int playercount3 = player_3_hand.getChildCount();
        for (int i1 = 0 ;i1< playercount3;i1++){

            player_3_hand.removeViewAt(0);
        }

        int playercount4 = player_4_hand.getChildCount();
        for (int i1 = 0 ;i1< playercount4;i1++){

            player_4_hand.removeViewAt(0);
        }

    }



    //====  ALL DECK-SHUFFLING FUNCTIONS

    // Breaks out the player card set
    public void breakoutCards(){
        // Splits cardList in blocks of 13: indices 0–12 go to the human, 13–25 to seat 1, 26–38 to
        // seat 2 and 39–51 to seat 3. cardList must hold at least 52 cards.
        player_1_cardList = new ArrayList<>();
        player_2_cardList = new ArrayList<>();
        player_3_cardList = new ArrayList<>();
        player_4_cardList = new ArrayList<>();

        for (int i = 0; i<13;i++){
            player_1_cardList.add(i,cardList.get(i));
            player_2_cardList.add(i,cardList.get(13+i));
            player_3_cardList.add(i,cardList.get(26+i));
            player_4_cardList.add(i,cardList.get(39+i));
        }
    }

    // Sort the card lists as per value
    public void sortOutHand(){

        // addToDeck places cards in list order, so the sorted lists decide the left-to-right order
        // of each hand.
        player_1_cardList = DM.sort(player_1_cardList);
        player_2_cardList = DM.sort(player_2_cardList);
        player_3_cardList = DM.sort(player_3_cardList);
        player_4_cardList = DM.sort(player_4_cardList);

    }

    // Basic utility function to get a px equivalent of dp
   public int dpToPx(int dp) {
        // Converts dp to pixels by multiplying by the screen density and truncating. For example,
        // 10 dp at density 2.625 gives 26.25, which becomes 26.
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density);
    }

    //Adds the sorted hands to the player layouts
    public void addToDeck(){

        // Each hand is cleared first because a card view that already has a parent cannot be added
        // again; this lets the method be called again after every human play to lay out what is
        // left.
        emptyGrids();
        Log.d(TAG,"Add To Deck called again");
        RelativeLayout.LayoutParams lp;
        // The human hand is laid out face up. Card i is shifted right by i times the resource
        // distance, so the first card stays at the left edge.
        int handsize = player_1_cardList.size();

        Log.d(TAG,"Size of player1hand :" + handsize);

        for (int i = 0; i<handsize ;i++){

            View v;
            TextView cardOwner ;
            lp = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            if (i != 0) {

                // For example, with a resource value of 20 and density 2, the fourth card (i = 3)
                // gets a left margin of 40 × 3 = 120 pixels.
                lp.leftMargin = ( dpToPx(getResources().getInteger(R.integer.distance_between_cards))*i) ;

            }

            v = player_1_cardList.get(i);
            cardOwner = v.findViewById(R.id.card_owner);
            // The owner tag on each card is the seat number, which OnTrickComplete and
            // AnimateToWinner later parse to credit the trick and pick the slot.
            cardOwner.setText("0");

            player_1_hand.addView(v, lp);

        }



        int handsize2 = player_2_cardList.size();

        for (int i = 0; i<handsize2 ;i++){

            lp = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            View v;
            TextView cardOwner;
            ImageView backside ;
            ImageView bg ;
            ImageView blackbg;
            RelativeLayout card_rl;

            // Computer cards are shown face down: the back image is visible and the front layers
            // are hidden, and AIMove reverses this when the card is played.
            v = player_2_cardList.get(i);
            lp.rightMargin = dpToPx(20);
            backside = v.findViewById(R.id.backside);
            backside.setVisibility(View.VISIBLE);
            bg = v.findViewById(R.id.bg);
            bg.setVisibility(View.INVISIBLE);
            blackbg = v.findViewById(R.id.blackbg);
            blackbg.setVisibility(View.INVISIBLE);
            card_rl = v.findViewById(R.id.card_rl);
            card_rl.setVisibility(View.INVISIBLE);
            // Seats are turned to match their side of the table: seat 1 is rotated -90 degrees,
            // seat 2 is left upright and seat 3 is rotated 90 degrees.
            v.setRotation(-90);
            cardOwner = v.findViewById(R.id.card_owner);
            cardOwner.setText("1");
            player_2_hand.addView(v,lp);

        }




        int handsize3 = player_3_cardList.size();
        for (int i = 0; i<handsize3 ;i++){

            lp = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);

            View v;
            TextView cardOwner;
            ImageView backside ;
            ImageView bg ;
            ImageView blackbg;
            RelativeLayout card_rl;

            v = player_3_cardList.get(i);
            backside = v.findViewById(R.id.backside);
            backside.setVisibility(View.VISIBLE);
            bg = v.findViewById(R.id.bg);
            bg.setVisibility(View.INVISIBLE);
            blackbg = v.findViewById(R.id.blackbg);
            blackbg.setVisibility(View.INVISIBLE);
            card_rl = v.findViewById(R.id.card_rl);
            card_rl.setVisibility(View.INVISIBLE);
            cardOwner = v.findViewById(R.id.card_owner);
            cardOwner.setText("2");
            v.setRotation(0);
            player_3_hand.addView(v,lp);

        }




        int handsize4 = player_4_cardList.size();

        for (int i = 0; i<handsize4 ;i++){

            lp = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            View v;
            TextView cardOwner;
            ImageView backside ;
            ImageView bg ;
            ImageView blackbg;
            RelativeLayout card_rl;
            v = player_4_cardList.get(i);
            lp.leftMargin = dpToPx(20);
            backside = v.findViewById(R.id.backside);
            backside.setVisibility(View.VISIBLE);
            bg = v.findViewById(R.id.bg);
            bg.setVisibility(View.INVISIBLE);
            blackbg = v.findViewById(R.id.blackbg);
            blackbg.setVisibility(View.INVISIBLE);
            card_rl = v.findViewById(R.id.card_rl);
            card_rl.setVisibility(View.INVISIBLE);
            cardOwner = v.findViewById(R.id.card_owner);
            cardOwner.setText("3");
            v.setRotation(90);
            player_4_hand.addView(v, lp);
        }

    }





    /**
     * Decides whether the human may play a card. With no suit led, any card is allowed. Otherwise
     * the card must follow the led suit; a spade is allowed only when the hand has none of the led
     * suit, and any card is allowed when the hand has neither that suit nor spades. It relies on
     * hasSuitCard and hasSpadeCard having been computed just before.
     */
    boolean isLegalCard (View clickedView){

        TextView suitView = clickedView.findViewById(R.id.card_suit);
        String sValue = suitView.getText().toString();
       if(currentSuit == ""){

            return true;
        }
        else if (sValue == currentSuit){

            return true;
        }
        else if (sValue == "Spades" && !hasSuitCard){

            // This branch forces a spade: when the hand lacks the led suit but holds spades,
            // non-spade cards reach the final false.
            return true;
        }

        else if(!hasSpadeCard && !hasSuitCard){

            return true;
        }

        else return  false;

    }


    /**
     * Snapshots of the human hand, refreshed by attachOnClickHandlers before each legality pass.
     */
    boolean hasSuitCard = false ;
    boolean hasSpadeCard = false ;


    /**
     * Scans the human hand layout, not any computer hand, and returns as soon as one card shows
     * currentSuit.
     */
    boolean hasSuitCards(){

        int suitCardCount = player_1_hand.getChildCount();
        for (int i1 = 0 ;i1< suitCardCount;i1++){

            View temp = player_1_hand.getChildAt(i1);
            TextView thisCardsuit = temp.findViewById(R.id.card_suit);




            if(thisCardsuit.getText().toString() == currentSuit){


                return  true;

            }

        }

        return false;

    }

    /**
     * Scans the human hand layout and returns as soon as it finds a card showing "Spades".
     */
    boolean hasSpadeCards(){


        int spadeCardCount = player_1_hand.getChildCount();
        for (int i1 = 0 ;i1< spadeCardCount;i1++){

            View temp = player_1_hand.getChildAt(i1);
            TextView thisCardsuit = temp.findViewById(R.id.card_suit);

            if(thisCardsuit.getText().toString() == "Spades"){

                return  true;

            }
        }

        return false;


    }






    // === ATTACH on CLICK LISTENER to all the cards
    public void attachOnClickHandlers() {

        // Recomputes the two hand flags, then gives each human card either the play listener with
        // a white filter or no listener with a grey filter. This must run after every change to
        // currentSuit or to the hand.
        int numCards = player_1_hand.getChildCount();


        hasSuitCard = hasSuitCards();
        hasSpadeCard = hasSpadeCards();




    for (int ix =0;ix<numCards;ix++){

            View tempCard = player_1_hand.getChildAt(ix);


            // An illegal card also loses its listener, so a tap on it does nothing rather than
            // being rejected later.
            if(isLegalCard(tempCard)) {
                tempCard.setOnClickListener(onclicklistener);
                ImageView bgFront = tempCard.findViewById(R.id.bg);
                bgFront.setColorFilter(Color.WHITE);
            }
            else {
                tempCard.setOnClickListener(null);
                ImageView bgFront = tempCard.findViewById(R.id.bg);
                bgFront.setColorFilter(Color.argb(255, 190, 190, 190));

            }

        }
    }




    /**
     * Holds the card most recently passed to animateCard or chosen by AIMove; the animation end
     * listener reads it to know which card just landed.
     */
    View viewRef;


    /**
     * Moves a card from its hand to a table slot. It records the card's screen position, finds the
     * slot position from the slot's first child, re-parents the card into table_free_roam, and
     * animates it there. When the animation ends, the card is added to table_cards and the
     * follow-up for the current seat runs.
     */
    void animateCard(View card , RelativeLayout table,int animationIndex){

        int[] locations = new int[2];
        // The start position must be read while the card still sits in its hand, before it is
        // removed from its parent.
        card.getLocationOnScreen(locations);
        int fromX = locations[0];
        int fromY = locations[1];


        // Only the human's call passes 1. It replaces the card's layout params, dropping the left
        // margin addToDeck gave it in the hand.
        if(animationIndex == 1){

            card.setLayoutParams(new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));

        }


        int[] targetLocation = new int[2];
        View target;

        // An empty slot gets an invisible card inflated into it, so there is always a view whose
        // screen position marks where played cards should go.
        if (table.getChildCount() == 0){

            target = getLayoutInflater().inflate(R.layout.card,null);
            target.setVisibility(View.INVISIBLE);
            table.addView(target);

        }

        else {
            //get handle to the card that marks the target slot
            target = table.getChildAt(0);
        }

        target.getLocationOnScreen(targetLocation);
        int toX = targetLocation[0];
        int toY = targetLocation[1];
        // The end listener reads viewRef rather than card, so it relies on no other animateCard
        // call replacing viewRef before this animation ends.
        viewRef = card;
        // detach from the current parent before adding to the free-roam layer
        ViewGroup parent = (ViewGroup) card.getParent();
        if (parent != null) {
            parent.removeView(card);
        }
        table_free_roam.addView(viewRef);

        // The four arguments are the start and end x and y deltas, taken from the screen
        // coordinates read above.
        TranslateAnimation an = new TranslateAnimation(fromX,toX,fromY,toY);
        an.setRepeatMode(0);
        an.setDuration(animTimer);
        // Fill-after keeps the card drawn at the end position until OnTrickComplete moves it on.
        an.setFillAfter(true);
        an.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }


            @Override
            public void onAnimationEnd(Animation animation) {

                // -1 is the value the human's click sets, so this branch always follows a human
                // play; values 1 to 3 go to the follow-up for that computer seat.
                if(turnIndicator == 0 || turnIndicator == -1){


                    table_cards.add(viewRef);
                    postPlayerMove();

                }
                else {
                    table_cards.add(viewRef);
                    if (turnIndicator == 1 ){

                        postPlayer2Move();
                    }
                    else if (turnIndicator == 2){

                        postPlayer3Move();
                    }

                    else {

                        postPlayer4Move();
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        Log.d(TAG,"Logging sound");

        // The sound is rewound before starting, so rapid plays restart it instead of waiting for
        // it to finish.
        mp.seekTo(0);
        mp.start();
        viewRef.startAnimation(an);

    }



    /**
     * Shared click listener for the human's legal cards. It ignores clicks unless IsPlayerTurn is
     * true, then sets turnIndicator to -1 so further clicks fail until the next turn.
     */
    View.OnClickListener onclicklistener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            
            try {

                if (IsPlayerTurn()) {

                    turnIndicator = -1 ;
                    your_turn.setVisibility(View.INVISIBLE);

                    TextView suitView = view.findViewById(R.id.card_suit);
                    String sValue = suitView.getText().toString();

                    // Removing the card from the list before addToDeck runs means the re-layout
                    // below no longer includes it, and clearing its listener keeps it from being
                    // played again.
                    player_1_cardList.remove(view);
                    view.setOnClickListener(null);

                    // tables[3] is the human's slot, and animation index 1 resets its layout
                    // params.
                    animateCard(view, tables[3], 1);


                    // A trickCount of 0 means the human is leading, so the played card's suit
                    // becomes the led suit and the indicator is updated.
                    if (trickCount == 0) {
                        currentSuit = sValue;
                        ReflectSuitChanges();
                    }

                    // Re-lays out the remaining hand so that the gap left by the played card
                    // closes.
                    addToDeck();
                }

                
            }

            catch (Exception e){

                Log.d(TAG,"caught exception :" + e.toString());
                e.printStackTrace();
            }


        }
    };



    int animationIndex = 0;
    int animCounter = 0;

    /**
     * Follow-up after the human's card lands. Play passes to seat 3 (turnIndicator 3), whose name
     * turns red. If this was the fourth card, all names go white and the trick is resolved after
     * the timer delay.
     */
    public  void postPlayerMove (){

        turnIndicator = 3;
        trickCount++;
        player_4_name.setTextColor(Color.RED);
        player_3_name.setTextColor(Color.WHITE);
        player_2_name.setTextColor(Color.WHITE);
        if (IsTrickComplete() == true) {
            player_4_name.setTextColor(Color.WHITE);
            player_3_name.setTextColor(Color.WHITE);
            player_2_name.setTextColor(Color.WHITE);
            // trickOver stays true until AnimateToWinner finishes, blocking human clicks while the
            // trick is resolved.
            trickOver = true ;
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    OnTrickComplete();

                }
            }, timer);

        }
        else {

            player4Move();

        }
    }

    /**
     * Schedules seat 1's automatic play after the timer delay; AIMove reads turnIndicator, which
     * must already be 1 when the Runnable runs.
     */
    public void player2Move() {

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AIMove(player_2_hand, player_2_cardList);
            }
        }, timer);
    }


    /**
     * Follow-up after seat 1's card lands; seat 1 is last before the human in the rotation 0 → 3 →
     * 2 → 1 → 0.
     */
    public void postPlayer2Move(){


        turnIndicator = 0; // set to make next index as 0
        trickCount++;
        player_4_name.setTextColor(Color.WHITE);
        player_3_name.setTextColor(Color.WHITE);
        player_2_name.setTextColor(Color.WHITE);
        if (IsTrickComplete() == true) {
            trickOver = true ;

                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        OnTrickComplete();

                    }
                }, timer);

            }


        else {

            // The human's turn: the prompt is shown, and legality is recomputed against the
            // current led suit before any card can be clicked.
            your_turn.setVisibility(View.VISIBLE);
            attachOnClickHandlers();

        }

    }



    /**
     * Schedules seat 2's automatic play after the timer delay.
     */
    public void player3Move(){
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                AIMove(player_3_hand, player_3_cardList);
            }
        }, timer);

    }


    /**
     * Follow-up after seat 2's card lands. Play passes to seat 1 (turnIndicator 1), whose name is
     * shown red, or the trick is resolved if four cards are down.
     */
    public void postPlayer3Move (){


        turnIndicator = 1;
        trickCount++;
        player_4_name.setTextColor(Color.WHITE);
        player_3_name.setTextColor(Color.WHITE);
        player_2_name.setTextColor(Color.RED);
        if (IsTrickComplete() == true) {
            player_4_name.setTextColor(Color.WHITE);
            player_3_name.setTextColor(Color.WHITE);
            player_2_name.setTextColor(Color.WHITE);
            trickOver = true ;

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    OnTrickComplete();

                }
            }, timer);

        }
        else {

            player2Move();

        }

    }




    /**
     * Schedules seat 3's automatic play after the timer delay.
     */
    public void player4Move() {

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AIMove(player_4_hand, player_4_cardList);
            }
        }, timer);
    }


    /**
     * Follow-up after seat 3's card lands. Play passes to seat 2 (turnIndicator 2), or the trick
     * is resolved if four cards are down.
     */
    public void postPlayer4Move(){


        turnIndicator = 2;
        trickCount++;
        player_4_name.setTextColor(Color.WHITE);
        player_3_name.setTextColor(Color.RED);
        player_2_name.setTextColor(Color.WHITE);
        if (IsTrickComplete() == true) {
            player_4_name.setTextColor(Color.WHITE);
            player_3_name.setTextColor(Color.WHITE);
            player_2_name.setTextColor(Color.WHITE);
            trickOver = true ;
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    OnTrickComplete();

                }
            }, timer);

        }
        else {

            player3Move();

        }

    }


    /**
     * The trick is complete once the fourth card has been counted, whoever led it.
     */
    public boolean IsTrickComplete (){

        if (trickCount == 4){

            return true;
        }
        else return false;

    }


    /**
     * The human may play only when the turn is seat 0, no trick is being resolved and bids have
     * been made.
     */
    public boolean IsPlayerTurn (){


         if (turnIndicator == 0 && trickOver == false && hasGameStarted == true){

            return true ;
        }
        else return  false;
    }


    /**
     * Picks and plays a card for the seat in turnIndicator. When leading, it first sets a
     * candidate suit. It then keeps the cards of the led suit, or else the spades, or else the
     * whole hand, and plays the card DM.maxCard returns for the first case or DM.minCard for the
     * other two. Any exception is swallowed, and nothing is played in that case.
     */
    public void AIMove(RelativeLayout table, ArrayList<View> cardset) {





      try {


        // Records which filter produced tempSet: 0 for the led suit, 1 for spades, 2 for any card.
        int fallback = 0;
        ArrayList<View> tempSet = new ArrayList<>();
        View tempCard;

        // The loop bound comes from the hand layout's child count, so it assumes the layout and
        // cardset hold the same number of cards.
        int setCount = table.getChildCount();

        // When leading, candidate suits are tried in the order Hearts, Clubs, Diamonds, Spades,
        // taking the first one for which hasSuitCards is true.
        if (trickCount == 0) {
            currentSuit = "Hearts";

            if (!hasSuitCards()) {

                currentSuit = "Clubs";

                if (!hasSuitCards()) {

                    currentSuit = "Diamonds";

                    if (!hasSuitCards()) {
                        currentSuit = "Spades";
                    }

                }

            }

        }


                // Get All Cards that satisfy the current suit pattern
                for (int i1 = 0; i1 < setCount; i1++) {
                    tempCard = cardset.get(i1);
                    TextView suitView = tempCard.findViewById(R.id.card_suit);
                    if (suitView.getText().toString() == currentSuit) {

                        tempSet.add(tempCard);
                    }
                }

                // if current suit list is empty, get all spade cards
                if (tempSet.size() == 0) {

                    for (int i1 = 0; i1 < setCount; i1++) {

                        tempCard = cardset.get(i1);
                        TextView suitView = tempCard.findViewById(R.id.card_suit);
                        if (suitView.getText().toString() == "Spades") {

                            tempSet.add(tempCard);
                            fallback = 1;
                        }

                    }

                }


                // if the current suit and spade suit is empty, just get all the cards
                if (tempSet.size() == 0) {

                    for (int i1 = 0; i1 < setCount; i1++) {

                        tempSet.add(cardset.get(i1));
                        fallback = 2;
                    }

                }

                // fallback 0 means cards of the led suit were found, so the highest is played. 1
                // (spades) or 2 (any card) means the lowest is played.
                if (fallback == 0) {

                    tempCard = DM.maxCard(tempSet);
                } else {

                    tempCard = DM.minCard(tempSet);

                }

                // The chosen card leaves the seat's list; animateCard then detaches it from the
                // hand layout.
                cardset.remove(tempCard);
                viewRef = tempCard;
                // The seat decides the slot: seat 1 goes to tables[1], seat 2 to tables[0] and
                // seat 3 to tables[2]. These indices must agree with the owner-to-slot switch in
                // AnimateToWinner.
                if (turnIndicator == 1) {
                    animationIndex = 1;
                    tempCard.setRotation(0);
                    animateCard(tempCard, tables[1], 4);
                } else if (turnIndicator == 2) {
                    animationIndex = 2;
                    tempCard.setRotation(0);

                    animateCard(tempCard, tables[0], 3);
                } else if (turnIndicator == 3) {
                    animationIndex = 3;
                    tempCard.setRotation(0);
                    animateCard(tempCard, tables[2], 2);
                }

                // Turns the card face up by hiding the back and showing the front layers that
                // addToDeck hid.
                ImageView backside = tempCard.findViewById(R.id.backside);
                backside.setVisibility(View.INVISIBLE);
                ImageView bg = tempCard.findViewById(R.id.bg);
                bg.setVisibility(View.VISIBLE);
                RelativeLayout card_rl = tempCard.findViewById(R.id.card_rl);
                card_rl.setVisibility(View.VISIBLE);
                ImageView blackbg = tempCard.findViewById(R.id.blackbg);
                blackbg.setVisibility(View.VISIBLE);

                // On a lead, the suit of the card actually played replaces the candidate suit
                // chosen above.
                if (trickCount == 0) {

                    currentSuit = ((TextView) tempCard.findViewById(R.id.card_suit)).getText().toString();
                    ReflectSuitChanges();

                }

        }catch (Exception e){

        }




        }


    /**
     * Maps the four suit names to their indicator images; any other value, including "", clears
     * the image.
     */
    void ReflectSuitChanges (){

        switch (currentSuit){

            case "Hearts": currentsuit_ind.setImageResource(R.drawable.suit_heart);
                break;
            case "Diamonds": currentsuit_ind.setImageResource(R.drawable.suit_diamond);
                break;
            case "Clubs": currentsuit_ind.setImageResource(R.drawable.suit_club);
                break;
            case "Spades": currentsuit_ind.setImageResource(R.drawable.suit_spade);
                break;
            default: currentsuit_ind.setImageDrawable(null);

        }
    }




    /**
     * Collects the cards of the current trick in the order their animations ended; OnTrickComplete
     * needs exactly four entries.
     */
    ArrayList<View> table_cards ;


    /**
     * Resolves a finished trick. Spades take priority over the led suit, which takes priority over
     * any card, and the winner is the card DM.maxCard returns from the surviving set. The owner's
     * win count is raised, and turnIndicator is set so that the winner leads next. All four cards
     * are then animated toward the winner.
     */
    public void OnTrickComplete()
    {


        // suit led in this trick, needed to find the winner after currentSuit is cleared
        String leadSuit = currentSuit;
        // Resetting here lets the next trick start counting from 0; roundCount advances once per
        // trick toward the 13-trick match end.
        trickCount = 0;
        roundCount ++;
        currentSuit = "";
        player_4_name.setTextColor(Color.WHITE);
        player_3_name.setTextColor(Color.WHITE);
        player_2_name.setTextColor(Color.WHITE);
        ReflectSuitChanges();
        View winner;
        ArrayList<View> tempSet = new ArrayList<>();
        int winnerIndex = 0 ;

        // Example: with Hearts led, cards H, H, C and S-2 leave only S-2 in tempSet, so the
        // spade's owner takes the trick even though it is the lowest card.
        for (int it= 0;it<4;it++){


            View tempCard = table_cards.get(it);

            TextView suitView = tempCard.findViewById(R.id.card_suit);
            if(suitView.getText().toString() == "Spades"){

                tempSet.add(tempCard);
            }

        }


        // if no spades were played, get the cards of the led suit
        if (tempSet.size() == 0) {


            for (int i1 = 0; i1 < 4; i1++) {

                View tempCard = table_cards.get(i1);
                TextView suitView = tempCard.findViewById(R.id.card_suit);
                if (suitView.getText().toString() == leadSuit) {

                    tempSet.add(tempCard);
                }

            }
        }


        // if neither spades nor the led suit were played, just get all the cards
        if (tempSet.size() == 0) {

            for (int i1 = 0; i1 < 4; i1++) {

                tempSet.add(table_cards.get(i1));
            }
        }




        // The winner is always one of the four table cards, so the identity search below finds
        // exactly one match.
        winner = DM.maxCard(tempSet);



        for (int i1 = 0;i1<4;i1++){
            if (winner == table_cards.get(i1) ){
                TextView ownerView = winner.findViewById(R.id.card_owner);
                // The owner text is the seat number written by addToDeck, so 0 to 3 maps directly
                // to the win counter and the next leader.
                int owner = Integer.parseInt(ownerView.getText().toString());


                switch (owner){

                    case 0:{

                        player1Win ++;
                        turnIndicator=0;
                        winnerIndex = 0;
                        break;
                    }

                    case 1:{

                        player2Win ++;
                        turnIndicator=1;
                        winnerIndex = 1;
                        break;
                    }
                    case 2:{

                        player3Win ++;
                        turnIndicator=2;
                        winnerIndex = 2;
                        break;
                    }
                    case 3:{

                        player4Win ++;
                        turnIndicator=3;
                        winnerIndex = 3;
                        break;
                    }

                }

                }
            }

        // Each call resets animCounter, and all four are made before any animation can end, so the
        // counter then counts the four end events.
        for (int i = 0;i<4;i++){

            AnimateToWinner(table_cards.get(i),winnerIndex);

           }

    }


    // Null table_cards after wins are tallied, has to be done after animation is over.

    void AnimateToWinner (View card , int winner){

        // Animates one table card to the winner's hand. Two inflated card views are used only as
        // position probes, one in the card's own slot and one in the winner's hand, and both are
        // removed once measured. The fourth animation to finish clears the table, updates the
        // scores and either ends the match or starts the next trick.
        animCounter = 0;
        int[] targetLocation = new int[2];


        // rowTemp marks the start point in the owner's slot; winnerTemp, kept invisible, marks the
        // target in the winner's hand.
        View winnerTemp = getLayoutInflater().inflate(R.layout.card,null);
        View rowTemp = getLayoutInflater().inflate(R.layout.card,null);
        winnerTemp.setVisibility(View.INVISIBLE);


        TextView ownerView = card.findViewById(R.id.card_owner);
        int owner = Integer.parseInt(ownerView.getText().toString());

        // Owner to slot: 0 to tables[3], 1 to tables[1], 2 to tables[0] and 3 to tables[2], the
        // same mapping used by animateCard's callers.
        switch (owner){

            case 0:{

                tables[3].addView(rowTemp);
                break;
            }

            case 1:{

                tables[1].addView(rowTemp);
                break;
            }
            case 2:{

                tables[0].addView(rowTemp);
                break;
            }
            case 3:{

                tables[2].addView(rowTemp);
                break;
            }
        }

        switch (winner){

            case 0 : player_1_hand.addView(winnerTemp);
                break;

            case 1 : player_2_hand.addView(winnerTemp);
                break;

            case 2 : player_3_hand.addView(winnerTemp);
                break;

            default : player_4_hand.addView(winnerTemp);
                break;
        }




        winnerTemp.getLocationOnScreen(targetLocation);
        ViewGroup parent = (ViewGroup) winnerTemp.getParent();
        parent.removeView(winnerTemp);



        float winnerTo_x;
        float winnerTo_y;
        // A human winner sends cards to (mWidth, mHeight), half the screen width and the full
        // height, instead of the measured hand position.
        if(winner != 0){

            winnerTo_x = targetLocation[0];
            winnerTo_y = targetLocation[1];

        }

        else {

            winnerTo_x = mWidth;
            winnerTo_y = mHeight;
        }

        int[] rowLoc = new int[2];

        rowTemp.getLocationOnScreen(rowLoc);
        int rowXfrom = rowLoc[0];
        int rowYfrom = rowLoc[1];

        parent = (ViewGroup) rowTemp.getParent();
        parent.removeView(rowTemp);



        TranslateAnimation travelToWin = new TranslateAnimation(rowXfrom,winnerTo_x,rowYfrom,winnerTo_y);


        travelToWin.setRepeatMode(0);
        travelToWin.setDuration(animTimer);
        travelToWin.setFillAfter(true);

        mp.seekTo(0);
        mp.start();
        // The listener is attached after startAnimation but within the same call, before any frame
        // can end the animation.
        card.startAnimation(travelToWin);

        travelToWin.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {



            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animCounter ++;

                // Only the fourth end event does the shared cleanup, so it runs once per trick.
                if (animCounter == 4) {




                    // Cards are detached from table_free_roam here, so the next trick starts with
                    // an empty table layer.
                    for (int i = 0; i < 4; i++) {

                        View tempView = table_cards.get(i);
                        ViewGroup mParent = (ViewGroup) tempView.getParent();
                        if (mParent != null) {
                            mParent.removeView(tempView);
                        }

                    }
                    // Each label reads "tricks won/bid", for example "2/3" after two wins against
                    // a bid of 3.
                    player_1_trickscore.setText(player1Win + "/" + player_1_bidAmount);
                    player_2_trickscore.setText(player2Win + "/" + player_2_bidAmount);
                    player_3_trickscore.setText(player3Win + "/" + player_3_bidAmount);
                    player_4_trickscore.setText(player4Win + "/" + player_4_bidAmount);

                    table_cards = new ArrayList<>();
                    // After the 13th trick the match result runs after the timer delay, and
                    // trickOver stays true so the human cannot play in between.
                    if (roundCount == 13) {

                        roundCount = 0;
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {


                                OnMatchComplete();

                            }
                        }, timer);

                    } else {
                        trickOver = false;
                    }

                    // The trick winner, stored in turnIndicator by OnTrickComplete, leads the next
                    // trick: the human through clickable cards, or a computer seat through its
                    // scheduled move.
                    if (turnIndicator == 0) {

                        your_turn.setVisibility(View.VISIBLE);
                        attachOnClickHandlers();
                    } else if (turnIndicator == 1) {
                        player2Move();
                    } else if (turnIndicator == 2) {

                        player3Move();
                    } else {

                        player4Move();
                    }
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        }



    /**
     * The scoreboard is a 7-by-5 grid: a header row, one row for each of five matches and a total
     * row; the columns are the row label and the four seats.
     */
    int rowCount  = 7 ;
    int columnCount = 5 ;

// call updateScoreboard() to run all the necessary score calculations and manipulations

            public void OnMatchComplete (){

                // The first call builds the scoreboard, shows it and calls itself again; from then
                // on, each call writes the match scores into matchScores and refreshes the grid.
                your_turn.setVisibility(View.INVISIBLE);
                if(scoreDialog == null) {

                    scoreDialog = new Dialog(GameManager.this);
                    scoreDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //Turning Title Bar off
                    scoreDialog.setCancelable(false); //Cannot be dismissed by back press
                    scoreDialog.setContentView(R.layout.scoreboard);
                    decorView = scoreDialog.getWindow().getDecorView();

                    //Set the system UI elements to be hidden
                    uiOptions = SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                            SYSTEM_UI_FLAG_HIDE_NAVIGATION |   // hide nav bar
                            SYSTEM_UI_FLAG_FULLSCREEN;      // hide status bar

                    decorView.setSystemUiVisibility(uiOptions);

                    // Assumes R.id.score_grid has at least seven LinearLayout children, one for
                    // each grid row.
                    LinearLayout row[] = new LinearLayout[rowCount];
                    scoreViews = new View[rowCount * columnCount];
                    scoreTexts = new TextView[rowCount * columnCount];
                    LinearLayout grid = scoreDialog.findViewById(R.id.score_grid);


                    for (int i = 0; i < rowCount; i++) {

                        row[i] = (LinearLayout) grid.getChildAt(i);

                    }


                    // Cell i goes to row i / 5 and column i % 5. For example, cell 12 sits in row
                    // 2 (match 2), column 2 (seat 1).
                    for (int i = 0; i < scoreViews.length; i++) {

                        scoreViews[i] = scoreDialog.getLayoutInflater().inflate(R.layout.scorecell, null);
                        scoreTexts[i] = scoreViews[i].findViewById(R.id.text_value);

                        // Row 0 holds the column headers for the round label and the four seats.
                        if (i < 5) {

                            row[0].addView(scoreViews[i]);
                            scoreTexts[i].setTextColor(Color.parseColor("#f51b2a"));
                            if (i == 0) {
                    scoreTexts[i].setText("Round");
            } else if (i == 1) {
                scoreTexts[i].setText("You");
            } else if (i == 2) {
                scoreTexts[i].setText("P2");
            } else if (i == 3) {
                scoreTexts[i].setText("P3");
            } else {
                scoreTexts[i].setText("P4");
            }
        } else if (i < 10) {



            // Rows 1 to 5 show the match number in column 0 and "-" placeholders until
            // updateScoreboard fills them.
            row[1].addView(scoreViews[i]);
            if (i == 5) {
                scoreTexts[i].setText(1 + "");
                scoreTexts[i].setTextColor(Color.parseColor("#ccfeff"));
            } else {
                scoreTexts[i].setTextColor(Color.parseColor("#ffff00"));
                scoreTexts[i].setText("-");
            }

        } else if (i < 15) {
            row[2].addView(scoreViews[i]);

            if (i == 10) {
                scoreTexts[i].setText(2 + "");
                scoreTexts[i].setTextColor(Color.parseColor("#ccfeff"));
            } else {

                scoreTexts[i].setTextColor(Color.parseColor("#ffff00"));
                scoreTexts[i].setText("-");
            }

        } else if (i < 20) {
            row[3].addView(scoreViews[i]);
            if (i == 15) {
                scoreTexts[i].setText(3 + "");
                scoreTexts[i].setTextColor(Color.parseColor("#ccfeff"));
            } else {

                scoreTexts[i].setTextColor(Color.parseColor("#ffff00"));
                scoreTexts[i].setText("-");
            }
        } else if (i < 25) {
            row[4].addView(scoreViews[i]);
            if (i == 20) {
                scoreTexts[i].setText(4 + "");
                scoreTexts[i].setTextColor(Color.parseColor("#ccfeff"));
            } else {

                scoreTexts[i].setTextColor(Color.parseColor("#ffff00"));
                scoreTexts[i].setText("-");
            }
        } else if (i < 30) {
            row[5].addView(scoreViews[i]);

            if (i == 25) {
                scoreTexts[i].setText(5 + "");
                scoreTexts[i].setTextColor(Color.parseColor("#ccfeff"));
            } else {

                scoreTexts[i].setTextColor(Color.parseColor("#ffff00"));
                scoreTexts[i].setText("-");
            }

        } else {

            // Row 6 is the total row; its cells 31 to 34 later receive the per-seat sums.
            row[6].addView(scoreViews[i]);
            scoreTexts[i].setTextColor(Color.parseColor("#f51b2a"));
            if (i == 30) {
                scoreTexts[i].setText("Total");
            } else {

                scoreTexts[i].setText("-");
            }

            Log.d(TAG,"Total number : : " + row[6].getChildCount());
        }
    }

    Button nextRound = scoreDialog.findViewById(R.id.nxtrnd);
    nextRound.setOnClickListener(onNext);
    scoreDialog.show();
    // The second pass finds scoreDialog set and goes straight to scoring the match just played.
    OnMatchComplete();
    }else{

        // Writes this match's row under the headers: column 1 gets the human's score, column 2
        // player 2's, column 3 player 3's and column 4 player 4's.
        matchScores[(matchNumber-1)*columnCount + 1] = matchScore(player1Win,player_1_bidAmount);
        // Example: in match 3, a human who won 4 tricks on a bid of 3 gets matchScores[11] = 3.1.
        matchScores[(matchNumber-1)*columnCount + 2] = matchScore(player2Win,player_2_bidAmount);
        matchScores[(matchNumber-1)*columnCount + 3] = matchScore(player3Win,player_3_bidAmount);
        matchScores[(matchNumber-1)*columnCount + 4] = matchScore(player4Win,player_4_bidAmount);
        updateScoreboard();
        // The fifth match ends the game; onGameComplete relabels the button, which onNextRound
        // then treats as starting a new game.
        if(matchNumber == 5) {

            onGameComplete();

        }

        else {

            Button nextRound = scoreDialog.findViewById(R.id.nxtrnd);
            nextRound.setText("Next Round");

        }


        // Clears the led suit so the indicator is blank while the scoreboard is shown.
        currentSuit = "";
        ReflectSuitChanges();


    }



}

        /**
         * Scoreboard button handler. After the fifth match it resets and restarts the game;
         * otherwise it closes the scoreboard and deals the next match.
         */
        void onNextRound (View view){

        if(matchNumber == 5){

            resetGame();
        }
         else {
            currentSuit = "";
            ReflectSuitChanges();

            scoreDialog.hide();
            decorView = getWindow().getDecorView();

            //Set the system UI elements to be hidden
            uiOptions = SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                    SYSTEM_UI_FLAG_HIDE_NAVIGATION |   // hide nav bar
                    SYSTEM_UI_FLAG_FULLSCREEN;      // hide status bar

            decorView.setSystemUiVisibility(uiOptions);

            bidForMatch(); // this function also calls start match

        }

        }


            /**
             * Starts a new game on the existing scoreboard. It resets matchScores to -99 and
             * matchNumber to 0, blanks the score cells, restores the colour of the total cells,
             * then closes the board and deals.
             */
            void resetGame(){


            matchNumber = 0;
            matchScores = new float[25];
            for (int i = 0;i<25;i++){

                matchScores[i] = -99f;

            }

            // Covers cells 5 to 29 (match rows 1 to 5) and skips column 0, which keeps the row
            // labels.
            for (int  i = 5 ;i<(rowCount*columnCount)-5;i++){

                if(!(i%columnCount == 0)) {
                    scoreTexts[i].setText("-");
                }

            }
            // Starts at cell 31 so that the "Total" label in cell 30 keeps its text and colour.
            for(int sc = (rowCount-1)*columnCount +1 ;sc < rowCount*columnCount ; sc++){


                scoreTexts[sc].setTextColor(Color.parseColor("#f51b2a"));

            }

        scoreDialog.hide();
        bidForMatch();

    }


    /**
     * Parses the four total cells written by updateScoreboard and colours the highest one blue; on
     * a tie the leftmost seat keeps the highlight. It then relabels the scoreboard button and,
     * after the same 1500 ms wait used elsewhere, shows an interstitial if one is ready.
     */
    void onGameComplete(){

        // These cells hold the rounded totals that updateScoreboard has just written, so each one
        // parses as a float.
        float max = Float.parseFloat(scoreTexts[(rowCount-1)*columnCount + 1].getText().toString());
        int winnerIndex = (rowCount-1)*columnCount + 1;
        for (int i = (rowCount-1)*columnCount + 2 ;i < rowCount*columnCount ;i++){
            float compare = Float.parseFloat(scoreTexts[i].getText().toString());
            if ( max < compare ){

                max = compare;
                winnerIndex = i;

            }

        }


        scoreTexts[winnerIndex].setTextColor(Color.BLUE);

        Button nextRound = scoreDialog.findViewById(R.id.nxtrnd);
        nextRound.setText("New Game");
        currentSuit = "";


        mProgressDialog.setMessage("Loading ad...");
        mProgressDialog.show();

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                mProgressDialog.dismiss();
                showInterstitialAd();
            }


        }, 1500);

    }

    /**
     * A seat that wins fewer tricks than its bid loses the bid, and one that wins more earns the
     * bid plus a tenth for each extra trick. For example, 2 of 3 gives -3.0, 5 of 3 gives 3.2, and
     * exactly 3 of 3 gives 3.0.
     */
    public float matchScore (float winner , float bid){

        if(winner < bid){

            return -1*bid;
        }
        else if(winner > bid) {

            return (bid + ((winner-bid)/10.0f));
        }
            else{

            return winner;
        }

    }

    /**
     * Shows the scoreboard, copies matchScores into the match cells, then sums and rounds each
     * seat's column into the total row. It returns the index (0 to 3) of the highest total, with
     * the leftmost seat winning ties.
     */
    int updateScoreboard(){
        scoreDialog.show();

        decorView = scoreDialog.getWindow().getDecorView();

        //Set the system UI elements to be hidden
        uiOptions = SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                SYSTEM_UI_FLAG_HIDE_NAVIGATION |   // hide nav bar
                SYSTEM_UI_FLAG_FULLSCREEN;      // hide status bar

        decorView.setSystemUiVisibility(uiOptions);


        // Cell i shows matchScores[i - 5] because the header row occupies cells 0 to 4; for
        // example, cell 11 shows matchScores[6], the human's score in match 2.
        for (int  i = 5 ;i<(rowCount*columnCount)-5;i++){

            if(!(i%columnCount == 0)) {

                if (matchScores[i - 5] == -99f) {

                    scoreTexts[i].setText("-");

                } else {

                    scoreTexts[i].setText("" + matchScores[i - 5]);
                }
            }
        }


        float[] scoreCounter = new float[4];
        // Loops over all 25 match entries, skipping column 0 and the -99 markers, so unplayed
        // matches add nothing to the totals.
        for (int i1 = 0;i1<(rowCount-2)*columnCount;i1++){

            if (i1%columnCount != 0){

                if(matchScores[i1] != -99f){
                    switch (i1%columnCount){

                        case 1 :  scoreCounter[0] += matchScores[i1];
                            break;
                        case 2 :  scoreCounter[1] += matchScores[i1];
                            break;
                        case 3 :  scoreCounter[2] += matchScores[i1];
                            break;
                        case 4 :  scoreCounter[3] += matchScores[i1];
                            break;

                    }
                }
            }


        }


            // Rounds each total to one decimal place so that sums of tenths display cleanly.
            for (int i2 = 0 ;i2 < 4;i2++){

                scoreCounter[i2] = round(scoreCounter[i2],1);

            }

        // Cells 31 to 34 are the total row's seat columns, in the same seat order as the match
        // columns.
        scoreTexts[31].setText(""+ scoreCounter[0]);
        scoreTexts[32].setText(""+ scoreCounter[1]);
        scoreTexts[33].setText(""+ scoreCounter[2]);
        scoreTexts[34].setText(""+ scoreCounter[3]);



        float tempTotalMax = scoreCounter[0];
        int tempTotalIndex = 0 ;

        for (int j = 1;j<4;j++){
            float compare = scoreCounter[j];
            if( tempTotalMax < compare ){

                tempTotalMax = compare;
                tempTotalIndex = j ;

            }

        }

        return  tempTotalIndex;



    }



    /**
     * Scales by 10 to the power of decimalPlace, rounds half up, and scales back. For example,
     * 3.25 with one place gives 32.5, which rounds to 33 and returns 3.3.
     */
    private static float round(double d, int decimalPlace) {
        int precision = (int) Math.pow(10, decimalPlace);
        return (float) Math.round(d * precision) / precision;
    }


}
