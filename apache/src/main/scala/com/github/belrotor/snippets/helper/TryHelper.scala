/*
 * Evaluates the block once, giving its value as Right or a non-fatal exception as Left.
 */
package com.github.belrotor.snippets.helper

import scala.util.Try

object TryHelper {

  def tryBlock[T](block: => T): Either[Throwable, T] = Try(block).toEither

}
