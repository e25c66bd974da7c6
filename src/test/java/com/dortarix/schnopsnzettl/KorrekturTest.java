/*
 * Opens the correction screen from each sheet's menu, edits its EditText grid and hands the result
 * back to the sheet the way an activity result arrives. Then it checks the static zl, sv and bv
 * objects and the sheet's views. Column 0 of the grid holds row labels and column j+1 holds player
 * j. Rows 1 to 5 are Name, Stand, Bummerl, Schneider and, for two players only, Retourschneider.
 */
package com.dortarix.schnopsnzettl;

import static com.dortarix.schnopsnzettl.TestHilfe.folge;
import static com.dortarix.schnopsnzettl.TestHilfe.klick;
import static com.dortarix.schnopsnzettl.TestHilfe.letzteZeile;
import static com.dortarix.schnopsnzettl.TestHilfe.spalte;
import static com.dortarix.schnopsnzettl.TestHilfe.spiel;
import static com.dortarix.schnopsnzettl.TestHilfe.zeile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KorrekturTest {

	/**
	 * The menu click only records a started intent. folge then builds the Korrektur activity from
	 * that intent.
	 */
	private Korrektur oeffne(Activity zettl) {
		shadowOf(zettl).clickMenuItem(R.id.action_korrektur);
		return folge(zettl, Korrektur.class);
	}

	private void setze(Korrektur k, int zeile, int spalte, String wert) {
		((EditText) ((TableRow) k.table.getChildAt(zeile)).getChildAt(spalte)).setText(wert);
	}

	/**
	 * Robolectric does not route results between activities. receiveResult passes the result
	 * intent to the sheet as if Korrektur had returned, matched by the intent it was started with.
	 */
	private void speichere(Activity zettl, Korrektur k) {
		klick(k, k.getString(R.string.save));
		assertEquals(Activity.RESULT_OK, shadowOf(k).getResultCode());
		shadowOf(zettl).receiveResult(k.getIntent(), Activity.RESULT_OK, shadowOf(k).getResultIntent());
	}

	@Test
	public void korrekturWirdImZettlUebernommen() {
		Schnopsn sn = spiel(R.string.schnopsn, Schnopsn.class);
		TableLayout t = sn.findViewById(R.id.tableschnopsn);
		sn.btn3.performClick();
		spalte(t, 0);
		Korrektur k = oeffne(sn);
		// A header row plus five value rows. Stand 4 comes from the 3 booked from player 0's
		// starting 7.
		assertEquals(6, k.table.getChildCount());
		assertEquals("Name|Anton|Berta", zeile(k.table, 1));
		assertEquals("Stand|4|7", zeile(k.table, 2));
		assertEquals("Retourschneider|0|0", zeile(k.table, 5));
		setze(k, 1, 1, "Xaver");
		setze(k, 2, 2, "2");
		setze(k, 3, 1, "3");
		setze(k, 5, 2, "1");
		// Saving writes the edited name and counters into the static objects.
		speichere(sn, k);
		assertEquals("Xaver", Schnopsnzettl.zl.getPlname0());
		assertEquals(3, Schnopsnzettl.sv.getiBummerl(0));
		assertEquals(1, Schnopsnzettl.sv.getiRetourSchneider(1));
		// The sheet marks the correction with a "---" row and then appends the corrected standings
		// as a new row.
		assertEquals("---|---", zeile(t, t.getChildCount() - 2));
		assertEquals("4|2", letzteZeile(t));
		assertEquals("Xaver", sn.edfullname1.getText().toString());
		assertEquals("3", sn.bummerl1.getText().toString());
		assertEquals("1", sn.retour2.getText().toString());

		Talonschnopsn ts = spiel(R.string.talonschnopsn, Talonschnopsn.class);
		TableLayout t3 = ts.findViewById(R.id.table3schnopsn);
		k = oeffne(ts);
		// Talonschnopsn has three player columns and no Retourschneider row, so there are five
		// rows.
		assertEquals(5, k.table.getChildCount());
		assertEquals(" |Spieler 1|Spieler 2|Spieler 3", zeile(k.table, 0));
		setze(k, 1, 3, "Vroni");
		setze(k, 2, 3, "10");
		setze(k, 4, 2, "1");
		speichere(ts, k);
		assertEquals("Vroni", Schnopsnzettl.zl.getPlname2());
		assertEquals(1, Schnopsnzettl.bv.getiSchneider(1));
		assertEquals("---|---|---", zeile(t3, t3.getChildCount() - 2));
		// Only player 2's Stand was edited, so the other two keep the starting 24.
		assertEquals("24|24|10", letzteZeile(t3));
		assertEquals("Vroni", ts.edfullname3.getText().toString());
		assertEquals("1", ts.schneider2.getText().toString());

		// An empty field keeps the screen open with the edits; once filled, save goes through.
		Bauernschnopsn bs = spiel(R.string.bauernschnopsn, Bauernschnopsn.class);
		k = oeffne(bs);
		setze(k, 1, 2, "Zenzi");
		setze(k, 4, 2, "2");
		setze(k, 2, 1, "");
		klick(k, k.getString(R.string.save));
		assertFalse(k.isFinishing());
		assertEquals("Zenzi", zeile(k.table, 1).split("\\|")[2]);
		// Once Stand is filled, the save goes through, and the Schneider value entered before the
		// refused save is carried along.
		setze(k, 2, 1, "20");
		speichere(bs, k);
		assertEquals("Zenzi", bs.edfullname2.getText().toString());
		assertEquals("2", bs.schneider2.getText().toString());
		assertEquals("20|24", letzteZeile((TableLayout) bs.findViewById(R.id.tableschnopsn)));
	}

}
