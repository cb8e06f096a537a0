package com.elderix.droidguard.data;

/**
 * Stored row of the CardGroupDao table; it holds its id alone.
 */
public class CardGroup extends IdEntity {
}
