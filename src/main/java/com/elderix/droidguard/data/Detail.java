package com.elderix.droidguard.data;

/**
 * Stored row of the DetailDao table; it holds its id alone.
 */
public class Detail extends IdEntity {
}
