/*
 * Writes a string table into a new Excel workbook at the target path using JExcelApi, placing one
 * Label per cell on a single sheet and returning 1 on success.
 */
package org.calrelio.jee.doa.jdbc.exporter;

import java.io.File;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

public class ExcelDataExporter extends DataExporter 
{
	public ExcelDataExporter()
	{
		
	}
	
	public ExcelDataExporter(String target)
	{
  		super(target);
	}
	
	@Override
	public int export(String[][] data) 
	{
		try 
		{
		File f = new File(getTarget());
	    WritableWorkbook myexcel = Workbook.createWorkbook(f);
	    WritableSheet mysheet = myexcel.createSheet("mysheet", 0);

	    for(int i=0;i<data.length;i++) 
	    {
	       for(int j=0;j<data[i].length;j++) 
	      {
	         // Label takes the column first and then the row, so data[i][j] lands in row i, column
	         // j.
	         Label l = new Label(j,i,data[i][j]);
	         mysheet.addCell(l);
	        }
		}
	    myexcel.write();
	    myexcel.close();
	    return 1;
	} 
	catch (Exception e) 
	{
	    // Any failure, including a null target or null data, is printed and turned into a 0
	    // result.
	    System.out.println("Erreur 1 : " + e.getMessage());
	      return 0;
	   }
	}
}
