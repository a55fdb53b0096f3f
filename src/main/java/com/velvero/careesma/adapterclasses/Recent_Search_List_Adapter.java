/*
 * Shows each recent search as one bold line built from job title, city and a count of newly added
 * jobs. The count is a String, and it is treated as missing when it is null, empty or "0".
 * Otherwise it is parsed with Integer.parseInt to choose "jobs added" for values above 1 and "job
 * added" for any other value. The branches try all three fields first, then the pairs title+city,
 * title+count and city+count, then each field alone. Rows are recycled through a ViewHolder kept
 * in the view's tag.
 */
package com.velvero.careesma.adapterclasses;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvero.careesma.beanclasses.Recent_List_Bean;
import com.velvero.careesma.utils.FirstLetterUpperCase;
import com.velvero.careesmanew.R;

import java.util.ArrayList;

public class Recent_Search_List_Adapter extends BaseAdapter

{ Typeface fontNormal;
	ArrayList<Recent_List_Bean> searchesList = new ArrayList<Recent_List_Bean>();
	public Context context;
    Typeface fontBold;
    public LayoutInflater inflater;

	
	
	public Recent_Search_List_Adapter(Context ctx, ArrayList<Recent_List_Bean> list) {
		context=ctx;
		searchesList = list;

        // The bold typeface is loaded from assets once per adapter and applied to each newly
        // inflated row.
        fontBold = Typeface.createFromAsset(ctx.getAssets(),
                "Roboto-Bold.ttf");
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public void remove(Recent_List_Bean item,int pos){
		searchesList.remove(pos);
		searchesList.remove(item);
	}
	@Override
	public int getCount() {
		return searchesList.size();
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
		TextView subjectname;

    }

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		       
		if (convertView == null) {
			holder = new ViewHolder();

			 convertView = inflater.inflate(R.layout.recent_search_list_item, null);
			 holder.subjectname= (TextView)convertView.findViewById(R.id.name_text);
             holder.subjectname.setTypeface(fontBold);


             convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

        String job_tilte = searchesList.get(position).getRecent_Job_Title();
        String job_city = searchesList.get(position).getRecent_Job_City();
        // Whenever the count is present and not "0" it must hold a decimal integer, or parseInt
        // throws NumberFormatException.
        String job_count = searchesList.get(position).getRecent_Job_Newjobs();

        // Example: title "sales", city "Delhi", count "3" give FirstLetterUpperCase of "sales" + "
        // - Delhi ( 3 jobs added )"; with count "1" the text ends "( 1 job added )".
        if (job_tilte != null && job_tilte.length() > 0 && !job_tilte
                .equals("")
                && job_city != null && job_city.length() > 0 && !job_city
                .equals("")
                && job_count != null && job_count.length() > 0 && !job_count
                .equals("") && !job_count.equals("0")) {

            // Any value of 1 or less, including a negative one such as "-2", takes the singular
            // wording.
            if ((Integer.parseInt(job_count) > 1)) {
                holder.subjectname.setText(FirstLetterUpperCase.UppercaseFirstLetters(job_tilte.toLowerCase()) + " - " + job_city + " ( " + job_count + " jobs added )");

            } else {
                holder.subjectname.setText(FirstLetterUpperCase.UppercaseFirstLetters(job_tilte.toLowerCase()) + " - " + job_city + " ( " + job_count + " job added )");
            }
        } else if ((job_tilte != null && job_tilte.length() > 0 && !job_tilte
                .equals(""))
                || (job_city != null && job_city.length() > 0 && !job_city
                .equals(""))
                || (job_count != null && job_count.length() > 0 && !job_count
                .equals("") && !job_count.equals("0"))) {

            // Reached when at least one field is present but not all three; the pair checks below
            // run in a fixed order, so title+city wins over the pairs that include the count.
            if (job_tilte != null && job_tilte.length() > 0 && !job_tilte
                    .equals("")
                    && job_city != null && job_city.length() > 0 && !job_city
                    .equals("")) {
                // Title and city are present while the count is missing or "0", so no count suffix
                // is added.
                holder.subjectname.setText(FirstLetterUpperCase.UppercaseFirstLetters(job_tilte.toLowerCase()) + " - " + job_city);
            } else if (job_tilte != null && job_tilte.length() > 0
                    && !job_tilte.equals("")
                    && job_count != null && job_count.length() > 0 && !job_count
                    .equals("") && !job_count.equals("0")) {

                if ((Integer.parseInt(job_count) > 1)) {
                    // Title and count are present and the city is missing; the count suffix
                    // follows the title directly.
                    holder.subjectname.setText(FirstLetterUpperCase.UppercaseFirstLetters(job_tilte.toLowerCase()) + " ( " + job_count + "  jobs added )");


                } else {
                    holder.subjectname.setText(FirstLetterUpperCase.UppercaseFirstLetters(job_tilte.toLowerCase()) + " ( " + job_count + "  job added )");


                }

            } else if (job_city != null && job_city.length() > 0
                    && !job_city.equals("")
                    && job_count != null && job_count.length() > 0 && !job_count
                    .equals("") && !job_count.equals("0")) {

                if ((Integer.parseInt(job_count) > 1)) {
                    // City and count are present and the title is missing; the city is shown as
                    // stored, followed by the count suffix.
                    holder.subjectname.setText(job_city + " ( " + job_count + "  jobs added )");


                } else {
                    holder.subjectname.setText(job_city + " ( " + job_count + "  job added )");


                }

            } else if (job_tilte != null && job_tilte.length() > 0
                    && !job_tilte.equals("")) {
                // Only the title is present, so it is shown alone.
                holder.subjectname.setText(FirstLetterUpperCase.UppercaseFirstLetters(job_tilte.toLowerCase()));
            } else if (job_city != null && job_city.length() > 0
                    && !job_city.equals("")) {
                holder.subjectname.setText(job_city);
            } else {

                // Reached only when title and city are both missing, so the outer condition
                // guarantees the count is present and not "0" before it is parsed.
                if ((Integer.parseInt(job_count) > 1)) {
                    holder.subjectname.setText("( " + job_count + " jobs added )");


                } else {
                    holder.subjectname.setText("( " + job_count + " job added )");


                }
            }
        }
		return convertView;
	}


}
