/*
 * Loads and saves the app settings in the private SharedPreferences store named by NAME: the font
 * size, the player labels and names for each mode, and the value, short label and active state of
 * each Bauernschnopsn game kind. The constructor allocates the arrays and then calls readData,
 * which fills the fields through setters that split "###"-joined strings. writeData joins them
 * back through the matching getters and builds one string per game from the shared
 * Schnopsnzettl.bv manager. readData also pushes the stored game settings into Schnopsnzettl.bv,
 * so those only take effect if that manager already exists when this object is built.
 */
package com.dortarix.schnopsnzettl.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.dortarix.schnopsnzettl.Schnopsnzettl;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class ConfigData {
	public static final String	NAME						= "com.dortarix.schnopsnzettl.Settings";

	public static final String	APPFONTSIZE					= "APPFONTSIZE";
	public static final String	PLAYER_SCHNOPSN				= "PLAYER_SCHOPSN";
	public static final String	PLAYER_3erSCHNOPSN			= "PLAYER_3erSCHOPSN";
	public static final String	PLAYER_BAUERNSCHNOPSN		= "PLAYER_BAUERNSCHOPSN";
	public static final String	PLAYER_SCHNOPSNNAME			= "PLAYER_SCHOPSNNAME";
	public static final String	PLAYER_3erSCHNOPSNNAME		= "PLAYER_3erSCHOPSNNAME";
	public static final String	PLAYER_BAUERNSCHNOPSNNAME	= "PLAYER_BAUERNSCHOPSNNAME";
	public static final String	SNSPIELID					= "SPIELID";

	Context						context;
	String[]					plSchnopsn;
	String[]					pl3erSchnopsn;
	String[]					plBauernschnopsn;
	String[]					plSchnopsnName;
	String[]					pl3erSchnopsnName;
	String[]					plBauernschnopsnName;
	int							fontsize					= 14;

	/**
	 * These sizes only hold until readData runs; each setter then replaces its array with the
	 * split result, so the length follows the stored string.
	 */
	public ConfigData(Context cnt) {
		context = cnt;
		plSchnopsn = new String[2];
		pl3erSchnopsn = new String[3];
		plBauernschnopsn = new String[2];
		plSchnopsnName = new String[2];
		pl3erSchnopsnName = new String[3];
		plBauernschnopsnName = new String[2];
		readData();

	}

	public void readData() {
		// Any exception, such as a stored game entry with fewer than four ';' parts or a
		// non-numeric value, is swallowed here; settings read before it stay applied and the rest
		// keep their previous values.
		try {
			SharedPreferences sharedPref = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
			if (sharedPref != null) {
				setFontsize(sharedPref.getInt(APPFONTSIZE, 14));
				// The defaults apply only when a key is absent, for example on first start, and
				// give two or three placeholder players.
				setPlayerSchnopsn(sharedPref.getString(PLAYER_SCHNOPSN, "A###B"));
				setPlayer3erSchnopsn(sharedPref.getString(PLAYER_3erSCHNOPSN, "A###B###C"));
				setPlayerBauernschnopsn(sharedPref.getString(PLAYER_BAUERNSCHNOPSN, "A###B"));

				setPlayerSchnopsnName(sharedPref.getString(PLAYER_SCHNOPSNNAME, "Anton###Berta"));
				setPlayer3erSchnopsnName(sharedPref.getString(PLAYER_3erSCHNOPSNNAME, "Anton###Berta###Clara"));
				setPlayerBauernschnopsnName(sharedPref.getString(PLAYER_BAUERNSCHNOPSNNAME, "Anton###Berta"));

				// stored entries have the form ID;KZ;VALUE;ACTIVE
				Set<String> setID = sharedPref.getStringSet(SNSPIELID, new HashSet<String>());
				// The set has no defined order, which does not matter because setSpiel matches
				// each entry by its ID.
				Iterator<String> it = setID.iterator();
				while (it.hasNext()) {
					String[] items = it.next().split(";");
					String strID = items[0];
					String strKZ = items[1];
					String strVAL = items[2];
					String strAKTIV = items[3];
					// setSpiel takes the value before the short label, so the arguments are passed
					// in a different order than they are stored; an ID it does not know changes
					// nothing.
					Schnopsnzettl.bv.setSpiel(strID, strVAL, strKZ, strAKTIV);
				}
			}
		}
		catch (Exception e) {

		}

	}

	/**
	 * Writes every setting in one editor batch; commit saves synchronously, and any exception is
	 * only logged.
	 */
	public void writeData() {
		try {
			SharedPreferences sharedPref = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPref.edit();
			editor.putInt(APPFONTSIZE, fontsize);
			editor.putString(PLAYER_SCHNOPSN, getPlayerSchnopsn());
			editor.putString(PLAYER_3erSCHNOPSN, getPlayer3erSchnopsn());
			editor.putString(PLAYER_BAUERNSCHNOPSN, getPlayerBauernschnopsn());
			editor.putString(PLAYER_SCHNOPSNNAME, getPlayerSchnopsnName());
			editor.putString(PLAYER_3erSCHNOPSNNAME, getPlayer3erSchnopsnName());
			editor.putString(PLAYER_BAUERNSCHNOPSNNAME, getPlayerBauernschnopsnName());
			// Each game becomes one entry such as "GANG;Gang;9;true", and setSpiel reads the
			// "true" back case-insensitively.
			String akt = "";
			Set<String> setID = new HashSet<>();
			Iterator<BauernschnopsSpiel> it = Schnopsnzettl.bv.getIteratorBauern();
			while (it.hasNext()) {
				BauernschnopsSpiel bs = it.next();
				if (bs.isbActive()) {
					akt = "true";
				}
				else {
					akt = "false";
				}
				// readData splits on ';', so a short label that contains ';' would shift the
				// fields when the entry is read back.
				setID.add(bs.getStrID() + ";" + bs.getStrKZ() + ";" + bs.getStrWert() + ";" + akt);
			}
			// putStringSet replaces the whole stored set, so games missing from the manager also
			// disappear from storage.
			editor.putStringSet(SNSPIELID, setID);

			editor.commit();

		}
		catch (Exception e) {
			Log.e("saveSettings", "An error occured " + e.getLocalizedMessage());
		}

	}

	public void setPlayerSchnopsn(String pl) {
		// The array is replaced by the split result; the limit -1 keeps trailing empty parts,
		// so an empty last name still has its entry for the joined getters below.
		plSchnopsn = pl.split("###", -1);
	}

	/**
	 * Joins only the first two parts; an array with fewer parts, for example from a stored "A",
	 * throws ArrayIndexOutOfBoundsException, which writeData catches and logs.
	 */
	public String getPlayerSchnopsn() {
		return plSchnopsn[0] + "###" + plSchnopsn[1];
	}

	/**
	 * The index is not checked against the array length.
	 */
	public String getPlayerSchnopsnX(int index) {
		return plSchnopsn[index];
	}

	public void setPlayer3erSchnopsn(String pl) {
		pl3erSchnopsn = pl.split("###", -1);
	}

	/**
	 * Needs at least three parts, as the three-player strings written by writeData have.
	 */
	public String getPlayer3erSchnopsn() {
		return pl3erSchnopsn[0] + "###" + pl3erSchnopsn[1] + "###" + pl3erSchnopsn[2];
	}

	public String getPlayer3erSchnopsnX(int index) {
		return pl3erSchnopsn[index];
	}

	public void setPlayerBauernschnopsn(String pl) {
		plBauernschnopsn = pl.split("###", -1);
	}

	public String getPlayerBauernschnopsn() {
		return plBauernschnopsn[0] + "###" + plBauernschnopsn[1];
	}

	public String getPlayerBauernschnopsnX(int index) {
		return plBauernschnopsn[index];
	}

	public void setPlayerSchnopsnName(String pl) {
		plSchnopsnName = pl.split("###", -1);
	}

	public String getPlayerSchnopsnName() {
		return plSchnopsnName[0] + "###" + plSchnopsnName[1];
	}

	public String getPlayerSchnopsnXName(int index) {
		return plSchnopsnName[index];
	}

	public void setPlayer3erSchnopsnName(String pl) {
		pl3erSchnopsnName = pl.split("###", -1);
	}

	public String getPlayer3erSchnopsnName() {
		return pl3erSchnopsnName[0] + "###" + pl3erSchnopsnName[1] + "###" + pl3erSchnopsnName[2];
	}

	public String getPlayer3erSchnopsnXName(int index) {
		return pl3erSchnopsnName[index];
	}

	public void setPlayerBauernschnopsnName(String pl) {
		plBauernschnopsnName = pl.split("###", -1);
	}

	public String getPlayerBauernschnopsnName() {
		return plBauernschnopsnName[0] + "###" + plBauernschnopsnName[1];
	}

	public String getPlayerBauernschnopsnXName(int index) {
		return plBauernschnopsnName[index];
	}

	public int getFontsize() {
		return fontsize;
	}

	public void setFontsize(int fontsize) {
		this.fontsize = fontsize;
	}

}
