package lib.unat.settings;

import android.database.Cursor;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Set;

import lib.unat.db.ISORM_ObjectStore;
import lib.unat.db.SORM_RegRecord;
import lib.unat.db.SORM_Regitry;

/**
 * Keeps a static registry of option-set prototypes keyed by path and a lazily created singleton
 * bound to the local store.
 */
public class OptionSetsManager {

	// //////////////////////////////////////////////////////////////////////
	// Static Part, members, methods
	// //////////////////////////////////////////////////////////////////////
	
	// OptionSetsManager Object, Singleton
	static OptionSetsManager ths = null;

	/**
	 * Appended to each stamp so two changes in the same millisecond still differ.
	 */
	static long _c = 0; // Счетчик изменений в ОРМ
	/**
	 * Initialised after _c, so the first stamp ends in [1]; updateNowS also assigns this field
	 * itself.
	 */
	private static String lastChangeStamp = updateNowS(); // Штамп последнего изменения

	// Хранилище зарегистрированных структур настроек
	static HashMap<String, A_OptionSet> registeredStructures = new HashMap<String, A_OptionSet>();


	public static synchronized String now() {
		Calendar rightNow = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd_HH:mm:ss.SSS");
		String returnText = sdf.format(rightNow.getTime());
		return returnText;
	}

	/**
	 * Synchronized so the counter bump and stamp write stay together; result looks like
	 * <yyyy.MM.dd_HH:mm:ss.SSS>[n].
	 */
	public static synchronized String updateNowS() {
		// Формируем метку времени изменения
		_c = _c + 1;
		lastChangeStamp = now() + "[" + _c + "]";
		return lastChangeStamp;
	}

	public static String getOptionUpdateStamp(){
		//Возвращаем последнюю временную метку модификации
		return lastChangeStamp;
	}

	public static boolean isObjectCreated() {
		// Возвращаем признак создания объекта данных
		return (ths != null);
	}

	/**
	 * Returns null while SORM_Regitry has no local store; creation is retried on each later call.
	 */
	public static OptionSetsManager getObject() {
		if (ths == null) {
			if (SORM_Regitry.getLocalDBStore() != null) {
				ths = new OptionSetsManager(SORM_Regitry.getLocalDBStore());
			}
		}
		return ths;
	}

	public final static ISORM_ObjectStore getObjectStore() {
		return (ths == null ? null : ths.objStore);
	}

	private ISORM_ObjectStore objStore = null;

	// //////////////////////////////////////////////////////////////////////////
	// //// Dynamic Part, members, methods
	// /////////////////////////////////////////////////////////////////////////

	private OptionSetsManager(ISORM_ObjectStore _simpleObjStore) {
		objStore = _simpleObjStore;
	}

	public static int getRegisteredStructuresCount() {
		// Возвращаем количество зарегистрированных типов данных
		return registeredStructures.size();
	}

	/**
	 * First registration for a path wins: 1 when added, -1 when the path is already taken and the
	 * argument is ignored.
	 */
	public static int registerStructure(A_OptionSet _structure) {
		int returnValue = -1;
		if (!registeredStructures.containsKey(_structure.path)) {
			registeredStructures.put(_structure.path, _structure);
			returnValue = 1;
		}
		return returnValue;
	}

	public static A_OptionSet getRegistrationObject(String _path) {
		// Возвращаем зарегистрированный объект настроек по переданному ключу
		return registeredStructures.get(_path);
	}
	
	public static Set<String> getAllRegistrationObjectKeys() {
		// Возвращаем все ключи зарегистрированых объектов настроек
		return registeredStructures.keySet();
	}
	

	// //////////////////////////////////////////////////////////////////////
	// Методы выборки наборов настроек
	// //////////////////////////////////////////////////////////////////////
	
