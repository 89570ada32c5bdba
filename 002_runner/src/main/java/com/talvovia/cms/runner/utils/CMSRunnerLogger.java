/*
 * Static helpers that wrap a message in a Status with a severity and the plug-in ID, and write it
 * to the plug-in log obtained through Activator.getDefault(). They therefore work only while the
 * activator's shared instance is set, between start and stop.
 */
package com.talvovia.cms.runner.utils;

import com.talvovia.cms.runner.Activator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class CMSRunnerLogger {

	public static void info(String msg) {
		Activator.getDefault().getLog().log(new Status(IStatus.INFO, Activator.PLUGIN_ID, msg));
	}

	public static void warn(String msg) {
		Activator.getDefault().getLog().log(new Status(IStatus.WARNING, Activator.PLUGIN_ID, msg));
	}
	
	public static void error(String msg) {
		Activator.getDefault().getLog().log(new Status(IStatus.ERROR, Activator.PLUGIN_ID, msg));
	}

	/**
	 * The throwable is attached to the Status, so its stack trace is logged with the message.
	 */
	public static void error(String msg, Throwable t) {
		Activator.getDefault().getLog().log(new Status(IStatus.ERROR, Activator.PLUGIN_ID, msg, t));
	}
}
