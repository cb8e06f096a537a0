/*
 * Stores CardGroup rows, which carry only their id, in the CARD_GROUP table; IdEntityDao does all
 * reading, binding and key handling, and this class names the table and makes empty CardGroup
 * objects for rows read back.
 */
package com.elderix.droidguard.data;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for the CARD_GROUP table of {@link CardGroup} rows.
 */
public class CardGroupDao extends IdEntityDao<CardGroup> {

	public static final String TABLENAME = "CARD_GROUP";

	public static class Properties {
		public final static Property Id = new Property(0, Long.class, "id", true, "_id");
	}

	public CardGroupDao(DaoConfig config) {
		super(config);
	}

	public CardGroupDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	@Override
	protected CardGroup newEntity() {
		return new CardGroup();
	}

}
