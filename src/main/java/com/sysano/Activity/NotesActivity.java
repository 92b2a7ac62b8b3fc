/*
 * Shows the saved notes as an expandable list grouped by the database's note groups, and lets the
 * user add a note through an animated custom dialog. onCreate opens the BibleDatabase, loads group
 * titles, children and extras into fields, builds a NotesListAdapter over them and expands every
 * group. saveNote writes through the database, then refreshList rebuilds the same fields and
 * adapter. The placeholder text and the list swap visibility depending on whether any group
 * exists. The database must exist before loadNotes runs and is closed in onDestroy, and a
 * launching intent can ask for the add dialog to open at once, prefilled.
 */
package com.sysano.Activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.sysano.LiveButton.LiveButton;
import com.sysano.bbebible.R;

import app.core.adapter.NotesListAdapter;
import app.database.BibleDatabase;
import app.util.AppUtils;
import app.dialog.effects.modal.lib.DialogEffect;
import app.dialog.effects.modal.lib.EffectsDialogBuilder;

import reveal.circular.animation.RevealAnimationUtils;
import reveal.circular.animation.RevealAnimator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NotesActivity extends Activity {

	/**
	 * Titles in the key iteration order of groupChildren; position i here is group i in the
	 * adapter and in the expandGroup loops.
	 */
	List<String> groupTitles;
	/**
	 * Both maps come from the database and are keyed by group title; the keys of groupChildren
	 * decide which groups exist.
	 */
	HashMap<String, List<String>> groupChildren, groupExtras;
	ExpandableListView expandableList;
	/**
	 * Static, so all instances share them; each onCreate overwrites them before building its
	 * adapter with them.
	 */
	public static Animation openAnimation, closeAnimation;
	TextView addButton, backButton;
	NotesListAdapter adapter;
	private BibleDatabase db;
	ImageView mainPageImage;
	/**
	 * Filled from the launching intent's notes extra and used as the dialog prefill when
	 * fromNotesFlag is true.
	 */
	String initialNotes;
	Boolean fromNotesFlag = false;
	/**
	 * Trimmed text of the dialog's edit field, set when OK's delayed task runs.
	 */
	String noteText;
	/**
	 * Reassigned each time the add dialog opens; the seek bar listeners read these fields when
	 * they fire.
	 */
	private LiveButton okButton, cancelButton;
	TextView placeholderText;
	LinearLayout deleteView;

	AppUtils adManager = AppUtils.getInstance();

	/**
	 * Grows a circle from radius 0 to the larger of width and height over 500 ms. The centre is
	 * the midpoint of the view's left/right and top/bottom edges: for edges 100 and 400 across and
	 * 50 and 250 down, it is (250, 150), and a 300 by 200 view ends at radius 300.
	 */
	private void showWithReveal(View myView) {
		try {
			int cx = (myView.getLeft() + myView.getRight()) / 2;
			int cy = (myView.getTop() + myView.getBottom()) / 2;

			int initialRadius = 0;
			int finalRadius = Math.max(myView.getWidth(), myView.getHeight());

			RevealAnimator anim = RevealAnimationUtils.createCircularReveal(myView, cx, cy, initialRadius, finalRadius);
			anim.setDuration(500);
			anim.addListener(new RevealAnimator.AnimationListenerAdapter() {
				@Override
				public void onAnimationEnd() {
					super.onAnimationEnd();
				}

				@Override
				public void onAnimationStart() {
					super.onAnimationStart();

				}

				@Override
				public void onAnimationCancel() {
					super.onAnimationCancel();
				}

				@Override
				public void onAnimationRepeat() {
					super.onAnimationRepeat();
				}
			});
			// Made visible before start, so the expanding circle runs on a shown view; hiding
			// again is left to hideWithReveal.
			myView.setVisibility(View.VISIBLE);
			anim.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shrinks a circle centred the same way as showWithReveal, from the view's width down to 0
	 * over 500 ms; a 300 px wide view starts at radius 300. The view stays laid out until the
	 * animation ends.
	 */
	private void hideWithReveal(View myView) {
		try {
			int cx = (myView.getLeft() + myView.getRight()) / 2;
			int cy = (myView.getTop() + myView.getBottom()) / 2;

			int initialRadius = myView.getWidth();
			int finalRadius = 0;

			RevealAnimator anim = RevealAnimationUtils.createCircularReveal(myView, cx, cy, initialRadius, finalRadius);
			anim.setDuration(500);
			anim.addListener(new RevealAnimator.AnimationListenerAdapter() {
				@Override
				public void onAnimationEnd() {
					super.onAnimationEnd();
					// GONE rather than INVISIBLE, so the next toggleReveal call sees GONE and
					// shows the view again.
					myView.setVisibility(View.GONE);

				}

				@Override
				public void onAnimationStart() {
					super.onAnimationStart();
				}

				@Override
				public void onAnimationCancel() {
					super.onAnimationCancel();
				}

				@Override
				public void onAnimationRepeat() {
					super.onAnimationRepeat();
				}
			});
			anim.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Refetches both maps and rebuilds groupTitles from the fresh key set, so title positions line
	 * up with the adapter's groups. It needs db to be open, and with no notes groupTitles ends up
	 * empty, which callers test to show the placeholder.
	 */
	private void loadNotes() {
		groupTitles = new ArrayList<String>();
		groupChildren = db.getNoteGroups();
		groupExtras = db.getNoteGroupExtras();

		Object[] keysArray = groupChildren.keySet().toArray();
		for (int i = 0; i < keysArray.length; i++) {
			groupTitles.add(keysArray[i].toString());
		}
	}

	private void saveNote(Context cntxt, String notesText) {
		try {
			// An empty or one-character note such as "a" skips the insert and the toast, but the
			// list is still refreshed below.
			if (notesText.length() > 1) {
				long id = db.addNote(notesText);

				Toast mToast;
				// A negative id from addNote counts as a failed insert.
				if (id >= 0)
					mToast = Toast.makeText(getApplicationContext(), "Notes Saved",
							Toast.LENGTH_SHORT);
				else
					mToast = Toast.makeText(getApplicationContext(), "Notes not Saved",
							Toast.LENGTH_SHORT);
				mToast.show();
			}

			// refreshList reloads groupTitles, so the size test below reflects the database after
			// the insert.
			refreshList();

			if (groupTitles.size() == 0) {
				placeholderText.setVisibility(View.VISIBLE);
				expandableList.setVisibility(View.GONE);
			} else {
				placeholderText.setVisibility(View.GONE);
				expandableList.setVisibility(View.VISIBLE);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Starts the Mobile Ads SDK with an empty completion callback and right away asks AppUtils to
	 * load a banner for adUnitId1 into ad_view_container, without waiting for that callback.
	 */
	private void loadAds() {
		try {
			FrameLayout adContainerView = findViewById(R.id.ad_view_container);
			MobileAds.initialize(this, new OnInitializationCompleteListener() {
				@Override
				public void onInitializationComplete(InitializationStatus initializationStatus) {
				}
			});

			adManager.loadBannerAd(this, AppUtils.adUnitId1, adContainerView);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Opens a Fall-effect dialog built from notes_add_custom_layout, with noteText parsed as HTML
	 * in its edit field. It styles the dialog with the current font and the stored background
	 * colour, then wires OK to save through saveNote and Cancel to close. All view lookups come
	 * after dialog.show() and use ids from that layout.
	 */
	private void showAddNoteDialog(String noteText) {
		try {

			final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
			alertDialog
					.setTitle("Add Note");

			final EditText userInput = new EditText(this);
			userInput.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT));
			userInput.setText(Html.fromHtml(noteText));
			userInput.setTypeface(AppUtils.fontType == 0 ? AppUtils.codaFont : AppUtils.centuryFont);
			userInput.setSelection(userInput.getText().length());

			alertDialog.setView(userInput);

			final EffectsDialogBuilder dialog = EffectsDialogBuilder.getInstance(this);
			dialog.withTitle(null);
			dialog.withTitleColor("#fdff33");
			dialog.withDividerColor("#11000000");
			dialog.withMessage(null);
			dialog.withMessageColor("#fdff33");
			dialog.withDialogColor("#FFFFFF");
			dialog.withIcon(null);
			dialog.setCancelableOnTouchOutside(false);
			dialog.withDuration(300);
			dialog.withEffect(DialogEffect.Fall);
			dialog.setCustomView(R.layout.notes_add_custom_layout, this);
			dialog.show();

			final EditText noteEditText = dialog
					.findViewById(R.id.notesEditText);
			// Because the prefill goes through Html.fromHtml, markup in the intent's text shows as
			// styling, and the text read back on OK is its plain string form.
			noteEditText.setText(Html.fromHtml(noteText));

			SeekBar pressedHeight = dialog
					.findViewById(R.id.seekPressedHeight);
			SeekBar normalHeight = dialog
					.findViewById(R.id.seekNormalHeight);
			SeekBar corners = dialog.findViewById(R.id.seekCorners);

			// Types 0, 1 and 2 make bindSeekBar change pressed height, normal height and corner
			// radius.
			bindSeekBar(pressedHeight, 0);
			bindSeekBar(normalHeight, 1);
			bindSeekBar(corners, 2);

			okButton = dialog
					.findViewById(R.id.alertBoxDownloadokBtn);

			cancelButton = dialog
					.findViewById(R.id.alertBoxDownloadCancelBtn);

			// fontType 0 selects codaFont and any other value centuryFont, matching the title font
			// in onCreate.
			if (AppUtils.fontType == 0) {
				noteEditText.setTypeface(AppUtils.codaFont);
				okButton.setTypeface(AppUtils.codaFont);
				cancelButton.setTypeface(AppUtils.codaFont);
			} else {
				noteEditText.setTypeface(AppUtils.centuryFont);
				okButton.setTypeface(AppUtils.centuryFont);
				cancelButton.setTypeface(AppUtils.centuryFont);
			}

			LinearLayout buttonLayout = dialog
					.findViewById(R.id.bmaLayout);
			RelativeLayout headerLayout = dialog
					.findViewById(R.id.headRlayout);
			SharedPreferences preferences = PreferenceManager
					.getDefaultSharedPreferences(this);

			// Falls back to #145693 when no colour has been stored.
			String bgColor = preferences.getString(
					"BG_CLR_CODE", "#145693");
			// Dropping the '#' lets an alpha byte be prefixed in #AARRGGBB form: with #145693 the
			// buttons get #E6145693. This parses only when the stored value has six hex digits.
			String colorCode = bgColor.replace("#", "");
			headerLayout.setBackgroundColor(Color.parseColor(bgColor));
			buttonLayout.setBackgroundColor(Color.parseColor(bgColor));
			okButton.setBackgroundColor(Color.parseColor("#E6" + colorCode));
			okButton.setShadowColor(Color.parseColor("#FFFFFF"));
			cancelButton.setBackgroundColor(Color.parseColor("#E6" + colorCode));
			cancelButton.setShadowColor(Color.parseColor("#FFFFFF"));

			okButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The save runs 200 ms after the tap, on the thread that created the Handler.
					// The button is disabled first, so a second tap before then saves nothing.
					view.setEnabled(false);
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							try {
								// Read when the task runs, 200 ms after the tap, so it holds
								// whatever the field contains then.
								NotesActivity.this.noteText = noteEditText.getText()
										.toString().trim();
								// An empty note gets this toast, then saveNote skips it because
								// its length is not over one; the dialog still closes.
								if (NotesActivity.this.noteText == null
										|| NotesActivity.this.noteText.length() == 0)
									Toast.makeText(getApplicationContext(),
											"Notes Empty", Toast.LENGTH_SHORT).show();
								saveNote(NotesActivity.this.getBaseContext(),
										NotesActivity.this.noteText);
								dialog.cancel();
							} catch (Exception e) {

							}
						}

					}, 200);
				}
			});

			cancelButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Cancel also waits 200 ms before closing, and it saves nothing.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							dialog.cancel();
						}
					}, 200);
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uses the window token of the focused view; when no view has focus, nothing happens.
	 */
	public void hideKeyboard() {
		try {
			Context context = getApplicationContext();

			InputMethodManager inputManager = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			View view = this.getCurrentFocus();

			if (view != null) {
				inputManager.hideSoftInputFromWindow(view.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only GONE leads to the growing reveal; VISIBLE and INVISIBLE both lead to the shrinking one.
	 */
	public void toggleReveal(LinearLayout view,Boolean isUp) {
		try {
			if (view.getVisibility() == View.GONE)
				showWithReveal(view);
			else
				hideWithReveal(view);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Applies one seek bar's progress to both LiveButtons at once; a type other than 0, 1 or 2
	 * does nothing. The buttons are read from the fields when progress changes, not when the
	 * listener is bound.
	 */
	public void bindSeekBar(SeekBar seekBar, final int type) {

		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar bar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar bar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				switch (type) {
				case 0:
					cancelButton.setPressedHeight(seekBar.getProgress());
					okButton.setPressedHeight(seekBar.getProgress());
					break;
				case 1:
					cancelButton.setNormalHeight(seekBar.getProgress());
					okButton.setNormalHeight(seekBar.getProgress());
					break;
				case 2:
					cancelButton.setCorners(seekBar.getProgress());
					okButton.setCorners(seekBar.getProgress());
					break;
				}
			}
		});
	}

	/**
	 * Reloads from the database, replaces the adapter with one over the rebuilt lists, and expands
	 * every group. Placeholder visibility is left to the caller, as saveNote handles it after this
	 * returns.
	 */
	public void refreshList() {

		try {
			loadNotes();
			adapter = new NotesListAdapter(NotesActivity.this,
					groupTitles, groupChildren, groupExtras, expandableList,
					placeholderText, openAnimation, closeAnimation, addButton,
					backButton, mainPageImage);
			expandableList.setAdapter(adapter);
			int groupCount = groupTitles.size();
			for (int i = 0; i < groupCount; i++) {
				expandableList.expandGroup(i);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * The order of steps matters: views and the static animations are set up before the adapter
	 * receives them, db is created right before loadNotes queries it, and the prefilled dialog
	 * opens only once the list is in place. A failure in the outer try is printed, and the screen
	 * stays as far as it got.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.notes_layout);

			TextView titleText = findViewById(R.id.txtnotes);
			expandableList = findViewById(android.R.id.list);

			SharedPreferences preferences = PreferenceManager
					.getDefaultSharedPreferences(this);
			String bgColor = preferences.getString(
					"BG_CLR_CODE", "#145693");

			RelativeLayout notesHeaderLayout = findViewById(R.id.content_frame);
			notesHeaderLayout.setBackgroundColor(Color.parseColor(bgColor));
			try {
				// setStatusBarColor exists only from Lollipop on, hence the version check before
				// colouring the status bar.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					Window window = getWindow();
					window.setStatusBarColor(Color.parseColor(bgColor));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				expandableList.setDivider(null);
				expandableList.setDividerHeight(0);
			} catch (Exception e) {
				e.printStackTrace();
			}
			openAnimation = AnimationUtils.loadAnimation(this, R.anim.popup_open);
			closeAnimation = AnimationUtils.loadAnimation(this,
					R.anim.popup_close);
			addButton = findViewById(R.id.addbtn);
			addButton.setText("\u004B");
			addButton.setTypeface(AppUtils.appBasicsFont);

			deleteView = findViewById(R.id.deleteView);
			deleteView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Toast.makeText(NotesActivity.this,
							"Select the notes to delete", Toast.LENGTH_SHORT)
							.show();
				}
			});

			backButton = findViewById(R.id.imgviewback);
			backButton.setText("\u0048");
			backButton.setTypeface(AppUtils.appBasicsFont);
			mainPageImage = findViewById(R.id.mainpage);
			
			titleText.setText("Notes");
			titleText.setTypeface(AppUtils.fontType == 0 ? AppUtils.codaFont : AppUtils.centuryFont);
			placeholderText = findViewById(R.id.placeholder_txt);

			backButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					NotesActivity.this.finish();
				}
			});

			mainPageImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NotesActivity.this.finish();
                }
            });

			// Both extras are optional: a missing notes extra leaves initialNotes null, and the
			// flag defaults to false.
			try {
				initialNotes = getIntent().getStringExtra("notes");
				fromNotesFlag = getIntent().getBooleanExtra("notes_boolean",
						false);
			}catch(Exception e){}

			addButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					// The dialog opens, with an empty prefill, only after the zoom animation on
					// the tapped button ends.
					AppUtils.playZoomAnimation(NotesActivity.this, v)
							.addListener(
									new AnimatorListenerAdapter() {
										@Override
										public void onAnimationEnd(
												Animator animation) {

											try {
												showAddNoteDialog("");
											} catch (Exception e) {
												e.printStackTrace();
											}

										}
									});
				}
			});

			db = new BibleDatabase(this);
			loadNotes();
			if (groupTitles.size() == 0) {
				placeholderText.setVisibility(View.VISIBLE);
				expandableList.setVisibility(View.GONE);
			} else {
				placeholderText.setVisibility(View.GONE);
				expandableList.setVisibility(View.VISIBLE);
			}

			adapter = new NotesListAdapter(NotesActivity.this,
					groupTitles, groupChildren, groupExtras, expandableList,
					placeholderText, openAnimation, closeAnimation, addButton,
					backButton, mainPageImage);

			expandableList.setAdapter(adapter);

			int groupCount = groupTitles.size();

			for (int i = 0; i < groupCount; i++) {
				expandableList.expandGroup(i);
			}

			// When notes_boolean was true, the add dialog opens now, prefilled with the notes
			// extra.
			if (fromNotesFlag) {
				showAddNoteDialog(initialNotes);
			}

			loadAds();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Closes the database opened in onCreate; the catch also covers db still being null if
	 * onCreate failed before creating it.
	 */
	@Override
	protected void onDestroy() {

		try {
			super.onDestroy();
			db.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
