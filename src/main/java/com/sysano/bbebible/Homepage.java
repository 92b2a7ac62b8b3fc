/*
 * Home screen activity: it shows a verse picked by book, chapter and verse extras from the
 * launching intent, a share button, a banner ad and a 22-cell menu grid that opens the app's other
 * screens. onCreate finds the two buttons and then calls setupViews, which opens BibleDatabase,
 * loads the verse and wires all click handlers, and only then loads ads. The loaded verse and its
 * numbers are stored in public static fields, so any class can read the last verse a Homepage
 * loaded. The background and status bar color come from the "BG_CLR_CODE" preference and are
 * reapplied on each resume, so a changed color shows on return. Nearly every step runs inside a
 * catch that only prints the exception, so a failure skips the rest of that step rather than
 * closing the screen.
 */
package com.sysano.bbebible;

import android.animation.Animator;
import android.app.ActivityOptions;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.sysano.Activity.AboutUs;
import com.sysano.Activity.BibleDictionary;
import com.sysano.Activity.Bookmark;
import com.sysano.Activity.BooksListPage;
import com.sysano.Activity.ChristianPoetry;
import com.sysano.Activity.Highlight;
import com.sysano.Activity.NearByChurches;
import com.sysano.Activity.NotesActivity;
import com.sysano.Activity.PopularVerse;
import com.sysano.Activity.PraisesActivity;
import com.sysano.Activity.Quotes;
import com.sysano.Activity.SearchActivity;
import com.sysano.Activity.SettingsActivity;
import com.sysano.Activity.VisitUs;
import com.sysano.Activity.WordSearch;
import com.sysano.PopupActivity.PopupActivity;
import com.sysano.Reminder.activities.MainActivity;

import app.core.adapter.MenuGridAdapter;
import app.database.BibleDatabase;
import app.util.AppUtils;

public class Homepage extends AppCompatActivity {
    TextView titleText,verseOfDayButton,shareButton;
    GridView menuGrid;
    private BibleDatabase bibleDatabase;
    /**
     * Set by loadVerseFromIntent and overwritten each time a Homepage is created, since these are
     * static fields shared across instances.
     */
    public static String verseText;
    public static String verseReference;
    public static int bookNumber,chapterNumber,verseNumber;
    /**
     * Parallel to menuNames: both hold 22 entries and are passed together to MenuGridAdapter. The
     * click handler's positions follow the same order, for example 4 is DICTIONARY and opens
     * BibleDictionary.
     */
    String[] menuGlyphs = new String[]{"i","F","G","U","a","z","A","x","Z","d","C","I","M","O","N","w","T","K","t","H","Y","X"};
    String[] menuNames = new String[]{"BBE BIBLE","SEARCH","WORD SEARCH","COMPARE VERSES","DICTIONARY","1000 PRAISES","QUOTES","BIBLE POEMS","HIGHLIGHTED VERSES","BOOKMARKS","VERSES","CALENDAR","NOTES","LANGUAGE","REMINDER","CONTINUE","SETTINGS","VISITUS","NEARBY CHURCHES","ABOUT US","BUY ADFREE","RESTORE ADFREE"};
    MenuGridAdapter menuAdapter;
    AppUtils uiHelper = AppUtils.getInstance();
    /**
     * Armed by the first back press and cleared 2000 ms later; a second press inside that window
     * reaches super.onBackPressed.
     */
    boolean backPressedOnce = false;

