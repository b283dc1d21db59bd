package org.brinorel.qms.product.util;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;
import org.brinorel.qms.product.DocumentRoot;
import org.brinorel.qms.product.Product;
import org.brinorel.qms.product.ProductPackage;
import org.brinorel.qms.product.Products;

/**
 * <!-- begin-user-doc -->
 * The <b>Switch</b> for the model's inheritance hierarchy.
 * It calls the <code>caseXXX</code> method for the class of the model object;
 * a <code>null</code> result falls through to {@link #defaultCase(EObject)}.
 * <!-- end-user-doc -->
 * @see org.brinorel.qms.product.ProductPackage
 * @generated
 */
public class ProductSwitch<T> extends Switch<T> {

	/** @generated */
	protected static ProductPackage modelPackage;

	/** @generated */
	public ProductSwitch() {
		if (modelPackage == null) {
			modelPackage = ProductPackage.eINSTANCE;
		}
	}

	/** @generated */
	@Override
	protected boolean isSwitchFor(EPackage ePackage) {
		return ePackage == modelPackage;
	}

	/** @generated NOT */
	@Override
	protected T doSwitch(int classifierID, EObject theEObject) {
		T result = null;
		if (theEObject instanceof DocumentRoot) result = caseDocumentRoot((DocumentRoot) theEObject);
		else if (theEObject instanceof Products) result = caseProducts((Products) theEObject);
		else if (theEObject instanceof Product) result = caseProduct((Product) theEObject);
		if (result == null) result = defaultCase(theEObject);
		return result;
	}

	/** @generated */
	public T caseDocumentRoot(DocumentRoot object) {
		return null;
	}

	/** @generated */
	public T caseProducts(Products object) {
		return null;
	}

	/** @generated */
	public T caseProduct(Product object) {
		return null;
	}

	/** @generated */
	@Override
	public T defaultCase(EObject object) {
		return null;
	}

} //ProductSwitch
