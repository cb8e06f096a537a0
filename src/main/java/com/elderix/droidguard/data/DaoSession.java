/*
 * Builds one session over an open SQLite database, holding a DAO for each of eight entity types,
 * each with its own configuration whose identity scope is set to the requested type. The
 * constructor copies and prepares every configuration, then creates the DAOs from those copies,
 * then registers each DAO under its entity class. clear() empties every scope at once, dropping
 * cached entities without touching stored rows.
 */
package com.elderix.droidguard.data;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

	/**
	 * Per-session configuration copies; each is passed to one DAO below, and clear() reaches that
	 * DAO's cache through it.
	 */
	private final DaoConfig permissionDaoConfig;
	private final DaoConfig categoryDaoConfig;
	private final DaoConfig cardGroupDaoConfig;
	private final DaoConfig cardDataDaoConfig;
	private final DaoConfig applicationDataDaoConfig;
	private final DaoConfig noteDaoConfig;
	private final DaoConfig detailDaoConfig;
	private final DaoConfig exceptionDataDaoConfig;

	private final PermissionDao permissionDao;
	private final CategoryDao categoryDao;
	private final CardGroupDao cardGroupDao;
	private final CardDataDao cardDataDao;
	private final ApplicationDataDao applicationDataDao;
	private final NoteDao noteDao;
	private final DetailDao detailDao;
	private final ExceptionDataDao exceptionDataDao;

	public DaoSession(SQLiteDatabase db, IdentityScopeType type,
			Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
		super(db);

		// A missing map entry makes get return null and the clone call throw NullPointerException;
		// cloning means the scope set next goes on this session's copy, not on the map's shared
		// entry.
		permissionDaoConfig = daoConfigMap.get(PermissionDao.class).clone();
		permissionDaoConfig.initIdentityScope(type);

		categoryDaoConfig = daoConfigMap.get(CategoryDao.class).clone();
		categoryDaoConfig.initIdentityScope(type);

		cardGroupDaoConfig = daoConfigMap.get(CardGroupDao.class).clone();
		cardGroupDaoConfig.initIdentityScope(type);

		cardDataDaoConfig = daoConfigMap.get(CardDataDao.class).clone();
		cardDataDaoConfig.initIdentityScope(type);

		applicationDataDaoConfig = daoConfigMap.get(ApplicationDataDao.class)
				.clone();
		applicationDataDaoConfig.initIdentityScope(type);

		noteDaoConfig = daoConfigMap.get(NoteDao.class).clone();
		noteDaoConfig.initIdentityScope(type);

		detailDaoConfig = daoConfigMap.get(DetailDao.class).clone();
		detailDaoConfig.initIdentityScope(type);

		exceptionDataDaoConfig = daoConfigMap.get(ExceptionDataDao.class)
				.clone();
		exceptionDataDaoConfig.initIdentityScope(type);

		// The DAOs must be created after their configurations are prepared, since each takes its
		// configuration and this session at construction.
		permissionDao = new PermissionDao(permissionDaoConfig, this);
		categoryDao = new CategoryDao(categoryDaoConfig, this);
		cardGroupDao = new CardGroupDao(cardGroupDaoConfig, this);
		cardDataDao = new CardDataDao(cardDataDaoConfig, this);
		applicationDataDao = new ApplicationDataDao(applicationDataDaoConfig,
				this);
		noteDao = new NoteDao(noteDaoConfig, this);
		detailDao = new DetailDao(detailDaoConfig, this);
		exceptionDataDao = new ExceptionDataDao(exceptionDataDaoConfig, this);

		// Registration keys each DAO by entity class, so generic calls on the session, such as
		// inserting an entity, find the DAO for that object's class.
		registerDao(Permission.class, permissionDao);
		registerDao(Category.class, categoryDao);
		registerDao(CardGroup.class, cardGroupDao);
		registerDao(CardData.class, cardDataDao);
		registerDao(ApplicationData.class, applicationDataDao);
		registerDao(Note.class, noteDao);
		registerDao(Detail.class, detailDao);
		registerDao(ExceptionData.class, exceptionDataDao);
	}

	/**
	 * Drops every cached entity so later queries build fresh objects from the database; stored
	 * rows are not changed.
	 */
	public void clear() {
		permissionDaoConfig.getIdentityScope().clear();
		categoryDaoConfig.getIdentityScope().clear();
		cardGroupDaoConfig.getIdentityScope().clear();
		cardDataDaoConfig.getIdentityScope().clear();
		applicationDataDaoConfig.getIdentityScope().clear();
		noteDaoConfig.getIdentityScope().clear();
		detailDaoConfig.getIdentityScope().clear();
		exceptionDataDaoConfig.getIdentityScope().clear();
	}

	public PermissionDao getPermissionDao() {
		return permissionDao;
	}

	public CategoryDao getCategoryDao() {
		return categoryDao;
	}

	public CardGroupDao getCardGroupDao() {
		return cardGroupDao;
	}

	public CardDataDao getCardDataDao() {
		return cardDataDao;
	}

	public ApplicationDataDao getApplicationDataDao() {
		return applicationDataDao;
	}

	public NoteDao getNoteDao() {
		return noteDao;
	}

	public DetailDao getDetailDao() {
		return detailDao;
	}

	public ExceptionDataDao getExceptionDataDao() {
		return exceptionDataDao;
	}

}
