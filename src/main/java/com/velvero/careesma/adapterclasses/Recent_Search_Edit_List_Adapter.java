/*
 * Shows each recent search as one bold line built from its job title and city. The title is
 * lowercased and passed through FirstLetterUpperCase. When both are present they are joined by " -
 * ", and when only one is present it stands alone. Rows are recycled through a ViewHolder kept in
 * the view's tag, so the bold typeface is set once per inflated row.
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

public class Recent_Search_Edit_List_Adapter extends BaseAdapter{
	Typeface fontNormal;
	ArrayList<Recent_List_Bean> searchesList = new ArrayList<Recent_List_Bean>();
	public Context context;
    Typeface fontBold;
    public LayoutInflater inflater;

	public Recent_Search_Edit_List_Adapter(Context ctx, ArrayList<Recent_List_Bean> list) {
		context=ctx;
		searchesList = list;

        // The bold typeface is loaded from the app's assets once per adapter and reused by every
        // row this adapter inflates.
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

			 convertView = inflater.inflate(R.layout.recent_editsearch_list_item, null); 
			 holder.subjectname= (TextView)convertView.findViewById(R.id.refine_sub_text);
             // The typeface is applied only when the row is first inflated; a recycled row already
             // carries it.
             holder.subjectname.setTypeface(fontBold);			 
			 
			 
             convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

        // Title and city are read from the bean at this position on every bind, so edits to the
        // list show after a refresh.
        String job_tilte = searchesList.get(position).getRecent_Job_Title();
        String job_city = searchesList.get(position).getRecent_Job_City();


        // Null, empty or "" values all count as missing. Example: title "JAVA DEVELOPER" and city
        // "Pune" give FirstLetterUpperCase of "java developer", then " - Pune".
        if ((job_tilte != null && job_tilte.length() > 0 && !job_tilte.equals(""))
                && (job_city != null && job_city.length() > 0 && !job_city.equals(""))) {

            holder.subjectname.setText(FirstLetterUpperCase.UppercaseFirstLetters(job_tilte.toLowerCase()) + " - " + job_city);
        } else if ((job_tilte != null && job_tilte.length() > 0 && !job_tilte
                .equals(""))
                || (job_city != null && job_city.length() > 0 && !job_city
                .equals(""))) {

            if ((job_tilte != null && job_tilte.length() > 0 && !job_tilte
                    .equals(""))
                    && (job_city != null && job_city.length() > 0 && !job_city
                    .equals(""))) {
                holder.subjectname.setText(FirstLetterUpperCase.UppercaseFirstLetters(job_tilte.toLowerCase()) + " - " + job_city);
            } else if (job_tilte != null && job_tilte.length() > 0
                    && !job_tilte.equals("")) {
                // Only the title is present, so it is shown alone, lowercased and passed through
                // FirstLetterUpperCase as above.
                holder.subjectname.setText(FirstLetterUpperCase.UppercaseFirstLetters(job_tilte.toLowerCase()));
            } else if (job_city != null && job_city.length() > 0
                    && !job_city.equals("")) {
                // Only the city is present; it is shown as stored, with no case change.
                holder.subjectname.setText(job_city);
            }
        }

		return convertView;
	}
}
