/*
 * Runs the Bengali-to-English lookup screen. On first use, three parallel word lists are loaded
 * from raw resources into DataStore. After that, each edit of the input field scans the romanized
 * list for entries that start with the typed text and prints the matching Bengali and English
 * pairs. onTextChanged builds the result text and afterTextChanged shows it, which relies on
 * Android calling them in that order for each edit. The title opens the app's store page, and the
 * toggle swaps to EnBnActivity.
 */
package in.lorrono.dict;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class BnEnActivity extends Activity {

	EditText et;
	TextView tv, name, toggle;
	ScrollView sv;
	/**
	 * Carries the result text from onTextChanged to afterTextChanged; onCreate must create it
	 * before the listener is attached.
	 */
	StringBuilder resultStr;
	
	private TextWatcher listener = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

			if (s.length() != 0) {
				resultStr.setLength(0);
				DataStore.result.clear();
				int i;
				// match the typed text against the romanized spellings
				for (i = 0; i < DataStore.en.size(); i++) {
					// The loop is bounded by en's size but reads xbn, so it needs every list to
					// have an entry at each index; index i names one entry across en, bn and xbn.
					String rom = DataStore.xbn.get(i);
					// The prefix test is case-sensitive: "ba" matches "bari" but not "Bari".
					if (rom.startsWith(s.toString()))
					{
						DataStore.result.add(i);
					}
				}
				// Each matching index becomes one line, with the Bengali word first, a comma, then
				// the English word.
				for (int index : DataStore.result) {
					resultStr.append(DataStore.bn.get(index).toString() + ","
							+ DataStore.en.get(index).toString() + "\n");
				}
			}

			else {
				// Empty input clears the text and the shared match list and hides the panel;
				// afterTextChanged then sets tv to an empty string.
				resultStr.setLength(0);
				DataStore.result.clear();
				sv.setVisibility(View.GONE);
				
			}

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// This only ever shows the panel, and it is hidden only on empty input, so a query
			// with no match keeps whatever visibility the panel already had.
			if (resultStr.length() > 0) {
				sv.setVisibility(View.VISIBLE);
			}
			tv.setText(resultStr.toString());
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bnen);

		Typeface type = Typeface.createFromAsset(getAssets(),
				"fonts/Lohit.ttf");
		et = (EditText) findViewById(R.id.et);
		tv = (TextView) findViewById(R.id.tv);
		name = (TextView) findViewById(R.id.name);
		name = (TextView) findViewById(R.id.name);
		name.setTextSize(45);
		name.setText("~Wordnest~");
		name.setTextColor(0xbbcccccc);
		name.setShadowLayer(1, 1, 1, 0x66666666);
		sv = (ScrollView) findViewById(R.id.sv);
		toggle = (TextView) findViewById(R.id.toggle);
		toggle.setText("English to Bangla");
		et.setHint("Type Bengali in English letters.");
		tv.setTypeface(type);
		name.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tries the store app's market URI first; if no activity handles it, it opens the
				// web page built from URL_PREFIX instead.
				Uri uri = Uri.parse("market://details?id="
						+ getPackageName());
				Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
				try {
					startActivity(goToMarket);
				} catch (ActivityNotFoundException e) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(URL_PREFIX + "dict")));
				}
			}
		});
		toggle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Finishing after launching the other screen makes the two directions replace each
				// other rather than stack up.
				Intent i = new Intent(BnEnActivity.this, EnBnActivity.class);
				startActivity(i);
				finish();
				overridePendingTransition(R.anim.nothing,
						R.anim.slide_in_from_top);
			}
		});

		resultStr = new StringBuilder();
		// DataStore is static, so whichever activity opens first loads the lists and the other
		// reuses them; initlists must run first because loadRaw appends to these vectors.
		if (DataStore.en == null) {
			initlists();
			loadRaw(R.raw.all_bn, DataStore.bn);
			loadRaw(R.raw.all_en, DataStore.en);
			loadRaw(R.raw.romanized, DataStore.xbn);
		}

		et.addTextChangedListener(listener);
	}

	/**
	 * Maps each resource line to its position in DataStore.xbn, or -1 if it is absent, so xbn must
	 * already be loaded; each indexOf is a linear scan.
	 */
	private void loadRaw(int resid, Hashtable<String, Integer> dstr) {
		InputStream inputStream = getResources().openRawResource(resid);
		String str = new String();
		byte b[];
		try {
			b = new byte[inputStream.available()];
			inputStream.read(b);

			str = new String(b);

			// StringTokenizer skips empty tokens, so blank lines take no index.
			StringTokenizer st = new StringTokenizer(str, "\n");
			while (st.hasMoreTokens()) {
				String ste = st.nextToken();
				dstr.put(ste, DataStore.xbn.indexOf(ste));
			}

		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	private void initlists() {
		DataStore.result = new Vector<Integer>();
		DataStore.en = new Vector<String>();
		DataStore.bn = new Vector<String>();
		DataStore.xbn = new Vector<String>();
		DataStore.xbnsort = new Hashtable<String, Integer>();
	}

	@Override
	public void onBackPressed() {
		// Closes the screen with a slide-down animation instead of the default transition.
		finish();
		overridePendingTransition(R.anim.nothing, R.anim.slide_out_to_bottom);
	}

	static final String URL_PREFIX = "https://play.google.com/store/apps/details?id=in.lorrono.";

	/**
	 * Appends the lines of the raw resource to dstr in file order, which keeps one index pointing
	 * at the same entry across the lists. On IOException the list keeps what was already added,
	 * and the stream is still closed.
	 */
	void loadRaw(int resid, Vector<String> dstr) {
		InputStream inputStream = getResources().openRawResource(resid);
		byte b[];
		try {
			// The whole resource is read into one buffer sized by available() and decoded with the
			// platform default charset.
			b = new byte[inputStream.available()];
			inputStream.read(b);

			String str = new String(b);

			StringTokenizer st = new StringTokenizer(str, "\n");
			while (st.hasMoreTokens()) {
				dstr.add(st.nextToken());
			}

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}
}
