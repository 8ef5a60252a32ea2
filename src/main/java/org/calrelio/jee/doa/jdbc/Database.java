/*
 * Wraps one JDBC connection taken from a DataSource and moves table data between it and pluggable
 * exporters and importers. Queries return a String[][] whose row 0 holds the column names and
 * whose later rows hold the values as strings. Exporters receive that array, and importers produce
 * one of the same shape, which is why the import path skips row 0. setDataSource must run before
 * any query, either through the constructor or directly, because it is what fetches the
 * connection. Failures are printed and turned into null, 0 or a partial list instead of being
 * thrown.
 */
package org.calrelio.jee.doa.jdbc;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.List;
import java.util.Vector;

import org.calrelio.jee.doa.jdbc.datasource.DataSource;
import org.calrelio.jee.doa.jdbc.exporter.DataExporter;
import org.calrelio.jee.doa.jdbc.importer.DataImporter;
import org.calrelio.jee.doa.jdbc.mapper.RowMapper;

public class Database {
	private  DataSource dataSource;
	private Connection db;
	/**
	 * Exporters used by exportTable(String) and export(String). Each one receives the same data.
	 */
	private List<DataExporter> exporters = new Vector<DataExporter>();
	
	public Database() {

	}
	
	public Database(DataSource dataSource) {
		this();
		setDataSource(dataSource);
	}

