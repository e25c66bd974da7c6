/*
 * Runs the score sheet for one two-player game, keeping all scores in the shared static objects
 * that the main Schnopsnzettl activity creates, so that activity must have been created first. The
 * player picks 1, 2 or 3 points with the toggle buttons and then taps a column cell. clickPlayer
 * passes the points to sv.zaehle and appends a row showing the new stand. When zaehle reports a
 * finished game, a dialog appears, and closing it resets the state and the table. The correction
 * menu sends both players' values to Korrektur and writes the returned values back into sv and zl.
 */
package com.dortarix.schnopsnzettl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdView;
import com.dortarix.schnopsnzettl.data.PlayerDaten;
import com.dortarix.schnopsnzettl.logic.AdMobTool;

public class Schnopsn extends Activity {
	ToggleButton btn1=null;
	ToggleButton btn2=null;
	ToggleButton btn3=null;
	TextView edfullname1;
	TextView edfullname2;
	TextView edname1;
	TextView edname2;
	TextView bummerl1;
	TextView bummerl2;
	TextView schneider1;
	TextView schneider2;
	TextView retour1;
	TextView retour2;
	private TableLayout table;
	private AdView adView = null; 
	/**
	 * Request code for the Korrektur activity; onActivityResult only acts on results that carry
	 * this code.
	 */
	private int ResultKorrektur = 71;
	/**
	 * Holds the toggle last switched on (1 to 3), or 0 after it was switched off; clickPlayer
	 * reads the buttons themselves rather than this field.
	 */
	int auswahl = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_schnopsn);
		table = (TableLayout)findViewById(R.id.tableschnopsn);
		btn1 = (ToggleButton)findViewById(R.id.btnSchn1);
		btn2 = (ToggleButton)findViewById(R.id.btnSchn2);
		btn3 = (ToggleButton)findViewById(R.id.btnSchn3);
		edfullname1 = (TextView)findViewById(R.id.lblpl1);
		edfullname2 = (TextView)findViewById(R.id.lblpl2);
		bummerl1 = (TextView)findViewById(R.id.anzpl1bummerl);
		bummerl2 = (TextView)findViewById(R.id.anzpl2bummerl);
		schneider1 = (TextView)findViewById(R.id.anzpl1schneider);
		schneider2 = (TextView)findViewById(R.id.anzpl2schneider);
		retour1 = (TextView)findViewById(R.id.anzpl1retour);
		retour2 = (TextView)findViewById(R.id.anzpl2retour);
		
		// AdMob 
		adView = AdMobTool.createNewAdMob(this);
		LinearLayout layout = (LinearLayout) findViewById(R.id.werbungs2);
		layout.addView(adView,0);
		
		// Resets the shared game state, so each opening of this screen starts a new game before
		// initDaten draws the header and counters.
		Schnopsnzettl.sv.initSpiel(); 
		initDaten();
		initTButtons();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.zettlmenu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    boolean erg = false;
	    // Handle clicks.
	    switch (item.getItemId()) {
	    // Correction.
	    case R.id.action_korrektur:
	            startKorrekturDialog();
	            erg = true;
	            break;
	    default:
	            erg = super.onOptionsItemSelected(item);
	    }
	    return erg;
	}

	public void startKorrekturDialog()
	{
		Intent intent = new Intent(this, Korrektur.class);
		// Puts player 0's name and each counter into the intent under index 0; the second call
		// does the same for player 1.
		Korrektur.setParameter(intent, 0,Schnopsnzettl.zl.getPlname0(), 
				Schnopsnzettl.sv.getiStand(0), 
				Schnopsnzettl.sv.getiBummerl(0),
				Schnopsnzettl.sv.getiSchneider(0),
				Schnopsnzettl.sv.getiRetourSchneider(0));
		Korrektur.setParameter(intent, 1,Schnopsnzettl.zl.getPlname1(), 
				Schnopsnzettl.sv.getiStand(1), 
				Schnopsnzettl.sv.getiBummerl(1),
				Schnopsnzettl.sv.getiSchneider(1),
				Schnopsnzettl.sv.getiRetourSchneider(1));
		startActivityForResult(intent,ResultKorrektur);
	}
	
	@Override
	  public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (requestCode == ResultKorrektur)
		{
			// A cancelled correction leaves sv, zl and the table unchanged.
			if (resultCode == RESULT_OK)
			{
				PlayerDaten pl = Korrektur.getPlayerDaten(intent, 0);
				Schnopsnzettl.sv.setWerte(0,
					pl.getStand(),
					pl.getBummerl(),
					pl.getSchneider(),
					pl.getRetour()
					);
				Schnopsnzettl.zl.setPlname0(pl.getName());
				pl = Korrektur.getPlayerDaten(intent, 1);
				Schnopsnzettl.sv.setWerte(1,
						pl.getStand(),
						pl.getBummerl(),
						pl.getSchneider(),
						pl.getRetour()
						);
				Schnopsnzettl.zl.setPlname1(pl.getName());
				// Appends a separator row and then a single row holding both corrected stands, so
				// the sheet shows where the correction took effect.
				addRow("---","---");
				addRow(Schnopsnzettl.sv.getStand4Anzeige(0),Schnopsnzettl.sv.getStand4Anzeige(1));
				edfullname1.setText(Schnopsnzettl.zl.getPlname0());
				edfullname2.setText(Schnopsnzettl.zl.getPlname1());
				bummerl1.setText(Schnopsnzettl.sv.getBummerl(0));
				bummerl2.setText(Schnopsnzettl.sv.getBummerl(1));
				schneider1.setText(Schnopsnzettl.sv.getSchneider(0));
				schneider2.setText(Schnopsnzettl.sv.getSchneider(1));
				retour1.setText(Schnopsnzettl.sv.getRetourSchneider(0));
				retour2.setText(Schnopsnzettl.sv.getRetourSchneider(1));
			}
		}
	}

	/**
	 * Gives on, off and current text the same digit, so a button keeps its number whether it is
	 * checked or not; the click handlers call this again after every change.
	 */
	public void initTButtons()
	{
		btn1.setText("1");
		btn1.setTextOn("1");
		btn1.setTextOff("1");
		
		btn2.setText("2");
		btn2.setTextOn("2");
		btn2.setTextOff("2");

		btn3.setText("3");
		btn3.setTextOn("3");
		btn3.setTextOff("3");
	}
	
	private void initDaten()
	{
		// Fills the name labels and the Bummerl, Schneider and Retour counters from the shared
		// state and adds the header row; neuesBummerl calls this again after clearing the table.
		edfullname1.setText(Schnopsnzettl.zl.getPlname0());
		edfullname2.setText(Schnopsnzettl.zl.getPlname1());
		addHeaderRow(Schnopsnzettl.zl.getPlayer0(),Schnopsnzettl.zl.getPlayer1());
		bummerl1.setText(Schnopsnzettl.sv.getBummerl(0));
		bummerl2.setText(Schnopsnzettl.sv.getBummerl(1));
		schneider1.setText(Schnopsnzettl.sv.getSchneider(0));
		schneider2.setText(Schnopsnzettl.sv.getSchneider(1));
		retour1.setText(Schnopsnzettl.sv.getRetourSchneider(0));
		retour2.setText(Schnopsnzettl.sv.getRetourSchneider(1));
	}

	/**
	 * Makes the three toggles behave like radio buttons: checking one unchecks the other two, and
	 * unchecking it leaves none selected.
	 */
	public void clickPoint1(View v)
	{
		if (btn1.isChecked()) {
			  btn2.setChecked(false);
			  btn3.setChecked(false);
			  auswahl = 1;
			} else {
				auswahl = 0;
			}
		initTButtons();
	}
	
	public void clickPoint2(View v)
	{
		if (btn2.isChecked()) {
			  btn1.setChecked(false);
			  btn3.setChecked(false);
			  auswahl = 2;
			} else {
				auswahl=0;
			}
		initTButtons();
	}
	
	public void clickPoint3(View v)
	{
		if (btn3.isChecked()) {
			  btn2.setChecked(false);
			  btn1.setChecked(false);
			  auswahl = 3;
			} else {
				auswahl = 0;
			}
		initTButtons();
	}
	
	/**
	 * Adds one score row to the table; the left cell is player 0 and the right cell is player 1,
	 * and tapping either cell scores for that player just as the header cells do.
	 */
	private void addRow(String tab1,String tab2)
	{
		TableRow tr = new TableRow(this);
		tr.setLayoutParams(new TableRow.LayoutParams(
			        TableRow.LayoutParams.MATCH_PARENT,
			    TableRow.LayoutParams.WRAP_CONTENT));
		TextView edname1 = new TextView(this);
		edname1.setText(tab1);
		edname1.setPadding(5, 5, 5, 5);
		edname1.setTypeface(Schnopsnzettl.tf);
		edname1.setTextColor(Color.BLUE);
		edname1.setTextSize(Schnopsnzettl.cfg.getFontsize());
		edname1.setGravity(Gravity.CENTER);
		edname1.setBackgroundResource(R.drawable.cellbackground1);
		edname1.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				clickPlayer(0);
		    }
		    });
		tr.addView(edname1);
		TextView edname2 = new TextView(this);
		edname2.setText(tab2);
		edname2.setPadding(5, 5, 5, 5);
		edname2.setTypeface(Schnopsnzettl.tf);
		edname2.setTextColor(Color.BLUE);
		edname2.setTextSize(Schnopsnzettl.cfg.getFontsize());
		edname2.setGravity(Gravity.CENTER);
		edname2.setBackgroundResource(R.drawable.cellbackgroundn);
		edname2.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				clickPlayer(1);
		    }
		    });
		tr.addView(edname2);
		table.addView(tr, new TableLayout.LayoutParams(
		         TableLayout.LayoutParams.MATCH_PARENT,
		     TableLayout.LayoutParams.WRAP_CONTENT));		
	}

	/**
	 * The last checked toggle sets the points, and the click handlers keep at most one checked;
	 * with none checked, 0 is passed to zaehle. Example: with toggle 2 checked, tapping the left
	 * column calls zaehle(2, 0) and adds the row "player 0 stand | -".
	 */
	public void clickPlayer(int pl)
	{
		int punkte = 0;
		if (btn1.isChecked()) punkte = 1;
		if (btn2.isChecked()) punkte = 2;
		if (btn3.isChecked()) punkte = 3;
		Log.d("punkte","player "+pl+" punkte="+punkte);
		// A result above 0 ends the game: 2 selects the Schneider message, 3 the Retour message,
		// and any other positive value the plain Bummerl message.
		int bFertig = Schnopsnzettl.sv.zaehle(punkte,pl);
		if (pl == 0)
		  addRow(Schnopsnzettl.sv.getStand4Anzeige(pl),"-");
	    else
		  addRow("-",Schnopsnzettl.sv.getStand4Anzeige(pl));
		if (bFertig>0)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			String msg = getString(R.string.bummerlende);
			if (bFertig == 2) msg = getString(R.string.schneiderende);
			else if (bFertig == 3) msg = getString(R.string.retourende);
			// Both the dismiss listener and the OK button start a new Bummerl, so closing the
			// dialog without pressing OK also resets the game.
			builder.setMessage(msg)
	        .setOnDismissListener(new OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					neuesBummerl();
				}
			})
			.setPositiveButton(R.string.allesok, new DialogInterface.OnClickListener() {
	           public void onClick(DialogInterface dialog, int id) {
	        	   neuesBummerl();
	           }
	       }); 
	      	builder.create();		
			builder.show();
		}
	}
	
	/**
	 * initSpiel clears the shared scores and removeAllViewsInLayout drops every row, including the
	 * header, which initDaten then adds back.
	 */
	private void neuesBummerl()
	{
		Schnopsnzettl.sv.initSpiel(); 
		table.removeAllViewsInLayout();
		initDaten();
	}
	
	/**
	 * Works like addRow, but the row gets the heading background; the player names in it also
	 * accept taps for scoring.
	 */
	private void addHeaderRow(String tab1,String tab2)
	{
		TableRow tr = new TableRow(this);
		tr.setLayoutParams(new TableRow.LayoutParams(
			        TableRow.LayoutParams.MATCH_PARENT,
			    TableRow.LayoutParams.WRAP_CONTENT));
		tr.setBackgroundResource(R.drawable.tabellenueberschrift);
		TextView tv = new TextView(this);
		tv.setText(tab1);
		tv.setPadding(5, 5, 5, 5);
		tv.setTypeface(Schnopsnzettl.tf);
		tv.setTextColor(Color.BLUE);
		tv.setTextSize(Schnopsnzettl.cfg.getFontsize());
		tv.setGravity(Gravity.CENTER);
		tv.setBackgroundResource(R.drawable.cellbackground1);
		tv.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				clickPlayer(0);
		    }
		    });
		tr.addView(tv);
		TextView tv1 = new TextView(this);
		tv1.setText(tab2);
		tv1.setPadding(5, 5, 5, 5);
		tv1.setTypeface(Schnopsnzettl.tf);
		tv1.setTextColor(Color.BLUE);
		tv1.setTextSize(Schnopsnzettl.cfg.getFontsize());
		tv1.setGravity(Gravity.CENTER);
		tv1.setBackgroundResource(R.drawable.cellbackgroundn);
		tv1.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				clickPlayer(1);
		    }
		    });
		tr.addView(tv1);
		table.addView(tr, new TableLayout.LayoutParams(
		         TableLayout.LayoutParams.MATCH_PARENT,
		     TableLayout.LayoutParams.WRAP_CONTENT));		
	}

	/**
	 * Closes the sheet; the scores stay in the shared sv until the next onCreate calls initSpiel.
	 */
	public void cancelGame(View v)
	{
		finish();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The ad is resumed after the activity resumes, and it is paused and destroyed before the
		// activity's own onPause and onDestroy run.
		if (adView != null) adView.resume();
	}
	
	@Override 
	public void onPause() {
		if (adView != null) adView.pause();
		super.onPause();
	}

	@Override 
	public void onDestroy() {
		if (adView != null) adView.destroy();
		super.onDestroy();
	}	
	
}
