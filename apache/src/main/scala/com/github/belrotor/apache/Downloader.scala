/*
 * Copies a URL's content into a local file via Commons IO, logging a warning naming the URL when
 * the copy yields an error.
 */
package com.github.belrotor.apache

import java.io.File
import java.net.URL

import com.github.belrotor.snippets.helper.TryHelper
import org.apache.commons.io.FileUtils
import org.slf4j.Logger

object Downloader {

  def downloadFile(url: String, fileName: String)(implicit log: Logger) =
    TryHelper.tryBlock {
      FileUtils.copyURLToFile(new URL(url), new File(fileName))
    }.left.map {
      err =>
        log.warn(s"Can't download '$url'", err)
        err
    }

}
