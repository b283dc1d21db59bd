package org.brinorel.qms.product;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A product listed in product.xml: its name, whether it is the active one, and where its
 * feature folder and plug-ins folder lie, relative to the workspace.
 * <!-- end-user-doc -->
 * @model extendedMetaData="name='product' kind='empty'"
 * @generated
 */
public interface Product extends EObject {

	/** @model @generated */
	String getName();

	/** @generated */
	void setName(String value);

	/** @model @generated */
	boolean isActive();

	/** @generated */
	void setActive(boolean value);

	/** @model @generated */
	String getFeatureLocation();

	/** @model @generated */
	String getPluginLocation();

} // Product
