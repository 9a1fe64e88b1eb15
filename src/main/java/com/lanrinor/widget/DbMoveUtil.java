/*
 * Has only a private constructor, so it cannot be instantiated.
 */
package com.lanrinor.widget;

public class DbMoveUtil {
	private DbMoveUtil(){
		
	}
}
