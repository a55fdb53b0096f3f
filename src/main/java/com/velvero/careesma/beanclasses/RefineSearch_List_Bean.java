/*
 * Holds one refine-search filter option: an id, a key, a display name and a sort id as strings,
 * plus a selected flag. The sub-list adapter shows the name and checks the row's box from the
 * flag.
 */
package com.velvero.careesma.beanclasses;

public class RefineSearch_List_Bean {

	public  String filter_id;
	public String filter_key;
	public String filter_name;
	public String filter_sortid;
	 /**
	  * Defaults to false, so a new option shows unchecked until setfilter_flag(true) is called.
	  */
	 public boolean filter_flag = false; 

	 public void setfilter_flag(boolean flag) {
		 filter_flag = flag;
      }

      public boolean getfilter_flag(){
          return filter_flag;
      }
    
	
	public void setfilter_key(String value) {
		filter_key = value;
	}

	public String getfilter_sortid() {
		return filter_sortid;
	}

	public void setfilter_sortid(String value) {
		filter_sortid = value;
	}
	public String getfilter_key() {
		return filter_key;
	}
    public void setfilter_id(String value) {
    	filter_id = value;
    }

	public String getfilter_id() {
		return filter_id;
	}

	public void setfilter_name(String value) {
		filter_name = value;
	}

	public String getfilter_name() {
		return filter_name;
	}
}
