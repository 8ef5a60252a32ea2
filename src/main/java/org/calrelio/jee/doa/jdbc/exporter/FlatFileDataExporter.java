/*
 * Writes a string table as delimited text to the target file, one line per row, with each cell
 * flattened and quote-escaped through the base class helpers; it returns 1, or 0 after printing
 * the error.
 */
package org.calrelio.jee.doa.jdbc.exporter;

import java.io.PrintStream;

public class FlatFileDataExporter extends DataExporter 
{
	private String delimiter = ",";
	
	public FlatFileDataExporter()
	{
		
	}
	
	public FlatFileDataExporter(String target, String delimiter)
	{
		super(target);
		this.delimiter = delimiter;
	}
	
	public String getDelimiter()
	{
		return this.delimiter;
	}
	
	public void setDelimiter(String aDelimiter )
	{
		this.delimiter = aDelimiter;
	}

	@Override
	public int export(String[][] data) 
	{
		try (PrintStream out = new PrintStream(getTarget()))
		{
			for (int i = 0; i < data.length; i++) 
			{
				// The first cell is written without a leading delimiter; a zero-length row throws
				// here, so the export returns 0.
				out.print(quote(format(data[i][0])));
				for (int j = 1; j < data[i].length; j++) 
				{
					// With cells "a" and "b\nc" and the delimiter ",", the line reads a,b c.
					out.print(delimiter + quote(format(data[i][j])));
				}
				out.println();
			}
			return 1;
		} 
		catch (Exception e) 
		{
			System.out.println("Erreur : "+e.getMessage());
			return 0;
		}
	}

}
