/*
 * Plays a two-player Bauernschnopsn sheet by choosing games with their labelled buttons and
 * booking each one by tapping a player's header cell. After each booking it checks the sheet's
 * newest row, and after each end it checks the end dialog and the Bummerl, Schneider and Retour
 * counters. With both players at 24 (the untouched column in KorrekturTest's last check), the
 * first Fechter takes 5 from player 0: 24 to 19.
 */
package com.dortarix.schnopsnzettl;

import static com.dortarix.schnopsnzettl.TestHilfe.bestaetige;
import static com.dortarix.schnopsnzettl.TestHilfe.klick;
import static com.dortarix.schnopsnzettl.TestHilfe.letzteZeile;
import static com.dortarix.schnopsnzettl.TestHilfe.spalte;
import static com.dortarix.schnopsnzettl.TestHilfe.spiel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TableLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BauernschnopsnTest {

	@Test
	public void buchtSpieleGspritztSchneiderUndRetour() {
		Bauernschnopsn b = spiel(R.string.bauernschnopsn, Bauernschnopsn.class);
		TableLayout t = b.findViewById(R.id.tableschnopsn);
		klick(b, "Fechter");
		spalte(t, 0);
		assertEquals("19|-", letzteZeile(t));
		// No new game is clicked here, so the game from the last booking, Fechter, stays selected.
		// Gspritzt doubles it to 10: 24 to 14.
		klick(b, b.getString(R.string.gspritzt));
		spalte(t, 1);
		assertEquals("-|14", letzteZeile(t));
		// Gspritzt applies to one booking only, so the next tap takes the single 5 again: 14 to 9.
		assertFalse(b.btnGspritzt.isChecked());
		spalte(t, 1);
		assertEquals("-|9", letzteZeile(t));

		// Herrn-O ends a Bummerl from player 0's 19. A second Herrn-O, with player 1 still
		// untouched, ends with the Schneider message and leaves player 2's counters at 3 Bummerl
		// and 1 Schneider.
		klick(b, "Herrn-O");
		spalte(t, 0);
		assertEquals(b.getString(R.string.bummerlende), bestaetige());
		spalte(t, 0);
		assertEquals(b.getString(R.string.schneiderende), bestaetige());
		assertEquals("3", b.bummerl2.getText().toString());
		assertEquals("1", b.schneider2.getText().toString());

		klick(b, "Farb-O");
		spalte(t, 1);
		klick(b, "Fechter");
		spalte(t, 1);
		// Farb-O and then Fechter leave player 1 at 1. A Herrn-O for player 0 in that state ends
		// with the Retour message, raising bummerl2 from 3 to 7 while bummerl1 stays 0.
		assertEquals("-|1", letzteZeile(t));
		klick(b, "Herrn-O");
		spalte(t, 0);
		assertEquals(b.getString(R.string.retourende), bestaetige());
		assertEquals("7", b.bummerl2.getText().toString());
		assertEquals("1", b.retour2.getText().toString());
		assertEquals("0", b.bummerl1.getText().toString());
	}

}
