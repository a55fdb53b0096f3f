/*
 * Tests the contact picker against a content provider registered under the contacts authority. The
 * provider serves three people and an email lookup for each contact id. The test checks that every
 * person gets a row and that the people cursor is closed after loading. It also checks that Done
 * reports only the ticked contacts and that a reused row for a contact without an email shows an
 * empty email.
 */
package com.velvero.careesmanew;

import static org.junit.Assert.*;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EmailActivityTest {

	/** The device's contacts: two people with an email and one without. */
	public static class Contacts extends ContentProvider {
		/**
		 * Kept static so the test can check that the activity closed it after loading.
		 */
		static MatrixCursor people;

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			// Paths starting "/contacts" return the people; any other query is an email lookup for
			// the id in args[0]: "1" gives Asha's address, "2" Ravi's, and "3" no row.
			if (uri.getPath().startsWith("/contacts")) {
				people = new MatrixCursor(new String[] { "_id", "display_name" });
				people.addRow(new Object[] { "1", "Asha" });
				people.addRow(new Object[] { "2", "Ravi" });
				people.addRow(new Object[] { "3", "Meena" });
				return people;
			}
			MatrixCursor emails = new MatrixCursor(new String[] { "data1" });
			if (!args[0].equals("3")) {
				emails.addRow(new Object[] { args[0].equals("1") ? "asha@mail.com" : "ravi@mail.com" });
			}
			return emails;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void doneShowsJustTheContactsTickedNow() {
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
		EmailActivity activity = Robolectric.buildActivity(EmailActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.sj_list);
		assertEquals(3, list.getAdapter().getCount());
		// The people cursor must be closed once the rows are built.
		assertTrue(Contacts.people.isClosed());
		View done = activity.findViewById(R.id.ersj_text_layout);
		assertEquals(View.VISIBLE, done.getVisibility());

		((CheckBox) list.getAdapter().getView(1, null, list).findViewById(R.id.cbBox)).setChecked(true);
		done.performClick();
		assertEquals("Ravi ravi@mail.com", ShadowToast.getTextOfLatestToast());
		// A second tap with nothing changed gives the same text, so earlier results are not added
		// to it.
		done.performClick();
		assertEquals("Ravi ravi@mail.com", ShadowToast.getTextOfLatestToast());

		// A row reused for the contact with no email shows none.
		View reused = list.getAdapter().getView(2, list.getAdapter().getView(0, null, list), list);
		assertEquals("Meena", ((TextView) reused.findViewById(R.id.tvname)).getText().toString());
		assertEquals("", ((TextView) reused.findViewById(R.id.tvemail)).getText().toString());
	}
}
