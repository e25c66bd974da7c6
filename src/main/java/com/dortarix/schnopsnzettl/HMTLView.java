/*
 * Shows an XML document from the app's assets as a vertical list of views. The asset name is a
 * prefix string resource plus the HTMLFILE extra, or plus about.xml when the intent has no extras.
 * generateDisplay walks the file with a pull parser: most start tags add a bold heading, gathered
 * text is added as a plain block at each end tag, and IMG and LINK end tags add a picture or a
 * tappable link. The OK button handler closes the screen.
 */
package com.dortarix.schnopsnzettl;

import android.app.Activity;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class HMTLView extends Activity {

	private String strHTMLFILE;
	private LinearLayout ll;
	/**
	 * Called when the activity is first created.
	 * 
	 * @param savedInstanceState
	 *            If the activity is being re-initialized after previously
	 *            shut it down then this Bundle contains the data it most
	 *            recently supplied in onSaveInstanceState(Bundle). <b>
	 *            Note: Otherwise it is null. </b>
	 */
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_htmlview);
		final Bundle extras = getIntent().getExtras();
		final Resources ressourcen = getResources();
		// The prefix resource is put in front in both cases, so the extra only names the file
		// relative to it.
		if (extras != null)
			strHTMLFILE = ressourcen.getText(R.string.htmlprefix).toString()
					+ extras.getString("HTMLFILE");
		else
			strHTMLFILE = ressourcen.getText(R.string.htmlprefix).toString()
					+ "about.xml";
		ll = (LinearLayout) findViewById(R.id.htmlviewll);
		generateDisplay();
	}

	private void generateDisplay() {

		try {
			// get the appropriate parser instance
			String tagname = null;
			String normalerText="";
			final XmlPullParserFactory factory = XmlPullParserFactory
					.newInstance();
			factory.setNamespaceAware(true);
			final XmlPullParser xpp = factory.newPullParser();

			final AssetManager assetManager = getAssets();
			final InputStream input = assetManager.open(strHTMLFILE);
			xpp.setInput(input, null);
			int eventType = xpp.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				if (eventType == XmlPullParser.START_DOCUMENT) {
				} else if (eventType == XmlPullParser.END_DOCUMENT) {
					// do nothing
				} else if (eventType == XmlPullParser.START_TAG) {

					tagname = xpp.getName();
					Log.d("xmllog", "Start tag " + tagname);
					// IMG, WURZEL, LINK and br produce no heading (compared ignoring case). Every
					// other start tag shows its text attribute in bold at the full font size, and
					// with no such attribute the view stays empty.
					if (tagname.compareToIgnoreCase("IMG") != 0
							&& tagname.compareToIgnoreCase("WURZEL") != 0
							&& tagname.compareToIgnoreCase("LINK") != 0
							&& tagname.compareToIgnoreCase("br") != 0) {
						final String attr = xpp.getAttributeValue(null, "text");
						Log.d("xmllog", "text=" + attr);
						final TextView tv = new TextView(this);
						tv.setText(attr);
						tv.setTextSize(Schnopsnzettl.cfg.getFontsize());
						tv.setTypeface(Typeface.DEFAULT_BOLD);
						ll.addView(tv);
					}
				} else if (eventType == XmlPullParser.END_TAG) {
					tagname = xpp.getName();
					Log.d("xmllog", "End tag " + tagname);
					// Text gathered since the previous end tag is added as one plain block at 85%
					// of the font size, e.g. size 20 gives (int) 17.0 = 17. It comes before any
					// image or link that this end tag produces.
					if(normalerText!=""){
						final TextView tv1 = new TextView(this);
						tv1.setText(normalerText);
						tv1.setTextSize(
								(int)(Schnopsnzettl.cfg.getFontsize()*0.85));
						tv1.setTypeface(Typeface.DEFAULT);
						ll.addView(tv1);
						normalerText="";
					}
					// Images and links are built at their end tag; the file attribute is looked up
					// as a drawable name in this app's package.
					if (tagname.compareToIgnoreCase("IMG") == 0) {
						final String attr = xpp.getAttributeValue(null, "file");
						Log.d("xmllog", "file=" + attr);
						final ImageView iv = new ImageView(this);
						final int drawableResourceId = this.getResources()
								.getIdentifier(attr, "drawable",
										this.getPackageName());
						iv.setImageResource(drawableResourceId);
						iv.setLayoutParams(new ViewGroup.LayoutParams(
								ViewGroup.LayoutParams.FILL_PARENT,
								ViewGroup.LayoutParams.WRAP_CONTENT));
						ll.addView(iv);
					}
					if (tagname.compareToIgnoreCase("LINK") == 0) {
						final String ref = xpp.getAttributeValue(null, "href");
						final String txt = xpp.getAttributeValue(null, "text");
						Log.d("xmllog", "ref=" + ref);
						final TextView mytext = new TextView(this);
						// The href and text attributes are wrapped in an anchor, and
						// LinkMovementMethod makes it tappable.
						mytext.setText(Html.fromHtml("<a href=\"" + ref + "\">"
								+ txt + "</a>"));
						mytext.setTextSize((int)(Schnopsnzettl.cfg.getFontsize()*0.85));
						mytext.setTypeface(Typeface.DEFAULT);
						mytext.setMovementMethod(LinkMovementMethod
								.getInstance());

						ll.addView(mytext);
					}
				} else if (eventType == XmlPullParser.TEXT) {
					Log.d("xmllog", "Tag:" + tagname + " Text "
							+ xpp.getText());
					// Each chunk is trimmed and its inner newlines become spaces, and chunks are
					// joined without a separator, so "a" and "b" give "ab".
					String tmp = xpp.getText().trim();
					tmp = tmp.replace('\n', ' ');
					if (normalerText != null)
						normalerText = normalerText.concat(tmp);
					else
						normalerText = tmp;
				}
				eventType = xpp.next();
			}
			input.close();
		} catch (final XmlPullParserException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		}
	}

	public void clickedBtnOk(final View v) {
		finish();
	}

}
