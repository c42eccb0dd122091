/*
 * Keeps a local SQLite cache of the login record, the user profile, the agent list, the province,
 * city and county lists, the per-factory sync record, and the brand and norms catalogue. Every
 * public method takes the helper's monitor, reopens the connection if an earlier call closed it,
 * and runs exactly one insert, delete, query or update. Write methods run inside a transaction and
 * close the connection in their finally block. Read methods leave the connection open and close
 * only their cursor. Most list queries also replace the matching list on DataHandle.getIns(),
 * while inserts never touch DataHandle, so a caller must run the matching get method after an
 * insert before that cached list shows the new rows.
 */
package com.jallazo.MicroTech1.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.jallazo.MicroTech1.entity.BrandBigEntity;
import com.jallazo.MicroTech1.entity.BrandEntity;
import com.jallazo.MicroTech1.entity.BrandNormsEntity;
import com.jallazo.MicroTech1.entity.BrandSmallEntity;
import com.jallazo.MicroTech1.entity.CityEntity;
import com.jallazo.MicroTech1.entity.CountryEntiry;
import com.jallazo.MicroTech1.entity.Order_Agent;
import com.jallazo.MicroTech1.entity.ProvinceEntity;
import com.jallazo.MicroTech1.entity.SyncEntity;
import com.jallazo.MicroTech1.entity.UserInfo;
import com.jallazo.MicroTech1.logic.DataHandle;
import com.jallazo.MicroTech1.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each instance keeps its own connection reference but locks on the shared helper object. Two
 * managers built from the same helper therefore still run their database work one at a time.
 */
public class SQLiteDataBaseManager {

    // 数据库有关对象
    private SQLiteDataBaseHelper helper;
    /**
     * Every write method closes this connection before it returns. Between calls it is often
     * closed, so each method checks isOpen first and asks the helper for a new writable connection
     * when needed.
     */
    private SQLiteDatabase db;

    /**
     * Opens the writable connection at construction time, so a failure to open or upgrade the
     * database is thrown from here to the caller rather than caught.
     */
    public SQLiteDataBaseManager(Context context) {
        // 获取helper实例并得到数据库连接实例
        helper = SQLiteDataBaseHelper.getIns(context);
        db = helper.getWritableDatabase();
    }

    /* ======================================== 插入 ======================================== */

    /**
     * 插入登录信息
     */
    public void insertLoginInfo(String userName, String pwd, String type, String isVisitor) {
        // Locking on the helper keeps one manager's transaction from interleaving with, or being
        // closed under, another manager's work that uses the same helper object.
        synchronized (helper) {
            // A previous write call closed this connection in its finally block, so without this
            // reopen the beginTransaction below would fail on a closed database.
            if (!db.isOpen()) {
                db = helper.getWritableDatabase();
            }
            // 开启事务
            db.beginTransaction();
            // The method returns normally whether or not the row was stored, because every
            // exception is caught below. Callers cannot tell success from failure by the return.
            try {
                ContentValues values = new ContentValues();
                // Null arguments are stored as SQL NULL. A later getLoginInfo then puts null under
                // that key in its map.
                values.put("userName", userName);
                values.put("password", pwd);
                values.put("type", type);
                values.put("isVisitor", isVisitor);

                // Rows are only added and never replaced here. Calling this twice with the same
                // isVisitor value leaves two rows, and getLoginInfo then returns whichever row the
                // cursor yields last. insert reports a rejected row by returning -1 instead of
                // throwing, so a rejected row does not stop the commit.
                db.insert("login_info_table", null, values);

                // The commit is marked only when every step above has finished. An exception skips
                // this line, and endTransaction then rolls the insert back.
                db.setTransactionSuccessful();
            } catch (SQLException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // endTransaction must run before close. It is what commits or rolls back the work,
                // and closing with a transaction still open would leave that transaction
                // unresolved.
                db.endTransaction();
                db.close();
            }
        }
    }

    /**
     * 插入用户基本信息
     */
    public void insertUserInfo(UserInfo info) {
        LogUtil.i("=insertUserInfo=");
        // The rows written here are read back by getUserInfo under the same column names. Renaming
        // a column means changing both methods.
        synchronized (helper) {
            if (!db.isOpen()) {
                db = helper.getWritableDatabase();
            }
            // 开启事务
            db.beginTransaction();
            try {
                ContentValues values = new ContentValues();
                // Three getters map to columns whose names do not match them: getShort_name_cj is
                // stored as fay_short_name, getShort_name_jxs as agt_short_name, and getStatistics
                // as usr_census_goods. getUserInfo reverses exactly this mapping.
                values.put("id", info.getId());
                values.put("factoryId", info.getFactoryId());
                values.put("agentId", info.getAgentId());
                values.put("name", info.getName());
                values.put("platform", info.getPlatform());
                values.put("role", info.getRole());
                values.put("review", info.getReview());
                values.put("token", info.getToken());
                values.put("fay_short_name", info.getShort_name_cj());
                values.put("agt_short_name", info.getShort_name_jxs());
                values.put("fay_review_standard", info.getReview_standard());
                values.put("fay_apply_photo_quota", info.getApplyPhotoQuota());
                values.put("fay_problem_photo_quota", info.getProblemPhotoQuota());
                values.put("fay_order_goods_photo_quota", info.getOrderPhotoQuota());
                values.put("usr_has_order_goods", info.getHasOrderGoods());
                values.put("usr_census_goods", info.getStatistics());

                // Existing user rows are kept. Since getUserInfo returns the last row its cursor
                // yields, calling deleteUserInfo before this keeps the table to a single profile.
                db.insert("user_table", null, values);

                db.setTransactionSuccessful();
                LogUtil.i("=insertUserInfo=success=");
            } catch (SQLException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
                db.close();
            }
        }
    }

