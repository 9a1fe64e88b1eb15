/*
 * Declares an empty class in the entity package, with no fields or methods.
 */
package com.lanrinor.entity;

public class ComicAutoPayInfo
{
}
