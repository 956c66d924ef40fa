/*
 * Builds and queries a bundled SQLite database of hot cities, cities and provinces for an Android
 * app. Callers get the single helper through getInstance. Its constructor opens a writable
 * database, and on first open the platform calls onCreate, which creates the HOTCITY, CITY and
 * PROVINCE tables and fills them with fixed rows inside one transaction. Each query method reads
 * through the one held database handle, turns rows into CityInfo objects or a name, and returns
 * null when the query throws. Call close or closeInstance only after the last query: they close
 * the handle and clear the shared instance, so the next getInstance builds and opens a new helper.
 */
package com.solnobex.importedGoods.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.solnobex.importedGoods.domain.CityInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市DB帮助类，创建时写入热门城市、城市和省份数据，并提供查询方法
 */
public class CityDatabaseHelper extends SQLiteOpenHelper {
	/** Database version */
	public static int  DB_VERSION = 0;
	
	/**
	 * File name given to SQLiteOpenHelper, which stores the database under this name in the app's
	 * database directory; changing it makes the helper open a new, empty file that onCreate fills
	 * again.
	 */
	public static final String DB_NAME = "ecbMycity.db";	 
	public static String TAG="CityDataHelper";
	/**
	 * Writable handle opened once in the constructor and shared by every query method; it stays
	 * usable until close runs on this object.
	 */
	private final SQLiteDatabase database;

	/**
	 * Process-wide singleton set by getInstance and cleared by close and closeInstance; volatile
	 * makes a newly built or cleared value visible to other threads.
	 */
	private static volatile CityDatabaseHelper instance;
	
	static{
		
		// Assigned here rather than at the declaration, so the constructor sees 7 unless other
		// code reassigns this public, non-final field before the first getInstance call;
		// SQLiteOpenHelper compares this number with the version stored in the file to decide
		// whether onCreate or onUpgrade runs.
		DB_VERSION = 7;
		
	}
	/**
	 * 创建帮助类并打开可写数据库
	 *
	 * @param context
	 */
	private CityDatabaseHelper(Context context) {       
		// No CursorFactory is passed, so queries return the default cursor type; the version
		// handed over is whatever DB_VERSION holds when this constructor runs.
		super(context, DB_NAME, null, DB_VERSION);
		// Opening eagerly means the first getInstance call on a device without the file runs
		// onCreate, with its several hundred inserts, on the calling thread before returning.
		database = getWritableDatabase();
	}

	/*获取城市数据库实例
	 * 
	 */
	public static synchronized CityDatabaseHelper getInstance(Context context){
		// Only the first call builds the helper, so the Context passed then is the one used; later
		// calls return the same object and ignore their argument until close or closeInstance
		// clears the field.
		if(instance==null){
		   // Because the method is synchronized on the class, two threads cannot both see null
		   // here and open two helpers on the same file.
		   instance = new CityDatabaseHelper(context);
		}
		return instance;
		
	}
	
