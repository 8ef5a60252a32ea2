/*
 * Fixes everything but the database name for a MySQL source, and changes the URL and the quoting
 * of table names.
 */
package org.calrelio.jee.doa.jdbc.datasource;

/**
 * Data source for a database of the MySQL or MariaDB server on localhost, user root with an empty
 * password, read through Connector/J.
 */
public class MySQLDataSource extends DataSource
{
	public static final String MYSQL_DRIVER	= "com.mysql.cj.jdbc.Driver";
	private static final String MYSQL_BRIDGE	= "jdbc:mysql:";
	
	public MySQLDataSource(String source)
	{
		super(MYSQL_DRIVER, MYSQL_BRIDGE, "localhost", source, "root", "");
	}

	/**
	 * Without nullDatabaseMeansCurrent, getTables lists the tables of every database.
	 */
	@Override
	public String getUrl() 
	{   
		return super.getUrl() + "?nullDatabaseMeansCurrent=true";
	}

	@Override
	public String getDelimiters()
	{
		return "``";
	}
}
