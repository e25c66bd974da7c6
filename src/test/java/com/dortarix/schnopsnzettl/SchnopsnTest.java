/*
 * The first test plays a two-player Schnopsn sheet through its point buttons 1 to 3 and column
 * taps. Each player starts at 7, and each booking subtracts the checked value. The second test
 * calls SchnopsnVerwalter directly, where zaehle(points, player) returns 0 while the Bummerl goes
 * on and a non-zero end code when a player reaches 0.
 */
package com.dortarix.schnopsnzettl;

import static com.dortarix.schnopsnzettl.TestHilfe.bestaetige;
import static com.dortarix.schnopsnzettl.TestHilfe.letzteZeile;
import static com.dortarix.schnopsnzettl.TestHilfe.spalte;
import static com.dortarix.schnopsnzettl.TestHilfe.spiel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TableLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dortarix.schnopsnzettl.logic.SchnopsnVerwalter;

@RunWith(RobolectricTestRunner.class)
public class SchnopsnTest {

	@Test
	public void buchtVonSiebenAbwaertsBisZumSchneider() {
		Schnopsn sn = spiel(R.string.schnopsn, Schnopsn.class);
		TableLayout t = sn.findViewById(R.id.tableschnopsn);
		// Before any booking, the table holds only its header row.
		assertEquals("A|B", letzteZeile(t));

		// The point buttons behave as one group: checking 3 unchecks 1.
		sn.btn1.performClick();
		sn.btn3.performClick();
		assertTrue(sn.btn3.isChecked());
		assertFalse(sn.btn1.isChecked());
		assertEquals("3", sn.btn3.getText().toString());
		spalte(t, 1);
		assertEquals("-|4", letzteZeile(t));
		// The checked value stays selected across taps, so player 1 drops from 4 to 1. Pressing 2
		// then unchecks 3, and player 0 goes from 7 to 5.
		spalte(t, 1);
		sn.btn2.performClick();
		assertFalse(sn.btn3.isChecked());
		spalte(t, 0);
		assertEquals("5|-", letzteZeile(t));

		// Player 1 at 1 minus 2 is shown as 0 and ends the Bummerl. After the dialog is confirmed,
		// the table is cleared back to its header row.
		spalte(t, 1);
		assertEquals("-|0", letzteZeile(t));
		assertEquals(sn.getString(R.string.bummerlende), bestaetige());
		assertEquals(1, t.getChildCount());
		assertEquals("1", sn.bummerl1.getText().toString());

		// Three taps of 3 take player 0 from 7 to 0 while player 1 stays at 7, which ends with the
		// Schneider message.
		sn.btn3.performClick();
		spalte(t, 0);
		spalte(t, 0);
		spalte(t, 0);
		assertEquals(sn.getString(R.string.schneiderende), bestaetige());
		assertEquals("2", sn.bummerl2.getText().toString());
		assertEquals("1", sn.schneider2.getText().toString());
		assertEquals("0", sn.schneider1.getText().toString());
	}

	@Test
	public void zaehleEntscheidetDasEnde() {
		SchnopsnVerwalter sv = new SchnopsnVerwalter();
		// Player 1 is at 4 after the first call. Player 0 then goes 7 to 4 (code 0) and 4 to 0
		// (code 1). Player 1 gets one Bummerl and no Schneider.
		sv.zaehle(3, 1);
		assertEquals(0, sv.zaehle(3, 0));
		assertEquals(1, sv.zaehle(4, 0));
		assertEquals(1, sv.getiBummerl(1));
		assertEquals(0, sv.getiSchneider(1));

		// initSpiel resets the stands but keeps player 1's Bummerl at 1. With player 1 at 1,
		// player 0 reaching 0 returns code 3, adds 4 Bummerl (1 to 5) and one Retourschneider, and
		// leaves player 0's stand at 7 again.
		sv.initSpiel();
		sv.zaehle(6, 1);
		sv.zaehle(3, 0);
		assertEquals(3, sv.zaehle(4, 0));
		assertEquals(5, sv.getiBummerl(1));
		assertEquals(1, sv.getiRetourSchneider(1));
		assertEquals(7, sv.getiStand(0));

		// Standings set by a correction: player 0 was not at 7 when player 1 reached 1.
		sv.setWerte(0, 4, 0, 0, 0);
		// The stand comes from setWerte here and not from a booking. Player 1 goes 3 to 1 while
		// player 0 sits at 4, so the end returns code 1 and one Bummerl counted from the zeroed
		// count.
		sv.setWerte(1, 3, 0, 0, 0);
		sv.zaehle(2, 1);
		assertEquals(1, sv.zaehle(4, 0));
		assertEquals(1, sv.getiBummerl(1));
	}

}
