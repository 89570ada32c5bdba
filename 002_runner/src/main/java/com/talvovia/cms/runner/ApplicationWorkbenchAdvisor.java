/*
 * Workbench advisor that supplies the window advisor and the fixed initial perspective, asks the
 * user to confirm quitting, and stops Tomcat after the workbench has shut down. postShutdown
 * builds its own Cargo container over Activator.TOMCAT_DIR instead of using the one held by
 * CmsRunnerMainView. It stops Tomcat only when that container reports STARTED.
 */
package com.talvovia.cms.runner;

import com.talvovia.cms.runner.utils.CMSRunnerLogger;
import com.talvovia.cms.runner.view.Messages;

import org.codehaus.cargo.container.State;
import org.codehaus.cargo.container.configuration.LocalConfiguration;
import org.codehaus.cargo.container.tomcat.Tomcat6xInstalledLocalContainer;
import org.codehaus.cargo.container.tomcat.TomcatExistingLocalConfiguration;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;

public class ApplicationWorkbenchAdvisor extends WorkbenchAdvisor {

    private static final String PERSPECTIVE_ID = "hippo-cms-runner.perspective";

    public WorkbenchWindowAdvisor createWorkbenchWindowAdvisor(
            IWorkbenchWindowConfigurer configurer) {
        return new ApplicationWorkbenchWindowAdvisor(configurer);
    }

    public String getInitialWindowPerspectiveId() {
        return PERSPECTIVE_ID;
    }
    
	@Override
	public boolean preShutdown() {
		// Returning false vetoes the shutdown, so answering no keeps the application open.
		return MessageDialog.openQuestion(
				this.getWorkbenchConfigurer().getWorkbench().getActiveWorkbenchWindow().getShell(),
				Messages.STOP_CMS_LABEL,
				Messages.QUIT_CONFIRMATION_TEXT);
	}
	
	@Override
	public void postShutdown() {
		LocalConfiguration config =
            new TomcatExistingLocalConfiguration(Activator.TOMCAT_DIR);

        Tomcat6xInstalledLocalContainer container =
            new Tomcat6xInstalledLocalContainer(config);

        container.setHome(Activator.TOMCAT_DIR);
        
        // Only the STARTED state triggers a stop; any other reported state leaves Tomcat alone.
        if (container.getState() == State.STARTED) {
			CMSRunnerLogger.info(Messages.STOPPING_MSG);
      	    container.stop();
			CMSRunnerLogger.info(Messages.STOPPED_MSG);
        }

		// The superclass hook runs last, after any Tomcat stop has returned.
		super.postShutdown();
	}
}