	/**
	 * onCreate方法，数据库第一次创建的时候调用
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// All table creation and every insert share one transaction, so either all rows are
		// committed or none are.
		db.beginTransaction();
		try {
			// Any failing statement, for example a cityid repeated within one table, throws out of
			// createTables before setTransactionSuccessful is reached.
			createTables(db);
			db.setTransactionSuccessful();
		} catch (Exception e) {
			// The exception is printed and not rethrown, so the rolled-back work does not surface
			// to the caller of getWritableDatabase; later queries may then fail and return null
			// through their own catch blocks.
			e.printStackTrace();
		} 
		finally {
			// endTransaction commits only when setTransactionSuccessful ran; otherwise every table
			// and row made in createTables is rolled back.
			db.endTransaction();
		}

	}

	/**
	 * Has no statements, so opening a file whose stored version is older than DB_VERSION keeps its
	 * existing tables and rows exactly as they are.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}
	
	//创建城市表
	private void createTables(SQLiteDatabase db) {
		//创建热门城市
		StringBuilder hotsb = new StringBuilder();
		
		// Columns in order are cityid, cityname, provinceid, flag, pinyin, lat, lng. The query
		// methods read columns by position (0, 1, 2, 5, 6), so this order must stay in step with
		// those indices.
		hotsb.append(
				"CREATE TABLE IF NOT EXISTS HOTCITY (" +
				"cityid integer NOT NULL PRIMARY KEY, " +
				"cityname varchar, " +
				"provinceid integer, " +
				"flag integer DEFAULT 0, " +
				"pinyin varchar, " +
				"lat double DEFAULT 31.2, " +
				"lng double DEFAULT 121.6" +
				")");
		// IF NOT EXISTS guards only the CREATE; the INSERTs that follow have no such guard, so
		// running them on a file that already holds these rows would fail on the cityid primary
		// key.
		db.execSQL(hotsb.toString());
		// Values are positional and the fourth is flag. Hot-city flags run from 120 for 上海市 down
		// to 111 for 郑州市, so getHotCities returns 上海市, 北京市, 广州市 and so on down to 郑州市. A new row
		// with flag 125 would come first, and one left at 0 would not appear at all. Quoted
		// numbers are stored as numbers through SQLite column affinity.
		db.execSQL("INSERT INTO HOTCITY VALUES ('1', '上海市', '31', '120','','31.230393','121.473704' )");
		db.execSQL("INSERT INTO HOTCITY VALUES ('2', '北京市', '1', '119','','39.90403','116.407526' )");
		db.execSQL("INSERT INTO HOTCITY VALUES ('15', '广州市', '41', '118','','23.129163','113.264435' )");
		db.execSQL("INSERT INTO HOTCITY VALUES ('8', '深圳市', '41', '117','','22.543099','114.057868' )");
		db.execSQL("INSERT INTO HOTCITY VALUES ('9', '武汉市', '39', '116','','30.593099','114.305393' )");
		db.execSQL("INSERT INTO HOTCITY VALUES ('34', '南京市', '32', '115','','32.060255','118.796877' )");
		db.execSQL("INSERT INTO HOTCITY VALUES ('6', '苏州市', '32', '114','','31.298886','120.585316' )");
		db.execSQL("INSERT INTO HOTCITY VALUES ('21', '杭州市', '33', '113','','30.274089','120.155069' )");
		db.execSQL("INSERT INTO HOTCITY VALUES ('340', '成都市', '45', '112','','30.658601','104.064856' )");
 		db.execSQL("INSERT INTO HOTCITY VALUES ('418', '郑州市', '38', '111','','34.7466','113.625368' )");

		//创建城市表
		StringBuilder citysb = new StringBuilder();
		// Same column layout as HOTCITY, so the same position-based reads work on both tables. The
		// lat and lng defaults apply only to rows that omit those columns, and no row below omits
		// them.
		citysb.append(
				"CREATE TABLE IF NOT EXISTS CITY ("
				+"cityid integer NOT NULL PRIMARY KEY, "
				+"cityname varchar, "
				+"provinceid integer, "
				+"flag integer DEFAULT 0, "
				+"pinyin varchar, "
				+"lat double DEFAULT 31.2, "
				+"lng double DEFAULT 121.6"
				+")");
		
		db.execSQL(citysb.toString());
		// Every CITY row has an empty pinyin. All rows have a flag of 0 except 成都市 and 郑州市.
		// getCitiesByProvince reads only id, name, provinceid, lat and lng, so neither flag nor
		// pinyin reaches the returned objects.
		db.execSQL("INSERT INTO CITY  VALUES ( '1','上海市','31','0','','31.230393','121.473704' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '2','北京市','1','0','','39.90403','116.407526' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '6','苏州市','32','0','','31.298886','120.585316' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '8','深圳市','41','0','','22.543099','114.057868' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '9','武汉市','39','0','','30.593099','114.305393' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '15','广州市','41','0','','23.129163','113.264435' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '21','杭州市','33','0','','30.274089','120.155069' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '31','天津市','2','0','','39.084158','117.200983' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '33','重庆市','44','0','','29.56301','106.551557' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '34','南京市','32','0','','32.060255','118.796877' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '36','邯郸市','25','0','','36.625604','114.539085' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '38','石家庄','25','0','','38.042307','114.51486' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '40','保定市','25','0','','38.873891','115.464806' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '42','张家口','25','0','','40.824418','114.887543' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '44','承德市','25','0','','40.954071','117.962411' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '46','唐山市','25','0','','39.630476','118.180407' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '48','廊坊市','25','0','','39.538047','116.683752' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '50','沧州市','25','0','','38.304477','116.838835' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '52','衡水市','25','0','','37.73892','115.670177' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '54','邢台市','25','0','','37.070589','114.504844' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '56','秦皇岛','25','0','','39.935377','119.600492' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '58','衢州市','33','0','','28.970081','118.859475' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '60','湖州市','33','0','','30.894348','120.086823' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '62','嘉兴市','33','0','','30.753924','120.758543' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '64','宁波市','33','0','','29.868336','121.54399' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '66','绍兴市','33','0','','29.995762','120.586109' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '68','台州市','33','0','','28.656386','121.420757' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '70','温州市','33','0','','27.994267','120.699367' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '72','丽水市','33','0','','28.46763','119.922796' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '74','金华市','33','0','','29.079059','119.647445' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '76','舟山市','33','0','','29.985451','122.206604' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '78','沈阳市','28','0','','41.80572','123.43147' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '80','铁岭市','28','0','','42.22297','123.726163' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '82','大连市','28','0','','38.914003','121.614682' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '84','鞍山市','28','0','','41.108546','122.994646' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '86','抚顺市','28','0','','41.880872','123.957208' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '88','本溪市','28','0','','41.294176','123.766485' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '90','丹东市','28','0','','40.0005','124.354707' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '92','锦州市','28','0','','41.09512','121.127004' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '94','营口市','28','0','','40.667012','122.235418' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '98','辽阳市','28','0','','41.269493','123.172838' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '102','盘锦市','28','0','','41.119997','122.070714' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '106','襄阳市','39','0','','32.008986','112.122415' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '110','孝感市','39','0','','30.924568','113.916903' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '118','荆州市','39','0','','30.335165','112.239741' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '120','宜昌市','39','0','','30.691967','111.286471' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '128','荆门市','39','0','','31.035423','112.199265' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '132','无锡市','32','0','','31.490637','120.311143' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '134','镇江市','32','0','','32.187849','119.425836' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '136','南通市','32','0','','31.980175','120.894339' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '138','扬州市','32','0','','32.39421','119.412966' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '140','盐城市','32','0','','33.347378','120.163561' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '142','徐州市','32','0','','34.20475','117.284072' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '146','淮安市','32','0','','33.61036','119.015288' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '148','连云港','32','0','','34.596544','119.221282' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '150','常州市','32','0','','31.810077','119.974454' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '152','泰州市','32','0','','32.455778','119.923116' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '156','呼和浩特','27','0','','40.842299','111.749138' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '158','包头市','27','0','','40.657449','109.840347' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '170','巴彦淖尔','27','0','','40.743213','107.387657' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '178','新余市','36','0','','27.817819','114.91741' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '180','南昌市','36','0','','28.68316','115.858089' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '182','九江市','36','0','','29.705078','116.00193' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '184','上饶市','36','0','','28.454863','117.943433' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '186','抚州市','36','0','','27.949217','116.358182' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '188','宜春市','36','0','','27.815619','114.416778' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '190','吉安市','36','0','','27.113039','114.992912' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '192','赣州市','36','0','','25.831829','114.93503' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '194','景德镇','36','0','','29.268836','117.17842' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '196','萍乡市','36','0','','27.622768','113.854556' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '198','鹰潭市','36','0','','28.260189','117.069202' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '200','忻州市','26','0','','38.416663','112.734174' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '202','太原市','26','0','','37.87059','112.548879' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '204','大同市','26','0','','40.076816','113.300126' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '206','阳泉市','26','0','','37.856972','113.580519' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '208','晋中市','26','0','','37.687024','112.752695' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '210','长治市','26','0','','36.195386','113.116255' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '212','晋城市','26','0','','35.490702','112.851831' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '214','临汾市','26','0','','36.088067','111.51888' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '216','吕梁','26','0','','37.518314','111.144319' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '218','运城市','26','0','','35.026412','111.007529' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '244','济南市','37','0','','36.650997','117.120497' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '246','青岛市','37','0','','36.067082','120.38264' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '248','淄博市','37','0','','36.813094','118.054868' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '252','烟台市','37','0','','37.463819','121.447926' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '254','潍坊市','37','0','','36.706774','119.161756' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '256','济宁市','37','0','','35.414921','116.587099' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '258','泰安市','37','0','','36.200252','117.087614' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '260','临沂市','37','0','','35.104672','118.356448' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '264','哈尔滨','30','0','','45.803775','126.534967' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '266','齐齐哈尔','30','0','','47.354348','123.918186' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '268','牡丹江','30','0','','44.551653','129.633169' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '270','佳木斯','30','0','','46.799923','130.318917' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '274','黑河市','30','0','','50.245297','127.52846' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '280','大庆市','30','0','','46.59019','125.104637' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '282','福州市','35','0','','26.074508','119.296494' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '284','厦门市','35','0','','24.479834','118.089425' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '286','宁德市','35','0','','26.665617','119.547933' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '288','莆田市','35','0','','25.454085','119.007777' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '290','泉州市','35','0','','24.874699','118.675464' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '292','晋江市','35','0','','24.781681','118.552365' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '294','漳州市','35','0','','24.512949','117.647481' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '296','龙岩市','35','0','','25.075129','117.017705' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '298','三明市','35','0','','26.263407','117.638678' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '300','南平市','35','0','','26.641769','118.177708' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '302','韶关市','41','0','','24.810403','113.597522' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '304','惠州市','41','0','','23.111847','114.416196' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '306','梅州市','41','0','','24.288615','116.122239' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '308','汕头市','41','0','','23.353299','116.681838' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '310','珠海市','41','0','','22.270715','113.576726' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '312','佛山市','41','0','','23.021548','113.121416' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '314','肇庆市','41','0','','23.047192','112.465091' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '316','湛江市','41','0','','21.270702','110.359387' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '318','中山市','41','0','','22.516686','113.392795' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '320','河源市','41','0','','23.743538','114.700447' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '322','清远市','41','0','','23.681764','113.056031' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '324','顺德市','41','0','','60.1385818','24.2269874' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '326','云浮市','41','0','','22.915094','112.044491' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '328','潮州市','41','0','','23.65695','116.622604' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '330','东莞市','41','0','','23.020536','113.751765' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '332','汕尾市','41','0','','22.786211','115.375279' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '334','潮阳市','41','0','','23.464556','116.43135' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '336','阳江市','41','0','','21.857958','111.982232' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '338','揭阳市','41','0','','23.549993','116.372831' )");
		// Flag 112 here is the same as this city's HOTCITY row, but no query in this class reads
		// CITY.flag, so the value does not change any result.
		db.execSQL("INSERT INTO CITY  VALUES ( '340','成都市','45','112','','30.658601','104.064856' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '348','自贡市','45','0','','29.33903','104.778442' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '352','绵阳市','45','0','','31.46745','104.679114' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '354','南充市','45','0','','30.837793','106.110698' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '356','达州市','45','0','','31.209572','107.468023' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '360','遂宁市','45','0','','30.532847','105.592898' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '366','泸州市','45','0','','28.87182','105.442347' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '368','宜宾市','45','0','','28.751812','104.643382' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '372','乐山市','45','0','','29.552106','103.765568' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '374','凉山','45','0','','27.881611','102.267335' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '382','德阳市','45','0','','31.126856','104.398021' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '386','泸州市','45','0','','28.87182','105.442347' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '388','岳阳市','40','0','','29.357104','113.128958' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '390','长沙市','40','0','','28.228209','112.938814' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '392','湘潭市','40','0','','27.829738','112.944049' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '394','株洲市','40','0','','27.82755','113.134003' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '396','衡阳市','40','0','','26.893231','112.571997' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '398','郴州市','40','0','','25.77051','113.014718' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '400','常德市','40','0','','29.031673','111.698497' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '402','益阳市','40','0','','28.55386','112.35518' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '404','娄底市','40','0','','27.700063','111.993497' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '406','邵阳市','40','0','','27.238893','111.467791' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '408','湘西','40','0','','28.311948','109.739172' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '410','张家界','40','0','','29.117096','110.479191' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '412','怀化市','40','0','','27.554978','109.998488' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '414','永州市','40','0','','26.420394','111.613445' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '416','商丘市','38','0','','34.414172','115.65637' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '418','郑州市','38','111','','34.7466','113.625368' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '420','安阳市','38','0','','36.097593','114.392756' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '422','新乡市','38','0','','35.303004','113.9268' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '424','许昌市','38','0','','34.035506','113.85264' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '426','平顶山','38','0','','33.76619','113.192814' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '428','信阳市','38','0','','32.147015','114.091289' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '430','南阳市','38','0','','32.990614','112.528345' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '432','开封市','38','0','','34.797239','114.307582' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '434','洛阳市','38','0','','34.618452','112.45429' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '436','焦作市','38','0','','35.215893','113.241823' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '438','鹤壁市','38','0','','35.747225','114.297273' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '440','濮阳市','38','0','','35.762141','115.02933' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '442','周口市','38','0','','33.618686','114.657616' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '444','漯河市','38','0','','33.581413','114.016539' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '446','驻马店','38','0','','33.011529','114.022298' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '448','三门峡','38','0','','34.772424','111.20023' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '452','昆明市','47','0','','24.880182','102.832861' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '454','大理','47','0','','25.606486','100.267638' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '456','红河州','47','0','','23.36313','103.374799' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '464','玉溪市','47','0','','24.352036','102.546543' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '482','丽江市','47','0','','26.855047','100.227751' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '484','滁州市','34','0','','32.301556','118.317107' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '486','合肥市','34','0','','31.821448','117.227271' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '488','蚌埠市','34','0','','32.916287','117.389719' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '490','芜湖市','34','0','','31.352859','118.432941' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '492','淮南市','34','0','','32.625478','116.999933' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '494','马鞍山','34','0','','31.7078','118.502' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '496','安庆市','34','0','','30.524895','117.056857' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '498','宿州市','34','0','','33.646373','116.964356' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '500','阜阳市','34','0','','32.890124','115.814205' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '502','黄山市','34','0','','29.714683','118.337476' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '504','淮北市','34','0','','33.955845','116.798265' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '506','铜陵市','34','0','','30.94543','117.812079' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '508','宣城市','34','0','','30.940718','118.758816' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '510','六安市','34','0','','31.7337','116.521855' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '512','巢湖市','34','0','','31.598628','117.8618' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '514','池州市','34','0','','30.6648','117.491568' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '516','银川市','52','0','','38.487194','106.230909' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '524','长春市','29','0','','43.817084','125.323542' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '526','吉林市','29','0','','43.837883','126.549572' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '546','南宁市','42','0','','22.817239','108.366129' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '548','柳州市','42','0','','24.325502','109.415953' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '550','桂林市','42','0','','25.273566','110.290195' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '558','钦州市','42','0','','21.979934','108.654147' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '562','北海市','42','0','','21.481254','109.119927' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '564','贵阳市','46','0','','26.647449','106.630143' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '566','遵义市','46','0','','27.725654','106.927389' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '578','六盘水','46','0','','26.592666','104.830359' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '582','西安市','49','0','','34.341568','108.940175' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '584','咸阳市','49','0','','34.329563','108.709003' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '586','延安市','49','0','','36.585455','109.489727' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '588','榆林市','49','0','','38.28539','109.734589' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '590','渭南市','49','0','','34.499995','109.509786' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '592','商洛市','49','0','','33.870422','109.940477' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '594','安康市','49','0','','32.684715','109.029022' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '596','汉中市','49','0','','33.06748','107.023323' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '598','宝鸡市','49','0','','34.36198','107.237974' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '600','铜川市','49','0','','34.896756','108.945233' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '602','西宁市','51','0','','36.617144','101.778228' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '618','海口市','43','0','','20.030793','110.328859' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '620','三亚市','43','0','','18.252847','109.511909' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '622','拉萨市','48','0','','29.645554','91.140856' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '627','乌鲁木齐','53','0','','43.825645','87.616823' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '628','石河子','53','0','','44.306119','86.080497' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '629','克拉玛依','53','0','','45.579889','84.889207' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '630','吐鲁番','53','0','','42.951384','89.189655' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '631','宿迁市','32','0','','33.961994','118.275497' )");
		// 香港, 澳门 and 台湾 all use provinceid 61, which PROVINCE names 港澳台, so
		// getCitiesByProvince("61") returns exactly these three rows.
		db.execSQL("INSERT INTO CITY  VALUES ( '633','香港','61','0','','22.396428','114.109497' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '635','澳门','61','0','','22.198745','113.543873' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '637','台湾','61','0','','23.69781','120.960515' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '638','江门市','41','0','','22.578738','113.081901' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '640','朔州市','26','0','','39.331595','112.432825' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '650','枣庄市','37','0','','34.810488','117.323725' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '652','东营市','37','0','','37.434751','118.674767' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '654','威海市','37','0','','37.513068','122.12042' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '662','滨州市','37','0','','37.38199','117.970703' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '664','茂名市','41','0','','21.662999','110.925456' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '680','哈密','53','0','','42.818501','93.514917' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '682','昌吉州','53','0','','44.011183','87.308225' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '688','阿克苏','53','0','','41.168779','80.260605' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '692','喀什','53','0','','39.4704','75.989755' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '694','和田','53','0','','37.114157','79.922211' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '698','塔城','53','0','','46.745364','82.980317' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '700','阿勒泰','53','0','','47.844924','88.141253' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '702','昆山市','32','0','','31.384913','120.98115' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '704','常熟市','32','0','','31.653584','120.752507' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '706','慈溪市','33','0','','30.169699','121.266461' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '712','江阴市','32','0','','31.920673','120.284946' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '714','海门市','32','0','','31.871173','121.181615' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '718','来宾市','42','0','','23.750306','109.221466' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '720','贵港市','42','0','','23.111531','109.598927' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '721','亳州市','34','0','','33.844582','115.778676' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '723','酒泉市','50','0','','39.732488','98.494411' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '725','武威市','50','0','','37.928336','102.638009' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '727','合作市','50','0','','35.000489','102.910817' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '775','眉山市','45','0','','30.07544','103.848538' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '779','阜康市','53','0','','44.157025','87.987323' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '781','博乐市','53','0','','44.900526','82.071308' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '783','库尔勒市','53','0','','41.72664','86.17401' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '785','阿图什市','53','0','','39.716152','76.168274' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '787','伊宁市','53','0','','43.912945','81.329324' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '789','乌苏市','53','0','','44.435508','84.678549' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '791','阿拉尔市','53','0','','40.546286','81.280385' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '793','图木舒克市','53','0','','39.8649','79.068771' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '795','五家渠市','53','0','','44.166757','87.54324' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '797','奎屯市','53','0','','44.426529','84.903267' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '799','济源市','38','0','','35.067243','112.601919' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '805','张家港市','32','0','','31.875428','120.555821' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '807','吴江市','32','0','','31.137729','120.645222' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '809','太仓市','32','0','','31.457735','121.13055' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '811','平湖市','33','0','','30.675767','121.01596' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '813','富阳市','33','0','','30.048837','119.960061' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '815','瑞安市','33','0','','27.777511','120.655273' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '817','溧阳市','32','0','','31.416911','119.484211' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '819','宜兴市','32','0','','31.340711','119.823166' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '821','上虞市','33','0','','30.033121','120.868122' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '823','奉化市','33','0','','29.655143','121.406995' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '825','诸暨市','33','0','','29.713667','120.236304' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '827','桐庐县','33','0','','29.793172','119.691101' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '829','建湖县','32','0','','33.464238','119.798351' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '831','大丰市','32','0','','33.195112','120.461665' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '833','东台市','32','0','','32.866827','120.320627' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '835','嘉善县','33','0','','30.8309','120.925955' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '839','建德市','33','0','','29.474765','119.281212' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '841','荣成市','37','0','','37.165249','122.486676' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '843','莱阳市','37','0','','36.97891','120.711607' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '845','句容市','32','0','','31.944999','119.168695' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '847','长兴县','33','0','','31.026666','119.910952' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '849','温岭市','33','0','','28.3732','121.385181' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '851','丹阳市','32','0','','32.008662','119.606528' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '853','江都市','32','0','','32.434672','119.569989' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '855','通州市','32','0','','32.0777371','121.0701906' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '857','仪征市','32','0','','32.272258','119.184766' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '859','阜宁县','32','0','','33.759325','119.802529' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '861','靖江市','32','0','','31.982751','120.277138' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '863','启东市','32','0','','31.80822','121.657428' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '865','海安县','32','0','','32.533573','120.467343' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '867','涟源市','40','0','','27.692542','111.664316' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '869','冷水江市','40','0','','27.686252','111.434984' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '871','泗洪县','32','0','','33.458914','118.216207' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '873','桐乡市','33','0','','30.63007','120.565102' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '875','沭阳县','32','0','','34.111022','118.804784' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '877','灌云县','32','0','','34.284381','119.239381' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '879','宝应县','32','0','','33.240392','119.360729' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '881','新沂市','32','0','','34.369584','118.354445' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '883','射阳县','32','0','','33.774806','120.258053' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '885','滨海县','32','0','','33.990334','119.820831' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '887','如皋市','32','0','','32.371993','120.573582' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '889','响水县','32','0','','34.199481','119.578361' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '891','睢宁县','32','0','','33.912786','117.941538' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '893','兴化市','32','0','','32.910459','119.852541' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '895','凤台县','34','0','','32.709445','116.711051' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '897','如东县','32','0','','32.315794','121.187392' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '899','当涂县','34','0','','31.571213','118.497972' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '901','三河市','25','0','','39.982718','117.078295' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '903','临安市','33','0','','30.233873','119.724733' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '905','永康市','33','0','','28.888782','120.047394' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '907','新昌县','33','0','','29.499832','120.903866' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '909','姜堰市','32','0','','32.508753','120.127129' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '911','吴县市','32','0','','31.262791','120.631978' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '913','高邮市','32','0','','32.781665','119.459165' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '915','泗阳县','32','0','','33.72112','118.703656' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '923','余姚市','33','0','','30.037197','121.154629' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '925','文登市','37','0','','37.193913','122.058128' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '927','虎门市','41','0','','22.830649','113.698741' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '931','义乌市','33','0','','29.306841','120.075058' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '933','都江堰市','45','0','','30.988411','103.646956' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '935','个旧市','47','0','','23.359121','103.160034' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '939','楚雄市','47','0','','25.045532','101.528069' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '941','彭州市','45','0','','30.990109','103.958014' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '943','西昌市','45','0','','27.894504','102.264449' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '945','毫州市','34','0','','33.844582','115.778676' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '947','江油市','45','0','','31.777979','104.745731' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '949','吴川市','41','0','','21.441863','110.77821' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '951','英德市','41','0','','24.186062','113.415045' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '953','丰城市','36','0','','28.159142','115.771094' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '955','樟树市','36','0','','28.055853','115.546152' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '957','德清市','33','0','','30.613328','120.291669' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '959','海宁市','33','0','','30.510664','120.680748' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '961','南安市','35','0','','24.960385','118.386279' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '963','石狮市','35','0','','24.732246','118.64794' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '965','长乐市','35','0','','25.96312','119.523382' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '967','肇东市','30','0','','46.051138','125.962164' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '969','盖州市','28','0','','40.40049','122.348784' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '971','涟水县','32','0','','33.78096','119.260335' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '973','灌南县','32','0','','34.0867','119.315685' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '975','东港市','28','0','','39.863008','124.152705' )");
		db.execSQL("INSERT INTO CITY  VALUES ( '977','福清市','35','0','','25.720229','119.383735' )");

		// Only two columns. provinceid is the key that values such as 32 or 41 in CITY.provinceid
		// and HOTCITY.provinceid point to, although no foreign-key constraint links the tables.
		StringBuilder provincesb = new StringBuilder();
		provincesb.append(
				"CREATE TABLE  IF NOT EXISTS PROVINCE" +
				" (provinceid integer NOT NULL PRIMARY KEY,provincename varchar)"
				);
		db.execSQL(provincesb.toString());

		// Unlike the city inserts, these name their columns, so they would still work if a column
		// with a default were later appended to PROVINCE.
		db.execSQL("INSERT INTO PROVINCE ( provinceid,provincename ) VALUES ( '1','北京市' )");
		db.execSQL("INSERT INTO PROVINCE ( provinceid,provincename ) VALUES ( '2','天津市' )");
		db.execSQL("INSERT INTO PROVINCE ( provinceid,provincename ) VALUES ( '25','河北省' )");
		db.execSQL("INSERT INTO PROVINCE ( provinceid,provincename ) VALUES ( '26','山西省' )");
		db.execSQL("INSERT INTO PROVINCE ( provinceid,provincename ) VALUES ( '27','内蒙古' )");
		db.execSQL("INSERT INTO PROVINCE ( provinceid,provincename ) VALUES ( '28','辽宁省' )");
		db.execSQL("INSERT INTO PROVINCE ( provinceid,provincename ) VALUES ( '29','吉林省' )");
		db.execSQL("INSERT INTO PROVINCE ( provinceid,provincename ) VALUES ( '30','黑龙江省' )");
		db.execSQL("INSERT INTO PROVINCE ( provinceid,provincename ) VALUES ( '31','上海市' )");
		db.execSQL("INSERT INTO PROVINCE ( provinceid,provincename ) VALUES ( '32','江苏省' )");
		db.execSQL("INSERT INTO PROVINCE ( provinceid,provincename ) VALUES ( '33','浙江省' )");
		db.execSQL("INSERT INTO PROVINCE ( provinceid,provincename ) VALUES ( '34','安徽省' )");
		db.execSQL("INSERT INTO PROVINCE ( provinceid,provincename ) VALUES ( '35','福建省' )");
		db.execSQL("INSERT INTO PROVINCE ( provinceid,provincename ) VALUES ( '36','江西省' )");
		db.execSQL("INSERT INTO PROVINCE ( provinceid,provincename ) VALUES ( '37','山东省' )");
		db.execSQL("INSERT INTO PROVINCE ( provinceid,provincename ) VALUES ( '38','河南省' )");
		db.execSQL("INSERT INTO PROVINCE ( provinceid,provincename ) VALUES ( '39','湖北省' )");
		db.execSQL("INSERT INTO PROVINCE ( provinceid,provincename ) VALUES ( '40','湖南省' )");
		db.execSQL("INSERT INTO PROVINCE ( provinceid,provincename ) VALUES ( '41','广东省' )");
		db.execSQL("INSERT INTO PROVINCE ( provinceid,provincename ) VALUES ( '42','广西省' )");
		db.execSQL("INSERT INTO PROVINCE ( provinceid,provincename ) VALUES ( '43','海南省' )");
		db.execSQL("INSERT INTO PROVINCE ( provinceid,provincename ) VALUES ( '44','重庆市' )");
		db.execSQL("INSERT INTO PROVINCE ( provinceid,provincename ) VALUES ( '45','四川省' )");
		db.execSQL("INSERT INTO PROVINCE ( provinceid,provincename ) VALUES ( '46','贵州省' )");
		db.execSQL("INSERT INTO PROVINCE ( provinceid,provincename ) VALUES ( '47','云南省' )");
		db.execSQL("INSERT INTO PROVINCE ( provinceid,provincename ) VALUES ( '48','西藏省' )");
		db.execSQL("INSERT INTO PROVINCE ( provinceid,provincename ) VALUES ( '49','陕西省' )");
		db.execSQL("INSERT INTO PROVINCE ( provinceid,provincename ) VALUES ( '50','甘肃省' )");
		db.execSQL("INSERT INTO PROVINCE ( provinceid,provincename ) VALUES ( '51','青海省' )");
		db.execSQL("INSERT INTO PROVINCE ( provinceid,provincename ) VALUES ( '52','宁夏省' )");
		db.execSQL("INSERT INTO PROVINCE ( provinceid,provincename ) VALUES ( '53','新疆省' )");
		db.execSQL("INSERT INTO PROVINCE ( provinceid,provincename ) VALUES ( '61','港澳台' )");

		
	}

	/**
	 * 关闭实例
	 */
	public static void closeInstance(){
		// The null check keeps a call made while no helper exists from throwing a
		// NullPointerException.
		if (instance != null){
			instance.close();
		}
		instance = null;
	}
	
