/*
 * Binds a list of BawaContact objects to contact cards for a list view. getCount and getItem read
 * the shared list directly, and getView fills in the name, phone numbers and description of the
 * card at each position.
 */
package com.norvora.bawaportal;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class BawaArrayAdapter extends BaseAdapter{

	List<BawaContact> names;
	Context ctxt;
	LayoutInflater myInflater;

	public BawaArrayAdapter(List<BawaContact> list, Context ct) {
		this.names = list;
		this.ctxt = ct;
		myInflater = (LayoutInflater) ct
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		return names.size();
	}

	@Override
	public Object getItem(int position) {
		return names.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates a new card only when the list view has no recycled one to reuse; passing false
		// leaves attaching to the list view, since the adapter returns the card itself.
		if (convertView == null) {
			convertView = myInflater.inflate(R.layout.contactcard, parent, false);
		}
		TextView title=(TextView)convertView.findViewById(R.id.contactname);
		title.setText(names.get(position).getName());
		TextView numbers=(TextView)convertView.findViewById(R.id.contactnos);
		numbers.setText(names.get(position).getNumber1()+"");
		// The second number is appended only when it is non-empty, so "111" and "222" show as
		// "111, 222", while "111" and "" show as "111".
		if (!names.get(position).getNumber2().isEmpty()) {
			numbers.setText(numbers.getText()+", "+names.get(position).getNumber2());
		}
		Log.i("blah", names.get(position).getNumber2());
		TextView descr=(TextView)convertView.findViewById(R.id.contactdesc);
		descr.setText(names.get(position).getDescription());
		return convertView;
	}

}
