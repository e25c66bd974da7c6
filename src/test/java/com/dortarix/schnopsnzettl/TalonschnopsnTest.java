/*
 * Plays a three-player Talonschnopsn sheet using point and game buttons, the loose and gspritzt
 * toggles, and column taps. It checks the newest row and the counters after each end dialog. Each
 * player starts at 24, so "3" on column 0 gives 21.
 */
package com.dortarix.schnopsnzettl;

import static com.dortarix.schnopsnzettl.TestHilfe.bestaetige;
import static com.dortarix.schnopsnzettl.TestHilfe.klick;
import static com.dortarix.schnopsnzettl.TestHilfe.letzteZeile;
import static com.dortarix.schnopsnzettl.TestHilfe.spalte;
import static com.dortarix.schnopsnzettl.TestHilfe.spiel;
import static org.junit.Assert.assertEquals;

import android.widget.TableLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TalonschnopsnTest {

	@Test
	public void hoechsterStandUndGleichstandNehmenDasBummerl() {
		Talonschnopsn ts = spiel(R.string.talonschnopsn, Talonschnopsn.class);
		TableLayout t = ts.findViewById(R.id.table3schnopsn);
		klick(ts, "3");
		spalte(t, 0);
		assertEquals("21|-|-", letzteZeile(t));
		// With loose checked, booking on column 0 takes the points from the other two players
		// instead. Gspritzt doubles 2 to 4: 24 to 20.
		klick(ts, ts.getString(R.string.loose));
		klick(ts, ts.getString(R.string.gspritzt));
		klick(ts, "2");
		spalte(t, 0);
		assertEquals("-|20|20", letzteZeile(t));
		// Gspritzt is cleared after one booking but loose stays on, so the next tap takes 2 from
		// each: 20 to 18. The second loose click turns it off.
		spalte(t, 0);
		assertEquals("-|18|18", letzteZeile(t));
		klick(ts, ts.getString(R.string.loose));

		// Herrn-O brings player 1 from 18 to 0. Player 0 stands highest at 21 and gets the
		// Bummerl, while player 2 at 18 gets none.
		klick(ts, "Herrn-O");
		spalte(t, 1);
		assertEquals("-|0|-", letzteZeile(t));
		assertEquals(ts.getString(R.string.bummerlende), bestaetige());
		assertEquals("1", ts.bummerl1.getText().toString());
		assertEquals("0", ts.bummerl3.getText().toString());

		// The next Herrn-O ends with player 0 at 0 and the other two tied. Both tied players get
		// the Bummerl count raised to 2 and one Schneider.
		spalte(t, 0);
		assertEquals(ts.getString(R.string.schneiderende), bestaetige());
		assertEquals("1", ts.bummerl1.getText().toString());
		assertEquals("2", ts.bummerl2.getText().toString());
		assertEquals("2", ts.bummerl3.getText().toString());
		assertEquals("1", ts.schneider2.getText().toString());
		assertEquals("1", ts.schneider3.getText().toString());
	}

}