	public DataSource getDataSource() {
		return dataSource;
	}

	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
		// A new connection is fetched each time the data source is set.
		db = dataSource.getConnection();
	}
	
	public void addDataExporter(DataExporter exporter){
		exporters.add(exporter);
	}

	public Connection getDb() {
		return db;
	}

	public void setDb(Connection db) {
		this.db = db;
	}

	public String[][] executeQuery(String query){
		// The scroll-insensitive type is needed so that last() and beforeFirst() can count the
		// rows before the array is sized.
		try(Statement sql = db.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY)){
			ResultSet rs = sql.executeQuery(query);
			ResultSetMetaData rsm = rs.getMetaData();
			int nc = rsm.getColumnCount();
			rs.last();
			int nl = rs.getRow();
			rs.beforeFirst();
			// One extra row holds the headers. For example, 3 result rows and 2 columns give a 4x2
			// array, with the data in rows 1 to 3.
			String[][] data = new String[nl+1][nc];
			// JDBC column indexes start at 1, so array column i reads column i+1.
			for(int i = 0; i < nc; i++)
				data[0][i] = rsm.getColumnName(i+1);
			int row = 0;
			while(rs.next()){
				row++;
				for(int i = 1;i <= nc; i++ ){				
					data[row][i-1]= rs.getString(i);
					}
			}
			return data; 
		}
		catch (Exception e) {
		System.out.println("Erreur : " + e.getMessage());
			return null; 
		}
		
	}
	
	public String[][] select(String tableName){
		// getDelimiters must give at least two characters: the first opens the table name, the
		// second closes it.
		char d1 = dataSource.getDelimiters().charAt(0);
		char d2 = dataSource.getDelimiters().charAt(1);
		return executeQuery("SELECT * FROM "+d1+tableName+d2);
	}
	
	public String[][] select(String tableName,String key,Object value){
		char d1 = dataSource.getDelimiters().charAt(0);
		char d2 = dataSource.getDelimiters().charAt(1);
		// Single quotes in the value are doubled so they stay inside the literal. The LIKE with %
		// on both sides matches any value that contains the text, so O'Brien becomes '%O''Brien%'.
		return executeQuery("SELECT * FROM "+d1+tableName+d2+"WHERE "+key+" LIKE "+
		"'%"+String.valueOf(value).replace("'", "''")+"%'");
	}
	
	public int executeUpdate(String query){
		try(Statement sql = db.createStatement()){
			return sql.executeUpdate(query);
		}
		catch (Exception e) {
		System.out.println("Erreur :" + e.getMessage());
		// Returns 0 on failure, the same value as an update that touched no rows.
		return 0;	
		}
		
	}
	
	private int executeInsert(String tableName, String[] values){
		// Builds one placeholder per value, so 3 values give VALUES(?, ?, ?). There is no column
		// list, so the values must follow the table's column order. The table name goes in without
		// the delimiters that select adds.
		StringBuffer req = new StringBuffer("INSERT INTO "+tableName+" VALUES(");
		for(int i = 0; i < values.length; i++){
			req.append(i == 0 ? "?" : ", ?");
		}
		req.append(")");
		System.out.println(req.toString());
		try(PreparedStatement sql = db.prepareStatement(req.toString())){
			for(int i = 0; i < values.length; i++){
				sql.setString(i+1, values[i]);
			}
			return sql.executeUpdate();
		}
		catch (Exception e) {
		System.out.println("Erreur :" + e.getMessage());
		return 0;
		}
	}

	public int insert(String tableName,Object... row){
		if(row.length == 0)
			return 0;
		String[] values = new String[row.length];
		for(int i = 0;i < row.length; i++){
			// Each value is turned into a string by concatenation, so a null element becomes the
			// text "null".
			values[i] = row[i]+"";
		}
		return executeInsert(tableName, values);
	}
	public int insert(Object element){
		try{
		// The table name is the class's simple name, and the values are the declared fields'
		// toString results. The order they appear in follows getDeclaredFields, and the JVM does
		// not promise that order.
		Class c = element.getClass();
		System.out.println(c.getSimpleName());
		Field[] f = c.getDeclaredFields();
		String[] values = new String[f.length];
		f[0].setAccessible(true);
		// A null field value throws here, which is caught and gives 0.
		values[0] = f[0].get(element).toString();
		System.out.println(f[0].get(element).toString());
	    f[0].setAccessible(false);
		for(int i = 1;i < f.length; i++){
			f[i].setAccessible(true);
			String value = f[i].get(element).toString();
			values[i] = value;
			f[i].setAccessible(false);
			System.out.println(value);
		}
		
		return executeInsert(c.getSimpleName(), values);
		}
		catch(Exception e){
		System.out.println("Erreur :" + e.getMessage());
		return 0;
		}
	}
	public int insert(String tableName,Object[][] data){
		int counter = 0;
			// Starts at 1 to skip the header row and adds up the per-row results of insert.
			for(int i = 1; i < data.length; i++)
				counter += insert(tableName, data[i]);
		return counter;
	}
	
	public Vector<String> getTables(){
		
		Vector<String> tables = new Vector<String>();
	try{
    DatabaseMetaData dbm = db.getMetaData();
 // rechercher table noms
    ResultSet rs = dbm.getTables(null, null, null, new String[]{"TABLE"});
    while(rs.next()){
    	tables.add(rs.getString(3));
    }
    rs.close();
    return tables;
	}
	catch (Exception e) {
	System.out.println("Erreuer : " + e.getMessage());
	}
	
	// On failure, the names collected before the error are still returned.
	return tables;
	}
	
	public int exportTable(String tableName){
		int counter = 0;
		String[][] data = select(tableName);
		for(DataExporter exporter : exporters){
			// Every registered exporter receives the same array, and their counts are added
			// together.
			counter += exporter.export(data);
		}
		return counter;
	}
	
	public int exportTable(String tableName,DataExporter exporter) {
		String[][] data = select(tableName);
		return exporter.export(data);
		
	}
	
	public int export(String targetFolder,DataExporter exporter){
		// Each table goes to its own .txt file.
		return export(targetFolder, exporter, ".txt");
	} 
	
	public int export(String targetFolder,DataExporter exporter,String suffix){
		int counter = 0;
		// Makes sure the path ends with a slash. For example, resources/biblio plus Authors plus
		// .txt gives resources/biblio/Authors.txt.
		if(!targetFolder.endsWith("/"))
			targetFolder = targetFolder+"/";
		Vector<String> Tables = getTables();
		for(String table : Tables){
			// The target is reset before each table, so each table goes to its own file.
			exporter.setTarget(targetFolder+table+suffix);
			counter += exportTable(table,exporter);
		}
		return counter;
	}
	
	public int export(String TargetFolder){
		int counter = 0;
		// Each registered exporter writes every table into its own set of files under the same
		// folder.
		for(DataExporter exporter : exporters)
			counter += export(TargetFolder, exporter);
		return counter;
	}
	
	public int importTable(String tableName,DataImporter importer){
		
		String[][] data = importer.importContent();
		// Row 0 of the imported array is taken as the header, and this insert overload skips it.
		return insert(tableName, data);
		
	}
	
	public int importTable(String tableName,DataImporter importer,RowMapper mapper){
			
			String[][] data = importer.importContent();
			int counter = 0;
			// Starts at 1 to skip the header. Each data row is reshaped by the mapper before it is
			// inserted.
			for(int i = 1; i<data.length; i++){
			String[] row = mapper.mapRow(data[i]);
			counter += insert(tableName, row); 		
			}
			return counter;
		
	}
	
	
	

}
