/*
 * Returns a cell of this row by its 1-based column number.
 */
package dravedor.os.xlg;

public interface Row {

	Cell getCell(int columnNum);

}
