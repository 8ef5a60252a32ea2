/*
 * Base of the importers: holds the name of what is read, null with the no-argument constructor,
 * and leaves the reading to subclasses.
 */
package org.calrelio.jee.doa.jdbc.importer;

public abstract class DataImporter 
{
	private String source;
	
	public DataImporter()
	{
		
	}
	
	public DataImporter(String source)
	{
		this.source = source;
	}
	
	public String getSource() 
	{
		return source;
	}

	/**
	 * Reads the source into rows whose row 0 is the header.
	 */
	public abstract String[][] importContent();
	
}
