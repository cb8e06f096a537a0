package com.elderix.droidguard.data;

/**
 * Stored row of the CardDataDao table; it holds its id alone.
 */
public class CardData extends IdEntity {
}
