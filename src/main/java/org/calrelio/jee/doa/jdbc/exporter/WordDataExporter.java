/*
 * Builds a Word .docx with Apache POI that holds the table as delimited text lines, all in one run
 * of a single paragraph, then writes it to the target path. It returns 1 on success and 0 on any
 * write failure, with no message.
 */
package org.calrelio.jee.doa.jdbc.exporter;

import java.io.FileOutputStream;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;

public class WordDataExporter extends DataExporter 
{
	private String delimiter = ",";
	
	public WordDataExporter()
	{
		
	}
	
	public WordDataExporter(String target, String delimiter)
	{
		super(target);
		this.delimiter = delimiter;
	}
	
	public String getDelimiter()
	{
		return this.delimiter;
	}
	
	public void setDelimiter(String aDelimiter )
	{
		this.delimiter = aDelimiter;
	}

	@Override
	public int export(String[][] data) 
	{
		XWPFDocument document = new XWPFDocument();
    	XWPFParagraph paragraphe =document.createParagraph();
    	XWPFRun run = paragraphe.createRun();
    	
    	for (int i = 0; i < data.length; i++) 
		{
    		// Each setText call adds text to the same run, so a row reads as its cells joined by
    		// the delimiter, and addBreak starts the next row on a new line.
    		run.setText(quote(format(data[i][0])));
	          
			for (int j = 1; j < data[i].length; j++) 
			{
				run.setText(delimiter+quote(format(data[i][j])));		          
			}
			run.addBreak();
		}
		// The document is listed as a resource, so it is closed along with the stream after
		// writing.
		try (document; FileOutputStream out = new FileOutputStream(getTarget()))
    	{
			document.write(out);	
			return 1;
		} 
    	catch (Exception e) 
    	{
			return 0;
		}
	}

}
