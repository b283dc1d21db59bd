package org.brinorel.qms.product.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
import org.brinorel.qms.product.Product;
import org.brinorel.qms.product.ProductPackage;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Product</b></em>'.
 * <!-- end-user-doc -->
 * @generated
 */
public class ProductImpl extends MinimalEObjectImpl.Container implements Product {

	/** @generated */
	@Override
	protected EClass eStaticClass() {
		return ProductPackage.Literals.PRODUCT;
	}

	/** @generated */
	@Override
	protected int eStaticFeatureCount() {
		return 0;
	}

	/** @generated */
	public String getName() {
		return (String) eGet(ProductPackage.Literals.PRODUCT__NAME, true);
	}

	/** @generated */
	public void setName(String newName) {
		eSet(ProductPackage.Literals.PRODUCT__NAME, newName);
	}

	/** @generated */
	public boolean isActive() {
		return (Boolean) eGet(ProductPackage.Literals.PRODUCT__ACTIVE, true);
	}

	/** @generated */
	public void setActive(boolean newActive) {
		eSet(ProductPackage.Literals.PRODUCT__ACTIVE, newActive);
	}

	/** @generated */
	public String getFeatureLocation() {
		return (String) eGet(ProductPackage.Literals.PRODUCT__FEATURE_LOCATION, true);
	}

	/** @generated */
	public String getPluginLocation() {
		return (String) eGet(ProductPackage.Literals.PRODUCT__PLUGIN_LOCATION, true);
	}

} //ProductImpl
