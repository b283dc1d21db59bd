package org.brinorel.qms.product;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * <!-- begin-user-doc -->
 * The <b>Package</b> for the model of product.xml.
 * <!-- end-user-doc -->
 * @see org.brinorel.qms.product.ProductFactory
 * @generated
 */
public interface ProductPackage extends EPackage {

	/** @generated */
	String eNAME = "product";

	/** @generated */
	String eNS_URI = "http://www.brinorel.org/qms/product";

	/** @generated */
	String eNS_PREFIX = "product";

	/** @generated */
	ProductPackage eINSTANCE = org.brinorel.qms.product.impl.ProductPackageImpl.init();

	/**
	 * <!-- begin-user-doc -->
	 * The meta objects of the model's classes and features.
	 * <!-- end-user-doc -->
	 * @generated
	 */
	interface Literals {
		EClass DOCUMENT_ROOT = (EClass) eINSTANCE.getEClassifier("DocumentRoot");
		EReference DOCUMENT_ROOT__PRODUCTS = (EReference) DOCUMENT_ROOT.getEStructuralFeature("products");
		EClass PRODUCTS = (EClass) eINSTANCE.getEClassifier("Products");
		EReference PRODUCTS__PRODUCT = (EReference) PRODUCTS.getEStructuralFeature("product");
		EAttribute PRODUCTS__CLIENT = (EAttribute) PRODUCTS.getEStructuralFeature("client");
		EClass PRODUCT = (EClass) eINSTANCE.getEClassifier("Product");
		EAttribute PRODUCT__NAME = (EAttribute) PRODUCT.getEStructuralFeature("name");
		EAttribute PRODUCT__ACTIVE = (EAttribute) PRODUCT.getEStructuralFeature("active");
		EAttribute PRODUCT__FEATURE_LOCATION = (EAttribute) PRODUCT.getEStructuralFeature("featureLocation");
		EAttribute PRODUCT__PLUGIN_LOCATION = (EAttribute) PRODUCT.getEStructuralFeature("pluginLocation");
	}

} // ProductPackage
