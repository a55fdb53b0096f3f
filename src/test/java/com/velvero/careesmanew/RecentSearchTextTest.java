package com.velvero.careesmanew;

import static org.junit.Assert.*;

import android.widget.ListView;
import android.widget.TextView;

import com.velvero.careesma.adapterclasses.Recent_Search_List_Adapter;
import com.velvero.careesma.beanclasses.Recent_List_Bean;
import com.velvero.careesma.utils.FirstLetterUpperCase;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** How a recent search is written on the start screen. */
@RunWith(RobolectricTestRunner.class)
public class RecentSearchTextTest {

	private static String line(String title, String city, String count) {
		Recent_List_Bean bean = new Recent_List_Bean();
		bean.setRecent_Job_Title(title);
		bean.setRecent_Job_City(city);
		bean.setRecent_Job_Newjobs(count);
		ArrayList<Recent_List_Bean> list = new ArrayList<Recent_List_Bean>();
		list.add(bean);
		ListView parent = new ListView(RuntimeEnvironment.getApplication());
		return ((TextView) new Recent_Search_List_Adapter(RuntimeEnvironment.getApplication(), list).getView(0, null, parent))
				.getText().toString();
	}

	@Test
	public void eachWordOfTheTitleIsCapitalised() {
		assertEquals("Senior Java Developer", FirstLetterUpperCase.UppercaseFirstLetters("senior java developer"));
		assertEquals("Senior Java Developer - Pune", line("SENIOR JAVA DEVELOPER", "Pune", "0"));
	}

	@Test
	public void oneNewJobIsSingular() {
		assertEquals("Nurse - Delhi ( 1 job added )", line("nurse", "Delhi", "1"));
	}

	@Test
	public void titleWithoutCityStillShowsTheCount() {
		assertEquals("Nurse ( 3  jobs added )", line("nurse", "", "3"));
	}
}