    /**
     * 插入代理商信息信息
     */
    public void insertAgentInfo(List<Order_Agent> entityList) {
        // All agents in the list are written in one transaction. An exception part-way through
        // rolls back every row from this call, not only the failing one.
        synchronized (helper) {
            if (!db.isOpen()) {
                db = helper.getWritableDatabase();
            }
            // 开启事务
            db.beginTransaction();
            try {
                // A null list throws a NullPointerException at size(); the catch below logs it,
                // and nothing is written. An empty list commits an empty transaction and changes
                // nothing.
                for (int i = 0; i < entityList.size(); i++) {
                    ContentValues values = new ContentValues();
                    // Each row carries its factoryId. getAgentList and deleteAgentInfo both select
                    // rows by that column, so a row stored with a wrong or null factoryId is never
                    // returned or removed by them.
                    values.put("factoryId", entityList.get(i).getFactoryId());
                    values.put("id", entityList.get(i).getId());
                    values.put("provinceId", entityList.get(i).getProvinceId());
                    values.put("cityId", entityList.get(i).getCityId());
                    values.put("name", entityList.get(i).getName());
                    values.put("shortName", entityList.get(i).getShortName());

                    // A fresh ContentValues is built for each row so that no value from one agent
                    // can leak into the next insert.
                    db.insert("agent_table", null, values);
                }
                db.setTransactionSuccessful();
            } catch (SQLException e) {
                // Only the exception message is logged here, not the stack trace, unlike
                // insertLoginInfo.
                LogUtil.i("==insertAgentInfo-e1==" + e.getMessage());
            } catch (Exception e) {
                LogUtil.i("==insertAgentInfo-e2==" + e.getMessage());
            } finally {
                db.endTransaction();
                db.close();
            }
        }
    }

    /**
     * 插入省份信息
     */
    public void insertProvinceInfo(List<ProvinceEntity> entityList) {
        // The province name from getName is stored in the provinceName column. getProvinceList
        // reads that column back into setName.
        synchronized (helper) {
            if (!db.isOpen()) {
                db = helper.getWritableDatabase();
            }
            // 开启事务
            db.beginTransaction();
            try {
                // Rows are appended to what is already in province_table. Running
                // deleteProvinceInfo first avoids duplicate provinces when a full list is loaded
                // again.
                for (int i = 0; i < entityList.size(); i++) {
                    ContentValues values = new ContentValues();
                    values.put("provinceName", entityList.get(i).getName());
                    values.put("id", entityList.get(i).getId());

                    // Any key the table enforces is defined outside this class. A conflicting row
                    // only makes insert return -1, and the remaining provinces are still
                    // committed.
                    db.insert("province_table", null, values);
                }
                db.setTransactionSuccessful();
            } catch (SQLException e) {
                LogUtil.i("==insertProvinceInfo-e1==" + e.getMessage());
            } catch (Exception e) {
                LogUtil.i("==insertProvinceInfo-e2==" + e.getMessage());
            } finally {
                db.endTransaction();
                db.close();
            }
        }
    }

    /**
     * 插入城市信息
     */
    public void insertCityInfo(List<CityEntity> entityList) {
        // Each city keeps its provinceId, but getCityList reads every city without filtering.
        // Grouping cities by province is left to the caller.
        synchronized (helper) {
            if (!db.isOpen()) {
                db = helper.getWritableDatabase();
            }
            // 开启事务
            db.beginTransaction();
            try {
                for (int i = 0; i < entityList.size(); i++) {
                    ContentValues values = new ContentValues();
                    values.put("cityName", entityList.get(i).getName());
                    values.put("id", entityList.get(i).getId());
                    // provinceId links the city to a row written by insertProvinceInfo. Nothing
                    // here checks that such a province exists.
                    values.put("provinceId", entityList.get(i).getProvinceId());

                    db.insert("city_table", null, values);
                }
                db.setTransactionSuccessful();
                // This log runs before setTransactionSuccessful and after every insert has
                // returned. It marks that the loop finished, not that any particular row was
                // accepted.
                LogUtil.i("======insertCityInfo=success=");
            } catch (SQLException e) {
                LogUtil.i("==insertCityInfo-e1==" + e.getMessage());
            } catch (Exception e) {
                LogUtil.i("==insertCityInfo-e2==" + e.getMessage());
            } finally {
                db.endTransaction();
                db.close();
            }
        }
    }

    /**
     * 插入区县信息
     */
    public void insertCountryInfo(List<CountryEntiry> entityList) {
        // Same shape as insertCityInfo, one level down. Each county row points to its city through
        // cityId, and the name goes into countryName.
        LogUtil.i("======insertCountryInfo=");
        synchronized (helper) {
            if (!db.isOpen()) {
                db = helper.getWritableDatabase();
            }
            // 开启事务
            db.beginTransaction();
            try {
                for (int i = 0; i < entityList.size(); i++) {
                    ContentValues values = new ContentValues();
                    values.put("countryName", entityList.get(i).getName());
                    values.put("id", entityList.get(i).getId());
                    // getCountryList reads cityId back as the only link between a county and its
                    // city.
                    values.put("cityId", entityList.get(i).getCityId());

                    db.insert("country_table", null, values);
                }
                db.setTransactionSuccessful();
                LogUtil.i("======insertCountryInfo=success=");
            } catch (SQLException e) {
                LogUtil.i("==insertCountryInfo-e1==" + e.getMessage());
            } catch (Exception e) {
                LogUtil.i("==insertCountryInfo-e2==" + e.getMessage());
            } finally {
                db.endTransaction();
                db.close();
            }
        }
    }

    /**
     * 插入表更新信息
     */
    public void insertTableUpdateInfo(SyncEntity entity) {
        // One sync record is written per call. getTableUpdateInfo keeps the last row matching a
        // factoryId, so deleteTableUpdateInfo with the same factoryId should run first to keep one
        // record per factory.
        LogUtil.i("=insertTableUpdateInfo=");
        synchronized (helper) {
            if (!db.isOpen()) {
                db = helper.getWritableDatabase();
            }
            // 开启事务
            db.beginTransaction();
            try {
                ContentValues values = new ContentValues();
                values.put("factoryId", entity.getFactoryId());
                // The seven modify-time values are stored as given, as strings. Any comparison of
                // them against server times happens outside this class.
                values.put("brd_modify_time", entity.getBrd_modify_time());
                values.put("ble_modify_time", entity.getBle_modify_time());
                values.put("bsl_modify_time", entity.getBsl_modify_time());
                values.put("afy_modify_time", entity.getAfy_modify_time());
                values.put("bns_modify_time", entity.getBns_modify_time());
                values.put("bct_modify_time", entity.getBct_modify_time());
                values.put("uar_modify_time", entity.getUar_modify_time());
                // The avn_* version and url fields share this row with the table timestamps, so
                // deleting a factory's sync row also drops the stored version information.
                values.put("avn_version", entity.getVersion());
                values.put("avn_version_inf", entity.getVersion_inf());
                values.put("avn_version_min", entity.getVersion_min());
                values.put("avn_url", entity.getUrl());
                db.insert("update_table", null, values);

                db.setTransactionSuccessful();
                LogUtil.i("==insertTableUpdateInfo=success=");
            } catch (SQLException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
                db.close();
            }
        }
    }

