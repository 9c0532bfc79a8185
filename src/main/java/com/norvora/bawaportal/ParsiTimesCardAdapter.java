package com.norvora.bawaportal;

import android.content.Context;

import java.util.ArrayList;

/**
 * The Parsi Times cards, shown like the other article cards.
 */
public class ParsiTimesCardAdapter extends EventCardAdapter {

	public ParsiTimesCardAdapter(ArrayList<EventItem> list, Context ct) {
		super(list, ct);
	}
}
