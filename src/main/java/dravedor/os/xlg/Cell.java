/*
 * Read and write view of one sheet cell, located by its row and column.
 */
package dravedor.os.xlg;

/**
 * 单元格，行号列号从1开始
 */
public interface Cell {

	int getColumnNum();

	int getRowNum();

	String getStringCellValue();

	Row getRow();

	void setCellValue(String value);

}
