/*
 * NLS message holder: the static block fills each public static String field from the properties
 * bundle named by BUNDLE_NAME, matching keys to field names. Other classes read the fields
 * directly as labels, dialog texts and log messages.
 */
package com.talvovia.cms.runner.view;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	/**
	 * The base name resolves to messages.properties in this package, plus any locale variants.
	 */
	private static final String BUNDLE_NAME = "com.talvovia.cms.runner.view.messages"; //$NON-NLS-1$

	public static String PRG_FAILED_RUN_LOG_MSG;
	public static String PRG_INTERRUPED_LOG_MSG;

   	public static String START_CMS_LABEL;
   	public static String STOP_CMS_LABEL;
   	
   	public static String STOPPING_MSG;
   	public static String STARTING_MSG;
   	public static String STARTED_MSG;
   	public static String STOPPED_MSG;
   	public static String EXTENDED_MSG;
   	
	public static String BROWSER_ERROR_MSG;
	public static String NO_TOMCAT_FOUND_ERROR_MSG;

	public static String QUIT_CONFIRMATION_TEXT;
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Private, so no instances are made; only the static fields are used.
	 */
	private Messages() {
	}
}
