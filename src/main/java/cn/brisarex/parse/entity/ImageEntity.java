/*
 * Adds no members to BaseEntity and holds only the inherited state.
 */
package cn.brisarex.parse.entity;

public class ImageEntity extends BaseEntity {
	
}