    /**
     * 添加补充品大类信息
     */
    public void insertBrandBigInfo(List<BrandBigEntity> eList) {
        // Stores the top level of the catalogue. The id written here is what brand_small_table
        // rows reference through brandLargeId.
        LogUtil.i("=insertBrandBigInfo=");
        synchronized (helper) {
            if (!db.isOpen()) {
                db = helper.getWritableDatabase();
            }
            // 开启事务
            db.beginTransaction();
            try {
                // Every entity is inserted inside the same transaction, so loading a large list
                // costs one commit rather than one per row.
                for (int i = 0; i < eList.size(); i++) {
                    ContentValues values = new ContentValues();
                    values.put("factoryId", eList.get(i).getFactoryId());
                    values.put("brandLargeName", eList.get(i).getName());
                    values.put("id", eList.get(i).getId());

                    db.insert("brand_big_table", null, values);
                }
                // The count logged is the list size, not the number of rows accepted. For example,
                // a list of 5 where insert returns -1 once still logs 5.
                LogUtil.i("=insertBrandBigInfo=success==" + eList.size());

                db.setTransactionSuccessful();
            } catch (SQLException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
                db.close();
            }
        }
    }

    /**
     * 添加补充品小类信息
     */
    public void insertBrandSmallInfo(List<BrandSmallEntity> eList) {
        // Stores the second level of the catalogue. Each small class points at its big class.
        LogUtil.i("=insertBrandSmallInfo=");
        synchronized (helper) {
            if (!db.isOpen()) {
                db = helper.getWritableDatabase();
            }
            // 开启事务
            db.beginTransaction();
            try {
                for (int i = 0; i < eList.size(); i++) {
                    ContentValues values = new ContentValues();
                    values.put("factoryId", eList.get(i).getFactoryId());
                    values.put("id", eList.get(i).getId());
                    values.put("brandSmallName", eList.get(i).getName());
                    // The entity's getBrandBigId value goes into the column named brandLargeId.
                    // getBrandSmallList maps it back to setBrandBigId.
                    values.put("brandLargeId", eList.get(i).getBrandBigId());

                    db.insert("brand_small_table", null, values);
                }
                LogUtil.i("=insertBrandSmallInfo=success==" + eList.size());

                db.setTransactionSuccessful();
            } catch (SQLException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
                db.close();
            }
        }
    }

    /**
     * 添加品牌信息
     */
    public void insertBrandInfo(List<BrandEntity> eList) {
        // Each brand row stores both of its parent ids, the big class in brandLargeId and the
        // small class in brandSmallid, so a brand can be filtered at either level without a join.
        LogUtil.i("=insertBrandInfo=");
        synchronized (helper) {
            if (!db.isOpen()) {
                db = helper.getWritableDatabase();
            }
            // 开启事务
            db.beginTransaction();
            try {
                for (int i = 0; i < eList.size(); i++) {
                    ContentValues values = new ContentValues();
                    // factoryId is what deleteBrandInfo and getBrandList select by, so every brand
                    // must carry its factory to be found or cleared later.
                    values.put("factoryId", eList.get(i).getFactoryId());
                    values.put("brandName", eList.get(i).getName());
                    values.put("id", eList.get(i).getId());
                    values.put("brandLargeId", eList.get(i).getBrandLargeId());
                    values.put("brandSmallid", eList.get(i).getBrandSmallId());

                    db.insert("brand_table", null, values);
                }
                LogUtil.i("=insertBrandInfo=success==" + eList.size());

                db.setTransactionSuccessful();
            } catch (SQLException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
                db.close();
            }
        }
    }

    /**
     * 添加待录入补充品规格信息
     */
    public void insertBrandNormsContract(List<BrandNormsEntity> eList) {
        // Writes to brand_norms_contract, which has more columns than brand_norms: brandNormsId,
        // cycle and type are stored only here.
        LogUtil.i("=insertBrandNormsContract=");
        synchronized (helper) {
            if (!db.isOpen()) {
                db = helper.getWritableDatabase();
            }
            // 开启事务
            db.beginTransaction();
            try {
                for (int i = 0; i < eList.size(); i++) {
                    ContentValues values = new ContentValues();
                    // Rows are stored with both factoryId and agentId. deleteBrandNormsContract
                    // clears by factoryId, while getBrandNormsContractList reads by agentId.
                    values.put("factoryId", eList.get(i).getFactoryId());
                    values.put("agentId", eList.get(i).getAgentId());
                    values.put("brandId", eList.get(i).getBrandId());
                    values.put("id", eList.get(i).getId());
                    values.put("brandLargeId", eList.get(i).getBrandLargeId());
                    values.put("brandSmallid", eList.get(i).getBrandSmallId());
                    values.put("name", eList.get(i).getName());
                    values.put("brandNormsId", eList.get(i).getBrandNormsId());
                    values.put("cycle", eList.get(i).getCycle());
                    values.put("type", eList.get(i).getType());
                    values.put("unit", eList.get(i).getUnit());
                    // desc is also an SQL keyword. The name is passed to insert as given, with no
                    // quoting added in this code.
                    values.put("desc", eList.get(i).getDesc());

                    db.insert("brand_norms_contract", null, values);
                }
                LogUtil.i("=insertBrandNormsContract=success==" + eList.size());

                db.setTransactionSuccessful();
            } catch (SQLException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
                db.close();
            }
        }
    }

