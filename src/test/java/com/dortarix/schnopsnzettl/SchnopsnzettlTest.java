/*
 * Tests the start screen. The title takes the stored font size, each game button records a Player
 * intent and sets the static game type, help and about pass their page file in the HTMLFILE extra,
 * and the settings menu item opens SettingDialog.
 */
package com.dortarix.schnopsnzettl;

import static com.dortarix.schnopsnzettl.TestHilfe.klick;
import static com.dortarix.schnopsnzettl.TestHilfe.naechste;
import static com.dortarix.schnopsnzettl.TestHilfe.startApp;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.dortarix.schnopsnzettl.data.ConfigData;

@RunWith(RobolectricTestRunner.class)
public class SchnopsnzettlTest {

	@Test
	public void startseiteFuehrtZuAllenSeiten() {
		// The stored size is treated as sp, so the title's pixel size is expected to be 20 times
		// scaledDensity.
		RuntimeEnvironment.getApplication().getSharedPreferences(ConfigData.NAME, 0).edit()
				.putInt(ConfigData.APPFONTSIZE, 20).commit();
		Schnopsnzettl a = startApp();
		TextView titel = a.findViewById(R.id.lblTitel);
		assertEquals("Schnopsnzettl", titel.getText().toString());
		assertEquals(20f * a.getResources().getDisplayMetrics().scaledDensity, titel.getTextSize(), 0.01f);

		// naechste only reads the recorded intent and never builds Player, so the static
		// SchnopsenTyp is set by the start screen itself.
		klick(a, a.getString(R.string.schnopsn));
		naechste(a, Player.class);
		assertEquals(Schnopsnzettl.SchnopsnTypenDef.SCHNOPSN, Schnopsnzettl.SchnopsenTyp);
		klick(a, a.getString(R.string.talonschnopsn));
		naechste(a, Player.class);
		assertEquals(Schnopsnzettl.SchnopsnTypenDef.TALON, Schnopsnzettl.SchnopsenTyp);
		klick(a, a.getString(R.string.bauernschnopsn));
		naechste(a, Player.class);
		assertEquals(Schnopsnzettl.SchnopsnTypenDef.BAUERNSCHNOPSN, Schnopsnzettl.SchnopsenTyp);

		klick(a, a.getString(R.string.help));
		assertEquals("help.xml", naechste(a, HMTLView.class).getStringExtra("HTMLFILE"));
		klick(a, a.getString(R.string.about));
		assertEquals("about.xml", naechste(a, HMTLView.class).getStringExtra("HTMLFILE"));

		shadowOf(a).clickMenuItem(R.id.action_settings);
		naechste(a, SettingDialog.class);
	}

}
