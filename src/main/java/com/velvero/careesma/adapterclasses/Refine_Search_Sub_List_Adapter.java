/*
 * Builds each row of a refine-search option list: a label with the option's name and a checkbox
 * showing whether the option is selected. The adapter keeps the very list object it was given, so
 * changing a bean's flag and then redrawing the list updates that row's checkbox. Rows are
 * recycled through a ViewHolder stored in each row's tag.
 */
package com.velvero.careesma.adapterclasses;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.velvero.careesma.beanclasses.RefineSearch_List_Bean;
import com.velvero.careesmanew.R;

import java.util.ArrayList;

public class Refine_Search_Sub_List_Adapter extends ArrayAdapter<RefineSearch_List_Bean> {

	ArrayList<RefineSearch_List_Bean> filtersList = new ArrayList<RefineSearch_List_Bean>();
	public Context context;
	public LayoutInflater inflater;
	Typeface fontBold;
	Typeface fontNormal;

	public Refine_Search_Sub_List_Adapter(Context ctx,
			ArrayList<RefineSearch_List_Bean> list) {
		super(ctx, R.layout.refine_search_sub_list_item, list);
		context = ctx;
		filtersList = list;
		// Both fonts are loaded once per adapter, not once per row.
		fontBold = Typeface.createFromAsset(ctx.getAssets(),
				"Roboto-Bold.ttf");
		fontNormal = Typeface.createFromAsset(ctx.getAssets(),
				"Roboto-Regular.ttf");
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Caches a row's two child views, so a recycled row skips the findViewById lookups.
	 */
	public static class ViewHolder {

		TextView subjectname;
		CheckBox tickmarkView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();

			convertView = inflater.inflate(R.layout.refine_search_sub_list_item,
					null);
			holder.subjectname = (TextView) convertView
					.findViewById(R.id.refine_sub_text);
			holder.subjectname.setTypeface(fontNormal);

			holder.tickmarkView = (CheckBox) convertView
					.findViewById(R.id.tick_mark_image);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		RefineSearch_List_Bean mlBean = filtersList.get(position);

		System.out.println("adapter flag is "+mlBean.getfilter_flag());
		
		// The box is unclickable, so it only mirrors the bean's flag and does not toggle on its
		// own when tapped.
		holder.tickmarkView.setClickable(false);
		holder.tickmarkView.setChecked(mlBean.getfilter_flag());
		
		String tilte = mlBean.getfilter_name();
		// Empty names and the literal text "null" clear the text view, so a recycled row never
		// keeps the previous option's name.
		if (tilte != null && tilte.length() > 0 && !tilte.equals("")
				&& !tilte.equals("null")) {
			if (tilte.contains("_")) {
				// Underscores become spaces: "Full_Time" shows as "Full Time".
				tilte = tilte.replaceAll("_", " ");

			}
			holder.subjectname.setText(tilte);
		} else {
			holder.subjectname.setText("");
		}

		// The checkbox carries the bean it shows, so code holding only the view can reach that
		// option and its flag.
		holder.tickmarkView.setTag(mlBean);

		return convertView;
	}
}
