/*
 * Lists the contacts of one category and opens a bottom card for the tapped contact. The category
 * name arrives in the "Main" extra and serves both as the toolbar title and as the name of a
 * tab-separated resource file. onCreate reads that name, setList fills myItems, and the adapter
 * shows that same list, so onItemClick can turn a row position straight into a BawaContact. The
 * card offers copy, call and save actions, and it is kept in the card field so its cancel button
 * can dismiss it.
 */
package com.norvora.bawaportal;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class YellowDialer extends ActionBarActivity implements
		OnItemClickListener {

	/**
	 * Category name taken from the "Main" extra; it is null if the starting intent lacks that
	 * extra.
	 */
	String caller;
	Context context = this;
	String numChoice = "One";
	List<BawaContact> myItems = new ArrayList<BawaContact>();
	ListView list;
	Dialog card;

	Toolbar toolbar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialerlist);
		caller = getIntent().getStringExtra("Main");

		toolbar = (Toolbar) findViewById(R.id.tool_bar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(" " + caller);
		
		// setList runs first so myItems is already filled when it is handed to the adapter.
		setList();
		BawaArrayAdapter adapt = new BawaArrayAdapter(myItems, this);
		ListView list = (ListView) findViewById(R.id.callingList);
		list.setAdapter(adapt);
		list.setOnItemClickListener(this);

	}

	/**
	 * Reads the classpath resource /assets/contacts/<caller>.txt as UTF-8, for example
	 * /assets/contacts/Hospitals.txt for caller "Hospitals". Each line holds one contact, and its
	 * first four tab-separated fields go to BawaContact in order. String.split drops trailing
	 * empty strings, so a line whose last fields are empty yields fewer than four. Any exception,
	 * such as a missing file or a short line, stops loading but keeps the rows already added, so
	 * the list can end up partial or empty.
	 */
	private void setList() {
		try {
			InputStream is = getClass().getResourceAsStream(
					"/assets/contacts/" + caller + ".txt");
			BufferedReader br = new BufferedReader(new InputStreamReader(is,
					"UTF-8"));
			String line;
			while ((line = br.readLine()) != null) {
				String[] fields = line.split("\t");
				myItems.add(new BawaContact(fields[0], fields[1], fields[2],
						fields[3]));
			}
			br.close();

		} catch (Exception e) {
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes myItems directly, which lines up because the adapter was built over
		// this same list.
		BawaContact selected = myItems.get(position);
		createBetterDialog(selected);
	}

	private void createBetterDialog(final BawaContact selected) {
		// A new Dialog is built on every tap, and card holds the latest one for the cancel button.
		card = new Dialog(this, R.style.DialogSlideAnim);
		card.requestWindowFeature(Window.FEATURE_NO_TITLE);
		card.setContentView(R.layout.contactdialog);

		/* Make the card slide from the bottom */
		WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
		// Bottom gravity, full width and wrap-content height place the card along the lower edge
		// of the screen; dimAmount 0.7 together with FLAG_DIM_BEHIND darkens the rest.
		wmlp.gravity = Gravity.BOTTOM;
		wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
		wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		wmlp.dimAmount = .7f;
		card.getWindow().setAttributes(wmlp);
		card.setCanceledOnTouchOutside(true);
		card.getWindow().getAttributes().windowAnimations = R.style.DialogSlideAnim;
		card.getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_DIM_BEHIND);


		TextView contName = (TextView) card.findViewById(R.id.cardTitle);
		TextView num1 = (TextView) card.findViewById(R.id.cardNum1);
		TextView num2 = (TextView) card.findViewById(R.id.cardNum2);
		TextView conAdd = (TextView) card.findViewById(R.id.contAddr);
		TextView textnum1 = (TextView) card.findViewById(R.id.textNum1);

		contName.setText("" + selected.getName());
		num1.setText("" + selected.getNumber1());
		// When there is no second number, its row and marker are hidden and the first label reads
		// "Number:" instead.
		if (selected.getNumber2().isEmpty()) {
			textnum1.setText("Number:");
			LinearLayout ll = (LinearLayout) card.findViewById(R.id.numberTwo);
			TextView llup = (TextView) card.findViewById(R.id.numberTwoMarker);
			ll.setVisibility(LinearLayout.GONE);
			llup.setVisibility(TextView.GONE);
		} else
			num2.setText("" + selected.getNumber2());

		conAdd.setText("" + selected.getDescription());

		TextView sb = (TextView) card.findViewById(R.id.saveButton);
		sb.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// Opens the contacts app's insert screen prefilled with the name and both numbers;
				// the second number is passed even when it is empty.
				Intent intent = new Intent(Intent.ACTION_INSERT);
				intent.setType(ContactsContract.Contacts.CONTENT_TYPE);
				intent.putExtra(ContactsContract.Intents.Insert.NAME,
						selected.getName() + "");
				intent.putExtra(ContactsContract.Intents.Insert.PHONE,
						selected.getNumber1() + "");
				intent.putExtra(
						ContactsContract.Intents.Insert.SECONDARY_PHONE,
						selected.getNumber2() + "");
				startActivity(intent);
			}

		});

		TextView cb = (TextView) card.findViewById(R.id.cancelButton);
		cb.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				card.dismiss();
			}
		});

		TextView addressCopyBtn = (TextView) card.findViewById(R.id.copyAddr);
		addressCopyBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Replaces the primary clip with the description as plain text labelled "Contact".
				ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
				ClipData clip = ClipData.newPlainText("Contact",
						selected.getDescription());
				cm.setPrimaryClip(clip);
			
				Toast.makeText(context, "On your marks!", Toast.LENGTH_SHORT).show();
			}
		});

		TextView cp1 = (TextView) card.findViewById(R.id.copyNum1);
		cp1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
				ClipData clip = ClipData.newPlainText("Contact",
						selected.getNumber1());
				cm.setPrimaryClip(clip);

				Toast.makeText(context, "Number 1 copied.", Toast.LENGTH_SHORT).show();
			}
		});

		TextView cp2 = (TextView) card.findViewById(R.id.copyNum2);
		cp2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
				ClipData clip = ClipData.newPlainText("Contact",
						selected.getNumber2());
				cm.setPrimaryClip(clip);

				Toast.makeText(context, "Number 2 copied.", Toast.LENGTH_SHORT).show();
			}
		});

		TextView cl1 = (TextView) card.findViewById(R.id.callNum1);
		cl1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// ACTION_CALL starts the call directly rather than showing the dialer, and on
				// Android it needs the CALL_PHONE permission.
				String inputString = "tel:" + selected.getNumber1();
				Intent callIntent = new Intent(android.content.Intent.ACTION_CALL,
						Uri.parse(inputString));					
				startActivity(callIntent);
			}
		});

		TextView cl2 = (TextView) card.findViewById(R.id.callNum2);
		cl2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String inputString = "tel:" + selected.getNumber2();
				Intent callIntent = new Intent(android.content.Intent.ACTION_CALL,
						Uri.parse(inputString));					
				startActivity(callIntent);
			}
		});

		// The card is shown only after all of its listeners are attached.
		card.show();
	}
}
