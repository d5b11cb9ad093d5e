/*
 * Wraps a sheet JSON whose "data" array holds rows of cell objects; each getRow call makes a new
 * row view over this same object.
 */
package dravedor.os.xlg;

import com.alibaba.fastjson.JSONObject;

/**
 * 表格，读写直接作用于传入的表格JSON
 */
public class Sheet {

	private JSONObject sheetJSON;

	public Sheet(JSONObject sheetJSON) {
		this.sheetJSON = sheetJSON;
	}

	public Row getRow(int rowNum) {
		return new DefaultRow(this, rowNum);
	}

	JSONObject getSheetJSON() {
		return sheetJSON;
	}

}
