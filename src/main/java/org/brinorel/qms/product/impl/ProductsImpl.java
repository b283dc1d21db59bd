package org.brinorel.qms.product.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
import org.brinorel.qms.product.Product;
import org.brinorel.qms.product.ProductPackage;
import org.brinorel.qms.product.Products;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Products</b></em>'.
 * <!-- end-user-doc -->
 * @generated
 */
public class ProductsImpl extends MinimalEObjectImpl.Container implements Products {

	/** @generated */
	@Override
	protected EClass eStaticClass() {
		return ProductPackage.Literals.PRODUCTS;
	}

	/** @generated */
	@Override
	protected int eStaticFeatureCount() {
		return 0;
	}

	/** @generated */
	@SuppressWarnings("unchecked")
	public EList<Product> getProduct() {
		return (EList<Product>) eGet(ProductPackage.Literals.PRODUCTS__PRODUCT, true);
	}

	/** @generated */
	public boolean isClient() {
		return (Boolean) eGet(ProductPackage.Literals.PRODUCTS__CLIENT, true);
	}

} //ProductsImpl
