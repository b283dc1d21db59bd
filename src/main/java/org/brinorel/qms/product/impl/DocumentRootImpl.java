package org.brinorel.qms.product.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
import org.brinorel.qms.product.DocumentRoot;
import org.brinorel.qms.product.ProductPackage;
import org.brinorel.qms.product.Products;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Document Root</b></em>'.
 * <!-- end-user-doc -->
 * @generated
 */
public class DocumentRootImpl extends MinimalEObjectImpl.Container implements DocumentRoot {

	/** @generated */
	@Override
	protected EClass eStaticClass() {
		return ProductPackage.Literals.DOCUMENT_ROOT;
	}

	/** @generated */
	@Override
	protected int eStaticFeatureCount() {
		return 0;
	}

	/** @generated */
	public Products getProducts() {
		return (Products) eGet(ProductPackage.Literals.DOCUMENT_ROOT__PRODUCTS, true);
	}

	/** @generated */
	public void setProducts(Products newProducts) {
		eSet(ProductPackage.Literals.DOCUMENT_ROOT__PRODUCTS, newProducts);
	}

} //DocumentRootImpl
