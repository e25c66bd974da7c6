/*
 * Scores a two-player card game. Toggle buttons pick a game value and an optional doubling, and
 * tapping a player's cell in the score table books that value for that player. onCreate builds the
 * views, initDaten fills in the names and tallies and adds the header row, and initTButtons lays
 * out the game buttons in pairs. The chosen value waits in punkte and the factor in doppelt until
 * clickPlayer multiplies them and appends a row with the new standing. When a booking ends the
 * round, a dialog leads to neuesBummerl, which empties the table and starts over. The options menu
 * opens Korrektur, whose result overwrites the names and tallies.
 */
package com.dortarix.schnopsnzettl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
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

public class Bauernschnopsn extends Activity {

	private TableLayout table;
	private TableLayout spiele;
	private AdView adView = null;
	/**
	 * Request code for the Korrektur activity; onActivityResult only acts on results that carry
	 * this same code.
	 */
	private int ResultKorrektur = 71;

	TextView edfullname1;
	TextView edfullname2;
	TextView edname1;
	TextView edname2;
	TextView bummerl1, bummerl2;
	TextView schneider1, schneider2;
	TextView retour1, retour2;
	ToggleButton btnGspritzt;
	/**
	 * Value of the currently checked game button, 0 when none is checked; clickGame sets it and
	 * clickPlayer multiplies it by doppelt.
	 */
	int punkte = 0;
	/**
	 * Factor applied to punkte: 2 while the gspritzt toggle is checked, otherwise 1; clickPlayer
	 * sets it back to 1 after every booking.
	 */
	int doppelt = 1;
	/**
	 * Holds every game-value button so resetTButtons can uncheck all but the tapped one;
	 * btnGspritzt is never added, so choosing a game leaves the doubling as it is.
	 */
	Stack<ToggleButton> btnlist = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bauernschnopsn);
		table = (TableLayout) findViewById(R.id.tableschnopsn);
		spiele = (TableLayout) findViewById(R.id.spiele);
		edfullname1 = (TextView) findViewById(R.id.lblpl1);
		edfullname2 = (TextView) findViewById(R.id.lblpl2);
		bummerl1 = (TextView) findViewById(R.id.anzpl1bummerl);
		bummerl2 = (TextView) findViewById(R.id.anzpl2bummerl);
		schneider1 = (TextView) findViewById(R.id.anzpl1schneider);
		schneider2 = (TextView) findViewById(R.id.anzpl2schneider);
		retour1 = (TextView) findViewById(R.id.anzpl1bsretour);
		retour2 = (TextView) findViewById(R.id.anzpl2bsretour);
		btnlist = new Stack<ToggleButton>();
		Schnopsnzettl.bv.setTyp(Schnopsnzettl.SchnopsnTypenDef.BAUERNSCHNOPSN);
		adView = AdMobTool.createNewAdMob(this);
		LinearLayout layout=(LinearLayout)findViewById(R.id.werbungs4);
		// The ad view is inserted at index 0, ahead of any children the layout already has.
		layout.addView(adView, 0);
		initDaten();
		initTButtons();
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		final MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.zettlmenu, menu);
		return true;
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
	 */
	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		boolean ret=true;
		switch (item.getItemId()) {
		case R.id.action_korrektur:
			startKorrekturDialog();
			break;
		default:
			ret=super.onOptionsItemSelected(item);
			break;
		}
		return ret;
	}

	/**
	 * Start of child activity to correct names and values
	 */
	public void startKorrekturDialog() {
		final Intent intent = new Intent(this, Korrektur.class);
		// Passes each player's index, name, standing, Bummerl, Schneider and Retourschneider
		// counts in the intent; both indexes 0 and 1 must be set because onActivityResult reads
		// both back.
		Korrektur.setParameter(intent,0, Schnopsnzettl.zl.getPlname0(), Schnopsnzettl.bv.getiStand(0),
				Schnopsnzettl.bv.getiBummerl(0),
				Schnopsnzettl.bv.getiSchneider(0), Schnopsnzettl.bv.getiRetourschneider(0));
		Korrektur.setParameter(intent,1, Schnopsnzettl.zl.getPlname1(), Schnopsnzettl.bv.getiStand(1),
				Schnopsnzettl.bv.getiBummerl(1),
				Schnopsnzettl.bv.getiSchneider(1), Schnopsnzettl.bv.getiRetourschneider(1));
		startActivityForResult(intent, ResultKorrektur);

	}

	/**
	 * Processing of the result by the child activity "Korrektur.java".
	 */
	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
		// Request was processed fine?
		if (requestCode == ResultKorrektur) {
			// A cancelled correction leaves all values and the table unchanged.
			if (resultCode == RESULT_OK) {
				PlayerDaten pl = Korrektur.getPlayerDaten(intent,0);
				Schnopsnzettl.bv.setWerte(0, pl.getStand(),pl.getBummerl(),
						pl.getSchneider(), pl.getRetour());
				Schnopsnzettl.zl.setPlname0(pl.getName());
				pl = Korrektur.getPlayerDaten(intent,1);
				Schnopsnzettl.bv.setWerte(1, pl.getStand(),pl.getBummerl(),
						pl.getSchneider(), pl.getRetour());
				Schnopsnzettl.zl.setPlname1(pl.getName());
				// The table is not cleared: a "---" separator row and then the corrected standings
				// are appended below the earlier rows.
				addRow("---", "---");
				addRow(Schnopsnzettl.bv.getStand4Anzeige(0),Schnopsnzettl.bv.getStand4Anzeige(1));
				edfullname1.setText(Schnopsnzettl.zl.getPlname0());
				edfullname2.setText(Schnopsnzettl.zl.getPlname1());
				bummerl1.setText(Schnopsnzettl.bv.getBummerl(0));
				bummerl2.setText(Schnopsnzettl.bv.getBummerl(1));
				schneider1.setText(Schnopsnzettl.bv.getSchneider(0));
				schneider2.setText(Schnopsnzettl.bv.getSchneider(1));
				retour1.setText(Schnopsnzettl.bv.getRetourschneider(0));
				retour2.setText(Schnopsnzettl.bv.getRetourschneider(1));
			}
		}
	}

	/**
	 * Initialise the ToggleButtons
	 */
	public void initTButtons() {
		// tb holds the first button of a fixed pair, and tb1 holds a game button still waiting for
		// a partner in the loop below.
		ToggleButton tb, tbsp,tb1=null;
	
		btnGspritzt = new ToggleButton(this);
		btnGspritzt.setText(getString(R.string.gspritzt));
		btnGspritzt.setTextOn(getString(R.string.gspritzt));
		btnGspritzt.setTextOff(getString(R.string.gspritzt));
		btnGspritzt.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (btnGspritzt.isChecked())
					doppelt = 2;
				else
					doppelt = 1;
			}
		});
		tbsp = new ToggleButton(this);
		tbsp.setText("1");
		tbsp.setTextOn("1");
		tbsp.setTextOff("1");
		tbsp.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				clickGame(1,v);
			}

		});
		btnlist.add(tbsp);
		// The fixed rows come first (gspritzt with 1, then 2 with 3), followed by the games from
		// the settings in pairs.
		add2Buttons(btnGspritzt, tbsp);

		tbsp = new ToggleButton(this);
		tbsp.setText("2");
		tbsp.setTextOn("2");
		tbsp.setTextOff("2");
		tbsp.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				clickGame(2,v);
			}
		});
		btnlist.add(tbsp);
		tb = tbsp;
		tbsp = new ToggleButton(this);
		tbsp.setText("3");
		tbsp.setTextOn("3");
		tbsp.setTextOff("3");
		tbsp.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				clickGame(3,v);
			}

		});
		btnlist.add(tbsp);
		add2Buttons(tb, tbsp);
		Iterator<BauernschnopsSpiel> it = Schnopsnzettl.bv.getIteratorBauern();
		while (it.hasNext()) {
			final BauernschnopsSpiel sp = it.next();
			// A game that is not active in the settings gets no button.
			if (!sp.isbActive())
				continue;
			tb = new ToggleButton(this);
			tb.setText(sp.getStrKZ());
			tb.setTextOn(sp.getStrKZ());
			tb.setTextOff(sp.getStrKZ());

			// The value is copied into a final local so that each listener keeps the value of its
			// own game.
			final int wert = sp.getWert();
			tb.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					clickGame(wert,v);
				}
			});
			btnlist.add(tb);
			// With an odd number of games the last button stays in tb1 and gets a row of its own
			// after the loop.
			if (tb1 == null) {
				tb1 = tb;
			} else {
				add2Buttons(tb1, tb);
				tb1=null;
			}
		}
		if (tb1 != null)
			add2Buttons(tb1, null);

	}

	/**
	 * Unchecks every game button except x. The label is read before setChecked and written back
	 * after it, because setChecked replaces a ToggleButton's text with its on or off text.
	 */
	private void resetTButtons(final ToggleButton x){
		Iterator<ToggleButton> it=btnlist.iterator();
		ToggleButton b;
		String s;
		while(it.hasNext()){
			b=it.next();
			if(b!=x){
				s=b.getText().toString();
				b.setChecked(false);
				b.setText(s);
			}
		}
	}
	/**
	 * Puts one or two buttons into a new row of the spiele table; passing null as the second
	 * button leaves the row with a single cell.
	 */
	private void add2Buttons(final ToggleButton sp1, final ToggleButton sp2) {
		final TableRow tr = new TableRow(this);
		tr.setLayoutParams(new TableRow.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));
		tr.addView(sp1);
		if (sp2 != null)
			tr.addView(sp2);
		spiele.addView(tr, new TableLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * (Re-)set the values in the GUI
	 */
	private void initDaten() {
		// Runs on create and from neuesBummerl. It adds a header row but does not empty the table,
		// so a caller that restarts must remove the old rows first.
		Schnopsnzettl.bv.initSpiel();
		edfullname1.setText(Schnopsnzettl.zl.getPlname0());
		edfullname2.setText(Schnopsnzettl.zl.getPlname1());
		addHeaderRow(Schnopsnzettl.zl.getPlayer0(), Schnopsnzettl.zl.getPlayer1());
		bummerl1.setText(Schnopsnzettl.bv.getBummerl(0));
		bummerl2.setText(Schnopsnzettl.bv.getBummerl(1));
		schneider1.setText(Schnopsnzettl.bv.getSchneider(0));
		schneider2.setText(Schnopsnzettl.bv.getSchneider(1));
		retour1.setText(Schnopsnzettl.bv.getRetourschneider(0));
		retour2.setText(Schnopsnzettl.bv.getRetourschneider(1));
	}
	
	/**
	 * CLick on a game button
	 * @param wert
	 * @param v
	 */
	public void clickGame(int wert, final View v){
		// Checking a button unchecks the others and selects its value. Tapping the selected button
		// again unchecks it and sets punkte to 0, so a following player tap books 0.
		final ToggleButton t=(ToggleButton)v;
		if (t.isChecked()) {
			resetTButtons(t);
			punkte=wert;
		} else{
			punkte = 0;
		}
	}

	/**
	 * Add two cells to table
	 * @param tab1
	 * @param tab2
	 */
	private void addRow(final String tab1, final String tab2) {
		final TableRow tr = new TableRow(this);
		tr.setLayoutParams(new TableRow.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));
		final TextView edname1 = new TextView(this);
		edname1.setText(tab1);
		edname1.setPadding(5, 5, 5, 5);
		edname1.setTypeface(Schnopsnzettl.tf);
		edname1.setTextColor(Color.BLUE);
		edname1.setTextSize(Schnopsnzettl.cfg.getFontsize());
		edname1.setGravity(android.view.Gravity.CENTER_HORIZONTAL
				| android.view.Gravity.CENTER_VERTICAL);
		edname1.setBackgroundResource(R.drawable.cellbackground1);
		// Every data row stays tappable like the header, so tapping any cell books the current
		// selection for the player of that column.
		edname1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				clickPlayer(0);
			}
		});
		tr.addView(edname1);

		final TextView edname2 = new TextView(this);
		edname2.setText(tab2);
		edname2.setPadding(5, 5, 5, 5);
		edname2.setTypeface(Schnopsnzettl.tf);
		edname2.setTextColor(Color.BLUE);
		edname2.setTextSize(Schnopsnzettl.cfg.getFontsize());
		edname2.setGravity(android.view.Gravity.CENTER_HORIZONTAL
				| android.view.Gravity.CENTER_VERTICAL);
		edname2.setBackgroundResource(R.drawable.cellbackgroundn);
		edname2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				clickPlayer(1);
			}

		});
		tr.addView(edname2);

		table.addView(tr, new TableLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Count the selected points for a player
	 * @param pl
	 */
	public void clickPlayer(final int pl) {
		// Example: with game 3 selected and gspritzt on, rechnen = 3 * 2 = 6; with no game
		// selected punkte is 0, so 0 is booked.
		final int rechnen = punkte * doppelt;
		Log.d("punkte", "player " + pl + " punkte=" + rechnen);
		// A result above 0 marks the end of the round and also selects the dialog text below.
		final int bFertig = Schnopsnzettl.bv.zaehle(rechnen, pl);
		// Only the doubling is reset here; the selected game value stays for the next tap.
		// setChecked fires no click listener, so doppelt is reset as well.
		btnGspritzt.setChecked(false);
		doppelt = 1;
		// The new row shows the standing only in the booking player's column and "-" in the other.
		if (pl == 0)
			addRow(Schnopsnzettl.bv.getStand4Anzeige(pl), "-");
		else
			addRow("-", Schnopsnzettl.bv.getStand4Anzeige(pl));

		if (bFertig > 0) {

			final AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// A result of 2 gives the schneiderende text and 3 the retourende text; 1 and any
			// other positive value keep bummerlende.
			String msg = getString(R.string.bummerlende);
			if (bFertig == 2)
				msg = getString(R.string.schneiderende);
			else if (bFertig == 3)
				msg = getString(R.string.retourende);
			// Both dismissing the dialog and pressing its OK button lead to neuesBummerl.
			builder.setMessage(msg)
					.setOnDismissListener(new DialogInterface.OnDismissListener() {
						public void onDismiss(DialogInterface dialog) {
							neuesBummerl();
						}
					})
					.setPositiveButton(R.string.allesok,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									neuesBummerl();
								}
							});
			builder.create();
			builder.show();
		}
	}

	/**
	 * Prepare the next Bummerl
	 */
	private void neuesBummerl(){
		Schnopsnzettl.bv.initSpiel();
		// Removes every row, including the header, which initDaten then adds again with the
		// current player names.
		table.removeAllViewsInLayout();
		initDaten();
	}

	/**
	 * Add one row
	 * @param tab1
	 * @param tab2
	 */
	private void addHeaderRow(final String tab1, final String tab2) {
		final TableRow tr = new TableRow(this);
		tr.setLayoutParams(new TableRow.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));
		// Built like addRow with the same tap handlers, so tapping a name also books for that
		// player; only the row background differs.
		tr.setBackgroundResource(R.drawable.tabellenueberschrift);
		TextView tv = new TextView(this);
		tv.setText(tab1);
		tv.setPadding(5, 5, 5, 5);
		tv.setTypeface(Schnopsnzettl.tf);
		tv.setTextColor(Color.BLUE);
		tv.setTextSize(Schnopsnzettl.cfg.getFontsize());
		tv.setGravity(android.view.Gravity.CENTER_HORIZONTAL
				| android.view.Gravity.CENTER_VERTICAL);
		tv.setBackgroundResource(R.drawable.cellbackground1);
		tv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				clickPlayer(0);
			}
		});

		tr.addView(tv);

		tv = new TextView(this);
		tv.setText(tab2);
		tv.setPadding(5, 5, 5, 5);
		tv.setTypeface(Schnopsnzettl.tf);
		tv.setTextColor(Color.BLUE);
		tv.setTextSize(Schnopsnzettl.cfg.getFontsize());
		tv.setGravity(android.view.Gravity.CENTER_HORIZONTAL
				| android.view.Gravity.CENTER_VERTICAL);
		tv.setBackgroundResource(R.drawable.cellbackgroundn);
		tv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				clickPlayer(1);
			}
		});
		tr.addView(tv);

		table.addView(tr, new TableLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Eventhandler of Cancel button
	 * 
	 * @param v calling View, ignored
	 */
	public void cancelGame(final View v) {
		finish();
	}

	@Override
	/**
	 * Resume the App --> Ads will be displayed
	 * (non-Javadoc)
	 * @see android.app.Activity#onResume()
	 */
	public void onResume() {
		super.onResume();
		// The null checks cover an ad view that was never created; the ad is resumed after the
		// super call and, below, paused and destroyed before it.
		if (adView != null)
			adView.resume();
	}

	@Override
	/**
	 * Pause the App --> Ads will now be stopped
	 * (non-Javadoc)
	 * @see android.app.Activity#onPause()
	 */
	public void onPause() {
		if (adView != null)
			adView.pause();
		super.onPause();
	}

	@Override
	/**
	 * Free all resources - mainly the Ad space
	 * (non-Javadoc)
	 * @see android.app.Activity#onDestroy()
	 */
	public void onDestroy() {
		if (adView != null)
			adView.destroy();
		super.onDestroy();
	}

}
