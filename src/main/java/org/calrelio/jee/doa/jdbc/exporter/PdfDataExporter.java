/*
 * Renders a string table as a PDF with iText: a title paragraph naming the table, then a grid
 * whose width comes from the first row. It returns 1 on success, or 0 after printing the message
 * when iText or file output fails.
 */
package org.calrelio.jee.doa.jdbc.exporter;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.FileOutputStream;
import java.io.IOException;

public class PdfDataExporter extends DataExporter 
{
	private String tableName;
	public PdfDataExporter()
	{
		
	}
	
	public PdfDataExporter(String target, String tableName)
	{
		super(target);
		this.tableName = tableName;
	}
	@Override
	public int export(String[][] data) 
	{
		
		Document document = new Document();
		try (FileOutputStream out = new FileOutputStream(getTarget()))
		{
			PdfWriter.getInstance(document, 
	    	out);
			document.open();
			Paragraph p = new Paragraph(tableName + " : ");
			p.setSpacingBefore(200);
			document.add(p);
			// The column count comes from row 0, so empty data throws an exception that reaches
			// the caller, because only document and I/O errors are caught; the table fills its
			// cells left to right and wraps after that many.
			PdfPTable table = new PdfPTable(data[0].length);
			for (int i = 0; i < data.length; i++) 
			{
				for (int j = 0; j < data[i].length; j++) 	
				{
					PdfPCell cell = new PdfPCell(new Phrase(data[i][j]));
					table.addCell(cell);
				}
			}
			document.add(table);		
		// Closing the document completes the PDF before try-with-resources closes the stream.
		document.close();
		return 1;
		} 
		catch (DocumentException de)
		{
			System.out.println(de.getMessage());
			return 0;
		} 
		catch (IOException e) 
		{
			System.out.println(e.getMessage());
			return 0;
		}
	}

}
