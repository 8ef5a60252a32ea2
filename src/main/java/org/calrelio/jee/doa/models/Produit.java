/*
 * Holds one product's four values with no getters; the tests pass it to Database.insert, which
 * reads the fields back in declaration order.
 */
package org.calrelio.jee.doa.models;

/**
 * A row of table Produit: the fields are declared in the order of the table's columns.
 */
public class Produit {
	private String code;
	private String designation;
	private int prix;
	private int quantite;
	
	public Produit(String code, String designation, int prix, int quantite) {
		this.code = code;
		this.designation = designation;
		this.prix = prix;
		this.quantite = quantite;
	}

}
