/*
 * Writes a string table as XML: row 0 supplies the element names, and each later row becomes one
 * record element named by tableName, all inside a root element named tableName plus "s". It
 * returns 1, or 0 after printing the error.
 */
package org.calrelio.jee.doa.jdbc.exporter;

import java.io.PrintStream;
import java.util.List;
import java.util.Vector;

public class XmlDataExporter extends DataExporter 
{
	private String tableName;
	
	public XmlDataExporter()
	{
		
	}
	
	public XmlDataExporter(String target, String tableName)
	{
		super(target);
		this.tableName=tableName;
	}
	
	public String getTableName()
	{
		return this.tableName;
	}
	
	public void setTableName(String aTableName )
	{
		this.tableName = aTableName;
	}
	
	@Override
	public int export(String[][] data) 
	{
		try (PrintStream out = new PrintStream(getTarget()))
		{
			List<String> entetes= new Vector<String>();
			
			out.println("<"+tableName+"s>");
			
			// Spaces in header names become underscores so the names can serve as tags; a null
			// header cell or empty data throws, and the export returns 0.
			for (int i = 0; i < data[0].length; i++) 
			{
				entetes.add(data[0][i].replace(" ", "_") );
			}
			for (int j = 1; j < data.length; j++) 
			{
				out.println("\t<"+tableName+">");
				for (int k = 0; k < data[j].length; k++) 
				{
					// With tableName "user", header "first name" and value "A&B", this prints
					// <first_name>A&amp;B</first_name> inside <user>.
					out.println("\t\t<"+entetes.get(k)+">"+xmlFormat(data[j][k]) + "</"+entetes.get(k)+">");
				}
				out.println("\t</"+tableName+">");
			}
			out.println("</"+tableName+"s>");
			return 1;
		}
		catch(Exception e)
		{
			System.out.println("Erreur : "+e.getMessage() );
			return 0;
		}
	}
	
	
	/**
	 * Escapes only "&". Null becomes an empty string.
	 */
	public String xmlFormat(String chaine)
	{
		if (chaine != null && chaine.contains("&"))
		{
			return chaine.replace("&","&amp;");
		}
		else
		{
			return chaine == null ? "" : chaine;
		}
		
	}

}
