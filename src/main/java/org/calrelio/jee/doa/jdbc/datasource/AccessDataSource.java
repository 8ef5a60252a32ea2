/*
 * Describes an Access database file opened through the UCanAccess JDBC driver, whose connection
 * URL is built from the file path alone.
 */
package org.calrelio.jee.doa.jdbc.datasource;

public class AccessDataSource extends DataSource
{
	public static final String ACCESS_DRIVER	= "net.ucanaccess.jdbc.UcanaccessDriver";
	private static final String ACCESS_BRIDGE	= "jdbc:ucanaccess:";
	
	public AccessDataSource(String source)
	{
		super(ACCESS_DRIVER, ACCESS_BRIDGE, "localhost", source, "", "");
	}

	@Override
	public String getUrl() 
	{   
		return ACCESS_BRIDGE + "//" + getSource();
	}
}
