/*
 * Binds a list of ContactBean objects to rows that show a name, an email and a checkbox, and
 * writes each checkbox change back into the bean it belongs to. getView reuses recycled rows
 * through a ViewHolder stored as the row's tag. On every call the checkbox's own tag is re-pointed
 * at the bean for the current position, so the one listener attached at inflation always updates
 * the bean the row now shows. getItem returns null and getItemId returns 0, so callers must read
 * beans from the list they passed in.
 */
package com.velvero.careesma.adapterclasses;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RatingBar;
import android.widget.TextView;

import com.velvero.careesma.beanclasses.ContactBean;
import com.velvero.careesmanew.R;

import java.util.ArrayList;

public class ContanctAdapter1 extends BaseAdapter {

	public Context context;
	private LayoutInflater inflater;

	ArrayList<ContactBean> contactsList = new ArrayList<ContactBean>();

	TextView   headLine;
	RatingBar ratingBar;
	TextView ratingtext;

	public ContanctAdapter1(Context ctx, ArrayList<ContactBean> list) {
		context = ctx;
		// The caller's list is held by reference, so its later changes show here once the adapter
		// is told to refresh.
		this.contactsList = list;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	@Override
	public int getCount() {
		return contactsList.size();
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
		public TextView tvname;
		public TextView tvemail;
		private CheckBox cb;
	}


	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		View mView = null;
		if (convertView == null) {
			holder = new ViewHolder();
			mView = inflater.inflate(R.layout.alluser_row1, null);

			holder.tvname = (TextView) mView.findViewById(R.id.tvname);
			holder.tvemail = (TextView) mView.findViewById(R.id.tvemail);
			holder.cb = (CheckBox) mView.findViewById(R.id.cbBox);

			holder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() 
			{  
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// The bean comes from the tag rather than a captured position, because this
					// listener lives as long as the row view while the row's position changes with
					// recycling.
					ContactBean n = (ContactBean)holder.cb.getTag();  
					n.setbox(isChecked); 

				} }); 

			mView.setTag(holder);
			holder.cb.setTag(contactsList.get(position));
		} else {
			mView = convertView;
			holder = (ViewHolder) mView.getTag();  
			// The tag must point at the new bean before setChecked below, or the listener would
			// copy this row's state into the previous row's bean.
			holder.cb.setTag(contactsList.get(position));   

		}
		final ContactBean objBean = contactsList.get(position);
		// A blank name or email clears its text, so a recycled row keeps none of the previous
		// row's text.
		if (holder.tvname != null && null != objBean.getName()
				&& objBean.getName().trim().length() > 0) {
			holder.tvname.setText(Html.fromHtml(objBean.getName()));
		} else if (holder.tvname != null) {
			holder.tvname.setText("");
		}
		if (holder.tvemail != null && null != objBean.getemail()
				&& objBean.getemail().trim().length() > 0) {
			holder.tvemail.setText(Html.fromHtml(objBean.getemail()));
		} else if (holder.tvemail != null) {
			holder.tvemail.setText("");
		}
		// If the state changes, setChecked fires the listener, which only writes objBean's own
		// value back because the tag already points at it.
		holder.cb.setChecked(objBean.getbox());    
		return mView;
	}
}
