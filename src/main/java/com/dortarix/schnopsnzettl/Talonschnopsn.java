/*
 * Runs the three-player score sheet screen: toggle buttons choose a game value, and tapping any
 * cell of a scoreboard column books that value for the player in that column. The fields punkte
 * and doppelt hold the pending selection between those two taps. clickGame sets punkte, the
 * Gspritzt toggle sets doppelt, and clickPlayer multiplies them, passes the product to
 * Schnopsnzettl.bv.zaehle or loose depending on the Loose toggle, and appends a row. A positive
 * result from that call shows a dialog whose close rebuilds the sheet through neuesBummerl. The
 * options menu opens Korrektur, and its result writes edited values back and appends them as a new
 * row.
 */
package com.dortarix.schnopsnzettl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdView;
import com.dortarix.schnopsnzettl.data.BauernschnopsSpiel;
import com.dortarix.schnopsnzettl.data.PlayerDaten;
import com.dortarix.schnopsnzettl.logic.AdMobTool;

import java.util.Iterator;
import java.util.Stack;

public class Talonschnopsn extends Activity {

	private TableLayout table = null;
    private TableLayout spiele = null;
	private AdView adView = null;
	/**
	 * Request code sent with the Korrektur intent; onActivityResult only accepts results that
	 * carry this same code.
	 */
	private int ResultKorrektur=71;
	
	TextView bummerl1 = null;
	TextView bummerl2 = null;
	TextView bummerl3 = null;
	TextView schneider1 = null;
	TextView schneider2 = null;
	TextView schneider3 = null;
	TextView edfullname1 = null;
	TextView edfullname2 = null;
	TextView edfullname3 = null;
	TextView edname1 = null;
	TextView edname2 = null;
	TextView edname3 = null;
	ToggleButton btnGspritzt = null;
	ToggleButton btnLoose = null;
	
	/**
	 * Value of the currently selected game button, or 0 when none is checked; it stays set after a
	 * booking, so further taps book the same value again.
	 */
	int punkte = 0;
	/**
	 * Multiplier for the next booking: 2 while Gspritzt is checked, otherwise 1.
	 */
	int doppelt = 1;
	
	/**
	 * Holds every game-value button so resetTButtons can uncheck the others; the Gspritzt and
	 * Loose toggles are not added, so selecting a game never clears them.
	 */
	Stack <ToggleButton> btnlist = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The views looked up below must exist before initDaten writes names and counts into them.
		setContentView(R.layout.activity_talonschnopsn);

		table = (TableLayout) findViewById(R.id.table3schnopsn);
        spiele = (TableLayout) findViewById(R.id.spiele3);
		edfullname1 = (TextView)findViewById(R.id.lbl3pl1);
		edfullname2 = (TextView)findViewById(R.id.lbl3pl2);
		edfullname3 = (TextView)findViewById(R.id.lbl3pl3);
		bummerl1 = (TextView)findViewById(R.id.anz3pl1bummerl);
		bummerl2 = (TextView)findViewById(R.id.anz3pl2bummerl);
		bummerl3 = (TextView)findViewById(R.id.anz3pl3bummerl);
		schneider1 = (TextView)findViewById(R.id.anz3pl1schneider);
		schneider2 = (TextView)findViewById(R.id.anz3pl2schneider);
		schneider3 = (TextView)findViewById(R.id.anz3pl3schneider);
		
		// Created before initTButtons, which pushes every game button into it.
		btnlist = new Stack<ToggleButton>();
		
