/*
 * Checks the export side of Database against the Access file. Each test selects or exports tables
 * through flat-file, XML, Excel, PDF or Word exporters into a temporary directory, then reads the
 * files back with the matching library. JUnit builds a new instance for each test, so exporters
 * registered in one test never reach another.
 */
package org.calrelio.jee.doa.jdbc;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.calrelio.jee.doa.jdbc.datasource.AccessDataSource;
import org.calrelio.jee.doa.jdbc.exporter.ExcelDataExporter;
import org.calrelio.jee.doa.jdbc.exporter.FlatFileDataExporter;
import org.calrelio.jee.doa.jdbc.exporter.PdfDataExporter;
import org.calrelio.jee.doa.jdbc.exporter.WordDataExporter;
import org.calrelio.jee.doa.jdbc.exporter.XmlDataExporter;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import jxl.Sheet;
import jxl.Workbook;

/**
 * The jobs of exp04-exp06 and exp10-exp13 on resources/BIBLIO.MDB, each file read back.
 */
class ExportJobsTest {
	/**
	 * Created before each test and deleted after it, so file names can repeat between tests.
	 */
	@TempDir
	Path dir;
	private Database db = new Database(new AccessDataSource("resources/BIBLIO.MDB"));

	private List<String> lines(String name) throws Exception {
		return Files.readAllLines(dir.resolve(name));
	}

	/** Whether this process still holds the file open. */
	private static boolean isOpen(String f) throws Exception {
		Path target = Path.of(f).toRealPath();
		// Each entry of /proc/self/fd links to a file this process has open, so resolving the
		// entries finds a handle still left on f; this only works on Linux.
		for(File fd : new File("/proc/self/fd").listFiles())
			if(fd.getCanonicalFile().toPath().equals(target))
				return true;
		return false;
	}

	@Test
	void selectsAccessTable() {
		String[][] data = db.select("Authors");
		assertArrayEquals(new String[] {"Au_ID", "Author", "Year Born"}, data[0]);
		assertArrayEquals(new String[] {"1", "Martin, Claire", "1948"}, data[1]);
		assertEquals(5, data.length);
	}

	@Test
	void exportTableSumsRegisteredExporters() throws Exception {
		db.addDataExporter(new FlatFileDataExporter(dir + "/a.txt", "|"));
		db.addDataExporter(new FlatFileDataExporter(dir + "/b.txt", ","));
		// Each exporter that writes its file adds one to the result, so two registered exporters
		// give 2.
		assertEquals(2, db.exportTable("Title Author"));
		assertEquals(List.of("ISBN|Au_ID", "0-111-11111-1|1", "0-111-11111-1|2", "0-222-22222-2|2", "0-333-33333-3|3",
				"0-444-44444-4|4"), lines("a.txt"));
		assertEquals("0-111-11111-1,2", lines("b.txt").get(2));
	}

	@Test
	void exportTableThroughOneExporter() throws Exception {
		assertEquals(1, db.exportTable("Authors", new FlatFileDataExporter(dir + "/Authors.txt", ";")));
		assertEquals("4;Okafor, Emeka;1970", lines("Authors.txt").get(4));
		// The absent subdirectory makes the write fail, which gives 0 rather than an exception.
		assertEquals(0, db.exportTable("Authors", new FlatFileDataExporter(dir + "/absent/Authors.txt", ";")));
	}

	@Test
	void exportWritesOneFilePerTable() throws Exception {
		FlatFileDataExporter exporter = new FlatFileDataExporter();
		exporter.setDelimiter("|");
		// Each of the four tables goes to a file named after it with ".txt" in the directory, even
		// though the path has no trailing separator.
		assertEquals(4, db.export(dir.toString(), exporter));
		assertEquals("3|Harbor Books|Harbor Books Ltd|8 Quay Lane|Seattle|WA|98101|206-555-0170|206-555-0171|Programming",
				lines("Publishers.txt").get(3));
		assertEquals(6, lines("Title Author.txt").size());
		// With a trailing "/" and the extension ".csv", the same rows are written again under new
		// names.
		assertEquals(4, db.export(dir + "/", exporter, ".csv"));
		assertEquals(lines("Titles.txt"), lines("Titles.csv"));
	}

	@Test
	void exportThroughRegisteredExporters() throws Exception {
		// A null file name lets export name each file after its table.
		db.addDataExporter(new FlatFileDataExporter(null, "|"));
		assertEquals(4, db.export(dir.toString()));
		assertEquals("Au_ID|Author|Year Born", lines("Authors.txt").get(0));
	}

	@Test
	void flatFileKeepsOneRowALine() throws Exception {
		new FlatFileDataExporter(dir + "/f.txt", "::").export(new String[][] {{"a", "b", "c"}, {"two\r\nlines", "say \"hi\"", null}});
		// A CR LF pair inside a value becomes two spaces, a quote is escaped with a backslash and
		// a null becomes empty, so each row stays on one line.
		assertEquals(List.of("a::b::c", "two  lines::say \\\"hi\\\"::"), lines("f.txt"));
	}

	@Test
	void xmlExportParsesBack() throws Exception {
		File f = dir.resolve("Publishers.xml").toFile();
		assertEquals(1, db.exportTable("Publishers", new XmlDataExporter(f.getPath(), "Publisher")));
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f).getDocumentElement();
		assertEquals("Publishers", root.getTagName());
		assertEquals(3, root.getElementsByTagName("Publisher").getLength());
		// Each data row becomes an element named by the exporter's second argument. Column
		// "Company Name" becomes element Company_Name, and the "&" parses back, so the text was
		// escaped.
		assertEquals("Northwind Press & Sons Inc", root.getElementsByTagName("Company_Name").item(0).getTextContent());
	}

	@Test
	void excelExportReadsBack() throws Exception {
		File f = dir.resolve("Titles.xls").toFile();
		assertEquals(1, db.exportTable("Titles", new ExcelDataExporter(f.getPath())));
		Sheet sheet = Workbook.getWorkbook(f).getSheet(0);
		// A header and four titles give five rows. getCell takes the column first, so (2, 4) is
		// the third column of the last title.
		assertEquals(5, sheet.getRows());
		assertEquals("Year Published", sheet.getCell(1, 0).getContents());
		assertEquals("0-444-44444-4", sheet.getCell(2, 4).getContents());
	}

	@Test
	void pdfExportReadsBack() throws Exception {
		String f = dir + "/Title Author.pdf";
		assertEquals(1, db.exportTable("Title Author", new PdfDataExporter(f, "Title Author")));
		String text = PdfTextExtractor.getTextFromPage(new PdfReader(f), 1);
		// The exporter's second argument shows on page 1 followed by " :".
		assertTrue(text.contains("Title Author :"), text);
		assertTrue(text.contains("0-333-33333-3"), text);
	}

	@Test
	void wordExportReadsBack() throws Exception {
		String f = dir + "/Title Author.docx";
		assertEquals(1, db.exportTable("Title Author", new WordDataExporter(f, "|")));
		// The exporter must have released the file before it is read back.
		assertFalse(isOpen(f));
		String text = new XWPFDocument(new FileInputStream(f)).getParagraphs().get(0).getText();
		// All rows land in the first paragraph, one per "\n"-separated line, with cells joined by
		// the delimiter.
		assertTrue(text.startsWith("ISBN|Au_ID\n0-111-11111-1|1\n"), text);
		assertTrue(text.contains("0-444-44444-4|4"), text);
	}
}
