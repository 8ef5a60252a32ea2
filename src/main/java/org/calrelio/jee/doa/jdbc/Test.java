/*
 * A manual driver that runs one scenario against Database, picked by the call in the constructor.
 * Each expNN method builds a DataSource (a MySQL database by name or an Access file by path),
 * wraps it in a Database, then reads, inserts, exports or imports, and prints the result. The
 * export scenarios read from the Access file and write under resources/biblio. The import
 * scenarios read files from those folders into the MySQL Biblio database, in some cases through a
 * RowMapper built from a list of column names plus a setTarget list.
 */
package org.calrelio.jee.doa.jdbc;

import org.calrelio.jee.doa.jdbc.datasource.AccessDataSource;
import org.calrelio.jee.doa.jdbc.datasource.DataSource;
import org.calrelio.jee.doa.jdbc.datasource.MySQLDataSource;
import org.calrelio.jee.doa.jdbc.exporter.ExcelDataExporter;
import org.calrelio.jee.doa.jdbc.exporter.FlatFileDataExporter;
import org.calrelio.jee.doa.jdbc.exporter.PdfDataExporter;
import org.calrelio.jee.doa.jdbc.exporter.WordDataExporter;
import org.calrelio.jee.doa.jdbc.exporter.XmlDataExporter;
import org.calrelio.jee.doa.jdbc.importer.FlatFileDataImporter;
import org.calrelio.jee.doa.jdbc.importer.XmlDataImporter;
import org.calrelio.jee.doa.jdbc.importer.excelDataImporter;
import org.calrelio.jee.doa.jdbc.mapper.RowMapper;
import org.calrelio.jee.doa.models.Produit;

public class Test {

	public Test() {
		 // Only exp09 runs. Change this call to run a different scenario.
		 exp09();
	}

	void exp01() {
		DataSource ds = new MySQLDataSource("Stock");
		Database db = new Database(ds);
		String[][] data = db.select("Produit");
		// The first line printed is the column names, taken from row 0 of the array.
		for(int i = 0; i < data.length; i++){
			for(int j = 0; j < data[i].length; j++)
				System.out.print(data[i][j]+"\t");
			System.out.println();
		}		
	}

	void exp02() {
		DataSource ds = new MySQLDataSource("Stock");
		Database db = new Database(ds);
		// The four values are inserted without a column list, so they must match the Produit
		// table's column count and order.
		int result = db.insert("Produit","C04","Souris",130,20);
		System.out.println(result);		
	}

	void exp03() {
		// insert(Object) takes the table name Produit from the class name and the values from the
		// object's declared fields.
		Produit p = new Produit("C05","Scanner",700,3);
		DataSource ds = new MySQLDataSource("Stock");
		Database db = new Database(ds);
		int result = db.insert(p);
		System.out.println(result);
		String[][] data = db.select("Produit");
		for(int i = 0; i < data.length; i++){
			for(int j = 0; j < data[i].length; j++)
				System.out.print(data[i][j]+"\t");
			System.out.println();
		}		
	}

	void exp04() {
		DataSource ds = new AccessDataSource("resources/BIBLIO.MDB");
		Database db = new Database(ds);
		// Reads the Authors table from the Access file; the result prints the same way as in
		// exp01.
		String[][] data = db.select("Authors");
		for(int i = 0; i < data.length; i++){
			for(int j = 0; j < data[i].length; j++)
				System.out.print(data[i][j]+"\t");
			System.out.println();
		}	
	}
	
	void exp05(){
		DataSource ds = new AccessDataSource("resources/BIBLIO.MDB");
		Database db = new Database(ds);
		// exportTable(String) uses the exporters registered with addDataExporter. select wraps the
		// table name, which contains a space, in the data source's delimiters.
		db.addDataExporter(new FlatFileDataExporter("resources/biblio/Title Author.txt","|"));
		int result = db.exportTable("Title Author");
		System.out.println("result = "+result);		
	}
	
	void exp06(){
		DataSource ds = new AccessDataSource("resources/BIBLIO.MDB");
		Database db = new Database(ds);
		FlatFileDataExporter exporter = new FlatFileDataExporter();
		exporter.setDelimiter("|");
		// Writes one file per table in the Access database, named resources/biblio/<table>.txt,
		// with each file split by |.
		int result = db.export("resources/biblio",exporter);
		System.out.println("result = "+result);	
	}
	
	void exp07(){
		DataSource ds = new MySQLDataSource("Biblio");
		Database db = new Database(ds);
		FlatFileDataImporter importer = new FlatFileDataImporter("resources/biblio/Authors.txt" );
		importer.setDelimiter("|");
		// Reads back a file written by exp06 into the MySQL table Author. The file's first line
		// ends up as row 0 and is skipped by insert.
		int result = db.importTable("Author", importer);
		System.out.println("result = "+result);		
	}
	
