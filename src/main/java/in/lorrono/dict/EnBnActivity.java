/*
 * Runs the English-to-Bengali lookup screen, sharing DataStore's word lists with BnEnActivity and
 * loading them from raw resources if that has not happened yet. Every edit of the input field
 * scans the English list for words that start with the lowercased text. Matches are written into
 * resultStr in onTextChanged and shown in afterTextChanged, with the Bengali word and its
 * romanized spelling after each English one. The title opens the store page, and the toggle starts
 * BnEnActivity and finishes this screen.
 */
package in.lorrono.dict;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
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

public class EnBnActivity extends Activity {

	EditText et;
	TextView tv, name, toggle;
	ScrollView sv;
	/**
	 * Carries the result text from onTextChanged to afterTextChanged; onCreate creates it before
	 * the listener is attached.
	 */
	StringBuilder resultStr;

	private TextWatcher listener = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			if (s.length() != 0) {
				resultStr.setLength(0);
				int i;
				DataStore.result.clear();
				for (i = 0; i < DataStore.en.size(); i++) {
					String str = DataStore.en.get(i);
					// Only the typed text is lowercased and stored words are compared as they are,
					// so an entry that begins with a capital letter never matches.
					if (str.startsWith(s.toString().toLowerCase())) {
						DataStore.result.add(i);

					}
				}

				// Reads bn and xbn at the same index as en, so both must be at least as long as
				// en.
				for (int j : DataStore.result) {
					resultStr.append(DataStore.en.get(j).toString() + ","
							+ DataStore.bn.get(j).toString() + " ,\t["
							+ DataStore.xbn.get(j).toString() + "]" + "\n");
				}
			}

			else {
				// Empty input clears the text and the shared match list and hides the panel; tv
				// then gets an empty string.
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
			// The panel is only shown here; a query with no match keeps its previous visibility
			// while tv is emptied.
			if (resultStr.length() > 0) {
				sv.setVisibility(View.VISIBLE);
			}
			tv.setText(resultStr.toString());
			tv.setTextColor(Color.BLACK);
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_enbn);
		Typeface type = Typeface.createFromAsset(getAssets(),
				"fonts/Lohit.ttf");
		et = (EditText) findViewById(R.id.et);
		et.setTextColor(Color.GRAY);
		name = (TextView) findViewById(R.id.name);
		name.setTextSize(45);
		name.setText("~Wordnest~");
		name.setTextColor(0xbbcccccc);
		name.setShadowLayer(1, 1, 1, 0x66666666);
		tv = (TextView) findViewById(R.id.tv);
		sv = (ScrollView) findViewById(R.id.sv);
		toggle = (TextView) findViewById(R.id.toggle);
		toggle.setText("বাংলা থেকে ইংরাজি");
		// The toggle label is Bengali, so it gets the bundled Lohit face just like the result
		// view.
		toggle.setTypeface(type);
		tv.setTypeface(type);
		name.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Tries the store app's market URI first, then falls back to the web page built
				// from URL_PREFIX if no activity can handle it.
				Uri u = Uri.parse("market://details?id="
						+ getPackageName());
				Intent i = new Intent(Intent.ACTION_VIEW, u);
				try {
					startActivity(i);
				} catch (ActivityNotFoundException e) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(URL_PREFIX + "dict")));
				}
			}
		});
		toggle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Replaces this screen with the Bengali-to-English one instead of stacking it.
				Intent i = new Intent(EnBnActivity.this, BnEnActivity.class);
				startActivity(i);
				overridePendingTransition(R.anim.slide_in_from_bottom,
						R.anim.nothing);
				finish();			
			}
		});
		resultStr = new StringBuilder();
		// Only the first activity to open loads the shared lists; initlists must come first
		// because loadRaw appends to the new vectors.
		if (DataStore.en == null) {
			initlists();
			loadRaw(R.raw.all_bn, DataStore.bn);
			loadRaw(R.raw.all_en, DataStore.en);
			loadRaw(R.raw.romanized, DataStore.xbn);
		}
		et.addTextChangedListener(listener);
	}

	/**
	 * Maps each resource line to its index in DataStore.xbn, or -1 if it is not there, so xbn must
	 * be loaded beforehand.
	 */
	private void loadRaw(int resid, Hashtable<String, Integer> dstr) {
		InputStream inputStream = getResources().openRawResource(resid);
		String str = new String();
		byte b[];
		try {
			b = new byte[inputStream.available()];
			inputStream.read(b);

			str = new String(b);

			// Empty tokens are skipped, so blank lines never become entries.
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
		DataStore.en = new Vector<String>();
		DataStore.bn = new Vector<String>();
		DataStore.xbn = new Vector<String>();
		DataStore.result = new Vector<Integer>();
		DataStore.xbnsort = new Hashtable<String, Integer>();
	}

	/**
	 * Appends the resource's non-empty lines to dstr in file order, which keeps entries aligned by
	 * index across en, bn and xbn. The stream is closed even when reading fails.
	 */
	void loadRaw(int resid, Vector<String> dstr) {
		InputStream inputStream = getResources().openRawResource(resid);
		byte b[];
		try {
			// The buffer is sized from available() and decoded with the platform default charset.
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

	static final String URL_PREFIX = "https://play.google.com/store/apps/details?id=in.lorrono.";


}
