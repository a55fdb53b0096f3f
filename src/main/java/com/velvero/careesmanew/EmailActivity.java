/*
 * Reads every phone contact through the platform contacts provider, pairing each contact's display
 * name with one of its email addresses, and shows the pairs in a list. fetchContacts fills the
 * shared list once, in onCreate. Tapping the text layout then reads the check state of each bean
 * and shows a toast naming the checked contacts.
 */
package com.velvero.careesmanew;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velvero.careesma.adapterclasses.ContanctAdapter1;
import com.velvero.careesma.beanclasses.ContactBean;

import java.util.ArrayList;

public class EmailActivity extends Activity implements View.OnClickListener{

	private ListView listView;
	private ArrayList<ContactBean> list = new ArrayList<ContactBean>();
	public Button donebtn;
	private RelativeLayout mTobBarBackLayout;
	FrameLayout ersj_text_layout;
	private TextView savedcount_Text,home_recent_text;
	Typeface fontBold,fontNormal;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contactslist_activty);
        
        mTobBarBackLayout=(RelativeLayout) findViewById(R.id.back_layout);
		mTobBarBackLayout.setOnClickListener(this);
		
		savedcount_Text=(TextView)findViewById(R.id.save_titleText);
		home_recent_text=(TextView)findViewById(R.id.home_recent_text);
		
		fontNormal=Typeface.createFromAsset(getAssets(),"Roboto-Regular.ttf");
		fontBold=Typeface.createFromAsset(getAssets(), "Roboto-Bold.ttf");
		
		home_recent_text.setTypeface(fontNormal);
		savedcount_Text.setTypeface(fontNormal);
		
		ersj_text_layout=(FrameLayout)findViewById(R.id.ersj_text_layout);
		ersj_text_layout.setOnClickListener(this);
        
        listView = (ListView)findViewById(R.id.sj_list);
        fetchContacts();
        
    }
 
    /**
     * Runs one query for all contacts, then one email query per contact. Each contact keeps only
     * the last address its cursor returns, or null when it has none: a contact with two addresses
     * keeps the second. The phone number stays null for every contact.
     */
    public void fetchContacts() {
 
        String email = null;
        String phoneNumber = null;
 
        Uri CONTENT_URI = ContactsContract.Contacts.CONTENT_URI;
        String _ID = ContactsContract.Contacts._ID;
        String DISPLAY_NAME = ContactsContract.Contacts.DISPLAY_NAME;
        
        Uri EmailCONTENT_URI =  ContactsContract.CommonDataKinds.Email.CONTENT_URI;
        String EmailCONTACT_ID = ContactsContract.CommonDataKinds.Email.CONTACT_ID;
        String DATA = ContactsContract.CommonDataKinds.Email.DATA;
 
        ContentResolver contentResolver = getContentResolver();
 
        // A null projection returns every column, so getColumnIndex finds columns by name.
        Cursor cursor = contentResolver.query(CONTENT_URI, null,null, null, null);
 
       
            // Loop for every contact in the phone
            if (cursor.getCount() > 0) {
 
                while (cursor.moveToNext()) {
                 	
                    String contact_id = cursor.getString(cursor.getColumnIndex( _ID ));
                    String name = cursor.getString(cursor.getColumnIndex( DISPLAY_NAME ));
                    
                    System.out.println("name name is "+name);
 
                    // Reset for each contact, so one with no email does not keep the previous
                    // contact's address.
                    email = null;

                    // Query and loop for every email of the contact
                    Cursor emailCursor = contentResolver.query(EmailCONTENT_URI,    null, EmailCONTACT_ID+ " = ?", new String[] { contact_id }, null);
                        
                    while(emailCursor.moveToNext()){
                    	
                    	email = emailCursor.getString(emailCursor.getColumnIndex(DATA));
                        
                        System.out.println("email is "+email);
                    	
                    }
                    emailCursor.close();
 
                    // Add the contact to the ArrayList
                    ContactBean objContact = new ContactBean();
                    objContact.setName(name);
                    objContact.setPhoneNo(phoneNumber);
                    objContact.setemail(email);
                    list.add(objContact);
 
                }
 
                
            }
            cursor.close();
 
            System.out.println("list is "+list.size());
            
            // The done layout appears and the adapter is set only when at least one contact was
            // read; with none, the list stays empty.
            if(list.size()>0)
            {
            	ersj_text_layout.setVisibility(View.VISIBLE);
            ContanctAdapter1 objAdapter = new ContanctAdapter1(EmailActivity.this, list);
            listView.setAdapter(objAdapter);
            }
 
        }
    
    /**
     * Rebuilt from empty on each tap of the done layout.
     */
    String result="";
	    
	    @Override
		public void onClick(View v) {
			
	    	// Returns RESULT_OK with an empty intent, so the caller receives no contact data.
	    	if(v==mTobBarBackLayout)
			{
	    		
	    		System.out.println("mTobBarBackLayout button click");
				Intent intent = new Intent();
				setResult(RESULT_OK, intent);
				finish(); 
	    		
	    	}
			if(v==ersj_text_layout)
			{
			      result="";
			      for(int i=0;i<list.size();i++)
		            {
		            	
		            	// Each checked contact adds a line "\n" + name + " " + email; trim drops
		            	// the leading newline, so two checked contacts give two lines.
		            	if(list.get(i).getbox()==true)
		            	{
		            		
		            		result+="\n"+list.get(i).getName()+" "+list.get(i).getemail();
		            	
		            	}
		            	
		            }
			      
			      Toast.makeText(this, result.trim(), Toast.LENGTH_LONG).show();
				
			}
	    	
	    }
}
