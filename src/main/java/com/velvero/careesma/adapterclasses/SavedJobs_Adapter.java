/*
 * Shows a list of saved jobs, each row with a title, a company name and a city prefixed by " - ".
 * The adapter reads the list it was given directly, and getCount uses that list's size. Title,
 * company and city may hold HTML markup, which Html.fromHtml renders. Row views are recycled
 * through a ViewHolder kept in each row's tag, and on every getView call the star icon is tagged
 * with that row's job. A CareesmaDataBase helper is built on the same context when the adapter is
 * created.
 */
package com.velvero.careesma.adapterclasses;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvero.careesma.beanclasses.Recent_List_Bean;
import com.velvero.careesma.database.CareesmaDataBase;
import com.velvero.careesmanew.R;

import java.util.ArrayList;

public class SavedJobs_Adapter extends BaseAdapter {

	public LayoutInflater inflater;
	public Context context;
	ArrayList<Recent_List_Bean> jobsList = new ArrayList<Recent_List_Bean>();
	CareesmaDataBase mCareesmaDataBase = null;
	Typeface fontNormal, fontBold;

	public SavedJobs_Adapter(Context ctx,
			ArrayList<Recent_List_Bean> list) {
		context = ctx;
		fontNormal = Typeface
				.createFromAsset(ctx.getAssets(), "Roboto-Regular.ttf");
		fontBold = Typeface.createFromAsset(ctx.getAssets(),
				"Roboto-Bold.ttf");
		this.jobsList = list;
		mCareesmaDataBase = new CareesmaDataBase(context);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	/**
	 * Caches a row's child views, so a recycled row skips the findViewById lookups.
	 */
	public static class ViewHolder {

		TextView job_title_text;
		TextView job_companyname_text;
		TextView job_ciytyname;
		ImageView staricon;

	}

	@Override
	public int getCount() {

		// The count follows the list size, so after the list changes, notifyDataSetChanged is
		// needed before the list view shows the new rows.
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

	public void remove(Recent_List_Bean item, int position) {
		jobsList.remove(position);
		jobsList.remove(item);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.saved_list_items, null);

			holder.job_title_text = (TextView) convertView
					.findViewById(R.id.sr_job_title);
			holder.job_companyname_text = (TextView) convertView
					.findViewById(R.id.sr_job_companyname);

			holder.job_ciytyname = (TextView) convertView
					.findViewById(R.id.sr_job_cityname);

			holder.job_title_text.setTypeface(fontBold);
			holder.job_companyname_text.setTypeface(fontNormal);
			holder.job_ciytyname.setTypeface(fontNormal);

			holder.staricon = (ImageView) convertView
					.findViewById(R.id.starticon);

			holder.staricon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

				}
			});
			convertView.setTag(holder);

			holder.staricon.setTag(jobsList.get(position));
		} else {
			holder = (ViewHolder) convertView.getTag();
			// The star is tagged again on reuse, because a recycled row would otherwise still
			// carry the job it showed before.
			holder.staricon.setTag(jobsList.get(position));

		}


		String tilte = jobsList.get(position).getRecent_Job_Title();
		// Empty or null fields clear their text, so a recycled row keeps no text from an earlier job.
		if (tilte != null && tilte.length() > 0) {
			// Html.fromHtml turns markup and entities, such as "&amp;", into displayable text.
			holder.job_title_text.setText(Html.fromHtml(tilte));
		} else {
			holder.job_title_text.setText("");
		}
		String cname = jobsList.get(position)
				.getRecent_JOB_Comapanyname();
		// The company name is trimmed before it is rendered, so padding around it does not shift
		// the text.
		if (cname != null && cname.length() > 0)
			holder.job_companyname_text.setText(Html.fromHtml(cname.trim()));
		else
			holder.job_companyname_text.setText("");

		String cityname = jobsList.get(position).getRecent_Job_City();
		// A city such as "Chennai" shows as " - Chennai". An empty city shows nothing rather than
		// a lone dash. Adding the prefix with + turns the rendered text into a plain String, so
		// any styling from tags is dropped.
		if (cityname != null && cityname.length() > 0)
			holder.job_ciytyname.setText(
					" - " + Html.fromHtml(cityname.trim()));
		else
			holder.job_ciytyname.setText("");

		return convertView;
	}
}
