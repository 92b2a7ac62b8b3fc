/*
 * Lists eleven fixed verse categories, each paired with a one-character icon string, and opens
 * PopularVersesDetail with the chosen category's verse text. titleList, imageList and the position
 * chain in the click handler share one order, so all three must change together. The header and
 * status bar take the stored background colour, and a banner ad loads at the end of onCreate.
 */
package com.sysano.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.sysano.bbebible.R;

import app.core.adapter.ChristianPoetryAdapter;
import app.util.AppUtils;

import java.util.ArrayList;

public class PopularVerse extends AppCompatActivity {

	AppUtils adManager = AppUtils.getInstance();
	
	/**
	 * Initialises Mobile Ads with an empty callback and at once loads a banner for adUnitId5 into
	 * ad_view_container.
	 */
	private void loadAds() {
		try {
			FrameLayout adContainerView =  findViewById(R.id.ad_view_container);
			MobileAds.initialize(this, new OnInitializationCompleteListener() {
				@Override
				public void onInitializationComplete(InitializationStatus initializationStatus) {
				}
			});

			adManager.loadBannerAd(this,AppUtils.adUnitId5,adContainerView);

		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Outside the try, so a failure to inflate the layout is not caught here.
		setContentView(R.layout.popular_verse_layout);
		
		try{
			
			ListView versesList = findViewById(android.R.id.list);
			
			TextView titleText = findViewById(R.id.l_title);
			titleText.setTypeface(AppUtils.fontType == 0 ? AppUtils.codaFont : AppUtils.centuryFont);
			try {
				versesList.setDivider(null);
				versesList.setDividerHeight(0);
			} catch(Exception e){
				e.printStackTrace();
			}
			
			TextView backIcon = findViewById(R.id.title_icon);
			// A single character drawn in appBasicsFont; tapping it finishes this activity.
			backIcon.setText("\u0048");
			backIcon.setTypeface(AppUtils.appBasicsFont);
			
			backIcon.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					PopularVerse.this.finish();
				}});
			
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
			// Falls back to #145693 when no colour has been stored.
			String bgColor = preferences.getString("BG_CLR_CODE", "#145693");
			
			RelativeLayout popularHeaderLayout = findViewById(R.id.pfullayout);
			popularHeaderLayout.setBackgroundColor(Color.parseColor(bgColor));
			try {
				// setStatusBarColor exists only from Lollipop on.
				if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
					Window window = getWindow();
					window.setStatusBarColor(Color.parseColor(bgColor));
				}
			} catch(Exception e){
				e.printStackTrace();
			}
			
			// Index i in titleList, in imageList and in the position chain below all refer to the
			// same category.
			ArrayList<String> titleList = new ArrayList<String>();
			ArrayList<String> imageList = new ArrayList<String>();
			titleList.add("Baby Verses");
			titleList.add("Birthday Verses");
			titleList.add("Eternal Life Verses");
			titleList.add("Family Values Verses");
			titleList.add("Family Verses");
			titleList.add("Forgiveness Verses");
			titleList.add("Friends Verses");
			titleList.add("Friendship Verses");
			titleList.add("Good Verses");
			titleList.add("Inspiring Verses");
			titleList.add("Mother Verses");

			// Icon strings for the adapter, one per title in the same order.
			imageList.add("\u0050");
			imageList.add("\u0051");
			imageList.add("\u006B");
			imageList.add("\u006C");
			imageList.add("\u0052");
			imageList.add("\u006D");
			imageList.add("\u0044");
			imageList.add("\u006E");
			imageList.add("\u006F");
			imageList.add("\u0070");
			imageList.add("\u0071");
			
			ChristianPoetryAdapter verseListAdapter = new ChristianPoetryAdapter(this, 
	        		R.layout.christian_poetry_adapter_layout, titleList, imageList, 2);
			versesList.setAdapter(verseListAdapter);
			versesList.setOnItemClickListener(new AdapterView.OnItemClickListener(){
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					try {
						// Positions 0 to 10 pick the string resource for the title at that index;
						// any other position leaves verses null.
						String verses = null;
						if(position==0)
							verses = PopularVerse.this.getString(R.string.BabyVerses);
						else if(position==1)
							verses = PopularVerse.this.getString(R.string.BirthdayVerses);
						else if(position==2)
							verses = PopularVerse.this.getString(R.string.EternalLifeVerses);
						else if(position==3)
							verses = PopularVerse.this.getString(R.string.FamilyValuesVerses);
						else if(position==4)
							verses = PopularVerse.this.getString(R.string.FamilyVerses);
						else if(position==5)
							verses = PopularVerse.this.getString(R.string.ForgivenessVerses);
						else if(position==6)
							verses = PopularVerse.this.getString(R.string.FriendsVerses);
						else if(position==7)
							verses = PopularVerse.this.getString(R.string.FriendshipVerses);
						else if(position==8)
							verses = PopularVerse.this.getString(R.string.GoodVerses);
						else if(position==9)
							verses = PopularVerse.this.getString(R.string.InspiringVerses);
						else if(position==10)
							verses = PopularVerse.this.getString(R.string.MotherVerses);
						
						Bundle args = new Bundle();
						// The detail screen reads title and verses; flag carries the position.
						args.putInt("flag", position);
						args.putString("title", titleList.get(position));
						args.putString("verses", verses);
						Intent intent = new Intent(PopularVerse.this, PopularVersesDetail.class);
						PopularVerse.this.startActivity(intent.putExtras(args));
						// Fade animations replace the default transition into the detail screen.
						PopularVerse.this.overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			});
			loadAds();
		} catch(Exception e){
			e.printStackTrace();
		}
	}
}
