/*
 * Modal help dialog that shows three messages on a white background, each followed by a clickable
 * link, plus a single OK button that closes it. createDialogArea builds the messages and links,
 * configureShell sets the window title, and createButtonsForButtonBar adds the only button. Any
 * button press just closes the dialog. Clicking a link opens its target in the workbench's
 * external browser; failures there are only printed, and the dialog stays open.
 */
package org.brinorel.qms.rcp.ui;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * Modal dialog raised when a user wants to get help
 * 
 *
 */
public class GetHelpDialog extends AppDialog{
    /**
     * Window title applied in configureShell; it is public and not final, so it can be changed
     * before the shell is configured.
     */
    public String GET_HELP = "Get Help";
    
    /**
     * Line separator spliced into the message strings; two in a row leave a blank line before each
     * link.
     */
    public String lineBreak = "\n";
    
    /**
     * Constructor
     * 
     * @param parentShell
     *            parent shell
     */
    public GetHelpDialog(Shell parentShell) {
        super(parentShell);
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
     */
    public Control createDialogArea(Composite parent) {
        
        // One column, so the message composite fills the dialog area alone.
        GridLayout parentLayout = new GridLayout(1, true);
        parent.setLayout(parentLayout);

        Composite messageComposite = new Composite(parent, SWT.NONE);
        messageComposite.setBackground(white);
        // A default GridLayout has one column, so the labels and links stack top to bottom in the
        // order they are created.
        GridLayout messageLayout = new GridLayout();
        messageComposite.setLayout(messageLayout);
        
        String msg1 = "Please utilize the MDS RAI manual for assistance " +
        		"completing the MDS 3.0 Item Set. For item-by-item guidance " +
        		"chapter three has been" + lineBreak + "organized to correspond " +
        		"with each section of the MDS. The MDS RAI Manual may be " +
        		"found on the following CMS webpage:" + lineBreak + lineBreak;

        Label messageLabel1 = new Label(messageComposite, SWT.NONE);
        messageLabel1.setText(msg1);
        messageLabel1.setBackground(white);
        
        Link linkCMSSite= new Link(messageComposite, SWT.NONE);
        String messageCMSSite = "<a href=\"http://www.cms.gov/Medicare/Quality-Initiatives-Patient-Assessment-Instruments/NursingHomeQualityInits/MDS30RAIManual.html\">http://www.cms.gov/Medicare/Quality-Initiatives-Patient-Assessment-Instruments/NursingHomeQualityInits/MDS30RAIManual.html</a>";    		
        linkCMSSite.setText(messageCMSSite);
        linkCMSSite.setBackground(white);
        // For a Link, the event text is the href of the clicked anchor, so the URL opened is the
        // one in the href attribute rather than the visible text.
        linkCMSSite.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				try {
					PlatformUI
						.getWorkbench()
						.getBrowserSupport()
						.getExternalBrowser()
						.openURL(new URL(e.text));
				} catch (PartInitException ex) {	
					// Browser failures are written to standard error only; the user sees no
					// message.
					ex.printStackTrace();
				} catch (MalformedURLException ex) {
					ex.printStackTrace();
				}	
			}
        });
        
        // The leading line break separates this message from the link above it.
        String icd9Message = lineBreak + "For questions relating to ICD-9 coding " +
        		"please visit the following CMS webpage:" + lineBreak + lineBreak;
        Label icd9Label = new Label(messageComposite, SWT.NONE);
        icd9Label.setText(icd9Message);
        icd9Label.setBackground(white);
        
        Link linkICD9= new Link(messageComposite, SWT.NONE);
        String messageICD9 = "<a href=\"http://www.cms.gov/Medicare/Coding/ICD9ProviderDiagnosticCodes/codes.html\">http://www.cms.gov/Medicare/Coding/ICD9ProviderDiagnosticCodes/codes.html</a>";
        linkICD9.setText(messageICD9);
        linkICD9.setBackground(white);
        linkICD9.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				try {
					PlatformUI
						.getWorkbench()
						.getBrowserSupport()
						.getExternalBrowser()
						.openURL(new URL(e.text));
				} catch (PartInitException ex) {	
					ex.printStackTrace();
				} catch (MalformedURLException ex) {
					ex.printStackTrace();
				}	
			}
        });
        
        String icd10Message = lineBreak + "For questions relating to ICD-10 coding " +
        		"please visit the following CMS webpage:" + lineBreak + lineBreak;
        Label icd10Label = new Label(messageComposite, SWT.NONE);
        icd10Label.setText(icd10Message);
        icd10Label.setBackground(white);
        
        Link linkICD10= new Link(messageComposite, SWT.NONE);
        String messageICD10 = "<a href=\"http://www.cms.gov/Medicare/Coding/ICD10/index.html\">http://www.cms.gov/Medicare/Coding/ICD10/index.html</a>";
        linkICD10.setText(messageICD10);
        linkICD10.setBackground(white);
        linkICD10.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				try {
					PlatformUI
						.getWorkbench()
						.getBrowserSupport()
						.getExternalBrowser()
						.openURL(new URL(e.text));
				} catch (PartInitException ex) {	
					ex.printStackTrace();
				} catch (MalformedURLException ex) {
					ex.printStackTrace();
				}	
			}
        });
        
       	// Returns the parent itself rather than the inner composite, so the parent is what the
       	// dialog keeps as its dialog area.
       	return parent;
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.window.Window#configureShell(org.eclipse.swt.widgets.Shell)
     */
    protected void configureShell(Shell shell) {
        // The title is set after the superclass has configured the shell, so it replaces any title
        // set there.
        super.configureShell(shell);
        shell.setText(GET_HELP);
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.dialogs.Dialog#createButtonsForButtonBar(org.eclipse.swt.widgets.Composite)
     */
    protected void createButtonsForButtonBar(Composite parent) {
        // Colours the button bar to match the white message area.
        parent.setBackground(white);

        // The only button. It is the default button, so Enter presses it.
        createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.dialogs.Dialog#buttonPressed(int)
     */
    protected void buttonPressed(int buttonId) {
        // Ignores which button was pressed; since OK is the only button, pressing it or Enter
        // simply closes the dialog.
        close();
    }
}
