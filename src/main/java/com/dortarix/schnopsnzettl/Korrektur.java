/*
 * Lets the user correct the score sheet of up to three players and hands the edits back to the
 * caller as an activity result. A caller fills an Intent with setParameter once per player index.
 * onCreate then runs init, checkParameter and fillTable in that order, so the arrays exist and
 * hold the extras before the table is built from them. A player whose name is still NAME_LEER gets
 * no column. On save, returnResult reads the edit fields back row by row, keyed by each row's
 * label, and getPlayerDaten turns the returned Intent into one PlayerDaten per player.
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
import com.dortarix.schnopsnzettl.data.PlayerDaten;
import com.dortarix.schnopsnzettl.logic.AdMobTool;

public class Korrektur extends Activity {

	/**
	 * Per-player values indexed 0 to 2. init creates and resets them, and checkParameter
	 * overwrites them from the extras.
	 */
	private int[] stand;
	private int[] bummerl;
	private int[] schneider;
	private int[] retour;
	/**
	 * A slot still holding NAME_LEER marks a player as absent, and every row of the table skips
	 * that player's column.
	 */
	private String[] name;
	
	/**
	 * A player whose name compares equal to this text is treated as absent and is left out of the
	 * table.
	 */
	public static String NAME_LEER = "#not defined#";
	/**
	 * Each extra key gets the player index appended, e.g. PL_NAME with index 1 gives "PL_NAME1".
	 * setParameter, checkParameter, returnResult and getPlayerDaten all build their keys this way.
	 */
	public static final String PL_NAME = "PL_NAME";
	public static final String PL_STAND = "PL_STAND";
	public static final String PL_BUMMERL = "PL_BUMMERL";
	public static final String PL_SCHNEIDER = "PL_SCHNEIDER";
	public static final String PL_RETOUR = "PL_RETOUR";
	
	private AdView adView=null;
	/**
	 * Built in code by fillTable and read back child by child in returnResult, so both must keep
	 * the same row order and cell layout.
	 */
	TableLayout table;
	TextView lbl;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_korrektur);
		table = (TableLayout) findViewById(R.id.tablekorr);
		lbl = (TextView) findViewById(R.id.lblKorrektur);
		lbl.setTextSize(Schnopsnzettl.cfg.getFontsize());
		adView = AdMobTool.createNewAdMob(this);
		LinearLayout layout = (LinearLayout) findViewById(R.id.werbungkorr);
		layout.addView(adView,0);
		
		// The order matters: checkParameter writes into the arrays that init creates, and
		// fillTable reads both.
		init();
		checkParameter();
		fillTable();
	}
	
	public void checkParameter() {
		// A player counts only if its name key is present. For example, with no PL_NAME2 extra,
		// slot 2 keeps NAME_LEER and the zeros from init. Bundle.getInt yields 0 for a missing
		// number key.
		Intent i = getIntent();
		Bundle b = i.getExtras();
		if (b != null) {
			for (int l=0;l<3;l++) {
				if (b.containsKey(PL_NAME+String.valueOf(l))) {
					try {
						name[l]=b.getString(PL_NAME+String.valueOf(l));
						stand[l]=b.getInt(PL_STAND+String.valueOf(l));
						bummerl[l]=b.getInt(PL_BUMMERL+String.valueOf(l));
						schneider[l]=b.getInt(PL_SCHNEIDER+String.valueOf(l));
						retour[l]=b.getInt(PL_RETOUR+String.valueOf(l));
					} catch (Exception ex) {
						name[l]=NAME_LEER;
					}
				}
			}
		}
	}
	
	/**
	 * Writes one player's five extras under keys suffixed with pl. Call it once for each index
	 * from 0 to 2 that should appear in the table.
	 */
	public static void setParameter(Intent out, int pl, String pName, int pStand, int pBummerl, int pSchneider, int pRetour) {
		String tmppl = String.valueOf(pl);
		out.putExtra(PL_NAME+tmppl, pName);
		out.putExtra(PL_STAND+tmppl, pStand);
		out.putExtra(PL_BUMMERL+tmppl, pBummerl);
		out.putExtra(PL_SCHNEIDER+tmppl, pSchneider);
		out.putExtra(PL_RETOUR+tmppl, pRetour);
	}
	
	
	/**
	 * Puts every player in the absent state: NAME_LEER and zero for all counts.
	 */
	public void init() {
		stand = new int[3];
		bummerl = new int[3];
		schneider = new int[3];
		retour = new int[3];
		name = new String[3];
		for (int l=0;l<3;l++) {
			stand[l] = 0;
			bummerl[l] = 0;
			schneider[l] = 0;
			retour[l] = 0;
			name[l] = NAME_LEER;
		}
		
		
	}
	
	/**
	 * Builds a header row, then one row each for name, stand, bummerl and schneider, plus a retour
	 * row only under the condition below. Each row starts with a label cell followed by one
	 * editable cell per present player, in index order.
	 */
	public void fillTable() {
		
		TableRow tr = new TableRow(this);
		tr.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT,
            	LayoutParams.WRAP_CONTENT));
		tr.setBackgroundResource(R.drawable.tabellenueberschrift);
		
		TextView tv = new TextView(this);
		tv.setText(" ");
		tv.setPadding(5, 5, 5, 5);
		tv.setTypeface(Schnopsnzettl.tf);
		tv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL );
		tv.setTextColor(Color.BLUE);
		tv.setBackgroundResource(R.drawable.cellbackground1);
	    tv.setTextSize(Schnopsnzettl.cfg.getFontsize());
		tr.addView(tv);
		
		// Header labels are 1-based: index 0 shows the player string followed by " 1".
		for (int l=0;l<3;l++) {
			if (name[l].compareTo(NAME_LEER)!=0) {
				tv = new TextView(this);
				tv.setText(this.getString(R.string.player)+" "+(l+1));
				tv.setPadding(5, 5, 5, 5);
				tv.setTypeface(Schnopsnzettl.tf);
				tv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL );
				tv.setTextColor(Color.BLUE);
				tv.setBackgroundResource(R.drawable.cellbackgroundn);
			    tv.setTextSize(Schnopsnzettl.cfg.getFontsize());
				tr.addView(tv);
			}		
		}
		
		table.addView(tr, new TableLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
            	LayoutParams.WRAP_CONTENT));
		
		
		// Each data row's first-cell text is matched against the same string resource in
		// returnResult to tell which value the row holds.
		tr = new TableRow(this);
	tr.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT,
            	LayoutParams.WRAP_CONTENT));
		
		tv = new TextView(this);
		tv.setText(this.getString(R.string.name));
		tv.setPadding(5, 5, 5, 5);
		tv.setTypeface(Schnopsnzettl.tf);
		tv.setGravity(Gravity.START);
		tv.setTextColor(Color.BLUE);
		tv.setBackgroundResource(R.drawable.cellbackground1);
	    tv.setTextSize(Schnopsnzettl.cfg.getFontsize());
		tr.addView(tv);
		
		for (int l=0;l<3;l++) {
			if (name[l].compareTo(NAME_LEER)!=0) {
				EditText ed = new EditText(this);
				ed.setText(name[l]);
				ed.setPadding(5, 5, 5, 5);
				ed.setTypeface(Schnopsnzettl.tf);
				ed.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL );
				ed.setTextColor(Color.BLUE);
				ed.setBackgroundResource(R.drawable.cellbackgroundn);
				ed.setTextSize(Schnopsnzettl.cfg.getFontsize());
				tr.addView(ed);
			}
			
		}
		
		table.addView(tr, new TableLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
            	LayoutParams.WRAP_CONTENT));

		
		tr = new TableRow(this);
		tr.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT,
            	LayoutParams.WRAP_CONTENT));
		
		tv = new TextView(this);
		tv.setText(this.getString(R.string.stand));
		tv.setPadding(5, 5, 5, 5);
		tv.setTypeface(Schnopsnzettl.tf);
		tv.setGravity(Gravity.START);
		tv.setTextColor(Color.BLUE);
		tv.setBackgroundResource(R.drawable.cellbackground1);
	    tv.setTextSize(Schnopsnzettl.cfg.getFontsize());
		tr.addView(tv);
		
		for (int l=0;l<3;l++) {
			if (name[l].compareTo(NAME_LEER)!=0) {
				EditText ed = new EditText(this);
				ed.setText(String.valueOf(stand[l]));
				ed.setPadding(5, 5, 5, 5);
				ed.setTypeface(Schnopsnzettl.tf);
				ed.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL );
				ed.setTextColor(Color.BLUE);
				ed.setBackgroundResource(R.drawable.cellbackgroundn);
				ed.setTextSize(Schnopsnzettl.cfg.getFontsize());
				tr.addView(ed);
			}
			
		}
		
		table.addView(tr, new TableLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
            	LayoutParams.WRAP_CONTENT));
		
		
		tr = new TableRow(this);
		tr.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT,
            	LayoutParams.WRAP_CONTENT));
		
		tv = new TextView(this);
		tv.setText(this.getString(R.string.bummerl));
		tv.setPadding(5, 5, 5, 5);
		tv.setTypeface(Schnopsnzettl.tf);
		tv.setGravity(Gravity.START);
		tv.setTextColor(Color.BLUE);
		tv.setBackgroundResource(R.drawable.cellbackground1);
	    tv.setTextSize(Schnopsnzettl.cfg.getFontsize());
		tr.addView(tv);
		
		for (int l=0;l<3;l++) {
			if (name[l].compareTo(NAME_LEER)!=0) {
				EditText ed = new EditText(this);
				ed.setText(String.valueOf(bummerl[l]));
				ed.setPadding(5, 5, 5, 5);
				ed.setTypeface(Schnopsnzettl.tf);
				ed.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL );
				ed.setTextColor(Color.BLUE);
				ed.setBackgroundResource(R.drawable.cellbackgroundn);
				ed.setTextSize(Schnopsnzettl.cfg.getFontsize());
				tr.addView(ed);
			}
			
		}
		
		table.addView(tr, new TableLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
            	LayoutParams.WRAP_CONTENT));
		
		
		tr = new TableRow(this);
		tr.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT,
            	LayoutParams.WRAP_CONTENT));
		
		tv = new TextView(this);
		tv.setText(this.getString(R.string.schneider));
		tv.setPadding(5, 5, 5, 5);
		tv.setTypeface(Schnopsnzettl.tf);
		tv.setGravity(Gravity.START);
		tv.setTextColor(Color.BLUE);
		tv.setBackgroundResource(R.drawable.cellbackground1);
	    tv.setTextSize(Schnopsnzettl.cfg.getFontsize());
		tr.addView(tv);
		
		for (int l=0;l<3;l++) {
			if (name[l].compareTo(NAME_LEER)!=0) {
				EditText ed = new EditText(this);
				ed.setText(String.valueOf(schneider[l]));
				ed.setPadding(5, 5, 5, 5);
				ed.setTypeface(Schnopsnzettl.tf);
				ed.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL );
				ed.setBackgroundResource(R.drawable.cellbackgroundn);
				ed.setTextColor(Color.BLUE);
			    ed.setTextSize(Schnopsnzettl.cfg.getFontsize());
				tr.addView(ed);
			}
			
		}
		
		table.addView(tr, new TableLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
            	LayoutParams.WRAP_CONTENT));
		
		
		// The retour row exists only when player 0 is present and retour[0] is not -1. Without it,
		// no PL_RETOUR extras are returned.
		if (name[0].compareTo(NAME_LEER)!=0) {
			if (retour[0]!=-1) {
				tr = new TableRow(this);
				tr.setLayoutParams(new LayoutParams(
						LayoutParams.MATCH_PARENT,
		            	LayoutParams.WRAP_CONTENT));
				
				tv = new TextView(this);
				tv.setText(this.getString(R.string.retourschneider));
				tv.setPadding(5, 5, 5, 5);
				tv.setTypeface(Schnopsnzettl.tf);
				tv.setGravity(Gravity.START);
				tv.setBackgroundResource(R.drawable.cellbackground1);
				tv.setTextColor(Color.BLUE);
			    tv.setTextSize(Schnopsnzettl.cfg.getFontsize());
				tr.addView(tv);
				
				for (int l=0;l<3;l++) {
					if (name[l].compareTo(NAME_LEER)!=0) {
						EditText ed = new EditText(this);
						ed.setText(String.valueOf(retour[l]));
						ed.setPadding(5, 5, 5, 5);
						ed.setTypeface(Schnopsnzettl.tf);
						ed.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL );
						ed.setTextColor(Color.BLUE);
						ed.setBackgroundResource(R.drawable.cellbackgroundn);
					    ed.setTextSize(Schnopsnzettl.cfg.getFontsize());
						tr.addView(ed);
					}		
				}
				
				table.addView(tr, new TableLayout.LayoutParams(
						LayoutParams.MATCH_PARENT,
		            	LayoutParams.WRAP_CONTENT));

			}
		}
		
	}
	
	/**
	 * A number field that holds no whole number keeps the screen open with the edits, so it can be
	 * put right.
	 */
	public void clickSave(View v) {
		// Integer.parseInt in returnResult throws before setResult and finish are reached, so
		// nothing is returned and the entered text stays on screen.
		try {
			returnResult();
		} catch (NumberFormatException ex) {
		}
	}
	
	public void returnResult() {
		// Every saved result carries the UPDATE extra, whatever rows follow.
		Intent i = new Intent();
		i.putExtra("UPDATE", "UPDATE");
		boolean firstRow = true;
		// Walks the table's children in order. Children that are not TableRows are passed over,
		// and the first TableRow, the header, is skipped through firstRow.
		for (int l=0;l<table.getChildCount();l++) {
			View tmpView = table.getChildAt(l);
			if (tmpView instanceof TableRow) {
				if (firstRow) {
					firstRow = false;
				} else {
					TableRow rw = (TableRow) tmpView;
					TextView tv  = (TextView) rw.getChildAt(0);
					// Cells 1 and 2 are read as players 0 and 1. A fourth cell exists only when
					// three players are shown, and it is returned as player index 2.
					EditText tx0 = (EditText) rw.getChildAt(1);
					EditText tx1 = (EditText) rw.getChildAt(2);
					EditText tx2 = null;
					
					if (rw.getChildCount()>3) {
						tx2 = (EditText) rw.getChildAt(3);
					}
					
					// A row is recognized by its label text, compared case-insensitively with the
					// string resources. A row whose label matches none of them adds nothing.
					if (tv.getText().toString().compareToIgnoreCase(this.getString(R.string.name))==0) {
						i.putExtra(PL_NAME+"0", tx0.getText().toString());
						i.putExtra(PL_NAME+"1", tx1.getText().toString());
						if (tx2!=null) {
							i.putExtra(PL_NAME+"2", tx2.getText().toString());
						}
					} else if (tv.getText().toString().compareToIgnoreCase(this.getString(R.string.stand))==0) {
						// A field that is empty or not a whole number makes parseInt throw
						// NumberFormatException, which clickSave catches.
						i.putExtra(PL_STAND+"0", Integer.parseInt(tx0.getText().toString()));
						i.putExtra(PL_STAND+"1", Integer.parseInt(tx1.getText().toString()));
						if (tx2!=null) {
							i.putExtra(PL_STAND+"2", Integer.parseInt(tx2.getText().toString()));
						}
					} else if (tv.getText().toString().compareToIgnoreCase(this.getString(R.string.bummerl))==0) {
						i.putExtra(PL_BUMMERL+"0", Integer.parseInt(tx0.getText().toString()));
						i.putExtra(PL_BUMMERL+"1", Integer.parseInt(tx1.getText().toString()));
						if (tx2!=null) {
							i.putExtra(PL_BUMMERL+"2", Integer.parseInt(tx2.getText().toString()));
						}
					} else if (tv.getText().toString().compareToIgnoreCase(this.getString(R.string.schneider))==0) {
						i.putExtra(PL_SCHNEIDER+"0", Integer.parseInt(tx0.getText().toString()));
						i.putExtra(PL_SCHNEIDER+"1", Integer.parseInt(tx1.getText().toString()));
						if (tx2!=null) {
							i.putExtra(PL_SCHNEIDER+"2", Integer.parseInt(tx2.getText().toString()));
						}
					} else if (tv.getText().toString().compareToIgnoreCase(this.getString(R.string.retourschneider))==0) {
						i.putExtra(PL_RETOUR+"0", Integer.parseInt(tx0.getText().toString()));
						i.putExtra(PL_RETOUR+"1", Integer.parseInt(tx1.getText().toString()));
						if (tx2!=null) {
							i.putExtra(PL_RETOUR+"2", Integer.parseInt(tx2.getText().toString()));
						}
					}						
					
				}
				
			}
		}
		// Hands the collected extras to the caller with RESULT_OK and closes the screen.
		setResult(RESULT_OK, i);
        finish();
	}
	
	/**
	 * Reads one player's values from a result Intent by index. The name is set only when its key
	 * exists and otherwise keeps the PlayerDaten default. Each missing number comes back as 0,
	 * e.g. a result without a retour row gives retour 0.
	 */
	public static PlayerDaten getPlayerDaten(Intent i, int pPlayer) {
		
		PlayerDaten pl = new PlayerDaten();
		if (i.getExtras().containsKey(PL_NAME+pPlayer))
			pl.setName(i.getStringExtra(PL_NAME+pPlayer));
		pl.setStand(i.getIntExtra(PL_STAND+pPlayer, 0));
		pl.setBummerl(i.getIntExtra(PL_BUMMERL+pPlayer, 0));
		pl.setSchneider(i.getIntExtra(PL_SCHNEIDER+pPlayer, 0));
		pl.setRetour(i.getIntExtra(PL_RETOUR+pPlayer, 0));
		
		return pl;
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
