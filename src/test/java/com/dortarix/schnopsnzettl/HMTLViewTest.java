/*
 * Checks that HMTLView fills a vertical layout with one child view per element of the page it
 * shows. The help and about pages are opened from the start screen's buttons, and their title
 * styling, image and link are checked. A launch with no intent extra is checked last.
 */
package com.dortarix.schnopsnzettl;

import static com.dortarix.schnopsnzettl.TestHilfe.folge;
import static com.dortarix.schnopsnzettl.TestHilfe.klick;
import static com.dortarix.schnopsnzettl.TestHilfe.startApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HMTLViewTest {

	/**
	 * Returns the layout that holds the page's generated children.
	 */
	private LinearLayout seite(HMTLView h) {
		return h.findViewById(R.id.htmlviewll);
	}

	/**
	 * Casts child i to TextView, so it must not point at the about page's image.
	 */
	private String text(LinearLayout ll, int i) {
		return ((TextView) ll.getChildAt(i)).getText().toString();
	}

	@Test
	public void hilfeUndUeberZeigenIhreSeite() {
		Schnopsnzettl s = startApp();
		klick(s, s.getString(R.string.help));
		LinearLayout ll = seite(folge(s, HMTLView.class));
		// The help page gives 12 children: a bold title first, body text next, and a "Korrektur"
		// heading at index 8.
		assertEquals(12, ll.getChildCount());
		assertEquals("Schnopsnzettl", text(ll, 0));
		assertEquals(Typeface.BOLD, ((TextView) ll.getChildAt(0)).getTypeface().getStyle());
		assertTrue(text(ll, 1).startsWith("Der Zettl schreibt"));
		assertEquals("Korrektur", text(ll, 8));

		klick(s, s.getString(R.string.about));
		ll = seite(folge(s, HMTLView.class));
		assertEquals(4, ll.getChildCount());
		// The about page has an image with a loaded drawable at index 2. At index 3 is a link
		// whose visible text differs from the URL carried in its URLSpan.
		assertNotNull(((ImageView) ll.getChildAt(2)).getDrawable());
		Spanned link = (Spanned) ((TextView) ll.getChildAt(3)).getText();
		assertEquals("Die Regeln des Schnapsens", link.toString());
		assertEquals("https://de.wikipedia.org/wiki/Schnapsen",
				link.getSpans(0, link.length(), URLSpan.class)[0].getURL());

		// Built with no intent, the screen still shows four children and the same title, matching
		// the about page.
		ll = seite(Robolectric.buildActivity(HMTLView.class).setup().get());
		assertEquals(4, ll.getChildCount());
		assertEquals("Schnopsnzettl", text(ll, 0));
	}

}
