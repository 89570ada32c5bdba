/*
 * The main view shows a background image, a version label and a single button that starts or stops
 * a local Tomcat through Cargo. All view instances share one static container, which the first
 * constructor configures. Each click runs the start or stop in a forked thread under a modal
 * progress dialog, and the action is chosen from the container's current state. After a start, a
 * browser is opened on the local URL on the UI thread. A per-instance flag only decides the button
 * text.
 */
package com.talvovia.cms.runner.view;

import com.talvovia.cms.runner.Activator;
import com.talvovia.cms.runner.utils.CMSRunnerLogger;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.cargo.container.State;
import org.codehaus.cargo.container.configuration.LocalConfiguration;
import org.codehaus.cargo.container.tomcat.Tomcat6xInstalledLocalContainer;
import org.codehaus.cargo.container.tomcat.TomcatExistingLocalConfiguration;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.browser.IWebBrowser;
import org.eclipse.ui.browser.IWorkbenchBrowserSupport;
import org.eclipse.ui.part.ViewPart;

public class CmsRunnerMainView extends ViewPart {

	private Label extendedMessageLabel;
	private Button cmsStartStopButton;
	
	/**
	 * Instance initializers run before the constructor body, so for the first view the container
	 * is still null and this is false; later views read the shared container's state.
	 */
	private boolean isRunning = container != null && container.getState() == State.STARTED;
	
	/**
	 * Static, so every view instance shares it. Only the first constructor creates it.
	 */
	private static Tomcat6xInstalledLocalContainer container;
	private static String START_URL = "http://localhost:8080/";
	
    public CmsRunnerMainView() {
    	if (container != null) {
    		return;
    	}
    	LocalConfiguration config =
            new TomcatExistingLocalConfiguration(Activator.TOMCAT_DIR);
    
        container = new Tomcat6xInstalledLocalContainer(config);
        container.setHome(Activator.TOMCAT_DIR);
        // 600000 ms is ten minutes, the limit Cargo waits for Tomcat to start or stop.
        container.setTimeout(600000L);
        Map<String,String> systemProperties = new HashMap<String,String>();
        systemProperties.put("log4j.configuration", "file:" + Activator.TOMCAT_DIR + File.separator + "conf"+ File.separator + "log4j.xml");
        container.setSystemProperties(systemProperties);        
    }
	
