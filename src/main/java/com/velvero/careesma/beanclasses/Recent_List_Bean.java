package com.velvero.careesma.beanclasses;

/**
 * Plain holder for one job entry as shown in recent and saved lists; every field is a raw string,
 * including dates and salaries, with no parsing or checking.
 */
public class Recent_List_Bean {

	public String recent_job_currentdate;
	public String recent_job_working_shift;
	public String recent_job_ctype_name;
	public String recent_job_edu_name;
	public String recent_job_exp_name;
	public String recent_job_id;
	public String recent_job_title;
	public String recent_job_city;
	public String recent_job_newjobs;
	public String recent_job_companyname;

	public String recent_job_vacaniceis;
	public String recent_job_experience;
	public String recent_job_summary;
	public String recent_job_sal_minimum;
	public String recent_job_sal_maximum;
	public String recent_job_update;
	public String recent_job_url;

	
	/**
	 * Marks whether this job is saved; false until set. The getter and setter use the name
	 * recent_issaved for this field.
	 */
	public boolean isSaved = false; 
	 public void setrecent_job_currentdate(String rjt) {
		 recent_job_currentdate = rjt;
    }

    public String getrecent_job_currentdate(){
        return recent_job_currentdate;
    }
	
	
	public void setRecent_Job_working_shift(String rjt) {
		recent_job_working_shift = rjt;
    }

    public String getRecent_Job_working_shift(){
        return recent_job_working_shift;
    }
	
	
	
	public void setRecent_Job_ctype_name(String rjt) {
		recent_job_ctype_name = rjt;
    }

    public String getRecent_Job_ctype_name(){
        return recent_job_ctype_name;
    }
    public void setRecent_Job_edu_name(String rjt) {
		recent_job_edu_name = rjt;
    }

    public String getRecent_Job_edu_name(){
        return recent_job_edu_name;
    }
    public void setRecent_Job_exp_name(String rjt) {
		recent_job_exp_name = rjt;
    }

    public String getRecent_Job_exp_name(){
        return recent_job_exp_name;
    }
    public void setRecent_Job_vacaniceis(String rjt) {
		recent_job_vacaniceis = rjt;
    }

    public String getRecent_Job_vacaniceis(){
        return recent_job_vacaniceis;
    }
    
    public void setRecent_Job_experience(String rjt) {
    	recent_job_experience = rjt;
    }

    public String getRecent_Job_experience(){
        return recent_job_experience;
    }
    public void setRecent_Job_summary(String rjt) {
    	recent_job_summary = rjt;
    }

    public String getRecent_Job_summary(){
        return recent_job_summary;
    }
    public void setRecent_Job_sal_minimum(String rjt) {
    	recent_job_sal_minimum = rjt;
    }

    public String getRecent_Job_sal_minimum(){
        return recent_job_sal_minimum;
    }
    public void setRecent_Job_sal_maximum(String rjt) {
    	recent_job_sal_maximum = rjt;
    }

    public String getRecent_Job_sal_maximum(){
        return recent_job_sal_maximum;
    }
    
    
    public void setRecent_Job_update(String rjt) {
    	recent_job_update = rjt;
    }

    public String getRecent_Job_update(){
        return recent_job_update;
    }
    
	
    public void setRecent_Job_url(String rjt) {
    	recent_job_url = rjt;
    }

    public String getRecent_Job_url(){
        return recent_job_url;
    }
	
	
	  public void setRecent_issaved(boolean recent_issaved) {
		  isSaved = recent_issaved;
       }

       public boolean getRecent_issaved(){
           return isSaved;
       }
	
	
     public void setRecent_Job_ID(String rjt) {
        recent_job_id = rjt;
    }

    public String getRecent_Job_ID(){
        return recent_job_id;
    }
	
    public void setRecent_Job_Title(String rjt) {
        recent_job_title = rjt;
    }

    public String getRecent_Job_Title(){
        return recent_job_title;
    }
    
    public void setRecent_Job_City(String rjt) {
        recent_job_city = rjt;
    }

    public String getRecent_Job_City(){
        return recent_job_city;
    }
    public void setRecent_Job_Newjobs(String rjt) {
        recent_job_newjobs = rjt;
    }

    public String getRecent_Job_Newjobs(){
        return recent_job_newjobs;
    }
    public void setRecent_Job_Companyname(String rjt) {
        recent_job_companyname = rjt;
    }

    /**
     * The getter is spelled getRecent_JOB_Comapanyname while the setter is
     * setRecent_Job_Companyname; both use the same field.
     */
    public String getRecent_JOB_Comapanyname(){
        return recent_job_companyname;
    }
}
