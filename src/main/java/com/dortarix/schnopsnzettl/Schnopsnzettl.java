/*
 * Acts as the start screen and builds the objects that the other activities reach through static
 * fields: the game manager sv, the config cfg, the name logic zl, the typeface tf and the
 * Bauernschnopsn manager bv. The game buttons store the chosen type in the static SchnopsenTyp and
 * then open the Player activity, so that activity can read the type. Help and About open the same
 * HTML viewer, each with a different file name.
 */
package com.dortarix.schnopsnzettl;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.dortarix.schnopsnzettl.data.ConfigData;
import com.dortarix.schnopsnzettl.logic.AdMobTool;
import com.dortarix.schnopsnzettl.logic.BauernschnopsnVerwalter;
import com.dortarix.schnopsnzettl.logic.SchnopsnVerwalter;
import com.dortarix.schnopsnzettl.logic.ZettlLogic;

public class Schnopsnzettl extends Activity {
	/**
	 * These statics are only valid after onCreate has run, so other activities must not be started
	 * before it.
	 */
	public static SchnopsnVerwalter sv = null;
	public static ConfigData cfg = null;
	public static ZettlLogic zl = null;
	public static Typeface tf;
	public static BauernschnopsnVerwalter bv = null;
	public static SchnopsnTypenDef SchnopsenTyp = SchnopsnTypenDef.SCHNOPSN;
	private AdView adView = null; 
	
	/**
	 * The three game variants; which one is current decides what the main-screen button chose
	 * before name selection.
	 */
	public enum SchnopsnTypenDef
	{
	  SCHNOPSN,
	  TALON,
	  BAUERNSCHNOPSN
	};
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_schnopszettl);
		// AdMob 
		adView = AdMobTool.createNewAdMob(this);
		LinearLayout layout = (LinearLayout) findViewById(R.id.werbungmain);
		layout.addView(adView,0);
		
		bv = new BauernschnopsnVerwalter();
		cfg = new ConfigData(this);
		zl = new ZettlLogic();
		tf = Typeface.createFromAsset(getAssets(),"fonts/HeyGorgeous.ttf");
		// sv is created without a reset here; Schnopsn calls initSpiel on it when its screen
		// opens.
		sv = new SchnopsnVerwalter();
		TextView tv = (TextView)findViewById(R.id.lblTitel);
		tv.setTextSize(cfg.getFontsize());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.schnopszettl, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    boolean erg = false;
	    // Handle clicks.
	    switch (item.getItemId()) {
	    // Settings.
	    case R.id.action_settings:
	            startSettingDialog();
	            erg = true;
	            break;
	    default:
	            erg = super.onOptionsItemSelected(item);
	    }
	    return erg;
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

	
	public void startSettingDialog()
	{
		Intent intent = new Intent(this, SettingDialog.class);
		startActivity(intent);
	}
	
	public void startSchnopsnDialog(View v)
	{
		SchnopsenTyp = SchnopsnTypenDef.SCHNOPSN;
		startNamenswahl();
	}
	
	public void start3erSchnopsnDialog(View v)
	{
		SchnopsenTyp = SchnopsnTypenDef.TALON;
		startNamenswahl();
	}

	public void startBauernchnopsnDialog(View v)
	{
		SchnopsenTyp = SchnopsnTypenDef.BAUERNSCHNOPSN;
		startNamenswahl();
	}

	public void startNamenswahl() 
	{
		Intent intent = new Intent(this, Player.class);
		startActivity(intent);
	}

	public void startHelp(View v)
	{
		Intent intent = new Intent(this, HMTLView.class);
		// The extra HTMLFILE names the asset file that the viewer loads; startAbout sends a
		// different file.
		intent.putExtra("HTMLFILE","help.xml");
		startActivity(intent);
	}
	
	public void startAbout(View v)
	{
		Intent intent = new Intent(this, HMTLView.class);
		intent.putExtra("HTMLFILE","about.xml");
		startActivity(intent);
	}
	
}
