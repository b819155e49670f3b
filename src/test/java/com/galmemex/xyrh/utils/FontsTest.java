/*
 * Checks how TSetFont, TypeFace and the Zang widgets apply fonts loaded from assets. font() reads
 * back the family name that the legacy graphics mode records for a typeface, which is the asset
 * name, so check() compares asset name, text size and text. The tests cover fixed fonts, choosing
 * font, size and text from a language flag or from the text itself, hints set only on edit texts,
 * and a walk over an activity's view tree with excluded branches.
 */
package com.galmemex.xyrh.utils;

import android.app.Activity;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmemex.xyrh.widget.ZangEditText;
import com.galmemex.xyrh.widget.ZangTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class FontsTest {
	/**
	 * Asset name of the default Tibetan font, which the widgets and helpers are expected to load.
	 */
	private static final String HIM = "himalaya.ttf";
	private Activity a;

	@Before
	public void setUp() {
		a = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/** The asset a view's typeface was loaded from, or null. */
	private static String font(TextView v) {
		Typeface t = v.getTypeface();
		return t == null ? null : shadowOf(t).getFontDescription().getFamilyName();
	}

	private static void check(TextView v, String font, float size, String text) {
		assertEquals(font, font(v));
		// Compared with zero tolerance, so the size read back must equal the size passed exactly.
		assertEquals(size, v.getTextSize(), 0);
		assertEquals(text, v.getText().toString());
	}

	@Test
	public void viewsGetTheTibetanFont() {
		TextView t = new TextView(a);
		Button b = new Button(a);
		TSetFont.SetZangFont(t, a, 20);
		TSetFont.SetZangFontButton(b, a, 22);
		check(t, HIM, 20, "");
		check(b, HIM, 22, "");
		TSetFont.SetZangFont(t, a, 18, "DDC_Uchen.ttf");
		check(t, "DDC_Uchen.ttf", 18, "");
		// Both Zang widgets load the default font in their one-argument and attribute-set
		// constructors alike.
		assertEquals(HIM, font(new ZangTextView(a)));
		assertEquals(HIM, font(new ZangEditText(a)));
		AttributeSet xml = Robolectric.buildAttributeSet().build();
		assertEquals(HIM, font(new ZangTextView(a, xml)));
		assertEquals(HIM, font(new ZangEditText(a, xml)));
	}

	@Test
	public void setFontsAutoPicksFontSizeAndTextByLanguage() {
		Button b = new Button(a);
		// With the flag true, the Tibetan text and the font are used and the size is the base plus
		// the extra, 14 + 4 = 18. With false, the other text, the base 14 and the default typeface
		// are kept.
		TSetFont.setFontsAuto(a, b, "OK", "བོད", true, 14, 4, HIM);
		check(b, HIM, 18, "བོད");
		EditText e = new EditText(a);
		TSetFont.setFontsAuto(a, e, "OK", "བོད", false, 14, 4, HIM);
		assertSame(Typeface.DEFAULT, e.getTypeface());
		check(e, null, 14, "OK");
		// the font is loaded even for other text, so a missing one throws
		assertThrows(RuntimeException.class,
				() -> TSetFont.setFontsAuto(a, e, "", "", false, 14, 4, "none.ttf"));
		// SetZangFont swallows a missing font: neither font nor size changes
		TSetFont.SetZangFont(e, a, 30, "none.ttf");
		assertSame(Typeface.DEFAULT, e.getTypeface());
		assertEquals(14, e.getTextSize(), 0);
	}

	@Test
	public void autoFontsFollowTheTextAndOnlyEditTextsGetHints() {
		TextView t = new TextView(a);
		TSetFont.setAutoFonts(a, t, "བོད", 16);
		check(t, HIM, 16, "བོད");
		// no Tibetan letter: only the text changes
		TSetFont.setAutoFonts(a, t, "汉", 12);
		check(t, HIM, 16, "汉");
		TextView z = new TextView(a);
		// Unlike setAutoFonts, setZFonts applies the font and size even to text with no Tibetan
		// letter.
		TSetFont.setZFonts(a, z, "汉", 15);
		check(z, HIM, 15, "汉");
		EditText e = new EditText(a);
		TSetFont.setEditHint(a, e, "བོད", 0);
		// On a plain TextView, setEditHint leaves the hint null; on the EditText it sets both the
		// hint and the font.
		TSetFont.setEditHint(a, z, "x", 0);
		assertEquals(HIM, font(e));
		assertEquals("བོད", e.getHint().toString());
		assertNull(z.getHint());
	}

	@Test
	public void activityTextWidgetsGetTheFontExceptListedOnes() {
		LinearLayout root = new LinearLayout(a), inner = new LinearLayout(a), skip = new LinearLayout(a);
		TextView t = new TextView(a), deep = new TextView(a), hidden = new TextView(a), except = new TextView(a);
		Button b = new Button(a);
		inner.addView(deep);
		skip.addView(hidden);
		for (View v : new View[] { t, b, inner, skip, except })
			root.addView(v);
		a.setContentView(root);
		// An excluded view shields its whole subtree, so skip's child hidden keeps its font, while
		// deep inside the non-excluded inner is still reached.
		TypeFace.setTibetFontForTextWidgets(a, new View[] { skip, except });
		for (TextView v : new TextView[] { t, b, deep })
			assertEquals(HIM, font(v));
		assertNotEquals(HIM, font(hidden));
		assertNotEquals(HIM, font(except));
		assertThrows(RuntimeException.class, () -> TypeFace.setTibetFontForTextWidgets(a, root));
	}
}
