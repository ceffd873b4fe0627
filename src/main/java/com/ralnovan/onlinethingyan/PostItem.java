/*
 * Holds one parsed song: its display name and its media link.
 */
package com.ralnovan.onlinethingyan;

public class PostItem
{

	public String songname ="";
	public String link="";
}