    /**
     * 添加已录入补充品规格信息
     */
    public void insertBrandNorms(List<BrandNormsEntity> eList) {
        // Writes to brand_norms with a subset of the contract columns and no brandNormsId, cycle
        // or type. getBrandNormsList reads back exactly these nine fields.
        LogUtil.i("=insertBrandNorms=");
        synchronized (helper) {
            if (!db.isOpen()) {
                db = helper.getWritableDatabase();
            }
            // 开启事务
            db.beginTransaction();
            try {
                for (int i = 0; i < eList.size(); i++) {
                    ContentValues values = new ContentValues();
                    // As with the contract table, this table is cleared per factory but read per
                    // agent.
                    values.put("factoryId", eList.get(i).getFactoryId());
                    values.put("agentId", eList.get(i).getAgentId());
                    values.put("id", eList.get(i).getId());
                    values.put("brandLargeId", eList.get(i).getBrandLargeId());
                    values.put("brandSmallid", eList.get(i).getBrandSmallId());
                    values.put("brandId", eList.get(i).getBrandId());
                    values.put("name", eList.get(i).getName());
                    values.put("unit", eList.get(i).getUnit());
                    values.put("desc", eList.get(i).getDesc());

                    // Rows accumulate across calls until deleteBrandNorms clears the factory's
                    // rows.
                    db.insert("brand_norms", null, values);
                }
                LogUtil.i("=insertBrandNorms=success==" + eList.size());

                db.setTransactionSuccessful();
            } catch (SQLException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
                db.close();
            }
        }
    }

    /* ======================================== 删除 ======================================== */

    public void deleteLoginInfo(String isVisitor) {
        // Removes only the login rows whose isVisitor value equals the argument, so visitor and
        // regular logins can be cleared separately.
        LogUtil.i("=deleteLoginInfo =");
        synchronized (helper) {
            if (!db.isOpen()) {
                db = helper.getWritableDatabase();
            }
            db.beginTransaction();
            try {
                // A null isVisitor cannot be bound as an argument. The resulting exception is
                // caught below, the transaction rolls back, and no rows are removed.
                db.delete("login_info_table", "isVisitor = ? ", new String[]{isVisitor});

                db.setTransactionSuccessful();
                LogUtil.i("=deleteLoginInfo  success=");
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
                db.close();
            }
        }
    }

    /**
     * Clears the whole profile table. It is the step that keeps insertUserInfo from piling up
     * several profiles.
     */
    public void deleteUserInfo() {
        LogUtil.i("=deleteUserInfo=");
        synchronized (helper) {
            if (!db.isOpen()) {
                db = helper.getWritableDatabase();
            }
            db.beginTransaction();
            try {
                // The where clause 1=1 is true for every row, so this deletes all rows just as a
                // null clause would. The count that delete returns is not used.
                db.delete("user_table", "1=1", null);

                db.setTransactionSuccessful();
                LogUtil.i("=deleteUserInfo success=");
            } catch (Exception e) {
                LogUtil.i("=deleteUserInfo  e=" + e.getMessage());
            } finally {
                db.endTransaction();
                db.close();
            }
        }
    }

    /**
     * Only agents of the given factory are removed, so agents cached for other factories stay in
     * the table.
     */
    public void deleteAgentInfo(String factoryId) {
        synchronized (helper) {
            if (!db.isOpen()) {
                db = helper.getWritableDatabase();
            }
            db.beginTransaction();
            try {
                // A null factoryId fails when it is bound. The catch logs the message and nothing
                // is deleted.
                db.delete("agent_table", " factoryId = ? ", new String[]{factoryId});
                db.setTransactionSuccessful();
            } catch (Exception e) {
                LogUtil.i("=deleteAgentInfo-e=" + e.getMessage());
            } finally {
                db.endTransaction();
                db.close();
            }
        }
    }

    /**
     * Region tables are not scoped by factory. This empties every province regardless of which
     * user loaded them.
     */
    public void deleteProvinceInfo() {
        synchronized (helper) {
            if (!db.isOpen()) {
                db = helper.getWritableDatabase();
            }
            db.beginTransaction();
            try {
                // Deletes every row in the table.
                db.delete("province_table", "1=1", null);
                db.setTransactionSuccessful();
            } catch (Exception e) {
                LogUtil.i("=deleteProvinceInfo-e=" + e.getMessage());
            } finally {
                db.endTransaction();
                db.close();
            }
        }
    }

    /**
     * Empties city_table. The province and county tables are left untouched, so callers reloading
     * all regions must call each delete method.
     */
    public void deleteCityInfo() {
        synchronized (helper) {
            if (!db.isOpen()) {
                db = helper.getWritableDatabase();
            }
            db.beginTransaction();
            try {
                db.delete("city_table", "1=1", null);

                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
                db.close();
            }
        }
    }

    /**
     * Empties county data stored by insertCountryInfo.
     */
    public void deleteCountryInfo() {
        synchronized (helper) {
            if (!db.isOpen()) {
                db = helper.getWritableDatabase();
            }
            db.beginTransaction();
            try {
                db.delete("country_table", "1=1", null);

                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
                db.close();
            }
        }
    }

    /**
     * Removes the sync row for one factory, including its stored version fields.
     */
    public void deleteTableUpdateInfo(String factoryId) {
        LogUtil.i("=deleteTableUpdateInfo=" + factoryId);
        synchronized (helper) {
            if (!db.isOpen()) {
                db = helper.getWritableDatabase();
            }
            db.beginTransaction();
            try {
                // When no row matches, delete simply affects zero rows and the commit still
                // happens.
                db.delete("update_table", " factoryId = ? ", new String[]{factoryId});

                db.setTransactionSuccessful();
                LogUtil.i("=deleteTableUpdateInfo success=");
            } catch (Exception e) {
                LogUtil.i("=deleteTableUpdateInfo  e=" + e.getMessage());
            } finally {
                db.endTransaction();
                db.close();
            }
        }
    }

    /**
     * 删除补充品大类信息
     */
    public void deleteBrandBigInfo(String factoryId) {
        // Clears only this factory's big classes. Small classes and brands that point at them are
        // not removed here, so each level has its own delete method.
        synchronized (helper) {
            if (!db.isOpen()) {
                db = helper.getWritableDatabase();
            }
            db.beginTransaction();
            try {
                db.delete("brand_big_table", " factoryId = ? ", new String[]{factoryId});
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
                db.close();
            }
        }
    }

    /**
     * 删除补充品小类信息
     */
    public void deleteBrandSmallInfo(String factoryId) {
        // Clears this factory's small classes from brand_small_table.
        synchronized (helper) {
            if (!db.isOpen()) {
                db = helper.getWritableDatabase();
            }
            db.beginTransaction();
            try {
                db.delete("brand_small_table", " factoryId = ? ", new String[]{factoryId});
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
                db.close();
            }
        }
    }

