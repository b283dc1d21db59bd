package org.brinorel.qms.product;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The XML document that holds the products element.
 * <!-- end-user-doc -->
 * @model extendedMetaData="name='' kind='mixed'"
 * @generated
 */
public interface DocumentRoot extends EObject {

	/** @model containment="true" extendedMetaData="kind='element' namespace='##targetNamespace'" @generated */
	Products getProducts();

	/** @generated */
	void setProducts(Products value);

} // DocumentRoot
