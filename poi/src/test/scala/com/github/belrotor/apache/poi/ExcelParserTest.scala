/*
 * Tests ExcelParser on an in-memory sheet whose row 0 is the header. readRow should keep only
 * string cells paired with their column. parseSheet should map each later row by the trimmed,
 * lowercased header texts.
 */
package com.github.belrotor.apache.poi

import org.apache.poi.hssf.usermodel.HSSFWorkbook
import org.junit.Assert._
import org.junit.Test

class ExcelParserTest {

  private val sheet = new HSSFWorkbook().createSheet()
  private val header = sheet.createRow(0)
  header.createCell(0).setCellValue(" Name ")
  // This numeric header cell is expected to be dropped, so column 1 yields no key.
  header.createCell(1).setCellValue(7)
  header.createCell(2).setCellValue("AGE")
  header.createCell(3).setCellValue("Ok")
  header.createCell(4).setCellValue("Sum")
  header.createCell(5).setCellValue("Note")

  @Test def readRowKeepsStringCellsWithIndexes(): Unit =
    assertEquals(List((0, " Name "), (2, "AGE"), (3, "Ok"), (4, "Sum"), (5, "Note")), ExcelParser.readRow(header))

  @Test def parseSheetMapsEachRowByHeader(): Unit = {
    val row = sheet.createRow(1)
    row.createCell(0).setCellValue("Ann")
    row.createCell(2).setCellValue(-2.9)
    row.createCell(3).setCellValue(true)
    row.createCell(4).setCellFormula("1+1")
    // -2.9 is expected as "-2", the boolean as "true", and both the formula cell and the absent
    // note cell as empty strings.
    assertEquals(List(Map("name" -> "Ann", "age" -> "-2", "ok" -> "true", "sum" -> "", "note" -> "")),
      ExcelParser.parseSheet(sheet))
  }

  @Test def headerWithoutStringCellsGivesNoRows(): Unit = {
    val sheet = new HSSFWorkbook().createSheet()
    sheet.createRow(0).createCell(0).setCellValue(1)
    sheet.createRow(1).createCell(0).setCellValue("x")
    assertEquals(Nil, ExcelParser.parseSheet(sheet))
  }
}
