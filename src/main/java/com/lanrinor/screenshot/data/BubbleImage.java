/*
 * Declares a class with no fields or methods, only the default constructor.
 */
package com.lanrinor.screenshot.data;

public class BubbleImage {
}