    /**
     * 删除品牌信息
     */
    public void deleteBrandInfo(String factoryId) {
        // Clears this factory's brands from brand_table.
        synchronized (helper) {
            if (!db.isOpen()) {
                db = helper.getWritableDatabase();
            }
            db.beginTransaction();
            try {
                db.delete("brand_table", " factoryId = ? ", new String[]{factoryId});
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
                db.close();
            }
        }
    }

    /**
     * 删除待录入补充品规格信息
     */
    public void deleteBrandNormsContract(String factoryId) {
        // Removes contract norms by factoryId, although they are read back by agentId. Every
        // agent's rows under the factory go at once.
        synchronized (helper) {
            if (!db.isOpen()) {
                db = helper.getWritableDatabase();
            }
            db.beginTransaction();
            try {
                db.delete("brand_norms_contract", " factoryId = ? ", new String[]{factoryId});
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
                db.close();
            }
        }
    }

    /**
     * 删除已录入补充品规格信息
     */
    public void deleteBrandNorms(String factoryId) {
        // Removes recorded norms by factoryId.
        synchronized (helper) {
            if (!db.isOpen()) {
                db = helper.getWritableDatabase();
            }
            db.beginTransaction();
            try {
                db.delete("brand_norms", " factoryId = ? ", new String[]{factoryId});
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
                db.close();
            }
        }
    }

    /* ======================================== 查询 ======================================== */

    /**
     * 获取登录信息
     */
    public Map<String, String> getLoginInfo(String isVisitor) {
        // The returned map is never null. It stays empty when no row matches, so callers must
        // check for missing keys rather than for null.
        LogUtil.i("=getLoginInfo=");
        Map<String, String> map = new HashMap<String, String>();
        synchronized (helper) {
            if (!db.isOpen()) {
                db = helper.getWritableDatabase();
            }
            // The query runs before the try, so an exception from rawQuery, including one for a
            // null isVisitor, leaves this method without being caught.
            Cursor query = db.rawQuery("select * from login_info_table where isVisitor = ? ", new String[]{isVisitor});
            try {
                // A new map is made for each row, so with several matching rows only the last one
                // read is returned. For example, rows A then B give B.
                while (query.moveToNext()) {
                    map = new HashMap<String, String>();

                    map.put("userName", query.getString(query.getColumnIndex("userName")));
                    map.put("password", query.getString(query.getColumnIndex("password")));
                    map.put("type", query.getString(query.getColumnIndex("type")));
                    // The map holds all four stored columns as strings, keyed by their column
                    // names.
                    map.put("isVisitor", query.getString(query.getColumnIndex("isVisitor")));
                }
                LogUtil.i("=map=" + map.get("userName"));
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Only the cursor is closed. Read methods keep the connection open for the next
                // call.
                query.close();
            }
        }
        return map;
    }

