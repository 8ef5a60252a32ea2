/*
 * Holds the settings a Database connects with and turns them into a JDBC URL and a connection.
 * Subclasses override getUrl and getDelimiters, and getConnection goes through getUrl, so an
 * overriding URL is the one actually used.
 */
package org.calrelio.jee.doa.jdbc.datasource;

import java.sql.Connection;
import java.sql.DriverManager;

/**
 * Where a Database takes its connection from: a JDBC driver, the URL bridge, host, source and
 * credentials.
 */
public abstract class DataSource
{
	private String driver;
	private String bridge;
	private String host;
	private String source;
	private String user;
	private String password;
	
	public DataSource(String driver, String bridge, String host, String source, String user, String password)
	{
		this.driver = driver;
		this.bridge = bridge;
		this.host = host;
		this.source = source;
		this.user = user;
		this.password = password;
	}
	
	public String getSource()
	{
		return source;
	}
	
	public String getUrl()
	{
		return bridge + "//" + host + "/" + source;
	}
	
	/**
	 * Opens a new connection; any failure is printed and gives null.
	 */
	public Connection getConnection()
	{
		try
		{
			// Loading the driver class by name lets it register with DriverManager before the
			// connection is asked for.
			Class.forName(driver);
			return DriverManager.getConnection(getUrl(), user, password);
		}
		catch (Exception e)
		{
			System.out.println("Erreur : " + e.getMessage());
			return null;
		}
	}
	
	/**
	 * The two characters that open and close a table name.
	 */
	public String getDelimiters()
	{
		return "[]";
	}
}