		// Set before initDaten, whose first step calls Schnopsnzettl.bv.initSpiel.
		Schnopsnzettl.bv.setTyp(Schnopsnzettl.SchnopsnTypenDef.TALON);
		adView = AdMobTool.createNewAdMob(this);
		LinearLayout layout = (LinearLayout)findViewById(R.id.werbungs3);
		// Index 0 puts the ad view ahead of any children already in the layout.
		layout.addView(adView,0);
		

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
        // Handle item selection
        boolean erg;
        switch (item.getItemId()) {
            case R.id.action_korrektur:
                startKorrekturDialog();
                erg = true;
                break;
            default:
                erg = super.onOptionsItemSelected(item);
        }
        return erg;
    }
    
    /**
     * Starten des Dialoges über die Bearbeiten-Funktion.
     */
    public void startKorrekturDialog(){
        Intent myIntent = new Intent(this, Korrektur.class);
        // Each player's index, name and three current values go into the intent; the last argument
        // is -1 for all three players.
        Korrektur.setParameter(myIntent, 0, Schnopsnzettl.zl.getPlname0(), Schnopsnzettl.bv.getiStand(0), Schnopsnzettl.bv.getiBummerl(0), Schnopsnzettl.bv.getiSchneider(0), -1);
        Korrektur.setParameter(myIntent, 1, Schnopsnzettl.zl.getPlname1(), Schnopsnzettl.bv.getiStand(1), Schnopsnzettl.bv.getiBummerl(1), Schnopsnzettl.bv.getiSchneider(1), -1);
        Korrektur.setParameter(myIntent, 2, Schnopsnzettl.zl.getPlname2(), Schnopsnzettl.bv.getiStand(2), Schnopsnzettl.bv.getiBummerl(2), Schnopsnzettl.bv.getiSchneider(2), -1);
        startActivityForResult(myIntent,ResultKorrektur);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent){
        // Results with a different request code, or a cancelled dialog, leave the sheet untouched.
        if (requestCode==ResultKorrektur && resultCode==RESULT_OK){
            PlayerDaten pl = Korrektur.getPlayerDaten(intent,0);
            // The retour value returned by the dialog is written back together with the three
            // edited counts.
            Schnopsnzettl.bv.setWerte(0, pl.getStand(), pl.getBummerl(), pl.getSchneider(), pl.getRetour());
            Schnopsnzettl.zl.setPlname0(pl.getName());

            pl = Korrektur.getPlayerDaten(intent,1);
            Schnopsnzettl.bv.setWerte(1, pl.getStand(), pl.getBummerl(), pl.getSchneider(), pl.getRetour());
            Schnopsnzettl.zl.setPlname1(pl.getName());

            pl = Korrektur.getPlayerDaten(intent,2);
            Schnopsnzettl.bv.setWerte(2, pl.getStand(), pl.getBummerl(), pl.getSchneider(), pl.getRetour());
            Schnopsnzettl.zl.setPlname2(pl.getName());

            // A dashed row marks the correction, and the next row shows the corrected standings
            // for all three columns.
            addRow("---", "---","---");
            addRow(Schnopsnzettl.bv.getStand4Anzeige(0), Schnopsnzettl.bv.getStand4Anzeige(1),Schnopsnzettl.bv.getStand4Anzeige(2));
            edfullname1.setText(Schnopsnzettl.zl.getPlname0());
            edfullname2.setText(Schnopsnzettl.zl.getPlname1());
            edfullname3.setText(Schnopsnzettl.zl.getPlname2());
            bummerl1.setText(Schnopsnzettl.bv.getBummerl(0));
            bummerl2.setText(Schnopsnzettl.bv.getBummerl(1));
            bummerl3.setText(Schnopsnzettl.bv.getBummerl(2));
            schneider1.setText(Schnopsnzettl.bv.getSchneider(0));
            schneider2.setText(Schnopsnzettl.bv.getSchneider(1));
            schneider3.setText(Schnopsnzettl.bv.getSchneider(2));
        }
    }

	/**
	 * Aufbau der Buttons für die Spiele darstellen
	 */
	public void initTButtons(){
		
		ToggleButton tb1 = null;
		
		// Gspritzt and Loose are built in code rather than taken from the layout, and they share
		// the first row of the button table.
		btnGspritzt = new ToggleButton(this);
		btnGspritzt.setText(getString(R.string.gspritzt));
		btnGspritzt.setTextOn(getString(R.string.gspritzt));
		btnGspritzt.setTextOff(getString(R.string.gspritzt));
		btnGspritzt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads the state after the toggle flipped, so checked means double and unchecked
				// means single.
				if (btnGspritzt.isChecked()){
					doppelt=2;
				}else{
					doppelt=1;
				}
				
			}
		});

		btnLoose = new ToggleButton(this);
		btnLoose.setText(getString(R.string.loose));
		btnLoose.setTextOn(getString(R.string.loose));
		btnLoose.setTextOff(getString(R.string.loose));
		// Loose has no listener; clickPlayer reads its checked state at the moment of booking.
		add2Buttons(btnGspritzt,btnLoose);

		/**
		 * Buttons für die Spielwerte 1 bis 3
		 */
		ToggleButton tbsp1 = new ToggleButton(this);
		tbsp1.setText("1");
		tbsp1.setTextOn("1");
		tbsp1.setTextOff("1");
		tbsp1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickGame(1, v);
			}
		});
		btnlist.add(tbsp1);
		ToggleButton tbsp2 = new ToggleButton(this);
		tbsp2.setText("2");
		tbsp2.setTextOn("2");
		tbsp2.setTextOff("2");
		tbsp2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickGame(2, v);
			}
		});
		btnlist.add(tbsp2);
		add2Buttons(tbsp1,tbsp2);

		ToggleButton tbsp3 = new ToggleButton(this);
		tbsp3.setText("3");
		tbsp3.setTextOn("3");
		tbsp3.setTextOff("3");
		tbsp3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickGame(3, v);
			}
		});
		btnlist.add(tbsp3);
		// The third fixed value gets a row of its own, with no second button.
		add2Buttons(tbsp3,null);

		
		/**
		 * Bauern Buttons
		 */
		Iterator<BauernschnopsSpiel> it = Schnopsnzettl.bv.getIteratorBauern();
		while (it.hasNext()){
			final BauernschnopsSpiel sp = it.next();
			// A game that is not active in the settings gets no button.
			if (!sp.isbActive()){
				continue;
			}
			ToggleButton tb = new ToggleButton(this);
			tb.setText(sp.getStrKZ());
			tb.setTextOn(sp.getStrKZ());
			tb.setTextOff(sp.getStrKZ());
			// Copied into a final local so each listener keeps the value of its own game.
			final int wert = sp.getWert();
			tb.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					clickGame(wert,v);
				}
			});
			btnlist.add(tb);
			if (tb1 == null){
				tb1 = tb;
				// Only the first game of each pair is parked in tb1 and the second triggers the
				// row, so buttons land two per row. With an odd count the last game stays in tb1
				// and gets a row of its own after the loop.
				continue;
			}
			add2Buttons(tb1, tb);
			tb1 = null;
		}
		if (tb1 != null){
			add2Buttons(tb1, null);
		}
	}
	
	/**
	 * Unchecks every button in btnlist except x, which keeps a single game selected. The label is
	 * read before setChecked and written back afterwards, so the button keeps the text it showed.
	 */
	private void resetTButtons(ToggleButton x){
		Iterator <ToggleButton> it = btnlist.iterator();
		while (it.hasNext()){
			ToggleButton b = it.next();
			// Compared by reference, so the button that was just tapped keeps its checked state.
			if (b == x) continue;
			String s = b.getText().toString();
			b.setChecked(false);
			b.setText(s);
			
		}
	}
	
	
	/**
	 * Wraps one or two buttons in a full-width row and appends it to the button table; passing
	 * null for sp2 gives a row with a single button.
	 */
	private void add2Buttons(ToggleButton sp1,ToggleButton sp2){
		TableRow tr = new TableRow(this);
		tr.setLayoutParams(new TableRow.LayoutParams(
                TableLayout.LayoutParams.MATCH_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT));
		tr.addView(sp1);
		
		if (sp2!=null){
			tr.addView(sp2);	
		}
		
		spiele.addView(tr,new TableLayout.LayoutParams( TableLayout.LayoutParams.MATCH_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT));
	}
	
	/**
	 * inititialisieren der Anzeige
	 */
	private void initDaten(){
		// Also runs on every new round through neuesBummerl, before the header row is added again.
		Schnopsnzettl.bv.initSpiel();
		
		edfullname1.setText(Schnopsnzettl.zl.getPlname0());
		edfullname2.setText(Schnopsnzettl.zl.getPlname1());
		edfullname3.setText(Schnopsnzettl.zl.getPlname2());
		// The header row takes its cells from getPlayer0..2 while the labels above take
		// getPlname0..2, so the two can show different texts.
		addHeaderRow(Schnopsnzettl.zl.getPlayer0(),Schnopsnzettl.zl.getPlayer1(),Schnopsnzettl.zl.getPlayer2());
		bummerl1.setText(Schnopsnzettl.bv.getBummerl(0));
		bummerl2.setText(Schnopsnzettl.bv.getBummerl(1));
		bummerl3.setText(Schnopsnzettl.bv.getBummerl(2));
		schneider1.setText(Schnopsnzettl.bv.getSchneider(0));
		schneider2.setText(Schnopsnzettl.bv.getSchneider(1));
		schneider3.setText(Schnopsnzettl.bv.getSchneider(2));
	}
	
	/**
	 * Spielwert auswählen
	 * @param wert Wert des Spiels
	 * @param v Button
	 */
	public void clickGame(int wert, View v) {
		ToggleButton t = (ToggleButton) v;
		
		// isChecked already reflects the tap. Checking a button selects its value and clears the
		// others; unchecking it leaves no value selected.
		if (t.isChecked()){
			resetTButtons(t);
			punkte = wert;	
		}else{
			punkte = 0;
		}
	}

	/**
	 * Hinzufügen einer Reihe im Scoreboard
	 * @param tab1 Spalte 1
	 * @param tab2 Spalte 2
	 * @param tab3 Spalte 3
	 */
	private void addRow(final String tab1, final String tab2,final String tab3){
		
		TableRow tr = new TableRow(this);
		tr.setLayoutParams(new TableRow.LayoutParams(
                TableLayout.LayoutParams.MATCH_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT));
		
		TextView	edname1 = new TextView(this);

		edname1.setText(tab1);
		edname1.setPadding(5, 5, 5, 5);
		edname1.setTypeface(Schnopsnzettl.tf); 
		edname1.setTextColor(Color.BLUE);
		
		edname1.setTextSize(Schnopsnzettl.cfg.getFontsize());
		edname1.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
		// The first column uses a different cell background from columns 2 and 3, matching the
		// header row.
		edname1.setBackgroundResource(R.drawable.cellbackground1);
		edname1.setOnClickListener(new View.OnClickListener() {
			@Override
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
		edname2.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
		edname2.setBackgroundResource(R.drawable.cellbackgroundn);
		edname2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickPlayer(1);
			}
		});
		
        tr.addView(edname2);
        
        TextView edname3 = new TextView(this);
		edname3.setText(tab3);
		edname3.setPadding(5, 5, 5, 5);
		edname3.setTypeface(Schnopsnzettl.tf); 
		edname3.setTextColor(Color.BLUE);
		edname3.setTextSize(Schnopsnzettl.cfg.getFontsize());
		edname3.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
		edname3.setBackgroundResource(R.drawable.cellbackgroundn);
		edname3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickPlayer(2);
			}
		});

        tr.addView(edname3);		
        table.addView(tr,new TableLayout.LayoutParams( TableLayout.LayoutParams.MATCH_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT));
	}


	/**
	 * Books the pending value for column pl. Example: with game 2 selected and Gspritzt checked,
	 * rechnen is 2 * 2 = 4; with Loose unchecked, zaehle(4, 1) runs for player 1 and the new row
	 * reads "-", standing, "-".
	 */
	public void clickPlayer(final int pl){
		
		// When no game is selected, punkte is 0 and the booking passes 0.
		int rechnen = punkte * doppelt;
		// The doubling only applies to this one booking; setChecked does not fire the click
		// listener, so doppelt is reset here as well.
		btnGspritzt.setChecked(false);
		doppelt = 1;
		
		Log.d("punkte"  , "player "+pl+" punkte="+rechnen );

		int bFertig;
		// In loose mode the new row shows the standings of the other two players and "-" for the
		// tapped player; in the other mode only the tapped player's column gets a value.
		if (btnLoose.isChecked()==true){			
			bFertig = Schnopsnzettl.bv.loose(rechnen,pl);
			
			if (pl==0){
				addRow("-", Schnopsnzettl.bv.getStand4Anzeige(1),
					Schnopsnzettl.bv.getStand4Anzeige(2));
			}else{
				if (pl==1){
					addRow(Schnopsnzettl.bv.getStand4Anzeige(0), "-",Schnopsnzettl.bv.getStand4Anzeige(2));	
				}else{
					addRow(Schnopsnzettl.bv.getStand4Anzeige(0), Schnopsnzettl.bv.getStand4Anzeige(1),"-");
				}
			}			
		}else {
			bFertig = Schnopsnzettl.bv.zaehle(rechnen,pl);
	
			if (pl==0){
				addRow(Schnopsnzettl.bv.getStand4Anzeige(pl), "-","-");
			}else{
				if (pl==1){
					addRow("-", Schnopsnzettl.bv.getStand4Anzeige(pl),"-");	
				}else{
					addRow("-","-",Schnopsnzettl.bv.getStand4Anzeige(pl));
				}
			}
		}
		// Any value above 0 ends the round. A value of 2 switches the message to the schneider
		// text, and every other positive value keeps the bummerl text.
		if (bFertig > 0){
			AlertDialog.Builder builder = new AlertDialog.Builder(this);

			String msg = getString(R.string.bummerlende);
			if (bFertig==2) msg = getString(R.string.schneiderende);
			builder.setMessage(msg)
				.setOnDismissListener(new DialogInterface.OnDismissListener() {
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
	 * Clears every row of the scoreboard, header included, then initDaten re-adds the header and
	 * refreshes the name, bummerl and schneider views.
	 */
	private void neuesBummerl(){
		Schnopsnzettl.bv.initSpiel();
		table.removeAllViewsInLayout();
		initDaten();
	}
	
	/**
	 * Überschrift des Scoreboards hinzufügen
	 */
	private void addHeaderRow(String tab1, String tab2, String tab3){

		TableRow tr = new TableRow(this);
		tr.setLayoutParams(new TableRow.LayoutParams(
                TableLayout.LayoutParams.MATCH_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT));
		tr.setBackgroundResource(R.drawable.tabellenueberschrift);
		
		TextView tv = new TextView(this);
		tv.setText(tab1);
		tv.setPadding(5, 5, 5, 5);
		tv.setTypeface(Schnopsnzettl.tf); 
		tv.setTextColor(Color.BLUE);
		tv.setTextSize(Schnopsnzettl.cfg.getFontsize());
		tv.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
		tv.setBackgroundResource(R.drawable.cellbackground1);
		tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickPlayer(0);
			}
		});
        // Inserted at index 0 of the new row, which is still empty, so it becomes the first
        // column.
        tr.addView(tv,0);
        
		TextView tv1 = new TextView(this);
		tv1.setText(tab2);
		tv1.setPadding(5, 5, 5, 5);
		tv1.setTypeface(Schnopsnzettl.tf); 
		tv1.setTextColor(Color.BLUE);
		tv1.setTextSize(Schnopsnzettl.cfg.getFontsize());
		tv1.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
		tv1.setBackgroundResource(R.drawable.cellbackgroundn);
		tv1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickPlayer(1);
				}
			});
		
        tr.addView(tv1);
        
        
        TextView tv2 = new TextView(this);
		tv2.setText(tab3);
		tv2.setPadding(5, 5, 5, 5);
		tv2.setTypeface(Schnopsnzettl.tf); 
		tv2.setTextColor(Color.BLUE);
		tv2.setTextSize(Schnopsnzettl.cfg.getFontsize());
		tv2.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
		tv2.setBackgroundResource(R.drawable.cellbackgroundn);
		tv2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickPlayer(2);
				}
			});
 	
        tr.addView(tv2);
        table.addView(tr,new TableLayout.LayoutParams( TableLayout.LayoutParams.MATCH_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT));

	}
	
	/**
	 * Takes a View so it matches the shape of a click handler; it only closes the screen and books
	 * nothing.
	 */
	public void cancelGame(View v){
		finish();
	}
		
	@Override
	public void onResume(){
		super.onResume();
		// adView is null only until onCreate has created it, so each lifecycle callback checks for
		// null first.
		if (adView != null)	adView.resume();
	}
	
	@Override
	public void onPause(){
		// The ad is paused before the activity's own pause runs.
		if (adView != null)	adView.pause();
		super.onPause();
	}
	
	@Override
	public void onDestroy(){
		// The ad is destroyed before the activity finishes tearing down.
		if (adView != null)	adView.destroy();
		super.onDestroy();
	}

}
