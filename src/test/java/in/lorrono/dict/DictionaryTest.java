/*
 * Drives the English-to-Bangla and Bangla-to-English screens through Robolectric, starting each
 * with its full lifecycle and then typing into the search box, clicking views or pressing back.
 * Each test then checks the views, the parallel word lists in the static DataStore, and the
 * finish, transition animations and intent a screen leaves with. Because DataStore fields are
 * static and outlive each test, the list is cleared before every test.
 */
package in.lorrono.dict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import java.util.Vector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** What the dictionary does, through the activities as the host starts them. */
@RunWith(RobolectricTestRunner.class)
public class DictionaryTest {

	@Before
	public void freshProcess() {
		// Clearing the English list keeps a list loaded by an earlier test from carrying over into
		// this one.
		DataStore.en = null;
	}

	static <T extends Activity> T start(Class<T> c) {
		// setup() runs the activity through create, start, resume and visible, so views and
		// listeners exist when this returns.
		return Robolectric.buildActivity(c).setup().get();
	}

	/**
	 * Checks that a screen is closing with the given enter and exit animations and that it started
	 * next, or started nothing when next is null.
	 */
	static void assertLeft(Activity a, int enter, int exit, Class<?> next) {
		ShadowActivity s = shadowOf(a);
		assertTrue(a.isFinishing());
		assertEquals(enter, s.getPendingTransitionEnterAnimationResourceId());
		assertEquals(exit, s.getPendingTransitionExitAnimationResourceId());
		Intent i = s.getNextStartedActivity();
		// Class names are compared so a null on either side still compares: no expected class and
		// no started intent gives null equals null.
		assertEquals(next == null ? null : next.getName(), i == null ? null : i.getComponent().getClassName());
	}

	@Test
	public void startShowsTitleToggleAndLoadsLists() {
		EnBnActivity a = start(EnBnActivity.class);
		assertEquals("~Wordnest~", a.name.getText().toString());
		assertEquals("বাংলা থেকে ইংরাজি", a.toggle.getText().toString());
		assertSame(a.tv.getTypeface(), a.toggle.getTypeface());
		assertEquals("", a.et.getText().toString());
		assertEquals(View.GONE, a.sv.getVisibility());
		// The three lists run in parallel, so index 11 is the same entry in English, Bangla and
		// romanized form.
		assertEquals(12, DataStore.en.size());
		assertEquals("world", DataStore.en.get(11));
		assertEquals("পৃথিবী", DataStore.bn.get(11));
		assertEquals("prithibi", DataStore.xbn.get(11));
	}

	@Test
	public void englishPrefixListsMatchesWithCapitalsAndEmptyHides() {
		EnBnActivity a = start(EnBnActivity.class);
		a.et.setText("Wo");
		// "Wo" with a capital still finds word and world, each shown as English, Bangla and the
		// bracketed romanization.
		assertEquals("word,শব্দ ,\t[shobdo]\nworld,পৃথিবী ,\t[prithibi]\n", a.tv.getText().toString());
		assertEquals(View.VISIBLE, a.sv.getVisibility());
		a.et.setText("");
		assertEquals(View.GONE, a.sv.getVisibility());
		assertEquals("", a.tv.getText().toString());
		// Emptying the input also empties the shared result list, not only the view.
		assertTrue(DataStore.result.isEmpty());
	}

	@Test
	public void romanizedPrefixListsMatchesCaseSensitivelyAndEmptyHides() {
		BnEnActivity a = start(BnEnActivity.class);
		a.et.setText("Ma");
		// The capital in "Ma" finds nothing here, unlike the English search.
		assertEquals("", a.tv.getText().toString());
		a.et.setText("ma");
		assertEquals("মাথা,head\nমা,mother\n", a.tv.getText().toString());
		assertEquals(View.VISIBLE, a.sv.getVisibility());
		a.et.setText("");
		assertEquals(View.GONE, a.sv.getVisibility());
		assertEquals("", a.tv.getText().toString());
	}

	@Test
	public void togglesSwitchDirectionWithoutReloading() {
		EnBnActivity en = start(EnBnActivity.class);
		Vector<String> lists = DataStore.en;
		en.toggle.performClick();
		assertLeft(en, R.anim.slide_in_from_bottom, R.anim.nothing, BnEnActivity.class);
		BnEnActivity bn = start(BnEnActivity.class);
		assertEquals("English to Bangla", bn.toggle.getText().toString());
		bn.toggle.performClick();
		assertLeft(bn, R.anim.nothing, R.anim.slide_in_from_top, EnBnActivity.class);
		start(EnBnActivity.class);
		// The same Vector instance shows that returning to the English screen did not rebuild the
		// lists.
		assertSame(lists, DataStore.en);
		assertEquals(12, lists.size());
	}

	@Test
	public void backFinishesBengaliScreen() {
		BnEnActivity a = start(BnEnActivity.class);
		a.onBackPressed();
		// Back starts no other screen and slides this one out downward.
		assertLeft(a, R.anim.nothing, R.anim.slide_out_to_bottom, null);
	}

	@Test
	public void titleOpensStorePage() {
		for (Activity a : new Activity[] { start(EnBnActivity.class), start(BnEnActivity.class) }) {
			a.findViewById(R.id.name).performClick();
			Intent i = shadowOf(a).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, i.getAction());
			assertEquals("market://details?id=in.lorrono.dict", i.getDataString());
		}
		// Without a store app the title opens the store's web page instead.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		// With activity checking on, only the web intent is registered as resolvable, so the
		// market intent has nowhere to go.
		String web = "https://play.google.com/store/apps/details?id=in.lorrono.dict";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_VIEW, Uri.parse(web)), new ResolveInfo());
		for (Activity a : new Activity[] { start(EnBnActivity.class), start(BnEnActivity.class) }) {
			a.findViewById(R.id.name).performClick();
			assertEquals(web, shadowOf(a).getNextStartedActivity().getDataString());
		}
	}
}