    @Override
    public void onBackPressed() {
        // Example: a press at 0 ms only shows the toast, a press at 1500 ms exits, and a press at
        // 2500 ms shows the toast again.
        if (backPressedOnce) {
            super.onBackPressed();
        } else {
            this.backPressedOnce = true;
            Toast.makeText(this, "Please click back again to exit", Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    backPressedOnce = false;
                }
            }, 2000);
        }
    }

    /**
     * Initializes the Mobile Ads SDK with a listener that does nothing and loads a banner with
     * adUnitId1 into the ad_view_container frame; any exception is printed and no ad appears.
     */
    private void loadAds(){
        try {
            final FrameLayout frameLayout = findViewById(R.id.ad_view_container);
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {}
            });
            uiHelper.loadBannerAd(this,AppUtils.adUnitId1, frameLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads a color string from default shared preferences, falling back to "#145693", and applies
     * it to the home layout and, on API 21 and above, to the status bar.
     */
    private void applyBackgroundColor(){
        try {
            //get app background color from shared preferences
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
            String sBgClrCode = sharedPref.getString("BG_CLR_CODE", "#145693");

            //apply background color
            RelativeLayout homepageFrameLayout = findViewById(R.id.homeFlayout);
            // Color.parseColor throws on a malformed string; the outer catch then also skips the
            // status bar step, so both keep their previous colors.
            homepageFrameLayout.setBackgroundColor(Color.parseColor(sBgClrCode));

            // status bar color
            try {
                // setStatusBarColor exists only from Lollipop (API 21), so older devices keep the
                // default status bar.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    this.getWindow().setStatusBarColor(Color.parseColor(sBgClrCode));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters: the database must exist before loadVerseFromIntent queries it, and the
     * buttons found in onCreate must already be set before their text and listeners are applied.
     * An exception anywhere here skips everything after it, including the menu adapter, which
     * leaves menuAdapter null.
     */
    private void setupViews(){
        try {
            //set global database object
            bibleDatabase = new BibleDatabase(this);

            loadVerseFromIntent();

            menuGrid = findViewById(R.id.gridView1);
            titleText = findViewById(R.id.homeTitle);
            titleText.setText("BBE BIBLE");
            // fontType 0 selects codaFont; any other value selects centuryFont.
            if(AppUtils.fontType==0){
                titleText.setTypeface(AppUtils.codaFont);
            }else{
                titleText.setTypeface(AppUtils.centuryFont);
            }
            applyBackgroundColor();

            // The button shows a single character drawn in holyFont rather than plain text.
            shareButton.setText("a");
            shareButton.setTypeface(AppUtils.holyFont);
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // The share runs only when the zoom animation ends, not on the click
                        // itself; a cancelled animation never reaches onAnimationEnd's share call.
                        Animator anim = AppUtils.playZoomAnimation(Homepage.this, view);
                        anim.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {
                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                try {
                                    shareApp();
                                }catch(Exception e){
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {

                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // One Animation object is started on both buttons, so they slide up together.
            Animation bottomUp = AnimationUtils.loadAnimation(this,
                    R.anim.from_bottom);
            verseOfDayButton.startAnimation(bottomUp);
            shareButton.startAnimation(bottomUp);
            menuAdapter=new MenuGridAdapter(this,menuGlyphs,menuNames);

            menuGrid.setAdapter(menuAdapter);
            menuGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {
                    try {
                        // Positions 0 and 15 both open BooksListPage with the same extras except
                        // "flag", which is 0 for the first and 111 for the second.
                        if(position==0) {
                            try {
                                Intent goToNextActivity = new Intent(Homepage.this, BooksListPage.class);
                                Bundle bundle = new Bundle();
                                bundle.putInt("flag", 0);
                                bundle.putInt("pos", -1);
                                bundle.putInt("spos", 0);
                                bundle.putString("title","title");
                                goToNextActivity.putExtras(bundle);
                                startActivity(goToNextActivity);
                                overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                        else if(position==1) {
                            try {
                                Intent myIntent = new Intent(Homepage.this, SearchActivity.class);
                                Homepage.this.startActivity(myIntent);
                                overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                        else if(position==2) {
                            Intent myIntent = new Intent(Homepage.this, WordSearch.class);
                            Homepage.this.startActivity(myIntent);
                            overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
                        }
                        else if(position==3) {
                            // Positions 3, 11, 13, 20 and 21 start no activity and only show this
                            // toast; a position above 21 matches no branch and does nothing.
                            Toast.makeText(getApplicationContext(), "Upcoming Feature", Toast.LENGTH_LONG).show();
                        }
                        else if(position==4) {
                            Intent myIntent = new Intent(Homepage.this, BibleDictionary.class);
                            Homepage.this.startActivity(myIntent);
                            overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
                        }
                        else if(position==5) {
                            Intent myIntent = new Intent(Homepage.this, PraisesActivity.class);
                            Homepage.this.startActivity(myIntent);
                            overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
                        }
                        else if(position==6) {
                            Intent myIntent = new Intent(Homepage.this, Quotes.class);
                            Homepage.this.startActivity(myIntent);
                            overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
                        }
                        else if(position==7) {
                            Intent myIntent = new Intent(Homepage.this, ChristianPoetry.class);
                            Homepage.this.startActivity(myIntent);
                            overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
                        }
                        else if(position==8) {
                            Intent myIntent = new Intent(Homepage.this, Highlight.class);
                            Homepage.this.startActivity(myIntent);
                            overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
                        }
                        else if(position==9) {
                            Intent myIntent = new Intent(Homepage.this, Bookmark.class);
                            Homepage.this.startActivity(myIntent);
                            overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
                        }
                        else if(position==10) {
                            Intent myIntent = new Intent(Homepage.this, PopularVerse.class);
                            Homepage.this.startActivity(myIntent);
                            overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
                        }
                        else if(position==11) {
                            Toast.makeText(getApplicationContext(), "Upcoming Feature", Toast.LENGTH_LONG).show();
                        }
                        else if(position==12) {
                            Intent myIntent = new Intent(Homepage.this, NotesActivity.class);
                            Homepage.this.startActivity(myIntent);
                            overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
                        }
                        else if(position==13) {
                            Toast.makeText(getApplicationContext(), "Upcoming Feature", Toast.LENGTH_LONG).show();
                        }
                        else if(position==14) {
                            Intent myIntent = new Intent(Homepage.this, MainActivity.class);
                            Homepage.this.startActivity(myIntent);
                            overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);

                        }
                        else if(position==15) {
                            Intent goToNextActivity = new Intent(Homepage.this, BooksListPage.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("flag", 111);
                            bundle.putInt("pos", -1);
                            bundle.putInt("spos", 0);
                            bundle.putString("title","title");
                            goToNextActivity.putExtras(bundle);
                            startActivity(goToNextActivity);
                            overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
                        }
                        else if(position==16) {
                            Intent myIntent = new Intent(Homepage.this, SettingsActivity.class);
                            Homepage.this.startActivity(myIntent);
                            overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
                        }
                        else if(position==17) {
                            Intent myIntent = new Intent(Homepage.this, VisitUs.class);
                            Homepage.this.startActivity(myIntent);
                            overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
                        }
                        else if(position==18) {
                            Intent myIntent = new Intent(Homepage.this, NearByChurches.class);
                            Homepage.this.startActivity(myIntent);
                            overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
                        }
                        else if(position==19) {
                            Intent myIntent = new Intent(Homepage.this, AboutUs.class);
                            Homepage.this.startActivity(myIntent);
                            overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
                        }
                        else if(position==20) {
                            Toast.makeText(getApplicationContext(), "Upcoming Feature", Toast.LENGTH_LONG).show();
                        }
                        else if(position==21) {
                            Toast.makeText(getApplicationContext(), "Upcoming Feature", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads "book", "chapter" and "version" as short extras, with -1 for any that are missing, and
     * uses the last one as the verse number. It stores all three in the static fields, fetches the
     * verse text from column "NKJ", builds verseReference and wires the verse button. If any step
     * throws, the rest is skipped, so the button gets no click listener.
     */
    private void loadVerseFromIntent(){
        try {
            Intent intent = getIntent();
            int bookActivated = intent.getShortExtra("book", (short) -1);
            int chapActivated = intent.getShortExtra("chapter", (short) -1);
            int verseActivated = intent.getShortExtra("version", (short) -1);
            bookNumber = bookActivated;
            chapterNumber = chapActivated;
            verseNumber = verseActivated;
            // Only the verse number is cast back to short here, while book and chapter are passed
            // as int.
            Cursor verseCur = bibleDatabase.getVerse(bookActivated, chapActivated, (short) verseActivated);
            verseText = verseCur.getString(verseCur.getColumnIndex("NKJ"));
            verseCur.close();
            // Book numbers are 1-based against the Book array. For example, book 1, chapter 3 and
            // verse 16 give " <Book[0]> 3:16 ", padded with spaces.
            verseReference = " "+ this.getResources().getStringArray(R.array.Book)[bookActivated - 1] + " " + chapActivated + ":" + verseActivated + " ";

            verseOfDayButton.setTypeface(AppUtils.holyFont);
            verseOfDayButton.setText("t");
            //set click listener
            verseOfDayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Animator anim = AppUtils.playZoomAnimation(Homepage.this, view);
                        anim.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {
                            }
                            @Override
                            public void onAnimationRepeat(Animator animator) {
                            }
                            @Override
                            public void onAnimationEnd(Animator animator) {
                                try {

                                    // Below API 21 the animation still plays but no popup opens,
                                    // since scene transitions need Lollipop.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                        Intent newIntent = PopupActivity.newIntent(Homepage.this, "morph_type_button");
                                        // The clicked view is the shared element, under the
                                        // transition name "morph_view_transition", so the popup
                                        // can morph from the button.
                                        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(Homepage.this,
                                            view,
                                            "morph_view_transition"
                                        );
                                        startActivity(newIntent, options.toBundle());
                                    }

                                }catch(Exception e){
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds a plain-text share message from three string resources and sends it through a chooser
     * whose title is "Share Application", the app name and " 1.0".
     */
    private void shareApp() {
        try {
            String non_htm_app_desc = "";
            String non_html_restrict="";
            String non_html_restrict1="";

            // The three parts are joined with "<br/><br/>" so that the later replacement turns
            // each joint into a blank line, for example "A<br/><br/>B" becomes "A\n\nB".
            non_htm_app_desc=getString(R.string.facebooktxt1)+"<br/><br/>"+getString(R.string.facebooktxt2)+"<br/><br/>"+getString(R.string.facebooktxt3);
            // The steps remove "~", then the opening and closing font, strong and small wrapper
            // tags, then turn "<br/>" into line breaks and drop "<b/>". Only these exact literal
            // strings are removed; any other markup stays in the text.
            non_html_restrict=non_htm_app_desc.replace("~","");
            non_html_restrict1=non_html_restrict.replace("<font><strong><small>","");
            non_html_restrict=non_html_restrict1.replace("</small></strong></font>","");
            non_htm_app_desc=non_html_restrict.replace("<br/>","\n");
            non_htm_app_desc=non_htm_app_desc.replace("<b/>","");

            Intent app_intent = new Intent();
            app_intent.setAction(Intent.ACTION_SEND);
            app_intent.putExtra(Intent.EXTRA_TEXT, non_htm_app_desc);
            app_intent.setType("text/plain");
            startActivity(Intent.createChooser(app_intent, "Share Application "+this.getResources().getString(R.string.app_name)+ " 1.0"));

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.homepage_layout);

        // Both buttons must be found before setupViews, because setupViews and loadVerseFromIntent
        // set text, fonts, animations and listeners on them.
        verseOfDayButton = findViewById(R.id.button_morph_verseofday);
        shareButton = findViewById(R.id.share);

        setupViews();

        // Ads load last, so a failure in setupViews does not prevent the banner.
        loadAds();
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            // Reapplies the preference color so a change made in another screen shows on return.
            // The grid is notified so that it redraws, and a null menuAdapter left by a failed
            // setupViews throws into this catch.
            applyBackgroundColor();
            menuAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
