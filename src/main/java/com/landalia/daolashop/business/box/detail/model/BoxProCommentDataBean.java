/*
 * Empty class with no fields or methods of its own.
 */
package com.landalia.daolashop.business.box.detail.model;

public class BoxProCommentDataBean {
}
