package com.elderix.droidguard.event;

/**
 * Event naming a screen section by string; the constants give the six known names, but the
 * constructor accepts any string without checking it against them.
 */
public class SectionEvent {
  
 public final static String ABOUT        = "About";
 public final static String APPLICATIONS = "Applications";
 public final static String PERMISSIONS = "Permissions";
 public final static String CATEGORIES = "Categories";
 public final static String HELP         = "Help";
 public final static String COMPARE = "Compare";
 
 public String section; 
 
 public SectionEvent(String section) {
   this.section = section;
 }	
  
}
