package com.velvero.careesma.beanclasses;

/**
 * One phone contact in the email picker: name, phone, email and whether its box is ticked.
 */
public class ContactBean {

	public String name;
	public String phoneNo;
	public String email;
	public boolean box = false;

	public void setName(String rjt) {
		name = rjt;
	}

	public String getName() {
		return name;
	}

	public void setPhoneNo(String rjt) {
		phoneNo = rjt;
	}

	public void setemail(String rjt) {
		email = rjt;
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
