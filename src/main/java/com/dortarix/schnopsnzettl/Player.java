/*
 * Collects names and short names for the players of a new game and starts the screen for the
 * chosen game type. initDaten picks two or three rows based on Schnopsnzettl.SchnopsenTyp and
 * prefills them from the stored configuration. addNameRow keeps each row's edit fields in edName
 * and edKZ by player index. startGame copies the entries into Schnopsnzettl.zl, stores them joined
 * with "###" under the matching game type, writes the configuration, then launches the game
 * activity and finishes this one.
 */
package com.dortarix.schnopsnzettl;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.dortarix.schnopsnzettl.logic.AdMobTool;

public class Player extends Activity {

	private TableLayout table;
	/**
	 * Short-name and name fields by player index 0 to 2. An entry stays null when no row is
	 * created for that player, as with index 2 in two-player games.
	 */
	EditText[] edKZ;
	EditText[] edName;
	
	private AdView adView=null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_player);
		adView = AdMobTool.createNewAdMob(this);
		LinearLayout layout = (LinearLayout) findViewById(R.id.werbungplayer);
		layout.addView(adView,0);
		
		table = (TableLayout) findViewById(R.id.tableplayerrr);
		initDaten();
		
	}
	
	
	private void initDaten() {
		// The arrays are always sized for three players, so startGame can test index 2 against
		// null.
		edName = new EditText[3];
		edKZ = new EditText[3];
		addHeaderRow(getString(R.string.player),getString(R.string.name),getString(R.string.shortname));
		// Any type other than SCHNOPSN and BAUERNSCHNOPSN gets three rows.
		if (Schnopsnzettl.SchnopsenTyp==Schnopsnzettl.SchnopsnTypenDef.SCHNOPSN) {
			addNameRow("1",Schnopsnzettl.cfg.getPlayerSchnopsnXName(0), Schnopsnzettl.cfg.getPlayerSchnopsnX(0));
			addNameRow("2",Schnopsnzettl.cfg.getPlayerSchnopsnXName(1), Schnopsnzettl.cfg.getPlayerSchnopsnX(1));
		} else if (Schnopsnzettl.SchnopsenTyp==Schnopsnzettl.SchnopsnTypenDef.BAUERNSCHNOPSN) {
			addNameRow("1",Schnopsnzettl.cfg.getPlayerBauernschnopsnXName(0), Schnopsnzettl.cfg.getPlayerBauernschnopsnX(0));
			addNameRow("2",Schnopsnzettl.cfg.getPlayerBauernschnopsnXName(1), Schnopsnzettl.cfg.getPlayerBauernschnopsnX(1));
		} else {
			addNameRow("1",Schnopsnzettl.cfg.getPlayer3erSchnopsnXName(0), Schnopsnzettl.cfg.getPlayer3erSchnopsnX(0));
			addNameRow("2",Schnopsnzettl.cfg.getPlayer3erSchnopsnXName(1), Schnopsnzettl.cfg.getPlayer3erSchnopsnX(1));
			addNameRow("3",Schnopsnzettl.cfg.getPlayer3erSchnopsnXName(2), Schnopsnzettl.cfg.getPlayer3erSchnopsnX(2));
		}
		
		
	}
	
	/**
	 * pPlayer is the 1-based number shown in the first cell and also picks the array slot, e.g.
	 * "3" fills edName[2] and edKZ[2]. A value outside 1 to 3 throws.
	 */
	private void addNameRow(String pPlayer, String pName, String pShort) {
		TableRow tr = new TableRow(this);
		tr.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT,
            	LayoutParams.WRAP_CONTENT));
		
		EditText tv = new EditText(this);
		tv.setText(pPlayer);
		tv.setPadding(5, 5, 5, 5);
		tv.setBackgroundResource(R.drawable.cellbackground1);
		tv.setTypeface(Schnopsnzettl.tf);
		tv.setTextColor(Color.BLUE);
	    tv.setTextSize(Schnopsnzettl.cfg.getFontsize());
	    // The number cell is an EditText, but it is not focusable, so the user cannot edit it.
	    tv.setFocusable(false);
	    tv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL );
		tr.addView(tv);
		
		int pl = Integer.parseInt(pPlayer);
		pl--;//Index is 0 based...
		edName[pl] = new EditText(this);
		edName[pl].setText(pName);
		edName[pl].setPadding(5, 5, 5, 5);
		edName[pl].setTypeface(Schnopsnzettl.tf);
		edName[pl].setTextColor(Color.BLUE);
	    edName[pl].setTextSize(Schnopsnzettl.cfg.getFontsize());
		edName[pl].setBackgroundResource(R.drawable.cellbackgroundn);
	    edName[pl].setMinEms(10);
	    edName[pl].setGravity(Gravity.LEFT);
		tr.addView(edName[pl]);
		
		edKZ[pl] = new EditText(this);
		edKZ[pl].setText(pShort);
		edKZ[pl].setPadding(5, 5, 5, 5);
		edKZ[pl].setTypeface(Schnopsnzettl.tf);
		edKZ[pl].setTextColor(Color.BLUE);
	    edKZ[pl].setTextSize(Schnopsnzettl.cfg.getFontsize());
	    edKZ[pl].setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL );
		edKZ[pl].setBackgroundResource(R.drawable.cellbackgroundn);
		tr.addView(edKZ[pl]);
		
		table.addView(tr, new TableLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
            	LayoutParams.WRAP_CONTENT));
	}
	
	/**
	 * Uses plain TextViews on the header background. The three texts line up with the number, name
	 * and short-name cells that addNameRow creates.
	 */
	private void addHeaderRow(String pPlayer, String pName, String pShort) {
		TableRow tr = new TableRow(this);
		tr.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT,
            	LayoutParams.WRAP_CONTENT));
		tr.setBackgroundResource(R.drawable.tabellenueberschrift);
		
		TextView tv = new TextView(this);
		tv.setText(pPlayer);
		tv.setPadding(5, 5, 5, 5);
		tv.setTypeface(Schnopsnzettl.tf);
		tv.setTextColor(Color.BLUE);
	    tv.setTextSize(Schnopsnzettl.cfg.getFontsize());
		tv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL );
		tv.setBackgroundResource(R.drawable.cellbackground1);
		tr.addView(tv);
		
		tv = new TextView(this);
		tv.setText(pName);
		tv.setPadding(5, 5, 5, 5);
		tv.setTypeface(Schnopsnzettl.tf);
		tv.setTextColor(Color.BLUE);
	    tv.setTextSize(Schnopsnzettl.cfg.getFontsize());
		tv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL );
		tv.setBackgroundResource(R.drawable.cellbackgroundn);
		tr.addView(tv);

		tv = new TextView(this);
		tv.setText(pShort);
		tv.setPadding(5, 5, 5, 5);
		tv.setTypeface(Schnopsnzettl.tf);
		tv.setTextColor(Color.BLUE);
	    tv.setTextSize(Schnopsnzettl.cfg.getFontsize());
	    tv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL );
		tv.setBackgroundResource(R.drawable.cellbackgroundn);
		tr.addView(tv);
		
		table.addView(tr, new TableLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
            	LayoutParams.WRAP_CONTENT));
		
	}
	
	
	/**
	 * Indices 0 and 1 are always read, and index 2 only when its row exists.
	 */
	public void startGame(View v) {
		
		Schnopsnzettl.zl.setPlayer0(edKZ[0].getText().toString());
		Schnopsnzettl.zl.setPlname0(edName[0].getText().toString());
		Schnopsnzettl.zl.setPlayer1(edKZ[1].getText().toString());
		Schnopsnzettl.zl.setPlname1(edName[1].getText().toString());
		if (edKZ[2]!=null) {
			Schnopsnzettl.zl.setPlayer2(edKZ[2].getText().toString());
			Schnopsnzettl.zl.setPlname2(edName[2].getText().toString());
		}
		Intent i;
		
		// Entries are joined in index order with "###", e.g. short names A and B become "A###B".
		// This branch tests for TALON as the three-player case, and any type other than
		// BAUERNSCHNOPSN and TALON is saved and started as two-player Schnopsn.
		if (Schnopsnzettl.SchnopsenTyp==Schnopsnzettl.SchnopsnTypenDef.BAUERNSCHNOPSN) {
			Schnopsnzettl.cfg.setPlayerBauernschnopsn(edKZ[0].getText().toString()+"###"+edKZ[1].getText().toString());
			Schnopsnzettl.cfg.setPlayerBauernschnopsnName(edName[0].getText().toString()+"###"+edName[1].getText().toString());
			i = new Intent(this, Bauernschnopsn.class);
		} else if (Schnopsnzettl.SchnopsenTyp==Schnopsnzettl.SchnopsnTypenDef.TALON) {
			Schnopsnzettl.cfg.setPlayer3erSchnopsn(edKZ[0].getText().toString()+"###"+edKZ[1].getText().toString()+"###"+edKZ[2].getText().toString());
			Schnopsnzettl.cfg.setPlayer3erSchnopsnName(edName[0].getText().toString()+"###"+edName[1].getText().toString()+"###"+edName[2].getText().toString());
			i = new Intent(this, Talonschnopsn.class);
		} else {
			Schnopsnzettl.cfg.setPlayerSchnopsn(edKZ[0].getText().toString()+"###"+edKZ[1].getText().toString());
			Schnopsnzettl.cfg.setPlayerSchnopsnName(edName[0].getText().toString()+"###"+edName[1].getText().toString());
			i = new Intent(this, Schnopsn.class);
		}
		
		// Persists the configuration changes just made before leaving this screen.
		Schnopsnzettl.cfg.writeData();
		
		startActivity(i);
		// Finishing removes this screen from the back stack, so pressing Back in the game does not
		// return here.
		this.finish();
		
	}
	
	/**
	 * Closes without writing anything to zl or the configuration.
	 */
	public void cancelGame(View v) {
		this.finish();
	}	
	
	/**
	 * The ad view follows the activity: it is resumed after super.onResume, and paused or
	 * destroyed before the matching super call. Each call is guarded because adView starts out
	 * null.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (adView != null)
			adView.resume();		
	}
	@Override
	public void onPause() {
		if (adView != null)
			adView.pause();
		super.onPause();
	}
	@Override
	public void onDestroy() {
		if (adView != null)
			adView.destroy();
		super.onDestroy();
	}

}
