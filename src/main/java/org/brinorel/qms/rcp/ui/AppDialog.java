package org.brinorel.qms.rcp.ui;

import com.bcssi.qutf.rcp.i18n.internal.Messages;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.brinorel.qms.rcp.util.AppFeatureInfo;
import org.brinorel.qms.rcp.util.FeatureUtils;

/**
 * This class opens the Application Selection Dialog
 * 
 * 
 */
public class AppDialog extends Dialog {

    /**
     * Combo listing the applications
     */
    private Combo combo;

    /**
     * The selected Application
     */
    public String selectedApp;

    /**
     * The parent shell
     */
    private Shell shell;
    /**
     * Color white
     */
    protected Color white = PlatformUI.getWorkbench().getDisplay().getSystemColor(SWT.COLOR_WHITE);

    /**
     * @param parent
     *            Parent
     */
    public AppDialog(final Shell parent) {

        super(parent);

        // The parent shell is kept in a field, which this class does not read.
        shell = parent;

    }

    /**
     * Stores the product id of the application selected in the combo box
     */
    private SelectionListener sl = new SelectionListener() {

        public void widgetDefaultSelected(final SelectionEvent e) {
        }

        public void widgetSelected(final SelectionEvent e) {
            // Stores the product id, not the label shown. It is "" when no product has that label.
            selectedApp = decodeProduct(combo.getText());
            getButton(IDialogConstants.OK_ID).setEnabled(true);
        }
    };

    /**
     * Customise the content of the dialog to meet our needs, as well as achieve
     * the look and feel needed
     */
    @Override
    public Control createDialogArea(final Composite parent) {

        Composite comp = (Composite) super.createDialogArea(parent);
        comp.setBackground(white);

        // The cast relies on Dialog.createDialogArea giving its composite a GridLayout.
        GridLayout layout = (GridLayout) comp.getLayout();
        layout.numColumns = 2;
        layout.horizontalSpacing = 20;

        GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
        Label label = new Label(comp, SWT.NONE);
        label.setText("Choose an application");
        label.setBackground(white);
        label.setLayoutData(gridData);

        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.widthHint = 175;
        combo = new Combo(comp, SWT.DROP_DOWN | SWT.READ_ONLY);

        // If reading the product list fails, the combo stays empty but still gets its listener.
        try {
            combo.setItems(getProductList());
            combo.setSize(75, 75);
            combo.setLayoutData(gridData);
        } catch (Exception e) {
            e.printStackTrace();
        }

        combo.addSelectionListener(sl);

        return comp;
    }

    /**
     * Returns the product labels obtained from the FeatureUtils for the
     * combo box
     * @return String[]  This contains the returned value of the list

     *
     */
    private String[] getProductList() {

        Map <String, AppFeatureInfo> listOfProducts = FeatureUtils.getProductInfo();

        Set<String> keys = listOfProducts.keySet();
        
        List <String> stringListOfProducts = new ArrayList<String>();
        
        // The array is sized to the map, so toArray fills this array instead of allocating a new
        // one.
        String [] products = new String[listOfProducts.size()];
        
        // Labels appear in the map's iteration order.
        for ( String key : keys ) {
        	AppFeatureInfo featureInfo = listOfProducts.get(key);
        	stringListOfProducts.add(featureInfo.getFeatureLabel());
        }

        return stringListOfProducts.toArray(products);
    }
    
    /**
     * This Method retrieves the product label and decodes the actual product id
     * @param inString the product label
     * @return String, the id that will eventually be passed out
     */
    private String decodeProduct(final String inString) {

        Map <String, AppFeatureInfo> listOfProducts = FeatureUtils.getProductInfo();

        Set<String> keys = listOfProducts.keySet();
        
        // The label match ignores case. If labels repeat, the first one in map order wins.
        for ( String key : keys ) {
        	AppFeatureInfo featureInfo = listOfProducts.get(key);
        	if ( featureInfo.getFeatureLabel().equalsIgnoreCase(inString) ) {
        		return featureInfo.getProductID();
        	}
        }

        return "";

    }

    /**
     * Configure the shell with title
     * 
     * @param shell
     *            New Shell
     */
    @Override
    protected void configureShell(final Shell shell) {

        super.configureShell(shell);

        shell.setText(Messages.AppDialog_qutfName_label);
    }

    /**
     * Creates the OK and Cancel buttons.
     * 
     * @param parent
     *            Composite Parent
     */
    protected void createButtonsForButtonBar(final Composite parent) {

        parent.setBackground(white);

        createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL,
                true);
        createButton(parent, IDialogConstants.CANCEL_ID,
                IDialogConstants.CANCEL_LABEL, false);
        // OK is enabled once an application is selected.
        getButton(IDialogConstants.OK_ID).setEnabled(false);

    }
    
    /**
     * Creates and returns the contents of this dialog's button bar.
     * 
     * @param parent
     *          the parent composite to contain the button bar 
     *          
     * @return the button bar control
     */
    protected Control createButtonBar (Composite parent) {
    	
        // Gives the dialog's composite a white background around the button bar.
        parent.setBackground(white);

    	return super.createButtonBar(parent);	
    }

    /**
     * This Method checks the OK or Cancel buttons selection; Cancel closes
     * the workbench
     * 
     * @param buttonId
     *            Button ID on dialog
     */
    @Override
    protected void buttonPressed(final int buttonId) {

        // OK only reaches close(). It is enabled only after a selection, so selectedApp holds the
        // last combo selection.
        if (buttonId == IDialogConstants.OK_ID) {
        	// OK only closes the dialog
        } else if (buttonId == IDialogConstants.CANCEL_ID) {
            // Cancel shuts down the whole workbench, and then the dialog closes.
            PlatformUI.getWorkbench().close();
        } else {
            super.buttonPressed(buttonId);
        }
        close();
    }
}
