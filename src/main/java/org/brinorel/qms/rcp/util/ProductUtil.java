package org.brinorel.qms.rcp.util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.brinorel.qms.product.DocumentRoot;
import org.brinorel.qms.product.Product;
import org.brinorel.qms.product.ProductFactory;
import org.brinorel.qms.product.Products;

/**
 * A Utility class for managing products.
 * 
 */
public class ProductUtil {


	
	/**
	 * Overwrites product.xml in the workspace root with the given products. The load below expects
	 * the file to exist; callers get their Products from getProducts, which creates the file when
	 * it is missing. Save failures are only printed.
	 */
	public static void saveProducts(Products products) {

        Resource productResource = null;
        ResourceSet resourceset = new ResourceSetImpl();
        
        // Access current workspace
        String productPath = ResourcesPlugin.getWorkspace().getRoot().getLocation().toFile().getAbsolutePath();
        
        // file path to the product.xml file in the workspace root
        File productFile = new File(productPath + File.separator + "product.xml");

        DocumentRoot d = ProductFactory.eINSTANCE.createDocumentRoot();
        d.setProducts(products);
		productResource = resourceset.getResource(URI.createFileURI(productFile.toString()), true);
		// Clearing first leaves exactly one root in the saved file.
		productResource.getContents().clear();
		productResource.getContents().add(d);
		try {
			productResource.save(Collections.EMPTY_MAP);
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
	}
	
	
	/**
	 * A simple listing of product names
	 * 
	 * @return
	 */
	public static List <String> getListOfProducts() {
		 Products products = getProducts();
		 List <Product> listOfProducts = products.getProduct();	
		 List <String> stringListOfProducts = new ArrayList<>();
		 for ( Product product : listOfProducts){		   
			 stringListOfProducts.add(product.getName());	   
		   }
		 return stringListOfProducts; 
	}
	
	
	/**
	 * Determine if more than one product exists
	 * 
	 * @return
	 */
	public static boolean isMoreThanOneProduct() {
			if ( getListOfProducts().size() > 1 ){
				return true;
			}
		return false;
	}
	
	public static String[] getProductList(){
		 Products products = getProducts();
		 List <Product> listOfProducts = products.getProduct();	
		 // Array order follows the order of products in product.xml.
		 String [] stringListOfProducts = new String[listOfProducts.size()];
		 int i = 0;
		 for ( Product product : listOfProducts){		   
			 stringListOfProducts[i] = product.getName();	   
			 i++;
		   }
		 return stringListOfProducts; 

	}
	
	/**
	 * Retrieves a list of objects representing the list of products.
	 * 
	 * @return
	 */
	public static Products getProducts() {
		 // Loads product.xml from the workspace root and creates it with an empty product list on
		 // first use. A missing root or product list is added and written back at once, so a
		 // successful call never returns null. Each call rereads the file into a fresh resource
		 // set.
		 Resource productResource = null;
		 ResourceSet resourceset = new ResourceSetImpl();
		        
         // Access current workspace
		 String projectPath = ResourcesPlugin.getWorkspace().getRoot().getLocation().toFile().getAbsolutePath();
		        
		 // file path to the product.xml file in the workspace root
         File productFile = new File(projectPath + File.separator + "product.xml");
         boolean needsSave = false;
         if (productFile.exists()) {
        	try {
				productResource = resourceset.getResource(URI.createFileURI(productFile.toString()), true);
        	} catch (Exception e) {
        		System.out.println("e=");
        		e.printStackTrace();
			}
		} else {
			DocumentRoot d = ProductFactory.eINSTANCE.createDocumentRoot();
			Products ps = ProductFactory.eINSTANCE.createProducts();
			d.setProducts(ps);
			productResource = resourceset.createResource(URI.createFileURI(productFile.toString()));
			productResource.getContents().add(d);
			needsSave = true;
		} 

        EList<EObject> roots = productResource.getContents();
        DocumentRoot root = null;
        // A file with no content yields no roots; adding a fresh root keeps the cast below valid.
        if (roots.isEmpty()) {
        	System.out.println("roots.isEmpty");
   			needsSave = true;
            root = ProductFactory.eINSTANCE.createDocumentRoot();
            roots.add(root);
        } else {
           // Assumes the first root is the document root written by this class.
           root = (DocumentRoot) roots.get(0);
        }

        Products products = root.getProducts();
        if (products == null) {
           needsSave = true;
           products = ProductFactory.eINSTANCE.createProducts();
           root.setProducts(products);
        }
        
        if (needsSave){
    		try {
    			productResource.save(Collections.EMPTY_MAP);
    		} catch (IOException ioe) {
    			ioe.printStackTrace();
    		}       	
        }
		return products;
	}
	
	/**
	 * In current instance of QMS only one product can be active at a time.
	 * This method returns the string name of the current active product. 
	 * 
	 * @return
	 */
	public static String getActiveProduct() {
		 // Empty string when no product is active; if several are flagged, the last one in file
		 // order wins.
		 String activeProduct = "";
		 Products products = getProducts();
		 List <Product> listOfProducts = products.getProduct();
		  for ( Product product : listOfProducts){
		 		if (product.isActive()) {
		 			activeProduct = product.getName();
		 		}
		   }
		 return activeProduct;
	}
	
	
	/**
	 * Sets a product name to the be "active" product. This method will set the "active" 
	 * flag on a product in the product project properties file (product.xml) to true. 
	 * All other active flags will be set to false.
	 * Nothing is saved if no product with that name exists.
	 * 
	 * @param productName
	 */
	public static void setActiveProduct(String productName) {
		 Products products = getProducts();
		 List <Product> listOfProducts = products.getProduct();
		 boolean newActiveProductSet = false;
		  // Names match ignoring case, so every case variant of the name becomes active.
		  for ( Product product : listOfProducts){
		 		if (product.getName().equalsIgnoreCase(productName)) {
		 			product.setActive(true);
		 			newActiveProductSet = true;
		 		} 
		   }
		  
		  // Other products are deactivated only after a match, so an unknown name leaves the
		  // current active product in place.
		  if (newActiveProductSet) {
			  for ( Product product : listOfProducts){
			 		if (!product.getName().equalsIgnoreCase(productName)) {
			 			product.setActive(false);
			 		} 
			   }
			  saveProducts(products);
		  }
	}
	
	/**
	 * Adds a new product to system
	 * 
	 * @param productName
	 */
	public static void AddProduct(String productName) {
		// ensure it doesn't already exist
		if (!isAnExistingProduct(productName)){
			 // The duplicate check ignores case, so "Alpha" is refused when "alpha" exists. New
			 // products start inactive until setActiveProduct is called.
			 Products products = getProducts();
			 Product product = ProductFactory.eINSTANCE.createProduct();
			 product.setName(productName);
			 product.setActive(false);
			 products.getProduct().add(product); 
			 saveProducts(products);			
		}
	}
	
	/**
	 * Removes a product from system
	 * 
	 * @param productName
	 */
	public static void RemoveProduct(String productName) {
		// ensure it already exist
		if (isAnExistingProduct(productName)){
			 Products products = getProducts();
			 List <Product> listOfProducts = products.getProduct();
			 for ( Product product : listOfProducts){		   
				 // Stop right after removing; iterating further over the modified list would fail.
				 // This match ignores case, as the existence check does.
				 if ( product.getName().equalsIgnoreCase(productName) ) {
					 listOfProducts.remove(product);
					 break;
				 }						   
			   }
			 saveProducts(products);			
		}
	}
	
	/**
	* Checks to see if a product name is an existing product	
	* 
	* @param productName
	* @return
	*/
	public static Boolean isAnExistingProduct(String productName) {
		 Products products = getProducts();
		 List <Product> listOfProducts = products.getProduct();			
		 Boolean productFound = false;
		 for ( Product product : listOfProducts){		   
			 if ( product.getName().equalsIgnoreCase(productName) ) {
				 productFound = true;
			 }						   
		   }
		  return productFound;
	}
	
	/**
	 * Return the data object model for a product
	 * 
	 * @param productName
	 * @return
	 */
	public static Product getProduct(String productName){
		 Products products = getProducts();
		 List <Product> listOfProducts = products.getProduct();
		  
		 for ( Product product : listOfProducts){		   
			 // Exact, case-sensitive match; returns null when no product has this name.
			 if ( product.getName().equals(productName) ) {
				 return product;
			 }						   
		   }
	  return null;  
	}

}
