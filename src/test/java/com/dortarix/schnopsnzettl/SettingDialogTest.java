package com.dortarix.schnopsnzettl;

import static com.dortarix.schnopsnzettl.TestHilfe.finde;
import static com.dortarix.schnopsnzettl.TestHilfe.folge;
import static com.dortarix.schnopsnzettl.TestHilfe.spiel;
import static com.dortarix.schnopsnzettl.TestHilfe.startApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.dortarix.schnopsnzettl.data.BauernschnopsSpiel;
import com.dortarix.schnopsnzettl.data.ConfigData;

@RunWith(RobolectricTestRunner.class)
public class SettingDialogTest {

	@Test
	public void einstellungenWerdenGespeichertUndGelten() {
		Schnopsnzettl s = startApp();
		shadowOf(s).clickMenuItem(R.id.action_settings);
		SettingDialog d = folge(s, SettingDialog.class);
		// A seekbar change shows in the label at once and is already in the preferences before the
		// dialog closes.
		d.sk.setProgress(30);
		assertEquals("fontsize: 30", d.fs.getText().toString());
		assertEquals(30, new ConfigData(RuntimeEnvironment.getApplication()).getFontsize());

		// In each game row, column 0 is the active checkbox, column 2 the value, column 3 the
		// short label and column 4 the game key.
		TableRow fechter = (TableRow) d.table.getChildAt(1);
		assertEquals("FECHTER", ((TextView) fechter.getChildAt(4)).getText().toString());
		((CheckBox) fechter.getChildAt(0)).setChecked(false);
		((EditText) fechter.getChildAt(2)).setText("15");
		((EditText) fechter.getChildAt(3)).setText("F");
		// The Schnopser row gets an empty value. After the restart, that row keeps its label
		// "Schnopser" and stays active.
		TableRow schnopser = (TableRow) d.table.getChildAt(2);
		((CheckBox) schnopser.getChildAt(0)).setChecked(false);
		((EditText) schnopser.getChildAt(2)).setText("");
		((EditText) schnopser.getChildAt(3)).setText("X");
		// Going back closes the dialog.
		d.onBackPressed();
		assertTrue(d.isFinishing());

		// A fresh start reloads the static bv, so the checks below read what the dialog stored.
		startApp();
		BauernschnopsSpiel sp = Schnopsnzettl.bv.getSpiel("FECHTER");
		assertEquals(15, sp.getWert());
		assertEquals("F", sp.getStrKZ());
		// Fechter is stored with all three edits: value 15, label F and inactive.
		assertFalse(sp.isbActive());
		sp = Schnopsnzettl.bv.getSpiel("SCHNOPSER");
		assertEquals("Schnopser", sp.getStrKZ());
		assertTrue(sp.isbActive());

		Bauernschnopsn b = spiel(R.string.bauernschnopsn, Bauernschnopsn.class);
		TableLayout spiele = b.findViewById(R.id.spiele);
		// The deactivated Fechter gets no button under either label, while active games such as
		// Schnopser and Herrn-O remain.
		assertNull(finde(spiele, "F"));
		assertNotNull(finde(spiele, "Schnopser"));
		assertNotNull(finde(spiele, "Herrn-O"));
		assertEquals(8, spiele.getChildCount());

		Talonschnopsn ts = spiel(R.string.talonschnopsn, Talonschnopsn.class);
		spiele = ts.findViewById(R.id.spiele3);
		// The Talon sheet's game list also leaves out the inactive Fechter.
		assertNull(finde(spiele, "F"));
		assertNotNull(finde(spiele, "Herrn-O"));
	}

}
