/*
 * Robolectric tests of the directory screens. Each YellowPages button opens either a submenu or a
 * contact list, and submenus show their arrays in alternating row colours. The contact list shows
 * names, numbers and descriptions, and the contact card's buttons call, copy, save and close.
 * Category names travel as a "Main" or "Sub" string extra.
 */
package com.norvora.bawaportal;

import static com.norvora.bawaportal.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DirectoryTest {

	/**
	 * Opens the contact list for one category, passed as the Main extra.
	 */
	private static YellowDialer dialer(String category) {
		return Robolectric.buildActivity(YellowDialer.class, new Intent().putExtra("Main", category)).setup().get();
	}

	private static ListView list(YellowDialer dialer) {
		ListView list = (ListView) dialer.findViewById(R.id.callingList);
		// ListView creates child views only during layout, so a layout is forced before getChildAt
		// is used.
		list.layout(0, 0, 480, 2000);
		return list;
	}

	@Test
	public void eachCategoryButtonOpensItsScreen() {
		YellowPages pages = Robolectric.buildActivity(YellowPages.class).setup().get();
		// buttons and opens are paired by index. Each open names the extra key, then its expected
		// value after the colon.
		int[] buttons = { R.id.t1_1, R.id.t1_2, R.id.t2_1, R.id.t2_2, R.id.t3_1, R.id.t3_2, R.id.t4_1, R.id.t4_2,
				R.id.t5_1, R.id.t5_2 };
		String[] opens = { "Sub:Parsi Food and Drinks", "Main:Hospitals", "Sub:Lagans and Navjotes", "Sub:Doctors",
				"Main:Fire Temples", "Main:Doongerwadi", "Main:Parsi Colonies", "Main:Parsi Trusts",
				"Main:Parsi Hotels", "Main:Parsi Garages" };
		for (int i = 0; i < buttons.length; i++) {
			pages.findViewById(buttons[i]).performClick();
			Intent in = shadowOf(pages).getNextStartedActivity();
			// Sub is expected to open SuboptionMenu, and Main to open YellowDialer.
			String key = opens[i].split(":")[0];
			assertEquals((key.equals("Sub") ? SuboptionMenu.class : YellowDialer.class).getName(),
					in.getComponent().getClassName());
			assertEquals(opens[i].split(":")[1], in.getStringExtra(key));
			// Every directory name has its contacts file.
			if (key.equals("Main")) {
				assertTrue(list(dialer(in.getStringExtra(key))).getCount() > 0);
			}
		}
	}

	@Test
	public void subMenuShowsItsArrayInAlternatingRows() {
		// Each pair is a submenu name and the label expected in its second row.
		for (String[] sub : new String[][] { { "Lagans and Navjotes", "CATERERS" }, { "Doctors", "GEN. SURGEON" } }) {
			SuboptionMenu menu = Robolectric.buildActivity(SuboptionMenu.class, new Intent().putExtra("Sub", sub[0]))
					.setup().get();
			ListView lv = (ListView) menu.findViewById(R.id.optionsList);
			lv.layout(0, 0, 480, 2000);
			View second = lv.getChildAt(1);
			assertEquals(sub[1], ((TextView) second.findViewById(R.id.textView1)).getText());
			// Odd rows are light grey and even rows are white.
			assertEquals(0xffeeeeee, ((ColorDrawable) second.getBackground()).getColor());
			assertEquals(Color.WHITE, ((ColorDrawable) lv.getChildAt(0).getBackground()).getColor());
			// Tapping the second row opens the contact list for that row's label.
			lv.performItemClick(second, 1, 1);
			Intent in = shadowOf(menu).getNextStartedActivity();
			assertEquals(YellowDialer.class.getName(), in.getComponent().getClassName());
			assertEquals(sub[1], in.getStringExtra("Main"));
		}
		SuboptionMenu arrays = new SuboptionMenu();
		// Every entry of the three submenu arrays must lead to a non-empty contact list.
		for (String[] names : new String[][] { arrays.foodops, arrays.laganops, arrays.docops }) {
			for (String name : names) {
				assertTrue(name, list(dialer(name)).getCount() > 0);
			}
		}
	}

	@Test
	public void contactListShowsNumbersAndDescription() {
		// Hospitals has two contacts: the first has two numbers joined by a comma and a space, the
		// second has one.
		ListView list = list(dialer("Hospitals"));
		assertEquals(2, list.getCount());
		View both = list.getChildAt(0), one = list.getChildAt(1);
		assertEquals("Bai Dinbai General Hospital", ((TextView) both.findViewById(R.id.contactname)).getText());
		assertEquals("022 4000 1001, 022 4000 1002", ((TextView) both.findViewById(R.id.contactnos)).getText());
		assertEquals("022 4000 1010", ((TextView) one.findViewById(R.id.contactnos)).getText());
		assertEquals("Colaba Causeway, Mumbai", ((TextView) one.findViewById(R.id.contactdesc)).getText());
		// An unknown category shows an empty list instead of failing.
		assertEquals(0, list(dialer("No Such Category")).getCount());
	}

	@Test
	public void contactCardCallsCopiesSavesAndCloses() {
		YellowDialer dialer = dialer("Hospitals");
		ListView list = list(dialer);
		// Tapping a row opens that contact's card as a dialog.
		list.performItemClick(list.getChildAt(0), 0, 0);
		Dialog card = ShadowDialog.getLatestDialog();
		assertEquals("Bai Dinbai General Hospital", ((TextView) card.findViewById(R.id.cardTitle)).getText());
		assertEquals("022 4000 1002", ((TextView) card.findViewById(R.id.cardNum2)).getText());

		// The second number's call button starts a direct call, and its tel: URI keeps the
		// number's spaces.
		card.findViewById(R.id.callNum2).performClick();
		Intent call = shadowOf(dialer).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:022 4000 1002", call.getData().toString());

		ClipboardManager clip = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
		// Each copy button replaces the clipboard's primary clip; copying a number shows a toast
		// saying which one.
		card.findViewById(R.id.copyNum1).performClick();
		assertEquals("022 4000 1001", clip.getPrimaryClip().getItemAt(0).getText());
		assertEquals("Number 1 copied.", ShadowToast.getTextOfLatestToast());
		card.findViewById(R.id.copyAddr).performClick();
		assertEquals("Hospital Road, Fort, Mumbai", clip.getPrimaryClip().getItemAt(0).getText());

		// Save opens the contacts insert screen, with the name and the second number as the
		// secondary phone.
		card.findViewById(R.id.saveButton).performClick();
		Intent save = shadowOf(dialer).getNextStartedActivity();
		assertEquals(Intent.ACTION_INSERT, save.getAction());
		assertEquals("Bai Dinbai General Hospital", save.getStringExtra(ContactsContract.Intents.Insert.NAME));
		assertEquals("022 4000 1002", save.getStringExtra(ContactsContract.Intents.Insert.SECONDARY_PHONE));

		card.findViewById(R.id.cancelButton).performClick();
		assertFalse(card.isShowing());

		// A contact with one number gets a card labelled "Number:", with the second number's row
		// and its marker hidden.
		list.performItemClick(list.getChildAt(1), 1, 1);
		Dialog single = ShadowDialog.getLatestDialog();
		assertEquals("Number:", ((TextView) single.findViewById(R.id.textNum1)).getText());
		assertEquals(View.GONE, single.findViewById(R.id.numberTwo).getVisibility());
		assertEquals(View.GONE, single.findViewById(R.id.numberTwoMarker).getVisibility());
	}
}
