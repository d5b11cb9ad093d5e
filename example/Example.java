/*
 * Demonstrates the client helpers end to end: binds user admin to the thread, prints a token from
 * DravedorOSUtils, posts an Order to the dravedor domain's /order/echo service and prints the JSON
 * reply, then edits a small sheet JSON through Sheet, Row and Cell and prints the result.
 */
package dravedor.os;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import dravedor.erp.framework.security.UserSession;
import dravedor.erp.gotmodel.util.SysDateHelper;
import dravedor.os.utils.DomainServiceCall;
import dravedor.os.utils.DravedorOSUtils;
import dravedor.os.web.model.Request;
import dravedor.os.xlg.Row;
import dravedor.os.xlg.Sheet;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;

/**
 * 示例：先启动 stubs/ 中的主域替身
 */
public class Example {

	public static class Order extends Request {
		public Date date = Date.valueOf("2024-05-06");
		public Time time = Time.valueOf("07:08:09");
		public Timestamp stamp = Timestamp.valueOf("2024-05-06 07:08:09");
		/**
		 * 1.5E+3 is in exponent form; DecimalSerializer would write it as the plain number 1500.
		 */
		public BigDecimal amount = new BigDecimal("1.5E+3");
		public Date due = SysDateHelper.dateNull();
	}

	public static void main(String[] args) {
		// The session is bound first because DomainServicesTest shows generateToken hashing the
		// bound user's id.
		UserSession.bind(new UserSession("admin"));
		System.out.println("token: " + DravedorOSUtils.generateToken("admin"));

		System.out.println("reply: " + DomainServiceCall.callService("dravedor", "/order/echo", new Order(), JSONObject.class));

		// Row 1 holds one cell merged over two columns (rs 1, cs 2); its second entry has only an
		// mc pointing back to r 0, c 0.
		JSONObject sheetJSON = JSON.parseObject("{\"data\":[[{\"ct\":{\"fa\":\"General\",\"t\":\"g\"},\"m\":\"合计\",\"v\":\"合计\","
				+ "\"mc\":{\"r\":0,\"c\":0,\"rs\":1,\"cs\":2}},{\"mc\":{\"r\":0,\"c\":0}}],[]]}");
		Row row = new Sheet(sheetJSON).getRow(1);
		// Column 2 is the covered cell, so SheetTest's rules make it read the merge anchor's
		// value.
		System.out.println("merged cell: " + row.getCell(2).getStringCellValue());
		// Column 3 lies past the row's two entries; SheetTest shows such writes extend the row.
		row.getCell(3).setCellValue("100");
		// A leading "=" makes SheetTest expect the text to be stored as a formula under "f".
		row.getCell(4).setCellValue("=C1*2");
		System.out.println("sheet: " + sheetJSON);
	}

}
