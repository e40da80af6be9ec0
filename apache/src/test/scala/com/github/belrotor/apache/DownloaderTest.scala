/*
 * Exercises Downloader.downloadFile with local file URIs and an implicit proxy Logger that records
 * warnings. A copy over an existing file must replace its content and log nothing. A missing
 * source must give Left and a warning carrying a message and that same error.
 */
package com.github.belrotor.apache

import java.io.File
import java.lang.reflect.Proxy
import java.nio.file.Files

import org.junit.Assert._
import org.junit.Test
import org.slf4j.Logger

class DownloaderTest {

  private var warned: Seq[AnyRef] = Nil
  /**
   * Only calls named warn are recorded, each replacing the previous capture, so warned holds the
   * latest warning's arguments.
   */
  implicit val log: Logger = Proxy.newProxyInstance(getClass.getClassLoader, Array(classOf[Logger]),
    (_, method, args) => { if (method.getName == "warn") warned = args; null }).asInstanceOf[Logger]

  @Test def downloadsOverExistingFileOrLogsAndGivesLeft(): Unit = {
    val source = File.createTempFile("source", ".txt")
    val target = File.createTempFile("target", ".txt")
    Seq(source, target).foreach(_.deleteOnExit())
    Files.write(source.toPath, "new".getBytes)
    Files.write(target.toPath, "old content".getBytes)
    assertEquals(Right(()), Downloader.downloadFile(source.toURI.toString, target.getPath))
    assertEquals("new", new String(Files.readAllBytes(target.toPath)))
    assertEquals(Nil, warned)

    val missing = source.toURI.toString + ".missing"
    val error = Downloader.downloadFile(missing, target.getPath).left.get
    assertEquals(Seq(s"Can't download '$missing'", error), warned)
  }
}
