/*
 * Looks up and stores city rows through the greenDAO CityBeanDao, which every call fetches from
 * DbManager, so the methods hold no state of their own. Writes first match each incoming city to
 * its stored row by cityId, so a replace updates that row instead of adding a duplicate.
 */
package com.symevel.smart.database.model;

import android.content.Context;

import com.symevel.smart.database.CityBeanDao;
import com.symevel.smart.database.DbManager;
import com.symevel.smart.database.table.CityBean;

import java.util.List;

public class CityDaoManager {

    public static List<CityBean> queryCityList(Context context) {
        return DbManager.getInstance(context).getDaoSession().getCityBeanDao().queryBuilder().list();
    }

    public static CityBean query(Context context, String pCityId) {
        List<CityBean> queryList = DbManager.getInstance(context).getDaoSession().getCityBeanDao().queryBuilder()
                .where(CityBeanDao.Properties.CityId.eq(pCityId))
                .build().list();
        // The first of possibly several rows matching pCityId wins, and null is returned when none
        // match.
        return queryList != null && queryList.size() > 0 ? queryList.get(0) : null;
    }

    public static CityBean query(Context context, String pProvince, String pCity) {
        List<CityBean> queryList = DbManager.getInstance(context).getDaoSession().getCityBeanDao().queryBuilder()
                .where(CityBeanDao.Properties.Province.like(pProvince))
                .build().list();
        // The first row whose area or city name is a substring of pCity is returned, so row order
        // decides between overlapping names.
        for (CityBean city : queryList) {
            if (pCity.contains(city.getArea()) || pCity.contains(city.getCity())) {
                return city;
            }
        }
        return null;
    }

    public static void insertCityList(Context context, List<CityBean> pCityList) {
        for (CityBean city : pCityList) {
            CityBean dbCity = query(context, city.getCityId());
            if (dbCity != null) {
                // Reusing the stored primary key makes insertOrReplaceInTx overwrite that row
                // rather than add a second one with the same cityId.
                city.setId(dbCity.getId());
            }
        }
        DbManager.getInstance(context).getDaoSession().getCityBeanDao().insertOrReplaceInTx(pCityList);
    }

    public static void deleteAll(Context context) {
        DbManager.getInstance(context).getDaoSession().getCityBeanDao().deleteAll();
    }
}
