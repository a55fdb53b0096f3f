package com.velvero.careesma.beanclasses;

/**
 * One phone contact in the email picker: name, phone, email and whether its box is ticked.
 */
public class ContactBean {

	public String name;
	public String phoneNo;
	public String email;
	/**
	 * A contact starts unticked; setbox and getbox hold its tick in the picker between redraws.
	 */
	public boolean box = false;

	public void setName(String value) {
		name = value;
	}

	public String getName() {
		return name;
	}

	public void setPhoneNo(String value) {
		phoneNo = value;
	}

	public void setemail(String value) {
		email = value;
	}

	public String getemail() {
		return email;
	}

	public void setbox(boolean checked) {
		box = checked;
	}

	public boolean getbox() {
		return box;
	}
}
