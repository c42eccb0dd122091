/*
 * Keeps the app's local SQLite schema of fourteen tables, and moves existing rows forward when the
 * stored version is older than DATABASE_VERSION. The usual entry is the shared instance from
 * getIns. SQLiteOpenHelper calls onCreate for a new database file and onUpgrade for one at an
 * older version. onUpgrade runs one step per version, and each step runs createTempTable, then
 * version1 or version2, then delete. Tables are renamed to their underscore names, rebuilt by
 * CREATE IF NOT EXISTS, refilled by INSERT ... SELECT, and the renamed copies are dropped.
 */
package com.jallazo.MicroTech1.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jallazo.MicroTech1.util.LogUtil;

public class SQLiteDataBaseHelper extends SQLiteOpenHelper {

	// The name of the database is microTechdb.
	private static final String DATABASE_NAME = "microTechdb";
	// The version of the database.
	private static final int DATABASE_VERSION = 3;
	
	// Login Info
	public static final String TABLE_LOGIN_INFO = "login_info_table";
	/**
	 * Each name ending in an underscore is the holding name for a table during an upgrade step.
	 * createTempTable renames the live table to it, version1 or version2 copies the rows back out
	 * of it, and delete drops it. The login entry takes a leading underscore
	 * ("_login_info_table"), while every other entry below appends one (for example
	 * "user_table_").
	 */
	public static final String TABLE_LOGIN_INFO_ = "_"+TABLE_LOGIN_INFO;

	// User
	public static final String TABLE_USER = "user_table";
	/**
	 * user_table_ holds the existing user rows only between createTempTable and delete in one
	 * upgrade step.
	 */
	public static final String TABLE_USER_ = TABLE_USER+"_";

	// Province
	public static final String TABLE_PROVINCE = "province_table";
	public static final String TABLE_PROVINCE_ = TABLE_PROVINCE+"_";
	// City
	public static final String TABLE_CITY = "city_table";
	public static final String TABLE_CITY_ = TABLE_CITY+"_";
	// Country
	public static final String TABLE_COUNTRY = "country_table";
	public static final String TABLE_COUNTRY_ = TABLE_COUNTRY+"_";
	// Department
	public static final String TABLE_DEPARTMENT = "department_table";
	public static final String TABLE_DEPARTMENT_ = TABLE_DEPARTMENT+"_";
	// Position
	public static final String TABLE_POSITION = "position_table";
	public static final String TABLE_POSITION_ = TABLE_POSITION+"_";
	// BrandBig
	public static final String TABLE_BRAND_BIG = "brand_big_table";
	public static final String TABLE_BRAND_BIG_ = TABLE_BRAND_BIG+"_";
	// BrandSmall
	public static final String TABLE_BRAND_SMALL = "brand_small_table";
	public static final String TABLE_BRAND_SMALL_ = TABLE_BRAND_SMALL+"_";
	// Brand
	public static final String TABLE_BRAND = "brand_table";
	public static final String TABLE_BRAND_ = TABLE_BRAND+"_";
	// BrandNorms
	public static final String TABLE_BRAND_NORMS = "brand_norms";
	public static final String TABLE_BRAND_NORMS_ = TABLE_BRAND_NORMS+"_";
	// BrandNormsContract
	public static final String TABLE_BRAND_NORMS_CONTRACT = "brand_norms_contract";
	public static final String TABLE_BRAND_NORMS_CONTRACT_ = TABLE_BRAND_NORMS_CONTRACT +"_";
	// Update
	public static final String TABLE_UPDATE = "update_table";
	/**
	 * update_table_ is the last of the thirteen holding names that createTempTable and delete act
	 * on.
	 */
	public static final String TABLE_UPDATE_ = TABLE_UPDATE +"_";
	/**
	 * agent_table is created by onCreate, version1 and version2, but createTempTable and delete
	 * never touch it. Its rows therefore stay where they are through an upgrade, and the CREATE IF
	 * NOT EXISTS for it leaves the existing table as it is.
	 */
	public static final String TABLE_AGENT = "agent_table";
	public static final String TABLE_AGENT_ = TABLE_AGENT + "_";
	
	// The instance of this class.
	private static SQLiteDataBaseHelper ins = null;

	// Constructor.
	public SQLiteDataBaseHelper(Context ctx) {
		// Passes a null CursorFactory, so the default cursors are used. SQLiteOpenHelper opens or
		// creates the file, and calls onCreate or onUpgrade, only when a readable or writable
		// database is first requested, not in this constructor.
		super(ctx, DATABASE_NAME, null, DATABASE_VERSION);
	}

