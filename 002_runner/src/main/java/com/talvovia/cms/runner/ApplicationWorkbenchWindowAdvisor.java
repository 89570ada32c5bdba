/*
 * Configures the application window. Before it opens, the advisor tries to resolve the Tomcat
 * directory as a URL and only logs a failure. It then fixes the window to 540 by 400 pixels with
 * no perspective bar, cool bar or status line. After the window is created, its shell is placed
 * near the center of the primary monitor.
 */
package com.talvovia.cms.runner;

import com.talvovia.cms.runner.utils.CMSRunnerLogger;
import com.talvovia.cms.runner.view.Messages;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.application.ActionBarAdvisor;
import org.eclipse.ui.application.IActionBarConfigurer;
import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;

public class ApplicationWorkbenchWindowAdvisor extends
        WorkbenchWindowAdvisor {

    public ApplicationWorkbenchWindowAdvisor(IWorkbenchWindowConfigurer configurer) {
        super(configurer);
    }

    public ActionBarAdvisor createActionBarAdvisor(IActionBarConfigurer configurer) {
        return new ApplicationActionBarAdvisor(configurer);
    }

    public void preWindowOpen() {
    	try {
    		// The resolved URL is discarded; only an exception matters here, and it is logged
    		// without stopping the window from opening.
    		FileLocator.resolve(new URL("file:/" + Activator.TOMCAT_DIR));
    	}
    	catch (MalformedURLException e) {
			CMSRunnerLogger.error(
					Messages.NO_TOMCAT_FOUND_ERROR_MSG + Activator.TOMCAT_DIR + " : " + e.getLocalizedMessage(), e);        		
    	}
    	catch (IOException e) {
			CMSRunnerLogger.error(
					Messages.NO_TOMCAT_FOUND_ERROR_MSG + Activator.TOMCAT_DIR + " : " + e.getLocalizedMessage(), e);        		
		}

        IWorkbenchWindowConfigurer configurer = getWindowConfigurer();
        // The same 540x400 size is applied again in postWindowCreate when the shell is positioned.
        configurer.setInitialSize(new Point(540, 400));
        configurer.setShowPerspectiveBar(false);
        configurer.setShowCoolBar(false);
        configurer.setShowStatusLine(false);
        configurer.setTitle("Hippo CMS");
        // No SWT.RESIZE, MIN or MAX bits are set, so the user can only move and close the window.
        configurer.setShellStyle(SWT.BORDER | SWT.CLOSE | SWT.TITLE);        
    }

    @Override
	public void postWindowCreate() {
		super.postWindowCreate();
        IWorkbenchWindowConfigurer configurer = getWindowConfigurer();
        Shell shell = configurer.getWindow().getShell();
		Rectangle pDisplayBounds = shell.getDisplay().getPrimaryMonitor().getBounds();
        int minWidth = 540;
        int minHeight = 400;
        // On a 1920x1080 monitor this gives left = (1920 - 540) / 2 = 690 and top = (1080 - 400 -
        // 50) / 2 = 315. The extra 50 raises the window 25 pixels above true center.
        int left = (pDisplayBounds.width - minWidth) / 2;
        int top = (pDisplayBounds.height - minHeight - 50) / 2;
		
        shell.setBounds(left, top, minWidth, minHeight);        
    }
    
    @Override
	public void postWindowOpen() {
		super.postWindowOpen();
    	getWindowConfigurer().getWindow();
	}

    public void dispose() {}

}
