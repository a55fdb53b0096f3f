/*
 * Shows each refine-search filter as a key label and, when the filter's flag is set, its selected
 * name in parentheses. The keys "education", "experience", "contract_type" and "working_shift" map
 * to fixed labels. Any other key is lowercased and passed through FirstLetterUpperCase. Rows are
 * recycled through a ViewHolder kept in the view's tag, and each bind resets both text fields so
 * old values do not carry over.
 */
package com.velvero.careesma.adapterclasses;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velvero.careesma.beanclasses.RefineSearch_List_Bean;
import com.velvero.careesma.utils.CheckableLayout;
import com.velvero.careesma.utils.FirstLetterUpperCase;
import com.velvero.careesmanew.R;

import java.util.ArrayList;

public class Refine_Search_List_Adapter extends BaseAdapter {
	ArrayList<RefineSearch_List_Bean> filtersList = new ArrayList<RefineSearch_List_Bean>();
	public Context context;
	Typeface fontBold, fontNormal;
	public LayoutInflater inflater;
	ListView mListView;

	public Refine_Search_List_Adapter(Context ctx, ArrayList<RefineSearch_List_Bean> list, ListView mList_view) {
		context = ctx;
		filtersList = list;

		// Both typefaces are loaded from assets once per adapter; only the regular one is applied
		// to the row text views.
		fontBold = Typeface.createFromAsset(ctx.getAssets(),
				"Roboto-Bold.ttf");
		fontNormal = Typeface.createFromAsset(ctx.getAssets(),
				"Roboto-Regular.ttf");

		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		mListView = mList_view;
	}

	@Override
	public int getCount() {
		return filtersList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public static class ViewHolder {
		CheckableLayout mCheckableLayout;

		TextView key, name;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();

			convertView = inflater.inflate(R.layout.refine_search_list_item, null);

			 holder.mCheckableLayout = (CheckableLayout) convertView.findViewById(R.id.refine_cl1);

			holder.key = (TextView) convertView.findViewById(R.id.refine_key);
			holder.key.setTypeface(fontNormal);

			holder.name = (TextView) convertView.findViewById(R.id.refine_name);
			holder.name.setTypeface(fontNormal);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Cleared first, so a recycled row never shows another filter's value.
		holder.name.setText("");
		// The flag decides whether the name is shown. Example: flag true and name "Graduate" give
		// " (Graduate)"; flag false leaves the name field empty.
		if (filtersList.get(position).getfilter_flag()) {

			System.out.println("if refine first list boolean value " +
			"  name "+filtersList.get(position).getfilter_name());

			String tilte = filtersList.get(position).getfilter_name();
			if (tilte != null && tilte.length() > 0) {
				holder.name.setText(" (" + tilte + ")");
			}
		} else {
			System.out.println("else refine first list boolean value " +
					"name "+filtersList.get(position).getfilter_name());
		}

		String tilte = filtersList.get(position).getfilter_key();
		// The literal string "null" is treated like a missing key, as are null and empty values.
		if (tilte != null && tilte.length() > 0 && !tilte.equals("") && !tilte.equals("null")) {
			//key text
			if(tilte.equals("education")) {
				// Example: key "experience" becomes "Minimum Experience", while an unmapped key
				// such as "LOCATION" becomes FirstLetterUpperCase of "location".
				holder.key.setText("Minimum Education");
			}else if(tilte.equals("experience")) {
				holder.key.setText("Minimum Experience");
			}else if(tilte.equals("contract_type")) {
				holder.key.setText("Contract Type");
			}else if(tilte.equals("working_shift")) {
				holder.key.setText("Working Shift");
			}else {
				holder.key.setText(FirstLetterUpperCase.UppercaseFirstLetters(tilte.toLowerCase()));
			}
		} else {
			// Clearing the key keeps a recycled row from showing the previous filter's label.
			holder.key.setText("");
		}

		return convertView;
	}
}