	// Get an instance of this class.
	public static synchronized SQLiteDataBaseHelper getIns(Context ctx) {
		// Judge whether it is null.
		if (ins == null) {
			// The Context of the first call is the one kept in the helper. Later calls get this
			// same instance whatever Context they pass. The method is synchronized, so two threads
			// cannot both see null and build two helpers through it.
			ins = new SQLiteDataBaseHelper(ctx);
		}

		return ins;
	}

	// Called when no database exists in disk and the helper class needs to
	// create a new one.
	@Override
	public void onCreate(SQLiteDatabase db) {
		LogUtil.i("====db oncreate====");
		// All fourteen CREATE statements share this one try. If any of them throws, the ones after
		// it are skipped and the error is only logged. onCreate then returns normally, and
		// SQLiteOpenHelper records the database at DATABASE_VERSION with those tables absent.
		try {
			// Create login_info_table
			String sqlLogin = "create table IF NOT EXISTS login_info_table (_id integer primary key autoincrement, "
					+ " type varchar(2), userName varchar(20) , password varchar(10),isVisitor varchar(2)) ";
			// This is the version-3 layout. It matches what version2 builds, including isVisitor
			// here and usr_census_goods and uar_modify_time below, so a fresh install and an
			// upgraded one end up with the same columns in the same order.
			db.execSQL(sqlLogin);
			// Create user_table
			String sqlUser = "create table IF NOT EXISTS user_table (_id integer primary key autoincrement, "
					+ " id varchar(5),factoryId varchar (5),agentId varchar (5),name varchar(20),"
					+ "platform varchar (5),role varchar(5),review varchar(5),token varchar(20),"
					+ "fay_short_name varchar(50),agt_short_name varchar(50),"
					+ "fay_review_standard varchar(5),fay_apply_photo_quota varchar(5),"
					+ "fay_problem_photo_quota varchar(5),fay_order_goods_photo_quota varchar(5),"
					+ "usr_has_order_goods varchar(5),usr_census_goods varchar(5))";
			// Every column except _id is declared varchar, which gives it TEXT affinity in SQLite,
			// so ids and flags are stored and read back as strings. _id is the local autoincrement
			// key and is separate from the id column.
			db.execSQL(sqlUser);
			// Create province_table
			String sqlProvince = "create table IF NOT EXISTS province_table"
					+ "(_id integer primary key autoincrement, provinceName varchar(20), id varchar(10))";
			db.execSQL(sqlProvince);
			// Create city_table
			String sqlCity = "create table IF NOT EXISTS city_table"
					+ "(_id integer primary key autoincrement, cityName varchar(20), id varchar(10), provinceId varchar(10))";
			db.execSQL(sqlCity);
			// Create country_table
			String sqlCountry = "create table IF NOT EXISTS country_table"
					+ "(_id integer primary key autoincrement,"
					+ "countryName varchar(20),id varchar(10),cityId varchar(10))";
			db.execSQL(sqlCountry);
			// Create department_table
			String sqlDep = "create table IF NOT EXISTS department_table"
					+ "(_id integer primary key autoincrement ,factoryId varchar(5), departmentName varchar(20) "
					+ ",id varchar(5))";
			db.execSQL(sqlDep);
			// Create position
			String sqlPos = "create table IF NOT EXISTS position_table"
					+ "(_id integer primary key autoincrement ,factoryId varchar(5), positionName varchar(20), id varchar(5))";
			db.execSQL(sqlPos);
			// Create brand_big_table
			String sqlBrandBig = "create table IF NOT EXISTS brand_big_table"
					+ "(_id integer primary key autoincrement ,factoryId varchar(5), "
					+ " brandLargeName varchar(20), id varchar(5))";
			db.execSQL(sqlBrandBig);
			// Create brand_small_table
			String sqlBrandSmall = "create table IF NOT EXISTS brand_small_table"
					+ "(_id integer primary key autoincrement ,factoryId varchar(5), "
					+ " brandSmallName varchar(20), id varchar(5),brandLargeId varchar(5))";
			db.execSQL(sqlBrandSmall);
			// Create brand
			String sqlBrand = "create table IF NOT EXISTS brand_table"
					+ "(_id integer primary key autoincrement ,factoryId varchar(5), "
					+ " brandName varchar(20), id varchar(5),brandLargeId varchar(5),"
					+ "brandSmallId varchar(5))";
			db.execSQL(sqlBrand);
			// Create brand_norms
			String sqlBrandNorms = "create table IF NOT EXISTS brand_norms"
					+ "(_id integer primary key autoincrement ,factoryId varchar(5),"
					+ "agentId varchar(5), id varchar(5), brandId varchar(5), brandLargeId varchar(5),"
					+ "brandSmallId varchar(5),name varchar(20),unit varchar(20),desc varchar(50))";
			db.execSQL(sqlBrandNorms);
			// Create brand_norms_contract
			String sqlBrandNormsContract = "create table IF NOT EXISTS brand_norms_contract"
					+ "(_id integer primary key autoincrement ,factoryId varchar(5),"
					+ "agentId varchar(5), id varchar(5), brandId varchar(5), brandLargeId varchar(5),"
					+ "brandSmallId varchar(5),name varchar(20),brandNormsId varchar(5),cycle varchar(20),"
					+ "type varchar(20),unit varchar(20),desc varchar(50))";
			db.execSQL(sqlBrandNormsContract);
			// Create update
			String sqlUpdate = "create table IF NOT EXISTS update_table "
					+ "(_id integer primary key autoincrement, factoryId varchar(5),"
					+ "brd_modify_time varchar(30),ble_modify_time varchar(30),"
					+ "bsl_modify_time varchar(30),afy_modify_time varchar(30),"
					+ "bns_modify_time varchar(20),bct_modify_time varchar(30),"
					+ "avn_version varchar(5),avn_version_min varchar(5),"
					+ "avn_version_inf varchar(5),avn_url varchar(5),uar_modify_time varchar(30))";
			// The *_modify_time columns and avn_version fields live in one table alongside
			// factoryId. Upgrades copy them by position, so their order here must stay in step
			// with the SELECT lists in version1 and version2.
			db.execSQL(sqlUpdate);
			// Create agent
			String sqlAgent = "create table IF NOT EXISTS agent_table"
					+"(_id integer primary key autoincrement,factoryId,id varchar(5),provinceId varchar(5),"
					+"cityId varchar(5),name varchar(30),shortName varchar(30))";
			db.execSQL(sqlAgent);
			
		} catch (SQLException e) {
			LogUtil.i("=sql-onCreate-e="+e.getMessage());
		}
	}
	