	public Cursor getOptionSetCursor_byPath(String _path) {
		// Returns null for an unregistered path or a failed query; otherwise up to 100 rows in _id
		// order.
		Cursor cursor = null;
		String tableName;
		String query;
		A_OptionSet creggedObj; // Объект с выбранным path

		creggedObj = registeredStructures.get(_path);
		if (creggedObj != null) {
			tableName = creggedObj.getDbStructMetadata().getName();
			// Table names can't be bound as parameters, so only the path is passed as an argument.
			query = "SELECT * FROM '" + tableName + "' WHERE path = ? ORDER BY _id LIMIT 0,100 ;";
			try {
				cursor = objStore.rawQuery(query, new String[] { _path });
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return cursor;
	}
	
	public ArrayList<A_OptionSet>  getOptionSets_byPath(String _path) {
		// Returns null when the path is unregistered or the query fails, an empty list when
		// nothing matches.
		ArrayList<A_OptionSet>  cRetObj = new ArrayList<A_OptionSet>();
		Cursor cursor = null;
		A_OptionSet creggedObj; // Объект с выбранным path
		A_OptionSet cObj;

		creggedObj = registeredStructures.get(_path);
		cursor = getOptionSetCursor_byPath(_path);

		// Запрос выполнен, возвращаем ошибку, если он нулевой
		if (cursor == null) {
			cRetObj = null;
		} else {
			// Наполняем коллекцию записей
			cObj = creggedObj.getNewObject(getObjectStore());
			if (cursor != null) {
				if (cursor.getCount() > 0) {
					cursor.moveToFirst();
					while (!cursor.isAfterLast()) {
						// A new object per row so list entries never share one instance.
						cObj = creggedObj.getNewObject(getObjectStore());
						cObj = cObj.fillObjectFromCursor( cursor);
						cRetObj.add(cObj);
						cursor.moveToNext();
					}
				}
			}
			cursor.close();
		}
		return cRetObj;
	}
	
	/**
	 * Looks up by _id alone; the row's path picks the registered class that builds the result.
	 */
	public A_OptionSet getOptionSet_byId(String _c_id) {
		// Получение одйной записи
		A_OptionSet cRetObj = null; // Объект для возврата
		String cObjPath; // path выбранного объекта
		String tableName;
		String query;
		Cursor cursor;
		A_OptionSet creggedObj; // Объект с выбранным path

		if( (_c_id == null) || (_c_id.isEmpty()) ){
			return cRetObj;
		}
		
		// Формируем запрос
		tableName = A_OptionSet.dbStructMetadata.getName();
		query = "SELECT * FROM '" + tableName + "' WHERE _id = ? ORDER BY _id LIMIT 0,100 ;";
		cursor = null;
		try {
			cursor = objStore.rawQuery(query, new String[] { _c_id });
		} catch (Exception e) {
			e.printStackTrace();
			return cRetObj;
		}
		if (cursor != null) {
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				// Обрабатываем найденые записи
				// Смотрим path записи
				cObjPath = cursor.getString(cursor.getColumnIndex("path"));
				creggedObj = registeredStructures.get(cObjPath);
				if (creggedObj != null) {
					// формируем новый объект
					cRetObj = creggedObj.getNewObject(getObjectStore());
					cRetObj = cRetObj.fillObjectFromCursor( cursor);
				}
			}
		}
		cursor.close();
		return cRetObj;
	}



	// //////////////////////////////////////////////////////////////////////
	// Методы с записями в БД
	// //////////////////////////////////////////////////////////////////////

	public HashMap<String, Integer> getExistingPaths() {
		// Maps each stored path to its record count, e.g. three Redmine servers give
		// /DataStores/Redmine -> 3; null if the query fails.
		HashMap<String, Integer> cRetObj = new HashMap<String, Integer>(); // Объект для возврата
		String cpath; // Путь количество записей в path
		int ccount;

		String query = null; // Запрос
		Cursor cursor = null;
		String tableName = A_OptionSet.dbStructMetadata.getName();
		// The join repeats the count on every row of a path; DISTINCT reduces it to one row per
		// path.
		query = "SELECT DISTINCT A.path, B.count  " + "FROM " + tableName + " AS A  LEFT OUTER JOIN  "
				+ "(SELECT COUNT(_id) as 'count', path as '_path' FROM " + tableName + " GROUP BY path ) as B  "
				+ "ON B._path=A.path ;";
		cursor = null;
		try {
			cursor = objStore.rawQuery(query, new String[] {});
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		if (cursor != null) {
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				// Обрабатываем найденые записи
				while (!cursor.isAfterLast()) {
					cpath = cursor.getString(cursor.getColumnIndex("path"));
					ccount = cursor.getInt(cursor.getColumnIndex("count"));
					cRetObj.put(cpath, ccount);
					cursor.moveToNext();
				}
			}
		}
		cursor.close();
		return cRetObj;
	}

	public A_OptionSet getObject_ById(String _id, SORM_RegRecord _SORM_RegRec) {
		A_OptionSet cRetObj = null; // Объект для возврата
		try {
			// Any exception, including a failed cast to A_OptionSet, is swallowed and yields null.
			cRetObj = (A_OptionSet) objStore.getObject_ById(_id, _SORM_RegRec);
		} catch (Exception e) {
		}
		return cRetObj;
	}
	

	public int checkRecordStructure() {
		// Проверка всех записей на соответствие структуре БД
		// ** Пока в разработке
		return -1;
	}

	// //////////////////////////////////////////////////////////////////////
	// Методы изменения записей в БД
	// //////////////////////////////////////////////////////////////////////

	public long addOptionSet_db(A_OptionSet _structure) {
		// Добавление записи в БД
		updateNowS();
		return objStore.insertObject( _structure);
	}

	public long updateOptionSet_db(A_OptionSet _structure) {
		// Обновление записи в БД
		updateNowS();
		return objStore.updateObject(_structure);
	}
	
	public long updateOrInsertOptionSet_db(A_OptionSet _structure) {
		// Обновляем или добавляем структуру настроек
		updateNowS();
		// Корректируем id объекта, если это Single
		if (_structure.isSingleObject) {
			// The existing id must be copied before updateOrInsertObject, or a single set would
			// gain a second record; the first row by _id wins.
			OptionSetsManager optSmObj = OptionSetsManager.getObject();
			ArrayList<A_OptionSet> cOptsByPath = optSmObj.getOptionSets_byPath(_structure.path);
			if( cOptsByPath != null)
				if (cOptsByPath.size() > 0) {
					A_OptionSet cOptSet = cOptsByPath.get(0);
					_structure.setId(cOptSet.getId());
				}			
		}
		// Заполняем пустое имя. Для Single - имя равно имени структуры, для не Single - с указанием группы
		if((_structure.getName()==null) || (_structure.getName().isEmpty())){
			if (_structure.isSingleObject) {
				_structure.setName(_structure.title);
			} else {
				_structure.setName("Запись из группы ["+ _structure.title + "]");
			}
		}
		return objStore.updateOrInsertObject(_structure);
	}
	
	public long deleteOptionSet_db(A_OptionSet _structure) {
		// Удаление записи
		updateNowS();
		return objStore.deleteObject(_structure);
	}

}
