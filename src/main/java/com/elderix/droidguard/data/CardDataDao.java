/*
 * Stores CardData rows, which carry only their id, in the CARD_DATA table; IdEntityDao does all
 * reading, binding and key handling, and this class names the table and makes empty CardData
 * objects for rows read back.
 */
package com.elderix.droidguard.data;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for the CARD_DATA table of {@link CardData} rows.
 */
public class CardDataDao extends IdEntityDao<CardData> {

	public static final String TABLENAME = "CARD_DATA";

	public static class Properties {
		public final static Property Id = new Property(0, Long.class, "id", true, "_id");
	}

	public CardDataDao(DaoConfig config) {
		super(config);
	}

	public CardDataDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	@Override
	protected CardData newEntity() {
		return new CardData();
	}

}