	// The callback called when the database needs to be upgraded.
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Logs the range being crossed, for example "==onUpgrade==1--3".
		LogUtil.i("==onUpgrade=="+oldVersion+"--"+newVersion);
		// Each pass upgrades from version i to i+1, so the loop runs newVersion minus oldVersion
		// steps in ascending order. From 1 to 3 it runs case 1 and then case 2. From 2 to 3 it
		// runs only case 2. The order matters because each step copies from the layout the
		// previous step left.
		for (int i = oldVersion;i< newVersion;i++){
			switch (i) {
			// Step from 1 to 2: builds a layout in which user_table has usr_census_goods and
			// update_table has uar_modify_time, and fills both new columns with empty strings for
			// existing rows.
			case 1:
				// createTempTable must come first, so that the old names are free and the IF NOT
				// EXISTS creates really build new tables. delete must come last, because the
				// version method still reads from the renamed tables.
				createTempTable(db);
				version1(db);
				delete(db);
				break;
			// Step from 2 to 3: adds isVisitor to login_info_table, set to '' for existing logins,
			// and carries the other columns over unchanged.
			case 2:
				createTempTable(db);
				version2(db);
				delete(db);
				break;
			// A value of i with no case does nothing. For example, raising DATABASE_VERSION to 4
			// makes the loop reach i = 3 and change nothing, so a new version needs its own case
			// here.
			default:
				break;
			}
		}//-for
	}//-onUpgrade
	
	/**
	 * Moves thirteen of the fourteen tables aside under their holding names; agent_table is not
	 * among them. ALTER TABLE RENAME keeps the rows, so the data waits under the new name while
	 * the version method creates fresh tables. Each rename throws SQLException if its source table
	 * is missing or its target name is already taken. Nothing here catches that, so the exception
	 * leaves onUpgrade.
	 */
	private void createTempTable(SQLiteDatabase db){
		// The login table becomes "_login_info_table", the only rename that puts the underscore in
		// front.
		db.execSQL(" alter table "+TABLE_LOGIN_INFO+ " rename to " + TABLE_LOGIN_INFO_);
		db.execSQL("alter table " + TABLE_USER +" rename to "+TABLE_USER_);
		db.execSQL(" alter table " + TABLE_PROVINCE +" rename to "+TABLE_PROVINCE_);
		db.execSQL(" alter table "+TABLE_CITY +" rename to "+TABLE_CITY_);
		db.execSQL(" alter table "+TABLE_COUNTRY +" rename to "+TABLE_COUNTRY_);
		db.execSQL(" alter table "+TABLE_DEPARTMENT +" rename to "+TABLE_DEPARTMENT_);
		db.execSQL("alter table "+TABLE_POSITION +" rename to "+TABLE_POSITION_);
		db.execSQL(" alter table "+TABLE_BRAND_BIG +" rename to "+TABLE_BRAND_BIG_);
		db.execSQL(" alter table "+TABLE_BRAND_SMALL +" rename to "+TABLE_BRAND_SMALL_);
		db.execSQL(" alter table "+TABLE_BRAND +" rename to "+TABLE_BRAND_);
		db.execSQL(" alter table "+TABLE_BRAND_NORMS +" rename to "+TABLE_BRAND_NORMS_);
		db.execSQL(" alter table "+TABLE_BRAND_NORMS_CONTRACT +" rename to "+TABLE_BRAND_NORMS_CONTRACT_);
		db.execSQL(" alter table "+TABLE_UPDATE +" rename to "+TABLE_UPDATE_);
	}//createTemp
	
	/**
	 * Drops the thirteen holding tables once their rows have been copied, so it must run after
	 * version1 or version2. A plain DROP TABLE throws if that table does not exist, and any drops
	 * after the failing one are then not run.
	 */
	private void delete(SQLiteDatabase db){
		db.execSQL(" drop table "+ TABLE_LOGIN_INFO_);
		db.execSQL( " drop table " + TABLE_USER_);
		db.execSQL(" drop table "+ TABLE_PROVINCE_);
		db.execSQL(" drop table "+TABLE_CITY_);
		db.execSQL(" drop table "+TABLE_COUNTRY_);
		db.execSQL(" drop table "+ TABLE_DEPARTMENT_);
		db.execSQL(" drop table "+TABLE_POSITION_);
		db.execSQL(" drop table "+ TABLE_BRAND_BIG_);
		db.execSQL(" drop table "+ TABLE_BRAND_SMALL_);
		db.execSQL(" drop table "+TABLE_BRAND_ );
		db.execSQL(" drop table "+ TABLE_BRAND_NORMS_);
		db.execSQL(" drop table "+ TABLE_BRAND_NORMS_CONTRACT_);
		db.execSQL(" drop table "+TABLE_UPDATE_);
	}//delete
	
	/**
	 * Builds the version-2 layout and refills it from the holding tables. Its login_info_table has
	 * four columns and no isVisitor, and that four-column table is what case 2 later renames and
	 * copies from.
	 */
	private void version1(SQLiteDatabase db){
		LogUtil.i("====version1====");
	
		// Only the CREATE statements are inside this try. A failing create is logged and the
		// remaining creates are skipped, but the INSERT ... SELECT copies below still run, and
		// their SQLException is not caught in this method.
		try{
		// Create login_info_table
		String sqlLogin = "create table IF NOT EXISTS login_info_table (_id integer primary key autoincrement, "
				+ " type varchar(2), userName varchar(20) , password varchar(10)) ";
		// This table has only four columns, so the copy below selects exactly _id, type, userName
		// and password.
		db.execSQL(sqlLogin);
		// Create user_table
		String sqlUser = "create table IF NOT EXISTS user_table (_id integer primary key autoincrement, "
				+ " id varchar(5),factoryId varchar (5),agentId varchar (5),name varchar(20),"
				+ "platform varchar (5),role varchar(5),review varchar(5),token varchar(20),"
				+ "fay_short_name varchar(50),agt_short_name varchar(50),"
				+ "fay_review_standard varchar(5),fay_apply_photo_quota varchar(5),"
				+ "fay_problem_photo_quota varchar(5),fay_order_goods_photo_quota varchar(5),"
				+ "usr_has_order_goods varchar(5),usr_census_goods varchar(5))";
		db.execSQL(sqlUser);
		// Create province_table
		String sqlProvince = "create table IF NOT EXISTS province_table"
				+ "(_id integer primary key autoincrement, provinceName varchar(20), id varchar(10))";
		db.execSQL(sqlProvince);
		// Create city_table
		String sqlCity = "create table IF NOT EXISTS city_table"
				+ "(_id integer primary key autoincrement, cityName varchar(20), id varchar(10), provinceId varchar(10))";
		db.execSQL(sqlCity);
		// Create country_table
		String sqlCountry = "create table IF NOT EXISTS country_table"
				+ "(_id integer primary key autoincrement,"
				+ "countryName varchar(20),id varchar(10),cityId varchar(10))";
		db.execSQL(sqlCountry);
		// Create department_table
		String sqlDep = "create table IF NOT EXISTS department_table"
				+ "(_id integer primary key autoincrement ,factoryId varchar(5), departmentName varchar(20) "
				+ ",id varchar(5))";
		db.execSQL(sqlDep);
		// Create position
		String sqlPos = "create table IF NOT EXISTS position_table"
				+ "(_id integer primary key autoincrement ,factoryId varchar(5), positionName varchar(20), id varchar(5))";
		db.execSQL(sqlPos);
		// Create brand_big_table
		String sqlBrandBig = "create table IF NOT EXISTS brand_big_table"
				+ "(_id integer primary key autoincrement ,factoryId varchar(5), "
				+ " brandLargeName varchar(20), id varchar(5))";
		db.execSQL(sqlBrandBig);
		// Create brand_small_table
		String sqlBrandSmall = "create table IF NOT EXISTS brand_small_table"
				+ "(_id integer primary key autoincrement ,factoryId varchar(5), "
				+ " brandSmallName varchar(20), id varchar(5),brandLargeId varchar(5))";
		db.execSQL(sqlBrandSmall);
		// Create brand
		String sqlBrand = "create table IF NOT EXISTS brand_table"
				+ "(_id integer primary key autoincrement ,factoryId varchar(5), "
				+ " brandName varchar(20), id varchar(5),brandLargeId varchar(5),"
				+ "brandSmallId varchar(5))";
		db.execSQL(sqlBrand);
		// Create brand_norms
		String sqlBrandNorms = "create table IF NOT EXISTS brand_norms"
				+ "(_id integer primary key autoincrement ,factoryId varchar(5),"
				+ "agentId varchar(5), id varchar(5), brandId varchar(5), brandLargeId varchar(5),"
				+ "brandSmallId varchar(5),name varchar(20),unit varchar(20),desc varchar(50))";
		db.execSQL(sqlBrandNorms);
		// Create brand_norms_contract
		String sqlBrandNormsContract = "create table IF NOT EXISTS brand_norms_contract"
				+ "(_id integer primary key autoincrement ,factoryId varchar(5),"
				+ "agentId varchar(5), id varchar(5), brandId varchar(5), brandLargeId varchar(5),"
				+ "brandSmallId varchar(5),name varchar(20),brandNormsId varchar(5),cycle varchar(20),"
				+ "type varchar(20),unit varchar(20),desc varchar(50))";
		db.execSQL(sqlBrandNormsContract);
		// Create update
		String sqlUpdate = "create table IF NOT EXISTS update_table "
				+ "(_id integer primary key autoincrement, factoryId varchar(5),"
				+ "brd_modify_time varchar(30),ble_modify_time varchar(30),"
				+ "bsl_modify_time varchar(30),afy_modify_time varchar(30),"
				+ "bns_modify_time varchar(20),bct_modify_time varchar(30),"
				+ "avn_version varchar(5),avn_version_min varchar(5),"
				+ "avn_version_inf varchar(5),avn_url varchar(5),uar_modify_time varchar(30))";
		db.execSQL(sqlUpdate);
		// Create agent
		String sqlAgent = "create table IF NOT EXISTS agent_table"
				+"(_id integer primary key autoincrement,factoryId,id varchar(5),provinceId varchar(5),"
				+"cityId varchar(5),name varchar(30),shortName varchar(30))";
		db.execSQL(sqlAgent);
		
		}catch(SQLException e){
			LogUtil.i("=sql-onCreate-e="+e.getMessage());
		}
		
		// login_info_table
		String sqlLogin = "insert into "+TABLE_LOGIN_INFO ;
		// INSERT ... SELECT with no column list fills the new table by position, so each SELECT
		// must name its values in the same order as the CREATE above. Copying _id keeps each row's
		// existing key.
		sqlLogin += " select _id,type,userName,password  from " +TABLE_LOGIN_INFO_ ;
		db.execSQL(sqlLogin);
		
		// user_table 
		String sqlUser = "insert into "+TABLE_USER ;
		// usr_census_goods is not read from the old table. The seventeenth value is the literal
		// '', so every copied user gets an empty string in that column, which version2 later reads
		// back.
		sqlUser += " select _id,id,factoryId,agentId,name,platform,"
				+"role,review,token,fay_short_name,"
				+"agt_short_name,fay_review_standard,"
				+"fay_apply_photo_quota,"
				+"fay_problem_photo_quota,fay_order_goods_photo_quota,"
				+"usr_has_order_goods,''"
				+" from " + TABLE_USER_;
		db.execSQL(sqlUser);

		// province_table
		String sqlProvince = "insert into " +TABLE_PROVINCE+" select _id,provinceName,id from "
				 +TABLE_PROVINCE_ ;
		// The province, city, country, department and position rows are copied column for column,
		// with no added or dropped values.
		db.execSQL(sqlProvince);
		
		// city_table
		String sqlCity = "insert into "+TABLE_CITY+ " select _id,cityName,id,provinceId from "
				+TABLE_CITY_ ;
		db.execSQL(sqlCity);
		
		// country_table
		String sqlCountry = "insert into "+ TABLE_COUNTRY+ " select _id,countryName,id,cityId"
				+ " from "+TABLE_COUNTRY_ ;
		db.execSQL(sqlCountry);
		
		// department_table
		String sqlDep = "insert into "+ TABLE_DEPARTMENT+ " select _id,factoryId,departmentName,id" 
				+ " from "+ TABLE_DEPARTMENT_ ;
		db.execSQL(sqlDep);
		
		// position_table
		String sqlPos = "insert into "+ TABLE_POSITION+ " select _id,factoryId,positionName,id" 
				+ " from "+ TABLE_POSITION_ ;
		db.execSQL(sqlPos);
		
		// brand_big_table
		String sqlBrandBig = "insert into "+ TABLE_BRAND_BIG+ " select _id,factoryId,"
				+ "brandLargeName,id from " +TABLE_BRAND_BIG_ ;
		// The three brand tables keep their id, brandLargeId and brandSmallId values as copied, so
		// the links between brand_table and brand_big_table or brand_small_table stay as they
		// were.
		db.execSQL(sqlBrandBig);
		
		// brand_small_table
		String sqlBrandSmall = "insert into "+ TABLE_BRAND_SMALL+" select _id,factoryId,"
				+ "brandSmallName,id,brandLargeId from " +TABLE_BRAND_SMALL_ ;
		db.execSQL(sqlBrandSmall);
		
		// brand_table
		String sqlBrand = "insert into "+ TABLE_BRAND+" select _id,factoryId,"
				+ "brandName,id,brandLargeId,brandSmallId from " +TABLE_BRAND_ ;
		db.execSQL(sqlBrand);
		
		// brand_norms
		String sqlBrandNorms = "insert into "+ TABLE_BRAND_NORMS+" select _id,factoryId,"
				+ "agentId,id,brandId,brandLargeId,brandSmallId,name,unit,"
				+ "desc from " + TABLE_BRAND_NORMS_;
		db.execSQL(sqlBrandNorms);
		
		// brand_norms_contract
		String sqlBrandNormsContract = "insert into "+ TABLE_BRAND_NORMS_CONTRACT+" select _id,factoryId,"
				+ "agentId,id,brandId,brandLargeId,brandSmallId,name ,brandNormsId,"
				+ "cycle,type,unit,desc from " + TABLE_BRAND_NORMS_CONTRACT_;
		// Thirteen values for the thirteen columns of brand_norms_contract, in CREATE order:
		// brandNormsId comes after name and before cycle.
		db.execSQL(sqlBrandNormsContract);
		
		// update_table
		String sqlUpdate ="insert into "+TABLE_UPDATE 
				+" select _id ,factoryId,brd_modify_time,ble_modify_time,bsl_modify_time,"
				+"afy_modify_time,bns_modify_time,bct_modify_time,"
				+"avn_version,avn_version_min,avn_version_inf,avn_url,''  from "+TABLE_UPDATE_;
		// uar_modify_time, the last of the thirteen columns, is filled with '' rather than read
		// from the holding table.
		db.execSQL(sqlUpdate);
	}//-version1
	
	/**
	 * Builds the version-3 layout, the same one onCreate makes, and refills it from the holding
	 * tables that createTempTable has just made out of version1's output.
	 */
	private void version2(SQLiteDatabase db){
		LogUtil.i("====version1====");
	
		// As in version1, only the creates are guarded here; the copies after the catch are not.
		try{
		// Create login_info_table isVisitor
		String sqlLogin = "create table IF NOT EXISTS login_info_table (_id integer primary key autoincrement, "
				+ " type varchar(2), userName varchar(20) , password varchar(10),isVisitor varchar(2)) ";
		// isVisitor is the fifth column, after password, so the copy below must supply exactly
		// five values.
		db.execSQL(sqlLogin);
		// Create user_table usr_census_goods
		String sqlUser = "create table IF NOT EXISTS user_table (_id integer primary key autoincrement, "
				+ " id varchar(5),factoryId varchar (5),agentId varchar (5),name varchar(20),"
				+ "platform varchar (5),role varchar(5),review varchar(5),token varchar(20),"
				+ "fay_short_name varchar(50),agt_short_name varchar(50),"
				+ "fay_review_standard varchar(5),fay_apply_photo_quota varchar(5),"
				+ "fay_problem_photo_quota varchar(5),fay_order_goods_photo_quota varchar(5),"
				+ "usr_has_order_goods varchar(5),usr_census_goods varchar(5))";
		db.execSQL(sqlUser);
		// Create province_table
		String sqlProvince = "create table IF NOT EXISTS province_table"
				+ "(_id integer primary key autoincrement, provinceName varchar(20), id varchar(10))";
		db.execSQL(sqlProvince);
		// Create city_table
		String sqlCity = "create table IF NOT EXISTS city_table"
				+ "(_id integer primary key autoincrement, cityName varchar(20), id varchar(10), provinceId varchar(10))";
		db.execSQL(sqlCity);
		// Create country_table
		String sqlCountry = "create table IF NOT EXISTS country_table"
				+ "(_id integer primary key autoincrement,"
				+ "countryName varchar(20),id varchar(10),cityId varchar(10))";
		db.execSQL(sqlCountry);
		// Create department_table
		String sqlDep = "create table IF NOT EXISTS department_table"
				+ "(_id integer primary key autoincrement ,factoryId varchar(5), departmentName varchar(20) "
				+ ",id varchar(5))";
		db.execSQL(sqlDep);
		// Create position
		String sqlPos = "create table IF NOT EXISTS position_table"
				+ "(_id integer primary key autoincrement ,factoryId varchar(5), positionName varchar(20), id varchar(5))";
		db.execSQL(sqlPos);
		// Create brand_big_table
		String sqlBrandBig = "create table IF NOT EXISTS brand_big_table"
				+ "(_id integer primary key autoincrement ,factoryId varchar(5), "
				+ " brandLargeName varchar(20), id varchar(5))";
		db.execSQL(sqlBrandBig);
		// Create brand_small_table
		String sqlBrandSmall = "create table IF NOT EXISTS brand_small_table"
				+ "(_id integer primary key autoincrement ,factoryId varchar(5), "
				+ " brandSmallName varchar(20), id varchar(5),brandLargeId varchar(5))";
		db.execSQL(sqlBrandSmall);
		// Create brand
		String sqlBrand = "create table IF NOT EXISTS brand_table"
				+ "(_id integer primary key autoincrement ,factoryId varchar(5), "
				+ " brandName varchar(20), id varchar(5),brandLargeId varchar(5),"
				+ "brandSmallId varchar(5))";
		db.execSQL(sqlBrand);
		// Create brand_norms
		String sqlBrandNorms = "create table IF NOT EXISTS brand_norms"
				+ "(_id integer primary key autoincrement ,factoryId varchar(5),"
				+ "agentId varchar(5), id varchar(5), brandId varchar(5), brandLargeId varchar(5),"
				+ "brandSmallId varchar(5),name varchar(20),unit varchar(20),desc varchar(50))";
		db.execSQL(sqlBrandNorms);
		// Create brand_norms_contract
		String sqlBrandNormsContract = "create table IF NOT EXISTS brand_norms_contract"
				+ "(_id integer primary key autoincrement ,factoryId varchar(5),"
				+ "agentId varchar(5), id varchar(5), brandId varchar(5), brandLargeId varchar(5),"
				+ "brandSmallId varchar(5),name varchar(20),brandNormsId varchar(5),cycle varchar(20),"
				+ "type varchar(20),unit varchar(20),desc varchar(50))";
		db.execSQL(sqlBrandNormsContract);
		// Create update uar_modify_time
		String sqlUpdate = "create table IF NOT EXISTS update_table "
				+ "(_id integer primary key autoincrement, factoryId varchar(5),"
				+ "brd_modify_time varchar(30),ble_modify_time varchar(30),"
				+ "bsl_modify_time varchar(30),afy_modify_time varchar(30),"
				+ "bns_modify_time varchar(20),bct_modify_time varchar(30),"
				+ "avn_version varchar(5),avn_version_min varchar(5),"
				+ "avn_version_inf varchar(5),avn_url varchar(5),uar_modify_time varchar(30))";
		db.execSQL(sqlUpdate);
		// Create agent
		String sqlAgent = "create table IF NOT EXISTS agent_table"
				+"(_id integer primary key autoincrement,factoryId,id varchar(5),provinceId varchar(5),"
				+"cityId varchar(5),name varchar(30),shortName varchar(30))";
		db.execSQL(sqlAgent);
		
		}catch(SQLException e){
			LogUtil.i("=sql-onCreate-e="+e.getMessage());
		}
		
		// login_info_table
		String sqlLogin = "insert into "+TABLE_LOGIN_INFO ;
		// isVisitor is not read from the holding table. The fifth value '' gives every existing
		// login an empty isVisitor.
		sqlLogin += " select _id,type,userName,password ,'' from " +TABLE_LOGIN_INFO_ ;
		db.execSQL(sqlLogin);
		
		// user_table 
		String sqlUser = "insert into "+TABLE_USER ;
		// usr_census_goods is now read from the holding table. After an upgrade from 1 to 3 it
		// holds the '' that version1 wrote.
		sqlUser += " select _id,id,factoryId,agentId,name,platform,"
				+"role,review,token,fay_short_name,"
				+"agt_short_name,fay_review_standard,"
				+"fay_apply_photo_quota,"
				+"fay_problem_photo_quota,fay_order_goods_photo_quota,"
				+"usr_has_order_goods,usr_census_goods"
				+" from " + TABLE_USER_;
		db.execSQL(sqlUser);

		// province_table
		String sqlProvince = "insert into " +TABLE_PROVINCE+" select _id,provinceName,id from "
				 +TABLE_PROVINCE_ ;
		// The location tables and the rest below are copied unchanged, the same way as in
		// version1.
		db.execSQL(sqlProvince);
		
		// city_table
		String sqlCity = "insert into "+TABLE_CITY+ " select _id,cityName,id,provinceId from "
				+TABLE_CITY_ ;
		db.execSQL(sqlCity);
		
		// country_table
		String sqlCountry = "insert into "+ TABLE_COUNTRY+ " select _id,countryName,id,cityId"
				+ " from "+TABLE_COUNTRY_ ;
		db.execSQL(sqlCountry);
		
		// department_table
		String sqlDep = "insert into "+ TABLE_DEPARTMENT+ " select _id,factoryId,departmentName,id" 
				+ " from "+ TABLE_DEPARTMENT_ ;
		db.execSQL(sqlDep);
		
		// position_table
		String sqlPos = "insert into "+ TABLE_POSITION+ " select _id,factoryId,positionName,id" 
				+ " from "+ TABLE_POSITION_ ;
		db.execSQL(sqlPos);
		
		// brand_big_table
		String sqlBrandBig = "insert into "+ TABLE_BRAND_BIG+ " select _id,factoryId,"
				+ "brandLargeName,id from " +TABLE_BRAND_BIG_ ;
		db.execSQL(sqlBrandBig);
		
		// brand_small_table
		String sqlBrandSmall = "insert into "+ TABLE_BRAND_SMALL+" select _id,factoryId,"
				+ "brandSmallName,id,brandLargeId from " +TABLE_BRAND_SMALL_ ;
		db.execSQL(sqlBrandSmall);
		
		// brand_table
		String sqlBrand = "insert into "+ TABLE_BRAND+" select _id,factoryId,"
				+ "brandName,id,brandLargeId,brandSmallId from " +TABLE_BRAND_ ;
		db.execSQL(sqlBrand);
		
		// brand_norms
		String sqlBrandNorms = "insert into "+ TABLE_BRAND_NORMS+" select _id,factoryId,"
				+ "agentId,id,brandId,brandLargeId,brandSmallId,name,unit,"
				+ "desc from " + TABLE_BRAND_NORMS_;
		db.execSQL(sqlBrandNorms);
		
		// brand_norms_contract
		String sqlBrandNormsContract = "insert into "+ TABLE_BRAND_NORMS_CONTRACT+" select _id,factoryId,"
				+ "agentId,id,brandId,brandLargeId,brandSmallId,name ,brandNormsId,"
				+ "cycle,type,unit,desc from " + TABLE_BRAND_NORMS_CONTRACT_;
		// The column list matches version1's, because brand_norms_contract has the same layout in
		// both versions.
		db.execSQL(sqlBrandNormsContract);
		
		// update_table
		String sqlUpdate ="insert into "+TABLE_UPDATE 
				+" select _id ,factoryId,brd_modify_time,ble_modify_time,bsl_modify_time,"
				+"afy_modify_time,bns_modify_time,bct_modify_time,"
				+"avn_version,avn_version_min,avn_version_inf,avn_url,uar_modify_time  from "+TABLE_UPDATE_;
		// uar_modify_time is now copied from the holding table instead of being set to ''. After
		// an upgrade from 1 to 3 it is still the '' that version1 wrote.
		db.execSQL(sqlUpdate);
	}//-version2
}// SQLiteDataBaseHelper
