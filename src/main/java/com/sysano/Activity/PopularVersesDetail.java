/*
 * Shows one category of verses passed in by the launching intent. The verses extra is split on
 * "~~" into rows, and each row gets a colour from a fixed six-colour cycle before both lists go to
 * a VerseListAdapter. The title extra becomes the header text, and the header and status bar take
 * the stored background colour. shareVerses turns a verse's markup into plain text and offers it
 * through the system share chooser.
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
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.sysano.bbebible.R;

import app.core.adapter.VerseListAdapter;
import app.util.AppUtils;

import java.util.ArrayList;

public class PopularVersesDetail extends AppCompatActivity {
	
	AppUtils adManager = AppUtils.getInstance();
	
	/**
	 * Initialises Mobile Ads with an empty callback and at once loads a banner for adUnitId1 into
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

			adManager.loadBannerAd(this,AppUtils.adUnitId1,adContainerView);

		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	public void shareVerses(String verseText){
		try{
			getResources().getStringArray(R.array.Book);
			// Removes tildes and the listed tags and turns both <br/> and <br> into newlines, so
			// "~<b>A</b><br>B" becomes "A\nB"; other tags pass through unchanged.
			verseText = verseText.
							replace("~", "").
							replace("<font><strong><small>", "").
							replace("</small></strong></font>", "").
							replace("<br/>", "\n").
							replace("</b>", "").
							replace("<br>", "\n").
							replace("<b>", "").
							replace("<b/>", "");
			
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.putExtra(Intent.EXTRA_TEXT, verseText);
			sendIntent.setType("text/plain");
			// The subject and the chooser title both append " 1.0" to the app name.
			sendIntent
					.putExtra(
							Intent.EXTRA_SUBJECT,
							getResources()
									.getString(R.string.app_name)
									+ " 1.0");
			startActivity(Intent.createChooser(sendIntent,
					"Share Application "
							+ getResources().getString(
									R.string.app_name)
							+ " 1.0"));
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.popular_verses_detail);
		
		try {
			ListView versesList = findViewById(android.R.id.list);
			try {
				versesList.setDivider(null);
				versesList.setDividerHeight(0);
			} catch(Exception e){
				e.printStackTrace();
			}
			
			TextView titleText = findViewById(R.id.l_title);
			TextView backIcon = findViewById(R.id.title_icon);
			backIcon.setText("\u0048");
			backIcon.setTypeface(AppUtils.appBasicsFont);
			
			backIcon.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					PopularVersesDetail.this.finish();
				}});
			
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
			String bgColor = preferences.getString("BG_CLR_CODE", "#145693");
			
			RelativeLayout pdetailHeaderLayout = findViewById(R.id.pdfullayout);
			pdetailHeaderLayout.setBackgroundColor(Color.parseColor(bgColor));
			try {
				if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
					Window window = getWindow();
					window.setStatusBarColor(Color.parseColor(bgColor));
				}
			} catch(Exception e){
				e.printStackTrace();
			}
			
			// getExtras() is null when the activity starts without extras; the resulting exception
			// is caught below, and no adapter is set.
			String titleName = getIntent().getExtras().getString("title", "");
			String verseText = getIntent().getExtras().getString("verses", "");
			titleText.setText(titleName);
			titleText.setTypeface(AppUtils.fontType == 0 ? AppUtils.codaFont : AppUtils.centuryFont);
			
			// "a~~b~~c" gives three rows; an empty extra still gives one empty row, since
			// splitting "" returns a single empty string.
			String[] verses = verseText.split("~~");
			ArrayList<String> verseColors = new ArrayList<String>();
			ArrayList<String> colors = new ArrayList<String>();
			colors.add("#ff5e8b");
			colors.add("#40e194");
			colors.add("#1f6eff");
			colors.add("#ffc574");
			colors.add("#9e88ff");
			colors.add("#a7ba04");
			// cycle through the colors, one per verse
			int colorIndex = 0;
			for (int i = 0; i < verses.length; i++) {
				// Eight verses get colours 0,1,2,3,4,5,0,1: at index 6 the else branch adds colour
				// 0 and resets the index to 0, then the increment moves it to 1.
				if(colors.size()>colorIndex){
					verseColors.add(colors.get(colorIndex));
				} else {
					verseColors.add(colors.get(0));
					colorIndex = 0;
				}
				colorIndex++;
			}
			
			// verseColors holds one colour per verse, at the same index as verses.
			VerseListAdapter verseListAdapter = new VerseListAdapter(this, verses, verseColors);
			versesList.setAdapter(verseListAdapter);
			loadAds();
		} catch(Exception e){
			e.printStackTrace();
		}
	}
}