    /**
     * 获取用户基本信息
     */
    public UserInfo getUserInfo() {
        // Returns null when user_table is empty. With several rows, the last row read is returned.
        LogUtil.i("=getUserInfo=");
        UserInfo info = null;
        synchronized (helper) {
            if (!db.isOpen()) {
                db = helper.getWritableDatabase();
            }
            Cursor query = db.rawQuery("select * from user_table", null);
            try {
                // Each row builds a fresh UserInfo that replaces the previous one in info.
                while (query.moveToNext()) {
                    info = new UserInfo();
                    info.setId(query.getString(query.getColumnIndex("id")));
                    info.setFactoryId(query.getString(query.getColumnIndex("factoryId")));
                    info.setAgentId(query.getString(query.getColumnIndex("agentId")));
                    info.setName(query.getString(query.getColumnIndex("name")));
                    info.setPlatform(query.getString(query.getColumnIndex("platform")));
                    info.setRole(query.getString(query.getColumnIndex("role")));
                    info.setReview(query.getString(query.getColumnIndex("review")));
                    info.setToken(query.getString(query.getColumnIndex("token")));
                    info.setShort_name_cj(query.getString(query.getColumnIndex("fay_short_name")));
                    info.setShort_name_jxs(query.getString(query.getColumnIndex("agt_short_name")));
                    info.setReview_standard(query.getString(query.getColumnIndex("fay_review_standard")));
                    info.setApplyPhotoQuota(query.getString(query.getColumnIndex("fay_apply_photo_quota")));
                    info.setProblemPhotoQuota(query.getString(query.getColumnIndex("fay_problem_photo_quota")));
                    info.setOrderPhotoQuota(query.getString(query.getColumnIndex("fay_order_goods_photo_quota")));
                    info.setHasOrderGoods(query.getString(query.getColumnIndex("usr_has_order_goods")));
                    info.setStatistics(query.getString(query.getColumnIndex("usr_census_goods")));
                    // DataHandle receives each row as it is read, so it ends holding the same
                    // object that is returned. With an empty table it is never called, and
                    // DataHandle keeps whatever user it held before.
                    DataHandle.getIns().setUserInfo(info);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                query.close();
            }
        }
        return info;
    }

    /**
     * 获取代理商列表
     */
    public List<Order_Agent> getAgentList(String factoryId) {
        LogUtil.i("=====getAgentList==");
        // The returned list is created at the start of the try and so is empty, not null, when no
        // agent matches.
        List<Order_Agent> eList = null;
        synchronized (helper) {
            if (!db.isOpen()) {
                db = helper.getWritableDatabase();
            }
            // A null factoryId fails in rawQuery, which runs outside the try, so the exception
            // reaches the caller.
            Cursor query = db.rawQuery("select * from agent_table where factoryId = ? ", new String[]{factoryId});
            try {
                eList = new ArrayList<Order_Agent>();
                while (query.moveToNext()) {
                    Order_Agent entity = new Order_Agent();
                    entity.setFactoryId(query.getString(query.getColumnIndex("factoryId")));
                    entity.setId(query.getString(query.getColumnIndex("id")));
                    entity.setProvinceId(query.getString(query.getColumnIndex("provinceId")));
                    entity.setCityId(query.getString(query.getColumnIndex("cityId")));
                    entity.setName(query.getString(query.getColumnIndex("name")));
                    entity.setShortName(query.getString(query.getColumnIndex("shortName")));
                    eList.add(entity);
                }
                // The DataHandle list is swapped only after the whole cursor has been read. An
                // exception mid-loop leaves it unchanged while the returned list holds the agents
                // read so far.
                DataHandle.getIns().getAgentList().clear();
                DataHandle.getIns().getAgentList().addAll(eList);
                // eList is always non-null at this point, so the log shows the real count.
                LogUtil.i("==getAgentList=success==" + (eList != null ? eList.size() + "" : "0"));
            } catch (Exception e) {
                LogUtil.i("==getAgentList==e=" + e.getMessage());
            } finally {
                query.close();
            }
        }
        return eList;
    }

    /**
     * 获取省份列表
     */
    public List<ProvinceEntity> getProvinceList() {
        LogUtil.i("=====getProvinceList==");
        // Reads every province, since province_table has no factory column in this code.
        List<ProvinceEntity> eList = null;
        synchronized (helper) {
            if (!db.isOpen()) {
                db = helper.getWritableDatabase();
            }
            Cursor query = db.rawQuery("select * from province_table", null);
            try {
                eList = new ArrayList<ProvinceEntity>();
                while (query.moveToNext()) {
                    ProvinceEntity entity = new ProvinceEntity();
                    entity.setName(query.getString(query.getColumnIndex("provinceName")));
                    entity.setId(query.getString(query.getColumnIndex("id")));
                    eList.add(entity);
                }
                // Clearing first and then adding keeps the DataHandle list an exact copy of the
                // table, with no stale provinces left from an earlier load.
                DataHandle.getIns().getProvinceList().clear();
                DataHandle.getIns().getProvinceList().addAll(eList);
                LogUtil.i("==getProvinceList=success==" + (eList != null ? eList.size() + "" : "0"));
            } catch (Exception e) {
                LogUtil.i("==getProvinceList==e=" + e.getMessage());
            } finally {
                query.close();
            }
        }
        return eList;
    }

    /**
     * 获取城市列表
     */
    public List<CityEntity> getCityList() {
        LogUtil.i("======getCityList=");
        // Reads all cities in table order. The provinceId on each lets the caller pick one
        // province's cities.
        List<CityEntity> eList = null;
        synchronized (helper) {
            if (!db.isOpen()) {
                db = helper.getWritableDatabase();
            }
            Cursor query = db.rawQuery("select * from city_table", null);
            try {
                eList = new ArrayList<CityEntity>();
                while (query.moveToNext()) {
                    CityEntity entity = new CityEntity();
                    entity.setName(query.getString(query.getColumnIndex("cityName")));
                    entity.setId(query.getString(query.getColumnIndex("id")));
                    entity.setProvinceId(query.getString(query.getColumnIndex("provinceId")));
                    eList.add(entity);
                }
                // The cached city list is replaced only when the read succeeds. On an exception
                // the previous list stays.
                DataHandle.getIns().getCityList().clear();
                DataHandle.getIns().getCityList().addAll(eList);
                LogUtil.i("=getCityList=success");
            } catch (Exception e) {
                LogUtil.i("=getCityList=e=" + e.getMessage());
            } finally {
                query.close();
            }
        }
        return eList;
    }

    /**
     * 获取区县列表
     */
    public List<CountryEntiry> getCountryList() {
        LogUtil.i("======getCountryList=");
        // Reads all counties. cityId on each row links it to a city from getCityList.
        List<CountryEntiry> eList = null;
        synchronized (helper) {
            if (!db.isOpen()) {
                db = helper.getWritableDatabase();
            }
            Cursor query = db.rawQuery("select * from country_table", null);
            try {
                eList = new ArrayList<CountryEntiry>();
                while (query.moveToNext()) {
                    CountryEntiry entity = new CountryEntiry();
                    entity.setName(query.getString(query.getColumnIndex("countryName")));
                    entity.setId(query.getString(query.getColumnIndex("id")));
                    entity.setCityId(query.getString(query.getColumnIndex("cityId")));
                    eList.add(entity);
                }
                // Replaces DataHandle's county list with exactly the rows just read.
                DataHandle.getIns().getCountryList().clear();
                DataHandle.getIns().getCountryList().addAll(eList);
                LogUtil.i("=getCountryList=success");
            } catch (Exception e) {
                LogUtil.i("=getCountryList=e=" + e.getMessage());
            } finally {
                query.close();
            }
        }
        return eList;
    }

    /**
     * 获取表更新信息
     */
    public SyncEntity getTableUpdateInfo(String factoryId) {
        LogUtil.i("=getTableUpdateInfo=" + factoryId);
        // Stays null when no row has this factoryId.
        SyncEntity syncEntity = null;
        synchronized (helper) {
            if (!db.isOpen()) {
                db = helper.getWritableDatabase();
            }
            Cursor query = db.rawQuery("select * from update_table where factoryId = ?", new String[]{factoryId});
            try {
                LogUtil.i("=sql=");
                // With more than one row for the factory, each iteration replaces syncEntity, so
                // the last row read wins.
                while (query.moveToNext()) {
                    syncEntity = new SyncEntity();
                    syncEntity.setFactoryId(query.getString(query.getColumnIndex("factoryId")));
                    syncEntity.setBrd_modify_time(query.getString(query.getColumnIndex("brd_modify_time")));
                    syncEntity.setBle_modify_time(query.getString(query.getColumnIndex("ble_modify_time")));
                    syncEntity.setBsl_modify_time(query.getString(query.getColumnIndex("bsl_modify_time")));
                    syncEntity.setAfy_modify_time(query.getString(query.getColumnIndex("afy_modify_time")));
                    syncEntity.setBns_modify_time(query.getString(query.getColumnIndex("bns_modify_time")));
                    syncEntity.setBct_modify_time(query.getString(query.getColumnIndex("bct_modify_time")));
                    syncEntity.setUar_modify_time(query.getString(query.getColumnIndex("uar_modify_time")));
                    syncEntity.setVersion(query.getString(query.getColumnIndex("avn_version")));
                    syncEntity.setVersion_inf(query.getString(query.getColumnIndex("avn_version_inf")));
                    syncEntity.setVersion_min(query.getString(query.getColumnIndex("avn_version_min")));
                    syncEntity.setUrl(query.getString(query.getColumnIndex("avn_url")));
                    LogUtil.i("=sql-1=");
                }
                // DataHandle is handed the same value that is returned, and that value is null
                // when the factory has no sync row.
                DataHandle.getIns().setSyncInfo(syncEntity);
                LogUtil.i("==getTableUpdateInfo==success=" + syncEntity.getBrd_modify_time());
            } catch (Exception e) {
                LogUtil.i("==getTableUpdateInfo==e1=" + e.getMessage());
            } finally {
                query.close();
            }
        }
        return syncEntity;
    }

    /**
     * 获取职位信息
     */
    public String getPosition(String id) {
        // position_table is never written by any method here. The rows this reads are put in place
        // elsewhere.
        String postionName = null;
        synchronized (helper) {
            if (!db.isOpen()) {
                db = helper.getWritableDatabase();
            }
            // String.valueOf turns a null id into the text "null", so a null argument searches for
            // that literal text instead of failing at bind time.
            Cursor query = db.rawQuery("select * from position_table where id = ? ", new String[]{String.valueOf(id)});
            try {
                // With duplicate ids, the loop keeps the last matching name.
                while (query.moveToNext()) {
                    postionName = query.getString(query.getColumnIndex("positionName"));
                    LogUtil.i("=getPosition=" + postionName);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                query.close();
            }
        }
        return postionName;
    }

    /**
     * 获取部门信息
     */
    public String getDepartment(String id) {
        // Looks up a name by id in department_table, which this class also only reads.
        String departmentName = null;
        synchronized (helper) {
            if (!db.isOpen()) {
                db = helper.getWritableDatabase();
            }
            Cursor query = db.rawQuery("select * from department_table where id = ? ", new String[]{String.valueOf(id)});
            try {
                // As in getPosition, the last matching row decides the result, and null is
                // returned when nothing matches.
                while (query.moveToNext()) {
                    departmentName = query.getString(query.getColumnIndex("departmentName"));
                    LogUtil.i("=getDepartment=" + departmentName);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                query.close();
            }
        }
        return departmentName;
    }

    /**
     * 获取职位Id
     */
    public String getPositionId(String positionName) {
        // Reverse lookup of getPosition: name in, id out. Null is returned when no position has
        // that name.
        String positionId = null;
        synchronized (helper) {
            if (!db.isOpen()) {
                db = helper.getWritableDatabase();
            }
            Cursor query = db.rawQuery("select * from position_table where positionName = ? ", new String[]{String.valueOf(positionName)});
            try {
                // If two positions share a name, the id of the last row read is returned.
                // getDepartmentId keeps the first instead.
                while (query.moveToNext()) {
                    positionId = query.getString(query.getColumnIndex("id"));
                    LogUtil.i("=getPositionId=" + positionId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                query.close();
            }
        }
        return positionId;
    }

    /**
     * 获取部门Id
     */
    public String getDepartmentId(String departmentName) {
        // Reverse lookup of getDepartment. A null name becomes the text "null" through
        // String.valueOf and usually finds nothing.
        String departmentId = null;
        synchronized (helper) {
            if (!db.isOpen()) {
                db = helper.getWritableDatabase();
            }
            Cursor query = db.rawQuery("select * from department_table where departmentName = ? ", new String[]{String.valueOf(departmentName)});
            try {
                // 只取第一条记录
                if (query.moveToNext()) {
                    departmentId = query.getString(query.getColumnIndex("id"));
                    LogUtil.i("=getDepartmentId=" + departmentId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                query.close();
            }
        }
        return departmentId;
    }

    /**
     * 查询补充品大类信息
     */
    public List<BrandBigEntity> getBrandBigList(String factoryId) {
        // Returns this factory's big classes as an empty list, never null, when none are cached.
        List<BrandBigEntity> eList = null;
        synchronized (helper) {
            if (!db.isOpen()) {
                db = helper.getWritableDatabase();
            }
            Cursor query = db.rawQuery("select * from brand_big_table where factoryId = ? ", new String[]{factoryId});
            try {
                eList = new ArrayList<BrandBigEntity>();
                while (query.moveToNext()) {
                    BrandBigEntity entity = new BrandBigEntity();
                    entity.setFactoryId(query.getString(query.getColumnIndex("factoryId")));
                    entity.setName(query.getString(query.getColumnIndex("brandLargeName")));
                    entity.setId(query.getString(query.getColumnIndex("id")));
                    eList.add(entity);
                }
                // The DataHandle list is emptied and refilled only after all rows are read, so a
                // failing read leaves the previous list in place.
                DataHandle.getIns().getBrandBigList().clear();
                DataHandle.getIns().getBrandBigList().addAll(eList);
                LogUtil.i("==getBrandBigList==" + eList.size());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                query.close();
            }
        }
        return eList;
    }

    /**
     * 查询补充品小类信息
     */
    public List<BrandSmallEntity> getBrandSmallList(String factoryId) {
        // Returns this factory's small classes. Each carries brandBigId, so the caller can group
        // them under a big class.
        List<BrandSmallEntity> eList = null;
        synchronized (helper) {
            if (!db.isOpen()) {
                db = helper.getWritableDatabase();
            }
            Cursor query = db.rawQuery("select * from brand_small_table where factoryId = ? ", new String[]{factoryId});
            try {
                eList = new ArrayList<BrandSmallEntity>();
                while (query.moveToNext()) {
                    BrandSmallEntity entity = new BrandSmallEntity();
                    entity.setFactoryId(query.getString(query.getColumnIndex("factoryId")));
                    entity.setName(query.getString(query.getColumnIndex("brandSmallName")));
                    entity.setId(query.getString(query.getColumnIndex("id")));
                    entity.setBrandBigId(query.getString(query.getColumnIndex("brandLargeId")));
                    eList.add(entity);
                }
                // Replaces DataHandle's small-class list with this factory's rows only.
                DataHandle.getIns().getBrandSmallList().clear();
                DataHandle.getIns().getBrandSmallList().addAll(eList);
                LogUtil.i("==getBrandSmallList==" + eList.size());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                query.close();
            }
        }
        return eList;
    }

    /**
     * 查询品牌信息
     */
    public List<BrandEntity> getBrandList(String factoryId) {
        // Returns this factory's brands with both parent ids filled from the brandLargeId and
        // brandSmallId columns.
        List<BrandEntity> eList = null;
        synchronized (helper) {
            if (!db.isOpen()) {
                db = helper.getWritableDatabase();
            }
            Cursor query = db.rawQuery("select * from brand_table where factoryId = ? ", new String[]{factoryId});
            try {
                eList = new ArrayList<BrandEntity>();
                while (query.moveToNext()) {
                    BrandEntity entity = new BrandEntity();
                    entity.setFactoryId(query.getString(query.getColumnIndex("factoryId")));
                    entity.setName(query.getString(query.getColumnIndex("brandName")));
                    entity.setId(query.getString(query.getColumnIndex("id")));
                    entity.setBrandLargeId(query.getString(query.getColumnIndex("brandLargeId")));
                    entity.setBrandSmallId(query.getString(query.getColumnIndex("brandSmallId")));
                    eList.add(entity);
                }
                // After this call, DataHandle's brand list holds only the brands of the factory
                // passed in.
                DataHandle.getIns().getBrandList().clear();
                DataHandle.getIns().getBrandList().addAll(eList);
                LogUtil.i("==getBrandList==" + eList.size());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                query.close();
            }
        }
        return eList;
    }

    /**
     * 查询代录入补充品规格信息
     */
    public List<BrandNormsEntity> getBrandNormsContractList(String agentId) {
        // Filters by agentId, not by factory, so the result can hold rows from several factories
        // if one agent id appears under more than one.
        List<BrandNormsEntity> eList = null;
        synchronized (helper) {
            if (!db.isOpen()) {
                db = helper.getWritableDatabase();
            }
            // A null agentId fails in rawQuery, outside the try, and the exception reaches the
            // caller.
            Cursor query = db.rawQuery("select * from brand_norms_contract where agentId = ? ", new String[]{agentId});
            try {
                eList = new ArrayList<BrandNormsEntity>();
                while (query.moveToNext()) {
                    BrandNormsEntity entity = new BrandNormsEntity();
                    entity.setFactoryId(query.getString(query.getColumnIndex("factoryId")));
                    entity.setAgentId(query.getString(query.getColumnIndex("agentId")));
                    entity.setBrandId(query.getString(query.getColumnIndex("brandId")));
                    entity.setId(query.getString(query.getColumnIndex("id")));
                    entity.setBrandLargeId(query.getString(query.getColumnIndex("brandLargeId")));
                    entity.setBrandSmallId(query.getString(query.getColumnIndex("brandSmallId")));
                    entity.setName(query.getString(query.getColumnIndex("name")));
                    entity.setBrandNormsId(query.getString(query.getColumnIndex("brandNormsId")));
                    entity.setCycle(query.getString(query.getColumnIndex("cycle")));
                    entity.setType(query.getString(query.getColumnIndex("type")));
                    entity.setUnit(query.getString(query.getColumnIndex("unit")));
                    entity.setDesc(query.getString(query.getColumnIndex("desc")));

                    eList.add(entity);
                }
                // DataHandle's contract list is replaced by this agent's rows.
                DataHandle.getIns().getBrandNormsContractList().clear();
                DataHandle.getIns().getBrandNormsContractList().addAll(eList);
                LogUtil.i("==getBrandNormsContractList==" + eList.size());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                query.close();
            }
        }
        return eList;
    }

    /**
     * 查询补充品规格信息
     */
    public List<BrandNormsEntity> getBrandNormsList(String agentId) {
        // Reads recorded norms for one agent. brandNormsId, cycle and type are not read here
        // because insertBrandNorms never stores them.
        List<BrandNormsEntity> eList = null;
        synchronized (helper) {
            if (!db.isOpen()) {
                db = helper.getWritableDatabase();
            }
            Cursor query = db.rawQuery("select * from brand_norms where agentId = ? ", new String[]{agentId});
            try {
                eList = new ArrayList<BrandNormsEntity>();
                while (query.moveToNext()) {
                    BrandNormsEntity entity = new BrandNormsEntity();
                    entity.setFactoryId(query.getString(query.getColumnIndex("factoryId")));
                    entity.setAgentId(query.getString(query.getColumnIndex("agentId")));
                    entity.setId(query.getString(query.getColumnIndex("id")));
                    entity.setBrandLargeId(query.getString(query.getColumnIndex("brandLargeId")));
                    entity.setBrandSmallId(query.getString(query.getColumnIndex("brandSmallId")));
                    entity.setBrandId(query.getString(query.getColumnIndex("brandId")));
                    entity.setName(query.getString(query.getColumnIndex("name")));
                    entity.setUnit(query.getString(query.getColumnIndex("unit")));
                    entity.setDesc(query.getString(query.getColumnIndex("desc")));

                    eList.add(entity);
                }
                // DataHandle's norms list is replaced by this agent's rows once the whole cursor
                // has been read.
                DataHandle.getIns().getBrandNormsList().clear();
                DataHandle.getIns().getBrandNormsList().addAll(eList);
                LogUtil.i("==getBrandNormsList==" + eList.size());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                query.close();
            }
        }
        return eList;
    }

    /* ======================================== 修改 ======================================== */
    public void updateLoginInfo(String pwd) {
        // Sets the same password on every row of login_info_table, visitor and regular logins
        // alike. For example, with one visitor row and one regular row, both change.
        synchronized (helper) {
            if (!db.isOpen()) {
                db = helper.getWritableDatabase();
            }
            // 开启事务
            db.beginTransaction();
            try {
                ContentValues values = new ContentValues();
                values.put("password", pwd);

                // With an empty table this updates zero rows and still commits. No login row is
                // created.
                db.update("login_info_table", values, "1=1", null);
                db.setTransactionSuccessful();
            } catch (SQLException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
                db.close();
            }
        }
    }

    /**
     * 更新用户角色
     */
    public void updateUserInfoRole(String role) {
        // Overwrites the role on every user_table row. This is effectively a single-user update as
        // long as deleteUserInfo runs before each insertUserInfo.
        synchronized (helper) {
            if (!db.isOpen()) {
                db = helper.getWritableDatabase();
            }
            // 开启事务
            db.beginTransaction();
            try {
                ContentValues values = new ContentValues();
                values.put("role", role);

                // The number of rows changed is discarded, so the caller cannot tell whether any
                // profile existed.
                db.update("user_table", values, "1=1", null);
                db.setTransactionSuccessful();
            } catch (SQLException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
                db.close();
            }
        }
    }
}
