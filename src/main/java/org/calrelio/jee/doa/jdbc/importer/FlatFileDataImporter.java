/*
 * Reads a delimited text file into a string table, one array per line, by splitting each line on a
 * literal delimiter string, which is a comma by default. Rows may differ in length, and any read
 * error prints a message and returns null.
 */
package org.calrelio.jee.doa.jdbc.importer;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Vector;

public class FlatFileDataImporter extends DataImporter
{
	private String delimiter = ",";
	
	public FlatFileDataImporter(String source)
	{
		super(source);
	}
	
	public FlatFileDataImporter(String source, String delimiter)
	{
		super(source);
		this.delimiter = delimiter;
	}

	public String getDelimiter()
	{
		return this.delimiter;
	}
	
	public void setDelimiter(String aDelimiter)
	{
		this.delimiter = aDelimiter;
	}
	

	@Override
	public String[][] importContent() 
	{
		Vector<String[]> v = new Vector<String[]>();
		try 
		{
			BufferedReader in = new BufferedReader(new FileReader(getSource()));
			String row = in.readLine();
			while (row != null) 
			{
				String[] t = split(row);
				v.add(t);
				row = in.readLine();
			}
			in.close();
			String[][] data = new String[v.size()][];
			v.toArray(data);		
			return data;
	    } 
		catch (Exception e) 
		{
			System.out.println("Erreur : "+e.getMessage());
			return null;
		}   
	}
	
	public String[] split(String row)
	{
		// Adding a delimiter at the end makes the last field end at a delimiter, so the loop emits
		// it: "a,b" becomes "a,b,", which yields a and b, and "a," yields a and an empty field.
		row+=delimiter;
		Vector<String> v = new Vector<String>();
		// indexOf matches the delimiter literally, not as a regular expression.
		int i = row.indexOf(delimiter);
		int j = 0;
		// The loop stops when the delimiter is not found. Empty fields are kept, as in "a,,b" or
		// ",b", and an empty line yields one empty field.
		while (i>=0)
		{
			String f = row.substring(j, i);
			v.add(f);
			// Stepping past the whole delimiter lets delimiters of several characters, such as
			// "::", split correctly.
			j = i + delimiter.length();
			i = row.indexOf(delimiter,j);						
		}
		String[] t = new String[v.size()];
		v.toArray(t);
		return t;
	}
	
}
