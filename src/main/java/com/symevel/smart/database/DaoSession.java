/*
 * Gives each of the six tables a DAO built from a per-session copy of the master's DaoConfig, so
 * every session has its own identity scope over the shared database. Registering each DAO under
 * its entity class lets the generic session calls find the DAO for an entity. DeviceDao is also
 * handed this session so that its devices can reach their fields. clear walks the copied configs
 * to drop every cached entity at once.
 */
package com.symevel.smart.database;

import com.symevel.smart.database.table.CityBean;
import com.symevel.smart.database.table.Device;
import com.symevel.smart.database.table.FieldBean;
import com.symevel.smart.database.table.Home;
import com.symevel.smart.database.table.Room;
import com.symevel.smart.database.table.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/** One DAO per table, sharing an identity scope of the given type (a cache of loaded entities). */
public class DaoSession extends AbstractDaoSession {

    /**
     * Every config made by config, in creation order; clear uses it to reach each DAO's scope.
     */
    private final List<DaoConfig> daoConfigs = new ArrayList<>();
    private final HomeDao homeDao;
    private final RoomDao roomDao;
    private final UserDao userDao;
    private final DeviceDao deviceDao;
    private final FieldBeanDao fieldBeanDao;
    private final CityBeanDao cityBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Each DAO is built before its registerDao call below, because registration takes the DAO
        // instance.
        homeDao = new HomeDao(config(daoConfigMap, HomeDao.class, type), this);
        roomDao = new RoomDao(config(daoConfigMap, RoomDao.class, type), this);
        userDao = new UserDao(config(daoConfigMap, UserDao.class, type), this);
        deviceDao = new DeviceDao(config(daoConfigMap, DeviceDao.class, type), this);
        fieldBeanDao = new FieldBeanDao(config(daoConfigMap, FieldBeanDao.class, type), this);
        cityBeanDao = new CityBeanDao(config(daoConfigMap, CityBeanDao.class, type), this);
        registerDao(Home.class, homeDao);
        registerDao(Room.class, roomDao);
        registerDao(User.class, userDao);
        registerDao(Device.class, deviceDao);
        registerDao(FieldBean.class, fieldBeanDao);
        registerDao(CityBean.class, cityBeanDao);
    }

    /** A copy of the master's config for this session, with its own identity scope. */
    private DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap,
                             Class<? extends AbstractDao<?, ?>> daoClass, IdentityScopeType type) {
        // Cloning leaves the master's config unchanged, so sessions do not share scopes; a DAO
        // class missing from the map makes get return null and this line throw.
        DaoConfig config = daoConfigMap.get(daoClass).clone();
        config.initIdentityScope(type);
        daoConfigs.add(config);
        return config;
    }

    /** Empties the identity scopes, so later queries return entities freshly read from the database. */
    public void clear() {
        for (DaoConfig config : daoConfigs) {
            config.clearIdentityScope();
        }
    }

    public HomeDao getHomeDao() {
        return homeDao;
    }

    public RoomDao getRoomDao() {
        return roomDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public DeviceDao getDeviceDao() {
        return deviceDao;
    }

    public FieldBeanDao getFieldBeanDao() {
        return fieldBeanDao;
    }

    public CityBeanDao getCityBeanDao() {
        return cityBeanDao;
    }
}
