package com.dortarix.schnopsnzettl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;

/**
 * Starts the app the way the launcher does and follows its screens.
 */
public class TestHilfe {

	public static Schnopsnzettl startApp() {
		return Robolectric.buildActivity(Schnopsnzettl.class).setup().get();
	}

	/**
	 * Opens the screen that von started last, with the intent it was given.
	 */
	public static <T extends Activity> T folge(Activity von, Class<T> klasse) {
		Intent intent = shadowOf(von).getNextStartedActivity();
		assertNotNull(intent);
		assertEquals(klasse.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(klasse, intent).setup().get();
	}

	/**
	 * The first view below root that shows text, or null.
	 */
	public static View finde(View root, String text) {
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
		assertNotNull(text, v);
		v.performClick();
	}

}
