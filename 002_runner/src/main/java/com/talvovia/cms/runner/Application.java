/*
 * Equinox entry point: creates the SWT display, runs the workbench on it with
 * ApplicationWorkbenchAdvisor, and reports EXIT_OK once the workbench returns.
 */
package com.talvovia.cms.runner;

import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

/**
 * The application: runs the workbench until it closes.
 */
public class Application implements IApplication {

	public Object start(IApplicationContext context) {
		Display display = PlatformUI.createDisplay();
		try {
			PlatformUI.createAndRunWorkbench(display, new ApplicationWorkbenchAdvisor());
			return IApplication.EXIT_OK;
		}
		finally {
			// This is in finally, so the display is released even when the workbench throws.
			display.dispose();
		}
	}

	public void stop() {
	}
}
