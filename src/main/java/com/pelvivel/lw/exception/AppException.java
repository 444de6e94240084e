/*
 * Checked exception type with no members of its own.
 */
package com.pelvivel.lw.exception;

public class AppException extends Exception{
}
