/*
 * Turns a sheet into one map per data row, keyed by column name. parseSheet takes the names from
 * the first row through readRow, then looks up each named column in every later row and renders
 * the cell as text.
 */
package com.github.belrotor.apache.poi

import org.apache.poi.ss.usermodel._

import scala.collection.JavaConversions._
import scala.collection.mutable.ListBuffer
import scala.util.control.Breaks

object ExcelParser {

  /**
   * Only string cells are kept, paired with their column index, so columns whose header is not
   * text never appear in parsed rows.
   */
  def readRow(row: Row): List[(Int, String)] = {

    val result = new ListBuffer[(Int, String)]()

    val cellIterator = row.cellIterator()
    while(cellIterator.hasNext){
      val cell = cellIterator.next()

      if(cell.getCellType == Cell.CELL_TYPE_STRING){
        result += ((cell.getColumnIndex, cell.getStringCellValue))
      }
    }

    result.toList
  }

  def parseSheet(sheet: Sheet): List[Map[String, String]] = {

    val result = new ListBuffer[Map[String, String]]

    val rowIterator = sheet.rowIterator()
    Breaks.breakable{
      if(rowIterator.hasNext){
        // The first row holds the column names
        val headerRow: List[(Int, String)] = readRow(rowIterator.next()).map(t => (t._1, t._2.toLowerCase.trim))
        // Break leaves breakable, so a header row without string cells yields an empty list.
        if(headerRow.isEmpty) Breaks.break()
        while (rowIterator.hasNext){

          val element = scala.collection.mutable.Map.empty[String, String]

          val row = rowIterator.next()

          headerRow.foreach(header => {

            val value = {
              val cell = row.getCell(header._1)

              // Missing cells and other cell types, such as formula or blank, become "".
              if (cell == null) "" else cell.getCellType match {
                case Cell.CELL_TYPE_STRING => cell.getStringCellValue
                // toInt truncates, so 3.7 becomes "3".
                case Cell.CELL_TYPE_NUMERIC => cell.getNumericCellValue.toInt.toString
                case Cell.CELL_TYPE_BOOLEAN => cell.getBooleanCellValue.toString
                case _ => ""
              }
            }

            // If two headers share a name after lowercasing and trimming, the later column's value
            // replaces the earlier one.
            element += (header._2 -> value)
          })

          result += element.toMap
        }
      }
    }
    result.toList
  }
}