	@Override
	public void close() {
		// Closes the helper's own database, then the handle held in database. Any query method
		// called on this object afterwards hits the closed handle, catches the resulting exception
		// and returns null.
		super.close();
		if (database != null) {
			database.close();
		}
		// Clears the static singleton even when close is called directly on the instance rather
		// than through closeInstance, so getInstance builds a new helper instead of handing out a
		// closed one.
		instance = null;
	}

	
	
	/**
	 * 获取当前省份的所有的城市
	 * @param provinceId 省Id
	 * @return 获取得到的城市列表，出错时返回null
	 */
	public List<CityInfo> getCitiesByProvince(String provinceId){
		// Stays null when anything in the try block throws. That is how callers tell an error
		// (null) from a province that has no cities (an empty list).
		List<CityInfo> cityList = null;
		try {
			// Integer.valueOf parses the id, and only its integer value is concatenated into the
			// SQL: "32" gives provinceid=32 and "032" also gives 32. null, "" or "3a" throw
			// NumberFormatException, and the catch turns that into a null result.
			String sql = "select * from city where provinceid=" + Integer.valueOf(provinceId);
			// The table name is written in lowercase here; SQLite matches table names regardless
			// of case, so this reads the CITY table.
			Cursor cursor = database.rawQuery(sql, null);
			
		    // The list is created after rawQuery returns; if reading a later row throws, the catch
		    // discards the partly filled list and returns null.
		    cityList = new ArrayList<CityInfo>();
			
			// moveToNext starts before the first row, so a province with no cities skips the loop
			// and an empty list is returned.
			while (cursor.moveToNext()) {
				CityInfo city = new CityInfo();
				// Positions follow the CREATE TABLE order: 0 is cityid, 1 is cityname and 2 is
				// provinceid. getString gives the stored integers as text such as "32".
				city.setId(cursor.getString(0));
				city.setName(cursor.getString(1));
				city.setProvinceId(cursor.getString(2));
				
				// Type is set to 0 here and in getHotCities, so a returned CityInfo does not
				// record which table it came from.
				city.setType(0);
				// Columns 5 and 6 are lat and lng. getDouble followed by string concatenation
				// gives text such as "31.230393" for 上海市. Columns 3 (flag) and 4 (pinyin) are
				// skipped.
				city.setLat(cursor.getDouble(5)+"");
				city.setLng(cursor.getDouble(6)+"");
				cityList.add(city);
			}
			// Releases the cursor once every row has been copied into the list.
			cursor.close();		
		} catch (Exception e) {
			e.printStackTrace();
			cityList = null;
		}
		return cityList;
	}
	
