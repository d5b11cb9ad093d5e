/*
 * Builds a two-row sheet JSON with a value at A1, null at B1 and a 2×2 merge anchored at C1 (mc r
 * 0, c 2), whose other three cells hold only mc back-references, then checks reads and writes
 * through Sheet, Row and Cell. JUnit creates a new instance for each test method, so the fields
 * are rebuilt each time and writes in one test do not reach another.
 */
package dravedor.os.xlg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

public class SheetTest {

	private final JSONObject sheetJSON = JSON.parseObject("{\"data\":["
			+ "[{\"ct\":{\"fa\":\"General\",\"t\":\"g\"},\"m\":\"a\",\"v\":\"a\"},null,{\"m\":\"top\",\"v\":\"top\",\"mc\":{\"r\":0,\"c\":2,\"rs\":2,\"cs\":2}},{\"mc\":{\"r\":0,\"c\":2}}],"
			+ "[null,null,{\"mc\":{\"r\":0,\"c\":2}},{\"mc\":{\"r\":0,\"c\":2}}]]}");

	private final Sheet sheet = new Sheet(sheetJSON);

	@Test
	public void readsValuesAndMergedRanges() {
		Row row = sheet.getRow(1);
		assertEquals("a", row.getCell(1).getStringCellValue());
		// A null entry reads as null.
		assertNull(row.getCell(2).getStringCellValue());
		// A column past the row's end also reads as null instead of throwing.
		assertNull(row.getCell(9).getStringCellValue());
		assertEquals("top", row.getCell(3).getStringCellValue());
		// Row 2, column 4 is data[1][3], whose mc points to r 0, c 2, so it reads the anchor's
		// "top".
		assertEquals("top", sheet.getRow(2).getCell(4).getStringCellValue());
		// getCell itself must throw for column 0, before any read.
		assertThrows(IllegalArgumentException.class, () -> row.getCell(0));
	}

	@Test
	public void writesValueFormulaAndBlank() {
		Row row = sheet.getRow(2);
		// Writing into a null slot creates a cell object with ct General/n, m and v (checked
		// below).
		row.getCell(1).setCellValue("x");
		row.getCell(2).setCellValue("=SUM(A1:B1)");
		// A blank value reads back as "".
		sheet.getRow(1).getCell(1).setCellValue(" ");
		// Column 6 lies past the row's four entries; the value lands at index 5.
		row.getCell(6).setCellValue("n");

		JSONArray data = sheetJSON.getJSONArray("data");
		assertEquals("{\"ct\":{\"fa\":\"General\",\"t\":\"n\"},\"m\":\"x\",\"v\":\"x\"}", data.getJSONArray(1).getString(0));
		assertEquals("=SUM(A1:B1)", data.getJSONArray(1).getJSONObject(1).getString("f"));
		assertEquals("", sheet.getRow(1).getCell(1).getStringCellValue());
		assertEquals("{\"ct\":{\"fa\":\"General\",\"t\":\"n\"},\"m\":\"n\",\"v\":\"n\"}", data.getJSONArray(1).getString(5));
	}

	@Test
	public void rewritesFormulaCellAndCellWithoutFormat() {
		Cell formulaCell = sheet.getRow(2).getCell(1);
		formulaCell.setCellValue("=A1");
		// Overwriting a formula with a plain value must leave no "f" key, as the exact string
		// compare below shows.
		formulaCell.setCellValue("7");
		// D1 holds only an mc; the write goes into its own object, data[0][3], not into the merge
		// anchor, unlike a read.
		sheet.getRow(1).getCell(4).setCellValue("y");

		JSONArray data = sheetJSON.getJSONArray("data");
		assertEquals("{\"ct\":{\"fa\":\"General\",\"t\":\"n\"},\"m\":\"7\",\"v\":\"7\"}", data.getJSONArray(1).getString(0));
		assertEquals("y", data.getJSONArray(0).getJSONObject(3).getString("v"));
	}

}
