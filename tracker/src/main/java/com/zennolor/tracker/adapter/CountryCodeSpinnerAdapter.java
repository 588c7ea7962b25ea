/*
 * Supplies spinner rows that each show an icon, a label and a country code, taken from three
 * parallel arrays at the same index. getView inflates a fresh row on every call and fills it by
 * position.
 */
package com.zennolor.tracker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennolor.tracker.R;

public class CountryCodeSpinnerAdapter extends BaseAdapter {

	  String[] labels;
	  String[] countryCodes;
	  int[] iconResIds;
	  LayoutInflater inflater;

	 public CountryCodeSpinnerAdapter(Context context, int[] icons, String[] labels, String[] CountryCodee) {
	    this.iconResIds = icons;
	    this.labels = labels;
	    this.countryCodes = CountryCodee;
	    inflater = LayoutInflater.from(context);
	  }

	  @Override
	  public int getCount() {
	    // The row count comes from the icon array alone, so labels and codes must be at least as
	    // long or getView throws ArrayIndexOutOfBoundsException.
	    return iconResIds.length;
	  }

	  @Override
	  public Object getItem(int position) {
	    return null;
	  }

	  @Override
	  public long getItemId(int position) {
	    return 0;
	  }

	  @Override
	  public View getView(int position, View convertView, ViewGroup parent) {
	    // convertView is not reused; each call inflates a new row with no parent, so every row is
	    // built from scratch.
	    View v = inflater.inflate(R.layout.custom_spinner_items, null);
	    ImageView icon = (ImageView) v.findViewById(R.id.imageView);
	    TextView txtView=(TextView)v.findViewById(R.id.textView);
	    TextView CountryCodeView=(TextView)v.findViewById(R.id.contrycode);
	    icon.setImageResource(iconResIds[position]);
	    txtView.setText(labels[position]);
	    CountryCodeView.setText(countryCodes[position]);
	    return v;
	  }

}
