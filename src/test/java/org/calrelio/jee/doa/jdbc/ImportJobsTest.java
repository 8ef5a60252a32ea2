/*
 * Checks the import side of Database against the local MySQL database Biblio. Every table is
 * emptied first, then a sample file is loaded through a flat-file, XML or Excel importer,
 * sometimes through a RowMapper, and the count and the rows are checked with select. The last two
 * tests check the splitting rules and XmlNode directly.
 */
package org.calrelio.jee.doa.jdbc;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.calrelio.jee.dao.jdbc.importer.xml.XmlNode;
import org.calrelio.jee.doa.jdbc.datasource.MySQLDataSource;
import org.calrelio.jee.doa.jdbc.exporter.XmlDataExporter;
import org.calrelio.jee.doa.jdbc.importer.FlatFileDataImporter;
import org.calrelio.jee.doa.jdbc.importer.XmlDataImporter;
import org.calrelio.jee.doa.jdbc.importer.excelDataImporter;
import org.calrelio.jee.doa.jdbc.mapper.RowMapper;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The jobs of exp07-exp09, exp14 and exp15: the sample Biblio files imported into database Biblio.
 */
class ImportJobsTest {
	private Database db;

	@BeforeEach
	void emptyBiblio() {
		db = new Database(new MySQLDataSource("Biblio"));
		// Emptying every table keeps the counts and row positions below independent of earlier
		// runs.
		for(String table : db.getTables())
			db.executeUpdate("DELETE FROM " + table);
	}

	private static RowMapper publisherMapper() {
		RowMapper mapper = new RowMapper("PubID", "Name", "Company Name", "Address", "City", "State", "Zip", "Telephone", "Fax", "Comments");
		// Of the ten columns in the file, only the first three go into Publisher.
		mapper.setTarget("PubID", "Name", "Company Name");
		return mapper;
	}

	@Test
	void importsFlatFileAsItIs() {
		// The file's header row is not inserted: four authors go in, and select puts its own
		// header before them.
		assertEquals(4, db.importTable("Author", new FlatFileDataImporter("resources/biblio/Authors.txt", "|")));
		String[][] data = db.select("Author");
		assertEquals(5, data.length);
		assertArrayEquals(new String[] {"4", "Okafor, Emeka", "1970"}, data[4]);
	}

	@Test
	void importsFlatFileThroughMapper() {
		RowMapper mapper = new RowMapper("Title", "Year Published", "ISBN", "PubID", "Description", "Notes", "Subject", "Comments");
		// The file lists Title before ISBN, so the mapper moves ISBN first and drops the last four
		// columns.
		mapper.setTarget("ISBN", "Title", "Year Published", "PubID");
		assertEquals(4, db.importTable("Title", new FlatFileDataImporter("resources/biblio/Titles.txt", "|"), mapper));
		assertArrayEquals(new String[] {"0-111-11111-1", "Database Design Basics", "1994", "1"}, db.select("Title")[1]);
	}

	@Test
	void importsXmlWithEveryRecord() {
		assertEquals(3, db.importTable("Publisher", new XmlDataImporter("resources/biblio/xml/Publishers.xml", "Publisher"), publisherMapper()));
		assertArrayEquals(new String[] {"1", "Northwind Press", "Northwind Press & Sons Inc"}, db.select("Publisher")[1]);
	}

	@Test
	void importsExcel() {
		assertEquals(3, db.importTable("Publisher", new excelDataImporter("resources/biblio/excel/Publishers.xls"), publisherMapper()));
		assertArrayEquals(new String[] {"3", "Harbor Books", "Harbor Books Ltd"}, db.select("Publisher")[3]);
	}

	@Test
	void mainImportsEveryFile() {
		org.calrelio.jee.doa.jdbc.Test.main(new String[0]);
		// Each length counts select's header, so Title_Author holds five rows.
		assertEquals(5, db.select("Author").length);
		assertEquals(5, db.select("Title").length);
		assertEquals(4, db.select("Publisher").length);
		assertEquals(6, db.select("Title_Author").length);
	}

	@Test
	void splitRules() {
		FlatFileDataImporter importer = new FlatFileDataImporter("unused", "||");
		assertArrayEquals(new String[] {"a", "b c"}, importer.split("a||b c"));
		// Adjacent delimiters give an empty field, and so does a leading one.
		assertArrayEquals(new String[] {"a", "", "b"}, importer.split("a||||b"));
		assertArrayEquals(new String[] {"", "b"}, importer.split("||b"));
		assertArrayEquals(new String[] {""}, importer.split(""));
		// One value doesn't fill Author's three columns, so insert returns 0.
		assertEquals(0, db.insert("Author", (Object[]) importer.split("")));
	}

	@Test
	void xmlNodeRules(@TempDir Path dir) throws Exception {
		Path f = Files.writeString(dir.resolve("n.xml"), "<!-- x --><r n=\"abc\"><c>one</c><c> two </c></r>");
		XmlNode node = new XmlNode(f.toString());
		assertEquals("", node.getAttribute("absent"));
		// An absent attribute reads as empty, and a non-numeric one gives -1 from getIntAttribute.
		assertEquals(-1, node.getIntAttribute("n"));
		// getChild counts from 0 among the children of that name, trims the text and gives null
		// past the last child.
		assertEquals("two", node.getChild(1, "c").getValue());
		assertNull(node.getChild(2, "c"));
		assertEquals("one", node.getChildValue("c"));
		assertNull(node.getChildValue("absent"));
		new XmlDataExporter(dir + "/t.xml", "T").export(new String[][] {{"a", "b"}, {"x", null}});
		// A null cell comes back empty, and the header row survives the round trip.
		assertArrayEquals(new String[][] {{"a", "b"}, {"x", ""}}, new XmlDataImporter(dir + "/t.xml", "T").importContent());
	}
}