	void exp08(){
		DataSource ds = new MySQLDataSource("Biblio");
		Database db = new Database(ds);
		FlatFileDataImporter importer = new FlatFileDataImporter("resources/biblio/Titles.txt" );
		importer.setDelimiter("|");
		// The constructor lists the eight column names of Titles, and setTarget names four of
		// them. Each mapped row is then inserted into Title.
		RowMapper rm = new RowMapper("Title","Year Published","ISBN","PubID","Description","Notes","Subject","Comments");
		rm.setTarget("ISBN","Title","Year Published","PubID");
		int result = db.importTable("Title", importer,rm);
		System.out.println("result = "+result);		
	}
	
	void exp09(){
		DataSource ds = new MySQLDataSource("Biblio");
		Database db = new Database(ds);
		FlatFileDataImporter importerAuthor = new FlatFileDataImporter("resources/biblio/Authors.txt" );
		importerAuthor.setDelimiter("|");
		FlatFileDataImporter importerTitle = new FlatFileDataImporter("resources/biblio/Titles.txt" );
		importerTitle.setDelimiter("|");
		FlatFileDataImporter importerPublisher = new FlatFileDataImporter("resources/biblio/Publishers.txt" );
		importerPublisher.setDelimiter("|");
		FlatFileDataImporter importerTitleAuthor = new FlatFileDataImporter("resources/biblio/Title Author.txt" );
		importerTitleAuthor.setDelimiter("|");
		RowMapper titleMapper = new RowMapper("Title","Year Published","ISBN","PubID","Description","Notes","Subject","Comments");
		titleMapper.setTarget("ISBN","Title","Year Published","PubID");
		RowMapper publisherMapper = new RowMapper("PubID","Name","Company Name","Address","City","State","Zip","Telephone","Fax","Comments");
		publisherMapper.setTarget("PubID","Name","Company Name");
		// The four imports run in this order, and each prints its own count of inserted rows. A
		// row that fails counts as 0 instead of stopping the run.
		int result1 = db.importTable("Author", importerAuthor);
		System.out.println("Author result's = "+result1);
		int result2 = db.importTable("Title", importerTitle,titleMapper);
		System.out.println("Title result's = "+result2);
		int result3 = db.importTable("Publisher", importerPublisher,publisherMapper);
		System.out.println("Publisher result's = "+result3);
		int result4 = db.importTable("Title_Author", importerTitleAuthor);
		System.out.println("Title_Author result's = "+result4);
				
	}
	
	void exp10(){
		DataSource ds = new AccessDataSource("resources/BIBLIO.MDB");
		Database db = new Database(ds);
		// Exports the Publishers table as XML, passing Publisher as the second argument.
		db.addDataExporter(new XmlDataExporter("resources/biblio/xml/Publishers.xml","Publisher"));
		int result = db.exportTable("Publishers");
		System.out.println("result = "+result);		
	}
	
	void exp11(){
		DataSource ds = new AccessDataSource("resources/BIBLIO.MDB");
		Database db = new Database(ds);
		// Exports the Titles table to an .xls file.
		db.addDataExporter(new ExcelDataExporter("resources/biblio/excel/Titles.xls"));
		int result = db.exportTable("Titles");
		System.out.println("result = "+result);		
	}
	
	void exp12(){
		DataSource ds = new AccessDataSource("resources/BIBLIO.MDB");
		Database db = new Database(ds);
		// Exports the Title Author table to a PDF, passing the table name as the second argument.
		db.addDataExporter(new PdfDataExporter("resources/biblio/pdf/Title Author.pdf","Title Author"));
		int result = db.exportTable("Title Author");
		System.out.println("result = "+result);		
	}
	
	void exp13(){
		DataSource ds = new AccessDataSource("resources/BIBLIO.MDB");
		Database db = new Database(ds);
		// Exports the Title Author table to a .docx file, passing | as the second argument.
		db.addDataExporter(new WordDataExporter("resources/biblio/word/Title Author.docx","|"));
		int result = db.exportTable("Title Author");
		System.out.println("result = "+result);		
	}
	
	void exp14(){
		DataSource ds = new MySQLDataSource("Biblio");
		Database db = new Database(ds);
		// Reads the same file and uses the same Publisher argument as exp10's exporter, so this
		// imports what exp10 writes.
		XmlDataImporter importer = new XmlDataImporter("resources/biblio/xml/Publishers.xml","Publisher" );
		RowMapper publisherMapper = new RowMapper("PubID","Name","Company Name","Address","City","State","Zip","Telephone","Fax","Comments");
		publisherMapper.setTarget("PubID","Name","Company Name");
		int result = db.importTable("Publisher", importer,publisherMapper);
		System.out.println("result = "+result);		
	}
	
	void exp15(){
		DataSource ds = new MySQLDataSource("Biblio");
		Database db = new Database(ds);
		// Imports Publishers.xls through the same mapper settings as exp14.
		excelDataImporter importer = new excelDataImporter("resources/biblio/excel/Publishers.xls" );
		RowMapper publisherMapper = new RowMapper("PubID","Name","Company Name","Address","City","State","Zip","Telephone","Fax","Comments");
		publisherMapper.setTarget("PubID","Name","Company Name");
		int result = db.importTable("Publisher", importer,publisherMapper);
		System.out.println("result = "+result);		
	}

	public static void main(String[] args) {
		// All the work happens in the constructor.
		new Test();
	}

}
