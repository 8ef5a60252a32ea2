/*
 * Reads one sheet of an Excel .xls workbook with JExcelApi into a string table, row by row, taking
 * each cell's displayed text. The sheet is picked by the sid index, which defaults to 0 and must
 * be set before importContent is called to read another sheet.
 */
package org.calrelio.jee.doa.jdbc.importer;

import java.io.File;
import java.util.Vector;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;
import jxl.WorkbookSettings;

public class excelDataImporter extends DataImporter 
{
	private int sid;
	
	public excelDataImporter()
	{
		
	}
	
	public excelDataImporter(String source)
	{
  		super(source);
	}
	

	public int getSid() {
		return sid;
	}

	public void setSid(int sid) {
		this.sid = sid;
	}

	@Override
	public String[][] importContent() 
	{
		WorkbookSettings ws = new WorkbookSettings();
		// Warnings from parsing the workbook are not reported.
		ws.setSuppressWarnings(true);
		
		Vector<String[]> v = new Vector<String[]>();
		File inputWorkbook = new File(getSource());
		try 
		{
			Workbook w = Workbook.getWorkbook(inputWorkbook,ws);
			// Sheet selected by its index
			Sheet sheet = w.getSheet(sid);
			for (int j = 0; j < sheet.getRows(); j++) 
			{
				// Each row array uses the sheet-wide column count, so all rows come out the same
				// length.
				String[] row = new String[sheet.getColumns()];
				for (int i = 0; i < sheet.getColumns(); i++) 
				{
					Cell cell = sheet.getCell(i, j);
					row[i]= cell.getContents();
				}
				v.add(row);
			}
			w.close();
			String[][] data = new String[v.size()][];
			v.toArray(data);		
			return data;
		    }	
		catch (Exception e) 
		{
			// Any failure, such as a missing file or a sheet index outside the workbook, prints
			// the stack trace and returns null.
			e.printStackTrace();
			return null;
	    }
	}



}
