/*
 * Holds one job record as strings: dates, shift, type, education and experience names, vacancies,
 * salary bounds, summary, link, title, city and company. It also holds a saved flag. Every field
 * is public and also has a getter and setter that read or write it directly with no checks, so a
 * null or empty value stays as given. Accessor names follow no single pattern, so each one must be
 * called exactly as spelled. The saved-jobs adapter reads only the title, the company and the
 * city.
 */
package com.velvero.careesma.beanclasses;

public class Recent_List_Bean {

	public String recent_job_currentdate;
	public String recent_job_working_shift;
	public String recent_job_ctype_name;
	public String recent_job_edu_name;
	public String recent_job_exp_name;
	/**
	 * The job id is kept as a string, so ids are compared as text, not as numbers.
	 */
	public String recent_job_id;
	public String recent_job_title;
	public String recent_job_city;
	public String recent_job_newjobs;
	public String recent_job_companyname;

	public String recent_job_vacaniceis;
	public String recent_job_experience;
	public String recent_job_summary;
	/**
	 * Both salary bounds are kept as raw strings and are never parsed here, so any numeric
	 * comparison must parse them first.
	 */
	public String recent_job_sal_minimum;
	public String recent_job_sal_maximum;
	public String recent_job_update;
	public String recent_job_url;

	
	/**
	 * Starts false, and only setRecent_issaved or a direct write to this public field changes it.
	 */
	public boolean isSaved = false; 
	 /**
	  * The current-date setter and getter use lower-case names, unlike the other accessors.
	  */
	 public void setrecent_job_currentdate(String value) {
		 recent_job_currentdate = value;
    }

    public String getrecent_job_currentdate(){
        return recent_job_currentdate;
    }
	
	
	public void setRecent_Job_working_shift(String value) {
		recent_job_working_shift = value;
    }

    public String getRecent_Job_working_shift(){
        return recent_job_working_shift;
    }
	
	
	
	public void setRecent_Job_ctype_name(String value) {
		recent_job_ctype_name = value;
    }

    public String getRecent_Job_ctype_name(){
        return recent_job_ctype_name;
    }
    public void setRecent_Job_edu_name(String value) {
		recent_job_edu_name = value;
    }

    public String getRecent_Job_edu_name(){
        return recent_job_edu_name;
    }
    public void setRecent_Job_exp_name(String value) {
		recent_job_exp_name = value;
    }

    public String getRecent_Job_exp_name(){
        return recent_job_exp_name;
    }
    public void setRecent_Job_vacaniceis(String value) {
		recent_job_vacaniceis = value;
    }

    public String getRecent_Job_vacaniceis(){
        return recent_job_vacaniceis;
    }
    
    public void setRecent_Job_experience(String value) {
    	recent_job_experience = value;
    }

    public String getRecent_Job_experience(){
        return recent_job_experience;
    }
    public void setRecent_Job_summary(String value) {
    	recent_job_summary = value;
    }

    public String getRecent_Job_summary(){
        return recent_job_summary;
    }
    public void setRecent_Job_sal_minimum(String value) {
    	recent_job_sal_minimum = value;
    }

    public String getRecent_Job_sal_minimum(){
        return recent_job_sal_minimum;
    }
    public void setRecent_Job_sal_maximum(String value) {
    	recent_job_sal_maximum = value;
    }

    public String getRecent_Job_sal_maximum(){
        return recent_job_sal_maximum;
    }
    
    
    /**
     * Sets recent_job_update, which is separate from recent_job_currentdate.
     */
    public void setRecent_Job_update(String value) {
    	recent_job_update = value;
    }

    public String getRecent_Job_update(){
        return recent_job_update;
    }
    
	
    public void setRecent_Job_url(String value) {
    	recent_job_url = value;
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
	
	
     public void setRecent_Job_ID(String value) {
        recent_job_id = value;
    }

    public String getRecent_Job_ID(){
        return recent_job_id;
    }
	
    /**
     * The saved-jobs adapter renders this title through Html.fromHtml, so it may contain markup.
     */
    public void setRecent_Job_Title(String value) {
        recent_job_title = value;
    }

    public String getRecent_Job_Title(){
        return recent_job_title;
    }
    
    /**
     * The saved-jobs adapter trims the city and shows it after a " - " prefix.
     */
    public void setRecent_Job_City(String value) {
        recent_job_city = value;
    }

    public String getRecent_Job_City(){
        return recent_job_city;
    }
    public void setRecent_Job_Newjobs(String value) {
        recent_job_newjobs = value;
    }

    public String getRecent_Job_Newjobs(){
        return recent_job_newjobs;
    }
    /**
     * The matching getter at the end is spelled getRecent_JOB_Comapanyname, not
     * getRecent_Job_Companyname.
     */
    public void setRecent_Job_Companyname(String value) {
        recent_job_companyname = value;
    }

    /**
     * This getter's spelling differs from its setter's, so a search by the setter's name will not
     * find it.
     */
    public String getRecent_JOB_Comapanyname(){
        return recent_job_companyname;
    }
}
