package org.brinorel.qms.product.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.brinorel.qms.product.DocumentRoot;
import org.brinorel.qms.product.Product;
import org.brinorel.qms.product.ProductFactory;
import org.brinorel.qms.product.ProductPackage;
import org.brinorel.qms.product.Products;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Factory</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class ProductFactoryImpl extends EFactoryImpl implements ProductFactory {

	/**
	 * Returns the factory of the registered package.
	 * @generated NOT
	 */
	public static ProductFactory init() {
		return (ProductFactory) ProductPackage.eINSTANCE.getEFactoryInstance();
	}

	/** @generated */
	@Override
	public EObject create(EClass eClass) {
		if (eClass == ProductPackage.Literals.DOCUMENT_ROOT) return createDocumentRoot();
		if (eClass == ProductPackage.Literals.PRODUCTS) return createProducts();
		if (eClass == ProductPackage.Literals.PRODUCT) return createProduct();
		throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
	}

	/** @generated */
	public DocumentRoot createDocumentRoot() {
		return new DocumentRootImpl();
	}

	/** @generated */
	public Products createProducts() {
		return new ProductsImpl();
	}

	/** @generated */
	public Product createProduct() {
		return new ProductImpl();
	}

} //ProductFactoryImpl