	/**
	 * 获取所有热门城市，用于热门城市列表
	 * @return 返回热门城市列表
	 */
	public List<CityInfo> getHotCities(){
		// Null only when the query or a row read throws; a HOTCITY table with no positive flags
		// gives an empty list.
		List<CityInfo> hotList = null;
		try {
			// Rows that keep the default flag of 0 are left out. Rows are sorted by descending
			// flag, so the flag values fix the order of the returned list.
			String sql = "select * from HOTCITY where flag > 0 order by flag desc";
			Cursor cursor = database.rawQuery(sql, null);
			// If no row passes the flag filter, the loop never runs and an empty list is returned
			// rather than null.
			hotList = new ArrayList<CityInfo>();
		
			while (cursor.moveToNext()) {
			CityInfo cty = new CityInfo();
				// Reads the same positions as getCitiesByProvince, because HOTCITY has the same
				// column layout as CITY.
				cty.setId(cursor.getString(0));
				cty.setName(cursor.getString(1));
				cty.setProvinceId(cursor.getString(2));
					
				// The flag that set the order is not copied into the CityInfo, so the position in
				// the list is the only trace of it.
				cty.setType(0);
				cty.setLat(cursor.getDouble(5)+"");
				cty.setLng(cursor.getDouble(6)+"");
				hotList.add(cty);
			}
			cursor.close();		
		} catch (Exception e) {
			e.printStackTrace();

			// Null on any error, including a HOTCITY table that onCreate failed to create, so
			// callers must check for null before iterating.
			hotList = null;
		}
		return hotList;
	
	}
	
