package org.brinorel.qms.rcp.ui;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.brinorel.qms.rcp.util.ProductUtil;

/**
 * Wizard page for selecting the application
 * 
 * 
 */
public class AppPage extends WizardPage {

    /**
     * Combo field
     */
    private Combo combo;

    /**
     * Application selected value
     */
    private String selectedApp;

    /**
     * Selection listener instance
     */
    private SelectionListener sl = new SelectionListener() {

        public void widgetDefaultSelected(final SelectionEvent e) {
        }

        public void widgetSelected(final SelectionEvent e) {
            // Stores the label as shown, not a product id. It stays null, and the page
            // incomplete, until an item is selected.
            selectedApp = combo.getText();
            setPageComplete(true);
        }
    };

    /**
     * Constructor for the page with the name
     * 
     * @param pageName
     *            Page name to display
     */
    public AppPage(final String pageName) {
        super(pageName);
    }

    /**
     * Dispose the control(s) of the page
     * 
     */
    @Override
    public void dispose() {

        // combo is set only by createControl. After the first dispose it is null, so a repeat call
        // skips to super.dispose.
        if (combo != null) {
            combo.removeSelectionListener(sl);
            combo.dispose();
            combo = null;
            sl = null;
        }

        super.dispose();
    }

    /**
     * Create the control(s) for the page
     * 
     * @param parent
     *            Parent composite for the control
     */
    public void createControl(final Composite parent) {
        Composite composite = new Composite(parent, SWT.NONE);
        composite.setFont(parent.getFont());

        initializeDialogUnits(parent);

        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        composite.setLayout(layout);
        composite.setLayoutData(new GridData(GridData.FILL_BOTH));

        createAppGroup(composite);

        setErrorMessage(null);
        setMessage(null);
        setPageComplete(false);
        // The wizard shows this page only after its control has been set.
        setControl(composite);

    }

    /**
     * The group control to identify the application need to be launched
     * 
     * @param parent
     *            Parent composite
     */
    private void createAppGroup(final Composite parent) {

        GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.widthHint = 50;
        Label label = new Label(parent, SWT.NONE);
        label.setText("Choose an application");
        label.setLayoutData(gridData);

        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.widthHint = 50;
        combo = new Combo(parent, SWT.DROP_DOWN | SWT.READ_ONLY);

        // If reading the product list fails, the combo stays empty, and the page still shows with
        // the listener attached.
        try {
            String[] listOfProducts = ProductUtil.getProductList();
            combo.setItems(listOfProducts);
            combo.setSize(50, 50);
            combo.setLayoutData(gridData);
        } catch (Exception e) {
            e.printStackTrace();
        }

        combo.addSelectionListener(sl);

    }

    /**
     * Get the selected application
     * 
     * @return The selected application identifier
     */
    public String getSelectedApp() {

        return selectedApp;
    }

}
