package com.alvoro.sixedu.business;

/**
 * Tells a pull container whether its content is scrolled to an end and may be pulled further.
 */
public interface Pullable {

	/**
	 * 判断是否可以下拉，如果不需要下拉功能可以直接return false。
	 * 
	 * @return true如果view可以下拉否则返回false
	 */
	boolean canPullDown();

	/**
	 * 判断是否可以上拉，如果不需要上拉功能可以直接return false。
	 * 
	 * @return true如果view可以上拉否则返回false
	 */
	boolean canPullUp();
}