	/**
	 * This is a callback that will allow us to create the viewer and initialize
	 * it.
	 */
	public void createPartControl(Composite parent) {
		// Two columns: the image spans both in the first row, and the version label and the button
		// share the second row.
		GridLayout gridLayout = new GridLayout(2, false);
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		gridLayout.verticalSpacing = 5;		
		gridLayout.horizontalSpacing = 0;
		parent.setLayout(gridLayout);		

		Composite imageComposite = new Composite(parent, SWT.NONE);
		// Each view creates its own Image, and the dispose listener frees it together with the
		// composite that shows it.
		final Image backgroundImage = Activator.createImageDescriptor().createImage();
		imageComposite.setBackgroundImage(backgroundImage);
		imageComposite.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent event) {
				backgroundImage.dispose();
			}
		});
		imageComposite.setSize(530, 300);
		
		GridData imageGridData = new GridData(SWT.FILL, SWT.FILL, true, false, 2, 1);
		// These hints, not the setSize call above, decide the size the grid layout gives the image
		// area.
		imageGridData.heightHint = 300;
		imageGridData.widthHint = 530;
		imageComposite.setLayoutData(imageGridData);		

		Label versionLabel = new Label(parent, SWT.CENTER);
 		GridData labelGridData = new GridData();
		labelGridData.horizontalAlignment = GridData.CENTER;
		labelGridData.verticalAlignment = GridData.CENTER;
		labelGridData.widthHint = 250;
		versionLabel.setLayoutData(labelGridData);		
		// Shows just "Hippo CMS " when the properties file could not be read, since the version is
		// then empty.
		versionLabel.setText(" Hippo CMS " + Activator.CMS_VERSION);

		cmsStartStopButton = new Button(parent, SWT.PUSH);
		GridData buttonGridData = new GridData();
		buttonGridData.horizontalAlignment = GridData.CENTER;
		buttonGridData.verticalAlignment = GridData.CENTER;
		buttonGridData.widthHint = 175;
		buttonGridData.heightHint = 40;
		cmsStartStopButton.setLayoutData(buttonGridData);		
		// isRunning starts from the shared container, so the first label matches its state.
		cmsStartStopButton.setText( isRunning ? Messages.STOP_CMS_LABEL : Messages.START_CMS_LABEL);

		cmsStartStopButton.addMouseListener(new MouseListener() {
			
			public void mouseUp(MouseEvent event) {
				// This flag only drives the button label and flips on every click, and back when the
				// start or stop fails. The action itself is chosen below from the container state.
				isRunning = !isRunning;

				ProgressMonitorDialog dialog = new ProgressMonitorDialog(getSite().getShell()) {
					
					protected Control createMessageArea(Composite composite) {
						super.createMessageArea(composite);

						extendedMessageLabel = new Label(composite, getMessageLabelStyle());
	              	    State st = container.getState();
	              	    
	              	    // Uses the same states that select the start branch below, so the extra
	              	    // message appears only when the click will start the server.
	              	    if (st == State.STOPPED || st == State.STOPPED_FAILED_START || st == State.STOPPING  || st == State.UNKNOWN) {
	              	    	extendedMessageLabel.setText(Messages.EXTENDED_MSG);
	              	    }
	              	    else {
	              	    	extendedMessageLabel.setText("");
	              	    }
						GridDataFactory.fillDefaults().span(2, 1).align(SWT.FILL, SWT.BEGINNING).grab(true, false).applyTo(extendedMessageLabel);

						return composite;
					}
				};
		
				try
				{
					// fork=true runs the work off the UI thread and cancelable=false removes the
					// cancel button; run returns only after the runnable ends.
					dialog.run(true, false, new IRunnableWithProgress()
					{
						public void run(IProgressMonitor monitor)
						{
	              	    	// The state is read once, so a single click takes at most one branch;
	              	    	// a state in neither set does nothing.
	              	    	State st = container.getState();
	              	    	
		              	    // STARTING counts as running, so a click during startup stops the
		              	    // server.
		              	    if (st == State.STARTED || st == State.STARTING) {
								CMSRunnerLogger.info(Messages.STOPPING_MSG);
								monitor.beginTask(Messages.STOPPING_MSG, IProgressMonitor.UNKNOWN);
					      	    container.stop();
								CMSRunnerLogger.info(Messages.STOPPED_MSG);
								monitor.done();
		              	    }
	              	    	if (st == State.STOPPED || st == State.STOPPED_FAILED_START || st == State.STOPPING || st == State.UNKNOWN) {
								monitor.beginTask(Messages.STARTING_MSG, IProgressMonitor.UNKNOWN);
								CMSRunnerLogger.info(Messages.STARTING_MSG);
								container.start();
								CMSRunnerLogger.info(Messages.STARTED_MSG);

								// The browser is opened on the UI thread, as this runnable runs in a forked one.
								PlatformUI.getWorkbench().getDisplay().syncExec(new Runnable() {
									public void run() {
									    IWorkbenchBrowserSupport browserSupport = PlatformUI.getWorkbench().getBrowserSupport();
										try {
										    IWebBrowser browser = browserSupport.createBrowser(null);
										    browser.openURL(new URL(START_URL));
										 }
										catch (PartInitException e) {
											CMSRunnerLogger.error(
														Messages.BROWSER_ERROR_MSG + e.getLocalizedMessage(), 
														e);									
										}
										catch (MalformedURLException e) {
											CMSRunnerLogger.error(
													Messages.BROWSER_ERROR_MSG +  e.getLocalizedMessage(), 
													e);									
										}
									}
								});
								monitor.done();
							}
						}
					});
				}
				catch (InvocationTargetException ex)
				{
					CMSRunnerLogger.error(Messages.PRG_FAILED_RUN_LOG_MSG + ex.getLocalizedMessage(), ex);									
					// A failure in start or stop arrives wrapped here, and flipping the flag back
					// restores the label to the unchanged server state.
					isRunning = !isRunning;
				}
				catch (InterruptedException ex)
				{
					// The flag is not flipped back here, so after an interruption the label keeps
					// the new text.
					CMSRunnerLogger.error(Messages.PRG_INTERRUPED_LOG_MSG + ex.getLocalizedMessage(), ex);									
				}

				// Set after the dialog has returned, so the label reflects the toggle minus any
				// reverted failure.
				cmsStartStopButton.setText( isRunning ? Messages.STOP_CMS_LABEL : Messages.START_CMS_LABEL);
			}

			public void mouseDown(MouseEvent e) {}
			public void mouseDoubleClick(MouseEvent e) {}			
		});
	}

	public void setFocus() {
	}
}
