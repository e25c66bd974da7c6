/*
 * Edits the app settings. A seek bar changes the font size and saves it at once. A table shows one
 * row per Bauernschnopsn game, read from bv, with columns for active, name, value, short and id.
 * Pressing back reads each game row again, hands the values to bv.setSpiel using the row's id,
 * writes the config and closes the screen. The read-back depends on the column order that init
 * uses when it builds each row.
 */
package com.dortarix.schnopsnzettl;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.dortarix.schnopsnzettl.data.BauernschnopsSpiel;
import com.dortarix.schnopsnzettl.logic.AdMobTool;

import java.util.Iterator;

public class SettingDialog extends Activity {
	TableLayout table;
	SeekBar sk;
	TextView fs;
	private AdView adView = null; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_appl_setting);
		table = (TableLayout)findViewById(R.id.tablesett);
		sk = (SeekBar)findViewById(R.id.sbFontsize);
		fs = (TextView)findViewById(R.id.lblFontsize);
		// AdMob 
		adView = AdMobTool.createNewAdMob(this);
		LinearLayout layout = (LinearLayout) findViewById(R.id.werbungsett);
		layout.addView(adView,0);
		
		init();
	}	
	
	public void init()
	{
		// The slider runs from 0 to 64 and starts at the stored font size.
		sk.setMax(64);
		sk.setProgress(Schnopsnzettl.cfg.getFontsize());
		fs.setText("fontsize: "+Schnopsnzettl.cfg.getFontsize());
		fs.setTextSize(Schnopsnzettl.cfg.getFontsize());
		sk.setOnSeekBarChangeListener (new SeekBar.OnSeekBarChangeListener(){

			@Override
			public void onStopTrackingTouch(SeekBar arg0) {
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar arg0) {
			}
			
			// Fires on every step of a drag, so the size is saved and the label restyled each
			// time, not only when the drag ends.
			@Override
			public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {
				Schnopsnzettl.cfg.setFontsize(arg1);
				Schnopsnzettl.cfg.writeData();
				fs.setText("fontsize: "+arg1);
				fs.setTextSize(arg1);
			}
		});
		// The header row must be added before the game rows, because onBackPressed skips the first
		// TableRow as the header.
		TableRow tr = new TableRow(this);
		tr.setLayoutParams(new TableRow.LayoutParams(
			        TableRow.LayoutParams.MATCH_PARENT,
			    TableRow.LayoutParams.WRAP_CONTENT));
		tr.setBackgroundResource(R.drawable.tabellenueberschrift);
		TextView tv = new TextView(this);
		tv.setText("active");
		tv.setTextSize(Schnopsnzettl.cfg.getFontsize());
		tr.addView(tv);
		TextView tv1 = new TextView(this);
		tv1.setText("name");
		tv1.setTextSize(Schnopsnzettl.cfg.getFontsize());
		tr.addView(tv1);
		TextView tv2 = new TextView(this);
		tv2.setText("value");
		tv2.setTextSize(Schnopsnzettl.cfg.getFontsize());
		tr.addView(tv2);
		TextView tv3 = new TextView(this);
		tv3.setText("short");
		tv3.setTextSize(Schnopsnzettl.cfg.getFontsize());
		tr.addView(tv3);
		TextView tv4 = new TextView(this);
		tv4.setText("id");
		tv4.setTextSize(Schnopsnzettl.cfg.getFontsize());
		tr.addView(tv4);
		table.addView(tr, new TableLayout.LayoutParams(
		         TableLayout.LayoutParams.MATCH_PARENT,
		     TableLayout.LayoutParams.WRAP_CONTENT));
		Iterator<BauernschnopsSpiel> it = Schnopsnzettl.bv.getIteratorBauern();
		while (it.hasNext())
		{
			BauernschnopsSpiel sp = it.next();
			TableRow tr1 = new TableRow(this);
			tr1.setLayoutParams(new TableRow.LayoutParams(
				        TableRow.LayoutParams.MATCH_PARENT,
				    TableRow.LayoutParams.WRAP_CONTENT));
			// Child order in each row is checkbox, name, value, short and id, at indexes 0 to 4;
			// onBackPressed reads indexes 0, 2, 3 and 4, so any change here must match there.
			CheckBox chk = new CheckBox(this);
			chk.setChecked(sp.isbActive());
			tr1.addView(chk);
			TextView tvs1 = new TextView(this);
			tvs1.setText(sp.getStrName());
			tvs1.setTextSize(Schnopsnzettl.cfg.getFontsize());
			tr1.addView(tvs1);
			EditText etv2 = new EditText(this);
			etv2.setText(sp.getStrWert());
			etv2.setTextSize(Schnopsnzettl.cfg.getFontsize());
			tr1.addView(etv2);
			EditText etv3 = new EditText(this);
			etv3.setText(sp.getStrKZ());
			etv3.setTextSize(Schnopsnzettl.cfg.getFontsize());
			tr1.addView(etv3);
			TextView tv5 = new TextView(this);
			tv5.setText(sp.getStrID());
			tv5.setTextSize(Schnopsnzettl.cfg.getFontsize());
			tr1.addView(tv5);
			table.addView(tr1, new TableLayout.LayoutParams(
			         TableLayout.LayoutParams.MATCH_PARENT,
			     TableLayout.LayoutParams.WRAP_CONTENT));
		}
	}
	
	/**
	 * Saving happens only on back, so edits made in the value and short fields are not kept if the
	 * screen closes another way.
	 */
	@Override
	public void onBackPressed() {
		boolean bRet = false;
		for (int i=0;i<table.getChildCount();i++)
		{
			View tv = table.getChildAt(i);
			if (tv instanceof TableRow)
			{
				// the first row is the header
				if (!bRet)
					bRet = true;
				else
				{
					TableRow tr1 = (TableRow)tv;
					CheckBox chk = (CheckBox)tr1.getChildAt(0);
					EditText etv2 = (EditText)tr1.getChildAt(2);
					EditText etv3 = (EditText)tr1.getChildAt(3);
					TextView tv5 = (TextView)tr1.getChildAt(4);
					int wert;
					try {
						// A value that is not an integer, including an empty field, skips that row
						// entirely, so bv keeps that game's old value, short name and active flag.
						wert = Integer.parseInt(etv2.getText().toString());
					} catch (NumberFormatException e) {
						continue;
					}
					// The id text from the last column selects which game is updated; the name
					// column is not read back.
					Schnopsnzettl.bv.setSpiel(tv5.getText().toString(),
						wert,
						etv3.getText().toString(),
						chk.isChecked());
				}
			}
		}
		// Written once after all rows have been handed to bv, and then the activity is closed
		// instead of calling super.onBackPressed.
		Schnopsnzettl.cfg.writeData();
		finish();
	}
	
	@Override
	public void onResume() {
		super.onResume();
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
