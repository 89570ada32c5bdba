/*
 * Plug-in activator that builds three paths under the install location (a Tomcat directory, a
 * properties file and a background image) and reads a version string from the properties file
 * once, at class load. The running instance is kept in a static field that start sets and stop
 * clears. Other classes reach the plug-in log through getDefault, so they need the plug-in to be
 * started.
 */
package com.talvovia.cms.runner;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Properties;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle
 */
public class Activator extends AbstractUIPlugin {

	// The plug-in ID
	public static final String PLUGIN_ID = "hippo-cms-runner-plugin";
	
	/**
	 * No separator is inserted, so these paths rely on the install location's file part ending in
	 * one; for example, /opt/app/ gives /opt/app/tomcat.
	 */
	public static final String TOMCAT_DIR = Platform.getInstallLocation().getURL().getFile() + "tomcat"; 
	public static final String DEMO_LAUNCHER_PROPS = Platform.getInstallLocation().getURL().getFile() + "demo_launcher.properties"; 
    public static final String BG_IMAGE_LOCALTION =  Platform.getInstallLocation().getURL().getFile() + "demo-bg.png";
   	public static final String CMS_VERSION;
    
    static {
    	// Static initializers run in text order, so DEMO_LAUNCHER_PROPS above is already set when
    	// this block reads it.
    	Properties demoLauncherProps = new Properties();
    	String cmsVersion = "";
		try (FileReader demoLauncherReader = new FileReader(DEMO_LAUNCHER_PROPS)) {
			demoLauncherProps.load(demoLauncherReader);
			// A file that loads but has no "version" key yields the marker string; a missing or
			// unreadable file skips this line, and the version stays empty.
			cmsVersion = demoLauncherProps.getProperty("version", "?!?!?! 0.0.0 ?!?!?!");
		}
		catch (IOException ignore) {}
		// Assigned after the try so the final field gets exactly one assignment on every path.
		CMS_VERSION = cmsVersion;
    }

	// The shared instance
	public static Activator plugin;
	
	/**
	 * The constructor
	 */
	public Activator() {
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.ui.plugin.AbstractUIPlugin#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.ui.plugin.AbstractUIPlugin#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext context) throws Exception {
		// Cleared before super.stop, so getDefault returns null from here on and the logger
		// helpers can no longer reach the log.
		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns the shared instance
	 *
	 * @return the shared instance
	 */
	public static Activator getDefault() {
		return plugin;
	}
	
	public static ImageDescriptor createImageDescriptor() {
		// A demo-bg.png beside the install overrides the copy bundled in the plug-in; the caller
		// creates the Image from this descriptor and must dispose it.
		if (new File(BG_IMAGE_LOCALTION).exists()) { 
			return ImageDescriptor.createFromImageData(new ImageData(BG_IMAGE_LOCALTION));
		}
		else {
			return imageDescriptorFromPlugin(Activator.PLUGIN_ID,
				"images/demo-bg.png");		
		}
	}
}
