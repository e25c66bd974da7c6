/*
 * Tests the name screen for the three games. The screen fills its fields from preferences seeded
 * before the app starts, stores the edited names and short labels when a game starts, and passes
 * the names to the static zl. Names are stored as one string whose parts are joined by "###".
 */
package com.dortarix.schnopsnzettl;

import static com.dortarix.schnopsnzettl.TestHilfe.folge;
import static com.dortarix.schnopsnzettl.TestHilfe.klick;
import static com.dortarix.schnopsnzettl.TestHilfe.startApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TableLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.dortarix.schnopsnzettl.data.ConfigData;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

	/**
	 * The player table has one row per player plus a header row.
	 */
	private Player oeffne(Schnopsnzettl s, int knopf, int zeilen) {
		klick(s, s.getString(knopf));
		Player p = folge(s, Player.class);
		assertEquals(zeilen + 1, ((TableLayout) p.findViewById(R.id.tableplayerrr)).getChildCount());
		return p;
	}

	@Test
	public void namenWerdenGelesenGespeichertUndStartenDasSpiel() {
		Context ctx = RuntimeEnvironment.getApplication();
		// Seeded before startApp so the screens read these values. commit writes synchronously.
		ctx.getSharedPreferences(ConfigData.NAME, 0).edit()
				.putString(ConfigData.PLAYER_SCHNOPSNNAME, "Sepp###Resi")
				.putString(ConfigData.PLAYER_3erSCHNOPSN, "X###Y###Z").commit();
		Schnopsnzettl s = startApp();

		Player p = oeffne(s, R.string.schnopsn, 2);
		assertEquals("Sepp", p.edName[0].getText().toString());
		// A two-player game leaves the third name field unset.
		assertNull(p.edName[2]);
		p.edName[1].setText("Franz");
		p.edKZ[1].setText("F");
		klick(p, s.getString(R.string.start));
		folge(p, Schnopsn.class);
		// Starting a game also closes the name screen.
		assertTrue(p.isFinishing());
		ConfigData cfg = new ConfigData(ctx);
		assertEquals("Sepp###Franz", cfg.getPlayerSchnopsnName());
		assertEquals("F", cfg.getPlayerSchnopsnX(1));
		assertEquals("Franz", Schnopsnzettl.zl.getPlname1());

		p = oeffne(s, R.string.talonschnopsn, 3);
		// The third field shows the third part of the seeded Talon entry.
		assertEquals("Z", p.edKZ[2].getText().toString());
		p.edName[2].setText("Vroni");
		klick(p, s.getString(R.string.start));
		folge(p, Talonschnopsn.class);
		assertEquals("Vroni", new ConfigData(ctx).getPlayer3erSchnopsnXName(2));

		p = oeffne(s, R.string.bauernschnopsn, 2);
		p.edName[0].setText("Hias");
		p.edName[1].setText("");
		p.edKZ[1].setText("");
		klick(p, s.getString(R.string.start));
		folge(p, Bauernschnopsn.class);
		cfg = new ConfigData(ctx);
		// An empty name is still joined, which leaves a trailing "###", and an empty label is
		// stored as an empty string.
		assertEquals("Hias###", cfg.getPlayerBauernschnopsnName());
		assertEquals("", cfg.getPlayerBauernschnopsnX(1));

		p = oeffne(s, R.string.bauernschnopsn, 2);
		// Reopening shows the stored empty values as empty fields.
		assertEquals("", p.edName[1].getText().toString());
		assertEquals("", p.edKZ[1].getText().toString());
		// Cancel closes the name screen.
		klick(p, s.getString(R.string.cancel));
		assertTrue(p.isFinishing());
	}

}
