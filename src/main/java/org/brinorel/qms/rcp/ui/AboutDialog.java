package org.brinorel.qms.rcp.ui;

import com.bcssi.qutf.rcp.i18n.internal.Messages;

import java.text.MessageFormat;
import java.util.Map;
import java.util.Set;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.brinorel.qms.rcp.Activator;
import org.brinorel.qms.rcp.util.AppFeatureInfo;
import org.brinorel.qms.rcp.util.FeatureUtils;
import org.brinorel.qms.rcp.util.ProductUtil;

/**
 * This class opens the About Dialog for QUTF Product
 * 
 * 
 */
public class AboutDialog extends AppDialog {

    /**
     * Constructor for AboutDialog
     * 
     * @param parent
     *            The parent Shell, or null to create a top-level shell.
     */
    public AboutDialog(final Shell parent) {

        super(parent);

    }

    /**
     * Creates the dialog area showing the product, contact and feature
     * information
     * 
     * @param parent
     *            the parent composite to contain the dialog area
     * @return the composite used for the dialog area
     */
    @Override
    public Control createDialogArea(final Composite parent) {
        // One builder is used twice. It holds the contact text first, then it is cleared and
        // refilled with the install and feature text.
        StringBuilder sb = new StringBuilder();

        GridLayout parentLayout = new GridLayout(1, true);
        parent.setLayout(parentLayout);

        Composite leftSideComp = new Composite(parent, SWT.NONE);
        leftSideComp.setBackground(white);
        // Two equal columns: the splash image on the left and the contact text on the right.
        GridLayout layout = new GridLayout(2, true);
        leftSideComp.setLayout(layout);

        Label leftlabel = new Label(leftSideComp, SWT.NONE);
        leftlabel.setBackground(white);

        GridData gridData = new GridData(SWT.FILL,
                SWT.FILL, true, true);

        leftlabel.setLayoutData(gridData);

        leftlabel.setImage(Activator.getImageDescriptor("splash.bmp")
                .createImage());
        // The image is the dialog's own, so it goes with the label.
        leftlabel.addDisposeListener(new DisposeListener() {
            public void widgetDisposed(final DisposeEvent e) {
                ((Label) e.widget).getImage().dispose();
            }
        });

        Composite messageComposite = new Composite(leftSideComp, SWT.NONE);
        messageComposite.setBackground(white);

        messageComposite.setLayout(new GridLayout());

        sb
            .append(Messages.AboutDialog_qiesToolCore_label)
            .append(Messages.AboutDialog_helpDeskTitle_label)
            .append(Messages.AboutDialog_helpDeskPhoneNumber_label)
            .append(Messages.AboutDialog_qtsoEmailAddress_label)
            .append(Messages.AboutDialog_qtsoURL_label)
            .append(Messages.AboutDialog_thirdPartySoftwareTitle_label)
            .append(Messages.AboutDialog_thirdPartyApacheSFName_label)
            .append(Messages.AboutDialog_thirdPartyApacheSFURL_label)
            .append(Messages.AboutDialog_thirdPartyEclipseFoundationName_label)
            .append(Messages.AboutDialog_thirdPartyEclipseFoundationURL_label);

        Label messageLabel = new Label(messageComposite, SWT.NONE);
        messageLabel.setBackground(white);

        gridData = new GridData(SWT.BEGINNING, SWT.TOP, false, false);
        messageLabel.setLayoutData(gridData);
        messageLabel.setText(sb.toString());

        // Added to the single-column parent, so it sits below the image and the contact text.
        Group rightSideComp = new Group(parent, SWT.NONE);
        rightSideComp.setBackground(white);
        GridData rightGridData = new GridData(GridData.FILL_HORIZONTAL);
        rightGridData.horizontalSpan = 2;
        rightSideComp.setLayoutData(rightGridData);
        GridLayout rightLayout = new GridLayout(1, true);
        rightSideComp.setLayout(rightLayout);

        Map<String, AppFeatureInfo> listOfFeatureInfo = FeatureUtils.getXMLFeatureInfo();
    	// True only when exactly one product is installed and its name is MODDEV, ignoring case.
    	// In that case the install type line is left out.
    	boolean isModdevOnly = false;
		
    	/** When MODDEV is the only installed product, the install type
    	 *  is not shown
    	 */
    	if (
    			ProductUtil.getProducts().getProduct().size() == 1 
    			&&
    			"MODDEV".equalsIgnoreCase(ProductUtil.getProducts().getProduct().get(0).getName())
    	) {
    		isModdevOnly = true;
    	}
        
        // Clears the contact text, which the message label already holds, before the feature text
        // is built.
        sb.delete(0, sb.length());
        
        if ( !isModdevOnly ) {
            if (ProductUtil.getProducts().isClient()) {
                sb.append(Messages.AboutDialog_installTypeClient_label);
            } else {
                sb.append(Messages.AboutDialog_installTypeStandalone_label);
            }
        }
        
        Set<String> keys = listOfFeatureInfo.keySet();
        AppFeatureInfo featureInfo = null;

        // Only the first feature flagged "yes" is shown. If several are flagged, the map's
        // iteration order decides which one.
        for (String key : keys) {
            featureInfo = listOfFeatureInfo.get(key);
            if ("yes".equalsIgnoreCase(featureInfo.getDisplayFlag())) {
                sb
                    .append(MessageFormat.format(Messages.AboutDialog_featureLabel_label, featureInfo.getFeatureLabel()))
                    .append(MessageFormat.format(Messages.AboutDialog_featureVersion_label, featureInfo.getFeatureVersion()))
                    .append(MessageFormat.format(Messages.AboutDialog_featureId_label, featureInfo.getFeatureID()))
                    .append(MessageFormat.format(Messages.AboutDialog_buildId_label, featureInfo.getBuildID()));
                break;
            }
        }

        Label label = new Label(rightSideComp, SWT.NONE);
        label.setText(sb.toString());
        label.setBackground(white);
        label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        
        // This should be the last Step always
        sb.delete(0, sb.length());
        // Returns the parent itself. AppDialog's application combo is never created in this
        // dialog.
        return parent;

    }

    /**
     * Configure the shell with title
     * 
     * @param shell
     *            New Shell
     */
    @Override
    protected void configureShell(Shell shell) {

        super.configureShell(shell);

        shell.setText(Messages.AboutDialog_qutf_Dialog_title);

    }

    /**
     * Creates the OK button.
     * 
     * @param parent
     *            the parent composite
     */
    @Override
    protected void createButtonsForButtonBar(Composite parent) {
        parent.setBackground(white);
        // create OK button only
        createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL,
                true);

    }

    /**
     * Closes the dialog on any button press
     * 
     * @param buttonId
     *            the id of the button that was pressed
     */
    @Override
    protected void buttonPressed(final int buttonId) {

        // Every button, and OK is the only one, just closes the dialog. AppDialog's Cancel
        // handling, which closes the workbench, does not apply here.
        close();
    }
}
