package com.elderix.droidguard.data;

/**
 * Stored row of the CategoryDao table; it holds its id alone.
 */
public class Category extends IdEntity {
}
