/*
 * Lists job results with title, company, city and a star icon showing each job's saved state. When
 * SearchResultsActivity.starStatus is true, tapping the star toggles the bean's saved flag and
 * mirrors the change into the saved-jobs table of CareesmaDataBase. Before a save, if that table
 * already holds 10 or more rows, the first row returned by get_SAVED_DATA is deleted and any
 * listed bean with that id is marked unsaved. Each click opens and closes the database around its
 * work and then calls notifyDataSetChanged, so the stars are redrawn from the flags.
 */
package com.velvero.careesma.adapterclasses;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvero.careesma.beanclasses.Recent_List_Bean;
import com.velvero.careesma.database.CareesmaDataBase;
import com.velvero.careesmanew.R;
import com.velvero.careesmanew.SearchResultsActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Recent_Search_List_Results_Adapter1 extends ArrayAdapter<Recent_List_Bean>{

ArrayList<Recent_List_Bean> jobsList = new ArrayList<Recent_List_Bean>();
CareesmaDataBase mCareesmaDataBase = null;

public Context context;
Typeface fontBold,fontNormal;
public LayoutInflater inflater;

public Recent_Search_List_Results_Adapter1(Context ctx, ArrayList<Recent_List_Bean> list) {
	// The list is also handed to ArrayAdapter, but getCount and getView read jobsList
	// directly.
	super(ctx, R.layout.recent_search_list_items, list);
	context=ctx;
	jobsList = list;
	// A single database helper serves every click; it is opened and closed inside each click
	// rather than held open.
	mCareesmaDataBase = new CareesmaDataBase(context);

	fontBold = Typeface.createFromAsset(ctx.getAssets(),
			"Roboto-Bold.ttf");
    fontNormal = Typeface.createFromAsset(ctx.getAssets(),
			"Roboto-Regular.ttf");

	inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
}

@Override
public int getCount() {
	return jobsList.size();
}
@Override
public Recent_List_Bean getItem(int position) {
	return null;
}
@Override
public long getItemId(int position) {
	return 0;
}

public static class ViewHolder {
	TextView job_title_text,job_companyname_text,job_ciytyname;
    RelativeLayout mCheckableLayout;
    ImageView staricon;

}

@Override
public View getView(final int position, View convertView, ViewGroup parent) {
	final ViewHolder holder;
	View v = null;
	if(convertView == null) {
		holder = new ViewHolder();

		v = inflater.inflate(R.layout.recent_search_list_items, null);
		holder.job_title_text = (TextView) v.findViewById(R.id.sr_job_title);
		holder.job_companyname_text = (TextView) v.findViewById(R.id.sr_job_companyname);
		holder.job_ciytyname = (TextView) v.findViewById(R.id.sr_job_cityname);
		holder.mCheckableLayout = (RelativeLayout) v.findViewById(R.id.checklayout);

		holder.job_title_text.setTypeface(fontBold);
		holder.job_companyname_text.setTypeface(fontNormal);
		holder.job_ciytyname.setTypeface(fontNormal);

		holder.staricon=(ImageView) v.findViewById(R.id.starticon);

		holder.staricon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// starStatus is read at click time, so while it is false a tap changes neither the
				// bean nor the database.
				if(SearchResultsActivity.starStatus) {
					// The bean comes from the icon's tag, which each bind re-points, because the
					// listener outlives the position it was created for.
					Recent_List_Bean n = (Recent_List_Bean) holder.staricon.getTag();
					if (n.getRecent_issaved()) {
						// set to false

						System.out.println("if icon click ");
						n.setRecent_issaved(false);
						mCareesmaDataBase.OpenDataBase();
						// Unsaving deletes by job id only; no cap check is needed when removing.
						mCareesmaDataBase.delete_Saved_JOb(n.getRecent_Job_ID());
						mCareesmaDataBase.CloseDataBase();

					} else {

						System.out.println("else icon click ");

						mCareesmaDataBase.OpenDataBase();
						Cursor c = mCareesmaDataBase.get_SAVED_DATA();

						if (c.getCount() != 0) {
							System.out.println("savejob_layout count is " + c.getCount());
							// with 10 or more saved jobs, drop the first saved one
							if (c.getCount() >= 10) {
								System.out.println("c.getCount()>=10");
								if (c.moveToFirst()) {
									do {
										if (c.getPosition() == 0) {
											System.out.println("c.getCount()>=9");

											for (int i = 0; i < jobsList
													.size(); i++) {
												// Column 0 of the saved-data cursor is compared with
												// each listed job id, so a job whose saved row is
												// dropped also loses its saved flag in memory.
												if (c.getString(0)
														.equals(jobsList
																.get(i).getRecent_Job_ID())) {
													System.out.println("for if ");
													// Clearing the flag here lets notifyDataSetChanged
													// redraw that job's star as unsaved.
													jobsList.get(i)
															.setRecent_issaved(false);
												}
											}
											mCareesmaDataBase.delete_Saved_JOb(c
													.getString(0));
										}
									} while (c.moveToNext());
								}
							}
						}

						// The cursor is closed before the insert, while the database is still
						// open.
						c.close();
						// set to true

						n.setRecent_issaved(true);
						String job_update_str = null;
						try {
							SimpleDateFormat sdf = new SimpleDateFormat(
									"yyyy-mm-dd");
							Date testDate = null;
							try {
								// If parsing fails, testDate stays null; formatting null then
								// throws, the outer catch swallows it, and the job is saved with a
								// null update date.
								testDate = sdf.parse(n.getRecent_Job_update());
							} catch (Exception e) {
								e.printStackTrace();
							}
							SimpleDateFormat formatter = new SimpleDateFormat(
									"dd-mm-yyyy");
							job_update_str = formatter.format(testDate);
						} catch (Exception e) {
						}

						// The saved row copies the bean's fields, with the reformatted date in
						// place of the raw update value.
						mCareesmaDataBase.insert_RECENT_SAVED_DATA(
								n.getRecent_Job_ID(), n.getRecent_Job_Title(),
								n.getRecent_Job_City(),
								n.getRecent_JOB_Comapanyname(),
								n.getRecent_Job_url(),
								job_update_str, n.getRecent_Job_summary(),

								n.getRecent_Job_experience(),

								n.getRecent_Job_vacaniceis(),
								n.getRecent_Job_sal_minimum(),
								n.getRecent_Job_sal_maximum(),
								n.getRecent_Job_exp_name(),
								n.getRecent_Job_edu_name(),
								n.getRecent_Job_ctype_name(),
								n.getRecent_Job_working_shift());

						mCareesmaDataBase.CloseDataBase();
					}
					notifyDataSetChanged();
				}
			}
		});

		v.setTag(holder);
		// The icon's tag is set on both the inflate and the recycle path, so a click always acts
		// on the bean the row currently shows.
		holder.staricon.setTag(jobsList.get(position));
	}else {

		v = convertView;
		holder = (ViewHolder) v.getTag();
		holder.staricon.setTag(jobsList.get(position));
	}

	boolean staric = jobsList.get(position).getRecent_issaved();

	// The icon background is set on every bind from the bean's flag, so a recycled row never keeps
	// the previous job's star.
	if(staric) {

		System.out.println("if boolean value");
		holder.staricon.setBackgroundResource(R.drawable.savedjob);
	}else {

		holder.staricon.setBackgroundResource(R.drawable.savejob);
	}

	String tilte = jobsList.get(position).getRecent_Job_Title();

	// Title, company and city are cleared when empty, so a recycled row keeps no old text for a
	// missing field.
	if (tilte != null && tilte.length() > 0) {
		holder.job_title_text.setText(tilte);
	} else {
		holder.job_title_text.setText("");
	}

	String cname = jobsList.get(position).getRecent_JOB_Comapanyname();
	if (cname != null && cname.length() > 0) {
		holder.job_companyname_text.setText(cname.trim());
	} else {
		holder.job_companyname_text.setText("");
	}

	String cityname = jobsList.get(position).getRecent_Job_City();
	if (cityname != null && cityname.length() > 0) {
		// The city gets a " - " prefix so it reads as a suffix to the company name; both values
		// are trimmed first.
		holder.job_ciytyname.setText(" - " + cityname.trim());
	} else {
		holder.job_ciytyname.setText("");
	}

	return v;
}


}
