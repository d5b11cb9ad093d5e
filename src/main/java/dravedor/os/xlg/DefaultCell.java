/*
 * Wraps one spreadsheet cell stored as a JSON object inside its row's JSON array and reads and
 * writes that object in place. Column numbers are 1-based, while array positions and the "mc"
 * merge coordinates are 0-based. Reads of merged cells are redirected to the range's top-left
 * cell.
 */
package dravedor.os.xlg;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.apache.commons.lang3.StringUtils;

class DefaultCell implements Cell {

	private DefaultRow row;

	private int columnIndex;

	DefaultCell(DefaultRow row, int columnIndex) {
		// Rejects 0 and negatives so that getCellJSON's columnIndex - 1 never goes below 0.
		if (columnIndex <= 0) {
			throw new IllegalArgumentException("无效的列号，列号必须大于0");
		}

		this.row = row;
		this.columnIndex = columnIndex;
	}

	@Override
	public int getColumnNum() {
		return columnIndex;
	}

	@Override
	public int getRowNum() {
		return this.row.getRowNum();
	}

	@Override
	public String getStringCellValue() {
		if (isBlankCell()) {
			return null;
		}

		JSONObject cellJSON = getCellJSON();

		// A cell inside a merged range reads its value from the range's top-left cell named by
		// "mc"; the top-left cell gives its own.
		if (isMergeCell() && getMainMergeCell() != this) {
			return getMainMergeCell().getStringCellValue();
		}

		return cellJSON.getString("m");
	}

	private boolean isBlankCell() {
		if (getCellJSON() == null) {
			return true;
		}

		return false;
	}

	private boolean isMergeCell() {
		if (isBlankCell()) {
			return false;
		}

		JSONObject cellJSON = getCellJSON();
		if (cellJSON.containsKey("mc")) {
			return true;
		}

		return false;
	}

	private Cell getMainMergeCell() {
		if (isMergeCell()) {
			JSONObject cellJSON = getCellJSON();
			JSONObject mc = cellJSON.getJSONObject("mc");

			// "mc" 中的行列号从0开始
			if (mc.getIntValue("r") == getRowNum() - 1 && mc.getIntValue("c") == getColumnNum() - 1) {
				return this;
			}

			// For "mc" {r:1, c:0}, the value is read from sheet row 2, column 1.
			Row mainRow = this.row.getSheet().getRow(mc.getIntValue("r") + 1);
			return mainRow.getCell(mc.getIntValue("c") + 1);
		}

		return null;
	}

	@Override
	public Row getRow() {

		return this.row;
	}

	JSONObject getCellJSON() {

		JSONArray rowJSON = row.getRowJSON();

		// A column past the end of the row array counts as blank rather than raising an index
		// error.
		if (columnIndex > rowJSON.size()) { // 空白列
			return null;
		}

		return rowJSON.getJSONObject(columnIndex - 1);
	}

	@Override
	public String toString() {
		return "DefaultCell [columnIndex=" + columnIndex + ", columnValue=" + getStringCellValue() + "]";
	}

	@Override
	public void setCellValue(String value) {
		if (isBlankCell()) {
			initCell();
		}
		
		JSONObject cellJSON = getCellJSON();
		JSONObject ctJSON = cellJSON.getJSONObject("ct");
		if (ctJSON == null) {
			ctJSON = new JSONObject(true);
			cellJSON.put("ct", ctJSON);
		}
		ctJSON.put("fa", "General");	//设置格式,默认为常规格式(General)
		ctJSON.put("t", "n");	//设置类型
		// Clears any earlier formula so that a plain value written over a formula cell does not
		// keep it.
		cellJSON.remove("f");
		
		if (StringUtils.isBlank(value)) {
			cellJSON.put("m", "");
			cellJSON.put("v", "");
		} else if (value.startsWith("=")) {
			cellJSON.put("f", value);
			cellJSON.put("m", "");
			cellJSON.put("v", "");
		} else {
			cellJSON.put("m", value);
			cellJSON.put("v", value);
		}
	}
	
	private void initCell() {
		JSONObject cellJSON = new JSONObject(true);
		JSONObject ctJSON = new JSONObject(true);
		ctJSON.put("fa", "General");	//设置格式,默认为常规格式(General)
		ctJSON.put("t", "n");	//设置类型
		cellJSON.put("ct", ctJSON);
		cellJSON.put("m", "");
		cellJSON.put("v", "");
		
		// Replaces the array entry at this column, so the cell's later reads see the new object.
		this.row.getRowJSON().set(this.columnIndex - 1, cellJSON);
	}

}