	/**
	 * 获取所有省份
	 * @return 返回省份列表
	 */
	public List<CityInfo> getProvinces(){
		// Null only on error; an empty PROVINCE table gives an empty list.
		List<CityInfo> listret = null;
		try {
			// Unlike the city queries, the list is created before rawQuery, but the catch still
			// replaces it with null on failure, so the outcome is the same.
			listret = new ArrayList<CityInfo>();
			// No ORDER BY, so provinces come back in whatever order SQLite returns for a full
			// table scan.
			String sql = "select * from PROVINCE";
			Cursor cursor = database.rawQuery(sql, null);
			// Each PROVINCE row becomes one list entry; with the rows inserted by createTables
			// that is 32 entries.
			while(cursor.moveToNext()){
				CityInfo tmpInfo = new CityInfo();
				// Provinces reuse CityInfo: column 0, provinceid, becomes the id and column 1,
				// provincename, the name. The setters for province id, type, lat and lng are not
				// called.
				tmpInfo.setId(cursor.getString(0));
				tmpInfo.setName(cursor.getString(1));
				listret.add(tmpInfo);
			}
			cursor.close();
			
		} catch (Exception e) {
			e.printStackTrace();
			listret = null;
		}
		return listret;
	}

	/**
	 * 获取省份名称
	 * @param code 省Id
	 * @return 省份名称，找不到时返回空字符串，出错时返回null
	 */
	public String  getProvinceName(String code){
		String sql;
		Cursor cursor;
		// Three outcomes: the province name when a row matches, "" when none does, and null when
		// the query throws.
		String retval = null;
		try {
			
			sql = "select * from PROVINCE where provinceid=?";
			// Set before the query, so a lookup that finds no row returns "" rather than null.
			retval ="";
			// The id is bound as a text argument. SQLite applies the integer column's affinity
			// when comparing, so "41" matches provinceid 41. String.valueOf turns a null code into
			// the text "null", which matches no row and so yields "".
			cursor = database.rawQuery(sql, new String[]{String.valueOf(code)});

			// provinceid is the primary key, so at most one row can match and only that first row
			// is read.
			if (cursor.moveToNext()) {
				// Column 1 is provincename; for code "32" this returns 江苏省.
				retval = cursor.getString(1);
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
			retval = null;
				
		}
		return retval;
		
		
		
	}

}
