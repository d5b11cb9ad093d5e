/*
 * Row view holding only its sheet and 1-based row number; every getCell call makes a new cell,
 * which reaches this row's array through getRowJSON on each access.
 */
package dravedor.os.xlg;

import com.alibaba.fastjson.JSONArray;

class DefaultRow implements Row {

	private Sheet sheet;

	private int rowNum;

	DefaultRow(Sheet sheet, int rowNum) {
		this.sheet = sheet;
		this.rowNum = rowNum;
	}

	int getRowNum() {
		return rowNum;
	}

	Sheet getSheet() {
		return sheet;
	}

	/**
	 * 本行在表格 "data" 中的数组
	 */
	JSONArray getRowJSON() {
		// Row 1 maps to index 0 of "data".
		return sheet.getSheetJSON().getJSONArray("data").getJSONArray(rowNum - 1);
	}

	@Override
	public Cell getCell(int columnNum) {
		return new DefaultCell(this, columnNum);
	}

}
