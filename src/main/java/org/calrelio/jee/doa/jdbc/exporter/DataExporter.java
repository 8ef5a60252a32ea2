/*
 * Base for exporters that write a table of strings, given as rows of cells, to a target path;
 * subclasses implement export and may use the static helpers to clean cell text.
 */
package org.calrelio.jee.doa.jdbc.exporter;

public abstract class DataExporter 
{
	private String target;
	
	public DataExporter()
	{
		
	}
	
	public DataExporter(String target)
	{
		this.target = target;
	}
	
	public String getTarget() 
	{
		return target;
	}

	public void setTarget(String target)
	{
		this.target = target;
	}

	public abstract int export(String[][] data);
	
	public static String format(String data)
	{
		if(data == null)
		{
			return "";
		}
		// Line breaks become spaces, so each cell stays on one output line.
		return data.replace("\n", " ").replace("\r", " ");
	}
	
	public static String quote(String data)
	{
		if(data == null)
		{
			return "";
		}
		return data.replace("\"", "\\\"");
	}
	
}
