/*
 * Turns an XML source into a string table: the records are the XmlNode children named by
 * tableName, a header row comes from the first record's element names, and each record's child
 * values form one data row.
 */
package org.calrelio.jee.doa.jdbc.importer;

import java.util.List;
import java.util.Vector;

import org.calrelio.jee.dao.jdbc.importer.xml.XmlNode;

public class XmlDataImporter extends DataImporter 
{
	private String tableName;
	
	public XmlDataImporter(String source)
	{
		super(source);
	}
	
	public XmlDataImporter(String source, String tableName)
	{
		super(source);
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
	public String[][] importContent()
	{
		Vector<String[]> v = new Vector<String[]>();
		
		XmlNode node = new XmlNode(getSource());
		List<XmlNode> rowNodes = node.getChildren(tableName);
		// Prints the number of matching records to standard output.
		System.out.println(rowNodes.size());
		// Row 0 is the header: the element names of the first record.
		if(!rowNodes.isEmpty())
		{
			List<XmlNode> names = rowNodes.get(0).getChildren();
			String[] header = new String[names.size()];
			for(int i = 0; i < header.length; i++)
				header[i] = names.get(i).getNode().getNodeName();
			v.add(header);
		}
		// Each row is sized from its own record, so a record with more or fewer children than the
		// first gives a row whose length differs from the header.
		for(XmlNode rowNode : rowNodes)
		{
			String[] row = new String[rowNode.getChildren().size()];
			List<XmlNode> props = rowNode.getChildren();
			int i = 0;
			for(XmlNode prop : props)
			{	
				row[i] = prop.getValue();
				i++;
			}
			v.add(row);
		}
		
		// With no matching records the result is an empty array, not null.
		String[][] data = new String[v.size()][];
		v.toArray(data);		
		return data;
	
		
	}
}
