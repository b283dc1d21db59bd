package org.brinorel.qms.product;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The root element of product.xml: the installed products and the install type.
 * <!-- end-user-doc -->
 * @model extendedMetaData="name='products' kind='elementOnly'"
 * @generated
 */
public interface Products extends EObject {

	/** @model containment="true" extendedMetaData="kind='element' namespace='##targetNamespace'" @generated */
	EList<Product> getProduct();

	/** @model @generated */
	boolean isClient();

} // Products
