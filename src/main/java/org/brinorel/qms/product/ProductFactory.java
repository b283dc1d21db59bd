package org.brinorel.qms.product;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc -->
 * The <b>Factory</b> for the model.
 * <!-- end-user-doc -->
 * @see org.brinorel.qms.product.ProductPackage
 * @generated
 */
public interface ProductFactory extends EFactory {

	/** @generated */
	ProductFactory eINSTANCE = org.brinorel.qms.product.impl.ProductFactoryImpl.init();

	/** @generated */
	DocumentRoot createDocumentRoot();

	/** @generated */
	Products createProducts();

	/** @generated */
	Product createProduct();

} // ProductFactory
