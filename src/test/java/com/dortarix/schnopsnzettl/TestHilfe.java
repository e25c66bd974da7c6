package com.dortarix.schnopsnzettl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app the way the launcher does and follows its screens.
 */
public class TestHilfe {

	public static Schnopsnzettl startApp() {
		// setup takes the screen through create, start and resume to visible.
		return Robolectric.buildActivity(Schnopsnzettl.class).setup().get();
	}

	/**
	 * The intent of the screen that von started last, checked to be of klasse.
	 */
	public static Intent naechste(Activity von, Class<?> klasse) {
		// getNextStartedActivity removes the intent it returns, so each started screen is seen
		// once.
		Intent intent = shadowOf(von).getNextStartedActivity();
		assertNotNull(intent);
		assertEquals(klasse.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/**
	 * Opens the screen that von started last, with the intent it was given.
	 */
	public static <T extends Activity> T folge(Activity von, Class<T> klasse) {
		// The started screen is built here from its intent, because Robolectric does not open it
		// itself.
		return Robolectric.buildActivity(klasse, naechste(von, klasse)).setup().get();
	}

	/**
	 * The first view below root that shows text, or null.
	 */
	public static View finde(View root, String text) {
		// The search is depth first in child order, so with two views of the same text the first
		// wins.
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString()))
			return root;
		if (root instanceof ViewGroup) {
			ViewGroup vg = (ViewGroup) root;
			for (int i = 0; i < vg.getChildCount(); i++) {
				View v = finde(vg.getChildAt(i), text);
				if (v != null)
					return v;
			}
		}
		return null;
	}

	public static void klick(Activity a, String text) {
		View v = finde(a.getWindow().getDecorView(), text);
		// The text is the failure message, so a missing view names itself.
		assertNotNull(text, v);
		v.performClick();
	}

	/**
	 * Starts the app, presses the game's button and starts the game from the name screen.
	 */
	public static <T extends Activity> T spiel(int knopf, Class<T> klasse) {
		Schnopsnzettl s = startApp();
		klick(s, s.getString(knopf));
		Player p = folge(s, Player.class);
		klick(p, s.getString(R.string.start));
		return folge(p, klasse);
	}

	/**
	 * A tap on a player's column, as on its cell in the header row.
	 */
	public static void spalte(TableLayout t, int pl) {
		((TableRow) t.getChildAt(0)).getChildAt(pl).performClick();
	}

	/**
	 * The texts of row i, joined with "|".
	 */
	public static String zeile(TableLayout t, int i) {
		TableRow r = (TableRow) t.getChildAt(i);
		StringBuilder sb = new StringBuilder();
		for (int j = 0; j < r.getChildCount(); j++)
			sb.append(j > 0 ? "|" : "").append(((TextView) r.getChildAt(j)).getText());
		return sb.toString();
	}

	public static String letzteZeile(TableLayout t) {
		// With no bookings the last row is the header.
		return zeile(t, t.getChildCount() - 1);
	}

	/**
	 * Presses OK on the open end-of-Bummerl dialog and gives back its message.
	 */
	public static String bestaetige() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(d.isShowing());
		String msg = shadowOf(d).getMessage().toString();
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs what the OK click posted before the test reads the screen.
		shadowOf(Looper.getMainLooper()).idle();
		return msg;
	}

}
